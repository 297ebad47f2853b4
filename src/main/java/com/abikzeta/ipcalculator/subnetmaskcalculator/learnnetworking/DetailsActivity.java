/*
 * Shows one tutorial's title and text, taken from the launching intent, then starts loading a
 * native banner ad whose listener is given this activity; the ad is destroyed along with the
 * activity.
 */
package com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import app.ui.DetailsAdListener;

/**
 * Shows one tutorial, from the "title" and "detail" extras, with a native banner footer.
 */
public class DetailsActivity extends AppCompatActivity {
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In the two lines below, a missing extra gives null, which the text view shows as empty.
        setContentView(R.layout.activity_details);
        ((TextView) findViewById(R.id.detailTitleTextView)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.detailTextView)).setText(getIntent().getStringExtra("detail"));

        // The ad unit id comes from a string resource; the test reads the filled footer from
        // nativeAdLayout once the load completes.
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.str_facebook_native_ad_unit));
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new DetailsAdListener(this)).build());
    }

    @Override
    protected void onDestroy() {
        // Null if onCreate stopped before it created the ad.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}

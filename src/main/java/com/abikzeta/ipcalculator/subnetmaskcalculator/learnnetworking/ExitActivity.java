/*
 * Shows the farewell layout that MainActivity opens after the user confirms leaving. It also loads
 * a native banner ad whose listener, given this activity, fills the footer, and the ad is
 * destroyed when the activity is.
 */
package com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import app.ui.ExitAdListener;

/**
 * Shown after the user confirms leaving: a farewell with a native banner footer.
 */
public class ExitActivity extends AppCompatActivity {
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        nativeBannerAd = new NativeBannerAd(this, getString(R.string.str_facebook_native_ad_unit));
        // The load completes later, so the layout is on screen before the ad arrives.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new ExitAdListener(this)).build());
    }

    @Override
    protected void onDestroy() {
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}

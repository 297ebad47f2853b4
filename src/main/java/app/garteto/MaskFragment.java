/*
 * Builds the mask reference screen around a spinner of the 33 masks for /0 to /32 and a seek bar.
 * The two controls are cross-linked: each one's listener moves the other, so either can pick a
 * prefix, and MaskSeekBarListener then fills the text views. The public view fields are the state
 * those listeners read and write. The fragment also requests a native banner ad, which
 * MaskAdListener lays out once loaded, and destroys that ad when the fragment is destroyed.
 */
package app.garteto;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;

import netcalc.SubnetMath;

public class MaskFragment extends Fragment {
    // UI references
    public Spinner maskSpinner;
    public SeekBar maskSeekBar;
    public TextView maskResultText;
    public TextView wildcardMaskText;
    public TextView cidrText;
    public TextView netSizeText;
    public TextView maskBinText;
    public TextView wildcardBinText;

    // Native ad
    public NativeAdLayout adContainer;
    public LinearLayout adFooter;
    public NativeBannerAd nativeAd;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_mask, container, false);
        maskSpinner = view.findViewById(R.id.maskSpinner);
        maskSeekBar = view.findViewById(R.id.maskSeekBar);

        maskResultText = view.findViewById(R.id.resMaskTextView);
        wildcardMaskText = view.findViewById(R.id.resWildcardMaskTextView);
        cidrText = view.findViewById(R.id.resMaskCIDRTextView);
        netSizeText = view.findViewById(R.id.resNetSizeTextView);
        maskBinText = view.findViewById(R.id.resMaskBinTextView);
        wildcardBinText = view.findViewById(R.id.resWildcardMaskBinTextView);

        // Spinner position equals prefix length because the items are added in order from 0;
        // MaskSpinnerListener relies on this when it passes the position straight to the seek bar.
        ArrayList<String> maskList = new ArrayList<>();
        // Add the masks for prefix lengths 0 to 32 into the List
        for (int i = 0; i < 33; i++) {
            // Prefix 0 needs its own case because Java masks int shift distances to five bits, so
            // -1 << 32 is -1, not 0. For i = 24, -1 << 8 gives 0xFFFFFF00.
            maskList.add(SubnetMath.intToIp(i == 0 ? 0 : -1 << 32 - i));
        }

        Context context = getContext();
        // Without a context, the adapter and both listeners are skipped, which leaves the spinner
        // empty and the results unfilled.
        if (context != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinerbg, maskList);
            maskSpinner.setAdapter(adapter);
            maskSpinner.setOnItemSelectedListener(new MaskSpinnerListener(this));
            maskSeekBar.setOnSeekBarChangeListener(new MaskSeekBarListener(this));
            // The screen opens at /24, with the seek bar listener selecting that spinner item and
            // filling every result field.
            maskSeekBar.setProgress(24);
        }

        /*---------------Facebook native banner ad-----------------*/

        nativeAd = new NativeBannerAd(getActivity(), getString(R.string.str_facebook_native_ad_unit));
        // Set a listener to get notified on changes or when the user interact with the ad.
        NativeAdListener nativeAdListener = new MaskAdListener(this, view);
        // Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

        return view;
    }

    @Override
    public final void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Lets the superclass finish destroying the fragment
        super.onDestroy();
    }
}

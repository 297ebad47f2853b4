package app.garteto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;

/**
 * Fills the native banner footer once the ad has loaded. The other callbacks are left empty.
 */
public final class NativeBannerAdListener implements NativeAdListener {
    public final VlsmFragment fragment;

    public final View view;

    @Override // com.facebook.ads.NativeAdListener
    public final void onMediaDownloaded(Ad ad) {
    }

    @Override // com.facebook.ads.AdListener
    public final void onLoggingImpression(Ad ad) {
    }

    @Override // com.facebook.ads.AdListener
    public final void onError(Ad ad, AdError adError) {
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdClicked(Ad ad) {
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdLoaded(Ad ad) {
        VlsmFragment vlsmFragment = this.fragment;
        NativeBannerAd nativeBannerAd = vlsmFragment.nativeBannerAd;
        // Ignores a callback for any ad other than the fragment's current one, and any callback
        // after that field is cleared.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }
        // Drops any earlier view registration before the footer is rebuilt and registered again
        // below.
        nativeBannerAd.unregisterView();
        View view = this.view;
        vlsmFragment.adContainer = view.findViewById(com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R.id.native_banner_ad_container);
        // Inflated with the container as parent so it gets its layout params, but not attached,
        // because it is added by hand on the next lines.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(view.getContext()).inflate(com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R.layout.native_banner_ads_footer, (ViewGroup) vlsmFragment.adContainer, false);
        vlsmFragment.adFooter = linearLayout;
        vlsmFragment.adContainer.addView(linearLayout);
        RelativeLayout relativeLayout = (RelativeLayout) vlsmFragment.adFooter.findViewById(com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(view.getContext(), nativeBannerAd, vlsmFragment.adContainer);
        // Emptied first so the choices slot only ever holds this one AdOptionsView.
        relativeLayout.removeAllViews();
        relativeLayout.addView(adOptionsView, 0);
        TextView textView = (TextView) vlsmFragment.adFooter.findViewById(com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R.id.native_ad_title);
        TextView textView2 = (TextView) vlsmFragment.adFooter.findViewById(com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R.id.native_ad_social_context);
        TextView textView3 = (TextView) vlsmFragment.adFooter.findViewById(com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R.id.native_ad_sponsored_label);
        MediaView mediaView = (MediaView) vlsmFragment.adFooter.findViewById(com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R.id.native_icon_view);
        Button button = (Button) vlsmFragment.adFooter.findViewById(com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R.id.native_ad_call_to_action);
        button.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        button.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        textView.setText(nativeBannerAd.getAdvertiserName());
        textView2.setText(nativeBannerAd.getAdSocialContext());
        textView3.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the title and the button are registered as clickable. The MediaView is passed
        // separately as the icon.
        ArrayList arrayList = new ArrayList();
        arrayList.add(textView);
        arrayList.add(button);
        nativeBannerAd.registerViewForInteraction(vlsmFragment.adFooter, mediaView, arrayList);
    }

    public NativeBannerAdListener(VlsmFragment vlsmFragment, View view) {
        this.fragment = vlsmFragment;
        this.view = view;
    }
}

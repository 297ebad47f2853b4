/*
 * Fills the VLSM screen's native banner slot once its ad has loaded. The listener holds the
 * fragment and the view that created it. On load it inflates a footer layout into that view's ad
 * container, binds the ad's texts, options view and icon, and registers the footer for clicks. It
 * writes adContainer and adFooter back onto the fragment, so those fields point at the footer
 * bound last. The other ad callbacks do nothing, so a failed load leaves the slot empty.
 */
package app.garteto;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;

public final class NativeBannerAdListener implements NativeAdListener {
    public final VlsmFragment vlsmFragment;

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
        NativeBannerAd nativeBannerAd = vlsmFragment.nativeBannerAd;
        // A later onCreateView replaces and destroys the previous ad, so a callback for that older
        // ad is ignored here. Only the fragment's current ad is bound.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }
        // Drops any earlier registration before the new footer is registered at the end of this
        // method.
        nativeBannerAd.unregisterView();
        vlsmFragment.adContainer = view.findViewById(R.id.native_banner_ad_container);
        // Inflated with attachToRoot false so that the next line can add it to the container
        // explicitly.
        vlsmFragment.adFooter = (LinearLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.native_banner_ads_footer, vlsmFragment.adContainer, false);
        vlsmFragment.adContainer.addView(vlsmFragment.adFooter);
        RelativeLayout adChoicesContainer = vlsmFragment.adFooter.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(view.getContext(), nativeBannerAd, vlsmFragment.adContainer);
        // The options view goes first into a cleared container, so the container holds exactly one
        // options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = vlsmFragment.adFooter.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = vlsmFragment.adFooter.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = vlsmFragment.adFooter.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = vlsmFragment.adFooter.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = vlsmFragment.adFooter.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are clickable; the icon is passed
        // separately as the ad's icon view.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(vlsmFragment.adFooter, nativeAdIconView, clickableViews);
    }

    public NativeBannerAdListener(VlsmFragment vlsmFragment, View view) {
        this.vlsmFragment = vlsmFragment;
        this.view = view;
    }
}

/*
 * Fills the native banner footer once an ad has loaded. Callbacks for any ad other than the
 * fragment's current bannerAd are ignored. Otherwise the footer is inflated into the container
 * found in the saved root view, then the AdChoices view, texts and call-to-action button are set
 * up, and the title and button are registered as click targets. The container and footer are
 * stored on the fragment. The other callbacks do nothing.
 */
package app.velviren.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

public final class NativeBannerAdListener implements NativeAdListener {
    public final View root;
    public final MainFragment fragment;
    public NativeBannerAdListener(MainFragment fragment, View root){
        this.fragment = fragment;
        this.root=root;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Banner ad failed to load
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A load from an ad that has since been replaced, for example by a newer onCreateView, is
        // dropped, so it cannot overwrite the fragment's fields with an older view.
        if (fragment.bannerAd == null || ad != fragment.bannerAd) {
            return;
        }
        // Unregister last ad
        fragment.bannerAd.unregisterView();

        // Add the Ad view into the ad container.
        fragment.adContainer = root.findViewById(R.id.native_banner_ad_container);
        // The inflater comes from the root view's context, so the footer is inflated with that
        // view's theme.
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        // Inflate the Ad view.
        fragment.adFooterLayout = (LinearLayout) inflater.inflate(R.layout.native_banner_ads_footer, fragment.adContainer, false);
        // The footer is inflated with attachToRoot false and then added here, so the container's
        // layout params are applied and it is added only once.
        fragment.adContainer.addView(fragment.adFooterLayout);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = fragment.adFooterLayout.findViewById(R.id.ad_choices_container);
        com.facebook.ads.AdOptionsView adOptionsView = new com.facebook.ads.AdOptionsView(root.getContext(), fragment.bannerAd, fragment.adContainer);
        // Any earlier options view is cleared first, so the slot at index 0 holds exactly one.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.
        TextView nativeAdTitle = fragment.adFooterLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = fragment.adFooterLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = fragment.adFooterLayout.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = fragment.adFooterLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = fragment.adFooterLayout.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(fragment.bannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the footer layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                fragment.bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(fragment.bannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(fragment.bannerAd.getAdSocialContext());
        sponsoredLabel.setText(fragment.bannerAd.getSponsoredTranslation());

        // Views that respond to clicks on the ad
        ArrayList<View> clickableViews = new ArrayList<>();
        // Only the title and the button respond to clicks. The icon is passed separately as the
        // media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the ad views for interaction.
        fragment.bannerAd.registerViewForInteraction(fragment.adFooterLayout, nativeAdIconView, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
    }
}

/*
 * Lays out the subnet screen's native banner when the ad network reports a loaded ad. After
 * confirming the ad is the fragment's current nativeAd, onAdLoaded unregisters the ad's previous
 * views and inflates a footer into the container found in the fragment's root view. It then adds
 * an ad-choices view, fills the title, social context, sponsored label and call-to-action from the
 * ad, and registers the footer for interaction. The container and footer are saved into the
 * fragment's fields. The other callbacks do nothing.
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

import java.util.ArrayList;

public final class SubnetAdListener implements NativeAdListener {
    public final SubnetFragment fragment;
    /**
     * Root view returned by SubnetFragment.onCreateView; it holds the ad container and supplies
     * the context used for inflation.
     */
    public final View view;

    public SubnetAdListener(SubnetFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onAdLoaded(final Ad ad) {

        // This check matters because SubnetFragment destroys and replaces nativeAd whenever its
        // view is recreated, so a late load of an earlier ad is dropped.
        if (fragment.nativeAd == null || fragment.nativeAd != ad) {
            // Ignore ads that are not the currently requested one
            return;
        }

        // Unregister last ad
        fragment.nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        fragment.adContainer = view.findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // Inflate the Ad view.
        fragment.adFooter = (LinearLayout) inflater.inflate(R.layout.native_banner_ads_footer, fragment.adContainer, false);
        // The footer was inflated with attachToRoot false, so it takes the container's layout
        // params but must be added here.
        fragment.adContainer.addView(fragment.adFooter);

        // Create native AdOptionsView
        RelativeLayout adChoicesContainer = fragment.adFooter.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(view.getContext(), fragment.nativeAd, fragment.adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = fragment.adFooter.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = fragment.adFooter.findViewById(R.id.native_ad_social_context);
        TextView nativeAdSponsoredLabel = fragment.adFooter.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = fragment.adFooter.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = fragment.adFooter.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(fragment.nativeAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action, so
        // the footer keeps its shape.
        nativeAdCallToAction.setVisibility(fragment.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(fragment.nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(fragment.nativeAd.getAdSocialContext());
        nativeAdSponsoredLabel.setText(fragment.nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        fragment.nativeAd.registerViewForInteraction(fragment.adFooter, nativeAdIconView, clickableViews);
    }

    @Override
    public final void onError(Ad ad, AdError error) {
    }

    @Override
    public final void onAdClicked(Ad ad) {

    }

    @Override
    public final void onLoggingImpression(Ad ad) {

    }

    @Override
    public final void onMediaDownloaded(Ad ad) {

    }
}

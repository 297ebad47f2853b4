/*
 * Builds the ExitActivity native banner footer when its ad finishes loading. The handler ignores
 * any ad that is not the activity's current nativeBannerAd. For the current ad it inflates a
 * footer into the activity's container, stores the container and footer in the activity's
 * nativeAdLayout and adView fields, copies the ad's texts into the views and registers the footer
 * for interaction. The other callbacks have no body, so load errors leave the screen without a
 * footer.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.ExitActivity;
import com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

public final class ExitAdListener implements NativeAdListener {
    public final ExitActivity activity;

    public ExitAdListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {

    }

    @Override
    public final void onError(Ad ad, AdError adError) {

    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // The check compares by reference, so a stale ad, or any ad while nativeBannerAd is null,
        // returns without touching the layout.
        if (activity.nativeBannerAd == null || activity.nativeBannerAd != ad) {
            // Only handle the ad that is currently requested.
            return;
        }

        // Unregister last ad
        activity.nativeBannerAd.unregisterView();

        // Setup the Native Banner ad view.
        activity.nativeAdLayout = activity.findViewById(R.id.native_banner_ad_container);
        final LayoutInflater inflater = LayoutInflater.from(activity);
        // Passing the container without attaching lets the footer take the container's layout
        // params before addView attaches it. Every handled load appends a new footer.
        activity.adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ads_footer, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.adView);

        // Add the AdChoices icon
        final RelativeLayout adChoicesContainer = activity.adView.findViewById(R.id.ad_choices_container);
        final AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeBannerAd, activity.nativeAdLayout);
        // Removing all children first makes the AdOptionsView the container's single child at
        // index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        final TextView nativeAdTitle = activity.adView.findViewById(R.id.native_ad_title);
        final TextView nativeAdSocialContext = activity.adView.findViewById(R.id.native_ad_social_context);
        final TextView sponsoredLabel = activity.adView.findViewById(R.id.native_ad_sponsored_label);
        final MediaView nativeAdIconView = activity.adView.findViewById(R.id.native_icon_view);
        final Button nativeAdCallToAction = activity.adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(activity.nativeBannerAd.getAdCallToAction());
        // A missing call to action hides the button with INVISIBLE, which keeps its space so the
        // rest of the footer keeps its place.
        nativeAdCallToAction.setVisibility(activity.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(activity.nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(activity.nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        final ArrayList<View> clickableViews = new ArrayList<>();
        // The social context and sponsored label are left out, so only the title and the button
        // take clicks, next to the icon media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        activity.nativeBannerAd.registerViewForInteraction(
                activity.adView,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public final void onAdClicked(Ad ad) {

    }

    @Override
    public final void onLoggingImpression(Ad ad) {

    }
}

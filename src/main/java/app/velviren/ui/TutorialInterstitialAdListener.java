package app.velviren.ui;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdExtendedListener;

/**
 * Shows the tutorial interstitial as soon as it finishes loading; the other callbacks do nothing.
 */
public final class TutorialInterstitialAdListener implements InterstitialAdExtendedListener {
    /**
     * owner.interstitialAd must be set before it loads with this listener, since onAdLoaded shows
     * it.
     */
    public final TutorialFragment owner;
    public TutorialInterstitialAdListener(TutorialFragment owner){
        this.owner = owner;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
    }

    /**
     * Errors are only logged. Nothing is shown and no reload is attempted.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e(owner.TAG,"FB ad onError: "+adError.toString());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Logged at error level under the owner's tag even though this is a success path.
        Log.e(owner.TAG,"onAdLoaded: ");
        // Interstitial ad is loaded and ready to be displayed
        // Show the ad
        owner.interstitialAd.show();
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
    public void onInterstitialActivityDestroyed() {
        // Interstitial activity destroyed
    }

    @Override
    public void onRewardedAdCompleted() {
        // Rewarded Ad completed callback
    }

    @Override
    public void onRewardedAdServerSucceeded() {
        // Rewarded Ad server side verification successful
    }

    @Override
    public void onRewardedAdServerFailed() {
        // Rewarded Ad callback error
    }
}

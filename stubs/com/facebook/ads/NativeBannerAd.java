/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves. It has
 * only the members that the app calls, needs no network and serves no real ads.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A native banner ad. loadAd answers on the main looper with onAdLoaded for this ad, whose texts
 * are plain labels that say it is a stand-in.
 */
public class NativeBannerAd implements Ad {
    /** The button text; null or empty means the ad has no call to action. */
    public String callToAction = "Open";
    public boolean destroyed;
    public NativeAdListener listener;
    public final List<View> registeredViews = new ArrayList<>();

    public NativeBannerAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        // This always succeeds without the network, while the SDK may call onError instead.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onAdLoaded(NativeBannerAd.this);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        unregisterView();
    }

    public String getAdvertiserName() {
        // These texts are fixed, unlike the SDK, where they come from the loaded ad.
        return "Ad stand-in";
    }

    public String getAdSocialContext() {
        return "No real ad is served";
    }

    public String getSponsoredTranslation() {
        return "Sponsored (stand-in)";
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public boolean hasCallToAction() {
        return callToAction != null && !callToAction.isEmpty();
    }

    /** A click on any of the clickable views is reported to the listener as an ad click. */
    public void registerViewForInteraction(View adView, MediaView iconView, List<View> clickableViews) {
        unregisterView();
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(NativeBannerAd.this);
                    }
                }
            });
            registeredViews.add(view);
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public static final class LoadAdConfig {
        public NativeAdListener listener;

        public LoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}

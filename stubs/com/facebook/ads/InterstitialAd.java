/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves. It has
 * only the members that the app calls, needs no network and serves no real ads.
 */
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.EnumSet;

/**
 * A full-screen ad. loadAd answers on the main looper with onAdLoaded; show() puts up a dialog
 * with a plain label that says it is a stand-in.
 */
public class InterstitialAd implements Ad {
    public final Context context;
    public InterstitialAdListener listener;
    public boolean loaded;
    public boolean destroyed;
    public Dialog dialog;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        // This always reports onAdLoaded, while the SDK can report onError instead.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    loaded = true;
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    /** Shows the loaded ad; false when there is none to show. */
    public boolean show() {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        TextView label = new TextView(context);
        label.setText("Interstitial ad (stand-in)");
        label.setPadding(48, 48, 48, 48);
        dialog = new Dialog(context);
        dialog.setContentView(label);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        dialog.show();
        listener.onInterstitialDisplayed(this);
        return true;
    }

    public void destroy() {
        destroyed = true;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static final class LoadAdConfig {
        public InterstitialAdListener listener;

        public LoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The flags are ignored here, unlike the SDK, which uses them to choose what to cache.
         */
        public LoadAdConfig withCacheFlags(EnumSet<CacheFlag> flags) {
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}

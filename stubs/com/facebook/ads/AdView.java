/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves. It has
 * only the members that the app calls, needs no network and serves no real ads.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/** A banner ad: once loaded it shows a plain label that says it is a stand-in. */
public class AdView extends TextView {
    public boolean destroyed;

    public AdView(Context context, String placementId) {
        super(context);
    }

    public void loadAd() {
        // Unlike the SDK, nothing is fetched over the network; the label is set on the next looper
        // turn.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    setText("Banner ad (stand-in)");
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        setText("");
    }
}

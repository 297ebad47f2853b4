/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves. It has
 * only the members that the app calls, needs no network and serves no real ads.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** The AdChoices mark of a native ad: a plain label in the stand-in. */
public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout layout) {
        super(context);
        // The SDK shows the AdChoices icon here, not text.
        setText("AdChoices");
    }
}

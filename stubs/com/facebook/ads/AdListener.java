/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves. It has
 * only the members that the app calls, needs no network and serves no real ads.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves. It has
 * only the members that the app calls, needs no network and serves no real ads.
 */
package com.facebook.ads;

/** Why an ad failed to load; the stand-in never fails, so none is made. */
public final class AdError {
}

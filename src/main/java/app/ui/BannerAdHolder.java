package app.ui;

import com.facebook.ads.AdView;

/**
 * Holds the banner of the exit dialog, so that the dialog's cancel button can destroy it.
 */
public final class BannerAdHolder {
    /**
     * Replaced each time MainActivity opens the exit dialog.
     */
    public static AdView adView;
}

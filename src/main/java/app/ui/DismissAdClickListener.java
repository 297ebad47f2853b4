/*
 * Click handler that cancels a dialog, then destroys the banner AdView held in the static
 * BannerAdHolder.adView field, if one is set.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.facebook.ads.AdView;

public final class DismissAdClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissAdClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();

        final AdView ad = BannerAdHolder.adView;
        if(ad != null){
            ad.destroy();
        }
    }
}

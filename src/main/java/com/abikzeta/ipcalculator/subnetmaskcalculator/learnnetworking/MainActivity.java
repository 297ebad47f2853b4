/*
 * Hosts the home fragment and handles Back. Inside a screen, Back pops the back stack. On the home
 * screen it opens a dialog holding a freshly loaded banner, and the dialog's exit button opens
 * ExitActivity and finishes this activity.
 */
package com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;

import app.ui.BannerAdHolder;
import app.ui.DismissAdClickListener;
import app.velviren.ui.MainFragment;

/**
 * The start: shows the home screen, and asks before leaving when Back is pressed on it.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on first creation: after recreation the fragment manager restores the home fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.mainscreen, new MainFragment())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back inside a screen returns home; only the home screen asks before leaving.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        // Kept in BannerAdHolder so that the cancel listener can reach it; each Back on the home
        // screen replaces the previous banner.
        BannerAdHolder.adView = new AdView(this, getString(R.string.str_facebook_banner_ad_unit));
        BannerAdHolder.adView.loadAd();
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.exit_question)
                .setView(BannerAdHolder.adView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        startActivity(new Intent(MainActivity.this, ExitActivity.class));
                        // Finishing takes the home screen off the stack, so Back from the exit
                        // screen does not return to it.
                        finish();
                    }
                })
                .show();
        // Set after show, because the dialog has its buttons only once it is shown; this replaces
        // the null listener given above, so cancel goes through DismissAdClickListener.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DismissAdClickListener(dialog));
    }
}

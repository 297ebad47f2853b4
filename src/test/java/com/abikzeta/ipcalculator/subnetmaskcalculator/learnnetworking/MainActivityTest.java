/*
 * Checks that MainActivity starts on the home fragment and that each of the four home cards opens
 * its own screen, with Back returning home after each one.
 */
package com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.velviren.ui.AboutFragment;
import app.velviren.ui.IpConverterFragment;
import app.velviren.ui.IpSubnetFragment;
import app.velviren.ui.MainFragment;
import app.velviren.ui.TutorialFragment;

/** The start: MainActivity shows the home screen, whose cards open each screen; Back returns. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns whatever fragment sits in the main container; the other test classes use it to see
     * which screen is showing.
     */
    static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainscreen);
    }

    @Test
    public void homeShowsFourCardsAndTheAdFooterAndEachCardOpensItsScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Runs the work posted during start-up, so the home fragment and footer are in place.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof MainFragment);
        // cards and screens are paired by index: cards[i] must open screens[i].
        int[] cards = {R.id.cardview_ipsubnetconverter, R.id.cardview_ip_subnetCalculator,
                R.id.cardview_networkingTutorails, R.id.cardview_Aboutapp};
        Class<?>[] screens = {IpConverterFragment.class, IpSubnetFragment.class, TutorialFragment.class, AboutFragment.class};
        // The footer title is looked up inside its own container and must already be filled in
        // after start-up.
        TextView adTitle = activity.findViewById(R.id.native_banner_ad_container).findViewById(R.id.native_ad_title);
        assertEquals("Ad stand-in", adTitle.getText().toString());
        for (int i = 0; i < cards.length; i++) {
            View card = activity.findViewById(cards[i]);
            assertEquals(View.VISIBLE, card.getVisibility());
            card.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screens[i].isInstance(current(activity)));
            // Back pops the opened screen, so each card is tried from the home fragment.
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(current(activity) instanceof MainFragment);
        }
        // The About card is still in the tree after all four round trips.
        assertNotNull(activity.findViewById(R.id.cardview_Aboutapp));
    }
}

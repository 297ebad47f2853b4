/*
 * Checks the native banner footer on the home screen, on the three calculator pages, on the
 * tutorial details and on the exit screen, and checks the interstitial that the tutorials show.
 * Each test builds activities with Robolectric and idles the main looper, so that queued ad loads
 * and fragment transactions finish before anything is asserted.
 */
package com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.garteto.MaskFragment;
import app.garteto.SubnetFragment;
import app.garteto.VlsmFragment;
import app.ui.AppHelper;
import app.velviren.ui.IpSubnetFragment;
import app.velviren.ui.MainFragment;
import app.velviren.ui.TutorialFragment;

/** Every screen's native banner footer, and the tutorials' interstitial. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    static void idle() {
        // Runs every message queued on the main looper, including ad callbacks and pending
        // fragment commits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View footer, int id) {
        return ((TextView) footer.findViewById(id)).getText().toString();
    }

    /**
     * The loaded ad fills one footer; a callback for another ad changes nothing; an ad without a
     * call to action hides the button but keeps its place.
     */
    static void assertFooter(ViewGroup container, NativeBannerAd ad) {
        // Expects exactly one footer, carrying the loaded ad's title, social context, sponsored
        // label and call to action.
        assertEquals(1, container.getChildCount());
        View footer = container.getChildAt(0);
        assertEquals("Ad stand-in", text(footer, R.id.native_ad_title));
        assertEquals("No real ad is served", text(footer, R.id.native_ad_social_context));
        assertEquals("Sponsored (stand-in)", text(footer, R.id.native_ad_sponsored_label));
        assertEquals("Open", text(footer, R.id.native_ad_call_to_action));
        assertEquals(View.VISIBLE, footer.findViewById(R.id.native_ad_call_to_action).getVisibility());
        ViewGroup choices = footer.findViewById(R.id.ad_choices_container);
        // The ad choices container holds a single options view.
        assertEquals(1, choices.getChildCount());
        assertTrue(choices.getChildAt(0) instanceof AdOptionsView);
        // Only the title and the call to action are registered to take clicks; the sponsored label
        // is left without a listener.
        assertTrue(footer.findViewById(R.id.native_ad_title).hasOnClickListeners());
        assertTrue(footer.findViewById(R.id.native_ad_call_to_action).hasOnClickListeners());
        assertFalse(footer.findViewById(R.id.native_ad_sponsored_label).hasOnClickListeners());

        ad.listener.onAdLoaded(new NativeBannerAd(container.getContext(), "other"));
        assertEquals(1, container.getChildCount());

        ad.callToAction = null;
        // Reloading the same ad adds a second footer, so the changed footer is read at index 1.
        ad.listener.onAdLoaded(ad);
        assertEquals(View.INVISIBLE, container.getChildAt(1).findViewById(R.id.native_ad_call_to_action).getVisibility());
    }

    @Test
    public void everyScreenFillsItsOwnFooterFromItsOwnAd() {
        // setup runs the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        MainFragment home = (MainFragment) MainActivityTest.current(activity);
        assertFooter(home.adContainer, home.bannerAd);

        // Opens the IP subnet calculator from its home card.
        activity.findViewById(R.id.cardview_ip_subnetCalculator).performClick();
        idle();
        IpSubnetFragment calculator = (IpSubnetFragment) MainActivityTest.current(activity);
        ((TabLayout) calculator.rootView.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        SubnetFragment subnet = null;
        MaskFragment mask = null;
        VlsmFragment vlsm = null;
        for (androidx.fragment.app.Fragment page : calculator.getChildFragmentManager().getFragments()) {
            if (page instanceof SubnetFragment) subnet = (SubnetFragment) page;
            if (page instanceof MaskFragment) mask = (MaskFragment) page;
            if (page instanceof VlsmFragment) vlsm = (VlsmFragment) page;
        }
        // Each page fills its own container from its own ad.
        assertFooter(subnet.adContainer, subnet.nativeAd);
        assertFooter(mask.adContainer, mask.nativeAd);
        assertFooter(vlsm.adContainer, vlsm.nativeBannerAd);

        // Details needs its title and detail extras; both activities are built on their own, apart
        // from MainActivity.
        Intent intent = new Intent(activity, DetailsActivity.class).putExtra("title", "t").putExtra("detail", "d");
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        idle();
        assertFooter(details.nativeAdLayout, details.nativeBannerAd);
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        idle();
        assertFooter(exit.nativeAdLayout, exit.nativeBannerAd);
    }

    @Test
    public void tutorialsShowTheirInterstitialAndLeavingDestroysIt() {
        // Resets AppHelper's static instance, so that this test starts without one left over from
        // another test.
        AppHelper.instance = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.cardview_ipsubnetconverter).performClick();
        idle();
        assertNull("the converter's interstitial only loads", ShadowDialog.getLatestDialog());
        // Back returns to the home screen, where the tutorials card can then be clicked.
        activity.onBackPressed();
        idle();

        activity.findViewById(R.id.cardview_networkingTutorails).performClick();
        idle();
        TutorialFragment tutorials = (TutorialFragment) MainActivityTest.current(activity);
        // The tutorials screen shows its interstitial as a dialog as soon as it opens.
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        // The first child of the content view is the text view that the assertion reads.
        ViewGroup content = interstitial.findViewById(android.R.id.content);
        assertEquals("Interstitial ad (stand-in)", ((TextView) content.getChildAt(0)).getText().toString());

        activity.onBackPressed();
        idle();
        // Leaving the tutorials destroys their interstitial, and the home screen is current again.
        assertTrue(tutorials.interstitialAd.destroyed);
        assertTrue(MainActivityTest.current(activity) instanceof MainFragment);
    }
}

/*
 * Covers the screens beside the calculators: the tutorial list and its details screen, the rebuild
 * of an outdated tutorial database, the About text, and leaving from the home screen. Each test
 * clears the app-wide helper and builds a fresh MainActivity. Screens that are separate activities
 * are checked by taking the intent MainActivity started and building that activity from it.
 */
package com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.db.DatabaseHelper;
import app.ui.AppHelper;
import app.ui.BannerAdHolder;
import app.velviren.ui.TutorialFragment;

/** Tutorials, details, about and exit. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    MainActivity activity;

    @Before
    public void startApp() {
        // The helper is kept for the app's life; each test is a new app.
        AppHelper.instance = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tutorialsListEveryTitleAndOpenTheTappedOneInDetails() {
        activity.findViewById(R.id.cardview_networkingTutorails).performClick();
        idle();
        TutorialFragment tutorials = (TutorialFragment) MainActivityTest.current(activity);
        RecyclerView list = tutorials.recyclerView;
        // The titles and texts arrays pair up by index; the details check relies on entry 1 of
        // each belonging together.
        String[] titles = activity.getResources().getStringArray(R.array.tutorial_titles);
        String[] texts = activity.getResources().getStringArray(R.array.tutorial_texts);
        assertEquals(titles.length, list.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            // Rows are read as child views of the list, so every row must be laid out for this
            // loop to find each title.
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }

        // Tapping the second row does not start the activity here; Robolectric records the intent,
        // and getNextStartedActivity takes it.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Building DetailsActivity from that intent shows the tapped tutorial's title and text.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        idle();
        assertEquals(titles[1], ((TextView) details.findViewById(R.id.detailTitleTextView)).getText().toString());
        assertEquals(texts[1], ((TextView) details.findViewById(R.id.detailTextView)).getText().toString());
        assertEquals("Ad stand-in", ((TextView) details.adView.findViewById(R.id.native_ad_title)).getText().toString());
    }

    @Test
    public void aDatabaseOlderThanTheForcedUpgradeVersionIsRebuilt() {
        // Writes an outdated database at the helper's own path before the helper opens it: a tuts
        // table with one extra row, marked one version below the current one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath(DatabaseHelper.DATABASE_NAME), null);
        old.execSQL("CREATE TABLE tuts (tital TEXT, descript TEXT)");
        old.execSQL("INSERT INTO tuts VALUES ('stale', 'stale')");
        old.setVersion(DatabaseHelper.DATABASE_VERSION - 1);
        old.close();

        // A new helper, not AppHelper.instance, so opening it reads the file just written and
        // meets the lower version.
        AppHelper helper = new AppHelper(RuntimeEnvironment.getApplication());
        Cursor cursor = helper.getReadableDatabase().rawQuery("Select * from tuts", null);
        // After the rebuild, the row count matches the titles array and the first row is a
        // tutorial, not the row written above.
        assertEquals(activity.getResources().getStringArray(R.array.tutorial_titles).length, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("IPv4 Addresses", cursor.getString(cursor.getColumnIndex("tital")));
        helper.close();
    }

    @Test
    public void aboutShowsTheAboutText() {
        activity.findViewById(R.id.cardview_Aboutapp).performClick();
        idle();
        View about = MainActivityTest.current(activity).getView();
        // The About screen shows the about_text string unchanged.
        assertEquals(activity.getString(R.string.about_text), ((TextView) about.findViewById(R.id.aboutTextView)).getText().toString());
    }

    @Test
    public void backAtHomeAsksBeforeLeaving() {
        // Back on the home screen opens a confirm dialog instead of leaving; by then the banner
        // has loaded and is attached to a parent view.
        activity.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Banner ad (stand-in)", BannerAdHolder.adView.getText().toString());
        assertNotNull(BannerAdHolder.adView.getParent());

        // The negative button closes the dialog and destroys the banner, but the activity stays on
        // the home fragment.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(BannerAdHolder.adView.destroyed);
        assertFalse(activity.isFinishing());
        assertTrue(MainActivityTest.current(activity) instanceof app.velviren.ui.MainFragment);

        activity.onBackPressed();
        idle();
        // A second Back builds a new dialog, which getLatestDialog returns.
        Dialog second = ShadowDialog.getLatestDialog();
        ((AlertDialog) second).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button finishes MainActivity and starts ExitActivity, whose ad title is
        // filled in once that activity is built.
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), intent.getComponent().getClassName());
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, intent).setup().get();
        idle();
        assertEquals("Ad stand-in", ((TextView) exit.adView.findViewById(R.id.native_ad_title)).getText().toString());
    }
}

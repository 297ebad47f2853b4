package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R;

/**
 * Opens the tutorials database: table tuts, one row per tutorial with its title in tital and its
 * text in descript, filled from the tutorials shipped in the app's resources.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "tutorials.db";
    public static final int DATABASE_VERSION = 1;

    public final Resources resources;
    public int newVersion;
    /** A database older than this version is dropped and built again. */
    public int forcedUpgradeVersion;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        resources = context.getResources();
        newVersion = DATABASE_VERSION;
    }

    /** Builds the table anew; a table left by an unversioned database is dropped first. */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS tuts");
        // Ids follow insertion order, which is the resource array order.
        db.execSQL("CREATE TABLE tuts (_id INTEGER PRIMARY KEY AUTOINCREMENT, tital TEXT NOT NULL, descript TEXT NOT NULL)");
        String[] titles = resources.getStringArray(R.array.tutorial_titles);
        String[] texts = resources.getStringArray(R.array.tutorial_texts);
        // Titles and texts are paired by index. texts needs at least as many entries as titles, or
        // texts[i] throws.
        for (int i = 0; i < titles.length; i++) {
            ContentValues row = new ContentValues();
            row.put("tital", titles[i]);
            row.put("descript", texts[i]);
            // insert returns -1 on failure rather than throwing, so a failed row is skipped
            // without notice.
            db.insert("tuts", null, row);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < forcedUpgradeVersion) {
            // Rebuilding drops the table, so all rows are reloaded from resources.
            onCreate(db);
        }
    }
}

/*
 * Database helper whose constructor, after super(c) runs, copies the inherited newVersion into the
 * inherited forcedUpgradeVersion.
 */
package app.ui;

import android.content.Context;

import app.db.DatabaseHelper;

public final class AppHelper extends DatabaseHelper {
    public static AppHelper instance;

    public AppHelper(Context c) {
        super(c);

        forcedUpgradeVersion = newVersion;
    }
}

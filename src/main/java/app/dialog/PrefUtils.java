/*
 * Static helpers that read and write single boolean and int values in the app's default
 * SharedPreferences; ActionHelper.showRateDialog stores "setRatingDone" through putPrefBoolean.
 * Getters fall back to defaultValue when the key is absent, and putters return false when no
 * preferences object is available.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefUtils {

    public static boolean getPrefBoolean(Context context, String prefKey, boolean defaultValue) {
        boolean val = defaultValue;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPref != null) {
            // If the key was stored as another type, such as an int, getBoolean throws
            // ClassCastException instead of returning the default.
            val = sharedPref.getBoolean(prefKey, defaultValue);
        }
        return val;
    }


    public static boolean putPrefInt(Context context, String prefKey, int val) {
        boolean success = false;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPref != null) {
            SharedPreferences.Editor edit = sharedPref.edit();
            edit.putInt(prefKey, val);
            // commit() writes to disk on the calling thread and returns whether the write
            // succeeded, and that value becomes the method's result.
            success = edit.commit();
        }
        return success;
    }


    public static int getPrefInt(Context context, String prefKey, int defaultValue) {
        int val = defaultValue;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPref != null) {
            val = sharedPref.getInt(prefKey, defaultValue);
        }
        return val;
    }


    public static boolean putPrefBoolean(Context context, String prefKey, boolean val) {
        boolean success = false;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPref != null) {
            SharedPreferences.Editor edit = sharedPref.edit();
            edit.putBoolean(prefKey, val);
            success = edit.commit();
        }
        return success;
    }

}

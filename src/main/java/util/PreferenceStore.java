/*
 * Static access to one SharedPreferences file. Reads return a default when a key is unset ("" for
 * strings, 0 for longs), and writes go through the shared editor and are applied at once.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file, opened by SplashScreen. Strings read back "" when unset.
 */
public class PreferenceStore {
    /**
     * Both are assigned from outside this class, and every method except dpToPx dereferences one
     * of them, so a call made before they are set throws NullPointerException.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public static long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

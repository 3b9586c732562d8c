package app.compass;

import android.content.Context;

/**
 * Reads a string from the private "PREF" shared preferences, returning "" when the key is absent.
 */
public final class PreferenceUtils {
    public static String getPreference(Context context, String key) {
        return context.getSharedPreferences("PREF", Context.MODE_PRIVATE).getString(key, "");
    }
}

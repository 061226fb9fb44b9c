/*
 * Reads strings from the private preferences file named preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored preferences. */
public final class PreferenceStore {
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        // Each call makes a new wrapper, but the platform returns the same preferences for the
        // same file name, so every instance sees the same values.
        return new PreferenceStore(context);
    }

    public String getString(String key, String defaultValue) {
        // Returns defaultValue when the key is absent.
        return preferences.getString(key, defaultValue);
    }
}

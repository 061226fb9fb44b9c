/*
 * Passes debug, info, warning and error lines to Android's log, and saveRecord also keeps each
 * warning in the preferences.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/** The log of the package resolution; a record is kept in the app's preferences too. */
public final class AppLog {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * Each save replaces the single value under the record key of the app_log preferences, so only
     * the latest record stays; apply writes it to disk asynchronously.
     */
    public static void saveRecord(Context context, String record) {
        context.getSharedPreferences("app_log", Context.MODE_PRIVATE).edit().putString("record", record).apply();
    }

    public static void recordWarning(Context context, String warning) {
        saveRecord(context, warning);
        Log.w("AppLog", warning);
    }

    public static void logFailure(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }

    public static void logException(String tag, String message, Exception e) {
        Log.w(tag, message, e);
    }
}

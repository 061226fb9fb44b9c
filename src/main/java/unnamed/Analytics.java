/*
 * Logs each event with its JSON parameters under the Analytics tag.
 */
package unnamed;

import android.util.Log;

import org.json.JSONObject;

public final class Analytics {

    public static void record(String event, JSONObject params) {
        Log.i("Analytics", event + " " + params);
    }
}

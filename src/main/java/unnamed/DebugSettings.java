/*
 * Writes trace messages at verbose level under the DebugSettings tag.
 */
package unnamed;

import android.util.Log;

public final class DebugSettings {

    public static void trace(String message) {
        Log.v("DebugSettings", message);
    }
}

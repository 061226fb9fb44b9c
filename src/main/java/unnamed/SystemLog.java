/*
 * Writes a message at info level under the caller's tag.
 */
package unnamed;

import android.util.Log;

public final class SystemLog {

    public static void write(String tag, String message) {
        Log.i(tag, message);
    }
}

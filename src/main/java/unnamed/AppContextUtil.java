/*
 * Returns the application context, or the given context itself when that is null.
 */
package unnamed;

import android.content.Context;

public final class AppContextUtil {

    public static Context getContext(Context context) {
        return context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}

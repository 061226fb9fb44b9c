/*
 * Converts dp to pixels by display density, rounding; 10 dp at density 1.5 gives 15.
 */
package unnamed;

import android.content.Context;

public final class DimensionConverter {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

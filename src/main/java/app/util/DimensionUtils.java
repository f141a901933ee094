/*
 * Reads the density from Resources.getSystem(), so no Context is needed.
 */
package app.util;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels with the screen density of the device.
 */
public class DimensionUtils {

    /**
     * Rounds to the nearest pixel, so negative values (offsets) keep their sign, e.g. -180 dp at
     * density 2.0 gives -360 px.
     */
    public static int dpToPx(int dp) {
        // For example, 10 dp at density 1.5 gives 15 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

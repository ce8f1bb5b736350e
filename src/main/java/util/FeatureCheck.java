/*
 * Reads a Context's resources to say whether they can be reached and how many 160 dp grid columns
 * fit the screen width.
 */
package util;

import android.content.Context;

/**
 * Checks what the device offers the screens: whether a screen's optional parts can run, and how many
 * grid columns fit its width.
 */
public class FeatureCheck {
    private static final int COLUMN_WIDTH_DP = 160;

    public static boolean isEnabled(Context context) {
        return context != null && context.getResources() != null;
    }

    public static int getColumnCount(Context context) {
        int widthDp = context.getResources().getConfiguration().screenWidthDp;
        // Integer division with a floor of two: 1280 dp gives 8 columns, while 300 dp gives 1 and
        // is raised to 2.
        return Math.max(2, widthDp / COLUMN_WIDTH_DP);
    }
}

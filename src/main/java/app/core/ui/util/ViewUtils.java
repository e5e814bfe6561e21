package app.core.ui.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Grid sizing for the emoji maker's lists.
 */
public class ViewUtils {

    /**
     * How many columns of columnWidthDp fit across the screen; at least one.
     */
    public static int calculateColumnCount(Context context, int columnWidthDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float widthDp = metrics.widthPixels / metrics.density;
        return Math.max(1, (int) (widthDp / columnWidthDp));
    }
}

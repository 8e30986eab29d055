/*
 * Converts between dp and pixels using the context's display density, and reports the display
 * width and height in pixels from the same display metrics.
 */
package com.jalrodex.shoppingguide.util.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸换算与屏幕尺寸
 */
public class DensityUtil {

    public static int dip2px(Context context, double dp) {
        // Adding 0.5 before truncation rounds positive values to the nearest integer. For example,
        // 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, double px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}

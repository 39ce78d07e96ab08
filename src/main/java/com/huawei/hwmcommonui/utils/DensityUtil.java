/*
 * Each conversion multiplies or divides by a display density and adds 0.5 before the int cast, so
 * positive values round half up.
 */
package com.huawei.hwmcommonui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Converts dp and sp to pixels, rounded to the nearest pixel.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    /**
     * Converts dp with the display metrics of the system resources.
     */
    public static int dp2px(float dpValue) {
        return dp2px(Resources.getSystem().getDisplayMetrics(), dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return dp2px(metrics(context), dpValue);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, so sp sizes grow with it.
        return (int) (spValue * metrics(context).scaledDensity + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        // Example: 42 px at scaledDensity 3.0 gives (int) (14 + 0.5) = 14 sp.
        return (int) (pxValue / metrics(context).scaledDensity + 0.5f);
    }

    private static int dp2px(DisplayMetrics metrics, float dpValue) {
        // Example: 10 dp at density 2.75 gives (int) (27.5 + 0.5) = 28 px.
        return (int) (dpValue * metrics.density + 0.5f);
    }

    private static DisplayMetrics metrics(Context context) {
        // A null context falls back to the system display metrics.
        return context == null ? Resources.getSystem().getDisplayMetrics()
                : context.getResources().getDisplayMetrics();
    }
}

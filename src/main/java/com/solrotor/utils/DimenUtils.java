/*
 * Converts dp to pixels and reads screen size from the context's display metrics.
 */
package com.solrotor.utils;

import android.content.Context;

public class DimenUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds: 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

/*
 * Allows a click only when at least 500 ms have passed since the previous call. Every call resets
 * the time, allowed or not, so rapid repeated taps keep being refused.
 */
package com.solrotor.utils;

/**
* 防止快速点击
* */

public class FastClickUtils {
    public static long lastClickTime;

    public static boolean canClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick = false;
        if (currentTime - lastClickTime >= 500) {
            isAllowClick = true;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }
}

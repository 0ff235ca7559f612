/*
 * Reads the system brightness setting as a fraction, and sets the brightness of one activity's
 * window without changing the system setting.
 */
package com.solrotor.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class BrightnessUtils {
    // 获取当前系统亮度
    public static float getSystemBrightness(Activity activity) {
        // The setting is stored as 0 to 255, so dividing by 255 maps it to the 0.0 to 1.0 range;
        // for example, 128 gives about 0.502. A missing setting makes parseInt throw.
        float brightness = Integer.parseInt(android.provider.Settings.System.getString(activity.getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS)) / 255.f;
        return brightness;
    }

    // 设置当前屏幕亮度值
    public static void setScreenBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = brightness;
        window.setAttributes(params);
    }
}

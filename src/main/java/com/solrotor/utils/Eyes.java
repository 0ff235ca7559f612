package com.solrotor.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class Eyes {

    /**
     * Colours the status bar; the window draws the bar background itself.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}

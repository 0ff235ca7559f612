/*
 * Shows HTML5 fullscreen video by adding the page's custom view straight to the activity window in
 * immersive mode, and removes it on hide or back. customView and customViewCallback hold the
 * fullscreen state shared by these methods. The host activity has to forward onBackPressed and
 * onResume, or back will not leave fullscreen and the immersive flags will not be reapplied.
 */
package com.solrotor.containers.webview;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;

public class VideoChromeClient extends WebChromeClient {
    public View customView = null;
    private CustomViewCallback customViewCallback = null;

    public final Activity activity;
    public final WindowManager windowManager;

    public VideoChromeClient(Activity activity) {
        this.activity = activity;
        // The window manager is captured once here and reused for every add and remove.
        windowManager = activity.getWindowManager();
    }

    public void onBackPressed() {
        if (activity == null || windowManager == null) return;

        // Back acts only while a fullscreen view is showing; otherwise nothing changes.
        if (customView != null) {
            windowManager.removeViewImmediate(customView);
            customView = null;
            if (customViewCallback != null) {
                // customView is already null and the callback is cleared before notifying, so if
                // WebView responds by calling onHideCustomView, that call finds nothing to remove.
                CustomViewCallback callback = customViewCallback;
                customViewCallback = null;
                callback.onCustomViewHidden();
            }
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (activity != null && windowManager != null) {
            // Add the custom view to its container.
            windowManager.addView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION));
            // Hides the navigation bar and keeps it hidden with sticky immersive mode, laying
            // content out under the system bars.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            customView = view;
            customViewCallback = callback;
        }
    }

    @Override
    public void onHideCustomView() {
        if (activity != null && windowManager != null) {
            // Remove the custom view from its container.
            if (customView != null) windowManager.removeViewImmediate(customView);
            customView = null;
        }
    }

    public void onResume() {
        if (activity != null && windowManager != null) {
            if (customView != null) {
                // Reapplies the same immersive flags, since they can be cleared while the activity
                // is in the background.
                customView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }
}

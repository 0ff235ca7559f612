/*
 * Holds a shared app status value, -1 until set, and restarts the app's UI by relaunching the
 * splash screen. getInstance creates the shared object lazily on its first call. restartApp starts
 * the splash screen in a new task with no transition animation and finishes the calling activity.
 */
package com.solrotor.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.hkbn.myaccount.R;
import com.solrotor.containers.base.SplashActivity;

public class RestartUtils {

    public int appStatus = -1;
    public static RestartUtils instance;


    public static RestartUtils getInstance() {
        if (instance == null) {
            instance = new RestartUtils();
        }
        return instance;
    }

    public RestartUtils() {
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }


    public void restartApp(Activity activity) {
        Eyes.setStatusBarColor(activity, Color.WHITE);
        Intent launchIntent  = new Intent(activity, SplashActivity.class);
        // The splash screen is started with -1 as its start_launch_action extra.
        launchIntent.putExtra("start_launch_action", -1);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(launchIntent);
        activity.overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        activity.finish();
    }
}

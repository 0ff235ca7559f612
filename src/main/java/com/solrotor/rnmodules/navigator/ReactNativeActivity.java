/*
 * Launches and hosts a React Native screen in its own activity, mounting the App component with
 * launch options that carry the screen name and JSON-encoded params. start stores the target both
 * in static fields and in an intent extra. ownLaunchOptions prefers the extra, so each instance
 * keeps its own screen even after later starts overwrite the statics. The same options decide the
 * Back-button block list and the name tracked on resume.
 */
package com.solrotor.rnmodules.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.google.gson.Gson;
import com.hkbn.myaccount.R;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.utils.Eyes;
import com.solrotor.utils.RestartUtils;
import com.solrotor.utils.TimeOutMonitor;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.MapUtils;

/**
 * Hosts one JS screen. The screen to show is passed through intent extras, with the static
 * fields as a fallback.
 */
public class ReactNativeActivity extends ReactActivity {

    /**
     * Shared by all instances. Each start() overwrites these; an instance reads its own screen
     * from its intent extras and uses these only when the extras are absent.
     */
    public static String pageName = "";
    /**
     * Raw Map stored unchanged by start, next to pageName.
     */
    public static Map pageParamsMap;

    /**
     * Intent-extra key for the Bundle that ownLaunchOptions reads back.
     */
    private static final String EXTRA_LAUNCH_OPTIONS = "launchOptions";

    public static Bundle buildLaunchOptions(String screenName, Map screenParams) {
        return handlerLaunchOptions(screenName, screenParams);
    }

    private static Bundle handlerLaunchOptions(String pageName, Map pageParamsMap) {

        // screenParams is added only for a non-null map, so JS sees no such key otherwise; e.g.
        // {id="5"} becomes the string {"id":"5"}.
        Bundle bundle = MapUtils.createBundle("screenName", pageName);

        if (pageParamsMap != null) {
            Gson gson = new Gson();
            String jsActScreenParams = gson.toJson(pageParamsMap);
            bundle.putString("screenParams", jsActScreenParams);
        }
        
        return bundle;
    }

    public static void start(Context context, final String pageName, final Map pageParamsMap) {
        ReactNativeActivity.pageName = pageName;
        ReactNativeActivity.pageParamsMap = pageParamsMap;

        Intent intent = new Intent(context, ReactNativeActivity.class);
        intent.putExtra(EXTRA_LAUNCH_OPTIONS, buildLaunchOptions(pageName, pageParamsMap));
        // context must be an Activity; any other Context makes this cast throw ClassCastException.
        Activity activity = (Activity)context;
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    @Override
    public ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()){
            @Override
            public Bundle getLaunchOptions() {
                // React Native reads this when mounting App, so each instance gets its own options
                // instead of the base delegate's.
                return ownLaunchOptions();
            }
        };
    }

    private Bundle ownLaunchOptions() {
        Bundle options = getIntent().getBundleExtra(EXTRA_LAUNCH_OPTIONS);
        // The fallback statics hold the latest start call's target, which is not necessarily this
        // activity's.
        return options != null ? options : buildLaunchOptions(pageName, pageParamsMap);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN restarts the timer, so a tap counts once, not once per move event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            TimeOutMonitor.getInstance().startRefreshTimer();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Nullable
    @Override
    public String getMainComponentName() {
        return RNModule.App.getModuleName();
    }

    @Override
    public void onBackPressed() {
        List<String> disableBackList = Arrays.asList(
                RNScreenMapping.PromotionDetailUnlock,
                RNScreenMapping.ResetPassword,
                RNScreenMapping.OTP,
                RNScreenMapping.SecondDeviceOTP
        );

        // On a listed screen the press returns before super, so Back does nothing there.
        if (disableBackList.contains(ownLaunchOptions().getString("screenName"))) return;
        
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Eyes.setStatusBarColor(this, getResources().getColor(R.color.colorBlue));
        super.onCreate(savedInstanceState);

        // An app status of -1 makes RestartUtils restart the app once the activity has been
        // created.
        if (RestartUtils.getInstance().getAppStatus() == -1){
            RestartUtils.getInstance().restartApp(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name on every resume, including returns from other activities, not
        // only on the first show.
        HKBNAnalytics.trackPage(ownLaunchOptions().getString("screenName"));
    }
}

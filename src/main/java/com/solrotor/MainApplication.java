/*
 * Sets up process-wide state before any screen opens, then tracks whether the app is in the
 * foreground. attachBaseContext publishes the static context first, onCreate starts the SDK
 * wrappers, and a lifecycle callback counts started activities. When the count falls to zero the
 * app is flagged as in the background. The next activity start clears that flag and resumes the
 * held events and the loading page.
 */
package com.solrotor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.google.firebase.FirebaseApp;
import com.solrotor.containers.loading.LoadingActivity;
import com.solrotor.rnmodules.BNReactPackage;
import com.solrotor.rnmodules.alipayhk.AlipayHKPackage;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightPackage;
import com.solrotor.rnmodules.coupon.CouponPackage;
import com.solrotor.rnmodules.idfa.BNIDFAPackage;
import com.solrotor.rnmodules.navigator.NavigationManager;
import com.solrotor.rnmodules.rnairship.AirshipPackage;
import com.solrotor.sdkhelper.AppCenterHelper;
import com.solrotor.sdkhelper.TealiumHelper;
import com.solrotor.utils.AppBadgeUtils;
import com.solrotor.utils.AppUtils;
import com.solrotor.utils.BackgroundEventUtils;
import com.urbanairship.Autopilot;

import java.util.Arrays;
import java.util.List;

/**
 * The app's Application: the context every helper reads, the React Native host with the app's
 * packages, the SDK wrappers, and whether the app is in the background. Events held while it was
 * in the background are delivered when an activity starts again.
 */
public class MainApplication extends Application implements ReactApplication {
    /**
     * Holds the Application itself, so static helpers can read a Context without one being passed
     * in; it lives as long as the process.
     */
    public static Context context;
    /**
     * Counts activities between onStart and onStop, and is changed only by the lifecycle callbacks
     * below.
     */
    private int startedActivities = 0;

    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // With developer support off, React Native loads the packaged JS bundle rather than
            // asking a dev server.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // Only modules from these packages are visible to the JS side.
            return Arrays.<ReactPackage>asList(
                    new AlipayHKPackage(),
                    new ApplicationInsightPackage(),
                    new CouponPackage(),
                    new BNIDFAPackage(),
                    new AirshipPackage(),
                    new BNReactPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    // Set before anything can read the local store
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Stores this rather than base, so the static field points at the Application and not at
        // the raw base context.
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // what the SDKs' own start-up providers do on a device
        FirebaseApp.initializeApp(this);
        Autopilot.automaticTakeOff(this);
        AppCenterHelper.init(this);
        TealiumHelper.init(this);
        // the launcher badge's notification (the live chat's in-app one is 10002)
        AppBadgeUtils.init(10001);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Android starts the next activity before it stops the previous one, so moving
                // between screens never brings the count to zero. For example, A starts (1), B
                // starts (2), A stops (1). Only when B stops too (0) is the app marked as in the
                // background, and B starting again (1) resumes it.
                startedActivities++;
                if (AppUtils.isApplicationInBackground()) {
                    AppUtils.setApplicationInBackground(false);
                    BackgroundEventUtils.resume();
                    LoadingActivity.resume();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Uses pre-decrement so the value tested is the count after this stop.
                if (--startedActivities == 0) {
                    AppUtils.setApplicationInBackground(true);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Runs on every resume, so NavigationManager always sees the activity currently in
                // front, including one the user comes back to.
                NavigationManager.setCurrentPage(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}

// Stand-in for React Native's ReactActivityDelegate: loads the activity's main component with its launch
// options through a ReactDelegate and reports the activity's resume and destroy to the host.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {
    private final Activity activity;
    private final String mainComponentName;

    public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) activity.getApplication()).getReactNativeHost();
    }

    void onCreate() {
        ReactDelegate reactDelegate = new ReactDelegate(activity, getReactNativeHost(), mainComponentName, getLaunchOptions());
        reactDelegate.loadApp();
        activity.setContentView(reactDelegate.getReactRootView());
    }

    void onResume() {
        getReactNativeHost().getReactInstanceManager().onHostResume(activity);
    }

    void onDestroy() {
        getReactNativeHost().getReactInstanceManager().onHostDestroy(activity);
    }
}

// Stand-in for React Native's ReactDelegate. loadApp() mounts the named component as a plain view that shows
// the component's name and its launch options (the script's screens can't render here), and tells the
// host's ReactInstanceManager, which makes the script's start-up call to StoreManager.storeInitComplete().
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.TreeSet;

public class ReactDelegate {
    private final Activity activity;
    private final ReactNativeHost reactNativeHost;
    private final String mainComponentName;
    private final Bundle launchOptions;
    private TextView rootView;

    public ReactDelegate(Activity activity, ReactNativeHost reactNativeHost, String appKey, Bundle launchOptions) {
        this.activity = activity;
        this.reactNativeHost = reactNativeHost;
        this.mainComponentName = appKey;
        this.launchOptions = launchOptions;
    }

    public void loadApp() {
        StringBuilder text = new StringBuilder(mainComponentName);
        if (launchOptions != null) {
            for (String key : new TreeSet<>(launchOptions.keySet())) {
                text.append('\n').append(key).append(": ").append(launchOptions.get(key));
            }
        }
        rootView = new TextView(activity);
        rootView.setText(text);
        reactNativeHost.getReactInstanceManager().attachRootView(activity);
    }

    public View getReactRootView() {
        return rootView;
    }
}

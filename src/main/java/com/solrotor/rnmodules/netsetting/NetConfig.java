/*
 * Gives JavaScript, under the module name NetConfig, one call that opens the system Settings
 * screen from the current activity.
 */
package com.solrotor.rnmodules.netsetting;

import android.content.Intent;
import android.provider.Settings;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class NetConfig extends ReactContextBaseJavaModule {
    public NetConfig(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NetConfig";
    }

    @ReactMethod
    public void openNetworkSetting() {
        // With no activity in front, the call does nothing and starts no Settings screen.
        if (getCurrentActivity() == null) return;

        Intent setting = new Intent(Settings.ACTION_SETTINGS);
        getCurrentActivity().startActivity(setting);
    }

}

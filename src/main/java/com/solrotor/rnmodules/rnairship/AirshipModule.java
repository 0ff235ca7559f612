/*
 * Exposes four Airship operations to React Native JavaScript. Each bridge method passes its string
 * argument unchanged to AirshipHelper and returns nothing to the caller.
 */
package com.solrotor.rnmodules.rnairship;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.solrotor.sdkhelper.airship.AirshipHelper;

public class AirshipModule extends ReactContextBaseJavaModule {
    public AirshipModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @ReactMethod
    public void addCustomEvent(String eventName) {
        // add custom event to Airship
        AirshipHelper.addCustomEvent(eventName);
    }

    @ReactMethod
    public void addTag(String tag) {
        AirshipHelper.addTag(tag);
    }

    @ReactMethod
    public void setNamedUser(String namedUser) {
        AirshipHelper.setNamedUser(namedUser);
    }

    @ReactMethod
    public void removeTag(String tag) {
        AirshipHelper.removeTag(tag);
    }

    @NonNull
    @Override
    public String getName() {
        // JavaScript finds this module by the returned name, so renaming it breaks existing
        // callers.
        return "AirshipModule";
    }
}

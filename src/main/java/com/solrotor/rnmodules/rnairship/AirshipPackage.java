/*
 * Registers the Airship bridge module with React Native. Each call to createNativeModules builds a
 * fresh AirshipModule bound to the given context, and the package adds no view managers.
 */
package com.solrotor.rnmodules.rnairship;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AirshipPackage implements ReactPackage {
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactApplicationContext) {
        // The list is new on every call and holds exactly one module.
        List<NativeModule> modules = new ArrayList<>();

        modules.add(new AirshipModule(reactApplicationContext));

        return modules;
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }
}

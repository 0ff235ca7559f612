/*
 * Exposes one native module, ApplicationInsightModule, to React Native, built from the application
 * context the host supplies; no UI components are registered, so the view-manager list stays
 * empty.
 */
package com.solrotor.rnmodules.applicationinsight;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApplicationInsightPackage implements ReactPackage {
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext context) {
        List<NativeModule> list = new ArrayList<>();
        // The module receives the same context passed to this method.
        list.add(new ApplicationInsightModule(context));
        return list;
    }
    
    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext context) {
        // Collections.emptyList returns a shared immutable list, so callers cannot add view
        // managers to it.
        return Collections.emptyList();
    }
}

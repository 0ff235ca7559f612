/*
 * Registers one native module, AlipayHKModule, with React Native, built from the application
 * context the host passes in; the package adds no view managers.
 */
package com.solrotor.rnmodules.alipayhk;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlipayHKPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(
            ReactApplicationContext context) {
        // A new module instance is built on every call and returned in a mutable list.
        List<NativeModule> list = new ArrayList<>();
        list.add(new AlipayHKModule(context));
        return list;
    }

    @Override
    public List<ViewManager> createViewManagers(
            ReactApplicationContext context) {
        return Collections.emptyList();
    }

}

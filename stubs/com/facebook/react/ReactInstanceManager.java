// Stand-in for React Native's ReactInstanceManager. React Native's native bridge and the app's script bundle
// can't run here, so it builds the ReactApplicationContext with its module registry from the host's packages
// (each module under its getName(); getCurrentReactContext().getNativeModule(name) looks one up), tracks the
// activity that mounts a component, and plays the one call of the script side that native code waits for:
// when the first component is loaded, the script's start calls StoreManager.storeInitComplete() (the store is
// ready; MainActivity waits for it through StoreManager.checkRNInitail). The call is posted to the main
// thread, as bridge calls arrive asynchronously, and goes to the module's @ReactMethod by name.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;

import java.lang.reflect.Method;
import java.util.List;

public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private ReactApplicationContext reactContext;
    private boolean scriptStarted;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    public synchronized ReactContext getCurrentReactContext() {
        if (reactContext == null) {
            reactContext = new ReactApplicationContext(application);
            for (ReactPackage reactPackage : packages) {
                for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                    reactContext.addNativeModule(module);
                }
            }
        }
        return reactContext;
    }

    public void onHostResume(Activity activity) {
        getCurrentReactContext().onHostResume(activity);
    }

    public void onHostDestroy(Activity activity) {
        if (getCurrentReactContext().getCurrentActivity() == activity) {
            getCurrentReactContext().onHostDestroy();
        }
    }

    /** A component was mounted in the activity: the script starts once per instance. */
    void attachRootView(Activity activity) {
        onHostResume(activity);
        if (scriptStarted) {
            return;
        }
        scriptStarted = true;
        new Handler(Looper.getMainLooper()).post(() -> callNativeModule("StoreManager", "storeInitComplete"));
    }

    private void callNativeModule(String moduleName, String methodName) {
        NativeModule module = getCurrentReactContext().getNativeModule(moduleName);
        if (module == null) {
            Log.w("ReactNative", "No native module " + moduleName + " is registered");
            return;
        }
        try {
            Method method = module.getClass().getMethod(methodName);
            if (!method.isAnnotationPresent(ReactMethod.class)) {
                throw new NoSuchMethodException(moduleName + "." + methodName + " is no @ReactMethod");
            }
            method.invoke(module);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}

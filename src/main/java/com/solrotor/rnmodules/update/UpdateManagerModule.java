/*
 * Exposes a version check to JavaScript. `UpgradeUtils.checkVerson` reports an integer type
 * through a callback, and that integer resolves the promise.
 */
package com.solrotor.rnmodules.update;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.solrotor.utils.UpgradeUtils;

public class UpdateManagerModule extends ReactContextBaseJavaModule {
    public UpdateManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public @NonNull String getName() {
        return "UpdateManager";
    }

    @ReactMethod
    public void checkVersion(final Promise promise) {
        // With no current activity the promise is rejected, so a JS caller awaiting it can
        // continue.
        if (getCurrentActivity() == null) {
            promise.reject("E_NO_ACTIVITY", "No current activity");
            return;
        }
        // The promise settles only when `UpgradeUtils` calls `onType`. If it never does, the
        // JavaScript caller keeps waiting.
        UpgradeUtils.checkVerson(getCurrentActivity(), new UpgradeUtils.UpdateCallBack() {
            @Override
            public void onType(int type) {
                // The integer is passed through unchanged, so JavaScript must interpret the type
                // codes the same way `UpgradeUtils` does.
                promise.resolve(type);
            }
        });
    }

}

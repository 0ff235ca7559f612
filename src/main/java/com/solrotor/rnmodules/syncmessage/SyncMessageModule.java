/*
 * Carries string messages both ways between JavaScript and native code. `RNSyncMessage` passes
 * incoming messages to `PostMessageHandler`. The static `hybridSyncMessage` pushes native messages
 * to JavaScript as "hybridSyncMessage" device events, using the context stored by the constructor.
 */
package com.solrotor.rnmodules.syncmessage;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.solrotor.jsbridge.PostMessageHandler;
import com.solrotor.rnmodules.storemanager.StoreManager;

public class SyncMessageModule extends ReactContextBaseJavaModule {
    private static ReactApplicationContext context;

    public SyncMessageModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    @Override
    @NonNull
    public String getName() {
        return "BNSyncMessageModule";
    }

    @ReactMethod
    public void RNSyncMessage(String message) {
        PostMessageHandler.RNSyncMessage(message);
    }

    public static void hybridSyncMessage(String message) {
        // The message is dropped without notice if no module has been built yet or if
        // `StoreManager` config has not been set by `storeInitComplete`.
        if (context == null || !StoreManager.getInstance().isConfig()) return;
        try {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("hybridSyncMessage", message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

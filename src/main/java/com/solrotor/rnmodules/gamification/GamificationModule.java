/*
 * Bridges gamification between native code and JavaScript. The constructor stores the bridge
 * context in a static field. Native callers use updateRNGameTaskStatus to push task updates to
 * JavaScript as an "updateGameTaskStatus" event. JavaScript calls completeGameTaskBioAuthen to
 * complete the biometric task and receive the reward details. Events are sent only after a module
 * instance exists and StoreManager reports its config as loaded.
 */
package com.solrotor.rnmodules.gamification;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.solrotor.helper.BNGamificationManager;
import com.solrotor.rnmodules.storemanager.StoreManager;

import java.util.HashMap;

import unnamed.MapUtils;

public class GamificationModule extends ReactContextBaseJavaModule {

    /**
     * Static so updateRNGameTaskStatus can be called without a module instance; it stays null
     * until the constructor has run, and each new instance replaces it.
     */
    public static ReactApplicationContext context;

    public GamificationModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    @Override
    public String getName() {
        return "GamificationModule";
    }

    public static void updateRNGameTaskStatus(String taskId, String taskType) {

        // Calls made before React Native builds this module are dropped, not queued.
        if (context == null) {
            return;
        }
        if (!StoreManager.getInstance().isConfig()) {
            return;
        }

        HashMap modal = MapUtils.mapOf(
                "taskId", taskId,
                "taskType", taskType
        );
        // The event payload is a JSON string, not a bridge map, so the JavaScript listener must
        // parse it to read taskId and taskType.
        String json = new Gson().toJson(modal);
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("updateGameTaskStatus", json);

    }

    @ReactMethod
    public void completeGameTaskBioAuthen(Promise promise) {

        // With no promise there is nothing to report back to, so the task is not completed at all.
        if (promise == null) {
            return;
        }

        // The task id is fixed to the biometric setup task. The promise is only resolved inside
        // onGain and is never rejected here, so JavaScript waits until the listener fires.
        BNGamificationManager.completeGameTask("SET_BIOMETRIC_AUTHEN", new BNGamificationManager.OnGainTaskStampListener() {
            @Override
            public void onGain(boolean isAvailable, String gameTaskRewardType, String gameTaskRewardName, String gameTaskRewardAmount) {
                WritableMap map = new WritableNativeMap();
                map.putBoolean("available", isAvailable);
                map.putString("taskType", gameTaskRewardType);
                map.putString("taskName", gameTaskRewardName);
                map.putString("stampAmt", gameTaskRewardAmount);
                promise.resolve(map);
            }
        });
    }


}

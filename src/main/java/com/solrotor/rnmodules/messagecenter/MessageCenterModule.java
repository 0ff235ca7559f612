/*
 * Keeps the JavaScript message badge in sync with native code. The constructor stores the bridge
 * context statically so native code can call refreshRNMessageBadge, which emits a
 * "refreshMessageBadge" event once StoreManager's config is loaded. JavaScript can call
 * syncUnreadMessage to start an unread-count fetch in BNMessageCount.
 */
package com.solrotor.rnmodules.messagecenter;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.solrotor.helper.BNMessageCount;
import com.solrotor.rnmodules.storemanager.StoreManager;

import java.util.HashMap;
import java.util.Map;

public class MessageCenterModule extends ReactContextBaseJavaModule {

    /**
     * Null until the constructor runs; badge refreshes before then are dropped.
     */
    public static ReactApplicationContext context;


    public MessageCenterModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        return "BNMessageModule";
    }

    public static void refreshRNMessageBadge(int messageCount) {

        if (context == null) {
            return;
        }
        if (!StoreManager.getInstance().isConfig()) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("messageCount", messageCount);
        // The count travels as a JSON string, so a count of 3 arrives in JavaScript as the text
        // {"messageCount":3}, which the listener must parse.
        String json = new Gson().toJson(map);
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("refreshMessageBadge", json);
    }


    @ReactMethod
    public void syncUnreadMessage() {

        // Nothing is returned to JavaScript here; the call only starts the unread-message lookup.
        BNMessageCount.getUnreadMessage();
    }
}

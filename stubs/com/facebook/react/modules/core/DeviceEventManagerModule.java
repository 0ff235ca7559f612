// Stand-in for React Native's DeviceEventManagerModule. Its RCTDeviceEventEmitter (from
// ReactContext.getJSModule) sends events to the script side; here they go to the listeners registered with
// addListener, so a run or test can observe what native code emits.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceEventManagerModule {

    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }

    private static final List<RCTDeviceEventEmitter> listeners = new CopyOnWriteArrayList<>();

    public static final RCTDeviceEventEmitter EMITTER = (eventName, data) -> {
        for (RCTDeviceEventEmitter listener : listeners) {
            listener.emit(eventName, data);
        }
    };

    public static void addListener(RCTDeviceEventEmitter listener) {
        listeners.add(listener);
    }

    public static void removeListener(RCTDeviceEventEmitter listener) {
        listeners.remove(listener);
    }
}

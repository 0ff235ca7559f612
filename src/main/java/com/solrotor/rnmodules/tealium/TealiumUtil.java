/*
 * Forwards analytics events from JavaScript to `HKBNAnalytics`, passing the event properties
 * through `filterEventMap` before `trackEvent`.
 */
package com.solrotor.rnmodules.tealium;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.solrotor.helper.HKBNAnalytics;

import java.util.Map;

public class TealiumUtil extends ReactContextBaseJavaModule {

    public TealiumUtil(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public @NonNull String getName() {
        return "TealiumUtil";
    }

    @ReactMethod
    public void trackEvent(String eventName, ReadableMap eventMap) {
        // `toHashMap` turns the bridge map, nested values included, into plain Java collections,
        // which the filter then works on.
        Map<String, Object> map = HKBNAnalytics.filterEventMap(eventMap.toHashMap());
        HKBNAnalytics.trackEvent(eventName, map);
    }
}

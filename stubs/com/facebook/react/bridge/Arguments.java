// Stand-in for React Native's Arguments: builds the maps passed to the script side (plain Java maps here).
package com.facebook.react.bridge;

import java.util.Map;

public class Arguments {
    public static WritableNativeMap makeNativeMap(Map<String, Object> objects) {
        return objects == null ? new WritableNativeMap() : new WritableNativeMap(objects);
    }
}

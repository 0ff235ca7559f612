// Stand-in for React Native's WritableMap: a map that native code fills to send to the script side.
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putBoolean(String key, boolean value);

    void putString(String key, String value);
}

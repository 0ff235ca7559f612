// Stand-in for React Native's NativeModule: a module the script side calls, registered under getName().
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}

// Stand-in for React Native's DefaultHardwareBackBtnHandler: the host's back handling when the script does not take it.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}

// Stand-in for React Native's JavaScriptModule: marks an interface of the script side that native code calls.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}

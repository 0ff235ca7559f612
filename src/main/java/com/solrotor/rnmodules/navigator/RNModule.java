/*
 * Names the JS components an activity can mount; getModuleName returns the registered string.
 */
package com.solrotor.rnmodules.navigator;

public enum RNModule {
    App("App"),
    WebView("WebView");

    private String moduleName;

    RNModule(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }
}

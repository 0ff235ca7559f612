/*
 * Exposes one JavaScript-callable postMessage method that forwards each message to the attached
 * client, ignoring it while none is set.
 */
package com.solrotor.jsbridge;

import android.webkit.JavascriptInterface;

public class JSBridge {

    public JSBridgeClient client;

    public JSBridge() { }

    @JavascriptInterface
    public void postMessage(String message) {
        if(client != null) client.receiveMessage(message);
    }

    public void setClient(JSBridgeClient client) {
        this.client = client;
    }
}

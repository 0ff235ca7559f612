/*
 * Receives messages from the web page through two JavaScript interface methods and routes them to
 * native code. The async entry passes the raw text and its completion handler to the registered
 * BNBridgeClient. handleMessage reads only the shared "type" field and hands the unchanged JSON
 * string to one of five handler classes, each of which parses its own model. postMessage sends a
 * map back to the page, and isHandleDeepLink picks out the navigation message that signals the
 * page is ready for a deep link.
 */
package com.solrotor.jsbridge;

import android.content.MutableContextWrapper;
import android.webkit.JavascriptInterface;

import com.google.gson.GsonBuilder;
import com.solrotor.containers.popup.UnHandleAlertView;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.models.local.bridge.BaseJSModel;

import java.util.Map;

import unnamed.JsonUtils;

import wendu.dsbridge.CompletionHandler;

public class BNBridge {
    public BNBridgeClient client;

    @JavascriptInterface
    public void nativeAsyncBridgeMessage(Object obj, CompletionHandler<String> handler) {
        // A null argument throws here; with no client registered, the message is dropped and the
        // handler is not completed.
        String message = obj.toString();
        if(client != null) {
            client.receiveMessage(message, handler);
        }
    }

    @JavascriptInterface
    public String nativeSyncBridgeMessage(Object obj) {
        // The sync entry only returns the argument's text unchanged.
        return obj.toString();
    }

    public static void postMessage(BaseWebView webView, Map transferData) {
        if(webView == null) return;
        // The map is the single argument of an async JS call, and no reply callback is given.
        webView.callAsyncJS(new Object[]{transferData}, null);
    }

    public static void handleMessage(BaseWebView webView, String jsonStr, CompletionHandler<String> handler){
        try {
            // The string is parsed here only to read its type, so a type handler never gets a
            // pre-parsed model. A missing type makes the switch on a null string throw, and the
            // catch below turns that into an empty completion.
            BaseJSModel data = new GsonBuilder().serializeNulls().create().fromJson(jsonStr, BaseJSModel.class);
            switch (data.getType()){
                case "API":
                    BNRequestHandler.handle(webView, jsonStr, handler);
                    break;
                case "operation":
                    BNOperationHandler.handle(webView, jsonStr, handler);
                    break;
                case "store":
                    BNStoreHandler.handle(webView, jsonStr, handler);
                    break;
                case "navigation":
                    BNNavigationHandler.handle(webView, jsonStr, handler);
                    break;
                case "business":
                    BNBusinessHandler.handle(webView, jsonStr, handler);
                    break;
                default:
                    // The view's context must be a MutableContextWrapper; the alert is shown on
                    // its base context.
                    UnHandleAlertView.showView(((MutableContextWrapper) webView.getContext()).getBaseContext());
                    if (handler != null) handler.complete();
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any parse, cast or handler failure still completes the page call, with no value.
            if (handler != null) handler.complete();
        }
    }

    public static boolean isHandleDeepLink(String jsonStr){
        BaseJSModel data = JsonUtils.parseJson(BaseJSModel.class, jsonStr);
        // The deepLinkReady test is a plain substring match on the whole JSON text, not on a
        // parsed field.
        if(data.getType().equals("navigation") && jsonStr.contains("deepLinkReady")){
            return true;
        }else {
            return false;
        }
    }

    public void setClient(BNBridgeClient client) {
        this.client = client;
    }
}

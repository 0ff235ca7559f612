/*
 * Handles "jetsoOperation" calls nested inside business params. The params are re-parsed into
 * JetsoJSModel; "openAio" opens the home web activity with the URL rewritten by BNURL, and any
 * other function shows the unhandled alert. The handler is completed once at the end with no
 * value, including when params are null.
 */
package com.solrotor.jsbridge;

import android.content.Context;

import com.google.gson.Gson;
import com.solrotor.containers.popup.UnHandleAlertView;
import com.solrotor.containers.webview.acitivty.HomeWebActivity;
import com.solrotor.helper.BNURL;
import com.solrotor.models.local.bridge.JetsoJSModel;

import unnamed.JsonUtils;

import wendu.dsbridge.CompletionHandler;

public class BNJetsoHandler {
    public static void handle(Context context, Object params, CompletionHandler<String> handler){
        if(params != null) {
            JetsoJSModel data = JsonUtils.parseJson(JetsoJSModel.class, new Gson().toJson(params));
            // When this is reached through BNBridge.handleMessage, a null function throws and is
            // caught there, so the page still gets an empty completion.
            switch (data.function) {
                case "openAio": {
                    HomeWebActivity.navigateWithUrl(context, BNURL.transformEmallAioUrl(data.params.url));
                    break;
                }
                default: {
                    UnHandleAlertView.showView(context);
                }
            }
        }
        handler.complete();
    }
}

/*
 * Handles messages of type "navigation" by parsing the full JSON into NavigationJSModel and acting
 * on its function name. It can open a URL or a native screen, finish the current activity, go
 * home, or post the pending deep link parameters back to the page through BNBridge.postMessage.
 * Each action that needs an Activity is skipped for other contexts. Each named case, the default
 * case and an empty function still complete the handler with no value.
 */
package com.solrotor.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.text.TextUtils;

import com.hkbn.myaccount.R;
import com.solrotor.containers.popup.UnHandleAlertView;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.helper.BNLinking;
import com.solrotor.models.local.bridge.NavigationJSModel;
import com.solrotor.rnmodules.navigator.NavigationManager;
import com.solrotor.views.LoadingDialog;

import java.util.Map;

import unnamed.MapUtils;
import unnamed.JsonUtils;

import wendu.dsbridge.CompletionHandler;

public class BNNavigationHandler {
    public static void handle(BaseWebView webView, String jsonStr, CompletionHandler<String> handler){
        // The web view's context must be a MutableContextWrapper, and all navigation uses its base
        // context.
        Context context = ((MutableContextWrapper) webView.getContext()).getBaseContext();
        NavigationJSModel data = JsonUtils.parseJson(NavigationJSModel.class, jsonStr);

        if(TextUtils.isEmpty(data.function)) {
            handler.complete();
            return;
        }

        if(context instanceof Activity){
            // The loading dialog is hidden for any function, including unknown ones, before the
            // switch runs.
            LoadingDialog.hideLoading();
        }

        switch (data.function){
            case "push":
                if(context instanceof Activity){
                    // A screenName starting with "http" (which also covers https) is treated as a
                    // URL. URLs containing "/myhkbn-app-revamp" open in the in-app web view, other
                    // URLs go to BNLinking.openUrl, and any other value is a screen name opened
                    // with the params. A null screenName throws, and BNBridge.handleMessage
                    // catches it.
                    if (data.screenName.startsWith("http") || data.screenName.startsWith("https")) {
                        if (data.screenName.contains("/myhkbn-app-revamp")) {
                            NavigationManager.goToInAppWebView(context, data.screenName);
                        } else {
                            BNLinking.openUrl(context, data.screenName);
                        }
                    } else {
                        BNLinking.openScreen(context, data.screenName, data.params);
                    }
                }
                handler.complete();

                break;
            case "pushDeepLink":
                if(context instanceof Activity){
                    // Only the "url" entry of params is used, and nothing opens when it is
                    // missing.
                    if(data.params != null && data.params.get("url") != null) {
                        BNLinking.openUrl(context, data.params.get("url").toString());
                    }
                }
                handler.complete();
                break;
            case "pop":
                // "pop" closes the current activity with the same fade and slide-down animation
                // used by live chat.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                    ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.slide_down);
                }
                handler.complete();
                break;
            case "popToRoot":
                if(context instanceof Activity){
                    // "popToRoot" opens the "Home" screen with no params instead of finishing
                    // activities.
                    BNLinking.openScreen(context, "Home", null);
                }
                handler.complete();
                break;
            case "popAndPush":
                // The new target is opened first and the current activity is finished afterwards,
                // so the user returns to the screen below it.
                if(context instanceof Activity){
                    if (data.screenName.startsWith("http") || data.screenName.startsWith("https")) {
                        if (data.screenName.contains("/myhkbn-app-revamp")) {
                            NavigationManager.goToInAppWebView(context, data.screenName);
                        } else {
                            BNLinking.openUrl(context, data.screenName);
                        }
                    } else {
                        BNLinking.openScreen(context, data.screenName, data.params);
                    }
                    ((Activity) context).finish();
                }
                handler.complete();
                break;
            case "deepLinkReady":
                if(context instanceof Activity){
                    Intent intent = ((Activity) context).getIntent();
                    // The deep link parameters come from the intent that started this activity.
                    // When they are present, the page receives
                    // {"function":"handleDeepLink","data":...}; BNBridge.isHandleDeepLink detects
                    // this request.
                    if(intent.hasExtra("extra_deeplink_params") && intent.getSerializableExtra("extra_deeplink_params") != null){
                        Map data1 = MapUtils.hashMapOf("function", "handleDeepLink");
                        data1.put("data", intent.getSerializableExtra("extra_deeplink_params"));
                        BNBridge.postMessage(webView, data1);
                    }
                }
                handler.complete();
                break;
            default:
                // An unknown function shows the unhandled alert and completes with no value.
                UnHandleAlertView.showView(context);
                handler.complete();
                break;
        }
    }
}

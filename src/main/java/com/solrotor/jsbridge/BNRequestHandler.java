/*
 * Turns a request description sent from the web page into a BNRequest, sends it through
 * BNRequestor and returns the outcome to the page as JSON text. Relative URLs are joined to the
 * fixed API base, and any host other than the API host is sent with skipAuthHeader forced on. When
 * the request asks for loading and the host is an Activity, the loading dialog is shown before
 * sending and hidden in the callback. Status 200 returns the body; any other status returns an
 * object with the code and message.
 */
package com.solrotor.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.net.Uri;

import com.google.gson.Gson;
import com.solrotor.api.networker.BNRequest;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.containers.popup.UnHandleAlertView;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.models.local.bridge.RequestJSModel;
import com.solrotor.views.LoadingDialog;

import java.util.HashMap;

import unnamed.JsonUtils;

import wendu.dsbridge.CompletionHandler;

public class BNRequestHandler {
    public static void handle(BaseWebView webView, String data, CompletionHandler<String> handler){
        final Context context = ((MutableContextWrapper) webView.getContext()).getBaseContext();
        RequestJSModel requestModel = JsonUtils.fromJson(RequestJSModel.class, data);

        final BNRequest.Builder builder = new BNRequest.Builder();
        builder.headers(requestModel.getRequest().headers);
        final String requestUrl;
        // Only the two schemes count as absolute; a path such as /v1/x becomes the API base
        // followed by /v1/x.
        if(requestModel.getRequest().url.startsWith("http://") ||
                requestModel.getRequest().url.startsWith("https://")) {
            requestUrl = requestModel.getRequest().url;
        }else{
            requestUrl = "https://api.example"+requestModel.getRequest().url;
        }
        builder.url(requestUrl);
        builder.methodName(requestModel.getRequest().methodName);
        builder.showError(requestModel.getRequest().showError);
        builder.showLoading(requestModel.getRequest().showLoading);
        builder.skipAuthHeader(requestModel.getRequest().skipAuthHeader);
        // Applied after the page's own flag, so a full URL to another domain always skips the auth
        // header whatever the page asked.
        if(!isApiHost(requestUrl)) builder.skipAuthHeader(true);

        if(requestModel.getRequest().params != null && requestModel.getRequest().params.size() > 0)
            builder.params(requestModel.getRequest().params);

        // Method names are matched exactly and case-sensitively; any other value, such as post,
        // shows the alert and completes empty without sending.
        switch (requestModel.getRequest().method) {
            case "POST": builder.method(BNRequest.REQUEST_TYPE.POST); break;
            case "PUT": builder.method(BNRequest.REQUEST_TYPE.PUT); break;
            case "GET": builder.method(BNRequest.REQUEST_TYPE.GET); break;
            case "DELETE": builder.method(BNRequest.REQUEST_TYPE.DELETE); break;
            default:
                UnHandleAlertView.showView(context);
                if (handler != null) handler.complete();
                return;
        }
        final BNRequest request = builder.build();
        if(context instanceof Activity && request.showLoading) {
            LoadingDialog.showLoading(context);
        }
        BNRequestor.sendRequest(context, request, new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse response) {
                if(context instanceof Activity && request.showLoading) {
                    LoadingDialog.hideLoading();
                }
                if (handler != null) {
                    if(response.getStatus() == 200) {
                        handler.complete(response.getJsonString());
                    }else{
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("code", response.getStatus());
                        map.put("message", response.getMessage());
                        handler.complete(new Gson().toJson(map));
                    }
                }
            }
        });
    }

    /**
     * Compares hosts case-insensitively after parsing both with Uri; a URL with no host gives null
     * and so returns false.
     */
    private static boolean isApiHost(String url) {
        String host = Uri.parse(url).getHost();
        String apiHost = Uri.parse("https://api.example").getHost();
        return host != null && host.equalsIgnoreCase(apiHost);
    }
}

/*
 * Serves WebView requests from unpacked offline packages: shouldInterceptRequest asks
 * PackageManager.getResource for a local file and, when that yields null or throws, lets
 * BaseWebviewClient handle the request.
 */
package com.solrotor.containers.webview.offline;

import android.annotation.TargetApi;
import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.solrotor.containers.webview.BaseWebviewClient;

public class OfflineClient extends BaseWebviewClient {
    public OfflineClient(Activity activity) {
        super(activity);
    }

    /**
     * This overload, taking a WebResourceRequest, exists only from API level 21.
     */
    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        WebResourceResponse response = null;
        try {
            response = PackageManager.getInstance().getResource(view.getContext(),url);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return response!=null?response:super.shouldInterceptRequest(view,request);
    }

}

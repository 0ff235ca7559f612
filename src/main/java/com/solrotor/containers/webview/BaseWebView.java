/*
 * A DWebView subclass that turns on JavaScript, file access, DOM storage and a wide viewport,
 * registers two bridge objects for page script, and reports scroll movement as deltas. Build it
 * through createWebView: setBaseContext casts the view's context to MutableContextWrapper, so the
 * view can later be moved onto another Context. Bridge clients are attached after construction
 * through the setters, which forward to the bridges created in the constructor.
 */
package com.solrotor.containers.webview;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.solrotor.jsbridge.BNBridge;
import com.solrotor.jsbridge.BNBridgeClient;
import com.solrotor.jsbridge.JSBridge;
import com.solrotor.jsbridge.JSBridgeClient;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

public class BaseWebView extends DWebView {
    /**
     * Wrapping the context lets setBaseContext repoint this view at another Context later without
     * recreating it.
     */
    public static BaseWebView createWebView(Context context){
        return new BaseWebView(new MutableContextWrapper(context));
    }

    public BaseWebView(Context context) {
        super(context);

        WebSettings settings = getSettings();
        //noinspection SetJavaScriptEnabled
        settings.setJavaScriptEnabled(true);//是否可以执行js，默认不可以
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The marker is appended directly to the platform's default user agent, so pages can
        // detect this app while still seeing the normal browser string.
        settings.setUserAgentString(settings.getUserAgentString() + "ExampleApp;Android Native AppVersion/9.6.6");
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(true);// 要保存表单数据（form data）

        //提供在 WebView 中响应 javascript 的 alert、confirm、prompt 消息和 onJsBeforeUnload
        // (javascript unload 事件)的类
        setWebChromeClient(new WebChromeClient());

        jsBridge = new JSBridge();
        // Page script reaches this bridge as the global object "ReactNativeWebView".
        addJavascriptInterface(jsBridge, "ReactNativeWebView");

        dsBridge = new BNBridge();
        // BNBridge is registered with DWebView under an empty namespace, so its methods are called
        // without a prefix.
        addJavascriptObject(dsBridge, "");
    }

    public void setBaseContext(Context context) {
        // Throws ClassCastException if the view was built with a plain Context instead of through
        // createWebView.
        MutableContextWrapper wrapper = (MutableContextWrapper) getContext();
        wrapper.setBaseContext(context);
    }

    public void setJsBridgeClient(JSBridgeClient client) {
        if (jsBridge != null) {
            jsBridge.setClient(client);
        }
    }

    public JSBridge getJsBridge() {
        return jsBridge;
    }

    public void setBNBridgeClient(BNBridgeClient client) {
        if (dsBridge != null) {
            dsBridge.setClient(client);
        }
    }

    public BNBridge getDsBridge() {
        return dsBridge;
    }

    public final JSBridge jsBridge;

    public final BNBridge dsBridge;//for asyn js api use

    public void callAsyncJS(Object[] args, OnReturnValue<String> value) {
        // Invokes the page-side handler "jsAsyncBridgeMessage" with args; the handler's result
        // arrives later through value.
        callHandler("jsAsyncBridgeMessage", args, value);
    }

    public OnScrollChangedCallback onScrollChangedCallback;

    public interface OnScrollChangedCallback {
        void onScroll(int l, int t);
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (onScrollChangedCallback != null) {
            // Passes deltas, not positions: scrolling from t=100 to t=140 with no horizontal
            // movement calls onScroll(0, 40).
            onScrollChangedCallback.onScroll(l - oldl, t - oldt);
        }
    }
}

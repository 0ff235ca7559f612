/*
 * Shows a hybrid page in a full-screen activity with no header or footer. The page is loaded from
 * the "extra_url" extra that navigate sets, into a new BaseWebView driven by a HybridClient. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy. Between those calls,
 * WEB_BRIDGE events are pushed into the page through BNBridge.postMessage, and bridge calls coming
 * from the page are answered by BNBridge.handleMessage.
 */
package com.solrotor.containers.webview.acitivty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.hkbn.myaccount.R;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.containers.webview.HybridClient;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.jsbridge.BNBridge;
import com.solrotor.jsbridge.BNBridgeClient;
import com.solrotor.models.event.MessageEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.CompletionHandler;

public class OfflineWebActivity extends BaseWebActivity {

    public static void navigate(Context ctx, String url) {
        // A null or empty URL starts nothing.
        if (TextUtils.isEmpty(url)) return;
        Intent i = new Intent(ctx, OfflineWebActivity.class);
        i.putExtra("extra_url", url);
        ((Activity) ctx).startActivity(i);
        ((Activity) ctx).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    @Override
    public final boolean isHeaderVisible() {
        return false;
    }

    @Override
    public final boolean isFooterVisible() {
        return false;
    }

    @Override
    public final BaseWebView initWebView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("extra_url");
        BaseWebView webView = BaseWebView.createWebView(this);
        // The default cache mode lets cached responses be used, unlike live chat, which bypasses
        // the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setBNBridgeClient(new BNBridgeClient() {
            @Override
            public void receiveMessage(String data, CompletionHandler<String> handler) {
                BNBridge.handleMessage(OfflineWebActivity.this.webView, data, handler);
            }
        });
        webView.setWebViewClient(new HybridClient(this));
        webView.loadUrl(url);
        return webView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister in onDestroy. onEvent receives events
        // only between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only WEB_BRIDGE events are forwarded, and they are delivered on the main thread. Their
        // data is cast to a Map of payload fields for postMessage.
        if (messageEvent.type == MessageEvent.TYPE.WEB_BRIDGE) {
            if (webView != null)
                BNBridge.postMessage(webView, (Map<String, Object>) messageEvent.data);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Intent intent = getIntent();
        String url = intent.getStringExtra("extra_url");
        // The page URL is sent to analytics on every resume, not only the first time the page is
        // shown.
        HKBNAnalytics.trackHybridPageUrl(url);
    }

}

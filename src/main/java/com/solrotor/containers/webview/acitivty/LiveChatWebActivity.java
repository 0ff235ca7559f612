/*
 * Shows live chat in a full-screen activity with no header or footer, using the web view that
 * BNLiveChatManager supplies instead of building one here. navigate passes the chat URL in the
 * "extra_url" extra. initWebView reads it back, attaches the page client and both bridge clients,
 * and logs lifecycle events to analytics. The liveChatReady flag, combined with the manager's init
 * state, decides in destroyWebView whether the web view is torn down or kept for reuse. The static
 * navigating flag blocks further launches until onDestroy clears it.
 */
package com.solrotor.containers.webview.acitivty;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hkbn.myaccount.R;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNLiveChatManager;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.jsbridge.BNBridge;
import com.solrotor.jsbridge.BNBridgeClient;
import com.solrotor.jsbridge.BNLiveChatHandler;
import com.solrotor.jsbridge.JSBridgeClient;
import com.solrotor.models.local.bridge.LiveChatJSModel;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;

import java.util.HashMap;

import unnamed.JsonUtils;
import unnamed.MapUtils;

import wendu.dsbridge.CompletionHandler;

public class LiveChatWebActivity extends BaseWebActivity {

    /**
     * Static, so every instance shares it. It is set in navigate and cleared only in onDestroy, so
     * repeated calls while the chat is opening or open start the activity once.
     */
    public static boolean navigating = false;
    /**
     * Starts true when the manager already reports the chat initialized at initWebView time, and
     * otherwise turns true on the first onPageFinished.
     */
    public boolean liveChatReady = false;

    public static void trackLiveChatEvent(String event, String url) {
        // The minimize state is read when the event is logged, so the same event name can be
        // recorded with either value.
        HashMap<String, Object> metadata = MapUtils.mapOf("url", url);
        metadata.put("isMinimize", BNLiveChatManager.isLiveChatMinimize());
        ApplicationInsightsEventTracker.trackBackgroundEvent(event, metadata);
    }

    public static void navigate(Context ctx, String url) {
        if (navigating) {
            return;
        }
        navigating = true;
        // ctx must be an Activity for the casts below to succeed, and navigating is already true
        // by this point.
        Intent i = new Intent(ctx, LiveChatWebActivity.class);
        i.putExtra("extra_url", url);
        ((Activity) ctx).startActivity(i);
        ((Activity) ctx).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    @Override
    public final boolean isFooterVisible() {
        return false;
    }

    @Override
    public final boolean isHeaderVisible() {
        return false;
    }

    @Override
    public final BaseWebView initWebView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("extra_url");
        trackLiveChatEvent("LiveChatWebActivity.getWebView", url);
        // This is read before getLiveChatWebView is called, so an already initialized chat counts
        // as ready even if no page finishes loading in this activity.
        liveChatReady = BNLiveChatManager.isLiveChatInit();
        BaseWebView webView = BNLiveChatManager.getLiveChatWebView(this, url);
        // Pages are requested from the network rather than served from the HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                trackLiveChatEvent("LiveChatWebActivity.onPageFinished", url);
                liveChatReady = true;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                String url = request.getUrl().toString();
                if (!TextUtils.isEmpty(url)) {
                    // The manager's data is cleared only when the failing request is the live chat
                    // page itself. Errors on other resources are only logged.
                    if (url.contains("https://livechat.support.example:8081/chat/web/index.html")) {
                        BNLiveChatManager.clearData();
                    }
                }
                trackLiveChatEvent("LiveChatWebActivity.onReceivedError", url);
            }

            // This legacy overload adds no handling. Only the request-based overload above clears
            // data and logs.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                return LiveChatWebActivity.this.shouldOverrideUrlLoading(view, url)
                        || super.shouldOverrideUrlLoading(view, request);
            }
        });
        webView.setJsBridgeClient(new JSBridgeClient() {
            @Override
            public void receiveMessage(String data) {
                // The raw bridge string is parsed into LiveChatJSModel, and BNLiveChatHandler acts
                // on it with this activity as context.
                LiveChatJSModel m = (LiveChatJSModel) JsonUtils.fromJson(LiveChatJSModel.class, data);
                BNLiveChatHandler.handle(LiveChatWebActivity.this, m);
            }
        });
        webView.setBNBridgeClient(new BNBridgeClient() {
            @Override
            public void receiveMessage(String data, CompletionHandler<String> handler) {
                BNBridge.handleMessage(webView, data, handler);
            }
        });
        return webView;
    }

    @Override
    public final void setupWebView() {
        super.setupWebView();

        // Opening the chat in this activity moves it out of the minimized state.
        if (BNLiveChatManager.isLiveChatMinimize())
            BNLiveChatManager.updateLiveChatMinimizeStatus(webView, false);
    }

    @Override
    public final void destroyWebView() {
        if (webView == null) {
            return;
        }
        // The web view is detached from its parent first, because a view that still has a parent
        // cannot be added to another layout when it is reused.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        // An initialized live chat keeps its web view alive so it can be reused
        if (!liveChatReady || !BNLiveChatManager.isLiveChatInit()) {
            // This teardown runs only when the chat never became ready or the manager no longer
            // reports it initialized. Blanking the page and clearing history happen before
            // destroy, and the field is nulled so that onDestroy sees no web view.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A missing web view, or one whose content height is 0 or less, is treated as a chat that
        // never rendered, and the manager's data is cleared.
        if (webView == null || webView.getContentHeight() <= 0) {
            BNLiveChatManager.clearData();
        }
        // If the chat is still initialized, the kept web view is handed to the manager as
        // minimized. Otherwise the reference is dropped and the manager is told nothing is
        // minimized.
        if (BNLiveChatManager.isLiveChatInit()) {
            BNLiveChatManager.updateLiveChatMinimizeStatus(webView, true);
        } else {
            webView = null;
            BNLiveChatManager.updateLiveChatMinimizeStatus(null, false);
        }
        // This is reset last so that navigate can open the chat again.
        navigating = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        HKBNAnalytics.trackPage("LiveChatContainer");
    }

    private boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("intent://")) {
            openIntentUrl(url);
            return true;
        } else if (url.contains(".pdf") || url.startsWith("@")) {
            BNLinking.openUrl(this, url);
            return true;
        } else if (url.startsWith("https://") || url.startsWith("http://")) {
            view.loadUrl(url);
            return true;
        }
        return false;
    }
}

/*
 * Full-screen activity that shows one hybrid web page chosen by name. navigate starts it with the
 * page name and optional deep link parameters. initWebView then resolves the page's skeleton info
 * and builds a web view whose bridge messages go to BNBridge. It loads the page and, when the
 * page's offline package is absent, starts downloading and unzipping it. While alive, the activity
 * listens on EventBus and forwards web bridge events into its web view, and each resume tracks a
 * page view.
 */
package com.solrotor.containers.hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.hkbn.myaccount.R;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.containers.webview.HybridClient;
import com.solrotor.containers.webview.acitivty.BaseWebActivity;
import com.solrotor.containers.webview.offline.HybridUtils;
import com.solrotor.containers.webview.offline.PackageManager;
import com.solrotor.containers.webview.offline.ResourceInfo;
import com.solrotor.containers.webview.offline.SkeletonInfo;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.jsbridge.BNBridge;
import com.solrotor.jsbridge.BNBridgeClient;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.CompletionHandler;

public class WebPageActivity extends BaseWebActivity {
    /**
     * Static and shared by every instance: it holds the page from the latest navigate call.
     * onResume reports the instance's own extra rather than this value.
     */
    public static String pageName = "";

    /**
     * The context must be an Activity, because it is cast to start the activity and set the
     * slide-up transition. A non-Activity context throws ClassCastException.
     */
    public static void navigate(Context context, String page, Map<String, Object> map) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("extra_page", page);
        pageName = page;
        // Deep link params are attached only when HybridUtils returns initial params. The HashMap
        // copy also carries the page name under "page", and the returned map itself is left
        // unchanged.
        Map initialParams = HybridUtils.getInitialParams(page, map);
        if (initialParams != null) {
            HashMap hashMap = new HashMap(initialParams);
            hashMap.put("page", page);
            intent.putExtra("extra_deeplink_params", hashMap);
        }
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    @Override
    public final BaseWebView initWebView() {
        String stringExtra = getIntent().getStringExtra("extra_page");
        // Without a page name or a skeleton URL, the activity backs out and returns null, so no
        // web view is created.
        if (TextUtils.isEmpty(stringExtra)) {
            ToastUtils.showShort(getString(R.string.common_error));
            onBackPressed();
            return null;
        }
        final SkeletonInfo pageSkeletonInfo = HybridUtils.getPageSkeletonInfo(stringExtra);
        if (pageSkeletonInfo == null || TextUtils.isEmpty(pageSkeletonInfo.getUrl())) {
            ToastUtils.showShort(getString(R.string.common_error));
            onBackPressed();
            return null;
        }
        String url = pageSkeletonInfo.getUrl();
        // Package presence is checked before loading, so a missing package starts its download
        // after the page has been loaded from the skeleton info.
        boolean isPackageExist = HybridUtils.isPackageExist(url);
        final BaseWebView createWebView = BaseWebView.createWebView(this);
        createWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        createWebView.setBNBridgeClient(new BNBridgeClient() {
            @Override
            public void receiveMessage(String message, CompletionHandler<String> completionHandler) {
                BNBridge.handleMessage(createWebView, message, completionHandler);
            }
        });
        createWebView.setWebViewClient(new HybridClient(this));
        HybridUtils.loadWebView(createWebView, pageSkeletonInfo);
        // The download starts only when the package was absent at the earlier check. The current
        // load is not repeated here.
        if (!isPackageExist) {
            ResourceInfo resourceByUrl = HybridUtils.getResourceByUrl(url);
            PackageManager.getInstance().startDownLoadAndUnzip(this, resourceByUrl);
        }
        return createWebView;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered here and unregistered in onDestroy, so onEvent runs only between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only web bridge events are forwarded, and only once the base class holds a web view. The
        // event data is cast to a Map.
        if (messageEvent.type == MessageEvent.TYPE.WEB_BRIDGE && this.webView != null) {
            BNBridge.postMessage(this.webView, (Map) messageEvent.data);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        HKBNAnalytics.trackPage(getIntent().getStringExtra("extra_page"));
    }
}

/*
 * Fragment form of the hybrid web page, placed in a container view and keyed by the page name in
 * its arguments. initWebView builds and loads the web view much as the activity does, then adds it
 * to the bound container. Deep links arrive as EventBus events. If the web view exists they are
 * posted to the page at once; otherwise they are parked in the static pendingDeepLink fields until
 * the page's script sends a handleDeepLink bridge message, which releases them. Because those
 * fields are static, all instances share one parked link, and a newer link replaces an older one.
 */
package com.solrotor.containers.hybrid;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hkbn.myaccount.R;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.containers.webview.HybridClient;
import com.solrotor.containers.webview.VideoChromeClient;
import com.solrotor.containers.webview.offline.HybridUtils;
import com.solrotor.containers.webview.offline.PackageManager;
import com.solrotor.containers.webview.offline.ResourceInfo;
import com.solrotor.containers.webview.offline.SkeletonInfo;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.jsbridge.BNBridge;
import com.solrotor.jsbridge.BNBridgeClient;
import com.solrotor.jsbridge.PostMessageHandler;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.utils.ToastUtils;
import com.solrotor.views.BaseLazyFragment;

import java.util.HashMap;
import java.util.Map;

import unnamed.JsonUtils;
import wendu.dsbridge.CompletionHandler;

public class WebPageFragment extends BaseLazyFragment {
    // Deep link params received before the web view was created
    public static String pendingDeepLink = "";
    // Page that pendingDeepLink was parked for
    private static String pendingDeepLinkPage = "";
    /**
     * Stays null if initWebView fails or has not run. onEvent tests it to decide between posting a
     * link and parking it.
     */
    public BaseWebView webView;
    @BindView(R.id.web_rootview)
    FrameLayout mWebViewContainer;

    public static WebPageFragment newInstance(String page) {
        WebPageFragment webPageFragment = new WebPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page", page);
        webPageFragment.setArguments(bundle);
        return webPageFragment;
    }

    @Override
    public final void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public final void initWebView() {
        // The page name comes from the arguments set in newInstance. Without arguments,
        // getArguments returns null and this line throws.
        final String pageName = getArguments().getString("page");
        final SkeletonInfo pageSkeletonInfo = HybridUtils.getPageSkeletonInfo(pageName);
        // A missing skeleton only shows a toast. webView stays null, so bridge events are dropped
        // and deep links get parked.
        if (pageSkeletonInfo == null || TextUtils.isEmpty(pageSkeletonInfo.getUrl())) {
            ToastUtils.showShort(getString(R.string.common_error));
            return;
        }
        String url = pageSkeletonInfo.getUrl();
        boolean isPackageExist = HybridUtils.isPackageExist(url);
        final BaseWebView createWebView = BaseWebView.createWebView(getActivity());
        createWebView.setBNBridgeClient(new BNBridgeClient() {
            @Override
            public void receiveMessage(String message, CompletionHandler<String> completionHandler) {
                // handleDeepLink messages from the page never reach BNBridge.handleMessage, and
                // their completion handler is not called. Their only effect is to release a parked
                // link.
                if (BNBridge.isHandleDeepLink(message)) {
                    // A parked link is delivered when it is non-empty and was recorded either for
                    // no page or for this fragment's page. Both fields are then cleared, so the
                    // link is delivered once.
                    if (!TextUtils.isEmpty(WebPageFragment.pendingDeepLink)
                            && (TextUtils.isEmpty(WebPageFragment.pendingDeepLinkPage)
                            || pageName.equals(WebPageFragment.pendingDeepLinkPage))) {
                        PostMessageHandler.handleWebDeepLink(pageName, WebPageFragment.pendingDeepLink);
                        WebPageFragment.pendingDeepLink = "";
                        WebPageFragment.pendingDeepLinkPage = "";
                        return;
                    }
                    return;
                }
                BNBridge.handleMessage(createWebView, message, completionHandler);
            }
        });
        createWebView.setWebChromeClient(new VideoChromeClient(getActivity()));
        createWebView.setWebViewClient(new HybridClient(getActivity()));
        HybridUtils.loadWebView(createWebView, pageSkeletonInfo);
        this.webView = createWebView;
        // The web view appears only once it is added to the container bound in bindViews, so
        // bindViews must have run first.
        this.mWebViewContainer.addView(createWebView);
        if (!isPackageExist) {
            ResourceInfo resourceByUrl = HybridUtils.getResourceByUrl(url);
            PackageManager.getInstance().startDownLoadAndUnzip(getContext(), resourceByUrl);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_web_page;
    }

    @Override
    public void onEvent(MessageEvent messageEvent) {
        // The base class handles the event first; this override adds the web bridge and deep link
        // cases.
        super.onEvent(messageEvent);
        if (messageEvent.type == MessageEvent.TYPE.WEB_BRIDGE) {
            if (this.webView == null) {
                return;
            }
            BNBridge.postMessage(this.webView, (Map) messageEvent.data);
        } else if (messageEvent.type == MessageEvent.TYPE.WEB_DEEPLINK) {
            Map map = (Map) messageEvent.data;
            String page = "";
            if (map != null) {
                if (map.containsKey("page")) {
                    page = map.get("page").toString();
                }
            }
            // Deep link events for other pages, or with no page, are ignored.
            if (!TextUtils.isEmpty(page) && page.equals(getArguments().getString("page"))) {
                String params = "";
                if (map != null) {
                    if (map.containsKey("params")) {
                        params = map.get("params").toString();
                    }
                }
                if (TextUtils.isEmpty(params)) {
                    return;
                }
                // Without a web view, the params are parked for this page and wait for the page's
                // handleDeepLink message.
                if (this.webView == null) {
                    pendingDeepLink = params;
                    pendingDeepLinkPage = page;
                    return;
                }
                // The params string must be JSON for an object. Example: params {"id":"7"} posts
                // {function: handleDeepLink, data: {id: "7"}} to the page.
                Map map2 = JsonUtils.fromJson(Map.class, params);
                HashMap hashMap = new HashMap();
                hashMap.put("function", "handleDeepLink");
                hashMap.put("data", map2);
                BNBridge.postMessage(this.webView, hashMap);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HKBNAnalytics.trackPage(getArguments().getString("page"));
    }
}

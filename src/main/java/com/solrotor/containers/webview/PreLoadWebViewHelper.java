/*
 * Keeps a process-wide pool of up to eight preloaded web views keyed by URL, so screens can take a
 * page that has already started loading instead of building a new one. preload queues a batch and
 * starts it from the main loop's idle time, two pages at a time, and each finished page pulls the
 * next URL from the shared LoadUrlQueue. preloadUrl, preloadEmall and getWebView load at once
 * instead. Most lookups read a snapshot, so they leave the cache's recency order alone, and load
 * errors on a matching host evict a view's entry.
 */
package com.solrotor.containers.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.solrotor.MainApplication;
import com.solrotor.helper.BNCookie;
import com.solrotor.helper.BNURL;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;
import com.solrotor.utils.CookieUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class PreLoadWebViewHelper {

    /**
     * LruCache counts entries by default, so this allows eight views and a ninth put evicts the
     * least recently used one.
     */
    private static final int CACHED_WEBVIEW_MAX_NUM = 8;
    public static final String TAG = PreLoadWebViewHelper.class.getSimpleName();

    private PreLoadWebViewHelper() {
        // Runs once, when getInstance first touches Holder, so the cache interceptor is set up
        // before any view is created.
        WebViewCacheInterceptorInst.getInstance().init(new WebViewCacheInterceptor.Builder(MainApplication.context));
    }

    /**
     * The JVM initialises INSTANCE lazily on first access and only once, without explicit locking.
     */
    private static class Holder {
        private static final PreLoadWebViewHelper INSTANCE = new PreLoadWebViewHelper();
    }

    public static PreLoadWebViewHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Not final because cleanAll swaps in an empty cache.
     */
    private LruCache<String, BaseWebView> mCachedWebViewMap = new LruCache<>(CACHED_WEBVIEW_MAX_NUM);

    /**
     * Holds URLs from preload that are waiting to load, in order; it can still list URLs whose
     * views have since been evicted.
     */
    private LoadUrlQueue mLoadUrlQueue = new LoadUrlQueue();

    public void preload(String[] urls) {
        // Must be called on a thread that has a Looper. The batch runs once, the next time that
        // queue goes idle, because queueIdle returns false and so unregisters itself.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // All views are cached and queued before any load starts. With ten URLs, for
                // example, the first two are evicted by the eight-entry limit, so loadQueueWebView
                // later finds them missing and moves on to the third.
                for (String url : urls) {
                    BaseWebView webView = createWebView(url);
                    mCachedWebViewMap.put(url, webView);
                    mLoadUrlQueue.setUrl(url);
                }
                startLoadQueueWebView();
                return false;
            }
        });
    }

    public void refreshCookies() {
        // Reapplies cookies for every cached URL. The snapshot is a copy, so the walk neither
        // reorders the cache nor sees changes made during it.
        Set<String> oldKeys = mCachedWebViewMap.snapshot().keySet();
        Iterator<String> iterator = oldKeys.iterator();
        while (iterator.hasNext()) {
            String oldKey = iterator.next();
            BNCookie.setCookies(oldKey);
        }
    }

    public void cleanAll() {
        // Views already loading keep running, and their onPageFinished still calls
        // loadNextWebView, which then finds this emptied queue.
        mLoadUrlQueue.clean();
        mCachedWebViewMap = new LruCache<>(CACHED_WEBVIEW_MAX_NUM);
    }

    /**
     * Creates and loads a new view at once, outside the queue, replacing any view already cached
     * under this URL.
     */
    public void preloadUrl(String url) {
        BaseWebView webView = createWebView(url);
        webView.loadUrl(url);
        mCachedWebViewMap.put(url, webView);
    }

    public BaseWebView getWebViewFromCache(String key) {
        if (mCachedWebViewMap != null) {
            // get marks a hit as most recently used; a miss returns null.
            return mCachedWebViewMap.get(key);
        }
        return null;
    }

    /**
     * Unlike preloadUrl, this keeps an existing view and does nothing when the URL is already a
     * key; the check uses a snapshot, so it leaves recency unchanged.
     */
    public void preloadEmall(String url) {
        Map<String, BaseWebView> snapshot = mCachedWebViewMap.snapshot();
        if (!snapshot.containsKey(url)) {
            BaseWebView webView = createWebView(url);
            webView.loadUrl(url);
            mCachedWebViewMap.put(url, webView);
        }
    }

    /**
     * Returns the cached key, in its stored form, whose decoded redirect target equals that of
     * redirectUrl. It returns an empty string when BNURL.isAioUrl rejects the input or when
     * nothing matches.
     */
    public String getAioUrlFromCache(String redirectUrl) {
        if (!BNURL.isAioUrl(redirectUrl)) {
            return "";
        }

        String filterUrl = BNURL.getRedirectUrl(redirectUrl);
        Map<String, BaseWebView> snapshot = mCachedWebViewMap.snapshot();
        Set<String> strings = snapshot.keySet();
        for (String url : strings) {
            // Cached keys are decoded before their redirect target is taken, while the incoming
            // URL is compared without decoding.
            String realUrl = BNURL.getURLDecoderString(url);
            String realKey = BNURL.getRedirectUrl(realUrl);
            if (realKey.equals(filterUrl)) {
                return url;
            }
        }
        return "";
    }

    /**
     * Substring match that returns the first cached key containing url, scanning from least to
     * most recently used, or an empty string. For example, url promo matches a key ending in
     * /promo?id=1, and an empty url matches the first key if there is one.
     */
    public String getUrlFromCache(String url) {
        Map<String, BaseWebView> snapshot = mCachedWebViewMap.snapshot();
        Set<String> strings = snapshot.keySet();

        for (String snapshotUrl : strings) {
            if (snapshotUrl.contains(url)) {
                return snapshotUrl;
            }
        }
        return "";
    }

    /**
     * Exact match only, unlike getUrlFromCache, and it returns false for a null or empty url.
     */
    public boolean isInCache(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Map<String, BaseWebView> snapshot = mCachedWebViewMap.snapshot();
        Set<String> strings = snapshot.keySet();
        for (String cacheUrl : strings) {
            if (url.equals(cacheUrl)) {
                return true;
            }
        }
        return false;
    }

    public BaseWebView getWebView(Context context, String url) {
        BaseWebView webView;
        // Both get calls count as accesses, so the entry becomes most recently used.
        if (mCachedWebViewMap.get(url) == null) {
            webView = createWebView(url);
            // Both branches pass the caller's context through setBaseContext, since every view
            // here is created with the application context.
            webView.setBaseContext(context);
            webView.loadUrl(url);
            mCachedWebViewMap.put(url, webView);
        } else {
            webView = mCachedWebViewMap.get(url);
            webView.setBaseContext(context);
        }
        return webView;
    }

    /**
     * Start loading the first two queued URLs; each finished page then loads the next one
     */
    private void startLoadQueueWebView() {
        // Two calls start two loads in parallel; with only one URL queued, the second call gets an
        // empty string and does nothing.
        loadNextWebView();
        loadNextWebView();
    }

    /**
     * Load the Url using the WebView from CachedWebViewMap
     */
    private void loadQueueWebView(String url) {
        // A missing view means the entry was evicted or removed. The URL is dropped and the next
        // one is tried, so one gap does not stop the chain.
        if (mCachedWebViewMap.get(url) == null) {
            mLoadUrlQueue.removeUrl(url);
            loadNextWebView();
        } else {
            mCachedWebViewMap.get(url).loadUrl(url);
        }
    }

    private void loadNextWebView() {
        // An empty string means the queue is used up, which ends the chain.
        String url = mLoadUrlQueue.getUrl();
        if (!TextUtils.isEmpty(url)) {
            loadQueueWebView(url);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private BaseWebView createWebView(final String url) {
        // Built with the application context rather than a caller's, because the view lives in the
        // process-wide cache.
        BaseWebView webView = BaseWebView.createWebView(MainApplication.context);

        // Cookies are set for the URL before the view can load it.
        BNCookie.setCookies(url);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {

                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.d(TAG, "webviewpreload onReceivedError: errorUrl = " + failingUrl);
                Log.d(TAG, "webviewpreload onReceivedError: errorCode = " + errorCode + " description:" + description);
                // API 23+ is handled by the WebResourceRequest overload
                if (Build.VERSION.SDK_INT >= 23) {
                    return;
                } else {
                    // Below API 23 this overload does the host check. A failure on a matching host
                    // evicts the entry for the URL this view was created for, not failingUrl.
                    if (Uri.parse(failingUrl).getHost().contains(".isp-net.example")) {
                        removeUrlFromCache(url);
                    }
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d(TAG, "webviewpreload onReceivedError: errorUrl = " + request.getUrl());
                Log.d(TAG, "webviewpreload onReceivedError: errorCode = " + error.getErrorCode() + " description:" + error.getDescription());

                // The request can be for any resource of the page, but the key evicted is still
                // the URL captured at creation.
                if (request.getUrl().getHost().contains(".isp-net.example")) {
                    removeUrlFromCache(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Resets scrolling so a reused view starts at the top.
                view.scrollTo(0,0);
                Log.d(TAG, "webviewpreload onPageFinished:  url=" + url);

                // Here url is the finished page and hides the creation URL. Any finished page
                // whose URL lacks redirecturl, in any letter case, pulls one more queued URL,
                // including views loaded outside the queue.
                if (!url.toLowerCase().contains("redirecturl")) {
                    loadNextWebView();
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                Log.d(TAG, "webviewpreload onPageStart: url=" + url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Each navigation is reported along with the cookies held for its URL, then the
                // default decision is returned, so tracking does not change how loading proceeds.
                String cookie = CookieUtils.getCookies(request.getUrl().toString());
                ApplicationInsightsEventTracker.trackWebviewEvent(request.getUrl().toString(), cookie, true);

                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Same tracking for the older string-based callback.
                String cookie = CookieUtils.getCookies(url);
                ApplicationInsightsEventTracker.trackWebviewEvent(url, cookie, true);

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        return webView;
    }

    /**
     * First-in, first-out list of pending URLs that allows duplicates.
     */
    private class LoadUrlQueue {

        private final LinkedList<String> list = new LinkedList<>();

        /**
         * Pops the head, and returns an empty string rather than null when the list is empty.
         */
        private String getUrl() {
            String url = "";
            if (!list.isEmpty()) {
                url = list.getFirst();
                list.removeFirst();
            }
            return url;
        }

        private void setUrl(String url) {
            list.add(url);
        }

        private void clean() {
            list.clear();
        }

        /**
         * Removes only the first matching entry.
         */
        private void removeUrl(String key) {
            list.remove(key);
        }
    }


    public void removeUrlFromCache(String url) {
        // Does nothing when url is not cached; otherwise the view is only taken out of the cache.
        if (mCachedWebViewMap.get(url) != null) {
            mCachedWebViewMap.remove(url);
        }
    }
}

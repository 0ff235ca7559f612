/*
 * Opens a web page in an activity whose web view is either taken from the preload helper or built
 * and loaded before the activity starts. Without preload, navigate creates the view on the UI
 * thread and shows a loading dialog while the page loads. It starts the activity only when the
 * first page finishes, and the view waits in the static mWebView until initWebView takes it and
 * clears the field. On both paths initWebView attaches a JS bridge that acts on login, logout and
 * close messages from the page. On the non-preload path, a new client routes intent links, PDF
 * links and "@" links elsewhere, and loads http(s) links in the same view.
 */
package com.solrotor.containers.webview.acitivty;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solrotor.MainApplication;
import com.hkbn.myaccount.R;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.containers.webview.PreLoadWebViewHelper;
import com.solrotor.helper.BNCookie;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNLogin;
import com.solrotor.jsbridge.JSBridgeClient;
import com.solrotor.models.response.AIOModel;
import com.solrotor.utils.NetworkUtils;
import com.solrotor.utils.ToastUtils;
import com.solrotor.views.LoadingDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;


public class NativeWebActivity extends BaseWebActivity {

    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_SUPPORT_PRELOAD = "extra_support_preload";

    // Web view loaded ahead of time by navigate() and taken over in initWebView()
    public static BaseWebView mWebView;

    public static void navigate(Context from, String url, boolean supportPreload) {
        // With no network, only a toast is shown and nothing is started, whichever mode is
        // requested.
        if (!NetworkUtils.isNetworkOk(from)) {
            ToastUtils.showShort(from.getString(R.string.common_error));
            return;
        }
        if (supportPreload) {
            Intent i = new Intent(from, NativeWebActivity.class);
            i.putExtra(EXTRA_URL, url);
            i.putExtra(EXTRA_SUPPORT_PRELOAD, true);
            ((Activity)from).startActivity(i);
            ((Activity)from).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
        } else {
            ((Activity)from).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Built with the application context because the hosting activity does not
                    // exist yet; initWebView later passes the activity to setBaseContext.
                    BaseWebView webView = BaseWebView.createWebView(MainApplication.context);
                    BNCookie.setCookies(url);
                    webView.setWebViewClient(new WebViewClient() {
                        // onPageFinished can fire again for later loads in the same view. This
                        // flag lets only the first one start the activity, while the dialog is
                        // still hidden every time.
                        private boolean mStarted;

                        @Override
                        public void onPageFinished(WebView view, String finishedUrl) {
                            super.onPageFinished(view, finishedUrl);
                            LoadingDialog.hideLoading();
                            if (mStarted) {
                                return;
                            }
                            mStarted = true;
                            Intent i = new Intent(from, NativeWebActivity.class);
                            i.putExtra(EXTRA_URL, url);
                            ((Activity)from).startActivity(i);
                            ((Activity)from).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                            // Every page start shows the dialog on navigate's caller, and the
                            // matching onPageFinished hides it.
                            LoadingDialog.showLoading(from);
                        }
                    });
                    webView.loadUrl(url);
                    // Stored right after loading begins. initWebView reads it only after
                    // onPageFinished has started the activity, so the field is set by then.
                    mWebView = webView;
                }
            });
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        findViewById(R.id.web_reload_btn).setVisibility(View.GONE);
    }

    @Override
    public BaseWebView initWebView() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        JSBridgeClient bridgeClient = new JSBridgeClient() {

            @Override
            public void receiveMessage(String params) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                AIOModel aioModel = gson.fromJson(params, AIOModel.class);
                // The page sends JSON that is parsed into AIOModel, and its nativeFunction selects
                // login, logout or "pop" (which finishes this activity). Any other value does
                // nothing.
                if (aioModel.getNativeFunction().equals("myHKBNLogin")) {
                    BNLogin.signInFromAIO(aioModel);
                } else if (aioModel.getNativeFunction().equals("myHKBNLogout")) {
                    BNLogin.signOut(NativeWebActivity.this,true);
                } else if (aioModel.getNativeFunction().equals("pop") && NativeWebActivity.this instanceof Activity) {
                    ((Activity)NativeWebActivity.this).finish();
                }
            }
        };
        boolean supportPreload = getIntent().getBooleanExtra(EXTRA_SUPPORT_PRELOAD, false);
        BaseWebView webView;
        if (supportPreload) {
            webView = PreLoadWebViewHelper.getInstance().getWebView(this, url);
            webView.setJsBridgeClient(bridgeClient);
        } else {
            // Takes over the view that navigate loaded and clears the static field, so each
            // preloaded view is handed to one activity only.
            webView = mWebView;
            mWebView = null;
            webView.setBaseContext(this);
            webView.setJsBridgeClient(bridgeClient);
            // Replaces the client set in navigate, so the loading-dialog and start-activity
            // callbacks stop once this activity owns the view.
            webView.setWebViewClient(new WebViewClient() {

                // The request-based overload serves API 21 and up, and the string overload serves
                // older versions. Both defer to handleOverrideUrl.
                @TargetApi(21)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    if (handleOverrideUrl(view, request.getUrl().toString())) {
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (handleOverrideUrl(view, url)) {
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }
        return webView;
    }

    public boolean handleOverrideUrl(WebView view, String url) {
        if (url.startsWith("intent://")) {
            openIntentUrl(url);
            return true;
        }
        if (url.contains(".pdf") || url.startsWith("@")) {
            BNLinking.openUrl(this, url);
            return true;
        } else if (url.startsWith("https://") || url.startsWith("http://")) {
            view.loadUrl(url);
            return true;
        }
        return false;
    }
}

/*
 * Hosts a web page for resetting the fiber terminal in a WebView and lets that page drive the
 * native screen. init shows a loading state and builds the WebView with three parts: a JS bridge,
 * a WebViewClient that logs each navigation with its cookies, and a WebChromeClient that turns
 * alert() into a native dialog. It then loads the page and adds the view to the container.
 * Messages from the page are parsed from JSON on the UI thread and routed by dispatchMessage,
 * which can close the screen, open another screen or hide the loading state. onDestroy detaches
 * and destroys the WebView and clears the field.
 */
package com.solrotor.containers.selfnetworkchecking;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hkbn.myaccount.R;
import com.solrotor.containers.base.BaseActivity;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.helper.BNCookie;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.jsbridge.JSBridgeClient;
import com.solrotor.models.local.bridge.ResetFiberJSModel;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;

import java.util.HashMap;
import java.util.Map;

public class ResetFiberActivity extends BaseActivity {
    public static final int DEFAULT_ERROR_CODE = 0;
    /**
     * Created in init and set to null in onDestroy; the null check in onDestroy means teardown
     * does nothing if the WebView is already gone.
     */
    public BaseWebView webView;
    @BindView(R.id.self_networkchecking_webviewcontainer)
    FrameLayout mWebViewContainer;

    @Override
    public int setViewResourceID() {
        return R.layout.activity_reset_fiber;
    }

    /**
     * Starts this screen from an Activity; the context is cast to Activity for the slide-up
     * transition, so a non-Activity context throws ClassCastException after the start call.
     */
    public static void navigate(Context context) {
        Intent intent = new Intent(context, ResetFiberActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    @Override
    public void init() {
        // The loading state stays up until the page sends closeLoading or a load error reaches
        // onReceivedError; both paths call stopLoading.
        showLoading();

        webView = BaseWebView.createWebView(this);
        webView.setJsBridgeClient(new JSBridgeClient() {
            @Override
            public void receiveMessage(final String s) {
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Malformed JSON, a null function id (a switch on a null String throws) or
                        // a null data map for goToMessageCenter throws here and is only printed,
                        // so the screen stays as it was.
                        try {
                                Gson gson = new GsonBuilder().serializeNulls().create();
                             ResetFiberJSModel model = (gson.fromJson(s, ResetFiberJSModel.class));
                            dispatchMessage(ResetFiberActivity.this, model.getFunctionId(), model.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                runOnUiThread(myRunnable);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A failed load may mean closeLoading never arrives, so the loading state is also
                // hidden here.
                stopLoading();
            }


            // Both overloads log the target URL with its cookies, then defer to super, which
            // returns false, so the WebView loads the link itself. Newer platform versions call
            // the request form and older ones the string form.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String value = request.getUrl().toString();
                String cookies = BNCookie.getCookies(value);
                ApplicationInsightsEventTracker.trackWebviewEvent(value, cookies, true);
                return super.shouldOverrideUrlLoading(view, request);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String cookies = BNCookie.getCookies(url);
                ApplicationInsightsEventTracker.trackWebviewEvent(url, cookies, true);

                return super.shouldOverrideUrlLoading(view, url);
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Showing a dialog on a destroyed activity fails, so the alert is skipped then;
                // any error from show() is printed and ignored.
                if (!isDestroyed()) {
                    try {
                        new AlertDialog.Builder(ResetFiberActivity.this)
                                .setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                .create()
                                .show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Cancelling right away and returning true tells the WebView the alert is handled,
                // so the page's alert() returns without waiting for the OK button.
                result.cancel();

                return true;

            }
        });

        String url = "https://account-web.example/portal/other/reset-optical-network-terminal?from=app";
        // Runs before loadUrl, so whatever cookies it prepares for this URL are in place for the
        // first request.
        BNCookie.setCookies(url);
        webView.loadUrl(url);
        // The WebView is created in code rather than inflated, so it is added to the bound
        // container here.
        mWebViewContainer.addView(webView);


    }

    @OnClick(R.id.back_btn)
    public void onBackButton() {
        onBackPressed();

    }

    @Override
    public final void onDestroy() {
        // Teardown order: stop loading, detach from the container, then drop both clients so no
        // callback reaches the finishing activity. Destroy comes after that, and the field is
        // cleared last so later code sees no WebView.
        if (webView != null) {
            while (webView.canGoBack()) {
                webView.goBack();
            }
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            if (parent != null)
                ((ViewGroup) parent).removeView(webView);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);

            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        HKBNAnalytics.trackPage("ResetFiber");
    }

    // Handles a message sent from the web page through the JS bridge
    public static void dispatchMessage(ResetFiberActivity mActivity, String functionId, Map data) {

        // Unknown function ids match no case and are ignored. For goToMessageCenter, data
        // {"msgId": "M1"} opens MessagePreview with msgTemplateId "M1"; without msgId the params
        // map stays empty.
        switch (functionId) {
            case "exitTest": {
                mActivity.onBackPressed();
                break;
            }
            case "goToMessageCenter": {
                HashMap<String, Object> params = new HashMap<>();
                Object msgId = data.get("msgId");
                if (msgId != null)
                    params.put("msgTemplateId", msgId.toString());
                BNLinking.openScreen(mActivity.activity, "MessagePreview", params);
                break;

            }
            case "goToMyInfoPage": {
                BNLinking.openScreen(mActivity.activity, "Landing", null);
                break;
            }
            case "closeLoading": {
                mActivity.stopLoading();
                break;
            }
        }

    }


}

/*
 * Renders an HTML string, passed by navigate in the "extra_data" extra, in a zoomable web view,
 * and sends every tapped link out of the page. Both shouldOverrideUrlLoading overloads delegate to
 * handleOverrideUrl. Because that method returns true in every branch, the web view itself never
 * navigates away from the supplied HTML: links open through BNLinking or an ACTION_VIEW intent
 * instead.
 */
package com.solrotor.containers.webview.acitivty;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hkbn.myaccount.R;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.HKBNAnalytics;

public class TNCWebActivity extends BaseWebActivity {

    public static void navigate(Context ctx, String data) {
        Intent intent = new Intent(ctx, TNCWebActivity.class);
        intent.putExtra("extra_data", data);
        ((Activity) ctx).startActivity(intent);
        ((Activity) ctx).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    @Override
    public final BaseWebView initWebView() {
        Intent intent = getIntent();
        String data = intent.getStringExtra("extra_data");
        BaseWebView webView = BaseWebView.createWebView(this);
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden. The wide viewport
        // lets the page's own viewport width apply.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        // Both the request-based and the string-based overload are overridden, so either WebView
        // callback path reaches the same handler.
        webView.setWebViewClient(new WebViewClient() {

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (TNCWebActivity.this.handleOverrideUrl(view, url)) return true;
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TNCWebActivity.this.handleOverrideUrl(view, url)) return true;
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // The HTML comes straight from the extra, with no base URL, so nothing is fetched to build
        // the document itself.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        return webView;
    }

    public boolean handleOverrideUrl(WebView view, String url) {
        // The first two branches both go to BNLinking.openUrl. The ".pdf" check comes first, so an
        // http link containing ".pdf" is matched by it.
        if (url.contains(".pdf") || url.startsWith("@")) {
            BNLinking.openUrl(this, url);
            return true;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            BNLinking.openUrl(this, url);
            return true;
        } else {
            // Any other scheme, such as mailto: or tel:, is handed to the system as an ACTION_VIEW
            // intent in a new task. The method still returns true when no app can handle it, so
            // the web view never tries to load the URL.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app can open this link; ignore it.
            }
            return true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume records the "HomeWebView" page name with analytics.
        HKBNAnalytics.trackPage("HomeWebView");
    }
}

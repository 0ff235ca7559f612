/*
 * Opens a web page in an activity that slides up, and builds its web view in one of two ways: it
 * takes a view from the shared preload helper, or it sets cookies for the URL and loads it into a
 * fresh view from the base class.
 */
package com.solrotor.containers.webview.acitivty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hkbn.myaccount.R;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.containers.webview.PreLoadWebViewHelper;
import com.solrotor.helper.BNCookie;

public class AIOWebActivity extends BaseWebActivity {

    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_SUPPORT_PRELOAD = "extra_support_preload";

    public static void navigate(Context from, String url, Boolean supportPreload) {
        Intent i = new Intent(from, AIOWebActivity.class);
        i.putExtra(EXTRA_URL, url);
        i.putExtra(EXTRA_SUPPORT_PRELOAD, supportPreload);
        ((Activity)from).startActivity(i);
        ((Activity)from).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    @Override
    public BaseWebView initWebView() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing extra reads as false, so callers that never pass the flag take the fresh-view
        // path.
        boolean supportPreload = getIntent().getBooleanExtra(EXTRA_SUPPORT_PRELOAD, false);
        BaseWebView webView;
        if (supportPreload) {
            webView = PreLoadWebViewHelper.getInstance().getWebView(this, url);
        } else {
            // Cookies for the URL are set before loadUrl starts the request.
            BNCookie.setCookies(url);
            webView = super.initWebView();
            webView.loadUrl(url);
        }
        return webView;
    }
}

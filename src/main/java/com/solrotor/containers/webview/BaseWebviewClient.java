/*
 * Decides, for each navigation, whether the WebView loads the URL itself or the URL is sent to a
 * native screen, the external browser or a PDF viewer. Both shouldOverrideUrlLoading overloads
 * pass the URL string to handleOverrideUrl; true means the URL was handled here, and false lets
 * the WebView load it. The rules are checked in order and the first match wins, so a universal
 * link containing ".pdf" goes to the PDF viewer. Most handled routes are tracked with the URL's
 * cookies.
 */
package com.solrotor.containers.webview;

import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrotor.helper.BNCookie;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNURL;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;
import com.solrotor.rnmodules.navigator.NavigationManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.MapUtils;

public class BaseWebviewClient extends WebViewClient {

    public final Activity activity;

    public BaseWebviewClient(Activity activity) {
        this.activity = activity;
    }

    public boolean handleOverrideUrl(WebView view, String url) {
        // Returning false without a host or view lets the WebView load the URL normally.
        if (activity == null || view == null) return false;

        // URLs starting with "@" are treated as in-app links and passed to BNLinking.
        if (url.startsWith("@")) {
            BNLinking.openUrl(activity, url);
            ApplicationInsightsEventTracker.trackLinkingEvent("BNLinking", url);
            return true;
        } else if (url.contains(".pdf") || url.contains(".PDF")) {
            handlePdfUrl(view, url, true);
            return true;
        } else if (url.startsWith("https://www.isp.example/portal-login/account/edit")) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("isFromAIO", true);
            BNLinking.openScreen(activity, "Account", params);
            ApplicationInsightsEventTracker.trackWebviewEvent(url, BNCookie.getCookies(url), true);
            return true;
        } else if (BNURL.isWhatsAppUrl(url)) {
            BNLinking.openBrowser(activity, url);
            ApplicationInsightsEventTracker.trackWebviewEvent(url, BNCookie.getCookies(url), true);
            return true;
        } else if (BNURL.isUniversalUrl(url)) {
            Map<String, Object> params = BNURL.getParamsMap(url);
            // A universal URL is consumed even with no parameters, so the WebView never loads it;
            // "page" takes precedence over "url".
            if (params != null && !params.isEmpty()) {
                if (params.containsKey("page")) {
                    BNLinking.openScreen(activity, params.get("page").toString(), params);
                } else if (params.containsKey("url")) {
                    // The url parameter arrives encoded and is decoded before it is opened.
                    BNLinking.openUrl(activity, BNURL.getURLDecoderString(params.get("url").toString()));
                }
            }
            return true;
        }

        // HTTP will open url in webview
        if (url.startsWith("http://") || url.startsWith("https://")) {
            ApplicationInsightsEventTracker.trackWebviewEvent(url, BNCookie.getCookies(url), true);
            return false;
        } else if (url.startsWith("fb://")) {
            return true;
        } else {
            // not a http or https, try open with Linking
            BNLinking.openBrowser(activity, url);
            ApplicationInsightsEventTracker.trackLinkingEvent("Linking", url);
            return true;
        }
    }

    public void handlePdfUrl(WebView view, String url, boolean canFinish) {
        HashMap<String, Object> params = MapUtils.mapOf("url", url);
        params.put("isShare", true);
        NavigationManager.navigate(activity, "PdfView", params);
        ApplicationInsightsEventTracker.trackWebviewEvent(url, BNCookie.getCookies(url), true);
        // Closes the host activity only when the page has rendered nothing (content height 0 or
        // less); a page that already shows content stays open beneath the PDF viewer.
        if (canFinish && view.getContentHeight() <= 0) {
            activity.finish();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This String overload is the one older API levels call; both overloads share the same
        // rules.
        if (handleOverrideUrl(view, url)) return true;

        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The WebResourceRequest overload, called on API 24 and later, reduces the request to its
        // URL string for the same rules.
        if (handleOverrideUrl(view, request.getUrl().toString())) return true;

        return super.shouldOverrideUrlLoading(view, request);
    }
}

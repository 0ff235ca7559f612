/*
 * Watches page loads in the payment WebView. It sends certain URLs out of the WebView and turns
 * the return URLs into calls to finishPayment. It also drives the spinner from page start and
 * finish and logs load errors.
 */
package com.solrotor.containers.paymentasia;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrotor.helper.BNLinking;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;
import com.solrotor.rnmodules.storemanager.StoreManager;

import java.util.HashMap;

class PaymentAsiaWebViewClient extends WebViewClient {

    private final PaymentAsiaActivity activity;

    PaymentAsiaWebViewClient(PaymentAsiaActivity context) {
        this.activity = context;
    }

    /**
     * Returning true stops the WebView from loading the URL; only unmatched URLs fall through to
     * the default handling. Checks run in order, so a URL is handled by its first matching prefix.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();

        // Custom-scheme links and app store links are handed to BNLinking.openBrowser instead of
        // loading here.
        if (url.startsWith("octopus://")) {
            BNLinking.openBrowser(activity, url);
            return true;

        } else if (url.startsWith("https://play.google.com") || url.startsWith("https://itunes.apple.com")) {
            BNLinking.openBrowser(activity, url);
            return true;

        } else if (url.startsWith("https://www.broadband.example/app-login/loading?appfail") || url.startsWith("https://www.broadband.example/app-login/loading?appfail")) {
            // The form uses the same URL for fail and cancel, so both end here with a failed
            // result.
            PaymentAsiaActivity.finishPayment(activity, false);
            return true;

        } else if (url.startsWith("https://www.broadband.example/app-login/loading?appsuccess")) {
            // On success the stored outstanding balance update is started before the delayed
            // navigation.
            StoreManager.getInstance().updateOutStandingBalance();
            PaymentAsiaActivity.finishPayment(activity, true);
            return true;
        }

        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Each page start shows the spinner and each finish hides it, so it stays on for the whole
        // of a page load.
        activity.setLoading(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.setLoading(false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        // This overload exists from API 23. Each error is logged with its code, description and
        // URL, and the page is left as it is.
        int code = error.getErrorCode();
        String description = error.getDescription().toString();
        String url = request.getUrl().toString();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("code", String.valueOf(code));
        hashMap.put("description", description);
        hashMap.put("url", url);
        ApplicationInsightsEventTracker.trackPaymentEvent("PaymentAsiaVC.onError", hashMap);
    }
}

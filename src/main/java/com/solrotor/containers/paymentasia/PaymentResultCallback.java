/*
 * Turns the payment form response into a page in the activity's WebView. It stops the spinner and
 * re-serializes the response data with Gson into the typed result model. It fills the placeholders
 * of an HTML template from the app assets, then configures the WebView, attaches the two clients
 * and loads the page. A negative code or null data leaves the WebView empty, with the spinner off
 * and no message.
 */
package com.solrotor.containers.paymentasia;

import android.text.TextUtils;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.models.response.AsiaPayResult;
import com.solrotor.utils.AppUtils;

import unnamed.JsonUtils;

@SuppressWarnings("ConstantConditions")
class PaymentResultCallback implements BNRequestor.IRequestListener {

    private final PaymentAsiaActivity activity;

    PaymentResultCallback(PaymentAsiaActivity self) {
        this.activity = self;
    }

    @Override
    public void onCallBack(BNResponse bnResponse) {
        PaymentAsiaActivity self = activity;

        // The spinner is turned off first, so it also stops on error; the WebView client turns it
        // on again once the form page starts loading.
        self.setLoading(false);
        if (bnResponse.getCode() >= 0 && bnResponse.getData() != null) {
            // The round trip through Gson JSON turns whatever object getData holds into the typed
            // result class.
            AsiaPayResult result = (AsiaPayResult) JsonUtils.fromJson(AsiaPayResult.class, new Gson().toJson(bnResponse.getData()));

            // Fill the payment form template with the order data
            String asiapayHtml = AppUtils.getFileFromAsset(this.activity, "asiapay-form.html");

            // String.replace swaps every occurrence. Each value is HTML-escaped first, e.g. "A&B"
            // becomes "A&amp;B", so values cannot break the form markup.
            asiapayHtml = asiapayHtml.replace("{payUrl}", TextUtils.htmlEncode(result.getPayUrl()));
            asiapayHtml = asiapayHtml.replace("{merchantId}", TextUtils.htmlEncode(result.getMerchantId()));
            asiapayHtml = asiapayHtml.replace("{amount}", TextUtils.htmlEncode(result.getAmount()));
            asiapayHtml = asiapayHtml.replace("{orderRef}", TextUtils.htmlEncode(result.getOrderRef()));
            asiapayHtml = asiapayHtml.replace("{currCode}", TextUtils.htmlEncode(result.getCurrCode()));
            asiapayHtml = asiapayHtml.replace("{lang}", TextUtils.htmlEncode(result.getLang()));
            asiapayHtml = asiapayHtml.replace("{payType}", TextUtils.htmlEncode(result.getPayType()));
            asiapayHtml = asiapayHtml.replace("{mpsMode}", TextUtils.htmlEncode(result.getMpsMode()));
            // The three return URLs go in unescaped and must equal the prefixes checked by the
            // WebView client, or the end of the payment is not caught.
            asiapayHtml = asiapayHtml.replace("{successUrl}", "https://www.broadband.example/app-login/loading?appsuccess");
            asiapayHtml = asiapayHtml.replace("{failUrl}", "https://www.broadband.example/app-login/loading?appfail");
            asiapayHtml = asiapayHtml.replace("{cancelUrl}", "https://www.broadband.example/app-login/loading?appfail");
            asiapayHtml = asiapayHtml.replace("{payMethod}", TextUtils.htmlEncode(result.getPayMethod()));
            asiapayHtml = asiapayHtml.replace("{remark}", TextUtils.htmlEncode(result.getRemark()));
            asiapayHtml = asiapayHtml.replace("{redirect}", TextUtils.htmlEncode(result.getRedirect()));
            asiapayHtml = asiapayHtml.replace("{secureHash}", TextUtils.htmlEncode(result.getSecureHash()));

            // Without the bound WebView, nothing is loaded and the built HTML is dropped.
            if (this.activity.mWebview != null) {
                WebSettings settings = this.activity.mWebview.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setAllowFileAccess(true);
                settings.setDomStorageEnabled(true);
                settings.setGeolocationEnabled(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                // LOAD_NO_CACHE makes the WebView fetch every resource from the network instead of
                // a cache.
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

                // Custom user agent
                final String APP_USER_AGENT = " MyBroadbandApp;Android AppVersion/9.6.6";
                // The suffix's leading space keeps the app marker apart from the platform default
                // user agent it is appended to.
                final String webView_userAgent = WebSettings.getDefaultUserAgent(this.activity.activity) + APP_USER_AGENT;
                settings.setUserAgentString(webView_userAgent);

                settings.setAllowFileAccessFromFileURLs(true);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                // A wide viewport with overview mode zooms a page wider than the screen out to
                // fit, and user zoom is turned off below.
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setBuiltInZoomControls(false);
                settings.setSupportZoom(false);
                settings.setDomStorageEnabled(true);
                settings.setSaveFormData(true);

                // Both clients are set before loading, so the first page start, the return URLs
                // and the alerts are all handled.
                this.activity.mWebview.setWebViewClient(new PaymentAsiaWebViewClient(this.activity));

                this.activity.mWebview.setWebChromeClient(new PaymentAsiaChromeClient(this.activity));

                // With a null base URL the page loads as about:blank, so the template has no
                // server origin for relative URLs.
                this.activity.mWebview.loadDataWithBaseURL(null, asiapayHtml, "text/html", "utf-8", null);
            }
        }
    }
}

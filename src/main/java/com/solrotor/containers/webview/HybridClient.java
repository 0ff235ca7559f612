/*
 * Adds Facebook and YouTube rules that run before the inherited URL rules. Facebook links open in
 * the external browser, and YouTube links open in a HomeWebActivity. Once the page loads a
 * Facebook embedded-post plugin resource, onLoadResource sets facebookPluginLoaded, and from then
 * on every navigation goes to the browser. This class never resets the flag.
 */
package com.solrotor.containers.webview;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.webkit.WebView;

import com.solrotor.containers.webview.acitivty.HomeWebActivity;
import com.solrotor.containers.webview.offline.OfflineClient;
import com.solrotor.helper.BNCookie;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNURL;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;

public class HybridClient extends OfflineClient {

    public HybridClient(Activity activity) {
        super(activity);
    }

    public boolean facebookPluginLoaded = false;

    @Override
    public boolean handleOverrideUrl(WebView view, String url) {
        // Requires the view's context to be a MutableContextWrapper, as BaseWebView.createWebView
        // provides, and unwraps it so launches use the current base context.
        Context ctx = ((MutableContextWrapper) view.getContext()).getBaseContext();

        // once an embedded facebook post is loaded, every navigation goes to the browser
        if (facebookPluginLoaded) {
            BNLinking.openBrowser(ctx, url);
            return true;
        }

        if (BNURL.isFacebookUrl(url)) {
            BNLinking.openBrowser(ctx, url);
            ApplicationInsightsEventTracker.trackWebviewEvent(url, BNCookie.getCookies(url), true);
            return true;
        } else if (BNURL.isYoutubeUrl(url)) {
            // The empty third argument is passed through unchanged to HomeWebActivity.
            HomeWebActivity.navigateWithUrl(ctx, url, "");
            return true;
        }

        return super.handleOverrideUrl(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);

        // This is an exact prefix match on the embedded-post plugin endpoint; other Facebook
        // resources leave the flag unchanged.
        if (url.startsWith("https://www.facebook.com/plugins/post.php?href=")) facebookPluginLoaded = true;
    }
}

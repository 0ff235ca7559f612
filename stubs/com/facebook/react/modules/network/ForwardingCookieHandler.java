// Stand-in for React Native's ForwardingCookieHandler: a java.net.CookieHandler that keeps cookies in
// android.webkit.CookieManager.
package com.facebook.react.modules.network;

import android.webkit.CookieManager;

import com.facebook.react.bridge.ReactContext;

import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The context argument is ignored here, and CookieManager is called with no guard, whereas React
 * Native's handler answers with no cookies when WebView is unavailable.
 */
public class ForwardingCookieHandler extends CookieHandler {

    public ForwardingCookieHandler(ReactContext context) {
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> headers) {
        String cookies = CookieManager.getInstance().getCookie(uri.toString());
        return cookies == null || cookies.isEmpty() ? Collections.emptyMap()
                : Collections.singletonMap("Cookie", Collections.singletonList(cookies));
    }

    @Override
    public void put(URI uri, Map<String, List<String>> headers) {
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey()) || "Set-Cookie2".equalsIgnoreCase(header.getKey())) {
                for (String cookie : header.getValue()) {
                    CookieManager.getInstance().setCookie(uri.toString(), cookie);
                }
            }
        }
        CookieManager.getInstance().flush();
    }
}

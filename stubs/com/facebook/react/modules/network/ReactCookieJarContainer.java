// Stand-in for React Native's ReactCookieJarContainer: the network client's cookie jar, which keeps cookies in
// android.webkit.CookieManager, shared with the web views (as the host's network module arranges).
package com.facebook.react.modules.network;

import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class ReactCookieJarContainer implements CookieJar {

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            CookieManager.getInstance().setCookie(url.toString(), cookie.toString());
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        String header = CookieManager.getInstance().getCookie(url.toString());
        if (header != null) {
            for (String pair : header.split(";")) {
                Cookie cookie = Cookie.parse(url, pair.trim());
                if (cookie != null) cookies.add(cookie);
            }
        }
        return cookies;
    }
}

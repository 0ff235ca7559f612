/*
 * Reads, sets, clears and selectively expires WebView cookies through the process-wide
 * CookieManager. Writes are followed by flush so the changes reach persistent storage.
 */
package com.solrotor.utils;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.solrotor.MainApplication;
import com.solrotor.helper.BNURL;

public class CookieUtils {

    /**
     * Turns a null or empty cookie header into an empty string, so callers never receive null.
     */
    public static String getCookies(String url){
        CookieManager cookieManager = CookieManager.getInstance();
        String mCookie = cookieManager.getCookie(url);
        if(TextUtils.isEmpty(mCookie))return "";
        return mCookie;
    }

    public static void removeAllCookie(){
        CookieSyncManager.createInstance(MainApplication.context);//创建实例
        CookieManager.getInstance().removeAllCookie();//移除
        CookieManager.getInstance().removeSessionCookie();//移除session cookie
        CookieManager.getInstance().flush();//刷新
    }

    /**
     * 删除指定链接的指定Cookie
     * @param url
     */
    public static void removeCookiesByUrl(final String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager == null) return;
        String domain = BNURL.getDomain(url);
        if(TextUtils.isEmpty(domain)) return;
        String mCookie = cookieManager.getCookie(url);
        if (mCookie != null){
            // Splitting "a=1; b=2" gives "a=1" and " b=2", so every key after the first keeps a
            // leading space; contains still matches it where equals would not.
            String[] cookies = mCookie.split(";");//分号分隔出其中的键值对
            int len = cookies.length;
            for (int index = 0; index < len; index ++){
                String[] datas = cookies[index].split("=");
                String key = datas[0];
                // A key containing any of these fragments is rewritten with an empty value,
                // max-age=0 and a past expiry, which makes the WebView drop it. All other cookies
                // stay in place.
                if (key.contains("HNAT")||key.contains("HNRT") ||key.contains("HNET") ||key.contains("HNRO")||key.contains("Locale")||key.contains("HNCL"))
                    cookieManager.setCookie(url,key+"="+";domain="+domain+"; path=/; Expires=Wed, 31 Dec 2015 23:59:59 GMT; max-age=0; Secure; http");
            }
            CookieManager.getInstance().flush();
        }
    }

    /**
     * Returns false without touching cookies for an empty URL or no values. Otherwise it sets each
     * value and reports whether any cookie is now readable for the URL, which can include cookies
     * set earlier.
     */
    public static boolean setCookies(String url, String[] cookieValues){
        if(TextUtils.isEmpty(url))return false;
        if(cookieValues== null || cookieValues.length == 0)return false;

        CookieManager cookieManager = CookieManager.getInstance();
        for(String c : cookieValues)
            cookieManager.setCookie(url,c);
        String mCookie = cookieManager.getCookie(url);
        CookieManager.getInstance().flush();
        return !TextUtils.isEmpty(mCookie);
    }

    /**
     * Replaces every stored cookie, not only those for url, with the given values. cookieValues
     * must be non-null.
     */
    public static void syncCookies(String url, String[] cookieValues){
        CookieManager cookieManager = CookieManager.getInstance();
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().removeSessionCookie();
        cookieManager.setAcceptCookie(true); // enables cookies in webview
        for(String c : cookieValues)
            cookieManager.setCookie(url,c);
        CookieManager.getInstance().flush();
    }

}

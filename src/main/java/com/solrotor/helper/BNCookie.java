/*
 * Rebuilds the cookies for a domain. setCookies removes the domain's existing cookies, fills six
 * static cookie strings from the current BNUser session and the locale, and passes them to
 * CookieUtils in a fixed order. When a session exists and the user is logged in, the access token,
 * refresh token, expiry, locale, role and client cookies are set; otherwise only the locale and
 * client cookies are non-empty.
 */
package com.solrotor.helper;

import com.solrotor.rnmodules.storemanager.Store;
import com.solrotor.utils.CookieUtils;
import com.solrotor.utils.I18Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class BNCookie {

    /**
     * Hold the most recently built cookie strings; every setCookies call overwrites them.
     */
    public static String HNAT = null;
    public static String HNRT = null;
    public static String HNET = null;
    public static String Locale = null;
    public static String HNRO = null;
    public static String HNCL =null;

    public static void setCookies(String domain) {
        CookieUtils.removeCookiesByUrl(domain);
        // Defaults to en-US; both branches switch to zh-HK when I18Utils.isChinese() is true.
        String locale = "en-US";
        Store.BNSession session = BNUser.getSession();
        if (session != null && BNUser.isLogined()) {
            if (I18Utils.isChinese()) {
                locale = "zh-HK";
            }
            long sessionTime = BNUser.getExpireDate();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss", java.util.Locale.CHINA);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            // The expiry is treated as seconds, multiplied by 1000 for Date, and formatted in
            // GMT+08 as yyyyMMdd-HHmmss.
            String hnetTime = sdf.format(new Date(sessionTime * 1000));

            HNAT = "HNAT=" + BNUser.getSession().accessToken + ";domain=.portal.example; path=/; max-age=3600; Secure; http ";
            HNRT = "HNRT=" + BNUser.getSession().refreshToken + ";domain=.portal.example; path=/; max-age=3600; Secure; http ";
            HNET = "HNET=" + hnetTime + ";domain=.portal.example; path=/; max-age=3600; Secure; http ";
            Locale = "Locale=" + locale + ";domain=.portal.example; path=/; max-age=3600; Secure; http ";
            HNRO = "HNRO=" + BNUser.getCustomerRole() + ";domain=.portal.example; path=/; max-age=3600; Secure; http ";
            HNCL = "HNCL=myPortal" + ";domain=.portal.example; path=/; max-age=3600; Secure; http ";

        } else {
            if (I18Utils.isChinese()) {
                locale = "zh-HK";
            }
            HNAT = "";
            HNRT = "";
            HNET = "";
            Locale = "Locale=" + locale + ";domain=.portal.example; path=/; max-age=3600; Secure; http ";
            HNRO = "";
            HNCL = "HNCL=myPortal" + ";domain=.portal.example; path=/; max-age=3600; Secure; http ";

        }

        // For a guest, the access, refresh, expiry and role slots are empty strings; the array
        // order stays the same.
        CookieUtils.setCookies(domain, new String[]{HNAT, HNRT, HNET, Locale, HNRO,HNCL});
    }

    public static String getCookies(String domain) {
        return CookieUtils.getCookies(domain);
    }

    public static void removeAllCookies(){
        CookieUtils.removeAllCookie();
    }
}

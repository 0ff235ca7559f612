/*
 * Builds analytics events and screen views and sends them through FirebaseHelper. trackEvent,
 * trackEventV2 and trackViewV2 each start a Bundle with the user's PPS value plus language and/or
 * device id. They then merge the caller's map, converted by toBundle, so caller keys with the same
 * names win. The V2 helpers pass screen, section and placement names through sanitizeParamName,
 * while getEventMap stores its three values as given. Route names and hybrid page URLs map to
 * fixed screen names, with a sanitized fallback.
 */
package com.solrotor.helper;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.solrotor.MainApplication;
import com.solrotor.rnmodules.idfa.IDFAUtils;
import com.solrotor.sdkhelper.FirebaseHelper;
import com.solrotor.utils.AppUtils;
import com.solrotor.utils.I18Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.MapUtils;

public class HKBNAnalytics {
    /**
     * Copies each entry by runtime type in the order written: null becomes an empty string, String
     * is caught before the CharSequence branch, and Parcelable is tried before Serializable. A
     * value of any other type is skipped. Keys must be Strings.
     */
    public static Bundle toBundle(Map valueMap) {
        Set<Map.Entry<String, Object>> entrySet = valueMap.entrySet();

        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : entrySet) {
            String key = entry.getKey();
            Object data = entry.getValue();
            if (data == null) {
                bundle.putString(key, "");
            } else if (data instanceof Integer) {
                bundle.putInt(key, (int) data);
            } else if (data instanceof String) {
                bundle.putString(key, (String) data);
            } else if (data instanceof Boolean) {
                bundle.putBoolean(key, (boolean) data);
            } else if (data instanceof Bundle) {
                bundle.putBundle(key, (Bundle) data);
            } else if (data instanceof Float) {
                bundle.putFloat(key, (float) data);
            } else if (data instanceof Long) {
                bundle.putLong(key, (long) data);
            } else if (data instanceof Double) {
                bundle.putDouble(key, (double) data);
            } else if (data instanceof Short) {
                bundle.putShort(key, (short) data);
            } else if (data instanceof Byte) {
                bundle.putByte(key, (byte) data);
            } else if (data instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) data);
            } else if (data instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) data);
            } else if (data instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) data);
            }
        }
        return bundle;
    }

    /**
     * Example: " 3G Plan!" trims to "3G Plan!", becomes "3G_Plan_", and gets a leading underscore,
     * giving "_3G_Plan_"; letter case is kept.
     */
    public static String sanitizeParamName(String paramName) {
        //if paramName is null or empty, return empty string
        if (TextUtils.isEmpty(paramName)) {
            return "";
        }

        //trim and replace all non-alphanumeric characters (except underscore) with underscore
        paramName = paramName.trim().replaceAll("[^a-zA-Z0-9_]", "_");
        String lowercase = paramName.toLowerCase();

        //remove prefix "firebase_" if it exists
        if (lowercase.startsWith("firebase_")) {
            // The prefix test uses the lowercased copy, but the cut is made on the original, so
            // "Google_Screen" becomes "Screen". Only one prefix is removed, so "ga_ga_x" leaves
            // "ga_x".
            paramName = paramName.substring(9);
        } //remove prefix "google_" if it exists
        else if (lowercase.startsWith("google_")) {
            paramName = paramName.substring(7);
        } //remove prefix "ga_" if it exists
        else if (lowercase.startsWith("ga_")) {
            paramName = paramName.substring(3);
        }

        //if the string is empty, return empty string
        if (paramName.isEmpty()) {
            return "";
        }

        //if the first character is a digit, prepend underscore so the
        //name does not start with a digit
        if (Character.isDigit(paramName.charAt(0))) {
            return "_" + paramName;
        }

        return paramName;
    }

    /**
     * Removes one leading "ga_" from each key, case-sensitively, and keeps the values. If two keys
     * collapse to one name, such as "ga_id" and "id", the one met last in iteration wins. A null
     * map gives a new empty map.
     */
    public static Map<String, Object> filterEventMap(Map<String, Object> eventMap) {
        if (eventMap == null) {
            return new HashMap<>();
        }

        Map<String, Object> filteredMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : eventMap.entrySet()) {
            String oldKey = entry.getKey();
            Object value = entry.getValue();
            if (oldKey.startsWith("ga_")) {
                String newKey = oldKey.substring(3);
                filteredMap.put(newKey, value);
            } else {
                filteredMap.put(oldKey, value);
            }
        }
        return filteredMap;
    }

    public static Map<String, Object> getEventMap(String eventAction, String eventCategory, String eventLabel) {
        Map<String, Object> stringObjectMap = MapUtils.mapOf("event_action", eventAction, "event_category", eventCategory);
        stringObjectMap.put("event_label", eventLabel);
        return stringObjectMap;
    }

    /**
     * Each value is sanitized, so a null argument is stored as "" and "Hero Banner" becomes
     * "Hero_Banner".
     */
    public static Map<String, Object> getEventMapV2(String screenNameV2, String sectionTypeV2, String bannerNoV2) {
        Map<String, Object> map = new HashMap<>();
        map.put("screen_name_v2", sanitizeParamName(screenNameV2));
        map.put("screen_section", sanitizeParamName(sectionTypeV2));
        map.put("section_placement", sanitizeParamName(bannerNoV2));
        return map;
    }

    /**
     * The PPS value serves both as a user property and as the analytics user id and is skipped
     * when empty; the device id property is set independently.
     */
    public static void syncPPSUserProperty() {
        //set user id
        String pps = BNUser.getPPS();
        if (!TextUtils.isEmpty(pps)) {
            FirebaseHelper.getInstance().setUserProperty("pps", pps);
            FirebaseHelper.getInstance().setUserId(pps);
        }

        String uniqueID = AppUtils.getUniqueIdSync();
        if (!TextUtils.isEmpty(uniqueID)) {
            FirebaseHelper.getInstance().setUserProperty("device_id", uniqueID);
        }
    }

    /**
     * The event is sent from the IDFAUtils callback, with the id it supplies as the event label.
     */
    public static void trackAdId() {
        IDFAUtils.get(new IDFAUtils.CallBack() {
            @Override
            public void onFinish(String pGenerateoutput) {
                HKBNAnalytics.trackEvent("deviceId", HKBNAnalytics.getEventMap(
                        "enter", "deviceId", pGenerateoutput
                ));
            }
        });

    }

    public static void trackBannerClickEvent(String screenNameV2, String sectionTypeV2, String bannerNoV2) {
        Map<String, Object> map = getEventMapV2(screenNameV2, sectionTypeV2, bannerNoV2);
        trackEventV2("banner_click", map);
    }

    public static void trackBannerClickEventV2(String screenNameV2, String sectionTypeV2, String bannerNoV2, String bannerId) {
        Map<String, Object> map = getEventMapV2(screenNameV2, sectionTypeV2, bannerNoV2);
        map.put("banner_id", bannerId);
        trackEventV2("banner_click", map);
    }

    public static void trackButtonClickEvent(String screenNameV2, String sectionTypeV2, String bannerNoV2) {
        Map<String, Object> map = getEventMapV2(screenNameV2, sectionTypeV2, bannerNoV2);
        trackEventV2("button_click", map);
    }

    public static void trackEntryPointClick(String iconNameV2) {
        Map<String, Object> map = getEventMapV2("home_page", "icon_section", iconNameV2);
        trackEventV2("button_click", map);
    }

    /**
     * Returns silently for an empty name or a null map. An empty map still logs pps and lang. The
     * caller's bundle is merged last, so a caller key "pps" or "lang" replaces the default.
     */
    public static void trackEvent(String eventName, Map<String, Object> eventParams) {
        if (TextUtils.isEmpty(eventName) || eventParams == null) return;

        Bundle param = new Bundle();
        param.putString("pps", BNUser.getPPS());
        param.putString("lang", I18Utils.getLanguage());
        if (!eventParams.isEmpty()) {
            Bundle eventParamsBundle = toBundle(eventParams);
            param.putAll(eventParamsBundle);
        }
        FirebaseHelper.getInstance().logEvent(eventName, param);
    }

    /**
     * Same flow as trackEvent, but the defaults are pps and device_id, with no language.
     */
    public static void trackEventV2(String eventName, Map<String, Object> eventParams) {
        if (TextUtils.isEmpty(eventName) || eventParams == null) return;

        Bundle param = new Bundle();
        param.putString("pps", BNUser.getPPS());
        param.putString("device_id", AppUtils.getUniqueIdSync());

        if (!eventParams.isEmpty()) {
            Bundle eventParamsBundle = toBundle(eventParams);
            param.putAll(eventParamsBundle);
        }
        FirebaseHelper.getInstance().logEvent(eventName, param);
    }

    public static void trackGameEntryEvent() {
        Map<String, Object> map = getEventMap(
                "Click", "Stamp Game", "Click_Stamp_Game_Entry"
        );

        HKBNAnalytics.trackEvent("Click_Stamp_Game_Entry", map);


    }

    /**
     * Matches known fragments by substring; e.g. a URL containing "/msg-center/index.html#/detail"
     * logs "messagedetail_page". A URL with no match logs "hybrid_page".
     */
    public static void trackHybridPageUrl(String url) {
        if (TextUtils.isEmpty(url))
            return;

        Map<String, String> specialWebUrlMap = new ArrayMap<>();
        specialWebUrlMap.put("/promo-wallet/index.html#/coupon/details", "CouponDetail");
        specialWebUrlMap.put("/msg-center/index.html#/detail", "messageDetail");
        specialWebUrlMap.put("/msg-center/index.html#/ott/redemption", "OTTActivation");
        specialWebUrlMap.put("/msg-center/index.html#/kkbox/redemption", "KKBOXActivation");
        specialWebUrlMap.put("/dplus-zone/index.html#/ott/banner/detai", "EntertainmentDetail");
        specialWebUrlMap.put("/plan/index.html#/plan/detail/esimRemark", "PlanDetailESimRemark");
        specialWebUrlMap.put("/smart-mgm/index.html#/tab", "ReferralReward");
        specialWebUrlMap.put("/wifi-six/index.html#/detail", "WifiSixDetail");
        specialWebUrlMap.put("/elder-buddy/index.html#/detail", "ElderBuddyDetail");

        // Only the first match is used, and ArrayMap does not promise insertion order, so the
        // order above does not decide between fragments that both match.
        for (Map.Entry<String, String> entry : specialWebUrlMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (url.contains(key)) {
                String pageName = sanitizeParamName(value.toLowerCase() + "_page");
                HKBNAnalytics.trackViewV2(pageName, null);
                return;
            }
        }

        HKBNAnalytics.trackViewV2("hybrid_page", null);
    }

    /**
     * The login method becomes the event category, under a fixed "login_log" label.
     */
    public static void trackLastLoginTime(String loginBy) {
        Map<String, Object> eventMap = getEventMap(
                "enter", loginBy, "login_log"
        );

        HKBNAnalytics.trackEvent("myhkbn_last_login", eventMap);
    }

    public static void trackNavBottomBar(String buttonNameV2) {
        Map<String, Object> map = getEventMapV2("nav_bottom_bar", "nav_bottom_section", buttonNameV2);
        trackEventV2("button_click", map);
    }

    public static void trackNavTopBar(String buttonNameV2) {
        Map<String, Object> map = getEventMapV2("nav_top_bar", "nav_top_section", buttonNameV2);
        trackEventV2("button_click", map);
    }

    /**
     * Known routes get fixed names through an exact, case-sensitive lookup. Others are lowercased,
     * suffixed and sanitized, so "Bill Detail" becomes "bill_detail_page". Mapped names skip
     * sanitizing, so "in-app-brower_page" keeps its hyphens.
     */
    public static void trackPage(String routeName) {
        if (TextUtils.isEmpty(routeName))
            return;

        Map<String, String> specialPageNameMap = new ArrayMap<>();
        specialPageNameMap.put("Home", "home_page");
        specialPageNameMap.put("UpsellPlan", "hotpicks_page");
        specialPageNameMap.put("PromotionWallet", "promowallet_page");
        specialPageNameMap.put("Dplus", "entertainment_page");
        specialPageNameMap.put("Landing", "myaccount_page");
        specialPageNameMap.put("Message", "messagecentre_page");
        specialPageNameMap.put("PlanDetail", "servicedetails_page");
        specialPageNameMap.put("PlanDetailByService", "servicedetails_page");
        specialPageNameMap.put("HomeWebView", "in-app-brower_page");

        String pageName = specialPageNameMap.get(routeName);
        if (TextUtils.isEmpty(pageName)) {
            pageName = sanitizeParamName(routeName.toLowerCase() + "_page");
        }
        HKBNAnalytics.trackViewV2(pageName, null);
    }

    public static void trackPopupBannerClick(String bannerNameV2) {
        Map<String, Object> map = getEventMapV2("home_page", "popupbanner_section", bannerNameV2);
        trackEventV2("banner_click", map);
    }

    /**
     * The label reflects the notification setting at the moment of the call.
     */
    public static void trackPushEvent() {
        Map<String, Object> eventMap = getEventMap(
                "enter",
                "myhkbn_app",
                AppUtils.isNotificationEnabled(MainApplication.context) ? "opt-in" :
                        "opt-out"
        );

        HKBNAnalytics.trackEvent("myhkbn_push_setting", eventMap);
    }

    /**
     * Accepts a null or empty map. Caller keys override the defaults, but logScreen always gets
     * the screenNameV2 argument itself.
     */
    public static void trackViewV2(String screenNameV2, Map<String, Object> eventParams) {
        Bundle param = new Bundle();
        param.putString("pps", BNUser.getPPS());
        param.putString("lang", I18Utils.getLanguage());

        param.putString("screen_name_v2", screenNameV2);
        param.putString("device_id", AppUtils.getUniqueIdSync());
        if (eventParams != null && !eventParams.isEmpty()) {
            Bundle eventParamsBundle = toBundle(eventParams);
            param.putAll(eventParamsBundle);
        }
        FirebaseHelper.getInstance().logScreen(screenNameV2, param);
    }
}

/*
 * Configures a Tealium instance registered under a fixed account name and sends the app's tracking
 * calls to it. init must run first, because the private trackEvent looks the instance up by that
 * same name and adds lang and pps to the given map before sending. The public helpers build event
 * names and a three-key map of action, category and label through getEventMap. When their input is
 * null or empty they substitute fallback labels, and the prelogin helpers all finish in
 * trackCommonPreloginEvent.
 */
package com.solrotor.sdkhelper;

import android.app.Application;
import android.content.Context;

import com.solrotor.helper.BNUser;
import com.solrotor.rnmodules.tealium.FirebaseRemoteCommand;
import com.solrotor.utils.GooglePlayUtils;
import com.solrotor.utils.I18Utils;
import com.tealium.library.Tealium;

import java.util.HashMap;
import java.util.Map;

public class TealiumHelper {

    public static void init(final Application application) {

        String account = "hkbn";
        String profile = "main";
        String environment = "prod";
        String datasource = "<TEALIUM_DATASOURCE_ID>";
        // The datasource id is set on the config before the instance is created from it.
        Tealium.Config config = Tealium.Config.create(application, account, profile, environment);
        config.setDatasourceId(datasource);

        FirebaseRemoteCommand firebaseRemoteCommand = new FirebaseRemoteCommand(application);

        // The account name passed here is the key trackEvent later uses with getInstance; the
        // Firebase remote command is added to this instance right after creation.
        Tealium tealiumInstance = Tealium.createInstance(account, config);
        tealiumInstance.addRemoteCommand(firebaseRemoteCommand);
    }

    /**
     * Writes lang and pps into the caller's map, replacing any existing keys of those names; a
     * null map drops the event entirely.
     */
    private static void trackEvent(String event, Map<String, Object> properties) {
        if (properties == null)
            return;

        Tealium tealium = Tealium.getInstance("hkbn");
        properties.put("lang", I18Utils.getLanguage());
        properties.put("pps", BNUser.getPPS());
        tealium.trackEvent(event, properties);
    }

    public static void trackAdId(final Context context) {
        // The ad id arrives asynchronously, so the deviceId event is sent from the callback rather
        // than before this method returns.
        GooglePlayUtils.getAdId(context, new GooglePlayUtils.IAdIdListener() {
            @Override
            public void onCallBack(String adId) {
                trackEvent("deviceId", getEventMap(
                        "enter", "deviceId", adId));
            }
        });
    }

    /**
     * Each argument falls back to pre_unknown on its own when null or empty, e.g. ("", "p_home")
     * tracks event pre_unknown with label p_home.
     */
    public static void trackCommonPreloginEvent(String eventName, String navigation) {
        String event = "pre_unknown";
        if (eventName != null && !eventName.equals("")) {
            event = eventName;
        }

        String label = "pre_unknown";
        if (navigation != null && !navigation.equals("")) {
            label = navigation;
        }

        trackEvent(event, TealiumHelper.getEventMap(
                "click", "Prelogin Navigation", label));
    }

    public static void trackPreloginProductSales(String productName) {
        String event = "product_sales";
        String productLabel = "unknown_product_name";
        if (productName != null && !productName.equals("")) {
            productLabel = productName;
        }

        // The product name becomes the navigation label while the event stays product_sales; a
        // null name gives label unknown_product_name.
        trackCommonPreloginEvent(event, productLabel);
    }

    public static void trackPreloginTab(String tabName) {
        String tabLabel = "login_nav_event";
        if (tabName != null && !tabName.equals("")) {
            tabLabel = tabName;
        }

        // E.g. tabName "bill" gives event pre_bill and label p_bill; null or empty gives
        // pre_login_nav_event and p_login_nav_event.
        String event = "pre_" + tabLabel;
        String navigation = "p_" + tabLabel;

        trackCommonPreloginEvent(event, navigation);
    }

    public static void trackRedeemption(String eventLabel, String eventLoc) {

        String event = "myreward_redemption";
        String navigation = "my reward_";

        // eventLoc must be non-null, since a switch on a null String throws NullPointerException.
        // "used" gives event myreward_redeemed with navigation "my reward_redeemed", and any
        // unlisted value sends an empty event name with navigation "my reward_".
        switch (eventLoc) {
            case "detail":
                navigation = navigation + "my redeption detail";
                break;
            case "redeem":
                navigation = navigation + "my redeption redeem";
                break;
            case "used":
                event = "myreward_redeemed";
                navigation = navigation + "redeemed";
                break;
            default:
                event = "";
        }

        trackEvent(event, getEventMap(
                "click", navigation, eventLabel));

    }

    public static void trackPreloginNav(String navigation) {
        String tab = navigation;
        if (navigation == null || navigation.equals("")) {
            tab = "unknown_tab";
        }

        // E.g. null or empty gives event nav_button_unknown_tab and label p_unknown_tab.
        String event = "nav_button_" + tab;
        String label = "p_" + tab;

        trackCommonPreloginEvent(event, label);
    }

    public static Map<String, Object> getEventMap(String action, String category, String label) {
        Map<String, Object> eventMap = new HashMap<String, Object>();
        eventMap.put("ga_event_action", action);
        eventMap.put("ga_event_category", category);
        eventMap.put("ga_event_label", label);

        return eventMap;
    }

    public static void trackPage(String page, Map<String, Object> properties) {
        // The copy keeps trackEvent's added lang and pps out of the caller's map, and a null
        // properties map still produces an event.
        Map<String, Object> props = new HashMap<>();
        if (properties != null)
            props.putAll(properties);

        // Any page key is dropped; the page name travels as the event name instead.
        props.remove("page");
        TealiumHelper.trackEvent(page, props);
    }


    public static void trackLastLoginTime(String page) {
        // The page goes in as the category, with fixed action enter and label login_log.
        trackEvent("myhkbn_last_login", getEventMap("enter", page, "login_log"));
    }
}

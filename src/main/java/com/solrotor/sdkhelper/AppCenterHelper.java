/*
 * Wraps App Center start-up and Analytics event tracking so that every tracked event carries an
 * appName property read from the application context. init must run before any tracking. Both
 * trackEvent overloads start from a fresh base property map. The push variant gathers a pps value
 * and the push message's data entries, then sends them through the two-argument trackEvent.
 */
package com.solrotor.sdkhelper;

import android.app.Application;

import com.google.firebase.messaging.RemoteMessage;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.solrotor.MainApplication;
import com.solrotor.helper.BNUser;
import com.solrotor.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class AppCenterHelper {

    /**
     * Starts App Center with Analytics and Crashes only when it is not yet configured, so a second
     * call does not start it again.
     */
    public static void init(final Application application) {
        // Start SDK
        if(!AppCenter.isConfigured())
            AppCenter.start(application, "<APP_CENTER_APP_SECRET>",
                    Analytics.class, Crashes.class);
    }

    /**
     * Turns Analytics collection on or off for the whole app; events tracked while it is disabled
     * are not sent.
     */
    public static void setAnalyticsEanble(boolean enable){
        Analytics.setEnabled(enable);
    }

    public static void trackEvent(String eventName) {

        Analytics.trackEvent(eventName, getProperties());
    }

    public static void trackEvent(String eventName, Map<String, String> properties) {

        // The base map is filled first, so a caller key named appName replaces the default value;
        // properties must not be null, because putAll throws on a null map.
        Map<String, String> newProperties = getProperties();
        newProperties.putAll(properties);
        Analytics.trackEvent(eventName, newProperties);
    }

    public static void trackEventPushEvent(String eventName,
                                           RemoteMessage message) {
        // pps goes in first, so a data key named pps in the message replaces it; null data values
        // are skipped rather than copied.
        Map<String, String> properties = new HashMap<>();
        properties.put("pps", BNUser.getPPS());
        if(message!=null&&message.getData()!=null){
            for(String key : message.getData().keySet()) {
                String value = message.getData().get(key);
                if(value!=null) {
                    properties.put(key, value);
                }
            }
        }

        trackEvent(eventName, properties);
    }

    /**
     * Builds a new mutable map on each call, so callers can add keys without affecting later
     * events; it needs MainApplication.context to be set already.
     */
    private static Map<String, String> getProperties() {

        Map<String, String> properties = new HashMap<>();
        properties.put("appName", AppUtils.getAppName(MainApplication.context));
        return properties;
    }
}

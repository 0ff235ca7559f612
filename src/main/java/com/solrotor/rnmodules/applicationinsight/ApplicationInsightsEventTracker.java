/*
 * Turns each kind of app event into one flat map of string properties and passes it to
 * ApplicationInsightsAPI.trackEvent. The public methods differ only in the type they give and in
 * which arguments they place as params or as key/value pairs. All of them go through track, which
 * merges those values, stamps type, pps and role, strips credential keys through
 * withoutCredentials, and turns each remaining value into text.
 */
package com.solrotor.rnmodules.applicationinsight;

import com.google.gson.Gson;
import com.solrotor.helper.BNUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the app's telemetry events from their arguments and hands them to
 * ApplicationInsightsAPI. Every event carries its type, the PPS and the role. Credentials are
 * left out: the keys below at any depth (the raw body, jsonString, can hold tokens too) and the
 * values of web view cookies. Called from io threads as well as the main thread.
 */
public class ApplicationInsightsEventTracker {
    /**
     * Compared with lower-cased keys, so "accessToken", "Password" or "Authorization" are dropped;
     * entries here must be written in lower case to match.
     */
    private static final Set<String> CREDENTIAL_KEYS = new HashSet<>(Arrays.asList(
            "authorization", "password", "loginpassword", "accesstoken", "refreshtoken",
            "longtermaccesstoken", "longtermrefreshtoken", "jsonstring"));

    // Sends the events kept from earlier runs
    public static void checkExistingLog() {
        ApplicationInsightsAPI.flush();
    }

    public static void trackBackgroundEvent(String eventName, Map<String, ?> params) {
        track("background", eventName, params, null);
    }

    public static void trackClickEvent(String eventName, Map params) {
        track("click", eventName, params, null);
    }

    public static void trackCustomErrorEvent(String message, Map<String, ?> params) {
        track("customError", "customError", params, new Object[]{"message", message});
    }

    public static void trackErrorEvent(Map request, Map response, Map error) {
        track("error", "error", null, new Object[]{"request", request, "response", response, "error", error});
    }

    public static void trackRequestEvent(Map request) {
        track("request", "request", null, new Object[]{"request", request});
    }

    public static void trackResponseEvent(Map request, Map response) {
        track("response", "response", null, new Object[]{"request", request, "response", response});
    }

    public static void trackLinkingEvent(String source, String url) {
        track("linking", source, null, new Object[]{"url", url});
    }

    public static void trackNavigationEvent(String from, String page) {
        track("navigation", "navigation", null, new Object[]{"from", from, "to", page});
    }

    public static void trackNcAioCampagin(String page, String html) {
        track("ncAioCampaign", "ncAioCampaign", null, new Object[]{"page", page, "html", html});
    }

    public static void trackPaymentEvent(String eventName, Map<String, ?> params) {
        track("payment", eventName, params, null);
    }

    public static void trackRefreshTokenEvent(String reason, Map<String, ?> params) {
        track("refreshToken", reason, params, null);
    }

    public static void trackRoleChangeFrom(String oldRole, String newRole, Map<String, ?> params) {
        track("roleChange", "roleChange", params, new Object[]{"from", oldRole, "to", newRole});
    }

    // Only the cookie names are kept
    public static void trackWebviewEvent(String url, String cookies, boolean isLoaded) {
        List<String> names = new ArrayList<>();
        if (cookies != null) {
            // For "a=1; b=2" the names are a and b; blank pieces, as after a trailing ";", are
            // skipped, and a cookie without "=" keeps its whole trimmed text as its name.
            for (String cookie : cookies.split(";")) {
                if (!cookie.trim().isEmpty()) {
                    names.add(cookie.split("=")[0].trim());
                }
            }
        }
        track("webview", "webview", null, new Object[]{"url", url, "cookies", names, "isLoaded", isLoaded});
    }

    // params and the key/value pairs become the properties; values that are not text become JSON
    private static void track(String type, String eventName, Map<String, ?> params, Object[] pairs) {
        Map<String, Object> values = new HashMap<>();
        // Order matters: params first, then the pairs, then type, pps and role, so a later source
        // replaces an earlier value under the same key.
        if (params != null) {
            values.putAll(params);
        }
        // pairs holds each key at an even index and its value at the next one; null means there
        // are no pairs.
        for (int i = 0; pairs != null && i < pairs.length; i += 2) {
            values.put((String) pairs[i], pairs[i + 1]);
        }
        values.put("type", type);
        values.put("pps", BNUser.getPPS());
        values.put("role", BNUser.getCustomerRole());
        Map<String, String> properties = new HashMap<>();
        Gson gson = new Gson();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) withoutCredentials(values)).entrySet()) {
            Object value = entry.getValue();
            // Strings and null pass as they are; anything else becomes JSON text, so true gives
            // "true" and the list of cookie names gives a JSON array.
            properties.put(entry.getKey(), value == null || value instanceof String ? (String) value : gson.toJson(value));
        }
        // A null event name falls back to the type, so every event has a name.
        ApplicationInsightsAPI.trackEvent(eventName == null ? type : eventName, properties);
    }

    // A copy of maps and lists without credential keys
    private static Object withoutCredentials(Object value) {
        if (value instanceof Map) {
            Map<Object, Object> copy = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // String.valueOf lets non-string keys be checked too; a dropped key takes its
                // whole nested value with it.
                if (!CREDENTIAL_KEYS.contains(String.valueOf(entry.getKey()).toLowerCase())) {
                    copy.put(entry.getKey(), withoutCredentials(entry.getValue()));
                }
            }
            return copy;
        }
        // Lists are walked item by item so maps inside them are stripped too; other values, arrays
        // included, come back unchanged.
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) {
                copy.add(withoutCredentials(item));
            }
            return copy;
        }
        return value;
    }
}

/*
 * Receives tag commands from Tealium and replays them as Firebase Analytics calls. The constructor
 * stores the shared Firebase instance, registers lifecycle callbacks and builds the two name maps.
 * onInvoke then splits the payload's command list and runs each recognized command, in order,
 * against the same payload. The logEvent command renames event and parameter names through
 * mapEventNames and mapParams, and setScreenName uses the tracked activity. All state except the
 * key strings is static, so every instance shares it, and each construction reassigns the Firebase
 * instance and both maps.
 */
package com.solrotor.rnmodules.tealium;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tealium.internal.tagbridge.RemoteCommand;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tealium remote command that turns tag payloads into Firebase Analytics calls. The Firebase
 * instance and the current activity are static fields. The Firebase instance is fetched when this
 * object is constructed, and the current activity is tracked by the activity lifecycle callbacks.
 */
public final class FirebaseRemoteCommand extends RemoteCommand {
    /**
     * Set by the constructor and again on every activity creation, so the most recent assignment
     * is the one used by onInvoke.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Null before any activity has been created and after the tracked one is destroyed; passed as
     * is to setCurrentScreen.
     */
    private static Activity mCurrentActivity;
    /**
     * Keys looked up in the request payload. Values are read with optString, so a JSON number such
     * as 30 arrives as the string "30".
     */
    private String KEY_SESSION_TIMEOUT = "firebase_session_timeout_seconds";
    private String KEY_MIN_SECONDS = "firebase_session_minimum_seconds";
    private String KEY_ANALYTICS_ENABLED = "firebase_analytics_enabled";
    private String KEY_LOG_LEVEL = "firebase_log_level";
    /**
     * The event params key must name a JSON object, because it is read with optJSONObject and
     * anything else yields null.
     */
    private String KEY_EVENT_NAME = "firebase_event_name";
    private String KEY_EVENT_PARAMS = "firebase_event_params";
    private String KEY_SCREEN_NAME = "firebase_screen_name";
    private String KEY_SCREEN_CLASS = "firebase_screen_class";
    private String KEY_USER_PROPERTY_NAME = "firebase_property_name";
    private String KEY_USER_PROPERTY_VALUE = "firebase_property_value";
    private String KEY_USER_ID = "firebase_user_id";
    // Payload key holding the comma-separated command names
    private String KEY_COMMAND_NAME = "command_name";

    /**
     * The maps must be built before onInvoke runs. Here the constructor does it, after the
     * Firebase instance is fetched and the callbacks are registered.
     */
    public FirebaseRemoteCommand(Application application) {
        super("firebaseAnalytics", "Firebase Analytics Remote Command");

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(application);
        application.registerActivityLifecycleCallbacks(createActivityLifecycleCallbacks());
        initMaps();
    }

    /**
     * Handles one invocation. The payload must carry command_name, and response.send() is called
     * exactly once after the loop, even when no command name matches.
     */
    protected void onInvoke(final Response response) {
        final JSONObject payload = response.getRequestPayload();

        String commandName = payload.optString(KEY_COMMAND_NAME, null);
        // For example, "config, logEvent" splits into "config" and " logEvent"; each part is
        // trimmed below and run in that order, so config settings apply before the event is
        // logged.
        String[] commandsList = commandName.split(",");

        for (int i = 0, commandsListLength = commandsList.length; i < commandsListLength; i++) {
            String commandListItem = commandsList[i].trim();
            Log.d("FirebaseCommands#TAG", "onInvoke: command[" + i + "] = " + commandListItem);

            // Matching is exact and case-sensitive, and any name without a case is skipped
            // silently.
            switch (commandListItem) {
                case "logEvent":
                    String eventName = response.getRequestPayload().optString(this.KEY_EVENT_NAME, null);
                    JSONObject eventParams = response.getRequestPayload().optJSONObject(this.KEY_EVENT_PARAMS);
                    // Parameters are copied into a fresh bundle so each key can be renamed. Every
                    // value goes in as a string.
                    Bundle bundle = new Bundle();
                    try {
                        Bundle eventBundle = eventParams != null ? jsonToBundle(eventParams) : new Bundle();
                        Iterator keyIterator = eventBundle.keySet().iterator();
                        while (keyIterator.hasNext()) {
                            String key = (String) keyIterator.next();
                            // For example, "param_item_id" becomes "item_id", and an unknown key
                            // such as "custom_x" stays as it is. If two source keys map to the
                            // same name, the one copied later overwrites the other.
                            String correctParamName = mapParams(key);
                            bundle.putString(correctParamName, eventBundle.getString(key));
                        }
                    } catch (JSONException e) {
                        // If parsing fails, the bundle becomes null, and the event is still logged
                        // below with no parameters when both name and params are present.
                        bundle = null;
                    }

                    // An event is logged only when the payload has both a name and a params
                    // object, so a logEvent without params sends nothing.
                    if (eventName != null && eventParams != null) {
                        String correctEventName = mapEventNames(eventName);
                        mFirebaseAnalytics.logEvent(correctEventName, bundle);
                    }
                    break;
                case "config":
                    String sessionTimeoutSeconds = response.getRequestPayload().optString(this.KEY_SESSION_TIMEOUT, null);
                    // Seconds are turned into milliseconds, so "30" becomes 30000; a missing key
                    // leaves that setting untouched.
                    Integer sessionTimeoutMillis = sessionTimeoutSeconds != null ? Integer.parseInt(sessionTimeoutSeconds) * 1000 : null;
                    String minimumSessionSeconds = response.getRequestPayload().optString(this.KEY_MIN_SECONDS, null);
                    Integer minimumSessionMillis = minimumSessionSeconds != null ? Integer.parseInt(minimumSessionSeconds) * 1000 : null;
                    String analyticsEnabled = response.getRequestPayload().optString(this.KEY_ANALYTICS_ENABLED, null);
                    if (sessionTimeoutMillis != null) {
                        mFirebaseAnalytics.setSessionTimeoutDuration(sessionTimeoutMillis.longValue());
                    }

                    if (minimumSessionMillis != null) {
                        mFirebaseAnalytics.setMinimumSessionDuration(minimumSessionMillis.longValue());
                    }

                    // Only the exact string "false" disables collection. A missing key or any
                    // other value enables it, so every config command sets the collection state
                    // one way or the other.
                    if (analyticsEnabled != null && analyticsEnabled.equals("false")) {
                        mFirebaseAnalytics.setAnalyticsCollectionEnabled(false);
                    } else {
                        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
                    }
                    break;
                case "setScreenName":
                    String screenName = response.getRequestPayload().optString(this.KEY_SCREEN_NAME, null);
                    String screenClass = response.getRequestPayload().optString(this.KEY_SCREEN_CLASS, null);
                    // The screen class may be null. The activity is whichever one
                    // onActivityCreated recorded last, and it may be null.
                    if (screenName != null) {
                        mFirebaseAnalytics.setCurrentScreen(mCurrentActivity, screenName, screenClass);
                    }
                    break;
                case "setUserProperty":
                    String propertyName = response.getRequestPayload().optString(this.KEY_USER_PROPERTY_NAME, null);
                    String propertyValue = response.getRequestPayload().optString(this.KEY_USER_PROPERTY_VALUE, null);
                    // A user property is set only when both its name and value are present.
                    if (propertyName != null && propertyValue != null) {
                        mFirebaseAnalytics.setUserProperty(propertyName, propertyValue);
                    }
                    break;
                case "setUserId":
                    String userId = response.getRequestPayload().optString(this.KEY_USER_ID, null);
                    if (userId != null) {
                        mFirebaseAnalytics.setUserId(userId);
                    }
                    break;
            }
        }
        response.send();
    }

    /**
     * Copies only the top-level keys, each as a string through getString, so 42 becomes "42" and a
     * nested object becomes its JSON text. An empty object gives an empty bundle, and a
     * JSONException from getString passes to the caller.
     */
    public static Bundle jsonToBundle(JSONObject jsonObject) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator iter = jsonObject.keys();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            String value = jsonObject.getString(key);
            bundle.putString(key, value);
        }
        return bundle;
    }

    /**
     * Returns the mapped name, or the input unchanged when it has no entry. For example,
     * "event_login" gives "login" and "my_event" gives "my_event". Needs eventsMap to have been
     * built by initMaps.
     */
    private static String mapEventNames(String event) {
        String correctEventName = (String) eventsMap.get(event);
        return correctEventName == null ? event : correctEventName;
    }

    /**
     * Works like mapEventNames but uses the params map, so "param_number_pax" gives
     * "number_of_passengers".
     */
    private static String mapParams(String param) {
        String correctParamName = (String) params.get(param);
        return correctParamName == null ? param : correctParamName;
    }

    private static Map<String, String> eventsMap;
    private static Map<String, String> params;

    /**
     * Builds both static maps anew on each call, replacing earlier ones. Keys are the names that
     * arrive in the payload and values are the names sent to Firebase. Some entries map a name to
     * itself, which gives the same result as having no entry.
     */
    private static void initMaps() {
        // Some keys share a target. Both signup-method params become "sign_up_method".
        eventsMap = new HashMap();
        eventsMap.put("add_payment_info", "add_payment_info");
        eventsMap.put("add_to_cart", "add_to_cart");
        eventsMap.put("add_to_wishlist", "add_to_wishlist");
        eventsMap.put("app_open", "app_open");
        eventsMap.put("event_begin_checkout", "begin_checkout");
        eventsMap.put("event_campaign_details", "campaign_details");
        eventsMap.put("event_checkout_progress", "checkout_progress");
        eventsMap.put("event_earn_virtual_currency", "earn_virtual_currency");
        eventsMap.put("event_ecommerce_purchase", "ecommerce_purchase");
        eventsMap.put("event_generate_lead", "generate_lead");
        eventsMap.put("event_join_group", "join_group");
        eventsMap.put("event_level_up", "level_up");
        eventsMap.put("event_login", "login");
        eventsMap.put("event_post_score", "post_score");
        eventsMap.put("event_present_offer", "present_offer");
        eventsMap.put("event_purchase_refund", "purchase_refund");
        eventsMap.put("event_remove_cart", "remove_from_cart");
        eventsMap.put("event_search", "search");
        eventsMap.put("event_select_content", "select_content");
        eventsMap.put("event_set_checkout_option", "set_checkout_option");
        eventsMap.put("event_share", "share");
        eventsMap.put("event_signup", "sign_up");
        eventsMap.put("event_spend_virtual_currency", "spend_virtual_currency");
        eventsMap.put("event_tutorial_begin", "tutorial_begin");
        eventsMap.put("event_tutorial_complete", "tutorial_complete");
        eventsMap.put("event_unlock_achievement", "unlock_achievement");
        eventsMap.put("event_view_item", "view_item");
        eventsMap.put("event_view_item_list", "view_item_list");
        eventsMap.put("event_view_search_results", "view_search_results");
        params = new HashMap();
        params.put("param_achievement_id", "achievement_id");
        params.put("param_ad_network_click_id", "aclid");
        params.put("param_affiliation", "affiliation");
        params.put("param_cp1", "cp1");
        params.put("param_campaign", "campaign");
        params.put("param_character", "character");
        params.put("param_checkout_option", "checkout_option");
        params.put("param_checkout_step", "checkout_step");
        params.put("param_content", "content");
        params.put("param_content_type", "content_type");
        params.put("param_coupon", "coupon");
        params.put("param_creative_name", "creative_name");
        params.put("param_creative_slot", "creative_slot");
        params.put("param_currency", "currency");
        params.put("param_destination", "destination");
        params.put("param_end_date", "end_date");
        params.put("param_flight_number", "flight_number");
        params.put("param_group_id", "group_id");
        params.put("param_index", "index");
        params.put("param_item_brand", "item_brand");
        params.put("param_item_category", "item_category");
        params.put("param_item_id", "item_id");
        params.put("param_item_list", "item_list");
        params.put("param_item_location_id", "item_location_id");
        params.put("param_item_name", "item_name");
        params.put("param_item_variant", "item_variant");
        params.put("param_level", "level");
        params.put("param_location", "location");
        params.put("param_medium", "medium");
        params.put("param_number_nights", "number_of_nights");
        params.put("param_number_pax", "number_of_passengers");
        params.put("param_number_rooms", "number_of_rooms");
        params.put("param_origin", "origin");
        params.put("param_price", "price");
        params.put("param_quantity", "quantity");
        params.put("param_score", "score");
        params.put("param_search_term", "search_term");
        params.put("param_shipping", "shipping");
        params.put("param_signup_method", "sign_up_method");
        params.put("param_source", "source");
        params.put("param_start_date", "start_date");
        params.put("param_tax", "tax");
        params.put("param_term", "term");
        params.put("param_transaction_id", "transaction_id");
        params.put("param_travel_class", "travel_class");
        params.put("param_value", "value");
        params.put("param_virtual_currency_name", "virtual_currency_name");
        params.put("param_user_signup_method", "sign_up_method");
    }

    /**
     * Of these callbacks, only onActivityCreated and onActivityDestroyed do anything.
     */
    @TargetApi(14)
    private static Application.ActivityLifecycleCallbacks createActivityLifecycleCallbacks() {
        return new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Each newly created activity replaces this reference. It is cleared only when
                // that same activity is destroyed.
                mCurrentActivity = activity;
                // Fetches the Firebase instance again from the new activity's application context,
                // replacing the one the constructor stored.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mCurrentActivity.getApplicationContext());
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            public void onActivityDestroyed(Activity activity) {
                if (mCurrentActivity == activity) {
                    mCurrentActivity = null;
                }
            }
        };
    }
}

// Stand-in for Firebase Analytics (com.google.firebase.analytics), which no registry here serves (a
// plain stand-in): keeps what it is given (logged events, user id and properties, settings) so a
// run can see it.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each logged event is kept in loggedEvents as a name paired with a copy of its Bundle, and the
 * user id, properties and settings sit in public fields, where the Firebase library sends them to
 * Google Analytics; getInstance ignores its context.
 */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final List<Pair<String, Bundle>> loggedEvents = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> userProperties = Collections.synchronizedMap(new HashMap<>());
    public volatile String userId;
    public volatile boolean analyticsCollectionEnabled = true;
    public volatile long minimumSessionDuration, sessionTimeoutDuration;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        loggedEvents.add(new Pair<>(name, params == null ? new Bundle() : new Bundle(params)));
    }

    /** Logged as a screen_view event. */
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Bundle params = new Bundle();
        params.putString(Param.SCREEN_NAME, screenName);
        params.putString("screen_class", screenClassOverride != null ? screenClassOverride : activity == null ? null : activity.getClass().getSimpleName());
        logEvent(Event.SCREEN_VIEW, params);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        analyticsCollectionEnabled = enabled;
    }

    public void setMinimumSessionDuration(long milliseconds) {
        minimumSessionDuration = milliseconds;
    }

    public void setSessionTimeoutDuration(long milliseconds) {
        sessionTimeoutDuration = milliseconds;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static class Param {
        public static final String SCREEN_NAME = "screen_name";
    }
}

/*
 * Lazily created singleton that holds Firebase Analytics and Remote Config. `init` must run first.
 * Before it does, `getRemoteConfig` returns an empty string and the logging methods do nothing.
 * `init` applies the XML defaults and starts a fetch-and-activate. When that finishes, it posts
 * FRC_UPDATE through `EventBus` whatever the outcome, while `frcReady` becomes true only after a
 * successful fetch.
 */
package com.solrotor.sdkhelper;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.hkbn.myaccount.R;
import com.solrotor.MainApplication;
import com.solrotor.models.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class FirebaseHelper {
    public static FirebaseHelper instance;

    public FirebaseAnalytics analytics;
    public FirebaseRemoteConfig remoteConfig;
    public boolean frcReady = false;

    /**
     * The first call creates the instance under a class lock; the inner null check stops two
     * threads racing here from each building one.
     */
    public static FirebaseHelper getInstance() {
        if (instance == null) {
            synchronized (FirebaseHelper.class) {
                if (instance == null) {
                    instance = new FirebaseHelper();
                }
            }
        }
        return instance;
    }

    public String getRemoteConfig(String name) {
        if (remoteConfig == null) return "";
        return remoteConfig.getString(name);
    }

    public void init() {
        analytics = FirebaseAnalytics.getInstance(MainApplication.context);
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // The builder is used with no overrides, so the Remote Config default settings apply.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.firebase_remote_config_default);
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // `frcReady` becomes true only on success. After a failed fetch it stays
                        // false, and `getString` falls back to the defaults or to earlier
                        // activated values.
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            frcReady = true;
                        }
                        // Posted on both success and failure, so subscribers hear back either way
                        // and can call `isFRCReady` to tell the two apart.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.FRC_UPDATE, null));
                    }
                });
    }

    public boolean isFRCReady() {
        return frcReady;
    }

    public void logEvent(@NonNull String eventName, Bundle params) {
        if (analytics != null) {
            analytics.logEvent(eventName, params);
        }
    }

    public void logScreen(@NonNull String screenName, Bundle params) {
        if (analytics != null) {
            // Copying into a new bundle leaves the caller's bundle unchanged, and because the
            // screen name is put last it overrides any SCREEN_NAME already in `params`.
            Bundle screenParams = new Bundle();
            if (params != null) {
                screenParams.putAll(params);
            }
            screenParams.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, screenParams);
        }
    }

    public void setUserId(@NonNull String userId) {
        if (analytics != null) {
            analytics.setUserId(userId);
        }
    }

    public void setUserProperty(@NonNull String name, @NonNull String value) {
        if (analytics != null) {
            analytics.setUserProperty(name, value);
        }
    }
}

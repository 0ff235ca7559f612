/*
 * Wraps one SharedPreferences file as a lazily created singleton with typed get and put helpers.
 * getInstance opens the preferences through MainApplication.context. If that context is still null
 * on the first call, preferences stays null for the life of the instance: every getter then
 * returns its default and every put is dropped.
 */
package com.solrotor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrotor.MainApplication;

public class LocalStoreUtils {
    /**
     * volatile, together with the double check in getInstance, lets threads skip the lock once the
     * instance has been published.
     */
    public static volatile LocalStoreUtils instance;
    public SharedPreferences preferences = null;

    /**
     * @description：单例调用
     */
    public static LocalStoreUtils getInstance() {
        if (instance == null) {
            synchronized (LocalStoreUtils.class) {
                if (instance == null) {
                    // Fills a local object and assigns instance last, so no thread can see an
                    // instance whose preferences field is not yet set.
                    LocalStoreUtils nInstance = new LocalStoreUtils();
                    nInstance.preferences = null;
                    if (MainApplication.context != null) {
                        nInstance.preferences = MainApplication.context.getSharedPreferences("myhkbn_default", Context.MODE_PRIVATE);
                    }
                    instance = nInstance;
                }
            }
        }
        return instance;
    }

    /**
     * @description：清除对应的key值
     */
    public void clearKey(String key) {
        if (preferences != null) {
            // apply updates the in-memory values at once and writes to disk in the background,
            // without reporting errors.
            preferences.edit().remove(key).apply();
        }
    }

    /**
     * @description：取出对应的布尔值
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        // A null preferences returns the caller's default, the same result as a missing key.
        return preferences != null ? preferences.getBoolean(key, defaultValue) : defaultValue;
    }

    /**
     * @description：取出对应的数字
     */
    public int getInt(String key, int defaultValue) {
        return preferences != null ? preferences.getInt(key, defaultValue) : defaultValue;
    }

    /**
     * @description：取出对应的数字
     */
    public long getLong(String key, long defaultValue) {
        return preferences != null ? preferences.getLong(key, defaultValue) : defaultValue;
    }

    /**
     * @description：取出对应的字符串
     */
    public String getString(String key, String defaultValue) {
        return preferences != null ? preferences.getString(key, defaultValue) : defaultValue;
    }

    /**
     * @description：是否有对应的key值
     */
    public boolean isContainKey(String key) {
        // Like the other methods, this falls back safely (false) when the preferences have not
        // been loaded.
        return preferences != null && preferences.contains(key);
    }

    /**
     * @description：保存对应布尔值
     */
    public void putBoolean(String key, boolean value) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * @description：保存对应数字
     */
    public void putInt(String key, int value) {
        if (preferences != null) {
            preferences.edit().putInt(key, value).apply();
        }
    }

    /**
     * @description：保存对应数字
     */
    public void putLong(String key, long value) {
        if (preferences != null) {
            preferences.edit().putLong(key, value).apply();
        }
    }

    /**
     * @description：保存对应字符串
     */
    public void putString(String key, String value) {
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }
}

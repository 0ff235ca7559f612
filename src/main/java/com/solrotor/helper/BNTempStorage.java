package com.solrotor.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory key/value store behind the web bridge's jsStorage.*; it lasts for the process and is
 * cleared on a role change. The persisted twin, jsAysncStorage.*, uses LocalStoreUtils.
 */
public class BNTempStorage {
    private static BNTempStorage instance;
    private final Map<String, String> items = new HashMap<>();

    public static synchronized BNTempStorage getInstance() {
        if (instance == null) {
            instance = new BNTempStorage();
        }
        return instance;
    }

    // A missing key gives ""
    public synchronized String getItem(String key) {
        String value = items.get(key);
        return value == null ? "" : value;
    }

    public synchronized void setItem(String key, String value) {
        items.put(key, value);
    }

    public synchronized void clear() {
        items.clear();
    }
}

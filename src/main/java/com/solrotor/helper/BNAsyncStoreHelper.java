package com.solrotor.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.solrotor.MainApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads what the previous, React Native only, version of the app kept in React Native's
 * AsyncStorage (database RKStorage, table catalystLocalStorage).
 */
public class BNAsyncStoreHelper {

    /**
     * All stored keys and values as one JSON object (lang, tutorial, longTermAccessToken, ...),
     * or "" when the old store does not exist.
     */
    public static String getOldProjectJsonString() {
        File dbFile = MainApplication.context.getDatabasePath("RKStorage");
        if (!dbFile.exists()) {
            return "";
        }
        Map<String, String> values = new HashMap<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            Cursor cursor = db.query("catalystLocalStorage", new String[]{"key", "value"}, null, null, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    values.put(cursor.getString(0), cursor.getString(1));
                }
            } finally {
                cursor.close();
            }
        } finally {
            db.close();
        }
        return new Gson().toJson(values);
    }
}

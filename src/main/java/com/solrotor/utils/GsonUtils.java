/*
 * Converts between objects, JSON strings and Maps with Gson, keeping null fields as entries with
 * null values.
 */
package com.solrotor.utils;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.solrotor.adapter.GsonTypeAdapter;

import java.util.Map;

public class GsonUtils {
    /**
     * @description：转换为Map类型
     */
    public static Map convertModelToMap(Object model) {
      try {
            // Round-trips the model through JSON into a raw Map. Gson reads JSON numbers here as
            // Double, so an int field 3 comes back as 3.0; any failure returns null.
            String jsonStr = new GsonBuilder().serializeNulls().create().toJson(model);
            Map jsonObject = new GsonBuilder()
                    .serializeNulls()
                    .create()
                    .fromJson(jsonStr, Map.class);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Map<String, Object> convertJsonToMap(String jsonStr) {
        TypeToken<Map<String, Object>> token = new TypeToken<Map<String, Object>>() {
        };
        // Unlike convertModelToMap this has no catch, so malformed JSON throws to the caller.
        Map<String, Object> jsonObject = new GsonBuilder().serializeNulls().registerTypeAdapter(token.getType(), new GsonTypeAdapter()).create().
                fromJson(jsonStr, token.getType());
        return jsonObject;
    }
}

package com.solrotor.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.solrotor.utils.GsonUtils;

import java.util.Map;

/**
 * Looks up a remark text in the remark config (BNAzureConfig.getRemark), laid out as
 * {"key": {"type": "text"}}.
 */
public class BNRemark {

    // "" when the config, the key or the type is missing
    public static String get(String key, String type) {
        String json = BNAzureConfig.getRemark();
        if (TextUtils.isEmpty(json) || key == null || type == null) {
            return "";
        }
        Map<String, Object> remarks = GsonUtils.convertJsonToMap(json);
        Object group = remarks == null ? null : remarks.get(key);
        if (!(group instanceof Map)) {
            return "";
        }
        Object value = ((Map) group).get(type);
        if (value == null) {
            return "";
        }
        return value instanceof String ? (String) value : new Gson().toJson(value);
    }
}

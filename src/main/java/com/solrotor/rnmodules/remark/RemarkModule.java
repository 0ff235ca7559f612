/*
 * Bridges remark lookups to JavaScript. get passes the key and type unchanged to BNRemark and
 * resolves the promise with the text it returns. It never rejects.
 */
package com.solrotor.rnmodules.remark;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.solrotor.helper.BNRemark;

public class RemarkModule extends ReactContextBaseJavaModule {

    /**
     * This is a static field, so each new instance overwrites it and it holds the most recently
     * created context. get does not read it.
     */
    private static ReactApplicationContext context;

    public RemarkModule(ReactApplicationContext context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public String getName() {
        return "BNRemarkModule";
    }

    @ReactMethod()
    public void get(String key, String type, Promise promise) {
        String result = BNRemark.get(key, type);
        // The promise is resolved with the remark string, or with an empty string when there is
        // no remark.
        if (promise != null) {
            promise.resolve(TextUtils.isEmpty(result) ? "" : result);
        }
    }
}

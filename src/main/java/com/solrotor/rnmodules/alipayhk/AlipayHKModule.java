/*
 * Exposes three AlipayHK calls to scripts under the name AlipayHKModule. payOrder needs the
 * current activity and settles its promise once, from the helper's callback; go2DownloadPage needs
 * the activity too but reports nothing back; isInstallAlipayHK answers at once.
 */
package com.solrotor.rnmodules.alipayhk;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.solrotor.sdkhelper.AlipayHKHelper;

import java.util.Map;

/**
 * Bridges AlipayHK payment to React Native through AlipayHKHelper: pays an order, reports whether
 * the AlipayHK app is installed, and opens its Play Store page.
 */
public class AlipayHKModule extends ReactContextBaseJavaModule {

    public AlipayHKModule(ReactApplicationContext context) {
        super(context);
    }

    @NonNull
    @Override
    public String getName() {
        return "AlipayHKModule";
    }

    /**
     * Resolves with the SDK's result map (resultStatus, result, memo).
     */
    @ReactMethod
    public void payOrder(String orderInfo, final Promise promise) {
        Activity activity = getCurrentActivity();
        // Without a foreground activity the payment cannot start, so the promise is rejected with
        // code E_NO_ACTIVITY and the helper is never called.
        if (activity == null) {
            promise.reject("E_NO_ACTIVITY", "no current activity");
            return;
        }
        AlipayHKHelper.pay(activity, orderInfo, new AlipayHKHelper.ResultCallBack() {
            @Override
            public void onResult(Map<String, String> result) {
                WritableMap map = new WritableNativeMap();
                // A null result still resolves, with an empty map; otherwise each entry is copied
                // as a string, so scripts read, for example, resultStatus as text.
                if (result != null) {
                    for (Map.Entry<String, String> entry : result.entrySet()) {
                        map.putString(entry.getKey(), entry.getValue());
                    }
                }
                promise.resolve(map);
            }
        });
    }

    @ReactMethod
    public void go2DownloadPage() {
        // Without an activity the call returns silently; scripts get no sign that the page was not
        // opened.
        if (getCurrentActivity() == null) {
            return;
        }
        AlipayHKHelper.go2DownloadPage(getCurrentActivity());
    }

    @ReactMethod
    public void isInstallAlipayHK(Promise promise) {
        promise.resolve(AlipayHKHelper.isInstallAlipayHK());
    }
}

/*
 * Bridges the second-device login check between JavaScript and native code. sendCode and
 * validateCode forward to ApiInterface. When the request listener fires, each converts the
 * BNResponse into a bridge map through genWritableMap and resolves the promise with it. Neither
 * rejects, so failures reach JavaScript as a code and message inside the map. onCreateSession
 * hands a session string to the one-shot listener stored on BNLogin.
 */
package com.solrotor.rnmodules.seconddeviceotp;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.solrotor.api.ApiInterface;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.helper.BNLogin;

import java.util.HashMap;

public class SecondDeviceOTPModule extends ReactContextBaseJavaModule {

    /**
     * A static field overwritten by every construction; none of the methods read it.
     */
    private static ReactApplicationContext context;

    /**
     * Static route to the private genWritableMap, used by the anonymous request listeners.
     */
    public static WritableMap toWritableMap(SecondDeviceOTPModule module, BNResponse response) {
        return module.genWritableMap(response);
    }

    public SecondDeviceOTPModule(ReactApplicationContext context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public String getName() {
        return "BNSecondDeviceOTPModule";
    }

    @ReactMethod()
    public void sendCode(String mobile, String channel, Promise promise) {
        ApiInterface.sendLoginVerificationOtp(mobile, channel, new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse rsp) {
                WritableMap writableMap = toWritableMap(SecondDeviceOTPModule.this, rsp);
                promise.resolve(writableMap);
            }
        });
    }

    @ReactMethod()
    public void onCreateSession(String session) {
        if (BNLogin.onSecondDeviceOtpListener != null) {
            BNLogin.onSecondDeviceOtpListener.onCreateSession(session);
            // The listener is cleared after one delivery. A later call with no pending listener
            // then does nothing, and a session is never delivered twice to the same listener.
            BNLogin.onSecondDeviceOtpListener = null;
        }
    }

    @ReactMethod()
    public void validateCode(String mobile, String otp, Promise promise) {
        ApiInterface.validateLoginVerificationOtp(mobile, otp, new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse rsp) {
                WritableMap writableMap = toWritableMap(SecondDeviceOTPModule.this, rsp);
                promise.resolve(writableMap);
            }
        });
    }

    /**
     * A null response gives a null map, so the promise resolves with null.
     */
    private WritableMap genWritableMap(BNResponse rsp) {
        if (rsp == null) {
            return null;
        }
        HashMap<String, Object> jsonData = new HashMap<>();
        // With status 200 the response's own code is reported. Any other status, for example 401,
        // is reported as the code itself.
        jsonData.put("code", rsp.getStatus() == 200 ? rsp.getCode() : rsp.getStatus());
        jsonData.put("message", rsp.getMessage());
        // When there is no data the key is left out, so JavaScript sees no data field rather than
        // a null one.
        if (rsp.getData() != null) {
            jsonData.put("data", rsp.getData());
        }
        // Converts the HashMap into a native map that the bridge can pass to JavaScript.
        WritableMap map = Arguments.makeNativeMap(jsonData);
        return map;
    }
}

package com.solrotor.rnmodules.idfa;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Exported to JavaScript as "BNIDFA". It hands JavaScript the identifier that IDFAUtils produces.
 */
public class BNIDFA extends ReactContextBaseJavaModule {


    ReactApplicationContext context;

    public BNIDFA(ReactApplicationContext reactContext) {
        super(reactContext); //required by React Native
        this.context = reactContext;
    }

    //getName is required to define the name of the module represented in JavaScript
    @Override
    public String getName() {
        return "BNIDFA";
    }

    @ReactMethod
    public void getIDFA(final Promise promise) {
        // Resolves with whatever id the callback delivers. Nothing in this method rejects the
        // promise.
        IDFAUtils.get(new IDFAUtils.CallBack() {
            @Override
            public void onFinish(String id) {
                promise.resolve(id);
            }
        });
    }

}

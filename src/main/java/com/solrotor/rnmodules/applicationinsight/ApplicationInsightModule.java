package com.solrotor.rnmodules.applicationinsight;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.hkbn.myaccount.R;

/**
 * Gives the script side the connection string of its own Application Insights SDK, which is kept
 * apart from the native tracker's (ApplicationInsightsEventTracker).
 */
public class ApplicationInsightModule extends ReactContextBaseJavaModule {

    public ApplicationInsightModule(ReactApplicationContext context) {
        super(context);
    }

    @NonNull
    @Override
    public String getName() {
        return "ApplicationInsightModule";
    }

    @ReactMethod
    public void getConnectionString(Promise promise) {
        promise.resolve(getReactApplicationContext().getString(R.string.ApplicationInsightsConnectString_JSSDK_Android));
    }
}

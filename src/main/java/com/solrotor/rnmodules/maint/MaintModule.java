/*
 * Exposes maintenance checks to JavaScript under the name "BNMaint". The two checks return
 * BNMaintManager's answer for a screen name or an API URL. goToMaintPage opens the maintenance
 * screen through NavigationManager. isMaintApi needs no activity, while the other two methods need
 * a current activity.
 */
package com.solrotor.rnmodules.maint;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.solrotor.helper.BNMaintManager;
import com.solrotor.rnmodules.navigator.NavigationManager;

public class MaintModule extends ReactContextBaseJavaModule {

    public MaintModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "BNMaint";
    }

    @ReactMethod
    public void isMaintPage(final String screenName, final Promise promise) {

        if (getCurrentActivity() == null) {
            promise.reject("E_NO_ACTIVITY", "No current activity");
            return;
        }

        promise.resolve(BNMaintManager.getInstance().isMaintPage(screenName));
    }

    @ReactMethod
    public void isMaintApi(final String url, final Promise promise) {

        promise.resolve(BNMaintManager.getInstance().isMaintApi(url));

    }

    @ReactMethod
    public void goToMaintPage(final String screenName) {

        if (getCurrentActivity() == null) {
            return;
        }

        // Passing true here sets the maintenance screen's "extra_back" extra to true.
        NavigationManager.goToMaintPage(getCurrentActivity(), screenName, true);
    }

}

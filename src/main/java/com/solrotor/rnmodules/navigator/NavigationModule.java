/*
 * Exposes screen navigation to JavaScript as the native module BNNavigationModule, and sends
 * screen-parameter updates back to JavaScript. Each @ReactMethod looks up the current activity and
 * returns silently if there is none. Otherwise it posts its work to that activity's UI thread.
 * There, a JSON params string is parsed into a Map and either handed to BNLinking or packed into
 * an Intent for MainActivity. The static context field is set in the constructor and read by
 * updateRNScreenParams, so that method does nothing until a module has been constructed.
 */
package com.solrotor.rnmodules.navigator;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hkbn.myaccount.R;
import com.solrotor.containers.base.MainActivity;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNLogin;
import com.solrotor.rnmodules.storemanager.StoreManager;
import com.solrotor.utils.FastClickUtils;

import java.io.Serializable;
import java.util.Map;

public class NavigationModule extends ReactContextBaseJavaModule {
    /**
     * Static so updateRNScreenParams can reach JavaScript without a module instance; each newly
     * constructed module overwrites it with its own context.
     */
    public static ReactApplicationContext context;

    public NavigationModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }
    
    public static void updateRNScreenParams(Map<String, String> params) {
        // Returns without emitting when no module has been built yet or when StoreManager reports
        // it is not configured.
        if (context == null || !StoreManager.getInstance().isConfig()) return;
        // Sends the map as one JSON string, e.g. {page=Home} becomes {"page":"Home"}, and JS
        // listeners must subscribe to the exact event name updateScreenParams.
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("updateScreenParams", new Gson().toJson(params));
    }

    @Override
    @NonNull
    public String getName() {
        // JavaScript finds the module by this string, not by the class name.
        return "BNNavigationModule";
    }

    @ReactMethod
    public void goBack() {
        Activity activity = getCurrentActivity();
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                    // Runs right after finish so this pair of animations replaces the default
                    // close transition.
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_down);
                }
            });
        }
    }

    @ReactMethod
    public void loginCompletion(boolean success) {
        if(BNLogin.secondLoginListener != null) {
            BNLogin.secondLoginListener.onLogin(success);
            // The listener is cleared after one call, so a later loginCompletion from JS is
            // ignored until BNLogin holds a new listener.
            BNLogin.secondLoginListener = null;
        }
    }

    @ReactMethod
    public void navigate(final String pageName, final String params) {
        // Drops the whole call when FastClickUtils.canClick returns false, before any activity
        // lookup.
        if (!FastClickUtils.canClick()) return;
        Activity activity = getCurrentActivity();
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Map paramsMap = null;
                    try {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // Invalid JSON is caught and printed, leaving paramsMap null, and a null
                        // params string also gives a null map; in both cases the screen is still
                        // opened, without parameters.
                        paramsMap = gson.fromJson(params, Map.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    BNLinking.openScreen(activity, pageName, paramsMap);
                }
            });
        }
    }

    @ReactMethod
    public void openUrl(final String url) {
        Activity activity = getCurrentActivity();
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BNLinking.openUrl(activity, url);
                }
            });
        }
    }

    @ReactMethod
    public void popAndPush(final String pageName, final String params, boolean animated) {
        // Throttled the same way as navigate.
        if (!FastClickUtils.canClick()) return;

        Activity activity = getCurrentActivity();
        if (activity == null) return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map paramsMap = null;
                try {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    paramsMap = gson.fromJson(params, Map.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BNLinking.openScreen(activity, pageName, paramsMap);
                // The current activity is finished after openScreen is called, in the same
                // UI-thread pass, even when params failed to parse.
                activity.finish();
            }
        });
    }

    @ReactMethod
    public void popToRootAndRedirect(final String pageName, final String params) {
        Activity activity = getCurrentActivity();
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Map paramsMap = null;
                    try {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        paramsMap = gson.fromJson(params, Map.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(activity, MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP makes an existing MainActivity in the task come to
                    // the front, closing the activities above it, and receive this intent instead
                    // of a new instance being created.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    intent.putExtra("extra_page", 0);
                    intent.putExtra("extra_redirect_page", pageName);
                    // The redirect target travels as extras under these keys, which the receiving
                    // MainActivity must read by the same names; the map is cast to Serializable so
                    // it can be stored as an extra, and a null map gives a null extra.
                    intent.putExtra("extra_redirect_params", (Serializable) paramsMap);

                    activity.startActivity(intent);

                    activity.finish();
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_down);
                }
            });
        }
    }

    @ReactMethod
    public void popToTop() {
        Activity activity = getCurrentActivity();
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens Home with no parameters through the same BNLinking path as navigate,
                    // but without the click throttle.
                    BNLinking.openScreen(activity, RNScreenMapping.Home, null);
                }
            });
        }
    }

    @ReactMethod
    public void pushDeepLink(final String deeplink) {
        Activity activity = getCurrentActivity();
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same call as openUrl: the string is passed to BNLinking.openUrl unchanged.
                    BNLinking.openUrl(activity, deeplink);
                }
            });
        }
    }
}

/*
 * Bridges JavaScript calls to the native store singleton `StoreManager` and to the login and user
 * helpers `BNLogin` and `BNUser`. Store state moves across the bridge as JSON: `getStore` and the
 * login success path turn the state into a `Map` for `Arguments.makeNativeMap`, and `setState`
 * parses JSON back into a `Store`. Each of the three login methods starts a `BNLogin` call with a
 * listener, and that listener settles the promise through `sendLoginSuccess` or
 * `sendLoginFailure`. A login failure reported by `BNLogin` resolves the promise with a "response"
 * entry, so the promise is rejected only when no activity is available. `storeInitComplete` sets
 * the config flag that `SyncMessageModule` checks before it emits events.
 */
package com.solrotor.rnmodules.storemanager;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solrotor.helper.BNLogin;
import com.solrotor.helper.BNUser;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.models.response.LoginModel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.JsonUtils;

public class StoreManagerModule extends ReactContextBaseJavaModule {

    /**
     * Each new instance overwrites this, so it holds the React context of the module built last.
     */
    public static ReactApplicationContext context;

    public StoreManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    @Override
    public @NonNull String getName() {
        return "StoreManager";
    }

    @ReactMethod
    public void getStore(Promise promise) {
        // The state goes out to JSON and back as an untyped `Map` because `makeNativeMap` takes
        // maps, not arbitrary objects; Gson parses the JSON numbers in such a map as `Double`.
        Store store = StoreManager.getInstance().getState();

        Gson gson = new Gson();
        String json = gson.toJson(store);
        Map<String, Object> map = null;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            map = gsonBuilder.serializeNulls().create().fromJson(json, Map.class);
            promise.resolve(Arguments.makeNativeMap(map));
        } catch (Exception e) {
            // Any exception from parsing or from map conversion ends up here and rejects with code
            // "-9999".
            promise.reject("-9999", "can not find native store");
        }
    }

    @ReactMethod
    public void setState(String state) {
        // The current state and the incoming state are both serialized with the same Gson
        // settings. Equal JSON strings mean nothing changed, so `setStore` is skipped.
        Store store = (Store) JsonUtils.fromJson(Store.class, state);
        Gson gson = new Gson();
        if (gson.toJson(StoreManager.getInstance().getState()).equals(gson.toJson(store))) {
            return;
        }
        StoreManager.getInstance().setStore(store);
    }

    @ReactMethod
    public void storeInitComplete() {
        // Until this runs, `SyncMessageModule.hybridSyncMessage` drops every message.
        StoreManager.getInstance().setConfig(true);
    }

    /**
     * Static entry points that let the anonymous login listeners reach the private handlers of a
     * given module instance.
     */
    public static void sendLoginSuccess(StoreManagerModule module, int code, int system_code, String userId, LoginModel loginModel, Promise promise) {
        module.handleLoginSuccessRNResponse(code, system_code, userId, loginModel, promise);
    }

    public static void sendLoginFailure(StoreManagerModule module, int code, int system_code, String Msg, Promise promise) {
        module.handleLoginFailureRNResponse(code, system_code, Msg, promise);
    }

    private void handleLoginFailureRNResponse(int code, int system_code, String Msg, Promise promise) {
        Map<String, Object> returnMap = new HashMap<String, Object>();
        // The failure text takes the place of the userId argument, and the login model is null.
        // The promise is resolved, not rejected, so JavaScript reads the failure from "response".
        returnMap.put("response", BNLogin.signInApiResponse(code, system_code, Msg, null));
        promise.resolve(Arguments.makeNativeMap(returnMap));
    }

    private void handleLoginSuccessRNResponse(int code, int system_code, String userId, LoginModel loginModel, Promise promise) {
        Map<String, Object> returnMap = new HashMap<String, Object>();
        // The store snapshot is taken when login succeeds, so it reflects any state changes the
        // login made before the callback ran. Like `getStore`, it goes through JSON so that it
        // becomes a plain map.
        Map<?, ?> map = (Map<?, ?>) JsonUtils.fromJson(Map.class, new Gson().toJson(StoreManager.getInstance().getState()));
        returnMap.put("store", map);
        returnMap.put("response", BNLogin.signInApiResponse(code, system_code, userId, loginModel));
        promise.resolve(Arguments.makeNativeMap(returnMap));
    }

    @ReactMethod
    public void updateLanguage(String language) {
        StoreManager.getInstance().updateLanguage(getCurrentActivity(), language);
    }

    @ReactMethod
    public void handleAccessTokenFailed() {
        if (getCurrentActivity() == null) {
            return;
        }
        // The activity is looked up again inside `run`, so the handler gets the activity that is
        // current when the UI thread runs it.
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StoreManager.getInstance().handleAccessTokenFailed(getCurrentActivity());
            }
        });
    }

    @ReactMethod
    public void signOut(final boolean deleteApi) {
        if (getCurrentActivity() == null) {
            return;
        }
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BNLogin.signOut(getCurrentActivity(), deleteApi);
            }
        });
    }

    @ReactMethod
    public void timeOut() {
        if (getCurrentActivity() == null) {
            return;
        }
        // The activity check only gates the post. The TIME_OUT event itself carries a null payload
        // to `EventBus` subscribers.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.TIME_OUT, null));
    }

    @ReactMethod
    public void emailBaseLoginV5(String email, String password,boolean isFactorAuth, boolean isRemember, final Promise promise) {
        // Without an activity the promise is rejected. The same holds for the
        // other login methods.
        if (getCurrentActivity() == null) {
            promise.reject("E_NO_ACTIVITY", "No current activity");
            return;
        }
        // Both listener paths settle the same promise. The JavaScript caller waits until `BNLogin`
        // invokes one of them.
        BNLogin.emailBaseLoginV5(getCurrentActivity(), email, password, isFactorAuth, isRemember, new BNLogin.onSignInListener() {
            @Override
            public void onSuccess(int code, int system_code, String userId, LoginModel loginModel) {
                sendLoginSuccess(StoreManagerModule.this, code, system_code, userId, loginModel, promise);
            }

            @Override
            public void onFailure(int code, int system_code, String Msg) {
                sendLoginFailure(StoreManagerModule.this, code, system_code, Msg, promise);
            }
        });
    }

    @ReactMethod
    public void passwordLoginV5(String mac, String password,boolean isFactorAth, boolean isRemember, final Promise promise) {
        if (getCurrentActivity() == null) {
            promise.reject("E_NO_ACTIVITY", "No current activity");
            return;
        }
        BNLogin.passwordLoginV5(getCurrentActivity(), mac, password, isFactorAth, isRemember, new BNLogin.onSignInListener() {
            @Override
            public void onSuccess(int code, int system_code, String userId, LoginModel loginModel) {
                sendLoginSuccess(StoreManagerModule.this, code, system_code, userId, loginModel, promise);
            }

            @Override
            public void onFailure(int code, int system_code, String Msg) {
                sendLoginFailure(StoreManagerModule.this, code, system_code, Msg, promise);
            }
        });
    }

    @ReactMethod
    public void biometricLoginV3(String deviceUID,boolean isLoginWithL1,String gwbnOmnis,String hkbnMyDevice,boolean isFactorAuth, final Promise promise) {
        if (getCurrentActivity() == null) {
            promise.reject("E_NO_ACTIVITY", "No current activity");
            return;
        }
        // The argument order differs from this method's own signature: `isLoginWithL1` moves after
        // `hkbnMyDevice` here.
        BNLogin.biometricLoginV3(getCurrentActivity(), deviceUID,gwbnOmnis,hkbnMyDevice,isLoginWithL1, isFactorAuth, new BNLogin.onSignInListener() {
            @Override
            public void onSuccess(int code, int system_code, String userId, LoginModel loginModel) {
                sendLoginSuccess(StoreManagerModule.this, code, system_code, userId, loginModel, promise);
            }

            @Override
            public void onFailure(int code, int system_code, String Msg) {
                sendLoginFailure(StoreManagerModule.this, code, system_code, Msg, promise);
            }
        });
    }


    @ReactMethod
    public void saveDefaultUserName(String userName) {
        BNUser.setDefaultUserName(userName);
    }

    @ReactMethod
    public void getDefaultUserName(Promise promise) {
        String userName = BNUser.getDefaultUserName();
        // A null promise skips the resolve; the name is still read.
        if (promise != null) promise.resolve(userName);
    }

    @ReactMethod
    public void updateNcValidated(boolean validated) {
        BNUser.setValidated(validated);
    }
}

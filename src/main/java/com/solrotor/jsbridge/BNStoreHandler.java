/*
 * Handles store and session bridge calls from the web page: reading the native store, password
 * login, a second login with role checks, language change, timeout and sign out. The function name
 * from the parsed payload picks the case, and each case parses the payload again for its own
 * params. Login and second login answer later from BNLogin callbacks, sending back JSON built from
 * StoreManager state and BNUser fields. Unknown names show an alert and complete with no value.
 */
package com.solrotor.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solrotor.containers.popup.UnHandleAlertView;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNLogin;
import com.solrotor.helper.BNRoleChecker;
import com.solrotor.helper.BNUser;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.models.local.bridge.LanguageJSModel;
import com.solrotor.models.local.bridge.LoginJSModel;
import com.solrotor.models.local.bridge.SecondLoginJSModel;
import com.solrotor.models.local.bridge.SignOutJSModel;
import com.solrotor.models.local.bridge.StoreJSModel;
import com.solrotor.models.response.LoginModel;
import com.solrotor.rnmodules.storemanager.StoreManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.JsonUtils;

import wendu.dsbridge.CompletionHandler;

public class BNStoreHandler {
    public static void handle(BaseWebView webView, String data, CompletionHandler<String> handler){
        final Context context = ((MutableContextWrapper)webView.getContext()).getBaseContext();
        StoreJSModel jsModel = JsonUtils.fromJson(StoreJSModel.class, data);

        switch (jsModel.function) {
            case "getNativeStore": {
                // The whole StoreManager state is serialized with Gson and sent to the page as one
                // JSON string.
                String storeJsonString = new Gson().toJson(StoreManager.getInstance().getState());
                handler.complete(storeJsonString);
                break;
            }
            case "login": {
                LoginJSModel loginJSModel = JsonUtils.fromJson(LoginJSModel.class, data);
                String account = loginJSModel.params.getAccount();
                String password = loginJSModel.params.getPassword();
                boolean remember = loginJSModel.params.isRemember();
                // Login needs an Activity host; with any other context the page gets an empty
                // completion and no login is attempted.
                if (context instanceof Activity) {
                    BNLogin.passwordLoginV5((Activity) context, account, password, remember, false, new BNLogin.onSignInListener() {
                        @Override
                        public void onFailure(int status, int subStatus, String message) {
                            Map map = new HashMap<>();
                            LoginModel loginModel = null;
                            // A failure reply carries only a response entry, built with a null
                            // LoginModel.
                            map.put("response", BNLogin.signInApiResponse(status, subStatus, message, loginModel));
                            String json = new Gson().toJson(map);
                            handler.complete(json);
                        }

                        @Override
                        public void onSuccess(int status, int subStatus, String message, LoginModel loginModel) {
                            // The store is refreshed before it is read, so the reply reflects the
                            // new session.
                            StoreManager.getInstance().updateRNStore();
                            Map map = new HashMap<>();
                            // The state is turned into JSON and back into a Map so that it nests
                            // in the reply as an object, not as an escaped string.
                            Map storeMap = JsonUtils.fromJson(Map.class, new Gson().toJson(StoreManager.getInstance().getState()));
                            map.put("store", storeMap);
                            map.put("response", BNLogin.signInApiResponse(status, subStatus, message, loginModel));
                            String json = new Gson().toJson(map);
                            handler.complete(json);
                        }
                    });
                } else {
                    handler.complete();
                }
                break;
            }
            case "secondLoginFunction": {
                SecondLoginJSModel secondLoginModel = JsonUtils.fromJson(SecondLoginJSModel.class, data);
                String screenName = secondLoginModel.params.getScreenName();
                secondLoginFunction(context, screenName, handler);
                break;
            }
            case "updateLanguage": {
                String language = JsonUtils.fromJson(LanguageJSModel.class, data).getParams().getLanguage();
                if(context instanceof Activity && !TextUtils.isEmpty(language))
                    StoreManager.getInstance().updateLanguage((Activity) context, language);
                handler.complete();
                break;
            }
            case "timeOut": {
                // The timeout is only posted on the default EventBus; subscribers elsewhere handle
                // it.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.TIME_OUT, null));
                handler.complete();
                break;
            }
            case "signOut": {
                SignOutJSModel signOutJSModel = JsonUtils.fromJson(SignOutJSModel.class, data);
                // deleteApi from params is passed to BNLogin.signOut, and the page is completed as
                // soon as that call returns.
                BNLogin.signOut(context, signOutJSModel.params.deleteApi);
                handler.complete();
                break;
            }
            default: {
                UnHandleAlertView.showView(context);
                handler.complete();
                break;
            }
        }
    }

    /**
     * Answers at once with success, pps and role when the user is already active. Otherwise it
     * saves the current role, starts a second login, and decides the reply from the role after
     * login and whether screenName is accessible. Only a login that raises the role and gives
     * access counts as success. Every other outcome replies success false and opens a screen,
     * finishing the Activity when the user has access without a higher role.
     */
    public static void secondLoginFunction(final Context context, final String screenName, final CompletionHandler<String> handler){
        if (BNUser.isActive()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("success", true);
            map.put("pps", BNUser.getPPS());
            map.put("role", BNUser.getCustomerRole());
            String json = new Gson().toJson(map);
            handler.complete(json);
            return;
        }
        // The role is captured before login so isUpperRole can compare the old role with the new
        // one afterwards.
        final String role = BNUser.getCustomerRole();
        BNLogin.startSecondLogin(context, new BNLogin.onSecondLoginListener() {
            @Override
            public void onLogin(boolean success) {
                if (!success) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("success", false);
                    handler.complete(new Gson().toJson(map));
                } else {
                    String next = BNUser.getCustomerRole();
                    boolean upperRole = BNUser.isUpperRole(role, next);
                    if (upperRole && BNRoleChecker.hasAccessRole(screenName)) {
                        // privilege upgrade && has access
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("success", true);
                        map.put("pps", BNUser.getPPS());
                        map.put("role", BNUser.getCustomerRole());
                        handler.complete(new Gson().toJson(map));
                    } else if (!upperRole && BNRoleChecker.hasAccessRole(screenName)) {
                        // no privilege upgrade && has access
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("success", false);
                        handler.complete(new Gson().toJson(map));
                        // The reply is sent first, then the host Activity is finished and the
                        // requested screen is opened in its place.
                        if (context instanceof Activity) {
                            ((Activity)context).finish();
                        }
                        BNLinking.openScreen(context, screenName, null);
                    } else {
                        // Only Account is remapped; for any other name the access check below
                        // fails again, so the user is sent to Home.
                        String firstScreen = "";
                        if (screenName.equals("Account")) { // special case: Account -> Landing
                            firstScreen = "Landing";
                        } else {
                            firstScreen = screenName;
                        }
                        if (!upperRole && BNRoleChecker.hasAccessRole(firstScreen)) {
                            // no privilege upgrade && has access
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("success", false);
                            handler.complete(new Gson().toJson(map));
                            ((Activity)context).finish();
                            BNLinking.openScreen(context, firstScreen, null);
                        } else {
                            // privilege upgrade failed or no access
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("success", false);
                            handler.complete(new Gson().toJson(map));
                            // When both checks fail, the user is sent to the Home screen and the
                            // current Activity is left open.
                            BNLinking.openScreen(context, "Home", null);
                        }
                    }
                }
            }
        });
    }
}

/*
 * Keeps the app's sign-in state. Login API responses become a Store holding session tokens, role,
 * PPS and long-term session, which is saved through StoreManager and followed by user-tag, task,
 * push and analytics syncs. The password, email and biometric logins all pass through
 * handleLoginResponse. It either signs in at once or first asks for confirmation in a popup and
 * waits for a second-device OTP screen to return a session. When a session lapses, timeOut and
 * refreshExpireToken each pick a recovery path: a long-term token refresh, a pre-login refresh, or
 * a fallback to neverLogin. Both share the static isBlockTimer flag so that only one of them runs
 * at a time, and results reach callers through the small listener interfaces declared at the end.
 */
package com.solrotor.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.hkbn.myaccount.R;
import com.solrotor.api.ApiInterface;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.containers.loading.LoadingActivity;
import com.solrotor.containers.popup.DoubleConfirmPopupView;
import com.solrotor.containers.popup.EncouragePushView;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.models.response.AIOModel;
import com.solrotor.models.response.CustomerInfoModel;
import com.solrotor.models.response.LoginModel;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;
import com.solrotor.rnmodules.navigator.NavigationManager;
import com.solrotor.rnmodules.storemanager.Store;
import com.solrotor.rnmodules.storemanager.StoreManager;
import com.solrotor.sdkhelper.AzurePushHelper;
import com.solrotor.utils.BackgroundEventUtils;
import com.solrotor.utils.NetworkUtils;
import com.solrotor.views.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import unnamed.JsonUtils;
import unnamed.MapUtils;

/**
 * Every member is static, so the flags and pending listeners below are process-wide and shared by
 * every caller.
 */
public class BNLogin {
    /**
     * Set to true when timeOut or refreshExpireToken starts a refresh, and checked by both, so a
     * later call returns early while one is in flight. It is cleared by the timeOut success
     * listeners, by the code 0 and code -5 paths of refreshExpireToken, and by resetBlockTimer.
     */
    public static boolean isBlockTimer = false;
    /**
     * Assigned by startSecondLogin after it opens the Login page; this class only stores it and
     * never calls it.
     */
    public static onSecondLoginListener secondLoginListener;
    /**
     * Assigned by startSecondDeviceOtp after it opens the OTP page. This class never calls the
     * stored field itself; handleLoginResponse keeps its own reference for the cancel path.
     */
    public static onSecondDeviceOtpListener onSecondDeviceOtpListener;

    /**
     * Turns a successful LoginModel into a new Store, saves it, then starts the follow-up work:
     * push registration, last-login tracking, the customer-info request, the SIGN_IN event, and
     * the user-tag, task and analytics syncs. Invalid input returns silently with nothing changed.
     */
    public static void signIn(LoginModel response){
        if(response == null)return;
        // A session is accepted only with a non-empty access token plus either a refresh token or
        // a positive expiry. For example, an empty refreshToken with expiresIn 0 returns here,
        // while the same session with expiresIn 3600 is accepted.
        if(response.session == null || TextUtils.isEmpty(response.session.accessToken) || (TextUtils.isEmpty(response.session.refreshToken) && response.session.expiresIn <= 0))return;
        // The role is read before anything is saved, so it is the role being left; it is passed to
        // the role-change tracking below.
        String customerRole = BNUser.getCustomerRole();

        Store state = new Store();
        state.session.accessToken = response.session.accessToken;
        state.session.refreshToken = response.session.refreshToken;
        state.session.expiresIn = response.session.expiresIn;
        // The server role "longTermAuthed" is stored as "saveLogin". Any other role, such as
        // "authed", is copied unchanged.
        if(response.session.role.equals("longTermAuthed")){
            state.customerRole = "saveLogin";
        }else{
            state.customerRole = response.session.role;
        }

        // An empty or null PPS is normalised to "", so the equals check further down never sees a
        // null.
        if(!TextUtils.isEmpty(response.pps)){
            state.pps = response.pps;
        }else{
            state.pps = "";
        }

        // The long-term session is kept only when all three fields are valid. Otherwise remember
        // is false and longTermSession is nulled, so later timeOut and configRole calls do not try
        // a long-term refresh.
        if(response.longTermSession != null && !TextUtils.isEmpty(response.longTermSession.accessToken) && !TextUtils.isEmpty(response.longTermSession.refreshToken) && response.longTermSession.expiresIn > 0){
            state.longTermSession.accessToken = response.longTermSession.accessToken;
            state.longTermSession.refreshToken = response.longTermSession.refreshToken;
            state.longTermSession.expiresIn = response.longTermSession.expiresIn;
            state.remember = true;
        }else{
            state.remember = false;
            state.longTermSession = null;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("reason", "signIn");
        // isSaveLogin is read before setState, so the tracked value reflects the state before this
        // sign-in.
        params.put("remember", BNUser.isSaveLogin());
        ApplicationInsightsEventTracker.trackRoleChangeFrom(customerRole, state.customerRole, params);

        //reset userTags when the signed-in pps changes
        if(!state.pps.equals(BNUser.getPPS()))BNUser.setUserTags("");
        // The state is saved first and then pushed to the native and web stores. The order matters
        // because the PPS registration, the event and the syncs below all run after the new
        // session is in place.
        StoreManager.getInstance().setState(state);
        StoreManager.getInstance().updateNativeStore(true);
        StoreManager.getInstance().updateWebStore();



        String pushPPS = state.pps;
        // The PPS is stored in BNUser and registered for push only when present. An empty PPS
        // leaves the previous BNUser PPS untouched.
        if (!TextUtils.isEmpty(pushPPS)){
            BNUser.setPPS(pushPPS);
            AzurePushHelper.registerWithNotificationHubs(pushPPS);
        }
        // Last-login time is tracked only when a login method was tagged, as handleLoginResponse
        // does with values such as "pw_login".
        if (!TextUtils.isEmpty(response.loginMethod)){
            HKBNAnalytics.trackLastLoginTime(response.loginMethod);
        }
        getCustomerInfo(null);

        // The SIGN_IN event is posted after the store is saved, so subscribers that read the
        // session see the new one.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.SIGN_IN, null));

        BNUserTag.syncUserTag();
        EncouragePushView.triggerAction("signIn");
        BNGamificationManager.syncUserTask();
        HKBNAnalytics.syncPPSUserProperty();
    }

    /**
     * Wraps a login result as a plain map with status, code and message. The LoginModel is
     * serialised to JSON with Gson and read back as a Map under "data". When response is null, the
     * "data" key is left out rather than set to null.
     */
    public static Map<String, Object> signInApiResponse(int status, int code, String message, LoginModel response){
        Map<String, Object> result = new HashMap<>();
        result.put("status", status);
        result.put("code", code);
        result.put("message", message);
        if(response != null)result.put("data", JsonUtils.fromJson(Map.class, new Gson().toJson(response)));
        return result;
    }

    /**
     * Signs in from AIO data that carries an access token, an expiry string and a refresh token.
     * The result is always a short-lived "authed" session with no long-term session.
     */
    public static void signInFromAIO(AIOModel aioData) {
        try{
            // All three values must be present; otherwise nothing is saved or tracked.
            if(TextUtils.isEmpty(aioData.getHNAT()) || TextUtils.isEmpty(aioData.getHNET()) || TextUtils.isEmpty(aioData.getHNRT())) return;

            // The expiry string is parsed as yyyyMMdd-HHmmss in GMT+08, whatever the device time
            // zone. The remaining lifetime in seconds becomes expiresIn. For example, an expiry
            // 3600 seconds after now gives 3600, and an expiry already past gives a negative
            // value.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);
            format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            Date expiredDate = format.parse(aioData.getHNET());
            long now = new Date().getTime()/1000;
            long diffTime = (expiredDate.getTime()/1000 - now);
            String customerRole = BNUser.getCustomerRole();

            Store state = new Store();
            state.session.accessToken = aioData.getHNAT();
            state.session.refreshToken = aioData.getHNRT();
            state.session.expiresIn = diffTime;
            state.customerRole = "authed";

            // remember is false and no long-term session is assigned, so a later timeOut for this
            // role cannot take the long-term refresh path.
            state.remember = false;
            HashMap<String, Object> params = new HashMap<>();
            params.put("reason", "signInFromAio");
            ApplicationInsightsEventTracker.trackRoleChangeFrom(customerRole, state.customerRole, params);
            StoreManager.getInstance().setStore(state);

            // Tags are always cleared here. signIn clears them only when the PPS changes, because
            // AIO data carries no PPS to compare.
            BNUser.setUserTags("");

            BNUserTag.syncUserTag();
            BNGamificationManager.syncUserTask();
            // The PPS is not in the AIO data, so push registration, BNUser.setPPS and last-login
            // tracking wait for the customer-info response. If that request fails or returns no
            // PPS, none of them happen.
            getCustomerInfo(new onCustomerInfoListener() {
                @Override
                public void onReceive(CustomerInfoModel customerInfo) {
                    String pushPPS = customerInfo.getPps();
                    if (!TextUtils.isEmpty(pushPPS)){
                        AzurePushHelper.registerWithNotificationHubs(pushPPS);
                        BNUser.setPPS(pushPPS);
                        HKBNAnalytics.trackLastLoginTime("aio_login");
                        HKBNAnalytics.syncPPSUserProperty();
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as the three-argument signOut with no completion listener.
     */
    public static void signOut(android.content.Context context, final boolean deleteApi){
        signOut(context, deleteApi, null);
    }
    /**
     * Signs out locally whether or not the server call succeeds. Cookies are removed, and the role
     * moves to pre-login for EC users or to neverLogin for everyone else.
     */
    public static void signOut(android.content.Context context, final boolean deleteApi, final onSignOutListener listener){
        if(deleteApi){
            // The session deletion runs in the background with an empty callback, so its result
            // never affects the local sign-out.
            ApiInterface.deleteSessionV5(new BNRequestor.IRequestListener() {
                @Override
                public void onCallBack(BNResponse jsonObject) {

                }
            });
        }
        BNCookie.removeAllCookies();

        // EC users keep their PPS and get a fresh pre-login session through refreshPreLogin.
        // Others are dropped straight to neverLogin.
        if(BNUser.isEcRole()){
            refreshPreLogin(new onRoleListener() {
                @Override
                public void roleChanged(String oldRole, String newRole) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("reason", "signOut");
                    params.put("deleteApi", deleteApi);
                    ApplicationInsightsEventTracker.trackRoleChangeFrom(oldRole, newRole, params);
                    // The listener fires only from roleChanged. If the pre-login refresh fails
                    // with status -1002, roleBlock is called instead, which does nothing here, so
                    // onSignOut is never called. Other refresh failures fall through to
                    // setNeverLogin and do reach roleChanged.
                    if(listener != null)listener.onSignOut();
                }
                @Override
                public void roleBlock(TYPE type, String message) {
                }
            });
        }else{
            setNeverLogin(new onRoleListener() {
                @Override
                public void roleChanged(String oldRole, String newRole) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("reason", "signOut");
                    params.put("deleteApi", deleteApi);
                    ApplicationInsightsEventTracker.trackRoleChangeFrom(oldRole, newRole, params);
                    if(listener != null)listener.onSignOut();
                }
                @Override
                public void roleBlock(TYPE type, String message) {
                }
            });
        }
    }

    /**
     * Fetches the customer profile only when BNUser reports a login. On a non-zero code or missing
     * data the listener is never called, so callers get no failure signal.
     */
    public static void getCustomerInfo(final onCustomerInfoListener customerInfoListener){
        if(!BNUser.isLogined())return;

        ApiInterface.getCustomerInfo(new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse jsonObject) {
                if(jsonObject.getCode() == 0 && jsonObject.getData() != null) {
                    // The response data is serialised with Gson and parsed into CustomerInfoModel
                    // through JsonUtils.
                    CustomerInfoModel model = JsonUtils.fromJson(CustomerInfoModel.class, new Gson().toJson(jsonObject.getData()));
                    if(customerInfoListener != null)customerInfoListener.onReceive(model);
                }
            }
        });
    }
    /**
     * Biometric login. The response goes to handleLoginResponse tagged "bio_login", which signIn
     * later passes to last-login tracking.
     */
    public static void biometricLoginV3(final Activity activity, String pps, String uuid, String token, boolean ssoFlag, boolean loginFromEc, final onSignInListener loginListener){
        ApiInterface.createBiometricSessionV5(activity, pps, uuid, token, ssoFlag, loginFromEc, new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse response) {
                handleLoginResponse(activity, "bio_login", response, loginListener);
            }
        });
    }

    /**
     * Email-based login, tagged "emailotp_login" for the shared response handler.
     */
    public static void emailBaseLoginV5(final Activity activity, String email, String password, boolean ssoFlag, boolean loginFromEc, final onSignInListener loginListener){
        ApiInterface.createEmailBasedSessionV5(activity, email, password, ssoFlag, loginFromEc, new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse response) {
                handleLoginResponse(activity, "emailotp_login", response, loginListener);
            }
        });
    }

    /**
     * Password login, tagged "pw_login" for the shared response handler.
     */
    public static void passwordLoginV5(final Activity activity, String email, String password, boolean ssoFlag, boolean loginFromEc, final onSignInListener loginListener){
        ApiInterface.createUnitedPasswordBasedSessionV5(activity, email, password, ssoFlag, loginFromEc, new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse response) {
                handleLoginResponse(activity, "pw_login", response, loginListener);
            }
        });
    }

    /**
     * Common handler for the three login calls. It rejects bad responses, signs in directly when a
     * session and PPS are present, or, when an OTP is required, shows a confirm popup and defers
     * the outcome to the second-device OTP flow. Exactly one of onSuccess or onFailure is
     * eventually called on each path, except that neither is called if the popup is dismissed
     * without either button.
     */
    public static void handleLoginResponse(final Activity activity, String loginMethod, BNResponse response, final onSignInListener loginListener){
        // Success needs data, HTTP status 200 and an API code of 0 or 1. For example, status 200
        // with code 1 continues, while status 200 with code 2 fails with that status, code and
        // message.
        if(response.getData() == null || response.getStatus() != 200 || (!(response.getCode() == 0 || response.getCode() == 1))){
            loginListener.onFailure(response.getStatus(), response.getCode(), response.getMessage());
            return;
        }
        String json = new Gson().toJson(response.getData());
        LoginModel loginModel = new Gson().fromJson(json, LoginModel.class);
        // The method tag is set before signIn so that last-login tracking can use it.
        loginModel.loginMethod = loginMethod;
        // no session yet: the login has to be confirmed by OTP on a second device first
        if (loginModel.verifyOtp && !TextUtils.isEmpty(loginModel.checkSign) && loginModel.session == null) {
            // PPS and checkSign are copied into finals for the popup's click listeners, which run
            // after this method has returned.
            final String pps = loginModel.pps;
            final String checkSign = loginModel.checkSign;


            // Completes the deferred login. Null or empty JSON reports failure with the original
            // response's status, code and message. Otherwise the OTP screen's session and
            // long-term session are merged into the first LoginModel, which keeps its PPS and
            // method tag, and then signIn runs. A JSON parse error is also reported as failure.
            final onSecondDeviceOtpListener onCreateSession = new onSecondDeviceOtpListener() {
                @Override
                public void onCreateSession(String json) {
                    if (TextUtils.isEmpty(json)){
                        loginListener.onFailure(response.getStatus(), response.getCode(), response.getMessage());
                        return;
                    }
                    try{
                        LoginModel sessionModel = new Gson().fromJson(json, LoginModel.class);
                        loginModel.session = sessionModel.session;
                        loginModel.longTermSession = sessionModel.longTermSession;
                        signIn(loginModel);
                        loginListener.onSuccess(response.getStatus(), response.getCode(), response.getMessage(), loginModel);
                    }catch (Exception e){
                        loginListener.onFailure(response.getStatus(), response.getCode(), response.getMessage());
                        return;
                    }
                }
            };
            StoreManager.getInstance().showRNLoading(false);
            View.OnClickListener confirmListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm opens the SecondDeviceOTP page and parks onCreateSession in the
                    // static field for the OTP result.
                    startSecondDeviceOtp(activity, pps, checkSign, onCreateSession);
                }
            };
            View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel goes through the same listener with null, which turns into onFailure.
                    onCreateSession.onCreateSession(null);
                }
            };
            new DoubleConfirmPopupView.Builder()
                    .setDesc(activity.getResources().getString(R.string.login_otptext))
                    .setConfirmListener(confirmListener)
                    .setCancelListener(cancelListener)
                    .show(activity);
            // The method returns without onSuccess here; success is reported later, only from
            // onCreateSession.
            return;
        }else if(loginModel.session == null || TextUtils.isEmpty(loginModel.pps)){
            loginListener.onFailure(response.getStatus(), response.getCode(), response.getMessage());
            return;
        }else{
            // signIn runs before onSuccess, so the store is updated by the time the listener
            // fires.
            signIn(loginModel);
        }
        loginListener.onSuccess(response.getStatus(), response.getCode(), response.getMessage(), loginModel);
    }

    /**
     * Passes the PPS and check signature to the SecondDeviceOTP page and remembers the listener
     * that should receive the session JSON.
     */
    public static void startSecondDeviceOtp(android.content.Context context, String pps, String checkSign, onSecondDeviceOtpListener listener){
        Map<String, Object> params = new HashMap<>();
        params.put("pps", pps);
        params.put("checkSign", checkSign);
        NavigationManager.navigate(context, "SecondDeviceOTP", params);
        onSecondDeviceOtpListener = listener;
    }

    /**
     * Opens the Login page with specifiedPageParams.isSecondLoginFunction set to true, and stores
     * the listener for that flow.
     */
    public static void startSecondLogin(android.content.Context context, onSecondLoginListener listener){
        Map<String, Object> params = new HashMap<>();

        Map<String, Object> path = new HashMap<>();
        path.put("isSecondLoginFunction", true);
        params.put("specifiedPageParams", path);
        NavigationManager.navigate(context, "Login", params);
        secondLoginListener = listener;
    }

    /**
     * Recovers when a short-lived session times out. It acts only for the authed, ncAuthed and
     * familyAuthed roles. It then refreshes the long-term token if remember is set and one is
     * stored, refreshes pre-login for EC users, and otherwise falls back to neverLogin. Each path
     * shows LoadingActivity until its listener runs.
     */
    public static void timeOut(final android.content.Context context){
        trackTimeOutLog("enter BNLogin.timeOut function");

        boolean isRemember = StoreManager.getInstance().getState().remember;
        String customerRole = StoreManager.getInstance().getState().customerRole;
        // A long-term session counts only if it exists and has a non-empty refresh token.
        boolean isSaveLoginExist = (StoreManager.getInstance().getState().longTermSession != null && !TextUtils.isEmpty(StoreManager.getInstance().getState().longTermSession.refreshToken));

        // Any other role, such as preAuthed or saveLogin, needs no change. An ongoing refresh,
        // signalled by isBlockTimer, also makes this call a no-op.
        if(!(customerRole.equals("authed") || customerRole.equals("ncAuthed") || customerRole.equals("familyAuthed"))){
            trackTimeOutLog("no need to change");
            return;
        }else if(isBlockTimer){
            trackTimeOutLog("timerBlock");
            return;
        }
        isBlockTimer = true;

        // Used for both the pre-login and the neverLogin paths. On success it stops loading,
        // clears the block and tracks the change. If the current page is empty or not allowed for
        // the new role, it sends an UPDATE_PAGE event to Home.
        final onRoleListener preLoginListener = new onRoleListener() {
            @Override
            public void roleChanged(String oldRole, String newRole) {
                trackTimeOutLog("refresh prelogin done:" + newRole);

                LoadingActivity.stopLoading();
                isBlockTimer = false;
                HashMap<String, Object> params = new HashMap<>();
                params.put("reason", "timeOut");
                ApplicationInsightsEventTracker.trackRoleChangeFrom(oldRole, newRole, params);
                boolean allowAccess = BNRoleChecker.hasAccessRole(NavigationManager.currentPage);
                if(TextUtils.isEmpty(NavigationManager.currentPage) || !allowAccess){
                    BackgroundEventUtils.postEvent(new MessageEvent(MessageEvent.TYPE.UPDATE_PAGE, "Home"));
                }
            }
            @Override
            public void roleBlock(TYPE type, String message) {
                trackTimeOutLog("refresh prelogin failure:" + message);
            }
        };

        // Used for the long-term refresh. Success behaves like the pre-login case, while a block
        // stops loading and opens the error page.
        final onRoleListener saveLoginListener = new onRoleListener() {
            @Override
            public void roleChanged(String oldRole, String newRole) {
                LoadingActivity.stopLoading();
                isBlockTimer = false;
                trackTimeOutLog("refresh saveLogin done:" + newRole);

                HashMap<String, Object> params = new HashMap<>();
                params.put("reason", "timeOut");
                ApplicationInsightsEventTracker.trackRoleChangeFrom(oldRole, newRole, params);
                boolean allowAccess = BNRoleChecker.hasAccessRole(NavigationManager.currentPage);
                if(TextUtils.isEmpty(NavigationManager.currentPage) || !allowAccess){
                    BackgroundEventUtils.postEvent(new MessageEvent(MessageEvent.TYPE.UPDATE_PAGE, "Home"));
                }
            }
            @Override
            public void roleBlock(TYPE type, String message) {
               LoadingActivity.stopLoading();
                NavigationManager.goToErrorPage(context, "");
                trackTimeOutLog("refresh saveLogin failure and go to error page");

            }
        };
        // The banner cache is reset before any refresh starts, so banners are reloaded for the new
        // role.
        BNBannerManager.resetBannerCacheData();
        // The long-term path needs both a stored refresh token and remember set to true. Either
        // one alone falls through to the EC or neverLogin branch.
        if(isSaveLoginExist && isRemember){
            trackTimeOutLog("start refresh saveLogin");
            LoadingActivity.startLoading(context);
            ApiInterface.refreshLongTermToken(StoreManager.getInstance().getState().longTermSession.refreshToken, new refreshLongTermTokenListener(saveLoginListener));
        }else if(BNUser.isEcRole()){
            trackTimeOutLog("start refresh prelogin");
            // Only the pre-login path checks connectivity first. With no network it goes straight
            // to the error page, without showing loading.
            if(!NetworkUtils.isNetworkOk()){
                trackTimeOutLog("start refresh but network error,go to error page");
                NavigationManager.goToErrorPage(context, "");
                return;
            }
            LoadingActivity.startLoading(context);
            refreshPreLogin(preLoginListener);
        }else{
            trackTimeOutLog("start refresh neverlogin");

            LoadingActivity.startLoading(context);
            // setNeverLogin calls its listener synchronously, so preLoginListener has already
            // stopped loading and cleared the block before timeOut returns.
            setNeverLogin(preLoginListener);
        }
    }

    /**
     * Refreshes the current session with its refresh token, without changing role. The request is
     * skipped for neverLogin users, a missing session, an empty refresh token, or while another
     * refresh holds isBlockTimer. A loading dialog covers the request.
     */
    public static void refreshExpireToken(final android.content.Context context){
        trackRefreshExpireTokenLog("enter BNLogin.refreshExpireToken function");
        if(BNUser.isNeverLogin() || BNUser.getSession() == null ||TextUtils.isEmpty(BNUser.getSession().refreshToken)){
            trackRefreshExpireTokenLog("no need to refresh");
            return;
        }else if(isBlockTimer){
            trackRefreshExpireTokenLog("timerBlock");

            return;
        }
        isBlockTimer = true;
        BNBannerManager.resetBannerCacheData();
        LoadingDialog.showLoading(context);
        trackRefreshExpireTokenLog("start refresh logined");

        ApiInterface.refreshSessionV5(BNUser.getSession().refreshToken, new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse response) {
                // The dialog is hidden first, so every outcome below runs with it gone.
                LoadingDialog.hideLoading();

                // With no data or a non-200 status, only a RETRY event is posted.
                if(response.getData() == null || response.getStatus() != 200){
                    trackRefreshExpireTokenLog("refresh logined network error,go to error page，status:" + response.getStatus());
                    BackgroundEventUtils.postEvent(new MessageEvent(MessageEvent.TYPE.RETRY, null));
                    return;
                }

                // Code 0 saves the refreshed session in a new Store and posts REFRESHDATA. The
                // role tracked as both old and new is whatever the new Store carries, since only
                // its session is assigned.
                if(response.getCode() == 0){
                    isBlockTimer = false;
                    Store.BNSession session = JsonUtils.fromJson(Store.BNSession.class, new Gson().toJson(response.getData()));
                    Store store = new Store();
                    store.session = session;
                    // For the three long-term roles, the same refreshed session is also stored as
                    // the long-term session, with remember set to true.
                    if(store.customerRole.equals("saveLogin") || store.customerRole.equals("familyLongTermAuthed") || store.customerRole.equals("ncLongTermAuthed")){
                        store.longTermSession = session;
                        store.remember = true;
                    }
                    StoreManager.getInstance().setStore(store);
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.REFRESHDATA, null));
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("reason", "refreshSessionSuccess");
                    ApplicationInsightsEventTracker.trackRoleChangeFrom(store.customerRole, store.customerRole, params);
                    trackRefreshExpireTokenLog("refresh logined done");

                }else if(response.getCode() == -5){
                    trackRefreshExpireTokenLog("refresh logined done, api code -5,change to neverlogin");
                    setNeverLogin(new onRoleListener() {
                        @Override
                        public void roleChanged(String oldRole, String newRole) {
                            isBlockTimer = false;
                            BackgroundEventUtils.postEvent(new MessageEvent(MessageEvent.TYPE.LOGIN_ALERT, null));
                        }
                        @Override
                        public void roleBlock(TYPE type, String message) {
                        }
                    });
                }else{
                    HashMap<String, Object> params = MapUtils.mapOf("reason", "refreshSessionFail");
                    params.put("response", response.getJsonString());
                    params.put("error", response.getError() + "\n" + response.getError_description());
                    String oldRole = BNUser.getCustomerRole();
                    ApplicationInsightsEventTracker.trackRoleChangeFrom(oldRole, oldRole, params);
                    BackgroundEventUtils.postEvent(new MessageEvent(MessageEvent.TYPE.RETRY, null));
                    trackRefreshExpireTokenLog("refresh logined failure and retry:" + response.getError() + "\n" + response.getError_description());
                }
            }
        });
    }

    /**
     * Logs refresh diagnostics with role, message and PPS, so each step of refreshExpireToken can
     * be followed in telemetry.
     */
    public static void trackRefreshExpireTokenLog(String message){
        String customerRole = BNUser.getCustomerRole();
        boolean hasAccessToken = BNUser.getSession() != null && !TextUtils.isEmpty(BNUser.getSession().accessToken);
        HashMap<String, Object> params = new HashMap<>();
        params.put("role", customerRole);
        params.put("message", message);
        params.put("pps", BNUser.getPPS());
        // the token itself is not sent to telemetry, only whether one exists
        params.put("accessToken", hasAccessToken ? "***" : "");
        ApplicationInsightsEventTracker.trackRefreshTokenEvent("refreshExpire", params);
    }

    /**
     * Logs the same role and PPS context as the refresh log, but under the "timeOut" event name,
     * for each step of timeOut.
     */
    public static void trackTimeOutLog(String message){
        HashMap<String, Object> params = new HashMap<>();
        params.put("role", BNUser.getCustomerRole());
        params.put("message", message);
        params.put("pps", BNUser.getPPS());
        ApplicationInsightsEventTracker.trackRefreshTokenEvent("timeOut", params);
    }

    /**
     * Clears user tags and then requests a pre-login session for the stored PPS. The outcome is
     * applied by refreshTokenListener.
     */
    public static void refreshPreLogin(final onRoleListener listener){
        BNUser.setUserTags("");
        ApiInterface.refreshToken(BNUser.getPPS(), new refreshTokenListener(listener));
    }

    /**
     * Chooses a role after StoreManager.downgradeRole, reading the role only once that has run. A
     * stored long-term refresh token with a long-term role triggers the long-term refresh.
     * "preAuthed" with a PPS triggers a pre-login refresh, and anything else goes to neverLogin.
     */
    public static void configRole(final onRoleListener listener){
        StoreManager.getInstance().downgradeRole();
        String customerRole = StoreManager.getInstance().getState().customerRole;
        if((StoreManager.getInstance().getState().longTermSession != null && !TextUtils.isEmpty(StoreManager.getInstance().getState().longTermSession.refreshToken) && (customerRole.equals("saveLogin") || customerRole.equals("ncLongTermAuthed") ||customerRole.equals("familyLongTermAuthed")))){
            ApiInterface.refreshLongTermToken(StoreManager.getInstance().getState().longTermSession.refreshToken, new refreshLongTermTokenListener(listener));
        }else if(customerRole.equals("preAuthed") && !TextUtils.isEmpty(BNUser.getPPS())){
            refreshPreLogin(listener);
        }else{
            setNeverLogin(listener);
        }
    }

    /**
     * Resets to the signed-out state in both the Store and BNUser: no sessions, empty PPS, cleared
     * tags and role "neverLogin". The listener runs synchronously, and roleBlock is never called
     * here.
     */
    public static void setNeverLogin(onRoleListener listener){
        Store store = new Store();
        store.longTermSession = null;
        store.session = null;
        // The old role is taken from the newly built Store before its role is overwritten.
        String oldRole= store.customerRole;
        store.customerRole = "neverLogin";
        store.pps = "";

        BNUser.setPPS("");
        BNUser.setUserTags("");
        BNUser.setCustomerRole(store.customerRole);
        StoreManager.getInstance().setStore(store);
        if(listener != null)listener.roleChanged(oldRole, store.customerRole);
    }

    /**
     * Applies a pre-login token response. Success stores a "preAuthed" session with no long-term
     * session and reports roleChanged. Status -1002 reports a RETRY block and leaves the store
     * alone, and every other failure falls to neverLogin.
     */
    static protected class refreshTokenListener implements BNRequestor.IRequestListener {
        private final BNLogin.onRoleListener roleListener;

        refreshTokenListener(final BNLogin.onRoleListener listener){
            roleListener = listener;
        }

        @Override
        public void onCallBack(BNResponse jsonObject) {

            if(jsonObject.getCode() == 0 && jsonObject.getData() != null){
                HashMap<String, Object> params = MapUtils.mapOf("reason", "refreshTokenSuccess");
                String oldRole = BNUser.getCustomerRole();
                // The change is tracked before the store update; the old role comes from BNUser.
                ApplicationInsightsEventTracker.trackRoleChangeFrom(oldRole, "preAuthed", params);
                Store.BNSession session = JsonUtils.fromJson(Store.BNSession.class, new Gson().toJson(jsonObject.getData()));
                Store store = new Store();
                store.longTermSession = null;
                store.session = session;
                store.customerRole = "preAuthed";
                StoreManager.getInstance().setStore(store);
                HKBNAnalytics.trackLastLoginTime("pre_login");
                if(roleListener != null)roleListener.roleChanged(oldRole, store.customerRole);
            }else{

                // This status is logged with the error "SSL pinging error" and returned as RETRY
                // without touching the store.
                if (jsonObject.getStatus() == -1002){
                    HashMap<String, Object> params = MapUtils.mapOf("reason", "refreshTokenFail");
                    params.put("response", jsonObject.getJsonString());
                    params.put("error", "SSL pinging error");
                    ApplicationInsightsEventTracker.trackRoleChangeFrom(BNUser.getCustomerRole(), StoreManager.getInstance().getState().customerRole, params);
                    if(roleListener != null)roleListener.roleBlock(TYPE.RETRY, jsonObject.getJsonString());
                }else {
                    HashMap<String, Object> params = MapUtils.mapOf("reason", "refreshTokenFail");
                    params.put("response", jsonObject.getJsonString());
                    params.put("error", jsonObject.getError() + "\n" + jsonObject.getError_description());
                    String oldRole = BNUser.getCustomerRole();
                    ApplicationInsightsEventTracker.trackRoleChangeFrom(oldRole, "preAuthed", params);
                    // Any other failure resets to neverLogin, which still calls roleChanged on the
                    // same listener.
                    setNeverLogin(roleListener);
                }
            }
        }
    }

    /**
     * Applies a long-term token response. The returned session becomes both the session and the
     * long-term session, with remember set to true. Codes -2 and -5 downgrade the user, and every
     * other outcome reports a RETRY block with no state change.
     */
    static protected class refreshLongTermTokenListener implements BNRequestor.IRequestListener {
        final private BNLogin.onRoleListener roleListener;
        refreshLongTermTokenListener(BNLogin.onRoleListener listener){
            roleListener = listener;
        }

        @Override
        public void onCallBack(BNResponse jsonObject) {
            if(jsonObject.getStatus() == 200){

                if(jsonObject.getCode() == 0 && jsonObject.getData() != null){
                    // The data is parsed twice: once as LoginModel.BNSession to read its server
                    // role, which getFeRoleString maps to the app's role, and once as
                    // Store.BNSession for storage.
                    LoginModel.BNSession session = JsonUtils.fromJson(LoginModel.BNSession.class, new Gson().toJson(jsonObject.getData()));
                    String role = BNUser.getFeRoleString(session.role);
                    String oldRole = BNUser.getCustomerRole();
                    Store.BNSession bnSession = JsonUtils.fromJson(Store.BNSession.class, new Gson().toJson(jsonObject.getData()));
                    Store store = new Store();
                    store.longTermSession = bnSession;
                    store.session = bnSession;
                    store.customerRole = role;
                    store.remember = true;
                    StoreManager.getInstance().setStore(store);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("reason", "refreshLongTermTokenSuccess");
                    ApplicationInsightsEventTracker.trackRoleChangeFrom(oldRole, role, params);
                    ApiInterface.fullBaseGrandCoupon(null);
                    HKBNAnalytics.trackLastLoginTime("save_login");
                    if(roleListener != null)roleListener.roleChanged(oldRole, role);
                }else if(jsonObject.getCode() == -2){
                    HashMap<String, Object> params = MapUtils.mapOf("reason", "refreshLongTermTokenFail");
                    params.put("response", jsonObject.getJsonString());
                    params.put("error", jsonObject.getError() + "\n" + jsonObject.getError_description());
                    ApplicationInsightsEventTracker.trackRoleChangeFrom(BNUser.getCustomerRole(), StoreManager.getInstance().getState().customerRole, params);
                    if(StoreManager.getInstance().getState().customerRole.equals("saveLogin") && !TextUtils.isEmpty(BNUser.getPPS())){
                        refreshPreLogin(roleListener);
                    }else{
                        setNeverLogin(roleListener);
                    }
                }else if(jsonObject.getCode() == -5){
                    HashMap<String, Object> params = MapUtils.mapOf("reason", "ncNotSupport");
                    params.put("response", jsonObject.getJsonString());
                    params.put("error", jsonObject.getError() + "\n" + jsonObject.getError_description());
                    ApplicationInsightsEventTracker.trackRoleChangeFrom(BNUser.getCustomerRole(),StoreManager.getInstance().getState().customerRole, params);
                    setNeverLogin(new onRoleListener() {
                        @Override
                        public void roleChanged(String oldRole, String newRole) {
                            if(roleListener != null)roleListener.roleBlock(TYPE.LOGIN, jsonObject.getJsonString());
                        }
                        @Override
                        public void roleBlock(TYPE type, String message) {
                        }
                    });
                }else{
                    if(roleListener != null)roleListener.roleBlock(TYPE.RETRY, jsonObject.getJsonString());
                }
            }else{
                if(jsonObject.getStatus() == -1002){
                    HashMap<String, Object> params = MapUtils.mapOf("reason", "refreshTokenFail");
                    params.put("response", jsonObject.getJsonString());
                    params.put("error", "SSL pinging error");
                    ApplicationInsightsEventTracker.trackRoleChangeFrom(BNUser.getCustomerRole(), StoreManager.getInstance().getState().customerRole, params);

                    if(roleListener != null)roleListener.roleBlock(TYPE.RETRY, jsonObject.getJsonString());
                }else{
                    HashMap<String, Object> params = MapUtils.mapOf("reason", "refreshLongTermTokenFail");
                    params.put("response", jsonObject.getJsonString());
                    params.put("error", jsonObject.getError() + "\n" + jsonObject.getError_description());
                    ApplicationInsightsEventTracker.trackRoleChangeFrom(BNUser.getCustomerRole(),StoreManager.getInstance().getState().customerRole, params);

                    if(roleListener != null)roleListener.roleBlock(TYPE.RETRY, jsonObject.getJsonString());
                }
            }
        }
    }

    /**
     * Result of a role refresh. roleChanged fires after the new role has been saved to the store.
     * roleBlock fires when a refresh cannot complete, carrying a TYPE and the raw response JSON.
     */
    public interface onRoleListener {
        void roleChanged(String oldRole, String newRole);
        void roleBlock(TYPE type, String message);
    }

    public interface onCustomerInfoListener {
        void onReceive(CustomerInfoModel customerInfoModel);
    }

    public interface onSignOutListener {
        void onSignOut();
    }

    /**
     * Exactly one of these is called per login attempt that gets a server response, except when
     * the OTP popup is dismissed without either button.
     */
    public interface onSignInListener {
        void onSuccess(int status, int code, String message, LoginModel response);
        void onFailure(int status, int code, String message);
    }

    /**
     * RETRY is used for transport failures and unrecognised codes. LOGIN is used only when a
     * long-term refresh returns -5 and the user has been reset to neverLogin.
     */
    public enum TYPE{
        RETRY, LOGIN
    }
    public interface onSecondLoginListener {
        void onLogin(boolean isSuccess);
    }
    /**
     * Lets other code clear the refresh guard on paths where neither timeOut nor
     * refreshExpireToken clears it, so that later refreshes are not blocked.
     */
    public static void resetBlockTimer(){
        isBlockTimer = false;
    }

    /**
     * Receives the session JSON from the OTP flow; null or an empty string means the login was
     * abandoned.
     */
    public interface onSecondDeviceOtpListener{
        void onCreateSession(String response);
    }
}

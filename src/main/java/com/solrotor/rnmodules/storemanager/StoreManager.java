/*
 * Holds the app-wide login and language state as one Store and keeps native code, React Native and
 * web content in step with it. setState writes a Store through to BNUser and restarts a countdown
 * that posts a token-refresh event shortly before the session expires. setStore does the same,
 * then notifies native EventBus subscribers, emits onStoreChange to JavaScript and syncs web
 * content. The class also signs the user out after an access-token failure, downgrades the role
 * when a session is dropped, and reports React Native readiness through a listener. Loading,
 * customer-info and balance events reach JavaScript through StoreManagerModule's context.
 */
package com.solrotor.rnmodules.storemanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactDelegate;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hkbn.myaccount.R;
import com.solrotor.bean.AsyncStorageBean;
import com.solrotor.containers.base.MainActivity;
import com.solrotor.helper.BNAsyncStoreHelper;
import com.solrotor.helper.BNLogin;
import com.solrotor.helper.BNTempStorage;
import com.solrotor.helper.BNUser;
import com.solrotor.jsbridge.PostMessageHandler;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.models.response.CustomerInfoModel;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;
import com.solrotor.utils.CountDownTimer;
import com.solrotor.utils.I18Utils;
import com.solrotor.utils.LocalStoreUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class StoreManager {

    /**
     * Milliseconds of the last handled token failure, shared across calls so that repeats within
     * 20 seconds are ignored. 0 means none has happened yet.
     */
    private static long last401Time = 0l;
    /**
     * Created once when the class loads. The private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static StoreManager instance = new StoreManager();

    /**
     * At most one refresh countdown runs, because startRefreshTimer cancels the previous one
     * before starting another.
     */
    private CountDownTimer mTimer;

    /**
     * Static and shared by all callers. setConfig sets it to true whatever result it receives.
     */
    public static boolean isConfig = false;

    /**
     * Built from stored BNUser values when the class loads, then replaced by each setState.
     */
    private Store data = new Store();

    private StoreManager() {
    }

    /**
     * Reads the config saved by the old version of the app.
     */
    @Deprecated
    private Store getConfig() {
        Store store = new Store();
        // The flag is written before reading, so the migration runs at most once even if reading
        // or parsing the stored JSON fails.
        boolean isLoaded = LocalStoreUtils.getInstance().getBoolean("isLoadOldConfig", false);

        if (!isLoaded) {
            LocalStoreUtils.getInstance().putBoolean("isLoadOldConfig", true);
            String oldConfig = "";
            try {
                oldConfig = BNAsyncStoreHelper.getOldProjectJsonString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AsyncStorageBean asyncStorageBean = null;
            try {
                // A parse failure leaves asyncStorageBean null, which skips every step below.
                Gson gson = new GsonBuilder().serializeNulls().create();
                asyncStorageBean = gson.fromJson(oldConfig, AsyncStorageBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean check_tutorial = LocalStoreUtils.getInstance().getBoolean("check_tutorial", false);
            // Only a tutorial value of "1" marks the tutorial as seen, and only when it is not
            // already marked.
            if (asyncStorageBean != null && !check_tutorial && !TextUtils.isEmpty(asyncStorageBean.getTutorial())) {
                if (asyncStorageBean.getTutorial().equals("1")) {
                    LocalStoreUtils.getInstance().putBoolean("check_tutorial", true);
                }
            }
            if (asyncStorageBean != null && !TextUtils.isEmpty(asyncStorageBean.getLang())) {
                // Any value other than English, including an unknown one, sets Chinese.
                if (asyncStorageBean.getLang().equals(I18Utils.LANGUAGE_EN)) {
                    I18Utils.setLanguage(I18Utils.LANGUAGE_EN);
                } else {
                    I18Utils.setLanguage(I18Utils.LANGUAGE_ZH);
                }
            }
            // The saved login carries over only when remembering was on and both long-term tokens
            // are present. The tokens go into the returned Store; only the save-login flag is
            // written to BNUser here.
            if (asyncStorageBean != null && !store.remember && asyncStorageBean.isRememberLoginStatus() && !TextUtils.isEmpty(asyncStorageBean.longTermAccessToken) && !TextUtils.isEmpty(asyncStorageBean.longTermRefreshToken)) {
                store.remember = true;
                Store.BNSession session = new Store.BNSession();
                session.accessToken = asyncStorageBean.longTermAccessToken;
                session.refreshToken = asyncStorageBean.longTermRefreshToken;
                store.longTermSession = session;
                store.customerRole = "saveLogin";
                BNUser.setSaveLogin(true);
            }
        }
        // When the migration already ran, this is just a fresh Store read from BNUser.
        return store;
    }

    public static StoreManager getInstance() {
        return instance;
    }

    private void startRefreshTimer(long timeIn) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // timeIn is in seconds. A value of 0 or less only cancels the current timer, which is how
        // setState stops refreshing when no usable session exists.
        if (timeIn <= 0) {
            return;
        }
        BNLogin.trackRefreshExpireTokenLog("onStart timer ->" + timeIn);
        // Ticks every second for timeIn seconds. onFinish posts REFRESH_EXPIRE_TOKEN for
        // subscribers to act on.
        mTimer = new CountDownTimer(timeIn * 1000L, 1000L, new CountDownTimer.ITimerCounterListener() {
            @Override
            public void onFinish() {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.REFRESH_EXPIRE_TOKEN, null));
                BNLogin.trackRefreshExpireTokenLog("onFinish -> " + timeIn);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                long l = millisUntilFinished / 1000;
                String timelog = l + "";
                // Logs only when the remaining whole seconds divide by 180, for example at 360 and
                // 180, rather than on every tick.
                if (l % 180 == 0) {
                    BNLogin.trackRefreshExpireTokenLog("onTick -> " + l);
                }
            }
        }).start();
    }


    public interface StoreConfigListener {
        void onConfig(boolean result);
    }

    private StoreConfigListener mListener;

    /**
     * mListener is replaced on each call, so only the latest listener is told the result. If
     * setConfig has already run, the listener fires at once; otherwise loading of the React Native
     * app "App" starts and the listener waits in mListener for setConfig.
     */
    public void checkRNInitail(Activity activity, StoreConfigListener listener) {
        mListener = listener;
        if (isConfig) {
            listener.onConfig(true);
        } else {
            ReactApplication reactNativeApp = (ReactApplication) (activity.getApplication());
            ReactDelegate mReactDelegate = new ReactDelegate(activity, reactNativeApp.getReactNativeHost(), "App", null);
            mReactDelegate.loadApp();
        }
    }

    public void downgradeRole() {
        Store store = new Store();
        String role = store.customerRole;
        Store myData = store;
        // Works on a fresh Store read from BNUser, not on data. With remember on and a long-term
        // refresh token, the role keeps long-term access: authed or saveLogin becomes saveLogin,
        // the nc roles become ncLongTermAuthed, and the family roles become familyLongTermAuthed.
        // Otherwise, authed or preAuthed with a non-empty getPPS value becomes preAuthed without a
        // long-term session. Anything else becomes neverLogin with both sessions cleared.
        if (store.remember && (role.equals("authed") || role.equals("saveLogin")) && store.longTermSession != null && !TextUtils.isEmpty(store.longTermSession.refreshToken)) {
            myData.customerRole = "saveLogin";
        } else if (myData.remember && myData.longTermSession != null && !TextUtils.isEmpty(myData.longTermSession.refreshToken) && (role.equals("ncAuthed") || role.equals("ncLongTermAuthed"))) {
            myData.customerRole = "ncLongTermAuthed";
        } else if (myData.remember && myData.longTermSession != null && !TextUtils.isEmpty(myData.longTermSession.refreshToken) && (role.equals("familyAuthed") || role.equals("familyLongTermAuthed"))) {
            myData.customerRole = "familyLongTermAuthed";
        } else if ((role.equals("authed") || role.equals("preAuthed")) && !TextUtils.isEmpty(BNUser.getPPS())) {
            myData.customerRole = "preAuthed";
            myData.longTermSession = null;
        } else {
            myData.customerRole = "neverLogin";
            myData.session = null;
            myData.longTermSession = null;
        }
        // setState persists the result and, where the session was kept, restarts the refresh timer
        // from its expiresIn. Unlike setStore, nothing is emitted to listeners here.
        setState(store);
    }

    /**
     * Returns the live Store, not a copy, so changes made to it alter data directly.
     */
    public Store getState() {
        return data;
    }

    public void handleAccessTokenFailed(Activity activity) {
        if (!BNUser.isLogined()) {
            //Don't show unauthorized when user has not logined
            return;
        }
        if (System.currentTimeMillis() - last401Time < 20000) {
            //Ignore repeated 401s within 20 seconds
            return;
        }

        // Recorded before sign-out starts, so a second failure arriving during sign-out is already
        // throttled.
        last401Time = System.currentTimeMillis();

        // After sign-out, MainActivity is brought forward with CLEAR_TOP and SINGLE_TOP and asked
        // to show Login. The calling activity is finished unless it is MainActivity itself, which
        // is reused.
        BNLogin.signOut(activity, false, new BNLogin.onSignOutListener() {
            @Override
            public void onSignOut() {
                try {
                    HashMap<String, Object> tracPrama = new HashMap<>();
                    tracPrama.put("status", 401);
                    ApplicationInsightsEventTracker.trackBackgroundEvent("HandleTokenFailed", tracPrama);

                    Intent intent2 = new Intent(activity, MainActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent2.putExtra("extra_page", 0);
                    intent2.putExtra("extra_redirect_page", "Login");
                    activity.startActivity(intent2);
                    if (!(activity instanceof MainActivity)) {
                        activity.finish();
                    }
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_down);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
    }

    public boolean isConfig() {
        return isConfig;
    }

    /**
     * Marks React Native as configured for every later checkRNInitail call and passes result to
     * the pending listener, if there is one.
     */
    public void setConfig(boolean result) {
        isConfig = true;
        if (mListener != null) {
            mListener.onConfig(result);
        }
    }

    public void setState(Store state) {
        // Each field is written through to BNUser first, so any later new Store() reads the same
        // values. The language is not written here.
        BNUser.setCustomerRole(state.customerRole);
        BNUser.setSession(state.session);
        BNUser.setLongTermSession(state.longTermSession);
        BNUser.setSaveLogin(state.remember);
        // For example, expiresIn 3600 stores an expiry 3420 seconds from now and starts a
        // 3420-second timer. An expiresIn of 180 or less, or no session, stores 0 and stops the
        // timer.
        if (state.session != null && state.session.expiresIn > 0) {
            long timeIn = state.session.expiresIn;
            long timeout = timeIn - 180;
            // Seconds since the epoch, matching the seconds used by expiresIn.
            long expireTime = System.currentTimeMillis() / 1000;
            expireTime += timeout;
            if (timeout > 0) {
                BNUser.setExpireDate(expireTime);
                startRefreshTimer(timeout);
            } else {
                BNUser.setExpireDate(0);
                startRefreshTimer(0);
            }
        } else {
            BNUser.setExpireDate(0);
            startRefreshTimer(0);
        }
        data = state;
    }

    public void setStore(Store state) {
        // Compared before setState replaces data. Only a role change makes updateNativeStore post
        // the full refresh.
        boolean isChage = !data.customerRole.equals(state.customerRole);
        setState(state);
        updateNativeStore(isChage);
        updateRNStore();
        updateWebStore();
    }

    public void showRNLoading(boolean isShow) {
        try {
            // Any exception while reaching the JavaScript emitter is caught and logged, so the
            // call then has no effect.
            StoreManagerModule.context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("updateRNLoading", isShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateCustomerInfo(CustomerInfoModel bean) {
        try {
            Gson gson = new Gson();
            // Sent as a JSON string, which JavaScript has to parse.
            String jsonString = gson.toJson(bean);
            StoreManagerModule.context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("updateCustomerInfo", jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateLanguage(Activity activity, String lang) {
        // Only the two supported language constants pass, and only when the new one differs from
        // the current language; anything else returns without effect.
        if (activity == null || TextUtils.isEmpty(lang)) return;
        if (!lang.equals(I18Utils.LANGUAGE_ZH) && !lang.equals(I18Utils.LANGUAGE_EN)) return;
        if (lang.equals(I18Utils.getLanguage())) return;
        // getState returns the live Store, so this edits data in place. setStore still runs, but
        // the role compares equal with itself, so no full refresh is posted.
        Store cloneStore = getState();
        cloneStore.language = lang;
        setStore(cloneStore);
        // MainActivity is brought back to the front with extra_update_language carrying the new
        // language.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("extra_update_language", lang);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_down);

            }
        });
    }

    public void updateNativeStore(boolean isChanged) {
        if (isChanged) {
            //Refresh all data when customer status changed
            EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.REFRESHDATA, null));
            // BNTempStorage is cleared only when the role changed.
            BNTempStorage.getInstance().clear();
        }
        // Every call, changed or not, posts the current data as a STORE event.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.STORE, data));
    }

    public void updateOutStandingBalance() {
        try {
            StoreManagerModule.context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("updateOutStandingBalance", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateRNStore() {
        try {
            Gson gson = new Gson();
            // Gson serializes Store's public fields, session tokens included. A plain Gson skips
            // null fields, so a cleared session is absent from the JSON rather than null.
            String jsonString = gson.toJson(data);
            StoreManagerModule.context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onStoreChange", jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateWebStore() {
        PostMessageHandler.syncNativeStore();
    }
}

/*
 * Routes every page name in the app to an Android screen. navigate first tracks the event and runs
 * the push-prompt hook, then matches the exact page name. Five names reuse MainActivity tabs
 * selected by an "extra_page" index, some open dedicated native activities, hybrid names open
 * WebPageActivity, and all other names open ReactNativeActivity with parameters normalised by
 * formatParams. startFirstPage picks the launch screen from TYPE and finishes the caller.
 * setCurrentPage keeps the static currentPage in step with the visible activity. goToQueuePage
 * places a Queue-it waiting room in front of an action and signals the caller through
 * onQueueCallBack.
 */
package com.solrotor.rnmodules.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.facebook.react.ReactFragment;
import com.google.gson.Gson;
import com.hkbn.myaccount.R;
import com.solrotor.containers.base.ErrorPageActivity;
import com.solrotor.containers.base.MainActivity;
import com.solrotor.containers.hybrid.WebPageActivity;
import com.solrotor.containers.loading.LoadingActivity;
import com.solrotor.containers.maintpage.MaintPageActivity;
import com.solrotor.containers.paymentasia.PaymentAsiaActivity;
import com.solrotor.containers.pdfview.PdfViewActivity;
import com.solrotor.containers.popup.EncouragePushView;
import com.solrotor.containers.ppsqrcode.PPSQrCodeActivity;
import com.solrotor.containers.retention.RetentionActivity;
import com.solrotor.containers.selfnetworkchecking.ResetFiberActivity;
import com.solrotor.containers.tutorial.TutorialActivity;
import com.solrotor.containers.webview.acitivty.EshopWebActivity;
import com.solrotor.containers.webview.acitivty.LiveChatWebActivity;
import com.solrotor.containers.webview.acitivty.OfflineWebActivity;
import com.solrotor.containers.webview.offline.HybridUtils;
import com.solrotor.helper.BNConfigProvider;
import com.solrotor.helper.BNLiveChatManager;
import com.solrotor.helper.BNUser;
import com.solrotor.models.response.FastRetentionModel;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;
import com.solrotor.rnmodules.storemanager.StoreManager;
import com.solrotor.utils.I18Utils;
import com.solrotor.views.LoadingDialog;
import com.queue_it.androidsdk.QueueITEngine;
import com.queue_it.androidsdk.QueueListener;
import com.queue_it.androidsdk.QueuePassedInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import unnamed.MapUtils;

public class NavigationManager {
    /**
     * Shared name of the visible page, written only by setCurrentPage; an empty string means the
     * activity is not one that setCurrentPage recognises.
     */
    public static String currentPage = "";

    /**
     * Selects which screen startFirstPage opens; every one of the five values has a branch there.
     */
    public enum TYPE {
        NORAML,
        TUTORIAL,
        RETRY,
        BLOCK,
        LOGIN
    }

    /**
     * Tells the caller it may go ahead, whether the queue was passed, disabled, unavailable,
     * failed, or skipped because configuration is missing.
     */
    public interface onQueueCallBack {
        void onQueue();
    }


    /**
     * CLEAR_TOP closes every activity above an existing MainActivity, and SINGLE_TOP makes that
     * instance receive the intent instead of being recreated, so the user returns to the same main
     * screen.
     */
    public static void popToTop(Context context) {

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Each branch starts its target, sets the transition and then finishes the calling activity,
     * so the launch screen never stays in the back stack.
     */
    public static void startFirstPage(Activity activity, TYPE tab, String deeplink) {
        if (tab == TYPE.NORAML) {
            Intent LoadingIntent = new Intent(activity, MainActivity.class);
            // NEW_TASK with CLEAR_TASK drops the whole existing back stack, so MainActivity
            // becomes the root and Back leaves the app.
            LoadingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            LoadingIntent.putExtra("extra_deeplink", deeplink);
            activity.startActivity(LoadingIntent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            activity.finish();
        } else if (tab == TYPE.TUTORIAL) {
            Intent tutorialIntent = new Intent(activity, TutorialActivity.class);
            tutorialIntent.putExtra("extra_from", "extra_app_open");
            tutorialIntent.putExtra("extra_deeplink", deeplink);
            activity.startActivity(tutorialIntent);
            activity.overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
            activity.finish();

        } else if (tab == TYPE.LOGIN) {

            Intent LoadingIntent = new Intent(activity, MainActivity.class);
            LoadingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The login case sends no deep link; it only sets a flag that MainActivity can read.
            LoadingIntent.putExtra("extra_login_alert", true);
            activity.startActivity(LoadingIntent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            activity.finish();

        } else if (tab == TYPE.RETRY) {
            Intent mainIntent = new Intent(activity, ErrorPageActivity.class);
            mainIntent.putExtra("extra_deeplink", deeplink);
            // RETRY and BLOCK open the same error page and differ only in "extra_wait": false
            // here, true for BLOCK.
            mainIntent.putExtra("extra_wait", false);
            activity.startActivity(mainIntent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            activity.finish();
        } else if (tab == TYPE.BLOCK) {
            Intent mainIntent = new Intent(activity, ErrorPageActivity.class);
            mainIntent.putExtra("extra_deeplink", deeplink);
            mainIntent.putExtra("extra_wait", true);
            activity.startActivity(mainIntent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            activity.finish();
        }
    }


    /**
     * Every React page is hosted by the same App component; the screen to show is chosen through
     * the launch options built by handlerLaunchOptions.
     */
    public static Fragment getRNFragment(String pageName, Map params) {

        return new ReactFragment.Builder().setComponentName(RNModule.App.getModuleName())
                .setLaunchOptions(handlerLaunchOptions(pageName, params))
                .build();
    }

    public static String getCurrentTab() {
        return MainActivity.modulePageName;
    }

    public static void navigate(final Context context, final String pageName, Map<String, Object> params) {

        // Tracking and the push-prompt hook run for every page name, before any branch is chosen.
        // pageName must not be null, because the branches call equals on it.
        ApplicationInsightsEventTracker.trackNavigationEvent(null, pageName);

        EncouragePushView.triggerAction(pageName);

        // Tab indices used by the tab branches: Home 0, UpsellPlan 1, PromotionWallet 2, Dplus 3,
        // Landing 4. These branches cast context to Activity for the transition, so they need an
        // Activity.
        if (pageName.equals("Home")) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("extra_page", 0);
            // Parameters are passed as JSON in "extra_params" and are left out when params is
            // null.
            if (params != null) intent.putExtra("extra_params", new Gson().toJson(params));
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.slide_down);

        } else if (pageName.equals("PromotionWallet")) {

            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("extra_page", 2);
            if (params != null) intent.putExtra("extra_params", new Gson().toJson(params));
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.slide_down);

        } else if (pageName.equals("Dplus")) {

            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("extra_page", 3);
            if (params != null) intent.putExtra("extra_params", new Gson().toJson(params));
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.slide_down);

        } else if (pageName.equals("UpsellPlan")) {

            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("extra_page", 1);
            if (params != null) intent.putExtra("extra_params", new Gson().toJson(params));
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.slide_down);

        } else if (pageName.equals("Landing")) {

            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("extra_page", 4);
            if (params != null) intent.putExtra("extra_params", new Gson().toJson(params));
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.slide_down);

        } else if (pageName.equals("Tutorial")) {

            // Ignores params; "extra_home" tells TutorialActivity it was opened from the app, not
            // from the first launch, which sends "extra_app_open".
            Intent intent = new Intent(context, TutorialActivity.class);
            intent.putExtra("extra_from", "extra_home");
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);

        } else if (pageName.equals("FastRetentionDetail")) {

            // params must be non-null and hold a FastRetentionModel object under "data"; this is
            // an in-process object and cannot come from a JSON value.
            FastRetentionModel model = (FastRetentionModel) params.get("data");
            RetentionActivity.navigate(context, model);

        } else if (pageName.equals("LiveChatContainer")) {

            BNLiveChatManager.navigate(context);

        } else if (pageName.equals("PdfView")) {

            PdfViewActivity.navigate(context, params);

        } else if (pageName.equals("PaymentAsia")) {

            // A missing amount becomes "0"; otherwise String.valueOf is used, so a Double 100.0 is
            // passed as "100.0".
            String amount = params.get("payAmount") != null ? String.valueOf(params.get("payAmount")) : "0";
            PaymentAsiaActivity.navigate(context, amount);

        } else if (pageName.equals("QRCode")) {

            PPSQrCodeActivity.navigate(context);

        } else if (pageName.equals("ResetFiber")) {

            ResetFiberActivity.navigate(context);

        } else if (pageName.equals("Login")) {

            // The user's current PPS and role are merged into "specifiedPageParams". Null params
            // get a new map holding only that key. A missing or null key gets a fresh copy. An
            // existing inner map is changed in place, and putAll overwrites any prePPS or preRole
            // already in it.
            final Map<String, Object> loginParams = new HashMap<>();
            loginParams.put("prePPS", BNUser.getPPS());
            loginParams.put("preRole", BNUser.getCustomerRole());
            if (params == null) {
                HashMap<String, Object> m = new HashMap<>(loginParams);
                params = new HashMap<>();
                params.put("specifiedPageParams", m);
            } else if (!params.containsKey("specifiedPageParams") || params.get("specifiedPageParams") == null) {
                params.put("specifiedPageParams", new HashMap<>(loginParams));
            } else {
                // The existing value must be a writable Map; the caller's own map is changed.
                Map<String, Object> specifiedPageParams = (Map<String, Object>) params.get("specifiedPageParams");
                specifiedPageParams.putAll(loginParams);
            }
            ReactNativeActivity.start(context, pageName, formatParams(params));

        } else if (HybridUtils.isHybridPage(pageName)) {

            WebPageActivity.navigate(context, pageName, params);

        } else {

            // Every other name opens a generic React Native screen.
            ReactNativeActivity.start(context, pageName, formatParams(params));

        }
    }

    /**
     * Null or empty input gives a new empty map. When "specifiedPageParams" holds a Map, only that
     * inner map is formatted, and the outer map itself is returned with its other keys untouched.
     * Otherwise the entries are copied into a new map, and "tabId" is turned into an Integer.
     */
    private static Map<String, Object> formatParams(Map<String, Object> map) {

        if (map == null || map.isEmpty()) {
            return new HashMap<>();
        }

        // The instanceof test already rules out null, so this branch needs a real Map value.
        if (map.get("specifiedPageParams") != null && map.get("specifiedPageParams") instanceof Map) {
            Map<String, Object> specifiedPageParams = (Map<String, Object>) map.get("specifiedPageParams");
            specifiedPageParams = formatParams(specifiedPageParams);
            map.put("specifiedPageParams", specifiedPageParams);
            return map;
        }

        String[] formatKeys = {"tabId"};
        HashMap<String, Object> newMap = new HashMap<>();
        for (String key : map.keySet()) {
            Object value = map.get(key);
            if (Arrays.asList(formatKeys).contains(key) && value instanceof String) {
                // A String such as "2" becomes 2; a non-numeric String throws
                // NumberFormatException.
                value = Integer.parseInt(value.toString());
            } else if (Arrays.asList(formatKeys).contains(key) && value instanceof Double) {
                // A Double is cut to an int, so 2.0 becomes 2 and 2.7 also becomes 2.
                value = Double.valueOf(value.toString()).intValue();
            }
            newMap.put(key, value);
        }
        return newMap;
    }

    public static void replace(Context context, String pageName, Map<String, Object> params) {

        // The new screen is started from the current context before that context is finished; a
        // context that is not an Activity is left running.
        NavigationManager.navigate(context, pageName, params);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * The bundle always carries "screenName"; "screenParams" is added as JSON only when params is
     * non-null.
     */
    private static Bundle handlerLaunchOptions(String pageName, Map params) {

        Bundle bundle = MapUtils.bundleOf(
                "screenName", pageName
        );

        if (params != null) {
            String json = new Gson().toJson(params);
            bundle.putString("screenParams", json);
        }

        return bundle;
    }

    public static void setCurrentPage(Activity activity) {

        // Returning here leaves currentPage at its last value while the loading screen is shown.
        if (activity instanceof LoadingActivity) {
            return;
        }

        if (activity instanceof MainActivity) {
            // MainActivity, ReactNativeActivity and WebPageActivity supply page names from their
            // static fields; RetentionActivity and LiveChatWebActivity map to the same fixed names
            // navigate uses for them.
            currentPage = MainActivity.modulePageName;
        } else if (activity instanceof ReactNativeActivity) {
            currentPage = ReactNativeActivity.pageName;
        } else if (activity instanceof RetentionActivity) {
            currentPage = "FastRetentionDetail";
        } else if (activity instanceof WebPageActivity) {
            currentPage = WebPageActivity.pageName;
        } else if (activity instanceof LiveChatWebActivity) {
            currentPage = "LiveChatContainer";
        } else {
            currentPage = "";
        }
    }

    public static void goToInAppWebView(Context context, final String url) {

        OfflineWebActivity.navigate(context, url);
    }

    public static void goToEmallBrowser(Context context, final String url) {

        EshopWebActivity.navigate(context, url);
    }

    public static void goToErrorPage(Context context, final String deepLink) {

        // context must be an Activity. Unlike startFirstPage, the caller stays open and
        // "extra_wait" is not set.
        Intent intent = new Intent(context, ErrorPageActivity.class);
        intent.putExtra("extra_deeplink", deepLink);
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void goToMaintTab(Context context, final int page) {

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Reuses MainActivity like the tab branches of navigate, but marks the chosen tab as in
        // maintenance.
        intent.putExtra("extra_maint_page", true);
        intent.putExtra("extra_page", page);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.slide_down);
    }

    public static void goToMaintPage(Context context, final String screen, boolean isImmature) {

        Intent intent = new Intent(context, MaintPageActivity.class);
        // isImmature is stored as the page's "extra_back" extra; screen names the page under
        // maintenance.
        intent.putExtra("extra_back", isImmature);
        intent.putExtra("extra_page", screen);
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    public static void goToQueuePage(Context context, String eventId, onQueueCallBack callBack) {

        // Without a callback nothing happens, not even the queue.
        if (callBack == null) {
            return;
        }

        // Until configuration is loaded there are no Queue-it settings, so the caller goes ahead
        // straight away.
        if (!StoreManager.isConfig) {
            callBack.onQueue();
            return;
        }

        String customerId = BNConfigProvider.getQueueCutomerId();
        String configName = BNConfigProvider.getQueueLayoutName();
        String languageCode = I18Utils.isChinese() ? "zh-HK" : "en-US";

        // If a required Queue-it setting or the event id is empty, the caller goes ahead with no
        // queue.
        if (TextUtils.isEmpty(customerId) || TextUtils.isEmpty(eventId) || TextUtils.isEmpty(configName) || TextUtils.isEmpty(languageCode)) {
            callBack.onQueue();
            return;
        }

        final QueueITEngine queueITEngine = new QueueITEngine(context,
                customerId, eventId, configName, languageCode, new QueueListener() {
            @Override
            public void onQueueViewWillOpen() {
                LoadingDialog.hideLoading();
                BNConfigProvider.isBlockQueue = false;
            }

            @Override
            public void onQueuePassed(QueuePassedInfo queuePassedInfo) {
                LoadingDialog.hideLoading();
                callBack.onQueue();
                // The callback runs before isCheckQueue is set to true.
                BNConfigProvider.isCheckQueue = true;

            }

            @Override
            public void onQueueDisabled() {
                LoadingDialog.hideLoading();
                callBack.onQueue();
            }

            @Override
            public void onQueueItUnavailable() {
                LoadingDialog.hideLoading();
                callBack.onQueue();
            }

            @Override
            public void onError(com.queue_it.androidsdk.Error error, String s) {
                LoadingDialog.hideLoading();
                callBack.onQueue();
            }
        });
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Showing the loading dialog and starting Queue-it both happen on the UI thread.
                // isBlockQueue is set to true only after run returns without throwing; any
                // exception hides the dialog and lets the caller go ahead.
                try {
                    LoadingDialog.showLoading(context);
                    queueITEngine.run((Activity) context,true);
                    BNConfigProvider.isBlockQueue = true;
                } catch (Exception e) {
                    LoadingDialog.hideLoading();
                    callBack.onQueue();
                }
            }
        });
    }

}

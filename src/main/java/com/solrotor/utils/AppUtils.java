/*
 * Gathers device and app facts, small system actions and notification helpers behind static
 * methods. Several read through the shared MainApplication.context, so it must be set before they
 * are called. Two values are shared across threads in volatile fields: the background flag, set
 * from outside, and the advertising id, which getIDFA fills asynchronously after its first call.
 * sendInAppNotification borrows the static notification fields of AppBadgeUtils and puts them back
 * afterwards.
 */
package com.solrotor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.solrotor.BuildConfig;
import com.solrotor.MainApplication;

import java.util.HashMap;

public class AppUtils {

    private static volatile boolean applicationInBackground = false;
    private static volatile String idfa = "";
    /**
     * Set on the first getIDFA call so the advertising id is read only once per process; nothing
     * resets it.
     */
    private static volatile boolean idfaRequested = false;

    /**
     * Fed by the application as its activities go to the background and come back.
     */
    public static void setApplicationInBackground(boolean inBackground) {
        applicationInBackground = inBackground;
    }

    public static boolean isApplicationInBackground() {
        return applicationInBackground;
    }

    public static String getUniqueIdSync() {
        String id = Settings.Secure.getString(MainApplication.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null from the settings provider becomes "", so getDeviceInfo never puts a null deviceId.
        return id == null ? "" : id;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionName() {
        try {
            Context context = MainApplication.context;
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package entry gives "" instead of an exception.
            return "";
        }
    }

    /**
     * The advertising id once it has been read; the first call starts reading it (once per run)
     * and returns "".
     */
    public static String getIDFA() {
        if (!idfaRequested) {
            idfaRequested = true;
            GooglePlayUtils.getAdId(MainApplication.context, new GooglePlayUtils.IAdIdListener() {
                @Override
                public void onCallBack(String adId) {
                    // Arrives later through the listener; calls to getIDFA before this runs keep
                    // returning "".
                    idfa = adId;
                }
            });
        }
        return idfa;
    }

    public static boolean getDeviceNotification() {
        return isNotificationEnabled(MainApplication.context);
    }

    /**
     * The device fields that requests carry, as one JSON text.
     */
    public static String getDeviceInfo() {
        HashMap<String, String> deviceMap = new HashMap<>();
        deviceMap.put("deviceId", getUniqueIdSync());
        deviceMap.put("deviceSystem", "Android");
        deviceMap.put("deviceModel", getModel());
        deviceMap.put("deviceVersion", getOsVersion());
        deviceMap.put("appVersion", getVersionName());
        // Keys deviceId, deviceSystem, deviceModel, deviceVersion and appVersion; a HashMap gives
        // no fixed key order in the JSON.
        return new Gson().toJson(deviceMap);
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getFileFromAsset(Context context, String fileName) {
        return FileUtils.getAssetFile(fileName);
    }

    /**
     * The value of the BuildConfig String field of that name, or "" when there is none.
     */
    public static String getBuildConfigValue(String key) {
        try {
            Object value = BuildConfig.class.getField(key).get(null);
            // Reflection on public static fields: a String field gives its value, a non-String
            // field such as a boolean gives "", and an unknown name throws and also gives "".
            return value instanceof String ? (String) value : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static void openNotificationSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    /**
     * From Android 13 on, asks for the notification permission when it isn't granted yet.
     */
    public static void checkPushNotifcationPermission(Activity activity) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; older versions need no
        // request. The answer comes back to the activity's onRequestPermissionsResult with request
        // code 10001.
        if (Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 10001);
        }
    }

    public static void sendEmail(Context context, String email) {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    public static void callPhoneBoard(Context context, String phoneNumber) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed and the user
        // places the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public static void hideInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows a local notification under the given id; tapping it opens openDirectUri in the app.
     */
    public static void sendInAppNotification(int id, String title, String desc, String openDirectUri) {
        // Saves the current badge id and notification data, swaps in this notification's, calls
        // showBadge(1) with them, then restores the saved values so the badge state used elsewhere
        // is unchanged.
        int badgeId = AppBadgeUtils.badgeId;
        String badgeTitle = AppBadgeUtils.notificationTitle, badgeText = AppBadgeUtils.notificationText, badgeUri = AppBadgeUtils.directUri;
        AppBadgeUtils.badgeId = id;
        AppBadgeUtils.setNotificationData(title, desc, openDirectUri);
        AppBadgeUtils.showBadge(1);
        AppBadgeUtils.badgeId = badgeId;
        AppBadgeUtils.setNotificationData(badgeTitle, badgeText, badgeUri);
    }
}

/*
 * Shows a count on the app's launcher icon in one of two ways, picked by device manufacturer: a
 * launcher content-provider call, or a silent notification whose number the launcher can display.
 * init must run before any badge call, because every path reads the package name, launch class and
 * notification id it stores. setNotificationData supplies the title, text and deep-link URI the
 * notification carries. All state lives in static fields, so the last values set apply to every
 * later badge.
 */
package com.solrotor.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import com.hkbn.myaccount.R;
import com.solrotor.MainApplication;
import com.solrotor.containers.base.NotificationActivity;

import unnamed.ViewPlatformHelpers;

public class AppBadgeUtils {

    public static String packageName = "";
    public static String launchClassName = "";
    /**
     * Serves as both the notification id and the PendingIntent request code, so each new badge
     * notification replaces the last one and a zero count cancels it.
     */
    public static int badgeId;
    public static String notificationTitle = "";
    public static String notificationText = "";
    public static String directUri = "";

    public static void init(int id) {
        AppBadgeUtils.badgeId = id;
        AppBadgeUtils.packageName = MainApplication.context.getPackageName();
        // getLaunchIntentForPackage's result is dereferenced directly, so init throws if the
        // package has no launch intent. The class name is what the content-provider route uses to
        // identify the icon.
        AppBadgeUtils.launchClassName = MainApplication.context.getPackageManager().getLaunchIntentForPackage(AppBadgeUtils.packageName).getComponent().getClassName();
    }

    public static void setNotificationData(String title, String msg, String uri) {
        notificationTitle = title;
        notificationText = msg;
        directUri = uri;
    }

    /**
     * There are three routes. The first manufacturer pair writes the count straight to the
     * launcher provider and posts no notification. The second acts only while the app is in the
     * background, cancelling and re-posting after 300 ms, so a call made in the foreground does
     * nothing there. All other devices get showBadge at once.
     */
    public static void setAppIconBadgeNumber(final int number) {
        String manufacturer = Build.MANUFACTURER;
        //华为
        if (manufacturer.equalsIgnoreCase("Huawei") || manufacturer.equalsIgnoreCase("HONOR")) {
            try {
                Bundle localBundle = new Bundle();
                localBundle.putString("package", AppBadgeUtils.packageName);
                localBundle.putString("class", AppBadgeUtils.launchClassName);
                localBundle.putInt("badgenumber", number);
                // Any exception from the provider call is printed and ignored, leaving the badge
                // as it was.
                MainApplication.context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, localBundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 小米
        else if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            if (AppUtils.isApplicationInBackground()) {
                // new Handler() binds to the calling thread's Looper, so the caller's thread must
                // have one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NotificationManager mNotificationManager2 = (NotificationManager) MainApplication.context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // Cancelling first removes the existing notification, so the new one is
                        // posted fresh instead of being updated in place.
                        mNotificationManager2.cancel(AppBadgeUtils.badgeId);
                        AppBadgeUtils.showBadge(number);
                }}, 300);
            }
        }
        else {
            AppBadgeUtils.showBadge(number);
        }
    }

    /**
     * Performs the same delayed cancel-and-repost as the second branch of setAppIconBadgeNumber,
     * but does nothing at all on other manufacturers.
     */
    public static void setAppIconBadgeNumberInBackground(final int number) {
        String manufacturer = Build.MANUFACTURER;// 小米
        if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            if (AppUtils.isApplicationInBackground()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NotificationManager mNotificationManager2 = (NotificationManager) MainApplication.context.getSystemService(Context.NOTIFICATION_SERVICE);
                        mNotificationManager2.cancel(AppBadgeUtils.badgeId);
                        AppBadgeUtils.showBadge(number);
                }}, 300);
            }
        }
    }

    public static void showBadge(int number) {
        // A count of zero or less takes the else branch and removes the notification, which clears
        // the badge.
        if (number > 0) {
            int apiLevel = Build.VERSION.SDK_INT;
            NotificationManager notificationManager = (NotificationManager) MainApplication.context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent(MainApplication.context, NotificationActivity.class);
            intent.putExtra("openDirectUri", directUri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_UPDATE_CURRENT makes the stored intent carry the latest directUri on each post.
            // Newer API levels require a mutability flag such as FLAG_IMMUTABLE.
            PendingIntent pIntent = PendingIntent.getActivity(MainApplication.context, AppBadgeUtils.badgeId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // Channels exist only from API 26. Registering a channel id that already exists does
            // not create a duplicate, so this can run on every post.
            if (apiLevel >= Build.VERSION_CODES.O) {
                NotificationChannel channel = ViewPlatformHelpers.createBadgeChannel();
                notificationManager.createNotificationChannel(channel);
            }
            // The channel id given here must match the channel that createBadgeChannel registers,
            // or on API 26 and later the notification is not shown.
            Notification notification = new NotificationCompat.Builder(MainApplication.context, "My HKBN Badge")
                    .setContentTitle(notificationTitle)
                    .setContentText(notificationText)
                    .setWhen(System.currentTimeMillis()).setAutoCancel(true)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setSmallIcon(R.mipmap.ic_launcher).setContentIntent(pIntent)
                    .setNumber(number).setSilent(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText))
                    .build();
            if (notification != null) {
                NotificationManager mNotificationManager2 = (NotificationManager) MainApplication.context.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager2.notify(AppBadgeUtils.badgeId, notification);
            }
        } else {
            NotificationManager mNotificationManager2 = (NotificationManager) MainApplication.context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager2.cancel(AppBadgeUtils.badgeId);
        }

    }

}

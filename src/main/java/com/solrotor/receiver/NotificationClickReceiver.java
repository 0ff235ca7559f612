package com.solrotor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.solrotor.containers.base.SplashActivity;
import com.solrotor.sdkhelper.AppCenterHelper;

/**
 * A tapped push notification (sent on by NotificationActivity): the tap is tracked, the
 * counterpart of FirebaseService's "AppReceiveNotificationLog", and the app is opened.
 */
public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        RemoteMessage message = intent.getParcelableExtra("remotemessage");
        AppCenterHelper.trackEventPushEvent("AppClickNotificationLog", message);
        Intent splash = new Intent(context, SplashActivity.class);
        splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(splash);
    }
}

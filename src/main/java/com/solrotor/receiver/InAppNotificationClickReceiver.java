package com.solrotor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.solrotor.containers.base.SplashActivity;
import com.solrotor.helper.BNURL;

/**
 * A tapped local notification (sent on by NotificationActivity): the app opens at its
 * openDirectUri, a "@Page" link or a web url, through SplashActivity as a deep link.
 */
public class InAppNotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String uri = intent.getStringExtra("openDirectUri");
        Intent splash = new Intent(context, SplashActivity.class);
        splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(uri)) {
            if (uri.startsWith("https://") || uri.startsWith("http://")) {
                uri = "myhkbn://directView?url=" + BNURL.getURLEncoderString(uri);
            }
            splash.setAction(Intent.ACTION_VIEW);
            splash.setData(Uri.parse(uri));
        }
        context.startActivity(splash);
    }
}

/*
 * Receives Firebase push messages, logs each receipt, drops those whose expiry has passed, and
 * posts the rest as system notifications that open NotificationActivity with the original message
 * attached. When the data carries a usable image URL, the notification waits for the bitmap to
 * load and shows it as a big picture, falling back to big text; otherwise it posts at once. A
 * refreshed push token triggers re-registration with Azure Notification Hubs for the current
 * user's PPS.
 */
package com.solrotor.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.hkbn.myaccount.R;
import com.solrotor.MainApplication;
import com.solrotor.containers.base.NotificationActivity;
import com.solrotor.helper.BNURL;
import com.solrotor.helper.BNUser;
import com.solrotor.sdkhelper.AppCenterHelper;
import com.solrotor.sdkhelper.AzurePushHelper;
import com.solrotor.utils.BitmapUtils;

import java.util.HashMap;
import java.util.Random;

import unnamed.MapUtils;
import unnamed.NotificationChannelHelper;

public class FirebaseService extends FirebaseMessagingService {
    public static final int defaultFlags = 0;

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        message.getFrom();
        message.getData().toString();
        String journeyId = message.getData().get("journeyId");
        String campaignName = message.getData().get("campaignName");
        String campaignCode = message.getData().get("campaignCode");
        String icesRemarks = message.getData().get("icesRemarks");
        String pps = BNUser.getPPS();
        // Only non-empty values are added, so absent or blank fields leave their keys out of the
        // map.
        HashMap<String,Object> properties = MapUtils.hashMapOf("eventName", "Receivced Push Notification");
        if (pps != null && pps.length() > 0){
            properties.put("pps", pps);
        }
        if (journeyId != null && journeyId.length() > 0){
            properties.put("journeyId", journeyId);
        }
        if (campaignName != null && campaignName.length() > 0){
            properties.put("campaignName", campaignName);
        }
        if (campaignCode != null && campaignCode.length() > 0){
            properties.put("campaignCode", campaignCode);
        }
        if (icesRemarks != null && icesRemarks.length() > 0){
            properties.put("icesRemarks", icesRemarks);
        }

        AppCenterHelper.trackEventPushEvent("AppReceiveNotificationLog",message);

        String title = message.getData().get("title");
        final String body = message.getData().get("body");
        String imageUrl = message.getData().get("push_image_url");
        final String expiredTime = message.getData().get("expired_time");

        // drop messages whose expiry time (epoch seconds) has already passed
        if( !TextUtils.isEmpty(expiredTime) ){
            long eTime = 0;
            // Only a 10-character value is checked, so a 13-digit millisecond timestamp skips the
            // check and the message is shown. An unparsable value leaves eTime at 0, which also
            // lets the message through.
            if( expiredTime.length() == 10){
                long now = System.currentTimeMillis() / 1000;
                try{
                    eTime = Long.parseLong(expiredTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Example: with eTime 1000 and now 1001 the message is dropped; when now equals
                // eTime it is still shown.
                if(eTime > 0 && now > eTime){
                    return ;
                }
            }
        }

        if( !TextUtils.isEmpty(imageUrl) && BNURL.isImgUrl(imageUrl)){
            // The notification is posted from this callback, so nothing appears until the image
            // load reports either a bitmap or null.
            BitmapUtils.getBitMapFromUrl(imageUrl, new BitmapUtils.onBitmapCallBack() {

                @Override
                public void onBitmap(Bitmap bitmap) {
                    if( bitmap != null){
                        showNotification(title, body,
                                new NotificationCompat.BigPictureStyle().bigPicture(bitmap), message);
                    } else {
                        showNotification(title, body,
                                new NotificationCompat.BigTextStyle().bigText(body), message);
                    }
                }
            });
        } else {
            showNotification(title, body,
                    new NotificationCompat.BigTextStyle().bigText(body), message);
        }
    }

    /**
     * Builds and posts one notification and returns silently if the notification service is
     * unavailable. Title and body are null when the data lacks those keys.
     */
    public final void showNotification(String title, String body, NotificationCompat.Style style, RemoteMessage message) {
        int apiVersion = Build.VERSION.SDK_INT;
        NotificationManager nm = (NotificationManager) MainApplication.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Intent activity = new Intent(this, NotificationActivity.class);
        activity.putExtra("extra_remotemessage", message);
        activity.putExtra("extra_type", "extra_type_remote");
        activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is random in 1 to 999. Two notifications that draw the same code share
        // one PendingIntent, and FLAG_UPDATE_CURRENT makes the earlier one open with the later
        // message.
        final PendingIntent pendingActivity = PendingIntent.getActivity(this,
                new Random().nextInt(999) + 1, activity, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // The id is random in 1 to 9999, so an equal id replaces an earlier notification that is
        // still shown.
        int msgId = new Random().nextInt(9999) + 1;
        // Notification channels exist only from API 26. There, the channel id given to the builder
        // below must name a created channel, or the notification is not shown.
        if (apiVersion >= 26) {
            NotificationChannel notificationChannel = NotificationChannelHelper.createChannel();
            nm.createNotificationChannel(notificationChannel);
        }
        Notification notification = new NotificationCompat.Builder(this,"My HKBN Channel")
                .setContentTitle(title)
                .setContentText(body)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingActivity).setStyle(style).build();

        nm.notify(msgId, notification);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // The new token is not passed on; registration uses the stored PPS of the current user.
        AzurePushHelper.registerWithNotificationHubs(BNUser.getPPS());
    }
}

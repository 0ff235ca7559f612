// Stand-in for Firebase Messaging's FirebaseMessagingService (com.google.firebase.messaging), which
// no registry here serves (a plain stand-in). FCM delivers through this service's start intent: the
// action "com.google.firebase.MESSAGING_EVENT" with the message as extras reaches onMessageReceived;
// "com.google.firebase.messaging.NEW_TOKEN" with the extra "token" reaches onNewToken (and the token
// becomes FirebaseInstanceId's). No FCM connection exists here, so a run delivers them by starting
// the service with such an intent.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
            String token = intent.getStringExtra("token");
            FirebaseInstanceId.onNewToken(token);
            onNewToken(token);
        } else if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            onMessageReceived(new RemoteMessage(intent.getExtras() == null ? new Bundle() : intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    public void onNewToken(@NonNull String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

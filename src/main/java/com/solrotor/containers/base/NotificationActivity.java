/*
 * Activity with no layout that turns a notification tap into a broadcast and then closes itself.
 * An extra_type of extra_type_remote forwards the RemoteMessage to NotificationClickReceiver; any
 * other value, or none, forwards the openDirectUri string to InAppNotificationClickReceiver.
 */
package com.solrotor.containers.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.solrotor.MainApplication;
import com.solrotor.receiver.InAppNotificationClickReceiver;
import com.solrotor.receiver.NotificationClickReceiver;

public class NotificationActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check comes first, so a missing extra_type falls to the in-app branch instead
        // of throwing.
        if (getIntent().getStringExtra("extra_type") != null && getIntent().getStringExtra("extra_type").equals("extra_type_remote")) {
            RemoteMessage remoteMessage = getIntent().getParcelableExtra("extra_remotemessage");
            Intent intent = new Intent(this, NotificationClickReceiver.class);
            intent.putExtra("remotemessage", remoteMessage);
            sendBroadcast(intent);
        } else {
            Intent intent = new Intent(MainApplication.context, InAppNotificationClickReceiver.class);
            intent.putExtra("openDirectUri", getIntent().getStringExtra("openDirectUri"));
            sendBroadcast(intent);
        }
        // Runs on both branches, so this activity never stays in the back stack.
        finish();
    }
}

// Stand-in for Urban Airship's NotificationProvider (com.urbanairship.push.notifications), which no
// registry here serves: builds the system notification of a push message.
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.NonNull;

public interface NotificationProvider {
    Notification onCreateNotification(@NonNull Context context, @NonNull NotificationArguments arguments);
}

// Stand-in for Urban Airship's AirshipNotificationProvider (com.urbanairship.push.notifications),
// which no registry here serves (a plain stand-in): builds the default notification (title, alert,
// auto-cancel, the app's icon) and lets a subclass extend the builder.
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipConfigOptions;

public class AirshipNotificationProvider implements NotificationProvider {
    public AirshipNotificationProvider(@NonNull Context context, @NonNull AirshipConfigOptions configOptions) {
    }

    @Override
    public Notification onCreateNotification(@NonNull Context context, @NonNull NotificationArguments arguments) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, arguments.channelId)
                .setContentTitle(arguments.title)
                .setContentText(arguments.alert)
                .setAutoCancel(true)
                .setSmallIcon(context.getApplicationInfo().icon);
        return onExtendBuilder(context, builder, arguments).build();
    }

    @NonNull
    protected NotificationCompat.Builder onExtendBuilder(@NonNull Context context, @NonNull NotificationCompat.Builder builder, @NonNull NotificationArguments arguments) {
        return builder;
    }
}

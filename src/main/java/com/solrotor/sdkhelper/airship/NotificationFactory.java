/*
 * Airship notification provider that keeps the SDK's default notification building and only
 * replaces the small icon with the app's push_logo resource.
 */
package com.solrotor.sdkhelper.airship;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.core.app.NotificationCompat;

import com.hkbn.myaccount.R;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.push.notifications.AirshipNotificationProvider;
import com.urbanairship.push.notifications.NotificationArguments;

public class NotificationFactory extends AirshipNotificationProvider {

    public NotificationFactory(@NonNull Context context, @NonNull AirshipConfigOptions configOptions) {
        super(context, configOptions);
    }

    @NonNull
    @Override
    @WorkerThread
    protected NotificationCompat.Builder onExtendBuilder(@NonNull Context context, @NonNull NotificationCompat.Builder builder, @NonNull NotificationArguments arguments) {
        // Calling super first keeps everything the base provider configured on the builder; only
        // the small icon is changed afterwards, and the same builder is returned.
        NotificationCompat.Builder extender =  super.onExtendBuilder(context, builder, arguments);

        // Override the small icon of push notifications
        extender.setSmallIcon(R.mipmap.push_logo);

        return extender;
    }
}

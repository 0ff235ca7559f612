/*
 * Airship autopilot callback. Once the SDK is ready it sets the isReady flag that AirshipHelper
 * checks, enables user notifications and installs the custom notification provider. It then
 * applies the language tags and the service deep-link listener.
 */
package com.solrotor.sdkhelper.airship;

import android.content.Context;

import androidx.annotation.NonNull;

import com.solrotor.utils.I18Utils;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;

public class BNAutopilot extends Autopilot {
    public static boolean isReady;

    @Override
    public void onAirshipReady(@NonNull UAirship airship) {
        super.onAirshipReady(airship);
        // Must be set before the AirshipHelper calls below, because each of them returns early
        // while isReady is false.
        isReady = true;

        Context context = UAirship.getApplicationContext();

        // Enable user notifications
        airship.getPushManager().setUserNotificationsEnabled(true);

        AirshipConfigOptions options = UAirship.shared().getAirshipConfigOptions();
        airship.getPushManager().setNotificationProvider(new NotificationFactory(context, options));

        AirshipHelper.setLanguage(I18Utils.getLanguage());
        AirshipHelper.handleServiceDeepLink();
    }
}

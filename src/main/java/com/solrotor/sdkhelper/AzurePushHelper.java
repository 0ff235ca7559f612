package com.solrotor.sdkhelper;

import android.content.Intent;
import android.text.TextUtils;

import com.solrotor.MainApplication;
import com.solrotor.helper.BNUser;
import com.solrotor.services.RegistrationIntentService;

/**
 * Registers the device with the Azure notification hub through RegistrationIntentService, tagged
 * with the role's push tag and the PPS (for example "EC_12345").
 */
public class AzurePushHelper {

    // A changed tag is forgotten first, so that the service registers again with the new one
    public static void registerWithNotificationHubs(String pps) {
        String tags = getRegisterTags(pps);
        if (!TextUtils.equals(tags, BNUser.getRegisteredTag())) {
            BNUser.setRegisteredTag(null);
        }
        Intent intent = new Intent(MainApplication.context, RegistrationIntentService.class);
        intent.putExtra("pps", pps);
        intent.putExtra("registerTags", TextUtils.isEmpty(tags) ? null : tags);
        MainApplication.context.startService(intent);
    }

    // Registers only when the device has no registration yet or its tag is out of date
    public static void syncGcmWithNotificationHubs(String pps) {
        if (TextUtils.isEmpty(BNUser.getRegistrationID()) || !TextUtils.equals(getRegisterTags(pps), BNUser.getRegisteredTag())) {
            registerWithNotificationHubs(pps);
        }
    }

    // No tag ("") without a PPS
    private static String getRegisterTags(String pps) {
        if (TextUtils.isEmpty(pps)) {
            return "";
        }
        return BNUser.getRolePushTag() + "_" + pps;
    }
}

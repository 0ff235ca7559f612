// Stand-in for Urban Airship's Autopilot (com.urbanairship), which no registry here serves (a plain
// stand-in): automaticTakeOff makes the autopilot class that the manifest names in the meta-data
// "com.urbanairship.autopilot" take off, with the options of assets/airshipconfig.properties, and
// calls its onAirshipReady, once per application (a new application, as each test has, takes off anew).
package com.urbanairship;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

public class Autopilot {
    public static synchronized void automaticTakeOff(@NonNull Context context) {
        if (UAirship.airship != null && UAirship.getApplicationContext() == context.getApplicationContext()) return;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData == null ? null : info.metaData.getString("com.urbanairship.autopilot");
            if (name == null) return;
            Autopilot autopilot = (Autopilot) Class.forName(name).getDeclaredConstructor().newInstance();
            UAirship.airship = new UAirship(context.getApplicationContext(), AirshipConfigOptions.load(context));
            autopilot.onAirshipReady(UAirship.airship);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Airship autopilot", e);
        }
    }

    public void onAirshipReady(@NonNull UAirship airship) {
    }
}

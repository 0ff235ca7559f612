// Stand-in for Urban Airship's AirshipConfigOptions (com.urbanairship), which no registry here
// serves (a plain stand-in): the take-off options, read from assets/airshipconfig.properties when
// the app has that file.
package com.urbanairship;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AirshipConfigOptions {
    public final Properties properties = new Properties();

    static AirshipConfigOptions load(Context context) {
        AirshipConfigOptions options = new AirshipConfigOptions();
        try (InputStream in = context.getAssets().open("airshipconfig.properties")) {
            options.properties.load(in);
        } catch (IOException absent) {
            // no options file: defaults
        }
        return options;
    }
}

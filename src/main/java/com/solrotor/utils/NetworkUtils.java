/*
 * Reports whether the device has a connected active network, using the app-wide context from
 * MainApplication unless a caller passes its own.
 */
package com.solrotor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solrotor.MainApplication;

public class NetworkUtils {

    public static boolean isNetworkOk() {
        return isNetworkOk(MainApplication.context);
    }

    public static boolean isNetworkOk(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline, so the method
        // returns false instead of failing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

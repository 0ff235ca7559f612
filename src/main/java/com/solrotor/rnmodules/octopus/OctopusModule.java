/*
 * Bridges React Native to an external payment app. JavaScript can open a payment URI in whichever
 * activity handles it, ask whether that app's package is installed, or open the app's store
 * download page. The URI and download methods need the current activity and do nothing when none
 * is attached. The install check instead uses the package manager from MainApplication's context,
 * so it works without an activity. The bridge method go2DownloadPage delegates to the static
 * overload, which native code can also call with its own context.
 */
package com.solrotor.rnmodules.octopus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.hkbn.myaccount.R;
import com.solrotor.MainApplication;

import unnamed.PackageInfoHelper;

public class OctopusModule extends ReactContextBaseJavaModule {

    public OctopusModule(ReactApplicationContext context) {
        super(context);
    }

    @NonNull
    @Override
    public String getName() {
        return "OctopusModule";
    }

    @ReactMethod
    public void payOrder(String octopusUri) {
        // With no activity there is nothing to launch from, so the call is dropped and JavaScript
        // receives no signal either way.
        if (getCurrentActivity() == null) {
            return;
        }
        // TextUtils.isEmpty covers both null and "", so neither starts anything.
        if (!TextUtils.isEmpty(octopusUri)) {
            // Bridge methods run off the main thread, so the launch is posted to the UI thread.
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // ACTION_VIEW lets the system pick the handler for the URI's scheme. If
                        // nothing handles it, startActivity throws and the catch only logs.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(octopusUri));
                        getCurrentActivity().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @ReactMethod
    public void go2DownloadPage() {
        if (getCurrentActivity() == null) {
            return;
        }
        go2DownloadPage(getCurrentActivity());
    }

    @ReactMethod
    public void isInstallOctopus(Promise promise) {
        // Always resolves with true or false and never rejects, because isInstallApp turns every
        // lookup failure into false.
        boolean isInstallApp = isInstallApp("com.octopuscards.nfc_reader");
        promise.resolve(isInstallApp);
    }

    /**
     * To check if App is installed
     */
    private static boolean isInstallApp(String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        PackageManager pm = MainApplication.context.getPackageManager();
        try {
            // API 33 and later go through PackageInfoHelper with its flags, while older versions
            // pass 0. An unknown package makes getPackageInfo throw NameNotFoundException, and any
            // exception from either branch yields false.
            if (Build.VERSION.SDK_INT >= 33) {
                PackageInfoHelper.getPackageInfo(pm, packageName, PackageInfoHelper.getFlags());
            } else {
                pm.getPackageInfo(packageName, 0);
            }
        } catch (Exception e) {

            return false;
        }

        // Reaching this line means the lookup returned without throwing. The package info itself
        // is not used.
        return true;
    }


    /**
     * Opens the store page as a plain web URL. The slide animation applies only when mContext is
     * an Activity; otherwise the cast throws after the page has opened, and the catch logs it.
     */
    public static void go2DownloadPage(Context mContext) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.octopuscards.nfc_reader"));
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

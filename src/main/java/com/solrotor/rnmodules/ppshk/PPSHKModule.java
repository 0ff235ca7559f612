/*
 * Bridges React Native to an external payment app. JavaScript can open a payment URI, ask whether
 * the app's package is installed, or open its store download page. The URI and download methods
 * read the current activity and stop silently when none is attached. The install check instead
 * rejects its promise in that case, and otherwise answers from the package manager of
 * MainApplication's context. The bridge method go2DownloadPage delegates to a static overload that
 * native code can call directly.
 */
package com.solrotor.rnmodules.ppshk;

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

public class PPSHKModule extends ReactContextBaseJavaModule {

    public PPSHKModule(ReactApplicationContext context) {
        super(context);
    }

    @NonNull
    @Override
    public String getName() {
        return "PPSHKModule";
    }

    @ReactMethod
    public void payOrder(String ppsUri) {
        // No activity means nothing to launch from, so the call is dropped without any signal to
        // JavaScript.
        if (getCurrentActivity() == null) {
            return;
        }
        if (!TextUtils.isEmpty(ppsUri)) {
            // Bridge methods run off the main thread, so the launch is posted to the UI thread.
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent ppsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ppsUri));
                        // setFlags replaces any flags already on the intent. NEW_TASK lets the
                        // handling app open in its own task rather than on top of this app's task.
                        ppsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // If no activity handles the URI, startActivity throws and the catch only
                        // logs.
                        getCurrentActivity().startActivity(ppsIntent);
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
    public void isInstallPPSHK(Promise promise) {
        // This check rejects with code E_NO_ACTIVITY when no activity is attached, so JavaScript
        // callers must handle a rejection as well as a true or false result.
        if (getCurrentActivity() == null) {
            promise.reject("E_NO_ACTIVITY", "No current activity");
            return;
        }
        boolean isInstallApp = isInstallApp("com.pps.app");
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
            // API 33 and later look up the package through PackageInfoHelper; older versions pass
            // flags 0. Any exception from either branch means not installed.
            if (Build.VERSION.SDK_INT >= 33) {
                PackageInfoHelper.getPackageInfo(pm, packageName, PackageInfoHelper.getFlags());
            } else {
                pm.getPackageInfo(packageName, 0);
            }
        } catch (Exception e) {

            return false;
        }

        // Getting here means the lookup did not throw. The returned info is discarded.
        return true;
    }

    /**
     * Opens the store page as a web URL. The slide animation applies only when mContext is an
     * Activity; otherwise the cast throws after startActivity, and the catch logs it.
     */
    public static void go2DownloadPage(Context mContext) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.pps.app"));
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

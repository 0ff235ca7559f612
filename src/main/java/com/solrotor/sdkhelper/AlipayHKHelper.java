/*
 * Wraps the Alipay payment SDK and the wallet app check. `pay` runs `PayTask.payV2` on a newly
 * started thread and hands the result map back on the activity's UI thread. `go2DownloadPage`
 * opens the wallet's store listing, and `isInstallAlipayHK` asks the package manager whether the
 * wallet package is present.
 */
package com.solrotor.sdkhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.alipay.sdk.app.PayTask;
import com.hkbn.myaccount.R;
import com.solrotor.MainApplication;

import java.util.Map;

import unnamed.PackageManagerHelper;

public class AlipayHKHelper {
    public static void pay(final Activity activity, final String orderInfo, ResultCallBack callback) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // This call waits for the payment result, which is why it runs on the background
                // thread rather than on the UI thread.
                final Map<String, String> result = alipay.payV2(orderInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With a null callback the payment still runs, but its result is
                        // discarded.
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
            }
        };

        // Each call starts its own thread; there is no pooling or guard against concurrent
        // payments.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public interface ResultCallBack {
        void onResult(Map<String, String> result);
    }

    public static void go2DownloadPage(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=hk.alipay.wallet");
            intent.setData(content_url);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isInstallAlipayHK() {

        boolean result = false;

        PackageManager packageManager = MainApplication.context.getPackageManager();
        try {
            // From API 33 the int-flag overload of `getPackageInfo` is deprecated, so the lookup
            // goes through `PackageManagerHelper` with a flags object.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PackageManagerHelper.getPackageInfo(packageManager, PackageManagerHelper.packageInfoFlags());
            } else {
                packageManager.getPackageInfo("hk.alipay.wallet", 0);
            }
            // Reached only if the lookup did not throw; a missing package throws, and `result`
            // stays false.
            result = true;
        } catch (Exception e) {
        }

        return result;
    }
}

/*
 * Exposes to JS as "FPSModule" checks for whether Android apps are installed and a way to hand an
 * FPS URL to another app. Install checks query MainApplication.context's PackageManager and count
 * a package as installed when its package-info lookup does not throw. Each bridge method needs a
 * current activity and runs its work on the UI thread. The check methods reject with E_NO_ACTIVITY
 * when there is no activity, while startPostFPSUrl returns silently.
 */
package com.solrotor.rnmodules.fps;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.solrotor.MainApplication;

import unnamed.PackageInfoHelper;

public class FPSModule extends ReactContextBaseJavaModule {

  private static final String TAG = "FPSModule";
  /**
   * Request code passed to startActivityForResult so a result handler can match this launch.
   */
  public static final int REQUEST_CODE_FOR_FPS = 257;

  public FPSModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "FPSModule";
  }

  private boolean isInstallApp(String packageName) {
    // Null or empty names give false without querying the PackageManager.
    if(packageName == null || packageName.isEmpty()){
      return false;
    }
    PackageManager packageManager = MainApplication.context.getPackageManager();

    // Any exception from either lookup, not only a missing package, is reported as not installed.
    try {
      // On API 33 and above the lookup goes through PackageInfoHelper with its flags; older
      // versions use the int-flag overload with 0.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        PackageInfoHelper.getPackageInfo(packageManager, packageName, PackageInfoHelper.packageInfoFlags());
      } else {
        packageManager.getPackageInfo(packageName, 0);
      }

      // An App is installed
      return true;
    } catch (Exception e) {
      // An App is NOT installed
      return false;
    }
  }

  @ReactMethod
  public void isAppInstalled(String packageName, final Promise promise) {
    if(getCurrentActivity() == null){
      promise.reject("E_NO_ACTIVITY", "No current activity");
      return;
    }
    getCurrentActivity().runOnUiThread(new Runnable() {
      public void run() {
        try {
          final boolean isInstall = isInstallApp(packageName);
          promise.resolve(isInstall);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

  }

  @ReactMethod
  public void isAppInstalledBank(final Promise promise) {
    if(getCurrentActivity() == null){
      promise.reject("E_NO_ACTIVITY", "No current activity");
      return;
    }
    getCurrentActivity().runOnUiThread(new Runnable() {
      public void run() {
        try {
          // All four fixed package names are queried, and the promise resolves true if at least
          // one is installed.
          boolean isInstallHSBC = isInstallApp("hk.com.hsbc.hsbchkmobilebanking");
          boolean isInstallSCB = isInstallApp("com.scb.breezebanking.hk");
          boolean isInstallCCB = isInstallApp("com.ccb.InternationalMobileBanking");
          boolean isInstallBOCHK = isInstallApp("com.bochk.app.aos");

          if (isInstallHSBC || isInstallSCB ||isInstallCCB || isInstallBOCHK ) {
            promise.resolve(true);
          }else{
            promise.resolve(false);
          }

        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

  }

  @ReactMethod
  public void startPostFPSUrl(final String url) {
    if(getCurrentActivity() == null){
      return;
    }
    getCurrentActivity().runOnUiThread(new Runnable() {
      public void run() {
        try {
          // An implicit intent with this action and a "url" extra is wrapped in a chooser with an
          // empty title, so the user picks which app handles it.
          final Intent intent = new Intent();
          intent.setAction("hk.com.hkicl");
          // Pass the FPS URL as extra data
          intent.putExtra("url", url);
          // Start activity with a chooser window
          getCurrentActivity().startActivityForResult(Intent.createChooser(intent, ""), REQUEST_CODE_FOR_FPS);

        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

}

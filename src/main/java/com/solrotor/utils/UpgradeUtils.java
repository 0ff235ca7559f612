/*
 * Checks the server's version information against the built-in version "9.6.6" and reports or
 * shows whether an update is needed. checkVersionApi parses the response and passes two flags plus
 * a localised title and text to an UpdateDataCallBack. checkVerson makes the same comparison but
 * shows a VersionUpdateView and reports a type code. checkVersionStartApp runs checkVerson after a
 * one-second delay until one run has shown a dialog. compareVersion supplies the ordering that
 * every check relies on.
 */
package com.solrotor.utils;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solrotor.api.ApiInterface;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.models.response.VersionUpdateModel;
import com.solrotor.views.VersionUpdateView;

public class UpgradeUtils {

    /**
     * Set once a start-up check has shown an update dialog, after which later start-up checks
     * return at once. Nothing in this class clears it.
     */
    public static boolean isCheckVersionStartApp = false;

    /**
     * Receives 2 for a forced update, 1 for an optional one, and 0 when nothing is shown or the
     * check failed.
     */
    public interface UpdateCallBack {
        void onType(int type);
    }

    public static void checkVersionApi(final UpdateDataCallBack callback) {
        ApiInterface.checkVersion(new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse response) {
                try {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    VersionUpdateModel data_ = gson.fromJson(response.getJsonString(), VersionUpdateModel.class);
                    String forceVer = data_.getForceUpdateAndroidVersion();
                    String releaseVer = data_.getAndroidVersion();
                    // Chinese or English is chosen once here for both the title and the
                    // description.
                    String title = I18Utils.isChinese() ? data_.getTitleZH() : data_.getTitleEN();
                    String desc = I18Utils.isChinese() ? data_.getDescZH() : data_.getDescEN();

                    // The forced version is checked first, so a server forcing "9.7" reports a
                    // forced update even if the release version is newer too:
                    // compareVersion("9.6.6", "9.7") returns -1.
                    if (compareVersion("9.6.6", forceVer) < 0) {  //直接弹出强制升级层
                        if (callback != null) {callback.onData(true, true, title, desc);}
                    } else  if (compareVersion("9.6.6", releaseVer) < 0) {  //弹出不强制升级层
                        if (callback != null) {callback.onData(true, false, title, desc);}
                    } else {
                        if (callback != null) {callback.onData(false, false, title, desc);}
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                    // Any parse or comparison failure is reported as no update with empty text.
                    // This covers an empty response, where fromJson gives null, and a non-numeric
                    // version part.
                    if (callback != null) {callback.onData(false, false, "", "");}
                }
            }
        });
    }

    public interface UpdateDataCallBack {
        void onData(boolean isCanClick, boolean isForceUpdate, String updateTitle, String updateInfo);
    }

    public static void checkVersionStartApp(final Activity activity) {
        if (isCheckVersionStartApp) {
            return;
        }

        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UpdateCallBack startCallback = new UpdateCallBack() {
                    @Override
                    public void onType(int type) {
                        // Only a shown dialog marks the start-up check as done, so a result of 0
                        // lets the next call check again.
                        if (type != 0) {
                            UpgradeUtils.isCheckVersionStartApp = true;
                        }
                    }
                };
                UpgradeUtils.checkVerson(activity, startCallback);
            }
        }, 1000);
    }

    public static void checkVerson(final Activity activity, final UpdateCallBack callback) {
        ApiInterface.checkVersion(new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse response) {
                try {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    VersionUpdateModel data_ = gson.fromJson(response.getJsonString(), VersionUpdateModel.class);
                    String forceVer = data_.getForceUpdateAndroidVersion();
                    String releaseVer = data_.getAndroidVersion();

                    if (compareVersion("9.6.6", forceVer) < 0) {  //直接弹出强制升级层
                        VersionUpdateView view = VersionUpdateView.build(activity);
                        // The view receives both language versions of the title and description.
                        view.setData(data_.getTitleEN(), data_.getTitleZH(), data_.getDescEN(), data_.getDescZH());
                        view.setForceUpdate(true);
                        view.showAtCenter();
                        if (callback != null) {callback.onType(2);}
                    } else  if (compareVersion("9.6.6", releaseVer) < 0) {  //弹出不强制升级层
                        VersionUpdateView view = VersionUpdateView.build(activity);
                        view.setData(data_.getTitleEN(), data_.getTitleZH(), data_.getDescEN(), data_.getDescZH());
                        view.setForceUpdate(false);
                        view.showAtCenter();
                        if (callback != null) {callback.onType(1);}
                    } else {
                        if (callback != null) {callback.onType(0);}
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                    if (callback != null) {callback.onType(0);}
                }
            }
        });
    }

    public static int compareVersion(String version1, String version2) {

        String[] versionA = version1.split("\\.");
        String[] versionB = version2.split("\\.");

        // Identical strings return 0 before any parsing, even if they are not numeric.
        if (version1.equals(version2)) {
            return 0;
        }

        int index = 0;
        int minLength = Math.min(versionA.length, versionB.length);
        int diff = 0;

        while (index < minLength) {
            diff = Integer.parseInt(versionA[index]) - Integer.parseInt(versionB[index]);
            if (diff != 0) {
                break;
            }
            index++;
        }

        // The first differing part decides. "9.10" against "9.9" gives 10-9 > 0 and so 1, unlike a
        // plain string comparison.
        if (diff != 0) {
            return diff > 0 ? 1 : -1;
        }

        // Reaching here means the shared parts are equal, so any nonzero extra part makes that
        // version the newer one.
        for (int i=index; i<versionA.length; i++) {
            int av = Integer.parseInt(versionA[i]);
            if (av > 0) {
                return 1;
            }
        }

        for (int i2=index; i2<versionB.length; i2++) {
            int bv = Integer.parseInt(versionB[i2]);
            if (bv > 0) {
                return -1;
            }
        }
        return 0;
    }
}

/*
 * Tracks game tasks the user has started and reports their completion to the server.
 * navigateByTask stores a "taskType--taskCode" key in the shared static pendingTasks list,
 * notifies the native, H5 and React Native layers, and opens the task's target. Later,
 * completeGameTask finds the pending code for a type and asks the server whether that task is
 * already finished. If it is not, it claims the stamp through gainGameTaskStamp. markGameTaskDone
 * removes the key and notifies all three layers again, and syncUserTask empties the list whenever
 * the stored PPS value changes.
 */
package com.solrotor.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solrotor.MainApplication;
import com.solrotor.api.ApiInterface;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.containers.popup.GameTaskPopupView;
import com.solrotor.containers.webview.acitivty.EshopWebActivity;
import com.solrotor.containers.webview.acitivty.HomeWebActivity;
import com.solrotor.jsbridge.PostMessageHandler;
import com.solrotor.models.response.GameTaskGainStampModel;
import com.solrotor.models.response.GameTaskStatusModel;
import com.solrotor.rnmodules.gamification.GamificationModule;
import com.solrotor.utils.FastClickUtils;
import com.solrotor.utils.GsonUtils;
import com.solrotor.views.LoadingDialog;

import java.util.ArrayList;
import java.util.Map;

import unnamed.JsonUtils;

public class BNGamificationManager {

    public interface OnCheckTaskStatusListener {
        void onCheck(boolean valid, String taskCode);
    }

    public interface OnGainTaskStampListener {
        void onGain(boolean success, String taskType, String taskName, String stampAmt);
    }


    /**
     * Holds "taskType--taskCode" keys in insertion order. navigateByTask adds a key only when
     * absent, so each key appears at most once.
     */
    public static final ArrayList<String> pendingTasks = new ArrayList<>();
    /**
     * Starts empty, so the first syncUserTask call with a non-empty PPS clears the list.
     */
    public static String currentPps = "";

    /**
     * Removing a key that is not pending is a no-op, but the three status notifications are still
     * sent.
     */
    public static void markGameTaskDone(String taskCode, String taskType) {
        String key = taskType + "--" + taskCode;
        pendingTasks.remove(key);
        PostMessageHandler.updateGameTaskStatus(taskCode, taskType);
        PostMessageHandler.updateH5GameTaskStatus(taskCode, taskType);
        GamificationModule.updateRNGameTaskStatus(taskCode, taskType);
    }

    /**
     * Reports false with an empty code when the user is logged out or nothing is pending.
     * Otherwise it uses the first pending key for the type and asks the server about that code.
     */
    public static void checkGameTaskVailidation(String taskType, OnCheckTaskStatusListener callback) {
        if (!BNUser.isLogined() || pendingTasks.isEmpty()) {
            if (callback != null) {
                callback.onCheck(false, "");
            }
            return;
        }
        String taskCode = "";
        if (!TextUtils.isEmpty(taskType)) {
            for (String item : pendingTasks) {
                // The key must start with the taskType followed by "--", so a taskType that is a
                // prefix of another type does not match it. A key whose code itself contains "--"
                // splits into more than two parts and is skipped.
                if (item.startsWith(taskType + "--") && item.contains("--")) {
                    String[] arr = item.split("--");
                    if (arr.length == 2) {
                        taskCode = arr[1];
                        break;
                    }
                }
            }
        }
        // An empty or unmatched taskType ends here with false, and no request is made.
        if (TextUtils.isEmpty(taskCode)) {
            callback.onCheck(false, "");
            return;
        }
        String finalCapturedTaskCode = taskCode;
        ApiInterface.checkGameTaskStatus(MainApplication.context, taskCode, new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse response) {
                boolean valideTask = false;
                String capturedTaskCode = finalCapturedTaskCode;
                // valideTask means the server reports the task as not yet finished. It stays false
                // when the code is non-zero, the data is missing or parsing throws.
                if (response.getCode() == 0 && response.getData() != null) {
                    try {
                        Map<String, Object> map = GsonUtils.convertJsonToMap(response.getJsonString());
                        Gson gson = new Gson();
                        String jsonData = gson.toJson(map.get("data"));
                        Gson caseGson = new GsonBuilder().serializeNulls().create();


                        GameTaskStatusModel taskStatus = caseGson.fromJson(jsonData, GameTaskStatusModel.class);
                        valideTask = !taskStatus.getFinishTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A task the server reports as finished, or whose status failed to parse, is
                    // removed from the pending list so it is not checked again.
                    if (!valideTask) {
                        markGameTaskDone(capturedTaskCode, taskType);
                    }
                }
                // On a non-zero response code the key is left pending, so a later call retries the
                // same task.
                if (callback != null) {
                    callback.onCheck(valideTask, capturedTaskCode);
                }
            }
        });
    }


    /**
     * Chains the check and the claim. The stamp is requested only for a valid, non-empty code;
     * every other outcome reports a failed gain with empty name and amount.
     */
    public static void completeGameTask(String taskType, OnGainTaskStampListener gainListener) {
        checkGameTaskVailidation(taskType, new OnCheckTaskStatusListener() {
            @Override
            public void onCheck(boolean valid, String taskCode) {
                if (valid && !TextUtils.isEmpty(taskCode)) {
                    gainGameTaskStamp(taskCode, taskType, gainListener);
                } else {
                    if (gainListener != null) {
                        gainListener.onGain(false, taskType, "", "");
                    }
                }
            }
        });
    }

    /**
     * Runs the full check-and-claim flow with no listener, so the result is only seen through the
     * status notifications.
     */
    public static void completeGameTaskSlient(String taskType) {
        completeGameTask(taskType, null);
    }


    public static void gainGameTaskStamp(String taskCode, String taskType, OnGainTaskStampListener gainListener) {
        ApiInterface.gainGameTaskStamp(MainApplication.context, taskCode, new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse response) {
                // On success the listener receives the task name and stamp amount before the key
                // is removed. On failure the key stays pending.
                if (response.getCode() == 0 && response.getData() != null) {
                    Map<String, Object> map = GsonUtils.convertJsonToMap(response.getJsonString());
                    Gson gson = new Gson();
                    String jsonData = gson.toJson(map.get("data"));
                    GameTaskGainStampModel gainStampModel = (GameTaskGainStampModel) JsonUtils.parseJson(GameTaskGainStampModel.class, jsonData);
                    if (gainListener != null) {
                        gainListener.onGain(true, taskType, gainStampModel.getTaskName(), gainStampModel.getStampAmt());
                    }
                    markGameTaskDone(taskCode, taskType);
                } else {
                    if (gainListener != null) {
                        gainListener.onGain(false, taskType, "", "");
                    }
                }
            }
        });
    }

    public static void handleGameTaskPopup(Activity activity, Map<String, String> map) {
        if (activity.isDestroyed()) return;
        if (map == null) return;
        // The popup shows when at least one of the three keys is present. Missing values are
        // passed to the builder as null.
        if (!map.containsKey("taskType") && !map.containsKey("taskName") && !map.containsKey("stampAmt")) {
            return;
        }
        new GameTaskPopupView.Builder()
                .setTaskType(map.get("taskType"))
                .setTaskName(map.get("taskName"))
                .setStampAmt(map.get("stampAmt"))
                .show(activity);
    }


    public static void navigateByTask(Context context, String taskCode, String taskType, String url) {
        // Repeated taps are throttled first. Empty type, URL or code aborts silently.
        if (!FastClickUtils.canClick()) return;
        if (TextUtils.isEmpty(taskType) || TextUtils.isEmpty(url) || TextUtils.isEmpty(taskCode)) return;
        if (!BNUser.isLogined()) {
            // A logged-out user must log in first. The whole navigation is retried only if login
            // succeeds with an active EC user; any other result opens Home.
            BNLogin.startSecondLogin(context, new BNLogin.onSecondLoginListener() {
                @Override
                public void onLogin(boolean success) {
                    if (success && BNUser.isEcRole() && BNUser.isActive()) {
                        navigateByTask(context, taskCode, taskType, url);
                    } else {
                        BNLinking.openScreen(context, "Home", null);
                    }
                }
            });
            return;
        }
        String temp_key = taskType + "--" + taskCode;
        if (!pendingTasks.contains(temp_key)) {
            pendingTasks.add(temp_key);
        }
        // Status updates go out before navigation, so the other layers see the task as started
        // even if opening the target fails.
        PostMessageHandler.updateGameTaskStatus(taskCode, taskType);
        PostMessageHandler.updateH5GameTaskStatus(taskCode, taskType);
        GamificationModule.updateRNGameTaskStatus(taskCode, taskType);


        // Three task types have special routing when their URL matches. Every other combination
        // falls through to BNLinking.openUrl.
        if (taskType.equals("AIO_REDIRECT") && BNURL.isAioUrl(url)) {
            HomeWebActivity.navigateWithGameTask(context, BNURL.transformAioUrl(url));
            return;
        }
        if (taskType.equals("SHARE_MGM_CODE") && url.equals("@Home")) {
            BNLinking.openUrl(context, "@Home?isScrollEnd=1");
            return;
        }
        if (taskType.equals("REDIRECT_SHOPPY") && BNURL.isHKBNMallUrl(url)) {
            // The decoded mall URL is exchanged for an eshop link through the API. The loading
            // dialog is hidden in the callback, or in the catch if the call throws before sending.
            String encodeUrl = BNURL.getURLDecoderString(url);
            try {
                LoadingDialog.showLoading(context);
                ApiInterface.getEshopLink(context, encodeUrl, new BNRequestor.IRequestListener() {
                    @Override
                    public void onCallBack(BNResponse response) {
                        LoadingDialog.hideLoading();
                        // Missing data just leaves the user where they are, with the dialog
                        // already hidden.
                        if (response.getData() == null) return;
                        String link = response.getData().toString();
                        EshopWebActivity.navigateWithGameTask(context, link);
                    }
                });
            } catch (Exception e) {
                LoadingDialog.hideLoading();
            }
        } else {
            BNLinking.openUrl(context, url);
        }
    }

    public static void syncUserTask() {
        String pps = BNUser.getPPS();
        // A different PPS from the last seen one discards all pending tasks. The same PPS keeps
        // them.
        if (!pps.equals(currentPps)) {
            currentPps = pps;
            pendingTasks.clear();
        }
    }

}

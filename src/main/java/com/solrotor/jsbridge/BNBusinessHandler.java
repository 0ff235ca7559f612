/*
 * Handles messages of type "business" by reading a function name and a loosely typed params
 * object. Each case turns params back into JSON with Gson and re-parses it into a model or a plain
 * map, so the case does not depend on the runtime type of params. The page is answered through the
 * CompletionHandler: query cases complete with a JSON or plain string, and action cases complete
 * with no value. Most cases complete at once, but the gamification status and task-completion
 * cases complete later from a listener callback.
 */
package com.solrotor.jsbridge;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solrotor.containers.popup.UnHandleAlertView;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.helper.BNGamificationManager;
import com.solrotor.helper.BNMessageCount;
import com.solrotor.helper.BNTopMessageHandler;
import com.solrotor.models.local.bridge.BusinessJSModel;
import com.solrotor.models.local.bridge.LiveChatJSModel;
import com.solrotor.rnmodules.syncmessage.SyncMessageModule;
import com.solrotor.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.JsonUtils;

import wendu.dsbridge.CompletionHandler;

public class BNBusinessHandler {
    public static void handle(BaseWebView webView, String jsonStr, CompletionHandler<String> handler){
        // The web view's context must be a MutableContextWrapper; its base context is used for
        // alerts and navigation.
        Context context = ((MutableContextWrapper) webView.getContext()).getBaseContext();
        BusinessJSModel data = JsonUtils.parseJson(BusinessJSModel.class, jsonStr);
        // A missing or empty function completes with no value and does nothing else.
        if(TextUtils.isEmpty(data.function)) {
            handler.complete();
            return;
        }
        switch (data.function) {
            case "jetsoOperation":
                BNJetsoHandler.handle(context, data.params, handler);
                break;
            case "refreshNativeData":
                BNNativeDataHandler.handle(context, data.params, handler);
                break;
            case "getNativeData":
                // Only a string "key" is accepted; a missing, non-string or unparseable key
                // completes with no value.
                Map params = JsonUtils.parseJson(Map.class, new Gson().toJson(data.params));
                if (params == null || !(params.get("key") instanceof String)) {
                    handler.complete();
                } else {
                    String target = ((String) params.get("key")).toString();
                    // "messageCount" is the only supported key, and the answer is the count as
                    // decimal text, so a count of 3 is returned as "3".
                    if(target.equals("messageCount")) {
                        handler.complete(String.valueOf(BNMessageCount.getMessageCount()));
                    } else {
                        UnHandleAlertView.showView(context);
                        handler.complete();
                    }
                }
                break;
            case "livechatOperation":
                // Null params skip the live chat call, but the page is still completed.
                if (data.params != null) {
                    BNLiveChatHandler.handle(context, JsonUtils.parseJson(LiveChatJSModel.class, new Gson().toJson(data.params)));
                }
                handler.complete();
                break;
            case "SyncMessage.HybridSyncMessage":
                // The params go on as JSON text; null params become the text "null".
                SyncMessageModule.hybridSyncMessage(new Gson().toJson(data.params));
                handler.complete();
                break;
            case "TopMessage.canLoadTopMessage":
                Map<String, Object> paramResult1 = new HashMap<>();
                // The answer is JSON such as {"available":true}.
                paramResult1.put("available", BNTopMessageHandler.canLoadTopMessage());
                handler.complete(new Gson().toJson(paramResult1));
                break;
            case "TopMessage.checkedTopMessage":
                Map<String, Object> mData = GsonUtils.convertJsonToMap(new Gson().toJson(data.params));
                boolean isChecked = false;
                // The value may be a boolean or a string, because parseBoolean works on its text.
                // Only "true" in any letter case gives true, and a missing value stays false.
                if(mData.get("isChecked") != null) {
                    isChecked = Boolean.parseBoolean(mData.get("isChecked").toString());
                }
                BNTopMessageHandler.updateNativeTopMessage(isChecked);
                handler.complete();
                break;
            case"Gamification.checkTaskStatus":
                Map<String, Object> checkTaskStatusMap = GsonUtils.convertJsonToMap(new Gson().toJson(data.params));
                // A missing taskType is sent as an empty string.
                String taskTypeValue = checkTaskStatusMap.get("taskType") != null ? checkTaskStatusMap.get("taskType").toString() : "";
                // The page stays waiting until the manager calls back; the reply echoes the
                // taskType with the availability and task id.
                BNGamificationManager.checkGameTaskVailidation(taskTypeValue, (available, taskId) -> {
                    Map<String, Object> data1 = new HashMap<>();
                    data1.put("available", available);
                    data1.put("taskType", taskTypeValue);
                    data1.put("taskId", taskId);

                    String jsonData = new Gson().toJson(data1);
                    handler.complete(jsonData);
                });
                break;
            case"Gamification.navigateByTask":
                Map<String, Object> navigateByTask = GsonUtils.convertJsonToMap(new Gson().toJson(data.params));
                // Each missing field is passed as an empty string.
                BNGamificationManager.navigateByTask(context,
                        navigateByTask.get("taskId") != null ? navigateByTask.get("taskId").toString() : "",
                        navigateByTask.get("taskType") != null ? navigateByTask.get("taskType").toString() : "",
                        navigateByTask.get("url") != null ? navigateByTask.get("url").toString() : "");
                break;
            case "Gamification.completeGameTask":
                Map<String, Object> completeGamificationTask = GsonUtils.convertJsonToMap(new Gson().toJson(data.params));
                // The reply is built from the listener's values (availability, type, name and
                // stamp amount), not from the request.
                BNGamificationManager.completeGameTask(completeGamificationTask.get("taskType") != null ? completeGamificationTask.get("taskType").toString() : "",
                        new BNGamificationManager.OnGainTaskStampListener() {
                            @Override
                            public void onGain(boolean available, String taskType, String taskName, String stampAmt) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("available", available);
                                map.put("taskType", taskType);
                                map.put("taskName", taskName);
                                map.put("stampAmt", stampAmt);
                                String json = new Gson().toJson(map);
                                handler.complete(json);
                            }
                        });
                break;
            default:
                // An unknown function shows the unhandled alert and completes with no value.
                UnHandleAlertView.showView(context);
                handler.complete();
                break;
        }
    }
}

/*
 * Acts on live chat messages for the screen that hosts the chat. It works only when the context is
 * an Activity, and it runs each action on that activity's UI thread. "minimize" and "close" finish
 * the activity with a fade and slide-down animation, and "close" also clears the live chat state.
 * "navigation" logs the request and opens a URL, screen or browser, while "newMessage" raises an
 * in-app notification while the chat is minimized. No completion handler is used here, so
 * answering the page is left to the caller.
 */
package com.solrotor.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hkbn.myaccount.R;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNLiveChatManager;
import com.solrotor.models.local.bridge.LiveChatJSModel;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;
import com.solrotor.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.JsonUtils;

public class BNLiveChatHandler {

    public static void handle(final Context context, final LiveChatJSModel data){
        // Non-Activity contexts, null data and an empty navigation type are ignored without any
        // feedback.
        if(context instanceof Activity) {
            if (data != null && !TextUtils.isEmpty(data.getNavigationType())) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (data.getNavigationType()) {
                            case "minimize":
                                ((Activity) context).finish();
                                ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.slide_down);
                                break;
                            case "navigation":
                                String navMethod = data.getNavigationMethod();
                                String url = data.getUrl();
                                Object params = data.getParams();
                                Map<String, Object> parameters = new HashMap<>();
                                // The whole model is logged as JSON under "datas" before the
                                // navigation method is checked.
                                parameters.put("datas", new Gson().toJson(data));
                                ApplicationInsightsEventTracker.trackBackgroundEvent("LiveChatWebActivity.onNavigation", parameters);
                                // An unrecognised navigation method does nothing beyond the log
                                // entry.
                                switch (navMethod) {
                                    case "in-app browser":
                                        BNLinking.openUrl(context, url);
                                        break;
                                    case "in-app page":
                                        // Only URLs starting with "@" count as screens, and every
                                        // "@" is removed, so "@Bill" opens "Bill". The params are
                                        // re-serialized with nulls kept and read back as a map.
                                        // "OtherServiceEdit" is never opened from here.
                                        if (url.startsWith("@")) {
                                            String screenName = url.replace("@", "");
                                            Map<String, Object> map = JsonUtils.parseJson(Map.class, new GsonBuilder().serializeNulls().create().toJson(params));
                                            if(!screenName.equals("OtherServiceEdit")) {
                                                BNLinking.openScreen(context, screenName, map);
                                            }
                                        }
                                        break;
                                    case "browser":
                                        BNLinking.openBrowser(context, url);
                                        break;
                                }
                                break;
                            case "newMessage":
                                try{
                                    String mapStr = new GsonBuilder().serializeNulls().create().toJson(data.getParams());
                                    // If title, desc or openDirectUri is not a string, the cast
                                    // throws and the catch below skips the notification.
                                    Map map = new GsonBuilder().serializeNulls().create().fromJson(mapStr, Map.class);
                                    String title = (String) map.get("title");
                                    String desc = (String) map.get("desc");
                                    String openDirectUri = (String) map.get("openDirectUri");
                                    // A notification is raised only when the chat is minimized and
                                    // the title or desc is non-empty. The unread count is raised
                                    // before the notification is sent.
                                    if((!TextUtils.isEmpty(title) ||!TextUtils.isEmpty(desc)) && BNLiveChatManager.isLiveChatMinimize()) {
                                        BNLiveChatManager.increaseLiveChatMessageCount();
                                        AppUtils.sendInAppNotification(10002, title, desc, openDirectUri);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                break;
                            case "close":
                                // The stored live chat state is cleared before the activity
                                // finishes.
                                BNLiveChatManager.clearData();
                                ((Activity) context).finish();
                                ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.slide_down);
                                break;
                        }
                    }
                });
            }
        }
    }
}

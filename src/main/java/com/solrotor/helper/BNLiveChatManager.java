package com.solrotor.helper;

import android.content.Context;
import android.text.TextUtils;

import com.solrotor.api.ApiInterface;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.containers.webview.acitivty.LiveChatWebActivity;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.views.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one live chat web view alive while the chat is minimised, and counts the messages that
 * arrive meanwhile; the count reaches the home header as LIVE_CHAT_MINIMIZE {"msgCount"}.
 */
public class BNLiveChatManager {
    private static final String LIVE_CHAT_URL = "https://livechat.support.example:8081/chat/web/index.html";
    private static BaseWebView liveChatWebView;
    private static String liveChatUrl;
    private static boolean minimized = false;
    private static int messageCount = 0;

    // A chat session exists once its web view has been made
    public static boolean isLiveChatInit() {
        return liveChatWebView != null;
    }

    public static boolean isLiveChatMinimize() {
        return minimized;
    }

    // The kept web view while a chat session exists, otherwise a new one loading url
    public static BaseWebView getLiveChatWebView(Context context, String url) {
        if (liveChatWebView != null) {
            liveChatWebView.setBaseContext(context);
            return liveChatWebView;
        }
        liveChatWebView = BaseWebView.createWebView(context);
        liveChatUrl = url;
        liveChatWebView.loadUrl(url);
        return liveChatWebView;
    }

    // Minimising keeps the given web view; restoring resets the unread count
    public static void updateLiveChatMinimizeStatus(BaseWebView webView, boolean minimize) {
        minimized = minimize;
        if (webView != null) {
            liveChatWebView = webView;
        }
        if (!minimize) {
            messageCount = 0;
        }
        postMessageCount();
    }

    public static void increaseLiveChatMessageCount() {
        messageCount++;
        postMessageCount();
    }

    // Ends the chat session: a minimised web view is destroyed, the flag and the count are reset
    public static void clearData() {
        if (minimized && liveChatWebView != null) {
            liveChatWebView.destroy();
        }
        liveChatWebView = null;
        liveChatUrl = null;
        minimized = false;
        messageCount = 0;
        postMessageCount();
    }

    // Reopens the running chat, or asks for a chat token and opens a new one
    public static void navigate(final Context context) {
        if (isLiveChatInit()) {
            LiveChatWebActivity.navigate(context, liveChatUrl);
            return;
        }
        LoadingDialog.showLoading(context);
        ApiInterface.getLiveChatToken(new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse response) {
                LoadingDialog.hideLoading();
                String url = LIVE_CHAT_URL;
                if (response.getCode() == 0 && response.getData() != null && !TextUtils.isEmpty(response.getData().toString())) {
                    url = url + "?token=" + BNURL.getURLEncoderString(response.getData().toString());
                }
                LiveChatWebActivity.navigate(context, url);
            }
        });
    }

    private static void postMessageCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("msgCount", messageCount);
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.LIVE_CHAT_MINIMIZE, map));
    }
}

package com.solrotor.helper;

import android.os.Handler;
import android.os.Looper;

import com.solrotor.api.ApiInterface;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.jsbridge.PostMessageHandler;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.rnmodules.messagecenter.MessageCenterModule;
import com.solrotor.utils.AppBadgeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the unread message count (GET /message/messages/unread/count, data = the count) and hands
 * each new count to the home page, the React Native badge, the web pages and the launcher badge.
 */
public class BNMessageCount {
    private static final long REFRESH_PERIOD = 1000 * 60 * 5;
    private static int messageCount = 0;
    private static boolean timerStarted = false;

    public static int getMessageCount() {
        return messageCount;
    }

    // A failed request or an error code counts as no unread message
    public static void getUnreadMessage() {
        ApiInterface.getMessageSummary(null, new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse response) {
                int count = 0;
                if (response.getCode() == 0 && response.getData() != null) {
                    try {
                        count = (int) Double.parseDouble(String.valueOf(response.getData()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                updateMessageCount(count);
            }
        });
    }

    // Refreshes the count now and then every 5 minutes; later calls keep the one running timer
    public static void initTimer() {
        getUnreadMessage();
        if (timerStarted) {
            return;
        }
        timerStarted = true;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getUnreadMessage();
                handler.postDelayed(this, REFRESH_PERIOD);
            }
        }, REFRESH_PERIOD);
    }

    private static void updateMessageCount(int count) {
        messageCount = count;
        Map<String, Object> map = new HashMap<>();
        map.put("messageCount", count);
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.UPDATE_MESSAGE_COUNT, map));
        MessageCenterModule.refreshRNMessageBadge(count);
        PostMessageHandler.updateUnreadMessage(count);
        AppBadgeUtils.setAppIconBadgeNumber(count);
    }
}

package com.solrotor.helper;

import com.solrotor.models.event.MessageEvent;
import com.solrotor.utils.LocalStoreUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Local state of the dismissable top notification bar, shared by the native home page and the
 * web pages: once checked (dismissed), the bar is not loaded again for a day.
 */
public class BNTopMessageHandler {
    private static final String CHECKED_TIME_KEY = "topMessageCheckedTime";
    private static final long CHECKED_PERIOD = 24 * 60 * 60 * 1000L;

    // False while a check is recorded and younger than a day; an expired record is removed
    public static boolean canLoadTopMessage() {
        long checkedTime = LocalStoreUtils.getInstance().getLong(CHECKED_TIME_KEY, 0L);
        if (checkedTime > 0 && System.currentTimeMillis() - checkedTime >= CHECKED_PERIOD) {
            LocalStoreUtils.getInstance().clearKey(CHECKED_TIME_KEY);
            return true;
        }
        return checkedTime == 0;
    }

    // Records that the top message has been checked now
    public static void checkTopMessage() {
        LocalStoreUtils.getInstance().putLong(CHECKED_TIME_KEY, System.currentTimeMillis());
    }

    // From the web page: a checked message is recorded here too, and the home page hides or shows the bar
    public static void updateNativeTopMessage(boolean isChecked) {
        if (isChecked) {
            checkTopMessage();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("isChecked", isChecked);
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.UPDATE_TOP_MESSAGE, map));
    }
}

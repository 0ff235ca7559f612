/*
 * Holds back an EventBus event while the app is in the background and delivers it, wrapped in an
 * EVENT_RESUME event, when resume is called. Only one event is kept, so a second post while in the
 * background replaces the first.
 */
package com.solrotor.utils;

import com.solrotor.models.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class BackgroundEventUtils {

    public static MessageEvent pendingEvent;

    public static void postEvent(MessageEvent type) {
        if (type == null) return;
        if (AppUtils.isApplicationInBackground()){
            pendingEvent = type;
        }else {
            EventBus.getDefault().post(type);
        }
    }

    public static void resume() {
        if (pendingEvent!=null){
            EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.EVENT_RESUME, pendingEvent));
            pendingEvent = null;
        }
    }
}

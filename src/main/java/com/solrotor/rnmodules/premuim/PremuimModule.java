/*
 * Exposes one bridge method, registered as BNPremium, that posts an UPDATE_UNREDEEM_BADGES
 * MessageEvent with a null payload on the default EventBus. Any subscribers listening for that
 * type then perform the update.
 */
package com.solrotor.rnmodules.premuim;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.solrotor.models.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class PremuimModule extends ReactContextBaseJavaModule {

    public PremuimModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "BNPremium";
    }

    @ReactMethod
    public void updateRedBadge() {
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.UPDATE_UNREDEEM_BADGES, null));
    }

}

// Stand-in for Urban Airship's UAirship (com.urbanairship), which no registry here serves (a plain
// stand-in): after Autopilot.automaticTakeOff, the one Airship instance with its push manager,
// channel tags, named user and deep link listener, all kept here so a run can see them. Deliver a
// tapped message's deep link through getDeepLinkListener().onDeepLink(link).
package com.urbanairship;

import android.content.Context;

import com.urbanairship.actions.DeepLinkListener;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.channel.NamedUser;
import com.urbanairship.push.PushManager;

public class UAirship {
    static UAirship airship;
    private final Context context;
    private final AirshipConfigOptions options;
    private final PushManager pushManager = new PushManager();
    private final AirshipChannel channel = new AirshipChannel();
    private final NamedUser namedUser = new NamedUser();
    private DeepLinkListener deepLinkListener;

    UAirship(Context context, AirshipConfigOptions options) {
        this.context = context;
        this.options = options;
    }

    public static UAirship shared() {
        if (airship == null) throw new IllegalStateException("Airship has not taken off");
        return airship;
    }

    public static Context getApplicationContext() {
        return shared().context;
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return options;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public NamedUser getNamedUser() {
        return namedUser;
    }

    public void setDeepLinkListener(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    public DeepLinkListener getDeepLinkListener() {
        return deepLinkListener;
    }
}

// Stand-in for Urban Airship's NotificationArguments (com.urbanairship.push.notifications), which no
// registry here serves (a plain stand-in): the push message a notification is built for.
package com.urbanairship.push.notifications;

public class NotificationArguments {
    public final String channelId;
    public final String title;
    public final String alert;

    public NotificationArguments(String channelId, String title, String alert) {
        this.channelId = channelId;
        this.title = title;
        this.alert = alert;
    }
}

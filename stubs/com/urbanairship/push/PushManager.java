// Stand-in for Urban Airship's PushManager (com.urbanairship.push), which no registry here serves (a
// plain stand-in): keeps whether user notifications are on and the provider that builds them.
package com.urbanairship.push;

import com.urbanairship.push.notifications.NotificationProvider;

public class PushManager {
    private boolean userNotificationsEnabled;
    private NotificationProvider notificationProvider;

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setNotificationProvider(NotificationProvider provider) {
        notificationProvider = provider;
    }

    public NotificationProvider getNotificationProvider() {
        return notificationProvider;
    }
}

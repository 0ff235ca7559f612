// Stand-in for Azure Notification Hubs' NotificationHub (com.microsoft.windowsazure.messaging), which
// no registry here serves (a plain stand-in): there is no hub service here, so each registration is
// kept in REGISTRATIONS, where a run can see it. A device's push handle keeps one registration: a
// new register call for the same handle replaces it (same id, new tags).
package com.microsoft.windowsazure.messaging;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class NotificationHub {
    public static final List<Registration> REGISTRATIONS = Collections.synchronizedList(new ArrayList<>());
    private final String hubName;

    public NotificationHub(String hubName, String connectionString, Context context) {
        this.hubName = hubName;
    }

    public Registration register(String pnsHandle, String... tags) throws Exception {
        synchronized (REGISTRATIONS) {
            String id = UUID.randomUUID().toString();
            for (Registration old : new ArrayList<>(REGISTRATIONS)) {
                if (old.hubName.equals(hubName) && old.pnsHandle.equals(pnsHandle)) {
                    id = old.getRegistrationId();
                    REGISTRATIONS.remove(old);
                }
            }
            Registration registration = new Registration(id, hubName, pnsHandle, tags);
            REGISTRATIONS.add(registration);
            return registration;
        }
    }
}

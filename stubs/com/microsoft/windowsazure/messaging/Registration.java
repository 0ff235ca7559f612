// Stand-in for Azure Notification Hubs' Registration (com.microsoft.windowsazure.messaging), which
// no registry here serves (a plain stand-in): one device registration with the hub.
package com.microsoft.windowsazure.messaging;

import java.util.Arrays;
import java.util.List;

public class Registration {
    public final String hubName;
    public final String pnsHandle;
    public final List<String> tags;
    private final String registrationId;

    Registration(String registrationId, String hubName, String pnsHandle, String[] tags) {
        this.registrationId = registrationId;
        this.hubName = hubName;
        this.pnsHandle = pnsHandle;
        this.tags = Arrays.asList(tags);
    }

    public String getRegistrationId() {
        return registrationId;
    }
}

// Stand-in for Firebase Instance ID's InstanceIdResult (com.google.firebase.iid), which no registry
// here serves (a plain stand-in).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}

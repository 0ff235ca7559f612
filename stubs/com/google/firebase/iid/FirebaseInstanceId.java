// Stand-in for Firebase Instance ID (com.google.firebase.iid), which no registry here serves (a plain
// stand-in). An FCM token comes from Google Play services, which no machine here has: getInstanceId
// fails with SERVICE_NOT_AVAILABLE until a token is delivered as a new token to the app's
// FirebaseMessagingService (see there); then it answers with that token.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String id = UUID.randomUUID().toString();
    volatile String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        final String current = token;
        if (current == null) return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return current;
            }
        });
    }

    /** Keeps the token that FCM gave this app. */
    public static void onNewToken(String token) {
        INSTANCE.token = token;
    }
}

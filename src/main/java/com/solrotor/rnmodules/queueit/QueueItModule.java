/*
 * Lets JavaScript wait on a queue check before continuing. checkQueue asks BNConfigProvider
 * whether the given event id is queue-controlled. If it is and an activity is attached, it opens
 * the queue page through NavigationManager. The promise resolves with null, either at once or from
 * the onQueue callback; it is never rejected.
 */
package com.solrotor.rnmodules.queueit;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.solrotor.helper.BNConfigProvider;
import com.solrotor.rnmodules.navigator.NavigationManager;

public class QueueItModule extends ReactContextBaseJavaModule {
    private static final String TAG = "QueueItModule";

    public QueueItModule(ReactApplicationContext context) {
        super(context);
    }

    @NonNull
    @Override
    public String getName() {
        return "QueueItModule";
    }

    @ReactMethod
    public void checkQueue(String eventId, Promise promise) {

        boolean isQueueApi = BNConfigProvider.isQueueApi(eventId);
        // Both conditions must hold; otherwise the call passes straight through with
        // resolve(null). The id sent on is the configured queue event id, not the eventId
        // argument.
        if (getCurrentActivity() != null && isQueueApi) {
            String queueApiEventId = BNConfigProvider.getQueueApiEventId();
            NavigationManager.goToQueuePage(getCurrentActivity(), queueApiEventId, new NavigationManager.onQueueCallBack() {
                @Override
                public void onQueue() {
                    // Until NavigationManager invokes onQueue, the JavaScript promise stays
                    // pending.
                    promise.resolve(null);
                }
            });
        } else {
            promise.resolve(null);
        }
    }

}

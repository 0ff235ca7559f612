// Stand-in for Queue-it's QueueITEngine (com.queue_it.androidsdk), which no registry here serves (a
// plain stand-in): there is no waiting room here, so run lets the user through the queue at once
// (onQueuePassed, on the main thread after run returns, as an answer from the queue service would).
package com.queue_it.androidsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class QueueITEngine {
    public final String customerId, eventId, layoutName, language;
    private final QueueListener listener;

    public QueueITEngine(Context context, String customerId, String eventId, String layoutName, String language, QueueListener listener) {
        this.customerId = customerId;
        this.eventId = eventId;
        this.layoutName = layoutName;
        this.language = language;
        this.listener = listener;
    }

    public void run(Activity activity, boolean clearCache) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onQueuePassed(new QueuePassedInfo(UUID.randomUUID().toString())));
    }
}

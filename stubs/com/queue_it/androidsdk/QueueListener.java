// Stand-in for Queue-it's QueueListener (com.queue_it.androidsdk), which no registry here serves:
// what becomes of a user sent to the queue.
package com.queue_it.androidsdk;

public abstract class QueueListener {
    public abstract void onQueueViewWillOpen();

    public abstract void onQueuePassed(QueuePassedInfo queuePassedInfo);

    public abstract void onQueueDisabled();

    public abstract void onQueueItUnavailable();

    public abstract void onError(Error error, String errorMessage);
}

// Stand-in for Queue-it's QueuePassedInfo (com.queue_it.androidsdk), which no registry here serves
// (a plain stand-in): what a user who passed the queue gets.
package com.queue_it.androidsdk;

public class QueuePassedInfo {
    private final String queueItToken;

    public QueuePassedInfo(String queueItToken) {
        this.queueItToken = queueItToken;
    }

    public String getQueueItToken() {
        return queueItToken;
    }
}

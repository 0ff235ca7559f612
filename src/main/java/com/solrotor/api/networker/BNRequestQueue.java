package com.solrotor.api.networker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BNRequestQueue {
    /**
     * Created eagerly and shared by every caller, since the constructor is private.
     */
    private static BNRequestQueue singleInstance = new BNRequestQueue();
    /**
     * Only the synchronized methods below touch this list, so they guard it.
     */
    private List<Call> queue = new ArrayList<>();

    public static BNRequestQueue getInstance() {
        return singleInstance;
    }

    private BNRequestQueue() {
    }

    public synchronized void addRequest(Call call) {
        // Skips calls already tracked, so each call appears once.
        if (!queue.contains(call)) {
            queue.add(call);
        }
    }

    /**
     * Stops tracking without cancelling; absent calls are ignored.
     */
    public synchronized void removeRequest(Call call) {
        if (queue.contains(call)) {
            queue.remove(call);
        }
    }

    public synchronized void cancelRequest(Call call) {
        // A call already removed is not cancelled here.
        if (queue.contains(call)) {
            queue.remove(call);
            call.cancel();
        }
    }

}

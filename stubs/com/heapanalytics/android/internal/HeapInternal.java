// Stand-in for Heap's HeapInternal (com.heapanalytics.android.internal), which no registry here
// serves (a plain stand-in): keeps the activities whose screens it was set to capture, in
// AUTO_INIT_ACTIVITIES, where a run can see them.
package com.heapanalytics.android.internal;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HeapInternal {
    public static final List<String> AUTO_INIT_ACTIVITIES = Collections.synchronizedList(new ArrayList<>());

    public static void autoInit(Activity activity) {
        AUTO_INIT_ACTIVITIES.add(activity.getClass().getName());
    }
}

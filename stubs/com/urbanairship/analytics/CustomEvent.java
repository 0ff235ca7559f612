// Stand-in for Urban Airship's CustomEvent (com.urbanairship.analytics), which no registry here
// serves (a plain stand-in): tracked events are kept in TRACKED, so a run can see them.
package com.urbanairship.analytics;

import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

public class CustomEvent {
    public static final List<CustomEvent> TRACKED = Collections.synchronizedList(new ArrayList<>());
    public final String eventName;
    public final int eventValue;

    private CustomEvent(String eventName, int eventValue) {
        this.eventName = eventName;
        this.eventValue = eventValue;
    }

    public static Builder newBuilder(String eventName) {
        return new Builder(eventName);
    }

    public void track() {
        TRACKED.add(this);
    }

    public static class Builder {
        private final String eventName;
        private int eventValue;

        Builder(String eventName) {
            this.eventName = eventName;
        }

        public Builder setEventValue(int value) {
            eventValue = value;
            return this;
        }

        public CustomEvent build() {
            return new CustomEvent(eventName, eventValue);
        }
    }
}

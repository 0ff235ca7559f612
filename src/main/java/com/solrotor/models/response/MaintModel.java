package com.solrotor.models.response;

import java.util.List;

/**
 * The maintenance schedule: a list of events, each for one platform ("app", ...) and one kind
 * ("page", "api" or "global"), with the page names or API urls it blocks and its time window.
 */
public class MaintModel {
    private List<MaintEvent> events;

    public List<MaintEvent> getEvents() {
        return this.events;
    }

    public static class MaintEvent {
        private String endTime;
        private String eventType;
        private String platform;
        private String startTime;
        private List<String> trigger;

        public String getEndTime() {
            return this.endTime;
        }

        public String getEventType() {
            return this.eventType;
        }

        public String getPlatform() {
            return this.platform;
        }

        public String getStartTime() {
            return this.startTime;
        }

        public List<String> getTrigger() {
            return this.trigger;
        }
    }
}

package com.solrotor.models.local.bridge;

import java.util.Map;

/**
 * Operation carrying an analytics event name and its values in extraData.
 */
public class AnalyticsJSModel extends OperationJSModel {

    public static class Data {
        public String eventName;
        public Map<String, Object> eventMap;

        public String getEventName() {
            return eventName;
        }

        public Map<String, Object> getEventMap() {
            return eventMap;
        }
    }

    public Data extraData;

    public Data getExtraData() {
        return extraData;
    }
}

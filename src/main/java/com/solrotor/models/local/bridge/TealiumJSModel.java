package com.solrotor.models.local.bridge;

import java.util.Map;

/**
 * Operation carrying a Tealium view or event title and its params in extraData.
 */
public class TealiumJSModel extends OperationJSModel {

    public static class Data {
        public String title;
        public Map<String, Object> params;

        public String getTitle() {
            return title;
        }

        public Map<String, Object> getParams() {
            return params;
        }
    }

    public Data extraData;

    public Data getExtraData() {
        return extraData;
    }
}

package com.solrotor.models.local.bridge;

/**
 * Operation carrying a BuildConfig key or a config path in extraData.
 */
public class ConfigJSModel extends OperationJSModel {

    public static class Data {
        public String urlKey;
        public String urlPath;

        public String getUrlKey() {
            return urlKey;
        }

        public String getUrlPath() {
            return urlPath;
        }
    }

    public Data extraData;

    public Data getExtraData() {
        return extraData;
    }
}

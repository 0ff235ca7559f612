package com.solrotor.models.local.bridge;

/**
 * Standalone store "updateLanguage" model; params carries "zh" or "en".
 */
public class LanguageJSModel {

    public static class Data {
        public String language;

        public String getLanguage() {
            return language;
        }
    }

    public String function;
    public Data params;

    public Data getParams() {
        return params;
    }
}

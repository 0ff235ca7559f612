package com.solrotor.models.local.bridge;

/**
 * Standalone store "secondLoginFunction" model; params names the screen to return to.
 */
public class SecondLoginJSModel {

    public static class Data {
        public String screenName;

        public String getScreenName() {
            return screenName;
        }
    }

    public String function;
    public Data params;
}

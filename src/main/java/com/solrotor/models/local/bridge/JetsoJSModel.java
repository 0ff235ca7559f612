/*
 * Standalone message, not a BaseJSModel, pairing a function name with a url parameter.
 */
package com.solrotor.models.local.bridge;

public class JetsoJSModel {

    public static class Data {
        public String url;
    }

    public String function;
    public Data params;

}

/*
 * Standalone message naming a function, with a module name in its params.
 */
package com.solrotor.models.local.bridge;

public class NativeDataJSModel {


    public static class Data{
        public String module;
    }

    public String function;
    public Data params;
}

/*
 * Standalone message naming a function, with a deleteApi flag in its params.
 */
package com.solrotor.models.local.bridge;

public class SignOutJSModel {



    public static class Data{
        public boolean deleteApi;
    }
    public String function;
    public Data params;

}

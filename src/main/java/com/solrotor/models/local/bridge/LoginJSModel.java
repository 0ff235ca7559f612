package com.solrotor.models.local.bridge;

/**
 * Standalone store "login" model (StoreJSModel already has an untyped params).
 */
public class LoginJSModel {

    public static class Data {
        public String account;
        public String password;
        public boolean remember;

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }

        public boolean isRemember() {
            return remember;
        }
    }

    public String function;
    public Data params;
}

/*
 * Static accessors over the LocalStoreUtils singleton that persist the user's role, sessions,
 * device and push identifiers, and a few flags. The stored customerRole string is the central
 * state: the role predicates, the push tag and the API role name are all derived from it on each
 * read, so a setCustomerRole call affects the next query. Sessions are kept as Gson JSON and the
 * default user name as an AESUtils-encrypted string; getters pass defaults of empty strings, 0,
 * false or "neverLogin", and the session getters build an empty BNSession when nothing is stored.
 */
package com.solrotor.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.solrotor.rnmodules.storemanager.Store;
import com.solrotor.utils.AESUtils;
import com.solrotor.utils.LocalStoreUtils;

public class BNUser {
    /**
     * 获取接口请求用的customerRole
     */
    public static String getApiRoleString() {

        String aRole = getCustomerRole();
        // The stored role "saveLogin" is sent to the API as "longTermAuthed"; getFeRoleString maps
        // it back, and every other role passes through unchanged both ways.
        if (aRole.equals("saveLogin")) {
            return "longTermAuthed";
        }
        return aRole;
    }

    public static String getBiometricRegisteredPPS() {
        return LocalStoreUtils.getInstance().getString("biometricRegisteredPPS", "");
    }

    public static String getCustomerRole() {
        // With nothing stored this returns "neverLogin", the value isNeverLogin tests for.
        return LocalStoreUtils.getInstance().getString("customerRole", "neverLogin");
    }

    public static String getDefaultUserName() {
        String userNameEn = LocalStoreUtils.getInstance().getString("defaultUserName", "");

        if (TextUtils.isEmpty(userNameEn)) {
            return "";
        }

        // setDefaultUserName stores the name encrypted; an empty stored value and an empty decrypt
        // result both give empty.
        String userName = AESUtils.decrypt(userNameEn);
        if (TextUtils.isEmpty(userName)) {
            return "";
        }

        return userName;
    }

    public static String getDeviceId() {
        return LocalStoreUtils.getInstance().getString("deviceId", "");
    }

    public static long getExpireDate() {
        return LocalStoreUtils.getInstance().getLong("expireDate", 0L);
    }

    public static String getFCMToken() {
        return LocalStoreUtils.getInstance().getString("FCMtoken", "");
    }

    public static String getFeRoleString(String originRole) {
        if (originRole.equals("longTermAuthed")) {
            return "saveLogin";
        }
        return originRole;
    }

    public static Store.BNSession getLongTermSession() {
        String longTermSessionStr = LocalStoreUtils.getInstance().getString("longTermSession", "");

        if (TextUtils.isEmpty(longTermSessionStr)) {
            return new Store.BNSession();
        }

        // An empty stored string gives a fresh BNSession; stored JSON is parsed by Gson, which
        // throws JsonSyntaxException on malformed text.
        return new Gson().fromJson(longTermSessionStr, Store.BNSession.class);
    }

    public static String getPPS() {
        return LocalStoreUtils.getInstance().getString("pps", "");
    }

    /**
     * 已注册的推送标签
     */
    public static String getRegisteredTag() {
        return LocalStoreUtils.getInstance().getString("registeredTag", "");
    }

    /**
     * 推送注册后返回的ID
     */
    public static String getRegistrationID() {
        return LocalStoreUtils.getInstance().getString("registrationID", "");
    }

    public static String getRegistrationIDV1() {
        return LocalStoreUtils.getInstance().getString("registrationID-fcmV1", "");
    }

    /**
     * 获取当前选中Role对应的推送标签
     */
    public static String getRolePushTag() {
        String customerRole = getCustomerRole();

        // Maps the short-term and long-term form of each role to one tag: NC roles give "NC",
        // family roles give "FMA", and authed, saveLogin and preAuthed give "EC"; neverLogin and
        // any unknown role give empty.
        switch (customerRole) {
            case "ncLongTermAuthed":
            case "ncAuthed":
                return "NC";
            case "familyLongTermAuthed":
            case "familyAuthed":
                return "FMA";
            case "authed":
            case "saveLogin":
            case "preAuthed":
                return "EC";
            default:
                return "";
        }
    }

    public static Store.BNSession getSession() {
        String sessionStr = LocalStoreUtils.getInstance().getString("session", "");

        if (TextUtils.isEmpty(sessionStr)) {
            return new Store.BNSession();
        }

        // Same read rules as getLongTermSession, but under the "session" key.
        return new Gson().fromJson(sessionStr, Store.BNSession.class);
    }

    public static String getUserTags() {
        return LocalStoreUtils.getInstance().getString("userTags", "");
    }

    public static boolean isActive() {
        String customerRole = getCustomerRole();
        // Only the three short-term authenticated roles count; long-term roles and preAuthed do
        // not.
        return customerRole.equals("ncAuthed") || customerRole.equals("authed") || customerRole.equals("familyAuthed");
    }

    public static boolean isEcRole() {
        String customerRole = getCustomerRole();
        return customerRole.equals("authed") || customerRole.equals("saveLogin") || customerRole.equals("preAuthed");
    }

    public static boolean isLogined() {
        String role = getCustomerRole();

        // Logged in means active or one of the three long-term roles; preAuthed and neverLogin are
        // not logged in.
        return isActive() || role.equals("saveLogin") || role.equals("familyLongTermAuthed") || role.equals("ncLongTermAuthed");
    }

    public static boolean isNcOrFamilyRole() {
        String customerRole = getCustomerRole();
        // BNURL uses this to leave URLs unsigned for these four roles.
        return customerRole.equals("ncAuthed") || customerRole.equals("familyAuthed") || customerRole.equals("ncLongTermAuthed") || customerRole.equals("familyLongTermAuthed");
    }

    public static boolean isNeverLogin() {
        String customerRole = getCustomerRole();
        return customerRole.equals("neverLogin");
    }

    public static boolean isPreLogined() {
        String customerRole = getCustomerRole();
        return customerRole.equals("preAuthed");
    }

    public static boolean isSaveLogin() {
        // A separate boolean flag, read independently of whether the role string is "saveLogin".
        return LocalStoreUtils.getInstance().getBoolean("savelogin", false);
    }

    public static boolean isUpperRole(String sourceRole, String targetRole) {
        // Tells whether going from sourceRole to targetRole is an upgrade. From neverLogin, any
        // target but neverLogin and preAuthed counts; preAuthed goes up only to saveLogin or
        // authed; each long-term role only to its own short-term form. authed and any other source
        // give false, so ("saveLogin","authed") is true and the reverse is false.
        switch (sourceRole) {
            case "neverLogin":
                return !targetRole.equals("neverLogin") && !targetRole.equals("preAuthed");
            case "preAuthed":
                return targetRole.equals("saveLogin") || targetRole.equals("authed");
            case "saveLogin":
                if (targetRole.equals("authed")) {
                    return true;
                }
                return false;
            case "ncLongTermAuthed":
                if (targetRole.equals("ncAuthed")) {
                    return true;
                }
                return false;
            case "familyLongTermAuthed":
                if (targetRole.equals("familyAuthed")) {
                    return true;
                }
                return false;
        }
        return false;
    }

    public static void setBiometricRegisteredPPS(String p) {
        LocalStoreUtils.getInstance().putString("biometricRegisteredPPS", p);
    }

    public static void setCustomerRole(String customerRole) {
        LocalStoreUtils.getInstance().putString("customerRole", customerRole);
    }

    public static void setDefaultUserName(String userName) {
        // A null or empty name stores an empty string instead of being encrypted, and
        // getDefaultUserName reads that back as empty.
        if (!TextUtils.isEmpty(userName)) {
            String userNameEn = AESUtils.encrypt(userName);
            LocalStoreUtils.getInstance().putString("defaultUserName", userNameEn);
        } else {
            LocalStoreUtils.getInstance().putString("defaultUserName", "");
        }
    }

    public static void setDeviceId(String deviceId) {
        LocalStoreUtils.getInstance().putString("deviceId", deviceId);
    }

    public static void setExpireDate(long expireDate) {
        LocalStoreUtils.getInstance().putLong("expireDate", expireDate);
    }

    public static void setFCMToken(String fcmToken) {
        LocalStoreUtils.getInstance().putString("FCMtoken", fcmToken);
    }

    public static void setLongTermSession(Store.BNSession session) {
        // Passing null removes the key, so getLongTermSession then returns a fresh BNSession.
        if (session != null) {
            String longTermSessionStr = new Gson().toJson(session);
            LocalStoreUtils.getInstance().putString("longTermSession", longTermSessionStr);
        } else {
            LocalStoreUtils.getInstance().clearKey("longTermSession");
        }
    }

    public static void setPPS(String pps) {
        LocalStoreUtils.getInstance().putString("pps", pps);
    }

    /**
     * 已注册的推送标签
     */
    public static void setRegisteredTag(String tag) {
        LocalStoreUtils.getInstance().putString("registeredTag", tag);
    }

    /**
     * 推送注册后返回的ID
     */
    public static void setRegistrationID(String rId) {
        LocalStoreUtils.getInstance().putString("registrationID", rId);
    }

    public static void setRegistrationIDV1(String rId) {
        LocalStoreUtils.getInstance().putString("registrationID-fcmV1", rId);
    }

    public static void setSaveLogin(boolean isSaveLogin) {
        LocalStoreUtils.getInstance().putBoolean("savelogin", isSaveLogin);
    }

    public static void setSession(Store.BNSession session) {
        // Passing null removes the key, so getSession then returns a fresh BNSession.
        if (session != null) {
            String sessionStr = new Gson().toJson(session);
            LocalStoreUtils.getInstance().putString("session", sessionStr);
        } else {
            LocalStoreUtils.getInstance().clearKey("session");
        }
    }

    public static void setUserTags(String userTags) {
        LocalStoreUtils.getInstance().putString("userTags", userTags);
    }

    public static void setValidated(boolean isValidated) {
        LocalStoreUtils.getInstance().putBoolean("validated", isValidated);
    }
}

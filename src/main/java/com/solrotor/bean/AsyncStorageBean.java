/*
 * Plain data holder for the language, tutorial string, long-term token pair and remember-login
 * flag, whose getters and setters read and assign the public fields directly with no checking.
 */
package com.solrotor.bean;

public class AsyncStorageBean {
    public String lang;
    public String tutorial;
    /**
     * Token strings are kept as given; null is allowed and nothing here refreshes or validates
     * them.
     */
    public String longTermAccessToken;
    public String longTermRefreshToken;
    /**
     * Defaults to false until set.
     */
    public boolean rememberLoginStatus;

    public String getLang() {
        return lang;
    }

    public String getLongTermAccessToken() {
        return longTermAccessToken;
    }

    public String getLongTermRefreshToken() {
        return longTermRefreshToken;
    }

    public String getTutorial() {
        return tutorial;
    }

    public boolean isRememberLoginStatus() {
        return rememberLoginStatus;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLongTermAccessToken(String longTermAccessToken) {
        this.longTermAccessToken = longTermAccessToken;
    }

    public void setLongTermRefreshToken(String longTermRefreshToken) {
        this.longTermRefreshToken = longTermRefreshToken;
    }

    public void setRememberLoginStatus(boolean rememberLoginStatus) {
        this.rememberLoginStatus = rememberLoginStatus;
    }

    public void setTutorial(String tutorial) {
        this.tutorial = tutorial;
    }
}

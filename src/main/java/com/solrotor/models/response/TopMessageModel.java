/*
 * Holds three text fields and an int banner id. Every field has a default: the strings start empty
 * rather than null and bannerId starts at 0, so a fresh instance can be read without null checks.
 */
package com.solrotor.models.response;

public class TopMessageModel {
    private String notificationTitle = "";
    private String popUpTitle = "";
    private String popUpContent = "";
    private int bannerId = 0;

    public int getBannerId() {
        return this.bannerId;
    }

    public String getNotificationTitle() {
        return this.notificationTitle;
    }

    public String getPopUpContent() {
        return this.popUpContent;
    }

    public String getPopUpTitle() {
        return this.popUpTitle;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    /**
     * The setters accept null, which replaces the empty default, so the no-null state lasts only
     * while callers pass real strings.
     */
    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setPopUpContent(String popUpContent) {
        this.popUpContent = popUpContent;
    }

    public void setPopUpTitle(String popUpTitle) {
        this.popUpTitle = popUpTitle;
    }
}

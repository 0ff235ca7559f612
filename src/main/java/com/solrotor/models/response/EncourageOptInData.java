/*
 * Holds an opt-in record of two flags and a creation date string, set and read through plain
 * accessors.
 */
package com.solrotor.models.response;

public class EncourageOptInData {
    private boolean accept;
    /**
     * Kept as raw text; nothing here parses or checks its format.
     */
    private String createDate;
    private boolean display;

    public String getCreateDate() {
        return this.createDate;
    }

    public boolean isAccept() {
        return this.accept;
    }

    public boolean isDisplay() {
        return this.display;
    }

    public void setAccept(boolean accept) {
        this.accept = accept;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }
}

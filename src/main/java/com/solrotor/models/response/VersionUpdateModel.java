/*
 * Carries per-platform version strings and bilingual update text: an Android and an iOS version, a
 * forced-update version for each, and a title and description in EN and ZH variants. All eight
 * fields are strings, null until set, and nothing here compares versions or decides whether an
 * update is forced.
 */
package com.solrotor.models.response;

public class VersionUpdateModel {
    /**
     * Versions are plain text, so comparing them as strings ranks "10.0" before "9.0", because '1'
     * sorts below '9'; the numeric parts must be compared instead.
     */
    private String androidVersion;
    private String descEN;
    private String descZH;
    private String forceUpdateAndroidVersion;
    private String forceUpdateiOSVersion;
    private String iosVersion;
    private String titleEN;
    private String titleZH;

    public String getAndroidVersion() {
        return this.androidVersion;
    }

    public String getDescEN() {
        return this.descEN;
    }

    public String getDescZH() {
        return this.descZH;
    }

    public String getForceUpdateAndroidVersion() {
        return this.forceUpdateAndroidVersion;
    }

    public String getForceUpdateiOSVersion() {
        return this.forceUpdateiOSVersion;
    }

    public String getIosVersion() {
        return this.iosVersion;
    }

    public String getTitleEN() {
        return this.titleEN;
    }

    public String getTitleZH() {
        return this.titleZH;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setDescEN(String descEN) {
        this.descEN = descEN;
    }

    public void setDescZH(String descZH) {
        this.descZH = descZH;
    }

    public void setForceUpdateAndroidVersion(String forceUpdateAndroidVersion) {
        this.forceUpdateAndroidVersion = forceUpdateAndroidVersion;
    }

    public void setForceUpdateiOSVersion(String forceUpdateiOSVersion) {
        this.forceUpdateiOSVersion = forceUpdateiOSVersion;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    public void setTitleEN(String titleEN) {
        this.titleEN = titleEN;
    }

    public void setTitleZH(String titleZH) {
        this.titleZH = titleZH;
    }
}

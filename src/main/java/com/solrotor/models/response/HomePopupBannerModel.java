/*
 * Extends BannerModel with popup fields: a button name and redirect URL, titles and a title URL, a
 * media type, a video URL and redirect URL, an event type, an effective-flag string and a
 * detectPush flag. All accessors store and return values unchanged; strings start null and
 * detectPush starts false.
 */
package com.solrotor.models.response;

public class HomePopupBannerModel extends BannerModel {
    private String buttonName;
    private String buttonRedirectUrl;
    private boolean detectPush;
    /**
     * A String, not a boolean; nothing here checks which values it may hold.
     */
    private String effectiveFlag;
    private String eventType;
    private String mainTitle;
    /**
     * Stored independently of videoUrl; nothing here checks that one agrees with the other.
     */
    private String mediaType;
    private String subTitle;
    private String titleUrl;
    /**
     * Kept separately from videoUrl; both are plain strings.
     */
    private String videoRedirectUrl;
    private String videoUrl;

    public String getButtonName() {
        return this.buttonName;
    }

    public String getButtonRedirectUrl() {
        return this.buttonRedirectUrl;
    }

    public String getEffectiveFlag() {
        return this.effectiveFlag;
    }

    public String getEventType() {
        return this.eventType;
    }

    public String getMainTitle() {
        return this.mainTitle;
    }

    public String getMediaType() {
        return this.mediaType;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitleUrl() {
        return this.titleUrl;
    }

    public String getVideoRedirectUrl() {
        return this.videoRedirectUrl;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    /**
     * The getter uses the is prefix, so bean-style naming gives the property detectPush.
     */
    public boolean isDetectPush() {
        return this.detectPush;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    /**
     * Stores the URL text as given without checking its form.
     */
    public void setButtonRedirectUrl(String buttonRedirectUrl) {
        this.buttonRedirectUrl = buttonRedirectUrl;
    }

    public void setDetectPush(boolean detectPush) {
        this.detectPush = detectPush;
    }

    public void setEffectiveFlag(String effectiveFlag) {
        this.effectiveFlag = effectiveFlag;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setVideoRedirectUrl(String videoRedirectUrl) {
        this.videoRedirectUrl = videoRedirectUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

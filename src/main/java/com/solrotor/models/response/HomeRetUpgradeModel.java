package com.solrotor.models.response;

/**
 * Upgrade banner of the home page. sizeFlag "2" shows a full-width image; otherwise a small image
 * beside the Base64-encoded HTML content and a button.
 */
public class HomeRetUpgradeModel {
    private String appRedirectUrl;
    private String buttonName;
    private String buttonRedirectUrl;
    private String content;
    private String hyperlink;
    private String imageUrl;
    private String sizeFlag;
    private String title;
    private String titleName;

    public String getAppRedirectUrl() {
        return this.appRedirectUrl;
    }

    public String getButtonName() {
        return this.buttonName;
    }

    public String getButtonRedirectUrl() {
        return this.buttonRedirectUrl;
    }

    public String getContent() {
        return this.content;
    }

    public String getHyperlink() {
        return this.hyperlink;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getSizeFlag() {
        return this.sizeFlag;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleName() {
        return this.titleName;
    }
}

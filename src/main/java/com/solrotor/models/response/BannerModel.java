package com.solrotor.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the banner models (login, square, mgm, dashboard, popup, event, swap and launch-screen
 * banners). The home carousel reads the image, title and link as getBanner_uri(),
 * getBannerName() and getHyper_link(); they return the same fields as getImageMobileUrl(),
 * getTitle() and getHyperlink(), which JSON may also name banner_uri, bannerName and hyper_link.
 */
public class BannerModel {
    @SerializedName(value = "hyperlink", alternate = {"hyper_link"})
    private String hyperlink;
    @SerializedName(value = "imageMobileUrl", alternate = {"banner_uri"})
    private String imageMobileUrl;
    private boolean ncCampaign;
    private String position;
    private int refno;
    private String tag;
    @SerializedName(value = "title", alternate = {"bannerName"})
    private String title;

    public String getBanner_uri() {
        return this.imageMobileUrl;
    }

    public String getBannerName() {
        return this.title;
    }

    public String getHyper_link() {
        return this.hyperlink;
    }

    public String getHyperlink() {
        return this.hyperlink;
    }

    public String getImageMobileUrl() {
        return this.imageMobileUrl;
    }

    public String getPosition() {
        return this.position;
    }

    public int getRefno() {
        return this.refno;
    }

    public String getTag() {
        return this.tag;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isNcCampaign() {
        return this.ncCampaign;
    }

    public void setHyperlink(String hyperlink) {
        this.hyperlink = hyperlink;
    }

    public void setImageMobileUrl(String imageMobileUrl) {
        this.imageMobileUrl = imageMobileUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

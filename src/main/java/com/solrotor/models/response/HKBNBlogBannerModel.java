package com.solrotor.models.response;

/**
 * Blog banner of the home page: the BannerModel image and hyperlink plus its titles and the link
 * of its "more" button.
 */
public class HKBNBlogBannerModel extends BannerModel {
    private String mainTitle;
    private String subTitle;
    private String titleUrl;

    public String getMainTitle() {
        return this.mainTitle;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitleUrl() {
        return this.titleUrl;
    }
}

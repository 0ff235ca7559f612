/*
 * Describes an upsell offer: a title, a button name, a redirect object and separate app and web
 * redirect URLs, plus a list of BannersBean entries that each carry their own image, title,
 * redirect targets and remaining time. The outer model and each banner hold the same three kinds
 * of redirect target (object, app URL, web URL), but nothing here chooses between them. All
 * strings start null, and the banner list is null until setBanners runs.
 */
package com.solrotor.models.response;

import java.util.List;

public class UpSellModel {

    /**
     * The list reference is stored and returned without copying, so edits made through getBanners
     * change this model.
     */
    private List<BannersBean> banners;
    private String redirectObject;
    private String upsellButtonName;
    /**
     * App and web URLs are held side by side; neither is derived from the other, so one may be set
     * while the other stays null.
     */
    private String upsellRedirectAppUrl;
    private String upsellRedirectWebUrl;
    private String upsellTitle;

    public List<BannersBean> getBanners() {
        return this.banners;
    }

    public String getRedirectObject() {
        return this.redirectObject;
    }

    public String getUpsellButtonName() {
        return this.upsellButtonName;
    }

    public String getUpsellRedirectAppUrl() {
        return this.upsellRedirectAppUrl;
    }

    public String getUpsellRedirectWebUrl() {
        return this.upsellRedirectWebUrl;
    }

    public String getUpsellTitle() {
        return this.upsellTitle;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public void setRedirectObject(String redirectObject) {
        this.redirectObject = redirectObject;
    }

    public void setUpsellButtonName(String upsellButtonName) {
        this.upsellButtonName = upsellButtonName;
    }

    public void setUpsellRedirectAppUrl(String upsellRedirectAppUrl) {
        this.upsellRedirectAppUrl = upsellRedirectAppUrl;
    }

    public void setUpsellRedirectWebUrl(String upsellRedirectWebUrl) {
        this.upsellRedirectWebUrl = upsellRedirectWebUrl;
    }

    public void setUpsellTitle(String upsellTitle) {
        this.upsellTitle = upsellTitle;
    }

    /**
     * Static nested, so banners can be built without an UpSellModel instance.
     */
    public static class BannersBean {

        private String bannerImage;
        private String bannerRedirectAppUrl;
        private String bannerRedirectObject;
        private String bannerRedirectWebUrl;
        /**
         * A plain int with no unit or bound enforced here; it is 0 when never set, which cannot be
         * told apart from an explicit zero.
         */
        private int bannerRemainingTime;
        private String bannerTitle;

        public String getBannerImage() {
            return this.bannerImage;
        }

        public String getBannerRedirectAppUrl() {
            return this.bannerRedirectAppUrl;
        }

        public String getBannerRedirectObject() {
            return this.bannerRedirectObject;
        }

        public String getBannerRedirectWebUrl() {
            return this.bannerRedirectWebUrl;
        }

        public int getBannerRemainingTime() {
            return this.bannerRemainingTime;
        }

        public String getBannerTitle() {
            return this.bannerTitle;
        }

        public void setBannerImage(String bannerImage) {
            this.bannerImage = bannerImage;
        }

        public void setBannerRedirectAppUrl(String bannerRedirectAppUrl) {
            this.bannerRedirectAppUrl = bannerRedirectAppUrl;
        }

        public void setBannerRedirectObject(String bannerRedirectObject) {
            this.bannerRedirectObject = bannerRedirectObject;
        }

        public void setBannerRedirectWebUrl(String bannerRedirectWebUrl) {
            this.bannerRedirectWebUrl = bannerRedirectWebUrl;
        }

        public void setBannerRemainingTime(int bannerRemainingTime) {
            this.bannerRemainingTime = bannerRemainingTime;
        }

        public void setBannerTitle(String bannerTitle) {
            this.bannerTitle = bannerTitle;
        }
    }
}

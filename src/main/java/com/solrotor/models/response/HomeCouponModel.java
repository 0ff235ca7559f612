/*
 * Models a coupon response as a list of UnusedGiftsBean entries. Each entry is a flat record of
 * offer codes, texts, image and thumbnail URLs, redemption window dates, redemption lists, flags,
 * an e-code quota and a list of GalleryItemsBean image pairs. Every accessor stores or returns the
 * field unchanged, with no validation or copying. GiftSummaryModel reuses UnusedGiftsBean, so
 * changes to its fields affect both models.
 */
package com.solrotor.models.response;

import java.util.List;

public class HomeCouponModel {
    /**
     * Starts null, not empty; check it before looping.
     */
    private List<UnusedGiftsBean> unusedGifts;

    /**
     * Booleans default to false and ecodeQuota to 0, so an unset value reads the same as an
     * explicit false or 0.
     */
    public static class UnusedGiftsBean {
        private boolean acceptPromotion;
        private String bannerOfferCode;
        private String description;
        /**
         * Primitive int; nothing here limits it or ties it to the size of redemptionEcodes.
         */
        private int ecodeQuota;
        private boolean equipmentRedeemed;
        /**
         * Stored flag only; nothing here derives it from redemptionPeriodEndDate.
         */
        private boolean expired;
        /**
         * Starts null; each element pairs a full image URL with a thumbnail URL.
         */
        private List<GalleryItemsBean> galleryItems;
        private String imageUrl;
        private String offerCode;
        private String redeemApiUrl;
        /**
         * Wildcard lists leave the element type open, so readers get Object and a caller cannot
         * add elements other than null without a cast.
         */
        private List<?> redemptionEcodes;
        private String redemptionNo;
        /**
         * Start and end dates are kept as text; nothing here parses them or checks that the start
         * comes before the end.
         */
        private String redemptionPeriodEndDate;
        private String redemptionPeriodStartDate;
        private List<?> redemptionUrls;
        private boolean serviceActivated;
        private boolean supportUpsell;
        private String thumbnailGridUrl;
        private String thumbnailTitle;
        private String thumbnailUrl;
        private String title;
        private String tnc;
        private String type;
        private List<?> unredeemedUrls;
        private boolean verified;

        /**
         * Two string URLs, both null until set.
         */
        public static class GalleryItemsBean {
            private String imageUrl;
            private String thumbnailUrl;

            public String getImageUrl() {
                return this.imageUrl;
            }

            public String getThumbnailUrl() {
                return this.thumbnailUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setThumbnailUrl(String thumbnailUrl) {
                this.thumbnailUrl = thumbnailUrl;
            }
        }

        /**
         * Getters return fields as stored; list getters return the stored list, or null if it was
         * never set.
         */
        public String getBannerOfferCode() {
            return this.bannerOfferCode;
        }

        public String getDescription() {
            return this.description;
        }

        public int getEcodeQuota() {
            return this.ecodeQuota;
        }

        public List<GalleryItemsBean> getGalleryItems() {
            return this.galleryItems;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getOfferCode() {
            return this.offerCode;
        }

        public String getRedeemApiUrl() {
            return this.redeemApiUrl;
        }

        /**
         * Returns List<?>, so elements come back as Object and need a cast to their real type.
         */
        public List<?> getRedemptionEcodes() {
            return this.redemptionEcodes;
        }

        public String getRedemptionNo() {
            return this.redemptionNo;
        }

        public String getRedemptionPeriodEndDate() {
            return this.redemptionPeriodEndDate;
        }

        public String getRedemptionPeriodStartDate() {
            return this.redemptionPeriodStartDate;
        }

        public List<?> getRedemptionUrls() {
            return this.redemptionUrls;
        }

        public String getThumbnailGridUrl() {
            return this.thumbnailGridUrl;
        }

        public String getThumbnailTitle() {
            return this.thumbnailTitle;
        }

        public String getThumbnailUrl() {
            return this.thumbnailUrl;
        }

        public String getTitle() {
            return this.title;
        }

        public String getTnc() {
            return this.tnc;
        }

        public String getType() {
            return this.type;
        }

        public List<?> getUnredeemedUrls() {
            return this.unredeemedUrls;
        }

        /**
         * Boolean getters use the is prefix, so bean-style naming gives properties such as
         * acceptPromotion and expired.
         */
        public boolean isAcceptPromotion() {
            return this.acceptPromotion;
        }

        public boolean isEquipmentRedeemed() {
            return this.equipmentRedeemed;
        }

        public boolean isExpired() {
            return this.expired;
        }

        public boolean isServiceActivated() {
            return this.serviceActivated;
        }

        public boolean isSupportUpsell() {
            return this.supportUpsell;
        }

        public boolean isVerified() {
            return this.verified;
        }

        /**
         * Setters keep the argument as is, including null for strings and lists.
         */
        public void setAcceptPromotion(boolean acceptPromotion) {
            this.acceptPromotion = acceptPromotion;
        }

        public void setBannerOfferCode(String bannerOfferCode) {
            this.bannerOfferCode = bannerOfferCode;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEcodeQuota(int ecodeQuota) {
            this.ecodeQuota = ecodeQuota;
        }

        public void setEquipmentRedeemed(boolean equipmentRedeemed) {
            this.equipmentRedeemed = equipmentRedeemed;
        }

        public void setExpired(boolean expired) {
            this.expired = expired;
        }

        public void setGalleryItems(List<GalleryItemsBean> galleryItems) {
            this.galleryItems = galleryItems;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setOfferCode(String offerCode) {
            this.offerCode = offerCode;
        }

        public void setRedeemApiUrl(String redeemApiUrl) {
            this.redeemApiUrl = redeemApiUrl;
        }

        /**
         * Accepts a list of any element type through the wildcard; the element type is not
         * checked.
         */
        public void setRedemptionEcodes(List<?> redemptionEcodes) {
            this.redemptionEcodes = redemptionEcodes;
        }

        public void setRedemptionNo(String redemptionNo) {
            this.redemptionNo = redemptionNo;
        }

        public void setRedemptionPeriodEndDate(String redemptionPeriodEndDate) {
            this.redemptionPeriodEndDate = redemptionPeriodEndDate;
        }

        public void setRedemptionPeriodStartDate(String redemptionPeriodStartDate) {
            this.redemptionPeriodStartDate = redemptionPeriodStartDate;
        }

        public void setRedemptionUrls(List<?> redemptionUrls) {
            this.redemptionUrls = redemptionUrls;
        }

        public void setServiceActivated(boolean serviceActivated) {
            this.serviceActivated = serviceActivated;
        }

        public void setSupportUpsell(boolean supportUpsell) {
            this.supportUpsell = supportUpsell;
        }

        public void setThumbnailGridUrl(String thumbnailGridUrl) {
            this.thumbnailGridUrl = thumbnailGridUrl;
        }

        public void setThumbnailTitle(String thumbnailTitle) {
            this.thumbnailTitle = thumbnailTitle;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTnc(String tnc) {
            this.tnc = tnc;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnredeemedUrls(List<?> unredeemedUrls) {
            this.unredeemedUrls = unredeemedUrls;
        }

        public void setVerified(boolean verified) {
            this.verified = verified;
        }
    }

    /**
     * Returns the stored list, which may be null.
     */
    public List<UnusedGiftsBean> getUnusedGifts() {
        return this.unusedGifts;
    }

    public void setUnusedGifts(List<UnusedGiftsBean> unusedGifts) {
        this.unusedGifts = unusedGifts;
    }
}

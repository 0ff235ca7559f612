/*
 * Wallet row of the home list, typed ITEM_TYPE_HOME_WALLET, holding coupon and redemption details:
 * an unredeemed count, expiry, banner url, four service flags, a type string, styled coupon text,
 * an e-code quota and redemption identifiers. It only stores and returns values: setters apply no
 * checks and getters compute nothing.
 */
package com.solrotor.models.local.homeitem;

import android.text.Spanned;

public class HomeWalletItem extends HomeItem {

    /**
     * Zero until set; the setter accepts any int, so negative counts pass through unchanged.
     */
    private int unredeem_count;
    /**
     * Expiry and banner url start as empty strings, while type, offer code, redemption number and
     * api url start as null.
     */
    private String expiredate = "";
    private String banner_url = "";
    /**
     * All four boolean flags default to false.
     */
    private boolean serviceActivated;
    private boolean equipmentRedeemed;
    private boolean supportUpsell;
    private boolean acceptPromotion;
    private String type;
    /**
     * Held as an Android Spanned so it can carry styling; null until setCoupon_text is called.
     */
    private Spanned coupon_text;
    /**
     * Zero until setEcodeQuota runs, with no upper or lower bound enforced.
     */
    private int ecodeQuota;
    private String offerCode;
    private String redemptionNo;
    private String redeemApiUrl;

    public HomeWalletItem() {
        super();
        setItemType(HomeItemType.ITEM_TYPE_HOME_WALLET);
    }

    public String getBanner_url() {
        return banner_url;
    }

    public Spanned getCoupon_text() {
        return coupon_text;
    }

    public int getEcodeQuota() {
        return ecodeQuota;
    }

    public String getExpiredate() {
        return expiredate;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public String getRedeemApiUrl() {
        return redeemApiUrl;
    }

    public String getRedemptionNo() {
        return redemptionNo;
    }

    public String getType() {
        return type;
    }

    public int getUnredeem_count() {
        return unredeem_count;
    }

    public boolean isAcceptPromotion() {
        return acceptPromotion;
    }

    public boolean isEquipmentRedeemed() {
        return equipmentRedeemed;
    }

    public boolean isServiceActivated() {
        return serviceActivated;
    }

    public boolean isSupportUpsell() {
        return supportUpsell;
    }

    public void setAcceptPromotion(boolean acceptPromotion) {
        this.acceptPromotion = acceptPromotion;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public void setCoupon_text(Spanned coupon_text) {
        this.coupon_text = coupon_text;
    }

    public void setEcodeQuota(int ecodeQuota) {
        this.ecodeQuota = ecodeQuota;
    }

    public void setEquipmentRedeemed(boolean equipmentRedeemed) {
        this.equipmentRedeemed = equipmentRedeemed;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public void setRedeemApiUrl(String redeemApiUrl) {
        this.redeemApiUrl = redeemApiUrl;
    }

    public void setRedemptionNo(String redemptionNo) {
        this.redemptionNo = redemptionNo;
    }

    public void setServiceActivated(boolean serviceActivated) {
        this.serviceActivated = serviceActivated;
    }

    public void setSupportUpsell(boolean supportUpsell) {
        this.supportUpsell = supportUpsell;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnredeem_count(int unredeem_count) {
        this.unredeem_count = unredeem_count;
    }
}

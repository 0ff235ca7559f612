/*
 * Summarizes gifts with two counts and a list that reuses HomeCouponModel.UnusedGiftsBean, so list
 * entries carry exactly that type's fields.
 */
package com.solrotor.models.response;

import java.util.List;

public class GiftSummaryModel {
    /**
     * Counts are stored as supplied, not computed from unusedGifts, so they need not match its
     * size; both start at 0.
     */
    private int newUnusedGiftCount;
    private int unredeemedCount;
    private List<HomeCouponModel.UnusedGiftsBean> unusedGifts;

    public int getNewUnusedGiftCount() {
        return this.newUnusedGiftCount;
    }

    public int getUnredeemedCount() {
        return this.unredeemedCount;
    }

    public List<HomeCouponModel.UnusedGiftsBean> getUnusedGifts() {
        return this.unusedGifts;
    }

    public void setNewUnusedGiftCount(int newUnusedGiftCount) {
        this.newUnusedGiftCount = newUnusedGiftCount;
    }

    public void setUnredeemedCount(int unredeemedCount) {
        this.unredeemedCount = unredeemedCount;
    }

    public void setUnusedGifts(List<HomeCouponModel.UnusedGiftsBean> unusedGifts) {
        this.unusedGifts = unusedGifts;
    }
}

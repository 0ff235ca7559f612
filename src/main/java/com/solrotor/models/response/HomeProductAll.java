/*
 * Describes one product entry: display order, hyperlink, image URL and text, matched customer tag
 * ids, an ncCampaign flag, current and initial price strings, a reference number and a
 * strikethrough flag. All accessors store and return values unchanged.
 */
package com.solrotor.models.response;

import java.util.List;

public class HomeProductAll {
    /**
     * A double, so fractional orders are allowed; nothing here sorts by it.
     */
    private double displayOrder;
    private String hyperlink;
    private String imageText;
    private String imageUrl;
    /**
     * Wildcard list of unspecified element type; elements read back as Object.
     */
    private List<?> matchedCustomerTagIds;
    private boolean ncCampaign;
    /**
     * Prices are strings, kept as supplied; nothing here parses them or compares price with
     * priceInitial.
     */
    private String price;
    private String priceInitial;
    /**
     * Primitive int, so an unset value reads as 0.
     */
    private int refno;
    /**
     * Stored flag only; nothing here sets it from the two prices.
     */
    private boolean strikethrough;

    public double getDisplayOrder() {
        return this.displayOrder;
    }

    public String getHyperlink() {
        return this.hyperlink;
    }

    public String getImageText() {
        return this.imageText;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public List<?> getMatchedCustomerTagIds() {
        return this.matchedCustomerTagIds;
    }

    public String getPrice() {
        return this.price;
    }

    public String getPriceInitial() {
        return this.priceInitial;
    }

    public int getRefno() {
        return this.refno;
    }

    public boolean isNcCampaign() {
        return this.ncCampaign;
    }

    public boolean isStrikethrough() {
        return this.strikethrough;
    }

    public void setDisplayOrder(double displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setHyperlink(String hyperlink) {
        this.hyperlink = hyperlink;
    }

    public void setImageText(String imageText) {
        this.imageText = imageText;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMatchedCustomerTagIds(List<?> matchedCustomerTagIds) {
        this.matchedCustomerTagIds = matchedCustomerTagIds;
    }

    public void setNcCampaign(boolean ncCampaign) {
        this.ncCampaign = ncCampaign;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceInitial(String priceInitial) {
        this.priceInitial = priceInitial;
    }

    public void setRefno(int refno) {
        this.refno = refno;
    }

    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
    }
}

/*
 * Extends BannerModel with event fields: button name, content, discount code, event id and type,
 * main and sub titles, plan name, type id and a show flag. All are plain stored values with no
 * checks; strings start null and the flag starts false.
 */
package com.solrotor.models.response;

public class EventBannerModel extends BannerModel {
    private String buttonName;
    private String content;
    private String discountCode;
    private String eventId;
    private String eventType;
    /**
     * The accessors are isShow and setShow, so bean-style naming exposes this as a property called
     * show while the field itself is named isShow; keep that split in mind when renaming either
     * side.
     */
    private boolean isShow;
    private String mainTitle;
    private String planName;
    private String subTitle;
    /**
     * Kept as a string, like eventId; nothing here converts or compares it.
     */
    private String typeId;

    public String getButtonName() {
        return this.buttonName;
    }

    public String getContent() {
        return this.content;
    }

    public String getDiscountCode() {
        return this.discountCode;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getEventType() {
        return this.eventType;
    }

    public String getMainTitle() {
        return this.mainTitle;
    }

    public String getPlanName() {
        return this.planName;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTypeId() {
        return this.typeId;
    }

    public boolean isShow() {
        return this.isShow;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setShow(boolean show) {
        this.isShow = show;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}

/*
 * Top message row typed ITEM_TYPE_TOP_MESSAGE, holding a notification title, popup title and
 * content, a show flag and a banner id. The strings start as empty strings rather than null, so
 * the getters return non-null values unless a setter stores null.
 */
package com.solrotor.models.local.homeitem;

public class HomeTopMessageItem extends HomeItem {

    private String notificationTitle = "";
    private String popUpTitle = "";
    private String popUpContent = "";
    /**
     * Defaults to false; because the field is private, setIsShow is the only way to change it.
     */
    private boolean isShow = false;
    /**
     * Zero until setBannerId runs.
     */
    private int bannerId = 0;

    public HomeTopMessageItem() {
        super();
        setItemType(HomeItemType.ITEM_TYPE_TOP_MESSAGE);
    }

    public int getBannerId() {
        return bannerId;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public String getPopUpContent() {
        return popUpContent;
    }

    public String getPopUpTitle() {
        return popUpTitle;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public void setIsShow(boolean show) {
        isShow = show;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setPopUpContent(String popUpContent) {
        this.popUpContent = popUpContent;
    }

    public void setPopUpTitle(String popUpTitle) {
        this.popUpTitle = popUpTitle;
    }
}

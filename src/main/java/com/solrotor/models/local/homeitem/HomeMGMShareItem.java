/*
 * Home list row typed ITEM_TYPE_MGMSHARE that holds six strings: main, footer and share text, an
 * mgm code, and left-side and top-right image urls. Each field stays null until its setter runs,
 * and the setters store values without validation.
 */
package com.solrotor.models.local.homeitem;

public class HomeMGMShareItem extends HomeItem {

    private String footContent;
    private String leftSideImageUrl;
    private String mainContent;
    /**
     * Stored apart from shareContent; nothing here inserts the code into the share text.
     */
    private String mgmCode;
    private String shareContent;
    /**
     * Both image urls are kept as plain strings and are not parsed or checked here.
     */
    private String topRightImageUrl;

    public HomeMGMShareItem() {
        super();
        setItemType(HomeItemType.ITEM_TYPE_MGMSHARE);
    }

    public String getFootContent() {
        return footContent;
    }

    public String getLeftSideImageUrl() {
        return leftSideImageUrl;
    }

    public String getMainContent() {
        return mainContent;
    }

    public String getMgmCode() {
        return mgmCode;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getTopRightImageUrl() {
        return topRightImageUrl;
    }

    public void setFootContent(String footContent) {
        this.footContent = footContent;
    }

    public void setLeftSideImageUrl(String leftSideImageUrl) {
        this.leftSideImageUrl = leftSideImageUrl;
    }

    public void setMainContent(String mainContent) {
        this.mainContent = mainContent;
    }

    public void setMgmCode(String mgmCode) {
        this.mgmCode = mgmCode;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTopRightImageUrl(String topRightImageUrl) {
        this.topRightImageUrl = topRightImageUrl;
    }
}

package com.solrotor.models.response;

/**
 * Plain holder with no validation; every field stays null until its setter runs, so callers must
 * handle null for any value absent from the response.
 */
public class MGMShareModel {
    private String footContent;
    private String iconUrl;
    private String leftSideImageUrl;
    private String mainContent;
    private String mgmCode;
    private String shareContent;
    private String shareLink;
    private String topRightImageUrl;

    public String getFootContent() {
        return footContent;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLeftSideImageUrl() {
        return leftSideImageUrl;
    }

    public String getMainContent() {
        return mainContent;
    }

    /**
     * Returned as the raw string; this class neither parses nor checks its format.
     */
    public String getMgmCode() {
        return mgmCode;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getTopRightImageUrl() {
        return topRightImageUrl;
    }

    public void setFootContent(String footContent) {
        this.footContent = footContent;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }
}

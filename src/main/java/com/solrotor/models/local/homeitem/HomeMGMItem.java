package com.solrotor.models.local.homeitem;

/**
 * Referral banner row. Both strings are null until set; the row hides while the image is empty.
 */
public class HomeMGMItem extends HomeItem {

    private String imgUrl;
    private String mgmLink;

    public HomeMGMItem() {
        super();
        setItemType(HomeItemType.ITEM_TYPE_MGM_BANNER);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMgmLink() {
        return mgmLink;
    }

    public void setMgmLink(String mgmLink) {
        this.mgmLink = mgmLink;
    }
}

/*
 * Home list row typed ITEM_TYPE_HKBNBLOG carrying one blog banner model, which stays null until
 * setBanner is called.
 */
package com.solrotor.models.local.homeitem;

import com.solrotor.models.response.HKBNBlogBannerModel;

public class HomeHKBNBlogItem extends HomeItem {

    private HKBNBlogBannerModel banner;

    public HomeHKBNBlogItem() {
        super();
        setItemType(HomeItemType.ITEM_TYPE_HKBNBLOG);
    }

    public HKBNBlogBannerModel getBanner() {
        return banner;
    }

    public void setBanner(HKBNBlogBannerModel banner) {
        this.banner = banner;
    }
}

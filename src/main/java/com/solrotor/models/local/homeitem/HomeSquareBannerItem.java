package com.solrotor.models.local.homeitem;

import com.solrotor.models.response.BannerModel;

import java.util.List;

/**
 * Square banner row. banners is null until set and is stored by reference, not copied.
 */
public class HomeSquareBannerItem extends HomeItem {

    private List<BannerModel> banners;

    public HomeSquareBannerItem() {
        super();
        setItemType(HomeItemType.ITEM_TYPE_SQURE_BANNER);
    }

    public List<BannerModel> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerModel> banners) {
        this.banners = banners;
    }
}

package com.solrotor.models.local.homeitem;

import com.solrotor.models.response.BannerModel;

import java.util.List;

/**
 * Carousel banner row. banners is null until set and is stored by reference, not copied.
 */
public class HomeCarouselBannerItem extends HomeItem {

    private List<BannerModel> banners;

    public HomeCarouselBannerItem() {
        super();
        setItemType(HomeItemType.ITEM_TYPE_CAROUSEL_BANNER);
    }

    public List<BannerModel> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerModel> banners) {
        this.banners = banners;
    }
}

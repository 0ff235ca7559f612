package com.solrotor.adapter;

import com.solrotor.models.response.BannerModel;
import com.stx.xhb.androidx.entity.BaseBannerInfo;

/**
 * Wraps a BannerModel as an XBanner page. Each use says which image and which link it takes.
 */
public abstract class HomeBannerModel implements BaseBannerInfo {

    private final BannerModel data;

    public HomeBannerModel(BannerModel data) {
        this.data = data;
    }

    public BannerModel getData() {
        return data;
    }

    public String getBanner_uri() {
        return data.getBanner_uri();
    }

    public String getImageMobileUrl() {
        return data.getImageMobileUrl();
    }

    public String getHyper_link() {
        return data.getHyper_link();
    }

    @Override
    public abstract Object getXBannerUrl();

    public abstract String getUrl();

    @Override
    public String getXBannerTitle() {
        return null;
    }
}

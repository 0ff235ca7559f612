/*
 * Adapts a BannerModel to BNBannerInfo by forwarding each getter to the model, so carousel code
 * can load, open and log a banner through the interface alone.
 */
package com.solrotor.adapter;

import com.solrotor.helper.BNBannerInfo;
import com.solrotor.models.response.BannerModel;

class HomeAdapter$HomeCarouselBanner$1 implements BNBannerInfo {
    public final BannerModel bannerModel;

    public HomeAdapter$HomeCarouselBanner$1(BannerModel bannerModel) {
        this.bannerModel = bannerModel;
    }

    @Override
    public Object getImageMobileUrl() {
        return this.bannerModel.getImageMobileUrl();
    }

    @Override
    public String getRefno() {
        // The interface wants a String, so the model's ref number is turned into text here.
        return String.valueOf(this.bannerModel.getRefno());
    }

    @Override
    public String getTitle() {
        return this.bannerModel.getTitle();
    }

    @Override
    public Object getXBannerUrl() {
        // The image URL doubles as the XBanner URL, so both lookups give the same image.
        return getImageMobileUrl();
    }

    @Override
    public String getXBannerTitle() {
        // Carousel pages carry no caption.
        return null;
    }

    @Override
    public String getBannerHypeLink() {
        return this.bannerModel.getHyperlink();
    }

    @Override
    public boolean isAioCampagin() {
        // The AIO-campaign flag is taken from the model's NC-campaign flag.
        return this.bannerModel.isNcCampaign();
    }
}

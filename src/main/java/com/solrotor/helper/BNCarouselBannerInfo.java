/*
 * Banner data a carousel item supplies on top of the library's base banner info: an image, a
 * title, tag IDs and a link.
 */
package com.solrotor.helper;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public interface BNCarouselBannerInfo extends BaseBannerInfo {
    Object getImageMobileUrl();

    String getTitle();

    String getBannerTagIds();

    String getBannerHypeLink();
}

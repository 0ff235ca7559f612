/*
 * Banner contract that extends the carousel library's base banner type with a title, link,
 * campaign flag, mobile image and reference number.
 */
package com.solrotor.helper;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public interface BNBannerInfo extends BaseBannerInfo {

    String getTitle();

    String getBannerHypeLink();

    boolean isAioCampagin();

    Object getImageMobileUrl();

    String getRefno();
}

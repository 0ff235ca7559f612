// Stand-in for XBanner's BaseBannerInfo (com.stx.xhb.androidx.entity), which no registry here
// serves: one item of a banner.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}

// Stand-in for XBanner's SimpleBannerInfo (com.stx.xhb.androidx.entity), which no registry here
// serves: a banner item whose subclass gives its image; it has no title.
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {
    @Override
    public String getXBannerTitle() {
        return null;
    }
}

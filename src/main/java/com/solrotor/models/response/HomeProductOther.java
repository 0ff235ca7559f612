package com.solrotor.models.response;

import java.util.List;

/**
 * One product tab of the home page: its type, its tab name and its product banners.
 */
public class HomeProductOther {
    private List<ProductBannerBean> productBanner;
    private String productType;
    private String productTypeName;

    public List<ProductBannerBean> getProductBanner() {
        return this.productBanner;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getProductTypeName() {
        return this.productTypeName;
    }

    /**
     * A product banner has the fields of a HomeProductAll entry plus a tag.
     */
    public static class ProductBannerBean extends HomeProductAll {
        private String tag;

        public String getTag() {
            return this.tag;
        }
    }
}

package com.solrotor.models.local.homeitem;

import java.util.List;

/**
 * Product section row: a title and one tab (HomeProductModel) per product type, each holding its
 * products. HomeEmallProductItem reuses it with its own type.
 */
public class HomeProductItem extends HomeItem {

    private String title;
    private List<HomeProductModel> product_list;

    public HomeProductItem() {
        super();
        setItemType(HomeItemType.ITEM_TYPE_HOME_PRODUCT);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HomeProductModel> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<HomeProductModel> product_list) {
        this.product_list = product_list;
    }

    /**
     * One tab of the section.
     */
    public static class HomeProductModel {
        private String tab_name;
        private String productType;
        private List<HomeProductDetailModel> products;

        public String getTab_name() {
            return tab_name;
        }

        public void setTab_name(String tab_name) {
            this.tab_name = tab_name;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public List<HomeProductDetailModel> getProducts() {
            return products;
        }

        public void setProducts(List<HomeProductDetailModel> products) {
            this.products = products;
        }
    }

    /**
     * One product card. price is the original price shown struck through, sale_price the price
     * paid.
     */
    public static class HomeProductDetailModel {
        private String imgUrl;
        private String price;
        private String sale_price;
        private String product_name;
        private String tag;
        private int refno;
        private String hyperlink;
        private boolean ncCampaign;
        private boolean strikethrough;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getRefno() {
            return refno;
        }

        public void setRefno(int refno) {
            this.refno = refno;
        }

        public String getHyperlink() {
            return hyperlink;
        }

        public void setHyperlink(String hyperlink) {
            this.hyperlink = hyperlink;
        }

        public boolean isNcCampaign() {
            return ncCampaign;
        }

        public void setNcCampaign(boolean ncCampaign) {
            this.ncCampaign = ncCampaign;
        }

        public boolean isStrikethrough() {
            return strikethrough;
        }

        public void setStrikethrough(boolean strikethrough) {
            this.strikethrough = strikethrough;
        }
    }
}

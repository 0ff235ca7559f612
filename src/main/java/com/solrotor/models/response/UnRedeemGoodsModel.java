/*
 * Groups a shop group label with a list of GoodsBean entries, each carrying four offer strings.
 * The list reference is stored and returned without copying, so changes made through getGoods are
 * seen by every holder of this instance; the list is null until setGoods runs.
 */
package com.solrotor.models.response;

import java.util.List;

public class UnRedeemGoodsModel {

    /**
     * Null and empty are different states here, and nothing distinguishes them, so callers need a
     * null check before iterating.
     */
    private List<GoodsBean> goods;

    private String shopGroup;

    public List<GoodsBean> getGoods() {
        return this.goods;
    }

    public String getShopGroup() {
        return this.shopGroup;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public void setShopGroup(String shopGroup) {
        this.shopGroup = shopGroup;
    }

    /**
     * Static nested, so entries can be created without an outer instance; its four strings are
     * null until set, and no link between code and type is checked.
     */
    public static class GoodsBean {

        private String cusOfferCode;

        private String cusOfferType;
        private String desc;

        private String offerCode;

        public String getCusOfferCode() {
            return this.cusOfferCode;
        }

        public String getCusOfferType() {
            return this.cusOfferType;
        }

        public String getDesc() {
            return this.desc;
        }

        public String getOfferCode() {
            return this.offerCode;
        }

        public void setCusOfferCode(String cusOfferCode) {
            this.cusOfferCode = cusOfferCode;
        }

        public void setCusOfferType(String cusOfferType) {
            this.cusOfferType = cusOfferType;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setOfferCode(String offerCode) {
            this.offerCode = offerCode;
        }
    }
}

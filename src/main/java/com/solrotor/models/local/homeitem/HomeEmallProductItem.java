/*
 * Product item variant whose only change is setting its type to ITEM_TYPE_EMALL_PRODUCT.
 */
package com.solrotor.models.local.homeitem;

public class HomeEmallProductItem extends HomeProductItem{

    public HomeEmallProductItem() {
        super();
        setItemType(HomeItemType.ITEM_TYPE_EMALL_PRODUCT);
    }
}

/*
 * Base for home list rows: each subclass constructor fixes the row's HomeItemType, and canLoad is
 * a separate per-row flag.
 */
package com.solrotor.models.local.homeitem;

public class HomeItem {
    /**
     * Declaration order fixes the ordinal values, so reordering constants changes anything keyed
     * on ordinals.
     */
    public static enum HomeItemType{
        ITEM_TYPE_HEADER,ITEM_TYPE_TOP_MESSAGE,ITEM_TYPE_ENTRYPOINT,ITEM_TYPE_CAROUSEL_BANNER,ITEM_TYPE_SQURE_BANNER,ITEM_TYPE_MGM_BANNER,ITEM_TYPE_HOME_WALLET,
        ITEM_TYPE_HOME_PRODUCT,ITEM_TYPE_EMALL_PRODUCT,ITEM_TYPE_RETENTION,ITEM_TYPE_DASHBOARD_BANNER, ITEM_TYPE_HKBNBLOG,ITEM_TYPE_AIO_PLAN_EVENT, ITEM_TYPE_MGMSHARE, ITEM_TYPE_RETUPG
    }

    /**
     * Null on a plain HomeItem until setItemType runs; the field is public, so it can also be
     * assigned directly.
     */
    public HomeItemType mItemType;
    /**
     * Starts true, so every row counts as loadable until setCanLoad(false) or a direct assignment
     * clears it.
     */
    public boolean canLoad = true;

    public HomeItemType getItemType() {
        return mItemType;
    }

    public boolean isCanLoad() {
        return canLoad;
    }

    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
    }

    public void setItemType(HomeItemType itemType) {
        this.mItemType = itemType;
    }

}

/*
 * Home list row typed ITEM_TYPE_RETUPG that holds one HomeRetUpgradeModel, which getData reads
 * back.
 */
package com.solrotor.models.local.homeitem;

import com.solrotor.models.response.HomeRetUpgradeModel;

public class HomeRetUpgradeItem extends HomeItem {

    private HomeRetUpgradeModel data;

    public HomeRetUpgradeItem() {
        super();
        setItemType(HomeItemType.ITEM_TYPE_RETUPG);
    }

    public HomeRetUpgradeModel getData() {
        return data;
    }

    /**
     * Stores the model that getData returns; it stays null until this is called.
     */
    public void setBanner(HomeRetUpgradeModel data) {
        this.data = data;
    }
}

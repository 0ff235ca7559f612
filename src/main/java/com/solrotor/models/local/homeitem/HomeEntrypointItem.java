/*
 * Home list row that its constructor types as ITEM_TYPE_ENTRYPOINT, holding a list of entry points
 * and an expand flag. The list is stored and returned by reference, so changes the caller makes to
 * it show through.
 */
package com.solrotor.models.local.homeitem;

import com.solrotor.helper.BNEntryPoint;

import java.util.List;

public class HomeEntrypointItem extends HomeItem {

    private List<BNEntryPoint> entryPoints;
    /**
     * Defaults to false until setExpand is called.
     */
    private boolean isExpand;

    public HomeEntrypointItem() {
        super();
        setItemType(HomeItemType.ITEM_TYPE_ENTRYPOINT);
    }

    public List<BNEntryPoint> getEntryPoints() {
        return entryPoints;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setEntryPoints(List<BNEntryPoint> entryPoints) {
        this.entryPoints = entryPoints;
    }

    public void setExpand(boolean expand) {
        this.isExpand = expand;
    }
}

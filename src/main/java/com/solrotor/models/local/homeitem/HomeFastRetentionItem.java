/*
 * Home list row typed ITEM_TYPE_RETENTION that carries a list of FastRetentionModel entries. The
 * list is null until setDatas runs and is kept by reference, not copied.
 */
package com.solrotor.models.local.homeitem;

import com.solrotor.models.response.FastRetentionModel;

import java.util.List;

public class HomeFastRetentionItem extends HomeItem {

    private List<FastRetentionModel> datas;

    public HomeFastRetentionItem() {
        super();
        setItemType(HomeItemType.ITEM_TYPE_RETENTION);
    }

    public List<FastRetentionModel> getDatas() {
        return datas;
    }

    public void setDatas(List<FastRetentionModel> datas) {
        this.datas = datas;
    }
}

package com.solrotor.models.local.homeitem;

/**
 * AIO plan event strip. Both strings start empty; the row hides while the plan name is empty.
 */
public class HomeAIOPlanEventItem extends HomeItem {

    private String planName = "";
    private String hyperLink = "";

    public HomeAIOPlanEventItem() {
        super();
        setItemType(HomeItemType.ITEM_TYPE_AIO_PLAN_EVENT);
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getHyperLink() {
        return hyperLink;
    }

    public void setHyperLink(String hyperLink) {
        this.hyperLink = hyperLink;
    }
}

/*
 * Extends BannerModel with three more code strings, for plan, service and sub-plan, each null
 * until its setter runs and stored without any format check.
 */
package com.solrotor.models.response;

public class SmartTvSwapBannerModel extends BannerModel{

    /**
     * These codes are kept side by side as separate strings, and nothing here links one to
     * another.
     */
    private String acePlanCode;
    private String serviceCode;
    private String subPlanId;

    public String getAcePlanCode() {
        return acePlanCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getSubPlanId() {
        return subPlanId;
    }

    public void setAcePlanCode(String acePlanCode) {
        this.acePlanCode = acePlanCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setSubPlanId(String subPlanId) {
        this.subPlanId = subPlanId;
    }
}

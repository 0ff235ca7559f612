package com.solrotor.models.response;

import java.io.Serializable;
import java.util.List;

/**
 * A plan renewal offer. It travels to the detail screen as an Intent extra, so it and its nested
 * types are Serializable.
 */
public class FastRetentionModel implements Serializable {
    private String combCode;
    private String effectiveStartDate;
    private String masterKey;
    private String monthlyFee;
    private List<ServiceListBean> serviceList;
    private SmartOfferBean smartOffer;
    private String title;
    private String titleEn;

    public String getCombCode() {
        return this.combCode;
    }

    public String getEffectiveStartDate() {
        return this.effectiveStartDate;
    }

    public String getMasterKey() {
        return this.masterKey;
    }

    public String getMonthlyFee() {
        return this.monthlyFee;
    }

    public List<ServiceListBean> getServiceList() {
        return this.serviceList;
    }

    public SmartOfferBean getSmartOffer() {
        return this.smartOffer;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleEn() {
        return this.titleEn;
    }

    public static class ServiceListBean implements Serializable {
        private String planName;
        private String planNameEn;
        private String serviceCode;

        public String getPlanName() {
            return this.planName;
        }

        public String getPlanNameEn() {
            return this.planNameEn;
        }

        public String getServiceCode() {
            return this.serviceCode;
        }
    }

    public static class SmartOfferBean implements Serializable {
        private String chiDesc;
        private String engDesc;

        public String getChiDesc() {
            return this.chiDesc;
        }

        public String getEngDesc() {
            return this.engDesc;
        }
    }
}

/*
 * Extends BannerModel with an effective-flag string, an end date string, a pps string and a long
 * FE_expirateTime, all stored and returned unchanged.
 */
package com.solrotor.models.response;

public class LaunchScreenBannerModel extends BannerModel {
    /**
     * A long defaulting to 0; nothing here derives it from endDate, so the two are set and read
     * independently.
     */
    private long FE_expirateTime;
    private String effectiveFlag;
    private String endDate;
    private String pps;

    public String getEffectiveFlag() {
        return this.effectiveFlag;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public long getFE_expirateTime() {
        return this.FE_expirateTime;
    }

    public String getPps() {
        return this.pps;
    }

    public void setEffectiveFlag(String effectiveFlag) {
        this.effectiveFlag = effectiveFlag;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFE_expirateTime(long FE_expirateTime) {
        this.FE_expirateTime = FE_expirateTime;
    }

    public void setPps(String pps) {
        this.pps = pps;
    }
}

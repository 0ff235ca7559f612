package com.solrotor.models.response;

/**
 * Customer info of the signed-in account; the whole object is also passed on to the script side
 * as JSON.
 */
public class CustomerInfoModel {
    private String cusName;
    private String pps;

    public String getCusName() {
        return this.cusName;
    }

    public String getPps() {
        return this.pps;
    }
}

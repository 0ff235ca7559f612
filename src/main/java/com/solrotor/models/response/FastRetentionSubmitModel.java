package com.solrotor.models.response;

public class FastRetentionSubmitModel {
    private String orderId;
    private String orderTime;
    private String pps;

    public String getOrderId() {
        return this.orderId;
    }

    public String getOrderTime() {
        return this.orderTime;
    }

    public String getPps() {
        return this.pps;
    }
}

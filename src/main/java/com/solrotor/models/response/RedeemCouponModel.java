/*
 * A response that carries one redirect url, read through getRedirectUrl.
 */
package com.solrotor.models.response;

public class RedeemCouponModel {
    private String redirectUrl;

    public String getRedirectUrl() {
        return this.redirectUrl;
    }
}

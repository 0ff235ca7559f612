/*
 * Holds three strings for a survey prompt: a customer key, popup message text and a redirect URL,
 * each null until set. Nothing here checks the URL's form before it is handed on.
 */
package com.solrotor.models.response;

public class SurveyBannerModel {

    private String customerKey;
    private String popupMsg;
    private String redirectUrl;

    public String getCustomerKey() {
        return customerKey;
    }

    public String getPopupMsg() {
        return popupMsg;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setCustomerKey(String customerKey) {
        this.customerKey = customerKey;
    }

    public void setPopupMsg(String popupMsg) {
        this.popupMsg = popupMsg;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}

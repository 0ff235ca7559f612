package com.solrotor.models.response;

/**
 * Payment form data returned by the instant payment request; each value fills one placeholder of
 * the asiapay-form.html template.
 */
public class AsiaPayResult {
    private String amount;
    private String currCode;
    private String lang;
    private String merchantId;
    private String mpsMode;
    private String orderRef;
    private String payMethod;
    private String payType;
    private String payUrl;
    private String redirect;
    private String remark;
    private String secureHash;

    public String getAmount() {
        return this.amount;
    }

    public String getCurrCode() {
        return this.currCode;
    }

    public String getLang() {
        return this.lang;
    }

    public String getMerchantId() {
        return this.merchantId;
    }

    public String getMpsMode() {
        return this.mpsMode;
    }

    public String getOrderRef() {
        return this.orderRef;
    }

    public String getPayMethod() {
        return this.payMethod;
    }

    public String getPayType() {
        return this.payType;
    }

    public String getPayUrl() {
        return this.payUrl;
    }

    public String getRedirect() {
        return this.redirect;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getSecureHash() {
        return this.secureHash;
    }
}

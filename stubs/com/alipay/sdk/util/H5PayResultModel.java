/*
 * Stand-in for Alipay SDK's com.alipay.sdk.util.H5PayResultModel (the Alipay SDK is not declared: paying needs
 * the Alipay app and service). Written from the app's calls: the outcome of a payment started from a web
 * page.
 */
package com.alipay.sdk.util;

public class H5PayResultModel {

    private String resultCode;
    private String returnUrl;

    public H5PayResultModel() {
    }

    public H5PayResultModel(String resultCode, String returnUrl) {
        this.resultCode = resultCode;
        this.returnUrl = returnUrl;
    }

    /** "9000" paid, "8000" being confirmed, "6001" cancelled by the user, "4000" failed ... */
    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /** The page to go back to after paying; "" when there is none. */
    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}

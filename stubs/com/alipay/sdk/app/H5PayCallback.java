/*
 * Stand-in for Alipay SDK's com.alipay.sdk.app.H5PayCallback (the Alipay SDK is not declared). Written from the
 * app's calls: told the outcome of a payment started from a web page.
 */
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}

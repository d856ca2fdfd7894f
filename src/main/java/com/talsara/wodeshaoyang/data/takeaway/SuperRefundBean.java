/*
 * Wraps a single int refund value parsed from server text through the BaseBean parser override.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class SuperRefundBean extends BaseBean implements Serializable {

    private int refund;

    public int getRefund() {
        return refund;
    }

    @Override
    public <T> T parser(T result) {
        String json = result.toString();
        // Text starting with "{" becomes a bean; any other text returns null.
        if (json.startsWith("{")) {
            return (T) JsonUtils.fromJson2(json, SuperRefundBean.class);
        }
        return null;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }
}

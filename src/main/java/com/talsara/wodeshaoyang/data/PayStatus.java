/*
 * Reads the order_status code of a payment check from a JSON object using JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data;

import app.util.JsonUtils;

/**
 * 支付状态
 */

public class PayStatus extends BaseBean {

    public int order_status;

    @Override
    public <T> T parser(T json) {

        if (json == null || json.equals("[]") || json.equals("")) {
            return null;
        }

        String data = json.toString();

        // Only text starting with "{" is parsed. An array or any other shape returns null, just as
        // null, "[]" and "" do.
        if (data.startsWith("{")) {
            return (T) JsonUtils.fromJson2(data, PayStatus.class);
        }

        return null;
    }
}

/*
 * Carries an order id and its add time, parsed from server text through the BaseBean parser
 * override.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class OrderUniqueBean extends BaseBean implements Serializable {

    private String addtime;
    private String orderid;

    public String getAddtime() {
        return addtime;
    }

    public String getOrderid() {
        return orderid;
    }

    @Override
    public <T> T parser(T result) {
        String json = result.toString();
        // Only text starting with "{" is parsed into a bean; an array or any other text returns
        // null.
        if (json.startsWith("{")) {
            return (T) JsonUtils.fromJson2(json, OrderUniqueBean.class);
        }
        return null;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}

/*
 * Holds one recharge option with id, gifts and recharge stored as strings, and its parser turns
 * JSON array text into objects of this class.
 */
package com.talsara.wodeshaoyang.data.runerrands;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class RechargeVipList extends BaseBean implements Serializable {

    private static final long serialVersionUID = 2942418439291287752L;

    public String id;
    public String gifts;
    public String recharge;

    @Override
    public <T> T parser(T t) {
        // Only text beginning with "[{" is parsed. Null, "[]", "" and a bare object such as
        // "{...}" all return null.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String jsonString = t.toString();
            if (jsonString.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(jsonString, RechargeVipList.class);
            }
        }
        return null;
    }
}

/*
 * Holds one income record per ordering user, with name fields, order count and total as strings,
 * and parses a JSON array of them through JsonUtils.fromJsonArray.
 */
package com.talsara.wodeshaoyang.data.pelvolor;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class SecondaryIncomeBean extends BaseBean {

    public String photo;
    public String didname;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("username")
    public String username;
    @SerializedName("o_num")
    public String oNum;
    @SerializedName("total_money")
    public String totalMoney;
    @SerializedName("order_userid")
    public String orderUserid;

    @Override
    public <T> T parser(T data) {
        // Null, "[]", "" and any text not starting with "[{" give null.
        if (data != null && !data.equals("[]") && !data.equals("")) {
            String json = data.toString();
            if (json.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(json, SecondaryIncomeBean.class);
            }
        }
        return null;
    }

}

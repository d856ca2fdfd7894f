/*
 * Holds a pay code with its time, balances, pay type, extra balance entries and socket details.
 * parser rebuilds a fresh PayCodeBean from the JSON text of its argument.
 */
package com.talsara.wodeshaoyang.data.user;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class PayCodeBean extends BaseBean implements Serializable {

    public String pay_code;
    public int pay_time;
    public double balance;

    /**
     * The annotation binds the JSON key city_balance to this camelCase field. pay_type and
     * other_balance map the same way.
     */
    @SerializedName("city_balance")
    public double cityBalance;

    @SerializedName("pay_type")
    public int payType;

    @SerializedName("other_balance")
    public List<OtherBalance> otherBalance;

    public String mobile;

    public String socket_addr;

    public String socket_id;

    /**
     * Turns the argument into text with toString and passes it to JsonUtils.fromJson2 with this
     * class. The cast to T is unchecked, so the caller must expect a PayCodeBean back.
     */
    @Override
    public <T> T parser(T o) {
        return (T) JsonUtils.fromJson2(o.toString(), PayCodeBean.class);
    }

}

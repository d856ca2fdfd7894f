/*
 * Holds payment-password flags, a mobile number and a list of integers. parser builds a
 * PayPassBean from the JSON text of its argument through JsonUtils.
 */
package com.talsara.wodeshaoyang.data.user;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class PayPassBean extends BaseBean implements Serializable {

    public int pay_nopass;
    public int pay_pass_flag;
    public String mobile;

    public List<Integer> pay_nopass_list;

    @Override
    public <T> T parser(T o) {
        return (T) JsonUtils.fromJson2(o.toString(), PayPassBean.class);
    }
}

/*
 * Holds one string read from the JSON key my_name, and parser builds an InvestMoneyBean from a
 * response.
 */
package com.talsara.wodeshaoyang.data.money;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class InvestMoneyBean extends BaseBean implements Serializable{

    @SerializedName("my_name")
    private String myName;

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    @Override
    public <T> T parser(T response) {
        T t = null;
        if (response != null){
            // parser returns null for a null response. Otherwise it passes response.toString() to
            // JsonUtils.fromJson2 with this class and casts the result to T without a check.
            t = (T)JsonUtils.fromJson2(response.toString(), InvestMoneyBean.class);
        }
        return t;
    }
}

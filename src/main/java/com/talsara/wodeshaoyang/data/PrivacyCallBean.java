/*
 * Holds a phone number and an extend value from a JSON object, parsed with Gson.
 */
package com.talsara.wodeshaoyang.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 中间号
 */

public class PrivacyCallBean extends BaseBean {
    @SerializedName("phone")
    private String phone;

    @SerializedName("extend")
    private String extend;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    /**
     * json must be non-null, because toString is called on it before anything else. The text is
     * always parsed as one object, so text that is not a JSON object makes Gson throw.
     */
    @Override
    public <T> T parser(T json) {

        String data = json.toString();

        return (T) new Gson().fromJson(data, PrivacyCallBean.class);
    }
}

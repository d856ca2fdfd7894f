/*
 * Carries chat login fields read from the JSON keys hxuname and hxupass, plus an expire value.
 */
package com.talsara.wodeshaoyang.data.im;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class ChatInfo extends BaseBean implements Serializable {
    @SerializedName("hxuname")
    public String username;
    @SerializedName("hxupass")
    public String userpass;
    public long expire;

    @Override
    public <T> T parser(T t) {
        // Parses t.toString() as a ChatInfo; the unchecked cast means a mismatched T fails only
        // where the caller uses the result.
        return (T) JsonUtils.fromJson2(t.toString(), ChatInfo.class);
    }
}

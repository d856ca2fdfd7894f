/*
 * A region tree node with a name, an id and child nodes of the same type, so nested JSON arrays
 * decode into a tree of any depth.
 */
package com.talsara.wodeshaoyang.data.address;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class AddressConfBean extends BaseBean {

    @SerializedName("name")
    public String name;
    @SerializedName("id")
    public String id;
    @SerializedName("children")
    public List<AddressConfBean> children;

    @Override
    public <T> T parser(T response) {
        if (response == null || response.equals("[]") || response.equals("")) {
            return null;
        }
        // Only text that begins exactly with [{ is parsed. An object such as {"a":1}, or an array
        // with leading whitespace, returns null.
        if (!response.toString().startsWith("[{")) {
            return null;
        }
        return (T) JsonUtils.fromJsonArray(response.toString(), AddressConfBean.class);
    }
}

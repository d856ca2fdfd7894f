/*
 * Describes one member, with short JSON keys mapped to fields through Gson's SerializedName. Its
 * parser accepts either a single JSON object or an array of them, so callers get back a bean or a
 * list depending on the input.
 */
package com.talsara.wodeshaoyang.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class MemberListBean extends BaseBean implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("nn")
    private String nickname;
    @SerializedName("hi")
    private String headimage;
    @SerializedName("ty")
    private int type;
    @SerializedName("hx")
    private String hxname;

    public String getHeadimage() {
        return headimage;
    }

    public String getHxname() {
        return hxname;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }


    public int getType() {
        return type;
    }

    @Override
    public <T> T parser(T o) {
        // An empty array "[]" returns null, not an empty list.
        if (o == null || o.equals("[]") || o.equals("")) return null;
        String str = o.toString();
        // For example, "[{\"id\":\"1\"}]" gives an ArrayList with one bean and "{\"id\":\"1\"}"
        // gives a single bean; text with leading whitespace matches neither prefix and returns
        // null.
        if (str.startsWith("[{")) {
            List<MemberListBean> list = new ArrayList<>();
            list.addAll(JsonUtils.fromJsonArray(str, MemberListBean.class));
            return (T) list;
        } else if (str.startsWith("{")) {
            return (T) JsonUtils.fromJson2(o.toString(), MemberListBean.class);
        }
        return null;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setHxname(String hxname) {
        this.hxname = hxname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setType(int type) {
        this.type = type;
    }
}

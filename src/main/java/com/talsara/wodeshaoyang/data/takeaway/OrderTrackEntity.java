/*
 * Describes one entry of an order's track, with nickname, image, add time and remark strings. Its
 * parser turns server text into either one entry or a list of entries.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class OrderTrackEntity extends BaseBean implements Serializable {

    private String nickname;
    private String img;
    private String addtime;
    private String remark;

    public String getAddtime() {
        return addtime;
    }

    public String getImg() {
        return img;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public <T> T parser(T result) {
        // Null, "[]" and "" give null, not an empty list, so callers must null-check.
        if (result == null || result.equals("[]") || result.equals("")) {
            return null;
        }
        String json = result.toString();
        // The shape of the text picks the result type: "[{...}]" becomes a List from
        // JsonUtils.fromJsonArray, "{...}" becomes a single OrderTrackEntity, and anything else,
        // such as "[1]", gives null, so callers must know which one they asked for.
        if (json.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(json, OrderTrackEntity.class);
        } else if(json.startsWith("{")){
            return (T) JsonUtils.fromJson2(json, OrderTrackEntity.class);
        }
        return null;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

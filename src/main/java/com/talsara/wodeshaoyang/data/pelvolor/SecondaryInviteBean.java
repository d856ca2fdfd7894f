/*
 * Holds the invite page data, which is a share link and text, an invite code and a list of invited
 * people, and builds it from JSON through JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data.pelvolor;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class SecondaryInviteBean extends BaseBean {

    @SerializedName("url")
    public String url;
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_img")
    public String shareImg;
    @SerializedName("share_desc")
    public String shareDesc;
    @SerializedName("invite_code")
    public String inviteCode;
    @SerializedName("list")
    public List<SecondaryInviteList> list;

    @Override
    public <T> T parser(T input) {
        // No prefix check follows, unlike the array beans. Any non-null text other than "[]" and
        // "" goes to fromJson2, whether it is an object, a non-empty array or other text.
        if (input == null || input.equals("[]") || input.equals("")) {
            return null;
        }

        return (T) JsonUtils.fromJson2(input.toString(), SecondaryInviteBean.class);
    }

    /**
     * A non-static inner class whose fields bind by their own names, with create_time as a long.
     */
    public class SecondaryInviteList {
        public long create_time;
        public String photo;
        public String nickname;
        public String phone;

    }

}

/*
 * Holds a nickname, image and upload URLs, a list of head pictures and a head image. parser builds
 * one from the argument's JSON text.
 */
package com.talsara.wodeshaoyang.data.user;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class UserNickname extends BaseBean {

    public String nickname;
    public String img_url;
    public String upload_url;
    public List<String> headpic;

    public String headimage;

    @Override
    public <T> T parser(T o) {
        return (T) JsonUtils.fromJson2(o.toString(), UserNickname.class);
    }
}

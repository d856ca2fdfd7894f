/*
 * Holds the chat-group name returned by the server in the public field hxuname; parser yields null
 * for null, "[]" or "" and otherwise uses JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

import app.util.JsonUtils;

public class CreateChatGroupItem extends BaseBean implements Serializable {
    public String hxuname;//群组环信群组名

    private static final long serialVersionUID = -4475241021351668279L;

    @Override
    public <T> T parser(T result) {
        if (result == null || result.equals("[]") || result.equals(""))
            return null;
        return (T) JsonUtils.fromJson2(result.toString(), CreateChatGroupItem.class);
    }
}

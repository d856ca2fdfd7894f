/*
 * Minimal user profile used for LuckWishDetailBean's act_user and lucky_user; wish_coin is text
 * here, and parser returns null.
 */
package com.talsara.wodeshaoyang.data.luck;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

public class LuckUserInfoBean extends BaseBean implements Serializable {

    public String nickname;
    public String wish_coin;
    public String lucky_no;
    public String photo;
    public long create_time;

    @Override
    public <T> T parser(T response) {
        return null;
    }
}

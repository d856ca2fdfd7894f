/*
 * Element type of LuckIndexBean's lottery_user list: winner nickname, photo, prize type, name and
 * count; parser returns null.
 */
package com.talsara.wodeshaoyang.data.luck;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

public class LuckWishWinnerItem extends BaseBean implements Serializable {

    public String nickname;
    public int prize_type;
    public String photo;
    public String prize_name;
    public int win_prize_num;

    @Override
    public <T> T parser(T response) {
        return null;
    }
}

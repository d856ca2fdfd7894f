/*
 * Holds the prize returned after joining a lottery, every field as a String; its parser returns
 * null for any input.
 */
package com.talsara.wodeshaoyang.data.luck;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

public class LuckLotteryJoinBean extends BaseBean implements Serializable {
    /**
     * win_prize_num : 1
     * prize_id : 12
     * prize_type : 2
     * prize_name : 充电宝 5000毫安
     * prize_level : 1
     */

    public String win_prize_num;
    /**
     * Kept as text, so numeric use needs explicit parsing.
     */
    public String prize_id;
    public String prize_type;
    public String prize_name;
    public String prize_level;

    @Override
    public <T> T parser(T response) {
        return null;
    }
}

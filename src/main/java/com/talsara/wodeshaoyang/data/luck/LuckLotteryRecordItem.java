/*
 * Plain win record of username, prize type code, prize name and win count, with no parser of its
 * own.
 */
package com.talsara.wodeshaoyang.data.luck;

import java.io.Serializable;

public class LuckLotteryRecordItem implements Serializable {
    /**
     * "prize_type": 1,
     * "prize_name": "11111"
     * 1代表实物，2是比赞券，3是商城优惠券 4是优惠券
     * 非中奖的写“抱歉，暂时没有获奖”
     */
    public String username;
    public int prize_type;
    public String prize_name;
    public int win_prize_num;
}

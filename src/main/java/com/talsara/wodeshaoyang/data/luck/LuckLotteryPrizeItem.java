/*
 * Plain prize record with counts as ints and prize_level as a String; it has no parser since it
 * does not extend BaseBean.
 */
package com.talsara.wodeshaoyang.data.luck;

import java.io.Serializable;

public class LuckLotteryPrizeItem implements Serializable {
    public String id;
    public String prize_name;
    public String prize_level;//中奖等级
    public int prize_num;
    public int win_prize_num;
    public int now_prize_num;
    /**
     * 1代表实物，2是比赞券，3是商城优惠券
     * 4是优惠券
     * 5现金  6 预约活动
     */
    public int prize_type;

}

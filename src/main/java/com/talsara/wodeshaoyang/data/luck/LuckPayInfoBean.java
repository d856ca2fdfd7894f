/*
 * Holds a draw result with the remaining lottery_time and a list of won prizes, and its parser
 * builds a new instance from a JSON object string through JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data.luck;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

/**
 * 抽奖
 */
public class LuckPayInfoBean extends BaseBean {

    /**
     * lottery_time : 1
     * prize : [{"id":"xxx","prize_name":"奖品1","prize_type":1,"win_prize_num":3,"prize_level":1,"accept_type":1,"vip_type":1}]
     */

    @SerializedName("lottery_time")
    public int lotteryTime;
    @SerializedName("prize")
    public List<PrizeBean> prize;

    @Override
    public <T> T parser(T response) {
        // Null, "[]" and "" return null; with no "[{" check, any other text goes straight to
        // fromJson2.
        if (null != response && !response.equals("[]") && !response.equals("")) {
            String source = response.toString();
            return (T) JsonUtils.fromJson2(source, LuckPayInfoBean.class);
        }
        return null;
    }

    /**
     * Declared static, so each prize entry can be built on its own without an enclosing
     * LuckPayInfoBean instance.
     */
    public static class PrizeBean {
        /**
         * id : xxx
         * prize_name : 奖品1
         * prize_type : 1
         * win_prize_num : 3
         * prize_level : 1
         * accept_type : 1
         * vip_type : 1
         */

        @SerializedName("id")
        public int id;
        @SerializedName("prize_name")
        public String prizeName;
        @SerializedName("prize_type")
        public int prizeType;
        @SerializedName("win_prize_num")
        public int winPrizeNum;
        @SerializedName("prize_level")
        public int prizeLevel;
        @SerializedName("accept_type")
        public int acceptType;
        @SerializedName("vip_type")
        public int vipType;
    }


}

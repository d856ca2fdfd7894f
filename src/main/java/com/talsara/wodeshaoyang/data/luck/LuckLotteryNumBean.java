/*
 * Holds two draw counters, all_act_time and act_time; its parser returns null for any input.
 */
package com.talsara.wodeshaoyang.data.luck;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

/**
 * 数据实体
 * 1. 抽奖记录
 */
public class LuckLotteryNumBean extends BaseBean implements Serializable {

    public int all_act_time;//今天剩余抽奖次数
    public int act_time;//永久性次数

    @Override
    public <T> T parser(T response) {
        return null;
    }
}

/*
 * Holds a coupon count in coin_num and a coin_list of LuckCouponItemBean entries; its parser
 * returns null for any input.
 */
package com.talsara.wodeshaoyang.data.luck;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class LuckCouponBean extends BaseBean implements Serializable {

//    coin_list:更多详情（返回列表）

    public int coin_num;
    public List<LuckCouponItemBean> coin_list;

    @Override
    public <T> T parser(T response) {
        return null;
    }
}

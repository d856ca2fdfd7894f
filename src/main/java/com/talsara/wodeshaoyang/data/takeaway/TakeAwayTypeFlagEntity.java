package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;

public class TakeAwayTypeFlagEntity implements Serializable{
    public int type;//0不是 1首次使用满减金额 2首次使用减金额的金额
    /**
     * Both amounts are strings. Callers must parse them and allow for null.
     */
    public String enoughMoney;//只有在满减活动时才起作用
    public String subtractMoney;
    public int couponType = 0;// 0是普通优惠券 1是首次使用
}

/*
 * Sign-in state holder with a sign status string, a sequence flag string and attached coupons, all
 * stored as given.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

/**
 * 签到信息
 */

public class SignBean extends BaseBean implements Serializable {
    /**
     * 当前签到 1：已经签到 2：未签到
     */
    private String is_sign;
    /**
     斐波那契数列签到（1,1,2,3,5,8）
     */
    private String sign_flag;
    private SignCouponBean coupons;

    public SignCouponBean getCoupons() {
        return coupons;
    }

    public void setCoupons(SignCouponBean coupons) {
        this.coupons = coupons;
    }

    public String getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }

    public String getSign_flag() {
        return sign_flag;
    }

    public void setSign_flag(String sign_flag) {
        this.sign_flag = sign_flag;
    }

    /**
     * Ignores its argument and returns null for every input, so a SignBean cannot be produced
     * through this parser; its values come only through the setters.
     */
    @Override
    public <T> T parser(T str) {
        return null;
    }
}

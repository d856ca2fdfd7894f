/*
 * Splits coupons into two lists of GoHomeCouponBean, usable and unavailable, decoded from one JSON
 * object by parser through JsonUtils.fromJson2. Nothing here initialises either list, so either
 * may be null.
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class OrderCouponBean extends BaseBean implements Serializable {
    /**
     * This matches ElviZoBean's number, which has no effect because each class is checked against
     * its own serialized stream.
     */
    private static final long serialVersionUID = -7756268825364783268L;
    private List<GoHomeCouponBean> usable;//可用优惠券
    private List<GoHomeCouponBean> unavailable;//不可用优惠券

    public List<GoHomeCouponBean> getUnavailable() {
        return unavailable;
    }

    public List<GoHomeCouponBean> getUsable() {
        return usable;
    }

    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            String result = data.toString();
                // 字符串 -> Object
                return (T) JsonUtils.fromJson2(result, OrderCouponBean.class);
        }
        return null;
    }

    public void setUnavailable(List<GoHomeCouponBean> unavailable) {
        this.unavailable = unavailable;
    }

    public void setUsable(List<GoHomeCouponBean> usable) {
        this.usable = usable;
    }
}

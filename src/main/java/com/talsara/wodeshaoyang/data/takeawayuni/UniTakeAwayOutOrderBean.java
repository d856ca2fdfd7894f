/*
 * Holds a created take-away order (id, number, status, amount, time and an AppWeiXinEntity), built
 * from JSON by parser.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppWeiXinEntity;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 描述：生成外卖订单
 */
public class UniTakeAwayOutOrderBean extends BaseBean implements Serializable {
    public int orderid;
    public AppWeiXinEntity weixin;
    public String orderno;
    public int order_status;
    public String order_money;

    public String order_time;


    @Override
    public <T> T parser(T result){
        // Null, "[]" or "" yield null here, unlike UniTakeAwayMainBean, which yields an empty
        // bean, so callers must null-check the result.
        if (null != result && !result.equals("[]") && !result.equals("")) {
            return (T) JsonUtils.fromJson2(result.toString(), UniTakeAwayOutOrderBean.class);
        }
        return null;
    }
}

/*
 * Holds the result of placing an order: number, id, time, money, status and a nested payment
 * object. parser maps JSON text onto a new bean.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppWeiXinEntity;

import java.io.Serializable;

import app.util.JsonUtils;

public class TakeAwayOutOrderBean extends BaseBean implements Serializable {
    public String orderno;
    public int orderid;
    public String order_time;

    public String order_money;
    public int order_status;

    /**
     * A nested object filled from the weixin key; it is null when that key is absent.
     */
    public AppWeiXinEntity weixin;

    @Override
    public <T> T parser(T o) {
        // Null, "[]" and "" return null here, unlike the main page bean, which returns an empty
        // one. Callers must therefore check for null.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            TakeAwayOutOrderBean bean = (TakeAwayOutOrderBean) JsonUtils.
                    fromJson2(o.toString(), TakeAwayOutOrderBean.class);
            return (T) bean;
        }
        return null;
    }

}

/*
 * Carries a sender's id, name, image, status, position and order status, and parser turns a JSON
 * string into one instance or an array result.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class TakeawayOrderSendInfoBean extends BaseBean implements Serializable {

    /**
     * Fixed so that previously serialized instances still read back after compatible field
     * changes.
     */
    private static final long serialVersionUID = -4714611526277954096L;
    public String senderid;
    public String sname;
    public String simage;
    public int sender_status;//骑手状态 1：抢单，2：接单，3：货到，4：上楼，5：投餐，6：完成
    /**
     * Coordinates are floats here, not doubles as in TakeawayOrderBean, so only about seven
     * significant decimal digits survive.
     */
    public float longitude;
    public float latitude;
    public int order_status;

    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }

        String json = data.toString();
        if (json.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(json, TakeawayOrderSendInfoBean.class);
        } else if (json.startsWith("{")) {
            return (T) JsonUtils.fromJson2(json, TakeawayOrderSendInfoBean.class);
        }
        return null;
    }

}

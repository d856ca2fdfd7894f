/*
 * Holds the user's red-packet totals, remaining balance, record list and share URL. parser builds
 * a new instance from response text.
 */
package com.talsara.wodeshaoyang.data.red;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 我的-我的红包
 */

public class RedPacketMyGetBean extends BaseBean implements Serializable {

    public double total_money;//累计领取总金额
    public int total_count;//累计领取个数
    public int total_lagest;//手气最佳
    public int total_earliest;//运气最好
    public double left_money;//剩余金额
    /**
     * Each element is a MyRedpacketListItem created during conversion of this bean, not through
     * MyRedpacketListItem.parser.
     */
    public List<MyRedpacketListItem> mylist;//我的红包记录
    @SerializedName("share_url")
    public String shareUrl;

    @Override
    public <T> T parser(T data) {
        // Returns null for "[]", "" or null. Otherwise it returns a new RedPacketMyGetBean.
        T t = null;

        if (data == null || data.equals("[]") || data.equals("")) {
        } else {

            String content = data.toString();

            RedPacketMyGetBean bean = (RedPacketMyGetBean) JsonUtils.fromJson2(content, RedPacketMyGetBean.class);
            t = (T) bean;
        }


        return t;
    }
}

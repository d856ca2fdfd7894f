/*
 * Holds one buy-on-behalf order: item type and price, tip, pickup and drop-off addresses with
 * coordinates, recipient, goods name, pictures and a voice clip. Its parser builds a new instance
 * from JSON object text through JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data.runerrands;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class RunErrandsBuyOrderBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1833717195362497788L;

    //物品类型
    public int type;
    //物品价格
    public int goods_price;
    //代购费
    public int tip;
    //预估时长
    public String distance;
    //是否特殊地址
    public String special;
    //取货地址
    public String faddress;
    /**
     * Coordinates are stored as strings, so they have to be converted to numbers before any
     * distance arithmetic.
     */
    public String flatitude;
    public String flongitude;
    //送到地址
    @SerializedName("fdaddress")
    public String fdaddress;
    //接收地址
    public String taddress;
    public String tlatitude;
    public String tlongitude;
    //联系人
    public String tcontact;
    //联系人电话
    public String tmobile;
    //商品名称
    public String goods_name;
    // 商品图片
    public List<String> pics;
    //商品录音
    public String voice;

    @Override
    public <T> T parser(T t) {
        // Returns null unless t is non-null and its text starts with "{".
        if (t != null && t.toString().startsWith("{")) {
            return (T) JsonUtils.fromJson2(t.toString(), RunErrandsBuyOrderBean.class);
        }
        return null;
    }
}

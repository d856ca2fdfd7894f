/*
 * Describes one product line of an order for buying it again: product and link ids, type,
 * quantity, the chosen second- and third-level attributes with their prices as strings, and
 * takeaway extras. It has no parser and is filled as an element of OrderAllListBean's out_goods
 * list.
 */
package com.talsara.wodeshaoyang.data.order;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAdditionalAttributes;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayLabelShop;

import java.io.Serializable;
import java.util.List;

public class OrderAgainBuyEntity implements Serializable {

    public String pid;    //商品id
    public String id;     //保留字段
    public String lid;    //关联表自增主键
    public int typeid;    //商品类型 0普通商品 2虚拟商品（电子商城购买虚拟卡片） 3外卖
    public int cnt;       //购买数量
    public int cmt;       //购买过的评论数
    public int give;      //赠品
    public String a1;      // 2级属性
    public String a2;      // 3级属性
    public String ap1;     // 2级属性价格
    public String ap2;     // 3级属性价格
    @SerializedName("extend_attr")
    public List<TakeAwayAdditionalAttributes> extendAttr; // 外卖附加属性

    @SerializedName("extend_label")
    public List<TakeAwayLabelShop> extendLabel; // 外卖标签
}

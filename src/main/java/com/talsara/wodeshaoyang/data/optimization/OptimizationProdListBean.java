/*
 * Describes one product row as the server sends it, with price, time window, tags and
 * purchase-type flags, and turns a JSON array string into a list of such rows. Gson fills each
 * public field from the JSON key of the same name, unless a SerializedName annotation names
 * another key.
 */
package com.talsara.wodeshaoyang.data.optimization;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.find.FindShopTypeFlagEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class OptimizationProdListBean extends BaseBean implements Serializable {

    public String id;
    public String pid;
    public String perid;
    public int typeid;
    public double price;
    public long time;
    public long endtime;
    public String name;
    public String image;
    public List<FindShopTypeFlagEntity> tags;//商品标签
    public String middle_image;// 中图
    @SerializedName("max_num")
    public int maxNum;//每个用户最大限购数

    public int oacid; // 分组id
    /**
     * type_id holds one combined type code, while panic_buy, group_buy, time_buy and new_buy below
     * are separate 0/1 flags, so the same kind of product can show up in both.
     */
    public int type_id; // 商品类型 0普通商品 1拼购,4秒杀, 8限时抢购, 9九块好货，10拼优惠，11集力购，12拼好货，13拼闪购，14超甜超值
    @SerializedName("discount_price")
    public double discountPrice;//抢购、秒杀等商品的价格金额
    public int panic_buy;//0普通商品，1抢购商品
    public int group_buy;//0普通商品，1集力购商品
    public int time_buy;//0普通商品，1秒杀
    public int new_buy;//0普通商品，1超新商品

    @SerializedName("recommend")
    public int recommended;//0 不推荐，1 推荐
    @SerializedName("sale_count")
    public int saleCount;//销量
    @SerializedName("gi")
    public int totalCount;//库存

    /**
     * Stringifies the argument, parses it as an array of this class and copies the items into a
     * new ArrayList, so each call hands back its own mutable list.
     */
    @Override
    public <T> T parser(T json) {
        List<OptimizationProdListBean> list = new ArrayList<>();
        list.addAll(JsonUtils.fromJsonArray(json.toString(), OptimizationProdListBean.class));
        // The cast is unchecked, so a caller that binds T to a non-List type gets a
        // ClassCastException where it assigns the result, not here.
        return (T) list;
    }
}

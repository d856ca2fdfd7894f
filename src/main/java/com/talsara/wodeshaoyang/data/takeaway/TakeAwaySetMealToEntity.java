/*
 * Turns a set-meal response into an object with two parts: the shop comes from the key "s" and the
 * meal record from "p". parser builds a new instance from raw text.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class TakeAwaySetMealToEntity extends BaseBean {
    @SerializedName("s")
    public TakeAwayOutShopBean outShop;
    public SetMealEntity p;

    @Override
    public <T> T parser(T data) {
        // A null input returns null at once, before toString is ever called.
        if (data == null) {
            return null;
        }
        String datas = data.toString();
        // Only text whose first character is "{" is parsed, so a JSON array, leading whitespace or
        // any other text returns null. The cast to T is unchecked, so the caller must expect a
        // TakeAwaySetMealToEntity.
        if (datas.startsWith("{")) {
            return (T) JsonUtils.fromJson2(datas, TakeAwaySetMealToEntity.class);
        }
        return null;

    }

    /**
     * Filled from the JSON object under "p". ln, status, buynum, k, moreFlag and moreCount are
     * ints, while price, dc, sc and boxfee are doubles.
     */
    public class SetMealEntity {
        /**
         * 套餐ID
         */
        public String id;
        /**
         * 套餐类型
         */
        public String typeid;
        /**
         * 套餐名
         */
        public String name;
        /**
         * 套餐图片
         */
        public String packpic;
        /**
         * 套餐价格
         */
        public double price;
        /**
         * 套餐折扣
         */
        public double dc;
        /**
         * 销售量
         */
        public double sc;
        /**
         * 产品行（每行几个）
         */
        public int ln;
        /**
         * 状态 1，上架，2，下架，3，删除
         */
        public int status;
        /**
         * 限购数量
         */
        public int buynum;
        /**
         * 套餐新增标识   k == 1 套餐, k == 2 搭配
         */
        public int k;
        /**
         * 打包费
         */
        public double boxfee;
        /**
         * 满减标识：0无， 1有
         */
        @SerializedName("more_flag")
        public int moreFlag;
        /**
         * 满减数量：如满20减1元，填20，只有在满减标识为1时，表示有满减时，此字段才有效
         */
        @SerializedName("more_count")
        public int moreCount;
        public String it;//套餐匹配产品的一二级分类
    }
}

/*
 * Parses a JSON object into p, a SetMealEntity, and into outShop under key "s", through the parser
 * override.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

/**
 * Uni take away set meal to entity
 */

public class UniTakeAwaySetMealToEntity  extends BaseBean {


    public SetMealEntity p;
    @SerializedName("s")
    public UniTakeAwayOutShopBean outShop;

    /**
     * Null input returns null, and so does text not starting with "{", such as "[]" or text with a
     * leading space. Otherwise JsonUtils.fromJson2 builds a new instance, cast unchecked to T.
     */
    @Override
    public <T> T parser(T t) {

        if (t == null) {
            return null;
        }

        String json = t.toString();
        if (!json.startsWith("{")) {
            return null;
        }
        return (T) JsonUtils.fromJson2(json, UniTakeAwaySetMealToEntity.class);

    }

    /**
     * Read under its field names, except more_flag and more_count.
     */
    public class SetMealEntity {

        public int buynum;
        public double boxfee;
        public double price;
        public double dc;
        public int k;
        public String it;
        public String id;
        public String name;
        public String typeid;
        public int status;
        public double sc;
        public int ln;
        public String packpic;
        @SerializedName("more_flag")
        public int moreFlag;
        @SerializedName("more_count")
        public int moreCount;
    }
}

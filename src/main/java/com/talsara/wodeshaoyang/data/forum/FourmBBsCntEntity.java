/*
 * Reads one long counter from the "view_cnt" key. The parser method passes any non-null input to
 * Gson and returns null for null.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class FourmBBsCntEntity extends BaseBean{

    @SerializedName("view_cnt")
    public long viewCnt;

    @Override
    public <T> T parser(T t) {
        if (t != null) {
            return (T) JsonUtils.fromJson2(t.toString(), FourmBBsCntEntity.class);
        }
        return null;
    }


}

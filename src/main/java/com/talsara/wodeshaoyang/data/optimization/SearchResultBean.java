/*
 * Holds a search-result group, with its product rows in tags and the same purchase-type flags a
 * product has, and parses a JSON array string into a list of such groups.
 */
package com.talsara.wodeshaoyang.data.optimization;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class SearchResultBean extends BaseBean implements Serializable {

    public List<OptimizationProdListBean> tags;
    public int type_id;
    public int panic_buy;//0普通商品，1抢购商品
    public int group_buy;//0普通商品，1集力购商品
    public int new_buy;//0普通商品，1超新商品
    public int time_buy;//0普通商品，1秒杀
    @SerializedName("recommend")
    public int recommended;//0 不推荐，1 推荐

    /**
     * Returns an empty list for null, "[]", "" or any text not starting with "[{", so " [{..."
     * with a leading space also gives an empty list; callers never receive null.
     */
    @Override
    public <T> T parser(T json) {
        if(json == null || json.equals("[]") || json.equals("")){
            return (T) new ArrayList<OptimizationProdListBean>();
        }
        String str = json.toString();
        if (str.startsWith("[{")){
            return (T) JsonUtils.fromJsonArray(str, SearchResultBean.class);
        }
        return (T) new ArrayList<OptimizationProdListBean>();
    }
}

/*
 * Decodes a shop's product menu response, with cart items under key c and grouped product lists
 * under key t, each group holding TakeawayShopProdBean items.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class TakeawayShopProdNewBean extends BaseBean implements Serializable {




    /**
     * Package-private, unlike the private t list, so other classes in this package can reach it
     * without the accessor.
     */
    @SerializedName("c")
    List<TakeAwayProdShopcarItem> takeAwayProdShopcarItems;
    public List<TakeAwayProdShopcarItem> getTakeAwayProdShopcarItems() {
        return takeAwayProdShopcarItems;
    }

    public void setTakeAwayProdShopcarItems(List<TakeAwayProdShopcarItem> takeAwayProdShopcarItems) {
        this.takeAwayProdShopcarItems = takeAwayProdShopcarItems;
    }



    @SerializedName("t")
    private List<TakeawayShopProdListBean> typeListItems;

    public List<TakeawayShopProdListBean> getTypeListItems() {
        return typeListItems;
    }

    public void setTypeListItems(List<TakeawayShopProdListBean> typeListItems) {
        this.typeListItems = typeListItems;
    }



    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }

        String json = data.toString();
        if (json.startsWith("{")) {
           // Uses a new default Gson rather than JsonUtils, so unannotated nested fields match
           // their exact Java names; for example, TakeawayShopProdListBean's tmust reads the key
           // tmust. Text that does not start with { returns null.
           return (T) new Gson().fromJson(json, TakeawayShopProdNewBean.class);
        }
        return null;
    }
}

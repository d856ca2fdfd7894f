/*
 * Parses a response whose list key holds an array of in-store shops into a list of
 * EbInStoreShopDataBean. parser builds a fresh bean, reads the text as a JSON object and passes it
 * to getList. getList rewrites empty mapping arrays and then maps the array onto the shop type.
 * Any failure leaves the list null instead of throwing.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopDataBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;
import app.util.TextHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class TakeAwayInstoreNewBean extends BaseBean implements Serializable {
    private List<EbInStoreShopDataBean> shoplist;

    /**
     * Takes the array under name, or under name and then ext when ext is non-empty; within this
     * class ext is always null. A missing key or wrong type throws inside org.json, is caught and
     * printed, and the method returns null.
     */
    private Object getList(JSONObject jsonObject, String name, String
            ext) {
        JSONArray jsonArray = null;
        try {
            if (TextHelper.isNullOrEmpty(ext)) {
                jsonArray = jsonObject.getJSONArray(name);
            } else {
                JSONObject jsonObject1 = jsonObject
                        .getJSONObject(name);
                jsonArray = jsonObject1.getJSONArray(ext);
            }
            if (jsonArray != null) {
                String jsonStr = jsonArray
                        .toString();
                // Rewrites each exact text "mapping":[] into "mapping":{}, so an empty mapping
                // sent as an array reaches the mapper as an empty object. The pattern relies on
                // the compact, space-free output of JSONArray.toString. For example,
                // [{"id":1,"mapping":[]}] becomes [{"id":1,"mapping":{}}].
                jsonStr = jsonStr.replace("\"mapping\":[]", "\"mapping\":{}");
                // Re-parsing checks that the edited text is still valid JSON; if it is not, the
                // catch is reached and null is returned.
                jsonArray = new JSONArray(jsonStr);
                String jsonString = jsonArray.toString();
                return JsonUtils.fromJsonArray(jsonString,
                        EbInStoreShopDataBean.class);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public List<EbInStoreShopDataBean> getShoplist() {
        return shoplist;
    }

    @Override
    public <T> T parser(T o) {
        // Null, "[]" and "" fall through to a fresh empty bean, so the result is never null,
        // though its list may be. Input such as [{"a":1}] passes this check, but new JSONObject
        // throws on it, so a bean with a null list is returned.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            TakeAwayInstoreNewBean bean = new TakeAwayInstoreNewBean();
            try {
                JSONObject jsonObject = new JSONObject(o.toString());
                bean.setShoplist((List<EbInStoreShopDataBean>) getList(jsonObject,
                        "list", null));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return (T) bean;
        }
        return (T) new TakeAwayInstoreNewBean();
    }

    public void setShoplist(List<EbInStoreShopDataBean> shoplist) {
        this.shoplist = shoplist;
    }

}

/*
 * Parses a response whose list key holds an array of shops into a list of TakeAwayOutShopBean.
 * parser builds a new bean, reads the input as a JSON object and fetches the list through getList.
 * getList turns empty mapping arrays into objects and maps the array onto the shop type. Failures
 * are printed, and the list is left null.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;
import app.util.TextHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class TakeAwayNewBean extends BaseBean implements Serializable {
    private List<TakeAwayOutShopBean> shoplist;

    /**
     * Resolves the array at name, or at name and then ext when ext has text; within this class ext
     * is null, so only the first lookup runs. org.json throws on a missing or non-array key, which
     * is caught, and null is returned.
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
                // Turns each exact "mapping":[] into "mapping":{} in the compact text, so an empty
                // mapping reaches the mapper as an object; text with extra spaces would not match.
                jsonStr = jsonStr.replace("\"mapping\":[]", "\"mapping\":{}");
                // The re-parse confirms that the edited text is valid JSON before mapping;
                // otherwise the catch returns null.
                jsonArray = new JSONArray(jsonStr);
                String jsonString = jsonArray.toString();
                return JsonUtils.fromJsonArray(jsonString,
                        TakeAwayOutShopBean.class);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public List<TakeAwayOutShopBean> getShoplist() {
        return shoplist;
    }

    @Override
    public <T> T parser(T o) {
        // Guarded input gives a fresh empty bean instead of null. A non-object text such as [1]
        // still passes this check; JSONObject then throws, and the bean comes back with shoplist
        // null.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            TakeAwayNewBean bean = new TakeAwayNewBean();
            try {
                JSONObject jsonObject = new JSONObject(o.toString());
                bean.setShoplist((List<TakeAwayOutShopBean>) getList(jsonObject,
                        "list", null));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return (T) bean;
        }
        return (T) new TakeAwayNewBean();
    }

    public void setShoplist(List<TakeAwayOutShopBean> shoplist) {
        this.shoplist = shoplist;
    }

}

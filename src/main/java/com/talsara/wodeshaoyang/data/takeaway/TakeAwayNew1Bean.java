/*
 * Parses a response whose list key holds an array of recommended products into a list of
 * AppRecommendProductEntity. parser makes a new bean, reads the input as a JSON object and calls
 * getList. getList converts empty mapping arrays to empty objects before mapping each element. On
 * any error, productList stays null and nothing is thrown.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppRecommendProductEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;
import app.util.TextHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class TakeAwayNew1Bean extends BaseBean implements Serializable {
    private List<AppRecommendProductEntity> productList;


    /**
     * Gets the array at name, or at name and then ext when ext is non-empty; the only caller
     * passes null. When the key is absent or is not an array, org.json throws, the error is
     * printed and null is returned.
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
                // Replaces the exact text "mapping":[] with "mapping":{} in the compact array
                // text, so empty mappings reach the mapper as objects. For example,
                // [{"mapping":[]}] becomes [{"mapping":{}}].
                jsonStr = jsonStr.replace("\"mapping\":[]", "\"mapping\":{}");
                // Parsing again checks that the rewritten text is still valid JSON; a failure is
                // caught and null is returned.
                jsonArray = new JSONArray(jsonStr);
                String jsonString = jsonArray.toString();
                return JsonUtils.fromJsonArray(jsonString,
                        AppRecommendProductEntity.class);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    public List<AppRecommendProductEntity> getProductList() {
        return productList;
    }

    @Override
    public <T> T parser(T o) {
        // For null, "[]" or "" a fresh empty bean comes back, so callers never receive null,
        // though productList may be null. Text that passes but is not a JSON object, such as [0],
        // makes JSONObject throw, and the new bean is returned with a null list.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            TakeAwayNew1Bean bean = new TakeAwayNew1Bean();
            try {
                JSONObject jsonObject = new JSONObject(o.toString());
                bean.setProductList((List<AppRecommendProductEntity>) getList(jsonObject,
                        "list", null));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return (T) bean;
        }
        return (T) new TakeAwayNew1Bean();
    }

    public void setProductList(List<AppRecommendProductEntity> productList) {
        this.productList = productList;
    }

}

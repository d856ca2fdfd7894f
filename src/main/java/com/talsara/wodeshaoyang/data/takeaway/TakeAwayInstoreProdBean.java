/*
 * Parses a response whose list key holds an array of in-store products into a list of
 * EbInStoreProdDataBean. parser creates a new bean, reads the text as a JSON object and asks
 * getList for the list array. getList turns empty mapping arrays into empty objects and maps the
 * result onto the product type. Errors are printed and swallowed, leaving prodlist null.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;
import app.util.TextHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class TakeAwayInstoreProdBean extends BaseBean implements Serializable {
    private List<EbInStoreProdDataBean> prodlist;

    /**
     * Reads the array under name, or under name and then ext when ext has text; parser always
     * passes null for ext. org.json throws when the key is absent or is not an array; the catch
     * prints the error and null is returned.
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
                // A textual replace on the compact array text: "mapping":[] becomes "mapping":{},
                // so the mapper sees an object where the server sent an empty array. A version
                // written with a space after the colon would not match.
                jsonStr = jsonStr.replace("\"mapping\":[]", "\"mapping\":{}");
                // Parsing the edited text again checks that it is still valid JSON before it is
                // mapped; a parse error ends in the catch and yields null.
                jsonArray = new JSONArray(jsonStr);
                String jsonString = jsonArray.toString();
                return JsonUtils.fromJsonArray(jsonString,
                        EbInStoreProdDataBean.class);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public List<EbInStoreProdDataBean> getProdlist() {
        return prodlist;
    }

    @Override
    public <T> T parser(T o) {
        // This instance is not filled; a new bean is built and returned. For null, "[]" or "" the
        // caller still gets a non-null bean with a null prodlist. A top-level array such as [1]
        // passes this test, but JSONObject rejects it, with the same outcome.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            TakeAwayInstoreProdBean bean = new TakeAwayInstoreProdBean();
            try {
                JSONObject jsonObject = new JSONObject(o.toString());
                bean.setProdlist((List<EbInStoreProdDataBean>) getList(jsonObject,
                        "list", null));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return (T) bean;
        }
        return (T) new TakeAwayInstoreProdBean();
    }

    public void setProdlist(List<EbInStoreProdDataBean> prodlist) {
        this.prodlist = prodlist;
    }

}

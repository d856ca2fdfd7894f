/*
 * Holds the order created for a reward payment, including payment fields and a nested
 * AppWeiXinEntity, and builds itself from a raw JSON reply in parser.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppWeiXinEntity;

import java.io.Serializable;

public class ForumRewardOrderBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 10517218433799490L;

    public int order_id;
    public String order_no;
    public int order_status;
    public String order_fee;
    @SerializedName("al_orderinfo")
    public String orderInfo;
    public String order_name;
    public String order_url;
    public String al_partner_id;
    public String al_account;
    public String al_public_key;
    public String al_private_key;
    /**
     * Unlike its public neighbours, al_type is private and reached through getAl_type and
     * setAl_type.
     */
    private int al_type;

    public AppWeiXinEntity weixin;


    public int getAl_type() {
        return al_type;
    }

    @Override
    public <T> T parser(T element) {
        // Null, "[]" or an empty string means no order, reported as null.
        if (element == null || element.equals("[]") || element.equals("")) {
            return null;
        }
        String jsonStr = element.toString();
        // an empty "weixin" array would not map onto the object field
        jsonStr = jsonStr.replace("\"weixin\":[]", "\"weixin\":{}");
        // No shape check comes before this point, so any text that survives the rewrite goes
        // straight to Gson, and text Gson cannot read makes fromJson throw rather than return
        // null.
        Gson gson = new Gson();
        return (T) gson.fromJson(jsonStr, ForumRewardOrderBean.class);
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }

    @Override
    public String toString() {
        // Prints only the order id, number, status, fee and the nested weixin object; none of the
        // al_ payment fields appear.
        return "order_id=" + order_id + ", order_no=" + order_no + ", order_status=" + order_status +
                ", order_fee=" + order_fee + ", weixin=" + weixin;
    }
}

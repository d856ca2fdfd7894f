/*
 * Models a combined response made of a configuration block, a check result and a product list. The
 * check result has the same shape that CyroRexCheckBean parses on its own. Gson fills the nested
 * classes while decoding the outer object, so only the outer class has a parser. SerializedName
 * maps the snake_case keys onto camelCase fields.
 */
package com.talsara.wodeshaoyang.data.CyroRex;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class CyroRexIndexBean extends BaseBean implements Serializable {

    /**
     * A fixed serialization id keeps previously serialized instances readable while the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -5399444904620328798L;
    public CfgBean cfg;
    public CyroRexCheckBean check;
    public List<ProdBean> prod;

    @Override
    public <T> T parser(T response) {
        if (response == null || response.equals("[]") || response.equals("")) {
            return null;
        }
        return (T) JsonUtils.fromJson2(response.toString(), CyroRexIndexBean.class);
    }

    /**
     * Settings under the cfg key. This class is not a BaseBean, so it is filled only as part of
     * the outer parse.
     */
    public static class CfgBean implements Serializable {

        @SerializedName("get_address")
        public String getAddress;
        @SerializedName("get_tel")
        public String getTel;
        @SerializedName("get_time")
        public String getTime;
        @SerializedName("free_time")
        public String freeTime;
        @SerializedName("share_title")
        public String shareTitle;
        @SerializedName("share_txt")
        public String shareTxt;
        @SerializedName("share_url")
        public String shareUrl;
        @SerializedName("share_pic")
        public String sharePic;
        @SerializedName("send_type")
        public String sendType;
        @SerializedName("user_flag")
        public int userFlag;

        public List<AppAdvEntity> ad;
    }

    /**
     * One entry of the prod array. price and discountPrice stay strings, so any arithmetic on them
     * needs a conversion by the caller.
     */
    public static class ProdBean implements Serializable {

        public String id;
        public String name;
        public String picture;
        public String price;
        @SerializedName("discount_price")
        public String discountPrice;
        @SerializedName("share_txt")
        public String shareTxt;
        @SerializedName("share_title")
        public String shareTitle;
        public int onhand;
        public int status;
        public int required;
        @SerializedName("share_url")
        public String shareUrl;
    }
}

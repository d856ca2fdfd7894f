/*
 * A second merchant model whose fields are mostly public and read straight by callers, covering
 * share links, layout and activity flags, coupon labels and promotion lists. parser turns a JSON
 * array string into a List of these beans in the same way as FindGZMerchantBean.
 */
package com.talsara.wodeshaoyang.data.find;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class FindMerchantBean extends BaseBean implements Serializable {

    /**
     * Fixed so Java serialization stays compatible when fields change; altering it makes instances
     * serialized earlier fail to read.
     */
    private static final long serialVersionUID = 3625050911171609837L;

    public String share_url;
    public String hx_url;

    public int is_cards_general;

    public String did; // 配送平台分配id

    public int isclose;
    public double discount;
    public double least_money;
    public String levelpic;
    public String levelname;
    public String hxuname;
    public String total_score;
    public String collect_count;
    public String product_count;
    public String sale_count;

    public int layout_flag;
    public int menu_flag;
    public int activity_flag;
    public String nickname;
    public String inner_title;
    public String inner_subtitle;
    public String inner_bg_color;
    public String inner_title_color;

    /**
     * Accepts id or shop_id on reading and writes id; title likewise accepts title or shop_name,
     * so the bean parses both key styles.
     */
    @SerializedName(alternate = "shop_id", value = "id")
    public String id;
    @SerializedName(alternate = "shop_name", value = "title")
    public String title;
    public String created;
    public int recommended;
    public String longitude;
    public String latitude;
    public String phone;
    public List<String> shop_pic;
    public String cmobile;
    public String officialWebsite;
    public String member_id;
    public List<String> certpicturephotos;
    public double score;
    public double percost;
    /**
     * return is a Java keyword, so the annotation maps that key onto retrunArr.
     */
    @SerializedName("return")
    public List<ReturnEntity> retrunArr;
    public List<GiveEntity> give;
    public List<DeductEntity> deduct;
    public int shop_type;
    public String shopcat_id;
    public String shopcat_name;
    public int like;
    public int like_count;

    public List<String> label;

    public List<EbCouponLabelBean> getCoupon_label() {
        return coupon_label;
    }

    public void setCoupon_label(List<EbCouponLabelBean> coupon_label) {
        this.coupon_label = coupon_label;
    }

    public String headimage;

    public String userid;

    public String description;

    public int levelid;
    public String address;
    public String certpicture;
    public String email;
    public String shopid;
    public String shopname;
    public String logos;
    public String site_url;
    public String logoImage;
    public String username;
    public int clerk_cnt;
    /**
     * first_buy, first_buy_end and coupon_label are private behind accessors, unlike most fields
     * here; first_buy_end is a long, so a value such as 3000000000, beyond the int range, still
     * fits.
     */
    private double first_buy;

    private long first_buy_end;

    private List<EbCouponLabelBean> coupon_label;

    public int type_cnt;
    public int wifi;
    public int cash_flag;
    public int collect;
    public int is_activity;


    public double getFirst_buy() {
        return first_buy;
    }

    public void setFirst_buy(double first_buy) {
        this.first_buy = first_buy;
    }

    public long getFirst_buy_end() {
        return first_buy_end;
    }

    public void setFirst_buy_end(long first_buy_end) {
        this.first_buy_end = first_buy_end;
    }

    /**
     * Works like FindGZMerchantBean.parser for this class: obj's toString goes to
     * JsonUtils.fromJsonArray, the result is copied into a new ArrayList and returned cast to T,
     * so the caller must expect a List; a null obj throws NullPointerException at toString.
     */
    @Override
    public <T> T parser(T obj) {
        String result = obj.toString();

        List<FindMerchantBean> list = new ArrayList<FindMerchantBean>();
        list.addAll(JsonUtils.fromJsonArray(result, FindMerchantBean.class));

        return (T) list;
    }

}

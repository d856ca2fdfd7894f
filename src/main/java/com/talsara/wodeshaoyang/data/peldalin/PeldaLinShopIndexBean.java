package com.talsara.wodeshaoyang.data.peldalin;

import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdDetailsCommentEntity;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * The home page of one in-store shop: its data (name, logo, score, labels, opening hours, phone,
 * position), its packages, products and comments, its ads, the user's like and collect state with
 * the counts, and the share texts.
 */
public class PeldaLinShopIndexBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String did;                // shop id of the mini program page
    public String hx_url;             // verification (write-off) page
    public int is_cards_general;      // 1 = takes the general cards
    public int out_shop;              // > 0 = also has a takeaway shop
    public int out_shop_prod_count;
    public int like;                  // > 0 = the user liked the shop
    public int like_count;
    public int collect;               // > 0 = the user collected the shop
    public int collect_count;
    public String[] shop_pic;
    public List certpicturephotos;    // business licence pictures, fetched on demand
    public String shareUrl;
    public String shareTitle;
    public String shareDesc;
    public String shareImg;

    private String id;
    private String shopid;
    private String title;
    private String logos;
    private String score;
    private String address;
    private String tel;
    private String latitude;
    private String longitude;
    private int isclose;              // 1 = closed
    private int property;             // bit 0: a brand shop
    private String[] label;
    private List<String[]> hours;     // opening periods, each {from, to}
    private List<EbCouponLabelBean> coupon_label;
    private List<EbInStoreProdDataBean> pack_prod;
    private List<EbInStoreProdDataBean> prod;
    private List<EbProdDetailsCommentEntity> comment;
    private List<PeldaLinAdBean> ad0;
    private List<PeldaLinAdBean> ad1;

    public String getId() {
        return id;
    }

    public String getShopid() {
        return shopid;
    }

    public String getTitle() {
        return title;
    }

    public String getLogos() {
        return logos;
    }

    public String getScore() {
        return score;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getIsclose() {
        return isclose;
    }

    public int getProperty() {
        return property;
    }

    public String[] getLabel() {
        return label;
    }

    public List<String[]> getHours() {
        return hours;
    }

    public List<EbCouponLabelBean> getCoupon_label() {
        return coupon_label;
    }

    public List<EbInStoreProdDataBean> getPack_prod() {
        return pack_prod;
    }

    public void setPack_prod(List<EbInStoreProdDataBean> pack_prod) {
        this.pack_prod = pack_prod;
    }

    public List<EbInStoreProdDataBean> getProd() {
        return prod;
    }

    public List<EbProdDetailsCommentEntity> getComment() {
        return comment;
    }

    public List<PeldaLinAdBean> getAd0() {
        return ad0;
    }

    public List<PeldaLinAdBean> getAd1() {
        return ad1;
    }

    /**
     * Parses the reply (a JSON object) into a bean; an empty reply gives null.
     */
    @Override
    public <T> T parser(T json) {
        if (json == null || json.equals("") || json.equals("[]")) {
            return null;
        }
        return (T) JsonUtils.fromJson2(json.toString(), PeldaLinShopIndexBean.class);
    }
}

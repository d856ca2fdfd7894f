/*
 * Holds a shop's detail page: identity and contact, hours, location, logo, address, labels,
 * comments, packaged offers and the shop's products, plus sharing data, pictures and collect or
 * like state. The private fields go through getters and setters, while the share, picture and
 * collect or like fields are public and used directly. Gson's SerializedName maps the snake_case
 * share keys to camelCase fields. Products use EbInStoreProdDataBean, the same type as the product
 * module. parser returns null for any input, so this bean does not get its values through that
 * hook.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class EbInStoreShopIndexBean extends BaseBean implements Serializable {

    /**
     * shopid : 1
     * title : 店铺名称
     * tel : 电话
     * score : 评分
     * shours : 08:00-21:30
     * ehours : 18:00-21:00
     * longitude : 经度
     * latitude : 纬度
     * logos : 店铺logo
     * address : 地址
     * comment : [{"filepath":"lVbtc7FVP9Tg0msAAABWneE39Ss684.jpg","content":"不错","udate":"2017-09-18","stars":5,"filecount":0}]
     * pack_prod : [{"pack_num":"打包份数:1","pack_good":"打包价格:200元"}]
     * label : ["标签1","标签2","标签3","标签4","标签5","标签6"]
     * prod : [{"prod_lng":"12749365","prod_lat":"2545609","ptag":["标签"],"product_type":"优惠名","product_aflag":"优惠标记名","name":"商品名称","intro":"商品简介","aprice":"会员价 3位小数","old_price":"元价 3位小数","pid":"商品id","price":"团购价 3位小数","distance":"距离","coupon_label":[{"discount":"1.2","tag":"团","type":"和对应的商品coupon_label一致"}],"picture":"商品图","score":"评分","sale_count":"销量","sorts":"商品标签用于排序","shop_short":"数据分析","shop_name":"测试商家","avg_score":"平均评分,用于排序","good_rate":"好评率%","buy_type":"购买类型 0: 免费,1: 固定消费抵扣,2: 满减,3: 打折,4: 团购,5: 储值卡,6: 提货卡,9: 商品 ,10: 商品类型"}]
     */

    private String shopid;
    private String title;
    private String tel;
    private String score;
    /**
     * The field is named shours but exposed as getShoures and setShoures. Gson binds by field
     * name, so the JSON key stays shours, while property-based tools would see shoures.
     */
    private String shours;
    private String ehours;
    private String longitude;
    private String latitude;
    private String logos;
    private String address;
    /**
     * label is an array, while comment, pack_prod and prod are Lists.
     */
    private String[] label;
    private List<EbProdDetailsCommentEntity> comment;
    private List<PackProdBean> pack_prod;
    private List<EbInStoreProdDataBean> prod;
    /**
     * id is separate from shopid. The sample has no id key, so id stays null unless it is set.
     */
    private String id;
    /**
     * Gson reads and writes this field under the key share_title, not shareTitle. The other three
     * share fields map the same way.
     */
    @SerializedName("share_title")
    public String shareTitle;

    @SerializedName("share_desc")
    public String shareDesc;

    @SerializedName("share_url")
    public String shareUrl;

    @SerializedName("share_img")
    public String shareImg;

    /**
     * These public fields have no accessors, so code reads and writes them directly. The int
     * counters and flags read as 0 when their key is missing.
     */
    public List<String> certpicturephotos;
    public String[] shop_pic;
    public int collect;
    public int like;
    public int collect_count;
    public int like_count;

    public String getId() {
      return  id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopid() {
        return shopid;
    }

    public String getTitle() {
        return title;
    }

    public String getTel() {
        return tel;
    }

    public String getScore() {
        return score;
    }

    public String getShoures() {
        return shours;
    }

    public String getEhours() {
        return ehours;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLogos() {
        return logos;
    }

    public String getAddress() {
        return address;
    }

    public String[] getLabel() {
        return label;
    }

    public List<EbProdDetailsCommentEntity> getComment() {
        return comment;
    }


    public List<PackProdBean> getPack_prod() {
        return pack_prod;
    }

    public List<EbInStoreProdDataBean> getProd() {
        return prod;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setShoures(String shoures) {
        this.shours = shoures;
    }

    public void setEhours(String ehours) {
        this.ehours = ehours;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLogos(String logos) {
        this.logos = logos;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLabel(String[] label) {
        this.label = label;
    }

    public void setComment(List<EbProdDetailsCommentEntity> comment) {
        this.comment = comment;
    }

    public void setPack_prod(List<PackProdBean> pack_prod) {
        this.pack_prod = pack_prod;
    }

    public void setProd(List<EbInStoreProdDataBean> prod) {
        this.prod = prod;
    }


    /**
     * Returns null whatever data is passed, and reads no fields.
     */
    @Override
    public <T> T parser(T data) {
        return null;
    }
}

/*
 * Holds the full detail of one product: prices, pictures, video, an attribute flag, the owning
 * company, attribute variants, comments, claimable coupons and detail image URLs. parser turns one
 * JSON object into one instance. The nested lists reuse other types, so GoHomeCouponBean appears
 * here as a nested element instead of through its own array parser. The sample block records one
 * server response and the key each field maps to.
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class GoHomeProdDetailBean extends BaseBean implements Serializable {


    /**
     * A fixed stream id, so compatible edits to the fields do not break deserializing stored
     * instances.
     */
    private static final long serialVersionUID = -267363009004312639L;
    /**
     * id : 479
     * name : 娇韵诗女神卡(一级会员)856元
     * remark :
     * price : 856
     * dprice : 856
     * discount : 1
     * old_price : 1070
     * picture :
     * user_super : 7716
     * product_classid : 5
     * typeid : 1
     * pic_cnt : 2
     * server_detail_pic :
     * server_pic :
     * short_name :
     * vpic :
     * video :
     * attr_flag : 1
     * content_url : ["http://1.jpg","http://2.jpg"]
     * attrlist : [{"id":519,"goods_id":479,"norm_name":"女神卡","status":0,"market_price":1070,"shop_price":856,"member_price":856,"start_time":"2017-04-26 18:56:15","end_time":"2017-05-13 09:12:57","goods_numer":0,"presell_price":0,"attr_price":856,"last_update_time":"0000-00-00 00:00:00"},{"id":369,"goods_id":479,"norm_name":"999元单项目食品","status":0,"market_price":1070,"shop_price":856,"member_price":856,"start_time":"2017-03-24 14:59:25","end_time":"2017-03-31 13:54:34","goods_numer":0,"presell_price":0,"attr_price":856,"last_update_time":"0000-00-00 00:00:00"}]
     * get_coupon : [{"id":"20170115221344","coupon_name":"测试2","discount":5,"money":0,"coupon_type":1,"type":1,"from_time":"2017-01-01 00:00:00","to_time":"2017-01-29 12:00:00","flag":0,"valid_day":-1,"count":0,"sp_id":"137","company_id":5,"get_flag":0,"actual_count":32}]
     * comments : [{"id":10,"comment_id":1,"user_name":"我的昵称","comment_type":0,"comment_content":"服务不错","reply_content":"客官下次在来","create_time":1,"reply_time":1,"user_pic":"头像","user_id":1,"is_show":1,"star_rating":3,"is_del":0,"shop_message":"客官下次在来"}]
     * attr_flag : 1普通
     * project_arr :
     */

    private String id;
    private String name;
    private String remark;
    private double price;//价格没打折
    private double dprice;//价格打折
    private double discount;//折扣
    /**
     * In the sample, old_price 1070 is above price and dprice, which are both 856, with discount
     * 1; price times discount, 856 × 1, equals dprice 856. Nothing here computes or enforces these
     * relations.
     */
    private double old_price;//价格打折
    private String picture;
    /**
     * user_super is a String although the sample gives 7716 as a number; the id field above is
     * likewise a String, though the sample id is 479.
     */
    private String user_super;
    private int product_classid;
    private int typeid;
    /**
     * The sample pairs pic_cnt 2 with two content_url entries, but no code here ties the count to
     * the array length, so content_url.length is the bound to iterate by.
     */
    private int pic_cnt;
    private String server_detail_pic;
    private String server_pic;
    private String short_name;
    private String vpic;
    private String video;
    private int attr_flag;//0默认 1有属性，有属性得话需要购物车，没有得话直接跳转到下单页
    /**
     * This key does not appear in the sample; when it is absent, the field stays null, so callers
     * must check it before use.
     */
    private CompanyEntity company;
    /**
     * Each sample entry is one variant with its own id, norm_name and prices, and its goods_id,
     * 479, matches this product's id.
     */
    private List<AttrEntity> attrlist;
    private List<CommentEntity> comments;//评论列表
    /**
     * Reuses GoHomeCouponBean as the entry type; the sample entry has valid_day -1 and count 0, so
     * code reading these values must accept negatives and zeros.
     */
    private List<GoHomeCouponBean> get_coupon;
    /**
     * A plain array rather than a List, so it stays null when absent and its length is fixed once
     * set.
     */
    private String[] content_url;//详情图片

    public List<GoHomeCouponBean> getGet_coupon() {
        return get_coupon;
    }

    public void setGet_coupon(List<GoHomeCouponBean> get_coupon) {
        this.get_coupon = get_coupon;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public List<AttrEntity> getAttrlist() {
        return attrlist;
    }

    public void setAttrlist(List<AttrEntity> attrlist) {
        this.attrlist = attrlist;
    }

    public String[] getContent_url() {
        return content_url;
    }

    public void setContent_url(String[] content_url) {
        this.content_url = content_url;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public double getPrice() {
        return price;
    }

    public double getDprice() {
        return dprice;
    }

    public double getDiscount() {
        return discount;
    }

    public double getOld_price() {
        return old_price;
    }

    public String getPicture() {
        return picture;
    }

    public String getUser_super() {
        return user_super;
    }

    public int getProduct_classid() {
        return product_classid;
    }

    public int getTypeid() {
        return typeid;
    }

    public int getPic_cnt() {
        return pic_cnt;
    }

    public String getServer_detail_pic() {
        return server_detail_pic;
    }

    public String getServer_pic() {
        return server_pic;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getVpic() {
        return vpic;
    }

    public String getVideo() {
        return video;
    }

    public int getAttr_flag() {
        return attr_flag;
    }

    public CompanyEntity getCompany() {
        return company;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setDprice(double dprice) {
        this.dprice = dprice;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setOld_price(double old_price) {
        this.old_price = old_price;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setUser_super(String user_super) {
        this.user_super = user_super;
    }

    public void setProduct_classid(int product_classid) {
        this.product_classid = product_classid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public void setPic_cnt(int pic_cnt) {
        this.pic_cnt = pic_cnt;
    }

    public void setServer_detail_pic(String server_detail_pic) {
        this.server_detail_pic = server_detail_pic;
    }

    public void setServer_pic(String server_pic) {
        this.server_pic = server_pic;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setVpic(String vpic) {
        this.vpic = vpic;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setAttr_flag(int attr_flag) {
        this.attr_flag = attr_flag;
    }

    public void setCompany(CompanyEntity company) {
        this.company = company;
    }


    /**
     * Filters only null, "[]" and "", and only when they arrive as String values. Any other text
     * goes to JsonUtils.fromJson2 for a single GoHomeProdDetailBean, so a non-empty array text is
     * not rejected here.
     */
    @Override
    public <T> T parser(T strData) {
        if (strData != null && !strData.equals("[]") && !strData.equals("")) {
            return (T) JsonUtils.fromJson2(strData.toString(), GoHomeProdDetailBean.class);
        }
        return null;
    }
}

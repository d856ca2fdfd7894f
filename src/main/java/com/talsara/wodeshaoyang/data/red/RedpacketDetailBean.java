/*
 * Holds one shared red packet's detail: packet info, claimer info, the current user's share and
 * amount, the claimer list and share fields. parser converts response text with a new Gson
 * instance. Gson fills the private fields directly by reflection, so the getters and setters are
 * not involved in parsing. Keys must match field names exactly, since no field has
 * @SerializedName.
 */
package com.talsara.wodeshaoyang.data.red;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 分享的红包具体信息
 */

public class RedpacketDetailBean extends BaseBean implements Serializable {

    /**
     * Changing this value breaks deserialization of instances written with the old value.
     */
    private static final long serialVersionUID = 3443340378615037726L;
    private String id;// 红包id
    private String title;// 红包标题
    private String description;// 描述
    private String picture;// 背景图
    private String image;
    private String logo;// logo
    private String url;
    private String company_id;// 企业ID
    private int company_type;//红包类型（1， 0为个人红包，其他均为公司红包）
    /**
     * total_money, total_count and actual_count are Strings here, while RedPlannedEntity and
     * RedReadEntity hold the same names as double or int.
     */
    private String total_money;//红包总金额
    private String total_count;//红包总数量
    private String actual_count;// 剩余可领取数量
    private String left_time;// 剩余时间
    private int prod_count;//分享领取人数
    private String userid;//领取用户ID
    private String nickname;//领取用户名称
    private String headimage;//头像
    private String money;// 分享领取到金额
    /**
     * is_largest and is_earliest are Strings here but ints in GetRedPacketPepoleBean and
     * MyRedpacketListItem.
     */
    private String is_largest;//是否是手气最好
    private String is_earliest;// 是否是运气最好
    /**
     * luckymoney_hide is the same name and int type as in RedPacketMainBean.
     */
    private int luckymoney_hide;//1 不能领取 0能领取
    private int my_share;//	这个红包我是否分享过 0：没有 1：分享过
    /**
     * my_money can be empty when the user has not claimed, so callers must check it before parsing
     * it as a number.
     */
    private String my_money;//	我抢到多少钱 =>没抢则返回空
    private String get_time;//	我抢到的时间

    /**
     * Gson builds GetRedPacketPepoleBean elements from the field's declared generic type, without
     * calling GetRedPacketPepoleBean.parser.
     */
    private List<GetRedPacketPepoleBean> getlist;// 红包领取人
    private String share_pic;	//分享图片地址
    private String share_title;	//分享的标题
    private String share_url;	//分享的URL
    private String share_txt;	//分享文字


    public String getActual_count() {
        return actual_count;
    }

    public String getCompany_id() {
        return company_id;
    }

    public int getCompany_type() {
        return company_type;
    }

    public String getDescription() {
        return description;
    }

    public String getGet_time() {
        return get_time;
    }

    public List<GetRedPacketPepoleBean> getGetlist() {
        return getlist;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * This returns the raw String flag, so comparisons must be string comparisons, such as
     * "1".equals(getIs_earliest()).
     */
    public String getIs_earliest() {
        return is_earliest;
    }

    public String getIs_largest() {
        return is_largest;
    }

    public String getLeft_time() {
        return left_time;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * This is an int, so a missing key reads as 0.
     */
    public int getLuckymoney_hide() {
        return luckymoney_hide;
    }

    public String getMoney() {
        return money;
    }

    public String getMy_money() {
        return my_money;
    }

    public int getMy_share() {
        return my_share;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPicture() {
        return picture;
    }

    /**
     * prod_count is an int, unlike the String counts above.
     */
    public int getProd_count() {
        return prod_count;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_txt() {
        return share_txt;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getUrl() {
        return url;
    }

    public String getUserid() {
        return userid;
    }


    @Override
    public <T> T parser(T data) {
        // "[]", "" and null return null. Malformed JSON makes Gson throw JsonSyntaxException,
        // which propagates to the caller.
        T t = null;
        if (data == null || data.equals("[]") || data.equals("")) {
        } else {
            RedpacketDetailBean f = new RedpacketDetailBean();
            String content = data.toString();
            Gson gson  =new Gson();
            // The TypeToken supplies RedpacketDetailBean as the target type. Gson's generic
            // fromJson returns it as T without a cast, so T must be RedpacketDetailBean.
            t= gson.fromJson(content, new TypeToken<RedpacketDetailBean>() {
            }.getType());


        }
        return t;
    }

    public void setActual_count(String actual_count) {
        this.actual_count = actual_count;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setCompany_type(int company_type) {
        this.company_type = company_type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    /**
     * This stores the caller's list reference as is, so later changes to that list show through
     * getGetlist.
     */
    public void setGetlist(List<GetRedPacketPepoleBean> getlist) {
        this.getlist = getlist;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * This stores the String as given; no conversion to a number happens here.
     */
    public void setIs_earliest(String is_earliest) {
        this.is_earliest = is_earliest;
    }

    public void setIs_largest(String is_largest) {
        this.is_largest = is_largest;
    }

    public void setLeft_time(String left_time) {
        this.left_time = left_time;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLuckymoney_hide(int luckymoney_hide) {
        this.luckymoney_hide = luckymoney_hide;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMy_money(String my_money) {
        this.my_money = my_money;
    }

    public void setMy_share(int my_share) {
        this.my_share = my_share;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setProd_count(int prod_count) {
        this.prod_count = prod_count;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = share_pic;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_txt(String share_txt) {
        this.share_txt = share_txt;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The count is set as text, so a value such as "10" is not checked to be numeric.
     */
    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * userid is the claiming user's id, distinct from id, which identifies the packet.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }
}

/*
 * Carries one detail record in the used package: text, prices and counters held as strings, a few
 * int flags, and nested sort, district, equipment, user, buy-info and balance objects. The parser
 * override turns a raw payload into a UsedDetailBean through JsonUtils.fromJson2, and toString
 * prints nearly every field for debugging. All other members are getters and setters that store
 * and return the field values themselves, so lists handed in or out stay shared with the caller.
 * No method derives one field from another or checks a value.
 */
package com.talsara.wodeshaoyang.data.used;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppHouseEquipmentEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;
import com.talsara.wodeshaoyang.data.information.InformationReleaseBalanceBean;
import com.talsara.wodeshaoyang.data.information.InformationReleaseBuyInfoBean;
import com.talsara.wodeshaoyang.data.information.InformationReleaseUserBuyBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * Extends BaseBean so it can be produced through the shared parser(T) hook. Being Serializable
 * means Java serialization writes every non-transient field, including the nested lists and
 * objects declared further down, whose classes must then be serializable too or writing fails.
 */
public class UsedDetailBean extends BaseBean implements Serializable {

    private String id;
    private String title;
    private List<String> images;
    private String district;
    /**
     * price, pre_price and old are Strings, so comparing or adding prices means parsing them
     * first. A value that was never set stays null, not zero.
     */
    private String price;
    private String pre_price;
    private String old;
    private String description;
    private String parent_name;
    private String type_name;
    private String userid;
    /**
     * These counters are text as well; readcount here is a String, while UsedListItemBean keeps
     * its readcount as a long, so code moving a count between the two beans has to convert it.
     */
    private String collect_count;
    private String share_count;
    private String readcount;
    private String creation_time;
    private String link_man;
    private String mobile;
    private String identity;
    private String nickname;
    private String headimage;
    private String hxuname;
    private String collect_flag;
    private String small_image;
    private String share_url;
    private String video;
    private String vpic;
    /**
     * Primitive ints default to 0 when never set, so a 0 read back cannot be told apart from a
     * value that was never supplied.
     */
    private int recommend;
    private int islightning;
    private int sstatus;
    private int done_flag;
    /**
     * Declared apart from the other fields but handled the same way: stored by its setter and
     * returned unchanged by its getter. It is one of the two fields toString leaves out.
     */
    private String wxCodeImg;

    public String getWxCodeImg() {
        return wxCodeImg;
    }

    public void setWxCodeImg(String wxCodeImg) {
        this.wxCodeImg = wxCodeImg;
    }

    /**
     * These nested structures stay null until set. Their getters return the stored references, so
     * a caller that adds or removes list items changes this bean's own state.
     */
    private List<AppUsedSortEntity> ftype;
    private List<AppUsedDistrictEntity> area;
    private List<AppHouseEquipmentEntity> etype;
    private InformationReleaseUserBuyBean uset;
    private List<InformationReleaseBuyInfoBean> list;
    private InformationReleaseBalanceBean balance;

    public int getDone_flag() {
        return done_flag;
    }

    public void setDone_flag(int done_flag) {
        this.done_flag = done_flag;
    }

    public List<AppUsedDistrictEntity> getArea() {
        return area;
    }

    public InformationReleaseBalanceBean getBalance() {
        return balance;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public String getCollect_flag() {
        return collect_flag;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public String getDescription() {
        return description;
    }

    public String getDistrict() {
        return district;
    }

    public List<AppHouseEquipmentEntity> getEtype() {
        return etype;
    }

    public List<AppUsedSortEntity> getFtype() {
        return ftype;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getHxuname() {
        return hxuname;
    }

    public String getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    /**
     * Returns the stored list itself, or null when no images were set; callers should check before
     * iterating.
     */
    public List<String> getImages() {
        return images;
    }

    public int getIslightning() {
        return islightning;
    }

    public String getLink_man() {
        return link_man;
    }

    public List<InformationReleaseBuyInfoBean> getList() {
        return list;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOld() {
        return old;
    }

    public String getParent_name() {
        return parent_name;
    }

    public String getPre_price() {
        return pre_price;
    }

    public String getPrice() {
        return price;
    }

    public String getReadcount() {
        return readcount;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getShare_count() {
        return share_count;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getSmall_image() {
        return small_image;
    }

    public int getSstatus() {
        return sstatus;
    }

    public String getTitle() {
        return title;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUserid() {
        return userid;
    }

    public InformationReleaseUserBuyBean getUset() {
        return uset;
    }

    public String getVideo() {
        return video;
    }

    public String getVpic() {
        return vpic;
    }

    /**
     * Builds the result from data.toString() alone and ignores this instance's fields, so data
     * must not be null. The cast to T is unchecked: the value is whatever JsonUtils.fromJson2
     * returns for UsedDetailBean. If a caller binds T to some other type, the ClassCastException
     * surfaces only where the result is used. For example, calling parser with a String and
     * assigning the result to a String compiles, but fails at that assignment.
     */
    @Override
    public <T> T parser(T data) {
        return (T) JsonUtils.fromJson2(data.toString(), UsedDetailBean.class);
    }

    public void setArea(List<AppUsedDistrictEntity> area) {
        this.area = area;
    }

    public void setBalance(InformationReleaseBalanceBean balance) {
        this.balance = balance;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public void setCollect_flag(String collect_flag) {
        this.collect_flag = collect_flag;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEtype(List<AppHouseEquipmentEntity> etype) {
        this.etype = etype;
    }

    public void setFtype(List<AppUsedSortEntity> ftype) {
        this.ftype = ftype;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setHxuname(String hxuname) {
        this.hxuname = hxuname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIslightning(int islightning) {
        this.islightning = islightning;
    }

    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    /**
     * Keeps the given list reference as it is, so later changes to that list show up through
     * getList.
     */
    public void setList(List<InformationReleaseBuyInfoBean> list) {
        this.list = list;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOld(String old) {
        this.old = old;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public void setPre_price(String pre_price) {
        this.pre_price = pre_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReadcount(String readcount) {
        this.readcount = readcount;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSmall_image(String small_image) {
        this.small_image = small_image;
    }

    public void setSstatus(int sstatus) {
        this.sstatus = sstatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUset(InformationReleaseUserBuyBean uset) {
        this.uset = uset;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVpic(String vpic) {
        this.vpic = vpic;
    }

    /**
     * Nested lists and objects appear through their own toString, and null fields print as null.
     * done_flag and wxCodeImg are not part of the output.
     */
    @Override
    public String toString() {
        return "UsedDetailBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", images=" + images +
                ", district='" + district + '\'' +
                ", price='" + price + '\'' +
                ", pre_price='" + pre_price + '\'' +
                ", old='" + old + '\'' +
                ", description='" + description + '\'' +
                ", parent_name='" + parent_name + '\'' +
                ", type_name='" + type_name + '\'' +
                ", userid='" + userid + '\'' +
                ", collect_count='" + collect_count + '\'' +
                ", share_count='" + share_count + '\'' +
                ", readcount='" + readcount + '\'' +
                ", creation_time='" + creation_time + '\'' +
                ", link_man='" + link_man + '\'' +
                ", mobile='" + mobile + '\'' +
                ", identity='" + identity + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", hxuname='" + hxuname + '\'' +
                ", collect_flag='" + collect_flag + '\'' +
                ", small_image='" + small_image + '\'' +
                ", share_url='" + share_url + '\'' +
                ", video='" + video + '\'' +
                ", vpic='" + vpic + '\'' +
                ", recommend=" + recommend +
                ", islightning=" + islightning +
                ", sstatus=" + sstatus +
                ", ftype=" + ftype +
                ", area=" + area +
                ", etype=" + etype +
                ", uset=" + uset +
                ", list=" + list +
                ", balance=" + balance +
                '}';
    }
}

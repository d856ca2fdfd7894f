/*
 * Holds the data of a published forum post: ids, type and top flags, money and status text,
 * coupons, reward amounts and share details. parser hands the text to JsonUtils.fromJson2. Gson
 * maps classify_status, add_empiric and add_jifen onto differently named fields through
 * SerializedName, and every other field takes the key equal to its name.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**发布信息 实体*/
public class ForumPostEntity extends BaseBean implements Serializable {

    /**
     * The flags and type codes are ints and keep 0 when their keys are missing from the JSON.
     */
    private int istop;
    private int infotype;
    private int jobtype;
    private String money;
    private String status;
    /**
     * id and aid are strings, while ForumListItem keeps its ids as ints, so compare these as text.
     */
    private String id;
    private String aid;
    private String infotypeName;
    private int isupdate;
    /**
     * Each element is parsed as a CouponPackageBean; the list stays null when the key is absent.
     */
    private List<CouponPackageBean> coupons;
    @SerializedName("classify_status")
    private int classifyStatus;
    /**
     * Gson fills empiric from "add_empiric" and jifen from "add_jifen". getEmpiric, getJifen and
     * their setters work on these short field names, not on the key names.
     */
    @SerializedName("add_empiric")
    private int empiric;
    @SerializedName("add_jifen")
    private int jifen;

    /**
     * The share fields use the JSON's snake_case keys as their field names, so Gson needs no
     * annotation for them.
     */
    private String share_desc;
    private String share_img;
    private String share_title;
    private String share_url;


    public String getAid() {
        return aid;
    }

    public int getClassifyStatus() {
        return classifyStatus;
    }

    public List<CouponPackageBean> getCoupons() {
        return coupons;
    }

    public int getEmpiric() {
        return empiric;
    }

    public String getId() {
        return id;
    }

    public int getInfotype() {
        return infotype;
    }

    public String getInfotypeName() {
        return infotypeName;
    }

    public int getIstop() {
        return istop;
    }

    public int getIsupdate() {
        return isupdate;
    }

    public int getJifen() {
        return jifen;
    }

    public int getJobtype() {
        return jobtype;
    }

    public String getMoney() {
        return money;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getStatus() {
        return status;
    }

    /**
     * A null target returns null before toString is called. Any other value is parsed as a
     * ForumPostEntity, whatever its text.
     */
    @Override
    public <T> T parser(T target) {
        return target==null ? null : (T) JsonUtils.fromJson2(target.toString(), ForumPostEntity.class);
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    /**
     * Sets the field that Gson writes under "classify_status" if this object is serialized again.
     */
    public void setClassifyStatus(int classifyStatus) {
        this.classifyStatus = classifyStatus;
    }

    public void setCoupons(List<CouponPackageBean> coupons) {
        this.coupons = coupons;
    }

    public void setEmpiric(int empiric) {
        this.empiric = empiric;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfotype(int infotype) {
        this.infotype = infotype;
    }

    public void setInfotypeName(String infotypeName) {
        this.infotypeName = infotypeName;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }

    public void setIsupdate(int isupdate) {
        this.isupdate = isupdate;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }

    public void setJobtype(int jobtype) {
        this.jobtype = jobtype;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

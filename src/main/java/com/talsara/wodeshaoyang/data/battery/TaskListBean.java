/*
 * Describes one task or article in a list. It holds the id and name, counts such as actual_num,
 * pro_count and num, the bounty, hot and rec-rate values, links and pictures, company fields,
 * share texts, status and type codes, a shop nickname and a nested NewsBean. SerializedName maps
 * the snake_case keys onto camel-case fields. parser passes non-empty JSON text to
 * JsonUtils.fromJson2 and returns a new TaskListBean.
 */
package com.talsara.wodeshaoyang.data.battery;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 文章列表bean
 */
public class TaskListBean extends BaseBean implements Serializable {

    /**
     * id : 1351
     * name : 北京师范大学“盡”字门事件，最新版大纲+预告，第五起女学生遇害 - 副本
     * num : 1000
     * hot : 432
     * rec_rate : 94
     * money : 5.00
     * pro_count : 6
     * <p>
     * is_battery : 99
     * <p>
     * type : 1   0为公众号 1为微信
     * status : 1   //状态 1 为审核通过 2为审核不通过 3为全部加入成功 4 为领取过期
     */

    private static final long serialVersionUID = 2463209042371653164L;
    private String id;
    private String name;
    /**
     * An int, whereas TaskEndListBean reads the same actual_num key as a string.
     */
    @SerializedName("actual_num")
    private int actualNum;
    /**
     * Kept as text even though the sample gives a number (432). recRate below is the same: its
     * sample value 94 is stored as a string.
     */
    private String hot;
    @SerializedName("rec_rate")
    private String recRate;
    /**
     * A double with no SerializedName, so it binds to a key named bounty. The sample's money key
     * (5.00) has no field here.
     */
    private double bounty;
    @SerializedName("pro_count")
    private int proCount;

    /**
     * 0 is also the int default, so a bean whose isJoin was never set reads as 0.
     */
    @SerializedName("isjoin")
    private int isJoin; //1不弹0弹
    private String url;
    /**
     * The field is named img but is filled from prod_pic. Its getter and setter use the img name.
     */
    @SerializedName("prod_pic")
    private String img;//图片
    @SerializedName("pid")
    private String pid; //商品ID
    /**
     * The annotation sits between the modifier and the type, which Java allows. Unlike its
     * neighbours this field is public and has no getter or setter, so code reads it directly.
     */
    public @SerializedName("online_time")
    long creationTime; //上线时间
    @SerializedName("company_type")
    private int companyType; //公司类型
    @SerializedName("company_id")
    private String companyId; //公司ID

    /**
     * These four share fields match those in JoinTaskBean's JoinTask and DayTask, but here they
     * are private behind getters and setters.
     */
    @SerializedName("share_title")
    private String shareTitle; //分享标题
    @SerializedName("share_desc")
    private String shareDesc; //分享简介
    @SerializedName("share_url")
    private String shareUrl; //分享链接
    @SerializedName("share_img")
    private String shareImg; //分享图片
    /**
     * An int, as in TaskHallBean; the sample value is 99.
     */
    @SerializedName("is_battery")
    private int isBattery;

    private int type;
    @SerializedName("status")
    private int status;

    private int num;

    /**
     * The field name differs from its key, so the nickname value lands in shopName. It is public
     * and has no accessors.
     */
    @SerializedName("nickname")
    public String shopName;

    @SerializedName("news_bean")
    private NewsBean newsBean;//交换资源详情页使用--字段不一样
    private int battery_wxshare; //微信分享小程序状态：0-无1-有公众号，并且开通了小程序、关联了pid 2-有公众号，并且已经开通了小程序




    public int getActualNum() {
        return actualNum;
    }

    public int getBattery_wxshare() {
        return battery_wxshare;
    }


    public double getBounty() {
        return bounty;
    }

    public int getCompanyType() {
        return companyType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getHot() {
        return hot;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIsBattery() {
        return isBattery;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public String getName() {
        return name;
    }

    public NewsBean getNewsBean() {
        return newsBean;
    }

    public int getNum() {
        return num;
    }

    public String getPid() {
        return pid;
    }

    public int getProCount() {
        return proCount;
    }

    public String getRecRate() {
        return recRate;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public <T> T parser(T o) {
        // Null, "[]" and "" return null. Any other argument is turned into text by toString first,
        // so the argument does not have to be a String.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            String json = o.toString();
            return (T) JsonUtils.fromJson2(json, TaskListBean.class);
        }
        return null;
    }

    public void setActualNum(int actualNum) {
        this.actualNum = actualNum;
    }

    public void setBattery_wxshare(int battery_wxshare) {
        this.battery_wxshare = battery_wxshare;
    }

    public void setBounty(double bounty) {
        this.bounty = bounty;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsBattery(int isBattery) {
        this.isBattery = isBattery;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewsBean(NewsBean newsBean) {
        this.newsBean = newsBean;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProCount(int proCount) {
        this.proCount = proCount;
    }

    public void setRecRate(String recRate) {
        this.recRate = recRate;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing TaskListBean. It
     * has its own serialization version id. commentCnt has no SerializedName, so it binds to a key
     * spelled commentCnt.
     */
    public class NewsBean implements Serializable {

        private static final long serialVersionUID = 5302885195268358765L;

        public String id;
        public int type;
        public int commentCnt;
        /**
         * Only this field maps a snake_case key, is_admin. The other three use their field names
         * as keys.
         */
        public @SerializedName("is_admin")
        int isAdmin;
    }
}

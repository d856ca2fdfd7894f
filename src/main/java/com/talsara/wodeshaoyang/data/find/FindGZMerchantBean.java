/*
 * Describes one merchant as sent by the server: delivery settings such as perkmtime, maxkm,
 * perkmfee and send_fee, shop profile text and images, ratings, counts, promotion lists and
 * message counts. Gson fills it, using @SerializedName where a JSON key differs from the field
 * name, and parser turns a JSON array string into a List of these beans. Most fields are private
 * behind getters and setters, but six are public, so they can be read or changed without
 * accessors.
 */
package com.talsara.wodeshaoyang.data.find;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.takeaway.SendTimeAndMoneyEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class FindGZMerchantBean extends BaseBean implements Serializable {

    /**
     * Public and also exposed through getNextday_flag and setNextday_flag, so writes through
     * either path change the same value.
     */
    public int nextday_flag;

    /**
     * perkmtime, maxkm, perkmfee, clerk_cnt and lucky carry no annotation, so their JSON keys are
     * the field names; a missing key leaves 0 or 0.0.
     */
    private int perkmtime;
    private double maxkm;
    private double perkmfee;
    private int clerk_cnt;
    private int lucky;

    private String shopname;


    /**
     * Public list keyed send_fee; null when the key is absent, so callers must check before
     * iterating.
     */
    public List<SendTimeAndMoneyEntity> send_fee;

    /**
     * Reuses the element type nested in TakeAwayOutShopBean, so this list parses the same JSON
     * shape as that type; it has no getter or setter.
     */
    @SerializedName("map")
    public List<TakeAwayOutShopBean.MapEntity> map;

    /**
     * prepare_time and send_type fill public ints with no accessors; a fractional value in either
     * key makes Gson fail the whole bean.
     */
    @SerializedName("prepare_time")
    public int prepareTime;

    @SerializedName("send_type")
    public int sendType;

    @SerializedName("least_money")
    private double leastMoney;
    private String certpicture;
    private int cash_flag;
    private String rest_from;
    private String rest_to;
    /**
     * deduct, give and retrunArr stay null, not empty, when their keys are missing.
     */
    private List<DeductEntity> deduct;
    private float score;
    private int recommended;
    private int levelid;
    private String latitude;
    private int coupon;
    @SerializedName("shopcat_name")
    private String shopcatName;
    /**
     * 商家logo
     */
    private String headimage;
    /**
     * 发票
     */
    private int invoice;
    private String phone;
    @SerializedName("shopcat_id")
    private String shopcatId;
    @SerializedName("shipping_fee")
    private double shippingFee;
    @SerializedName("shipping_scope")
    private double shippingScope;
    private String shopid;
    private String username;
    private String levelname;
    private String address;
    private String description;
    private String email;
    private String notice;
    @SerializedName("site_url")
    private String siteUrl;
    /**
     * 商家图
     */
    private String logoImage;
    private String userid;
    /**
     * wifilist holds plain strings and wifi is a separate int; nothing here keeps the two
     * consistent.
     */
    private List<String> wifilist;
    private String nickname;
    private String longitude;
    private int wifi;
    /**
     * 收藏标示
     */
    private int collect_flag;

    /**
     * Accessor for the list Gson fills from the key return; the field is declared below these
     * methods, and field order has no effect on parsing.
     */
    public List<ReturnEntity> getRetrunArr() {
        return retrunArr;
    }

    public void setRetrunArr(List<ReturnEntity> retrunArr) {
        this.retrunArr = retrunArr;
    }

    /**
     * return is a Java keyword and cannot name a field, so the annotation binds that JSON key to
     * retrunArr.
     */
    @SerializedName("return")
    private List<ReturnEntity> retrunArr;

    public int getCollect_flag() {
        return collect_flag;
    }

    public void setCollect_flag(int collect_flag) {
        this.collect_flag = collect_flag;
    }

    /**
     * The double overload; setLeastMoney(float) further down stores into the same field.
     */
    public void setLeastMoney(double leastMoney) {
        this.leastMoney = leastMoney;

    }

    public List<String> getWifilist() {
        return wifilist;
    }

    public void setWifilist(List<String> wifilist) {
        this.wifilist = wifilist;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getWifi() {
        return wifi;
    }

    public void setWifi(int wifi) {
        this.wifi = wifi;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public double getShippingScope() {
        return shippingScope;
    }

    public void setShippingScope(double shippingScope) {
        this.shippingScope = shippingScope;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    /**
     * Float overload: the value is widened to double, so 5.1f is stored as about 5.099999904632568
     * rather than 5.1; the double overload below keeps the argument as given.
     */
    public void setShippingFee(float shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setShippingFee(double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getShopcatId() {
        return shopcatId;
    }

    public void setShopcatId(String shopcatId) {
        this.shopcatId = shopcatId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }


    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getLevelid() {
        return levelid;
    }

    public void setLevelid(int levelid) {
        this.levelid = levelid;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public int getRecommended() {
        return recommended;
    }

    public void setRecommended(int recommended) {
        this.recommended = recommended;
    }

    public List<DeductEntity> getDeduct() {
        return deduct;
    }

    public void setDeduct(List<DeductEntity> deduct) {
        this.deduct = deduct;
    }

    public int getCash_flag() {
        return cash_flag;
    }
    public void setCash_flag(int cash_flag) {
        this.cash_flag = cash_flag;
    }
    public String getRest_from() {
        return rest_from;
    }

    public void setRest_from(String rest_from) {
        this.rest_from = rest_from;
    }

    public String getRest_to() {
        return rest_to;
    }

    public void setRest_to(String rest_to) {
        this.rest_to = rest_to;
    }


    public String getCertpicture() {
        return certpicture;
    }

    public void setCertpicture(String certpicture) {
        this.certpicture = certpicture;
    }

    public double getLeastMoney() {
        return leastMoney;
    }
    /**
     * Float overload: widened to double, so 12.3f becomes about 12.300000190734863 in leastMoney.
     */
    public void setLeastMoney(float leastMoney) {
        this.leastMoney = leastMoney;
    }
    /**
     * No annotation, so Gson reads this array from a key named sanitarypics; the accessors being
     * named setSanitarypic and getSanitarypic does not change that key.
     */
    private String[] sanitarypics;
    public void setSanitarypic(String[] sanitarypics) {
        this.sanitarypics = sanitarypics;
    }
    public String[] getSanitarypic() {
        return sanitarypics;
    }
    public List<GiveEntity> getGive() {
        return give;
    }
    public void setGive(List<GiveEntity> give) {
        this.give = give;
    }
    public int getCoupon() {
        return coupon;
    }
    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }
    public String getHeadimage() {
        return headimage;
    }
    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }
    public int getLucky() {
        return lucky;
    }
    public void setLucky(int lucky) {
        this.lucky = lucky;
    }
    /**
     * 红包
     */
    private List<GiveEntity> give;
    public String getShopcatName() {
        return shopcatName;
    }
    public void setShopcatName(String shopcatName) {
        this.shopcatName = shopcatName;
    }
    /**
     * actMsgCount, proMsgCount and isClose have no annotation, so their keys are the field names;
     * only msg_cnt feeds msgCount.
     */
    private int actMsgCount;
    private int proMsgCount;
    @SerializedName("msg_cnt")
    private int msgCount;
    private int isClose;
    /**
     * from_time and to_time are kept as raw strings with no parsing or format check, as are
     * rest_from and rest_to above.
     */
    @SerializedName("from_time")
    private String fromTime;
    @SerializedName("to_time")
    private String toTime;


    public int getActMsgCount() {
        return actMsgCount;
    }

    public void setActMsgCount(int actMsgCount) {
        this.actMsgCount = actMsgCount;
    }

    public int getProMsgCount() {
        return proMsgCount;
    }
    public void setProMsgCount(int proMsgCount) {
        this.proMsgCount = proMsgCount;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public int getClerk_cnt() {
        return clerk_cnt;
    }

    public void setClerk_cnt(int clerk_cnt) {
        this.clerk_cnt = clerk_cnt;
    }

    /**
     * 到达时间
     */
    @SerializedName("avg_transit_time")
    private int avgTransitTime;

    /**
     * 品质 口味 速度 评分
     */
    @SerializedName("quality_score")
    private float qualityScore;
    /**
     * transit_score is a float like quality_score; transit_time is an int separate from
     * avg_transit_time, and each is read from its own key.
     */
    @SerializedName("transit_score")
    private float transitScore;
    @SerializedName("transit_time")
    private int transitTime;
    /**
     * 收藏冬冬
     */
    @SerializedName("collect_count")
    private String collectCount;
    /**
     * sale_count is an int, while collect_count and product_count are strings, so a product_count
     * of "12" stays text and must be converted before arithmetic.
     */
    @SerializedName("sale_count")
    private int saleCount;
    @SerializedName("product_count")
    private String productCount;

    /**
     * type_id fills typeId, which stays 0 when the key is absent.
     */
    @SerializedName("type_id")
    private int typeId;

    public int getAvgTransitTime() {
        return avgTransitTime;
    }

    public void setAvgTransitTime(int avgTransitTime) {
        this.avgTransitTime = avgTransitTime;
    }

    public float getQualityScore() {
        return qualityScore;
    }

    public void setQualityScore(float qualityScore) {
        this.qualityScore = qualityScore;
    }

    public float getTransitScore() {
        return transitScore;
    }

    public void setTransitScore(float transitScore) {
        this.transitScore = transitScore;
    }

    public int getTransitTime() {
        return transitTime;
    }

    public void setTransitTime(int transitTime) {
        this.transitTime = transitTime;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    /**
     * Overrides BaseBean's parser: obj's toString is handed to JsonUtils.fromJsonArray with this
     * class, the result is copied into a new ArrayList, and that list is returned cast to T, so
     * callers must expect a List rather than a single bean. A null obj throws NullPointerException
     * at toString, and a null result from fromJsonArray would throw at addAll.
     */
    @Override
    public <T> T parser(T obj) {
        String result = obj.toString();

        List<FindGZMerchantBean> list = new ArrayList<FindGZMerchantBean>();
        list.addAll(JsonUtils.fromJsonArray(result, FindGZMerchantBean.class));

        return (T) list;
    }

    public int getPerkmtime() {
        return perkmtime;
    }

    public void setPerkmtime(int perkmtime) {
        this.perkmtime = perkmtime;
    }

    public double getMaxkm() {
        return maxkm;
    }

    public void setMaxkm(double maxkm) {
        this.maxkm = maxkm;
    }

    public double getPerkmfee() {
        return perkmfee;
    }

    public void setPerkmfee(double perkmfee) {
        this.perkmfee = perkmfee;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * prodlist has no annotation, so its key is prodlist; null when absent.
     */
    private List<FindProdListBean> prodlist;
    public List<FindProdListBean> getProdlist() {
        return prodlist;
    }

    public void setProdlist(List<FindProdListBean> prodlist) {
        this.prodlist = prodlist;
    }

    /**
     * send_flag is public and declared below; these accessors and direct field access touch the
     * same int.
     */
    public int getSend_flag() {
        return send_flag;
    }

    public void setSend_flag(int send_flag) {
        this.send_flag = send_flag;
    }

    public int send_flag;

    /**
     * Same list as the public send_fee field; the setter replaces the reference and does not copy
     * the elements.
     */
    public List<SendTimeAndMoneyEntity> getSend_fee() {
        return send_fee;
    }

    public void setSend_fee(List<SendTimeAndMoneyEntity> send_fee) {
        this.send_fee = send_fee;
    }

    public int getNextday_flag() {
        return nextday_flag;
    }

    public void setNextday_flag(int nextday_flag) {
        this.nextday_flag = nextday_flag;
    }

}

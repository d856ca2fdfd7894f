/*
 * Holds one shop record for a home-page recommendation: address and coordinates, opening and rest
 * hours, delivery pricing and range, ratings, promotions and attached product lists, most of it
 * filled straight from JSON keys. Fields whose Java name differs from the key are bound with
 * Gson's @SerializedName, while the rest carry the key's exact name, which is why many keep
 * underscores. Private fields are reached through getter and setter pairs, and several public
 * fields are read and written directly instead. The parser override turns a JSON array text into a
 * list of these entities and returns null for any input it cannot use.
 */
package com.talsara.wodeshaoyang.data.home;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.data.takeaway.SendTimeAndMoneyEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class AppRecommendedShopEntity extends BaseBean implements Serializable {
    /**
     * A fixed serialVersionUID lets Java serialization read back instances written by a build with
     * the same fields even after unrelated code changes; changes to the stored fields should keep
     * the stream compatible or change this value.
     */
    private static final long serialVersionUID = 6110476125828577370L;

    private String address;
    public String avg_transit_time;
    private int cash_flag;
    public String certpicture;
    private int clerk_cnt;
    private String collect_count;
    public int collect_flag;
    public int coupon;
    private List<EbCouponLabelBean> coupon_label;
    public String created;
    /**
     * Public yet also given setDeduct and getDeduct, so the list can be replaced either by direct
     * assignment or through the setter, and both write the same field.
     */
    public List<DeductEntity> deduct;
    private String description;
    private double discount;
    private String email;
    private double first_buy;
    private String from_time;
    public List<GiveEntity> give;
    private String headimage;
    /**
     * Starts as an empty array rather than null, so a caller of getImageUrls() on a new instance
     * can take its length or loop over it without a null check; setImageUrls(null) removes that
     * guarantee.
     */
    private String[] imageUrls = {};
    public int invoice;
    public int isClose;
    /**
     * Not annotated and not transient, so it takes part in Gson binding under the key isExpand and
     * in Java serialization just like the data fields.
     */
    public boolean isExpand;
    public List<String> label;
    private String latitude;
    public double least_money;
    private int levelid;
    private String levelname;
    public String levelpic;
    public int like_count;
    private String logoImage;
    private String longitude;
    /**
     * The JSON key and the field name are the same here, so the annotation only pins the binding
     * to map and keeps it if the field is renamed.
     */
    @SerializedName("map")
    public List<TakeAwayOutShopBean.MapEntity> map;
    private double maxkm;
    public int nextday_flag;
    private String nickname;
    public String notice;
    private String officialWebsite;
    private double percost;
    private double perkmfee;
    private int perkmtime;
    private String phone;
    /**
     * Bound to the JSON key prepare_time; without the annotation Gson would look for a key named
     * prepareTime and leave this at 0.
     */
    @SerializedName("prepare_time")
    public int prepareTime;
    public List<AppRecommendProductEntity> proDuctList;
    private int prod_count;
    public List<FindProdListBean> product;
    private String product_count;
    public float quality_score;
    private int recommended;
    private String rest_from;
    private String rest_to;
    /**
     * return is a Java keyword and cannot be a field name, so the JSON key return is bound to
     * retrunArr, and the getter and setter keep that spelling.
     */
    @SerializedName("return")
    public List<ReturnEntity> retrunArr;
    public String review;
    public int sale_count;
    public String[] sanitarypics;
    public float score;
    /**
     * Reads the JSON key sendarea_flag into an int; it has no accessors, so callers use the field
     * directly.
     */
    @SerializedName("sendarea_flag")
    public int sendArea;
    /**
     * Filled from send_type and, unlike the public sendArea above, reached through getSendType and
     * setSendType.
     */
    @SerializedName("send_type")
    private int sendType;
    public List<SendTimeAndMoneyEntity> send_fee;
    public int send_flag;
    private String share_url;
    /**
     * The key shipping_cut lands in shippingCut, separate from shipping_fee and shipping_scope,
     * which keep their JSON names unchanged.
     */
    @SerializedName("shipping_cut")
    public double shippingCut;
    public double shipping_fee;
    public double shipping_scope;
    public List<String> shop_pic;
    private int shop_type;
    private int shopcat_id;
    private String shopcat_name;
    private int shopid;
    private String shopname;
    private String site_url;
    private String to_time;
    public float transit_score;
    public int transit_time;
    private int type_id;
    private String userid;
    private String username;
    private int wifi;
    private List<String> wifilist;
    public List<TakeAwaySpecialEntity> activities;
    public int activity_flag;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvg_transit_time() {
        return avg_transit_time;
    }

    public void setAvg_transit_time(String avg_transit_time) {
        this.avg_transit_time = avg_transit_time;
    }

    public int getCash_flag() {
        return cash_flag;
    }

    public void setCash_flag(int cash_flag) {
        this.cash_flag = cash_flag;
    }

    public String getCertpicture() {
        return certpicture;
    }

    public void setCertpicture(String certpicture) {
        this.certpicture = certpicture;
    }

    public int getClerk_cnt() {
        return clerk_cnt;
    }

    public void setClerk_cnt(int clerk_cnt) {
        this.clerk_cnt = clerk_cnt;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public int getCollect_flag() {
        return collect_flag;
    }

    public void setCollect_flag(int collect_flag) {
        this.collect_flag = collect_flag;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public List<EbCouponLabelBean> getCoupon_label() {
        return coupon_label;
    }

    public void setCoupon_label(List<EbCouponLabelBean> coupon_label) {
        this.coupon_label = coupon_label;
    }

    public List<DeductEntity> getDeduct() {
        return deduct;
    }

    public void setDeduct(List<DeductEntity> deduct) {
        this.deduct = deduct;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public double getFirst_buy() {
        return first_buy;
    }

    public void setFirst_buy(double first_buy) {
        this.first_buy = first_buy;
    }

    /**
     * Returns from_time, the same field getFrom_time returns, so either name gives the same value.
     */
    public String getForm_time() {
        return from_time;
    }

    /**
     * Writes from_time, the same field setFrom_time writes, so whichever of the two is called last
     * wins.
     */
    public void setForm_time(String form_time) {
        this.from_time = form_time;
    }

    public String getFrom_time() {
        return from_time;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public List<GiveEntity> getGive() {
        return give;
    }

    public void setGive(List<GiveEntity> give) {
        this.give = give;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String[] getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public double getLeast_money() {
        return least_money;
    }

    public void setLeast_money(double least_money) {
        this.least_money = least_money;
    }

    public int getLevelid() {
        return levelid;
    }

    public void setLevelid(int levelid) {
        this.levelid = levelid;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public String getLevelpic() {
        return levelpic;
    }

    public void setLevelpic(String levelpic) {
        this.levelpic = levelpic;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public double getMaxkm() {
        return maxkm;
    }

    public void setMaxkm(double maxkm) {
        this.maxkm = maxkm;
    }

    public int getNextday_flag() {
        return nextday_flag;
    }

    public void setNextday_flag(int nextday_flag) {
        this.nextday_flag = nextday_flag;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getOfficialWebsite() {
        return officialWebsite;
    }

    public void setOfficialWebsite(String officialWebsite) {
        this.officialWebsite = officialWebsite;
    }

    public double getPercost() {
        return percost;
    }

    public void setPercost(double percost) {
        this.percost = percost;
    }

    public double getPerkmfee() {
        return perkmfee;
    }

    public void setPerkmfee(double perkmfee) {
        this.perkmfee = perkmfee;
    }

    public int getPerkmtime() {
        return perkmtime;
    }

    public void setPerkmtime(int perkmtime) {
        this.perkmtime = perkmtime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Holds AppRecommendProductEntity items and is separate from the public product list of
     * FindProdListBean items; each is bound to its own JSON key.
     */
    public List<AppRecommendProductEntity> getProDuctList() {
        return proDuctList;
    }

    public void setProDuctList(List<AppRecommendProductEntity> proDuctList) {
        this.proDuctList = proDuctList;
    }

    public int getProd_count() {
        return prod_count;
    }

    public void setProd_count(int prod_count) {
        this.prod_count = prod_count;
    }

    public String getProduct_count() {
        return product_count;
    }

    public void setProduct_count(String product_count) {
        this.product_count = product_count;
    }

    public float getQuality_score() {
        return quality_score;
    }

    public void setQuality_score(float quality_score) {
        this.quality_score = quality_score;
    }

    public int getRecommended() {
        return recommended;
    }

    public void setRecommended(int recommended) {
        this.recommended = recommended;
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

    public List<ReturnEntity> getRetrunArr() {
        return retrunArr;
    }

    public void setRetrunArr(List<ReturnEntity> retrunArr) {
        this.retrunArr = retrunArr;
    }

    public int getSale_count() {
        return sale_count;
    }

    public void setSale_count(int sale_count) {
        this.sale_count = sale_count;
    }

    /**
     * Reads the field sanitarypics although the accessor name is singular; the array itself is
     * returned, so changes a caller makes to its elements show in this entity.
     */
    public String[] getSanitarypic() {
        return sanitarypics;
    }

    public void setSanitarypic(String[] sanitarypic) {
        this.sanitarypics = sanitarypic;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public List<SendTimeAndMoneyEntity> getSend_fee() {
        return send_fee;
    }

    public void setSend_fee(List<SendTimeAndMoneyEntity> send_fee) {
        this.send_fee = send_fee;
    }

    public int getSend_flag() {
        return send_flag;
    }

    public void setSend_flag(int send_flag) {
        this.send_flag = send_flag;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public double getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(double shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public double getShipping_scope() {
        return shipping_scope;
    }

    public void setShipping_scope(double shipping_scope) {
        this.shipping_scope = shipping_scope;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public int getShopcat_id() {
        return shopcat_id;
    }

    public void setShopcat_id(int shopcat_id) {
        this.shopcat_id = shopcat_id;
    }

    public String getShopcat_name() {
        return shopcat_name;
    }

    public void setShopcat_name(String shopcat_name) {
        this.shopcat_name = shopcat_name;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getSite_url() {
        return site_url;
    }

    public void setSite_url(String site_url) {
        this.site_url = site_url;
    }

    public String getTo_time() {
        return to_time;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public float getTransit_score() {
        return transit_score;
    }

    public void setTransit_score(float transit_score) {
        this.transit_score = transit_score;
    }

    public int getTransit_time() {
        return transit_time;
    }

    public void setTransit_time(int transit_time) {
        this.transit_time = transit_time;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getWifi() {
        return wifi;
    }

    public void setWifi(int wifi) {
        this.wifi = wifi;
    }

    public List<String> getWifilist() {
        return wifilist;
    }

    public void setWifilist(List<String> wifilist) {
        this.wifilist = wifilist;
    }

    /**
     * Overrides BaseBean's parser: takes JSON text, or any object whose toString gives it, and
     * returns what JsonUtils.fromJsonArray builds from it, typed as T through an unchecked cast.
     */
    @Override
    public <T> T parser(T ob) {
        // Rejects null, the literal [] and the empty string before any parsing; equals is called
        // on ob, so a non-String argument whose text is [] passes here and is stopped by the
        // prefix check below instead.
        if (ob != null && !ob.equals("[]") && !ob.equals("")) {
            String json = ob.toString();
            // Only text starting exactly with [{, an array whose first element is an object, is
            // parsed; a single object {...}, an array of strings, or text with leading whitespace
            // such as " [{...}]" falls through to return null.
            if (json.startsWith("[{"))
                try {
                    // For input [{"shopid":5}] this yields a list with one entity whose shopid is
                    // 5; the cast to T is unchecked, so a caller that assigns the result to a type
                    // other than what fromJsonArray returns gets a ClassCastException at that
                    // assignment, not here.
                    return (T) JsonUtils.fromJsonArray(json, AppRecommendedShopEntity.class);
                } catch (Exception e) {
                    // Any exception from parsing, such as malformed JSON after the [{ prefix, is
                    // swallowed and reported as null, the same result as rejected input, so
                    // callers cannot tell the two apart.
                    return null;
                }
        }
        // Reached for rejected input and for text that is not an array of objects.
        return null;
    }
}

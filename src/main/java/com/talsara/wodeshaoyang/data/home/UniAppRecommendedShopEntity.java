/*
 * Describes one shop in a recommendation list: identity, opening hours, ratings, delivery pricing,
 * promotions and nested product lists. A JSON parser fills the fields by name or by their
 * @SerializedName keys. parser only accepts text for a JSON array of objects and hands it to
 * JsonUtils.fromJsonArray, so its result stands for a list of shops, not this instance. Private
 * fields are reached through the getters and setters, while many public fields are read directly.
 */
package com.talsara.wodeshaoyang.data.home;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniSendTimeAndMoneyEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySpecialEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * Java serialization also writes every nested bean and list element. Each element type used here
 * must be Serializable, or writeObject throws NotSerializableException.
 */
public class UniAppRecommendedShopEntity extends BaseBean implements Serializable {
    /**
     * Changing this value stops older serialized copies from loading with InvalidClassException.
     */
    private static final long serialVersionUID = 6110476125828577370L;
    /**
     * Not transient, so Java serialization carries its value along with the shop data.
     */
    public boolean isExpand;
    // 餐馆结束营业时间
    private String to_time;
    // 餐馆id
    private int shopid;
    // 餐馆所属分类
    private int shopcat_id;
    // 餐馆所属分类名
    private String shopcat_name;
    // 餐馆所属用户id
    private String userid;
    // 餐馆所属用户
    private String username;
    // 餐馆名字
    private String shopname;
    // 餐馆地址
    private String address;
    // 分享链接
    private String share_url;
    // 销量
    public int sale_count;
    // 0有wifi，1无wifi
    private int wifi;
    // 折扣数 乘以十使用 9.9折传入990，即为1000-990=10
    private double discount;
    // 配送时间
    public int transit_time;
    // 配送速度
    public float transit_score;
    // 质量分数
    public float quality_score;
    /**
     * Kept as a String, unlike the int transit_time, so it holds whatever text the response sends.
     */
    public String avg_transit_time;
    /**
     * score, transit_score and quality_score are floats, so values keep only about seven
     * significant digits.
     */
    public float score;
    // 所在纬度
    private String latitude;
    // 所在经度
    private String longitude;
    //  员工数量
    private int clerk_cnt;
    // 营业执照
    public String certpicture;
    // 卫生营业证
    public String[] sanitarypics;

    //0不支持打印小票 1支持打印小票
    public int invoice;
    // 0不支持预定 1支持预定
    public int nextday_flag;
    // 0不支持领券  1支持领券
    public int coupon;
    /**
     * An int flag, not a boolean, so the response must send a number; a JSON true or false does
     * not map onto it.
     */
    public int isClose;
    public double least_money;
    /**
     * Bound to the JSON key prepare_time; the camelCase field name itself is never looked up.
     */
    @SerializedName("prepare_time")
    public int prepareTime;
    //排版类型
    private int type_id;
    //店家电话
    private String phone;
    // 营业开始时间
    private String from_time;
    // 宣传图
    private String logoImage;
    private String description;
    // 商家头像
    private String headimage;
    //商家昵称
    private String nickname;
    //等级id
    private int levelid;
    //等级名字
    private String levelname;
    // 等级图标
    public String levelpic;
    // 公告
    public String notice;
    // 收藏总数
    private String collect_count;
    // 收藏标记
    public int collect_flag;
    /**
     * Public with no accessor. It is an int, while collect_count and product_count are held as
     * Strings.
     */
    public int like_count;
    /**
     * product_count (a String) and prod_count (an int) are separate fields with their own getters
     * and setters. Setting one does not change the other.
     */
    private String product_count;
    public String review;
    // 店家网站
    private String officialWebsite;
    /**
     * deduct, retrunArr, give and the other lists have no initializer, so they stay null when
     * their key is absent. imageUrls differs because it starts as an empty array.
     */
    public List<DeductEntity> deduct;
    /**
     * return is a Java keyword, so the field takes another name and this annotation binds it to
     * the JSON key. getRetrunArr and setRetrunArr keep that spelling.
     */
    @SerializedName("return")
    public List<ReturnEntity> retrunArr;
    public List<GiveEntity> give;
    // 优惠标签
    private List<EbCouponLabelBean> coupon_label;
    /**
     * Holds FindProdListBean items and is separate from proDuctList, which holds
     * AppRecommendProductEntity items. The JSON key for that list is the exact mixed-case
     * proDuctList.
     */
    public List<FindProdListBean> product;
    // 分类菜单 用于外卖专用
    public List<AppRecommendProductEntity> proDuctList;
    private int prod_count;
    public List<UniTakeAwaySpecialEntity> activities;
    public List<String> label;
    // 联系人邮箱
    private String email;
    // 0不支持退款 1支持退款
    private int cash_flag;
    public String created;
    public int send_flag;
    //0无 1立减 2满减
    public int activity_flag;
    //平均配送时间（分钟）
    private int perkmtime;
    //基本配送费
    private double percost;
    //超出基本距离，每公里多少钱
    private double perkmfee;
    //配送最大距离（公里）
    private double maxkm;
    private String site_url;
    private List<String> wifilist;
    public List<UniSendTimeAndMoneyEntity> send_fee;
    /**
     * Paired with rest_from below; both are Strings kept as sent, with no time format enforced.
     */
    private String rest_to;
    // 休息开始时间
    private String rest_from;
    // 美食商家里面的轮播图
    public List<String> shop_pic;
    /**
     * Starts as an empty array, so getImageUrls returns a zero-length array rather than null when
     * nothing sets it. If Gson builds the object through the no-argument constructor, this default
     * survives a missing key. An explicit JSON null or setImageUrls(null) replaces it with null.
     */
    private String[] imageUrls = new String[0];
    private int recommended;
    public double shipping_fee;
    public double shipping_scope;

    /**
     * Bound to shipping_cut. Like sendArea and map, it has no getter or setter, so code reads the
     * public field.
     */
    @SerializedName("shipping_cut")
    public double shippingCut;
    /**
     * Read from the JSON key sendarea_flag into an int.
     */
    @SerializedName("sendarea_flag")
    public int sendArea;
    //配送方式 1商家配送 2平台配送 3商家和配送
    @SerializedName("send_type")
    private int sendType;
    /**
     * A list of the nested MapEntity type from UniTakeAwayOutShopBean, read from the key map.
     */
    @SerializedName("map")
    public List<UniTakeAwayOutShopBean.MapEntity> map;

    public String getAddress() {
        return address;
    }

    public String getAvg_transit_time() {
        return avg_transit_time;
    }

    public int getCash_flag() {
        return cash_flag;
    }

    public String getCertpicture() {
        return certpicture;
    }

    public int getClerk_cnt() {
        return clerk_cnt;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public int getCollect_flag() {
        return collect_flag;
    }

    public int getCoupon() {
        return coupon;
    }

    /**
     * Returns the stored list itself, so changes made to it by a caller show up in this shop.
     */
    public List<EbCouponLabelBean> getCoupon_label() {
        return coupon_label;
    }

    public List<DeductEntity> getDeduct() {
        return deduct;
    }

    public String getDescription() {
        return description;
    }

    public double getDiscount() {
        return discount;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Reads the same from_time field as getFrom_time, and setForm_time and setFrom_time both write
     * it. Either pair sees the other's changes.
     */
    public String getForm_time() {
        return from_time;
    }

    public String getFrom_time() {
        return from_time;
    }

    public List<GiveEntity> getGive() {
        return give;
    }

    public String getHeadimage() {
        return headimage;
    }

    /**
     * Returns the stored array, not a copy, so writing into it changes this shop's data.
     */
    public String[] getImageUrls() {
        return imageUrls;
    }

    public int getInvoice() {
        return invoice;
    }

    public int getIsClose() {
        return isClose;
    }

    public String getLatitude() {
        return latitude;
    }

    public double getLeast_money() {
        return least_money;
    }

    public int getLevelid() {
        return levelid;
    }

    public String getLevelname() {
        return levelname;
    }

    public String getLevelpic() {
        return levelpic;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getLongitude() {
        return longitude;
    }

    public double getMaxkm() {
        return maxkm;
    }

    public int getNextday_flag() {
        return nextday_flag;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNotice() {
        return notice;
    }

    public String getOfficialWebsite() {
        return officialWebsite;
    }

    public double getPercost() {
        return percost;
    }

    public double getPerkmfee() {
        return perkmfee;
    }

    public int getPerkmtime() {
        return perkmtime;
    }

    public String getPhone() {
        return phone;
    }

    public List<AppRecommendProductEntity> getProDuctList() {
        return proDuctList;
    }

    public int getProd_count() {
        return prod_count;
    }

    public String getProduct_count() {
        return product_count;
    }

    public float getQuality_score() {
        return quality_score;
    }

    public int getRecommended() {
        return recommended;
    }

    public String getRest_from() {
        return rest_from;
    }

    public String getRest_to() {
        return rest_to;
    }

    public List<ReturnEntity> getRetrunArr() {
        return retrunArr;
    }

    public int getSale_count() {
        return sale_count;
    }

    /**
     * The accessor names are singular, but the field, and so the JSON key, is sanitarypics.
     */
    public String[] getSanitarypic() {
        return sanitarypics;
    }

    public float getScore() {
        return score;
    }

    public int getSendType() {
        return sendType;
    }

    public List<UniSendTimeAndMoneyEntity> getSend_fee() {
        return send_fee;
    }

    public int getSend_flag() {
        return send_flag;
    }

    public String getShare_url() {
        return share_url;
    }

    public double getShipping_fee() {
        return shipping_fee;
    }

    public double getShipping_scope() {
        return shipping_scope;
    }

    public int getShopcat_id() {
        return shopcat_id;
    }

    public String getShopcat_name() {
        return shopcat_name;
    }

    public int getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getSite_url() {
        return site_url;
    }

    public String getTo_time() {
        return to_time;
    }

    public float getTransit_score() {
        return transit_score;
    }

    public int getTransit_time() {
        return transit_time;
    }

    public int getType_id() {
        return type_id;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public int getWifi() {
        return wifi;
    }

    public List<String> getWifilist() {
        return wifilist;
    }

    /**
     * Only text starting with exactly "[{" is parsed. For example "[{\"shopid\":1}]" goes to
     * JsonUtils.fromJsonArray, while a single object "{...}", an array of non-objects, or " [{"
     * with leading whitespace returns null. null, "[]" and "" return null before that check. Any
     * exception from fromJsonArray is caught and also gives null, so null covers empty,
     * unsupported and unparseable input alike.
     */
    @Override
    public <T> T parser(T value) {
        if (value != null && !value.equals("[]") && !value.equals("")) {
            String val = value.toString();
            if (val.startsWith("[{")) {
                try {
                    return (T) JsonUtils.fromJsonArray(val, UniAppRecommendedShopEntity.class);
                } catch (Exception e) {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvg_transit_time(String avg_transit_time) {
        this.avg_transit_time = avg_transit_time;
    }

    public void setCash_flag(int cash_flag) {
        this.cash_flag = cash_flag;
    }

    public void setCertpicture(String certpicture) {
        this.certpicture = certpicture;
    }

    public void setClerk_cnt(int clerk_cnt) {
        this.clerk_cnt = clerk_cnt;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public void setCollect_flag(int collect_flag) {
        this.collect_flag = collect_flag;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public void setCoupon_label(List<EbCouponLabelBean> coupon_label) {
        this.coupon_label = coupon_label;
    }

    public void setDeduct(List<DeductEntity> deduct) {
        this.deduct = deduct;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setForm_time(String from_time) {
        this.from_time = from_time;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public void setGive(List<GiveEntity> give) {
        this.give = give;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    /**
     * Stores the caller's array without copying it, so later changes to that array show through
     * getImageUrls.
     */
    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLeast_money(double least_money) {
        this.least_money = least_money;
    }

    public void setLevelid(int levelid) {
        this.levelid = levelid;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public void setLevelpic(String levelpic) {
        this.levelpic = levelpic;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMaxkm(double maxkm) {
        this.maxkm = maxkm;
    }

    public void setNextday_flag(int nextday_flag) {
        this.nextday_flag = nextday_flag;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOfficialWebsite(String officialWebsite) {
        this.officialWebsite = officialWebsite;
    }

    public void setPercost(double percost) {
        this.percost = percost;
    }

    public void setPerkmfee(double perkmfee) {
        this.perkmfee = perkmfee;
    }

    public void setPerkmtime(int perkmtime) {
        this.perkmtime = perkmtime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProDuctList(List<AppRecommendProductEntity> proDuctList) {
        this.proDuctList = proDuctList;
    }

    public void setProd_count(int prod_count) {
        this.prod_count = prod_count;
    }

    public void setProduct_count(String product_count) {
        this.product_count = product_count;
    }

    public void setQuality_score(float quality_score) {
        this.quality_score = quality_score;
    }

    public void setRecommended(int recommended) {
        this.recommended = recommended;
    }

    public void setRest_from(String rest_from) {
        this.rest_from = rest_from;
    }

    public void setRest_to(String rest_to) {
        this.rest_to = rest_to;
    }

    public void setRetrunArr(List<ReturnEntity> retrunArr) {
        this.retrunArr = retrunArr;
    }

    public void setSale_count(int sale_count) {
        this.sale_count = sale_count;
    }

    /**
     * Writes the sanitarypics field despite the singular method name.
     */
    public void setSanitarypic(String[] sanitarypic) {
        this.sanitarypics = sanitarypic;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setSend_fee(List<UniSendTimeAndMoneyEntity> send_fee) {
        this.send_fee = send_fee;
    }

    public void setSend_flag(int send_flag) {
        this.send_flag = send_flag;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShipping_fee(double shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public void setShipping_scope(double shipping_scope) {
        this.shipping_scope = shipping_scope;
    }

    public void setShopcat_id(int shopcat_id) {
        this.shopcat_id = shopcat_id;
    }

    public void setShopcat_name(String shopcat_name) {
        this.shopcat_name = shopcat_name;
    }

    /**
     * shopid is an int while userid is a String, and no check here rejects zero or negative ids.
     */
    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setSite_url(String site_url) {
        this.site_url = site_url;
    }

    /**
     * Times are plain Strings, and nothing checks that to_time comes after from_time.
     */
    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public void setTransit_score(float transit_score) {
        this.transit_score = transit_score;
    }

    public void setTransit_time(int transit_time) {
        this.transit_time = transit_time;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWifi(int wifi) {
        this.wifi = wifi;
    }

    /**
     * Stores the given list reference as is; null is accepted and later returned by getWifilist.
     */
    public void setWifilist(List<String> wifilist) {
        this.wifilist = wifilist;
    }
}

/*
 * Describes one coupon as it arrives in JSON. It holds the name, int type codes, money amounts
 * kept both as strings and as numbers, validity times, shop and group ids, usage limits, and the
 * flags used, chosen and isExpand. Most members are a private field with a plain getter and
 * setter, and @SerializedName binds some fields to explicit JSON key names for Gson. parser
 * accepts only JSON array text and hands it to JsonUtils.fromJsonArray with CouponBean.class to
 * build a list; any other input gives null.
 */
package com.talsara.wodeshaoyang.data.coupon;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class CouponBean extends BaseBean implements Serializable {

    /**
     * type, coupon_type, coupon_from and status are int codes; as primitives they read 0, not
     * null, when never set.
     */
    private int type;
    private int num;//剩余数量
    private String description;//优惠券信息说明
    /**
     * Nested package entries of type CouponPackageBean; null until set.
     */
    private List<CouponPackageBean> coupons;
    private String adwords;
    private String coupon_name;
    private int coupon_type;
    private int coupon_from;
    /**
     * required_money and money are kept as strings, while requiredMoneyD, moneyD and realMoney
     * hold numeric amounts in separate double fields; nothing in this class converts between the
     * two forms.
     */
    private String required_money;
    private String money;
    private String shopname;
    private int shopid;
    /**
     * from_time, to_time, creation_time, used_time and get_time are plain strings; this class does
     * no date parsing.
     */
    private String from_time;
    private String to_time;
    private String creation_time;
    private String used_time;
    private int status;
    private int markid;
    private String shoppic;
    private int ecoupon_flag;
    private int all_flag;//是否全商品通用  0不是 1是

    private String id;//优惠券ID
    private String ecoupon_money;
    private String coupon_no;
    private String get_time;
    @SerializedName("cfg_id")
    private String cfgId;
    private String company_cnt;

    /**
     * invalid is an int and is separate from the boolean invalidStartPosition below.
     */
    private int invalid;
    @SerializedName("pro_id")
    private String proId;

    /**
     * A list of boxed Integer values; getShops returns this list itself, not a copy.
     */
    private List<Integer> shops;
    /**
     * The annotation names the same key as the field, which pins the JSON key so renaming the Java
     * field does not change it.
     */
    @SerializedName("ptypeids")
    private List<String> ptypeids;//可优惠的广告商品名称列表


    private int is_group;//1-正常订单，2-集团订单
    private int shoptype;


    @SerializedName("type_id")
    private int typeId;
    /**
     * prod_count and section_data carry no annotation, so under Gson's default naming they bind to
     * keys spelled exactly like the fields.
     */
    private int prod_count;
    private String section_data;

    @SerializedName("section_use")
    private int sectionUse;//优惠券是否开启按区间计算策略
    @SerializedName("section_order")
    private int sectionOrder;//分组列表中的位置，正序排序
    /**
     * Read from the key section_moneys as boxed Double values; getSectionMoneys returns the stored
     * list itself.
     */
    @SerializedName("section_moneys")
    private List<Double> sectionMoneys;

    @SerializedName("tuse_count")
    private int tuseCount;//优惠券已经使用数量

    private double realMoney;//优惠券获得时或者使用时的面值

    /**
     * groupId and superId bind to group_id and super_id and stay 0 while unset.
     */
    @SerializedName("group_id")
    private int groupId;
    @SerializedName("super_id")
    private int superId;

    /**
     * Set through setInvalidStartPosition; nothing in this class computes it from invalid.
     */
    private boolean invalidStartPosition;//该优惠券在优惠券列表中是否是无效优惠券的开始位置


    /**
     * Public and also reached through isExpand() and setExpand(), so code can change it without
     * going through the setter.
     */
    public boolean isExpand;//团代币 该优惠券的规则是否展示

    /**
     * 0, the int default, is not among the listed codes 1 to 4, so a bean that was never set
     * carries a code outside that list.
     */
    private int jumpType;//优惠券跳转类型 1.无跳转 2.指向限定商品(无，权限) 3.指向限定福利品 (按商品范围用此跳转类型) 4.指定为活动使用(暂时没用)

    /**
     * useChannel is read from use_channel; like jumpType it is 0 until set, which is outside its
     * listed codes 1 to 3.
     */
    @SerializedName("use_channel")
    private int useChannel;//使用渠道 1全部商品、 2 实体商品 3.福利品
    @SerializedName("use_self")
    private int useSelf;//是否限制在自己家使用
    @SerializedName("market_id")
    private int marketId;//所属集团ID
    /**
     * Unlike most ids and codes here, companyType is a String, read from company_type.
     */
    @SerializedName("company_type")
    private String companyType;//商家标签

    private boolean chosen;//降价商品使用该优惠券是否可用的标志 true可用 false不可用 默认false
    private int stype;//使用优惠券适用的商品 0.商品  1.农副优选） 2福利品
    /**
     * used, chosen and invalidStartPosition are plain booleans with is-prefixed getters, and each
     * starts false.
     */
    private boolean used;
    /**
     * maxLimitMoney and discount are float while the other amounts here are double or String, so
     * any expression mixing them with the double fields is computed in double.
     */
    @SerializedName("max_limit_money")
    private float maxLimitMoney;//优惠券可以抵用的前提 ！如果有值,当小于后进行优惠
    private float discount;//打折数,如果不为空,使用后当商品达到最低限额后即使用满减或折扣
    /**
     * Sits beside the String required_money; no member of this class keeps the two in step.
     */
    private double requiredMoneyD;//优惠券的最低限额
    private int ctype;//优惠券分类
    private int utype;//使用渠道
    /**
     * The same-name annotation pins the JSON key actype.
     */
    @SerializedName("actype")
    private int actype;

    public int getUtype() {
        return utype;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    /**
     * Shares the name isExpand with the public field, which Java allows because fields and methods
     * have separate namespaces.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isInvalidStartPosition() {
        return invalidStartPosition;
    }

    public void setInvalidStartPosition(boolean invalidStartPosition) {
        this.invalidStartPosition = invalidStartPosition;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public String getCfgId() {
        return cfgId;
    }

    public void setCfgId(String cfgId) {
        this.cfgId = cfgId;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    public String getDescription() {
        return description;
    }

    public List<CouponPackageBean> getCoupons() {
        return coupons;
    }

    public String getAdwords() {
        return adwords;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public int getCoupon_from() {
        return coupon_from;
    }

    public String getRequired_money() {
        return required_money;
    }

    public String getMoney() {
        return money;
    }

    public String getShopname() {
        return shopname;
    }

    public int getShopid() {
        return shopid;
    }

    public String getFrom_time() {
        return from_time;
    }

    public String getTo_time() {
        return to_time;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public String getUsed_time() {
        return used_time;
    }

    public int getStatus() {
        return status;
    }

    public int getMarkid() {
        return markid;
    }

    public String getShoppic() {
        return shoppic;
    }

    public int getEcoupon_flag() {
        return ecoupon_flag;
    }

    public int getAll_flag() {
        return all_flag;
    }

    public String getId() {
        return id;
    }

    public String getEcoupon_money() {
        return ecoupon_money;
    }

    public String getCoupon_no() {
        return coupon_no;
    }

    public String getGet_time() {
        return get_time;
    }

    public List<Integer> getShops() {
        return shops;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCoupons(List<CouponPackageBean> coupons) {
        this.coupons = coupons;
    }

    public void setAdwords(String adwords) {
        this.adwords = adwords;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public void setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
    }

    public void setCoupon_from(int coupon_from) {
        this.coupon_from = coupon_from;
    }

    public void setRequired_money(String required_money) {
        this.required_money = required_money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public void setUsed_time(String used_time) {
        this.used_time = used_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMarkid(int markid) {
        this.markid = markid;
    }

    public void setShoppic(String shoppic) {
        this.shoppic = shoppic;
    }

    public void setEcoupon_flag(int ecoupon_flag) {
        this.ecoupon_flag = ecoupon_flag;
    }

    public void setAll_flag(int all_flag) {
        this.all_flag = all_flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEcoupon_money(String ecoupon_money) {
        this.ecoupon_money = ecoupon_money;
    }

    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    public void setShops(List<Integer> shops) {
        this.shops = shops;
    }

    public int getInvalid() {
        return invalid;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }


    public int getIs_group() {
        return is_group;
    }

    public void setIs_group(int is_group) {
        this.is_group = is_group;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getShoptype() {
        return shoptype;
    }

    public void setShoptype(int shoptype) {
        this.shoptype = shoptype;
    }

    /**
     * Returns timeInterval, a field declared further down; Java allows a method to use a field
     * declared later in the class.
     */
    public List<String> getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(List<String> timeInterval) {
        this.timeInterval = timeInterval;
    }

    public List<String> getPtypeids() {
        return ptypeids;
    }

    public void setPtypeids(List<String> ptypeids) {
        this.ptypeids = ptypeids;
    }

    public int getProd_count() {
        return prod_count;
    }

    public void setProd_count(int prod_count) {
        this.prod_count = prod_count;
    }

    public String getSection_data() {
        return section_data;
    }

    public void setSection_data(String section_data) {
        this.section_data = section_data;
    }

    public int getSectionUse() {
        return sectionUse;
    }

    public void setSectionUse(int sectionUse) {
        this.sectionUse = sectionUse;
    }

    public List<Double> getSectionMoneys() {
        return sectionMoneys;
    }

    public void setSectionMoneys(List<Double> sectionMoneys) {
        this.sectionMoneys = sectionMoneys;
    }

    public int getSectionOrder() {
        return sectionOrder;
    }

    public void setSectionOrder(int sectionOrder) {
        this.sectionOrder = sectionOrder;
    }

    public double getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(double realMoney) {
        this.realMoney = realMoney;
    }

    public int getTuseCount() {
        return tuseCount;
    }

    public void setTuseCount(int tuseCount) {
        this.tuseCount = tuseCount;
    }

    public int getSuperId() {
        return superId;
    }

    public void setSuperId(int superId) {
        this.superId = superId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public float getMaxLimitMoney() {
        return maxLimitMoney;
    }

    public void setMaxLimitMoney(float maxLimitMoney) {
        this.maxLimitMoney = maxLimitMoney;

    }

    public double getMoneyD() {
        return moneyD;
    }

    public void setMoneyD(double moneyD) {
        this.moneyD = moneyD;
    }

    private double moneyD;// 代币 - 优惠券通用标签

    public double getUsedMoneyD() {
        return usedMoneyD;
    }

    public void setUsedMoneyD(double usedMoneyD) {
        this.usedMoneyD = usedMoneyD;
    }

    private double usedMoneyD;//代币 - 卡片代币使用数

    public double getRequiredMoneyD() {
        return requiredMoneyD;
    }

    public void setRequiredMoneyD(double requiredMoneyD) {
        this.requiredMoneyD = requiredMoneyD;
    }

    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public int getStype() {
        return stype;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public int getActype() {
        return actype;
    }

    public void setActype(int actype) {
        this.actype = actype;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getUseChannel() {
        return useChannel;
    }

    public void setUseChannel(int useChannel) {
        this.useChannel = useChannel;
    }

    public int getUseSelf() {
        return useSelf;
    }

    public void setUseSelf(int useSelf) {
        this.useSelf = useSelf;
    }

    public String getCompany_cnt() {
        return company_cnt;
    }

    public void setCompany_cnt(String company_cnt) {
        this.company_cnt = company_cnt;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    /**
     * scouponFlag is declared just below and bound to the key scoupon_flag.
     */
    public int getScouponFlag() {
        return scouponFlag;
    }

    public void setScouponFlag(int scouponFlag) {
        this.scouponFlag = scouponFlag;
    }

    @SerializedName("scoupon_flag")
    private int scouponFlag;//是否为独享优惠券

    /**
     * Each entry is one preformatted text range; this class stores the strings as given and never
     * splits or parses them.
     */
    @SerializedName("time_interval")
    private List<String> timeInterval;//生效时段格式化字符串"12:00 - 13:30"，生效时间格式化字符串"2017-10-27 - 2018-10-27"

    /**
     * validDay reads the key valid_day and is 0 until set.
     */
    @SerializedName("valid_day")
    private int validDay;

    public int getValidDay() {
        return validDay;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }

    @Override
    public <T> T parser(T data) {
        // Null, the exact text [] and empty input return null, so an empty coupon array yields
        // null rather than an empty list.
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }
        String jsonStr = data.toString();
        // Only array text beginning with [{ is parsed: [{"id":"1"}] goes to fromJsonArray, while a
        // lone object {"id":"1"} or text with leading spaces falls through to null.
        if (jsonStr.startsWith("[{")) {
            // The cast is unchecked, so the caller's T must accept whatever fromJsonArray returns
            // for CouponBean.class.
            return (T) JsonUtils.fromJsonArray(jsonStr, CouponBean.class);
        }
        return null;
    }
}

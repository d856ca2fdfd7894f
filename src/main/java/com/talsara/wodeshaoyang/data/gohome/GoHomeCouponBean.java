/*
 * Describes one coupon record (amounts, validity window, flags and shop identifiers) plus a
 * client-side isCheck flag. It has two roles: it is the entry type of GoHomeProdDetailBean's
 * get_coupon list, and its parser turns JSON array text into a collection of coupons. parser reads
 * no instance fields, so any instance, even a blank one, can act as the parser. The value it
 * returns is a new result, not this object.
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class GoHomeCouponBean extends BaseBean implements Serializable {

    /**
     * A fixed stream id, so compatible edits to the fields do not change the id Java would
     * otherwise compute from the class shape.
     */
    private static final long serialVersionUID = -5997154414169946142L;
    /**
     * When a value is never set, the numeric fields stay 0 and the strings stay null, so a 0 here
     * cannot tell a missing value from a real zero.
     */
    private int actual_count;
    private int company_id;
    private int count;
    private String coupon_name;
    private int coupon_type;
    private double discount;
    private int flag;
    private String from_time;
    private int get_flag;
    private String id;
    private double money;
    private String sp_id;
    private String to_time;
    private int type;
    private int valid_day;
    private int shop_id;
    private String shopname;
    private int usable_flag;
    private int use_channel;
    private int useable_status;
    private double required_money;
    private String shop_title;
    private String shopid;

    /**
     * A selection flag with no counterpart among the server fields; it starts false, and this
     * class changes it only in setCheck.
     */
    private boolean isCheck;

    public int getActual_count() {
        return actual_count;
    }

    public int getCompany_id() {
        return company_id;
    }

    public int getCount() {
        return count;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public double getDiscount() {
        return discount;
    }

    public int getFlag() {
        return flag;
    }

    public String getFrom_time() {
        return from_time;
    }

    public int getGet_flag() {
        return get_flag;
    }

    public String getId() {
        return id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public double getMoney() {
        return money;
    }

    public String getSp_id() {
        return sp_id;
    }

    public String getTo_time() {
        return to_time;
    }

    public int getType() {
        return type;
    }

    public int getValid_day() {
        return valid_day;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShopname() {
        return shopname;
    }

    public int getUsable_flag() {
        return usable_flag;
    }

    public int getUse_channel() {
        return use_channel;
    }

    public int getUseable_status() {
        return useable_status;
    }

    public double getRequired_money() {
        return required_money;
    }

    public String getShop_title() {
        return shop_title;
    }

    public String getShopid() {
        return shopid;
    }

    /**
     * Returns null for null, "[]", "" and any text that does not begin with "[{", such as a single
     * object "{...}" or " [{...}]" with a leading space. Any other text goes to
     * JsonUtils.fromJsonArray with this class as the element type. The cast to T is unchecked and
     * erased, so a caller expecting the wrong type gets a ClassCastException at its own
     * assignment, not here.
     */
    @Override
    public <T> T parser(T strData) {
        // The equals checks compare strData itself, so they only filter when a String is passed;
        // for any other type, only its toString() text is examined.
        if (strData != null && !strData.equals("[]") && !strData.equals("")) {
            String json = strData.toString();
            // The prefix test is exact on the first two characters, so "[ {" with a space falls
            // through to null.
            if (json.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(json, GoHomeCouponBean.class);
            }
        }
        return null;
    }

    public void setActual_count(int actual_count) {
        this.actual_count = actual_count;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public void setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public void setGet_flag(int get_flag) {
        this.get_flag = get_flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setSp_id(String sp_id) {
        this.sp_id = sp_id;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValid_day(int valid_day) {
        this.valid_day = valid_day;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setUsable_flag(int usable_flag) {
        this.usable_flag = usable_flag;
    }

    public void setUse_channel(int use_channel) {
        this.use_channel = use_channel;
    }

    public void setUseable_status(int useable_status) {
        this.useable_status = useable_status;
    }

    public void setRequired_money(double required_money) {
        this.required_money = required_money;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    /**
     * A list field, so it stays null rather than empty when never set, unlike the int fields
     * above, which default to 0.
     */
    private List<Integer> server_class;

    public List<Integer> getServer_class() {
        return server_class;
    }

    public void setServer_class(List<Integer> server_class) {
        this.server_class = server_class;
    }
}

/*
 * Holds one coupon entry decoded from server JSON, with the fields of CouponPackageBean minus the
 * nested coupon list and valid_day. Its parser chooses the result shape from the text's prefix. An
 * array of objects becomes a List of NewCouponPackageBean through plain Gson, and a single object
 * becomes one instance through JsonUtils.fromJson2. All other input gives null. CouponPackageBean
 * holds a list of these, so renaming fields here changes how that nested list is filled.
 */
package com.talsara.wodeshaoyang.data.coupon;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import app.util.JsonUtils;

public class NewCouponPackageBean extends BaseBean implements Serializable{
    /**
     * Serialization version key; changing it breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = 861131634551285057L;


    /**
     * id : 1134
     * money : 50.00
     * required_money : 100.00
     * discount : 0.80
     * coupon_name : 中秋节专享
     * description :
     * image :
     * from_time : 1475337600
     * to_time : 1520265599
     * get_flag : 0
     * type : 1
     * type_id : 562
     * shopid : 562
     * utype : 0
     * get_num : 1
     * shoptype : 0
     * prod_count : 212
     * "actype": 1,
            "jump_type": 5,
            "param_type": 1,
            "bgcolor": "#fcd343",
     */
    /**类型（1：服务券 2：商品券）*/
    private int actype;
    /**app显示标记：1：首页促销提示，0不显示*/
    @SerializedName(value = "jump_type", alternate = {"jumpType"})
    private int jumpType;
    /**跳转类型：0 不需跳转，1：app首页，2：页面地址, 3：楼层, 4：店铺, 5：商品,6:活动,7:优惠券*/
    private int param_type;
    /**背景色.RGB格式的颜色编号，需要带#符号，例：#d52828*/
    private String bgcolor;

    /**banner底图*/
    private String image;

    public int getActype() {
        return actype;
    }

    public String getBgcolor() {
        return bgcolor;
    }


    public String getCoupon_name() {
        return coupon_name;
    }

    public String getDescription() {
        return description;
    }

    public double getDiscount() {
        return discount;
    }

    /**
     * The start time comes back as the raw text received, not as a parsed number.
     */
    public String getFrom_time() {
        return from_time;
    }

    public float getFull() {
        return full;
    }

    public int getGet_flag() {
        return get_flag;
    }

    public int getGet_num() {
        return get_num;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getJumpType() {
        return jumpType;
    }

    public double getMoney() {
        return money;
    }

    public int getParam_type() {
        return param_type;
    }

    /**
     * Backed by pro_id, declared with the other data fields at the end of the class; it stays 0
     * until decoded or set.
     */
    public int getPro_id() {
        return pro_id;
    }

    public String getProd_count() {
        return prod_count;
    }

    /**
     * Typed Object, so Gson fills these with generic maps, lists, strings, numbers or booleans
     * rather than a specific bean.
     */
    public List<Object> getSection_data() {
        return section_data;
    }

    public int getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public int getShoptype() {
        return shoptype;
    }

    public String getTo_time() {
        return to_time;
    }

    public int getType() {
        return type;
    }

    public int getType_id() {
        return type_id;
    }

    public int getUtype() {
        return utype;
    }


    /**
     * Returns a List of NewCouponPackageBean for an array of objects and a single
     * NewCouponPackageBean for an object, so the caller's T must match the input shape.
     */
    @Override
    public <T> T parser(T data) {
        // A String data equal to "[]" or "" is turned away here, while other non-null values are
        // converted with toString.
        if (null != data && !data.equals("[]") && !data.equals("")) {
            String json = data.toString();
            // Only the exact prefix counts: [{"id":7}] gives a list of one, whereas [7] or " {"
            // fall through to null.
            if (json.startsWith("[{")) {
                // Capturing the generic type in a TypeToken subclass stops Gson from producing map
                // elements in place of beans.
                Type reviewListType = new TypeToken<List<NewCouponPackageBean>>(){}.getType();
                // A fresh default Gson binds keys by field name, e.g. key coupon_name to field
                // coupon_name.
                return (T) new Gson().fromJson(json, reviewListType);
            } else if (json.startsWith("{")) {
                // Objects go through JsonUtils.fromJson2 and return one bean.
                return (T) JsonUtils.fromJson2(json, NewCouponPackageBean.class);
            }
        }
        // Null signals empty or unsupported input, e.g. [] or plain text.
        return null;
    }

    public void setActype(int actype) {
        this.actype = actype;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public void setFull(float full) {
        this.full = full;
    }

    public void setGet_flag(int get_flag) {
        this.get_flag = get_flag;
    }

    public void setGet_num(int get_num) {
        this.get_num = get_num;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setParam_type(int param_type) {
        this.param_type = param_type;
    }

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }

    public void setProd_count(String prod_count) {
        this.prod_count = prod_count;
    }

    public void setSection_data(List<Object> section_data) {
        this.section_data = section_data;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setShoptype(int shoptype) {
        this.shoptype = shoptype;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    /**
     * Static accessor for the constant; it does not depend on any instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    private int pro_id;
    /**
     * Absent keys leave numeric fields at 0 and strings at null.
     */
    private int id;

    /**优惠券金额*/
    private double money;

    /**使用条件*/
    private float full;
    private double discount;
    private String coupon_name;
    private String description;
    private String prod_count;

    private  int shopid;
    private String shopname;
    /**10个分区数据*/
    private List<Object> section_data;
    private String from_time;
    private String to_time;
    /**领取标记*/
    private int get_flag;
    /**券类型（1：通用券 2：专用券）*/
    private int type;
    /**当券为专有券时，type_id才有意义*/
    private int type_id;
    /***券属性（1：现金劵  2：满减劵  3：折扣劵）*/
    private int utype;
    /**已领取数量*/
    private int get_num;
    private int shoptype;
}

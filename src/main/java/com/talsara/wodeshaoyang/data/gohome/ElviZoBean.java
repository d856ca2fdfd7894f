/*
 * Holds one item record decoded from JSON: its id and names, pictures, four price values, the
 * owning company, a list of ServerWorkEntity dates with their times, sold and sellable counts, and
 * a list of AttrEntity attributes. Every field has a plain getter and setter with no checks. The
 * parser override from BaseBean does not fill this instance. It builds a new one from text through
 * JsonUtils.fromJson2, so callers must use its return value.
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class ElviZoBean extends BaseBean implements Serializable {

    /**
     * The fixed value keeps serialized instances readable after fields change. OrderCouponBean
     * declares the same number, but each class is checked only against its own stream.
     */
    private static final long serialVersionUID = -7756268825364783268L;

    private int id;
    private String name;
    private String short_name;
    private int typeid;
    private String remark;
    private String vpic;
    private String picture;
    /**
     * price, old_price, discount and dprice are stored independently. No method here derives one
     * from another, so setting one leaves the others as they were.
     */
    private double price;
    private double old_price;
    /**
     * company_id is a String kept beside the nested company object. Each setter changes only its
     * own field, so nothing keeps the two in step.
     */
    private String company_id;
    private String user_super;
    private CompanyEntity company;
    /**
     * This is two levels deep: each ServerWorkEntity pairs a date string with its own list of
     * WorkTimeEntity entries.
     */
    private List<ServerWorkEntity> server_work;
    /**
     * attr_flag and attrid are plain ints copied from the JSON, and no range check is made on them
     * here.
     */
    private int attr_flag;
    private int attrid;
    private double discount;
    private double dprice;
    private int stint;
    private int sold_num; //已购数量
    private int sell_num; //可售数量
    private List<AttrEntity> attrlist;

    public int getAttr_flag() {
        return attr_flag;
    }

    public int getAttrid() {
        return attrid;
    }

    public List<AttrEntity> getAttrlist() {
        return attrlist;
    }

    public CompanyEntity getCompany() {
        return company;
    }

    public String getCompany_id() {
        return company_id;
    }

    public double getDiscount() {
        return discount;
    }

    public double getDprice() {
        return dprice;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getOld_price() {
        return old_price;
    }

    public String getPicture() {
        return picture;
    }

    public double getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public int getSell_num() {
        return sell_num;
    }

    public List<ServerWorkEntity> getServer_work() {
        return server_work;
    }

    public String getShort_name() {
        return short_name;
    }

    public int getSold_num() {
        return sold_num;
    }

    public int getStint() {
        return stint;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getUser_super() {
        return user_super;
    }

    public String getVpic() {
        return vpic;
    }

    /**
     * Returns null for null, "[]" or ""; otherwise the text is parsed as one ElviZoBean and cast
     * unchecked to T.
     */
    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            // toString lets any T whose text is the JSON through, and a String returns itself. The
            // guard above rejects only null, "[]" and "". Text such as " " still reaches
            // fromJson2, and what happens then is decided by that method.
            String result = data.toString();
                // 字符串 -> Object
                return (T) JsonUtils.fromJson2(result, ElviZoBean.class);
        }
        return null;
    }

    public void setAttr_flag(int attr_flag) {
        this.attr_flag = attr_flag;
    }

    public void setAttrid(int attrid) {
        this.attrid = attrid;
    }

    public void setAttrlist(List<AttrEntity> attrlist) {
        this.attrlist = attrlist;
    }

    public void setCompany(CompanyEntity company) {
        this.company = company;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDprice(double dprice) {
        this.dprice = dprice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOld_price(double old_price) {
        this.old_price = old_price;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSell_num(int sell_num) {
        this.sell_num = sell_num;
    }

    public void setServer_work(List<ServerWorkEntity> server_work) {
        this.server_work = server_work;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setSold_num(int sold_num) {
        this.sold_num = sold_num;
    }

    public void setStint(int stint) {
        this.stint = stint;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public void setUser_super(String user_super) {
        this.user_super = user_super;
    }

    public void setVpic(String vpic) {
        this.vpic = vpic;
    }
}

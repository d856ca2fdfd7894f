/*
 * Holds one product line as served in GoHomeProdListBean's prodlist: identifiers, stock and
 * quantity counts, three prices, display text and a selection flag. It has no parser and does not
 * extend BaseBean; it appears as the element type of that list. The sample block records one
 * server record and shows which keys map to which fields.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

public class GoHomeProdBean implements Serializable {


    /**
     * typeid : 5
     * attrid : 0
     * attr_flag : 1
     * id : 499
     * goods_num : 1
     * goods_id : 499
     * goods_number : 2
     * norm_name : 套餐
     * sales : 办会员一级送一级
     * discount : 0.99
     * dprice : 19.8
     * price : 20
     * remark : 银卡会员
     * shopname :
     * company_id : 26
     * name : 单一办理精非仅银卡用户
     * short_name : 单一办理精非仅银卡用户(一级会员理送两级)
     * sunit : 套
     * picture :
     * old_price : 31.25
     * product_classid : 4
     * user_super : 120
     * vpic :
     * project_name :
     * title:
     */

    private static final long serialVersionUID = 6906707977851905173L;
    private int typeid;
    private int attrid;//规格ID
    private int attr_flag;//1  0
    /**
     * The sample gives id and goods_id the same value, 499, but they are separate fields, and
     * nothing here keeps them equal.
     */
    private int id;
    /**
     * goods_num and goods_number are different keys: in the sample, goods_num is 1 and
     * goods_number is 2, and only goods_number carries the stock comment, so swapping them would
     * misread the stock.
     */
    private int goods_num;
    private int goods_id;//商品id(可能会用于购物车)
    private int goods_number;//商品库存
    private int product_classid;//产品分类
    private String norm_name;//规格
    private String sales;//描述
    private double discount;//折扣 0.9  0.99  > 1 显示原价
    /**
     * A worked example from the sample: price 20 times discount 0.99 gives 19.8, the dprice shown.
     * This class does not compute or check that relation; it only stores the values it is given.
     */
    private double dprice;//折扣后价格
    private double price;//折扣前价格
    /**
     * In the sample, old_price is 31.25, above both price 20 and dprice 19.8; no code here relates
     * it to the other prices.
     */
    private double old_price;//会员价
    private String remark;//描述 备注
    private String shopname;
    private String name;//商品名
    private String short_name;//商品名 短
    private String sunit;//多少套
    private String picture;//图片...
    /**
     * Held as a String although the sample shows the number 26; user_super below is the same, so
     * comparing either with an int needs a conversion.
     */
    private String company_id;//商家id
    private String user_super;
    private String vpic;
    private String project_name;
    /**
     * Like the other strings, it stays null when never set; the sample shows it empty.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTypeid() {
        return typeid;
    }

    public int getAttrid() {
        return attrid;
    }

    public int getAttr_flag() {
        return attr_flag;
    }

    public int getId() {
        return id;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public int getProduct_classid() {
        return product_classid;
    }

    public String getNorm_name() {
        return norm_name;
    }

    public String getSales() {
        return sales;
    }

    public double getDiscount() {
        return discount;
    }

    public double getDprice() {
        return dprice;
    }

    public double getPrice() {
        return price;
    }

    public double getOld_price() {
        return old_price;
    }

    public String getRemark() {
        return remark;
    }

    public String getShopname() {
        return shopname;
    }

    public String getName() {
        return name;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getSunit() {
        return sunit;
    }

    public String getPicture() {
        return picture;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getUser_super() {
        return user_super;
    }

    public String getVpic() {
        return vpic;
    }

    public String getProject_name() {
        return project_name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Declared below its getter, which Java allows; it starts false, and this class changes it
     * only through setCheck.
     */
    private boolean isCheck;


    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public void setAttrid(int attrid) {
        this.attrid = attrid;
    }

    public void setAttr_flag(int attr_flag) {
        this.attr_flag = attr_flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public void setProduct_classid(int product_classid) {
        this.product_classid = product_classid;
    }

    public void setNorm_name(String norm_name) {
        this.norm_name = norm_name;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDprice(double dprice) {
        this.dprice = dprice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setOld_price(double old_price) {
        this.old_price = old_price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setSunit(String sunit) {
        this.sunit = sunit;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setUser_super(String user_super) {
        this.user_super = user_super;
    }

    public void setVpic(String vpic) {
        this.vpic = vpic;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}

/*
 * Models one shop's group of items in the shopping cart at checkout: shop id, name and hours,
 * shipping fee, cash and invoice flags, closure state, the return, deduct and give rules, and the
 * CartOrderDetailBean lines. parser accepts only a JSON array of such groups and returns what
 * JsonUtils.fromJsonArray builds. clone makes a deep copy by writing the object through Java
 * serialization and reading it back, so edits to the copy's cart lines leave the original
 * untouched. The unannotated isCheck flag is copied along with the rest.
 */
package com.talsara.wodeshaoyang.data;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class CartOrderBean extends BaseBean implements Serializable ,Cloneable{
    @SerializedName("shopid")
    private String shopId;
    /**
     * The JSON key "return" is a Java keyword and cannot be a field name, so SerializedName maps
     * it onto renturEntity.
     */
    @SerializedName("return")
    private List<ReturnEntity> renturEntity;
    @SerializedName("shop_name")
    private String shopName;//店铺名称
    private String from_time;//营业开始时间
    private String to_time;//营业结束时间
    private String rest_from;//休息开始时间
    private String rest_to;
    private String shipping_fee;//邮费
    private List<DeductEntity> deduct;//抵扣范围 ,已废弃。使用ReturnEntity
    private double least_money;//抵商家最低消费,已废弃。使用ReturnEntity
    private int cash_flag;//结算时是否允许使用现金，0=不允许，1=允许
    private List<GiveEntity> give;
    private int invoice;//发票标识(0:不需要，1：需要)
    private int isClose;//店铺关闭标识(0:店铺正常，1：店铺停业中)
    private List<CartOrderDetailBean> cartlist;
    private boolean isCheck;

    /**
     * Every object reached from this bean must be Serializable for the round trip. If any step
     * throws, the stack trace is printed and null is returned rather than
     * CloneNotSupportedException being thrown, so callers must check for null.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        Object obj=null;
        try {
            ByteArrayOutputStream bos=new ByteArrayOutputStream();
            ObjectOutputStream oos=new ObjectOutputStream(bos);
            // Writing this serializes the whole object graph, so on success the lists and their
            // elements come back as new objects rather than shared references.
            oos.writeObject(this);
            ByteArrayInputStream bis=new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois=new ObjectInputStream(bis);
            // Reading back builds a fresh graph; BaseBean is not Serializable, so its no-arg
            // constructor runs for the copy.
            obj=ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public List<CartOrderDetailBean> getCartlist() {
        return cartlist;
    }

    public int getCash_flag() {
        return cash_flag;
    }

    public List<DeductEntity> getDeduct() {
        return deduct;
    }

    public String getFrom_time() {
        return from_time;
    }

    public List<GiveEntity> getGive() {
        return give;
    }

    public int getInvoice() {
        return invoice;
    }

    public int getIsClose() {
        return isClose;
    }

    public double getLeast_money() {
        return least_money;
    }

    public List<ReturnEntity> getRenturEntity() {
        return renturEntity;
    }

    public String getRest_from() {
        return rest_from;
    }

    public String getRest_to() {
        return rest_to;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTo_time() {
        return to_time;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Returns null for null, "[]" or "". Any other text must begin exactly with "[{":
     * "[{\"shopid\":\"1\"}]" goes to JsonUtils.fromJsonArray, while a single object "{...}" or an
     * array with leading whitespace such as "[ {" returns null.
     */
    @Override
    public <T> T parser(T result) {
        if (result == null || result.equals("[]") || result.equals(""))
            return null;
        String s = result.toString();
        if (s.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(s, CartOrderBean.class);
        } else {
            return null;
        }
    }

    public void setCartlist(List<CartOrderDetailBean> cartlist) {
        this.cartlist = cartlist;
    }

    public void setCash_flag(int cash_flag) {
        this.cash_flag = cash_flag;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDeduct(List<DeductEntity> deduct) {
        this.deduct = deduct;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public void setGive(List<GiveEntity> give) {
        this.give = give;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public void setLeast_money(double least_money) {
        this.least_money = least_money;
    }

    public void setRenturEntity(List<ReturnEntity> renturEntity) {
        this.renturEntity = renturEntity;
    }

    public void setRest_from(String rest_from) {
        this.rest_from = rest_from;
    }

    public void setRest_to(String rest_to) {
        this.rest_to = rest_to;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }
}

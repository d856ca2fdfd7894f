/*
 * Holds one recommended product with its shop, price, stock, location and sale-mode fields, and
 * parses a JSON array string into a list of products through parser. parser ignores the fields of
 * the instance it is called on. Prices are mixed: price, aprice, discount_price and
 * panic_buy_price are strings, while time_price and shipping_fee are doubles, so code that
 * compares or adds them must convert first. toString lists most fields but leaves out aprice,
 * buy_type, picture, ptag and type_id.
 */
package com.talsara.wodeshaoyang.data.home;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.find.FindShopTypeFlagEntity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import app.util.JsonUtils;

public class AppRecommendProductEntity extends BaseBean implements Serializable {

    private static final long serialVersionUID = -1798005735824891387L;
    private String aprice;
    private int buy_type;
    /**
     * collect_count and comment_count, like the other int counters here, start at 0 and have no
     * bounds enforced.
     */
    private int collect_count, comment_count;
    private String description;
    private String discount_price;
    private int group_buy;
    private int id;
    private String image;

    /**
     * images holds the very array reference given to setImages, and getImages returns that same
     * array, so writing into it changes this product.
     */
    private String[] images;
    private int jfbuy_type;
    private int jfcount;
    /**
     * onhand is an int count with no lower bound enforced, so a negative stock value passes
     * through unchanged.
     */
    private int ladder_buy, onhand;
    /**
     * latitude and longitude are kept as strings. Callers that need numbers must parse them, and
     * Double.parseDouble throws on null or non-numeric text.
     */
    private String latitude, longitude;
    private String middle_image;
    private String name;
    private int new_buy;
    private int panic_buy;

    private String panic_buy_price;

    private String phone;

    private String picture;
    private String price;
    /**
     * ptag is a list of plain strings, while tag holds FindShopTypeFlagEntity objects. Both stay
     * null until set, so callers check for null before iterating.
     */
    private List<String> ptag;
    /**
     * recommended, sale_count, share_count and send_type are separate ints declared together, and
     * each defaults to 0.
     */
    private int recommended, sale_count, share_count, send_type;

    /**
     * shipping_fee is a double, so sums carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double shipping_fee;

    private int shopid;

    private String shopname;

    private List<FindShopTypeFlagEntity> tag;
    private int time_buy;

    private double time_price;
    private String time_date;
    /**
     * The time_ fields are independent values. Nothing here ties time_count to time_date or checks
     * the date string's format.
     */
    private int time_count;

    private int type_id;

    private int userid;

    public String getAprice() {
        return aprice;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public int getGroup_buy() {
        return group_buy;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String[] getImages() {
        return images;
    }

    public int getJfbuy_type() {
        return jfbuy_type;
    }

    public int getJfcount() {
        return jfcount;
    }

    public int getLadder_buy() {
        return ladder_buy;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMiddle_image() {
        return middle_image;
    }

    public String getName() {
        return name;
    }

    public int getNew_buy() {
        return new_buy;
    }

    public int getOnhand() {
        return onhand;
    }

    public int getPanic_buy() {
        return panic_buy;
    }

    public String getPanic_buy_price() {
        return panic_buy_price;
    }

    public String getPhone() {
        return phone;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getPtag() {
        return ptag;
    }

    public int getRecommended() {
        return recommended;
    }

    public int getSale_count() {
        return sale_count;
    }

    public int getSend_type() {
        return send_type;
    }

    public int getShare_count() {
        return share_count;
    }

    public double getShipping_fee() {
        return shipping_fee;
    }

    public int getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public List<FindShopTypeFlagEntity> getTag() {
        return tag;
    }

    public int getTime_buy() {
        return time_buy;
    }

    public int getTime_count() {
        return time_count;
    }

    public String getTime_date() {
        return time_date;
    }

    public double getTime_price() {
        return time_price;
    }

    public int getType_id() {
        return type_id;
    }

    public int getUserid() {
        return userid;
    }

    @Override
    public <T> T parser(T text) {
        // The null, "[]" and "" checks come first, so an empty array gives null rather than an
        // empty list. text.equals compares against String literals, so only a String argument can
        // match them.
        if (null == text || text.equals("[]") || text.equals("")) {
            return null;
        }
        String json = text.toString();
        // Only text that starts exactly with "[{" is parsed. "[{\"id\":1}]" gives a one-item list,
        // while "{\"id\":1}", "[1]" or "[ {" with a space all give null.
        if (json.startsWith("[{")) {
            // The list is cast to T, which is inferred from the argument, so the caller must take
            // the result as a List of products.
            return (T) JsonUtils.fromJsonArray(json, AppRecommendProductEntity.class);
        }
        return null;
    }

    public void setAprice(String aprice) {
        this.aprice = aprice;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setGroup_buy(int group_buy) {
        this.group_buy = group_buy;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Stores the caller's array as is, so later changes the caller makes to that array show up in
     * this product.
     */
    public void setImages(String[] images) {
        this.images = images;
    }

    public void setJfbuy_type(int jfbuy_type) {
        this.jfbuy_type = jfbuy_type;
    }

    public void setJfcount(int jfcount) {
        this.jfcount = jfcount;
    }

    public void setLadder_buy(int ladder_buy) {
        this.ladder_buy = ladder_buy;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMiddle_image(String middle_image) {
        this.middle_image = middle_image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew_buy(int new_buy) {
        this.new_buy = new_buy;
    }

    public void setOnhand(int onhand) {
        this.onhand = onhand;
    }

    public void setPanic_buy(int panic_buy) {
        this.panic_buy = panic_buy;
    }

    public void setPanic_buy_price(String panic_buy_price) {
        this.panic_buy_price = panic_buy_price;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Stores the list reference, so the caller and this product share one list.
     */
    public void setPtag(List<String> ptag) {
        this.ptag = ptag;
    }

    public void setRecommended(int recommended) {
        this.recommended = recommended;
    }

    public void setSale_count(int sale_count) {
        this.sale_count = sale_count;
    }

    public void setSend_type(int send_type) {
        this.send_type = send_type;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    /**
     * Any double is accepted here, including negative values and NaN, and nothing clamps it.
     */
    public void setShipping_fee(double shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setTag(List<FindShopTypeFlagEntity> tag) {
        this.tag = tag;
    }

    public void setTime_buy(int time_buy) {
        this.time_buy = time_buy;
    }

    public void setTime_count(int time_count) {
        this.time_count = time_count;
    }

    public void setTime_date(String time_date) {
        this.time_date = time_date;
    }

    public void setTime_price(double time_price) {
        this.time_price = time_price;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // images is printed through Arrays.toString, so its contents appear, such as [a.jpg,
        // b.jpg], instead of an array identity. tag prints through each element's own toString.
        // String fields are wrapped in single quotes, so a null shows as 'null'.
        return "AppRecommendProductEntity{"
                + "comment_count=" + comment_count
                + ", jfbuy_type=" + jfbuy_type
                + ", panic_buy_price='" + panic_buy_price + '\''
                + ", phone='" + phone + '\''
                + ", jfcount=" + jfcount
                + ", share_count=" + share_count
                + ", userid=" + userid
                + ", images=" + Arrays.toString(images)
                + ", sale_count=" + sale_count
                + ", recommended=" + recommended
                + ", shopname='" + shopname + '\''
                + ", send_type=" + send_type
                + ", id=" + id
                + ", panic_buy=" + panic_buy
                + ", image='" + image + '\''
                + ", middle_image='" + middle_image + '\''
                + ", shopid=" + shopid
                + ", price='" + price + '\''
                + ", name='" + name + '\''
                + ", discount_price='" + discount_price + '\''
                + ", longitude='" + longitude + '\''
                + ", latitude='" + latitude + '\''
                + ", collect_count=" + collect_count
                + ", onhand=" + onhand
                + ", description='" + description + '\''
                + ", time_buy=" + time_buy
                + ", time_price=" + time_price
                + ", time_date='" + time_date + '\''
                + ", time_count=" + time_count
                + ", group_buy=" + group_buy
                + ", shipping_fee=" + shipping_fee
                + ", new_buy=" + new_buy
                + ", ladder_buy=" + ladder_buy
                + ", tag=" + tag
                + '}';
    }
}

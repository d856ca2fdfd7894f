/*
 * Holds everything a product page needs in one object: the product, its prices and buying modes,
 * its shop with that shop's hours, scores and fees, the images and text, and the lists of
 * comments, attributes, coupons, gift and package rules. There is no logic; each getter returns
 * the field as stored. Only cart, collect_flag, description, image_desc, specs, tips and battery
 * have setters, so the other fields change only by reflection, as a JSON mapper does, and keep
 * Java defaults (0, null) when absent from the data. Lists and arrays are handed out by reference,
 * never copied.
 */
package com.talsara.wodeshaoyang.data.find;

import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;

import java.util.List;
import java.io.Serializable;

/**
 * The details of one product with its shop: prices and buying modes, stock, shop and service data, images, comments, attributes and the shop's offers.
 */
public class FindProdShopDetailsEntity implements Serializable {

    /**
     * A fixed version id keeps Java serialization working across compatible field changes; fields
     * added later come back at their defaults.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The product id is an int while shopid and userid are strings, so comparing ids across them
     * needs a conversion.
     */
    private int id;
    private String shopid;
    private String shopname;
    private String name;
    private String userid;
    private String nickname;
    private String hxuname;
    private String headimage;
    private String phone;
    private String address;
    private String latitude;
    private String longitude;
    /**
     * The four price fields are strings kept as received, so any sum or comparison must parse them
     * first, and a null one fails that parse.
     */
    private String price;
    private String discount_price;
    private String time_price;
    private String panic_buy_price;
    /**
     * Unlike the string prices, buy_price is a float and reads 0 when never filled.
     */
    private float buy_price;
    private int jfcount;
    private int jifen;
    private int sale_count;
    private int onhand;
    /**
     * cart and collect_flag are among the few fields with setters, so they can be updated after
     * the object is built without replacing it.
     */
    private int cart;
    /**
     * collect_flag is a string while the other flags are ints, so it must be compared as text.
     */
    private String collect_flag;
    private int comment_count;
    private int com_collect;
    /**
     * The three scores are strings, so they keep their formatting and must be parsed before any
     * math.
     */
    private String com_quality_score;
    private String com_logistics_score;
    private String com_service_score;
    private int clerk_cnt;
    private int isClose;
    private int cash_flag;
    private int invoice;
    private int sendType;
    /**
     * shipping_fee and leastMoney are doubles and read 0.0 when absent, which looks the same as a
     * real zero fee or zero minimum.
     */
    private double shipping_fee;
    private double leastMoney;
    /**
     * Opening and rest hours are strings kept as received; nothing here parses them or checks that
     * the start comes before the end.
     */
    private String from_time;
    private String to_time;
    private String rest_from;
    private String rest_to;
    /**
     * Each buying mode below (group_buy, time_buy, panic_buy) has an int field next to its own end
     * time and limit fields. Nothing here ties them together, so more than one can be non-zero at
     * once.
     */
    private int group_buy;
    private int gbuy_count;
    private String gbuy_end_time;
    private String gbuy_use_time;
    private int time_buy;
    private String time_date;
    private int time_count;
    private int panic_buy;
    private String panic_end;
    private int panic_buy_max;
    private int panic_buy_flag;
    private int newBuyFlag;
    private int recommended;
    private int jfbuy_type;
    private int jcom_id;
    private int jcom_type;
    private String jcom_name;
    private String jcom_pic;
    private String jcom_fans;
    private String jshop_ad;
    private int jprod_id;
    private int jprod_count;
    private String small_image;
    /**
     * getImages and getContent_url return the stored arrays themselves, so writing into a returned
     * array changes this object; both are null when never filled.
     */
    private String[] images;
    private String[] content_url;
    /**
     * description, h5url and shareUrl are plain strings; only description can be replaced after
     * loading.
     */
    private String description;
    private String h5url;
    private String shareUrl;
    /**
     * Null when never filled; setImage_desc swaps in the whole list it is given, with no copy.
     */
    private List<ImageDesc> image_desc;
    private List<FindElviZoEntity> attrList;
    private List<ProdDetailsCommentEntity> comments;
    private List<FindProdShopDetailsCouponEntity> coupons;
    private List<DeductEntity> deduct;
    private List<GiveEntity> give;
    private List<ReturnEntity> returnEntityList;
    private List<FindProdShopDetailsPackageEntity> groupPackages;
    /**
     * services, specs and tips share one row type; only specs and tips have setters, and services
     * has none.
     */
    private List<FindProdShopDetailsNotifyEntity> services;
    private List<FindProdShopDetailsNotifyEntity> specs;
    private List<FindProdShopDetailsNotifyEntity> tips;
    /**
     * Read through isBattery, which returns this object rather than a boolean, and written through
     * setBattery.
     */
    private BatteryGoodsEntity battery;

    public int getId() {
        return id;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getName() {
        return name;
    }

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHxuname() {
        return hxuname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getTime_price() {
        return time_price;
    }

    public String getPanic_buy_price() {
        return panic_buy_price;
    }

    public float getBuy_price() {
        return buy_price;
    }

    public int getJfcount() {
        return jfcount;
    }

    public int getJifen() {
        return jifen;
    }

    public int getSale_count() {
        return sale_count;
    }

    public int getOnhand() {
        return onhand;
    }

    public int getCart() {
        return cart;
    }

    public void setCart(int cart) {
        this.cart = cart;
    }

    public String getCollect_flag() {
        return collect_flag;
    }

    public void setCollect_flag(String collect_flag) {
        this.collect_flag = collect_flag;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getCom_collect() {
        return com_collect;
    }

    public String getCom_quality_score() {
        return com_quality_score;
    }

    public String getCom_logistics_score() {
        return com_logistics_score;
    }

    public String getCom_service_score() {
        return com_service_score;
    }

    public int getClerk_cnt() {
        return clerk_cnt;
    }

    /** 1 when the shop is closed. */
    public int getIsClose() {
        return isClose;
    }

    public int getCash_flag() {
        return cash_flag;
    }

    public int getInvoice() {
        return invoice;
    }

    public int getSendType() {
        return sendType;
    }

    public double getShipping_fee() {
        return shipping_fee;
    }

    public double getLeastMoney() {
        return leastMoney;
    }

    public String getFrom_time() {
        return from_time;
    }

    public String getTo_time() {
        return to_time;
    }

    public String getRest_from() {
        return rest_from;
    }

    public String getRest_to() {
        return rest_to;
    }

    public int getGroup_buy() {
        return group_buy;
    }

    public int getGbuy_count() {
        return gbuy_count;
    }

    public String getGbuy_end_time() {
        return gbuy_end_time;
    }

    public String getGbuy_use_time() {
        return gbuy_use_time;
    }

    public int getTime_buy() {
        return time_buy;
    }

    public String getTime_date() {
        return time_date;
    }

    public int getTime_count() {
        return time_count;
    }

    public int getPanic_buy() {
        return panic_buy;
    }

    public String getPanic_end() {
        return panic_end;
    }

    public int getPanic_buy_max() {
        return panic_buy_max;
    }

    public int getPanic_buy_flag() {
        return panic_buy_flag;
    }

    public int getNewBuyFlag() {
        return newBuyFlag;
    }

    public int getRecommended() {
        return recommended;
    }

    public int getJfbuy_type() {
        return jfbuy_type;
    }

    public int getJcom_id() {
        return jcom_id;
    }

    public int getJcom_type() {
        return jcom_type;
    }

    public String getJcom_name() {
        return jcom_name;
    }

    public String getJcom_pic() {
        return jcom_pic;
    }

    public String getJcom_fans() {
        return jcom_fans;
    }

    public String getJshop_ad() {
        return jshop_ad;
    }

    public int getJprod_id() {
        return jprod_id;
    }

    public int getJprod_count() {
        return jprod_count;
    }

    public String getSmall_image() {
        return small_image;
    }

    public String[] getImages() {
        return images;
    }

    public String[] getContent_url() {
        return content_url;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Replaces the text only; h5url and content_url stay as they were.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getH5url() {
        return h5url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<ImageDesc> getImage_desc() {
        return image_desc;
    }

    public void setImage_desc(List<ImageDesc> image_desc) {
        this.image_desc = image_desc;
    }

    public List<FindElviZoEntity> getAttrList() {
        return attrList;
    }

    public List<ProdDetailsCommentEntity> getComments() {
        return comments;
    }

    public List<FindProdShopDetailsCouponEntity> getCoupons() {
        return coupons;
    }

    public List<DeductEntity> getDeduct() {
        return deduct;
    }

    public List<GiveEntity> getGive() {
        return give;
    }

    public List<ReturnEntity> getReturnEntityList() {
        return returnEntityList;
    }

    public List<FindProdShopDetailsPackageEntity> getGroupPackages() {
        return groupPackages;
    }

    public List<FindProdShopDetailsNotifyEntity> getServices() {
        return services;
    }

    public List<FindProdShopDetailsNotifyEntity> getSpecs() {
        return specs;
    }

    public void setSpecs(List<FindProdShopDetailsNotifyEntity> specs) {
        this.specs = specs;
    }

    public List<FindProdShopDetailsNotifyEntity> getTips() {
        return tips;
    }

    public void setTips(List<FindProdShopDetailsNotifyEntity> tips) {
        this.tips = tips;
    }

    /** The battery-mall goods this product is bought as, or null. */
    public BatteryGoodsEntity isBattery() {
        return battery;
    }

    public void setBattery(BatteryGoodsEntity battery) {
        this.battery = battery;
    }

    /** One picture of the product's graphic description, with its size for the layout. */
    public static class ImageDesc implements Serializable {

        /**
         * The nested class carries its own fixed version id, so it serializes with the outer
         * object on the same terms.
         */
        private static final long serialVersionUID = 1L;

        private String image;
        /**
         * Width and height are strings, so layout code has to parse them before computing a size.
         * For instance, with width "750" and height "1000" parsed, the picture height at a
         * 375-pixel view width is 375 × 1000 / 750 = 500.
         */
        private String width;
        private String height;

        public String getImage() {
            return image;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }
}

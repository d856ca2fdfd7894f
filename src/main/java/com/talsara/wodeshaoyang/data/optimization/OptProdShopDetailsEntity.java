/*
 * Holds the full details of one product in private fields and has no parser of its own. Almost
 * every field has only a getter; onhand, cart and collect_flag also have setters, so these three
 * are the only ones code can change after the object is filled. The getters for images and the
 * lists return the stored objects themselves, so a caller that changes them changes this product.
 */
package com.talsara.wodeshaoyang.data.optimization;

import com.talsara.wodeshaoyang.data.find.FindElviZoEntity;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsEntity;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsNotifyEntity;
import com.talsara.wodeshaoyang.data.find.ProdDetailsCommentEntity;

import java.util.List;
import java.io.Serializable;

/**
 * The details of one product of the optimization (selected goods / group purchase) channel: prices, stock and limits, sale period, shop and service data, images, comments and attributes.
 */
public class OptProdShopDetailsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id fields are all strings except typeid, which is an int and reads 0 when unset.
     */
    private String id;
    private String pid;
    private String oacid;
    private String perid;
    private String expid;
    private int typeid;
    private String shopid;
    private String userid;
    private String nickname;
    private String hxuname;
    private String name;
    /**
     * Both prices are strings, while shipping_fee below is a double, so price math must parse them
     * first; a price such as "9.90" keeps its text form.
     */
    private String price;
    private String discount_price;
    private int sale_count;
    /**
     * onhand and cart have setters, so code can update stock and the cart count in place without
     * rebuilding the object.
     */
    private int onhand;
    private int gi;
    private int max_num;
    private int cart;
    /**
     * collect_flag is a string, not a boolean, so its values are compared as text.
     */
    private String collect_flag;
    private int comment_count;
    private int clerk_cnt;
    private int invoice;
    private double shipping_fee;
    private String deliverad;
    /**
     * time and endtime are strings, so no date parsing or ordering is done here.
     */
    private String time;
    private String endtime;
    private String small_image;
    /**
     * images is an array, unlike the List fields below; getImages returns the same array, so
     * writing into it changes this object.
     */
    private String[] images;
    private String description;
    private String shareUrl;
    private List<FindProdShopDetailsEntity.ImageDesc> image_desc;
    private List<FindElviZoEntity> attrList;
    private List<ProdDetailsCommentEntity> comments;
    /**
     * services, specs and tips all hold FindProdShopDetailsNotifyEntity items and differ only in
     * the field that holds them.
     */
    private List<FindProdShopDetailsNotifyEntity> services;
    private List<FindProdShopDetailsNotifyEntity> specs;
    private List<FindProdShopDetailsNotifyEntity> tips;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getOacid() {
        return oacid;
    }

    public String getPerid() {
        return perid;
    }

    public String getExpid() {
        return expid;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getShopid() {
        return shopid;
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

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public int getSale_count() {
        return sale_count;
    }

    public int getOnhand() {
        return onhand;
    }

    public void setOnhand(int onhand) {
        this.onhand = onhand;
    }

    public int getGi() {
        return gi;
    }

    public int getMax_num() {
        return max_num;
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

    public int getClerk_cnt() {
        return clerk_cnt;
    }

    public int getInvoice() {
        return invoice;
    }

    public double getShipping_fee() {
        return shipping_fee;
    }

    public String getDeliverad() {
        return deliverad;
    }

    public String getTime() {
        return time;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getSmall_image() {
        return small_image;
    }

    public String[] getImages() {
        return images;
    }

    public String getDescription() {
        return description;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<FindProdShopDetailsEntity.ImageDesc> getImage_desc() {
        return image_desc;
    }

    public List<FindElviZoEntity> getAttrList() {
        return attrList;
    }

    public List<ProdDetailsCommentEntity> getComments() {
        return comments;
    }

    public List<FindProdShopDetailsNotifyEntity> getServices() {
        return services;
    }

    public List<FindProdShopDetailsNotifyEntity> getSpecs() {
        return specs;
    }

    public List<FindProdShopDetailsNotifyEntity> getTips() {
        return tips;
    }
}

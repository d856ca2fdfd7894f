/*
 * Aggregates the data of an index response: a title, a background image and two colours, share
 * texts, ads, menus, product types, floors, shop pictures, keywords, a bottom menu, announcements,
 * a shop, activity time slots and an expansion block. It is a passive holder bound from JSON by
 * field name. Its parser returns null, so instances are not produced through parser. Getters hand
 * back the stored lists themselves, so changes made through a returned list show up in the bean.
 */
package com.talsara.wodeshaoyang.data.peldalin;

import com.talsara.wodeshaoyang.activity.ebusinessuni.EbHomeShopTypeItem;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityTimeListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAnnouncementEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessTypeBean;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.home.AppBottomMenuEntity;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PeldaLinIndexBean extends BaseBean implements Serializable {

    /**
     * Fixing the stream version keeps previously serialized instances readable after compatible
     * field changes. Java serialization of this bean also requires every referenced object,
     * including list elements, to be serializable.
     */
    private static final long serialVersionUID = -3361334700183356745L;
    private String title;
    private String bgimg;
    /**
     * bgimg_size is kept as raw text; no parsing or checking happens here.
     */
    private String bgimg_size;
    /**
     * Both colours are raw strings, and no format is enforced on them.
     */
    private String bgcolor_1;
    private String bgcolor_2;
    /**
     * prod_data is a single module object, unlike floor_data, which holds a list of floor entries.
     */
    private EbussinessFloorModuleDataEntity prod_data;
    private String share_title;
    private String share_desc;
    private String share_img;
    private String share_url;
    private String id;
    private String logos;
    /**
     * cart_num stays 0 when the key is absent.
     */
    private int cart_num;
    private List<AppAdvEntity> ads;
    private List<AppShortcutEntity> menu;
    /**
     * The element type comes from the activity.ebusinessuni package, so this data bean depends on
     * that package to deserialize.
     */
    private List<EbHomeShopTypeItem> prod_types;
    private List<EbussinessFloorDataEntity> floor_data;
    private List<EbussinessShopPicEntity> shop_pic;
    private List<EbussinessTypeBean> types;
    /**
     * keywords is a plain list of strings; each element is a JSON string value.
     */
    private List<String> keywords;
    private List<AppBottomMenuEntity> bot_menu;
    private List<EbussinessAnnouncementEntity> announcement;
    /**
     * shop is a single merchant object, not a list.
     */
    private FindMerchantBean shop;
    /**
     * Starts as an empty list, unlike every other list field here, which stays null until set. A
     * freshly constructed bean therefore returns an empty list from getTimeList rather than null.
     */
    private List<EbActivityTimeListBean> timeList = new ArrayList<>();
    /**
     * expansion is a single activity index object carried alongside the rest of the data.
     */
    private EbActivityIndexBean expansion;

    public List<EbActivityTimeListBean> getTimeList() {
        return timeList;
    }

    /**
     * Stores the given list itself, null included, replacing the initial empty list.
     */
    public void setTimeList(List<EbActivityTimeListBean> timeList) {
        this.timeList = timeList;
    }

    public EbActivityIndexBean getExpansion() {
        return expansion;
    }

    public void setExpansion(EbActivityIndexBean expansion) {
        this.expansion = expansion;
    }

    public FindMerchantBean getShop() {
        return shop;
    }

    public void setShop(FindMerchantBean shop) {
        this.shop = shop;
    }

    public List<EbussinessAnnouncementEntity> getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(List<EbussinessAnnouncementEntity> announcement) {
        this.announcement = announcement;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public String getBgcolor_1() {
        return bgcolor_1;
    }

    public void setBgcolor_1(String bgcolor_1) {
        this.bgcolor_1 = bgcolor_1;
    }

    public String getBgcolor_2() {
        return bgcolor_2;
    }

    public void setBgcolor_2(String bgcolor_2) {
        this.bgcolor_2 = bgcolor_2;
    }

    public EbussinessFloorModuleDataEntity getProd_data() {
        return prod_data;
    }

    public void setProd_data(EbussinessFloorModuleDataEntity prod_data) {
        this.prod_data = prod_data;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getLogos() {
        return logos;
    }

    public void setLogos(String logos) {
        this.logos = logos;
    }

    public int getCart_num() {
        return cart_num;
    }

    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }

    public List<AppAdvEntity> getAds() {
        return ads;
    }

    public void setAds(List<AppAdvEntity> ads) {
        this.ads = ads;
    }

    public List<AppShortcutEntity> getMenu() {
        return menu;
    }

    public void setMenu(List<AppShortcutEntity> menu) {
        this.menu = menu;
    }

    public List<EbHomeShopTypeItem> getProd_types() {
        return prod_types;
    }

    public void setProd_types(List<EbHomeShopTypeItem> prod_types) {
        this.prod_types = prod_types;
    }

    public List<EbussinessFloorDataEntity> getFloor_data() {
        return floor_data;
    }

    public List<EbussinessTypeBean> getTypes() {
        return types;
    }

    public void setTypes(List<EbussinessTypeBean> types) {
        this.types = types;
    }

    public void setFloor_data(List<EbussinessFloorDataEntity> floor_data) {
        this.floor_data = floor_data;
    }

    public List<EbussinessShopPicEntity> getShop_pic() {
        return shop_pic;
    }

    public void setShop_pic(List<EbussinessShopPicEntity> shop_pic) {
        this.shop_pic = shop_pic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<AppBottomMenuEntity> getBot_menu() {
        return bot_menu;
    }

    public void setBot_menu(List<AppBottomMenuEntity> bot_menu) {
        this.bot_menu = bot_menu;
    }

    public String getBgimg_size() {
        return bgimg_size;
    }

    public void setBgimg_size(String bgimg_size) {
        this.bgimg_size = bgimg_size;
    }

    /**
     * Returns null for every input, so any T passed in is ignored.
     */
    @Override
    public <T> T parser(T t) {
        return null;
    }

}

/*
 * Carries the whole payload of the e-business home page: header title and background, ads, bottom
 * and shortcut menus, floor data, shop pictures, category types, share texts, announcements, three
 * activity sections of one shared type, a merchant, product data, search keywords, product types,
 * a logo and the cart count. It extends BaseBean and is Serializable, and every accessor just
 * reads or replaces its field. Only timeList starts non-null; every other list or object is null
 * until set, so readers must null-check before use.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.activity.ebusinessuni.EbHomeShopTypeItem;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.home.AppBottomMenuEntity;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据
 */
public class EbussinessIndexBean extends BaseBean implements Serializable {
	/**
	 * Fixed so earlier serialized copies stay readable after fields are added; changing it breaks
	 * them.
	 */
	private static final long serialVersionUID = -3361334700183356745L;
	private String title;
	private String bgimg;
	private List<AppAdvEntity> ads;
	private List<AppBottomMenuEntity> bot_menu;
	private List<AppShortcutEntity> menu;
	private List<EbussinessFloorDataEntity> floor_data;
	private List<EbussinessShopPicEntity> shop_pic;

	/**
	 * bgcolor_1 and bgcolor_2 are two separate color strings, with no check that either is set or
	 * well formed.
	 */
	private String bgcolor_1;
	private String bgcolor_2;
	private List<EbussinessTypeBean> types;

	/**
	 * The four share_* fields are set independently; nothing ensures that a title comes with a url
	 * or an image.
	 */
	private String share_title;
	private String share_img;
	private String share_url;
	private String share_desc;

	private List<EbussinessAnnouncementEntity> announcement;//公告

	/**
	 * Starts as an empty ArrayList so a new bean can be iterated without a null check; setTimeList
	 * can still replace it with null, and the getter hands out the live list, so adding to it
	 * changes this bean.
	 */
	private List<EbActivityTimeListBean> timeList = new ArrayList<EbActivityTimeListBean>();

	/**
	 * panics, pins and expansion share the type EbActivityIndexBean, so code that renders one
	 * section can take any of the three.
	 */
	private EbActivityIndexBean panics;

	private EbActivityIndexBean pins;
	private EbActivityIndexBean expansion;
	private FindMerchantBean shop;

	/**
	 * bgimg_size is text, so using it as a number needs parsing.
	 */
	private String bgimg_size;

	private EbussinessFloorModuleDataEntity prod_data;
	private List<String> keywords;
	private List<EbHomeShopTypeItem> prod_types;

	private String logos;
	/**
	 * An int, so a page built without a cart count reports 0 items rather than unknown.
	 */
	private int cart_num;

	public int getCart_num() {
		return cart_num;
	}

	public void setCart_num(int cart_num) {
		this.cart_num = cart_num;
	}

	public String getLogos() {
		return logos;
	}

	public void setLogos(String logos) {
		this.logos = logos;
	}

	public List<String> getKeywords() {
		return keywords;
	}

	public void setKeywords(List<String> keywords) {
		this.keywords = keywords;
	}


	public List<EbussinessShopPicEntity> getShop_pic() {
		return shop_pic;
	}

	public void setShop_pic(List<EbussinessShopPicEntity> shop_pic) {
		this.shop_pic = shop_pic;
	}

	public EbussinessFloorModuleDataEntity getProd_data() {
		return prod_data;
	}

	public void setProd_data(EbussinessFloorModuleDataEntity prod_data) {
		this.prod_data = prod_data;
	}

	public String getBgimg_size() {
		return bgimg_size;
	}

	public void setBgimg_size(String bgimg_size) {
		this.bgimg_size = bgimg_size;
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

	public List<EbActivityTimeListBean> getTimeList() {
		return timeList;
	}

	public void setTimeList(List<EbActivityTimeListBean> timeList) {
		this.timeList = timeList;
	}

	public EbActivityIndexBean getPanics() {
		return panics;
	}

	public void setPanics(EbActivityIndexBean panics) {
		this.panics = panics;
	}

	public EbActivityIndexBean getPins() {
		return pins;
	}

	public void setPins(EbActivityIndexBean pins) {
		this.pins = pins;
	}

	public String getShare_title() {
		return share_title;
	}

	public void setShare_title(String share_title) {
		this.share_title = share_title;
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

	public String getShare_desc() {
		return share_desc;
	}

	public void setShare_desc(String share_desc) {
		this.share_desc = share_desc;
	}

	public List<EbussinessAnnouncementEntity> getAnnouncement() {
		return announcement;
	}

	public void setAnnouncement(List<EbussinessAnnouncementEntity> announcement) {
		this.announcement = announcement;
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

	public List<EbussinessTypeBean> getTypes() {
		return types;
	}

	public void setTypes(List<EbussinessTypeBean> types) {
		this.types = types;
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

	public List<AppAdvEntity> getAds() {
		return ads;
	}

	public void setAds(List<AppAdvEntity> ads) {
		this.ads = ads;
	}

	public List<AppBottomMenuEntity> getBot_menu() {
		return bot_menu;
	}

	public void setBot_menu(List<AppBottomMenuEntity> bot_menu) {
		this.bot_menu = bot_menu;
	}

	public List<AppShortcutEntity> getMenu() {
		return menu;
	}

	public void setMenu(List<AppShortcutEntity> menu) {
		this.menu = menu;
	}

	public List<EbussinessFloorDataEntity> getFloor_data() {
		return floor_data;
	}

	public void setFloor_data(List<EbussinessFloorDataEntity> floor_data) {
		this.floor_data = floor_data;
	}

	public List<EbHomeShopTypeItem> getProd_types() {
		return prod_types;
	}

	public void setProd_types(List<EbHomeShopTypeItem> prod_types) {
		this.prod_types = prod_types;
	}

	@Override
	public <T> T parser(T obj) {
		return null;
	}
}

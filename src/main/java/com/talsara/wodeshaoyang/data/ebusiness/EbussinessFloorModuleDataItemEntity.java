/*
 * Holds one item of a home-page floor module as a serializable data bean. One class covers
 * products, shops and activity entries, so a given item fills only the fields its kind needs and
 * leaves the rest at null or 0. Besides flat text and int fields it nests coupon labels, a list of
 * EbussinessFloorModuleDataProductItemEntity entries, prod_ads entries, magic and margin data and
 * a jump mapping. Prices, scores, counts, coordinates and times are mostly kept as text, so any
 * arithmetic or comparison on them needs parsing by the caller. Every accessor only reads or
 * replaces its field, with no checks.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.PublicMappingEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页楼层类型模块数据信息Item实体信息
 */
public class EbussinessFloorModuleDataItemEntity implements Serializable {
	/**
	 * Fixed so that adding or removing fields keeps earlier serialized copies readable; changing
	 * this number makes them fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 638619904591767056L;
	private String id;
	private String name;
	private String subtitle;
	/**
	 * group and status are plain ints with no range check; an item that never had them set reads
	 * as 0.
	 */
	private int group;
	private int status;
	private String url;
	private String pic;
	private String logos;//店铺logo
	private String shop_name;//店铺名称
	private String avg_score;//平均分
	private String collect_count;//收藏数
	/**
	 * sale_count is an int while collect_count beside it is text, so the two counts need different
	 * handling when shown or compared.
	 */
	private int sale_count;//销量
	private String latitude;//纬度
	private String longitude;//经度

	/**
	 * Being an int, a missing value leaves 0, which reads as no time remaining.
	 */
	private int isclose;//倒计时剩余时间
	private int type;//活动类型
	private String title_color;//主标题颜色
	private String subtitle_color;//副标题颜色
	private String bgcolor;//背景颜色
	private String group_num;//拼团人数
	private String intro;//品牌介绍
	private String picture;//产品图片
	private String price;//售价
	private String description;
	private String description_color;
	/**
	 * endtime and nowtime are both text, so working out the time between them needs both parsed in
	 * the same format.
	 */
	private String endtime;
	private String nowtime;
	private int in_cart;//产品是否在购物车中
	private int alliance;//是否加入联盟

	private String address;//地址

	/**
	 * Default 0 matches neither listed code, so an item that never had buy_type set is neither a
	 * product nor a part.
	 */
	private int buy_type;//1、产品  2、配件
	private int spike; //产品是否可以秒杀
	/**
	 * A fresh item starts with activity_flag 0, which under the codes above means flash sale, not
	 * normal; only an explicit -1 marks a normal product.
	 */
	private int activity_flag; //-1 正常产品 0 秒杀   1 拼团

	public int getActivity_flag() {
		return activity_flag;
	}

	public void setActivity_flag(int activity_flag) {
		this.activity_flag = activity_flag;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * These nested values start as null and nothing here creates an empty list, so readers must
	 * check before iterating or dereferencing.
	 */
	private List<EbCouponLabelBean> coupon_label;//优惠卷标签
	private List<EbussinessFloorModuleDataProductItemEntity> product;// 拼单用户
	private List<prodAdsBean> prod_ads;//拼单热卖
	private EbussinessFloorMagicEntity magic_data;//奥妙购身体数据
	private EbussinessFloorMarginEntity margin_data;//商城营销
	private PublicMappingEntity mapping;   //跳转路径参数
	/**
	 * product_aflag, product_price and product_name are separate from the flag, price and name
	 * fields above; each is set on its own and nothing keeps them in step.
	 */
	private int product_aflag;
	private String product_price;
	private String product_name;

	public int getBuy_type() {
		return buy_type;
	}

	public int getIsclose() {
		return isclose;
	}

	public void setIsclose(int isclose) {
		this.isclose = isclose;
	}

	public String getTitle_color() {
		return title_color;
	}

	public int getIn_cart() {
		return in_cart;
	}

	public void setIn_cart(int in_cart) {
		this.in_cart = in_cart;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getNowtime() {
		return nowtime;
	}

	public void setNowtime(String nowtime) {
		this.nowtime = nowtime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public PublicMappingEntity getMapping() {
		return mapping;
	}

	public void setMapping(PublicMappingEntity mapping) {
		this.mapping = mapping;
	}

	public String getGroup_num() {
		return group_num;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription_color() {
		return description_color;
	}

	public void setDescription_color(String description_color) {
		this.description_color = description_color;
	}

	public String getLogos() {
		return logos;
	}

	public void setLogos(String logos) {
		this.logos = logos;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getAvg_score() {
		return avg_score;
	}

	public void setAvg_score(String avg_score) {
		this.avg_score = avg_score;
	}

	public String getCollect_count() {
		return collect_count;
	}

	public void setCollect_count(String collect_count) {
		this.collect_count = collect_count;
	}

	public int getSale_count() {
		return sale_count;
	}

	public void setSale_count(int sale_count) {
		this.sale_count = sale_count;
	}

	public void setTitle_color(String title_color) {
		this.title_color = title_color;
	}

	public String getSubtitle_color() {
		return subtitle_color;
	}

	public void setSubtitle_color(String subtitle_color) {
		this.subtitle_color = subtitle_color;
	}

	public String getBgcolor() {
		return bgcolor;
	}

	public void setBgcolor(String bgcolor) {
		this.bgcolor = bgcolor;
	}

	public List<EbussinessFloorModuleDataProductItemEntity> getProduct() {
		return product;
	}

	public void setProduct(List<EbussinessFloorModuleDataProductItemEntity> product) {
		this.product = product;
	}

	/**
	 * The video field behind this pair is declared further down; Java lets a method body use a
	 * field declared later in the class.
	 */
	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	private String video;

	// 秒杀信息
	private String shop_id;
	private String link_title;
	/**
	 * first_buy is a double, unlike the text prices above, and reads as 0.0 when never set.
	 */
	private double first_buy;

	public void setGroup_num(String group_num) {
		this.group_num = group_num;
	}

	public List<prodAdsBean> getProd_ads() {
		return prod_ads;
	}

	public void setProd_ads(List<prodAdsBean> prod_ads) {
		this.prod_ads = prod_ads;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSpike() {
		return spike;
	}

	public void setSpike(int spike) {
		this.spike = spike;
	}

	public EbussinessFloorMagicEntity getMagic_data() {
		return magic_data;
	}

	public void setMagic_data(EbussinessFloorMagicEntity magic_data) {
		this.magic_data = magic_data;
	}

	public List<EbCouponLabelBean> getCoupon_label() {
		return coupon_label;
	}

	public void setCoupon_label(List<EbCouponLabelBean> coupon_label) {
		this.coupon_label = coupon_label;
	}

	public EbussinessFloorMarginEntity getMargin_data() {
		return margin_data;
	}

	public void setMargin_data(EbussinessFloorMarginEntity margin_data) {
		this.margin_data = margin_data;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public int getGroup() {
		return group;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getLink_title() {
		return link_title;
	}

	public void setLink_title(String link_title) {
		this.link_title = link_title;
	}

	public double getFirst_buy() {
		return first_buy;
	}

	public void setFirst_buy(double first_buy) {
		this.first_buy = first_buy;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public int getAlliance() {
		return alliance;
	}

	public void setAlliance(int alliance) {
		this.alliance = alliance;
	}

	public String getProduct_price() {
		return product_price;
	}

	public void setProduct_price(String product_price) {
		this.product_price = product_price;
	}

	public int getProduct_aflag() {
		return product_aflag;
	}

	public void setProduct_aflag(int product_aflag) {
		this.product_aflag = product_aflag;
	}

	public void setBuy_type(int buy_type) {
		this.buy_type = buy_type;
	}

	@Override
	public String toString() {
		// Prints only shop_name and coupon_label, so log output shows nothing of the product,
		// price or activity fields; the label list prints through each element's own toString.
		return "EbussinessFloorModuleDataItemEntity{" +
			"shop_name='" + shop_name + '\'' +
			", coupon_label=" + coupon_label +
			'}';
	}
}

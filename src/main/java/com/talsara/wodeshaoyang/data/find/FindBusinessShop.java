/*
 * Serializable shop record parsed from a single JSON object, carrying location, hours, scores,
 * contact details, nested lists of return, deduct and give offers, delivery types, sample
 * products, news and red-packet data, plus int feature flags. parser returns one bean or null,
 * never a list.
 */
package com.talsara.wodeshaoyang.data.find;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 首页搜索瀑布流列表信息实体类
 */
public class FindBusinessShop extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1782398438925572675L;

	public String shopid;
	public String shopname;
	public String collect_count;
	public String product_count;
	public String shopcat_id;
	public String shopcat_name;
	public String logoImage;
	public String longitude;
	public String latitude;
	/**
	 * least_money is a double while shipping_fee and the coordinates are Strings, so arithmetic on
	 * the string ones needs conversion first.
	 */
	public double least_money;
	public String shipping_fee;
	public String address;
	public String[] sanitarypics;
	public String[] images;
	public int outid;
	public int outprod_count;
	public String rest_from;
	public String rest_to;
	public String from_time;
	public String to_time;
	public int levelid;
	public String levelname;

	/**
	 * "return" is a Java keyword, so the JSON key of that name is mapped onto mreturn.
	 */
	@SerializedName("return")
	public List<ReturnEntity> mreturn;
	public List<DeductEntity> deduct;
	public List<GiveEntity> give;
	public List<ShopTypes> types;//配送类型
	public int newopen;
	public int recommended;
	public String certpicture;
	public String collect_flag;
	public String site_url;
	public String phone;	//电话
	public String score;
	public String quality_score;
	public String logistics_score;
	public String service_score;
	public String hxuname;
	public List<FindProdListBean> prodlist; //三件商品
	public FindShopNewsDynamicBean news;//最新动态
	public String created;

	public List<String> wifilist;
	public MerchantLucksAndRedEnitity lucks;//原手气红包
	public MerchantLucksAndRedEnitity coupons;//新增红包

	public int prodtypes;	//商品分类（为0表示未导入商品）
	public String description;//商家详情
	public int isClose;
	public String userid;

	/**
	 * Non-static inner class; building one in Java code needs an enclosing shop, as in shop.new
	 * ShopTypes().
	 */
	public class ShopTypes implements Serializable{
		public String i;
		public String n;
	}

	public String username;
	public String nickname;
	public String share_url;
	public String email;
	public int cash_flag;//商家是否接受现金支付
	public int clerk_cnt;//商家是否可以使用店员
	public int cart;//商家是否开启了购物车
	public int coupon;//商家是否用优惠券或满减
	public int wifi;//商家是否有wifi

	
	@Override
	public <T> T parser(T json) {
		// Empty input returns null; the equals checks only match a String argument.
		if (json == null || json.equals("[]") || json.equals("")) return null;

		String str = json.toString();
		// A JSON array such as [{"shopid":"1"}] fails this test and returns null, so this parser
		// yields no list.
		if (str.startsWith("{")) {
			return (T) JsonUtils.fromJson2(str, FindBusinessShop.class);
		}
		return null;
	}

}

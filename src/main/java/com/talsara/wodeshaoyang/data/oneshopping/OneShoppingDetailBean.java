/*
 * Detail record of one product term, parsed from a single JSON object rather than an array. It
 * nests buyer rows, the caller's own purchase numbers, the previous winner's entity and image
 * descriptions from another package, and it exposes every field through a getter and setter.
 * parser maps the whole text with JsonUtils.fromJson2. When that mapping yields null, parser
 * returns the original input instead, so the caller has to check the returned type before casting.
 */
package com.talsara.wodeshaoyang.data.oneshopping;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class OneShoppingDetailBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -7102111749482836746L;

	private int max_buy;// 该人购买上限,默认0无上限
	private String term_id;// 最后开奖期号Id,
	private String term_no;// 最后开奖期号编号,
	private int total_count;// 需购买数量,
	private int actual_count;// 已购买数量,
	private String progress;// 进度,
	private String left_time;// 展示状态默认0未开始，1进行中 status判断如果大于1就不显示,
	private String id;// 商品Id,
	private String name;// 商品名称,
	private int shoptype;// 店铺类型(0是自营，1是第三方,
	/**
	 * The element type lives in another package, so a change to
	 * FindProdShopDetailsEntity.ImageDesc changes how this list is filled.
	 */
	private List<FindProdShopDetailsEntity.ImageDesc> image_desc; // 图片描述的，用来跳转详情用的
	private String shopid;// 店铺Id,
	private String shopname;// 店铺名称,
	private String shoppic;// 店铺头像,
	private String description;// 商品详情描述，是一个html片
	private String productid;// 商品编号ID,
	private int prod_count;//图片数量,
	private String shop_ad;// 店铺广告，是一个链接,
	private String[] image;// 旺铺介绍图片 数组[数组本身是有序的],
	private String cur_term_id;// 当前期号id（尚少用, 这期的），
	private String cur_term_no;// 当前期号no,
	private String small_image;
	private int status;// 0 等待开始；1进行中
	private int shopfans;// 关注量,
	private String share_url;// 分享的链接,
	/**
	 * Elements share OneShoppingBuyerBean's fields, including its public level, mtitle and lc.
	 */
	private List<OneShoppingBuyerBean> buy_list;// 购买的人列表
	/**
	 * Each element holds only a buy_no string.
	 */
	private List<OneShoppingDetailMyListEntity> my_list;// 自己购买的期号
	/**
	 * Mapped from the selcted key, the same key OneShopMyAddRecordBean rewrites when it is an
	 * empty array; no such rewrite happens in this class's parser.
	 */
	private OneShoppingWinnerInfoEntity selcted;// 上期中奖人信息


	public String getTerm_id() {
		return term_id;
	}

	public String getTerm_no() {
		return term_no;
	}

	public int getTotal_count() {
		return total_count;
	}

	public int getActual_count() {
		return actual_count;
	}

	public String getProgress() {
		return progress;
	}

	public String getLeft_time() {
		return left_time;
	}

	public String getId() {
		return id;
	}

	public String getProductid() {
		return productid;
	}

	public String getName() {
		return name;
	}

	public int getShoptype() {
		return shoptype;
	}

	public List<FindProdShopDetailsEntity.ImageDesc> getImage_desc() {
		return image_desc;
	}

	public String getShopid() {
		return shopid;
	}

	public String getShopname() {
		return shopname;
	}

	public String getShoppic() {
		return shoppic;
	}

	public String getDescription() {
		return description;
	}

	public int getProd_count() {
		return prod_count;
	}

	public String getShop_ad() {
		return shop_ad;
	}

	/**
	 * Returns the array itself, not a copy, so writing into it alters this bean.
	 */
	public String[] getImage() {
		return image;
	}

	public String getCur_term_id() {
		return cur_term_id;
	}

	public String getCur_term_no() {
		return cur_term_no;
	}

	public int getStatus() {
		return status;
	}

	public int getShopfans() {
		return shopfans;
	}

	public String getShare_url() {
		return share_url;
	}

	public int getMax_buy() {
		return max_buy;
	}

	public String getSmall_image() {
		return small_image;
	}

	public List<OneShoppingBuyerBean> getBuy_list() {
		return buy_list;
	}

	public List<OneShoppingDetailMyListEntity> getMy_list() {
		return my_list;
	}

	public OneShoppingWinnerInfoEntity getSelcted() {
		return selcted;
	}

	public void setMax_buy(int max_buy) {
		this.max_buy = max_buy;
	}

	public void setTerm_id(String term_id) {
		this.term_id = term_id;
	}

	public void setTerm_no(String term_no) {
		this.term_no = term_no;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	public void setActual_count(int actual_count) {
		this.actual_count = actual_count;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public void setLeft_time(String left_time) {
		this.left_time = left_time;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShoptype(int shoptype) {
		this.shoptype = shoptype;
	}

	public void setImage_desc(List<FindProdShopDetailsEntity.ImageDesc> image_desc) {
		this.image_desc = image_desc;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public void setShoppic(String shoppic) {
		this.shoppic = shoppic;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setProd_count(int prod_count) {
		this.prod_count = prod_count;
	}

	public void setShop_ad(String shop_ad) {
		this.shop_ad = shop_ad;
	}

	/**
	 * Stores the caller's array reference; later changes to that array show up here.
	 */
	public void setImage(String[] image) {
		this.image = image;
	}

	public void setCur_term_id(String cur_term_id) {
		this.cur_term_id = cur_term_id;
	}

	public void setCur_term_no(String cur_term_no) {
		this.cur_term_no = cur_term_no;
	}

	public void setSmall_image(String small_image) {
		this.small_image = small_image;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setShopfans(int shopfans) {
		this.shopfans = shopfans;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public void setBuy_list(List<OneShoppingBuyerBean> buy_list) {
		this.buy_list = buy_list;
	}

	public void setMy_list(List<OneShoppingDetailMyListEntity> my_list) {
		this.my_list = my_list;
	}

	public void setSelcted(OneShoppingWinnerInfoEntity selcted) {
		this.selcted = selcted;
	}

	@Override
	public <T> T parser(T json) {
		// The empty-array test guards a single-object parse, yet a top-level array such as [{}]
		// still passes and is handed to fromJson2.
		if(json!=null&&!json.equals("")&&!json.equals("[]")){
			// Unlike the list beans, no prefix check runs first, so any other non-empty text
			// reaches the mapper; the cast relies on fromJson2 giving back this class or null.
			OneShoppingDetailBean info = (OneShoppingDetailBean) JsonUtils.fromJson2(json.toString(), OneShoppingDetailBean.class);
			// falls back to the raw input when it cannot be parsed
			if(info != null)
				return (T) info;
			else
				return json;
		}
		// Null, "" and "[]" all end here with null, while text that fails to map comes back
		// unchanged from the branch above.
		return null;
	}

}

/*
 * One shop's block in the shopping cart: shop details, its cart lines, first-purchase pricing
 * fields, shipping times and fee, and several flags. parser turns a JSON array beginning with "[{"
 * into objects of this class through JsonUtils.fromJsonArray and returns null for anything else.
 * clone makes an independent copy by writing this object through Java serialization and reading it
 * back, so changing the copy's cart lines does not change the original.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 购物车
 * 
 */
public class EbShopCartBean extends BaseBean implements Serializable, Cloneable {
	private static final long serialVersionUID = -2625563874869943490L;
	/**
	 * The JSON key goods, not cartlist, carries the cart lines; changing the annotation string
	 * stops them from being parsed.
	 */
	@SerializedName("goods")
	private List<EbShopCartDetailBean> cartlist;
	@SerializedName("shopname")
	private String shopName;
	@SerializedName("shopimg")
	private String shopImg;
	@SerializedName("shopid")
	private String shopId;
	@SerializedName("isclose")
	private int isClose;

	private double price4first;// 首购价格
	private double first_buy;// 首购配置
	private double first_buy_real;
	private int first_buy_type;// 首购类型
	private long first_buy_end;// 首购有效期

	private String shipping_etime;// 配送结束时间
	private String shipping_stime;// 配送开始时间
	private String shipping_reserve;// 预配送时间
	/**
	 * The fee and the three shipping times are kept as received strings; nothing here parses them
	 * into numbers or times.
	 */
	private String shipping_fee;// 运费
	private int invoice;

	/**
	 * Unannotated, so Gson reads a key named isCheck itself; without one the flag starts false.
	 */
	private boolean isCheck;// 当前选中的条目
	private boolean isOversell;

	private String idHasPrice;

	private int is_coupon; // 是否可用优惠券

	/**
	 * Deep copy: everything reachable from this object, including each EbShopCartDetailBean and
	 * its goods_attr when non-null, must be Serializable, or writeObject throws; the catch below
	 * then prints the trace and null is returned instead of a copy.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// 深度复制
		Object redata = null;
		try {
			// 将该对象序列化成流,因为写在流里的是对象的一个拷贝，而原对象仍然存在于JVM里面。所以利用这个特性可以实现对象的深拷贝
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			ObjectOutputStream o = new ObjectOutputStream(b);
			o.writeObject(this);

			// 将流反序列化成对象
			ByteArrayInputStream bi = new ByteArrayInputStream(b.toByteArray());
			ObjectInputStream oi = new ObjectInputStream(bi);
			// readObject builds fresh objects for every field, so the result shares no mutable
			// list with this instance; callers must cast it back to EbShopCartBean.
			redata = oi.readObject();

		} catch (Exception e) {
			// Any failure, in writing or reading, ends here and leaves redata null.
			e.printStackTrace();
		}
		return redata;
	}

	public List<EbShopCartDetailBean> getCartlist() {
		return cartlist;
	}

	public double getFirst_buy() {
		return first_buy;
	}

	public long getFirst_buy_end() {
		return first_buy_end;
	}

	public double getFirst_buy_real() {
		return first_buy_real;
	}

	public int getFirst_buy_type() {
		return first_buy_type;
	}

	public String getIdHasPrice() {
		return idHasPrice;
	}

	public int getInvoice() {
		return invoice;
	}

	public int getIsClose() {
		return isClose;
	}

	public int getIs_coupon() {
		return is_coupon;
	}

	public double getPrice4first() {
		return price4first;
	}

	public String getShipping_etime() {
		return shipping_etime;
	}

	public String getShipping_fee() {
		return shipping_fee;
	}

	public String getShipping_reserve() {
		return shipping_reserve;
	}

	public String getShipping_stime() {
		return shipping_stime;
	}

	public String getShopId() {
		return shopId;
	}

	public String getShopImg() {
		return shopImg;
	}

	public String getShopName() {
		return shopName;
	}

	public int getShop_type() {
		return shop_type;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public boolean isOversell() {
		return isOversell;
	}

	@Override
	public <T> T parser(T t) {
		// Returns null for null, "[]", "" and any text that does not start with "[{", such as a
		// single object "{...}" or text with leading whitespace; the unchecked cast to T leaves
		// the real result type to the caller.
		if (t != null && !t.equals("[]") && !t.equals("")) {
			String str = t.toString();
			if (str.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(str,EbShopCartBean.class);
			}
		}
		return null;
	}

	public void setCartlist(List<EbShopCartDetailBean> cartlist) {
		this.cartlist = cartlist;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public void setFirst_buy(double first_buy) {
		this.first_buy = first_buy;
	}

	public void setFirst_buy_end(long first_buy_end) {
		this.first_buy_end = first_buy_end;
	}

	public void setFirst_buy_real(double first_buy_real) {
		this.first_buy_real = first_buy_real;
	}

	public void setFirst_buy_type(int first_buy_type) {
		this.first_buy_type = first_buy_type;
	}

	public void setIdHasPrice(String idHasPrice) {
		this.idHasPrice = idHasPrice;
	}

	public void setInvoice(int invoice) {
		this.invoice = invoice;
	}

	public void setIsClose(int isClose) {
		this.isClose = isClose;
	}

	public void setIs_coupon(int is_coupon) {
		this.is_coupon = is_coupon;
	}

	public void setOversell(boolean isOversell) {
		this.isOversell = isOversell;
	}

	public void setPrice4first(double price4first) {
		this.price4first = price4first;
	}

	public void setShipping_etime(String shipping_etime) {
		this.shipping_etime = shipping_etime;
	}

	public void setShipping_fee(String shipping_fee) {
		this.shipping_fee = shipping_fee;
	}

	public void setShipping_reserve(String shipping_reserve) {
		this.shipping_reserve = shipping_reserve;
	}

	public void setShipping_stime(String shipping_stime) {
		this.shipping_stime = shipping_stime;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setShopImg(String shopImg) {
		this.shopImg = shopImg;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setShop_type(int shop_type) {
		this.shop_type = shop_type;
	}

	// 店铺类型
	private int shop_type;
}

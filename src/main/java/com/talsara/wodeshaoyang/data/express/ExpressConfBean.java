/*
 * Carries the express-ordering configuration read from JSON: time windows and the special-time
 * fee, weight tiers, pick times, default address, pending orders, express sites and first-user
 * discount. It also holds share and service texts, compensation rules and colors. parser maps a
 * JSON string onto the bean through JsonUtils.fromJson2, and the nested types describe the list
 * and object entries inside that JSON.
 */
package com.talsara.wodeshaoyang.data.express;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class ExpressConfBean extends BaseBean implements Serializable {

	@SerializedName("basetime")
	public String basetime;//起送时间
	@SerializedName("pickweights")
	public List<PickWeights> pickweights;//选择重量等级
	@SerializedName("specialtime")
	public SpecialtimeBean specialtime;//特殊时间段
	@SerializedName("specialmoney")
	public double specialmoney;//特殊时间段费用
	@SerializedName("address")
	public TakeAwayAddressBean address;//默认带入的地址
	public List<OrdersBean> orders;
	@SerializedName("express_list")
	public List<ExpressListBean> expressList;
	@SerializedName("first_user")
	public int firstUser;//0不是新手 1新手
	@SerializedName("first_discount")
	public double firstDiscount;//新用户首单优惠
	public String special_illustration;//特殊时间段说明
	public String special_note;
	@SerializedName("picktime")
	public List<PickTime> picktime;
	@SerializedName("cancellmit")
	public String cancellmit;
	@SerializedName("cancelnum")
	public String cancelnum;//取消次数
	@SerializedName("special_flag")
	public int specialFlag;
	@SerializedName("share_title")
	public String shareTitle;
	@SerializedName("share_img")
	public String shareImg;
	@SerializedName("share_desc")
	public String shareDesc;
	@SerializedName("share_url")
	public String shareUrl;
	@SerializedName("service_pic")
	public String servicePic;
	@SerializedName("service_content")
	public String serviceContent;
	public String desc;
	public String fprove_pic;
	public String fprove_note;
	public int status;
	public ExpressPointEntity point;
	public String urgent_note;
	public int urgent_service;//0不紧急  1紧急
    public double compensate_max_money;//最高理赔金额
    public int address_mode;
    public int compensate_mode;
    public List<CompensateRuleBean> compensate_rule;
    public List<String> service_content_pics;
	public String service_content_mode;
	public String bg_color;
	public int first_flag;

	@Override
	public <T> T parser(T json) {
		if (json != null && !json.equals("[]") && !json.equals("")) {
			return (T) JsonUtils.fromJson2(json.toString(), ExpressConfBean.class);
		}
		return null;
	}

	/**
	 * Declared after parser, but Gson reads it by its field name like the other unannotated
	 * fields.
	 */
	public String fun_color;
	public String btn_color;
	public String line_color;
	


	/**
	 * 特殊时间段
	 */
	public static class SpecialtimeBean implements Serializable {
		@SerializedName("s")
		public String s;
		@SerializedName("e")
		public String e;

	}

	/**
	 * 选择重量
	 */
	public static class PickWeights implements Serializable {
		@SerializedName("name")
		public String name;
		@SerializedName("price")
		public double price;
		public int num;
		public int limit;
		public String ctype;
		public String cmoney;
		public int select;
		public double discount;//折扣
		private static final long serialVersionUID = -4561038763583900064L;

		/**
		 * Two PickWeights are equal when name and price match; num, limit, select, discount and
		 * the other fields are ignored. Tiers differing only in those fields therefore collide in
		 * sets and list lookups. name must be non-null, or this throws NullPointerException.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof PickWeights)) return false;

			PickWeights weights = (PickWeights) o;

			// Double.compare, unlike ==, treats NaN as equal to itself and 0.0 as different from
			// -0.0. This matches the doubleToLongBits step in hashCode.
			if (Double.compare(weights.price, price) != 0) return false;
			return name.equals(weights.name);

		}

		@Override
		public int hashCode() {
			int result;
			long temp;
			result = name.hashCode();
			temp = Double.doubleToLongBits(price);
			// Folds the 64-bit price bits into an int. For price 2.0 the bits are
			// 0x4000000000000000 and the fold gives 0x40000000, so result is 31 * name.hashCode()
			// + 1073741824, wrapping on overflow.
			result = 31 * result + (int) (temp ^ (temp >>> 32));
			return result;
		}
	}

	/**
	 * 选择时间
	 */
	public static class PickTime implements Serializable {
		@SerializedName("start_time")
		public String startTime;
		@SerializedName("end_time")
		public String endTime;
		@SerializedName("to_time")
		public String toTime;


	}

	/**
	 * Not static, so instances need an enclosing ExpressConfBean; OrdersBean below is declared the
	 * same way.
	 */
	public class CompensateRuleBean implements Serializable {
		public String f;
		public String t;


	}
	public class OrdersBean implements Serializable {
		public String id;
		@SerializedName("weight")
		public String weightsName;//重量名称
		@SerializedName("site_id")
		public String expressId;
		public String address;//详细地址
		public String remarks;//备注
		public String address_id;//地址id
		@SerializedName("special_flag")
		public int specialFlag;
		@SerializedName("remarks_img")
		public String remarksImgPickup;//物品备注图片
		@SerializedName("fprove")
		public String remarksPickup;//物品备注

	}

	public static class ExpressListBean implements Serializable {
		public int img_flag;
		@SerializedName("title")
		public String title;
		@SerializedName("id")
		public String id;
		public String remark;
		private static final long serialVersionUID = 3779221212148139621L;

	}
}

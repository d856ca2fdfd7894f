package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠活动实体类
 */
public class UniTakeAwaySpecialOffersEntity implements Serializable{

    /**
     * @Description 查询标识 1首单 2.6,满赠 3，满减  4，指定金额满减 5,n重礼
     **/
    public int type;

    /**
     * @Description 商家首单标识，0否  1是
     **/
    public int platforuser;

    /**
     * @Description 首单提示
     **/
    public String title;

    /**
     * @Description 活动时间
     **/
    public SpecialTimes times;

    /**
     * @Description 配送费
     **/
    public double shippingfee;

    /** 阶梯配送费返回**/
    @SerializedName("shippingfee_new")
    public List<UniTakeAwayLadderSendFeeEntity> shippingFeeNew;

    /**
     * @Description 新客短信显示
     **/
    public double newguest;

    /**
     * @Description 定义=3 满减列表返回
     **/
    public List<Reduction> reduction;

    /**
     * @Description 定义=2 满赠实体返回
     **/
    @SerializedName("gift_product")
    public GifProduct giftProduct;

    /**
     * @Description 定义=5 满赠多个商品
     **/
    @SerializedName("gift_product_set")
    public List<GifNewProduct> giftProducts;

    /**
     * @Description 返券活动相关信息
     * 只返回券相关信息
     **/
    @SerializedName("return_coupon")
    public ReturnCoupon returnCoupon;

    /**
     * @Description 是否会员折扣标识
     **/
    @SerializedName("discount_group")
    public int discountGroup;

    /**
     * @Description 平台ID
     **/
    public int platformid;

    /**
     *  满赠活动
     */
    public class GifProduct implements Serializable{
        /**
         * @Description 可下赠品订单金额
         **/
        public double full;
        /**
         * @Description 赠品名称 可能返多个以逗号分割
         **/
        public String name;
        /**
         * @Description 赠品数量
         **/
        public int num;
        /**
         * @Description 有效期
         **/
        public int daynum;
        /**
         * Stays 0 when the key is absent, since Gson keeps the field default for missing keys.
         */
        public int stock;
    }

    /**
     *  满赠多个商品
     */
    public static class GifNewProduct implements Serializable, Comparable<GifNewProduct> {
        public String id1;
        public double f;
        public String pn;//赠品名称
        public String pi;
        public int pc;//赠品数量
        public String pid1;

        public String pa1;//赠品规格名称
        public String a1;
        public String a2;
        public double fee;
        public List<LabBean> lab;
        public List<ExtBean> ext;

        /**
         * Sorts gift sets by f in descending order. With f values 10 and 20, the 20 entry comes
         * first. A NaN difference is neither greater nor less than zero, so it returns 0.
         */
        @Override
        public int compareTo(GifNewProduct another) {
            // Only the sign of the difference is returned. Large or fractional gaps such as 0.5
            // still give 1 or -1 instead of being truncated to 0.
            double compare = another.f - this.f;
            if (compare > 0) {//降序
                return 1;
            } else if (compare < 0) {
                return -1;
            }
            return 0;
        }
    }
    /**
     * A non-static inner class keeps a reference to its enclosing offers entity. Java
     * serialization writes that entity along with it.
     */
    public class LabBean implements Serializable{
        public String i;
        public String v;
    }

    /**
     * Also non-static, so it serializes together with its enclosing entity, as LabBean does.
     */
    public class ExtBean implements Serializable{
        public String i;
        public String n;
        public double m;
    }

    /**
     *  满返券
     */
    public class ReturnCoupon implements Serializable{
        /**
         * @Description 数量
         */
        public int coupon_num;
        /**
         * @Description 总数
         */
        public int coupon_total;
        /**
         * @Description 赠品类型 1 通用券，2 品类券，3 分店券
         */
        public int type;
        /**
         * @Description 金额
         */
        public double money;
        /**
         * @Description 满多少
         */
        public double full;
    }

    /**
     *  满减活动
     */
    public class Reduction implements Serializable{
        /**
         * @Description 满减金额（满多少）
         **/
        public double full;
        /**
         * @Description 减多少元
         **/
        public double cut;
    }

    /**
     * @Description 活动起止时间
     **/
    public class SpecialTimes implements Serializable{
        /**
         * Kept as raw strings, with no date parsing here. Any format check falls to the code that
         * reads them.
         */
        public String end;
        public String start;
    }

}

/*
 * Gson-mapped description of one promotion entry, with nested types for reduction tiers, gift
 * products, a time window, coupon return and attached items. Annotated fields read the snake_case
 * JSON key named in @SerializedName, while the rest, such as reduction, newguest and type, read
 * keys equal to their field names. The only logic is GifNewProduct's ordering, which sorts gift
 * products by f from highest to lowest.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TakeAwaySpecialOffersEntity implements Serializable {

    /*
    *满减优惠
    */
    public List<Reduction> reduction;
    /*
    *达到满减条件赠送商品
    */
    @SerializedName("gift_product")
    public GifProduct giftProduct;
    /*
   *达到满减条件赠送商品(增加一种金额满X元减Y的促销效果)
   */
    @SerializedName("gift_product_set")
    public List<GifNewProduct> giftProducts;
    /*
   *差价赠送商品比率
   */
    public double newguest;
    /*
    * 是否支持外卖(0:不支持, 1:支持)
    */
    public int platformid;

    /*
   * 满减分组代码
   */
    @SerializedName("discount_group")
    public int discountGroup;
    /*
  * 首次光顾送测试币
  */
    public int platforuser;
    /*
  * 多少钱以下免配送费 type=0的时候有效
  */
    public double shippingfee;
    /*
    * 活动类型(0配送费优惠,1赠送商品,5满减优惠,6返券活动)
    */
    public int type;
    /*
    * 满减优惠提示语
    */
    public String title;


    public SpecialTimes times;

    /**
     * Static nested, so it needs no enclosing instance; the other nested classes here are inner
     * classes tied to an enclosing TakeAwaySpecialOffersEntity.
     */
    public static class GifNewProduct implements Serializable,Comparable<GifNewProduct> {

        public String pi;
        public String pid1;
        public String a1;
        public String a2;
        public String pa1;
        public String pn;
        public List<ExtBean> ext;
        public List<LabBean> lab;
        public double fee;
        public String id1;
        public int pc;
        public double f;


        //按f从大到小排序
        @Override
        public int compareTo(GifNewProduct o) {
            // Subtracting this.f from o.f gives descending order: with this.f = 3 and o.f = 5 the
            // result is 2, which returns 1, so this sorts after o. Mapping the difference to -1, 0
            // or 1 keeps a fractional difference such as 0.4 from truncating to 0 the way an int
            // cast would. If either f is NaN, both tests fail and the pair compares equal.
            double result = o.f - this.f;
            if(result>0){
                return 1;
            }
            if(result<0){
                return -1;
            }
            return 0;
        }
    }

    public class GifProduct implements Serializable {
        public int num;
        public int stock;
        public int daynum;
        public String name;
        public double full;
    }
    public class SpecialTimes implements Serializable {
        public String start;
        public String end;
    }
    /*
  * 满减优惠
  */
    public class Reduction implements Serializable{
        public double cut;
        public double full;
    }

    /*
   * 返券优惠
   */
    public class ReturnCoupon  implements Serializable{
        public int coupon_num;/*返券活动 送券数量*/
        public int coupon_total;/*返券活动 送券门槛金额*/
        public int type;/*返券活动类型 0: 送*元抵用券  1: 送X%折扣券*/
        public double full;/*返券活动 送多少金额*/
        public double money;/*返券活动 送多少折的券*/
    }
    /*
   * 商品满减活动的附属商品
   */
    public class ExtBean implements Serializable{
        public String i;
        public String n;
        public double m;
    }

    public class LabBean implements Serializable{
        public String i;
        public String v;
    }

    /*进阶单配送费*/
    @SerializedName("shippingfee_new")
    public List<TakeAwayLadderSendFeeEntity> shippingFeeNew;

    /*返券活动*/
    @SerializedName("return_coupon")
    public ReturnCoupon returnCoupon;
}

/*
 * Describes one product detail response: product fields, pricing, stock, shop and member data,
 * sharing data, group and flash-sale lists, ladder and package lists, comments, questions,
 * attributes and tags. Gson fills the public fields, many through SerializedName keys. parser
 * hands a JSON object string to JsonUtils.fromJson2, and toString renders most of the fields.
 * Entries of the groups and panics arrays use the nested GroupsPanicsEntity type.
 */
package com.talsara.wodeshaoyang.data.peldalin;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbLadderEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdDetailsLikeEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdPackageEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdShopDetailsNotifyEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbQuestionAnswerEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class PeldaLinProDetailBean extends BaseBean implements Serializable {

    /**
     * Builds one line with the label EbProDetailBean followed by name=value pairs. String fields
     * are wrapped in single quotes, while numbers, booleans, lists and objects are appended bare
     * through their own toString, and null prints as null. Not every field is listed:
     * content_image, consumer_address, shop_type, tppackage, praises, keywords, coupon_label, did,
     * in_cart, wxCodeImg and others are left out.
     */
    @Override
    public String toString() {
        return "EbProDetailBean{" +
                "id='" + id + '\'' +
                ", picture='" + picture + '\'' +
                ", name='" + name + '\'' +
                ", buyType=" + buyType +
                ", pType=" + pType +
                ", pto=" + pto +
                ", parentId='" + parentId + '\'' +
                ", industryId='" + industryId + '\'' +
                ", shippingWay=" + shippingWay +
                ", shippingLocal=" + shippingLocal +
                ", price=" + price +
                ", oldPrice='" + oldPrice + '\'' +
                ", vpic='" + vpic + '\'' +
                ", video='" + video + '\'' +
                ", onhand=" + onhand +
                ", code_count=" + code_count +
                ", consumeStart=" + consumeStart +
                ", consumeEnd=" + consumeEnd +
                ", virtualFlag=" + virtualFlag +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", collectFlag=" + collectFlag +
                ", saleCount=" + saleCount +
                ", collectCount=" + collectCount +
                ", istop=" + istop +
                ", remark='" + remark + '\'' +
                ", attr_flag=" + attr_flag +
                ", h5url='" + h5url + '\'' +
                ", svr_cnt=" + svr_cnt +
                ", tip_cnt=" + tip_cnt +
                ", tag_cnt=" + tag_cnt +
                ", aid='" + aid + '\'' +
                ", activityPrice='" + activityPrice + '\'' +
                ", activityNum=" + activityNum +
                ", activityOnhand=" + activityOnhand +
                ", activitySale='" + activitySale + '\'' +
                ", activityAllSale=" + activityAllSale +
                ", companyId='" + companyId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", logos='" + logos + '\'' +
                ", invoice=" + invoice +
                ", scollectFlag=" + scollectFlag +
                ", memberId='" + memberId + '\'' +
                ", hxuname='" + hxuname + '\'' +
                ", clerk_cnt=" + clerk_cnt +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", likeCount=" + likeCount +
                ", slikeFlag=" + slikeFlag +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                ", shareImg='" + shareImg + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareGroupUrl='" + shareGroupUrl + '\'' +
                ", aminprice='" + aminprice + '\'' +
                ", amaxprice='" + amaxprice + '\'' +
                ", lefetime_type=" + lefetime_type +
                ", lefetime=" + lefetime +
                ", attrList=" + attrList +
                ", ptagList=" + ptagList +
                ", stag=" + stag +
                ", address=" + address +
                ", picList=" + picList +
                ", newbuyList=" + newbuyList +
                ", interlocutionList=" + interlocutionList +
                ", commentsList=" + commentsList +
                ", commentsNum='" + commentsNum + '\'' +
                ", cpics=" + cpics +
                ", likeList=" + likeList +
                ", groupsNum=" + groupsNum +
                ", groupsList=" + groupsList +
                ", panicsList=" + panicsList +
                ", tipsFlag=" + tipsFlag +
                ", groupType=" + groupType +
                ", lo=" + lo +
                ", la=" + la +
                ", bn=" + bn +
                ", bo=" + bo +
                ", ba=" + ba +
                ", rm='" + rm + '\'' +
                ", ladder=" + ladder +
                ", dp='" + dp + '\'' +
                ", packageList=" + packageList +
                ", packageGift='" + packageGift + '\'' +
                ", brokerage=" + brokerage +
                ", level=" + level +
                ", etime='" + etime + '\'' +
                ", isShowArr=" + isShowArr +
                ", isSecondary=" + isSecondary +
                ", notesId='" + notesId + '\'' +
                ", mIsPin=" + mIsPin +
                ", dId=" + dId +
                ", isclose=" + isclose +
                ", isBattery=" + isBattery +
                '}';
    }

    /**
     * Fixing the stream version keeps serialized instances readable after compatible changes.
     * Writing this bean also requires its lists, nested entities and address to be serializable.
     */
    private static final long serialVersionUID = 5267633663241093812L;
    /**
     * The fields are public and mutable, so Gson and any caller can set them directly without
     * setters.
     */
    public String id;
    public String picture;
    public String name;
    /**
     * Gson reads buy_type into buyType. The other annotations map the JSON's snake_case or short
     * keys onto these names the same way.
     */
    @SerializedName("buy_type")
    public int buyType;
    @SerializedName("ptype")
    public int pType;
    public int pto;
    @SerializedName("parent_id")
    public String parentId;
    @SerializedName("industry_id")
    public String industryId;
    @SerializedName("shipping_way")
    public int shippingWay;
    @SerializedName("shipping_local")
    public int shippingLocal;
    /**
     * price is a double while oldPrice is a String, so comparing the two needs oldPrice parsed
     * first.
     */
    public double price;
    @SerializedName("old_price")
    public String oldPrice;
    public int attr_flag;
    @SerializedName("tips_flag")
    public int tipsFlag;
    /**
     * content_image is an array rather than a List. Gson binds a JSON array of strings to it, and
     * it is left out of toString.
     */
    public String[] content_image;
    public String vpic;
    public String video;
    public int onhand;
    public int code_count;
    /**
     * Both consume values are longs with no unit applied here.
     */
    @SerializedName("consume_start")
    public long consumeStart;
    @SerializedName("consume_end")
    public long consumeEnd;
    public String consumer_address;
    @SerializedName("virtual_flag")
    public int virtualFlag;  //虚拟商品标识
    public String longitude;
    public String latitude;
    @SerializedName("collect_flag")
    public int collectFlag;
    @SerializedName("sale_count")
    public int saleCount;
    @SerializedName("collect_count")
    public int collectCount;
    public int istop;
    public String remark;
    @SerializedName("like_count")
    public int likeCount;
    @SerializedName("slike_flag")
    public int slikeFlag;
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_desc")
    public String shareDesc;
    @SerializedName("share_img")
    public String shareImg;
    @SerializedName("share_url")
    public String shareUrl;
    /**
     * The JSON key like binds to likeList, while cpics uses the same element type under its own
     * key.
     */
    @SerializedName("like")
    public List<EbProdDetailsLikeEntity> likeList;
    public List<EbProdDetailsLikeEntity> cpics;

    @SerializedName("groups_num")
    public int groupsNum;
    /**
     * The groups and panics arrays both bind to lists of the nested GroupsPanicsEntity type.
     */
    @SerializedName("groups")
    public List<GroupsPanicsEntity> groupsList;
    @SerializedName("panics")
    public List<GroupsPanicsEntity> panicsList;

    @SerializedName("invite_url")
    public String shareGroupUrl;
    /**
     * The annotation names the same key as the field, so it does not change Gson's binding.
     */
    @SerializedName("aid")
    public String aid;
    /**
     * These fields read short keys: ap, an, ao, ssa and sao. activityPrice and activitySale are
     * strings, while the other three are ints that stay 0 when absent.
     */
    @SerializedName("ap")
    public String activityPrice;
    @SerializedName("an")
    public int activityNum;
    @SerializedName("ao")
    public int activityOnhand;
    @SerializedName("ssa")
    public String activitySale;
    @SerializedName("sao")
    public int activityAllSale;
    @SerializedName("company_id")
    public String companyId;  //店铺ID
    @SerializedName("shopname")
    public String shopName;   //店铺名称
    public int shop_type;
    public String logos; // 店铺水印
    public int invoice; // 是否有发票
    @SerializedName("scollect_flag")
    public int scollectFlag; // 是否关注店铺
    @SerializedName("member_id")
    public String memberId;  //店铺会员ID
    public String hxuname;    //会员环信ID
    public int clerk_cnt; // 店员个数
    public int svr_cnt;
    public int tip_cnt;
    public int tag_cnt;
    public String nickname;
    public String headimage;

    /**
     * These fields bind from JSON keys of the same names.
     */
    public int lo;
    public int la;
    public int bn;
    public int bo;
    public int ba;
    public String rm;

    /**
     * The JSON key lp binds here.
     */
    @SerializedName("lp")
    public List<EbLadderEntity> ladder; //阶梯

    public String dp; //独立配送说明
    @SerializedName("package")
    public List<EbProdPackageEntity> packageList; //套餐
    @SerializedName("package_gift")
    public String packageGift; //套餐搭配才送

    public double brokerage; //佣金
    public int level; //商家等级
    public String etime;

    /**
     * tppackage binds from the key of the same name and is separate from packageList, which reads
     * the package key.
     */
    public List<PeldaLinTpPackageBean> tppackage; //套餐列表

    /**
     * Both prices are held as strings, so any comparison between them needs parsing.
     */
    public String amaxprice; //该商品所有规格中的最大价格（拼团价）
    public String aminprice; //该商品所有规格中的最小价格（拼团价）
    /**
     * None of these carry SerializedName, so under default naming they bind from the keys
     * isShowArr, isSecondary, notesId and mIsPin. Absent keys leave false or null.
     */
    public boolean isShowArr; //是否显示拼团阶梯
    public boolean isSecondary; //是否显示拼团二次分享
    public String notesId; //拼团穿第一个人的id
    public boolean mIsPin;
    public String closing_time;
    public String opening_time;
    /**
     * lefetime is a long and lefetime_type an int; absent keys leave both at 0.
     */
    public long lefetime; //有效期
    public int lefetime_type;

    /**
     * dId (int) and did (String) are distinct fields because Gson field names are case-sensitive;
     * they bind from the keys dId and did. Only dId appears in toString.
     */
    public int dId;
    public String did;
    public String latest_time;
    public int isclose;

    public List<EbProdDetailsCommentEntity> praises;//商家点赞列表
    @SerializedName("interlocution") //问答
    public List<EbQuestionAnswerEntity> interlocutionList;
    @SerializedName("comments")
    public List<EbProdDetailsCommentEntity> commentsList; //评价
    /**
     * comment_count binds to a String, not a number, so a count arriving as a JSON number relies
     * on Gson's conversion to text.
     */
    @SerializedName("comment_count")
    public String commentsNum;

    public List<String> keywords; //关键词

    @SerializedName("attrs")
    public List<EbElviZoEntity> attrList; //商品规格属性
    @SerializedName("ptag")
    public List<String> ptagList; //商品标签

    public List<EbProdShopDetailsNotifyEntity> stag;

    public TakeAwayAddressBean address;
    @SerializedName("piclist")
    public List<String> picList;
    @SerializedName("group_type")
    public int groupType;
    @SerializedName("newbuylist")
    public List<String> newbuyList;  //限时抢购  最新购买商品

    public int in_cart; //售前商品是否加入购物车
    public String wxCodeImg;
    public int idcard_flag; //是否需要填写身份证信息
    public String h5url;
    /**
     * coupon_label and isBattery are private with accessors, unlike the public fields around them.
     */
    private List<EbCouponLabelBean> coupon_label;
    /**
     * This holds a BatteryGoodsEntity object, not a boolean, and Gson binds it from the key
     * isBattery.
     */
    private BatteryGoodsEntity isBattery;

    /**
     * Returns the stored entity or null; no boolean test is involved.
     */
    public BatteryGoodsEntity isBattery() {
        return isBattery;
    }

    /**
     * setBattery writes the isBattery field and pairs with the isBattery() getter above.
     */
    public void setBattery(BatteryGoodsEntity battery) {
        isBattery = battery;
    }

    public List<EbCouponLabelBean> getCoupon_label() {
        return coupon_label;
    }

    public void setCoupon_label(List<EbCouponLabelBean> coupon_label) {
        this.coupon_label = coupon_label;
    }

    /**
     * Uses only the single-object path: any text other than null, "" or "[]" goes to
     * JsonUtils.fromJson2. An array string is therefore not sent to a list parser, and the caller
     * casts the result to PeldaLinProDetailBean.
     */
    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            return (T) JsonUtils.fromJson2(t.toString(), PeldaLinProDetailBean.class);
        }
        return null;
    }

    /**
     * This is a non-static inner class, so each instance keeps a hidden reference to its enclosing
     * PeldaLinProDetailBean. Java serialization of an entry therefore also writes that outer bean.
     */
    public class GroupsPanicsEntity implements Serializable {

        /**
         * Fixes the stream version for entries separately from the outer bean's own
         * serialVersionUID.
         */
        private static final long serialVersionUID = -8025888814190467254L;
        public String id;
        public String noteid;
        public String username;
        public String photo;
        /**
         * time is a long with no unit applied here; jnum and dnum stay 0 when absent.
         */
        public long time;
        public int jnum;
        public int dnum;
    }

}

/*
 * Holds the full product detail response: identity, pricing, stock, shipping and pickup rules,
 * store and seller data, share links, and group-buy, ladder, bundle, package and coupon data. It
 * also holds lists of attribute options, comments, Q&A entries and liked items built from the
 * sibling entity classes. parser turns the raw response into an instance through
 * JsonUtils.fromJson2 and returns null for null, "" or "[]". Related values do not always share a
 * type: some prices and counts arrive as String, others as double or int.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class EbProDetailBean extends BaseBean implements Serializable {

    /**
     * Java serialization writes every non-transient field, so any non-null field value whose class
     * is not Serializable makes writeObject throw NotSerializableException.
     */
    private static final long serialVersionUID = 5267633663241093812L;
    public String id;// 商品ID
    public String picture;// 商品图片
    public String name; // 商品名
    /**
     * An int left unset stays 0, which is neither 1 nor 2, so a response without buy_type reads as
     * neither sale nor group buy.
     */
    @SerializedName("buy_type")
    public int buyType; // 销售或团购标识，1表示销售，2表示团购
    @SerializedName("ptype")
    public int pType; // 实体、虚拟标识，1表示实体，0表示虚拟
    public int pto; // 提货限制类型，0表示有物流，1表示自提，2表示 物流/自提
    @SerializedName("parent_id")
    public String parentId; // 商品所属父类栏目
    @SerializedName("industry_id")
    public String industryId; // 商品所属行业ID
    @SerializedName("shipping_way")
    public int shippingWay; // 运费方式，0表示固定运费，1表示首件后件
    @SerializedName("shipping_local")
    public int shippingLocal; // 运费地点id
    /**
     * price is a double while oldPrice and activityPrice are Strings; comparing them means parsing
     * the String first, and Double.parseDouble throws on null or non-numeric text.
     */
    public double price; // price:商品价格，没有团购显示此键值
    @SerializedName("old_price")
    public String oldPrice; // old_price:商品团购原销售价（销售显示销售价）
    public String vpic; //视频封面
    public String video; //视频
    public int onhand;
    public int code_count;
    @SerializedName("consume_start")
    public long consumeStart;//消费有效期起始时间
    @SerializedName("consume_end")
    public long consumeEnd; // 消费有效期结束时间
    @SerializedName("virtual_flag")
    public int virtualFlag; // 虚拟商品核销功能开启标示
    public String longitude; // 商品地址经度
    public String latitude; // 商品地址纬度
    @SerializedName("collect_flag")
    public int collectFlag; // 当前用户收藏商品的状态
    @SerializedName("sale_count")
    public int saleCount;//已销量
    @SerializedName("collect_count")
    public int collectCount; // 商品收藏数量
    public int istop; // 更新置顶标识，0表示非置顶，1表示置顶
    public int shop_type;//认证商家界别 shop_type =1个人；shop_type =2非认证商家；shop_type =3 金V；shop_type =4 银V；shop_type =5 铜V

    public int attr_flag; //属性开启标示，0表示没开启，1表示开启
    public String h5url; // 微信中商品h5url参数
    public int svr_cnt; // svr_cnt:售后保障信息数量
    public int tip_cnt; // tip_cnt:温馨提示信息数量
    public int tag_cnt; // 消费提醒信息数量

    // 属性列表
    @SerializedName("attrs")
    public List<EbElviZoEntity> attrList;
    @SerializedName("ptag")
    public List<String> ptagList;
    public List<EbProdShopDetailsNotifyEntity> stag;

    @SerializedName("aid")
    public String aid; //商品参与拼团价活动id

    /**
     * activityId is an int from key alid, while aid is a separate String from key aid; the two
     * keys are read independently.
     */
    @SerializedName("alid")
    public int activityId;

    /**
     * The key ap is a double in EbElviZoEntity but a String here, so values from the two levels
     * cannot be compared without conversion.
     */
    @SerializedName("ap")
    public String activityPrice;//商品团购后最终价格

    @SerializedName("an")
    public int activityNum;//拼团成功需要人数

    @SerializedName("ao")
    public int activityOnhand; //拼团商品剩余库存

    /**
     * activitySale is a String and activityAllSale an int, so arithmetic between them needs
     * parsing first.
     */
    @SerializedName("ssa")
    public String activitySale;//拼团商品已经售卖数量

    @SerializedName("sao")
    public int activityAllSale;//拼团商品总售卖数量，参与商品销售数量*拼团人数的总和

    @SerializedName("company_id")
    public String companyId; //公司ID
    @SerializedName("shopname")
    public String shopName; //公司名字
    public String logos; //公司logo
    public int invoice; // 商品是否开启发票
    /**
     * Tracks the store, apart from collectFlag for the product; updating one does not change the
     * other.
     */
    @SerializedName("scollect_flag")
    public int scollectFlag; // scollect_flag:当前用户收藏商铺的状态
    @SerializedName("member_id")
    public String memberId; // member_id:商铺所属用户id，没有返回0

    public String hxuname; // 环信账号
    public int clerk_cnt; // clerk_cnt:在线售货员人数

    public String nickname; // 商铺nickname用户昵称，没有为""
    public String headimage; // 商铺所属用户头像，没有为""

    @SerializedName("like_count")
    public int likeCount;//喜欢数量
    @SerializedName("slike_flag")
    public int slikeFlag;//爱心状态 0代表没有，1代表有

    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_desc")
    public String shareDesc;
    @SerializedName("share_img")
    public String shareImg;
    @SerializedName("share_url")
    public String shareUrl;
    /**
     * Filled from key invite_url, not share_url, so shareUrl and shareGroupUrl are separate links.
     */
    @SerializedName("invite_url")
    public String shareGroupUrl;//拼团成果的分享链接

    /**
     * The price range is kept as Strings, while aprice is a double.
     */
    public String aminprice;//两人团最低价格
    public String amaxprice;//两人团最高价格
    public double aprice;
    /**
     * Read lefetime together with this type; the number alone carries no unit.
     */
    public int lefetime_type;//拼团时间类型（0秒，1分钟，2小时，3天）
    public long lefetime;//拼团活动剩余时间（数值）


    public String remark;//商品个人备注

    @SerializedName("piclist")
    public List<String> picList;

    @SerializedName("newbuylist")
    public List<String> newbuyList;

    @SerializedName("interlocution")
    public List<EbQuestionAnswerEntity> interlocutionList;

    @SerializedName("comments")
    public List<EbProdDetailsCommentEntity> commentsList;

    /**
     * The comment count arrives as a String, unlike groupsNum and the other counts, which are
     * ints.
     */
    @SerializedName("comment_count")
    public String commentsNum;

    public List<EbProdDetailsCommentEntity> praises;

    @SerializedName("like")
    public List<EbProdDetailsLikeEntity> likeList;

    @SerializedName("groups_num")
    public int groupsNum;

    @SerializedName("groups")
    public List<GroupsPanicsEntity> groupsList;

    @SerializedName("panics")
    public List<GroupsPanicsEntity> panicsList;

    @SerializedName("group_type")
    public int groupType; //拼单玩法，0代表几个人

    /**
     * Reuses EbProdDetailsLikeEntity, whose id and picture accept alternate keys, so entries keyed
     * either way fill the same fields.
     */
    public List<EbProdDetailsLikeEntity> cpics;

    @SerializedName("tips_flag")
    public int tipsFlag; //0代表"温馨提示"， 1代表“消费提醒”

    /**
     * This is the product-level ladder from lp; each EbElviZoEntity in attrList can carry its own
     * ladder under the same key.
     */
    @SerializedName("lp")
    public List<EbLadderEntity> ladder; //折扣阶梯

    public int lo; //折扣阶梯中最后一项的库存

    public int la; //折扣阶梯中最后一项的数量

    public int bn; //捆绑生效数量

    public int bo; //捆绑优惠后的库存

    public int ba; //捆绑商品减优惠金额

    public String rm;  //阶梯收货满N元免邮中N这个值

    public String dp;

    /**
     * Read from key package; each entry groups EbProdPackage lines under a type_title.
     */
    @SerializedName("package")
    public List<EbProdPackageEntity> packageList;

    @SerializedName("package_gift")
    public String packageGift;

    public double brokerage; //分销佣金

    public int level;

    public String etime;

    /**
     * An array rather than a List; it stays null unless the response sets it, so check for null
     * before reading its length.
     */
    public String[] content_image; //详情页图片
    public TakeAwayAddressBean address; //收货地址信息
    public boolean isShowArr;
    public boolean isSecondary; // 判断商店

    public String notesId;
    public boolean mIsPin;
    public int dId; //分销者id
    public int isclose; //1代表商品已下架，0代表商品未下架
    /**
     * Private, with a getter named isBattery() that returns the entity rather than a boolean, and
     * a setter named setBattery.
     */
    private BatteryGoodsEntity isBattery; // 限时电池返回的实体

    public int in_cart; // 是否在购物车,0代表不在购物车中，1代表在购物车中

    /**
     * Private, like first_buy_end and coupon_label; code outside the class reaches these three
     * only through their getters and setters.
     */
    private double first_buy; //新人专享价，为0时无新人专享活动
    private long first_buy_end; // 新人专享价结束时间毫秒值
    private List<EbCouponLabelBean> coupon_label;//最高鼓励数额的券标签，空代表没有

    public String consumer_address; // 消费地点名称
    public String wxCodeImg; // 小程序二维码地址

    public int super_buy; // 超省购标识：0-不支持超省购；1-支持超省购
    /**
     * Check for -1 before comparing counts: a test such as super_buy_cnt > 0 treats the unlimited
     * value -1 as blocked.
     */
    public int super_buy_cnt; // 超省购购买数量次数；-1表示没限制，0表示已达最高限制数量
    public String super_buy_error; // 超省购限制信息

    public int groupon_buy; // 拼团商品标识：0-不支持拼单； 1-支持拼单
    public String groupon_name; // 拼单名称
    public double groupon_price; //拼单价格
    public int groupon_endtime; // 离拼团结束时间
    public int groupon_per_cnt; // 该参团限制参团数量
    public int groupon_max_cnt; // 该商品支持最大拼团数量
    public int ongoing_limit; // 限制PP店已进行中的拼团的数量为10，PP店没有参与拼团的线上商品
    public int groupon_error; // 拼团错误码：1-PP店能参与线上商品的拼团活动

    public String did; // 消费者账号拼接id作为返回
    public int idcard_flag; //用户身份证开关

    public List<EbCouponLabelBean> getCoupon_label() {
        return coupon_label;
    }

    public void setCoupon_label(List<EbCouponLabelBean> coupon_label) {
        this.coupon_label = coupon_label;
    }

    public double getFirst_buy() {
        return first_buy;
    }

    public void setFirst_buy(double first_buy) {
        this.first_buy = first_buy;
    }

    public long getFirst_buy_end() {
        return first_buy_end;
    }

    public void setFirst_buy_end(long first_buy_end) {
        this.first_buy_end = first_buy_end;
    }

    public BatteryGoodsEntity isBattery() {
        return isBattery;
    }

    public void setBattery(BatteryGoodsEntity battery) {
        isBattery = battery;
    }

    /**
     * Returns null for null, an empty string or "[]", and otherwise parses bean.toString() into a
     * new EbProDetailBean. The equality checks match only an exact String, so "[ ]" or text with
     * surrounding spaces goes on to parsing.
     */
    @Override
    public <T> T parser(T bean) {
        if (bean == null || bean.equals("[]") || bean.equals("")) {
            return null;
        }
        // The cast to T is unchecked and erased at run time; if the caller's T does not fit
        // EbProDetailBean, the ClassCastException appears where the result is assigned, not here.
        return (T) JsonUtils.fromJson2(bean.toString(),EbProDetailBean.class);
    }







    /**
     * A non-static inner class, so creating one directly needs an enclosing EbProDetailBean
     * instance; groupsList and panicsList both hold this type.
     */
    public class GroupsPanicsEntity implements Serializable {

        private static final long serialVersionUID = -8025888814190467254L;

        public String id;
        public String noteid;
        public String photo;
        public String username;
        public long time;
        public int dnum;
        public int jnum;

    }

    /**
     * Only the fields listed here appear in the output; first_buy, coupon_label, the super_buy and
     * groupon_* fields and others are left out. Lists print through their elements' toString,
     * which for classes without an override, such as EbElviZoEntity, is the class name and hash.
     */
    @Override
    public String toString() {
        // String-typed fields print in single quotes, and a null String prints as 'null', which
        // looks the same as the text null.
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
}

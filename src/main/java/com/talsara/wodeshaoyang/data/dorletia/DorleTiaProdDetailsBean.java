/*
 * Maps the ladder group-buy product-detail reply into one serializable bean. parser hands the
 * whole reply text to JsonUtils.fromJson2 and returns the new bean, while the receiver stays
 * empty. Field names follow the server's snake_case keys, and shareUrl maps share_url through its
 * Gson annotation. Nested lists reuse the find-module comment, service and image types. Every
 * field has a plain getter and setter with no checks, so unset numbers read 0 and unset objects
 * read null.
 */
package com.talsara.wodeshaoyang.data.dorletia;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsEntity;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsNotifyEntity;
import com.talsara.wodeshaoyang.data.find.ProdDetailsCommentEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 阶梯团购商品详情（ladderproddetail）：价格和阶梯、定金和尾款时间、库存与限购、店铺、服务、评论和图文详情。
 */
public class DorleTiaProdDetailsBean extends BaseBean implements Serializable {

    /**
     * While it stays 1L, a stored copy still restores after fields are added, and the new fields
     * take their defaults.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String perid; //期号id
    private String name;
    private String small_image;
    /**
     * Null when the reply has no images; getImages returns this array itself, so writing into it
     * changes the bean.
     */
    private String[] images; //商品图片
    private String description;
    /**
     * The only renamed field; every other field matches its JSON key by name.
     */
    @SerializedName("share_url")
    private String shareUrl; //分享链接
    private String shopid;
    private String shopname;
    private String shop_picture;
    /**
     * Opening hours are plain text of no fixed format, so any comparison with the current time
     * needs the caller to parse them.
     */
    private String from_time; //营业开始时间
    private String to_time; //营业结束时间
    private int com_collect; //店铺关注量
    /**
     * The three shop scores stay strings, so they show exactly as sent, e.g. "4.8"; any arithmetic
     * on them needs parsing first.
     */
    private String quality_score;
    private String logistics_score;
    private String service_score;
    private int clerk_cnt; //客服数量
    private String userid; //商家用户id
    private String nickname;
    private String hxuname; //商家聊天账号
    /**
     * Deposit money and counts arrive as strings here, while DorleTiaProdListBean holds
     * deposit_count as an int, so code copying between the two must convert.
     */
    private String deposit_price; //定金
    private String deposit_count; //已付定金人数
    private String deposit_sales; //已预订数量
    /**
     * Only 2 is given a meaning; any other value, including the 0 left when the key is missing,
     * must not be read as full.
     */
    private int deposit_status; //2 为已满员
    /**
     * The three stage times are text of unstated format; endtime below is the numeric countdown.
     */
    private String deposit_startime; //定金开始时间
    private String deposit_endtime; //定金结束时间
    private String tail_endtime; //尾款结束时间
    /**
     * Seconds left at the time of the reply, not a timestamp: 3725 reads as 1 h 2 min 5 s (3725 /
     * 3600 = 1, remainder 125 = 2 × 60 + 5). It does not tick by itself, so a countdown must
     * subtract the elapsed time.
     */
    private long endtime; //离结束还剩的秒数
    /**
     * Reads 0 when missing. The bean does not check it against the size of ladder or against
     * ladder_next.
     */
    private int select_ladder; //当前所在阶梯
    private int ladder_next; //下一阶梯的人数
    private List<DorleTiaNotifyBean> ladder; //阶梯配置
    private int max_people; //最大可梯购人数
    /**
     * For both max_buy and onhand a negative value means no limit, so a limit check must skip them
     * below 0. With max_buy 5 and onhand -1 only the 5 applies; comparing a quantity with -1
     * directly would block every purchase.
     */
    private int max_buy; //每人限购，负数为不限
    private int onhand; //库存，负数为不限
    /**
     * Taken from the reply as is; the bean does not derive it from max_buy, onhand or cart.
     */
    private int last_buy; //还可购买的数量
    private int cart; //购物车商品数量
    /**
     * services, specs and tips share one element type; each is null when its key is absent.
     */
    private List<FindProdShopDetailsNotifyEntity> services; //服务说明
    private List<ProdDetailsCommentEntity> comments;
    private int comment_count;
    /**
     * Uses the nested ImageDesc type of FindProdShopDetailsEntity, so changes to that type reach
     * this list too.
     */
    private List<FindProdShopDetailsEntity.ImageDesc> image_desc; //图文详情
    private List<FindProdShopDetailsNotifyEntity> specs; //规格参数
    private List<FindProdShopDetailsNotifyEntity> tips; //购买须知

    /**
     * Getters return fields as stored, lists and arrays by reference; nothing is computed or
     * defaulted.
     */
    public String getId() {
        return id;
    }

    public String getPerid() {
        return perid;
    }

    public String getName() {
        return name;
    }

    public String getSmall_image() {
        return small_image;
    }

    public String[] getImages() {
        return images;
    }

    public String getDescription() {
        return description;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getShop_picture() {
        return shop_picture;
    }

    public String getFrom_time() {
        return from_time;
    }

    public String getTo_time() {
        return to_time;
    }

    public int getCom_collect() {
        return com_collect;
    }

    public String getQuality_score() {
        return quality_score;
    }

    public String getLogistics_score() {
        return logistics_score;
    }

    public String getService_score() {
        return service_score;
    }

    public int getClerk_cnt() {
        return clerk_cnt;
    }

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHxuname() {
        return hxuname;
    }

    public String getDeposit_price() {
        return deposit_price;
    }

    public String getDeposit_count() {
        return deposit_count;
    }

    public String getDeposit_sales() {
        return deposit_sales;
    }

    public int getDeposit_status() {
        return deposit_status;
    }

    public String getDeposit_startime() {
        return deposit_startime;
    }

    public String getDeposit_endtime() {
        return deposit_endtime;
    }

    public String getTail_endtime() {
        return tail_endtime;
    }

    public long getEndtime() {
        return endtime;
    }

    public int getSelect_ladder() {
        return select_ladder;
    }

    public int getLadder_next() {
        return ladder_next;
    }

    public List<DorleTiaNotifyBean> getLadder() {
        return ladder;
    }

    public int getMax_people() {
        return max_people;
    }

    public int getMax_buy() {
        return max_buy;
    }

    public int getOnhand() {
        return onhand;
    }

    public int getLast_buy() {
        return last_buy;
    }

    public int getCart() {
        return cart;
    }

    public List<FindProdShopDetailsNotifyEntity> getServices() {
        return services;
    }

    public List<ProdDetailsCommentEntity> getComments() {
        return comments;
    }

    public int getComment_count() {
        return comment_count;
    }

    public List<FindProdShopDetailsEntity.ImageDesc> getImage_desc() {
        return image_desc;
    }

    public List<FindProdShopDetailsNotifyEntity> getSpecs() {
        return specs;
    }

    public List<FindProdShopDetailsNotifyEntity> getTips() {
        return tips;
    }

    /**
     * Setters overwrite without checks, so a caller can build or patch a bean without parsing.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setPerid(String perid) {
        this.perid = perid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmall_image(String small_image) {
        this.small_image = small_image;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setShop_picture(String shop_picture) {
        this.shop_picture = shop_picture;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public void setCom_collect(int com_collect) {
        this.com_collect = com_collect;
    }

    public void setQuality_score(String quality_score) {
        this.quality_score = quality_score;
    }

    public void setLogistics_score(String logistics_score) {
        this.logistics_score = logistics_score;
    }

    public void setService_score(String service_score) {
        this.service_score = service_score;
    }

    public void setClerk_cnt(int clerk_cnt) {
        this.clerk_cnt = clerk_cnt;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHxuname(String hxuname) {
        this.hxuname = hxuname;
    }

    public void setDeposit_price(String deposit_price) {
        this.deposit_price = deposit_price;
    }

    public void setDeposit_count(String deposit_count) {
        this.deposit_count = deposit_count;
    }

    public void setDeposit_sales(String deposit_sales) {
        this.deposit_sales = deposit_sales;
    }

    public void setDeposit_status(int deposit_status) {
        this.deposit_status = deposit_status;
    }

    public void setDeposit_startime(String deposit_startime) {
        this.deposit_startime = deposit_startime;
    }

    public void setDeposit_endtime(String deposit_endtime) {
        this.deposit_endtime = deposit_endtime;
    }

    public void setTail_endtime(String tail_endtime) {
        this.tail_endtime = tail_endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public void setSelect_ladder(int select_ladder) {
        this.select_ladder = select_ladder;
    }

    public void setLadder_next(int ladder_next) {
        this.ladder_next = ladder_next;
    }

    public void setLadder(List<DorleTiaNotifyBean> ladder) {
        this.ladder = ladder;
    }

    public void setMax_people(int max_people) {
        this.max_people = max_people;
    }

    public void setMax_buy(int max_buy) {
        this.max_buy = max_buy;
    }

    public void setOnhand(int onhand) {
        this.onhand = onhand;
    }

    public void setLast_buy(int last_buy) {
        this.last_buy = last_buy;
    }

    public void setCart(int cart) {
        this.cart = cart;
    }

    public void setServices(List<FindProdShopDetailsNotifyEntity> services) {
        this.services = services;
    }

    public void setComments(List<ProdDetailsCommentEntity> comments) {
        this.comments = comments;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setImage_desc(List<FindProdShopDetailsEntity.ImageDesc> image_desc) {
        this.image_desc = image_desc;
    }

    public void setSpecs(List<FindProdShopDetailsNotifyEntity> specs) {
        this.specs = specs;
    }

    public void setTips(List<FindProdShopDetailsNotifyEntity> tips) {
        this.tips = tips;
    }

    @Override
    public <T> T parser(T json) {
        // Null, "" and "[]" return null before parsing; equals runs on the input's own type, so
        // only string inputs match these literals.
        if (json != null && !json.equals("") && !json.equals("[]")) {
            // No "{" prefix is checked here: any other text goes to JsonUtils.fromJson2, and the
            // result comes from that call, not from this instance.
            return (T) JsonUtils.fromJson2(json.toString(), DorleTiaProdDetailsBean.class);
        }
        return null;
    }

}

/*
 * Holds a full news article parsed from one JSON object: a nested Content body, product and shop
 * fields, comments, recommendations, likers, keywords, share data, vote fields, picture-atlas
 * entries, and the viewer's praise, press, like and collect flags with their counts. parser is the
 * entry point. Every other method is a getter or setter with no logic, so each value is exactly
 * what the JSON held or a later setter wrote. Fields without @SerializedName are matched by their
 * own names, which is why many keep snake_case, such as shop_id and prod_pic.
 */
package com.talsara.wodeshaoyang.data.news;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class NewsDetailBean extends BaseBean implements Serializable {

    /**
     * Java serialization compares this value when reading an instance back. Keeping it fixed lets
     * earlier serialized articles still be read after compatible changes.
     */
    private static final long serialVersionUID = 8529961562289282473L;

    private String id;
    private int ctype_id;
    private String title;
    private int type;
    /**
     * content is typed as the inner class Content, so Gson expects a JSON object here with ctype,
     * body and image keys.
     */
    private Content content;
    private String source;
    private long date;
    private String shop_id;
    private int buy_type;
    private String product_id;
    private int mtype;
    /**
     * discount_price and price are independent doubles; nothing here compares them or derives one
     * from the other.
     */
    private double discount_price;
    private double price;
    private String prod_name;
    private String prod_pic;
    private int commentCnt;
    /**
     * fans_count, sale_count and prod_count are ints kept as received, each with its own getter
     * and setter.
     */
    private int fans_count;
    private int sale_count;
    private int prod_count;
    /**
     * likeNum and likeFlag come from like_num and like_flag. They are separate from the like list
     * of ForumRecentFansBean, whose size is not tied to likeNum.
     */
    @SerializedName("like_num")
    private int likeNum;
    @SerializedName("like_flag")
    private int likeFlag;
    /**
     * Embedded comments use NewsCommentListBean, the same type the comment list parser produces.
     */
    private List<NewsCommentListBean> comment;
    /**
     * recList is read from the short key rec.
     */
    @SerializedName("rec")
    private List<NewsRecListBean> recList;//推荐列表
    private List<ForumRecentFansBean> like;
    @SerializedName("is_admin")
    private int isAdmin;
    private List<String> keywords;//关键词
    /**
     * The four share fields come from share_url, share_pic, share_txt and share_title, the same
     * keys NewsCollectListBean maps.
     */
    @SerializedName("share_url")
    private String shareUrl;//分享链接
    @SerializedName("share_pic")
    private String sharePic;//分享图片
    @SerializedName("share_txt")
    private String shareTxt;//分享内容
    @SerializedName("share_title")
    private String shareTitle;//分享标题
    //投票相关
    @SerializedName("vote_id")
    private String voteId;
    @SerializedName("vote_name")
    private String voteName;
    /**
     * required_type keeps its JSON name and sits among the vote fields, exposed through
     * getRequired_type and setRequired_type.
     */
    private int required_type;
    @SerializedName("vote_ad")
    private String voteAd;
    /**
     * voteShow, product_show and shopShow are ints read as received. Each sits next to a matching
     * ad string: voteAd, product_ad and shop_ad.
     */
    @SerializedName("vote_show")
    private int voteShow;
    private String product_ad;
    private int product_show;
    private String shop_ad;
    private String shop_name;
    private String shop_pic;
    @SerializedName("shop_show")
    private int shopShow;
    /**
     * pressNum/pressFlag, praiseNum/praiseFlag, collectFlag and readCount are independent ints.
     * Setting a flag through its setter leaves the matching count unchanged, so code that toggles
     * a flag has to update the count itself.
     */
    @SerializedName("press_num")
    private int pressNum;
    @SerializedName("press_flag")
    private int pressFlag;
    @SerializedName("praise_flag")
    private int praiseFlag;
    @SerializedName("praise_num")
    private int praiseNum;
    @SerializedName("collect_flag")
    private int collectFlag;
    @SerializedName("read_count")
    private int readCount;

    /**
     * Accessor names follow the field names rather than camel case, for example getCtype_id,
     * getShop_id and getProd_pic.
     */
    public int getCtype_id() {
        return ctype_id;
    }

    public void setCtype_id(int ctype_id) {
        this.ctype_id = ctype_id;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public List<NewsCommentListBean> getComment() {
        return comment;
    }

    public void setComment(List<NewsCommentListBean> comment) {
        this.comment = comment;
    }

    public List<ForumRecentFansBean> getLike() {
        return like;
    }

    public void setLike(List<ForumRecentFansBean> like) {
        this.like = like;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(int likeFlag) {
        this.likeFlag = likeFlag;
    }

    public int getProd_count() {
        return prod_count;
    }

    public List<NewsRecListBean> getRecList() {
        return recList;
    }

    public void setRecList(List<NewsRecListBean> recList) {
        this.recList = recList;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setProd_count(int prod_count) {
        this.prod_count = prod_count;
    }

    public int getSale_count() {
        return sale_count;
    }

    public void setSale_count(int sale_count) {
        this.sale_count = sale_count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public String getProd_pic() {
        return prod_pic;
    }

    public void setProd_pic(String prod_pic) {
        this.prod_pic = prod_pic;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProd_name() {
        return prod_name;
    }

    public void setProd_name(String prod_name) {
        this.prod_name = prod_name;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getMtype() {
        return mtype;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(double discount_price) {
        this.discount_price = discount_price;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getVoteName() {
        return voteName;
    }

    public void setVoteName(String voteName) {
        this.voteName = voteName;
    }

    public int getRequired_type() {
        return required_type;
    }

    public void setRequired_type(int required_type) {
        this.required_type = required_type;
    }

    public int getVoteShow() {
        return voteShow;
    }

    public void setVoteShow(int voteShow) {
        this.voteShow = voteShow;
    }

    public String getVoteAd() {
        return voteAd;
    }

    public void setVoteAd(String voteAd) {
        this.voteAd = voteAd;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public String getShareTxt() {
        return shareTxt;
    }

    public void setShareTxt(String shareTxt) {
        this.shareTxt = shareTxt;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getProduct_ad() {
        return product_ad;
    }

    public void setProduct_ad(String product_ad) {
        this.product_ad = product_ad;
    }

    public int getProduct_show() {
        return product_show;
    }

    public void setProduct_show(int product_show) {
        this.product_show = product_show;
    }

    public String getShop_ad() {
        return shop_ad;
    }

    public void setShop_ad(String shop_ad) {
        this.shop_ad = shop_ad;
    }

    public int getShopShow() {
        return shopShow;
    }

    public void setShopShow(int shopShow) {
        this.shopShow = shopShow;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_pic() {
        return shop_pic;
    }

    public void setShop_pic(String shop_pic) {
        this.shop_pic = shop_pic;
    }

    public int getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(int praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    /**
     * Nested article body with a numeric ctype, a body string and an image string. As a non-static
     * inner class, each instance is tied to an enclosing NewsDetailBean instance. It implements
     * Serializable with its own serialVersionUID.
     */
    public class Content implements Serializable {
        private static final long serialVersionUID = 3787534897543947370L;
        public int ctype;
        public String body;
        public String image;
    }

    public int getPressNum() {
        return pressNum;
    }

    public void setPressNum(int pressNum) {
        this.pressNum = pressNum;
    }

    public int getPressFlag() {
        return pressFlag;
    }

    public void setPressFlag(int pressFlag) {
        this.pressFlag = pressFlag;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    /**
     * 图集相关
     */
    @SerializedName("pic_arr")
    public List<NewsPictureAtlasEntity> picArr;

    /**
     * picArr is public, declared after the other members and read from pic_arr. getPicArr and
     * setPicArr reach the same field that direct access does.
     */
    public List<NewsPictureAtlasEntity> getPicArr() {
        return picArr;
    }

    public void setPicArr(List<NewsPictureAtlasEntity> picArr) {
        this.picArr = picArr;
    }

    @Override
    public <T> T parser(T response) {
        // Null, "" and "[]" give null. Any other text goes to fromJson2 as one NewsDetailBean
        // object. Unlike the list beans there is no "[{" check, so an array response other than
        // "[]" is passed on as well.
        T t = null;
        if (response != null && !response.equals("[]") && !response.equals("")) {
            t = (T) JsonUtils.fromJson2(response.toString(), NewsDetailBean.class);
        }
        return t;
    }

}

/*
 * Holds the detail of one forum post read from a JSON response: text, author data, counters,
 * images, comments, join and product data, pricing, a vote block and reward users. The parser
 * override turns JSON text into a new instance through JsonUtils.fromJson2, and callers then read
 * it through the getters. Fields without a SerializedName annotation take the JSON key of the same
 * name, while annotated fields take the key given in the annotation. The nested lists hold their
 * own bean types, including ForumDetailImagsEntity, ForumDetailImgTxtItem and ForumJoinUserEntity.
 * When Gson fills an instance, absent keys leave ints and doubles at 0 and strings and lists null.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.find.CommentEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding,
 * removing or retyping a field stops previously serialized instances from being read back. Writing
 * an instance with Java serialization also requires every element in its lists to be Serializable.
 */
public class ForumDetailEntity extends BaseBean implements Serializable {
    /**
     * Unannotated fields are matched to JSON keys by their exact Java name, so renaming one, for
     * example act_flag, stops it from being filled. A text value such as "abc" under an int key
     * makes Gson fail the whole parse, whereas a String field accepts either text or a number.
     */
    private int act_flag;
    private String act_time;
    private String act_type;
    private int actual_count;
    private String address;
    private String city;
    /**
     * The click, collect, comment and share counts are Strings while good_count and forbid_count
     * are ints, so arithmetic on the String counts needs parsing first and a null check.
     */
    private String click_count;
    private String collect_count;
    /**
     * collect_flag is a String while good_flag and the forbid flags are ints, so comparisons
     * against it need string equality rather than ==.
     */
    private String collect_flag;
    private String comment_count;
    /**
     * comments and topcmt below hold the same CommentEntity type under two separate keys; either
     * is null when its key is absent.
     */
    private List<CommentEntity> comments;
    private String content;
    private int cost;
    private String creation_time;
    private String end_time;
    private int forbid_count;
    private int forbid_flag;
    private int forbid_flag_owner;
    private int good_count;
    private int good_flag;
    private List<ForumRecentFansBean> goodlist;
    private int join_limit;
    /**
     * join_list is filled separately from join_limit, max_count and actual_count; nothing in this
     * class compares the list size with those numbers.
     */
    private List<ForumJoinUserEntity> join_list;
    private String headimage;
    private String hot;
    /**
     * id is an int here while ForumJoinUserEntity and ForumDetailImagsEntity keep their id as a
     * String, so values passed between them need conversion.
     */
    private int id;
    /**
     * images is independent of img_count; a post whose JSON has no images key gives a null list,
     * while an empty array gives an empty list.
     */
    private List<ForumDetailImagsEntity> images;
    private int img_count;
    private int isTop;
    private int ismoderator;
    private String latitude;
    private String level_pic;
    private String longitude;
    private int max_count;
    private String medal_pic;
    private String nickname;
    private String prod_id;
    private String shop_ad;
    private String prod_ad;
    private String prod_name;
    private String prod_pic;
    private int prod_count;
    private int prod_sale_count;
    private int recommend;
    private int required_type;
    private int sex;
    private String share_count;
    private int shop_fans;
    private String shop_id;
    private String shop_name;
    private String shop_pic;
    private int shop_type;
    private String title;
    private List<CommentEntity> topcmt;
    private int type_id;
    private String type_name;
    private int userid;
    private String video;
    /**
     * The Java name differs from the key "money_word"; renaming the field is harmless, but
     * changing the annotation's value changes which key fills it.
     */
    @SerializedName("money_word")
    private String moneyWord;
    @SerializedName("money_count")
    private int moneyCount;
    /**
     * costs, a list of ForumCostItem, and the single int cost above are filled independently from
     * their own keys.
     */
    private List<ForumCostItem> costs;
    /**
     * price, discount_price and money are doubles, so sums can carry small binary errors, as 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double price;
    private double discount_price;
    private double money;
    /**
     * group, group_buy, panic_buy and time_buy are plain ints read as sent; nothing here checks
     * how many of them are set at once.
     */
    private int group;
    private int group_buy;
    private int panic_buy;
    private int time_buy;

    /**
     * vote_id, vote_name, vote_ad and vote_show reach their camelCase fields through annotations,
     * while vote_type, vote_count and choice_count below match by field name.
     */
    @SerializedName("vote_id")
    private String voteId;
    @SerializedName("vote_name")
    private String voteName;
    @SerializedName("vote_ad")
    private String voteAd;
    @SerializedName("vote_show")
    private int voteShow;
    private int vote_type;
    private int vote_count;
    private int choice_count;
    /**
     * Nothing here ties the size of vote_choices to choice_count; a missing key leaves the list
     * null while the count stays 0.
     */
    private List<ForumVoteChoicesEntity> vote_choices;

    public int getActual_count() {
        return actual_count;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getClick_count() {
        return click_count;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public String getCollect_flag() {
        return collect_flag;
    }

    public String getComment_count() {
        return comment_count;
    }

    /**
     * Getters return the stored list itself, not a copy, so changing the returned list changes
     * this entity too.
     */
    public List<CommentEntity> getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getForbid_count() {
        return forbid_count;
    }

    public int getForbid_flag() {
        return forbid_flag;
    }

    public int getForbid_flag_owner() {
        return forbid_flag_owner;
    }

    public int getGood_count() {
        return good_count;
    }

    public int getGood_flag() {
        return good_flag;
    }

    public List<ForumRecentFansBean> getGoodlist() {
        return goodlist;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getHot() {
        return hot;
    }

    public int getId() {
        return id;
    }

    public List<ForumDetailImagsEntity> getImages() {
        return images;
    }

    public int getImg_count() {
        return img_count;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getIsmoderator() {
        return ismoderator;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLevel_pic() {
        return level_pic;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getMax_count() {
        return max_count;
    }

    public String getMedal_pic() {
        return medal_pic;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProd_id() {
        return prod_id;
    }

    public String getProd_ad() {
        return prod_ad;
    }

    public String getShop_ad() {
        return shop_ad;
    }

    public String getProd_name() {
        return prod_name;
    }

    public String getProd_pic() {
        return prod_pic;
    }

    public int getProd_count() {
        return prod_count;
    }

    public int getProd_sale_count() {
        return prod_sale_count;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getSex() {
        return sex;
    }

    public String getShare_count() {
        return share_count;
    }

    public int getShop_fans() {
        return shop_fans;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_pic() {
        return shop_pic;
    }

    public int getShop_type() {
        return shop_type;
    }

    public String getTitle() {
        return title;
    }

    public List<CommentEntity> getTopcmt() {
        return topcmt;
    }

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public int getUserid() {
        return userid;
    }

    public String getVideo() {
        return video;
    }

    public int getCost() {
        return cost;
    }

    public String getAct_type() {
        return act_type;
    }

    public int getAct_flag() {
        return act_flag;
    }

    public String getAct_time() {
        return act_time;
    }

    /**
     * bbs_type is declared just below this getter rather than with the other fields; Gson finds it
     * by name regardless of where it sits in the class.
     */
    public int getBbs_type() {
        return bbs_type;
    }

    private int bbs_type;

    public List<ForumJoinUserEntity> getJoin_list() {
        return join_list;
    }

    public int getJoin_limit() {
        return join_limit;
    }

    /**
     * Ignores this instance's own fields: it parses t.toString() as JSON into a new
     * ForumDetailEntity and returns it cast to the caller's T.
     */
    @Override
    public <T> T parser(T t) {
        // A null argument yields null rather than an empty entity, so callers check the result
        // before reading fields.
        if (t != null) {
            // The cast is unchecked, so if the caller's T is not ForumDetailEntity the mismatch
            // appears as a ClassCastException where the result is assigned, not here.
            return (T) JsonUtils.fromJson2(t.toString(), ForumDetailEntity.class);
        }
        return null;
    }

    public void setActual_count(int actual_count) {
        this.actual_count = actual_count;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClick_count(String click_count) {
        this.click_count = click_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public void setCollect_flag(String collect_flag) {
        this.collect_flag = collect_flag;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setForbid_count(int forbid_count) {
        this.forbid_count = forbid_count;
    }

    public void setForbid_flag(int forbid_flag) {
        this.forbid_flag = forbid_flag;
    }

    public void setForbid_flag_owner(int forbid_flag_owner) {
        this.forbid_flag_owner = forbid_flag_owner;
    }

    public void setGood_count(int good_count) {
        this.good_count = good_count;
    }

    public void setGood_flag(int good_flag) {
        this.good_flag = good_flag;
    }

    public void setGoodlist(List<ForumRecentFansBean> goodlist) {
        this.goodlist = goodlist;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(List<ForumDetailImagsEntity> images) {
        this.images = images;
    }

    public void setImg_count(int img_count) {
        this.img_count = img_count;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setIsmoderator(int ismoderator) {
        this.ismoderator = ismoderator;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLevel_pic(String level_pic) {
        this.level_pic = level_pic;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMax_count(int max_count) {
        this.max_count = max_count;
    }

    public void setMedal_pic(String medal_pic) {
        this.medal_pic = medal_pic;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProd_id(String prod_id) {
        this.prod_id = prod_id;
    }

    public void setProd_ad(String prod_ad) {
        this.prod_ad = prod_ad;
    }

    public void setShop_ad(String shop_ad) {
        this.shop_ad = shop_ad;
    }

    public void setProd_name(String prod_name) {
        this.prod_name = prod_name;
    }

    public void setProd_pic(String prod_pic) {
        this.prod_pic = prod_pic;
    }

    public void setProd_count(int prod_count) {
        this.prod_count = prod_count;
    }

    public void setProd_sale_count(int prod_sale_count) {
        this.prod_sale_count = prod_sale_count;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public void setShop_fans(int shop_fans) {
        this.shop_fans = shop_fans;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_pic(String shop_pic) {
        this.shop_pic = shop_pic;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopcmt(List<CommentEntity> topcmt) {
        this.topcmt = topcmt;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setAct_type(String act_type) {
        this.act_type = act_type;
    }

    public void setAct_flag(int act_flag) {
        this.act_flag = act_flag;
    }

    public void setAct_time(String act_time) {
        this.act_time = act_time;
    }

    public void setBbs_type(int bbs_type) {
        this.bbs_type = bbs_type;
    }

    public void setJoin_list(List<ForumJoinUserEntity> join_list) {
        this.join_list = join_list;
    }

    public void setJoin_limit(int join_limit) {
        this.join_limit = join_limit;
    }

    public int getRequired_type() {
        return required_type;
    }

    public void setRequired_type(int required_type) {
        this.required_type = required_type;
    }

    /**
     * These image-and-text items come from the JSON key "txt", as the annotation on the field
     * further down sets.
     */
    public List<ForumDetailImgTxtItem> getImgtxtList() {
        return imgtxtList;
    }

    public void setImgtxtList(List<ForumDetailImgTxtItem> imgtxtList) {
        this.imgtxtList = imgtxtList;
    }

    @SerializedName("txt")
    private List<ForumDetailImgTxtItem> imgtxtList;

    public String getMoneyWord() {
        return moneyWord;
    }

    public void setMoneyWord(String moneyWord) {
        this.moneyWord = moneyWord;
    }

    public int getMoneyCount() {
        return moneyCount;
    }

    public void setMoneyCount(int moneyCount) {
        this.moneyCount = moneyCount;
    }

    public List<ForumCostItem> getCosts() {
        return costs;
    }

    public void setCosts(List<ForumCostItem> costs) {
        this.costs = costs;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(double discount_price) {
        this.discount_price = discount_price;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getGroup_buy() {
        return group_buy;
    }

    public void setGroup_buy(int group_buy) {
        this.group_buy = group_buy;
    }

    public int getPanic_buy() {
        return panic_buy;
    }

    public void setPanic_buy(int panic_buy) {
        this.panic_buy = panic_buy;
    }

    public int getTime_buy() {
        return time_buy;
    }

    public void setTime_buy(int time_buy) {
        this.time_buy = time_buy;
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

    public String getVoteAd() {
        return voteAd;
    }

    public void setVoteAd(String voteAd) {
        this.voteAd = voteAd;
    }

    public int getVoteShow() {
        return voteShow;
    }

    public void setVoteShow(int voteShow) {
        this.voteShow = voteShow;
    }

    public int getVote_type() {
        return vote_type;
    }

    public void setVote_type(int vote_type) {
        this.vote_type = vote_type;
    }

    public int getVote_count() {
        return vote_count;
    }

    public void setVote_count(int vote_count) {
        this.vote_count = vote_count;
    }

    public int getChoice_count() {
        return choice_count;
    }

    public void setChoice_count(int choice_count) {
        this.choice_count = choice_count;
    }

    public List<ForumVoteChoicesEntity> getVote_choices() {
        return vote_choices;
    }

    public void setVote_choices(List<ForumVoteChoicesEntity> vote_choices) {
        this.vote_choices = vote_choices;
    }

    /**
     * lc, level and mtitle are public with no accessors; Gson fills them by field name like the
     * private fields, and callers read them directly.
     */
    public String lc;
    public String level;
    public String mtitle;
    @SerializedName("share_url")
    private String shareUrl;
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
    /**
     * The annotation repeats the field name, so renaming the field keeps the mapping while
     * changing the annotation value would break it.
     */
    @SerializedName("moneylist")
    private List<ForumRewardUserListBean> moneylist;

    public List<ForumRewardUserListBean> getMoneylist() {
        return moneylist;
    }

    public void setMoneylist(List<ForumRewardUserListBean> moneylist) {
        this.moneylist = moneylist;
    }
}

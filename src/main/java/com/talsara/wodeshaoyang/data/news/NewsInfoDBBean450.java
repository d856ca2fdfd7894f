/*
 * Holds one news record as private fields behind plain getters and setters, with no parsing or
 * logic of its own. Counters, the praise, press and collect marks, and the top and stick values
 * are ints, so an unset one reads as 0. An unset String reads as null. The class implements
 * Serializable without declaring serialVersionUID, so Java derives that id from the class shape.
 * Adding, removing or retyping a field therefore changes it and makes earlier serialized copies
 * unreadable. The type is kept twice, as the int type and the String newsType, and each is set on
 * its own.
 */
package com.talsara.wodeshaoyang.data.news;

import java.io.Serializable;

/**
 *
 * 指定新闻的数据库对象
 */
public class NewsInfoDBBean450 implements Serializable {

    /**
     * id
     */
    private int                          id;

    /**
     * 新闻的唯一标示
     */
    private String newsId;

    /**
     * 新闻的标题
     */
    private String title;

    /**
     * 新闻的类型
     */
    private int type;

    /**
     * 相关新闻的来源
     */
    private String source;

    /**
     * 新闻时间动态
     */
    private String date;

    /**
     * 新闻时间
     */
    private String             recTime;

    /**
     * 新闻图片
     */
    private String image;


    /**
     * 评论人数
     */
    private int commentCnt;

    /**
     * 收藏数
     */
    private int collectCount;

    /**
     * 分享数
     */
    private int shareCount;

    /**
     * 阅读数
     */
    private int readCount;

    /**
     * 是否热点
     */
    private int hot;

    /**
     * 点赞数
     */
    private int  praiseNum;

    /**
     * 点踩数
     */
    private int  pressNum;

    /**
     * 喜欢数
     */
    private int  likeNum;

    /**
     * 是否置顶
     */
    private int  isTop;

    /**
     * 图片数量
     */
    private int  picNum;

    /**
     * Picture data kept as one String; nothing in this class parses or checks it, so whatever
     * setPictureAtlasJson stores comes back unchanged from getPictureAtlasJson.
     */
    private String pictureAtlasJson;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 点赞标记
     */
    private int praiseFlag;

    /**
     * 点踩标记
     */
    private int pressFlag;

    /**
     * Stored as a plain int like the other marks, so a value never set and a value set to 0 read
     * the same.
     */
    private int isAdmin;

    /**
     * 收藏标记
     */
    private int collectFlag;

    /**
     * A String kept beside the int type field; neither setter touches the other, so a caller that
     * needs them to agree must set both.
     */
    private String newsType;

    /**
     * Separate from isTop; each has its own getter and setter and neither is derived from the
     * other.
     */
    private int isStick;

    private String video;

    /**
     * The four share fields are independent Strings, each null until its setter is called.
     */
    private String shareUrl;//分享链接

    private String shareTitle;//分享标题

    private String shareTxt;

    private String sharePic;

    /**
     * Getters return the stored field directly; any String getter returns null for a field that
     * was never set.
     */
    public int getCollectCount() {
        return collectCount;
    }

    public int getCollectFlag() {
        return collectFlag;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public String getDate() {
        return date;
    }


    public int getHot() {
        return hot;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public int getIsStick() {
        return isStick;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getNewsType() {
        return newsType;
    }

    public int getPicNum() {
        return picNum;
    }

    public String getPictureAtlasJson() {
        return pictureAtlasJson;
    }

    /**
     * Returns the raw int; since setPraiseFlag accepts any int, callers cannot assume only 0 or 1
     * is stored.
     */
    public int getPraiseFlag() {
        return praiseFlag;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getPressFlag() {
        return pressFlag;
    }

    public int getPressNum() {
        return pressNum;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getRecTime() {
        return recTime;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareTxt() {
        return shareTxt;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideo() {
        return video;
    }

    /**
     * Setters store their argument without checks, so negative counts or out-of-range flags are
     * kept as given.
     */
    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    /**
     * Nothing else in the class assigns id, so it stays 0 until this is called.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsStick(int isStick) {
        this.isStick = isStick;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

    public void setPictureAtlasJson(String pictureAtlasJson) {
        this.pictureAtlasJson = pictureAtlasJson;
    }

    public void setPraiseFlag(int praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setPressFlag(int pressFlag) {
        this.pressFlag = pressFlag;
    }

    public void setPressNum(int pressNum) {
        this.pressNum = pressNum;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }


    public void setRecTime(String recTime) {
        this.recTime = recTime;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareTxt(String shareTxt) {
        this.shareTxt = shareTxt;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}

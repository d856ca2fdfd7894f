/*
 * Serializable bundle of the values a share action may need: title and text, three kinds of image
 * source, target platform, link identifiers and two Wx fields. Each field is set and read on its
 * own, and no method checks that the filled fields fit the chosen shareType. shareType and
 * shareContentType both default to 0 when never set, so an untouched object reads as an in-app
 * link share of forwarded content.
 */
package com.talsara.wodeshaoyang.data.Menu;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 分享 （其他平台可以共用）
 */

public class ShareObj implements Serializable {
    private String title;
    private String content;
    private String imgUrl;
    /**
     0 app内链接分享
     1 分享流的链接
     2 分享生成图片分享：处理方式显示成图片，点击图片跳转:玩法是玩法
     100 外部链接
     */
    private int shareType;
    private String userId;
    private String shareId;
    /**
     * 0 的如果显示图片，需要有链接，WdsyContanst.SHARE_URL2+shareId;
     * 1 则需要知道分享类型，怎么区分？（内容为空则为链接，不为空则为图片，可以分享图片链接）
     * 2 类型是 链接，分享时有两种选择：生成图片（微信朋友圈） 或者 直接分享链接
     */
    private String shareSecondId; //分享的第二可能地址
    /**
     * shareUrl is a separate string from imgUrl; neither is checked for format, and nothing here
     * copies one into the other.
     */
    private String shareUrl;//分享的图片地址
    private String platform;//分享平台
    /**
     * These two fields start with a capital letter, so their setters assign them without this; the
     * parameters wxUserName and wxPath differ in case and do not shadow the fields.
     */
    private String WxUserName;
    private String WxPath;
    /**
     * imagePath, imageData and imgUrl are three independent image sources held side by side;
     * nothing in this class picks one over another or keeps them consistent.
     */
    private String imagePath; //图片本地地址
    private Bitmap imageData;
    /**
     * Like shareType, this stays 0 unless set, which in the listed codes is the forward case
     * rather than image or video.
     */
    private int shareContentType;//0转发，1发有图，2视频

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Bitmap getImageData() {
        return imageData;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getShareContentType() {
        return shareContentType;
    }

    public void setShareContentType(int shareContentType) {
        this.shareContentType = shareContentType;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getShareSecondId() {
        return shareSecondId;
    }

    public void setShareSecondId(String shareSecondId) {
        this.shareSecondId = shareSecondId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWxPath() {
        return WxPath;
    }

    public void setWxPath(String wxPath) {
        WxPath = wxPath;
    }

    public String getWxUserName() {
        return WxUserName;
    }

    public void setWxUserName(String wxUserName) {
        WxUserName = wxUserName;
    }

    @Override
    public String toString() {
        // Prints every field, with imageData shown through the bitmap's own toString rather than
        // its pixels, so the output suits logging, not rebuilding the object.
        return "ShareObj{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", shareType=" + shareType +
                ", userId='" + userId + '\'' +
                ", shareId='" + shareId + '\'' +
                ", shareSecondId='" + shareSecondId + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", platform='" + platform + '\'' +
                ", WxUserName='" + WxUserName + '\'' +
                ", WxPath='" + WxPath + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", imageData=" + imageData +
                ", shareContentType=" + shareContentType +
                '}';
    }
}

/*
 * Represents one news list entry that Gson fills from JSON, mapping snake_case keys such as
 * rec_time and pic_arr to camelCase fields through @SerializedName. Fields without the annotation
 * are read from keys spelled exactly like the field. An entry can nest further entries in
 * videoList and picture items in picArr. The parser turns a JSON array string into a list of
 * entries. equals and hashCode cover every field except vflag, so two entries that differ only in
 * vflag are equal and hash alike.
 */
package com.talsara.wodeshaoyang.data.news;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.util.JsonUtils;

/**
 * 新闻列表项
 */
public class NewsListBean extends BaseBean implements Serializable {

    /**
     * Fixed id, so serialized entries stay readable after compatible changes to the fields;
     * changing it makes earlier serialized entries unreadable.
     */
    private static final long serialVersionUID = -8974837747413281297L;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
        // plain NewsListBean.
        if (o == null || getClass() != o.getClass()) return false;
        NewsListBean that = (NewsListBean) o;
        // Primitives compare by value and Strings by Objects.equals, so two nulls match. The image
        // arrays compare by content through Arrays.equals, and picArr and videoList compare with
        // List.equals element by element. NewsPictureAtlasEntity defines no equals, so picArr
        // items match only when they are the same objects, while videoList recurses into this
        // method.
        return type == that.type &&
                commentCnt == that.commentCnt &&
                collectCount == that.collectCount &&
                shareCount == that.shareCount &&
                readCount == that.readCount &&
                hot == that.hot &&
                praiseNum == that.praiseNum &&
                pressNum == that.pressNum &&
                likeNum == that.likeNum &&
                isTop == that.isTop &&
                picNum == that.picNum &&
                isAdmin == that.isAdmin &&
                praiseFlag == that.praiseFlag &&
                pressFlag == that.pressFlag &&
                collectFlag == that.collectFlag &&
                isStick == that.isStick &&
                goComment == that.goComment &&
                status == that.status &&
                Objects.equals(id, that.id) &&
                Objects.equals(title, that.title) &&
                Objects.equals(source, that.source) &&
                Objects.equals(date, that.date) &&
                Objects.equals(recTime, that.recTime) &&
                Arrays.equals(image, that.image) &&
                Objects.equals(creationTime, that.creationTime) &&
                Objects.equals(video, that.video) &&
                Objects.equals(shareUrl, that.shareUrl) &&
                Objects.equals(shareTitle, that.shareTitle) &&
                Objects.equals(shareTxt, that.shareTxt) &&
                Objects.equals(sharePic, that.sharePic) &&
                Objects.equals(picArr, that.picArr) &&
                Objects.equals(videoList, that.videoList);
    }

    @Override
    public int hashCode() {

        // A 31-multiplier hash over the same fields equals uses, so equal entries always hash
        // alike; the order differs from equals, which does not matter. Example: id "a" gives 97, a
        // null title gives 31*97+0 = 3007, and type 2 gives 31*3007+2 = 93219. Overflow wraps
        // silently.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + type;
        result = 31 * result + (source != null ? source.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (recTime != null ? recTime.hashCode() : 0);
        // Arrays.hashCode hashes the elements, matching Arrays.equals above; a null array gives 0.
        result = 31 * result + Arrays.hashCode(image);
        result = 31 * result + (creationTime != null ? creationTime.hashCode() : 0);
        result = 31 * result + commentCnt;
        result = 31 * result + collectCount;
        result = 31 * result + shareCount;
        result = 31 * result + readCount;
        result = 31 * result + hot;
        result = 31 * result + praiseNum;
        result = 31 * result + pressNum;
        result = 31 * result + likeNum;
        result = 31 * result + isTop;
        result = 31 * result + picNum;
        result = 31 * result + isAdmin;
        result = 31 * result + praiseFlag;
        result = 31 * result + pressFlag;
        result = 31 * result + collectFlag;
        result = 31 * result + (video != null ? video.hashCode() : 0);
        result = 31 * result + isStick;
        result = 31 * result + (shareUrl != null ? shareUrl.hashCode() : 0);
        result = 31 * result + (shareTitle != null ? shareTitle.hashCode() : 0);
        result = 31 * result + (shareTxt != null ? shareTxt.hashCode() : 0);
        result = 31 * result + (sharePic != null ? sharePic.hashCode() : 0);
        // The boolean goComment contributes 1 when true and 0 when false.
        result = 31 * result + (goComment ? 1 : 0);
        result = 31 * result + (picArr != null ? picArr.hashCode() : 0);
        result = 31 * result + status;
        result = 31 * result + (videoList != null ? videoList.hashCode() : 0);
        return result;
    }

    /**
     * id
     */
    public String id;

    /**
     * 新闻的标题
     */
    public String title;

    /**
     * 新闻类型
     */
    public int type;

    /**
     * 相关新闻的来源
     */
    public String source;

    /**
     * 新闻时间动态
     */
    public String date;

    /**
     * 新闻时间
     */
    @SerializedName("rec_time")
    public String recTime;

    /**
     * 新闻图片
     */
    public String[] image;


    /**
     * 创建时间
     */
    @SerializedName("creation_time")
    public String creationTime;
    /**
     * 评论人数
     */
    public int commentCnt;

    /**
     * 收藏数
     */
    @SerializedName("collect_count")
    public int collectCount;

    /**
     * 分享数
     */
    @SerializedName("share_count")
    public int shareCount;


    /**
     * 阅读数
     */
    @SerializedName("read_count")
    public int readCount;

    /**
     * 是否热点
     */
    public int hot;

    /**
     * 点赞数
     */
    @SerializedName("praise_num")
    public int  praiseNum;

    /**
     * 点踩数
     */
    @SerializedName("press_num")
    public int  pressNum;

    /**
     * 喜欢数
     */
    @SerializedName("like_num")
    public int  likeNum;

    /**
     * 是否置顶
     */
    public int  isTop;

    /**
     * 图片数量
     */
    @SerializedName("pic_num")
    public int picNum;

    /**
     * 是否管理员
     */
    @SerializedName("is_admin")
    public int isAdmin;

    /**
     * 是否点赞
     */
    @SerializedName("praise_flag")
    public int praiseFlag;

    /**
     * 是否点踩
     */
    @SerializedName("press_flag")
    public int pressFlag;

    /**
     * 是否收藏
     */
    @SerializedName("collect_flag")
    public int collectFlag;

    /**
     * 视频
     */
    public String video;


    public int isStick;

    /**
     * Read from JSON key vflag; left out of equals and hashCode, so changing only vflag never
     * changes equality or the hash.
     */
    public int vflag;

    /**
     * Each share_* key fills its camelCase field; when the key is absent Gson leaves the field
     * null.
     */
    @SerializedName("share_url")
    public String shareUrl;


    @SerializedName("share_title")
    public String shareTitle;


    @SerializedName("share_txt")
    public String shareTxt;


    @SerializedName("share_pic")
    public String sharePic;

    /**
     * 是否跳转到评论
     */
    public boolean goComment;

    /**
     * Gson builds a NewsPictureAtlasEntity for each element, filling content and pic; the list
     * stays null when pic_arr is absent.
     */
    @SerializedName("pic_arr")
    public List<NewsPictureAtlasEntity> picArr;

    /**
     * 状态标识
     */
    public int status;

    /**
     * 视频列表
     */
    @SerializedName("videolist")
    public ArrayList<NewsListBean> videoList;

    /**
     * Returns null for null, "" or "[]", and for text not starting with "[{". Otherwise it returns
     * the list from JsonUtils.fromJsonArray, cast to T unchecked, so callers must treat it as a
     * list of NewsListBean whatever type they passed in.
     */
    @Override
    public <T> T parser(T info) {
        if (info != null && !info.equals("[]") && !info.equals("")) {
            String str = info.toString();
            if (str.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(str, NewsListBean.class);
            }
        }
        return null;
    }
}

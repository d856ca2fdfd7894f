/*
 * Maps one entry of a like list from JSON with short keys via @SerializedName. Its parser turns a
 * JSON array string into a list of such entries.
 */
package com.talsara.wodeshaoyang.data.news;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class NewsLikeListBean extends BaseBean {

    /**
     * id字符串
     */
    @SerializedName("i")
    public String id;
    /**
     * 头像
     */
    @SerializedName("h")
    public String pic;
    /**
     * 昵称
     */
    @SerializedName("n")
    public String nickName;
    /**
     * 签名
     */
    @SerializedName("s")
    public String signa;
    /**
     * 等级id
     */
    @SerializedName("l")
    public int levelId;
    /**
     * 等级颜色
     */
    @SerializedName("lc")
    public String levelColor;
    /**
     * 勋章图标
     */
    @SerializedName("mp")
    public String medalPicture;
    /**
     * 勋章标题
     */
    @SerializedName("mt")
    public String medalTitle;

    /**
     * parser ignores the receiver's fields and returns a new list, cast to T unchecked, so callers
     * must treat the result as a list of NewsLikeListBean.
     */
    @Override
    public <T> T parser(T info) {
        if (info != null && !info.equals("[]") && !info.equals("")) {
            String str = info.toString();
            // Only the prefix is checked, so a bare object, or an array with a space or newline
            // before the first brace, returns null instead of being parsed.
            if (str.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(str, NewsLikeListBean.class);
            }
        }
        return null;
    }
}

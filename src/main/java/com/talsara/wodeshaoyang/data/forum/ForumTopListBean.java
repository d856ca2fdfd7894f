/*
 * Holds a list reply: a rule text, a single row under "my" kept in myInfo, and the rows under
 * "list", each a ForumTopListEntity that may carry a list of PictureBean items. Each of the three
 * nested levels has its own parser that accepts only a JSON object and returns null otherwise, and
 * only the outer parser reads a whole reply.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class ForumTopListBean extends BaseBean implements Serializable {

    @SerializedName("rule")
    public String rule;
    @SerializedName("my")
    public ForumTopListEntity myInfo;
    @SerializedName("list")
    public List<ForumTopListEntity> topList;

    @Override
    public <T> T parser(T element) {
        if (element == null || element.equals("[]") || element.equals("")) {
            return null;
        }
        String jsonStr = element.toString();
        // A reply beginning with "{" is parsed whole; a bare array of rows beginning with "[{"
        // returns null.
        if (jsonStr.startsWith("{")) {
            return (T) JsonUtils.fromJson2(jsonStr, ForumTopListBean.class);
        } else {
            return null;
        }
    }

    public class ForumTopListEntity extends BaseBean implements Serializable {
        @SerializedName("i")
        public String id;
        @SerializedName("n")
        public String nickname;
        @SerializedName("h")
        public String headimage;
        @SerializedName("l")
        public int levelId;
        @SerializedName("lc")
        public String levelColor;
        @SerializedName("mt")
        public String medalTitle;
        @SerializedName("mp")
        public String medalPicture;
        /**
         * num, focus, count and pictureTotal are kept as strings, so number-like values stay text
         * and any arithmetic needs a conversion first.
         */
        @SerializedName("m")
        public String num;
        @SerializedName("f")
        public String focus;
        @SerializedName("c")
        public String count;
        @SerializedName("p")
        public String pictureTotal;
        /**
         * Picture items nest under this row: the key "pl" maps to this list, while "p" maps to the
         * pictureTotal text.
         */
        @SerializedName("pl")
        public List<PictureBean> pictureList;

        @Override
        public <T> T parser(T element) {
            if (element == null || element.equals("[]") || element.equals("")) {
                return null;
            }
            String jsonStr = element.toString();
            if (jsonStr.startsWith("{")) {
                return (T) JsonUtils.fromJson2(jsonStr, ForumTopListEntity.class);
            } else {
                return null;
            }
        }

        /**
         * Its six keys map to picH, picW, thbpic, pic, thbpicW and thbpicH, all kept as strings,
         * and its parser reads one picture from a JSON object.
         */
        public class PictureBean extends BaseBean implements Serializable {
            @SerializedName("h")
            public String picH;
            @SerializedName("w")
            public String picW;
            @SerializedName("t")
            public String thbpic;
            @SerializedName("p")
            public String pic;
            @SerializedName("k")
            public String thbpicW;
            @SerializedName("g")
            public String thbpicH;

            @Override
            public <T> T parser(T element) {
                if (element == null || element.equals("[]") || element.equals("")) {
                    return null;
                }
                String jsonStr = element.toString();
                if (jsonStr.startsWith("{")) {
                    return (T) JsonUtils.fromJson2(jsonStr, PictureBean.class);
                } else {
                    return null;
                }
            }
        }
    }
}

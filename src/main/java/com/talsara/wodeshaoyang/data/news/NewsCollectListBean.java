/*
 * One collected news item with title, media, source, counts, admin flag and share fields. parser
 * accepts only a JSON array of objects and returns what fromJsonArray builds from it.
 */
package com.talsara.wodeshaoyang.data.news;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class NewsCollectListBean extends BaseBean implements Serializable{
    private static final long serialVersionUID = -5090380584597003926L;

    public String id;
    public String title;
    public String video;
    public String source;
    public String creation_time;
    public int type;
    public int commentCnt;
    @SerializedName("pic_num")
    public int picNum;
    /**
     * image is a plain string array, while picArr holds NewsPictureAtlasEntity items from pic_arr.
     * picNum is a separate count read from pic_num, not derived from either list.
     */
    public String[] image;
    @SerializedName("pic_arr")
    public List<NewsPictureAtlasEntity> picArr;
    @SerializedName("is_admin")
    public int isAdmin;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("share_pic")
    public String sharePic;
    @SerializedName("share_txt")
    public String shareTxt;
    @SerializedName("share_title")
    public String shareTitle;

    @Override
    public <T> T parser(T response) {
        T t = null;
        // Null, "", "[]" or text not starting with "[{" give null rather than an empty list.
        if (response != null && !response.equals("[]") && !response.equals(""))
            if (response.toString().startsWith("[{"))
                t = (T) JsonUtils.fromJsonArray(response.toString(), NewsCollectListBean.class);
        return t;
    }
}

package com.talsara.wodeshaoyang.data.find;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

/**
 * One news item (dynamic) that a shop posts: title, text, date, picture, the page it opens and its share link.
 */
public class FindShopNewsDynamicBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String content;
    private String date;
    private String image;
    private String url;
    private String shareUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Parses the reply of the shop news list (a JSON array) into a new list.
     */
    @Override
    public <T> T parser(T json) {
        List<FindShopNewsDynamicBean> list = new ArrayList<FindShopNewsDynamicBean>();
        list.addAll(JsonUtils.fromJsonArray(json.toString(), FindShopNewsDynamicBean.class));
        return (T) list;
    }
}

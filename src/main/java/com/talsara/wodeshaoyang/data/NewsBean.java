/*
 * News fields are public and also have getters and setters, so JSON mapping and callers can reach
 * them either way. parser overrides BaseBean's to turn JSON text into a NewsBean through
 * JsonUtils.fromJson2. It returns null for null, an empty string or an empty JSON array.
 */
package com.talsara.wodeshaoyang.data;

import app.util.JsonUtils;

import java.io.Serializable;

/**
 * A news article: its title, pictures (image, image2, image3, or the images of a gallery), date,
 * page address, share address, whether it is pinned (isTop 1) and collected (collect_flag "1").
 */
public class NewsBean extends BaseBean implements Serializable {

    public int id;
    public String title;
    public String content;
    public String image;
    public String image2;
    public String image3;
    /**
     * The array is stored as given, so a caller that changes it afterwards changes the bean's
     * pictures too.
     */
    public String[] images;
    public String date;
    public String url;
    public String share_url;
    public int isTop;
    public String collect_flag;
    /** A search's total number of hits, which the server puts on each item of the result page. */
    public int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getCollect_flag() {
        return collect_flag;
    }

    public void setCollect_flag(String collect_flag) {
        this.collect_flag = collect_flag;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public <T> T parser(T json) {
        // The checks rely on equals, so only an argument equal to "" or "[]", such as those
        // strings themselves, is caught; anything else goes to toString and on to the JSON parser.
        if (json == null || json.equals("[]") || json.equals("")) {
            return null;
        }
        // T is erased, so the result is always a NewsBean whatever T is. Assigning it to the
        // argument's type, e.g. String s = bean.parser("{\"id\":3}"), throws ClassCastException at
        // the call site, so callers should take the result as NewsBean or Object.
        return (T) JsonUtils.fromJson2(json.toString(), NewsBean.class);
    }
}

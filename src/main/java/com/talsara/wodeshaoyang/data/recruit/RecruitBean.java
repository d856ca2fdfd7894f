/*
 * Holds one job posting and builds it from a server reply through parser. parser returns null for
 * an empty reply and otherwise lets JsonUtils.fromJson2 map the text onto this class; the setters
 * also allow filling a bean by hand.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * A job posting as listed (home page, recruit lists) and as loaded by the job detail call
 * (593922): title, company, address, picture, contact mobile, page and share urls, and isTop
 * (0 when not pinned).
 */
public class RecruitBean extends BaseBean implements Serializable {

    /**
     * With no serialVersionUID declared, Java derives one from the class's members, so adding or
     * removing a member stops earlier serialized postings from being read back.
     */
    private String id;
    private String title;
    private String company;
    private String address;
    private String image;
    private String mobile;
    private String url;
    private String share_url;
    /**
     * Java's default 0 also covers a reply that leaves isTop out, so such a posting counts as not
     * pinned.
     */
    private int isTop;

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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    @Override
    public <T> T parser(T json) {
        // The empty-form checks only match when json is a String; other types go straight to
        // toString().
        if (json == null || json.equals("[]") || json.equals("")) {
            return null;
        }
        // Unchecked cast: the caller's T must accept a RecruitBean, or the assignment throws
        // ClassCastException.
        return (T) JsonUtils.fromJson2(json.toString(), RecruitBean.class);
    }
}

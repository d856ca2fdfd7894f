/*
 * Holds the forum section of the combined search result: datatype, fill_num and fill_page kept as
 * strings, an image URL, the keyword and a list of ForumBBsListBean rows. parser builds such an
 * object from JSON text through JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data;

import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;

import java.util.List;

import app.util.JsonUtils;

/**
 * app 综合搜索 论坛结果页
 */

public class AllSearchForumBean extends BaseBean {

    private String datatype;
    private String fill_num;
    private String img_url;
    private String keyword;
    private String fill_page;

    private List<ForumBBsListBean> list;

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getFill_num() {
        return fill_num;
    }

    public void setFill_num(String fill_num) {
        this.fill_num = fill_num;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getFill_page() {
        return fill_page;
    }

    public void setFill_page(String fill_page) {
        this.fill_page = fill_page;
    }

    public List<ForumBBsListBean> getList() {
        return list;
    }

    public void setList(List<ForumBBsListBean> list) {
        this.list = list;
    }

    /**
     * Null, "" and "[]" give null. Other text, including a padded " [] ", goes to fromJson2, and
     * the cast to T is unchecked. This instance's fields are left unchanged.
     */
    @Override
    public <T> T  parser(T obj) {
        if(obj==null || obj.equals("[]")  || obj.equals("") ){
            return null;
        }
        return (T) JsonUtils.fromJson2(obj.toString(),AllSearchForumBean.class);
    }
}

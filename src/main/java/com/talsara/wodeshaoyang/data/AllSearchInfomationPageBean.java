/*
 * Holds the information section of the combined search result: a default image, datatype, fill_num
 * and fill_page as strings, an image URL, the keyword and a list of InformationAllSearchBean rows.
 * parser fills such an object from JSON text through JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data;

import com.talsara.wodeshaoyang.data.information.InformationAllSearchBean;

import java.util.List;

import app.util.JsonUtils;

/**
 * app 综合搜索 资讯结果页
 */

public class AllSearchInfomationPageBean extends BaseBean {

    /**
     * default_img is the one field this bean has beyond its sibling search beans.
     */
    private String default_img;
    private String datatype;
    private String fill_num;
    private String img_url;
    private String keyword;
    private String fill_page;

    private List<InformationAllSearchBean> list;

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

    public List<InformationAllSearchBean> getList() {
        return list;
    }

    public void setList(List<InformationAllSearchBean> list) {
        this.list = list;
    }

    public String getDefault_img() {
        return default_img;
    }

    public void setDefault_img(String default_img) {
        this.default_img = default_img;
    }

    /**
     * Rejects only null, "" and the exact text "[]". Any other string, even one that is not JSON,
     * is handed to fromJson2, and the unchecked cast to T is checked only at the caller's
     * assignment.
     */
    @Override
    public <T> T parser(T obj) {
        if (obj == null || obj.equals("[]") || obj.equals("")) {
            return null;
        }
        return (T) JsonUtils.fromJson2(obj.toString(), AllSearchInfomationPageBean.class);
    }
}

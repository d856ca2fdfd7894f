/*
 * Holds the yellow-pages section of the combined search result: datatype, fill_num, fill_page,
 * image URL and keyword strings, plus a list of PhoneSubBean rows. parser creates one from JSON
 * text through JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data;

import com.talsara.wodeshaoyang.data.yellowpage.PhoneSubBean;

import java.util.List;

import app.util.JsonUtils;

/**
 * app 综合搜索 黄页结果页
 */

public class AllSearchPhoneSubBean extends BaseBean {

    private String datatype;
    private String fill_num;
    private String img_url;
    private String keyword;
    private String fill_page;

    private List<PhoneSubBean> list;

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

    public List<PhoneSubBean> getList() {
        return list;
    }

    public void setList(List<PhoneSubBean> list) {
        this.list = list;
    }

    /**
     * An empty array "[]" and an empty string both give null, but "[ ]" with a space does not
     * match and is passed to fromJson2. parser reads nothing from this instance and changes none
     * of its fields.
     */
    @Override
    public <T> T  parser(T obj) {
        if(obj==null || obj.equals("[]")  || obj.equals("") ){
            return null;
        }
        return (T) JsonUtils.fromJson2(obj.toString(),AllSearchPhoneSubBean.class);
    }
}

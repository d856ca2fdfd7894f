/*
 * Holds the recommended-products section of the combined search result: datatype, fill_num,
 * fill_page, image URL and keyword strings, plus a list of AllSearchRecommendFindProdListBean
 * rows. parser builds one from JSON text through JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data;

import com.talsara.wodeshaoyang.data.find.AllSearchRecommendFindProdListBean;

import java.util.List;

import app.util.JsonUtils;

/**
 * app 综合搜索 推荐商品类
 */

public class AllSearchRecommendProductBean extends BaseBean {

    private String datatype;
    private String fill_num;
    private String img_url;
    private String keyword;
    private String fill_page;

    /**
     * Its element type differs from AllSearchProductBean, which lists FindProdListBean.
     */
    private List<AllSearchRecommendFindProdListBean> list;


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

    public List<AllSearchRecommendFindProdListBean> getList() {
        return list;
    }

    public void setList(List<AllSearchRecommendFindProdListBean> list) {
        this.list = list;
    }

    /**
     * Only null, "" and the exact "[]" are turned away before parsing. The returned object comes
     * from fromJson2 rather than this instance, and its cast to T is unchecked.
     */
    @Override
    public <T> T  parser(T obj) {
        if(obj==null || obj.equals("[]")  || obj.equals("") ){
            return null;
        }
        return (T) JsonUtils.fromJson2(obj.toString(),AllSearchRecommendProductBean.class);
    }
}

/*
 * Holds the product section of the combined search result: datatype, fill_num, fill_page and image
 * URL strings with a list of FindProdListBean rows. Unlike the sibling search beans, it has no
 * keyword field. parser builds one from JSON text through JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data;

import com.talsara.wodeshaoyang.data.find.FindProdListBean;

import java.util.List;

import app.util.JsonUtils;

/**
 * app 综合搜索 商品结果页
 */

public class AllSearchProductBean extends BaseBean {

    private String datatype;
    private String fill_num;
    private String img_url;
    private String fill_page;

    private List<FindProdListBean> list;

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

    public String getFill_page() {
        return fill_page;
    }

    public void setFill_page(String fill_page) {
        this.fill_page = fill_page;
    }

    public List<FindProdListBean> getList() {
        return list;
    }

    public void setList(List<FindProdListBean> list) {
        this.list = list;
    }

    /**
     * Null, "" and "[]" return null. Other text goes to fromJson2, and the result is cast to T
     * unchecked.
     */
    @Override
    public <T> T  parser(T obj) {
        if(obj==null || obj.equals("[]")  || obj.equals("") ){
            return null;
        }
        return (T) JsonUtils.fromJson2(obj.toString(),AllSearchProductBean.class);
    }
}

/*
 * Holds one page of global yellow-page search results: the search keyword, the paging fields
 * fill_num and fill_page, an image URL and the matching YellowPageBean540 entries, with parser
 * turning a server response into an instance.
 */
package com.talsara.wodeshaoyang.data;

import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;

import java.util.List;

import app.util.JsonUtils;

/**
 * 全局搜索 黄页
 *
 */
public class AllSearchYellowPageBean extends BaseBean {

    private String datatype;
    private String fill_num;
    private String fill_page;
    private String img_url;
    private String keyword;
    private List<YellowPageBean540> list;


    public String getDatatype() {
        return datatype;
    }

    public String getFill_num() {
        return fill_num;
    }

    public String getFill_page() {
        return fill_page;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<YellowPageBean540> getList() {
        return list;
    }

    /**
     * Returns null for a null result or a String equal to "[]" or "", so an empty search yields
     * null rather than an empty bean. Otherwise the result's toString text goes to
     * JsonUtils.fromJson2 with this class, and the return is cast unchecked to T, so callers must
     * expect an AllSearchYellowPageBean.
     */
    @Override
    public <T> T parser(T result) {
        if (result == null || result.equals("[]") || result.equals(""))
            return null;
        return (T) JsonUtils.fromJson2(result.toString(), AllSearchYellowPageBean.class);
    }


    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public void setFill_num(String fill_num) {
        this.fill_num = fill_num;
    }

    public void setFill_page(String fill_page) {
        this.fill_page = fill_page;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setList(List<YellowPageBean540> list) {
        this.list = list;
    }
}

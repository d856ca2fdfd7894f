/*
 * Groups browsing-history products under one dates string. parser accepts a response only when it
 * is a JSON array of objects.
 */
package com.talsara.wodeshaoyang.data.mytracks;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class EcommerceGetProdHistoryBean extends BaseBean implements Serializable{

    private String dates;
    private List<EcommerceGetProdHistoryDetailBean> list;

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public List<EcommerceGetProdHistoryDetailBean> getList() {
        return list;
    }

    public void setList(List<EcommerceGetProdHistoryDetailBean> list) {
        this.list = list;
    }

    @Override
    public <T> T parser(T response) {
        T t = null;
        // Null, "" and "[]" all return null. The two equals checks only match when response is
        // itself a String.
        if (response != null && !response.equals("[]") && !response.equals("")){
            String json = response.toString();
            // Text not opening with "[{" also returns null, for example an object such as
            // {"dates":...} or "[ {" with a space. Otherwise the helper's array result, not one
            // bean, is cast to T.
            if (json.startsWith("[{")){
                t = (T) JsonUtils.fromJsonArray(response.toString(), EcommerceGetProdHistoryBean.class);
            }
        }
        return t;
    }

    @Override
    public String toString() {
        return "EcommerceGetProdHistoryBean{" +
                "dates='" + dates + '\'' +
                ", list=" + list +
                '}';
    }
}

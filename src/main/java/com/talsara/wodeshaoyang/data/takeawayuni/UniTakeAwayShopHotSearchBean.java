/*
 * Parses a hot-search response object into a bean with a keyword array, using Gson.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.data.BaseBean;

public class UniTakeAwayShopHotSearchBean extends BaseBean{
    public String[] keyword;

    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals(""))
            return null;
        String mData = data.toString();
        // Only text starting with '{' is parsed; a bare array or other text returns null.
        if (mData.startsWith("{")){
            Gson gson = new Gson();
            return (T) gson.fromJson(mData, UniTakeAwayShopHotSearchBean.class);
        }else {
            return null;
        }
    }
}

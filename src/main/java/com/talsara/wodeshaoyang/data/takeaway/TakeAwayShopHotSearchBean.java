/*
 * Parses a JSON object string into a fresh bean holding a keyword array; null, "", "[]" and any
 * text not starting with "{" yield null.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.data.BaseBean;

public class TakeAwayShopHotSearchBean extends BaseBean {

    public String[] keyword;


    @Override
    public <T> T parser(T id) {
        if (id == null || id.equals("[]") || id.equals(""))
            return null;
        if (!id.toString().startsWith("{"))
            return null;
        return (T) new Gson().fromJson(id.toString(), TakeAwayShopHotSearchBean.class);
    }
}

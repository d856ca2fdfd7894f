/*
 * Describes one bank entry by code name and bank code. The parser returns a List of these entries
 * from a JSON array string, or an empty list.
 */
package com.talsara.wodeshaoyang.data.ypay;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

/**
 * 易付银行
 */
public class YpayBankItem extends BaseBean{
    @SerializedName("code_name")
    public String codeName;
    public String bankCode;

    @Override
    public <T> T parser(T o) {
        List<T> list = new ArrayList<>();
        // Null, "[]", "", and text not starting with "[{" all give the empty list, so the result
        // is never null.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            String data = o.toString();
            if (data.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(data, YpayBankItem.class);
            }
        }
        return (T) list;
    }
}

/*
 * Holds no fields; parser turns a JSON array into a raw List.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

public class UniUserPhoneListBean extends BaseBean {

    @Override
    public <T> T parser(T obj) {
        if (obj == null ||obj.equals("") ) return null;
        String result = obj.toString();
        // "[]" is not filtered here, so it gives an empty list; Gson fills an untyped list with
        // maps, Doubles and Strings.
        if (result.startsWith("["))
            return (T) new Gson().fromJson(result, List.class);
        return null;
    }
}

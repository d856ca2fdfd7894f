/*
 * Parses a JSON array string into a raw List; the bean itself holds no fields.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

public class UserPhoneListBean extends BaseBean {



    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("")) {
            return null;
        }
        String json = data.toString();
        // "[]" is not rejected first here, so it reaches Gson and yields an empty list. Raw
        // List.class makes Gson return objects as maps and numbers as Double.
        if (json.startsWith("[")) {
            return (T) new Gson().fromJson(json, List.class);
        }
        return null;
    }
}

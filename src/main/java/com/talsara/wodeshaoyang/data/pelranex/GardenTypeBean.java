/*
 * Holds one element of a JSON array and lists it the same way GardenSecretBean does, with an empty
 * ArrayList for null, "" or "[]".
 */
package com.talsara.wodeshaoyang.data.pelranex;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.ArrayList;

import app.util.JsonUtils;

public class GardenTypeBean extends BaseBean {

    public String color;
    public String bcolor;
    public String pic;
    public String name;
    public int id;
    /**
     * Gson sets this only from a drawableId key; otherwise it stays 0 until set in code.
     */
    public int drawableId;

    @Override
    public <T> T parser(T bean) {
        if (bean != null && !bean.equals("[]") && !bean.equals("")) {
            return (T) JsonUtils.fromJsonArray(bean.toString(), GardenTypeBean.class);
        } else {
            return (T) new ArrayList<GardenTypeBean>();
        }
    }
}

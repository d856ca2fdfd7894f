/*
 * Holds one point's id, pname, address, area and float coordinates; parser produces instances only
 * from a JSON array.
 */
package com.talsara.wodeshaoyang.data.express;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class ExpressPointListBean extends BaseBean implements Serializable{

    public String id;
    public String pname;
    public String address;
    public float longitude;
    public float latitude;
    public String area_id;

    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[{")){
            return (T) JsonUtils.fromJsonArray(json, ExpressPointListBean.class);
        }
        return null;
    }
}

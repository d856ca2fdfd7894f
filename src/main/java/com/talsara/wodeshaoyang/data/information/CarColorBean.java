package com.talsara.wodeshaoyang.data.information;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * A car body colour offered when a car listing is published: its id and name (cname). The reply
 * is a JSON array, so parser returns a list of these.
 */
public class CarColorBean extends BaseBean implements Serializable {

    public int id;
    public String cname;

    @Override
    public <T> T parser(T json) {
        if (json == null || json.equals("[]") || json.equals("")) {
            return null;
        }
        if (json.toString().startsWith("[")) {
            return (T) JsonUtils.fromJsonArray(json.toString(), CarColorBean.class);
        }
        return null;
    }
}

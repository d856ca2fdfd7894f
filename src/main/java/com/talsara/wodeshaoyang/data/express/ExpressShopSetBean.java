/*
 * Holds a string t and a list of FEntity items; parser builds results only from JSON text starting
 * "[{" and returns null otherwise.
 */
package com.talsara.wodeshaoyang.data.express;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class ExpressShopSetBean extends BaseBean implements Serializable {

    private String t;
    /**
     * getF returns this list itself, not a copy, so check flags set on its FEntity items change
     * this bean's data.
     */
    private List<FEntity> f;

    public List<FEntity> getF() {
        return f;
    }

    public String getT() {
        return t;
    }

    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[{")){
            return (T) JsonUtils.fromJsonArray(json, ExpressShopSetBean.class);
        }
        return null;
    }


    public void setF(List<FEntity> f) {
        this.f = f;
    }

    public void setT(String t) {
        this.t = t;
    }

}

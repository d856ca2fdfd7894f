/*
 * Holds lists of areas and sites, each item carrying an id, a name and an isselect flag, built by
 * parser from one JSON value.
 */
package com.talsara.wodeshaoyang.data.express;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class ExpressSiteBean extends BaseBean {

    public List<ExpressAreaItem> areas;
    public List<ExpressSiteItem> sites;

    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }
        String json = data.toString();
        return (T) JsonUtils.fromJson2(json, ExpressSiteBean.class);
    }

    /**
     * Does not implement Serializable, unlike ExpressSiteItem, so it cannot be passed where a
     * Serializable is required.
     */
    public static class ExpressAreaItem {
        public String id;
        public String aname;
        public boolean isselect;
    }

    public static class ExpressSiteItem implements Serializable {
        public String id;
        public String sname;
        public String logo;
        public String remark;
        public int img_flag;
        public boolean isselect;
    }

}

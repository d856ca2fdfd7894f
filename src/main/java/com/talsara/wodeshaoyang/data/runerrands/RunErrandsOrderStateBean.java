/*
 * Holds an errand order's tracking snapshot: three coordinate pairs (latlng, ulatlng, flatlng), a
 * list of status steps and integer flags, with each public field matched to the JSON key of the
 * same name. parser reads only text starting with "{", so null, "[]", "" or an array return null.
 */
package com.talsara.wodeshaoyang.data.runerrands;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class RunErrandsOrderStateBean extends BaseBean implements Serializable {

    public int groupid;
    public int is_take;
    public int is_view;
    public LatlngBean latlng;
    public LatlngBean ulatlng;
    public List<StatusBean> status;
    public LatlngBean flatlng;

    public static class LatlngBean {

        public double lat;
        public double lng;
    }

    public static class StatusBean {

        public String sid;
        public String type;
        public String name;
        public String tips;
        public String time;
        public String tel;
    }

    @Override
    public <T> T parser(T t) {
        // The result is one RunErrandsOrderStateBean built by a default Gson, with status holding
        // one StatusBean per array element.
        T listInfo = null;
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String json = t.toString();
            if(json.startsWith("{")){
                listInfo = (T) new Gson().fromJson(json, RunErrandsOrderStateBean.class);

            }
        }
        return listInfo;
    }
}

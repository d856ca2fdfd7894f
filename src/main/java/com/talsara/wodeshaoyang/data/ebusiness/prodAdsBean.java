/*
 * Describes an ad with a picture and a Mapping that carries the ad's id, type, title, level and
 * related values. Both classes are Serializable, and the Mapping object is reached only through
 * the outer bean's getter and setter. Mapping pairs its private fields with accessors, but it also
 * exposes four public fields that have no accessors.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;
import java.util.ArrayList;

public class prodAdsBean implements Serializable {


    private String pic;
    private Mapping mapping;

    public Mapping getMapping() {
        return mapping;
    }

    public String getPic() {
        return pic;
    }

    public void setMapping(Mapping mapping) {
        this.mapping = mapping;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * A non-static inner class, so each Mapping holds a reference to its enclosing prodAdsBean.
     * Java serialization of a Mapping therefore also writes that enclosing bean, and `new` needs
     * an outer instance.
     */
    public class Mapping implements Serializable {
        /**
         * A fixed serialVersionUID keeps serialized Mapping data readable after compatible changes
         * to the class. The outer class has none, so its identifier is computed from the class's
         * shape.
         */
        private static final long serialVersionUID = -173403905962992017L;

        private int prod_count;

        public String getAd_id() {
            return ad_id;
        }

        public String getAd_type() {
            return ad_type;
        }

        public int getAlert() {
            return alert;
        }

        public int getCeng() {
            return ceng;
        }

        public String getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public ArrayList<Integer> getParent_id() {
            return parent_id;
        }

        public int getProd_count() {
            return prod_count;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public void setAlert(int alert) {
            this.alert = alert;
        }

        public void setCeng(int ceng) {
            this.ceng = ceng;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setParent_id(ArrayList<Integer> parent_id) {
            this.parent_id = parent_id;
        }

        public void setProd_count(int prod_count) {
            this.prod_count = prod_count;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        private String ad_id;
        private String ad_type;
        private int alert;
        private int ceng;
        private String id;
        private int level;
        /**
         * Starts as an empty list when Mapping is built with `new`, so the getter does not return
         * null unless setParent_id(null) is called.
         */
        private ArrayList<Integer> parent_id = new ArrayList<>();
        private String title;
        private String type;
        /**
         * These four public fields have no getters or setters and are read or written directly.
         */
        public String wx_appage;
        public String wx_applets;
        public int list_type;
        public String atype;
    }
}

/*
 * Describes one home-page shortcut entry: its title, icon image, colour, link URL, display flags
 * and a nested Mapping that carries the target's ids and types. The outer class is plain data
 * behind getter and setter pairs, and Mapping is a non-static inner class, so each Mapping
 * instance is tied to an enclosing AppShortcutEntity. AppStartedAdEntity reuses the same Mapping
 * type for its own target.
 */
package com.talsara.wodeshaoyang.data.home;

import java.io.Serializable;
import java.util.ArrayList;

public class AppShortcutEntity implements Serializable {
    private static final long serialVersionUID = -173403905962992017L;
    private String color;
    private String id;
    private String imageUrl;
    private String index_set_more_name;
    private int index_set_more_show;
    /**
     * The accessors are isMore and setMore, the bean naming for a boolean property called more,
     * while the field itself is named isMore.
     */
    private boolean isMore;
    private Mapping mapping;
    private int new_flag;
    private int show_name;
    private String title;
    private String type;
    private String url;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIndex_set_more_name() {
        return index_set_more_name;
    }

    public void setIndex_set_more_name(String index_set_more_name) {
        this.index_set_more_name = index_set_more_name;
    }

    public int getIndex_set_more_show() {
        return index_set_more_show;
    }

    public void setIndex_set_more_show(int index_set_more_show) {
        this.index_set_more_show = index_set_more_show;
    }

    public Mapping getMapping() {
        return mapping;
    }

    public void setMapping(Mapping mapping) {
        this.mapping = mapping;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public int getNew_flag() {
        return new_flag;
    }

    public void setNew_flag(int new_flag) {
        this.new_flag = new_flag;
    }

    public int getShow_name() {
        return show_name;
    }

    public void setShow_name(int show_name) {
        this.show_name = show_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Being an inner rather than static nested class, a new instance needs an enclosing object
     * (outer.new Mapping()), and Java serialization writes that enclosing AppShortcutEntity along
     * with it; it repeats the outer class's serialVersionUID value, which is allowed because each
     * class's UID is checked on its own.
     */
    public class Mapping implements Serializable {
        private static final long serialVersionUID = -173403905962992017L;

        private String ad_id;
        private String ad_type;
        private int alert;
        /**
         * atype, list_type, wx_appage and wx_applets are public without accessors and are read or
         * written directly.
         */
        public String atype;
        private int from;
        private String id;
        private int level;
        public int list_type;
        /**
         * Starts as an empty list, so getParent_id() on an instance built with new returns a list
         * rather than null until setParent_id replaces it.
         */
        private ArrayList<Integer> parent_id = new ArrayList<>();
        private int otype;
        private int prod_count;
        private String prod_name;
        private String ptype;
        private String term_no;
        private String type;
        public String wx_appage;
        public String wx_applets;

        public String getAd_id() {
            return ad_id;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public String getAd_type() {
            return ad_type;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public int getAlert() {
            return alert;
        }

        public void setAlert(int alert) {
            this.alert = alert;
        }

        public int getFrom() {
            return from;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Returns the held list itself, so adding to it changes this Mapping.
         */
        public ArrayList<Integer> getParent_id() {
            return parent_id;
        }

        public void setParent_id(ArrayList<Integer> parent_id) {
            this.parent_id = parent_id;
        }

        public int getOtype() {
            return otype;
        }

        public void setOtype(int otype) {
            this.otype = otype;
        }

        public int getProd_count() {
            return prod_count;
        }

        public void setProd_count(int prod_count) {
            this.prod_count = prod_count;
        }

        public String getProd_name() {
            return prod_name;
        }

        public void setProd_name(String prod_name) {
            this.prod_name = prod_name;
        }

        public String getPtype() {
            return ptype;
        }

        public void setPtype(String ptype) {
            this.ptype = ptype;
        }

        public String getTerm_no() {
            return term_no;
        }

        public void setTerm_no(String term_no) {
            this.term_no = term_no;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Prints four fields only; for level 2, id 7, type shop and parent ids 1 and 3 it gives
         * level=2, id=7, type=shop, parent_id=[1, 3], and a null id or type prints as null.
         */
        @Override
        public String toString() {
            return "level=" + level + ", id=" + id + ", type=" + type + ", parent_id=" + parent_id;
        }
    }
}

/*
 * Describes one home-page service tile or small advert as flat Serializable fields, and nests
 * Mapping for the target of a tap. Both levels declare serialVersionUID 1L. Mapping itself
 * implements Serializable because it is a field of the entity, and Java serialization of an
 * AppServiceEntity would fail if a non-null mapping could not be written. The entity only stores
 * values: it neither checks nor converts them.
 */
package com.talsara.wodeshaoyang.data.home;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A service entry or small advert of the home page ("service", "notice_ad", "index_image_ad", "coupon_ad", "lucky_ad").
 * A tap follows its mapping (JumpHelper.jumpByServiceMapping), else opens its url.
 */
public class AppServiceEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String description;
    /**
     * Kept apart from description, so advert text and ordinary text of the same entry can be read
     * independently.
     */
    private String ad_description;
    private String imageUrl;
    /**
     * Colour stays the raw String as received; nothing here parses or checks it.
     */
    private String color;
    private String type;
    private String url;
    /**
     * Null until set; a caller reading getMapping() must handle null before using any Mapping
     * field.
     */
    private Mapping mapping;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAd_description() {
        return ad_description;
    }

    public void setAd_description(String ad_description) {
        this.ad_description = ad_description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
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

    public Mapping getMapping() {
        return mapping;
    }

    public void setMapping(Mapping mapping) {
        this.mapping = mapping;
    }

    /**
     * Where a tap on the entry leads (see AppAdvEntity.Mapping).
     */
    public static class Mapping implements Serializable {
        /**
         * The nested class has its own serialVersionUID 1L, separate from the outer class's.
         */
        private static final long serialVersionUID = 1L;

        private String ad_id;
        private String ad_type;
        /**
         * Primitive ints such as alert, from, level, otype and prod_count read 0 when never set,
         * so a 0 cannot be told apart from an absent value.
         */
        private int alert;
        /**
         * atype, list_type, wx_appage and wx_applets are public and have no accessors, so callers
         * read and write them directly.
         */
        public String atype;
        private int from;
        private String id;
        private int level;
        public int list_type;
        /**
         * The setter stores the given list reference and the getter returns that same reference,
         * so changes to the list show through every holder; it may also be null.
         */
        private ArrayList<Integer> parent_id;
        private int otype;
        private int prod_count;
        private String prod_name;
        private String ptype;
        private String link_title;
        private String term_no;
        /**
         * This type belongs to the Mapping and is separate from the outer entity's own type field.
         */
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

        public String getLink_title() {
            return link_title;
        }

        public void setLink_title(String link_title) {
            this.link_title = link_title;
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

    }
}

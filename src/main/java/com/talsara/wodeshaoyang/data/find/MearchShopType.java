/*
 * Models a two-level merchant shop category tree: each top-level entry has an id, a parent id, a
 * title, a picture and a list of child categories. Its parser differs from the other beans. It
 * reads a JSON array into a List of MearchShopType, returns that list cast to T, and returns an
 * empty ArrayList instead of null when the input is empty. Child entries carry an isMore flag that
 * starts false and is changed through setIsMore.
 */
package com.talsara.wodeshaoyang.data.find;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class MearchShopType extends BaseBean implements Serializable {

    private int id;
    private int parent_id;
    private String title;
    private String pic;
    private List<MearchShopChildType> sub;

    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getPic() {
        return pic;
    }

    public List<MearchShopChildType> getSub() {
        return sub;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSub(List<MearchShopChildType> sub) {
        this.sub = sub;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This is a non-static inner class, so each child holds a reference to an enclosing
     * MearchShopType, and Java serialization of a child also writes that outer object, which is
     * itself Serializable.
     */
    public class MearchShopChildType implements Serializable {
        private int id;
        private int parent_id;
        private String title;
        /**
         * Defaults to false; the getter is isMore() and the setter is setIsMore(boolean).
         */
        private boolean isMore = false;

        public int getId() {
            return id;
        }

        public int getParent_id() {
            return parent_id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isMore() {
            return isMore;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsMore(boolean isMore) {
            this.isMore = isMore;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String json = t.toString();
            // The elements from fromJsonArray are added to a new ArrayList, so the returned object
            // is an ArrayList whatever list type JsonUtils gives back.
            List<MearchShopType> list = new ArrayList<MearchShopType>();
            list.addAll(JsonUtils.fromJsonArray(json, MearchShopType.class));
            return (T) list;
        }
        // Null, "[]" or "" input yields an empty list, never null, so callers can iterate the
        // result directly.
        return (T) new ArrayList<MearchShopType>();
    }
}

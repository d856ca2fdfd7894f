/*
 * Describes a product category with its own list of subcategories, and turns a JSON array string
 * into a list of such categories through parser. parser can be called on any instance; it ignores
 * that instance's fields and returns a new list built only from the text. ProductCategotySub is a
 * non-static inner class, so creating one with new needs an enclosing category instance.
 */
package com.talsara.wodeshaoyang.data.home;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class AppFindProductCategotyEntity extends BaseBean implements Serializable {

    private static final long serialVersionUID = 5168478315706120997L;
    public String id;
    public String title;
    public String type;
    public String parent_id;
    public String pic;
    public List<ProductCategotySub> sub;

    public String getId() {
        return id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getPic() {
        return pic;
    }

    public List<ProductCategotySub> getSub() {
        return sub;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * T is inferred from the argument, but the object returned is an ArrayList of categories. The
     * caller must therefore take the result as a List; casting it to the argument's type, such as
     * String, fails at run time.
     */
    @Override
    public <T> T parser(T text) {
        String json = text.toString();
        List<AppFindProductCategotyEntity> entitys = new ArrayList<>();
        // The parsed entries are copied into a fresh ArrayList, so the caller gets a list it can
        // add to. addAll needs the parsed result to be non-null.
        entitys.addAll(JsonUtils.fromJsonArray(json, AppFindProductCategotyEntity.class));
        return (T) entitys;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSub(List<ProductCategotySub> sub) {
        this.sub = sub;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "id=" + id + ", title=" + title + ", type=" + type + ", parent_id=" + parent_id
               + ", pic=" + pic + ", sub=" + sub;
    }

    public class ProductCategotySub implements Serializable {

        private static final long serialVersionUID = -3855789814746456737L;
        public String id;
        public String title;
        public String pic;
        public String type;
        public String parent_id;
        /**
         * Starts as true for each sub built with new, and only setIsMore changes it.
         */
        public boolean isMore = true;

        public String getId() {
            return id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public boolean isMore() {
            return isMore;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsMore(boolean isMore) {
            this.isMore = isMore;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "ProductClassifySub [id=" + id + ", title=" + title + ", pic=" + pic + ", type="
                   + type + ", parent_id=" + parent_id + "]";
        }
    }

}

/*
 * Serializable record of one sort entry with id, parent id, type, title and picture, plus an
 * isMore flag kept apart from those data fields. The copy constructor duplicates an entry's data
 * fields, but the flag starts fresh.
 */
package com.talsara.wodeshaoyang.data.used;

import java.io.Serializable;

public class UsedSecondSortEntity implements Serializable {

    private String id;
    private String parent_id;
    private String type;
    private String title;
    private String pic;

    /**
     * The flag is public and also reachable through isMore() and setMore(); Java allows a field
     * and a method to share the name.
     */
    public boolean isMore = false;

    public UsedSecondSortEntity() {
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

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

    public void setId(String id) {
        this.id = id;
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

    /**
     * Copies the five data fields but not isMore, which stays false in the copy. A null entity
     * leaves every data field null.
     */
    public UsedSecondSortEntity(UsedSecondSortEntity entity) {
        if (entity != null) {
            this.id = entity.getId();
            this.title = entity.getTitle();
            this.pic = entity.getPic();
            this.type = entity.getType();
            this.parent_id = entity.getParent_id();
        }
    }
}

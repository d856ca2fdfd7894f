/*
 * Holds one category entry with its id, title, picture, type, parent id and a list of sub-entries,
 * plus a copy constructor that rebuilds the sub list element by element.
 */
package com.talsara.wodeshaoyang.data.home;

import com.talsara.wodeshaoyang.data.used.UsedSecondSortEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure and any change to
 * its members alters it.
 */
public class AppUsedSortEntity implements Serializable {
    private String id;
    private List<UsedSecondSortEntity> sub;
    private String title;
    private String pic;
    private String type;
    private String parent_id;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public List<UsedSecondSortEntity> getSub() {
        return sub;
    }
    public void setSub(List<UsedSecondSortEntity> sub) {
        this.sub = sub;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getPic() {
        return pic;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }


    /**
     * Declaring the copy constructor removes Java's implicit no-argument one, so it is written out
     * here.
     */
    public AppUsedSortEntity(){super();}

    public AppUsedSortEntity(AppUsedSortEntity entity){
		// A null source leaves every field null, the same as the no-argument constructor.
		if(entity!=null){
			this.id = entity.getId();
			this.sub = new ArrayList<UsedSecondSortEntity>();
            // Each element is rebuilt through UsedSecondSortEntity's copy constructor into a new
            // list, so the copy never shares its list with the source; a source whose sub is null
            // throws NullPointerException here.
            for(UsedSecondSortEntity item:entity.getSub()){
                UsedSecondSortEntity second = new UsedSecondSortEntity(item);
                this.sub.add(second);
            }

			this.title = entity.getTitle();
			this.pic = entity.getPic();
			this.type = entity.getType();
			this.parent_id = entity.getParent_id();
		}
	}
}

package com.talsara.wodeshaoyang.data.home;

import java.io.Serializable;

/**
 * A fixed advert block of the home page ("ifix_ad"), shown at width x height scaled to the screen.
 * dataObject holds the list that an index block carries with it (filled by the screen, not by the server).
 */
public class IfixAdEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String imageUrl;
    private int width;
    private int height;
    private int index_type;
    private Object dataObject;
    private AppServiceEntity.Mapping mapping;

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

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getIndex_type() {
        return index_type;
    }

    public void setIndex_type(int index_type) {
        this.index_type = index_type;
    }

    public Object getDataObject() {
        return dataObject;
    }

    public void setDataObject(Object dataObject) {
        this.dataObject = dataObject;
    }

    public AppServiceEntity.Mapping getMapping() {
        return mapping;
    }

    public void setMapping(AppServiceEntity.Mapping mapping) {
        this.mapping = mapping;
    }

}

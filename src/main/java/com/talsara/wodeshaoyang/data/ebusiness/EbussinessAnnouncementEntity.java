/*
 * Carries one notice as plain private fields, each with its own getter and setter. There is no
 * logic and no check of its own, so every value comes back exactly as it was set.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.PublicMappingEntity;
import java.io.Serializable;

/**
 * A notice (announcement) of the mall or a shop: title, icon flag, link (url or mapping).
 */
public class EbussinessAnnouncementEntity implements Serializable {

    private String title;
    private String icon;
    private String type;
    private String url;
    private long add_time;
    /**
     * The getter hands out the same object it holds, so a change made through the returned mapping
     * shows in this notice too.
     */
    private PublicMappingEntity mapping;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public PublicMappingEntity getMapping() {
        return mapping;
    }

    public void setMapping(PublicMappingEntity mapping) {
        this.mapping = mapping;
    }
}

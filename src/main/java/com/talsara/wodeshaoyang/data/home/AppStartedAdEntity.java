/*
 * Holds a launch advertisement: its id, picture address, end time kept as unparsed text, and a
 * target described by the shortcut Mapping type.
 */
package com.talsara.wodeshaoyang.data.home;

import java.io.Serializable;

public class AppStartedAdEntity implements Serializable {
    private static final long serialVersionUID = -1070191511386405888L;

    private String end_time;
    private String id;
    /**
     * Typed as AppShortcutEntity.Mapping, so a Mapping created directly for this field needs an
     * AppShortcutEntity instance to enclose it.
     */
    private AppShortcutEntity.Mapping mapping;
    private String picture;

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AppShortcutEntity.Mapping getMapping() {
        return mapping;
    }

    public void setMapping(AppShortcutEntity.Mapping mapping) {
        this.mapping = mapping;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}

/*
 * Serializable item with string ids and values, an int type and a selection flag, each field read
 * and written through its own accessor.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

public class WheelItem implements Serializable {
    /**
     * A fixed version id lets saved instances deserialize while the field layout stays compatible.
     */
    private static final long serialVersionUID = -2473868046059959577L;
    private String fvalue;
    private String id;
    private String pid;
    private int type;
    private String value;
    private boolean issel;

    public String getFvalue() {
        return fvalue;
    }

    public void setFvalue(String fvalue) {
        this.fvalue = fvalue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * JavaBeans naming expects isIssel() for this flag; this getter is issel(), so lookups by bean
     * convention miss it while direct calls work.
     */
    public boolean issel() {
        return issel;
    }

    public void setIssel(boolean issel) {
        this.issel = issel;
    }
}

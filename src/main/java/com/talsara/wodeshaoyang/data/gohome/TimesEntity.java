/*
 * Serializable value holder for one entry with an integer type, two time strings and a list of
 * image strings; accessors set and return fields unchecked, so unset ones stay null or zero.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;
import java.util.List;

public class TimesEntity implements Serializable{

    /**
     * Fixed serialization version; changing it stops previously serialized instances from being
     * read back.
     */
    private static final long serialVersionUID = 5846632146452220538L;
    private int ctype;
    private String ctime;

    public String getCtime() {
        return ctime;
    }

    public int getCtype() {
        return ctype;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getTimestr() {
        return timestr;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setTimestr(String timestr) {
        this.timestr = timestr;
    }

    private List<String> imgs;
    private String timestr;
}

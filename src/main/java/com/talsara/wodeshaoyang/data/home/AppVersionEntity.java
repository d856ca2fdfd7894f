/*
 * Holds the version and download details of an app release as private fields behind plain getters
 * and setters. Nothing here checks the values, so nulls and any force or size value pass straight
 * through.
 */
package com.talsara.wodeshaoyang.data.home;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

public class AppVersionEntity extends BaseBean implements Serializable{
    /**
     * Changing this value makes instances serialized earlier fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -5759983144957848348L;

    public String getDescription() {
        return description;
    }

    public String getDownloadpage() {
        return downloadpage;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public int getForce() {
        return force;
    }

    /**
     * size is a float, and this class fixes no unit for it.
     */
    public float getSize() {
        return size;
    }

    public String getVersion() {
        return version;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadpage(String downloadpage) {
        this.downloadpage = downloadpage;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The fields follow the accessors that use them, and only the setters above write them.
     */
    private String version;
    private String downloadpage;
    private String description;
    private String downloadurl;
    private int force;
    private float size;

    @Override
    public <T> T parser(T value) {
        return null;
    }
}

/*
 * Describes one link or picture tile: picture, id, title, subtitle and description texts with
 * their colour strings, plus a mapping that tells where the tile leads and extra magic_data. It is
 * not a BaseBean and has no parser, so it is filled as part of whatever object contains it.
 */
package com.talsara.wodeshaoyang.data;

import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMagicEntity;

import java.io.Serializable;

/**
 * 自定义、链接
 */

public class PublicLinkEntity implements Serializable {

    private String pic;
    private int id;
    /**
     * Accessed through gettColor and settColor. Gson binds the field by its name tcolor, not
     * through these methods.
     */
    private String tcolor;
    private String title;
    private String subtitle;
    private String dcolor;
    private String descp;
    private String scolor;
    /**
     * Carries the jump target for this tile.
     */
    private PublicMappingEntity mapping;
    private EbussinessFloorMagicEntity magic_data;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String gettColor() {
        return tcolor;
    }

    public void settColor(String tcolor) {
        this.tcolor = tcolor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDcolor() {
        return dcolor;
    }

    public void setDcolor(String dcolor) {
        this.dcolor = dcolor;
    }

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public String getScolor() {
        return scolor;
    }

    public void setScolor(String scolor) {
        this.scolor = scolor;
    }

    public PublicMappingEntity getMapping() {
        return mapping;
    }

    public void setMapping(PublicMappingEntity mapping) {
        this.mapping = mapping;
    }

    public EbussinessFloorMagicEntity getMagic_data() {
        return magic_data;
    }

    public void setMagic_data(EbussinessFloorMagicEntity magic_data) {
        this.magic_data = magic_data;
    }
}

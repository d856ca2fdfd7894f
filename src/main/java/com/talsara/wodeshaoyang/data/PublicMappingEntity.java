/*
 * Describes the target of a link: jump mode, ids, type and level, parent ids, ad and shop ids, and
 * mini-program page settings. It parses from one JSON object through JsonUtils.fromJson2. Most
 * fields are private with accessors, but atype, list_type, wx_applets and wx_appage are public
 * with none.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

/**
 * 店铺/商品/功能 链接
 */

public class PublicMappingEntity extends BaseBean implements Serializable {
    private int alert;    //跳转方式
    private String id;    //商品ID
    private int level;

    private String type;

    private int prod_count;

    /**
     * Starts as an empty list, so an object created with new, or by a parser that runs field
     * initializers, returns an empty list from getParent_id rather than null until a value is set.
     */
    private List<Integer> parent_id = new ArrayList<>();

    private String ad_id;
    private String ad_type;
    private String shopid;
    /**
     * Public and without accessors, so callers read and write it directly. It is separate from
     * type and ptype.
     */
    public String atype;//跳转类型

    private String ptype;

    /**
     * Public int with no accessor. A missing key leaves it at 0.
     */
    public int list_type;

    public String wx_applets;//跳转页面路径

    public String wx_appage;//跳转小程序原始id

    public int getAlert() {
        return alert;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getProd_count() {
        return prod_count;
    }

    public void setProd_count(int prod_count) {
        this.prod_count = prod_count;
    }

    public List<Integer> getParent_id() {
        return parent_id;
    }

    public void setParent_id(List<Integer> parent_id) {
        this.parent_id = parent_id;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    /**
     * There is no null or empty check. json must be non-null because toString is called on it, and
     * the text is always handed to JsonUtils.fromJson2 as a single PublicMappingEntity.
     */
    @Override
    public <T> T parser(T json) {
        return (T) JsonUtils.fromJson2(json.toString(), PublicMappingEntity.class);
    }

    /**
     * Prints every field except ptype and list_type, so those two do not show up in logs built
     * from this string.
     */
    @Override
    public String toString() {
        return "PublicMappingEntity{" +
                "alert=" + alert +
                ", id='" + id + '\'' +
                ", level=" + level +
                ", type='" + type + '\'' +
                ", prod_count=" + prod_count +
                ", parent_id=" + parent_id +
                ", ad_id='" + ad_id + '\'' +
                ", ad_type='" + ad_type + '\'' +
                ", shopid='" + shopid + '\'' +
                ", atype='" + atype + '\'' +
                ", wx_applets='" + wx_applets + '\'' +
                ", wx_appage='" + wx_appage + '\'' +
                '}';
    }
}

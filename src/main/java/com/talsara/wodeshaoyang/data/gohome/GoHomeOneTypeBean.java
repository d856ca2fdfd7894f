/*
 * Holds one category with its id, name, picture, shop class id and a nested list of
 * GoHomeServiceBean entries, plus a selection flag. Its parser reads a JSON array into a
 * collection of these and returns null for empty or non-array input, so a category list is read as
 * a whole rather than one item at a time.
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class GoHomeOneTypeBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -5269194451892019757L;

    private int id;
    private String name;//名字
    private String picture;//图片
    private int shop_classid;//分类id
    private List<GoHomeServiceBean> serverlist;//服务列表 列表

    private boolean isCheck;//当前分类是否被选中

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public List<GoHomeServiceBean> getServerlist() {
        return serverlist;
    }

    public int getShop_classid() {
        return shop_classid;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Uses the same guard as the coupon parser: null, "[]", "" or text not starting with "[{" all
     * yield null, so callers must handle null for an empty list instead of expecting an empty
     * collection.
     */
    @Override
    public <T> T parser(T strData) {
        if (strData != null && !strData.equals("[]") && !strData.equals("")) {
            String json = strData.toString();
            if (json.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(json, GoHomeOneTypeBean.class);
            }
        }
        return null;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setServerlist(List<GoHomeServiceBean> serverlist) {
        this.serverlist = serverlist;
    }

    public void setShop_classid(int shop_classid) {
        this.shop_classid = shop_classid;
    }
}

/*
 * One entry in the user's own red-packet list: title, logo, amount, time and flags. parser turns a
 * JSON array of objects into a List of these items. RedPacketMyGetBean holds these items in
 * mylist.
 */
package com.talsara.wodeshaoyang.data.red;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

/**
 * 我的红包
 */

public class MyRedpacketListItem extends BaseBean implements Serializable {

    /**
     * If this value changes, instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6974819938673705723L;
    private String logo;
    private String title;
    private String get_time;
    private String cfg_id;
    private String id;
    private int is_largest;
    private int is_earliest;
    private String money;
    /**
     * is_shared is a String here but an int in GetRedPacketPepoleBean, so the two cannot be
     * compared directly.
     */
    private String is_shared;

    public String getCfg_id() {
        return cfg_id;
    }

    public void setCfg_id(String cfg_id) {
        this.cfg_id = cfg_id;
    }

    public String getIs_shared() {
        return is_shared;
    }

    public void setIs_shared(String is_shared) {
        this.is_shared = is_shared;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getGet_time() {
        return get_time;
    }

    public String getId() {
        return id;
    }

    public int getIs_largest() {
        return is_largest;
    }

    public int getIs_earliest() {
        return is_earliest;
    }

    public String getMoney() {
        return money;
    }

    // 只有数组形式的数据才解析为列表，其余返回 null
    @Override
    public <T> T parser(T data) {
        // Returns null for "[]", "" and null input.
        T t = null;

        if (data == null || data.equals("[]") || data.equals("")) {
        } else {
            List<MyRedpacketListItem> list = new ArrayList<>();
            String content = data.toString();

            // Only text beginning "[{" is parsed. For example, "[{\"id\":\"7\"}]" gives a list of
            // one item with id "7", while "{\"id\":\"7\"}" gives null.
            if (content.startsWith("[{")) {
                list = JsonUtils.fromJsonArray(content, MyRedpacketListItem.class);
                // The caller's T must be a List, since a List is what gets cast and returned.
                t = (T) list;
            }
        }


        return t;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_largest(int is_largest) {
        this.is_largest = is_largest;
    }

    public void setIs_earliest(int is_earliest) {
        this.is_earliest = is_earliest;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}

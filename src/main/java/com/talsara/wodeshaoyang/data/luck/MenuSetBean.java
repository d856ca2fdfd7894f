/*
 * One bottom-menu entry coded by t and f, whose parser turns a JSON array string into a new List
 * of entries; LuckIndexBean holds these in menu_set.
 */
package com.talsara.wodeshaoyang.data.luck;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 数据实体
 * 1. 底部导航
 */
public class MenuSetBean extends BaseBean implements Serializable {

    public int t; //0-首页，1-找工作，2-找人，3-找活动，4-分享，5-量业务，6-找回收
    public int f; //0-首页，1-我的


    @Override
    public <T> T parser(T response) {
        if (null != response && !response.equals("[]") && !response.equals("")) {
            String source = response.toString();
            // Text not starting with "[{" returns null, as do null, "[]" and ""; parse errors are
            // caught below.
            if (source.startsWith("[{")) {
                try {
                    List<MenuSetBean> bean;
                    bean = JsonUtils.fromJsonArray(source, MenuSetBean.class);
                    return (T) bean;
                } catch (Exception e) {
                    return null;
                }
            }
            return null;
        }
        return null;
    }
}

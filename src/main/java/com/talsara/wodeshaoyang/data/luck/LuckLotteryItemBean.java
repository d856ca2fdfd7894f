/*
 * Summarizes one lottery entry for list display, and its parser converts a JSON array string into
 * a new List of these entries rather than filling this instance.
 */
package com.talsara.wodeshaoyang.data.luck;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 数据实体
 * 1. 抽奖列表
 */
public class LuckLotteryItemBean extends BaseBean implements Serializable {

    public String id;
    public String cover_img;
    public String name;
    public String program;//方案
    public String c_name;//公司
    public String c_logo;
    public String condition;//参与条件


    @Override
    public <T> T parser(T response) {
        // Null, "[]" or "" input gives null, as does any text not starting with "[{".
        if (null != response && !response.equals("[]") && !response.equals("")) {
            String source = response.toString();
            if (source.startsWith("[{")) {
                try {
                    List<LuckLotteryItemBean> bean;
                    bean = JsonUtils.fromJsonArray(source, LuckLotteryItemBean.class);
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

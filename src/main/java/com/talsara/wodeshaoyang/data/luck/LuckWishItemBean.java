/*
 * Summarizes one wish-pool activity for list display, and its parser turns a JSON array string
 * into a new List of such items without touching this instance.
 */
package com.talsara.wodeshaoyang.data.luck;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 数据实体
 * 1. 许愿列表
 */
public class LuckWishItemBean extends BaseBean implements Serializable {

    public String id;//活动id
    public String name;//活动名
    public int status;//状态，1---进行中，2---已结束
    public String c_name;//公司名字
    public String c_logo;//图标
    public int wish_type;//类型
    public int fill_ticket;//数量
    public long end_time;//结束时间
    public String prize_url;//奖品图片
    public String prize_price;//奖品原价
    public String now_phase;//当前期数
    public int current_ticket;//当前次数
    public int is_win;//已中奖，1---是；0---否

    @Override
    public <T> T parser(T response) {
        // Null, "[]" and "" give null; the later prefix test also rejects whitespace before "[{"
        // and single JSON objects.
        if (null != response && !response.equals("[]") && !response.equals("")) {
            String source = response.toString();
            if (source.startsWith("[{")) {
                try {
                    List<LuckWishItemBean> bean;
                    bean = JsonUtils.fromJsonArray(source, LuckWishItemBean.class);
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

/*
 * Gathers one news page response: top, rec and newslist entries as NewsListBean, my and un channel
 * lists as NewsChannelBean, a count and irrigation_flag. Its parser builds it from a JSON object
 * string.
 */
package com.talsara.wodeshaoyang.data.news;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

/**
 * 数据对象
 */
public class NewsNewMainBean extends BaseBean {

    /**
     * 置顶
     */
    public List<NewsListBean> top;

    /**
     * 推荐
     */
    public List<NewsListBean> rec;

    /**
     * 数量
     */
    public int count;

    /**
     * 列表
     */
    public List<NewsListBean> newslist;

    /**
     * 我的频道
     */
    public List<NewsChannelBean> mychannel;


    /**
     * 待挑选频道
     */
    public List<NewsChannelBean> unchannel;

    /**
     * Read from JSON key irrigation_flag; stays 0 when the key is absent.
     */
    @SerializedName("irrigation_flag")
    public int irrigationFlag;

    @Override
    public <T> T parser(T info) {
        // Null, "" and "[]" give null; anything else is passed to JsonUtils.fromJson2 with no
        // prefix check.
        if (info != null && !info.equals("[]") && !info.equals("")) {
            return (T) JsonUtils.fromJson2(info.toString(), NewsNewMainBean.class);
        }
        return null;
    }
}

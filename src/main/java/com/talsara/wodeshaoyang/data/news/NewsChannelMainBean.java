/*
 * Holds two channel lists, mychannel and unchannel, parsed from one JSON object. Null, "" and "[]"
 * give null, and other text goes to fromJson2 without a shape check.
 */
package com.talsara.wodeshaoyang.data.news;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class NewsChannelMainBean extends BaseBean {

    public List<NewsChannelBean> mychannel;
    public List<NewsChannelBean> unchannel;

    @Override
    public <T> T parser(T response) {
        T t = null;
        if (response != null && !response.equals("[]") && !response.equals(""))
            t = (T) JsonUtils.fromJson2(response.toString(), NewsChannelMainBean.class);
        return t;
    }
}

/*
 * Describes one news channel with public fields. parser accepts only a JSON array of objects.
 */
package com.talsara.wodeshaoyang.data.news;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class NewsChannelBean extends BaseBean {

    public int channelType;
    @SerializedName("id")
    public int channelId;
    public int type;
    /**
     * Gson reads the title from the key title, or from name as an alternate key, and writes it
     * back under title.
     */
    @SerializedName(value = "title", alternate = "name")
    public String title;
    public boolean chosen;

    public NewsChannelBean(int channelType, int channelId, int type, String title) {
        this.channelType = channelType;
        this.channelId = channelId;
        this.type = type;
        this.title = title;
    }

    @Override
    public <T> T parser(T response) {
        T t = null;
        // Null, "", "[]" or text not starting with "[{" give null. Otherwise fromJsonArray parses
        // the array with NewsChannelBean as the element class.
        if (response != null && !response.equals("[]") && !response.equals(""))
            if (response.toString().startsWith("[{"))
                t = (T) JsonUtils.fromJsonArray(response.toString(), NewsChannelBean.class);
        return t;
    }
}

/*
 * Holds the favourite state flag (1 saved, 0 removed), parsed through JsonUtils.fromJson2; unlike
 * most of its siblings, it is not Serializable.
 */
package com.talsara.wodeshaoyang.data;

import app.util.JsonUtils;

public class FocusBean extends BaseBean{
    private int flag;//0 取消收藏 1 收藏

    public int getFlag() {
        return flag;
    }

    @Override
    public <T> T parser(T result) {
        if (result == null || result.equals("[]") || result.equals(""))
            return null;
        return (T) JsonUtils.fromJson2(result.toString(), FocusBean.class);
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}

/*
 * Describes one coupon by start and end time strings and an int status, and its parser turns a
 * JSON array string into a new List of these items rather than filling this instance.
 */
package com.talsara.wodeshaoyang.data.luck;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class LuckCouponItemBean extends BaseBean implements Serializable {
    public String end_time;
    public String start_time;
    public int status;

    @Override
    public <T> T parser(T response) {
        // Null, "[]" and "" all yield null before any parsing is tried.
        if (null != response && !response.equals("[]") && !response.equals("")) {
            String source = response.toString();
            // Only text starting exactly with "[{" is parsed, so "[ {" with a space or a single
            // object "{...}" returns null.
            if (source.startsWith("[{")) {
                try {
                    List<LuckCouponItemBean> bean;
                    bean = JsonUtils.fromJsonArray(source, LuckCouponItemBean.class);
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

/*
 * Holds one sign_time stamp for a newcomer sign-in list; the parser turns a JSON array string into
 * a new List of these.
 */
package com.talsara.wodeshaoyang.data.luck;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 数据实体
 * 1. 新人签到活动列表
 */
public class SignActTimeItemBean extends BaseBean implements Serializable {


    public long sign_time;

    @Override
    public <T> T parser(T response) {
        if (null != response && !response.equals("[]") && !response.equals("")) {
            String source = response.toString();
            // An exact "[{" prefix is required; null, "[]", "" and parse failures all return null.
            if (source.startsWith("[{")) {
                try {
                    List<SignActTimeItemBean> bean;
                    bean = JsonUtils.fromJsonArray(source, SignActTimeItemBean.class);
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

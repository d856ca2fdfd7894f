/*
 * Describes one sign-in activity, also used in LuckIndexBean's sign_info, and its parser builds a
 * new List of these from a JSON array string.
 */
package com.talsara.wodeshaoyang.data.luck;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 数据实体
 * 1. 签到活动列表、昨日签到（数据更少）
 */
public class SignActItemBean extends BaseBean implements Serializable {

    /**
     * An int flag, while num and join_time are kept as text.
     */
    public int more;//0-已签到状态，没有更多图片图片;1-还有更多图片
    public String id;//签到活动id
    public String cover_img;//封面路径
    public String time;//签到时间倒计时
    public String url;//图片路径
    public String name;//签到活动名字
    public String num;//达到人数
    public String join_time;//报名时间


    @Override
    public <T> T parser(T response) {
        if (null != response && !response.equals("[]") && !response.equals("")) {
            String source = response.toString();
            // Only a "[{" prefix is parsed; null, "[]", "" and other text yield null, and caught
            // exceptions do too.
            if (source.startsWith("[{")) {
                try {
                    List<SignActItemBean> bean;
                    bean = JsonUtils.fromJsonArray(source, SignActItemBean.class);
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

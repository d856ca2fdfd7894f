/*
 * Result of applying to a job or saving it: a message plus send and keep flags. Unlike several
 * sibling beans, parser returns a new blank instance for null, "[]" or empty input, so both flags
 * read 0 and message reads null.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class RecruitCollectApplyBean extends BaseBean {

    public String message;//投递的消息

    @SerializedName("send_flag")
    public int sendFlag;

    @SerializedName("keep_flag")
    public int keepFlag;//是否收藏此职位


    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals(""))
            return (T) new RecruitCollectApplyBean();

        return (T) JsonUtils.fromJson2(data.toString(), RecruitCollectApplyBean.class);
    }
}

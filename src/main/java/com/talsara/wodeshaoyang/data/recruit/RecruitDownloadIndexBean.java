/*
 * Download summary: a count read from the key dwon_num, the usedown count and the list of
 * downloaded candidates. For null, "[]" or empty input, parser returns a new blank instance, so
 * downlist is null and both counts are 0.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class RecruitDownloadIndexBean extends BaseBean {


    /**
     * dwon_num : 0
     * usedown : 2
     * downlist : []
     */

    @SerializedName("dwon_num")
    public int downNum;
    public int usedown;
    public List<RecruitDownloadEntity> downlist;

    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals(""))
            return (T) new RecruitDownloadIndexBean();
        return (T) JsonUtils.fromJson2(data.toString(), RecruitDownloadIndexBean.class);
    }


}

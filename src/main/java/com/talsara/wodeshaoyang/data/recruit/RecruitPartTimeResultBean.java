/*
 * Result of publishing a part-time job: the new job id, its status and the share title, link,
 * picture and text to offer afterwards; parser reads one JSON object.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class RecruitPartTimeResultBean extends BaseBean {

    /**
     * jobid : 251
     * job_status : 1
     * share_title : 发布成功
     * share_url : https: //www.baidu.com
     * share_pic : https://image.baidu.com/baidu.png
     * share_txt : 你可以获得更多的曝光
     */

    public int jobid;
    @SerializedName("job_status") public int jobStatus; //1 已发布 2 待发布
    @SerializedName("share_title") public String shareTitle;
    @SerializedName("share_url") public String shareUrl;
    @SerializedName("share_pic") public String sharePic;
    @SerializedName("share_txt") public String shareTxt;

    @Override
    public <T> T parser(T s) {
        if (s != null && !s.equals("[]") && !s.equals("")) {
            return (T) JsonUtils.fromJson2(s.toString(), RecruitPartTimeResultBean.class);
        }
        // null, "[]" or empty input returns null, not a blank bean, so callers must check before
        // reading jobid or the share fields.
        return null;
    }
}

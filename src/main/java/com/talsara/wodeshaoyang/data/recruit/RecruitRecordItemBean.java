/*
 * Purchase record of a recruitment service, with its name, time, total price and validity state,
 * plus nested service info holding an amount. parser reads a JSON array into a list and returns an
 * empty list for anything else.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class RecruitRecordItemBean extends BaseBean {
    /**
     * id : 189
     * service_name : 培训版
     * addtime : 2017-12-25 17:58:40
     * totalprice : 180
     * vipstate : 1
     */

    public int id;
    @SerializedName("service_info")public RecruitRecordServiceEntity serviceInfo;
    @SerializedName("service_name")public String serviceName;
    public String addtime;
    /**
     * totalprice is a double, so a value of 180 in the data reads as 180.0.
     */
    public double totalprice;
    public int vipstate;// 状态 1:有效 2:合理退款

    /**
     * A non-static inner class, so each instance belongs to an enclosing RecruitRecordItemBean.
     */
    public class RecruitRecordServiceEntity{

        /**
         * amount : 18000
         */

        public int amount;
    }


    @Override
    public <T> T parser(T s) {
        List<RecruitRecordItemBean> proList = new ArrayList<>();
        if (s != null && !s.equals("[]") && !s.equals("")) {
            String str = s.toString();
            if (str.startsWith("[{")) {
                proList = JsonUtils.fromJsonArray(str, RecruitRecordItemBean.class);
            }
        }
        return (T) proList;
    }
}

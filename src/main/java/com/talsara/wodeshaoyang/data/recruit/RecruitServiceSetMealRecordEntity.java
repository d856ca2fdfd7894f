/*
 * One package-use record. Gson reads serviceName and serviceNum from the keys service_name and
 * service_num.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;

public class RecruitServiceSetMealRecordEntity {

    public String addtime;
    public int id;
    @SerializedName("service_name")
    public String serviceName;
    @SerializedName("service_num")
    public int serviceNum;
    public int symbol;
}

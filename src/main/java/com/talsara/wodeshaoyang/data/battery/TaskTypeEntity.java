package com.talsara.wodeshaoyang.data.battery;

/**
 * 赚积分任务类型
 */

public class TaskTypeEntity {
    /**
     * type : 2
     * typeName : 每日签到
     * typeDescription : 每日签到领取积分
     */

    public int type;
    public String typeName;
    public String typeDescription;
    /**
     * Not in the sample payload. There is no parser here, so set it directly.
     */
    public int typeResource;
}

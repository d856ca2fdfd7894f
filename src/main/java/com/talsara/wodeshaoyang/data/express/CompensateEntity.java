package com.talsara.wodeshaoyang.data.express;

import java.io.Serializable;

/**
 * Money fields are doubles, so compare amounts with a tolerance, not with ==.
 */
public class CompensateEntity implements Serializable {
    public String request_time;//申请时间
    public String reject_marks;//拒单说明
    public double request_fee;//申请金额
    public double real_fee;//实际理赔金额
    public int status;//理赔状态
    public String finish_time;//理赔完成时间
    public int late_min;//超时分钟数
}

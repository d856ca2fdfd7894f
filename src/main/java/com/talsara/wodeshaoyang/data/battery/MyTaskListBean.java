/*
 * Maps one task the user published, as listed in the task centre. Gson binds creation_time,
 * actual_num and order_money through their annotations and the rest by field name. Every field is
 * read-only except status. parser reads the raw reply into a list of these beans.
 */
package com.talsara.wodeshaoyang.data.battery;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 任务中心 我发布的任务
 * status : 0 审核中 1 审核通过 2 审核不通过 3 全部加入成功 4 领取过期 5 已结束
 * type : 1 商品（有成交量、成交金额），其他为信息类任务（只有浏览量）
 */
public class MyTaskListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String url;
    @SerializedName("creation_time")
    private long creationTime;
    private int status;
    private int type;
    /** 浏览量 */
    private String readcount;
    /** 成交量 */
    @SerializedName("actual_num")
    private String actual_num;
    /** 成交总金额 */
    @SerializedName("order_money")
    private double order_money;
    /** 审核不通过的原因 */
    private String remark;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getReadcount() {
        return readcount;
    }

    public String getActual_num() {
        return actual_num;
    }

    public double getOrder_money() {
        return order_money;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The only setter, so a listed task's status can be changed in place without reparsing; the
     * value should follow the status codes on the class.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public <T> T parser(T o) {
        // Null, "" and "[]" all give null; equals runs on the input's own type, so only string
        // inputs match these literals.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            // "[{" must be at the very start, so an array with leading whitespace or a single
            // object also yields null.
            if (o.toString().startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(o.toString(), MyTaskListBean.class);
            }
        }
        return null;
    }
}

/*
 * Carries the task hall reply: a status code, the partner count, a battery flag, a minimum book
 * value and per-type counts. It also holds a ranking list, a picture link, completed and
 * recommended articles, a share flag and the main task list. Entries reuse TaskListBean and
 * TaskEndListBean, and ReportBean holds one ranking row. parser passes non-empty JSON text to
 * JsonUtils.fromJson2 and returns a new TaskHallBean.
 */
package com.talsara.wodeshaoyang.data.battery;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

/**
 * 任务大厅实体
 */
public class TaskHallBean extends BaseBean {

    /**
     * p_min_book : 50
     * status : 1   审核状态
     * list : []    列表
     * reportlist : 排行榜
     * is_battery : 99   金额是否可以设置默认0否1是
     * type_num : ["395","117","6","21","3"]
     * 0-任务大厅没有网络显示不同
     * 1-没有标签、等级权限
     * 2-没有等级权限
     * 3-任务暂停
     * 4-有标签，有等级权限，有KEY
     */

    private int status;
    /**
     * 加入成功人数
     */
    private int partner_cnt;
    /**
     * 1-充电管家
     */
    @SerializedName("is_battery")
    private int isBattery;
    @SerializedName("p_min_book")
    private int minBook;
    /**
     * The counts arrive as strings, such as "395" in the sample, so parse them before comparing or
     * adding them.
     */
    @SerializedName("type_num")
    private List<String> typeNum;
    /**
     * Each row comes from a short-key object with n and m, which ReportBean maps to name and
     * amount.
     */
    @SerializedName("reportlist")
    private List<ReportBean> reportList;
    @SerializedName("battery_pic")
    private String batteryPic;
    @SerializedName("completed_list")
    private List<TaskEndListBean> completedList; //操作——公众号文章查看流程，列表加载完成界面
    @SerializedName("recommend")
    private TaskListBean recommend; //操作——公众号文章查看流程，列表加载完成界面
    /**
     * Has no SerializedName, so the key must be exactly battery_wxshare. TaskListBean has a field
     * of the same name for each task.
     */
    private int battery_wxshare;


    /**
     * Stays null until it is parsed or set, so check it before iterating.
     */
    private List<TaskListBean> list;

    public String getBatteryPic() {
        return batteryPic;
    }

    public int getBattery_wxshare() {
        return battery_wxshare;
    }

    public List<TaskEndListBean> getCompletedList() {
        return completedList;
    }

    public int getIsBattery() {
        return isBattery;
    }

    public List<TaskListBean> getList() {
        return list;
    }

    public int getMinBook() {
        return minBook;
    }

    public int getPartner_cnt() {
        return partner_cnt;
    }

    public TaskListBean getRecommend() {
        return recommend;
    }

    public List<ReportBean> getReportList() {
        return reportList;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getTypeNum() {
        return typeNum;
    }

    @Override
    public <T> T parser(T o) {
        // Null, "[]" and "" return null, so an empty-array reply yields no hall object rather than
        // an empty one.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            String json = o.toString();
            return (T) JsonUtils.fromJson2(json, TaskHallBean.class);
        }
        return null;
    }

    public void setBatteryPic(String batteryPic) {
        this.batteryPic = batteryPic;
    }

    public void setBattery_wxshare(int battery_wxshare) {
        this.battery_wxshare = battery_wxshare;
    }

    public void setCompletedList(List<TaskEndListBean> completedList) {
        this.completedList = completedList;
    }

    public void setIsBattery(int isBattery) {
        this.isBattery = isBattery;
    }

    public void setList(List<TaskListBean> list) {
        this.list = list;
    }

    public void setMinBook(int minBook) {
        this.minBook = minBook;
    }

    public void setPartner_cnt(int partner_cnt) {
        this.partner_cnt = partner_cnt;
    }

    public void setRecommend(TaskListBean recommend) {
        this.recommend = recommend;
    }

    public void setReportList(List<ReportBean> reportList) {
        this.reportList = reportList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTypeNum(List<String> typeNum) {
        this.typeNum = typeNum;
    }

    /**
     * Non-static inner class, so each row holds a reference to an enclosing TaskHallBean. Because
     * amount is a double, a value such as 12.5 keeps its fraction.
     */
    public class ReportBean {
        // JSON 键为 "n"（名称）和 "m"（金额）
        @SerializedName("n")
        public String name;
        @SerializedName("m")
        public double amount;

    }
}

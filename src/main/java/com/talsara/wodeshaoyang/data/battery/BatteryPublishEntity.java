/*
 * Plain serializable holder for a publish request: total money, a label, a head count, a time
 * string, a task type id, a setid and a channel type. Each value has a getter and a setter.
 * Nothing is checked or derived, and ontime stays as text, so its format is whatever the caller
 * supplies.
 */
package com.talsara.wodeshaoyang.data.battery;

import java.io.Serializable;

public class BatteryPublishEntity implements Serializable{

    private double money;//总金额
    private String name;//标签
    private int num;//人数
    private String ontime;//时间
    private String pid;//任务类型ID
    private String setid;//公众号setid
    private String type;//微信，公众号

    /**
     * Leaves every field at its default (money 0.0, num 0, the strings null) until the setters
     * run.
     */
    public BatteryPublishEntity() {
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getOntime() {
        return ontime;
    }

    public String getPid() {
        return pid;
    }

    public String getSetid() {
        return setid;
    }

    public String getType() {
        return type;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOntime(String ontime) {
        this.ontime = ontime;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSetid(String setid) {
        this.setid = setid;
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Carries a start time, an end time and a cost, all kept as strings exactly as given to the
 * setters.
 */
package com.talsara.wodeshaoyang.data.runerrands;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

public class RunErrandsAssistConfigBean extends BaseBean implements Serializable{

    private String starttime;
    private String endtime;
    private String cost_money;

    public String getCost_money() {
        return cost_money;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setCost_money(String cost_money) {
        this.cost_money = cost_money;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    @Override
    public <T> T parser(T t) {
        // Ignores t and returns null for every input, so unlike its sibling beans this class is
        // never built from JSON through parser.
        return null;
    }
}

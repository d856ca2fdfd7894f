/*
 * Pairs a description string with a list of ExpressConfBean.PickWeights. The getter returns the
 * stored list itself, so changes made through it show up in this entity.
 */
package com.talsara.wodeshaoyang.data.express;

import java.io.Serializable;
import java.util.List;

public class ExpressRuleParamEntity implements Serializable{

    private String desc;
    private List<ExpressConfBean.PickWeights> pickweights;

    public String getDesc() {
        return desc;
    }

    public List<ExpressConfBean.PickWeights> getPickweights() {
        return pickweights;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPickweights(List<ExpressConfBean.PickWeights> pickweights) {
        this.pickweights = pickweights;
    }
}

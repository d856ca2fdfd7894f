/*
 * Represents one promotion plan from ClassificationInfoBean's list: id, name, count and bounty,
 * all kept as strings, plus a selection flag. The sample JSON has no key for isSelect, so it is
 * false after a parse unless something sets it. setSelect then changes it. parser passes non-empty
 * JSON text to JsonUtils.fromJson2 and returns a new plan.
 */
package com.talsara.wodeshaoyang.data.battery;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class PromotionPlanBean extends BaseBean implements Serializable {

    /**
     * id : 4
     * name : 初级推广计划
     * num : 1000
     * bounty : 20
     */

    private static final long serialVersionUID = -3817671794150564535L;
    private String id;
    private String name;
    private String num;
    private String bounty;
    /**
     * Included in toString, so two plans that differ only in selection print differently. The
     * accessors are named isSelect and setSelect, not getIsSelect.
     */
    private boolean isSelect;

    public String getBounty() {
        return bounty;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public <T> T parser(T o) {
        // Null, "[]" and "" return null. Any other input returns a new plan and leaves this one
        // unchanged.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            String json = o.toString();
            return (T) JsonUtils.fromJson2(json, PromotionPlanBean.class);
        }
        return null;
    }

    public void setBounty(String bounty) {
        this.bounty = bounty;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "PromotionPlanBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", num='" + num + '\'' +
                ", bounty='" + bounty + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }

}

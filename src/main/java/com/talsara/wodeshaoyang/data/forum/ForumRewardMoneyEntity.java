/*
 * Plain holder for one selectable reward amount, pairing the numeric value with its display text,
 * a selection flag and an image resource id; nothing here links the fields, so value and showValue
 * agree only if whoever sets them keeps them so.
 */
package com.talsara.wodeshaoyang.data.forum;

import java.io.Serializable;

/**
 *  悬赏金额
 */

public class ForumRewardMoneyEntity implements Serializable {

    /**
     * value ：（double型）金额
     * showValue ：金额字符串 比如 10元 需要展示的字符串
     * id : id
     * ischeck ：是否选中
     * imgRecoureId : 金额的图片
     */
    private static final long serialVersionUID = -2141845123603963408L;

    private double value;
    private String showValue;
    private int id;
    private boolean ischeck;
    /**
     * type is the one field the block comment above leaves out; it is stored and returned as
     * given.
     */
    private int type;
    private int imgRecoureId;

    public int getId() {
        return id;
    }

    public int getImgRecoureId() {
        return imgRecoureId;
    }

    public String getShowValue() {
        return showValue;
    }

    public int getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgRecoureId(int imgRecoureId) {
        this.imgRecoureId = imgRecoureId;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(double value) {
        this.value = value;
    }
}

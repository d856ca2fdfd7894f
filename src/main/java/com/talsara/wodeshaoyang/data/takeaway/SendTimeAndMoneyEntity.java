/*
 * Holds a from/to pair of Strings with fee, per and rate doubles, and can be copied through clone.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;

import app.util2.Logger;

public class SendTimeAndMoneyEntity implements Serializable, Cloneable {

    public String from;
    public String to;
    public double fee;
    public double per;
    public double rate;

    /**
     * 浅拷贝，失败时返回 null
     */
    @Override
    public Object clone() {
        SendTimeAndMoneyEntity sendTimeEntity = null;
        try {
            // super.clone copies all five fields: the doubles become independent, and the Strings
            // are shared, which is harmless because Strings are immutable.
            sendTimeEntity = (SendTimeAndMoneyEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.logError(e.toString());
        }
        return sendTimeEntity;
    }
}

/*
 * Holds a from/to pair of strings and three doubles, fee, rate and per, and can be copied through
 * clone.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

public class UniSendTimeAndMoneyEntity implements Serializable,Cloneable {
    public String from;
    public String to;
    public double fee;
    public double rate;
    public double per;
    /**
     * Copies fields via Object.clone, so both String fields share their objects with the source.
     * If the catch branch ran, the method would return null.
     */
    @Override
    public Object clone() {
        UniSendTimeAndMoneyEntity entity = null;
        try {
            entity = (UniSendTimeAndMoneyEntity)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return entity;
    }
}

/*
 * Collects the buy popup's choices in one serializable bean. The spec is kept as the
 * EbElviZoEntity object itself, so serializing this bean also needs that type to be serializable.
 * num reads 0 and date null until set.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

/**
 * The spec (attribute), quantity and date chosen in the buy popup.
 */
public class EbProdBuyAttrNumEntity implements Serializable {

    private EbElviZoEntity attrEntity;
    private int num;
    private String date;

    public EbElviZoEntity getAttrEntity() {
        return attrEntity;
    }

    public void setAttrEntity(EbElviZoEntity attrEntity) {
        this.attrEntity = attrEntity;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

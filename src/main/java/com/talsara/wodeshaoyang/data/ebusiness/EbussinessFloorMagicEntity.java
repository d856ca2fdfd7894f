/*
 * Layout settings for a floor's magic-cube block: begin and end position strings, scaled width and
 * height, and brand and title position codes, kept as serializable fields with plain accessors.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

/**
 * Description: 楼层魔方信息
 */

public class EbussinessFloorMagicEntity implements Serializable {
    private static final long serialVersionUID = -3084291786689399211L;
    private String bpos;//	排序
    private String epos;//	排序
    /**
     * w and h read as 0 when never set. For an aspect ratio, check that w is non-zero and cast
     * before dividing: (float) h / w with 200 and 400 gives 0.5, while int division gives 0.
     */
    private int w;//	缩放宽
    private int h;//	缩放高
    private int pf;//	品牌位置
    private int tf;//	标题位置

    public String getBpos() {
        return bpos;
    }

    public String getEpos() {
        return epos;
    }

    public int getH() {
        return h;
    }

    public int getPf() {
        return pf;
    }

    public int getTf() {
        return tf;
    }

    public int getW() {
        return w;
    }

    public void setBpos(String bpos) {
        this.bpos = bpos;
    }

    public void setEpos(String epos) {
        this.epos = epos;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setPf(int pf) {
        this.pf = pf;
    }

    public void setTf(int tf) {
        this.tf = tf;
    }

    public void setW(int w) {
        this.w = w;
    }
}

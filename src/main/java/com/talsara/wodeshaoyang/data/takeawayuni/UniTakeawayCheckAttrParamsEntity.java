/*
 * Serializable holder for four value/name string pairs (ai1, ai2, pai1 and pai2, each with a
 * matching name field). Its accessors copy values without checks, so keeping a value and its name
 * in step is up to the caller.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the JVM derives one from the class shape, so adding or
 * renaming a field breaks reading instances serialized before the change.
 */
public class UniTakeawayCheckAttrParamsEntity implements Serializable {

    private String ai1;
    private String ai2;
    private String pai2;
    private String pai1;
    private String pai1name;
    private String pai2name;
    private String ai1name;
    private String ai2name;

    public String getAi1() {
        return ai1;
    }

    public void setAi1(String ai1) {
        this.ai1 = ai1;
    }

    public String getAi2() {
        return ai2;
    }

    public void setAi2(String ai2) {
        this.ai2 = ai2;
    }

    public String getPai2() {
        return pai2;
    }

    public void setPai2(String pai2) {
        this.pai2 = pai2;
    }

    public String getPai1() {
        return pai1;
    }

    public void setPai1(String pai1) {
        this.pai1 = pai1;
    }

    public String getPai1name() {
        return pai1name;
    }

    public void setPai1name(String pai1name) {
        this.pai1name = pai1name;
    }

    public String getPai2name() {
        return pai2name;
    }

    public void setPai2name(String pai2name) {
        this.pai2name = pai2name;
    }

    public String getAi1name() {
        return ai1name;
    }

    public void setAi1name(String ai1name) {
        this.ai1name = ai1name;
    }

    public String getAi2name() {
        return ai2name;
    }

    public void setAi2name(String ai2name) {
        this.ai2name = ai2name;
    }
}

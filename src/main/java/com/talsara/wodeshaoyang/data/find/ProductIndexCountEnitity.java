/*
 * Plain holder for six integer counters, the same set ProdIndexBean carries, with accessors only;
 * each counter is 0 until its setter is called.
 */
package com.talsara.wodeshaoyang.data.find;

/**
 * Unlike the beans beside it, it neither extends BaseBean nor has a parser, so it is filled only
 * through its setters or by whatever code builds it.
 */
public class ProductIndexCountEnitity {
    private int global_cnt;
    private int score_cnt;
    private int group_cnt;
    private int time_cnt;
    private int new_cnt;
    private int panic_cnt;

    public int getGlobal_cnt() {
        return global_cnt;
    }

    public void setGlobal_cnt(int global_cnt) {
        this.global_cnt = global_cnt;
    }

    public int getScore_cnt() {
        return score_cnt;
    }

    public void setScore_cnt(int score_cnt) {
        this.score_cnt = score_cnt;
    }

    public int getGroup_cnt() {
        return group_cnt;
    }

    public void setGroup_cnt(int group_cnt) {
        this.group_cnt = group_cnt;
    }

    public int getTime_cnt() {
        return time_cnt;
    }

    public void setTime_cnt(int time_cnt) {
        this.time_cnt = time_cnt;
    }

    public int getNew_cnt() {
        return new_cnt;
    }

    public void setNew_cnt(int new_cnt) {
        this.new_cnt = new_cnt;
    }

    public int getPanic_cnt() {
        return panic_cnt;
    }

    public void setPanic_cnt(int panic_cnt) {
        this.panic_cnt = panic_cnt;
    }

}

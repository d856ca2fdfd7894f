/*
 * One product card of the ladder group-buy home list, serializable and filled through setters.
 * Compared with DorleTiaProdDetailsBean, deposit_count is an int here and endtime is a date string
 * rather than seconds left, so code moving data between the two must convert both.
 */
package com.talsara.wodeshaoyang.data.dorletia;

import java.io.Serializable;
import java.util.List;

/**
 * 阶梯团购首页的一件商品（DorleTiaIndexBean.prodlist）。
 */
public class DorleTiaProdListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String image;
    private String deposit_price; //定金
    private int deposit_count; //已付定金人数
    /**
     * Example: with three ladder steps, select_ladder 2 means the second entry, which is index 1
     * of ladder. 0 means no step has been reached and must not be used to index the list.
     */
    private int select_ladder; //当前所在阶梯，从 1 开始，0 为未达到任何阶梯
    private int ladder_next; //下一阶梯的人数
    /**
     * Kept as text; the bean parses nothing, so any countdown needs the caller to parse this
     * pattern first.
     */
    private String endtime; //结束时间 yyyy-MM-dd HH:mm:ss
    /**
     * Null if absent; its entries pair with select_ladder as shown above.
     */
    private List<DorleTiaNotifyBean> ladder; //阶梯配置

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDeposit_price() {
        return deposit_price;
    }

    public int getDeposit_count() {
        return deposit_count;
    }

    public int getSelect_ladder() {
        return select_ladder;
    }

    public int getLadder_next() {
        return ladder_next;
    }

    public String getEndtime() {
        return endtime;
    }

    public List<DorleTiaNotifyBean> getLadder() {
        return ladder;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDeposit_price(String deposit_price) {
        this.deposit_price = deposit_price;
    }

    public void setDeposit_count(int deposit_count) {
        this.deposit_count = deposit_count;
    }

    public void setSelect_ladder(int select_ladder) {
        this.select_ladder = select_ladder;
    }

    public void setLadder_next(int ladder_next) {
        this.ladder_next = ladder_next;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setLadder(List<DorleTiaNotifyBean> ladder) {
        this.ladder = ladder;
    }

}

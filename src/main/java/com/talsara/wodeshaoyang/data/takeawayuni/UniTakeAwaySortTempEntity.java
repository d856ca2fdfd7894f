package com.talsara.wodeshaoyang.data.takeawayuni;

/**
 * 外卖筛选
 *
 */
public class UniTakeAwaySortTempEntity {


    /**
     * @Description 筛选名称
     **/
    public String name;

    /**
     * @Description 筛选类型（名称）
     *
     * @Description 来源：1、分类 2、品质
     **/
    public int source;

    /**
     * @Description 1：筛选 2：排序
     **/
    public int type;
}

package com.talsara.wodeshaoyang.data.takeawayuni;

/**
 * Uni take away set meal prod entity
 */

public class UniTakeAwaySetMealProdEntity {

    /**
     * No annotations, so the JSON keys are the field names, such as pro_id and ex_arr.
     */
    public String pro_id;
    public String name;
    public String picture;
    public String p;
    public String n1;
    public String pn1;
    public String n2;
    public String pn2;
    public int pro_num;
    public String[] ex_arr;
}

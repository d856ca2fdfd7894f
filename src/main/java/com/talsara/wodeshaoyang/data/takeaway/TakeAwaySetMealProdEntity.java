/*
 * Public-field holder for one product inside a set meal, including an ex_arr string array and an
 * integer pro_num.
 */
package com.talsara.wodeshaoyang.data.takeaway;

public class TakeAwaySetMealProdEntity {
    public String pro_id;
    public String picture;
    public String n1;
    public String n2;
    public String name;
    public String[] ex_arr;
    public String p;
    public int pro_num;


    public String pn1;
    public String pn2;

}

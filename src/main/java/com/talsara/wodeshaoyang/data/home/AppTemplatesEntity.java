/*
 * Holds five integer template settings and turns them into the ordered list that getTemplateList
 * returns.
 */
package com.talsara.wodeshaoyang.data.home;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppTemplatesEntity implements Serializable {
    private static final long serialVersionUID = 8510267333770910477L;

    private int temp1;
    private int temp2;
    private int temp3;
    private int temp4;
    private int temp5;

    public int getTemp1() {
        return temp1;
    }

    public void setTemp1(int temp1) {
        this.temp1 = temp1;
    }

    public int getTemp2() {
        return temp2;
    }

    public void setTemp2(int temp2) {
        this.temp2 = temp2;
    }

    public int getTemp3() {
        return temp3;
    }

    public void setTemp3(int temp3) {
        this.temp3 = temp3;
    }

    public int getTemp4() {
        return temp4;
    }

    public void setTemp4(int temp4) {
        this.temp4 = temp4;
    }

    public int getTemp5() {
        return temp5;
    }

    public void setTemp5(int temp5) {
        this.temp5 = temp5;
    }

    /**
     * Builds a new six-entry list on each call: two fixed 1 values, then temp4, temp3, temp1 and
     * temp2, with temp5 left out; with temp1=3, temp2=4, temp3=5 and temp4=6 it returns [1, 1, 6,
     * 5, 3, 4], and changing that list leaves the entity untouched.
     */
    public List<Integer> getTemplateList() {
        List<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(1);
        list.add(temp4);
        list.add(temp3);
        list.add(temp1);
        list.add(temp2);

        return list;

    }
}

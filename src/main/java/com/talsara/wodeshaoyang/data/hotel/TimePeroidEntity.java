/*
 * Pairs an int id and a time string with a boolean selection flag that starts false and changes
 * only through setCheck.
 */
package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;

public class TimePeroidEntity implements Serializable {
    private static final long serialVersionUID = -1173298370164198679L;

    private int id;
    private String time;
    private boolean isCheck;
    /**
     * The isCheck and setCheck pair gives the bean property the name check rather than isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}

/*
 * Wraps one int check_flag behind a getter and setter in a BaseBean subtype; as a primitive the
 * flag reads 0 until set.
 */
package com.talsara.wodeshaoyang.data.changecity;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

public class CheckFlagBean extends BaseBean implements Serializable {
    private int check_flag;

    public int getCheck_flag() {
        return check_flag;
    }

    public void setCheck_flag(int check_flag) {
        this.check_flag = check_flag;
    }

    @Override
    public <T> T parser(T data) {
        return null;
    }
}

/*
 * One balance entry: numeric id, app name, amount and a selection flag.
 */
package com.talsara.wodeshaoyang.data.user;

import java.io.Serializable;

public class OtherBalance implements Serializable {

    public int id;
    public String app_name;
    public double balance;

    public boolean isChecked = false;
}

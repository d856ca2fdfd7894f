/*
 * One order_process entry of UniTakeawayOrderBean, with plain public fields and a fixed
 * serialVersionUID.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

public class UniTakeawayOrderStatusBean implements Serializable {

    private static final long serialVersionUID = 2093710831854749682L;

    public String ctime;
    public String ctitle;
    public int local;
    public int ctype;
}

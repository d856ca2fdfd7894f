package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

/**
 * Serializable holder for one entry of EbActivityIndexBean.times: flag, len, select and time.
 */
public class EbActivityTimeListBean implements Serializable{

    public String flag;
    public String len;
    public int select;
    public String time;
}

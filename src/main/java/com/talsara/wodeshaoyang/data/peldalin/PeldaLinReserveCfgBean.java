package com.talsara.wodeshaoyang.data.peldalin;

import java.util.List;
import java.io.Serializable;

/**
 * A shop's table-booking settings: the desks and opening times one can book, the booking fee, how long a desk is kept, until when one may cancel, and the rules.
 */
public class PeldaLinReserveCfgBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<PeldaLinReserveDeskBean> desks;
    private List<PeldaLinReserveTimeBean> times;
    private double money;
    private int keep_time;
    private int cancel_time;
    private String rule;

    public List<PeldaLinReserveDeskBean> getDesks() {
        return desks;
    }

    public List<PeldaLinReserveTimeBean> getTimes() {
        return times;
    }

    public double getMoney() {
        return money;
    }

    public int getKeep_time() {
        return keep_time;
    }

    public int getCancel_time() {
        return cancel_time;
    }

    public String getRule() {
        return rule;
    }
}

/*
 * Describes one surcharge window: start and end as longs, a double fee, a send_type string and an
 * id.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;

public class SurchargeTimeEntity implements Serializable {

    public long starttime;
    public long endtime;
    public double fee;
    public String send_type;
    public String id;
}

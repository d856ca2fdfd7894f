package com.talsara.wodeshaoyang.data.peldalin;

import java.io.Serializable;

/**
 * One opening period in which a desk can be booked: from ftime to ttime (HH:mm).
 */
public class PeldaLinReserveTimeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ftime;
    private String ttime;

    public String getFtime() {
        return ftime;
    }

    public String getTtime() {
        return ttime;
    }
}

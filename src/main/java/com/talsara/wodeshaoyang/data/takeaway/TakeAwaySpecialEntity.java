/*
 * Serializable holder of a type, a platforuser value and a title.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;

public class  TakeAwaySpecialEntity implements Serializable{

    public int type;
    public int platforuser;
    public String title;
}

/*
 * Plain holder for a type code, two money amounts kept as text, and a couponType that starts at 0.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

public class UniTakeAwayTypeFlagEntity implements Serializable {

    public int type;
    public String enoughMoney;
    public String subtractMoney;
    public int couponType = 0;
}

package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import java.io.Serializable;

/**
 * Posted on the event bus to tell the supply-chain category page which type to show.
 */
public class RefreshSupplyTypeEvent implements Serializable {

    private final int typeId;

    public RefreshSupplyTypeEvent(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}

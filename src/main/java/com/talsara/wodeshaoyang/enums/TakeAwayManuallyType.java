/*
 * Four manual-entry types with codes 1001 to 1004 and label strings; fromCode maps a code back to
 * its constant, and getCode and getType both return that same code.
 */
package com.talsara.wodeshaoyang.enums;

public enum TakeAwayManuallyType {
    location(1001, "location"),
    delivery(1002, "delivery"),
    /**
     * nearby is the only constant whose label is not its own name.
     */
    nearby(1003, "RunErrandsNearbyMapActivity")
    ,head(1004, "head"),
    ;

    public int code;
    public String label;

    TakeAwayManuallyType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public static TakeAwayManuallyType[] listAll() {
        return new TakeAwayManuallyType[]{
                location,
                delivery,
                nearby,
                head,
        };
    }

    /**
     * Codes outside 1001 to 1004 return null, e.g. fromCode(1) or fromCode(1005).
     */
    public static TakeAwayManuallyType fromCode(int code) {
        if (code == location.code) {
            return location;
        }
        if (code == delivery.code) {
            return delivery;
        }
        if (code == nearby.code) {
            return nearby;
        }
        if (code == head.code) {
            return head;
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    /** The index type of the floor (code). */
    public int getType() {
        return code;
    }
}

/*
 * Pairs a display name with an int type code; both fields are public.
 */
package com.talsara.wodeshaoyang.data.battery;

public class BatterySortTempEntity {

    /**
     * name : 删除
     * type : 3
     */

    public String name;
    public int type;
}

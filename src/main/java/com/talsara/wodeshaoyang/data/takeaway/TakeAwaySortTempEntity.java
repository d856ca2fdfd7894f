/*
 * Plain mutable holder of a name, type, source and check flag.
 */
package com.talsara.wodeshaoyang.data.takeaway;

public class TakeAwaySortTempEntity {
    public String name;
    public int type;
    public boolean isCheck;
    public int source;
}

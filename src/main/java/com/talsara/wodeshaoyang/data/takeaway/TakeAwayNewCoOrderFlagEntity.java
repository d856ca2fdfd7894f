/*
 * Plain public-field holder for one order line: name, specs, count, type, platform flag and price.
 * It is not Serializable.
 */
package com.talsara.wodeshaoyang.data.takeaway;

public class TakeAwayNewCoOrderFlagEntity {
    public String titleName;
    public int num;
    public int isPlatform;
    public String name;
    public String specs;
    public int type;
    public double price;
}

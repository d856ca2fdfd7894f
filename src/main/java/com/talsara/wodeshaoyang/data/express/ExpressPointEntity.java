/*
 * Plain serializable record of a point's id, name, address, area, contact, mobile and double
 * lng/lat, with no parsing.
 */
package com.talsara.wodeshaoyang.data.express;

import java.io.Serializable;

public class ExpressPointEntity implements Serializable{
    public String id;
    public String name;
    public String address;
    public double lng;
    public double lat;
    public String area_id;
    public String contact;
    public String mobile;
}

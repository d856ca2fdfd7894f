/*
 * Plain public-field holder for a campus entry with appid, name and py strings.
 */
package com.talsara.wodeshaoyang.data.changecity;

import java.io.Serializable;

public class CampusDataEntity implements Serializable {
    public String appid;
    public String name;
    public String py;
}

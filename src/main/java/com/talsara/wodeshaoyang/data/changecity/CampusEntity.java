/*
 * Public-field campus record with an int acdversion, string ids and name, and a data list of
 * CityAreaEntity.
 */
package com.talsara.wodeshaoyang.data.changecity;

import java.io.Serializable;
import java.util.List;

public class CampusEntity implements Serializable {
    public int acdversion;
    public String aname;
    public String appid;
    public String areaid;
    public List<CityAreaEntity> data;
}

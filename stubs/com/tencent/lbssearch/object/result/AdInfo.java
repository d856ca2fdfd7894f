/*
 * Stand-in for Tencent LBS search's administrative area info (the map SDK that holds it is not declared).
 * Written from the app's calls: the province, city and district of a place.
 */
package com.tencent.lbssearch.object.result;

public class AdInfo {

    public String nation;
    public String adcode;
    public String province;
    public String city;
    public String district;
}

/*
 * Stand-in for Tencent LBS search's com.tencent.lbssearch.object.result.Geo2AddressResultObject (the map SDK
 * that holds it is not declared). Written from the app's calls: the name of a point.
 */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Geo2AddressResultObject extends BaseObject {

    public ReverseAddressResult result;

    public static class ReverseAddressResult {
        public LatLng location;
        public String address;
        public AdInfo ad_info;
    }
}

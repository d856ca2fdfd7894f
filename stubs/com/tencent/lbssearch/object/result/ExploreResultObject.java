/*
 * Stand-in for Tencent LBS search's com.tencent.lbssearch.object.result.ExploreResultObject (the map SDK that holds it is
 * not declared). Written from the app's calls: the places found.
 */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class ExploreResultObject extends BaseObject {

    public int count;
    public List<SearchResultData> data = new ArrayList<>();

    /** One place. distance is -1 when unknown. */
    public static class SearchResultData {
        public String id;
        public String title;
        public String address;
        public String tel;
        public String category;
        public LatLng latLng;
        public float distance = -1;
        public AdInfo ad_info;
    }
}

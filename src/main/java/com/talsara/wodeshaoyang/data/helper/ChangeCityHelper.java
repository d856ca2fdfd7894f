/*
 * Builds city, school and app-data requests used while choosing a location. Each method creates a
 * Param for an action name, adds its keys and sends them through the host's sendRemoteProto, or a
 * unified sendRemoteProtoUNI or sendRemoteProtoUni, with a fixed request code and, where given, a
 * reply bean class. Overloads for BaseActivity, BaseFragment and NetworkDialog repeat the same
 * keys, so one request's shape is written in several places and must be edited together. One
 * action string can go out under more than one request code, with different keys.
 */
package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.NetworkDialog;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.changecity.AntTownCityBean;
import com.talsara.wodeshaoyang.data.changecity.CityAntEntity;
import com.talsara.wodeshaoyang.data.changecity.CityAreaListBean;
import com.talsara.wodeshaoyang.data.changecity.CitySchoolListBean;
import com.talsara.wodeshaoyang.data.changecity.UniSchoolBean;

import org.json.JSONArray;

/**
 * 更换城市接口
 */

public class ChangeCityHelper {

    private static final String CITY_DATA = "locatetoapp";//获取指定地区的城市数据
    /**
     * Same action string as ANT_TOWN_CITY_DATA; the methods below send CITY_NEARBY under both
     * 77829 and 77842, so those calls differ only in code and keys.
     */
    private static final String CITY_NEARBY = "locateapp";//获取指定地区的附近学校

    private static final String ANT_TOWN_LOCATE_CITY = "locatecity";//获取服务城市信息
    private static final String ANT_TOWN_CITY_SEARCH_DATA = "locatesearch";//根据关键字搜索学校
    private static final String ANT_TOWN_CITY_DATA = "locateapp";//获取指定地区的城市列表
    private static final String GET_APP_DATA = "getappdata";//获取统一APPID
    private static final String CHECK_FLAG = "check_flag";//是否需要审核
    private static final String ANTSJOINUSAPPLY = "antsjoinusapply";//申请加入
    private static final String PROTOCOL_DISAGREE = "protocoldisagree";//不同意协议


    /**
     * 获取服务城市信息
     *
     * @param baseFragment
     * @param provinceid
     * @param cityid
     * @param city_fetch
     * @param provinceid_fetch
     * @param cityid_fetch
     */
    public static void locateCity(BaseActivity baseFragment, int provinceid, int cityid, int city_fetch, int provinceid_fetch, int cityid_fetch) {
        // All five ints are always sent, zeros included, and the *_fetch values pass through
        // unchanged.
        Param param = new Param(ANT_TOWN_LOCATE_CITY);
        param.add("provinceid", provinceid);
        param.add("cityid", cityid);
        param.add("city_fetch", city_fetch);
        param.add("provinceid_fetch", provinceid_fetch);
        param.add("cityid_fetch", cityid_fetch);
        // Reply class CityAntEntity is shared with searchCitySchoolData.
        baseFragment.sendRemoteProto(77831, false, param.getParams(), CityAntEntity.class, true);
    }

    /**
     * 获取服务城市信息(NetworkDialog)
     */
    public static void locateCity(NetworkDialog networkDialog, int provinceid, int cityid, int city_fetch, int provinceid_fetch, int cityid_fetch) {
        // Same keys, code 77831 and reply class as the activity overload, sent through a
        // NetworkDialog.
        Param param = new Param(ANT_TOWN_LOCATE_CITY);
        param.add("provinceid", provinceid);
        param.add("cityid", cityid);
        param.add("city_fetch", city_fetch);
        param.add("provinceid_fetch", provinceid_fetch);
        param.add("cityid_fetch", cityid_fetch);
        networkDialog.sendRemoteProto(77831, false, param.getParams(), CityAntEntity.class, true);
    }

    /**
     * 蚂蚁福利城市接口
     *
     * @param baseFragment
     * @param lng
     * @param lat
     * @param province
     * @param city
     * @param hotFlag
     */
    public static void getAntcddataList(BaseFragment baseFragment, double lng, double lat, String province, String city, int hotFlag) {
        // Sends lng, lat, province, city and hot_flag; unlike the activity overload it has no
        // township key.
        Param param = new Param(CITY_NEARBY);
        param.add("lng", lng);
        param.add("lat", lat);
        param.add("province", province);
        param.add("city", city);
        param.add("hot_flag", hotFlag);
        baseFragment.sendRemoteProto(77829, false, param.getParams(), AntTownCityBean.class, true);
    }

/**
     * CityAreaListBean城市接口
     * @param baseFragment
     * @param province                    省
     * @param city                        市
     * @param district                    区
     * @param lng                         经度
     * @param lat                         纬度
     * @param acdversion                  版本
     * @param fetch_type                  1、3时带上地区信息，2、3时带上版本
     * @param appstore
     */
    public static void getcddataList(BaseFragment baseFragment, String province, String city, String district, double lng, double lat, int acdversion, int fetch_type, int appstore) {
        Param param = new Param(CITY_DATA);
        param.add("fetch_type", fetch_type);
        param.add("appstore", appstore);
        // fetch_type and appstore are always sent; 1 adds location (province, city, district, lng,
        // lat), 2 adds acdversion, 3 adds both, and any other value sends only the two. For
        // example fetch_type=2 with acdversion=5 sends fetch_type, appstore and acdversion=5.
        if (fetch_type == 1 || fetch_type == 3) {
            param.add("province", province);
            param.add("city", city);
            param.add("district", district);
            param.add("lng", lng);
            param.add("lat", lat);
        }
        // Unbraced if: only the next statement is conditional, so a line added below it would run
        // for every fetch_type.
        if (fetch_type == 2 || fetch_type == 3)
            param.add("acdversion", acdversion);

        baseFragment.sendRemoteProto(77825, false, param.getParams(), CityAreaListBean.class, true);
    }
    /**
     * CityAreaListBean城市接口(Activity)
     */
    public static void getcddataList(BaseActivity baseActivity, String province, String city, String district, double lng, double lat, int acdversion, int fetch_type, int appstore) {
        // Activity twin of the fragment overload, with identical fetch_type rules, code 77825 and
        // CityAreaListBean.
        Param param = new Param(CITY_DATA);
        param.add("fetch_type", fetch_type);
        param.add("appstore", appstore);
        if (fetch_type == 1 || fetch_type == 3) {
            param.add("province", province);
            param.add("city", city);
            param.add("district", district);
            param.add("lng", lng);
            param.add("lat", lat);
        }
        if (fetch_type == 2 || fetch_type == 3)
            param.add("acdversion", acdversion);

        baseActivity.sendRemoteProto(77825, false, param.getParams(), CityAreaListBean.class, true);
    }


    /**
     * 获取指定地区的附近学校
     *
     * @param baseActivity
     * @param lng
     * @param lat
     * @param city
     */
    public static void getNearBySchoolDataList(BaseActivity baseActivity, double lng, double lat, String city) {
        // Sends lng, lat and city under code 77842 with CitySchoolListBean as reply class.
        Param param = new Param(CITY_NEARBY);
        param.add("lng", lng);
        param.add("lat", lat);
        param.add("city", city);
        baseActivity.sendRemoteProto(77842, false, param.getParams(), CitySchoolListBean.class, true);
    }

    /**
     * 获取指定地区的附近学校(统一接口，城市参数不上传)
     *
     * @param baseFragment
     * @param lng
     * @param lat
     * @param city
     */
    public static void getNearBySchoolDataList(BaseFragment baseFragment, double lng, double lat, String city) {
        Param param = new Param(CITY_NEARBY);
        // One boxed Integer 1 fills both unigo and location_source, so changing flag changes both
        // keys.
        Integer flag = 1;
        param.add("unigo", flag);
        param.add("lng", lng);
        param.add("lat", lat);
        param.add("location_source", flag);
        // Same code 77842 and reply class as the activity overload, but sent through
        // sendRemoteProtoUNI.
        baseFragment.sendRemoteProtoUNI(77842, false, param.getParams(), CitySchoolListBean.class, true);
    }


    /**
     * 根据关键字搜索学校
     *
     * @param baseFragment
     * @param keyword
     */
    public static void searchCitySchoolData(BaseActivity baseFragment, String keyword) {
        // keyword is sent as given; nothing here trims it or checks it for empty.
        Param param = new Param(ANT_TOWN_CITY_SEARCH_DATA);
        param.add("keyword", keyword);
        baseFragment.sendRemoteProto(77830, false, param.getParams(), CityAntEntity.class, true);
    }

    /**
     * @param baseActivity
     * @param lng
     * @param lat
     * @param province
     * @param city
     * @param district
     * @param hotFlag
     */
    public static void getAntcddataList(BaseActivity baseActivity, double lng, double lat, String province, String city,String district, int hotFlag) {
        // The district argument goes out under key township, between city and hot_flag.
        Param param = new Param(CITY_NEARBY);
        param.add("lng", lng);
        param.add("lat", lat);
        param.add("province", province);
        param.add("city", city);
        param.add("township", district);
        param.add("hot_flag", hotFlag);
        baseActivity.sendRemoteProto(77829, false, param.getParams(), AntTownCityBean.class, true);
    }

    /**
     * 获取统一的APPID
     *
     */
    public static void getAppData1(BaseFragment baseFragment, String phone, JSONArray fetch_type) {
        // Sends the fetch_type JSONArray and phone under code 77841 through the fragment's
        // sendRemoteProtoUNI, with UniSchoolBean as reply class.
        Param param = new Param(GET_APP_DATA);
        param.add("fetch_type", fetch_type);
        param.add("phone", phone);
        baseFragment.sendRemoteProtoUNI(77841, false, param.getParams(), UniSchoolBean.class, true);
    }

    /**
     * Same action, code 77841 and reply class as getAppData1, but keyed by uni_appid instead of
     * phone and sent through the activity's sendRemoteProtoUni.
     */
    public static void getAppData(BaseActivity baseActivity, String uni_appid, JSONArray fetch_type) {
        Param param = new Param(GET_APP_DATA);
        param.add("uni_appid", uni_appid);
        param.add("fetch_type", fetch_type);
        baseActivity.sendRemoteProtoUni(77841, false, param.getParams(), UniSchoolBean.class, true);
    }


    /**
     * 是否需要审核
     *
     * @param baseActivity
     */
    public static void getCheckFlag(BaseActivity baseActivity) {
        // Sends only the action name under code 77840, with no keys and no reply class.
        Param param = new Param(CHECK_FLAG);
        baseActivity.sendRemoteProto(77840, false, param.getParams());
    }

    /**
     * 申请加入接口
     *
     * @param baseActivity
     * @param contact
     * @param phone
     * @param address
     * @param remark
     */
    public static void antSJoinusApply(BaseActivity baseActivity, String contact, String phone,
                                       String address, String remark) {
        // All four strings are added as given, with no blank checks; the three-argument send names
        // no reply class.
        Param param = new Param(ANTSJOINUSAPPLY);
        param.add("contact", contact);
        param.add("phone", phone);
        param.add("address", address);
        param.add("remark", remark);
        baseActivity.sendRemoteProto(77833, false, param.getParams());
    }

    /**
     * 不同意协议
     *
     * @param baseActivity
     */
    public static void protocolDisagree(BaseActivity baseActivity) {
        Param param = new Param(PROTOCOL_DISAGREE);
        // Sends no keys beyond the action; the reply class is AntTownCityBean, as in
        // getAntcddataList.
        baseActivity.sendRemoteProto(77832, false, param.getParams(), AntTownCityBean.class, true);
    }

}

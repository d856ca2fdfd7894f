package com.talsara.wodeshaoyang.data.helper;

import android.os.Handler;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecBrandListBean;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecDriverInfoBean;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecIndexBean;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecTripListBean;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecTripMainBean;
import com.talsara.wodeshaoyang.data.privotec.ShareCarvdriverListBean;

import org.json.JSONArray;

/**
 * 描述：拼车协议
 */
public class PrivotecRequestHelper {
    private static final String METHOD_PRIVOTEC_INDEX = "sharecarindex";//拼车主页
    private static final String METHOD_PRIVOTEC_BRAND = "sharecarbrand";//车辆品牌
    private static final String METHOD_PRIVOTEC_DRIVERINFO = "sharecardriverinfo";//我的车信息
    private static final String METHOD_PRIVOTEC_TRIPS = "sharecartrip";//获取行程数据
    private static final String METHOD_PRIVOTEC_MYTRIP = "sharecartmyrip";//我的行程
    private static final String METHOD_PRIVOTEC_DRIVERREQ = "sharecardriverreq";//申请加入车队
    private static final String METHOD_PRIVOTEC_ADDTRIP = "sharecardaddtrip";//添加行程
    private static final String METHOD_PRIVOTEC_DRIVERS = "sharecardriver";//司机列表
    private static final String METHOD_PRIVOTEC_DRIVERCARD = "sharecardrivercard";//我的车名片
    private static final String METHOD_PRIVOTEC_DRIVERCOL = "sharecardrivercol";//司机收藏
    private static final String METHOD_PRIVOTEC_COLLECTDRIVERS = "sharecarmydriver";//我收藏的司机列表
    private static final String METHOD_PRIVOTEC_TRIPCOL = "sharecartripcol";//行程
    private static final String METHOD_PRIVOTEC_TRIPDETAIL = "sharecartripdetail";//详情行程
    private static final String METHOD_PRIVOTEC_TRIPCFG = "sharecartripcfg";//行程

    /**
     * 拼车首页
     *
     * @param activity
     * */
    public static void getPrivoTecIndex(BaseActivity activity, int page, int dist, int dcol, String cityId) {
        // dist is sent as htype_fetch, dcol as dtype_fetch, and cityId under the key driverid.
        Param param = new Param(METHOD_PRIVOTEC_INDEX);
        param.add("page", page);
        param.add("htype_fetch", dist);
        param.add("dtype_fetch", dcol);
        param.add("driverid", cityId);
        activity.sendRemoteProto(70913, false, param.getParams(), PrivoTecIndexBean.class, true);
    }

    /**
     * 拼车车辆品牌构架
     *
     * @param activity
     * */
    public static void getPrivoTecBrands(BaseActivity activity) {
        Param param = new Param(METHOD_PRIVOTEC_BRAND);
        activity.sendRemoteProto(70919, false, param.getParams(), PrivoTecBrandListBean.class, true);
    }

    /**
     * 拼车我的车信息
     *
     * @param activity
     * @param phone 用户id
     * */
    public static void getPrivoTecDriverInfo(BaseActivity activity, String phone) {
        Param param = new Param(METHOD_PRIVOTEC_DRIVERINFO);
        // Despite its name, phone is sent as userid, which matches the javadoc.
        param.add("userid", phone);
        activity.sendRemoteProto(70921, false, param.getParams(), PrivoTecDriverInfoBean.class, true);
    }

    /**
     * 拼车获取行程数据
     *
     * @param activity
     * */
    public static void getPrivoTecTrips(BaseActivity activity, int page, int companyId, int dataType, int orderType, String driverid) {
        Param param = new Param(METHOD_PRIVOTEC_TRIPS);
        param.add("page", page);
        // companyId is sent as ttype and driverid as hotid.
        param.add("ttype", companyId);
        param.add("htype_fetch", dataType);
        param.add("ordertype", orderType);
        param.add("hotid", driverid);
        activity.sendRemoteProto(70946, false, param.getParams(), PrivoTecTripMainBean.class, true);
    }

    /**
     * 拼车获取我的行程数据
     *
     * @param activity
     * @param page
     * @param userid
     * @param companyId
     * */
    public static void getPrivoTecMyTrip(BaseFragment activity, String userid, int page, int companyId) {
        // The parameter named activity is a BaseFragment. companyId is sent as ttype, as in
        // getPrivoTecTrips.
        Param param = new Param(METHOD_PRIVOTEC_MYTRIP);
        param.add("page", page);
        param.add("userid", userid);
        param.add("ttype", companyId);
        activity.sendRemoteProto(70916, false, param.getParams(), PrivoTecTripListBean.class, true);
    }

    /**
     * 拼车添加车队审请
     *
     * @param activity
     * @param userid
     * @param carno  车牌号
     * @param brand
     * @param name
     * @param idcard
     * @param mobile  手机号
     * @param pic1
     * @param pic2
     * @param pic3
     * */
    public static void privoTecDriverReq(BaseActivity activity, String userid, String carno, String brand, String name, String idcard, String mobile, String pic1, String pic2, String pic3) {
        Param param = new Param(METHOD_PRIVOTEC_DRIVERREQ);
        param.add("userid", userid);
        param.add("carno", carno);
        param.add("brand", brand);
        param.add("name", name);
        param.add("idcard", idcard);
        param.add("mobile", mobile);
        param.add("pic1", pic1);
        param.add("pic2", pic2);
        param.add("pic3", pic3);
        // This goes through sendRemoteProtoByNoCache with only the code and params, unlike the
        // other requests in this class.
        activity.sendRemoteProtoByNoCache(70920, param.getParams());
    }

    /**
     * 拼车添加行程审请
     *
     * @param activity
     * @param userid 用户id
     * @param ttype
     * @param addrFrom 旅客开始地址
     * @param addrTo 旅客结束地址
     * @param startTime 旅客出发时间
     * @param seat  旅客座位数
     * @param contact 旅客联系人姓名
     * @param mobile  联系人手机号
     * @param remarks 备注
     * @param addrId 出发地id
     * @param repeatedly 重复类型
     * @param startDate 旅客开始时间
     * @param endDate 旅客结束时间
     * @param tripTime 旅客时间段
     * @param cycleTime 旅客循环时间段
     * */
    public static void addTrip(BaseActivity activity, String userid, int ttype, String addrFrom, String addrTo, String startTime, int seat, String contact, String mobile, String remarks, String addrId, int repeatedly, String startDate, String endDate, String tripTime, JSONArray cycleTime) {
        Param param = new Param(METHOD_PRIVOTEC_ADDTRIP);
        param.add("userid", userid);
        param.add("ttype", ttype);
        param.add("addr_from", addrFrom);
        param.add("addr_to", addrTo);
        param.add("start_time", startTime);
        param.add("seat", seat);
        param.add("contact", contact);
        param.add("mobile", mobile);
        param.add("remarks", remarks);
        param.add("addr_id", addrId);
        param.add("repeatedly", repeatedly);
        param.add("start_date", startDate);
        param.add("end_date", endDate);
        param.add("trip_time", tripTime);
        // cycleTime is added as the JSONArray itself, with no null check.
        param.add("cycle_time", cycleTime);
        // The reply is parsed as ForumPostEntity, not a share-car bean.
        activity.sendRemoteProto(70914, false, param.getParams(), ForumPostEntity.class, true);
    }

    /**
     * 拼车黄页司机列表
     *
     * @param activity
     * @param page 页
     * */
    public static void getPrivoTecDrivers(BaseActivity activity, int page) {
        Param param = new Param(METHOD_PRIVOTEC_DRIVERS);
        param.add("page", page);
        activity.sendRemoteProto(70944, false, param.getParams(), ShareCarvdriverListBean.class, true);
    }

    /**
     * 拼车修改名片
     *
     * @param activity
     * @param userid   用户id
     * @param headimg  头像
     * @param isign
     * */
    public static void setPrivotecDriverCard(BaseActivity activity, String userid, String headimg, String isign) {
        Param param = new Param(METHOD_PRIVOTEC_DRIVERCARD);
        param.add("userid", userid);
        param.add("headimg", headimg);
        param.add("isign", isign);
        // No response bean is passed, so the reply is not parsed into a bean.
        activity.sendRemoteProto(70947, false, param.getParams());
    }

    /**
     * 拼车收藏司机列表
     *
     * @param activity
     * @param did
     * @param page
     * */
    public static void getPrivoTecCollectDrivers(BaseActivity activity, String did, int page) {
        Param param = new Param(METHOD_PRIVOTEC_COLLECTDRIVERS);
        param.add("page", page);
        // did is sent as userid. The reply reuses ShareCarvdriverListBean, the same bean as the
        // driver list.
        param.add("userid", did);
        activity.sendRemoteProto(70945, false, param.getParams(), ShareCarvdriverListBean.class, true);
    }


    /**
     * 拼车司机收藏
     *
     * @param activity
     * @param userid   用户id
     * @param driverid  司机id
     * @param ttype
     * */
    public static void privotecDrivercfg(BaseActivity activity, String userid, String driverid, int ttype) {
        Param param = new Param(METHOD_PRIVOTEC_DRIVERCOL);
        param.add("userid", userid);
        param.add("driverid", driverid);
        param.add("ttype", ttype);
        // This overload sends with code 70915 through the activity. The Handler overload below
        // sends the same method name with code 70918.
        activity.sendRemoteProto(70915, param.getParams());
    }

    /**
     * 拼车司机收藏 返回接口回调
     *
     * @param activity
     * @param userid   用户id
     * @param driverid  司机id
     * @param ttype
     * @param responseHandler
     * */
    public static void privotecDrivercfg(BaseActivity activity, String userid, String driverid, int ttype, Handler responseHandler) {
        Param param = new Param(METHOD_PRIVOTEC_DRIVERCOL);
        param.add("userid", userid);
        param.add("driverid", driverid);
        param.add("ttype", ttype);
        // This goes straight through HttpHelper.send to the caller's Handler, not through the
        // activity's sendRemoteProto. It passes no bean and the parse flag is false.
        HttpHelper.send(null, activity, "", HttpConfig.RequestMode.SOAP, false,
                param.getParams(), null, false, 70918,
                responseHandler);
    }

    /**
     * 拼车行程收藏
     *
     * @param fragment
     * @param userid  用户id
     * @param tripid 行程id
     * @param ttype
     * */
    public static void privotecTripcol(BaseFragment fragment, String userid, String tripid, int ttype) {
        Param param = new Param(METHOD_PRIVOTEC_TRIPCOL);
        param.add("userid", userid);
        param.add("tripid", tripid);
        param.add("ttype", ttype);
        // The fragment variant calls sendRemoteProto without the boolean argument. The activity
        // variant below passes false.
        fragment.sendRemoteProto(70917, param.getParams());
    }

    /**
     * 拼车行程收藏
     *
     * @param activity
     * @param userid  用户id
     * @param tripid 行程id
     * @param ttype
     * */
    public static void privotecTripcol(BaseActivity activity, String userid, String tripid, int ttype) {
        Param param = new Param(METHOD_PRIVOTEC_TRIPCOL);
        param.add("userid", userid);
        param.add("tripid", tripid);
        param.add("ttype", ttype);
        activity.sendRemoteProto(70917, false, param.getParams());
    }

    /**
     * 拼车行程配置
     *
     * @param fragment
     * @param userid  用户id
     * @param tripid 行程id
     * @param ttype
     * */
    public static void privotecTripcfg(BaseFragment fragment, String userid, String tripid, int ttype) {
        Param param = new Param(METHOD_PRIVOTEC_TRIPCFG);
        param.add("userid", userid);
        param.add("tripid", tripid);
        param.add("ttype", ttype);
        // Same method name, keys and code 70915 as the activity overload below. Only the sender
        // differs.
        fragment.sendRemoteProto(70915, param.getParams());
    }

    /**
     * 拼车行程配置
     *
     * @param activity
     * @param userid  用户id
     * @param tripid 行程id
     * @param ttype
     * */
    public static void privotecTripcfg(BaseActivity activity, String userid, String tripid, int ttype) {
        Param param = new Param(METHOD_PRIVOTEC_TRIPCFG);
        param.add("userid", userid);
        param.add("tripid", tripid);
        param.add("ttype", ttype);
        activity.sendRemoteProto(70915, false, param.getParams());
    }

    /**
     * 获取行程详情
     *
     * @param activity
     * @param tripid  行程id
     * */
    public static void getPrivoTecTripDetail(BaseActivity activity, String tripid) {
        Param param = new Param(METHOD_PRIVOTEC_TRIPDETAIL);
        param.add("tripid", tripid);
        // The detail reply reuses PrivoTecTripListBean, the bean of the my-trip list.
        activity.sendRemoteProto(70948, false, param.getParams(), PrivoTecTripListBean.class, true);
    }
}

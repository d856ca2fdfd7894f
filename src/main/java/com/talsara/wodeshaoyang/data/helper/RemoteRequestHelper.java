/*
 * Collects the app's general server calls: startup system info, the merchant focus flag, cart
 * count, sub-home pages, flash-sale and recommendation lists, sign-in data, the map LBS key and
 * device push registration. Each method builds a parameter map, either by hand with an "operate"
 * entry or through Param with an operation name, and gives it to the activity's or fragment's
 * sendRemoteProto with a number and the bean class for the reply. Several calls have an activity
 * overload and a fragment overload that send the same parameters. The getSystemInfo variants also
 * attach push ids from JPush, a stored token and a Xiaomi SDK call.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.FocusBean;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.PaincProductBean;
import com.talsara.wodeshaoyang.data.ShopCartBean;
import com.talsara.wodeshaoyang.data.SignBean;
import com.talsara.wodeshaoyang.data.home.AppRecommendProductEntity;
import com.talsara.wodeshaoyang.data.home.AppRecommendedShopEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNew1Bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.AppConfig;

import org.json.JSONArray;

import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

public class RemoteRequestHelper {

    /**
     * Operation names that are shared by the activity and fragment overloads below.
     */
    private static final String APP_MERCHANT_FOCUS_FLAG = "focusflag";
    private static final String APP_CART_CNT = "cartcnt";
    private static final String APP_DEVICE_REGISTER = "device_register";

    /**
     * 获取系统信息
     */
    public static void getSystemInfo(BaseFragment mBaseFragment, String appStore, String disagree, String userId) {
        // Only this fragment overload clears the shared AppConfig.lastTimestamp before asking; the
        // activity overloads leave it as it is.
        AppConfig.lastTimestamp = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("operate", "appindex");
        params.put("phonebrand", Build.BRAND);
        params.put("appstore", appStore);
        // Unlike the activity overloads, userid is put even when it is null or empty.
        params.put("userid", userId);

        String registrationID = JPushInterface.getRegistrationID(BaseApplication.getInstance());
        // A null JPush registration id becomes "", so the jp_device_id key is always present.
        params.put("jp_device_id", registrationID == null ? "" : registrationID);
        // The hw token is read again from the "APP_SYS_INFO" preference store on each call.
        params.put("hw_device_id", new PrefsStore(BaseApplication.getInstance(), "APP_SYS_INFO").getHwToken());
        params.put("xm_device_id", com.xiaomi.mipush.sdk.a_2.C(BaseApplication.getInstance()));
        if (!TextTimeUtils.isEmptyOrNull(disagree)) {
            // disagree arrives as text and is parsed here. Null or empty skips the key, but a
            // non-numeric value such as "yes" makes Integer.parseInt throw NumberFormatException
            // before any request is sent.
            params.put("disagree", Integer.parseInt(disagree));
        }

        mBaseFragment.sendRemoteProto(3, false, params, HomeResultBean.class, true);
    }

    /**
     * 获取系统信息
     */
    public static void getSystemInfo(BaseActivity mBaseActivity, String accessToken, String userId, String appId, int width, int height, String appStore) {
        Map<String, Object> params = new HashMap<>();
        params.put("operate", "appindex");
        params.put("adid", accessToken);
        params.put("appstore", appStore);
        params.put("phonebrand", Build.BRAND);
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            params.put("userid", userId);
        }
        // The appId argument is sent under the key password, not appid.
        params.put("password", appId);
        // Screen size is sent only when both sides are positive; for example, 1080 by 0 sends
        // neither swidth nor sheight.
        if (width > 0 && height > 0) {
            params.put("swidth", width);
            params.put("sheight", height);
        }

        String registrationID = JPushInterface.getRegistrationID(BaseApplication.getInstance());
        params.put("jp_device_id", registrationID == null ? "" : registrationID);
        params.put("hw_device_id", new PrefsStore(BaseApplication.getInstance(), "APP_SYS_INFO").getHwToken());
        params.put("xm_device_id", com.xiaomi.mipush.sdk.a_2.C(BaseApplication.getInstance()));

        mBaseActivity.sendRemoteProto(3, false, params, HomeResultBean.class, true);
    }

    /**
     * Extends the overload above with last_appid, appid and disagree, and adds each one only when
     * it is set; here disagree is already an int and is left out when it is 0.
     */
    public static void getSystemInfo(BaseActivity mBaseActivity, String accessToken, String userId, String appId, int width, int height, String appStore, String lastAppId, String appName, int disagree) {
        Map<String, Object> params = new HashMap<>();
        params.put("operate", "appindex");
        params.put("adid", accessToken);
        params.put("appstore", appStore);
        params.put("phonebrand", Build.BRAND);
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            params.put("userid", userId);
        }
        params.put("password", appId);
        if (width > 0 && height > 0) {
            params.put("swidth", width);
            params.put("sheight", height);
        }
        if (!TextTimeUtils.isEmptyOrNull(lastAppId)) {
            params.put("last_appid", lastAppId);
        }
        if (!TextTimeUtils.isEmptyOrNull(appName)) {
            // appName, not appId, fills the appid key in this overload.
            params.put("appid", appName);
        }
        String registrationID = JPushInterface.getRegistrationID(BaseApplication.getInstance());
        params.put("jp_device_id", registrationID == null ? "" : registrationID);
        params.put("hw_device_id", new PrefsStore(BaseApplication.getInstance(), "APP_SYS_INFO").getHwToken());
        params.put("xm_device_id", com.xiaomi.mipush.sdk.a_2.C(BaseApplication.getInstance()));
        if (disagree != 0) {
            params.put("disagree", disagree);
        }

        mBaseActivity.sendRemoteProto(3, false, params, HomeResultBean.class, true);
    }

    /**
     * 查询关注标志
     */
    public static void getFocusFlag(BaseActivity mBaseActivity, String userId, String accessToken, int flag) {
        Param param = new Param(APP_MERCHANT_FOCUS_FLAG);
        param.add("userid", userId);
        param.add("id", accessToken);
        param.add("type", flag);
        mBaseActivity.sendRemoteProto(17, false, param.getParams(), FocusBean.class, true);
    }

    /**
     * 查询购物车数量
     */
    public static void getCartCnt(BaseActivity mBaseActivity, String userId) {

        Param param = new Param(APP_CART_CNT);
        param.add("userid", userId);
        mBaseActivity.sendRemoteProto(16, false, param.getParams(), ShopCartBean.class, true);
    }

    /**
     * 查询购物车数量
     */
    public static void getCartCntUni(BaseFragment mBaseActivity, String userId) {

        Param param = new Param(APP_CART_CNT);
        // The uni variant adds unigo=1 and sends through sendRemoteProtoUNI, with the same number
        // 16 and the same ShopCartBean reply as getCartCnt.
        param.add("unigo", 1);
        param.add("userid", userId);
        mBaseActivity.sendRemoteProtoUNI(16, false, param.getParams(), ShopCartBean.class, true);
    }

    /**
     * 获取子首页信息
     */
    public static void getSubIndex(BaseActivity mBaseActivity, int accessToken) {

        Map<String, Object> params = new HashMap<>();
        params.put("operate", "subappindex");
        // The int parameter named accessToken is sent as tpl_id.
        params.put("tpl_id", accessToken);
        mBaseActivity.sendRemoteProto(5, false, params, HomeResultBean.class, true);
    }

    /**
     * Fragment counterpart of the activity getFocusFlag, sending identical parameters with number
     * 17.
     */
    public static void getFocusFlag(BaseFragment mBaseActivity, String userId, String accessToken, int flag) {
        Param param = new Param(APP_MERCHANT_FOCUS_FLAG);
        param.add("userid", userId);
        param.add("id", accessToken);
        param.add("type", flag);
        mBaseActivity.sendRemoteProto(17, false, param.getParams(), FocusBean.class, true);
    }

    /**
     * 获取子首页信息
     */
    public static void getSubIndex(BaseFragment mBaseActivity, int accessToken) {

        Map<String, Object> params = new HashMap<>();
        params.put("operate", "subappindex");
        params.put("tpl_id", accessToken);
        mBaseActivity.sendRemoteProto(5, false, params, HomeResultBean.class, true);
    }

    /**
     * Fragment counterpart of the activity getCartCnt.
     */
    public static void getCartCnt(BaseFragment mBaseActivity, String userId) {

        Param param = new Param(APP_CART_CNT);
        param.add("userid", userId);
        mBaseActivity.sendRemoteProto(16, false, param.getParams(), ShopCartBean.class, true);
    }

    /**
     * 获取秒杀商品列表
     */
    public static void getPanicProList(BaseActivity mBaseActivity, int pageIndex, String cid, boolean flag) {
        // The progress dialog is shown only when flag is true; nothing in this method hides it
        // again.
        if (flag)
            mBaseActivity.showProgressDialog();

        Param param = new Param("paniclist");
        // page is sent as a string here (page 2 becomes "2"), while getRecommendList sends it as
        // an int.
        param.add("page", pageIndex + "");
        param.add("time", cid);
        // getRecommendList also passes 4128; the two calls differ in operation name and reply
        // class.
        mBaseActivity.sendRemoteProto(4128, false, param.getParams(), PaincProductBean.class, true);
    }

    /**
     * 获取推荐商品列表
     */
    public static void getRecommendList(BaseFragment mBaseActivity, int tag, int pageIndex, boolean flag) {
        if (flag)
            mBaseActivity.showProgressDialog();

        Param param = new Param("prodlist");
        param.add("recommend", tag);
        param.add("page", pageIndex);
        mBaseActivity.sendRemoteProto(4128, false, param.getParams(), AppRecommendProductEntity.class, true);
    }

    /**
     * 获取推荐列表
     */
    public static void getRecommendListNew(BaseFragment mBaseFragment, int recommend, int pageIndex, int tabType, boolean isLoadMore, double longitude, double latitude, String qujianCode, int businessId, int distance, List<String> stringCode) {

        // The dialog is shown when isLoadMore is true.
        if (isLoadMore)
            mBaseFragment.showProgressDialog();

        Param param = new Param("guessyoulike");
        param.add("tab_type", tabType);
        param.add("recommend", recommend);
        param.add("page", pageIndex);
        param.add("longitude", longitude);//当前经度
        param.add("latitude", latitude);//当前纬度
        param.add("ordertype", qujianCode);//排序方式
        param.add("lbs_id", businessId);//片区ID
        param.add("distance", distance);//距离
        // types is added only for a non-empty list. Each code is copied in order into a JSONArray,
        // so ["a","b"] is sent as that array, and a null or empty list sends no types key.
        if (stringCode != null && stringCode.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < stringCode.size(); i++) {
                jsonArray.put(stringCode.get(i));
            }
            param.add("types", jsonArray);
        }

        mBaseFragment.sendRemoteProto(8224, false, param.getParams(), TakeAwayNew1Bean.class, true);
    }

    /**
     * 获取推荐店铺数据
     */
    public static void getRCShopList(BaseActivity mBaseActivity, int pageCodes, int page, boolean isLoadMore, double longitude, double latitude) {
        if (isLoadMore)
            mBaseActivity.showProgressDialog();

        Param param = new Param("topshoplist");
        // page is converted to a string, as in getPanicProList.
        param.add("page", page + "");
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        mBaseActivity.sendRemoteProto(4117, false, param.getParams(), AppRecommendedShopEntity.class, true);
    }

    /**
     * 获取签到数据
     */
    public static void getSignUserAppindex(BaseFragment mBaseFragment, String userId) {
        Param param = new Param("signuser_appindex");
        param.add("userid", userId);
        mBaseFragment.sendRemoteProto(86048, false, param.getParams(), SignBean.class, true);
    }

    /**
     * 获取地图LBS key
     */
    public static void getLbsKey(BaseActivity mContext) {
        Param param = new Param("lbskey");
        // Sends the app's own package name, and map_flag is fixed at 1.
        param.add("pkg_name", mContext.getPackageName());
        param.add("map_flag", 1);
        mContext.sendRemoteProto(614416, false, param.getParams(), SignBean.class, true);
    }

    /**
     * 上报设备推送信息
     */
    public static void uploadDevicePushSystemInfo(Context context, Handler handler) {
        Param param = new Param(APP_DEVICE_REGISTER);
        // Sends only the device_register operation with no other fields. It goes through
        // HttpHelper.send with the caller's Handler, so it needs no BaseActivity or BaseFragment.
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 4, handler);
    }
}

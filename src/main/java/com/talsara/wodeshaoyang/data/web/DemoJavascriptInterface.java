/*
 * Bridges JavaScript running in a WebView to native app features. Page script calls the
 * @JavascriptInterface methods, which either return JSON strings built from app-wide state (login,
 * device, location, app info) or forward the call to a listener the host screen registered through
 * the setters. Nearly every forwarding method first checks its listener for null and does nothing
 * when none is set. Asynchronous results, such as login and location lookups, return to the page
 * by evaluating a named page function on mWebView, so mWebView must be set before those callbacks
 * fire. deviceIdFlag decides whether device identifiers are included in doDeviceInfo and
 * doAppinfo.
 */
package com.talsara.wodeshaoyang.data.web;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.changecity.AntTownPromoteActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PublicMappingEntity;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;

import callback.LoginCallback;

import java.io.Serializable;
import java.util.ArrayList;

import app.util.ActivityLauncher;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.PermissionUtils;

import app.config.AppConfig;
import app.config.ServerIds;

import app.router.LinkRouter;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.DeviceUtils;
import app.util2.Logger;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

public class DemoJavascriptInterface implements Serializable {
    /**
     * Doubles as the Activity in doClose and both reqLocation methods, which cast it; those casts
     * require the host to pass an Activity.
     */
    private Context mContext;
    private WebView mWebView;
    /**
     * Opaque payload that the host sets with setJson and the page reads back through doGetJson; it
     * is null until setJson is called.
     */
    private String mJson;
    /**
     * Defaults to true; when the host clears it, doDeviceInfo leaves ANDROIDID empty and doAppinfo
     * sends an empty device_id.
     */
    private boolean deviceIdFlag = true;
    private WebCommonRequestInterface mWebCommonRequestInterface;//js通用请求
    private FruitGameInterface mFruitGameInterface;//果园游戏
    private IntegralShowInterface mInterface;
    private PayMentInterface mPayMentInterface;
    private MoreIconInterface mMoreIconInterface;
    private FullScreenInterface mFullScreenInterface;
    private ScanInterface mScanInterface;
    private SelPicIntegerface mSelPicIntegerface;
    private TravelWebCommonRequestInterface mTravelWebCommonRequestInterface;//js通用请求
    private MoneyRechargeInterface mMoneyRechargeInterface;//余额充值
    private WithdrawalInterface mWithdrawalInterface;//提现
    private CouponDetailsReceiveInterface mCouponDetailsReceiveInterface;//抵用券详情领取
    private ShowCommentInterface mCommentInterface;
    private BatteryDetailsCallInterface batteryDetailsCallInterface;//充电详情
    private BatteryDetailsOperation batteryDetailsOperation;//充电操作
    private TakeawayTitleShowInterface mTtitleShowInterface;
    private TakeawayOutShopInterface mOutShopInterface;
    /**
     * A no-argument Handler binds to the looper of the thread that builds this object, so posted
     * location results run on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Leaves mWebView null; setmWebView must be called before any method that evaluates JavaScript
     * is used.
     */
    public DemoJavascriptInterface(Context mContext) {
        this.mContext = mContext;
    }

    @JavascriptInterface
    public void topay(String type, String json) {
        if (mPayMentInterface != null) {
            // Type "1" goes to onAliPay and "2" to onWXPay; any other type, or a missing listener,
            // drops the request.
            if ("1".equals(type)) {
                mPayMentInterface.onAliPay(json);
            } else if ("2".equals(type)) {
                mPayMentInterface.onWXPay(json);
            }
        }
    }

    @JavascriptInterface
    public String doUserinfo() {
        LoginBean user = BaseApplication.getInstance().getLoginBean();
        if (user == null) {
            // A logged-out user gets an empty string rather than a JSON object, so page code must
            // handle that case.
            return "";
        }

        // Copies id into userid on the shared login bean itself, so the serialized JSON carries
        // both keys.
        user.userid = user.id;

        return JsonUtils.toJson3(user);
    }

    @JavascriptInterface
    public void doUserhome(String userid) {
        ForumMyHomePageActivity.launchActivity(mContext, userid);
    }

    @JavascriptInterface
    public void doClose() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    @JavascriptInterface
    public String doDeviceInfo() {
        // Several identifiers stay empty in every case; only the model, CPU, OS version,
        // manufacturer, network, carrier and a masked Android ID are filled.
        String IMIE = "";
        String IDFA = "";
        String OPENUDID = "";
        String GUIDIMSI = "";
        String ANDROIDID = "";
        String OAID = "";
        String ICCID = "";
        String PHONEMODEL = DeviceUtils.getModel();
        String CPU = "";
        String SYSTEMVERSION = DeviceUtils.getOsVersion();
        String MANUFACTURER = Build.MANUFACTURER;
        String NETWORK = "";
        String TELBRAND = "";

        PrefsStore store = BaseApplication.getInstance().getSysInfoStore(BaseApplication.getInstance().getApplicationContext());
        int deviceType = store.getIntOrDefault("deviceType", 0);

        // Only the last four characters of the Android ID are exposed
        if (deviceIdFlag && deviceType == 1) {
            String androidID = Settings.System.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            String test = "";
            for (int i = 0; i < androidID.length() - 4; i++) {
                test = test + "*";
            }
            ANDROIDID = test + androidID.substring(androidID.length() - 4);
        }

        // Joins the supported ABIs with commas and no trailing comma, so ["arm64-v8a",
        // "armeabi-v7a"] becomes "arm64-v8a,armeabi-v7a".
        String[] cpus = Build.SUPPORTED_ABIS;
        if (cpus != null && cpus.length > 0) {
            for (int i = 0; i < cpus.length; i++) {
                if (i == cpus.length - 1) {
                    CPU += cpus[i];
                } else {
                    CPU += cpus[i] + ",";
                }
            }
        }

        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance().
                getSystemService(Context.CONNECTIVITY_SERVICE);//获取网络状态
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // NETWORK stays empty when there is no active network or it is not connecting; only Wi-Fi
        // and mobile get their own labels.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                NETWORK = "WIFI";
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                NETWORK = "MOBILE";
            } else {
                NETWORK = "OTHER";
            }
        }

        // Maps the stored one-key-login code CM, CU or CT to a carrier label; an empty code leaves
        // TELBRAND empty, and any other code gets a generic "other" label.
        String telBrand = store.getStringOrDefault("ONE_KEY_LOGIN", "");
        if (telBrand.equals("CM")) {
            TELBRAND = "中国移动";
        } else if (telBrand.equals("CU")) {
            TELBRAND = "中国联通";
        } else if (telBrand.equals("CT")) {
            TELBRAND = "中国电信";
        } else if (!telBrand.equals("")) {
            TELBRAND = "其他";
        }

        // Builds the JSON by string concatenation with a fixed key order, and every value is
        // emitted as a string.
        return "{" + "\"IMIE\":\"" + IMIE + "\","
                + "\"IDFA\":\"" + IDFA + "\","
                + "\"OPENUDID\":\"" + OPENUDID + "\","
                + "\"GUIDIMSI\":\"" + GUIDIMSI + "\","
                + "\"ANDROIDID\":\"" + ANDROIDID + "\","
                + "\"OAID\":\"" + OAID + "\","
                + "\"ICCID\":\"" + ICCID + "\","
                + "\"PHONEMODEL\":\"" + PHONEMODEL + "\","
                + "\"CPU\":\"" + CPU + "\","
                + "\"SYSTEMVERSION\":\"" + SYSTEMVERSION + "\","
                + "\"MANUFACTURER\":\"" + MANUFACTURER + "\","
                + "\"NETWORK\":\"" + NETWORK + "\","
                + "\"TELBRAND\":\"" + TELBRAND + "\""
                + "}";
    }

    @JavascriptInterface
    public String doLocation() {
        // Uses the last cached location; when there is none, both coordinates are reported as 0.0.
        LocationEntity locationEntity = LocationUtils.getLastLocation();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lng", locationEntity == null ? 0.0 : locationEntity.getLng());
            jsonObject.put("lat", locationEntity == null ? 0.0 : locationEntity.getLat());
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return jsonObject.toString();
    }

    @JavascriptInterface
    public String doTakeAwayLocation() {
        // Same shape as doLocation but reads LocationUtils.getCurrentLocation instead of the
        // cached last location.
        LocationEntity locationEntity = LocationUtils.getCurrentLocation();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lng", locationEntity == null ? 0.0 : locationEntity.getLng());
            jsonObject.put("lat", locationEntity == null ? 0.0 : locationEntity.getLat());
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return jsonObject.toString();
    }

    /**
     * Returns immediately; the outcome reaches the page later through doLocationResult, with a
     * JSON string on success or an empty string when permission is refused or locating fails.
     */
    @JavascriptInterface
    public void reqLocationNewInfo() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Uses request code 1 with a rationale text shown to the user; locating starts
                // only after onSuccess.
                PermissionUtils.requestLocationPermission((Activity) mContext, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {

                    @Override
                    public void onSuccess() {
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Error() {
                                // Posts back through mHandler so evaluateJavascript runs on that
                                // handler's thread rather than on the location callback's thread.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mWebView.evaluateJavascript("javascript:doLocationResult('" + "" + "')", null);
                                    }
                                });
                            }

                            @Override
                            public void Success(TencentLocation aMapLocation) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("lng", aMapLocation.getLongitude());
                                            jsonObject.put("lat", aMapLocation.getLatitude());
                                            // Null address parts become empty strings, so every
                                            // key is always present in the result.
                                            jsonObject.put("province", aMapLocation.getProvince() == null ? "" : aMapLocation.getProvince());
                                            jsonObject.put("city", aMapLocation.getCity() == null ? "" : aMapLocation.getCity());
                                            jsonObject.put("citycode", aMapLocation.getCityCode() == null ? "" : aMapLocation.getCityCode());
                                            jsonObject.put("district", aMapLocation.getDistrict() == null ? "" : aMapLocation.getDistrict());
                                            jsonObject.put("street", aMapLocation.getStreet() == null ? "" : aMapLocation.getStreet());
                                            jsonObject.put("streetnum", aMapLocation.getStreetNo() == null ? "" : aMapLocation.getStreetNo());
                                            jsonObject.put("poiname", aMapLocation.getName() == null ? "" : aMapLocation.getName());
                                            // poiname and aoiname are both filled from getName, so
                                            // the page receives the same value under both keys.
                                            jsonObject.put("aoiname", aMapLocation.getName() == null ? "" : aMapLocation.getName());
                                        } catch (JSONException e) {
                                            Logger.logError(e.toString());
                                        }
                                        String location = jsonObject.toString();
                                        // The JSON is embedded inside single quotes, so
                                        // doLocationResult receives it as a string and must parse
                                        // it itself.
                                        mWebView.evaluateJavascript("javascript:doLocationResult('" + location + "')", null);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.evaluateJavascript("javascript:doLocationResult('" + "" + "')", null);
                            }
                        });
                    }
                });
            }
        });


    }

    /**
     * Same flow and result format as reqLocationNewInfo, reporting through the same page function
     * doLocationResult.
     */
    @JavascriptInterface
    public void reqLocationInfo() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Same request code and rationale as reqLocationNewInfo; a refusal leads to
                // onFailed and an empty result.
                PermissionUtils.requestLocationPermission((Activity) mContext, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {

                    @Override
                    public void onSuccess() {
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Error() {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mWebView.evaluateJavascript("javascript:doLocationResult('" + "" + "')", null);
                                    }
                                });
                            }

                            @Override
                            public void Success(TencentLocation aMapLocation) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("lng", aMapLocation.getLongitude());
                                            jsonObject.put("lat", aMapLocation.getLatitude());
                                            jsonObject.put("province", aMapLocation.getProvince() == null ? "" : aMapLocation.getProvince());
                                            jsonObject.put("city", aMapLocation.getCity() == null ? "" : aMapLocation.getCity());
                                            jsonObject.put("citycode", aMapLocation.getCityCode() == null ? "" : aMapLocation.getCityCode());
                                            jsonObject.put("district", aMapLocation.getDistrict() == null ? "" : aMapLocation.getDistrict());
                                            jsonObject.put("street", aMapLocation.getStreet() == null ? "" : aMapLocation.getStreet());
                                            jsonObject.put("streetnum", aMapLocation.getStreetNo() == null ? "" : aMapLocation.getStreetNo());
                                            jsonObject.put("poiname", aMapLocation.getName() == null ? "" : aMapLocation.getName());
                                            jsonObject.put("aoiname", aMapLocation.getName() == null ? "" : aMapLocation.getName());
                                        } catch (JSONException e) {
                                            Logger.logError(e.toString());
                                        }
                                        String location = jsonObject.toString();
                                        // The page's doLocationResult receives the location JSON
                                        // as a quoted string argument.
                                        mWebView.evaluateJavascript("javascript:doLocationResult('" + location + "')", null);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.evaluateJavascript("javascript:doLocationResult('" + "" + "')", null);
                            }
                        });
                    }
                });
            }
        });


    }

    @JavascriptInterface
    public String doLocationInfo() {
        LocationEntity entity = LocationUtils.getLastLocation();
        if (entity == null) {
            // With no cached location, both coordinates are empty strings and num is "0".
            return "{" +
                    "\"latitude\":\"\"," +
                    "\"longitude\":\"\"," +
                    "\"num\":\"0\"" +
                    "}";
        } else {
            // Raises a zero count to 1 on the cached entity itself, so the change persists for
            // later calls.
            if (entity.getNum() == 0) {
                entity.setNum(1);
            }
            // Coordinates are coarsened to their integer part plus ".**": latitude 30.67 becomes
            // "30.**", and -0.5 becomes "0.**" because the cast truncates toward zero.
            return "{" +
                    "\"latitude\":\"" + (int) entity.getLat() + ".**" + "\"," +
                    "\"longitude\":\"" + (int) entity.getLng() + ".**" + "\"," +
                    "\"num\":\"" + entity.getNum() + "\"" +
                    "}";
        }
    }

    @JavascriptInterface
    public void doTest() {
        // Calls the page's doRequestRs with the fixed argument '1'.
        mWebView.evaluateJavascript("javascript:doRequestRs('1')", null);
    }

    @JavascriptInterface
    public int doLogin() {
        int success = 0;
        if (BaseApplication.getInstance().getLoginBean() != null) {
            success = 1;
        } else {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    // Without a WebView the login result is discarded.
                    if (mWebView != null) {
                        if (loginBean != null)
                            mWebView.evaluateJavascript("javascript:doLoginRs('" + 1 + "')", null);
                        else
                            mWebView.evaluateJavascript("javascript:doLoginRs('" + 0 + "')", null);

                    }
                }
            });
        }

        return success;
    }

    /**
     * 充值
     */
    @JavascriptInterface
    public int doDeposit(String money) {
        int success = 0;

        // An empty or null amount, or a missing listener, returns 0. A non-numeric string makes
        // parseDouble throw NumberFormatException before success is set.
        if (mMoneyRechargeInterface != null && !TextTimeUtils.isEmptyOrNull(money)) {
            mMoneyRechargeInterface.moneyRecharge(Double.parseDouble(money));
            success = 1;
        }
        return success;
    }

    //扫一扫
    @JavascriptInterface
    public void toScan() {
        if (mScanInterface != null) {
            mScanInterface.toscan();
        }
    }

    //立即提现
    @JavascriptInterface
    public void immediateWithdrawal() {
        if (mWithdrawalInterface != null) {
            mWithdrawalInterface.immediateWithdrawal();
        }
    }

    @JavascriptInterface
    public void unigoDelegateMapping() {
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();

        // Does nothing unless the user is logged in and both the join URL and phone are non-empty.
        if (loginBean == null
                || TextTimeUtils.isEmptyOrNull(loginBean.antsjoin_url)
                || TextTimeUtils.isEmptyOrNull(loginBean.antsjoin_phone)) {
            return;
        }

        // Appends the literal "&unigo=6" to the stored URL and passes an empty string as the last
        // argument.
        AntTownPromoteActivity.startPage(mContext, loginBean.antsjoin_url+"&unigo=6", loginBean.antsjoin_phone, "");
    }

    /**
     * 拍照
     */
    @JavascriptInterface
    public void takePicture() {
        if (mSelPicIntegerface != null) {
            mSelPicIntegerface.takepicture();
        }
    }

    /**
     * 相册
     */
    @JavascriptInterface
    public void photoAlbum(int photoCount) {
        // photoCount is passed straight through as the maximum number of pictures to choose.
        if (mSelPicIntegerface != null) {
            mSelPicIntegerface.photoalbum(photoCount);
        }
    }

    @JavascriptInterface
    public void setMapping(String mapjson) {
        try {
            // Parsing first rejects text that is not a JSON object; that is logged and nothing is
            // routed.
            JSONObject object = new JSONObject(mapjson);
            // Re-serializes the parsed object and maps it onto a PublicMappingEntity, which
            // LinkRouter then dispatches with a null second argument.
            PublicMappingEntity entity = (PublicMappingEntity) JsonUtils.fromJson2(object.toString(), PublicMappingEntity.class);
            LinkRouter.launchPublicMapping(mContext, null, entity);
        } catch (JSONException e) {
            Logger.logError(e.toString());
        }
    }

    //显示标题
    @JavascriptInterface
    public void takeawayTitle(String title) {
        if (mTtitleShowInterface != null) {
            mTtitleShowInterface.showTitle(title);
        }
    }

    @JavascriptInterface
    public void setOutshop(String data) {
        if (mOutShopInterface != null) {
            mOutShopInterface.onOutShopResult(data);
        }
    }

    @JavascriptInterface
    public void setBatteryDetails(String payVal, String payType) {
        // Forwards the payment value and type unchanged to the charging-details listener.
        batteryDetailsCallInterface.onDetails(payVal, payType);
    }

    @JavascriptInterface
    public void setBatteryOperation(String status) {
        // Passes the page's status string unchanged to the charging-operation listener.
        batteryDetailsOperation.onOperation(status);
    }

    @JavascriptInterface
    public void share(String type) {
        if (mFruitGameInterface != null) {
            // Passes the share type through unchanged to the game listener.
            mFruitGameInterface.shareGame(type);
        }
    }

    @JavascriptInterface
    public void shareCommon(String data) {
        if (mFruitGameInterface != null) {
            mFruitGameInterface.shareCommon();
        }
    }

    @JavascriptInterface
    public void getFruits() {
        if (mFruitGameInterface != null) {
            mFruitGameInterface.getFruits();
        }
    }

    @JavascriptInterface
    public void farmExchangeOrder(String orderNo) {
        if (mFruitGameInterface != null) {
            mFruitGameInterface.farmExchangeOrder(orderNo);
        }
    }

    @JavascriptInterface
    public void farmAcceding(String payCode) {
        if (mFruitGameInterface != null) {
            mFruitGameInterface.farmAcceding(payCode);
        }
    }

    @JavascriptInterface
    public void setIntegral(String sInteger) {
        if (mInterface != null) {
            mInterface.setIntegral(sInteger);
        }
    }

    /**
     * 全屏
     */
    @JavascriptInterface
    public void setFullMode(String fullScreen, String orientation) {
        if (mFullScreenInterface != null) {
            // The listener receives the arguments in the opposite order: orientation first, then
            // fullScreen.
            mFullScreenInterface.onchange(orientation, fullScreen);
        }

    }

    /**
     * 更多
     */
    @JavascriptInterface
    public void setMoreIcon(String data) {
        if (mMoreIconInterface != null) {
            mMoreIconInterface.onchange(data);
        }
    }

    /**
     * 优惠券详情领取成功
     */
    @JavascriptInterface
    public void couponReceivedSuccessfully() {
        if (mCouponDetailsReceiveInterface != null) {
            mCouponDetailsReceiveInterface.successful();
        }
    }

    /**
     * 优惠券详情领取成功,去使用
     */
    @JavascriptInterface
    public void couponToUse() {
        if (mCouponDetailsReceiveInterface != null) {
            mCouponDetailsReceiveInterface.goToUse();
        }
    }

    /**
     * 显示评论
     */
    @JavascriptInterface
    public void showComment() {
        if (mCommentInterface != null) {
            mCommentInterface.showComment();
        }
    }

    /**
     * 显示图片
     */
    @JavascriptInterface
    public void showImgIndex(String[] list, String index) {
        // A null or empty list does nothing; each string becomes a PhotoItem whose only field set
        // is its URL.
        if (list != null && list.length > 0) {
            ArrayList<PhotoItem> photoItems = new ArrayList<>();
            for (String value : list) {
                PhotoItem item = new PhotoItem();
                item.setUrl(value);
                photoItems.add(item);
            }
            // index must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException; for example, "2" opens the third image.
            ActivityLauncher.showImages(mContext, photoItems, Integer.valueOf(index));
        }
    }

    @JavascriptInterface
    public void jOutLink(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing "url" key throws JSONException, which is logged and opens nothing.
            String url = (String) object.get("url");

            Bundle bundle = new Bundle();
            // The target page reads the URL under the "uri_key" bundle key.
            bundle.putString("uri_key", url);
            ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
        } catch (JSONException e) {
            Logger.logError(e.toString());
        }
    }

    @JavascriptInterface
    public void doRequest(String json) {
        if (mWebCommonRequestInterface != null) {
            // Passes the page's raw JSON request through unchanged; interpreting and answering it
            // is up to the listener.
            mWebCommonRequestInterface.commonRequest(json);
        }
    }

    @JavascriptInterface
    public void doTravelRequest(String json) {
        if (mTravelWebCommonRequestInterface != null) {
            // Same passthrough as doRequest but to a separately registered listener, so each kind
            // of request can be handled differently.
            mTravelWebCommonRequestInterface.commonRequest(json);
        }
    }

    @JavascriptInterface
    public String doAppinfo() {
        JSONObject json = new JSONObject();
        try {
            // The two app IDs come from ServerIds; bversion is a fixed literal rather than read
            // from the build.
            json.put("appid", ServerIds.appIdA);
            json.put("special_app", ServerIds.appIdB);
            json.put("name", mContext.getString(R.string.app_name));
            json.put("version", BaseApplication.getInstance().getAppVersion());
            json.put("bversion", "14.9.0");

            // device_id is filled only while deviceIdFlag is true; otherwise the key is still
            // present with an empty value.
            if (deviceIdFlag)
                json.put("device_id", BaseApplication.getInstance().getAppDeviceId());
            else
                json.put("device_id", "");

            // device_type is always the string "2".
            json.put("device_type", "2");
        } catch (JSONException e) {
            Logger.logError(e.toString());
        }

        return json.toString();
    }

    @JavascriptInterface
    public String doGetJson() {
        // Returns null when the host never called setJson.
        return mJson;
    }

    public String getJson() {
        return mJson;
    }

    public void setJson(String json) {
        mJson = json;
    }

    /**
     * Takes effect on the next doDeviceInfo or doAppinfo call, since both read the flag each time.
     */
    public void setDeviceIdFlag(boolean flag) {
        deviceIdFlag = flag;
    }

    public boolean isDeviceIdFlag() {
        return deviceIdFlag;
    }

    /**
     * Each setter replaces any earlier listener; passing null turns the matching bridge call into
     * a no-op where that call checks for null.
     */
    public void setIntegralShowInterface(IntegralShowInterface listener) {
        mInterface = listener;
    }

    public void setmFruitListInterface(FruitGameInterface listener) {
        mFruitGameInterface = listener;
    }

    public void setmWebCommonRequestInterface(WebCommonRequestInterface listener) {
        mWebCommonRequestInterface = listener;
    }

    public void setmTravelWebCommonRequestInterface(TravelWebCommonRequestInterface listener) {
        mTravelWebCommonRequestInterface = listener;
    }

    public void setmPayMentInterface(PayMentInterface listener) {
        mPayMentInterface = listener;
    }

    public PayMentInterface getmPayMentInterface() {
        return mPayMentInterface;
    }

    public FullScreenInterface getmFullScreenInterface() {
        return mFullScreenInterface;
    }

    public MoreIconInterface getmMoreIconInterface() {
        return mMoreIconInterface;
    }

    public void setmFullScreenInterface(FullScreenInterface listener) {
        mFullScreenInterface = listener;
    }

    public void setmMoreIconInterface(MoreIconInterface listener) {
        mMoreIconInterface = listener;
    }

    public void setmScanInterface(ScanInterface listener) {
        mScanInterface = listener;
    }

    public void setmSelPicIntegerface(SelPicIntegerface listener) {
        mSelPicIntegerface = listener;
    }

    public ScanInterface getmScanInterface() {
        return mScanInterface;
    }

    public SelPicIntegerface getmSelPicIntegerface() {
        return mSelPicIntegerface;
    }

    public void setmMoneyRechargeInterface(MoneyRechargeInterface listener) {
        mMoneyRechargeInterface = listener;
    }

    public void setmWithdrawalInterface(WithdrawalInterface listener) {
        mWithdrawalInterface = listener;
    }

    public void setCouponDetailsReceiveInterface(CouponDetailsReceiveInterface listener) {
        mCouponDetailsReceiveInterface = listener;
    }

    /**
     * 余额充值
     */
    public interface MoneyRechargeInterface {

        void moneyRecharge(double money);
    }

    /**
     * 提现
     */
    public interface WithdrawalInterface {

        void immediateWithdrawal();
    }

    /**
     * Receives doRequest payloads as raw JSON text.
     */
    public interface WebCommonRequestInterface {
        void commonRequest(String data);
    }

    /**
     * Receives doTravelRequest payloads as raw JSON text.
     */
    public interface TravelWebCommonRequestInterface {//通用请求
        void commonRequest(String data);
    }

    public interface IntegralShowInterface {
        void setIntegral(String sInteger);
    }

    /**
     * Called from setFullMode with orientation first and fullScreen second.
     */
    public interface FullScreenInterface {
        void onchange(String orientation, String fullScreen);
    }

    public interface MoreIconInterface {
        void onchange(String data);
    }

    /**
     * topay picks one of these by its type argument: "2" for onWXPay and "1" for onAliPay.
     */
    public interface PayMentInterface {
        void onWXPay(String json);

        void onAliPay(String json);
    }

    public interface ScanInterface {
        void toscan();
    }

    /**
     * photoalbum receives the page's maximum picture count; takepicture takes no arguments.
     */
    public interface SelPicIntegerface {
        void photoalbum(int maxpiccount);

        void takepicture();
    }


    /**
     * All five methods are reached only through page calls, each guarded by a null check on the
     * listener.
     */
    public interface FruitGameInterface {
        //果园
        void getFruits();

        void farmExchangeOrder(String orderNo);

        void farmAcceding(String payCode);

        void shareCommon();

        void shareGame(String type);
    }

    public interface TakeawayTitleShowInterface {
        void showTitle(String data);
    }

    public interface TakeawayOutShopInterface {
        void onOutShopResult(String data);
    }

    /**
     * Receives both values exactly as the page passed them to setBatteryDetails.
     */
    public interface BatteryDetailsCallInterface {
        void onDetails(String payVal, String payType);
    }

    public interface BatteryDetailsOperation {
        void onOperation(String status);
    }

    /**
     * successful and goToUse correspond to couponReceivedSuccessfully and couponToUse.
     */
    public interface CouponDetailsReceiveInterface {
        void successful();

        void goToUse();
    }

    public interface ShowCommentInterface {
        void showComment();
    }

    public void setShowCommentInterface(ShowCommentInterface listener) {
        mCommentInterface = listener;
    }

    public void setBatteryDetailsCallBack(BatteryDetailsCallInterface listener) {
        batteryDetailsCallInterface = listener;
    }

    public void setBatteryDetailsOperationCallBack(BatteryDetailsOperation listener) {
        batteryDetailsOperation = listener;
    }


    public void setTitleShowIterface(TakeawayTitleShowInterface listener) {
        mTtitleShowInterface = listener;
    }

    public void setOutShopInterface(TakeawayOutShopInterface listener) {
        mOutShopInterface = listener;
    }


    /**
     * Required before any path that calls evaluateJavascript: login results, location results and
     * doTest.
     */
    public void setmWebView(WebView mWebView) {
        this.mWebView = mWebView;
    }

    public WebView getmWebView() {
        return mWebView;
    }

    /**
     * Binds the WebView at construction so asynchronous results can be sent back without a
     * separate setmWebView call.
     */
    public DemoJavascriptInterface(Context context, WebView view) {
        this.mContext = context;
        this.mWebView = view;
    }

}

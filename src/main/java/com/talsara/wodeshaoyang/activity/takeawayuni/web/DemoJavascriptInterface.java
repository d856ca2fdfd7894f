/*
 * Exposes app data and actions to JavaScript running in a WebView. Methods marked
 * @JavascriptInterface either return JSON strings describing the app, the logged-in user and the
 * device location, or pass page events on to optional listener callbacks that the hosting screen
 * registers through the setters. Each forwarding method checks its listener for null first, so an
 * event arriving before any listener is registered is silently dropped. doLogin is the only method
 * that calls back into the page, and it does so through the WebView given to setWebView, so
 * setWebView must be called first for a login result to reach the page. A few methods open other
 * screens directly through the stored Context.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni.web;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniWebViewActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PublicMappingEntity;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;

import java.io.Serializable;
import java.util.ArrayList;

import callback.LoginCallback;
import config.AppConfig;
import app.config.ServerIds;
import app.navigation.ActionRouter;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.IntentNavigator;
import app.util.JsonUtils;
import app.util.LocationUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DemoJavascriptInterface implements Serializable {
    public Context context;
    public WebView webView;
    /**
     * Defaults to true; when false, doAppinfo reports an empty device_id string instead of the
     * application's device id.
     */
    public boolean deviceIdEnabled = true;
    public TitleListener titleListener;
    public FullModeListener fullModeListener;
    public RechargeListener rechargeListener;
    public IntegralListener integralListener;
    public OutShopListener outShopListener;
    public PayListener payListener;
    public ScanListener scanListener;
    public PhotoListener photoListener;

    public CouponListener couponListener;

    public void setCouponListener(CouponListener couponListener) {
        this.couponListener = couponListener;
    }

    public static interface CouponListener {
        public void goToUse();

        public void successful();
    }

    public DemoJavascriptInterface(Context context) {
        this.context = context;
    }

    public void setDeviceIdEnabled(boolean deviceIdEnabled) {
        this.deviceIdEnabled = deviceIdEnabled;
    }

    /**
     * A JSONException is only printed, so the page still receives a JSON object holding whichever
     * keys were added before the failure.
     */
    @JavascriptInterface
    public String doAppinfo() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("appid", ServerIds.appIdA);
            jsonObject.put("special_app", ServerIds.appIdB);
            jsonObject.put("name", context.getString(R.string.app_name));
            jsonObject.put("version", BaseApplication.getInstance().getAppCachePath());
            jsonObject.put("bversion", "14.9.0");

            if (deviceIdEnabled)
                jsonObject.put("device_id", BaseApplication.getInstance().getDeviceId());
            else
                jsonObject.put("device_id", "");

            jsonObject.put("device_type", "2");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Returns an empty string when the application holds no login info, so the page must treat ""
     * as not logged in. Otherwise it copies id into userid on the returned bean before serializing
     * it.
     */
    @JavascriptInterface
    public String doUserinfo() {
        UniLoginInfoBean loginInfoBean = BaseApplication.getInstance().getUniLoginInfo();
        String user = "";

        if (loginInfoBean != null) {
            loginInfoBean.setUserid(loginInfoBean.getId());
            user = JsonUtils.toJson3(loginInfoBean);
        }

        return user;
    }

    /**
     * Reads the last known location, and a null location is sent as lng 0.0 and lat 0.0. For
     * example, with no fix yet the page receives {"lng":0,"lat":0}.
     */
    @JavascriptInterface
    public String doLocation() {
        LocationEntity location = LocationUtils.getLastLocation();
        JSONObject jsonObjectLocation = new JSONObject();

        try {
            jsonObjectLocation.put("lng", location == null ? 0.0 : location.getLng());
            jsonObjectLocation.put("lat", location == null ? 0.0 : location.getLat());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObjectLocation.toString();
    }

    @JavascriptInterface
    public void couponReceivedSuccessfully() {
        if (couponListener != null) {
            couponListener.successful();
        }
    }

    @JavascriptInterface
    public void couponToUse() {
        if (couponListener != null) {
            couponListener.goToUse();
        }
    }

    /**
     * Does nothing when the Context is not an Activity, for example when an application context
     * was passed to the constructor.
     */
    @JavascriptInterface
    public void doClose() {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Returns 1 at once when a login bean is already cached. Otherwise it starts the login screen
     * and returns 0, and the final outcome arrives later through the page's doLoginRs function.
     */
    @JavascriptInterface
    public int doLogin() {
        if (BaseApplication.getInstance().getLoginBean() != null) {
            return 1;
        } else {
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    // Sends '1' when login produced a bean and '0' otherwise. If no WebView was
                    // set, the result is discarded.
                    if (webView != null) {
                        if (loginBean != null)
                            webView.loadUrl("javascript:doLoginRs('1')");
                        else
                            webView.loadUrl("javascript:doLoginRs('0')");
                    }
                }
            });

            return 0;
        }
    }

    /**
     * Returns 1 only when a recharge listener exists and the text is non-empty. For example,
     * "12.5" passes 12.5 to the listener and returns 1, while "" returns 0. Text that is not a
     * number makes Double.parseDouble throw NumberFormatException.
     */
    @JavascriptInterface
    public int doDeposit(String jsoninfo) {
        if (rechargeListener != null && !TextTimeUtils.isEmptyOrNull(jsoninfo)) {
            rechargeListener.moneyRecharge(Double.parseDouble(jsoninfo));
            return 1;
        }

        return 0;
    }

    @JavascriptInterface
    public void setBatteryDetails(String key, String sn) {
        throw null;
    }

    @JavascriptInterface
    public void setBatteryOperation(String type) {
        throw null;
    }

    @JavascriptInterface
    public void showComment() {

    }

    /**
     * The page passes (state, id), but the listener receives them in the opposite order, (id,
     * state).
     */
    @JavascriptInterface
    public void setFullMode(String state, String id) {
        if (fullModeListener != null) {
            fullModeListener.onchange(id, state);
        }
    }

    @JavascriptInterface
    public void unigoDelegateMapping() {
        BaseApplication.getInstance().getLoginBean();
    }

    /**
     * The text is parsed into a JSONObject first, so malformed JSON throws JSONException, which is
     * printed, and nothing is dispatched. Valid JSON is mapped to a PublicMappingEntity and handed
     * to ActionRouter.
     */
    @JavascriptInterface
    public void setMapping(String jsoninfo) {
        try {
            JSONObject jsonObjectInfo = new JSONObject(jsoninfo);

            PublicMappingEntity publicMappingEntity = (PublicMappingEntity) JsonUtils.fromJson2(jsonObjectInfo.toString(), PublicMappingEntity.class);

            ActionRouter.dispatchEntity(context, null, publicMappingEntity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void doUserhome(String userid) {
        ForumMyHomePageActivity.launchActivity(context, userid);
    }

    /**
     * Expects a JSON object whose "url" value is a string, which is opened in UniWebViewActivity
     * under the "uri_key" extra. A missing key throws JSONException, which is printed, and no
     * screen opens. A non-string value fails the cast instead.
     */
    @JavascriptInterface
    public void jOutLink(String param) {
        try {
            JSONObject jObject = new JSONObject(param);
            String url = (String) jObject.get("url");

            Bundle bundle = new Bundle();
            bundle.putString("uri_key", url);
            IntentNavigator.startActivityWithExtras(context, UniWebViewActivity.class, bundle);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @JavascriptInterface
    public void setIntegral(String number) {
        if (integralListener != null) {
            integralListener.setIntegral(number);
        }
    }

    /**
     * Same output shape and 0.0 fallback as doLocation, but it reads
     * LocationUtils.getCurrentLocation rather than the last known location.
     */
    @JavascriptInterface
    public String doTakeAwayLocation() {
        LocationEntity location = LocationUtils.getCurrentLocation();
        JSONObject jsonObjectLocation = new JSONObject();

        try {
            jsonObjectLocation.put("lng", location == null ? 0.0 : location.getLng());
            jsonObjectLocation.put("lat", location == null ? 0.0 : location.getLat());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObjectLocation.toString();
    }

    @JavascriptInterface
    public void takeawayTitle(String title) {
        if (titleListener != null) {
            titleListener.showTitle(title);
        }
    }

    @JavascriptInterface
    public void setOutshop(String json) {
        if (outShopListener != null) {
            outShopListener.onOutShopResult(json);
        }
    }

    public void setOutShopListener(OutShopListener outShopListener) {
        this.outShopListener = outShopListener;
    }

    public static interface OutShopListener {
        public void onOutShopResult(String json);
    }

    public static interface TitleListener {
        public void showTitle(String title);
    }

    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    public static interface FullModeListener {
        public void onchange(String id, String state);
    }

    public void setFullModeListener(FullModeListener fullModeListener) {
        this.fullModeListener = fullModeListener;
    }

    public static interface IntegralListener {
        public void setIntegral(String number);
    }

    public void setRechargeListener(RechargeListener rechargeListener) {
        this.rechargeListener = rechargeListener;
    }

    public static interface RechargeListener {
        public void moneyRecharge(double moneyRehcharge);
    }

    public void setIntegralListener(IntegralListener integralListener) {
        this.integralListener = integralListener;
    }

    /**
     * Both callbacks receive the order number string that topay was given.
     */
    public static interface PayListener {
        public void onAliPay(String json);

        public void onWXPay(String json);
    }

    public static interface ScanListener {
        public void toscan();
    }

    public void setScanListener(ScanListener scanListener) {
        this.scanListener = scanListener;
    }

    @JavascriptInterface
    public void toScan() {
        if (scanListener != null) {
            scanListener.toscan();
        }
    }

    public void setPhotoListener(PhotoListener photoListener) {
        this.photoListener = photoListener;
    }

    /**
     * photoalbum receives the count passed from the page through photoAlbum.
     */
    public static interface PhotoListener {
        public void takepicture();

        public void photoalbum(int num);
    }

    /**
     * A null or empty array is ignored. Otherwise each URL becomes a PhotoItem in the same order,
     * and index picks the starting image. For example, three URLs with index "1" open the viewer
     * on the second one. Non-numeric index text makes Integer.valueOf throw NumberFormatException.
     */
    @JavascriptInterface
    public void showImgIndex(String[] data, String index) {
        if (data != null && data.length > 0) {
            ArrayList<PhotoItem> photos = new ArrayList<>();

            for (String url : data) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(url);
                photos.add(photoItem);
            }

            ActivityLauncher.showImages(context, photos, Integer.valueOf(index));
        }
    }

    @JavascriptInterface
    public void takePicture() {
        if (photoListener != null) {
            photoListener.takepicture();
        }
    }

    @JavascriptInterface
    public void photoAlbum(int num) {
        if (photoListener != null) {
            photoListener.photoalbum(num);
        }
    }

    /**
     * Pay type "1" goes to onAliPay and "2" goes to onWXPay. Any other value, or a missing
     * listener, does nothing.
     */
    @JavascriptInterface
    public void topay(String paytype, String orderNum) {
        if (payListener != null) {
            if ("1".equals(paytype)) {
                payListener.onAliPay(orderNum);
            } else if ("2".equals(paytype)) {
                payListener.onWXPay(orderNum);
            }
        }
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}

/*
 * Runs app startup: it shows a launch image picked by screen aspect ratio, closes the app when
 * root indicators are found, and on first run asks for privacy consent. It then requests
 * location-service keys, resolves a city (cached, located or user-chosen), loads home index data,
 * applies a downloaded skin and shows a cached start ad with a skip countdown before opening
 * MainActivity. Server replies arrive in dispatchNetResponse, keyed by integer message flags, and
 * each branch calls the next step: keys lead to initLocationAndPrivacy, then checkCityAndLocate,
 * city lookups, proceedAfterCity, home data, applySkin, showSplashAdOrEnter and finally
 * startMainActivity. Login replies update the stored user and the chat login. adShown and
 * pendingRunnable are shared by the countdown and the tap handlers so that these two paths start
 * MainActivity at most once between them.
 */
package com.talsara.wodeshaoyang;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.internal.JConstants;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushCollectControl;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mob.MobSDK;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.SplashWebViewActivity;
import com.talsara.wodeshaoyang.activity.changecity.AntTownSelectCityActivity;
import com.talsara.wodeshaoyang.activity.changecity.SelectCityActivity;
import com.talsara.wodeshaoyang.activity.changecity.SelectCityPromoteActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.CrashHandler;
import com.talsara.wodeshaoyang.base.OneCityDbHelper;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.MessageSettingBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.changecity.AntTownCityBean;
import com.talsara.wodeshaoyang.data.changecity.CheckFlagBean;
import com.talsara.wodeshaoyang.data.changecity.CityAreaEntity;
import com.talsara.wodeshaoyang.data.changecity.CityAreaListBean;
import com.talsara.wodeshaoyang.data.changecity.DisagreeEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.database.ChatUserDB;
import com.talsara.wodeshaoyang.data.database.EMClientNumDB;
import com.talsara.wodeshaoyang.data.helper.ChangeCityHelper;
import com.talsara.wodeshaoyang.data.helper.RemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.data.home.AppStartedAdEntity;
import com.talsara.wodeshaoyang.data.im.ChatInfo;
import com.talsara.wodeshaoyang.data.im.ChatUser;
import com.talsara.wodeshaoyang.data.skin.SkinEntity;
import com.talsara.wodeshaoyang.data.skin.SkinParamsEntity;
import com.xiaomi.mipush.sdk.MiPushClient;

import app.callback.VoidCallback;
import app.device.NoOpCustomController;
import app.image.ImageCallback;
import app.image2.ImageLoader;
import app.strings.Messages;
import config.AppConfig;
import app.config.ServerIds;
import app.chat3.ChatManager;
import app.binding.SplashBinding;
import app.util.SkinPreferences;
import app.util.SkinTheme;
import app.util.JsonUtils;
import app.util.PermissionUtils;
import app.util.AppHelper;
import app.util.LocationUtils;
import app.util.UrlBuilder;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util.MineResources;
import common.ZipDownloader;
import app.util.AppSessionHelper;
import app.util.AppToast;
import app.util.AppActions;
import app.util.ShareHelper;
import storage.CacheStore;
import storage.FileUtils2;
import app.util2.NavigationBarUtils;
import app.util2.NetworkUtils;
import app.util2.Logger;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import video.VideoPlayerManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏页
 */

public class SplashActivity extends BaseActivity {
    /**
     * View binding inflated in setRootView; initWidget, the ad callbacks and onDestroy read it,
     * and some of them check it for null first.
     */
    public SplashBinding binding;
    /**
     * Seconds shown on the skip button, starting at 3. The countdown runnable lowers it once per
     * second and navigates when it reaches 1, so the ad stays up about two seconds: 3s is shown,
     * after 1 s it reads 2s, after 2 s it reads 1s and MainActivity opens.
     */
    public int countdown = 3;
    /**
     * Saved credentials read in initData. autoLogin sends them, and onLoginSuccess writes them
     * back to the user store.
     */
    public String userName, userPassword;
    /**
     * Launch image decoded in initData, shown in initWidget and recycled in onDestroy.
     */
    public Bitmap splashBitmap;
    /**
     * Stored user loaded at startup and replaced by onLoginSuccess, which also uses it for the
     * message settings and the chat user record.
     */
    public LoginBean loginUser;
    /**
     * The ad countdown task currently posted on mMainLoopHandler; navigateToMainOnce removes it so
     * it cannot fire after a tap.
     */
    public Runnable pendingRunnable;
    /**
     * Set true by whichever comes first, the end of the countdown or a tap; both check it so
     * MainActivity is started once from these paths.
     */
    public boolean adShown;


    @Override
    public void initData() {
        // With no context, none of the screen, preference or resource work below can run, so setup
        // stops here.
        if (mContext == null) {
            return;
        }

        // Screen size is stored globally for other screens before anything else reads it.
        BaseApplication.screenHeight = NavigationBarUtils.getScreenHeight(mContext);
        BaseApplication.screenWidth = NavigationBarUtils.getScreenWidth(mContext);


        //网络恢复连接启动延时接口联网的标志变更
        CacheStore.put("CACHE_NO_NET_ISCANCEL", false);
        // Loads the area list on a background thread while the rest of startup continues.
        new InitTask().execute();


        // Restores the last logged-in user and credentials; they stay null when the user store is
        // missing.
        if (mUserPreference != null) {
            loginUser = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
            userName = mUserPreference.getString("APP_USER_NAME_KEY");
            userPassword = mUserPreference.getString("APP_USER_PASSWORD_KEY");
        }

        // Height divided by width, as one decimal. For 1080x1920 the ratio is about 1.78, which
        // gives 1.7 or 1.8; either is closest to 1.77, so the first drawable below is chosen.
        int sw = NavigationBarUtils.getScreenWidth(mContext);
        int sh = NavigationBarUtils.getScreenHeight(mContext);
        String result = NumberFormats.formatRatioOneDecimal(sh, sw);
        float rate = Float.parseFloat(result);


        // getIdentifier returns 0 when a drawable of that name is not packaged; that case falls
        // back at the id check below.
        int a = getResources().getIdentifier("cs_splash_loading", "drawable", getPackageName());
        int b = getResources().getIdentifier("cs_splash_loading_1", "drawable", getPackageName());
        int c = getResources().getIdentifier("cs_splash_loading_2", "drawable", getPackageName());


        // Distance from the screen ratio to each of the three image aspect ratios; the image with
        // the smallest distance wins.
        float index0 = Math.abs(1.77f - rate);
        float index1 = Math.abs(1.5f - rate);
        float index2 = Math.abs(2.16f - rate);

        // Maps each distance to its drawable id. When two distances are exactly equal, the later
        // put replaces the earlier one, so the later image wins the tie.
        Map<Float, Integer> hashMap = new HashMap<>();
        hashMap.put(index0, a);
        hashMap.put(index1, b);
        hashMap.put(index2, c);
        // Minimum of the three distances in two steps. The result is always one of the map keys,
        // so the lookup below never unboxes null.
        float index = index0 < index1 ? index0 : index1;
        index = index < index2 ? index : index2;

        int id = hashMap.get(index);
        // An id of 0 means the named drawable was not found, so the packaged mipmap is used
        // instead.
        if (id <= 0) {
            id = R.mipmap.cs_splash_loading;
        }

        // Decoded once here so that initWidget only has to assign it.
        splashBitmap = BitmapFactory.decodeResource(getResources(), id);

        BaseApplication.getInstance().setRunErrandsSendTemp(null);
    }

    @Override
    public void initWidget() {
        // Checks run in order and stop at the first hit: known su file paths, running su, writing
        // into a system folder, then whether a superuser manager app's activity resolves. Any hit
        // finishes this screen and clears the activity stack.
        if (isRootByFile() ||
                isRootByShell() ||
                isRootByWrite() || isSuperSuInstalled()) {
            finish();
            ActivityStack.getInstance().clearTo(mActivity);
            return;
        }

        // Without the inflated layout, no widget setup can happen.
        if (binding == null || binding.splash == null) {
            return;
        }

        super.initStatusBar();
        binding.splash.setImageBitmap(splashBitmap);

        // With a translucent status bar, a spacer view is sized to the status bar height so
        // content starts below it; otherwise the spacer is hidden and the window goes full screen.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.statusBar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.statusBar.setVisibility(View.VISIBLE);
        } else {
            binding.statusBar.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The skip button stays hidden until an ad image loads in showSplashAdOrEnter; tapping it
        // goes through navigateToMainOnce, which cancels the countdown.
        binding.overBtn.setVisibility(View.GONE);
        binding.overBtn.setOnClickListener(v -> {
            navigateToMainOnce(null);
        });


        // 499 is neither 500 nor 502, so until a flag-5381 reply changes it, onLoginSuccess takes
        // its last branch and calls AppActions.enableFeature.
        BaseApplication.defaultCode = 499;
        // The privacy dialog, or on later launches its direct path, starts the chain of requests
        // that ends in MainActivity.
        showPrivacyDialog();
    }


    @Override
    public void dispatchNetResponse(String code, int messageFlag, String jsonResultStr, Object retData) {

        // Codes are strings set by the request helpers. In the branches below, "500" is handled as
        // success and "-1" as a network failure; other codes get their own handling in each case.
        switch (messageFlag) {
            // Home index reply. Success caches the data and continues to login handling, the ad
            // and the skin. Failure falls back to the cached copy where one exists, otherwise it
            // opens city selection or MainActivity, or closes the screen.
            case 3: {

                if ("500".equals(code)) {
                    if (retData != null) {
                        HomeResultBean hr = (HomeResultBean) retData;

                        // The copy saved under the NEW8 key is what the offline and error branches
                        // and proceedAfterCity read back later.
                        BaseApplication.getInstance().setHomeResultLocal(hr);
                        mPlateformPreference.saveObject(hr, "APP_PLATEFORM_HOME_INDEX_KEY_NEW8");
                        // Coupons are saved only when the list has entries, so an empty reply does
                        // not overwrite earlier coupons.
                        if (hr.getCoupons() != null && !hr.getCoupons().isEmpty()) {
                            mUserPreference.saveObject(hr.getCoupons(), "APP_COUPON_MESSAGE_KEY");
                        }

                        // Login state is settled before the skin and ad steps, which end by
                        // leaving this screen.
                        handleHomeResult(hr);

                        // The ad entity is saved, and its image is downloaded at screen size. On
                        // success the URI is stored under itself in the splash store, and
                        // showSplashAdOrEnter needs that entry before it shows the ad on a later
                        // launch.
                        if (hr.getmStartAd() != null
                                && !TextTimeUtils.isEmptyOrNull(hr.getmStartAd().getPicture())) {
                            mPlateformPreference.saveObject(hr.getmStartAd(), "APP_PLATEFORM_HOME_INDEX_STARTAD_KEY");

                            binding.splash.setTag(R.id.imgview_cancel,
                                    null);
                            int screenWidth = NavigationBarUtils.getDisplayMetrics2(this).widthPixels;
                            int screenHeight = NavigationBarUtils.getDisplayMetrics2(this).heightPixels;
                            ImageLoader.getInstance().downloadImage(hr.getmStartAd().getPicture(), screenWidth, screenHeight, new ImageCallback() {
                                @Override
                                public void onDownLoadSuccess(File result, String uri) {
                                    mSplashPreference.putValue(uri, uri);
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    super.onFailure(e);

                                }
                            });
                        } else {
                            // No ad in this reply, so the saved one is dropped and later launches
                            // go straight to MainActivity.
                            mPlateformPreference.remove2("APP_PLATEFORM_HOME_INDEX_STARTAD_KEY");
                        }

                        // Every success path ends here; applySkin always leads on to
                        // showSplashAdOrEnter.
                        applySkin(hr.getSkinEntity());
                    }
                } else if ("-1".equals(code)) {
                    // Network failure: show a toast, then reuse the cached home data. With no
                    // cache, the city picker opens when AppConfig.enabled is set, otherwise
                    // MainActivity.
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                    //加载完数据
                    HomeResultBean hr = (HomeResultBean) mPlateformPreference.readObject("APP_PLATEFORM_HOME_INDEX_KEY_NEW8");
                    if (hr != null) {
                        BaseApplication.getInstance().setHomeResultLocal(hr);
                        applySkin(hr.getSkinEntity());
                    } else {
                        if (AppConfig.enabled) {

                            // appIdB "6" selects the other city picker; the same test picks the
                            // variant everywhere in this class.
                            if (!ServerIds.appIdB.equals("6")){
                                SelectCityActivity.launch(mContext, true, true);
                            } else {
                                AntTownSelectCityActivity.launch(mContext, true);
                            }

                        } else {
                            startMainActivity(null);
                        }

                    }
                } else if ("605".equals(code)) {
                    // City not opened. The "msg" field is itself a JSON string, so it is parsed a
                    // second time to read "tel" for the dialog, and closing the dialog opens the
                    // city picker. A parse error is only logged and no dialog appears.
                    if (AppConfig.enabled) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonResultStr);
                            String msg = jsonObject.optString("msg");
                            jsonObject = new JSONObject(msg);
                            String tel = jsonObject.optString("tel");
                            DialogHelper.Dialogs.showTipMessage(mContext, "城市未开通,请联系" + tel, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    if (!ServerIds.appIdB.equals("6")){
                                        SelectCityActivity.launch(mContext, true, true);
                                    } else {
                                        AntTownSelectCityActivity.launch(mContext, true);
                                    }

                                }
                            }).show();
                        } catch (JSONException e) {
                            Logger.logError(e.toString());
                        }

                    } else {
                        // With AppConfig.enabled off, an unopened city has no picker to fall back
                        // to, so the screen closes after the toast.
                        AppHelper.showToastOrFallback(SplashActivity.this, Messages.loadDataFailed(), retData);
                        finish();
                    }
                } else {
                    // Any other code shows the message. Only "1000" may continue, and only when
                    // cached home data exists; every other case closes the screen.
                    AppHelper.showToastOrFallback(SplashActivity.this, Messages.loadDataFailed(), retData);
                    // 异常处理
                    if ("1000".equals(code)) {
                        HomeResultBean hr = (HomeResultBean) mPlateformPreference.readObject("APP_PLATEFORM_HOME_INDEX_KEY_NEW8");
                        if (hr != null) {
                            BaseApplication.getInstance().setHomeResultLocal(hr);
                            applySkin(hr.getSkinEntity());
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }

                // Runs after every outcome of the home index reply, success or failure.
                MineResources.getInstance().loadConfig();
                break;


            }
            // Login reply, sent by autoLogin. "500" saves any coupons and finishes the login;
            // "501" logs out of chat, the server and the social accounts and clears the local
            // user.
            case 1281: {
                cancelProgressDialog();
                if (code.equals("500")) {
                    LoginBean newLoginBean = (LoginBean) retData;
                    List<CouponPackageBean> coupons = newLoginBean.coupons;
                    if (coupons != null && !coupons.isEmpty()) {
                        mUserPreference.saveObject(newLoginBean.coupons, "APP_COUPON_MESSAGE_KEY");
                    }

                    onLoginSuccess(newLoginBean);
                } else if (code.equals("501")) {
                    if (ChatManager.getInstance().isLoggedIn()) {
                        ChatManager.getInstance().logout(null);
                    }

                    LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                    if (loginBean != null) {
                        // The server logout is sent only when a login bean is still held; local
                        // data is cleared either way.
                        UserRemoteRequestHelper.logOut(SplashActivity.this, loginBean.id);
                    }

                    mUserPreference.clearUserData();
                    BaseApplication.getInstance().setLoginBean(null);

                    ShareHelper.getInstance().logout(Wechat.NAME);
                    ShareHelper.getInstance().logout(QQ.NAME);
                }
                break;
            }
            // Sets the chat mode that onLoginSuccess checks. 500 also logs into chat right away
            // with the stored login bean; 502 only records the flag.
            case 5381: {
                if ("500".equals(code)) {
                    EMClientNumDB.getInstance(mContext).save();

                    BaseApplication.defaultCode = 500;
                    loginChatServer(BaseApplication.getInstance().getLoginBean());

                } else if ("502".equals(code)) {
                    BaseApplication.defaultCode = 502;
                }
                break;
            }
            // City lookup reply from the location. An empty or "0" appid opens the picker and "-1"
            // opens the promotion page. Any other appid is taken as the city's numeric id: it is
            // parsed with Integer.parseInt, stored in the config and cached, and startup
            // continues.
            case 77825: {
                if (code.equals("500")) {
                    if (retData != null && retData instanceof CityAreaListBean) {
                        CityAreaListBean cityAreaListBean = (CityAreaListBean) retData;
                        if (TextTimeUtils.isEmptyOrNull(cityAreaListBean.appid) || "0".equals(cityAreaListBean.appid)) {
                            selectCityOrProceed(true);
                        } else if ("-1".equals(cityAreaListBean.appid)) {
                            SelectCityPromoteActivity.start(mContext, cityAreaListBean.tel, cityAreaListBean.city, cityAreaListBean.img);
                        } else {
                            AppConfig.buildCode = Integer.parseInt(cityAreaListBean.appid);
                            ServerIds.appIdA = cityAreaListBean.appid;

                            CityAreaEntity cityAreaEntity = new CityAreaEntity();
                            cityAreaEntity.setAppid(cityAreaListBean.appid);
                            // The district name, when present, is used in place of the city name.
                            String name = cityAreaListBean.city;
                            if (!TextTimeUtils.isEmptyOrNull(cityAreaListBean.district)) {
                                name = cityAreaListBean.district;
                            }

                            cityAreaEntity.setName(name);
                            // checkCityAndLocate reads this cached entry on later launches, so no
                            // new lookup is made.
                            mPlateformPreference.saveObject(cityAreaEntity, "APP_PLATEFORM_AREA_APPINFO_KEY");


                            proceedAfterCity();
                        }

                    }
                } else if ("-1".equals(code)) {
                    // Network and other errors both fall back to the city picker, or to the index
                    // load when a tpl_id was recorded.
                    AppToast.showShort(mContext, Messages.networkError());

                    selectCityOrProceed(true);
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), jsonResultStr);

                    selectCityOrProceed(true);
                }
                break;
            }
            // Reply to the lookup for the other city picker variant. An appid that turns into "0"
            // sends the user to the picker; any other value is stored and cached like the reply
            // above. When the body does not parse to a bean, nothing further happens here.
            case 77829: {
                if (code.equals("500")) {
                    String json = AppHelper.getJsonMessageOr(mContext, "", jsonResultStr);

                    AntTownCityBean cityBean = (AntTownCityBean) JsonUtils.fromJson2(json, AntTownCityBean.class);

                    if (cityBean != null) {
                        if (TextTimeUtils.isEmptyOrNull(cityBean.getAppid() + "") || "0".equals(cityBean.getAppid() + "")) {
                            selectCityOrProceed(true);
                        } else {
                            AppConfig.buildCode = cityBean.getAppid();
                            ServerIds.appIdA = (cityBean.getAppid() + "");

                            CityAreaEntity cityAreaEntity = new CityAreaEntity();
                            cityAreaEntity.setAppid(cityBean.getAppid() + "");
                            cityAreaEntity.setName(cityBean.getAname());

                            mPlateformPreference.saveObject(cityAreaEntity, "APP_PLATEFORM_AREA_APPINFO_KEY");

                            proceedAfterCity();
                        }
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    selectCityOrProceed(true);
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), jsonResultStr);
                    selectCityOrProceed(true);
                }
                break;
            }
            // Reply sent after the user declines the agreement. The returned tpl_id is saved in
            // the platform store and in the "OneCity" preferences, and the city check runs with
            // it. A non-zero tpl_id makes checkCityAndLocate go straight to proceedAfterCity. Any
            // failure closes the app.
            case 77832:
                if (code.equals("500")) {
                    String json = AppHelper.getJsonMessageOr(mContext, "", jsonResultStr);
                    DisagreeEntity disagreeEntity = (DisagreeEntity) JsonUtils.fromJson2(json, DisagreeEntity.class);
                    // 用户不同意协议后，记录一下该tpl_id
                    mPlateformPreference.putValue("tpl_id", disagreeEntity.getTpl_id());
                    getSharedPreferences("OneCity", MODE_PRIVATE).edit().putString("disagree_tpl_id", String.valueOf(disagreeEntity.getTpl_id())).apply();
                    checkCityAndLocate(disagreeEntity.getTpl_id());
                } else {
                    finish();
                    ActivityStack.getInstance().clearTo(mActivity);
                }
                break;
            // Check-flag reply, requested only when the app-store meta-data is non-zero. A flag of
            // 1 skips the city check and continues; any other flag runs the city check; errors go
            // to the picker.
            case 77840:
                if (code.equals("500")) {
                    String json = AppHelper.getJsonMessageOr(mContext, "", jsonResultStr);
                    CheckFlagBean bean = (CheckFlagBean) JsonUtils.fromJson2(json, CheckFlagBean.class);
                    if (bean != null) {
                        if (bean.getCheck_flag() == 1) {
                            proceedAfterCity(); // 继续处理后续业务
                        } else {
                            checkCityAndLocate(0);
                        }
                    } else {
                        selectCityOrProceed(true);
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    selectCityOrProceed(true);
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), jsonResultStr);
                    selectCityOrProceed(true);
                }
                break;
            // Location keys reply. Success stores the keys, and when the reply's flag is 1 and the
            // device looks like an emulator, the app closes. Failure restores the keys saved
            // earlier. Both paths continue to initLocationAndPrivacy, which also runs after that
            // close call.
            case 614416:
                if (code.equals("500")) {
                    String json = AppHelper.getJsonMessageOr(mContext, "", jsonResultStr);

                    Gson gson = new Gson();
                    // The reply is expected to hold "qkey" and "qsec"; "flag" is optional and is
                    // checked for null before it is read.
                    JsonObject result = gson.fromJson(json, JsonObject.class);

                    qLbsKey = result.get("qkey").getAsString();
                    qLbsSec = result.get("qsec").getAsString();
                    mPlateformPreference.putValue("lbs_key", lbsKey);
                    mPlateformPreference.putValue("qLbsKey", qLbsKey);
                    mPlateformPreference.putValue("qLbsSec", qLbsSec);

                    if (result.get("flag") != null && result.get("flag").getAsInt() == 1 && isEmulator()) {
                        finish();
                        ActivityStack.getInstance().clearTo(mActivity);
                    }
                } else {
                    // Restores the keys saved by an earlier success, with an empty string as the
                    // default when none is stored.
                    lbsKey = mPlateformPreference.getStringOrDefault("lbs_key", "");
                    qLbsKey = mPlateformPreference.getStringOrDefault("qLbsKey", "");

                    if (TextTimeUtils.isEmptyOrNull(lbsKey)) {
                        lbsKey = "";
                    }
                }

                initLocationAndPrivacy();

                break;
            default:
                break;
        }
    }

    /**
     * Posted two seconds after the first back press; when it runs, the next press counts as a
     * first press again.
     */
    public final Runnable resetExitTask = () -> exitPending = false;
    public String lbsExtra = "", lbsKey = "", qLbsKey = "", qLbsSec = "";
    /**
     * True during the two-second window after a back press; it is also passed to MainActivity.
     */
    public boolean exitPending;

    /**
     * Forwards the push extras and the from and type values from the launch intent, using the same
     * defaults when they are absent, plus the ad mapping, which may be null. The current
     * back-press state goes too. This screen then finishes so it is not left in the back stack.
     */
    public final void startMainActivity(AppShortcutEntity.Mapping entity) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_JPUSH_EXTRA_KEY",
                getIntent().getStringExtra("INTENT_JPUSH_EXTRA_KEY"));
        intent.putExtra("INTENT_JPUSH_EXTRA_KEY_1",
                getIntent().getIntExtra("INTENT_JPUSH_EXTRA_KEY_1", -1));
        intent.putExtra("from", getIntent().getIntExtra("from", 0));
        intent.putExtra("type", getIntent().getIntExtra("type", -1));
        intent.putExtra("admapping", entity);

        intent.putExtra("isOnKeyBacking", exitPending);

        intent.setClass(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void finish() {
        // Clears the transition animation for every finish in this class, including the ones in
        // error branches.
        overridePendingTransition(0, 0);
        super.finish();
    }

    /**
     * Shows the start ad only when an ad entity is saved and its picture URI is recorded in the
     * splash store, which a download on an earlier launch does. Otherwise, or if the image fails
     * to load, MainActivity opens at once.
     */
    public final void showSplashAdOrEnter() {
        long currentTime = System.currentTimeMillis();

        if (mPlateformPreference.readObject("APP_PLATEFORM_HOME_INDEX_STARTAD_KEY") != null) {
            AppStartedAdEntity entity = (AppStartedAdEntity) mPlateformPreference.readObject("APP_PLATEFORM_HOME_INDEX_STARTAD_KEY");
            if (!TextTimeUtils.isEmptyOrNull(mSplashPreference.getStringOrDefault(entity.getPicture(), null))) {

                int screenWidth = NavigationBarUtils.getDisplayMetrics2(this).widthPixels;
                int screenHeight = NavigationBarUtils.getDisplayMetrics2(this).heightPixels;

                binding.splash.setTag(R.id.img_scale_flag, 1);
                // The current launch image is passed as both placeholder and error image, so it
                // stays visible until the ad image replaces it.
                ImageLoader.getInstance().loadImageWithCallback(this, binding.splash,
                        null,
                        entity.getPicture(),
                        binding.splash.getDrawable(),
                        binding.splash.getDrawable(), screenWidth,
                        screenHeight, new ImageCallback() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                super.onSuccess(bitmap);

                                // A tap on the ad opens MainActivity with the ad's mapping only
                                // when it has one; taps on an ad without a mapping do nothing.
                                binding.splash.setOnClickListener(v -> {
                                    if (entity.getMapping() != null) {
                                        navigateToMainOnce(entity.getMapping());
                                    }
                                });

                                binding.overBtn.setVisibility(View.VISIBLE);
                                setSkipCountdownText(countdown);

                                // Each run lowers the count and updates the button. At 1 or below
                                // it navigates, unless a tap already did; otherwise it posts
                                // itself again for the next second.
                                pendingRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        countdown = countdown - 1;
                                        setSkipCountdownText(countdown);
                                        if (countdown <= 1) {
                                            if (!adShown) {
                                                adShown = true;
                                                startMainActivity(null);
                                            }
                                        } else {
                                            mMainLoopHandler.postDelayed(this, 1000L);
                                        }
                                    }
                                };
                                mMainLoopHandler.postDelayed(pendingRunnable, 1000L);
                            }

                            @Override
                            public void onFailure(Exception e) {
                                super.onFailure(e);
                                startMainActivity(null);

                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        });

            } else {
                startMainActivity(null);
            }
        } else {
            startMainActivity(null);
        }
    }

    // 选择城市或直接加载首页数据
    public final void selectCityOrProceed(boolean checkIsExits) {

        // Apart from app "6", a non-zero tpl_id (recorded when the user declined the agreement)
        // loads index data without a city; a zero tpl_id opens the picker and closes this screen.
        // App "6" always opens its own picker.
        if (!ServerIds.appIdB.equals("6")) {
            int tpl_id = mPlateformPreference.getIntOrDefault("tpl_id", 0);
            if (tpl_id != 0) {
                AppSessionHelper.loadAppIndexData(this, ServerIds.appIdB, null);
            } else {
                SelectCityActivity.launch(mContext, true, checkIsExits);
                finish();
            }
        } else {
            AntTownSelectCityActivity.launch(mContext, true);
            finish();
        }
    }

    /**
     * 登录成功
     */
    public final void onLoginSuccess(LoginBean data) {
        // A null login result is only logged; no state changes.
        if (data == null) {
            Logger.logError("登录返回信息为空！");
            return;
        }

        // Tells local listeners the login state changed before anything is saved.
        Intent it = new Intent();
        it.setAction("csl.loginchangstate.broadcast");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(it);

        this.loginUser = data;

        // Message settings are saved from the login data only when AppConfig.enabled is off.
        if (!AppConfig.enabled) {
            saveMessageSettings(loginUser);
        }

        // 保存用户登录信息
        data.logintime = System.currentTimeMillis();
        // Saved with the login time just set, so the stored copy and the global bean match.
        mUserPreference.saveObject(data, "APP_USER_KEY");
        BaseApplication.getInstance().setLoginBean(data);

        // 保存帐号
        mUserPreference.putValue("APP_USER_NAME_KEY", userName);
        // Credentials are stored again so the next launch can log in automatically.
        mUserPreference.putValue("APP_USER_PASSWORD_KEY", userPassword);

        // The chat contact record for this user is created or updated from the login data.
        ChatUser user = new ChatUser();
        user.setUserid(loginUser.hxuname);
        user.setUsername(loginUser.id);
        user.setNickname(loginUser.nickname);
        user.setHead(loginUser.headimage);
        ChatUserDB.getInstance(this.getApplicationContext()).saveOrUpdate(user);


        // Stops after the local save when the home data has no about entry or chat is turned off
        // (chat flag 0).
        AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
        if (about == null || about.getChatFlag() == 0) {
            return;
        }

        ChatInfo chatInfo = BaseApplication.getInstance().getChatInfo();
        if (chatInfo == null) {
            return;
        }

        // Expiry is compared in seconds, so the millisecond time is divided by 1000. With an
        // expire of 100 and a current time of 101, the chat login is skipped.
        long currentTime = System.currentTimeMillis() / 1000;
        long chatExpTime = chatInfo.expire;
        if (currentTime > chatExpTime) {
            return;
        }

        // Copies the chat credentials and their expiry into the login bean and saves it again.
        data.hxuname = chatInfo.username;
        data.hxupass = chatInfo.userpass;
        data.expire = chatExpTime;
        BaseApplication.getInstance().saveLoginBean(data);

        //获取 离线消息未星数
        EMClientNumDB.getInstance(this).getDAU();
        //登录聊天服务器
        if (TextTimeUtils.isEmptyOrNull(data.hxupass)
                || TextTimeUtils.isEmptyOrNull(data.hxuname)) {
            return;
        }

        Logger.logDebug("离线数量===>" + data.off_cnt + "--" + data.off_msg);

        // 500 logs into chat directly and 502 means service is stopped, so nothing happens. Any
        // other value, including the 499 set in initWidget, calls AppActions.enableFeature
        // instead.
        int defaultFlag = BaseApplication.defaultCode;
        if (defaultFlag == 500) {
            Logger.logDebug("直接连接");
            loginChatServer(data);

        } else if (defaultFlag == 502) {
            //停机
        } else {
            AppActions.enableFeature(this);

        }

    }

    // 开始登录聊天服务器
    public final void loginChatServer(LoginBean loginBean) {
        // 初始化IM SDK并登录服务器
        ChatManager.getInstance().init(mContext);
        // Failure is only logged. On success the chat session data is refreshed.
        TUILogin.login(this, Integer.parseInt("0"), loginBean.hxuname, loginBean.hxupass, new TUICallback() {
            @Override
            public void onError(int code, String desc) {
                Logger.logDebug("登录聊天服务器失败 code: " + code + "  desc: " + desc);
            }

            @Override
            public void onSuccess() {
                Logger.logDebug("登录聊天服务器成功");
                ChatManager.getInstance().refreshSession(true, true);
            }
        });
    }

    /**
     * Returns true as soon as any of the listed su or superuser paths exists.
     */
    public final boolean isRootByFile() {
        String[] pathArr = new String[]{"/system/app/Superuser.apk", "/sbin/su",
                "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
                "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su"};
        for (int i = 0; i < pathArr.length; i++) {
            String path = pathArr[i];
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries to run su; the result is true only when it prints a line. If su cannot start, the
     * exception gives false. readLine waits until su writes a line or closes its output, and the
     * process is always destroyed afterwards.
     */
    public final boolean isRootByShell() {
        Process process = null;
        BufferedReader in = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"su"});
            in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Returns true only if writing into the system app folder succeeds, and then removes the
     * written file. Any failure to open or write returns false.
     */
    public final boolean isRootByWrite() {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream("/system/app/Superuser.apk");
            outputStream.write("test".getBytes());
            outputStream.close();
            File file = new File("/system/app/Superuser.apk");
            file.delete();
            return true;
        } catch (Throwable t) {

        }
        return false;
    }

    /**
     * True when any activity resolves for the superuser manager's class name.
     */
    public final boolean isSuperSuInstalled() {
        final Intent intent = new Intent();
        intent.setClassName("eu.chainfire.supersu", "eu.chainfire.supersu.app.SuperuserActivity");
        final List<ResolveInfo> apps = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return apps.size() > 0;
    }

    //获取缓存目录路径
    public final String getSplashImagePath() {
        File path = null;
        try {
            // Returns null when the cache directory cannot be read; applySkin checks for this in
            // one of its branches.
            path = FileUtils2.getCacheDir(BaseApplication.getInstance().getApplicationContext());
            return path.getPath();
        } catch (Exception e) {
            return null;
        }
    }


    public final boolean isEmulator() {

        // Each check below returns true as soon as one build property matches a known emulator
        // value; several are checked more than once under different conditions.
        String fingerprint = Build.FINGERPRINT;
        if (fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")) {
            return true;
        }
        String model = Build.MODEL;
        if (model.contains("google_sdk") || model.contains("Emulator")
                || model.contains("Android SDK built for x86")) {
            return true;
        }
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.contains("Genymotion")) {
            return true;
        }

        String brand = Build.BRAND;
        if (brand.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
            return true;
        }
        String product = Build.PRODUCT;
        if ("google_sdk".equals(product)
                || product.equals("sdk") || product.equals("sdk_x86") || product.equals("vbox86p") || product.equals("emulator")) {
            return true;
        }
        String board = Build.BOARD;
        // A null board, device or hardware value is also treated as an emulator.
        if (board == null) {
            return true;
        } else if (board.equals("unknown") || (board.contains("android") || board.contains("droid"))) {
            return true;
        }
        String device = Build.DEVICE;
        if (device == null) {
            return true;
        } else if (device.equals("unknown") || device.contains("android") || device.contains("droid")) {
            return true;
        }
        String hardware = Build.HARDWARE;
        if (hardware == null) {
            return true;
        } else if (hardware.equals("goldfish") || (hardware.equals("ranchu") || hardware.contains("ranchu"))) {
            return true;
        }
        if (brand == null) {
            return true;
        } else if (brand.startsWith("generic") && device.startsWith("generic")) {
            return true;
        }
        if (manufacturer.equals("unknown")) {
            return true;
        } else if (manufacturer.equals("Genymotion")) {
            return true;
        } else if (brand.startsWith("generic") && device.startsWith("generic") || "google_sdk".equals(product)) {
            return true;
        }
        if (product == null) {
            return true;
        } else if (product.equals("sdk") || product.equals("sdk_x86") || product.equals("vbox86p") || product.equals("emulator")) {
            return true;
        }
        if (hardware.equals("goldfish") || hardware.equals("ranchu")) {
            return true;
        }

        // Reached only when none of the earlier checks matched, so the result here depends on the
        // product and hardware values and on whether a qemu device node exists.
        if (
                !fingerprint.startsWith("generic") && !fingerprint.startsWith("unknown") && (!model.contains("google_sdk")
                        && !model.contains("Emulator") && !model.contains("Android SDK built for x86"))
                        && !manufacturer.contains("Genymotion")
                        && (!brand.startsWith("generic") || !device.startsWith("generic"))
                        && !"google_sdk".equals(product)) {
            if (product == null) {
                return true;
            } else if (product.equals("sdk") || product.equals("sdk_x86") || product.equals("vbox86p") || product.equals("emulator")) {
                return true;
            } else if (hardware.equals("goldfish") || hardware.equals("ranchu")) {

                return true;
            }
            return new File("/dev/socket/qemud").exists() || new File("/dev/qemu_pipe").exists();
        }
        return true;
    }


    /**
     * Both outcomes continue to showSplashAdOrEnter; on success the key and value reported by the
     * downloader are first saved in the skin preferences.
     */
    public final void downloadSkinZip(String zipUrl, String filePath) {
        ZipDownloader update = new ZipDownloader(zipUrl, filePath);
        update.start(new ZipDownloader.DownloadCallback() {

            @Override
            public void onSuccess(String key, String value) {
                SkinPreferences.getInstance(BaseApplication.getInstance()).putString(key, value);

                showSplashAdOrEnter();
            }

            @Override
            public void onFailed() {
                showSplashAdOrEnter();
            }
        });
    }

    /**
     * Loads the area list off the main thread; it returns nothing and has no main-thread callback.
     */
    public class InitTask extends AsyncTask<Void, Integer, Void> {
        @Override
        public Void doInBackground(Void... params) {
            // 加载AreaList
            BaseApplication.getInstance().getAreaList();

            return null;
        }
    }


    /**
     * Sends a login only when both the name and the password are non-blank; the reply arrives
     * under flag 1281.
     */
    public final void autoLogin() {
        if (!TextTimeUtils.isBlankString(userName) && !TextTimeUtils.isBlankString(userPassword)) {
            UserRemoteRequestHelper.login(this, userName, userPassword, false);
        }
    }


    /**
     * A private SDK method is called by reflection to turn off its Wi-Fi switching; any error
     * there is only printed. On the first call (index 0), a result code other than 8000 starts one
     * retry with index 1, and a retry never retries again.
     */
    public final void initVerification(int index) {
        // 调用关闭wifi方法
        try {
            Method method = JVerificationInterface.class.getDeclaredMethod("setControlWifiSwitch", boolean.class);
            method.setAccessible(true);
            method.invoke(JVerificationInterface.class, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        //设置debug模式
        JVerificationInterface.setDebugMode(true);
        //初始化sdk
        JVerificationInterface.init(this, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String msg) {
                Logger.logErrorWithTag("tag", "code = " + code + " msg = " + msg);
                if (code != 8000 && index == 0) {
                    initVerification(1);
                }
            }
        });
    }

    /**
     * Only mode 0 with parameters uses a downloaded skin, whose local path is stored under its zip
     * URL. With no stored path the zip is downloaded. With a stored path that no longer exists it
     * is downloaded again, unless the cache path is unavailable. Every route ends in
     * showSplashAdOrEnter, either here or from the download callbacks.
     */
    public final void applySkin(SkinEntity skin) {
        if (skin != null) {
            SkinParamsEntity paramsEntity = skin.getParams();
            if (skin.getModeType() == 0 && paramsEntity != null) {
                String zipUrl = paramsEntity.getZipUrl();
                String filePath = SkinPreferences.getInstance(BaseApplication.getInstance()).getString(zipUrl);
                if (TextTimeUtils.isEmptyOrNull(filePath)) {
                    downloadSkinZip(zipUrl, getSplashImagePath());
                    return;
                } else if (!new File(filePath).exists()) {
                    String skinImg = getSplashImagePath();
                    if (TextTimeUtils.isEmptyOrNull(skinImg)) {
                        showSplashAdOrEnter(); // 路径无效，仅显示广告
                    } else {
                        downloadSkinZip(zipUrl, skinImg); // 下载皮肤
                    }
                    return;
                }
            }
        }
        //非皮肤
        showSplashAdOrEnter();
    }

    // 处理首页数据中的登录信息
    public final void handleHomeResult(HomeResultBean homeResult) {
        // Null home data leaves the login state unchanged.
        if (homeResult == null) {
            return;
        }

        // A member with an id in the home data counts as logged in. Otherwise stored credentials
        // start an auto login, unless phone_change is 1. In every other case the local user is
        // cleared, and chat is logged out only when tpl_id is 0.
        LoginBean getLogin = homeResult.getMember();
        if (getLogin != null && !TextTimeUtils.isEmptyOrNull(getLogin.id)) {
            onLoginSuccess(getLogin);
        } else if (!TextTimeUtils.isBlankString(userName)
                && !TextTimeUtils.isBlankString(userPassword)
                && homeResult.getPhone_change() != 1) {
            autoLogin();
        } else {
            int tpl_id = mPlateformPreference.getIntOrDefault("tpl_id", 0);
            if (tpl_id == 0) {
                if (ChatManager.getInstance() != null && ChatManager.getInstance().isLoggedIn()) {
                    ChatManager.getInstance().logout(null);
                }
            }
            //清除本地用户信息
            mUserPreference.clearUserData();
            BaseApplication.getInstance().setLoginBean(null);
        }
    }

    /**
     * 极光推送相关配置
     */
    public final void configurePush() {
        // Data collection is allowed and the optional SDK features are turned off, all before init
        // is called at the end.
        JCollectionAuth.setAuth(mContext, true);
        //关闭地理围栏功能
        JPushInterface.setGeofenceEnable(mContext, false);
        JPushInterface.setSmartPushEnable(mContext, false);
        //关闭拉活功能
        JCollectionAuth.enableAutoWakeup(mContext, false);
        JPushInterface.setLinkMergeEnable(mContext,false);
        JPushInterface.setDataInsightsEnable(mContext,false);
        // 关闭Crash log统计
        JCollectionAuth.enableAppTerminate(mContext, false);
        // Turns off collection of each listed device and network identifier; the built settings
        // are applied before init.
        JPushCollectControl.Builder collectControl = new JPushCollectControl.Builder();
        collectControl.imei(false);
        collectControl.mac(false);
        collectControl.imsi(false);
        collectControl.ssid(false);
        collectControl.bssid(false);
        collectControl.wifi(false);
        collectControl.cell(false);
        JPushInterface.setCollectControl(mContext, collectControl.build());

        // 初始化推送
        JPushInterface.init(mContext);

    }


    /**
     * 设置「跳过」的文字
     */
    public final void setSkipCountdownText(int count) {
        // Does nothing when the layout or the button is not there.
        if (binding != null && binding.overBtn != null) {
            binding.overBtn.setText("跳过" + count + "s");
        }
    }

    /**
     * 检查城市与定位逻辑（含本地缓存和服务端校验）
     */
    public final void checkCityAndLocate(int tpl_id) {
        // Runs the city check only when AppConfig.enabled is set and no tpl_id is given. A cached
        // area is applied at once, and a cached appid that is not a number sends the user to the
        // picker.
        if (AppConfig.enabled && tpl_id == 0) {
            // 先检查本地缓存是否有城市区域信息
            CityAreaEntity listEntity = (CityAreaEntity) mPlateformPreference.readObject("APP_PLATEFORM_AREA_APPINFO_KEY");
            if (listEntity != null) {
                try {
                    AppConfig.buildCode = Integer.parseInt(listEntity.getAppid());
                    ServerIds.appIdA = listEntity.getAppid();
                    proceedAfterCity();
                } catch (Exception e) {
                    selectCityOrProceed(true); // Fallback
                }
            } else {
                // 本地无缓存，尝试定位
                if (PermissionUtils.hasLocationPermission(this)) {
                    // Without a last known location, the user picks the city by hand.
                    LocationEntity entity = LocationUtils.getLastLocation();
                    if (entity == null) {
                        selectCityOrProceed(false);
                        return;
                    }
                    // App-store id from manifest meta-data; if the meta-data is missing, the
                    // exception is logged and the value stays 0.
                    int appStore = 0;
                    try {
                        ApplicationInfo info = mActivity.getPackageManager()
                                .getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
                        appStore = info.metaData.getInt("appstore", 0);
                    } catch (Exception e) {
                        Logger.logError(e.toString());
                    }
                    // The lookup reply arrives under flag 77825 for most apps; app "6" uses the
                    // other lookup and passes an empty town when none is known.
                    if (!ServerIds.appIdB.equals("6")){
                        // 请求城市列表
                        ChangeCityHelper.getcddataList(this, entity.getProvice(),
                                entity.getCity(), entity.getDistrict(),
                                entity.getLng(), entity.getLat(), 0, 1, appStore);
                    } else {
                        String town = entity.getTown() == null ? "" : entity.getTown();
                        ChangeCityHelper.getAntcddataList(this , entity.getLng() ,
                                entity.getLat(),entity.getProvice() , entity.getCity(),
                                town , 0);
                    }
                } else {
                    // 无定位权限，让用户手动选择
                    selectCityOrProceed(false);
                }
            }
        } else {
            // tpl_id != 0 或 enabled == false，直接进入
            proceedAfterCity();
        }
    }

    public final void proceedAfterCity() {
        // Posted to the main loop. Offline, cached home data leads to the ad step; with no cache,
        // a toast is shown and MainActivity opens. Online, the index request is sent, and its
        // reply is handled under flag 3.
        mMainLoopHandler.post(() -> {
            if (!NetworkUtils.isNetworkConnected(SplashActivity.this)) {
                HomeResultBean hr = (HomeResultBean) mPlateformPreference.readObject(
                        "APP_PLATEFORM_HOME_INDEX_KEY_NEW8");
                if (hr != null) {
                    BaseApplication.getInstance().setHomeResultLocal(hr);
                    showSplashAdOrEnter();
                } else {
                    AppToast.showShort(mContext, Messages.networkError());
                    startMainActivity(null);
                }
            } else {
                AppSessionHelper.loadAppIndexData(SplashActivity.this, null, null);
            }
        });
    }

    /**
     * 保存消息设置信息
     */
    public final void saveMessageSettings(LoginBean loginUser) {
        // Reads the saved message settings, or starts new ones, updates the weather and platform
        // notice values from the login and saves them, then refreshes the session.
        PrefsStore prefs = new PrefsStore(mContext, "APP_MESSAGE_SETTING_INFO");
        MessageSettingBean messageSettingBean = (MessageSettingBean) prefs.readObject("APP_MESSAGE_SETTING_KEY_1");
        if (messageSettingBean == null) {
            messageSettingBean = new MessageSettingBean();
        }
        messageSettingBean.wt = loginUser.weatherNotice;
        messageSettingBean.li = loginUser.platformNotice;
        prefs.saveObject(messageSettingBean, "APP_MESSAGE_SETTING_KEY_1");
        AppActions.refreshSession(SplashActivity.this);
    }

    public final void initLocationAndPrivacy() {
        // Privacy consent is passed to the sharing, location and map SDKs before the map
        // initializer starts.
        submitPrivacyPolicy(true);
        TencentLocationManager.setUserAgreePrivacy(true);
        TencentMapInitializer.setAgreePrivacy(this, true);
        TencentMapInitializer.start(this);
        // When AppConfig.enabled is set and the app-store meta-data is non-zero, the check-flag
        // request is sent (reply 77840); otherwise the city check runs directly.
        if (AppConfig.enabled) {
            int appStore = 0;
            try {
                ApplicationInfo info = mActivity.getPackageManager()
                        .getApplicationInfo(mActivity.getPackageName(),
                                PackageManager.GET_META_DATA);
                appStore = info.metaData.getInt("appstore", 0);
            } catch (Exception e) {
                Logger.logError(e.toString());
            }
            if (appStore == 0) {
                checkCityAndLocate(0);
            } else {
                ChangeCityHelper.getCheckFlag(this);
            }
        } else {
            checkCityAndLocate(0);
        }
        // With AppConfig.enabled off, the session is also refreshed here.
        if (!AppConfig.enabled) {
            AppActions.refreshSession(this);
        }
    }

    /**
     * 点击开屏广告图片或跳过按钮时进入首页
     */
    public final void navigateToMainOnce(AppShortcutEntity.Mapping mapping) {
        // 取消倒计时任务
        if (pendingRunnable != null) {
            // Removing the pending countdown stops it from firing after a tap.
            mMainLoopHandler.removeCallbacks(pendingRunnable);
        }

        // 防止重复跳转
        if (!adShown) {
            adShown = true;
            startMainActivity(mapping);
        }
    }



    public final void submitPrivacyPolicy(boolean isAgree) {
        // Reports a granted policy to the sharing SDK through a controller that does nothing.
        MobSDK.submitPolicyGrantResult(new NoOpCustomController(), true);
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        // The view is detached from the bitmap before it is recycled, so it never draws a recycled
        // bitmap.
        if (binding != null && binding.splash != null) {
            binding.splash.setImageBitmap(null);
        }

        if (splashBitmap != null && !splashBitmap.isRecycled()) {
            splashBitmap.recycle();
            splashBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves full-screen video. Otherwise players are released, and a second press
        // within two seconds exits the app; the first press shows a hint and schedules
        // resetExitTask. Back is always consumed here.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (VideoPlayerManager.isFullScreenShowing(this)) {
                VideoPlayerManager.exitFullScreen(mContext);
                return true;
            } else {
                VideoPlayerManager.releaseAll();
            }
            if (exitPending) {
                AppToast.cancelPrevious();
                mMainLoopHandler.removeCallbacks(resetExitTask);
                exitPending = false;
                appExit();
            } else {
                exitPending = true;
                AppToast.showShort(mContext, Messages.exitAppHint());
                mMainLoopHandler.postDelayed(resetExitTask, 2000L);
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public final void showPrivacyDialog() {
        // The first-run flag defaults to true, so a fresh install sees the agreement dialog.
        // Agreeing sets it to false for later launches.
        PrefsStore prefsStore = new PrefsStore(mContext, "APP_FIRST_GUIDE_INFO_20220811");
        boolean isFirstShow = prefsStore.getBoolean("key", true);

        JConstants.CMD_TO_PRINT_ALL_LOG = true;
        JPushInterface.setDebugMode(true);

        if (isFirstShow) {
            // Data collection stays off until the user agrees.
            JCollectionAuth.setAuth(mContext, false);
            int colorId = mContext.getColor(R.color.blue_05);
            String text = mContext.getString(R.string.first_tag);
            SpannableString spannable = new SpannableString(text);

            //隐私政策
            ClickableSpan span15 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(mContext, SplashWebViewActivity.class);
                    i.putExtra("uri_key", UrlBuilder.privacyUrl());
                    i.putExtra("name", getString(R.string.title_webview_privacy_policy));
                    i.putExtra("shareflag", false);
                    i.putExtra("sharemoreurl", false);
                    i.putExtra("deviceid", false);
                    startActivity(i);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getColor(R.color.transparent));
                    // Link text is drawn without an underline.
                    ds.setUnderlineText(false);
                }
            };

            // Each link spans from its opening mark through the two closing characters, hence the
            // +2. The first_tag string must contain all three marked titles, because a missing one
            // makes indexOf return -1.
            spannable.setSpan(span15, text.indexOf("《隐私"), text.indexOf("策》") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(colorId), text.indexOf("《隐私"), text.indexOf("策》") + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //用户协议
            ClickableSpan span16 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(mContext, SplashWebViewActivity.class);
                    i.putExtra("uri_key", UrlBuilder.contractUrl());
                    i.putExtra("name", getString(R.string.title_webview_user_agreement));
                    i.putExtra("shareflag", false);
                    i.putExtra("sharemoreurl", false);
                    i.putExtra("deviceid", false);
                    startActivity(i);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getColor(R.color.transparent));
                    ds.setUnderlineText(false);
                }
            };

            spannable.setSpan(span16, text.indexOf("《用户"), text.indexOf("议》") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(colorId), text.indexOf("《用户"), text.indexOf("议》") + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //应用权限说明
            ClickableSpan span17 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(mContext, SplashWebViewActivity.class);
                    i.putExtra("uri_key", UrlBuilder.descriptionUrl());
                    i.putExtra("name", getString(R.string.title_webview_privacy_appinfo));
                    i.putExtra("shareflag", false);
                    i.putExtra("sharemoreurl", false);
                    i.putExtra("deviceid", false);
                    startActivity(i);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getColor(R.color.transparent));
                    ds.setUnderlineText(false);
                }
            };

            spannable.setSpan(span17, text.indexOf("《应用权限"), text.indexOf("明》") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(colorId), text.indexOf("《应用权限"), text.indexOf("明》") + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            app.dialog.DialogHelper.showAgreementDialog(mContext, DialogHelper.getDialogWidth(mContext),
                    spannable, "同意", "不同意",
                    -1, -1, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            //保存标志表示用户同意
                            BaseApplication.getInstance().getSysInfoStore(BaseApplication.getInstance().getApplicationContext()).putInt3("deviceType", 1);
                            // 捕获异常
                            CrashHandler.getInstance(BaseApplication.getInstance());

                            BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(SplashActivity.this.mContext);
                            builder.statusBarDrawable = R.mipmap.jpush_notification_icon; // 自定义状态栏图标
                            JPushInterface.setDefaultPushNotificationBuilder(builder);

                            ChatManager.getInstance().init(mContext);

                            String regId = MiPushClient.getRegId(getApplicationContext());
                            String token = new PrefsStore(BaseApplication.getInstance(), "APP_SYS_INFO").getHwToken();

                            Logger.logDebug(regId + "--" + token);
                            // When a vendor push id or token is present, the general push service
                            // is stopped; when both are empty it keeps running.
                            if (TextTimeUtils.isEmptyOrNull(regId) && TextTimeUtils.isEmptyOrNull(token)) {

                            } else {
                                JPushInterface.stopPush(mContext);
                            }

                            // Clears the decline record, and tpl_id is reset to 0 below, so the
                            // next city check runs normally.
                            mContext.getSharedPreferences("OneCity",
                                            MODE_PRIVATE)
                                    .edit().remove("disagree_tpl_id").apply();


                            PrefsStore p = new PrefsStore(mContext, "APP_FIRST_GUIDE_INFO_20220811");
                            p.putBoolean3("key", false);
                            mPlateformPreference.putValue("tpl_id", 0);  // 当前用户同意了协议。重置tpl_id为0;
                            // Requests the location keys, whose reply continues startup, then sets
                            // up push and phone verification.
                            RemoteRequestHelper.getLbsKey(SplashActivity.this); // 获取密钥
                            configurePush();
                            initVerification(0);
                        }
                    }, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            // Sends the decline to the server; its reply under flag 77832 records
                            // a tpl_id and continues startup.
                            ChangeCityHelper.protocolDisagree(SplashActivity.this);
                        }
                    });
        } else {
            // 判断本地是否有数据库
            PrefsStore chatPs = new PrefsStore(mContext, "APP_FIRST_GUIDE_INFO_20220811");
            // On the first launch after agreement, the local database files are created once, then
            // the flag is cleared.
            boolean isChatCopy = chatPs.getBoolean("chat_key", true);
            if (isChatCopy) {
                //生成数据库相关文件
                new OneCityDbHelper(mContext).getDaoMaster().newSession();
                chatPs.putBoolean3("chat_key", false);
            }

            // Later launches skip the dialog and run the same SDK setup, then request the location
            // keys that continue startup.
            configurePush();
            initVerification(0);

            // 捕获异常
            CrashHandler.getInstance(BaseApplication.getInstance());
            // 获取密钥
            RemoteRequestHelper.getLbsKey(this);
        }
    }

    @Override
    public void setRootView() {
        // Inflates the binding before initWidget reads its views.
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}

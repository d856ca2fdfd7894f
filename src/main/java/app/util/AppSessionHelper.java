/*
 * Static helpers that carry the app's login session and home-screen data through startup.
 * loadAppIndexData reads the stored login, expires it after about 90 days, and requests system
 * info from the server with whichever password is available. saveHomeData stores that server
 * result: it logs out of chat, clears the local database and caches, and saves the home, coupon
 * and city data. If the result holds a member, it hands it to onLoginSuccess, which persists the
 * user, notifies listeners, saves message settings and may call loginChatServer. Results reach the
 * rest of the app only through shared preference stores, BaseApplication state and broadcasts, so
 * the order of these writes matters.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.MessageSettingBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.changecity.CityAreaEntity;
import com.talsara.wodeshaoyang.data.database.ChatUserDB;
import com.talsara.wodeshaoyang.data.helper.RemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppStartedAdEntity;
import com.talsara.wodeshaoyang.data.im.ChatUser;
import com.talsara.wodeshaoyang.base.OneCityDbHelper;

import app.chat3.ChatManager;
import app.common.DensityUtils;
import app.config.AppConfig;
import app.config.ServerIds;
import app.util2.Logger;
import app.util2.PrefsStore;
import app.util2.ScreenUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AppSessionHelper {
    public static void loginChatServer(LoginBean loginBean, Context context) {//登录聊天服务器
        // Chat credentials come from the login bean's hxuname and hxupass fields; failure is only
        // logged and is never retried here.
        TUILogin.login(context, Integer.parseInt("0000000000"), loginBean.hxuname, loginBean.hxupass, new TUICallback() {
            @Override
            public void onError(final int code,final String desc) {
                Logger.logDebug("登录聊天服务器失败 code: " + code + "  desc: " + desc);
            }

            @Override
            public void onSuccess() {
                Logger.logDebug("登录聊天服务器成功");
                /**
                 * 刷新一下会话的消息列表
                 */
                ChatManager.getInstance().refreshSession(true,true);
            }
        });
    }
    public static void loadAppIndexData(BaseActivity activity, String topAdId,String cityId) {
        //从数据中拿到用户上次登录信息
        activity.mUserPreference.getString("APP_USER_NAME_KEY");
        // The saved plain password is used further down only when the stored login bean has no
        // hashed userpass.
        String password = activity.mUserPreference.getString("APP_USER_PASSWORD_KEY");
        LoginBean loginResult = (LoginBean) activity.mUserPreference.readObject("APP_USER_KEY");
        String id = "";
        // The id stays empty unless a stored login with a non-blank id survives the checks below.
        // When topAdId is given, the expiry check is skipped and the stored id is used as is.
        if (loginResult != null && !TextTimeUtils.isBlankString(loginResult.id)) {
            if (!TextTimeUtils.isEmptyOrNull(topAdId)) {
                id = loginResult.id;
            } else {
                long logintime = System.currentTimeMillis();
                long cha = logintime - loginResult.logintime;
                Logger.logInfo("登录时间=" + loginResult.logintime);
                // The limit is 3*30*24*60*60*1000 = 7,776,000,000 ms, about 90 days. The long
                // literal keeps the product from overflowing int. A logintime of 0 or less is
                // treated as never expiring.
                if (loginResult.logintime > 0 && cha > 3 * 30 * 24 * 60 * 60 * 1000l) {//3个月过期
                    Logger.logInfo("过期了");
                    //清除用户信息
                    activity.mUserPreference.clearUserData();
                    BaseApplication.getInstance().setLoginBean(null);
                    AnalyticsUtil.clearSession();
                    /**
                     * shareSDK注销操作
                     */
                    ShareHelper.getInstance().logout(Wechat.NAME);
                    ShareHelper.getInstance().logout(QQ.NAME);
                    UserRemoteRequestHelper.logOut(activity, loginResult.id);
                    loginResult = null;
                } else {
                    id = loginResult.id;
                }
            }
        }
        String userpass;
        if (loginResult == null || TextTimeUtils.isBlankString(loginResult.userpass)) {
            userpass = "";
        } else {
            userpass = loginResult.userpass;
        }
        // The password is masked so that only whether one exists reaches the log.
        Logger.logInfo(id + "&&" + (userpass.isEmpty() ? "" : "******"));
        AppStartedAdEntity appStartedAdEntity = (AppStartedAdEntity) activity.mPlateformPreference.readObject("APP_PLATEFORM_HOME_INDEX_STARTAD_KEY");
        String nextAdId = null;
        // The cached start ad's id is sent only when mSplashPreference holds a non-empty value
        // under that ad's picture key; otherwise nextAdId stays null.
        if (appStartedAdEntity != null && !TextTimeUtils.isEmptyOrNull(activity.mSplashPreference.getStringOrDefault(appStartedAdEntity.getPicture(), null))) {//如果有数据是有获取id
            nextAdId = appStartedAdEntity.getId();
        }
        int data = 0;
        try {
            ApplicationInfo ai = null;

            ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // Reads the integer manifest meta-data "appstore", defaulting to 0. Any failure, such
            // as a missing package or missing meta-data, is logged and leaves data at 0.
            data = ai.metaData.getInt("appstore", 0);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        int tplId = activity.mPlateformPreference.getIntOrDefault("tpl_id", 0);
        // A stored hashed userpass wins. Otherwise the saved plain password is MD5-hashed, and if
        // that is empty too, a null password is sent.
        if (!TextTimeUtils.isEmptyOrNull(userpass)) {
            Log.i("test", "getAppIndexData: 111");

            RemoteRequestHelper.getSystemInfo(activity, nextAdId, id, loginResult.userpass, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity),data+"" ,cityId,topAdId,tplId);
        } else {
            String pass = !TextTimeUtils.isEmptyOrNull(password) ? AppHelper.md5(password) : null;
            Log.i("test", "getAppIndexData: 222");

            RemoteRequestHelper.getSystemInfo(activity, nextAdId, id, pass, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity),data+"" ,cityId,topAdId,tplId);
        }
    }

    public static void onLoginSuccess(LoginBean entity,Context context,PrefsStore mPlateformPreference,PrefsStore mUserPreference,BaseActivity activity) {
        // Stamping the login time here is what the 90-day expiry check in loadAppIndexData
        // measures against.
        entity.logintime = System.currentTimeMillis();
        mUserPreference.saveObject(entity, "APP_USER_KEY");
        BaseApplication.getInstance().setLoginBean(entity);
        // The current user is also saved as a chat user, keyed by the chat user name, so chat
        // screens can show their own nickname and avatar.
        ChatUser chatUserInfo = new ChatUser();
        chatUserInfo.setUserid(entity.hxuname);
        chatUserInfo.setNickname(entity.nickname);
        chatUserInfo.setHead(entity.headimage);
        chatUserInfo.setUsername(entity.id);

        ChatUserDB.getInstance(context.getApplicationContext()).saveOrUpdate(chatUserInfo);

        Intent broadCastIntent = new Intent();
        broadCastIntent.setAction("csl.loginchangstate.broadcast");
        // Listeners learn of the login change twice: once through a local broadcast and once
        // through an EventBus post of the same action string.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(broadCastIntent);

        // 设置推送参数设置
        saveMessageSettings(entity,context);
        org.greenrobot.eventbus.EventBus.getDefault().post("csl.loginchangstate.broadcast");
        if (!TextTimeUtils.isEmptyOrNull(entity.hxuname) && !TextTimeUtils.isEmptyOrNull(entity.hxupass)) {
            // The chat login runs only when both chat credentials are non-empty and
            // BaseApplication.defaultCode is 500.
            if(BaseApplication.defaultCode == 500) {
                loginChatServer(entity, context);
            }
        }
    }

    public static void saveHomeData(HomeResultBean mHomeResultBean,Context context, PrefsStore mPlateformPreference,PrefsStore mUserPreference
    , CityAreaEntity mAreaEntity,BaseActivity activity) {
        // The recent-city list, the area version and the full area list are read before anything
        // is cleared. They are written back at the end, so their values carry across the clearing
        // steps in between.
        Object cityInfoList = mPlateformPreference.readObject("APP_PLATEFORM_RECENT_CITY_AREA_KEY");
        int areaVersion = mPlateformPreference.getInt("APP_CITY_PLATEFORM_AREA_VERSION_KEY");
        Object cityAreaList = mPlateformPreference.readObject("APP_CITY_PLATEFORM_AREA_KEY");

        if(ChatManager.getInstance().isLoggedIn()) {
            //登出
            ChatManager.getInstance().logout(null);
        }

        BaseApplication.getInstance().setTabIndex(-1);

        OneCityDbHelper oneCityDbHelper = new OneCityDbHelper(context);
        // Every table of the local database is wiped before new home data is saved.
        oneCityDbHelper.getDaoMaster().clearAll();

        int cacheDel = mHomeResultBean.getAbout().getCacheDel();
        // 清空缓存
        if (cacheDel == 1) {
            String path = "data/data/" + context.getPackageName();
            DensityUtils.deleteFolder(path);
        }

        // 保存快速获取的信息
        String qLbsKey = mPlateformPreference.getStringOrDefault("qLbsKey", "");
        String qLbsSec = mPlateformPreference.getStringOrDefault("qLbsSec", "");
        LocationEntity locationEntity = LocationUtils.getLastLocation();//定位信息  这里最近一次定位没有的话那么就是null

        //清空缓存数据
        BaseApplication.getInstance().clearCache();
        if (locationEntity != null) {//定位成功
            //说明当前城市有进行定位 更新当前位置数据
            PrefsStore sysPreference = new PrefsStore(BaseApplication.getInstance(), "APP_SYS_INFO");
            sysPreference.saveObject(locationEntity, "location");
        }
        mPlateformPreference.putValue("qLbsKey", qLbsKey);
        mPlateformPreference.putValue("qLbsSec", qLbsSec);

        // 保存最新的首页数据
        BaseApplication.getInstance().setHomeResultLocal(mHomeResultBean);//首页数据
        mPlateformPreference.saveObject(mHomeResultBean, "APP_PLATEFORM_HOME_INDEX_KEY_NEW8");

        // 保存最新的优惠码数据
        if (mHomeResultBean.getCoupons() != null && !mHomeResultBean.getCoupons().isEmpty()) {
            //保存优惠码
            mUserPreference.saveObject(mHomeResultBean.getCoupons(), "APP_COUPON_MESSAGE_KEY");
        }
        if (mAreaEntity != null) {
            mPlateformPreference.saveObject(mAreaEntity, "APP_PLATEFORM_AREA_APPINFO_KEY");
            // buildCode is parsed from the area's appid, so a non-numeric appid throws
            // NumberFormatException here.
            AppConfig.buildCode = Integer.parseInt(mAreaEntity.getAppid());
            ServerIds.appIdA = mAreaEntity.getAppid();
        }

        LoginBean loginBean = mHomeResultBean.getMember();
        // The local user is cleared before the server's member, if any, is applied. If the
        // response has no member, the app is left logged out.
        BaseApplication.getInstance().clearLocalUser();    //删除本地用户资料

        if (loginBean != null && !TextTimeUtils.isEmptyOrNull(loginBean.id)) {

            onLoginSuccess(loginBean,context,mPlateformPreference,mUserPreference,activity);

        }

        //首次新手引导
        PrefsStore userPrefs = new PrefsStore(context, "APP_FIRST_GUIDE_INFO_20220811");
        // Each call to saveHomeData resets this first-guide flag to false.
        userPrefs.putBoolean3("key", false);
        // 再保存最新数据
        List<CityAreaEntity> cityInfoResultList = new ArrayList<>();
        // There are four cases. With both a new area and a stored list, the area moves to the
        // front of the list. With only an area, the list holds just that area. With only a stored
        // list, it is kept unchanged. With neither, an empty list is saved.
        if (mAreaEntity != null && cityInfoList != null && cityInfoList instanceof List) {
            cityInfoResultList = (List<CityAreaEntity>) cityInfoList;
            for (int i = 0; i < cityInfoResultList.size(); i++) {
                // Duplicates are matched by appid, so revisiting a city moves it to the front
                // instead of listing it twice.
                if (mAreaEntity.getAppid().equals(cityInfoResultList.get(i).getAppid())) {
                    cityInfoResultList.remove(i);
                    break;
                }
            }
            cityInfoResultList.add(0, mAreaEntity);
            // 最近浏览的城市最多保存3个，类型为6时最多保存6个
            if (cityInfoResultList.size() > 6 && ServerIds.appIdB.equals("6") || cityInfoResultList.size() > 3 && !ServerIds.appIdB.equals("6")) {
                cityInfoResultList.remove(cityInfoResultList.size() - 1);
            }

        } else if (mAreaEntity != null) {
            cityInfoResultList.add(mAreaEntity);
        } else if (cityInfoList instanceof List) {
            cityInfoResultList = (List<CityAreaEntity>) cityInfoList;
        }

        mPlateformPreference.saveObject(cityInfoResultList, "APP_PLATEFORM_RECENT_CITY_AREA_KEY");
        mPlateformPreference.putValue("APP_CITY_PLATEFORM_AREA_VERSION_KEY", areaVersion);
        mPlateformPreference.saveObject(cityAreaList, "APP_CITY_PLATEFORM_AREA_KEY");

    }
    public static void saveMessageSettings(LoginBean loginInfo, Context context) {
        PrefsStore mSPreferences = new PrefsStore(context, "APP_MESSAGE_SETTING_INFO");
        MessageSettingBean mSettingBean = (MessageSettingBean) mSPreferences.readObject("APP_MESSAGE_SETTING_KEY_1");
        // With no saved settings, a fresh bean is created, so the two notice flags below are
        // always written.
        if (mSettingBean == null) {
            mSettingBean = new MessageSettingBean();
        }
        mSettingBean.wt = loginInfo.weatherNotice;
        mSettingBean.li = loginInfo.platformNotice;
        mSPreferences.saveObject(mSettingBean, "APP_MESSAGE_SETTING_KEY_1");
        // The settings are applied only after they are saved, so applyMessageSettings can read the
        // new values from storage.
        AppActions.applyMessageSettings(context);
    }
}

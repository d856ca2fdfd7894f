/*
 * Holds the process-wide state of the app: the singleton instance, screen size, static flags and
 * lists, in-memory caches, and beans that are read from or written to four shared PrefsStore files
 * (user, system, platform, splash). attachBaseContext runs ContextInitializer first, and then
 * onCreate sets the instance, measures the screen, starts the process guard and, once the
 * first-guide flag is stored as false, starts the chat manager. Most getters return the in-memory
 * field and load it from a store only while that field is null, so the set/save pairs decide
 * whether a value outlives the process. resetState, clearCache and clearLocalUser each clear a
 * different part of this state. The alias methods at the end only delegate, so a change to a base
 * getter reaches every alias.
 */
package com.talsara.wodeshaoyang.base;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import startup.ContextInitializer;
import app.chat3.ChatManager;
import app.share.ShareTraceBean;
import app.util.RegionXmlParser;
import app.util.ToastHelper;
import app.util2.DeviceUtils;
import app.util2.Logger;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniServerBean;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.CyroRex.CyroRexIndexBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.home.UniAppSchoolEntity;
import com.talsara.wodeshaoyang.data.im.ChatInfo;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBuyBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsSendBean;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecIndexBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BaseApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance() still returns null while attachBaseContext and
     * ContextInitializer.init run.
     */
    public static BaseApplication instance;
    public static ShareTraceBean globalState = new ShareTraceBean();
    /**
     * resetState puts enabled, defaultCode and forceLogout back to these same initial values, so
     * any change here must also be made there.
     */
    public static boolean enabled = true;
    public static int defaultCode = 499;
    public static boolean forceLogout = false;
    public static List keyList = new ArrayList();

    /**
     * Read through getUniUrl, which falls back to the platform store's UNI_URL_KEY while this is
     * empty or null.
     */
    public String uniUrl;

    public String uniAppId;

    /**
     * In-memory copy only: getHomeResult fills it from the platform store while it is null,
     * saveHomeResult writes both, and setHomeResultLocal writes only memory.
     */
    public HomeResultBean homeResult;
    public EbussinessIndexBean ebussinessIndex;
    public PrivoTecIndexBean privoTecIndex;
    public RunErrandsSendBean runErrandsSend;
    public RunErrandsBuyBean runErrandsBuy;
    public RunErrandsSendBean runErrandsSendTemp;
    public CyroRexIndexBean cyroRexIndex;

    public List addressList;

    public List selectedList;

    public TakeAwayAddressBean takeAwayAddress;

    public LocationEntity location;

    public LoginBean loginBean;
    public UniServerBean uniServer;
    public UniLoginInfoBean uniLoginInfo;
    public ChatInfo chatInfo;
    public UniAppSchoolEntity school;
    /**
     * These four stores are created lazily by their getters and then shared statically; resetState
     * clears their contents but keeps the objects.
     */
    public static PrefsStore sysInfoStore;
    public static PrefsStore userInfoStore;
    public static PrefsStore platformInfoStore;
    public static PrefsStore splashInfoStore;
    public static List areaList;

    public static volatile HashMap cache = new HashMap();
    /** The red packet countdowns (seconds left by key) that RedCountTimeService ticks: the cache map. */
    public HashMap countdownMap = cache;
    /** True once the server refused a video play report (502), false after an accepted one (500). */
    public static boolean videoCntLimited;

    public static volatile long lastTime = 0L;

    public static List dataList;
    public static List shopList;
    public static List rechargeList;

    /**
     * Marks keys as visited with the value "1"; isFirstVisit only checks for a missing entry, so
     * the value itself is never read.
     */
    public static HashMap visitedKeys = new HashMap();
    public static List historyList = new ArrayList();

    /**
     * Works like a counter: each addActiveKey adds one entry, and a matching removeActiveKey is
     * needed for each one.
     */
    public List activeKeys = new ArrayList();

    /**
     * setCacheData replaces its whole contents; resetState and clearCache empty it.
     */
    public HashMap keyedCache = new HashMap();
    public SparseArray stateCache = new SparseArray();
    public SparseArray viewCache = new SparseArray();
    public SparseArray holderCache = new SparseArray();
    public Map mapCache = new HashMap();

    public static Map pageMap = new HashMap();
    public static Map tagMap = new HashMap();
    public static Map configMap = new HashMap();

    /**
     * Stays 0 until initScreenSize runs in onCreate, so code that runs before that point reads 0
     * for every size field.
     */
    public static int screenWidth = 0;
    /** The same as screenWidth, under the name part of the callers use. */
    public static int ScreenWidth = 0;
    public static int screenHeight = 0;
    /** The screen width in pixels, as screenWidth (set together in initScreenSize). */
    public static int width = 0;

    public static String appTag;

    /**
     * Starts at -1; resetState does not touch it, so the last tab index survives a reset.
     */
    public int tabIndex = -1;

    /**
     * Only resetState clears pendingMap and retryMap; clearCache leaves them as they are.
     */
    public HashMap pendingMap = new HashMap();
    public HashMap retryMap = new HashMap();

    public boolean foreground;

    /**
     * Fetched from the system on the first copy and reused afterwards.
     */
    public ClipboardManager clipboardManager;

    public boolean adShown = false;

    /** Set once the region list (provinces and cities) has been loaded from the server. */
    public boolean addressLoaded = false;

    /** The in-store (LBS) categories that the home screen loaded last. */
    public List lbsCategoryList;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so at this point instance, the screen size and the guard thread
        // are not set up yet.
        ContextInitializer.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logDebug("初始化oncreate");
        // Must come before anything that calls getInstance(), including resetState and
        // getAreaList.
        instance = this;
        initScreenSize();

        //客户端临时文件保存路径
        HttpConfig.CACHE_DIR = "com.talsara.wodeshaoyang/HttpCache";

        // Runs before the chat manager starts, so a process that the guard ends does not get that
        // far.
        startSafeGuard();

        // This store is separate from the four shared ones, so resetState does not clear it. Its
        // default of true means the chat manager starts only after the flag has been stored as
        // false.
        PrefsStore ps = new PrefsStore(this, "APP_FIRST_GUIDE_INFO_20220811");
        boolean isFirstGuide = ps.getBoolean("key", true);
        if (!isFirstGuide) {
            Logger.logDebug("同意协议了....");
            /**初始化IM聊天*/
            ChatManager.getInstance().init(instance);
        }

    }

    /**
     * Returns the flags, static caches, lists and the four stores to their initial state. It
     * leaves loginBean, uniLoginInfo, homeResult, ebussinessIndex, school and chatInfo in memory,
     * so their getters keep returning them.
     */
    public void resetState() {
        //清理删除sharedPreferences
        enabled = true;
        defaultCode = 499;
        forceLogout = false;

        appTag = "";
        (sysInfoStore = getSysInfoStore(getInstance())).clear();
        (userInfoStore = getUserInfoStore(getInstance())).clear();
        (platformInfoStore = getPlatformStore(getInstance())).clear();
        (splashInfoStore = getSplashStore(getInstance())).clear();
        areaList = null;
        // countdownMap points to this same map, so this also drops every countdown.
        cache.clear();
        visitedKeys.clear();
        setSelectedList(null);

        runErrandsSend = null;
        runErrandsBuy = null;
        privoTecIndex = null;
        runErrandsSendTemp = null;
        cyroRexIndex = null;
        addressList = null;
        takeAwayAddress = null;
        location = null;

        keyedCache.clear();
        stateCache.clear();
        viewCache.clear();
        holderCache.clear();

        pendingMap.clear();
        retryMap.clear();

        activeKeys.clear();

        // The list is emptied before it is set to null, so code still holding a reference from
        // getShopList also sees an empty list.
        if (shopList != null) {
            shopList.clear();
            shopList = null;
        }

        if (rechargeList != null) {
            rechargeList.clear();
            rechargeList = null;
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        //监听内存变化状态
        if (level >= TRIM_MEMORY_MODERATE) {
            Logger.logDebug("onTrimMemory");
            releaseMemory();
        }
    }

    public boolean isDebuggable() {
        // Tests the FLAG_DEBUGGABLE bit of the application flags, which a debuggable build sets.
        return 0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    public void setTabIndex(int index) {
        tabIndex = index;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public boolean isFirstVisit(String key) {
        // True until markKeyVisited stores the key; resetState clears the marks, so every key
        // counts as first visited again.
        return visitedKeys.get(key) == null;
    }

    public boolean hasActiveKeys() {
        return !activeKeys.isEmpty();
    }

    public void addActiveKey(String key) {
        activeKeys.add(key);
    }

    public void removeActiveKey(String key) {
        // ArrayList.remove(Object) takes out only the first equal entry, so a key added twice
        // needs two removes before hasActiveKeys returns false.
        activeKeys.remove(key);
    }

    public static boolean isDebuggerAttached(BaseApplication application) {
        return application.isTracerAttached();
    }

    public final void startSafeGuard() {
        // A debuggable build ends the process here, before the polling thread starts.
        if (isDebuggable()) {
            System.exit(0);
        }

        // Polls every 100 ms for the life of the process. An interrupt is only logged and the loop
        // continues, so the thread never stops by itself.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(100L);
                        if (Debug.isDebuggerConnected()) {
                            System.exit(0);
                        }
                        if (isDebuggerAttached(BaseApplication.this)) {
                            System.exit(0);
                        }
                    } catch (final InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "SafeGuardThread").start();

        // A single check on the calling thread, so a tracer that is already attached ends the
        // process before onCreate goes on.
        if (isTracerAttached()) {
            System.exit(0);
        }
    }

    // A non-zero TracerPid in the process status file means a tracer is attached
    public final boolean isTracerAttached() {
        // With a pid of 1234 this reads /proc/1234/status.
        final String statusfile = String.format(Locale.US, "/proc/%d/status", Process.myPid());
        final File file = new File(statusfile);
        try {
            final BufferedReader br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("TracerPid")) {
                    // A line such as "TracerPid:\t0" splits into two parts and trims to 0, so the
                    // loop goes on. Any non-zero pid returns true at once. A missing file or an
                    // unparsable number lands in the catch and gives false.
                    String[] pp = line.split(":");
                    if (pp.length == 2) {
                        int tracerPid = Integer.parseInt(pp[1].trim());
                        if (tracerPid != 0) {
                            return true;
                        }
                    }
                }
            }
            br.close();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void initScreenSize() {
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // screenWidth, ScreenWidth and width always hold the same value, so all three must be set
        // together.
        screenWidth = displayMetrics.widthPixels;
        ScreenWidth = screenWidth;
        width = screenWidth;
        screenHeight = displayMetrics.heightPixels;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public String getUniUrl() {
        // A value found in the store is returned but not kept in uniUrl, so each call reads the
        // store again while the field is empty.
        if (TextTimeUtils.isEmptyOrNull(uniUrl)) {
            return (String) getPlatformStore(BaseApplication.this)
                    .getObject("UNI_URL_KEY", String.class);
        }
        return uniUrl;
    }

    public void setSchool(UniAppSchoolEntity school) {
        this.school = school;
    }

    public UniAppSchoolEntity getSchool() {
        return school;
    }

    public void setUniAppId(String uniAppId) {
        this.uniAppId = uniAppId;
    }

    public String getUniAppId() {
        // Same fallback as getUniUrl, with UNI_APPID_KEY; setUniAppId changes only memory.
        if (TextTimeUtils.isEmptyOrNull(uniAppId)) {
            return (String) getPlatformStore(BaseApplication.this)
                    .getObject("UNI_APPID_KEY", String.class);
        }
        return uniAppId;
    }

    public void setUniLoginInfo(UniLoginInfoBean uniLoginInfo) {
        this.uniLoginInfo = uniLoginInfo;
    }

    public UniLoginInfoBean getUniLoginInfo() {
        // A null read leaves the field null, so the store is read again on the next call.
        if (uniLoginInfo == null) {
            uniLoginInfo = (UniLoginInfoBean) getUserInfoStore(BaseApplication.this)
                    .readObject("APP_UNI_USER_KEY");
        }
        return uniLoginInfo;
    }

    public void saveUniLoginInfo(UniLoginInfoBean uniLoginInfo) {
        this.uniLoginInfo = uniLoginInfo;
        // Unlike setUniLoginInfo, this also persists the value, so it can be read back after a
        // restart.
        getUserInfoStore(BaseApplication.this).saveObject(uniLoginInfo,
                "APP_UNI_USER_KEY");
    }

    public void setUniServer(UniServerBean uniServer) {
        this.uniServer = uniServer;
    }

    public UniServerBean getUniServer() {
        if (uniServer == null) {
            uniServer = (UniServerBean) getUserInfoStore(BaseApplication.this).readObject(
                    "APP_UNI_SERVER_KEY");
        }
        return uniServer;
    }

    public String getUniUserId() {
        // Reads the field directly, without the store fallback of getUniLoginInfo, so it returns
        // "0" until a setter, getUniLoginInfo or refreshUserInfo has filled uniLoginInfo.
        if (uniLoginInfo != null && !TextTimeUtils.isBlankString(uniLoginInfo.getId())) {
            return uniLoginInfo.getId();
        }
        return "0";
    }

    public String getLoginUserId() {
        // Like getUniUserId, this reads only the in-memory loginBean; getImgKey instead goes
        // through getLoginBean and can load it from the store.
        if (loginBean != null && !TextTimeUtils.isBlankString(loginBean.id)) {
            return loginBean.id;
        }
        return "0";
    }

    /**
     * The app's device id (text). Named getAppDeviceId because Context.getDeviceId() (an int, the
     * virtual device) takes the plain name since API 34.
     */
    public String getAppDeviceId() {
        return DeviceUtils.getDeviceId();
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        // Without a loaded user, only the field is set. With user id 42, the value is stored under
        // "APP_USER_CHAT_KEY42".
        if (loginBean == null) {
            return;
        }
        getUserInfoStore(this).saveObject(this.chatInfo, "APP_USER_CHAT_KEY" + loginBean.id);
    }

    public ChatInfo getChatInfo() {

        // Always reads from the store and ignores the chatInfo field, so a value set while no user
        // was loaded is never returned.
        if (loginBean == null) {
            return null;
        }

        return (ChatInfo) getUserInfoStore(this)
                .readObject("APP_USER_CHAT_KEY" + loginBean.id);
    }

    public void setHomeResultLocal(HomeResultBean homeResult) {
        this.homeResult = homeResult;
    }

    public void saveHomeResult(HomeResultBean homeResult) {
        this.homeResult = homeResult;
        getPlatformStore(BaseApplication.this).saveObject(homeResult,
                "APP_PLATEFORM_HOME_INDEX_KEY_NEW8");
    }

    public HomeResultBean getHomeResult() {
        if (homeResult == null) {
            homeResult = (HomeResultBean) getPlatformStore(BaseApplication.this).readObject(
                    "APP_PLATEFORM_HOME_INDEX_KEY_NEW8");

        }
        return homeResult;
    }

    public void setEbussinessIndex(EbussinessIndexBean ebussinessIndex) {
        this.ebussinessIndex = ebussinessIndex;
    }

    /**
     * Memory only: there is no store fallback, so this is null after a restart until
     * setEbussinessIndex runs.
     */
    public EbussinessIndexBean getEbussinessIndex() {
        return ebussinessIndex;
    }

    public PrivoTecIndexBean getPrivoTecIndex() {
        // Stays in sync with savePrivoTecIndex, which writes or removes this same key.
        if (privoTecIndex == null) {
            privoTecIndex = (PrivoTecIndexBean) getPlatformStore(BaseApplication.this).readObject(
                    "APP_PLATEFORM_PRIVOTEC_INDEX_KEY1");
        }
        return privoTecIndex;
    }

    public CyroRexIndexBean getCyroRexIndex() {
        if (cyroRexIndex == null) {
            cyroRexIndex = (CyroRexIndexBean) getPlatformStore(BaseApplication.this).readObject(
                    "APP_PLATEFORM_CYROREX_INDEX_KEY_NEW");
        }
        return cyroRexIndex;
    }

    public void setSelectedList(List selectedList) {
        this.selectedList = selectedList;
    }

    public List getSelectedList() {
        return selectedList;
    }

    public void setTakeAwayAddress(TakeAwayAddressBean takeAwayAddress) {
        this.takeAwayAddress = takeAwayAddress;
    }

    public TakeAwayAddressBean getTakeAwayAddress() {
        return takeAwayAddress;
    }

    public String getAppCachePath() {
        // Returns the app's version name from DeviceUtils; getAppVersion returns the same value.
        return DeviceUtils.getVersionName(BaseApplication.getInstance());
    }

    public void saveLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
        getUserInfoStore(BaseApplication.this).saveObject(loginBean, "APP_USER_KEY");
    }

    public LoginBean getLoginBean() {
        if (loginBean == null) {
            // Loads from APP_USER_KEY while the field is null; setLoginBean(null) therefore makes
            // the next call read the store again.
            loginBean = (LoginBean) getUserInfoStore(BaseApplication.this).readObject(
                    "APP_USER_KEY");
        }
        return loginBean;
    }

    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

    public void setAddressList(List addressList) {
        this.addressList = addressList;
    }

    public List getAddressList() {
        return addressList;
    }

    public void setLocation(LocationEntity location) {
        this.location = location;
    }

    public LocationEntity getLocation() {
        return location;
    }

    public void saveRunErrandsSend(RunErrandsSendBean runErrandsSend) {
        // Sets only memory, yet getRunErrandsSend reads the store key on null, so after a restart
        // it returns whatever was stored there last.
        this.runErrandsSend = runErrandsSend;
    }

    public RunErrandsSendBean getRunErrandsSend() {
        if (runErrandsSend == null) {
            runErrandsSend = (RunErrandsSendBean) getPlatformStore(BaseApplication.this).readObject(
                    "APP_PLATEFORM_RUNER_SEND_KEY_NEW2");
        }
        return runErrandsSend;
    }

    public void saveRunErrandsBuy(RunErrandsBuyBean runErrandsBuy) {
        // Null removes the stored key rather than storing null, so getRunErrandsBuy then returns
        // null until a new save.
        if (runErrandsBuy != null) {
            getPlatformStore(BaseApplication.this).saveObject(runErrandsBuy,
                    "APP_PLATEFORM_RUNER_BUY_KEY_NEW2");
        } else {
            getPlatformStore(BaseApplication.this).remove2("APP_PLATEFORM_RUNER_BUY_KEY_NEW2");
        }
        this.runErrandsBuy = runErrandsBuy;
    }

    public RunErrandsBuyBean getRunErrandsBuy() {
        if (runErrandsBuy == null) {
            runErrandsBuy = (RunErrandsBuyBean) getPlatformStore(BaseApplication.this).readObject(
                    "APP_PLATEFORM_RUNER_BUY_KEY_NEW2");
        }
        return runErrandsBuy;
    }

    public void setRunErrandsSendTemp(RunErrandsSendBean runErrandsSendTemp) {
        this.runErrandsSendTemp = runErrandsSendTemp;
    }

    public RunErrandsSendBean getRunErrandsSendTemp() {
        return runErrandsSendTemp;
    }

    public void savePrivoTecIndex(PrivoTecIndexBean privoTecIndex) {
        if (privoTecIndex != null) {
            getPlatformStore(BaseApplication.this).saveObject(privoTecIndex,
                    "APP_PLATEFORM_PRIVOTEC_INDEX_KEY1");
        } else {
            getPlatformStore(BaseApplication.this)
                    .remove2("APP_PLATEFORM_PRIVOTEC_INDEX_KEY1");
        }
        this.privoTecIndex = privoTecIndex;
    }

    /**
     * Only the store changes here; getRechargeList returns the static list that setRechargeList
     * fills.
     */
    public void saveRechargeList(List rechargeList) {
        if (rechargeList != null) {
            getPlatformStore(BaseApplication.this).saveObject(rechargeList,
                    "APP_PLATEFORM_RECHARGE_LIST_KEY");
        } else {
            getPlatformStore(BaseApplication.this)
                    .remove2("APP_PLATEFORM_RECHARGE_LIST_KEY");
        }
    }

    public List getRechargeList() {
        return rechargeList;
    }

    public void saveCyroRexIndex(CyroRexIndexBean cyroRexIndex) {
        // setCyroRexIndex also goes through here, so that alias persists as well, unlike
        // setHomeResult.
        if (cyroRexIndex != null) {
            getPlatformStore(BaseApplication.this).saveObject(cyroRexIndex,
                    "APP_PLATEFORM_CYROREX_INDEX_KEY_NEW");
        } else {
            getPlatformStore(BaseApplication.this)
                    .remove2("APP_PLATEFORM_CYROREX_INDEX_KEY_NEW");
        }
        this.cyroRexIndex = cyroRexIndex;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }

    public static Map getConfigMap() {
        return configMap;
    }

    public Map getMapCache() {
        return mapCache;
    }

    public Map getPageMap() {
        return pageMap;
    }

    public Map getTagMap() {
        return tagMap;
    }

    /**
     * 获取userInfo
     */
    public PrefsStore getUserInfoStore(Context context) {
        // Each store is created once and shared statically; later calls point it at the context passed.
        if (null == userInfoStore) {
            userInfoStore = new PrefsStore(context, "APP_USER_INFO");
        } else if (null != userInfoStore) {
            userInfoStore.setPreferenceName(context, "APP_USER_INFO");
        }
        return userInfoStore;
    }

    /**
     * 获取app缓存
     */
    public PrefsStore getSysInfoStore(Context context) {
        if (null == sysInfoStore) {
            sysInfoStore = new PrefsStore(context, "APP_SYS_INFO");
        } else if (null != sysInfoStore) {
            sysInfoStore.setPreferenceName(context, "APP_SYS_INFO");
        }
        return sysInfoStore;
    }

    public PrefsStore getSplashStore(Context context) {
        if (null == splashInfoStore) {
            splashInfoStore = new PrefsStore(context, "APP_SPLASH_INFO");
        } else if (null != splashInfoStore) {
            splashInfoStore.setPreferenceName(context, "APP_SPLASH_INFO");
        }
        return splashInfoStore;
    }

    public PrefsStore getPlatformStore(Context context) {
        if (null == platformInfoStore) {
            platformInfoStore = new PrefsStore(context, "APP_PLATEFORM_INFO");
        } else if (null != platformInfoStore) {
            platformInfoStore.setPreferenceName(context, "APP_PLATEFORM_INFO");
        }
        return platformInfoStore;
    }

    public List getAreaList() {
        // A null or empty list triggers a fresh load from RegionXmlParser; a non-empty list is
        // returned as it is.
        if (areaList != null && areaList.size() > 0) {
            return areaList;
        }

        areaList = new ArrayList();
        areaList = RegionXmlParser.loadRegions(BaseApplication.getInstance());
        return areaList;
    }

    public SparseArray getStateCache() {
        return stateCache;
    }

    public SparseArray getViewCache() {
        return viewCache;
    }

    public SparseArray getHolderCache() {
        return holderCache;
    }

    public void setDataList(List list) {
        // The same list object is cleared and refilled, so references taken from getDataList see
        // the new contents. The argument must not be null, since addAll throws
        // NullPointerException. Passing the list that getDataList returned empties it, because it
        // is cleared before the copy.
        if (dataList == null) {
            dataList = new ArrayList();
        } else {
            dataList.clear();
        }
        dataList.addAll(list);
    }

    public List getDataList() {
        return dataList;
    }

    public void setShopList(List list) {
        // Same reuse and non-null rule as setDataList; after resetState has set shopList to null,
        // a new list is created.
        if (shopList == null) {
            shopList = new ArrayList();
        } else {
            shopList.clear();
        }
        shopList.addAll(list);
    }

    public List getShopList() {
        return shopList;
    }

    public void setRechargeList(List list) {
        // Same rule as setDataList; this list is not written to the store, which only
        // saveRechargeList does.
        if (rechargeList == null) {
            rechargeList = new ArrayList();
        } else {
            rechargeList.clear();
        }
        rechargeList.addAll(list);
    }

    public void copyText(String text) {
        // Copies without a toast; copyToClipboard with true also shows "复制成功".
        copyToClipboard(text, false);
    }

    public void copyToClipboard(String msg, boolean isToast) {
        String label = "txt";
        // The clip is plain text with the fixed label "txt".
        ClipData clipData = ClipData.newPlainText(label, msg);
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        }
        clipboardManager.setPrimaryClip(clipData);
        if (isToast) {
            ToastHelper.showShort("复制成功");
        }
    }

    public void markKeyVisited(String key) {
        // Any non-null value makes isFirstVisit false; "1" is simply what is stored.
        visitedKeys.put(key, "1");
    }

    public final void releaseMemory() {
    }

    public boolean isAdShown() {
        return adShown;
    }

    public void setAdShown(boolean adShown) {
        this.adShown = adShown;
    }

    // ---- the names the callers use for the above ----

    public static BaseApplication q() {
        // Returns the same instance as getInstance, so it is null before onCreate.
        return getInstance();
    }

    public HomeResultBean getAppConfig() {
        // This and the aliases below up to setHomeResult return getHomeResult, including its store
        // fallback.
        return getHomeResult();
    }

    public HomeResultBean getHomeResultBean() {
        return getHomeResult();
    }

    public HomeResultBean getConfig() {
        return getHomeResult();
    }

    public HomeResultBean getAppData() {
        return getHomeResult();
    }

    public HomeResultBean getPlatformInfo() {
        return getHomeResult();
    }

    public HomeResultBean getConfigInfo() {
        return getHomeResult();
    }

    public HomeResultBean getPayConfig() {
        return getHomeResult();
    }

    public HomeResultBean getPaymentInfo() {
        return getHomeResult();
    }

    public HomeResultBean getHomeConfig() {
        return getHomeResult();
    }

    public HomeResultBean getForumData() {
        return getHomeResult();
    }

    public HomeResultBean p() {
        return getHomeResult();
    }

    public HomeResultBean getTypeCache() {
        return getHomeResult();
    }

    public HomeResultBean getProdTypeData() {
        return getHomeResult();
    }

    public HomeResultBean getDataCache() {
        return getHomeResult();
    }

    public HomeResultBean getTypeData() {
        return getHomeResult();
    }

    public void setHomeResult(HomeResultBean homeResult) {
        // Memory only; use saveHomeResult when the value must survive a restart.
        setHomeResultLocal(homeResult);
    }

    public LoginBean getLoginUser() {
        return getLoginBean();
    }

    public LoginBean getUserInfo() {
        return getLoginBean();
    }

    public LoginBean s() {
        return getLoginBean();
    }

    public void setLoginUser(LoginBean loginBean) {
        setLoginBean(loginBean);
    }

    public void updateLoginBean(LoginBean loginBean) {
        // Persists the user, unlike setLoginUser, which changes only memory.
        saveLoginBean(loginBean);
    }

    public SparseArray x() {
        // This alias and the three below return stateCache; getProdTypePartCache returns viewCache
        // instead.
        return getStateCache();
    }

    public SparseArray getTypePartArray() {
        return getStateCache();
    }

    public SparseArray getProdTypeParts() {
        return getStateCache();
    }

    public SparseArray getProdTypeArray() {
        return getStateCache();
    }

    public SparseArray getProdTypePartCache() {
        return getViewCache();
    }

    public PrefsStore getCache(Context context) {
        // Both this and getUserPreference return the user store, not one of the in-memory caches.
        return getUserInfoStore(context);
    }

    public PrefsStore getUserPreference(Context context) {
        return getUserInfoStore(context);
    }

    public UniLoginInfoBean getUniCacheInfo() {
        return getUniLoginInfo();
    }

    public String getAppVersion() {
        return getAppCachePath();
    }

    public LocationEntity getCurrentLocation() {
        return getLocation();
    }

    public CyroRexIndexBean getCyroRexIndexBean() {
        return getCyroRexIndex();
    }

    public void setCyroRexIndex(CyroRexIndexBean index) {
        saveCyroRexIndex(index);
    }

    public void setUniSchool(UniAppSchoolEntity school) {
        setSchool(school);
    }

    /**
     * Forgets the data kept for the current city: the in-memory caches and the platform and
     * system stores (the caller saves back what it keeps).
     */
    public void clearCache() {
        // Unlike resetState, this leaves the user and splash stores, pageMap, tagMap, configMap
        // and the static lists as they are.
        keyedCache.clear();
        mapCache.clear();
        stateCache.clear();
        viewCache.clear();
        holderCache.clear();
        // apply() clears the preferences in memory right away and writes the file in the
        // background, so a read made right after this sees the cleared values.
        getPlatformStore(this).prefs.edit().clear().apply();
        getSysInfoStore(this).prefs.edit().clear().apply();
    }

    /** Forgets the logged-in user: the user store and the user in memory. */
    public void clearLocalUser() {
        // After this, getLoginBean reads APP_USER_KEY again, so whatever clearUserData leaves in
        // the store decides its next result.
        getUserInfoStore(this).clearUserData();
        setLoginBean(null);
    }

    /** Reads the logged-in user and the uni login back from the user store, where they were saved last. */
    public void refreshUserInfo() {
        LoginBean storedLogin = (LoginBean) getUserInfoStore(BaseApplication.this).readObject("APP_USER_KEY");
        // A missing stored user keeps the in-memory one rather than clearing it; uniLoginInfo
        // follows the same rule.
        if (storedLogin != null) {
            loginBean = storedLogin;
        }
        UniLoginInfoBean storedUniLogin = (UniLoginInfoBean) getUserInfoStore(BaseApplication.this)
                .readObject("APP_UNI_USER_KEY");
        if (storedUniLogin != null) {
            uniLoginInfo = storedUniLogin;
        }
    }

    public void setAddressLoaded(boolean addressLoaded) {
        this.addressLoaded = addressLoaded;
    }

    public void setLbsCategoryList(List lbsCategoryList) {
        this.lbsCategoryList = lbsCategoryList;
    }

    /** Replaces the keyed cache with the given entries; null empties it. */
    public void setCacheData(Map data) {
        // putAll copies the entries, so later changes to data do not reach keyedCache.
        keyedCache.clear();
        if (data != null) {
            keyedCache.putAll(data);
        }
    }

    /** Replaces the cached data list (setDataList); null drops it. */
    public void setCacheList(List list) {
        // Null drops the static list instead of calling setDataList, which would throw on null.
        if (list == null) {
            dataList = null;
        } else {
            setDataList(list);
        }
    }

    /** The key the default head images are fetched with: the logged-in user's id, "0" without a login. */
    public String getImgKey() {
        // Goes through getLoginBean, so a user saved earlier is loaded from the store even when
        // loginBean is still null in memory.
        LoginBean user = getLoginBean();
        if (user != null && !TextTimeUtils.isBlankString(user.id)) {
            return user.id;
        }
        return "0";
    }
}

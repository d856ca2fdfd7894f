/*
 * Shows a pinyin-indexed list of cities and campuses for the user to pick a service area, then
 * switches the app to the choice. initData may first ask for location, and loadData sends the
 * cached list version plus any coordinates through ChangeCityHelper. The reply comes back in
 * dispatchNetResponse, where populateCityList rebuilds the shared cityItems list that CityAdapter
 * draws and the side bar indexes. Tapping a city opens a promotion screen, shows a not-opened
 * dialog, or loads index data whose reply restarts MainActivity; tapping a campus opens the
 * university takeaway screen. locationState and location, set by the location callbacks, decide
 * both the request and whether the located header item carries data.
 */
package com.talsara.wodeshaoyang.activity.changecity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeawayNewMainActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.changecity.CityAreaEntity;
import com.talsara.wodeshaoyang.data.changecity.CityAreaListBean;
import com.talsara.wodeshaoyang.data.database.EMClientNumDB;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.ChangeCityHelper;
import com.talsara.wodeshaoyang.data.home.UniAppSchoolEntity;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SideBarView;

import app.binding.SelectCityBinding;
import app.cityselect.CityAdapter;
import app.config.ServerIds;
import app.decor.HeaderClickListener;
import app.decor.HeaderDecoration;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppSessionHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.RomPermissionHelper;
import app.util.SkinTheme;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectCityActivity extends BaseActivity {
    public SelectCityBinding binding;
    /**
     * When true the back icon is hidden, swipe-back is turned off, and tapping the current city
     * reloads rather than just closing.
     */
    public boolean isFirst;
    /**
     * Chooses whether initData goes through the location path or loads the list straight away.
     */
    public boolean permitLocation;
    /**
     * The same list instance is handed to CityAdapter, so populateCityList clears and refills it
     * in place instead of replacing it.
     */
    public List cityItems;
    /**
     * Version of the cached city list, sent with each request and compared with the server's
     * acdversion to decide whether to re-cache.
     */
    public int cityVersion;
    public CityAdapter adapter;
    /**
     * Kept after a tap so the index-data reply can pass it to AppSessionHelper.saveHomeData.
     */
    public CityAreaEntity selectedCity;
    /**
     * Maps a city tid to its promotion image list; only entries with tid > 0 and at least one
     * image are stored.
     */
    public Map promoteImages;
    public TencentLocation location;
    /**
     * Rebuilt on each successful load, so the old instance must be kept to be removed first.
     */
    public HeaderDecoration itemDecoration;
    private HeaderClickListener headerClickListener;

    /**
     * 0 until a location attempt ends; 1 means a fix is stored in location, and only then do
     * loadData and the header use coordinates.
     */
    public int locationState = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            isFirst = getIntent().getExtras().getBoolean("isFirst");
            permitLocation = getIntent().getExtras().getBoolean("permitFlag");
        }
        if (isFirst) {
            binding.backIcon.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) binding.searchCard.getLayoutParams()).leftMargin = NavigationBarUtils.dpToPx(mContext, 35.0F);
            // Passing 0 leaves no edge tracked, so a first-launch user cannot swipe the screen
            // away before choosing.
            getSwipeBackLayout().setEdgeTrackingEnabled(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = SelectCityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * The bundle keys here must match the ones read in onCreate and initData.
     */
    public static void launch(Context context, boolean isFirst, boolean permitLocation) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFirst", isFirst);
        bundle.putBoolean("permitFlag", permitLocation);
        ActivityLauncher.startActivityWithBundle(context, SelectCityActivity.class, bundle);
    }

    /**
     * Location path used when the launcher passes permitFlag; every branch ends in loadData, after
     * setting locationState to 1 with a stored fix, 3 when locating fails with GPS on, or 2 when
     * GPS is off.
     */
    private void lbsPermissLocation() {

        if (!PermissionUtils.hasLocationPermission(SelectCityActivity.this)) {
            loadData();
        } else {
            PermissionUtils.requestLocationPermission(SelectCityActivity.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                @Override
                public void onSuccess() {
                    LocationUtils.requestLocation(mContext, false, new LocationUtils.LocationCallback() {
                        @Override
                        public void Error() {
                            // GPS being on means locating itself failed (state 3); with GPS off,
                            // state 2 makes the no-permission button open the system location
                            // settings.
                            if (LocationUtils.isGpsEnabled(mContext)) {
                                locationState = 3;// 3定位失败 2 没有权限
                                loadData();
                            } else {
                                locationState = 2;// 3定位失败 2 没有权限
                                loadData();
                            }
                        }

                        @Override
                        public void Success(TencentLocation tencentLocation) {
                            locationState = 1;// 3定位失败 2 没有权限
                            location = tencentLocation;
                            loadData();
                        }
                    });

                }

                @Override
                public void onFailed() {
                    if (LocationUtils.isGpsEnabled(mContext)) {
                        locationState = 3;// 3定位失败 2 没有权限
                        loadData();
                    } else {
                        locationState = 2;// 3定位失败 2 没有权限
                        loadData();
                    }
                }
            });
        }
    }

    /**
     * The appstore meta-data integer is sent with the request; if it cannot be read, including a
     * missing meta-data bundle, the exception is logged and appType stays 0.
     */
    private void loadData() {
        int appType = 0;
        try {
            PackageManager packageManager = mActivity.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            appType = applicationInfo.metaData.getInt("appstore", 0);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        // Coordinates and the place names are sent only for a real fix; otherwise nulls and zeros
        // go out, and the mode argument changes from 3 to 2.
        if (location != null && locationState == 1) {
            ChangeCityHelper.getcddataList(this, location.getProvince(), location.getCity(), location.getDistrict(), location.getLongitude(), location.getLatitude(), cityVersion, 3, appType);
        } else {
            ChangeCityHelper.getcddataList(this, null, null, null, 0, 0, cityVersion, 2, appType);
        }
    }

    /**
     * Always asks for permission and then locates, like lbsPermissLocation; the adapter's header
     * click calls it so the user can retry, and each outcome reloads the list.
     */
    public final void requestLocation() {
        PermissionUtils.requestLocationPermission(SelectCityActivity.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                LocationUtils.requestLocation(mContext, false, new LocationUtils.LocationCallback() {
                    @Override
                    public void Error() {
                        if (LocationUtils.isGpsEnabled(mContext)) {
                            locationState = 3;// 3定位失败 2 没有权限
                            loadData();
                        } else {
                            locationState = 2;// 3定位失败 2 没有权限
                            loadData();
                        }
                    }

                    @Override
                    public void Success(TencentLocation tencentLocation) {
                        locationState = 1;// 3定位失败 2 没有权限
                        location = tencentLocation;
                        loadData();
                    }
                });

            }

            @Override
            public void onFailed() {
                if (LocationUtils.isGpsEnabled(mContext)) {
                    locationState = 3;// 3定位失败 2 没有权限
                    loadData();
                } else {
                    locationState = 2;// 3定位失败 2 没有权限
                    loadData();
                }
            }
        });


    }

    /**
     * Assumes cityItems and promoteImages were created in initData; both are cleared so a reload
     * does not duplicate rows.
     */
    public final void populateCityList(CityAreaListBean bean) {
        cityItems.clear();
        promoteImages.clear();
        // 使用List保持原始顺序
        List<CityAreaEntity> allCityEntities = new ArrayList<>();

        // Server data is cached and used when acdversion is 0 or newer than the local version;
        // otherwise the cached list is used, e.g. local version 4 and server version 4 reads the
        // cache.
        if (bean.data != null && bean.acdversion == 0) {
            mPlateformPreference.u("APP_CITY_PLATEFORM_AREA_VERSION_KEY", bean.acdversion);
            mPlateformPreference.D(bean.data, "APP_CITY_PLATEFORM_AREA_KEY");
            cityVersion = bean.acdversion;
            allCityEntities.addAll(bean.data);
        } else if (bean.data != null && bean.acdversion > cityVersion) {
            mPlateformPreference.u("APP_CITY_PLATEFORM_AREA_VERSION_KEY", bean.acdversion);
            mPlateformPreference.D(bean.data, "APP_CITY_PLATEFORM_AREA_KEY");
            cityVersion = bean.acdversion;
            allCityEntities.addAll(bean.data);
        } else {
            // A missing cache leaves the list empty, and only the header rows are built.
            List<CityAreaEntity> cityAreas = (List<CityAreaEntity>) mPlateformPreference.n("APP_CITY_PLATEFORM_AREA_KEY");
            if (cityAreas != null) {
                allCityEntities.addAll(cityAreas);
            }
        }
        // Scans every city once so the click handler can find promotion images by tid without
        // another request.
        if (allCityEntities.size() > 0) {
            for (CityAreaEntity item : allCityEntities) {
                if (item.getTid() > 0 && item.getImg() != null && item.getImg().size() > 0) {
                    promoteImages.put(item.getTid(), item.getImg());
                }
            }
        }
        // 学校
        CityAreaEntity cityAreaEntity = (CityAreaEntity) mPlateformPreference.n("APP_PLATEFORM_AREA_APPINFO_KEY");
        // Campuses are merged only when an app-info entity is cached; setFrom(1) is what sends a
        // tap on them down the university branch of the click handler.
        if (cityAreaEntity != null && bean.campus != null && bean.campus.data != null && bean.campus.data.size() > 0) {
            for (CityAreaEntity bean1 : bean.campus.data) {
                bean1.setFrom(1);
            }
            allCityEntities.addAll(bean.campus.data);
        }
        // 对集合按拼音排序
        Collections.sort(allCityEntities, new Comparator<CityAreaEntity>() {
            @Override
            public int compare(CityAreaEntity o1, CityAreaEntity o2) {
                // String.valueOf turns a null pinyin into the text "null", so such entries sort as
                // that word instead of throwing.
                return String.valueOf(o1.getPy()).compareTo(String.valueOf(o2.getPy()));
            }
        });

        // The full sorted list, campuses included, is cached, which is separate from the
        // version-keyed list saved above.
        mPlateformPreference.D(allCityEntities, "APP_ALL_CITY_PLATEFORM_AREA_KEY");

        // 添加定位城市项
        ProductIndexEntity productIndexEntity = null;
        // The location header item is always added first; it carries the response bean only with a
        // real fix and null otherwise, letting the adapter tell the two apart.
        if (location != null && locationState == 1) {
            productIndexEntity = new ProductIndexEntity();
            productIndexEntity.setModeType(1001);
            productIndexEntity.setDataObject(bean);
        } else {
            productIndexEntity = new ProductIndexEntity();
            productIndexEntity.setModeType(1001);
            productIndexEntity.setDataObject(null);
        }
        cityItems.add(productIndexEntity);
        // LinkedHashSet keeps first-seen order and drops repeats, so the sorted pinyin values
        // appear once each, after the location and hot entries.
        Set<String> sectionLetters = new LinkedHashSet<>();
        sectionLetters.add("定位");
        // Cached recent cities become one hot item, cut to the first three through subList, which
        // is a view of the cached list.
        Object cacheTopCitys = mPlateformPreference.n("APP_PLATEFORM_RECENT_CITY_AREA_KEY");

        if (cacheTopCitys != null && cacheTopCitys instanceof List) {
            List<CityAreaEntity> topCitys = (List<CityAreaEntity>) cacheTopCitys;
            if (!topCitys.isEmpty()) {
                // 限制最多3个热门城市
                topCitys = topCitys.size() > 3 ? topCitys.subList(0, 3) : topCitys;
                sectionLetters.add("热门");
                productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setModeType(1002);
                productIndexEntity.setDataObject(topCitys);
                cityItems.add(productIndexEntity);
            }
        }
        if (!allCityEntities.isEmpty()) {
            Map tempMap = new HashMap();
            // 遍历城市
            for (int i = 0; i < allCityEntities.size(); i++) {
                CityAreaEntity cd = allCityEntities.get(i);
                String py = String.valueOf(cd.getPy());
                // Each city row is added under its own pinyin value; the adapter's indexOfSection
                // maps the side bar letter back to a position.
                sectionLetters.add(py + "");
                productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setModeType(1003);
                productIndexEntity.setDataObject(cd);
                cityItems.add(productIndexEntity);
            }
        }
        // 更新右侧字母导航栏
        int barHeight = sectionLetters.size() * 20;
        // The bar is 20 dp per entry, e.g. location, hot and 22 letters give 24 × 20 = 480 dp.
        binding.sideBar.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, barHeight);
        binding.sideBar.setLetters(sectionLetters);
    }


    @Override
    public void dispatchNetResponse(String url, int action, String responseType, Object obj) {
        super.dispatchNetResponse(url, action, responseType, obj);
        // The url argument carries the status text ("500" success, "-1" network failure), and
        // action picks which request the reply belongs to.
        switch (action) {
            // Reply to the index-data load started by a city tap, so the progress dialog from that
            // tap is closed first.
            case 3:
                cancelProgressDialog();
                if ("500".equals(url)) {
                    HomeResultBean homeBean = (HomeResultBean) obj;
                    // A home result without bottom menus is treated as bad data and the user stays
                    // on this screen.
                    if (homeBean != null && homeBean.getBottom() != null && homeBean.getBottom().getMenus() != null && !homeBean.getBottom().getMenus().isEmpty()) {
                        // 保存用户数据
                        AppSessionHelper.saveHomeData(homeBean, mContext, mPlateformPreference, mUserPreference, selectedCity, this);
                        // 重置MainActivity
                        Intent intent = new Intent();
                        intent.putExtra("switch_go_home", 1);
                        // CLEAR_TOP with NEW_TASK brings MainActivity to the top with the
                        // switch_go_home extra, and finish removes this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(mContext, MainActivity.class);
                        mContext.startActivity(intent);
                        finish();
                    } else {
                        AppToast.showShort(mContext, "数据异常,请联系客服");
                    }
                } else if ("-1".equals(url)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else if ("605".equals(url)) {
                    // For "605" the msg field is itself a JSON string holding tel; a parse error
                    // at either level is only logged and no dialog shows.
                    try {
                        JSONObject object = new JSONObject(responseType);
                        String errorMessage = object.optString("msg");
                        JSONObject teldata = new JSONObject(errorMessage);
                        String tel = teldata.optString("tel");
                        DialogHelper.Dialogs.showTipMessage(mContext, "城市未开通,请联系" + tel, null).show();
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.loadDataFailed(), obj);
                }
                break;
            case 5381:

                // Stores the result code on BaseApplication; only "500" saves the client-number
                // record and passes the current login bean on.
                if ("500".equals(url)) {
                    EMClientNumDB.getInstance(mContext).save();
                    BaseApplication.defaultCode = 500;
                    onLoginResult(BaseApplication.getInstance().getLoginBean());
                } else if ("502".equals(url)) {
                    BaseApplication.defaultCode = 502;
                }
                break;
            // Reply to the city-list request from loadData; the loading view is hidden whatever
            // the result.
            case 77825:
                binding.loadDataView.hideAll();

                if (url.equals("500")) {
                    if (obj != null && obj instanceof CityAreaListBean) {
                        populateCityList((CityAreaListBean) obj);
                        adapter.notifyDataSetChanged();
                        // Decoration and header listener are built from the adapter's refreshed
                        // data, so the old ones are removed first to avoid stacking duplicates.
                        binding.cityRecycler.removeItemDecoration(itemDecoration);
                        itemDecoration = new HeaderDecoration(adapter);
                        binding.cityRecycler.addItemDecoration(itemDecoration);
                        binding.cityRecycler.removeOnItemTouchListener(headerClickListener);
                        headerClickListener = new HeaderClickListener(binding.cityRecycler, itemDecoration);
                        // Registers refresh_tv inside the sticky header as the view that receives
                        // header taps.
                        List headers = new ArrayList();
                        headers.add(R.id.refresh_tv);
                        headerClickListener.setHeaderIds(headers);
                        binding.cityRecycler.addOnItemTouchListener(headerClickListener);
                    } else {
                        // A success reply that is not a CityAreaListBean shows the empty state
                        // instead of the list.
                        binding.loadDataView.showNoData();
                    }
                } else if ("-1".equals(url)) {
                    AppToast.showShort(mContext, Messages.networkUnavailable());
                    binding.loadDataView.showFailure();
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), responseType);
                    binding.loadDataView.showFailure();
                }

                break;

        }
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            isFirst = getIntent().getExtras().getBoolean("isFirst");
            permitLocation = getIntent().getExtras().getBoolean("permitFlag");
        }
        // These lists must exist before any reply reaches populateCityList, which clears them.
        cityItems = new ArrayList<>();
        promoteImages = new HashMap<>();
        binding.loadDataView.showLoading();
        // The stored version goes out with the first request so the server can be compared against
        // the cache.
        cityVersion = mPlateformPreference.getInt("APP_CITY_PLATEFORM_AREA_VERSION_KEY");
        if (permitLocation) {
            lbsPermissLocation();
        } else {
            loadData();
        }

        binding.loadDataView.setNoPermissionSetClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                // State 2 is set when GPS is off, so this opens location settings; other states
                // open the vendor permission manager through RomPermissionHelper.
                if (locationState == 2) {
                    Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(settingsIntent, 111);
                } else {
                    RomPermissionHelper.openHuaweiPermissionManager(mContext);
                }
            }
        });
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                // Retry reuses the current locationState and location, so a reload after a failure
                // keeps the earlier fix or lack of one.
                loadData();
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        // With a translucent status bar a spacer is sized to the status bar height so the title is
        // not drawn under it.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.titlebarStatus.setVisibility(View.VISIBLE);
            binding.titlebarStatus.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.titlebarStatus.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        binding.cityRecycler.setLayoutManager(layoutManager);
        // The adapter shares cityItems, so later refills need only notifyDataSetChanged.
        adapter = new CityAdapter(mContext, cityItems);
        binding.cityRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.cityRecycler.setHasFixedSize(true);
        itemDecoration = new HeaderDecoration(adapter);
        binding.cityRecycler.addItemDecoration(itemDecoration);
        binding.cityRecycler.setAdapter(adapter);
        binding.sideBar.setOnLetterChangeListener(new SideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(String letter, int position) {
                // -1 means no section for that letter, so nothing scrolls; offset 0 puts the
                // section at the top rather than just in view.
                int targetPosition = adapter.indexOfSection(letter);
                if (targetPosition != -1) {
                    if (binding.cityRecycler.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) binding.cityRecycler.getLayoutManager())
                                .scrollToPositionWithOffset(targetPosition, 0);
                    } else {
                        binding.cityRecycler.getLayoutManager().scrollToPosition(targetPosition);
                    }
                }
            }
        });
        adapter.setCityClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter tags each row with its entity under the view's own id; views without
                // such a tag are ignored.
                if (v.getTag(v.getId()) != null && v.getTag(v.getId()) instanceof CityAreaEntity) {
                    selectedCity = (CityAreaEntity) v.getTag(v.getId());
                    // From 0 is a city; anything else was marked as a campus by populateCityList.
                    if (selectedCity.getFrom() == 0) {
                        // A city whose appid equals ServerIds.appIdA just closes this screen
                        // unless it is the first launch, when it goes on to load data.
                        if (!TextTimeUtils.isEmptyOrNull(selectedCity.getAppid()) && selectedCity.getAppid().equals(ServerIds.appIdA) && !isFirst) {
                            finish();
                        } else {
                            // Cities with a tid go to the promotion screen only when images were
                            // collected for it; with none the tap does nothing.
                            if (selectedCity.getTid() > 0) {
                                if (promoteImages.containsKey(selectedCity.getTid())) {
                                    List dfdf = (List) promoteImages.get(selectedCity.getTid());
                                    if (dfdf != null && dfdf.size() > 0) {
                                        SelectCityPromoteActivity.start(SelectCityActivity.this, selectedCity.getTel(), selectedCity.getName(), dfdf);
                                    }
                                }
                            } else {
                                // Appid "0" marks a city that is not opened, so a dialog with its
                                // phone number is shown and no request is made.
                                if (selectedCity.getAppid().equals("0")) {
                                    DialogHelper.Dialogs.showTipMessage(mContext, "城市未开通,请联系" + selectedCity.getTel(), null).show();
                                    return;
                                }
                                // The reply arrives in dispatchNetResponse, which closes this
                                // dialog and, on success, restarts MainActivity.
                                showProgressDialog();
                                AppSessionHelper.loadAppIndexData(SelectCityActivity.this, selectedCity.getAppid(), ServerIds.appIdA);
                            }
                        }
                    } else {  // 切换大学,重置缓存数据
                        // The new campus app id goes both on the application object and in the
                        // platform preferences; the school entity carries only the name.
                        BaseApplication.getInstance().setUniAppId(selectedCity.getAppid());
                        mPlateformPreference.u("UNI_APPID_KEY", selectedCity.getAppid());
                        UniAppSchoolEntity mSchool = new UniAppSchoolEntity();
                        mSchool.setSchoolName(selectedCity.getName());
                        BaseApplication.getInstance().setSchool(mSchool);
                        // Clears the cached university user so the takeaway screen does not reuse
                        // another campus's user.
                        mUserPreference.D(null, "APP_UNI_USER_KEY");
                        UniTakeawayNewMainActivity.launcher(mContext);
                    }
                }
            }
        });
        // Header taps, routed by HeaderClickListener to refresh_tv, retry location.
        adapter.setHeadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLocation();
            }
        });
        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // isFirst is passed on so the search screen can act the same way as this one.
        binding.searchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCitySearchActivity.start(mContext, isFirst);
            }
        });
    }


    /**
     * 登录返回
     */

    private void onLoginResult(LoginBean loginBean) {
    }
}

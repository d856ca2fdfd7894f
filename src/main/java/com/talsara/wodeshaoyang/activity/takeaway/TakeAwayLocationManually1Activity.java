/*
 * Lets the user pick a takeaway delivery address and returns it to the caller. The activity
 * locates the device, shows a location row at the top of the address list, and adds the user's
 * saved addresses when the order-parameter request answers in dispatchNetResponse. Typing in the
 * search box switches to a second list filled by a keyword POI search with the Tencent search SDK,
 * limited to the located city. The two lists share one screen and are switched by visibility, not
 * by fragments. Every address the user picks is handed to finishWithAddress, which sets result
 * code 101 with the extra "address_manually" and closes the screen. Tapping a row tagged with a
 * String opens LocationChooseActivity instead.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LocationChooseActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.address.PoiListBean;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.runerrands.AreaListBean;
import com.talsara.wodeshaoyang.data.runerrands.RunerrandsAreaListBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayBalanceAddressBean;
import com.talsara.wodeshaoyang.enums.MapSelAddressType;
import com.talsara.wodeshaoyang.enums.TakeAwayManuallyType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter2.PoiListAdapter2;
import app.takeaway.adapter.ManuallyAddressAdapter;
import adapter2.AreaListAdapter;
import app.binding.TakeawayLocationBinding;
import callback.LoginCallback;
import app.callback.VoidCallback;
import dialog.DialogHelper;
import app.event.ApiResult;
import app.map.MessageUtils;
import app.strings.Messages;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.RomPermissionHelper;
import util.ScreenUtils;
import app.util.SkinTheme;
import app.util.TextHelper;
import app.util.ViewStyles;


import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class TakeAwayLocationManually1Activity extends BaseActivity {

    /**
     * Inflated in setRootView; every view access in this class goes through it, so setRootView
     * must run before initWidget.
     */
    TakeawayLocationBinding binding;
    /**
     * Trimmed search text, set on the keyboard search action and cleared by the delete, cancel and
     * area-select clicks.
     */
    private String keyword = "";
    /**
     * Page number sent to searchPoi; each new keyword search resets it to 1, and onResult uses the
     * value 1 to decide whether to clear the old results.
     */
    private int pageIndex = 1;

    /**
     * Rows of the address list. Index 0 is the location row added in initAdapter, and later
     * inserts go at 1 and 2, so that row stays first. When saved addresses exist, a header sits at
     * 1 and delivery rows start at 2.
     */
    private List<ProductIndexEntity> indexEntities;
    /**
     * This same list instance is handed to poiAdapter, so clearing or filling it and then
     * notifying the list view refreshes the search results. The cast to ArrayList in initPoiList
     * holds because the list is created as an ArrayList.
     */
    private List<PoiListBean> poiList;

    /**
     * Stays null until task 4150 succeeds; the location callbacks check it to decide whether the
     * saved addresses still have to be requested.
     */
    private TakeAwayBalanceAddressBean balanceAddress;
    private TencentLocation location;
    /**
     * Only 1, 2 and 3 are assigned here: 2 when a location attempt fails with GPS off, 3 when it
     * fails with GPS on.
     */
    private int errorState = 0; //0.未开启定位 1.定位成功 2.定位服务未开 3.没有定位权限

    //定位icon动画
    private RotateAnimation rotateAnim;
    /**
     * Read from user preferences in initData. When it is null, loading() sends nothing and the
     * add-address button goes through the login screen first.
     */
    private LoginBean loginUser; //登录用户

    /**
     * District or city name of the last location fix, or the text taken over from location_ll;
     * searchPoi uses it as the search region.
     */
    private String city;
    private String pendingCity = "";


    private Drawable titleDrawable;

    private ManuallyAddressAdapter entityAdapter;
    private PoiListAdapter2 poiAdapter;

    /**
     * Flat list of areas, each tagged with its first letter, rebuilt by applyAreaList.
     */
    private List<AreaListBean> areaList;

    //字母点击
    private AreaListAdapter letterAdapter;
    /**
     * Letters that have at least one area, in A to Z order, shown in the side letter bar.
     */
    private List<String> letters;

    /**
     * Version of the cached area data. A server response replaces the cache only when its
     * cdversion is greater than this.
     */
    private int areaVersion;

    /**
     * The location row's icon. It is captured only when the user taps that row, so it stays null
     * after the automatic first locate, and the callbacks check for null before stopping its
     * animation.
     */
    private ImageView locateIcon;

    private String searchKey = "";

    private String searchSecret = "";

    private List<ProductIndexEntity> pendingItems;

    @Override
    public void dispatchNetResponse(String code, final int taskId, final String msg, final Object result) {
        // The base class gets the response first; the switch below handles only the task ids this
        // screen sent.
        super.dispatchNetResponse(code, taskId, msg, result);

        boolean isSuccess;


        switch (taskId) {
            case 4150:
                // This request treats the string code "500" as success.
                isSuccess = code.equals("500");
                if (isSuccess) {
                    if (result != null && result instanceof TakeAwayBalanceAddressBean) {
                        TakeAwayBalanceAddressBean bean = (TakeAwayBalanceAddressBean) result;
                        balanceAddress = bean;
                        // Saved addresses are inserted under the location row; see
                        // showAddressList.
                        showAddressList(balanceAddress.getAddlist());
                    }
                } else if ("-1".equals(code)) {
                    binding.searchLoadView.showFailure();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), msg);
                    binding.searchLoadView.showFailure();
                }
                break;

            // 获取地区数据
            case 71443:
                isSuccess = code.equals("500");
                // The progress dialog and loading view are cleared before branching. On success
                // nothing is left spinning; on failure or an empty result, the failure or no-data
                // view is shown afterwards.
                cancelProgressDialog();
                binding.searchLoadView.hideAll();
                if (isSuccess) {
                    //获取地区数据成功
                    AreaListBean bean;
                    if (result != null && result instanceof RunerrandsAreaListBean) {
                        RunerrandsAreaListBean res = (RunerrandsAreaListBean) result;

                        // Example: cached version 3 and a response with cdversion 5 and data means
                        // the new data is applied, both preference keys are rewritten, and
                        // areaVersion becomes 5. A response with cdversion 3, or with null data,
                        // falls back to the cached object. If nothing is cached either, the area
                        // lists stay as they were.
                        if (res.data != null && res.cdversion > areaVersion) {
                            applyAreaList(res.data);
                            mPlateformPreference.putInt("APP_PLATEFORM_AREA_VERSION_KEY", res.cdversion);
                            mPlateformPreference.putObject(res.data, "APP_PLATEFORM_AREA_KEY");
                            areaVersion = res.cdversion;
                        } else {
                            bean = (AreaListBean) mPlateformPreference.getObject("APP_PLATEFORM_AREA_KEY");
                            if (bean != null) {
                                applyAreaList(bean);
                            }
                        }
                        letterAdapter.notifyDataSetChanged();
                    } else {
                        binding.searchLoadView.showNoData();
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    binding.searchLoadView.showFailure();
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), msg);
                    binding.searchLoadView.showFailure();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Loads the logged-in user, the cached area version and the two search credentials from
     * preferences before any widget is built.
     */
    @Override
    public void initData() {
        super.initData();
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        areaList = new ArrayList<>();
        letters = new ArrayList<>();
        areaVersion = mPlateformPreference.getInt("APP_PLATEFORM_AREA_VERSION_KEY");
        searchKey = mPlateformPreference.getStringOrDefault("", "");
        searchSecret = mPlateformPreference.getStringOrDefault("", "");
        // A null or empty credential is replaced with a non-null string before searchPoi hands
        // both values to TencentSearch.
        if (TextHelper.isNullOrEmpty(searchKey)) {
            searchKey = "";
        }
        if (TextHelper.isNullOrEmpty(searchSecret)) {
            searchSecret = "";
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Logger.logError("");

        initStatusBar();
        initTitleBar();

        // Adapters and lists are created before locate runs, because the location callbacks call
        // entityAdapter and the click handlers clear poiList.
        initAdapter();
        initSearchBox();
        initPoiList();

        // The loading view stays up until a location or address callback hides it.
        binding.searchLoadView.showLoading();

        // The first attempt passes false, so a denied permission shows no dialog. The retry from
        // the no-permission view passes true.
        locate(false);
        //重新授权点击
        binding.searchLoadView.setNoPermissionClickCallBack(
                new LoadDataView.NoPermissionClickListener() {
                    @Override
                    public void onclick() {
                        locate(true);
                    }
                }
        );


        // All these views route to onClick, which tells them apart by view id.
        binding.searchTv.setOnClickListener(this);
        binding.addTv.setOnClickListener(this);
        binding.searchDeleteIv.setOnClickListener(this);
        binding.selectLl.setOnClickListener(this);
        binding.locationLl.setOnClickListener(this);
        binding.leftIv.setOnClickListener(this);

    }

    /**
     * Restores the arrow icon and puts the screen back on the address list. Called when locating
     * fails before any saved addresses arrived, and from the area-select click.
     */
    public void resetLocationState() {
        binding.arrowsIv.setImageResource(R.mipmap.forum_screen_select);
        showSearchResults();
        binding.searchLoadView.hideAll();
    }

    // 按首字母添加地区分组
    private void addLetterGroup(List<String> list, char letter) {
        // An empty or null group adds no letter, so letters holds only letters that have areas.
        // Example: A = [x, y] and B empty gives letters [A] and two areas tagged 'A'.
        if (list == null || list.isEmpty()) return;
        letters.add(String.valueOf(letter));
        for (int i = 0; i < list.size(); i++) {
            areaList.add(new AreaListBean(list.get(i), letter));
        }
    }

    private void initAdapter() {

        indexEntities = new ArrayList<>();
        // The location row carries no data object. Its current address and status are passed to
        // the adapter later through setLocationAddress and setLocationStatus.
        ProductIndexEntity indexEntity = new ProductIndexEntity();
        //增加定位
        indexEntity.setIndex_type(TakeAwayManuallyType.location.getType());
        indexEntity.setDataObject(null);
        indexEntities.add(indexEntity);
        pendingItems = new ArrayList<>();
        entityAdapter = new ManuallyAddressAdapter(this, indexEntities);
        binding.takeawayAddressListview.setAdapter(entityAdapter);
        binding.takeawayAddressListview.setItemSpacing(2);
        binding.takeawayAddressListview.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        // The clicked view's tag decides the action. A saved address is returned as it is, a POI
        // is converted first, and a String opens the map chooser.
        entityAdapter.setAddressClickListener(new ManuallyAddressAdapter.ItemClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() instanceof TakeAwayAddressBean) {
                    TakeAwayAddressBean bean = (TakeAwayAddressBean) view.getTag();
                    if (bean != null) {
                        finishWithAddress(bean);
                    }
                } else if (view.getTag() instanceof PoiListBean) {
                    PoiListBean bean = (PoiListBean) view.getTag();
                    TakeAwayAddressBean addressBean = new TakeAwayAddressBean();
                    // Coordinates are stored as strings, and the POI title becomes the address
                    // text.
                    addressBean.latitude = String.valueOf(bean.getLatitude());
                    addressBean.longitude = String.valueOf(bean.getLongitude());
                    addressBean.address = bean.getTitle();
                    finishWithAddress(addressBean);
                } else if (view.getTag() instanceof String) {
                    // Starts LocationChooseActivity with request code 1 and the TAKEAWAYHOME type
                    // instead of finishing this screen.
                    LocationChooseActivity.startWithMore(TakeAwayLocationManually1Activity.this, null, 1, MapSelAddressType.TAKEAWAYHOME,
                            true);
                }
            }
        });

        entityAdapter.setLocationClickListener(new ManuallyAddressAdapter.ItemClickListener() {
            @Override
            public void onClick(View view) {
                // One turn goes from 0 to 359 degrees around the icon's centre, 700 ms per turn,
                // repeating forever at constant speed with the linear interpolator. A fresh
                // animation is built on every tap.
                rotateAnim = new RotateAnimation(0f, 359f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnim.setDuration(700);
                rotateAnim.setRepeatCount(Animation.INFINITE);
                LinearInterpolator interpolator = new LinearInterpolator();
                rotateAnim.setInterpolator(interpolator);
                rotateAnim.setFillAfter(true);
                // The row puts its icon ImageView in the tag. It is kept in locateIcon so either
                // location callback can stop the spin and restore the static icon.
                locateIcon = (ImageView) view.getTag();
                locateIcon.setImageDrawable(mContext.getDrawable(R.mipmap.progressbar));
                locateIcon.startAnimation(rotateAnim);
                locate(true);
            }
        });
    }


    private void initSearchBox() {

        // Focus on the search box enters search mode: the cancel text appears, and the area picker
        // and address list are replaced by the search list. Losing focus changes nothing here; the
        // cancel and select clicks undo it.
        binding.searchAddressEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    binding.searchTv.setVisibility(View.VISIBLE);
                    binding.arrowsIv.setImageResource(R.mipmap.forum_screen_select);
                    binding.selectAreaLl.setVisibility(View.GONE);
                    binding.takeawayAddressListview.setVisibility(View.GONE);
                    binding.searchListview.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.searchAddressEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Any other action returns false so
                // the system handles it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = binding.searchAddressEdit.getText().toString().trim();
                    if (TextTimeUtils.isEmptyOrNull(keyword)) {
                        MessageUtils.showToastText(mContext, "");
                        return true;
                    } else {
                        // Hiding the keyboard is wrapped so that any exception there cannot stop
                        // the search from starting.
                        try {
                            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
                            if (imm.isActive()) {
                                imm.hideSoftInputFromWindow(binding.searchAddressEdit.getWindowToken(), 0);
                            }
                        } catch (Exception e) {

                        }
                    }
                    // A new keyword always starts again from the first page.
                    pageIndex = 1;
                    loadPage(pageIndex);
                    return true;
                }
                return false;
            }
        });
    }

    private void initTitleBar() {

        //适配状态栏
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // The bar is 50 dp tall, plus the status bar height when the theme draws behind the
            // status bar. Example: if 50 dp converts to 150 px and the status bar is 72 px, the
            // bar becomes 222 px.
            binding.rlTitleBar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);
        } else {
            binding.rlTitleBar.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
        }
        binding.titleTv.setTextColor(Color.WHITE);
        binding.searchTv.setTextColor(Color.WHITE);

        binding.addTv.setTextColor(Color.WHITE);
        //适配顶部
        ViewStyles.applyTransparentBackground(binding.searchRl);
        ViewStyles.applyTransparentBackground(binding.rlTitleBarBg);
        // The theme's back icon is tinted white to match the white title texts. If the theme has
        // no icon, leftIv keeps its layout image.
        titleDrawable = SkinTheme.getInstance().getThemeIcon1();
        if (titleDrawable != null) {
            titleDrawable.setTint(Color.parseColor("#FFFFFF"));
            binding.leftIv.setImageDrawable(titleDrawable);
        }
    }

    private void initPoiList() {
        poiList = new ArrayList<>();
        poiAdapter = new PoiListAdapter2(this, (ArrayList<PoiListBean>) poiList);
        binding.searchListview.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {

            }
        });
        binding.searchListview.setAdapter(poiAdapter);
        // Load-more is triggered by pulling from the end of the list.
        binding.searchListview.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.searchListview.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 1));
        // Tapping a POI returns it at once through returnPoiResult.
        poiAdapter.setOnPoiClickListener(new PoiListAdapter2.OnPoiClickListener() {
            @Override
            public void onPoiClick(PoiListBean item) {
                returnPoiResult(item);
            }
        });
    }

    /**
     * 定位逻辑
     *
     * @param canClick 定位权限未开启时是否弹出提示框
     */
    private void locate(final boolean canClick) {
        // Asks for the location permission with request code 1 and a rationale text; on success it
        // requests a location fix.
        PermissionUtils.requestLocationPermission(this, 1,
                "获取您的当前位置以便于为您推荐周边生活服务",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        LocationUtils.requestLocationInternal(TakeAwayLocationManually1Activity.this, true, canClick, new LocationUtils.LocationCallback() {
                            @Override
                            public void Error() {
                                binding.areaTv.setText("");
                                if (LocationUtils.isGpsEnabled(mContext)) {
                                    errorState = 3;
                                } else {
                                    errorState = 2;
                                }
                                entityAdapter.setLocationStatus(errorState);
                                if (locateIcon != null) {
                                    locateIcon.clearAnimation();
                                    locateIcon.setImageDrawable(mContext.getDrawable(R.mipmap.takeaway_manually_location_ic));
                                }
                                // If the saved addresses have not arrived yet, they are requested
                                // now and the address list is shown. Otherwise only the loader is
                                // hidden and the list refreshed.
                                if (balanceAddress == null) {
                                    loading();
                                    resetLocationState();
                                } else {
                                    binding.searchLoadView.hideAll();
                                    binding.takeawayAddressListview.notifyAdapterDataChanged();
                                }
                            }

                            @Override
                            public void Success(TencentLocation location) {
                                TakeAwayLocationManually1Activity.this.location = location;
                                String cityText;
                                // The home configuration decides the granularity: a positive
                                // district flag uses the district name, otherwise the city name.
                                // That name becomes the search region.
                                if (BaseApplication.getInstance().getHomeResult().getAbout().district > 0) {
                                    cityText = location.getDistrict();
                                } else {
                                    cityText = location.getCity();
                                }
                                city = cityText;
                                setLocationText(cityText);
                                binding.locationTv.setText(city);
                                if (entityAdapter != null) {
                                    TakeAwayAddressBean bean = new TakeAwayAddressBean();
                                    bean.latitude = String.valueOf(TakeAwayLocationManually1Activity.this.location.getLatitude());
                                    bean.longitude = String.valueOf(TakeAwayLocationManually1Activity.this.location.getLongitude());
                                    // A fix without a name gives the location row an empty address
                                    // instead of null.
                                    bean.address = location.getName() == null ? "" : location.getName();
                                    entityAdapter.setLocationAddress(bean);
                                }

                                if (locateIcon != null) {
                                    locateIcon.clearAnimation();
                                    locateIcon.setImageDrawable(mContext.getDrawable(R.mipmap.takeaway_manually_location_ic));
                                }

                                onLocationReported("", TakeAwayLocationManually1Activity.this.location.getLatitude(), TakeAwayLocationManually1Activity.this.location.getLongitude(), TakeAwayLocationManually1Activity.this.location.getCityCode());
                                errorState = 1;
                                // The saved addresses are requested only while none have been
                                // received.
                                if (balanceAddress == null) {
                                    loading();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        binding.areaTv.setText("");
                        //判断GPS是否开
                        if (LocationUtils.isGpsEnabled(mContext)) {
                            errorState = 3;
                        } else {
                            errorState = 2;
                        }
                        entityAdapter.setLocationStatus(errorState);
                        if (locateIcon != null) {
                            locateIcon.clearAnimation();
                            locateIcon.setImageDrawable(mContext.getDrawable(R.mipmap.takeaway_manually_location_ic));
                        }

                        if (balanceAddress == null) {
                            loading();
                            resetLocationState();
                        } else {
                            binding.searchLoadView.hideAll();
                            binding.takeawayAddressListview.notifyAdapterDataChanged();
                        }

                        if (canClick) {
                            DialogHelper.showOptionalDialog(mContext, ScreenUtils.getDialogWidth(mContext), true, true, "定位权限未开启",
                                    "要显示您附近的服务，请先开启本应用对定位的权限", "", "", R.mipmap.battery_local_user_icon, R.color.base_txt_one_color, -1, new VoidCallback() {
                                        @Override
                                        public void onCallBack() {
                                            // The dialog's confirm action opens the permission
                                            // manager.
                                            RomPermissionHelper.openMiuiPermissionManager(mContext);
                                        }
                                    }, null);
                        }
                    }
                });

    }

    /**
     * Without a logged-in user nothing is requested, so the address list keeps only the location
     * row.
     */
    private void loading() {
        if (loginUser != null) {
            TakeAwayRequestHelper.outOrderParam(this,loginUser.id, 0, 1, 0, null, 0, 0, 0, 0, 0);
        }
    }


    /**
     * The full-screen loader is shown only for the first page. The search uses the keyword and
     * pageIndex fields, not the parameter.
     */
    private void loadPage(int pageIndex) {
        binding.searchListview.setVisibility(View.VISIBLE);
        if (this.pageIndex == 1) {
            binding.searchLoadView.setVisibility(View.VISIBLE);
            binding.searchLoadView.showLoading();
        }
        searchPoi(keyword, this.pageIndex);
    }


    private void searchPoi(final String keyword, int index) {
        String search_key;
        // The located city is the search region, so results centre on it.
        if (!TextTimeUtils.isEmptyOrNull(city)) {
            search_key = city;
        } else {
            search_key = "";
        }
        TencentSearch tencentSearch = new TencentSearch(this, searchKey, searchSecret);
        // 按城市区域搜索
        SearchParam.Region region = new SearchParam.Region(search_key).autoExtend(true);
        SearchParam searchParam = new SearchParam(keyword, region);
        // Each request asks for at most 20 results.
        searchParam.pageSize(20);

        tencentSearch.search(searchParam, new HttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, Object data) {
                onResult(statusCode, (BaseObject) data);
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                Logger.logDebugWithTag("search", "onFailure" + statusCode);
            }

            public void onResult(int statusCode, BaseObject arg1) {
                // The loader and load-more state are reset before the results are read, whatever
                // they contain.
                binding.searchLoadView.hideAll();
                binding.searchListview.finishLoading();
                binding.searchListview.resetLoadStatus();
                SearchResultObject resultObjectBase = (SearchResultObject) arg1;
                // A null result on the first page empties the list and stops there.
                if (resultObjectBase.data == null && pageIndex == 1) {
                    poiList.clear();
                    binding.searchListview.notifyAdapterDataChanged();
                    cancelProgressDialog();
                    return;
                }
                // A new first page replaces the old results and scrolls back to the top.
                if (pageIndex == 1) {
                    poiList.clear();
                    binding.searchListview.scrollToPositionAt(0);
                }
                if (resultObjectBase.data != null && !resultObjectBase.data.isEmpty()) {
                    binding.searchListview.showNoMoreData();
                    for (SearchResultObject.SearchResultData item : resultObjectBase.data) {
                        PoiListBean bean = new PoiListBean();
                        // A result without an address uses its title as the address line.
                        bean.setAddress(TextTimeUtils.isEmptyOrNull(item.address) ? item.title : item.address);
                        bean.setTitle(item.title);
                        bean.setChosen(false);
                        bean.setLatitude(item.latLng.getLatitude());
                        bean.setLongitude(item.latLng.getLongitude());
                        // A distance of -1 means the SDK gave none, so the bean keeps its default
                        // distance.
                        if (item.distance != -1) {
                            bean.setDistance((int) item.distance);
                        }
                        poiList.add(bean);
                    }
                } else if (pageIndex == 1) {
                    binding.searchLoadView.showNoData();
                } else {
                    binding.searchListview.showNoMoreData();
                }
                binding.searchListview.notifyAdapterDataChanged();
            }
        });
    }

    //设置城市
    private void setLocationText(String desc) {
        //搜索城市
        city = desc;
        // Names longer than four characters are cut for the title area. Example: "ABCDEF" is shown
        // as "ABCD...". The full text stays in city for searching.
        if (desc.length() > 4) {
            binding.areaTv.setText(city.substring(0, 4) + "...");
        } else {
            binding.areaTv.setText(city);
        }
        binding.arrowsIv.setImageResource(R.mipmap.forum_screen_select);
        showSearchResults();

    }

    /**
     * Both lists are cleared and rebuilt in A to Z order, so letters stays sorted and matches the
     * grouping in areaList.
     */
    private void applyAreaList(AreaListBean bean) {
        areaList.clear();
        letters.clear();
        addLetterGroup(bean.getA(), 'A');
        addLetterGroup(bean.getB(), 'B');
        addLetterGroup(bean.getC(), 'C');
        addLetterGroup(bean.getD(), 'D');
        addLetterGroup(bean.getE(), 'E');
        addLetterGroup(bean.getF(), 'F');
        addLetterGroup(bean.getG(), 'G');
        addLetterGroup(bean.getH(), 'H');
        addLetterGroup(bean.getI(), 'I');
        addLetterGroup(bean.getJ(), 'J');
        addLetterGroup(bean.getK(), 'K');
        addLetterGroup(bean.getL(), 'L');
        addLetterGroup(bean.getM(), 'M');
        addLetterGroup(bean.getN(), 'N');
        addLetterGroup(bean.getO(), 'O');
        addLetterGroup(bean.getP(), 'P');
        addLetterGroup(bean.getQ(), 'Q');
        addLetterGroup(bean.getR(), 'R');
        addLetterGroup(bean.getS(), 'S');
        addLetterGroup(bean.getT(), 'T');
        addLetterGroup(bean.getU(), 'U');
        addLetterGroup(bean.getV(), 'V');
        addLetterGroup(bean.getW(), 'W');
        addLetterGroup(bean.getX(), 'X');
        addLetterGroup(bean.getY(), 'Y');
        addLetterGroup(bean.getZ(), 'Z');
        // The letter bar receives the rebuilt letters.
        binding.barList.setLetters(letters);
    }

    /**
     * 返回选中poi结果
     *
     * @param item
     */
    private void returnPoiResult(PoiListBean item) {
        // Converts the POI the same way the adapter's POI branch does: coordinates as strings,
        // title as the address.
        TakeAwayAddressBean bean = new TakeAwayAddressBean();
        bean.latitude = String.valueOf(item.getLatitude());
        bean.longitude = String.valueOf(item.getLongitude());
        bean.address = item.getTitle();
        finishWithAddress(bean);
    }

    private void finishWithAddress(TakeAwayAddressBean bean) {
        // A null address is ignored and the screen stays open.
        if (bean == null) return;
        // The keyboard is hidden before finishing, with result code 101 and the address under
        // "address_manually".
        softHideDimmiss();
        Intent intent = new Intent();
        intent.putExtra("address_manually", bean);
        setResult(101, intent);
        finish();
    }

    /**
     * 显示地址列表
     *
     * @param addlist
     */
    private void showAddressList(List<TakeAwayAddressBean> addlist) {
        binding.searchLoadView.hideAll();
        // An empty or null list inserts nothing but still refreshes the list.
        if (addlist != null && addlist.size() > 0) {

            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(TakeAwayManuallyType.head.getType());
            entity.setDataObject(new String("我的收货地址"));
            indexEntities.add(1, entity);

            // Rows are inserted after the location row and header. Example: three addresses give
            // the header at 1 and addresses at 2, 3 and 4, five rows in all.
            for (int i = 2; i < addlist.size() + 2; i++) {
                entity = new ProductIndexEntity();
                entity.setIndex_type(TakeAwayManuallyType.delivery.getType());
                entity.setDataObject(addlist.get(i - 2));
                indexEntities.add(i, entity);
            }
        }
        binding.takeawayAddressListview.notifyAdapterDataChanged();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 205 carries a new address under "entity" from the add-address screen.
        if (resultCode == 205) {

            TakeAwayAddressBean addressBean = (TakeAwayAddressBean) data.getSerializableExtra("entity");
            if (addressBean != null) {
                ProductIndexEntity entity = new ProductIndexEntity();
                entity.setIndex_type(TakeAwayManuallyType.delivery.getType());
                entity.setDataObject(addressBean);
                // When saved addresses already exist, the new one goes to index 2, directly under
                // the header, and is also added to balanceAddress's list. Otherwise a header and
                // the first delivery row are created at 1 and 2.
                if (balanceAddress != null && balanceAddress.getAddlist().size() > 0) {
                    indexEntities.add(2, entity);
                    balanceAddress.getAddlist().add(addressBean);
                } else {
                    entity = new ProductIndexEntity();
                    entity.setIndex_type(TakeAwayManuallyType.head.getType());
                    entity.setDataObject(new String(""));
                    indexEntities.add(1, entity);
                    entity = new ProductIndexEntity();
                    entity.setIndex_type(TakeAwayManuallyType.delivery.getType());
                    entity.setDataObject(addressBean);
                    indexEntities.add(2, entity);
                }
                binding.takeawayAddressListview.notifyAdapterDataChanged();
            }

        } else if (resultCode == 3010) {
            // Result code 3010 carries a MapPoiEntity. It is converted to an address and returned
            // at once.
            MapPoiEntity poiEntity = (MapPoiEntity) data.getExtras().getSerializable("RESULT_DATA_ARGS");
            TakeAwayAddressBean bean = new TakeAwayAddressBean();
            bean.latitude = String.valueOf(poiEntity.getLat());
            bean.longitude = String.valueOf(poiEntity.getLng());
            bean.address = poiEntity.getPoiname();
            finishWithAddress(bean);
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Delete clears the keyword and results but stays in search mode with an empty search
        // list.
        if (id == R.id.search_delete_iv) {
            binding.searchAddressEdit.setText("");
            keyword = "";
            binding.searchLoadView.hideAll();
            binding.takeawayAddressListview.setVisibility(View.GONE);
            binding.searchListview.setVisibility(View.VISIBLE);
            poiList.clear();
            binding.searchListview.notifyAdapterDataChanged();
        } else if (id == R.id.search_tv) {
            binding.searchAddressEdit.clearFocus();
            binding.searchTv.setVisibility(View.GONE);
            softHideDimmiss();
            binding.searchLoadView.hideAll();
            showSearchResults();
            binding.searchAddressEdit.setText("");
            keyword = "";
            poiList.clear();
            binding.searchListview.notifyAdapterDataChanged();
        } else if (id == R.id.left_iv) {
            softHideDimmiss();
            // Posts an ApiResult(1) event before closing, the same as the hardware back key.
            EventBus.getDefault().post(new ApiResult(1));
            finish();
        } else if (id == R.id.add_address_tv) {
            // Adding an address needs a user. After a login, the saved-address request is sent for
            // the new user's id before the add screen opens with request code 205.
            if (loginUser != null) {
                TakeAwayAddAddressActivity.launchForResult(this, null, 205);
            } else {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        TakeAwayRequestHelper.outOrderParam(TakeAwayLocationManually1Activity.this,bean.id, 0, 1, 0, null, 0, 0, 0, 0, 0);
                        TakeAwayAddAddressActivity.launchForResult(TakeAwayLocationManually1Activity.this, null, 205);
                    }
                });
            }
        } else if (id == R.id.select_ll) {
            // Leaves search mode and resets the view to the address list.
            binding.searchTv.setVisibility(View.GONE);
            binding.searchAddressEdit.clearFocus();
            softHideDimmiss();
            binding.searchAddressEdit.setText("");
            keyword = "";
            poiList.clear();
            binding.searchListview.notifyAdapterDataChanged();
            resetLocationState();
        } else if (id == R.id.location_ll) {
            // If no location text is shown yet, locating is retried with the permission dialog
            // allowed. Otherwise the shown name becomes the search city again.
            String desc = binding.locationTv.getText().toString().trim();
            if (desc.equals("")) {
                locate(true);
            } else {
                setLocationText(desc);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back is handled; key repeats fall through. It posts the same
        // ApiResult(1) event as the back icon.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            softHideDimmiss();
            EventBus.getDefault().post(new ApiResult(1));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onLocationReported(String address, double latitude, double longitude, String cityCode) {

    }

    /**
     * Shows the address list and hides both the area picker and the search results list.
     */
    public void showSearchResults() {
        binding.takeawayAddressListview.setVisibility(View.VISIBLE);
        binding.selectAreaLl.setVisibility(View.GONE);
        binding.searchListview.setVisibility(View.GONE);
    }

    @Override
    public void setRootView() {
        // Inflates the view binding and sets it as the content view; all other methods depend on
        // binding being set here.
        binding = TakeawayLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

}

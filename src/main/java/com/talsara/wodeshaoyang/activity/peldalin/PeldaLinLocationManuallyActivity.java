/*
 * Lets the user choose an address manually and returns it to the calling screen. The address can
 * come from the device's current location, the user's saved addresses fetched from the server, a
 * city list (cached in BaseApplication or fetched), or a paged keyword place search through
 * TencentSearch. Every source builds a TakeAwayAddressBean and passes it to finishWithAddress,
 * which sets result code 100 and closes the screen. initWidget needs the binding created in
 * setRootView and the fields set in initData (mLoginBean, isCityListNeed, the search key and
 * signature). The search shares keyword, pageIndex and poiList between the editor action, the
 * load-more listener and the search response handler.
 */
package com.talsara.wodeshaoyang.activity.peldalin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.address.PoiListBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.changecity.CityAreaEntity;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayBalanceAddressBean;
import com.talsara.wodeshaoyang.enums.TakeAwayManuallyType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter2.PoiListAdapter2;
import app.binding.LocationManuallyBinding;
import app.callback.VoidCallback;
import app.config.ServerIds;
import dialog.AlertDialogUtil;
import app.ebusiness.floor.TakeAwayAddressAdapter;
import app.map.MessageUtils;
import app.strings.Messages;
import androidx.core.content.ContextCompat;
import app.util.AppHelper;
import app.util.AppToast;
import util.DialogHelper;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.RomPermissionHelper;
import app.util.SkinTheme;
import app.util.TextHelper;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PeldaLinLocationManuallyActivity extends BaseActivity {

    /**
     * Null means the user is treated as logged out, and loading() then skips the saved-address
     * request.
     */
    public LoginBean mLoginBean;
    public LocationManuallyBinding binding;
    /**
     * Set either from the app's stored takeaway address or by a successful location fix; the
     * locationTv click returns it as the chosen address.
     */
    public LocationEntity mCurrentLocation;

    /**
     * Spinner on locationIc while locating; the location callbacks stop it with clearAnimation.
     */
    public RotateAnimation mLoadingAnimation;
    public TakeAwayAddressAdapter mAddressAdapter;
    /**
     * The same list instance is given to mAddressAdapter, so setAddressList changes it in place
     * instead of replacing it.
     */
    public List<TakeAwayAddressBean> mAddressList;
    public Drawable titleBarIcon;
    /**
     * Decided once in initData from ServerIds.appIdB; when false, no city list is shown or
     * requested.
     */
    public boolean isCityListNeed;
    /**
     * Set when the cached city list is shown, so the address-list response does not fetch the city
     * list again.
     */
    public boolean isCityListDataLoad;

    public PoiListAdapter2 poiListAdapter;
    /**
     * Backing list of poiListAdapter; search results are appended to it and page 1 clears it.
     */
    public List<PoiListBean> poiList;
    /**
     * Next result page to request, starting at 1; the response handler increments it only after a
     * full page of 20.
     */
    public int pageIndex = 1;
    /**
     * Trimmed search text from the last search action; cleared by the delete and cancel buttons.
     */
    public String keyword = "";

    /**
     * Filled by initLocationItems with one entry of the location type.
     */
    public List<ProductIndexEntity> dataLocation;
    public List<List<ProductIndexEntity>> prepareList;

    public int versionCode;

    public String searchText = "";
    /**
     * Passed with searchSignature to each new TencentSearch client in searchPois.
     */
    public String searchKey = "";
    public String searchSignature = "";

    @Override
    public void setRootView() {
        // Must run before initWidget, because every view access there goes through binding.
        binding = LocationManuallyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();

        // A missing or logged-out user gives null here, which loading() checks.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        versionCode = mPlateformPreference.getInt("APP_PLATEFORM_AREA_VERSION_KEY");//获取平台配置中的省市区版本号
        //地点搜索使用的 key 和签名
        searchKey = mPlateformPreference.getStringOrDefault("", "");
        searchSignature = mPlateformPreference.getStringOrDefault("", "");

        // Turns a null or empty value into an empty string, so the search client is never built
        // with null.
        if (TextHelper.isNullOrEmpty(searchKey)) {
            searchKey = "";
        }
        if (TextHelper.isNullOrEmpty(searchSignature)) {
            searchSignature = "";
        }

        // 存放我的收货地址数据
        mAddressList = new ArrayList<TakeAwayAddressBean>();
        //部分平台不需要展示城市列表
        if (TextTimeUtils.isEmptyOrNull(ServerIds.appIdB) || ServerIds.appIdB.equals("0") || ServerIds.appIdB.equals("6") || ServerIds.appIdB.equals("8") || ServerIds.appIdB.equals("9") || ServerIds.appIdB.equals("1258")) {
            // The city list is turned off when appIdB is empty or matches one of the listed ids;
            // any other value turns it on.
            isCityListNeed = false;
        } else {
            isCityListNeed = true;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Logger.logError("");

        //初始化状态栏
        initStatusBar();
        //初始化标题栏
        initTitleBar();
        //热门定位
        initLocationItems();
        //初始化搜索框
        initSearchView();
        //初始化附近位置list的对象
        initPoiList();
        //加载数据
        loading();

        // Both sections stay hidden until their data arrives; showCityList and setAddressList make
        // them visible.
        binding.cityRl.setVisibility(View.GONE);
        binding.myAddressRl.setVisibility(View.GONE);
        binding.searchLoadView.hideAll();


        // When the app already holds a takeaway address, it becomes the current location with no
        // location request. Its coordinates are stored as strings, so Double.parseDouble throws
        // NumberFormatException if they are not numeric.
        if (BaseApplication.getInstance().getTakeAwayAddress() == null) {
            //定位
            requestLocation(false);
        } else {
            mCurrentLocation = new LocationEntity();
            mCurrentLocation.setLng(Double.parseDouble(BaseApplication.getInstance().getTakeAwayAddress().longitude));
            mCurrentLocation.setLat(Double.parseDouble(BaseApplication.getInstance().getTakeAwayAddress().latitude));
            mCurrentLocation.setAddress(BaseApplication.getInstance().getTakeAwayAddress().address);
            // The POI name is filled with the address text too, because locationTv and its click
            // handler read getPoiName.
            mCurrentLocation.setPoiName(BaseApplication.getInstance().getTakeAwayAddress().address);
            binding.locationTv.setText(mCurrentLocation.getPoiName() + "");
        }

        // 没有定位权限时的回调
        binding.searchLoadView.setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                // Retrying from the no-permission view passes false, so a second refusal shows no
                // settings dialog.
                requestLocation(false);
            }
        });

        // These three views are handled in onClick by view id.
        binding.searchTv.setOnClickListener(this);
        binding.searchDeleteIv.setOnClickListener(this);
        binding.leftIv.setOnClickListener(this);
        // The icon and the reposition text both start the spinner and ask for a location with
        // isRepositionClick true.
        binding.locationIc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLocating();
            }
        });
        binding.repositionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLocating();
            }
        });

        //我的地址list
        mAddressAdapter = new TakeAwayAddressAdapter(mContext, mAddressList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.myAddressRv.setLayoutManager(manager);
        binding.myAddressRv.setAdapter(mAddressAdapter);

        // position indexes mAddressList directly, which works because the adapter shows that same
        // list.
        mAddressAdapter.setClickListener(new TakeAwayAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                finishWithAddress(mAddressList.get(position));
            }
        });

        binding.locationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before any location is known, tapping the row does nothing.
                if (mCurrentLocation == null) {
                    return;
                }

                TakeAwayAddressBean addressBean = new TakeAwayAddressBean();
                // Numbers become strings for the bean, e.g. latitude 31.23 gives "31.23".
                addressBean.latitude = String.valueOf(mCurrentLocation.getLat() + "");
                addressBean.longitude = String.valueOf(mCurrentLocation.getLng() + "");
                addressBean.address = mCurrentLocation.getPoiName();
                finishWithAddress(addressBean);

            }
        });

        //优先展示缓存
        if (isCityListNeed && BaseApplication.getInstance().getDataList() != null && BaseApplication.getInstance().getDataList().size() > 0) {
            // Shows cached cities at once and sets the flag so the network path does not fetch
            // them again.
            isCityListDataLoad = true;
            showCityList(BaseApplication.getInstance().getDataList());
        }


    }

    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // With a translucent status bar, the title bar also covers the status bar area, e.g. a
            // 72px status bar plus 50dp at density 3 (150px) gives 222px.
            binding.rlTitleBar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50.0F);
        } else {
            binding.rlTitleBar.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50.0F);
        }
        binding.searchTv.setTextColor(Color.WHITE);
        ViewStyles.applyTransparentBackground(binding.searchRl);
        ViewStyles.applyTransparentBackground(binding.rlTitleBarBg);
        titleBarIcon = SkinTheme.getInstance().getThemeIcon1();
        // Without a theme icon, leftIv keeps the image from its layout.
        if (titleBarIcon != null) {
            //渲染finish按钮
            titleBarIcon.setTint(Color.parseColor("#FFFFFF"));

            binding.leftIv.setImageDrawable(titleBarIcon);
        }
    }

    /**
     * 加载数据
     */
    private void loading() {

        // When logged in, only the saved-address request is sent; dispatchNetResponse then chains
        // the city-list request. When logged out and no city list is needed, nothing is requested
        // and no progress dialog opens.
        if (mLoginBean != null) {
            showProgressDialog();
            TakeAwayRequestHelper.outOrderParam(this, mLoginBean.id, 0, 1, 0, null, 0, 0, 0, 0, 0);
        } else {
            //没登录，也要展示城市列表
            if (isCityListNeed) {
                showProgressDialog();
                PeldaLinHelper.getCityList(this);
            }
        }
    }

    @Override
    public void dispatchNetResponse(String ServerId, int requestCode, String message, Object o) {
        super.dispatchNetResponse(ServerId, requestCode, message, o);
        // ServerId "500" is handled as success and "-1" as a network error; any other value counts
        // as a server failure and shows the failure view.
        switch (requestCode) {
            case 4150: // 获取地址列表
                if (ServerId.equals("500")) {
                    //设置我的方式列表
                    if (o != null && o instanceof TakeAwayBalanceAddressBean) {
                        // A null or empty address list is ignored by setAddressList, so the
                        // section stays hidden.
                        setAddressList(((TakeAwayBalanceAddressBean) o).getAddlist());

                        //加载城市列表
                        if (isCityListNeed && !isCityListDataLoad) {
                            // Returning here keeps the progress dialog open across the chained
                            // city-list request; the 1216648 branch closes it.
                            PeldaLinHelper.getCityList(this);
                            return;
                        } else {
                            cancelProgressDialog();
                        }

                    }
                    // Also reached when the response object is not a TakeAwayBalanceAddressBean,
                    // so the dialog still closes.
                    cancelProgressDialog();
                } else if ("-1".equals(ServerId)) {
                    cancelProgressDialog();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    cancelProgressDialog();
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), message);
                    binding.searchLoadView.showFailure();
                }
                break;
            case 1216648:
                cancelProgressDialog();
                if (ServerId.equals("500")) {
                    //设置城市列表
                    if (o != null && o instanceof List) {
                        // Unchecked cast; the list is cached in BaseApplication so that the next
                        // time this screen opens, initWidget can show it before any request.
                        List<CityAreaEntity> data = (List<CityAreaEntity>) o;
                        BaseApplication.getInstance().setDataList(data);
                        showCityList(data);
                    }
                } else if ("-1".equals(ServerId)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), message);
                    binding.searchLoadView.showFailure();
                }
                break;
        }
    }

    /**
     * 请求定位使用的公共方法
     */
    public final void requestLocation(boolean isRepositionClick) {
        // Asks for location permission with request code 1 and a rationale text. Only after
        // permission is granted does LocationUtils.requestLocationInternal run. isRepositionClick
        // is true for user taps and false for the automatic and retry calls; it decides whether a
        // refusal shows the settings dialog.
        PermissionUtils.requestLocationPermission(this, 1,
                "\u83b7\u53d6\u60a8\u7684\u5f53\u524d\u4f4d\u7f6e\u4ee5\u4fbf\u4e8e\u4e3a\u60a8\u63a8\u8350\u5468\u8fb9\u751f\u6d3b\u670d\u52a1",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        // 权限获取成功后进行定位
                        LocationUtils.requestLocationInternal(PeldaLinLocationManuallyActivity.this, true, isRepositionClick, new LocationUtils.LocationCallback() {
                            @Override
                            public void Error() {
                                // On a failed fix, the row is cleared so no stale place stays
                                // shown.
                                binding.locationTv.setText("");
                                // locationState records whether location services are off (2) or
                                // on but the fix failed (3).
                                if (!LocationUtils.isGpsEnabled(mContext)) {
                                    //定位服务未开启
                                    locationState = 2;
                                } else {
                                    //定位服务已开启，但定位失败
                                    locationState = 3;
                                }
                                binding.locationIc.clearAnimation();
                                binding.locationIc.setImageDrawable(mContext.getDrawable(R.mipmap.takeaway_manually_location_ic));
                            }

                            @Override
                            public void Success(TencentLocation location) {

                                mCurrentLocation = new LocationEntity();
                                mCurrentLocation.setLat(location.getLatitude()); //纬度
                                mCurrentLocation.setLng(location.getLongitude()); //经度
                                // A null name becomes "", because locationTv shows getPoiName() +
                                // "" and a null name would display as "null".
                                mCurrentLocation.setPoiName(location.getName() == null ? "" : location.getName()); //位置
                                mCurrentLocation.setAddress(location.getAddress() != null ? location.getAddress() : ""); //位置

                                binding.locationIc.clearAnimation();
                                binding.locationIc.setImageDrawable(mContext.getDrawable(R.mipmap.takeaway_manually_location_ic));
                                // Recorded before performClick closes the screen.
                                locationState = 1; //定位成功
                                binding.locationTv.setText(mCurrentLocation.getPoiName() + "");
                                // Runs the locationTv click listener, so a successful fix returns
                                // the found location and closes the screen at once.
                                binding.locationTv.performClick();
                            }
                        });

                    }

                    @Override
                    public void onFailed() {
                        binding.locationTv.setText("");
                        if (!LocationUtils.isGpsEnabled(mContext)) {
                            //定位服务未开启
                            locationState = 2;
                        } else {
                            //定位服务已开启，但定位失败
                            locationState = 3;
                        }
                        binding.locationIc.clearAnimation();
                        binding.locationIc.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.takeaway_manually_location_ic));
                        //没有定位权限 先弹框
                        if (isRepositionClick) {
                            // The dialog only opens for user-started locating; its confirm action
                            // opens the permission manager through RomPermissionHelper.
                            AlertDialogUtil.showOptionalDialog(mContext, DialogHelper.getDialogWidth(mContext), true, true, "\u5b9a\u4f4d\u6743\u9650\u672a\u5f00\u542f", "\u8981\u663e\u793a\u60a8\u9644\u8fd1\u7684\u670d\u52a1\uff0c\u8bf7\u5148\u5f00\u542f\u672c\u5e94\u7528\u5bf9\u5b9a\u4f4d\u7684\u6743\u9650",
                                    "", "", R.mipmap.battery_local_user_icon, R.color.base_txt_one_color, -1,
                                    new VoidCallback() {
                                        @Override
                                        public void onCallBack() {
                                            //打开权限设置
                                            RomPermissionHelper.openMiuiPermissionManager(mContext);
                                        }
                                    }, null);
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Clearing keeps the result list visible but empties it and resets keyword, so a later
        // load-more has nothing to search for.
        if (i == R.id.search_delete_iv) {
            binding.searchAddressEdit.setText("");//清除输入框
            keyword = "";
            //隐藏
            binding.searchLoadView.hideAll();
            binding.searchListview.setVisibility(View.VISIBLE);

            poiList.clear();
            binding.searchListview.notifyAdapterDataChanged();

        } else if (i == R.id.search_tv) {
            //输入框的取消按钮
            binding.searchAddressEdit.clearFocus();
            // Cancel hides the cancel button, the keyboard and the result list, and then clears
            // the text and results the same way delete does.
            binding.searchTv.setVisibility(View.GONE);
            //隐藏键盘
            softHideDimmiss(binding.searchAddressEdit);
            binding.searchLoadView.hideAll();
            //搜索列表
            hideResultList();

            binding.searchAddressEdit.setText("");//清除输入框
            keyword = "";
            poiList.clear();
            binding.searchListview.notifyAdapterDataChanged();

        } else if (i == R.id.left_iv) {
            // Back closes the screen without calling setResult, so the caller receives no address.
            softHideDimmiss(binding.searchAddressEdit);
            //关闭当前页面
            finish();

        }
    }

    //初始化热门定位
    public final void initLocationItems() {

        //数据初始化
        dataLocation = new ArrayList<>();
        // The entry has no data object; only its index type is set.
        ProductIndexEntity entity = new ProductIndexEntity();
        entity.setIndex_type(TakeAwayManuallyType.location.getCode());
        entity.setDataObject(null);
        dataLocation.add(entity);

        prepareList = new ArrayList<>();
    }

    //初始化搜索框
    public final void initSearchView() {
        //输入框获得焦点的事件
        binding.searchAddressEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Focus reveals the cancel button and the result list; losing focus changes nothing,
            // and cancel is what hides them again.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.searchTv.setVisibility(View.VISIBLE);

                    //显示搜索结果列表
                    binding.searchListview.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.searchAddressEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; other actions return false
                // and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = binding.searchAddressEdit.getText().toString().trim();
                    // An empty or blank keyword shows a toast and consumes the action without
                    // searching.
                    if (TextTimeUtils.isEmptyOrNull(keyword)) {
                        MessageUtils.showToastText(mContext, "");
                        return true;
                    }
                    //隐藏键盘
                    try {
                        // Any exception while hiding the keyboard is swallowed so that the search
                        // still runs.
                        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager.isActive()) {
                            inputMethodManager.hideSoftInputFromWindow(binding.searchAddressEdit.getWindowToken(), 0);
                        }
                    } catch (Exception e) {
                    }

                    // Resetting to page 1 makes the response handler clear the old results and
                    // scroll to the top.
                    pageIndex = 1;
                    loadPoiPage(pageIndex);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 初始化附近位置list的对象
     */
    public final void initPoiList() {
        poiList = new ArrayList<>();
        poiListAdapter = new PoiListAdapter2(this, poiList);
        // Only onLoadMore does work, because the list is set to pull from the end only.
        binding.searchListview.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Requests the page that pageIndex points to; after a short page pageIndex is not
                // advanced, so another load-more asks for that same page again.
                loadPoiPage(pageIndex);
            }
        });
        binding.searchListview.setAdapter(poiListAdapter);
        binding.searchListview.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        //设置间隔
        binding.searchListview.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 1.0F));

        poiListAdapter.setOnPoiClickListener(new PoiListAdapter2.OnPoiClickListener() {
            @Override
            public void onPoiClick(PoiListBean poi) {
                selectPoi(poi);
            }
        });
    }

    public final void startLocating() {
        // Rotates the icon about its own centre from 0 to 359 degrees.
        mLoadingAnimation = new RotateAnimation(
                0.f,
                359.f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        // One turn every 700 ms, repeated until a location callback calls clearAnimation.
        mLoadingAnimation.setDuration(700);//旋转速度
        mLoadingAnimation.setRepeatCount(Animation.INFINITE);//设置重复的次数
        LinearInterpolator mLinearInterpolator = new LinearInterpolator();//匀速变化
        mLoadingAnimation.setInterpolator(mLinearInterpolator);
        mLoadingAnimation.setFillAfter(true);//图片是否固定在旋转后的位置
        binding.locationIc.setImageDrawable(mContext.getDrawable(R.mipmap.progressbar));
        binding.locationIc.startAnimation(mLoadingAnimation);
        requestLocation(true);
    }

    /**
     * Written by the location callbacks in requestLocation.
     */
    public int locationState = 0;//0:默认展示  1：定位成功  2，定位 到不了 3:定位服务开启

    //城市列表展示
    public final void showCityList(List<CityAreaEntity> data) {
        binding.cityRl.setVisibility(View.VISIBLE);
        // Removing the old views first lets the cached list and a later fetched list be shown in
        // turn without duplicates.
        binding.cityFl.removeAllViews();
        View parent;
        // The first pass adds only cities whose appid equals ServerIds.appIdA, so they come first:
        // data [B, A1, C] with A1 matching gives the order A1, B, C.
        for (CityAreaEntity entity : data) {
            if (entity.getAppid().equals(ServerIds.appIdA)) {
                parent = LayoutInflater.from(mContext).inflate(R.layout.peldalin_city_item, null);
                TextView share_tab_name_tv = parent.findViewById(R.id.tv_name);
                share_tab_name_tv.setText(entity.getName());

                // The tag carries the entity so the shared click handler can read its coordinates
                // and name back from the view.
                parent.setTag(entity);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CityAreaEntity entity = (CityAreaEntity) v.getTag();
                        TakeAwayAddressBean mTakeAwayAddressBean = new TakeAwayAddressBean();
                        mTakeAwayAddressBean.latitude = String.valueOf(entity.getLatitude() + "");
                        mTakeAwayAddressBean.longitude = String.valueOf(entity.getLongitude() + "");
                        mTakeAwayAddressBean.address = entity.getName();
                        finishWithAddress(mTakeAwayAddressBean);
                    }
                });
                binding.cityFl.addView(parent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        // The second pass adds every other city and removes the text's compound drawables, so only
        // the matching cities keep the layout's drawable.
        for (CityAreaEntity entity : data) {
            if (entity.getAppid().equals(ServerIds.appIdA)) {
                continue;
            }
            parent = LayoutInflater.from(mContext).inflate(R.layout.peldalin_city_item, null);
            TextView share_tab_name_tv = parent.findViewById(R.id.tv_name);
            share_tab_name_tv.setText(entity.getName());
            share_tab_name_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            parent.setTag(entity);
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CityAreaEntity entity = (CityAreaEntity) v.getTag();
                    TakeAwayAddressBean mTakeAwayAddressBean = new TakeAwayAddressBean();
                    mTakeAwayAddressBean.latitude = String.valueOf(entity.getLatitude() + "");
                    mTakeAwayAddressBean.longitude = String.valueOf(entity.getLongitude() + "");
                    mTakeAwayAddressBean.address = entity.getName();
                    finishWithAddress(mTakeAwayAddressBean);
                }
            });
            binding.cityFl.addView(parent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    //隐藏搜索结果列表
    public void hideResultList() {
        binding.searchListview.setVisibility(View.GONE);
    }

    /**
     * 加载一页搜索结果
     *
     * @param pageIndex
     */
    public final void loadPoiPage(int pageIndex) {
        // Shows the list even when the search was started without the field ever having focus.
        binding.searchListview.setVisibility(View.VISIBLE);
        // The full loading view is shown only for the first page; later pages rely on the list's
        // load-more footer.
        if (this.pageIndex == 1) {
            binding.searchLoadView.setVisibility(View.VISIBLE);
            binding.searchLoadView.showLoading();
        }
        // Searches with the field this.pageIndex, not the parameter; both callers pass that same
        // value.
        searchPois(keyword, this.pageIndex);
    }

    //根据 keyword搜索 选中的地址
    public final void selectPoi(PoiListBean item) {
        // Returns the tapped place's title as the address and its coordinates as strings.
        TakeAwayAddressBean addressBean = new TakeAwayAddressBean();
        addressBean.latitude = String.valueOf(item.getLatitude()) + "";
        addressBean.longitude = String.valueOf(item.getLongitude()) + "";
        addressBean.address = item.getTitle();
        finishWithAddress(addressBean);
    }

    /**
     * 根据关键词进行搜索
     */
    public final void searchPois(String keyword, int pageIndex) {

        // A new client is built for every request, using the key and signature read in initData.
        TencentSearch tencentSearch = new TencentSearch(this, searchKey, searchSignature);
        // autoExtend lets the search widen beyond the given region.
        SearchParam.Region region = new SearchParam.Region("").autoExtend(true);
        SearchParam searchParam = new SearchParam(keyword, region);
        //单页数据条数
        searchParam.pageSize(20);
        // Pages count from 1, matching pageIndex.
        searchParam.pageIndex(pageIndex);
        //执行搜索
        tencentSearch.search(searchParam, new HttpResponseListener() {
            @Override
            public void onFailure(int code, String msg, Throwable throwable) {
                // A failure is only logged; the list and the loading view are not updated.
                Logger.logDebugWithTag("search", "onFailure" + code);
            }

            @Override
            public void onSuccess(int code, Object obj) {
                handleSearchResult(code, (BaseObject) obj);
            }

            // Reads the field pageIndex when the response arrives, not the value that was
            // requested, so the page-1 checks below follow the field.
            public void handleSearchResult(int code, BaseObject object) {
                //隐藏加载状态
                binding.searchLoadView.hideAll();
                //刷新结束状态
                binding.searchListview.finishLoading();
                // Ends the list's loading state before the result is applied, on every successful
                // response.
                binding.searchListview.resetLoadStatus();

                SearchResultObject searchResultObject = (SearchResultObject) object;
                // No data on the first page means no match, so the list is emptied and the handler
                // returns early.
                if (searchResultObject.data == null && PeldaLinLocationManuallyActivity.this.pageIndex == 1) {
                    poiList.clear();
                    binding.searchListview.notifyAdapterDataChanged();
                    cancelProgressDialog();
                    return;
                }

                // A first page replaces earlier results instead of being appended to them.
                if (PeldaLinLocationManuallyActivity.this.pageIndex == 1) {
                    poiList.clear();
                    //设置适配器滚动到最顶部
                    binding.searchListview.scrollToPositionAt(0);
                }

                // When a later page has no data, the else branch shows the no-more footer instead
                // of the empty view.
                if (searchResultObject.data != null && !searchResultObject.data.isEmpty()) {
                    // A full page of 20 advances pageIndex for the next load-more. For example, 20
                    // results on page 1 set pageIndex to 2; if page 2 then returns 7, pageIndex
                    // stays 2 and the no-more footer is shown.
                    if (searchResultObject.data.size() >= 20) {
                        PeldaLinLocationManuallyActivity.this.pageIndex++;
                    } else {
                        binding.searchListview.showNoMoreData();
                    }
                    for (SearchResultObject.SearchResultData data : searchResultObject.data) {
                        PoiListBean model = new PoiListBean();
                        // An empty address falls back to the title, so each row has address text.
                        model.setAddress(TextTimeUtils.isEmptyOrNull(data.address) ? data.title : data.address);
                        model.setTitle(data.title);
                        model.setChosen(false);
                        model.setLatitude(data.latLng.getLatitude());
                        model.setLongitude(data.latLng.getLongitude());
                        // A distance of -1 is skipped and the bean keeps its default; other values
                        // are cut to int, e.g. 152.8 becomes 152.
                        if (data.distance != -1) {
                            model.setDistance((int) data.distance);
                        }
                        poiList.add(model);
                    }
                } else {
                    if (PeldaLinLocationManuallyActivity.this.pageIndex == 1) {
                        binding.searchLoadView.showNoData();
                    } else {
                        binding.searchListview.showNoMoreData();
                    }
                }
                binding.searchListview.notifyAdapterDataChanged();
            }
        });

    }

    public final void setAddressList(List<TakeAwayAddressBean> addressList) {
        // A null or empty list leaves the current addresses and the hidden section as they are.
        if (addressList == null || addressList.size() <= 0) {
            return;
        }
        // The shared list is refilled in place so that the adapter, which holds the same instance,
        // sees the change.
        mAddressList.clear();
        mAddressList.addAll(addressList);
        mAddressAdapter.notifyDataSetChanged();
        binding.myAddressRl.setVisibility(View.VISIBLE);
    }

    /**
     * 外卖手动设置地址 结束掉
     *
     * @param addressBean
     */
    public final void finishWithAddress(TakeAwayAddressBean addressBean) {
        // A null bean is ignored and the screen stays open.
        if (addressBean == null) {
            return;
        }
        //隐藏键盘
        softHideDimmiss(binding.searchAddressEdit);

        //关闭当前activity
        Intent intent = new Intent();
        // The caller reads the bean under the key "address_manually"; putExtra accepts it only
        // because the bean is Parcelable or Serializable.
        intent.putExtra("address_manually", addressBean);
        // Every chosen address returns with result code 100, whichever source it came from.
        setResult(100, intent);//向系统发送当前Activity的请求结果和数据
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on resultCode 3010 only, whatever the request code, and forwards the map-picked
        // place as the chosen address.
        if (resultCode == 3010) {
            // The MapPoiEntity is read from the "RESULT_DATA_ARGS" extra, and its name becomes the
            // address.
            Bundle bd = data.getExtras();
            MapPoiEntity mapPoiEntity = (MapPoiEntity) bd.getSerializable("RESULT_DATA_ARGS");
            TakeAwayAddressBean addressBean = new TakeAwayAddressBean();
            addressBean.latitude = String.valueOf(mapPoiEntity.getLat() + "");
            addressBean.longitude = String.valueOf(mapPoiEntity.getLng() + "");
            addressBean.address = mapPoiEntity.getPoiname();
            finishWithAddress(addressBean);
        }
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

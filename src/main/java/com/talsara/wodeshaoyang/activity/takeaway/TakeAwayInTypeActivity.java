/*
 * Shows a paged, deduplicated list of takeaway shops for one category or coupon, narrowed by sort
 * order, filter popup choices, a search keyword and a radius, with distances measured from the
 * user's location. initWidget reads the intent ids, builds the menu and the list, then
 * checkLocationAndLoad picks one of three paths: load straight away, ask for location permission,
 * or reuse a saved address. Each loading path ends in pullDown, which resets pageIndex and
 * cacheFlag and calls loadData to send a request built from the current filter fields.
 * dispatchNetResponseWithReqParam receives the reply, and handleShopResponse merges it into
 * shopList through shownShops, advancing pageIndex when a full page arrives. The filter state
 * lives in shared fields that the UI callbacks change before calling updateFilterUi and reloading,
 * and the EventBus registration made in setRootView is released in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.OnItemClickListener;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMainBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMainMenuBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySortTempEntity;
import com.talsara.wodeshaoyang.view.FlowRadioGroup;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.DrawableFactory;
import app.util.SkinTheme;
import util.PermissionHelper;
import app.util.ActivityLauncher;
import app.util.LocationUtils;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.popup.FilterPopup;
import app.popup.SortPopup;
import app.display.TakeAwaySortData;
import app.event.ApiResult;
import app.binding.TakeawayIntypeListBinding;
import app.takeaway.adapter.TakeAwayShopListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 *  外卖分类列表页面
 */
public class TakeAwayInTypeActivity extends BaseActivity {


    /**
     * View binding inflated in setRootView; every view access in this class goes through it, so
     * nothing here may touch views before that inflation.
     */
    public TakeawayIntypeListBinding binding;

    /**
     * 是否需要再次调用定位服务
     */
    public boolean needLocation = false;

    /**
     * 外卖菜单
     */
    public List<TakeAwayMainMenuBean> menuList;

    /**
     * 外卖列表数据
     */
    public List<TakeAwayOutShopBean> shopList;

    /**
     * 用于存储已经显示过的数据（避免后台重复返回的数据出现在列表中）
     */
    public LinkedHashMap<String, TakeAwayOutShopBean> shownShops;

    /**
     * 列表累计滚动距离
     */
    public int scrollDistance = 0;

    /**
     * 显示回到顶部按钮的滚动距离
     */
    public int scrollThreshold = 0;

    /**
     * 外卖适配器
     */
    public TakeAwayShopListAdapter shopAdapter;

    /**
     * 排序方式
     */
    public int sortType;
    /**
     * Passed unchanged to every shop request by loadData; nothing in this class assigns it, so it
     * keeps whatever value it holds.
     */
    public int orderFlag;

    /**
     * 缓存标识
     */
    public int cacheFlag;

    /**
     * Sent with every request: 0 when the home result already holds a non-empty menu list, 1 when
     * it does not, and set to 1 again once a response supplies its own menu types.
     */
    public int menuFlag;
    /**
     * Category id taken from the TAKEAWAY_TYPE_ID intent extra (0 when absent); it selects the
     * title from menuList and is sent with each request.
     */
    public int typeId;
    /**
     * Coupon id from the TAKEAWAY_COUPON_CFGID extra (0 when absent); when it is positive and
     * typeId is not, the title becomes the fixed "可使用商家" text instead of a menu title.
     */
    public int couponCfgId;


    /**
     * Bottom radius dialog, built anew on every showLocationFilterDialog call and dismissed and
     * cleared by releaseDialog during onDestroy.
     */
    public Dialog locationDialog;

    /**
     * Header inflated by showNoResultHeader when a first page comes back with buybefore 1;
     * handleShopResponse detaches it on a later first page without that flag, but the field itself
     * is never reset to null.
     */
    public View noResultHeader;

    /**
     * Filter entries chosen in FilterPopup; loadData splits them by source into two JSON arrays,
     * and their count is part of the badge number shown by updateFilterUi.
     */
    public List<TakeAwaySortTempEntity> selectedSorts;

    /**
     * 列表搜索条件
     */
    public String keyword;

    /**
     * 筛选门店距离
     */
    public int distance = 0;

    /**
     * Radius pending while the dialog is open: RadiusChangeListener writes it and only the confirm
     * button copies it into distance, so closing the dialog any other way keeps the old radius.
     */
    public int tempDistance;

    /**
     * 分页索引
     */
    public int pageIndex;

    /**
     * Category chosen in FilterPopup; a non-zero value counts as one extra filter and is sent with
     * each request.
     */
    public int categoryId;
    /**
     * Subcategory chosen in FilterPopup; like categoryId, a non-zero value adds one to
     * extraFilterCount.
     */
    public int subCategoryId;
    /**
     * Number of non-zero ids among categoryId and subCategoryId, so it ranges from 0 to 2;
     * updateFilterUi adds it to selectedSorts.size() to get the badge number.
     */
    public int extraFilterCount;

    /**
     * Inflates the binding and shows it, registers for EventBus events and labels the location
     * button; initTheme touches the binding, so it has to run after inflation.
     */
    @Override
    public void setRootView() {
        binding = TakeawayIntypeListBinding.inflate(getLayoutInflater()) ;
        setContentView(binding.getRoot());
        // Paired with the unregister in onDestroy; onBackEvent only receives ApiResult events
        // while this registration is active.
        EventBus.getDefault().register(this);
        initTheme();
    }

    /**
     * updateFilterUi and FilterPopup read selectedSorts without a null check, so this empty list
     * has to exist before initWidget calls updateFilterUi.
     */
    @Override
    public void initData() {
        super.initData();
        selectedSorts = new ArrayList<>();
    }

    /**
     * Sets up the title bar, reads the intent ids, builds the menu and the list, optionally
     * fetches a location fix, draws the filter bar and starts the first load, then wires the
     * click, search and retry listeners.
     */
    @Override
    public void initWidget() {
        super.initWidget();

        initTitleBar();

        initStatusBar();

        SkinTheme.getInstance().applyTopBarHeight(mContext,binding.titleBar.publicTitleBarLayoutStabar,0);

        ViewStyles.applyIconBackgrounds(binding.titleBar.publicTitleBarLayoutStabar, null);

        // Read before initMenuData, because setTitleBarTitle matches menu ids against typeId and
        // checks couponCfgId.
        typeId = getIntent().getIntExtra("TAKEAWAY_TYPE_ID", 0);
        couponCfgId = getIntent().getIntExtra("TAKEAWAY_COUPON_CFGID", 0);

        initMenuData();

        // The list, dedup map and adapter must exist before checkLocationAndLoad can send a
        // request, because handleShopResponse writes into shopList and shownShops.
        initShopList();

        // Asks for permission here only when no takeaway address is held and the home result's
        // out_check_address_flag is 0; this branch only updates the adapter's reference point,
        // while the list itself is loaded by checkLocationAndLoad below.
        if (mAppcation.getTakeAwayAddress() == null && null != BaseApplication.getInstance().getHomeResult() &&
                BaseApplication.getInstance().getHomeResult().getAbout().out_check_address_flag == 0) {

            // 权限检测并调用地图定位
            lbsPermissLocation();

        }

        // Draws the starting filter state: with an empty selectedSorts, extraFilterCount 0 and
        // sortType 0, the badge is hidden and the sort button shows the label for 0 in normal
        // style.
        updateFilterUi();

        checkLocationAndLoad();

        // Retry after a failed load shows the loading view and reloads from the first page.
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                refreshShopList();
            }
        });

        binding.condition.takeawayScreenComprehensiveTv.setOnClickListener(TakeAwayInTypeActivity.this);
        binding.condition.takeawayScreenDispatchingTv.setOnClickListener(TakeAwayInTypeActivity.this);
        binding.condition.takeawayScreenSalesTv.setOnClickListener(TakeAwayInTypeActivity.this);
        binding.condition.takeawayScreenInfoLayout.setOnClickListener(TakeAwayInTypeActivity.this);

        // The back-to-top button scrolls the list smoothly to its first item; onScrolled decides
        // when the button is visible.
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.autoRefreshLayout.smoothScrollToPosition(0);
            }
        });


        // Every edit to the search box starts a new first-page request with the new keyword;
        // replies sent for an older keyword are then dropped by dispatchNetResponseWithReqParam.
        binding.titleBar.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                keyword = s.toString();
                // Calls pullDown directly rather than refreshShopList, so no loading overlay
                // covers the list while the user types.
                pullDown();

            }
        });


        // Tapping the no-permission view runs the whole location check again, which may request
        // permission once more.
        binding.loadView.setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                checkLocationAndLoad();
            }
        });

    }




    /**
     * Turns the title bar's right text into the location button, which opens the radius dialog.
     */
    private void initTheme() {
        binding.titleBar.baseTitlebarRightTxt.setText("定位");
        binding.titleBar.baseTitlebarRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLocationFilterDialog();
            }
        });
    }

    /**
     * A translucent status bar gets a spacer as tall as the status bar; otherwise the spacer is
     * collapsed to height 0 and hidden. The left icon closes the activity.
     */
    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        binding.titleBar.baseTitlebarLeftIcon.setVisibility(View.VISIBLE);
        binding.titleBar.baseTitlebarLeftIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.titleBar.baseTitlebarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleBar.baseTitlebarRightTxt.setVisibility(View.VISIBLE);

        ViewStyles.applyThemeTextColor(binding.titleBar.baseTitlebarRightTxt);
        ViewStyles.applyThemeTextColor(binding.titleBar.baseTitlebarCenterTxt);
        ViewStyles.applyIconBackgrounds(binding.titleBar.publicTitleBarLayout, null);
    }


    /**
     * Asks for location permission. On denial it sets needLocation so onResume can retry, shows
     * the no-permission view and disables the location button. On grant it requests a fix and only
     * moves the adapter's reference point; it never reloads the list.
     */
    private void lbsPermissLocation() {
        PermissionHelper.requestLocationPermission(this, 1,
                "获取您的当前位置以便于为您推荐周边生活服务", new PermissionHelper.PermissionCallback() {
            @Override
            public void onFailed() {
                needLocation = true;
                binding.loadView.showNoPermissionIcon(R.mipmap.takeaway_location_failure_ic,
                        getString(R.string.takeaway_location_failure));
                setRightEnable(false);
            }

            @Override
            public void onSuccess() {
                // 权限已开启，获取位置
                LocationUtils.requestLocation(TakeAwayInTypeActivity.this, true, new LocationUtils.LocationCallback() {
                    @Override
                    public void Error() {
                        // needLocation is set just before the check, so on this error path
                        // showSuccess always runs and the right button text is cleared.
                        needLocation = true;
                        if (needLocation)
                            binding.loadView.showSuccess();
                        binding.titleBar.baseTitlebarRightTxt.setText("");
                        if (null != binding && null != binding.autoRefreshLayout && null != shopAdapter) {
                            // Falls back to the home result's longitude and latitude strings only
                            // when both are non-empty; the adapter's distances are then recomputed
                            // from those coordinates.
                            if(null != BaseApplication.getInstance().getHomeResult() && !TextTimeUtils.isEmptyOrNull(BaseApplication.getInstance().getHomeResult().getAbout().longitude)&&!TextTimeUtils.isEmptyOrNull(BaseApplication.getInstance().getHomeResult().getAbout().latitude)) {
                                shopAdapter.setLocation(Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout()
                                        .longitude), Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout().latitude));
                                binding.autoRefreshLayout.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void Success(TencentLocation tencentLocation) {
                        // showSuccess runs only when an earlier failure set needLocation; either
                        // way the location button becomes usable again.
                        if (needLocation)
                            binding.loadView.showSuccess();
                        setRightEnable(true);
                        if (null != binding && null != binding.autoRefreshLayout && null != shopAdapter)
                            shopAdapter.setLocation(tencentLocation.getLongitude(), tencentLocation.getLatitude());
                        binding.autoRefreshLayout.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * 加载列表数据
     */
    private void loadData() {
        // Coordinates stay 0.0 when no location is known, and they are narrowed to float when the
        // request is sent.
        LocationEntity locationEntity = LocationUtils.getCurrentLocation();
        double lat = 0.0;
        double lng = 0.0;

        if (null != locationEntity) {
            lat = locationEntity.getLat();
            lng = locationEntity.getLng();
        }

        JSONArray salejson = new JSONArray();
        JSONArray scorejson = new JSONArray();

        // Entries with source 1 go into scorejson and all others into salejson; for example,
        // entries with sources 1, 0, 1 put two types into scorejson and one into salejson.
        if (null != selectedSorts && selectedSorts.size() > 0) {
            for (int index = 0; index < selectedSorts.size(); index++) {
                TakeAwaySortTempEntity entity = selectedSorts.get(index);
                if (entity.source == 1)
                    scorejson.put(entity.type);
                else salejson.put(entity.type);
            }

        }

        // Empty arrays are sent as null. pageIndex and cacheFlag carry the paging state, and
        // distance 0 is the value the all-city radio button sets.
        TakeAwayRequestHelper.getOutShopData(this, typeId, menuFlag, orderFlag, pageIndex, (float) lng, (float) lat, keyword, distance, cacheFlag, sortType, salejson.length() == 0 ? null : salejson,
                scorejson.length() == 0 ? null : scorejson, couponCfgId, categoryId, subCategoryId);
    }

    /**
     * 刷新列表
     */
    private void refreshShopList() {
        // Shows the full loading view first, so the user sees a spinner while the first page is
        // fetched again.
        binding.loadView.showLoading();
        pullDown();
    }

    /**
     * 下拉回调
     */
    private void pullDown() {
        // Starts from the first page, and cacheFlag is reset so that request does not carry the
        // cache value returned by the previous response.
        pageIndex = 0;
        cacheFlag = 0;
        loadData();

    }


    /**
     * 更新筛选按钮状态（颜色、数字、“综合”文字等）
     */
    private void updateFilterUi() {
        // Badge number = selected sort entries + extra filters; for example, two selected sorts
        // and a non-zero categoryId give a badge of 3, which also hides the flag icon and bolds
        // the label.
        int filterCount = selectedSorts.size() + extraFilterCount;
        if (filterCount > 0) {
            binding.condition.takeawayScreenNumTv.setVisibility(View.VISIBLE);
            binding.condition.takeawayScreenNumTv.setText("" + filterCount);
            binding.condition.takeawayScreenInfoFlagIv.setVisibility(View.GONE);
            binding.condition.takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.condition.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.condition.takeawayScreenNumTv.setVisibility(View.GONE);
            binding.condition.takeawayScreenInfoFlagIv.setVisibility(View.VISIBLE);
            binding.condition.takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.condition.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // Sort types 4 and 5 belong to the two standalone buttons; any other value is labelled and
        // bolded on the comprehensive button, and for 4 or 5 that button falls back to the label
        // for 0 in normal style.
        if (sortType != 5 && sortType != 4) {
            binding.condition.takeawayScreenComprehensiveTv.setText(TakeAwaySortData.getSortLabel(sortType));
            binding.condition.takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.condition.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.condition.takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.condition.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.condition.takeawayScreenComprehensiveTv.setText(TakeAwaySortData.getSortLabel(0));
        }

        // Only the button matching the current sortType is bolded, so choosing one standalone sort
        // visually clears the other.
        if (sortType == 5) {
            binding.condition.takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.condition.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.condition.takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.condition.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if (sortType == 4) {
            binding.condition.takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.condition.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.condition.takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.condition.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * 设置定位按钮使用状态
     */
    private void setRightEnable(boolean isEnable) {
        // Enables or disables the location text button in the title bar.
        binding.titleBar.baseTitlebarRightTxt.setEnabled(isEnable);
    }

    /**
     * 初始化菜单
     */
    public final void initMenuData() {
        // menuFlag becomes 0 only when a home result exists and its cached menu list is non-empty;
        // otherwise it is 1. The title is then resolved from whichever list was found.
        HomeResultBean entity = mAppcation.getHomeResult();
        if (null != entity) {
            menuList = entity.getTakeAwayMainMenuList();
            if (null != menuList && menuList.size() > 0) {
                menuFlag = 0;
            } else {
                menuFlag = 1;
            }
        } else {
            menuFlag = 1;
        }
        setTitleBarTitle();
    }

    private void setTitleBarTitle() {
        // When typeId is positive or no coupon id is set, the title comes from the menu entry
        // whose id equals typeId; if no entry matches or the list is empty, the title is left
        // unchanged.
        if (typeId > 0 || couponCfgId <= 0) {
            if (null != menuList && menuList.size() > 0) {
                for (int index = 0; index < menuList.size(); index++) {
                    TakeAwayMainMenuBean entity = menuList.get(index);
                    if (entity.getId() == typeId) {
                        binding.titleBar.baseTitlebarCenterTxt.setText(entity.getTitle());
                        break;
                    }
                }
            }
        } else binding.titleBar.baseTitlebarCenterTxt.setText("可使用商家");
    }

    /**
     * 显示定位筛选框
     */
    public final void showLocationFilterDialog() {
        // The dialog is shown first and its window is then set to full width, content height and
        // bottom gravity, with the keyboard hidden.
        locationDialog = new AlertDialog.Builder(this, R.style.red_dialog).create();
        locationDialog.show();
        View textEntryView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_location_screen_layout,
                null);

        Window window = locationDialog.getWindow();

        //设置边距为0
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置宽度铺满全屏
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置高度为包裹内容，意味着弹窗高度是由内容的高度来决定的
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //设置弹窗从底部弹起
        window.setGravity(Gravity.BOTTOM);

        //隐藏软键盘并调整窗口大小
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        window.setWindowAnimations(R.style.DialogAnimation);

        RadioGroup rgGroup = (FlowRadioGroup) textEntryView.findViewById(R.id.rgroup_range);
        RadioButton rbtnOne = (RadioButton) textEntryView.findViewById(R.id.rbtn_one_km);
        RadioButton rbtnTwo = (RadioButton) textEntryView.findViewById(R.id.rbtn_two_km);
        RadioButton rbtnThree = (RadioButton) textEntryView.findViewById(R.id.rbtn_three_km);
        RadioButton rbtnFive = (RadioButton) textEntryView.findViewById(R.id.rbtn_five_km);
        RadioButton rbtnTen = (RadioButton) textEntryView.findViewById(R.id.rbtn_ten_km);
        RadioButton rbtnAllCity = (RadioButton) textEntryView.findViewById(R.id.rbtn_allcity_km);

        // Each radio button gets a third of the screen width minus 40dp; for example, a 1080px
        // screen at 3x density gives (1080 - 120) / 3 = 320px per button.
        int itemWidth = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 40F)) / 3;
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        rbtnOne.setLayoutParams(layoutParams);
        rbtnTwo.setLayoutParams(layoutParams);
        rbtnThree.setLayoutParams(layoutParams);
        rbtnFive.setLayoutParams(layoutParams);
        rbtnTen.setLayoutParams(layoutParams);
        rbtnAllCity.setLayoutParams(layoutParams);

        window.setContentView(textEntryView);
        TextView btnConfirm = (TextView) textEntryView.findViewById(R.id.completed_tv);

        // The dialog starts from the committed radius; a distance that matches none of the cases
        // leaves every button unchecked.
        tempDistance = distance;

        switch (distance) {
            case 0:
                rbtnAllCity.setChecked(true);
                break;
            case 1:
                rbtnOne.setChecked(true);
                break;
            case 2:
                rbtnTwo.setChecked(true);
                break;
            case 3:
                rbtnThree.setChecked(true);
                break;
            case 5:
                rbtnFive.setChecked(true);
                break;
            case 10:
                rbtnTen.setChecked(true);
                break;
        }

        // The listener is attached after the initial setChecked call, so preselecting the current
        // radius does not run it.
        rgGroup.setOnCheckedChangeListener(new RadiusChangeListener());

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this confirm commits the pending radius, then closes the dialog and reloads
                // from the first page with the loading view shown.
                distance = tempDistance;
                locationDialog.dismiss();
                binding.loadView.showLoading();
                pullDown();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches the filter bar clicks registered in initWidget by view id; ids not listed
        // here do nothing.
        int action = v.getId();
        if (action == R.id.takeaway_screen_comprehensive_tv) {
            // The popup opens with the current sortType; a selection replaces it, redraws the bar
            // and reloads from the first page.
            SortPopup sortPopup = new SortPopup(mContext, sortType, new SortPopup.SelectListener() {
                @Override
                public void onSelected(int id) {
                    sortType = id;
                    updateFilterUi();
                    refreshShopList();
                }

            });
            sortPopup.showBelow(binding.condition.rootLayout);
            sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setArrowDirection(false);
                }
            });
            // Points the arrow up while the popup is open; the dismiss listener turns it back
            // down.
            setArrowDirection(true);
        } else if (action == R.id.takeaway_screen_dispatching_tv) {
            sortType = 5;
            updateFilterUi();
            refreshShopList();
        } else if (action == R.id.takeaway_screen_sales_tv) {
            sortType = 4;
            updateFilterUi();
            refreshShopList();
        } else if (action == R.id.takeaway_screen_info_layout) {
            // The popup receives the current selections; confirming replaces them all and recounts
            // extraFilterCount from zero, so categoryId 7 with subCategoryId 0 gives 1.
            new FilterPopup(mContext, selectedSorts, categoryId, subCategoryId, new FilterPopup.ConfirmListener() {

                @Override
                public void onConfirm(List selectedSortList, int selectedCategoryId, int selectedSubCategoryId) {
                    selectedSorts = selectedSortList;
                    categoryId = selectedCategoryId;
                    subCategoryId = selectedSubCategoryId;
                    extraFilterCount = 0;
                    if (categoryId != 0)
                        extraFilterCount += 1;
                    if (subCategoryId != 0)
                        extraFilterCount += 1;
                    updateFilterUi();
                    refreshShopList();
                }
            }).showBelow(binding.condition.rootLayout);
        }
    }

    /**
     * 设置综合排序图标的上下箭头方向
     */
    public final void setArrowDirection(boolean isUp) {
        // setCompoundDrawables draws a drawable at its existing bounds, so the bounds are set to
        // the drawable's minimum size before it is attached as the right icon.
        if (isUp) {
            Drawable drawableRight = mContext.getDrawable(R.mipmap.takeaway_list_special_up);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            binding.condition.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawableRight, null);
        } else {
            Drawable drawableRight = mContext.getDrawable(R.mipmap.takeaway_list_special_down);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            binding.condition.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawableRight, null);
        }
    }

    /**
     * 初始化列表
     */
    public final void initShopList() {
        // shopList is the adapter's backing list, while shownShops, keyed by the shop id as a
        // string, remembers every shop shown since the last first page so later pages cannot
        // repeat one.
        shopList = new ArrayList<TakeAwayOutShopBean>();
        shownShops = new LinkedHashMap<String, TakeAwayOutShopBean>();
        LocationEntity locationEntity = LocationUtils.getCurrentLocation();
        // The adapter measures shop distances from the current location, or from 0.0, 0.0 when
        // none is known yet.
        shopAdapter = new TakeAwayShopListAdapter(mContext, shopList, locationEntity == null ? 0.0 : locationEntity.getLng(),
                locationEntity == null ? 0.0 : locationEntity.getLat());
        binding.autoRefreshLayout.setAdapter(shopAdapter);
        binding.autoRefreshLayout.setItemSpacing(0);
        // Both gestures are enabled: load-more calls loadData with the pageIndex that
        // handleShopResponse advanced, while pull-down restarts from the first page.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                loadData();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });

        shopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the shop page for the tapped row, passing the shop and its product count.
                TakeAwayOutShopBean entity = shopList.get(position);
                if (null != entity)
                    ActivityLauncher.startTakeAwayShop(mContext, entity, entity.prod_count, 0);
            }
        });
        shopAdapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row index is read from the clicked view's tag; flipping isExpand and
                // notifying redraws that row expanded or collapsed.
                int index = (int) v.getTag();
                shopList.get(index).isExpand = !shopList.get(index).isExpand;
                binding.autoRefreshLayout.notifyDataSetChanged();
            }
        });


        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView ll_auto, int dx, int dy) {
                // dy is summed across scroll events, so the total tracks the net downward offset;
                // with scrollThreshold at 0, any positive total shows the button.
                scrollDistance += dy;
                if (scrollDistance > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else
                    binding.meanUp.setVisibility(View.GONE);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

    }


    /**
     * String.valueOf turns a null keyword into "null" on both sides, so a request sent before
     * anything was typed still matches while the keyword is null. The reply's parameters are read
     * as a Map.
     */
    @Override
    public void dispatchNetResponseWithReqParam(String code, int what, String msg, Object object, Object reqParam) {
        super.dispatchNetResponseWithReqParam(code, what, msg, object, reqParam);
        // Only the response tagged 5655, the shop list requested by loadData, is handled here,
        // and only for the keyword now in the search box: a reply sent for an earlier keyword is
        // dropped, so it neither fills the list nor advances pageIndex. refreshComplete runs
        // first so the pull indicator stops on success and on failure alike.
        if (what == 5655 && String.valueOf(keyword).equals(String.valueOf(((Map) reqParam).get("keyword")))) {
            binding.autoRefreshLayout.refreshComplete();

            // Any object that is not a TakeAwayMainBean counts as a failure. Code "-1" shows the
            // network error view, and any other code shows the no-data view; both full-page views
            // appear only on the first page, while later pages just mark the footer as failed.
            if (null != object && object instanceof TakeAwayMainBean) {
                binding.loadView.showSuccess();
                handleShopResponse((TakeAwayMainBean) object);
            } else {
                if ("-1".equals(code)) {
                    binding.autoRefreshLayout.showLoadFailed();
                    if (pageIndex == 0)
                        binding.loadView.showNetError();

                } else {
                    binding.autoRefreshLayout.showLoadFailed();
                    if (pageIndex == 0)
                        binding.loadView.showNoData();
                }

            }
        }
    }

    /**
     * 处理列表数据
     */
    public final void handleShopResponse(TakeAwayMainBean entity) {
        // A first-page reply clears both collections before merging, so a refresh replaces the
        // list instead of appending to it.
        if (null == entity)
            return;
        if (pageIndex == 0) {
            shownShops.clear();
            shopList.clear();
        }
        // The cache value from this reply is sent with the next load-more request.
        cacheFlag = entity.getCache();

        //分类导航数据
        if (null != entity.getType() && entity.getType().size() > 0 && null != mAppcation.getHomeResult()) {
            mAppcation.getHomeResult().setTakeAwayMainMenuList(entity.getType());
            menuList = entity.getType();
            menuFlag = 1;
            setTitleBarTitle();
        }

        //去重
        List<TakeAwayOutShopBean> tmpList = entity.getShoplist();

        if (null != tmpList && tmpList.size() > 0) {
            for (TakeAwayOutShopBean tmpEntity : tmpList) {
                // put returns the earlier entry for the same id, so only ids seen for the first
                // time are appended; for example, pages with ids 3,4 and then 4,5 give a shopList
                // of 3,4,5.
                TakeAwayOutShopBean tmpBean = shownShops.put("" + tmpEntity.id, tmpEntity);
                if (null == tmpBean) {
                    shopList.add(tmpEntity);
                }
            }
        }

        // The no-data view appears only when buybefore is 0; with buybefore 1 the header built
        // below takes its place even when the list is empty.
        if (pageIndex == 0 && shopList.size() == 0 && entity.getBuybefore() == 0)
            binding.loadView.showNoData();

        if (pageIndex == 0) {
            if (entity.getBuybefore() == 1) {
                //展示先逛后买专属内容
                showNoResultHeader(shopList.size());
            } else {
                // The header is detached only if one was built earlier.
                if (null != noResultHeader) {
                    binding.autoRefreshLayout.setHeaderView(null);
                }
            }
        }

        // A new first page resets the tracked scroll offset, hides the back-to-top button and
        // jumps to the top.
        if (pageIndex == 0) {
            scrollDistance = 0;
            binding.meanUp.setVisibility(View.GONE);
            binding.autoRefreshLayout.scrollToPosition(0);
        }

        // Ten or more raw items, counted before dedup, advance pageIndex; for example, ten items
        // of which two are repeats still advance it, while nine items mark the end of the list.
        if (null != tmpList && tmpList.size() >= 10) {
            pageIndex++;
            binding.autoRefreshLayout.loadMoreComplete();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        binding.autoRefreshLayout.notifyDataSetChanged();
    }

    /**
     * 展示先逛后买的专属内容
     */
    public final void showNoResultHeader(int totalCount) {
        // A fresh header is inflated on every call; its content block is shown only when the list
        // holds at least one shop.
        noResultHeader = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_search_noresult_layout, null);
        binding.autoRefreshLayout.setHeaderView(noResultHeader);
        TextView tvAction = (TextView) noResultHeader.findViewById(R.id.clear_screen_btn_tv);
        LinearLayout llContent = (LinearLayout) noResultHeader.findViewById(R.id.takeaway_everybody_consumption_layout);
        styleClearButton(tvAction);
        if (totalCount > 0) {
            llContent.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.GONE);
        }
        // Clears the popup filters and category ids and reloads; sortType, distance and keyword
        // stay as they are.
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSorts.clear(); //清空已经选择的过滤器
                categoryId = 0;
                subCategoryId = 0;
                extraFilterCount = 0;
                updateFilterUi();
                refreshShopList();

            }
        });
    }

    /**
     * Builds a rounded background from a 30dp corner radius used on all four corners, a 1dp width
     * value and the theme color, and colors the text with the same theme color.
     */
    public final void styleClearButton(TextView actionView) {
        int radiusPx = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30F);
        int themeColor = SkinTheme.getInstance().getThemeColor();
        int borderWidth = NavigationBarUtils.dpToPx(mContext, 1F);
        float radius = radiusPx;
        actionView.setBackground(
                DrawableFactory.createRoundDrawable(0, borderWidth,
                        themeColor, 0, 0,
                        radius, radius, radius, radius));
        actionView.setTextColor(themeColor);
    }

    /**
     * 定位半径改变的监听器
     */
    public class RadiusChangeListener implements RadioGroup.OnCheckedChangeListener {

        /**
         * Reads the group's checked id rather than the checkedId argument and maps each button to
         * its radius (0 for all city); an id matching none of them leaves tempDistance unchanged.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int checkId = group.getCheckedRadioButtonId();
            if (checkId == R.id.rbtn_one_km) {
                tempDistance = 1;
            } else if (checkId == R.id.rbtn_two_km) {
                tempDistance = 2;
            } else if (checkId == R.id.rbtn_three_km) {
                tempDistance = 3;
            } else if (checkId == R.id.rbtn_allcity_km) {
                tempDistance = 0;
            } else if (checkId == R.id.rbtn_five_km) {
                tempDistance = 5;
            } else if (checkId == R.id.rbtn_ten_km) {
                tempDistance = 10;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 从定位地址列表选择完返回后的回调 */
        if (resultCode == 101) {
            TakeAwayAddressBean address = (TakeAwayAddressBean) data.getExtras()
                    .get("address_manually");
            if (address != null) {
                mPlateformPreference.saveObject(address, "not_location_select_address");
                // userid is set to the address text, the same way the saved-address path in
                // checkLocationAndLoad does it.
                address.userid = address.address;
                BaseApplication.getInstance().setTakeAwayAddress(address);
                String showAddress;
                showAddress = address.address;
                // The title shows the address followed by its detail part, or the address alone
                // when there is no detail.
                if (address.detailaddr != null) {
                    showAddress = address.address + address.detailaddr;
                } else {
                    showAddress = address.address;
                }
                setTitle(showAddress);
                // Setting needLocation makes the next onResume with location permission granted
                // run checkLocationAndLoad again.
                needLocation = true;
                setRightEnable(true);
                // The adapter's reference point becomes the picked address's longitude and
                // latitude strings, read as doubles.
                if (null != binding && null != binding.autoRefreshLayout && null != shopAdapter)
                    shopAdapter.setLocation(Double.valueOf(address.longitude),
                            Double.valueOf(address.latitude));
                binding.loadView.showLoading();
                pullDown();

            }
        }
    }

    @Override
    public void onResume() {
        // Runs the location check again only after a failure set needLocation and permission is
        // now granted; the flag is cleared first, so each failure causes at most one retry.
        super.onResume();
        //需要重新定位且已获得定位权限时重新加载
        if (needLocation) {
            boolean hasLocationPermission = PermissionHelper.hasLocationPermission(this);
            if (!hasLocationPermission) {
                return;
            }
            needLocation = false;
            checkLocationAndLoad();
        }
    }

    /**
     * With out_check_address_flag 0 it loads directly. Otherwise granted permission loads
     * directly; without permission and without a saved address it asks for permission; without
     * permission but with a saved address it adopts that address and loads.
     */
    public final void checkLocationAndLoad() {
        if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout().out_check_address_flag == 0) {
            binding.loadView.showLoading();
            pullDown();
        } else {
            TakeAwayAddressBean selectAdd = (TakeAwayAddressBean) mPlateformPreference
                    .getObject("not_location_select_address");
            boolean hasLocationPermission = PermissionHelper.hasLocationPermission(this);
            if (hasLocationPermission) {
                binding.loadView.showLoading();
                pullDown();
            } else if (selectAdd == null) {
                // 请求定位权限
                PermissionHelper.requestLocationPermission(this, 1,
                        "根据您的位置信息为您推荐周边的生活服务", new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onFailed() {
                        needLocation = true;
                        binding.loadView.showNoPermissionIcon(R.mipmap.takeaway_location_failure_ic,
                                getString(R.string.takeaway_location_failure));
                        setRightEnable(false);
                    }

                    @Override
                    public void onSuccess() {
                        // 权限已开启，获取位置
                        LocationUtils.requestLocation(TakeAwayInTypeActivity.this, true, new LocationUtils.LocationCallback() {
                            @Override
                            public void Error() {
                                // Even when the fix fails, the list still loads, using the home
                                // result's coordinates for distances when both strings are
                                // non-empty.
                                needLocation = true;
                                if (needLocation)
                                    binding.loadView.showSuccess();
                                binding.titleBar.baseTitlebarRightTxt.setText("");
                                if (null != binding && null != binding.autoRefreshLayout && null != shopAdapter) {
                                    if(null != BaseApplication.getInstance().getHomeResult() && !TextTimeUtils.isEmptyOrNull(BaseApplication.getInstance().getHomeResult().getAbout().longitude)&&!TextTimeUtils.isEmptyOrNull(BaseApplication.getInstance().getHomeResult().getAbout().latitude))
                                        shopAdapter.setLocation(Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout()
                                            .longitude), Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout().latitude));
                                    binding.loadView.showLoading();
                                    pullDown();
                                }
                            }

                            @Override
                            public void Success(TencentLocation tencentLocation) {
                                if (needLocation)
                                    binding.loadView.showSuccess();
                                setRightEnable(true);
                                if (null != binding && null != binding.autoRefreshLayout && null != shopAdapter)
                                    shopAdapter.setLocation(tencentLocation.getLongitude(), tencentLocation.getLatitude());
                                // After a successful fix the adapter uses the new coordinates and
                                // the list is reloaded from the first page.
                                binding.loadView.showLoading();
                                pullDown();
                            }
                        });
                    }
                });
            } else {
                // Reuses the saved address exactly as onActivityResult applies a newly picked one:
                // it becomes the takeaway address, sets the title and reference point, and the
                // list is reloaded.
                selectAdd.userid = selectAdd.address;
                BaseApplication.getInstance().setTakeAwayAddress(selectAdd);
                String showAddress;
                showAddress = selectAdd.address;
                if (selectAdd.detailaddr != null) {
                    showAddress = selectAdd.address + selectAdd.detailaddr;
                } else {
                    showAddress = selectAdd.address;
                }
                setTitle(showAddress);
                needLocation = true;
                setRightEnable(true);
                if (null != binding && null != binding.autoRefreshLayout && null != shopAdapter)
                    shopAdapter.setLocation(Double.valueOf(selectAdd.longitude),
                            Double.valueOf(selectAdd.latitude));
                binding.loadView.showLoading();
                pullDown();
            }
        }
    }

    /**
     * Runs only when no address was saved; like lbsPermissLocation, a granted permission just
     * moves the adapter's reference point and never reloads the list.
     */
    public final void requestLocationPermission() {
        TakeAwayAddressBean address = (TakeAwayAddressBean) mPlateformPreference
                .getObject("not_location_select_address");
        if (address == null) {
            // 请求定位权限
            PermissionHelper.requestLocationPermission(this, 1,
                    "根据您的位置信息为您推荐周边的生活服务", new PermissionHelper.PermissionCallback() {
                @Override
                public void onFailed() {
                    needLocation = true;
                    binding.loadView.showNoPermissionIcon(R.mipmap.takeaway_location_failure_ic,
                            getString(R.string.takeaway_location_failure));
                    setRightEnable(false);
                }
                @Override
                public void onSuccess() {
                    // 权限已开启，获取位置
                    LocationUtils.requestLocation(TakeAwayInTypeActivity.this, true, new LocationUtils.LocationCallback() {
                        @Override
                        public void Error() {
                            needLocation = true;
                            if (needLocation)
                                binding.loadView.showSuccess();
                            binding.titleBar.baseTitlebarRightTxt.setText("");
                            if (null != binding && null != binding.autoRefreshLayout && null != shopAdapter) {
                                if(null != BaseApplication.getInstance().getHomeResult() && !TextTimeUtils.isEmptyOrNull(BaseApplication.getInstance().getHomeResult().getAbout().longitude)&&!TextTimeUtils.isEmptyOrNull(BaseApplication.getInstance().getHomeResult().getAbout().latitude)) {
                                    shopAdapter.setLocation(Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout()
                                            .longitude), Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout().latitude));
                                    binding.autoRefreshLayout.notifyDataSetChanged();
                                }
                            }
                        }
        
                        @Override
                        public void Success(TencentLocation tencentLocation) {
                            if (needLocation)
                                binding.loadView.showSuccess();
                            setRightEnable(true);
                            if (null != binding && null != binding.autoRefreshLayout && null != shopAdapter)
                                shopAdapter.setLocation(tencentLocation.getLongitude(), tencentLocation.getLatitude());
                            binding.autoRefreshLayout.notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }

    /**
     * 释放Dialog
     */
    public final void releaseDialog() {
        // Dismisses the dialog if one exists and always clears the reference, so a second call
        // does nothing.
        if (locationDialog != null) {
            locationDialog.dismiss();
        }
        locationDialog = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseDialog();
        // Balances the registration made in setRootView, so events stop arriving once the activity
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; a null event or any code other than 1 is ignored, while code 1
     * starts the permission request when no address was saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(ApiResult object) {
        if (null == object)
            return;
        if (object.getCode() == 1) {
            // 未选择地址时请求定位权限
            requestLocationPermission();
        }
    }
}

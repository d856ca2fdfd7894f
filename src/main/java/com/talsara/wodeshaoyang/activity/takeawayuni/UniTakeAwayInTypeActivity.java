/*
 * Shows a paged list of takeaway shops for one category or coupon config, with sort tabs, a
 * multi-select filter popup, a distance-range dialog and a back-to-top button. Each change of
 * sort, filter or range goes through refreshList and pullDown, which reset paging and call
 * loadData to build a request from the current location and these fields. The reply reaches
 * dispatchNetResponse under tag 5655, and handleShopResponse merges it into shopList, using
 * shopMap to drop shops already listed. shopList is the same list object the adapter was given, so
 * it is changed in place and the layout is then told to redraw. pageIndex and cacheKey carry
 * paging state from one response to the next request.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import adapter.ShopListAdapter2;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

import listener.OnItemClickListener;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayMainBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayMainMenuBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySortTempEntity;
import com.talsara.wodeshaoyang.view.FlowRadioGroup;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.util.DrawableFactory;
import app.util.IntentNavigator;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;

import org.json.JSONArray;

import app.popup.SortFilterPopup;
import app.popup.SortPopup;

import app.util2.NavigationBarUtils;

import app.binding.IntypeListBinding;

import app.display.UniTakeAwaySortData;

/**
 * Implements View.OnClickListener so one onClick handles the sort tabs, the filter entry and the
 * back-to-top button.
 */
public class UniTakeAwayInTypeActivity extends BaseTitleBarActivity2 implements
        View.OnClickListener {

    public IntypeListBinding binding;
    public Dialog locationDialog;
    public View headerView;
    /**
     * Rows shown by the adapter, which holds this same list; it is cleared on the first page and
     * appended in arrival order, so it must not be replaced after initListView.
     */
    public List shopList;
    /**
     * Keyed by "" + shop id and used only to spot shops already in shopList; put returns the
     * previous value, and a non-null result means the id was seen before.
     */
    public LinkedHashMap shopMap;
    /**
     * Holds UniTakeAwaySortTempEntity selections from the filter popup; its size drives the count
     * badge, and onConfirm replaces the whole list.
     */
    public List sortList;
    public int takeawayTypeId;
    public int couponCfgId;
    /**
     * Zero-based page sent with the next request; it advances only when a response brings at least
     * 10 shops.
     */
    public int pageIndex;
    /**
     * Values 4 and 5 come from the sales and dispatching tabs; any other value comes from
     * SortPopup and is labelled through UniTakeAwaySortData.
     */
    public int sortType;
    public ShopListAdapter2 adapter;
    /**
     * Cache token returned by the server and sent back with the next page request; pullDown resets
     * it to 0 along with pageIndex.
     */
    public int cacheKey;
    public int regionId;
    public List menuList;
    /**
     * 0 while the menu list cached in the app's home result is non-empty, otherwise 1; it is set
     * to 1 once the server sends a type list, and is sent with every request.
     */
    public int menuState;
    /**
     * Committed distance range in km, where 0 means the whole city; the dialog's switch matches it
     * against 0, 1, 2, 3, 5 and 10.
     */
    public int selectedRange = 0;
    /**
     * Pending range while the dialog is open; it is copied into selectedRange only when the
     * completed button is tapped, so closing the dialog any other way discards it.
     */
    public int tempRange;
    /**
     * Set when permission or a location fix fails; a later successful fix then calls loadSuccess.
     */
    public boolean locationDenied = false;

    // 返回按钮显示阈值，单位：px
    public int scrollDistance = 0;
    /**
     * scrollDistance is a running sum of each dy from onScrolled, so scrolling down 300 px and
     * then up 120 px leaves 180, and the button stays visible while that sum exceeds this value.
     */
    public int scrollThreshold = 0;

    /**
     * Handles only tag 5655, the shop-list request, and stops the loading indicator in every
     * branch. A bean of the right type goes to handleShopResponse, a responseString of "-1" counts
     * as a failure, and anything else counts as an empty result. The full-page failure or empty
     * view appears only on the first page, so a failed load-more keeps the rows already shown.
     */
    @Override
    public void dispatchNetResponse(String responseString, int requestTag,
                                    String code, Object bean) {
        super.dispatchNetResponse(responseString, requestTag, code, bean);
        if (requestTag == 5655) {
            binding.autorefreshLayout.finishLoading();
            if (bean != null && bean instanceof UniTakeAwayMainBean) {
                binding.loadView.hideAll();
                handleShopResponse((UniTakeAwayMainBean) bean);
            } else if ("-1".equals(responseString)) {
                binding.autorefreshLayout.showLoadFailed();
                if (pageIndex == 0) {
                    binding.loadView.showFailure();
                }
            } else {
                binding.autorefreshLayout.showLoadFailed();
                if (pageIndex == 0) {
                    binding.loadView.showNoData();
                }
            }
        }
    }

    /**
     * sortList is created here because updateFilterViews, called from initWidget, reads its size.
     */
    @Override
    public void initData() {
        super.initData();
        sortList = new ArrayList<>();
    }

    /**
     * Intent extras default to 0 when absent. The list view is built before refreshList because
     * handleShopResponse writes into shopMap and shopList. The first load does not wait for the
     * location request, so loadData uses whatever fix LocationUtils already holds, or 0,0.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        takeawayTypeId = getIntent().getIntExtra("TAKEAWAY_TYPE_ID", 0);
        couponCfgId = getIntent().getIntExtra("TAKEAWAY_COUPON_CFGID", 0);
        initMenuData();
        initListView();
        lbsPermissLocation();
        updateFilterViews();
        refreshList();
        // Tapping the failure view reloads from page 0.
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                refreshList();
            }
        });
        // The no-permission view asks for location permission again.
        setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                lbsPermissLocation();
            }
        });
        binding.screen.takeawayScreenComprehensiveTv.setOnClickListener(this);
        binding.screen.takeawayScreenDispatchingTv.setOnClickListener(this);
        binding.screen.takeawayScreenSalesTv.setOnClickListener(this);
        binding.screen.takeawayScreenInfoLayout.setOnClickListener(this);
        binding.meanUp.setOnClickListener(this);
    }

    /**
     * Worked example: a first page with 10 shops advances pageIndex to 1 and re-arms loading,
     * while a page with 7 shops shows no-more-data and leaves pageIndex unchanged. If shop id 42
     * came on page 0 and comes again on page 1, the map entry is replaced but the list keeps the
     * first object and adds no row.
     */
    public final void handleShopResponse(UniTakeAwayMainBean resultMain) {
        if (resultMain == null) {
            return;
        }
        // Both collections are cleared together; a shop left in the map but removed from the list
        // would never be shown again.
        if (pageIndex == 0) {
            shopMap.clear();
            shopList.clear();
        }
        cacheKey = resultMain.getCache();

        // 分类菜单处理
        if (resultMain.getType() != null && resultMain.getType().size() > 0 && mAppcation.getHomeResult() != null) {
            mAppcation.getHomeResult().setUniTakeAwayMainMenuList(resultMain.getType());
            this.menuList = resultMain.getType();
            menuState = 1;
            setTitleBarTitle();
        }

        // 商家处理
        List<UniTakeAwayOutShopBean> shopInfoBeanList = resultMain.getShoplist();
        if (shopInfoBeanList != null && shopInfoBeanList.size() > 0) {
            for (UniTakeAwayOutShopBean shop : shopInfoBeanList) {
                // A null return means the id is new, so the list keeps only the first occurrence
                // of each id, in arrival order.
                UniTakeAwayOutShopBean tempShop = (UniTakeAwayOutShopBean) shopMap.put("" + shop.id, shop);
                if (tempShop == null) {
                    shopList.add(shop);
                }
            }
        }

        // 没有可用结果处理
        if (pageIndex == 0 && shopList.size() == 0 && resultMain.getBuybefore() == 0) {
            binding.loadView.showNoData();
        }

        // 筛选条件对应的顶部展示
        if (pageIndex == 0) {
            // With buybefore 1, a new header is inflated on each first page, and its section for
            // other shops is shown only when the list has rows; otherwise any existing header is
            // removed.
            if (resultMain.getBuybefore() == 1) {
                // 添加没有可用结果的header
                addNoResultHeader(shopList.size());
            } else {
                // 移除header
                if (headerView != null) {
                    binding.autorefreshLayout.setHeaderView(null);
                }
            }
        }
        // 滚动到第一页的时候
        if (pageIndex == 0) {
            // A fresh first page jumps back to the top.
            binding.autorefreshLayout.scrollToPositionAt(0);
        }
        // 没有更多数据
        if (shopInfoBeanList != null && shopInfoBeanList.size() >= 10) {
            pageIndex++;
            binding.autorefreshLayout.resetLoadStatus();
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }
        // Runs even for an empty page, so rows cleared on page 0 disappear from the list.
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 添加用户范围内无可用但是有消费过的商家的结果
     *
     * @param suitCouponNum：列表中的商家数量
     */
    private void addNoResultHeader(int suitCouponNum) {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.uni_takeaway_item_search_noresult_layout, null);
        binding.autorefreshLayout.setHeaderView(headerView);
        TextView clearScreenBtnTv = (TextView) headerView.findViewById(R.id.clear_screen_btn_tv);
        LinearLayout soldTitleLayout = (LinearLayout) headerView.findViewById(R.id.takeaway_everybody_consumption_layout);
        styleClearButton(clearScreenBtnTv);
        if (suitCouponNum > 0) {
            soldTitleLayout.setVisibility(View.VISIBLE);
        } else {
            soldTitleLayout.setVisibility(View.GONE);
        }
        clearScreenBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortList.clear();
                updateFilterViews();
                // 刷新列表
                refreshList();
            }
        });
    }

    /**
     * 设置清除筛选按钮的圆角描边背景和主题文字颜色
     */
    private void styleClearButton(TextView textView) {
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30.0F);
        int themeColor = SkinTheme.getInstance().getThemeColor();
        int strokeWidth = NavigationBarUtils.dpToPx(mContext, 1.0F);
        float cornerRadius = radius;
        textView.setBackground(DrawableFactory.createShape(0, strokeWidth, themeColor, 0, 0,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius));
        textView.setTextColor(themeColor);
    }

    /**
     * 下拉和点击刷新时候刷新数据列表
     */
    private void refreshList() {
        binding.loadView.showLoading();
        pullDown();
    }

    /**
     * Dismisses any open range dialog so it does not outlive the activity's window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLocationDialog();
    }

    /**
     * 加载网络数据
     */
    private void loadData() {
        LocationEntity locationEntity = LocationUtils.getCurrentLocation();
        double latitude = 0;
        double longitude = 0;
        if (null != locationEntity) {
            latitude = locationEntity.getLat();
            longitude = locationEntity.getLng();
        }
        JSONArray typeJsonArray = new JSONArray();
        JSONArray qualityTypeJsonArray = new JSONArray();
        if (sortList != null && sortList.size() > 0) {
            for (int i = 0; i < sortList.size(); i++) {
                UniTakeAwaySortTempEntity temp = (UniTakeAwaySortTempEntity) sortList.get(i);
                if (temp.source == 1) {
                    qualityTypeJsonArray.put(temp.type);
                } else {
                    typeJsonArray.put(temp.type);
                }
            }
        }
        UniTakeAwayRequestHelper.getOutShopData(this, takeawayTypeId, menuState, regionId, pageIndex, (float) longitude,
                (float) latitude, "", selectedRange, cacheKey, sortType,
                typeJsonArray.length() == 0 ? null : typeJsonArray, qualityTypeJsonArray.length() == 0 ? null : qualityTypeJsonArray, couponCfgId);
    }

    /**
     * 初始化菜单数据
     */
    private void initMenuData() {
        HomeResultBean resultBean = mAppcation.getHomeResult();
        if (resultBean != null) {
            menuList = resultBean.getUniTakeAwayMainMenuList();
            if (menuList != null && menuList.size() > 0) {
                menuState = 0;
            } else {
                menuState = 1;
            }
        } else {
            menuState = 1;
        }
        setTitleBarTitle();
    }

    /**
     * 设置titlebar标题
     */
    private void setTitleBarTitle() {
        if (takeawayTypeId <= 0 && couponCfgId > 0) {
            setTitle("可使用商家");
            return;
        }
        if (menuList != null && menuList.size() > 0) {
            for (int i = 0; i < menuList.size(); i++) {
                if (((UniTakeAwayMainMenuBean) menuList.get(i)).getId() == takeawayTypeId) {
                    setTitle(((UniTakeAwayMainMenuBean) menuList.get(i)).getTitle());
                    return;
                }
            }
            return;
        }
    }

    /**
     * Resets both paging fields before loading; onLoadMore calls loadData directly, so it fetches
     * whatever pageIndex the last response left.
     */
    private void pullDown() {
        pageIndex = 0;
        cacheKey = 0;
        loadData();
    }

    /**
     * The adapter gets the shopList reference and the coordinates known now, or 0 when none are
     * stored; the location callback updates them later. Pull-down calls pullDown, and load-more
     * calls loadData.
     */
    private void initListView() {
        shopList = new ArrayList<>();
        shopMap = new LinkedHashMap<>();
        LocationEntity locationEntity = LocationUtils.getCurrentLocation();
        adapter = new ShopListAdapter2(
                mContext,
                shopList,
                null == locationEntity ? 0.0 : locationEntity.getLng(),
                null == locationEntity ? 0.0 : locationEntity.getLat());
        binding.autorefreshLayout.setAdapter(adapter);
        binding.autorefreshLayout.setItemSpacing(0);
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                UniTakeAwayOutShopBean shopInfoBean = (UniTakeAwayOutShopBean) shopList.get(position);
                if (shopInfoBean != null) {
                    IntentNavigator.openTakeawayShop(mContext, shopInfoBean, shopInfoBean.prod_count, 0);
                }
            }
        });

        adapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag carries the row position set by the adapter; the tap toggles isExpand on
                // that shop and redraws the whole list.
                int position = (int) v.getTag();
                ((UniTakeAwayOutShopBean) shopList.get(position)).isExpand = !((UniTakeAwayOutShopBean) shopList.get(position)).isExpand;
                binding.autorefreshLayout.notifyAdapterDataChanged();
            }
        });

        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollDistance = scrollDistance + dy;
                if (scrollDistance > scrollThreshold) {
                    // 显示回到顶部按钮
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    /**
     * 更新筛选标签文本
     */
    private void updateFilterViews() {
        if (sortList.size() > 0) {
            binding.screen.takeawayScreenNumTv.setVisibility(View.VISIBLE);
            binding.screen.takeawayScreenNumTv.setText(sortList.size() + "");
            binding.screen.takeawayScreenInfoFlagIv.setVisibility(View.GONE);
            binding.screen.takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.screen.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.screen.takeawayScreenNumTv.setVisibility(View.GONE);
            binding.screen.takeawayScreenInfoFlagIv.setVisibility(View.VISIBLE);
            binding.screen.takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.screen.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (sortType == 5 || sortType == 4) {
            binding.screen.takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.screen.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.screen.takeawayScreenComprehensiveTv.setText(UniTakeAwaySortData.getUniSortLabel(0));
        } else {
            binding.screen.takeawayScreenComprehensiveTv.setText(UniTakeAwaySortData.getUniSortLabel(sortType));
            binding.screen.takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.screen.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (sortType == 5) {
            binding.screen.takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.screen.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.screen.takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.screen.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (sortType == 4) {
            binding.screen.takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.screen.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.screen.takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.screen.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.takeaway_screen_comprehensive_tv) {
            // 综合排序
            SortPopup sortPopup = new SortPopup(mContext, sortType, new SortPopup.SelectListener() {
                @Override
                public void onSelected(int type) {
                    sortType = type;
                    updateFilterViews();
                    refreshList();
                }
            });
            sortPopup.showBelow(binding.screen.rootLayout);
            sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setArrowDrawable(false);
                }
            });
            // The arrow points up while the popup is open, and the dismiss listener turns it back
            // down.
            setArrowDrawable(true);
        } else if (i == R.id.takeaway_screen_dispatching_tv) {
            // 配送速度
            sortType = 5;
            updateFilterViews();
            refreshList();
        } else if (i == R.id.takeaway_screen_sales_tv) {
            // 销量优先
            sortType = 4;
            updateFilterViews();
            refreshList();
        } else if (i == R.id.takeaway_screen_info_layout) {
            // 更多
            new SortFilterPopup(mContext, sortList, new SortFilterPopup.OnConfirmListener() {
                @Override
                public void onConfirm(List list) {
                    sortList = list;
                    updateFilterViews();
                    refreshList();
                }
            }).showAt(binding.screen.rootLayout);
        } else if (i == R.id.mean_up) {
            binding.autorefreshLayout.smoothScrollToPositionAt(0);
        }
    }

    /**
     * 设置综合排序箭头图标
     *
     * @param isUp true:上箭头 false:下箭头
     */
    private void setArrowDrawable(boolean isUp) {
        // setCompoundDrawables uses the drawable's existing bounds, so these are set to its
        // minimum size first or it would not be drawn.
        if (isUp) {
            Drawable drawable = mContext.getDrawable(R.mipmap.takeaway_list_special_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.screen.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = mContext.getDrawable(R.mipmap.takeaway_list_special_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.screen.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 初始化标题栏右侧定位按钮
     */
    private void initTheme() {
        // Called from setRootView; the right title button opens the range dialog, and the location
        // callbacks blank and disable it when location fails.
        setRightTxt("定位");
        setmOnRightClickListener(new BaseTitleBarActivity2.TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                showLocationDialog();
            }
        });
    }

    /**
     * 显示位置筛选弹框
     */
    private void showLocationDialog() {
        // A new dialog is built on every call, and locationDialog points to the latest one. It
        // spans the full width at the bottom of the screen with wrapped height. Each range button
        // is (screenWidth - 40 dp) / 3 wide; on a 1080 px screen at density 3 that is (1080 - 120)
        // / 3 = 320 px.
        locationDialog = new AlertDialog.Builder(this, R.style.red_dialog).create();
        locationDialog.show();
        View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_location_screen_layout, null);
        Window window = locationDialog.getWindow();
        // 5.设置全屏时，调整dialog的layout参数
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // 6.设置基本显示方式
        // 6.1.设置窗口vertical-gravity
        window.setGravity(Gravity.BOTTOM);
        // 6.2.设置（软）键盘模式：隐藏键盘并调整窗口大小
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 6.3.设置dialog动画
        window.setWindowAnimations(R.style.DialogAnimation);
        FlowRadioGroup rGroupRange = (FlowRadioGroup) view.findViewById(R.id.rgroup_range);
        RadioButton rbtnOneKm = (RadioButton) view.findViewById(R.id.rbtn_one_km);
        RadioButton rbtnTwoKm = (RadioButton) view.findViewById(R.id.rbtn_two_km);
        RadioButton rbtnThreeKm = (RadioButton) view.findViewById(R.id.rbtn_three_km);
        RadioButton rbtnFiveKm = (RadioButton) view.findViewById(R.id.rbtn_five_km);
        RadioButton rbtnTenKm = (RadioButton) view.findViewById(R.id.rbtn_ten_km);
        RadioButton rbtnAllCityKm = (RadioButton) view.findViewById(R.id.rbtn_allcity_km);
        int width = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 40.0F)) / 3;
        RadioGroup.LayoutParams layoutParams2 = new RadioGroup.LayoutParams(width, RadioGroup.LayoutParams.WRAP_CONTENT);
        rbtnOneKm.setLayoutParams(layoutParams2);
        rbtnTwoKm.setLayoutParams(layoutParams2);
        rbtnThreeKm.setLayoutParams(layoutParams2);
        rbtnFiveKm.setLayoutParams(layoutParams2);
        rbtnTenKm.setLayoutParams(layoutParams2);
        rbtnAllCityKm.setLayoutParams(layoutParams2);
        window.setContentView(view);
        TextView completedTv = (TextView) view.findViewById(R.id.completed_tv);
        // tempRange starts from the committed value, so tapping completed without a change keeps
        // it. A value outside the switch cases leaves no button checked.
        tempRange = selectedRange;
        switch (selectedRange) {
            case 0:
                rbtnAllCityKm.setChecked(true);
                break;
            case 1:
                rbtnOneKm.setChecked(true);
                break;
            case 2:
                rbtnTwoKm.setChecked(true);
                break;
            case 3:
                rbtnThreeKm.setChecked(true);
                break;
            case 5:
                rbtnFiveKm.setChecked(true);
                break;
            case 10:
                rbtnTenKm.setChecked(true);
                break;
            default:
                break;
        }
        // The listener is attached after the initial check, so that setChecked call does not reach
        // RangeChangeListener.
        rGroupRange.setOnCheckedChangeListener(new RangeChangeListener());
        completedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the pending range, closes the dialog and reloads from page 0.
                selectedRange = tempRange;
                locationDialog.dismiss();
                binding.loadView.showLoading();
                pullDown();
            }
        });
    }

    /**
     * 释放弹框引用
     */
    private void dismissLocationDialog() {
        // Safe to call with no dialog open; the field is cleared either way.
        if (locationDialog != null) {
            locationDialog.dismiss();
        }
        locationDialog = null;
    }

    /**
     * Does nothing; retries from the failure view go through the callback set in initWidget.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        // Creates binding, which every other method uses, then sets up the title bar's right
        // button.
        binding = IntypeListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTheme();
    }

    /**
     * Asks for location permission with request code 1 and a rationale message. On a fix, it calls
     * loadSuccess if an earlier attempt failed, enables the right button, passes the new
     * coordinates to the adapter and redraws; it does not reload the list itself. A denial or a
     * failed fix sets locationDenied and blanks and disables the right button.
     */
    private void lbsPermissLocation() {
        //权限申请，错误信息提示设置
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                LocationUtils.requestLocation(UniTakeAwayInTypeActivity.this, true, new LocationUtils.LocationCallback() {
                    @Override
                    public void Success(TencentLocation location) {
                        if (locationDenied) {
                            loadSuccess();
                        }
                        setRightEnable(true);
                        if (null != binding && null != binding.autorefreshLayout) {
                            if (null != adapter) {
                                adapter.setLocation(location.getLongitude(), location.getLatitude());
                            }
                        }
                        binding.autorefreshLayout.notifyAdapterDataChanged();
                    }

                    @Override
                    public void Error() {
                        locationDenied = true;
                        setRightTxt("");
                        setRightEnable(false);
                    }
                });
            }

            @Override
            public void onFailed() {
                locationDenied = true;
                setRightTxt("");
                setRightEnable(false);
            }
        });
    }

    /**
     * Turns the checked button into a km value in tempRange only; selectedRange changes when the
     * completed button is tapped.
     */
    public class RangeChangeListener implements RadioGroup.OnCheckedChangeListener {

        public RangeChangeListener() {
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Reads the checked id from the group, not the checkedId argument; an unknown id
            // leaves tempRange unchanged.
            int checkedChildId = group.getCheckedRadioButtonId();
            if (checkedChildId == R.id.rbtn_one_km) {
                tempRange = 1;
            } else if (checkedChildId == R.id.rbtn_two_km) {
                tempRange = 2;
            } else if (checkedChildId == R.id.rbtn_three_km) {
                tempRange = 3;
            } else if (checkedChildId == R.id.rbtn_allcity_km) {
                tempRange = 0;
            } else if (checkedChildId == R.id.rbtn_five_km) {
                tempRange = 5;
            } else if (checkedChildId == R.id.rbtn_ten_km) {
                tempRange = 10;
            }
        }
    }
}

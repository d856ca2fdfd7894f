/*
 * Shows a paged product list for one category or one shop, with sort tabs, a category popup, a
 * grid/list switch, a cart badge and a share popup. The static launchers put ids into the intent,
 * initData reads them back into fields, and initWidget builds the views and starts the first load
 * through typeItemSelect, pullDown and loadData. Each request goes out through EbussinessHelper,
 * and its answer comes back to dispatchNetResponse, keyed by serial id. There, setViewData fills
 * productList, which the adapter shares, and advances pageIndex. productTypeId, subTypeId,
 * sortType, sortOrder and pageIndex together decide what every request asks for, and the category
 * and tab handlers change them before reloading.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ebusiness.ProductListAdapter;

import app.binding.EbussinessShopListMainBinding;
import app.callback.MenuItemCallback;
import app.config.ServerIds;
import app.event.ShopCartEvent;
import app.popup.SharePopup;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.BitmapUtils;
import app.util.LocationUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util.AppToast;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import listener.OnItemClickListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProductInTypeDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbPtypeBean;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.find.ProdTypePartBean;
import com.talsara.wodeshaoyang.data.find.ProductConditionScreenEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import popup.ShopTypePopup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 电商商品列表
 */

public class EbussinessShopListActivity extends BaseActivity implements View.OnClickListener {

    //商城使用的一级分类
    public int productTypeId;
    /**
     * 商家ID
     */
    public String shopId = null;
    /**
     * 二级分类
     */
    public int subTypeId;

    /**
     * 分类数据
     */
    public EbProductInTypeDataBean productTypeData;
    /**
     * 页码
     */
    public int pageIndex;
    /**
     * Backing list that the adapter was built with; it holds EbProdListBean items, is cleared when
     * page 0 arrives and is appended to for later pages.
     */
    public List productList;
    /**
     * Sort sent with each request: typeItemSelect sets 2 for the recommend tab, 1 for the sales
     * tab and 3 for the price tab.
     */
    public int sortType = 2;
    public final int defaultSortType = 2;
    /**
     * Price direction, 0 or 1; only the price tab flips it, the other tabs reset it to 0, and 1
     * shows the up arrow.
     */
    public int sortOrder = 0;
    /**
     * 排序选择项
     */
    public int sortTab;

    /**
     * When the recommend tab is chosen, -1 or 1 here falls back to sort 2; any other value is
     * reused as the sort.
     */
    public int savedSortType = -1;

    /**
     * Passed once to the adapter constructor in initRecyclerView.
     */
    public int listStyle = 0;
    public ProductListAdapter adapter;
    /**
     * 布局模式  0网格，1列表
     */
    public int layoutMode;
    /**
     * Tab text colours from the skin: unselected tabs use the normal colour, while the active tab
     * and the tab underlines use the theme colour.
     */
    public int normalTextColor;
    public int selectedTextColor;
    public EbussinessShopListMainBinding binding;
    public QBadgeView badgeView;
    /**
     * Set to 10dp in pixels by initData; used as item spacing and side padding in grid mode, while
     * list mode uses listItemSpacing with no padding.
     */
    public int gridItemSpacing = 0;
    public int listItemSpacing = 0;
    /**
     * Position that changLayoutMode scrolls back to after rebuilding the layout; resetScrollStatus
     * sets it back to 0.
     */
    public int scrollPosition = 0;
    public int scrollDistance;
    public int scrolledIndex = -1;
    /**
     * 一级分类状态，0已有分类数据，1没有分类数据
     */
    public int mainTypeState;
    /**
     * 二级分类状态，0已有分类数据，1没有分类数据，来源为1时为-1
     */
    public int subTypeState;
    /**
     * Gap, 5dp in pixels, between the price tab text and its arrow icon.
     */
    public int drawablePadding = 0;
    /**
     * Filled by setTitleBarTitle with one entry per cached sub-category whose id is not 0.
     */
    public List screenConditions;
    /**
     * Measured after the first layout pass by initScrollChange.
     */
    public int toolbarHeight;
    /**
     * Built once by getShareObj and then reused for every share.
     */
    public ShareObj shareObj;
    /**
     * 是否隐藏筛选按钮
     */
    public static boolean hiddenClassButton = false;
    /**
     * A value of 1 makes loadData send subTypeState -1 on every request.
     */
    public int shopFrom = 0;

    /**
     * @method: 启动该Activity
     */
    public static void launchActivity(Context context, int productTypeId, int subTypeId, String shopId) {
        // Opens the list for a category, a sub-category and a shop; missing values are read back
        // as defaults by initData.
        Logger.logError("=====EbussinessShopListActivity=======1===");
        // These keys must match the ones read in initData.
        Bundle bundle = new Bundle();
        bundle.putInt("PRODUCT_TYPE_ID", productTypeId);
        bundle.putInt("PRODUCT_SUB_TYPE_ID", subTypeId);
        bundle.putString("PRODUCT_SHOP_ID", shopId);
        ActivityLauncher.startActivityNewTask(context, EbussinessShopListActivity.class, bundle);
    }

    public static void launchActivity(Context context, int productTypeId, int subTypeId) {
        Logger.logError("=====EbussinessShopListActivity=======2===");
        // Sets the static flag before starting, but initData then replaces it with the
        // "isHiddenClassButton" extra, which this overload does not put.
        hiddenClassButton = true;
        Intent intent = new Intent(context, EbussinessShopListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("PRODUCT_TYPE_ID", productTypeId);
        bundle.putInt("PRODUCT_SUB_TYPE_ID", subTypeId);
        intent.putExtras(bundle);
        // Clears any activities above an existing instance of this screen in the task before
        // delivering the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /***
     * @param isHiddenClassButton 是否隐藏分类按钮
     */
    public static void launchActivity(Context context, int productTypeId, int subTypeId, boolean isHiddenClassButton) {
        // Same as the first overload, but carries the filter-button flag as an extra instead of a
        // shop id.
        Logger.logError("=====EbussinessShopListActivity=======3===");
        Bundle bundle = new Bundle();
        bundle.putInt("PRODUCT_TYPE_ID", productTypeId);
        bundle.putInt("PRODUCT_SUB_TYPE_ID", subTypeId);
        bundle.putBoolean("isHiddenClassButton", isHiddenClassButton);
        ActivityLauncher.startActivityNewTask(context, EbussinessShopListActivity.class, bundle);
    }

    public static void launchActivity(Context context, String shopId, int subTypeId) {
        // Shop-only entry; with no type extra, initData leaves productTypeId at 0.
        Logger.logError("=====EbussinessShopListActivity=======4===");
        Bundle bundle = new Bundle();
        bundle.putString("PRODUCT_SHOP_ID", shopId);
        bundle.putInt("PRODUCT_SUB_TYPE_ID", subTypeId);
        ActivityLauncher.startActivityNewTask(context, EbussinessShopListActivity.class, bundle);

    }

    public static void launchActivity(Context context, String shopId, int subTypeId, int shopFrom) {
        Logger.logError("=====EbussinessShopListActivity=======5===");
        Bundle bundle = new Bundle();
        bundle.putString("PRODUCT_SHOP_ID", shopId);
        bundle.putInt("PRODUCT_SUB_TYPE_ID", subTypeId);
        // The shop-source value ends up in shopFrom, where 1 changes what loadData sends.
        bundle.putInt("PRODUCT_SHOP_FROM", shopFrom);
        ActivityLauncher.startActivityNewTask(context, EbussinessShopListActivity.class, bundle);

    }

    @Override
    public void dispatchNetResponse(String code, int serialId, String msg, Object request) {
        super.dispatchNetResponse(code, serialId, msg, request);
        // Each case handles the answer to one kind of request: the product list, add-to-cart, the
        // shop category list and the cart count.
        switch (serialId) {
            case 71944:
                // The pull/load spinners and the full-page state are cleared first, whatever the
                // outcome.
                binding.autorefreshLayout.finishLoading();
                binding.loadView.hideAll();
                // Success is judged by the payload type, not by the code; a product bean goes to
                // setViewData.
                if (request != null && request instanceof EbProductInTypeDataBean) {
                    setViewData((EbProductInTypeDataBean) request);
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    if (0 == pageIndex) {
                        binding.loadView.showFailure();
                    }
                    binding.autorefreshLayout.showLoadFailed();
                } else {
                    // For any other code, the payload, if present, is taken as a message shown as
                    // the empty-page text, but only on page 0; later pages only mark loading as
                    // failed.
                    if (0 == pageIndex) {
                        if (request != null && !TextTimeUtils.isEmptyOrNull(request.toString())) {
                            binding.loadView.showNoDataMsg(request.toString());
                        } else {
                            binding.loadView.showNoData();
                        }
                    }
                    binding.autorefreshLayout.showLoadFailed();
                }
                break;
            case 1150994:
                cancelProgressDialog();
                // "500" is the code this activity treats as success; the posted ShopCartEvent
                // reaches onShopCartEvent here, which refreshes the badge count.
                if ("500".equals(code)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), request);
                }
                break;
            case 1151027: {
                cancelProgressDialog();
                if (code.equals("500")) {
                    if (request != null) {
                        // The shop's category list; caching it under shopId lets
                        // showCustomShopType open the popup next time without another request.
                        List list = (List) request;
                        if (!TextTimeUtils.isEmptyOrNull(shopId)) {
                            BaseApplication.getInstance().getMapCache().put(shopId, list);
                        }
                        // Clears the top-level type so later product requests filter by the shop
                        // category alone.
                        productTypeId = 0;
                        showCustomShopTypeListDialog(list);
                    } else {
                        AppToast.showShort(mContext, Messages.noData());
                    }
                } else if (code.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), request);
                }
            }
            break;
            case 1151032:
                // Cart count answer, requested by getShopCarCount; other codes leave the badge
                // unchanged.
                if (code.equals("500")) {
                    if (request != null) {
                        ShopCarCountBean bean = (ShopCarCountBean) request;
                        badgeView.e(bean.getCart_num());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Replaces the fragment state that super saved under this key with null, so fragments
            // are not restored from it when the activity is recreated.
            outState.putParcelable("android:support:fragments", null);
        }catch (Exception ex){
            Logger.logError("FindShopListActivity onSaveInstanceState is error!!!");
        }
    }

    @Override
    public void initData() {
        Logger.logError("=====initData");
        super.initData();

        // Reads colours and spacing, then copies the launch extras into fields that initWidget and
        // every request use.
        normalTextColor = SkinTheme.getInstance().getNormalTextColor();
        selectedTextColor = SkinTheme.getInstance().getThemeColor();
        gridItemSpacing = NavigationBarUtils.dpToPx(mContext, 10.0F);
        // A missing shop id gives null, which the rest of the code treats as category mode;
        // missing ints give 0.
        shopId = getIntent().getStringExtra("PRODUCT_SHOP_ID");
        productTypeId = getIntent().getIntExtra("PRODUCT_TYPE_ID", 0);
        subTypeId = getIntent().getIntExtra("PRODUCT_SUB_TYPE_ID", 0);
        shopFrom = getIntent().getIntExtra("PRODUCT_SHOP_FROM", 0);
        hiddenClassButton = getIntent().getBooleanExtra("isHiddenClassButton", false);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Needed for onShopCartEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        drawablePadding = NavigationBarUtils.dpToPx(mContext, 5.0F);
        screenConditions = new ArrayList<>();
        badgeView = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        badgeView.d(binding.shopcarItem);
        initStatusBar();
        initTheme();
        // In shop mode the title starts as "all"; setTitleBarTitle may replace it if a cached
        // category matches.
        if (!TextTimeUtils.isEmptyOrNull(shopId)) {
            binding.tvCenterTitle.setText("全部");
        }
        setTitleBarTitle();
        initScrollChange();
        initLoadingView();
        initRecyclerView();
        // sortType still holds its initial 2 here, so the recommend tab is selected and
        // typeItemSelect shows loading and fetches page 0.
        if (sortType == 2) {
            sortTab = 0;
            typeItemSelect();
        } else {
            binding.loadView.showLoading();
            loadData();
        }
        binding.screenLy.setOnClickListener(this);
        binding.recommendLayout.setOnClickListener(this);
        binding.saleNumLayout.setOnClickListener(this);
        binding.priceLevelLayout.setOnClickListener(this);
        binding.changeModeIv.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.shopcar.setOnClickListener(this);
        binding.ivRightShare.setOnClickListener(this);
    }

    private void initScrollChange() {
        // Posting to the decor view delays the read until after layout; reading the height
        // directly here would give 0.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                toolbarHeight = binding.barLayout.getHeight();
            }
        });
        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
    }
    private void setTitleBarTitle() {
        // Sub-categories come from the state cache, keyed by productTypeId, which setViewData
        // fills from responses. Example: subTypeId 5 and cached ids [0, 5, 7] give the title of id
        // 5 and add filter entries for 5 and 7, skipping 0.
        ProdTypePartBean bean = (ProdTypePartBean) mAppcation.getStateCache().get(productTypeId);
        if (bean != null) {
            List<ProdTypeEntity> sub = bean.getSub();
            if (sub != null && sub.size() > 0) {
                for (int i = 0; i < sub.size(); i++) {
                    if (subTypeId == sub.get(i).getId()) {
                        binding.tvCenterTitle.setText(sub.get(i).getTitle());
                        break;
                    }
                }
                // 0 tells the server that sub-category data is already held, and 1 that it is not;
                // loadData sends this value.
                subTypeState = 0;
                for (int i = 0; i < sub.size(); i++) {
                    if (sub.get(i).getId() != 0) {
                        ProductConditionScreenEntity entity = new ProductConditionScreenEntity();
                        entity.setFullName(sub.get(i).getTitle());
                        entity.setType(sub.get(i).getId());
                        screenConditions.add(entity);
                    }
                }
            } else {
                subTypeState = 1;
            }
        } else {
            subTypeState = 1;
        }
        // With no sub-category chosen, the title comes from the top-level list instead, and
        // mainTypeState records whether that list had data.
        if (0==subTypeId) {
            List<ProdTypeEntity> list = mAppcation.getHomeResult().getProdTypeEntityList();
            //一级标题
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (productTypeId == list.get(i).getId()) {
                        binding.tvCenterTitle.setText(list.get(i).getTitle());
                        break;
                    }
                }
                mainTypeState=0;
            }else{
                mainTypeState=1;
            }
        }
    }

    private void setTypeTitleColor(TextView tvTitle1, TextView tvTitle2, TextView tvTitle3) {
        // The third view is always the selected tab; the first two are reset to the normal colour.
        tvTitle1.setTextColor(normalTextColor);
        tvTitle2.setTextColor(normalTextColor);
        tvTitle3.setTextColor(selectedTextColor);
    }

    private void setTypeTitleVisible(View line1, View line2, View line3) {
        // The third underline is shown for the selected tab; the price arrow then follows sortType
        // and sortOrder, whatever tab was picked.
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.VISIBLE);

        // Any sort other than price shows the neutral arrow; for price, sortOrder 1 shows up and 0
        // shows down.
        if (sortType != 3) {
            Drawable drawable = getDrawable(R.mipmap.one_shopping_main_nocheck);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
            binding.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
        } else {
            if (sortOrder == 1) {
                Drawable drawable = getDrawable(R.mipmap.one_shopping_main_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                binding.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
            } else {
                Drawable drawable = getDrawable(R.mipmap.one_shopping_main_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                binding.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
            }
        }
    }

    private void typeItemSelect() {
        // sortTab picks the tab: 0 recommend, 1 sales, 2 price; every branch ends by reloading
        // from page 0.
        switch (sortTab) {
            case 0:
                if (savedSortType == -1 || savedSortType == 1) {
                    sortType = 2;
                } else {
                    sortType = savedSortType;
                }
                setTypeTitleVisible(binding.saleNumView, binding.priceLevelView, binding.recommendView);
                setTypeTitleColor(binding.saleNumTv, binding.priceLevelTv, binding.recommendTv);
                sortOrder = 0;
                break;

            case 1:
                sortType = 1;
                setTypeTitleVisible(binding.recommendView, binding.priceLevelView, binding.saleNumView);
                setTypeTitleColor(binding.recommendTv, binding.priceLevelTv, binding.saleNumTv);
                sortOrder = 0;
                break;
            case 2:
                sortType = 3;
                // Flipped before setTypeTitleVisible so the arrow shows the new direction.
                // Example: first price tap 0→1 (up), second tap 1→0 (down); a sales tap resets to
                // 0, so the next price tap is up again.
                sortOrder = (sortOrder == 0) ? 1 : 0;
                setTypeTitleVisible(binding.saleNumView, binding.recommendView, binding.priceLevelView);
                setTypeTitleColor(binding.saleNumTv, binding.recommendTv, binding.priceLevelTv);
                break;
        }
        // Any tab or category change restarts the list from page 0.
        binding.loadView.showLoading();
        pullDown();
    }

    private void setViewData(EbProductInTypeDataBean request) {
        productTypeData = request;
        //缓存返回的二级分类数据
        if (productTypeData.getType() != null && productTypeData.getType().size() > 0) {
            if (mAppcation.getHomeResult() != null) {
                SparseArray cache = mAppcation.getStateCache();
                ProdTypePartBean newBean = new ProdTypePartBean();
                newBean.setSub(productTypeData.getType());
                cache.put(productTypeId, newBean);
                setTitleBarTitle();
            }
        }
        // Page 0 replaces the list; later pages are appended after the existing items.
        if (0 == pageIndex) {
            productList.clear();
        }
        List<EbProdListBean> list = request.getProdlist();
        if (list != null && list.size() > 0) {
            productList.addAll(list);
        } else {
            if (0 == pageIndex) {
                binding.loadView.showNoData();
            }
        }
        // Ten or more items means another page may exist, so pageIndex advances for the next
        // load-more. Example: 10 items move pageIndex from 0 to 1; 7 items mark the end of data.
        if (list != null && list.size() >= 10) {
            pageIndex++;
            binding.autorefreshLayout.resetLoadStatus();
        }else{
            binding.autorefreshLayout.showNoMoreData();
        }
        // The adapter shares productList, so notifying the layout is enough to redraw.
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }


    private void loadData() {
        // Without a known location, coordinates of 0.0 are sent.
        LocationEntity locationEntity = LocationUtils.getLocation();
        double latitude = 0.0;
        double longitude = 0.0;
        if (locationEntity != null) {
            latitude = locationEntity.getLat();
            longitude = locationEntity.getLng();
        }
        // Applied on every call, so a shop-source launch never sends the value setTitleBarTitle
        // computed.
        if(shopFrom==1){
            subTypeState = -1;
        }
        // Uses pageIndex as it stands: pullDown sets it to 0, and load-more uses the value
        // setViewData advanced.
        EbussinessHelper.getProdData(this,pageIndex, sortType, sortOrder,
                productTypeId, subTypeId, latitude, longitude,mainTypeState,subTypeState,shopId);
    }

    private void pullDown() {
        pageIndex = 0;
        loadData();
    }

    private void initRecyclerView() {
        // This list instance is the one the adapter reads; setViewData only clears and appends it.
        productList = new ArrayList();
        // Distances start from 0.0 and are replaced below when a location is known.
        adapter = new ProductListAdapter(mContext, listStyle, productList, 0.0, 0.0);
        LocationEntity locationEntity = LocationUtils.getLocation();
        if (locationEntity != null) {
            adapter.setMyLatitude(locationEntity.getLat());
            adapter.setMyLongitude(locationEntity.getLng());
        }

        // Starts in grid mode: 2 columns with a header view, item spacing and side padding,
        // matching the grid branch of changLayoutMode.
        layoutMode = 0;
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        adapter.changeMode(layoutMode);
        View headView = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_line_view2, null);
        binding.autorefreshLayout.setHeaderView(headView);
        binding.autorefreshLayout.setItemSpacing(gridItemSpacing);
        binding.autorefreshLayout.setPadding(gridItemSpacing, 0, gridItemSpacing, 0);
        binding.autorefreshLayout.initLayout(adapter, null, 2);

        // Load-more fetches the next pageIndex; pull-to-refresh resets to page 0.
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                loadData();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions past the end of the list are ignored.
                if (position < productList.size()) {
                    EBussinessProdDetailsActivity.launcher(mContext, ((EbProdListBean) productList.get(position)).id);
                }
            }
        });

        // The item's cart button needs a logged-in user. Products with attr_flag 0 are added
        // directly with quantity 1, and the result comes back in dispatchNetResponse; others open
        // the detail screen with the extra flag set.
        adapter.setClickListener((EbProdListBean product) -> {
            LoginActivity.loginWithListener(mContext, (LoginBean user) -> {
                if (product.attr_flag == 0) {
                    showProgressDialog();
                    EbussinessHelper.addCart(EbussinessShopListActivity.this, user.id, product.id, null, 1);
                } else {
                    EBussinessProdDetailsActivity.launcher(mContext, product.id,true);
                }
            });
        });
    }

    private void initLoadingView() {
        // The failure view's retry reloads from page 0.
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
    }

    private ShareObj getShareObj() {
        // Built lazily from the last product response and cached, so it stays null until a product
        // response has arrived and keeps its first content after that.
        if (shareObj == null) {
            if (productTypeData != null) {
                shareObj = new ShareObj();
                String content = productTypeData.getShare_content();
                // Falls back to the app name when the server gives no share text.
                if (TextTimeUtils.isEmptyOrNull(content)) {
                    content = getResources().getString(R.string.app_name);
                }
                shareObj.setContent(content);
                shareObj.setTitle(productTypeData.getShare_title());
                shareObj.setImgUrl(productTypeData.getShare_img());
                shareObj.setShareType(38);
                shareObj.setShareId("");
                shareObj.setShareUrl(productTypeData.getShare_url());
                // The mini-program fields and a screenshot of the whole screen, with corners
                // rounded to 5dp, are added only when a WeChat app id is configured.
                if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                    shareObj.setWxUserName(UploadPaths.getWxAppId());
                    shareObj.setWxPath(UrlBuilder.prodListPath(ServerIds.appIdA,
                            String.valueOf(productTypeId),
                            String.valueOf(subTypeId)));
                    Bitmap bmp = BitmapUtils.captureView(binding.getRoot(), true);
                    if (null != bmp) {
                        bmp = BitmapUtils.roundCorner(bmp, NavigationBarUtils.dpToPx(mContext, 5.0F));
                        shareObj.setImageData(bmp);
                    }
                }
            }
        }
        return shareObj;
    }

    @Override
    public void setRootView() {
        // Every view access in this class goes through this binding.
        binding = EbussinessShopListMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

        @Override
        public void initStatusBar () {
            // Only for skins with a transparent status bar: content is laid out under the status
            // bar and the status-bar icons are switched to the dark style.
            if (SkinTheme.getInstance().isTransparentStatusBar()) {
                isStartBar = true;
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
                changStatusIconCollor(true);
            }
        }

        private void initTheme () {
            binding.ivRightShare.setImageDrawable(SkinTheme.getInstance().getShareIcon());
            binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getBackIcon());
            // With a transparent status bar, a view as tall as the status bar is inserted at the
            // top of the head layout, so the title bar sits below the system icons.
            if (SkinTheme.getInstance().isTransparentStatusBar()) {
                View statusBar = new View(this);
                statusBar.setBackground(SkinTheme.getInstance().getStatusBarBackground());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, NavigationBarUtils.getStatusBarHeight(mContext));
                statusBar.setLayoutParams(layoutParams);
                binding.headLayout.addView(statusBar, 0);
            }
            //颜色
            ViewStyles.applyIconBackgrounds(binding.barLayout, binding.topnavLine);
            ViewStyles.applyThemeTextColor(binding.tvCenterTitle);
            // Applies the hiddenClassButton value that initData read from the intent.
            if(hiddenClassButton){
                binding.screenLy.setVisibility(View.GONE);
            }else{
                binding.screenLy.setVisibility(View.VISIBLE);
            }
            binding.priceLevelView.setBackgroundColor(selectedTextColor);
            binding.saleNumView.setBackgroundColor(selectedTextColor);
            binding.recommendView.setBackgroundColor(selectedTextColor);
        }

        @Override
        public void onBackPressed () {
            super.onBackPressed();
        }

        @Override
        public void onResume () {
            super.onResume();
            // Refreshes the cart badge every time the screen returns to the foreground, for
            // example after leaving the cart.
            getShopCarCount();
        }

        @Override
        public void onClick (View v){
            int id = v.getId();
            // With a shop id, the shop's own categories are offered; without one, the cached
            // platform sub-categories for productTypeId are offered.
            if (id == R.id.screen_ly) {
                if (!TextTimeUtils.isEmptyOrNull(shopId)) {
                    showCustomShopType();
                } else {
                    showPlmShopType();
                }
            } else if (id == R.id.recommend_layout) {
                sortTab = 0;
                typeItemSelect();
            } else if (id == R.id.sale_num_layout) {
                sortTab = 1;
                typeItemSelect();
            } else if (id == R.id.price_level_layout) {
                sortTab = 2;
                typeItemSelect();
            } else if (id == R.id.change_mode_iv) {
                // Toggles 0 (grid) and 1 (list), swaps the icon, then rebuilds the layout.
                layoutMode = layoutMode == 0 ? 1 : 0;
                if (layoutMode == 0) {
                    binding.changeModeIv.setImageResource(R.mipmap.eb_product_chang_gv_img);
                } else {
                    binding.changeModeIv.setImageResource(R.mipmap.eb_product_chang_lv_img);
                }
                changLayoutMode();
            } else if (id == R.id.iv_left) {
                finish();
            } else if (id == R.id.shopcar) {
                // Opening the cart needs a logged-in user.
                LoginActivity.loginWithListener(mContext, (LoginBean user) -> {
                    CartActivity.launcher(mContext, user.id, null);
                });
            } else if (id == R.id.iv_right_share) {
                share(v);
            }
        }

        private void changLayoutMode () {
            adapter.changeMode(layoutMode);
            // List mode uses one column with no header, spacing or padding; grid mode inflates a
            // new header and uses 2 columns with the grid spacing.
            if (layoutMode == 1) {
                binding.autorefreshLayout.setHeaderView(null);
                binding.autorefreshLayout.setItemSpacing(listItemSpacing);
                binding.autorefreshLayout.initLayout(adapter, null, 1);
                binding.autorefreshLayout.setPadding(0, 0, 0, 0);
            } else {
                View headView = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_line_view2, null);
                binding.autorefreshLayout.setHeaderView(headView);
                binding.autorefreshLayout.setItemSpacing(gridItemSpacing);
                binding.autorefreshLayout.setPadding(gridItemSpacing, 0, gridItemSpacing, 0);
                binding.autorefreshLayout.initLayout(adapter, null, 2);
            }
            // Restores scrollPosition after the layout is rebuilt.
            binding.autorefreshLayout.scrollToPositionAt(scrollPosition);
        }

        @Override
        public void onDestroy () {
            super.onDestroy();
            // Matches the register call in initWidget.
            EventBus.getDefault().unregister(this);
        }


        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onShopCartEvent (ShopCartEvent event){
            // Posted after a successful add-to-cart, so the badge count is fetched again.
            getShopCarCount();
        }

        public final void showCustomShopType () {
            List data = null;
            // Prefers the categories in the last product response, and clears productTypeId when
            // that response is present.
            if (productTypeData != null) {
                productTypeId = 0;
                data = productTypeData.getCategories();
            }
            if (data == null || data.isEmpty()) {
                // Falls back to the list cached under shopId when a category-list answer arrived
                // earlier.
                data = (List) BaseApplication.getInstance().getMapCache().get(shopId);
            }
            if (data != null && !data.isEmpty()) {
                boolean isHasAll;
                // Searches for an entry with id 0; if there is none, an "all" entry with id 0 is
                // put at the front.
                Iterator iterator = data.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        if (((EbPtypeBean) iterator.next()).getId() == 0) {
                            isHasAll = true;
                            break;
                        }
                    } else {
                        isHasAll = false;
                        break;
                    }
                }
                if (!isHasAll) {
                    EbPtypeBean all = new EbPtypeBean();
                    all.setId(0);
                    all.setTitle("全部");
                    data.add(0, all);
                }
                showCustomShopTypeListDialog(data);
                return;
            }
            // 本地没有，去拉数据
            showProgressDialog();
            EbussinessHelper.getShopPtypeList(this, shopId);
        }

        public final void showPlmShopType () {
            // Opens only when the state cache holds sub-categories for productTypeId; otherwise
            // the tap does nothing.
            ProdTypePartBean parts = (ProdTypePartBean) mAppcation.getStateCache().get(productTypeId);
            if (parts != null) {
                showPlmShopTypeListDialog(parts.getSub());
            }
        }

        private void showCustomShopTypeListDialog (List data){
            // Each category becomes a menu item whose type is the category id; subTypeId is passed
            // as the current selection.
            List<OMenuItem> menuDatas = new ArrayList<>();
            if (data != null && !data.isEmpty()) {
                for (int i = 0; i < data.size(); i++) {
                    EbPtypeBean sub = (EbPtypeBean) data.get(i);
                    OMenuItem item = new OMenuItem();
                    item.setName(sub.getTitle());
                    item.setType(sub.getId());
                    menuDatas.add(item);
                }
            }
            ShopTypePopup popup = new ShopTypePopup(mActivity, menuDatas,
                    subTypeId,
                    new MenuItemCallback() {
                        @Override
                        public boolean onCallBack(OMenuItem item, int position) {
                            // Picking a category scrolls back to the top, stores the id and title,
                            // then reloads through typeItemSelect with the current tab.
                            resetScrollStatus();
                            subTypeId = item.getType();
                            binding.tvCenterTitle.setText(item.getName());
                            binding.loadView.showLoading();
                            typeItemSelect();
                            return true;
                        }
                    });
            // Anchored to the filter button with a 10dp offset; toggle opens the popup or closes
            // it.
            popup.setOffsetX(NavigationBarUtils.dpToPx(mContext, 10.0F));
            popup.toggle(binding.screenLy);
        }

        public final void showPlmShopTypeListDialog (List data){
            // Same popup as the shop version, built from platform ProdTypeEntity items instead of
            // EbPtypeBean.
            List<OMenuItem> menuDatas = new ArrayList<>();
            if (data != null && !data.isEmpty()) {
                for (int i = 0; i < data.size(); i++) {
                    ProdTypeEntity sub = (ProdTypeEntity) data.get(i);
                    OMenuItem item = new OMenuItem();
                    item.setName(sub.getTitle());
                    item.setType(sub.getId());
                    menuDatas.add(item);
                }
            }
            ShopTypePopup popup = new ShopTypePopup(mActivity, menuDatas,
                    subTypeId,
                    new MenuItemCallback() {
                        @Override
                        public boolean onCallBack(OMenuItem item, int position) {
                            resetScrollStatus();
                            subTypeId = item.getType();
                            binding.tvCenterTitle.setText(item.getName());
                            binding.loadView.showLoading();
                            typeItemSelect();
                            return true;
                        }
                    });
            popup.setOffsetX(NavigationBarUtils.dpToPx(mContext, 10.0F));
            popup.toggle(binding.screenLy);
        }

    /**
     * 滚动到顶部并重置滚动状态
     */
    private void resetScrollStatus() {
            // Acts only when scrollPosition is non-zero; all three scroll fields then go back to
            // their starting values.
            if (scrollPosition != 0) {
                binding.autorefreshLayout.scrollToPositionAt(0);
                scrollPosition = 0;
                scrollDistance = 0;
                scrolledIndex = -1;
            }
        }

        private void getShopCarCount () {
            // Skips the request when no user is stored; the answer is handled in the cart-count
            // case of dispatchNetResponse.
            LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (user == null) {
                return;
            }
            EbussinessHelper.getShopCarCount(this,shopId);
        }

    private void share (View view){
            //分享
            SharePopup sharePopup = new SharePopup(
                    (BaseActivity) mActivity,
                    null,
                    new MenuItemCallback() {

                        @Override
                        public boolean onCallBack(OMenuItem item, int position) {
                            return false;
                        }
                    }, 0, true);
            // Passes the cached share data, which is null until product data has arrived.
            sharePopup.showShareLists(getShareObj());
            sharePopup.togglePopup(view);
        }

    }

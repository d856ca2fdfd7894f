/*
 * Shows the products of one promotion, optionally limited to one shop, in a pull-to-refresh list
 * that loads page by page and can be sorted by recommendation, sales or price. launch puts the
 * activity id, shop id and shop type into extras. initWidget reads them, sets up the theme, cart
 * badge and adapter, then selects the default sort, which starts the first load. Each load goes
 * through LuckHelper, and its reply comes back through dispatchNetResponse, which passes the list
 * to onDataLoaded; page, searchType and sortOrder are shared state read by every load. The cart
 * badge is refreshed on resume and on each ShopCartEvent, which this screen receives between
 * initWidget and onDestroy.
 */
package com.talsara.wodeshaoyang.activity.luck;

import app.binding.FindShopListMainBinding;
import callback.LoginCallback;
import app.ebusiness.ProductListAdapter;
import app.event.ShopCartEvent;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listener.OnItemClickListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessMerchantPtypeActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.LuckHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class LuckShopListActivity extends BaseActivity {

    public FindShopListMainBinding binding;
    public QBadgeView badgeView;                    //购物车触屏数量

    public ProductListAdapter adapter;                 //商品列表
    /**
     * 0 is the starting mode set in initRecyclerView; the change-mode button flips it between 0
     * and 1, and changLayoutMode applies it to the adapter and the list layout.
     */
    public int layoutMode;                             //列表显示模式

    /**
     * Filled in after the first layout pass by the Runnable posted in initScrollChange.
     */
    public int headerHeight;

    /**
     * Position that changLayoutMode scrolls back to after it rebuilds the layout for a new mode.
     */
    public int scrollPosition = 0;
    public int refreshStatus = -1;
    /**
     * Set to 5dp in initWidget; it is the gap between the price label and its sort arrow.
     */
    public int drawablePadding = 0;

    /**
     * Set by the three sort headers in onClick and turned into searchType and sortOrder by
     * typeItemSelect.
     */
    public int typeIndex;                             //类型      0：默认 1：热销 2： 价格
    public List typeList;
    public List<EbProdListBean> prodList;                  // 数据列表


    /**
     * Zero-based. pullDown resets it to 0, and onDataLoaded moves it on only after a reply with at
     * least 10 items.
     */
    public int page;                             //商品店铺页数
    public final int loadOffset = 2;
    /**
     * typeItemSelect sets 1 for sales, 3 for price and, for the recommend header, 2 unless
     * defaultSearchType names another value.
     */
    public int searchType = 2;                         //搜索类型
    public int sortOrder = 0;                         //搜索排序 0:降 1:升

    /**
     * A value of -1 or 1 makes the recommend header fall back to searchType 2; any other value is
     * used as it stands.
     */
    public int defaultSearchType = -1;                        //默认搜索类型

    public int normalColor;                             //未选中文字颜色
    public int themeColor;                             //主题色

    public int itemSpacing = 0;                         //item间距
    public int lineSpacing = 0;                         //列表模式item间距

    public String shopId = null;
    public String actId = null;                   //活动ID
    /**
     * 0 turns on the cart features (badge count, direct add-to-cart, e-business detail page); any
     * other value sends taps to the PeldaLin detail page.
     */
    public int shopType;                             //店铺类型

    /**
     * Passed to the ProductListAdapter constructor only.
     */
    public int listType = 0;              // 列表类型

    /**
     * 启动
     */
    public static void launch(Context context, String actId, String shopId, int shopType) {
        // These extra keys must match the ones initWidget reads back with getStringExtra and
        // getIntExtra.
        Bundle bundle = new Bundle();
        bundle.putString("PRODUCT_ACT_ID", actId);
        bundle.putString("PRODUCT_SHOP_ID", shopId);
        bundle.putInt("PRODUCT_SHOP_TYPE", shopType);
        ActivityLauncher.startActivityNewTask(context, LuckShopListActivity.class,
                bundle);
    }

    /**
     * 改变显示模式 Recyclerview OR GirdView
     */
    private void changLayoutMode() {
        // Mode 1 uses the thin lineSpacing with no padding. Mode 0 uses itemSpacing both between
        // items and as left, top and right padding, with none at the bottom.
        adapter.changeMode(layoutMode);
        if (layoutMode == 1) {
            binding.autoRefreshLayout.setItemSpacing(lineSpacing);
            binding.autoRefreshLayout.initLayout(adapter, null, 1);
            binding.autoRefreshLayout.setPadding(0, 0, 0, 0);
        } else {
            binding.autoRefreshLayout.setItemSpacing(itemSpacing);
            binding.autoRefreshLayout.setPadding(itemSpacing, itemSpacing, itemSpacing, 0);
            binding.autoRefreshLayout.initLayout(adapter, null, 2);
        }
        // Returns to scrollPosition after initLayout has been called again for the new mode.
        binding.autoRefreshLayout.scrollToPositionAt(scrollPosition);
    }


    /**
     * 获取购物车商品数量
     */
    private void getShopCarCount() {
        // The count is fetched only for shopType 0 and a user stored under APP_USER_KEY; the reply
        // reaches the badge through the cart-count case of dispatchNetResponse.
        if (shopType != 0) {
            return;
        }
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean == null) {
            return;
        }
        EbussinessHelper.getShopCarCount(this, shopId);
    }

    /**
     * 加载页面控制点击刷新
     */
    private void initLoadingView() {
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                // Retry from the failure view reloads from page 0, the same as a pull to refresh.
                pullDown();
            }
        });
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // onDataLoaded only clears and appends to this list and never reassigns it, and both click
        // listeners index into it by adapter position.
        prodList = new ArrayList<>();
        // Starts at coordinates 0.0, 0.0; the last known location replaces them when one exists.
        adapter = new ProductListAdapter(mContext, listType, prodList, 0.0, 0.0);
        LocationEntity entity = LocationUtils.getLastLocation();
        if (entity != null) {
            adapter.setMyLatitude(entity.getLat());
            adapter.setMyLongitude(entity.getLng());
        }
        // Mode 0 setup here matches the mode-0 branch of changLayoutMode, except that it does not
        // scroll.
        layoutMode = 0;
        //改变显示模式
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        adapter.changeMode(layoutMode);
        binding.autoRefreshLayout.setItemSpacing(itemSpacing);
        binding.autoRefreshLayout.setPadding(itemSpacing, itemSpacing, itemSpacing, 0);
        binding.autoRefreshLayout.initLayout(adapter, null, 2);
        // Pull down restarts at page 0; load more asks for the current page, which onDataLoaded
        // has already moved on.
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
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
            public void onItemClick(int itemPosition) {
                // shopType 0 opens the e-business detail page; any other value opens the PeldaLin
                // detail page.
                if (shopType == 0) {
                    EBussinessProdDetailsActivity.launcher(mContext, prodList.get(itemPosition).id);
                } else {
                    PeldaLinProdDetailsActivity.launcher(mContext, prodList.get(itemPosition).id);
                }
            }
        });

        // The buy button first requires a login. For shopType 0, a product with attr_flag 0 is
        // added to the cart as one unit; any other attr_flag opens the detail page with true
        // passed. Other shop types open the PeldaLin detail page.
        adapter.setClickListener(new ProductListAdapter.ProductClickListener() {


            @Override
            public void onclick(final EbProdListBean prod) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        if (shopType == 0) {
                            if (prod.attr_flag == 0) {//加入购物车
                                // The dialog is closed in the add-to-cart case of
                                // dispatchNetResponse, whatever the result code.
                                showProgressDialog();
                                EbussinessHelper.addCart(LuckShopListActivity.this, bean.id, prod.id, null, 1);
                            } else {
                                EBussinessProdDetailsActivity.launcher(mContext, prod.id, true);
                            }
                        } else {//进入详情页
                            PeldaLinProdDetailsActivity.launcher(mContext, prod.id);
                        }
                    }
                });
            }
        });
    }

    /**
     * 屏幕滚动处理函数
     */
    private void initScrollChange() {
        //延时获取header高度
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // Reading the height straight away in initWidget would run before the bar has been
                // laid out.
                headerHeight = binding.barLayout.getHeight();
            }
        });

        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    private void initTheme() {
        binding.leftIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());

        // With a translucent status bar the window draws under it (see initStatusBar). A spacer as
        // tall as the status bar, filled with the top-bar gradient, is inserted at index 0 so the
        // header starts below it.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            View statusBar = new View(this);
            statusBar.setBackground(SkinTheme.getInstance().getTopBarGradientByColorType());
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    NavigationBarUtils.getStatusBarHeight(mContext)));
            binding.rootView.addView(statusBar, 0);
        }

        ViewStyles.applyIconBackgrounds(binding.barLayout, binding.headLayout);
        ViewStyles.applyThemeTextColor(binding.titleTv);
        ViewStyles.applyThemeTextColor(binding.screenTv);

        // INVISIBLE rather than GONE, so the view keeps its space in the layout.
        binding.screenTv.setVisibility(View.INVISIBLE);
        // All three underline views get the theme color, and setTypeTitleVisible shows only the
        // selected one.
        binding.priceLevelView.setBackgroundColor(themeColor);
        binding.saleNumView.setBackgroundColor(themeColor);
        binding.recommendView.setBackgroundColor(themeColor);
    }

    /**
     * 加载数据方法
     */
    private void loadData() {
        // Reads page, searchType, sortOrder, actId and shopId at call time; the result comes back
        // later through dispatchNetResponse.
        LuckHelper.getActProdData(this, page, searchType, sortOrder, actId, shopId);
    }


    /**
     * 下拉刷新
     */
    private void pullDown() {
        // With page 0, onDataLoaded clears the old items before it adds the new ones.
        page = 0;
        loadData();
    }


    /**
     * 设置子类型标题颜色
     */
    private void setTypeTitleColor(TextView typeTv1, TextView typeTv2, TextView typeTv3) {
        // The third view is the selected header: it gets themeColor and the other two get
        // normalColor.
        typeTv1.setTextColor(normalColor);
        typeTv2.setTextColor(normalColor);
        typeTv3.setTextColor(themeColor);
    }


    /**
     * 设置子类型显示图标
     */
    private void setTypeTitleVisible(View typeTv1, View typeTv2, View typeTv3) {
        // The third view is the selected underline. The price arrow is neutral unless searchType
        // is 3; then sortOrder 1 shows the up arrow and any other value the down arrow, so callers
        // must set searchType and sortOrder before calling.
        typeTv1.setVisibility(View.GONE);
        typeTv2.setVisibility(View.GONE);
        typeTv3.setVisibility(View.VISIBLE);

        if (searchType != 3) {
            Drawable drawableRight = getDrawable(R.mipmap.one_shopping_main_nocheck);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            binding.priceLevelTv.setCompoundDrawables(null, null, drawableRight, null);
            binding.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
        } else {
            if (sortOrder == 1) {//升序
                Drawable drawableRight = getDrawable(R.mipmap.one_shopping_main_up);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, drawableRight, null);
                binding.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
            } else {
                Drawable drawableRight = getDrawable(R.mipmap.one_shopping_main_down);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, drawableRight, null);
                binding.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
            }
        }
    }

    /**
     * 排序设置控制
     */
    private void typeItemSelect() {
        // Example: the first tap on price flips sortOrder from 0 to 1 and shows the up arrow; a
        // second tap flips it back to 0 with the down arrow. Choosing recommend or sales resets
        // sortOrder to 0, so the next price tap sorts ascending again.
        switch (typeIndex) {
            case 0:
                // With the default of -1 this gives searchType 2.
                searchType = defaultSearchType == -1 || defaultSearchType == 1 ? 2 : defaultSearchType;
                setTypeTitleVisible(binding.saleNumView, binding.priceLevelView, binding.recommendView);
                setTypeTitleColor(binding.saleNumTv, binding.priceLevelTv, binding.recommendTv);
                sortOrder = 0;
                break;
            case 1:
                searchType = 1;
                setTypeTitleVisible(binding.recommendView, binding.priceLevelView, binding.saleNumView);
                setTypeTitleColor(binding.recommendTv, binding.priceLevelTv, binding.saleNumTv);
                sortOrder = 0;
                break;
            case 2:
                searchType = 3;
                sortOrder = sortOrder == 0 ? 1 : 0;
                setTypeTitleVisible(binding.saleNumView, binding.recommendView, binding.priceLevelView);
                setTypeTitleColor(binding.saleNumTv, binding.recommendTv, binding.priceLevelTv);
                break;
        }
        // Any typeIndex, even one outside 0 to 2 that changes nothing, still shows the loading
        // view and reloads from page 0.
        binding.loadView.showLoading();
        pullDown();
    }


    /**
     * 设置刷新数据
     *
     * @param alist
     */
    public final void onDataLoaded(List<EbProdListBean> alist) {
        // Page 0 means a refresh, so the new results replace the old ones rather than being
        // appended.
        if (page == 0) {
            prodList.clear();
        }
        if (alist != null && alist.size() > 0) {
            prodList.addAll(alist);
        } else {
            if (page == 0) {
                binding.loadView.showNoData();
            }
        }
        // Example: 10 items move page from 0 to 1 and re-enable load more; 7 items are taken as
        // the last page and show the no-more-data footer.
        if (alist != null && alist.size() >= 10) {
            page += 1;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        // Called in every case, so the adapter also reflects a cleared list.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }


    @Override
    public void dispatchNetResponse(String code, int requestType, String message, Object object) {
        super.dispatchNetResponse(code, requestType, message, object);
        switch (requestType) {
            //获得列表
            case 73748:
                // Stops the refresh or load-more spinner and hides the loading view before any
                // result is handled, so both close whatever the outcome.
                binding.autoRefreshLayout.finishLoading();
                binding.loadView.hideAll();
                if (object != null) {
                    // The reply object for this request is cast to the product list without a type
                    // check.
                    List<EbProdListBean> productList = (List<EbProdListBean>) object;
                    if (!productList.isEmpty()) {
                        onDataLoaded(productList);
                    } else {
                        if (page == 0) {
                            binding.loadView.showNoData();
                        } else {
                            binding.autoRefreshLayout.showNoMoreData();
                        }
                    }
                } else {
                    // Code "-1" means a network error: a toast is always shown, and the failure
                    // view with its retry hook appears only on the first page.
                    if ("-1".equals(code)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        if (page == 0) {
                            binding.loadView.showFailure();
                        }
                    } else {
                        // 刷新数据的地方显示提示信息
                        if (page == 0) {
                            if (object != null &&
                                    !TextTimeUtils.isEmptyOrNull(object.toString())) {
                                binding.loadView.showNoDataMsg(object.toString());
                            } else {
                                binding.loadView.showNoData();
                            }
                        }
                        // On later pages only the footer shows the failure, and the items already
                        // loaded stay.
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                }
                break;
            //加入购物车
            case 1150994:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // "500" is the success code here. The posted ShopCartEvent also reaches
                    // onShopCartEvent in this activity, which fetches the new badge count.
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                } else {
                    if ("-1".equals(code)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                    }
                }
                break;
            //购物车数量
            case 1151032:
                if (code.equals("500") && object != null) {
                    ShopCarCountBean shopCarCountBean = (ShopCarCountBean) object;
                    // Shows the cart count on the badge bound to the cart icon in initWidget.
                    badgeView.setBadgeNumber(shopCarCountBean.getCart_num());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // normalColor and themeColor are read by initTheme and setTypeTitleColor; itemSpacing is
        // 10dp and lineSpacing 0.5dp.
        normalColor = SkinTheme.getInstance().getDarkTextColor();
        themeColor = SkinTheme.getInstance().getThemeColorValue();

        itemSpacing = NavigationBarUtils.dpToPx(mContext, 10f);
        lineSpacing = NavigationBarUtils.dpToPx(mContext, 0.5F);
    }


    @Override
    public void initStatusBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            isStartBar = true;
            // Lays content out behind the status bar and asks for dark status-bar icons; initTheme
            // adds the spacer that fills that area.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            changStatusIconCollor(true);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Paired with unregister in onDestroy; without it onShopCartEvent would never be called.
        EventBus.getDefault().register(this);

        drawablePadding = NavigationBarUtils.dpToPx(mContext, 5.0F);

        shopId = getIntent().getStringExtra("PRODUCT_SHOP_ID");
        // A missing shop type defaults to 0, which turns the cart features on.
        shopType = getIntent().getIntExtra("PRODUCT_SHOP_TYPE", 0);
        actId = getIntent().getStringExtra("PRODUCT_ACT_ID");

        typeList = new ArrayList<>();

        //创建购物车触屏数量
        badgeView = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        // The badge is made with the application context and attached to the cart icon.
        badgeView.bindTarget(binding.shopcarIcon);

        initStatusBar();
        initTheme();

        binding.titleTv.setText("活动商品");

        initScrollChange();

        initLoadingView();

        // Must run before typeItemSelect, whose pullDown sends the first request; the reply writes
        // into prodList and the adapter created here.
        initRecyclerView();

        //默认选择推荐
        typeIndex = 0;
        // Selecting recommend here also sends the first data request.
        typeItemSelect();

        //绑定点击事件
        binding.screenTv.setOnClickListener(this);
        binding.priceLevelLayout.setOnClickListener(this);
        binding.recommendLayout.setOnClickListener(this);
        binding.saleNumLayout.setOnClickListener(this);
        binding.changeModeLayout.setOnClickListener(this);
        binding.leftIcon.setOnClickListener(this);
        binding.shopcarItemLayout.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.screen_tv) {
            // With a shop id it opens that merchant's category page; without one it opens the
            // shared fragment screen with 1007.
            if (!TextTimeUtils.isEmptyOrNull(shopId)) {
                EbussinessMerchantPtypeActivity.launcher(mContext, shopId);
            } else {
                Logger.logError("===============launcher==l==============");
                EbussinessCommonFragmentActivity.launcher(mContext, 1007);
            }
        } else if (id == R.id.recommend_layout) {
            typeIndex = 0;
            typeItemSelect();
        } else if (id == R.id.sale_num_layout) {
            typeIndex = 1;
            typeItemSelect();
        } else if (id == R.id.price_level_layout) {
            typeIndex = 2;
            typeItemSelect();
        } else if (id == R.id.change_mode_layout) {
            // Each tap switches between mode 0 and 1, and the icon shows the mode the next tap
            // will switch to.
            layoutMode = layoutMode == 0 ? 1 : 0;
            if (layoutMode == 0) {
                binding.changeModeIcon.setImageResource(R.mipmap.product_chang_gv_img);
            } else {
                binding.changeModeIcon.setImageResource(R.mipmap.product_chang_lv_img);
            }
            changLayoutMode();
        } else if (id == R.id.iv_left) {
            this.finish();
        } else if (id == R.id.shopcar) {
            // Opening the cart needs a logged-in user, whose id is passed with shopId.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    //进入购物车
                    CartActivity.launcher(mContext, bean.id, shopId);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        getShopCarCount();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            //注意保持fragment状态不被保存 FragmentManagerImpl任务Fragment的引用必须为空否则报异常
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            Logger.logError("FindShopListActivity onSaveInstanceState is error!!!");
        }
    }

    /**
     * MAIN delivery lets the badge update run on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event) {
        getShopCarCount();
    }

    @Override
    public void setRootView() {
        // Every other member reads binding, so they all assume this has already run.
        binding = FindShopListMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}

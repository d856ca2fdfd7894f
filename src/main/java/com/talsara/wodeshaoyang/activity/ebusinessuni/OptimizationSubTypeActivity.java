/*
 * Shows a paged product list for one parent type and optional sub-type, with sort headers
 * (recommend, sales, price) and a right-side filter drawer. Start ids come from intent extras,
 * while titles and the drawer's sub-type list come from application-wide caches; pTypeFetch and
 * typeFetch record whether those caches had data and are sent with each request. Every sort
 * change, from a header tap or a drawer confirm, goes through typeItemSelect, which sets
 * orderType, restyles the headers and calls pullDown to reload from page 0. dispatchNetResponse
 * hands a good reply to setViewData, which refreshes the caches, title and list and advances mPage
 * only after a page of 10 or more.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.listener.OnItemClickListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationProductDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.find.ProdTypePartBean;
import com.talsara.wodeshaoyang.data.find.ProductConditionScreenEntity;
import com.talsara.wodeshaoyang.data.helper.OptimizationRequestHelper;
import com.talsara.wodeshaoyang.data.optimization.OptProductInTypeDataBean;
import com.talsara.wodeshaoyang.data.optimization.OptimizationProdListBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.banner.ScreenFilterPanel;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util.IntentNavigator;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util.ViewStyles;

import app.optimization.ProductListAdapter;

import app.strings.Messages;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.binding.OptimizationActivitySubTypeBinding;

public class OptimizationSubTypeActivity extends BaseActivity {

    /**
     * Extra keys written by launchActivity and read back in initWidget with a default of 0.
     */
    public static final String PRODUCT_TYPE_ID = "PRODUCT_TYPE_ID";
    public static final String PRODUCT_SUB_TYPE_ID = "PRODUCT_SUB_TYPE_ID";
    private OptimizationActivitySubTypeBinding binding;
    /**
     * Sort options from AppHelper.getSortFilters; drawer order positions index into this list.
     */
    private List<ProductConditionScreenEntity> conditScreenList;
    /**
     * 0 shows a two-column grid and 1 a single column; onClick toggles it and changLayoutMode
     * applies it.
     */
    private int changeMode;
    /**
     * Position that changLayoutMode scrolls to after it rebuilds the layout.
     */
    private int firstVisibleItem = 0;
    /**
     * Sort type last confirmed in the drawer, or -1 if none yet; the recommend header restores it
     * unless it is 1 (sales).
     */
    private int firstOrderType = -1;
    /**
     * Height of barLayout, read once after the first layout pass.
     */
    private int titleBarY;
    /**
     * Set to 0 or 1 in setTitleBarTitle (pTypeFetch only when sType is 0) and sent with every list
     * request.
     */
    private int pTypeFetch;//pType是否要请求
    private int typeFetch;//type是否要请求
    private int pType;
    private ProductListAdapter productAdapter;
    /**
     * Zero-based; pullDown resets it, and setViewData increments it only after a page of at least
     * 10 items.
     */
    private int mPage;//当前页
    /**
     * defColor colors unselected header text; selColor colors the selected header text and all
     * three underline views.
     */
    int selColor, defColor;
    /**
     * Refilled in place with clear and add rather than replaced, so the list object handed to
     * ScreenFilterPanel in initRightDrawer is not swapped out.
     */
    private List<ProductConditionScreenEntity> typeScreenList;//子分类列表
    private ScreenFilterPanel screenMode;
    /**
     * setTypeTitleVisible treats 3 as ascending and 4 as descending for the price icon.
     */
    private int orderType = 0;//排序方式：0默认 1销量 3、4价格
    /**
     * 0 means no sub-type is selected, and the title then comes from the parent type.
     */
    private int sType;
    private int levelPadding = 0;//图片间，文字间填充距离
    /**
     * Which header is active: 0 recommend, 1 sales, 2 price; read only by typeItemSelect.
     */
    private int typeItemStatus;
    /**
     * Passed to the adapter constructor; changeMode controls later switches.
     */
    private int layoutMode = 0;
    private List<OptimizationProdListBean> prodBeanList;

    /**
     * Both ids travel as int extras; a missing one reads back as 0 in initWidget.
     */
    public static void launchActivity(Context activity, int productType, int productSubType) {
        Bundle bundle = new Bundle();
        bundle.putInt(PRODUCT_TYPE_ID, productType);
        bundle.putInt(PRODUCT_SUB_TYPE_ID, productSubType);
        IntentNavigator.startActivityWithExtras(activity, OptimizationSubTypeActivity.class, bundle);
    }


    /**
     * The two colors are used by initTheme and by the header styling in typeItemSelect, so they
     * must be set before those run.
     */
    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        defColor = SkinTheme.getInstance().getDarkTextColor();
        selColor = SkinTheme.getInstance().getThemeColorValue();
    }

    @Override
    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public void initStatusBar() {
        // With a translucent bar, content is laid out under the status bar, which is made
        // transparent with dark icons; isStartBar records this mode.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            //沉浸式状态栏
            isStartBar = true;
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            changStatusIconCollor(true);
        }
    }


    /**
     * The order matters: setTitleBarTitle fills typeScreenList and the title before
     * initRightDrawer passes them to the drawer panel, and initRightDrawer issues the first load
     * through typeItemSelect.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        levelPadding = NavigationBarUtils.dpToPx(mContext, 5.0F);
        pType = getIntent().getIntExtra(PRODUCT_TYPE_ID, 0);
        sType = getIntent().getIntExtra(PRODUCT_SUB_TYPE_ID, 0);
        // Created before setTitleBarTitle, which adds to it.
        typeScreenList = new ArrayList<>();

        initTheme();

        setTitleBarTitle();

        initScrollChange();
        initRightDrawer();//初始化抽屉
        initLoadingView();
        initRecyclerView();

        binding.screenTv.setOnClickListener(this);
        binding.recommendLayout.setOnClickListener(this);
        binding.saleNumLayout.setOnClickListener(this);
        binding.priceLevelLayout.setOnClickListener(this);
        binding.changeModeLayout.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
    }

    /**
     * Applies theme icons, backgrounds and colors to the title bar, filter text and header
     * underlines.
     */
    private void initTheme() {
        binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());

        ViewStyles.applyIconBackgrounds(binding.barLayout, binding.topnavLine);
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // Sizes the placeholder above the title bar to the status bar height so the title does
            // not sit under the translucent status bar.
            binding.publicTitleBarMlayout.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
        }
        ViewStyles.applyIconBackgrounds(binding.publicTitleBarMlayout, null);
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.publicTitleBarMlayout, 0);
        ViewStyles.applyThemeTextColor(binding.tvCenterTitle);
        ViewStyles.applyThemeTextColor(binding.screenTv);
        binding.priceLevelView.setBackgroundColor(selColor);
        binding.saleNumView.setBackgroundColor(selColor);
        binding.recommendView.setBackgroundColor(selColor);
    }

    /**
     * 刷新标题，并填充子分类列表
     */
    private void setTitleBarTitle() {
        // The view cache is keyed by parent type id and holds a ProdTypePartBean, which
        // setViewData stores there.
        Object cacheObj = mAppcation.getViewCache().get(pType);
        if (cacheObj != null) {
            ProdTypePartBean resultBean = (ProdTypePartBean) cacheObj;
            List<ProdTypeEntity> beans = resultBean.getSub();
            if (beans != null && beans.size() > 0) {
                // First pass sets the title; second pass rebuilds the drawer's sub-type list,
                // skipping id 0. Example: cached ids 0, 12 and 15 with sType 15 give the title of
                // 15 and a list of 12 and 15.
                for (int i = 0; i < beans.size(); i++) {
                    if (sType == beans.get(i).getId()) {
                        binding.tvCenterTitle.setText(beans.get(i).getTitle());
                        break;
                    }
                }
                // typeFetch is 0 only when the cache had a non-empty sub list.
                typeFetch = 0;
                typeScreenList.clear();
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).getId() != 0) {
                        ProductConditionScreenEntity secondItem = new ProductConditionScreenEntity();
                        secondItem.setFullName(beans.get(i).getTitle());
                        secondItem.setType(beans.get(i).getId());
                        typeScreenList.add(secondItem);
                    }
                }
            } else {
                typeFetch = 1;
            }
        } else {
            typeFetch = 1;
        }

        if (sType == 0) {//sType=0 时取父分类标题
            List<ProdTypeEntity> cache = mAppcation.getHomeResult().getOptParTypeArray();
            // pTypeFetch becomes 0 only if the cached parent list is non-empty; a match also
            // overrides any sub-type title.
            if (cache != null && cache.size() > 0) {
                for (int i = 0; i < cache.size(); i++) {
                    if (pType == cache.get(i).getId()) {
                        binding.tvCenterTitle.setText(cache.get(i).getTitle());
                        break;
                    }
                }
                pTypeFetch = 0;
            } else {
                pTypeFetch = 1;
            }
        }
    }

    /**
     * The adapter holds prodBeanList, which setViewData edits in place before notifying. The list
     * starts as a two-column grid with spacing 5, and PULL_FROM_END means load-more is triggered
     * from the end of the list.
     */
    private void initRecyclerView() {
        prodBeanList = new ArrayList<>();
        productAdapter = new ProductListAdapter(mContext, layoutMode, (ArrayList) prodBeanList);
        changeMode = 0;
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        productAdapter.changeMode(changeMode);
        binding.autorefreshLayout.setItemSpacing(5);
        binding.autorefreshLayout.initLayout(productAdapter, null, 2);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 0, while load-more fetches the current mPage.
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes prodBeanList directly, so it must match what the adapter
                // shows.
                OptimizationProductDetailsActivity.laucnherGeneral(mContext, prodBeanList.get(position).id);
            }
        });
    }

    /**
     * 初始化筛选抽屉
     */
    private void initRightDrawer() {
        // The drawer takes three quarters of the screen width, for example 810 px on a 1080 px
        // screen.
        binding.screenTypeWindowLayout.getLayoutParams().width = BaseApplication.screenWidth * 3 / 4;
        conditScreenList = AppHelper.getSortFilters();
        // orderType is still 0 on first setup, so this selects the recommend header, triggers the
        // first load and labels the header with the name of the type-0 sort option.
        if (orderType == 0) {
            //排序为默认 当前条件筛选状态为0
            typeItemStatus = 0;
            typeItemSelect();
            //找到与orderType吻合的条目，确定排序标题文字
            for (int i = 0; i < conditScreenList.size(); i++) {
                if (orderType == conditScreenList.get(i).getType()) {
                    binding.recommendTv.setText(conditScreenList.get(i).getName());
                    break;
                }
            }
        }
        screenMode = new ScreenFilterPanel(binding.screenTypeWindowLayout, conditScreenList, typeScreenList, orderType, sType, BaseApplication.screenWidth);
        screenMode.setCallback(new ScreenFilterPanel.ScreenCallback() {
            @Override
            public void onCancel() {
                closeDrawerLayout();
            }

            @Override
            public void onSure(int orderPosition, int typePosition) {
                closeDrawerLayout();
                // Scrolls back to the top before the reload so the new first page is shown.
                resetScrollStatus();
                if (orderPosition != -1) {
                    orderType = conditScreenList.get(orderPosition).getType();
                    firstOrderType = orderType;
                }
                sType = typePosition;
                binding.loadView.showLoading();
                // With no sort row chosen, the price header is toggled, which flips orderType
                // between 4 and 3 or starts at 4.
                if (orderPosition == -1) {//未选排序条目，切换价格排序
                    typeItemStatus = 2;
                    typeItemSelect();
                } else {
                    if (orderType == 1) {
                        //销量排序
                        typeItemStatus = 1;
                        typeItemSelect();
                    } else {
                        //选择 除了销量以外的其它排序规则
                        binding.recommendTv.setText(conditScreenList.get(orderPosition).getName());
                        typeItemStatus = 0;
                        typeItemSelect();
                    }
                }

                // sType may have changed, so the title is looked up again.
                updateTitleBar();
            }
        });
        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {

            }

            @Override
            public void onDrawerOpened(View view) {

            }

            @Override
            public void onDrawerClosed(View view) {

            }

            @Override
            public void onDrawerStateChanged(int i) {
                // State 0 is the idle state, so whenever the drawer comes to rest the panel's
                // selection is reset to the current sType and orderType.
                if (i == 0) {
                    screenMode.setSelection(sType, orderType);
                }
            }

        });
    }

    /**
     * Matches sType against typeScreenList, which excludes id 0, or uses the parent cache when
     * sType is 0; if nothing matches, the title stays as it was.
     */
    private void updateTitleBar() {
        if (sType != 0) {
            for (int i = 0; i < typeScreenList.size(); i++) {
                if (sType == typeScreenList.get(i).getType()) {
                    binding.tvCenterTitle.setText(typeScreenList.get(i).getFullName());
                    break;
                }
            }
        } else {
            List<ProdTypeEntity> cache = mAppcation.getHomeResult().getOptParTypeArray();
            if (cache != null && cache.size() > 0) {
                for (int i = 0; i < cache.size(); i++) {
                    if (pType == cache.get(i).getId()) {
                        binding.tvCenterTitle.setText(cache.get(i).getTitle());
                        break;
                    }
                }
            }
        }
    }


    private void closeDrawerLayout() {
        binding.drawerLayout.closeDrawers();
    }


    /**
     * Page 0 makes setViewData clear the list before adding the reply and makes errors show the
     * full-screen failure view.
     */
    private void pullDown() {
        mPage = 0;
        loadData();
    }

    private void initLoadingView() {
        binding.loadView.showLoading();
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                // Tapping the failure view retries from the first page.
                pullDown();
            }
        });
    }


    /**
     * Sends the current page, sort and type ids plus both fetch flags, with the activity as the
     * receiver; the last argument is always 0 here.
     */
    private void loadData() {
        OptimizationRequestHelper.getGlobalprodlistUni(this, mPage, orderType, pType, sType, pTypeFetch, typeFetch, 0);
    }

    /**
     * 记录标题栏高度
     */
    private void initScrollChange() {
        // The height is read in a posted runnable because it is still 0 before the first layout
        // pass.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                titleBarY = binding.barLayout.getHeight();
            }
        });
    }

    /**
     * 重置recyclerview滚动的状态（滚动到顶部）
     */
    private void resetScrollStatus() {
        binding.autorefreshLayout.scrollToPositionAt(0);
    }

    /**
     * 做文字选中的处理
     */
    private void setTypeTitleColor(TextView one, TextView two, TextView three) {
        one.setTextColor(defColor);
        two.setTextColor(defColor);
        three.setTextColor(selColor);
    }


    /**
     * 设置二级点击的时候不同状态的文字和图标和样式
     */
    private void setTypeTitleVisible(View one, View two, View three) {
        one.setVisibility(View.GONE);
        two.setVisibility(View.GONE);
        three.setVisibility(View.VISIBLE);

        switch (orderType) {
            case 3://正序
                Drawable ascend = getDrawable(R.mipmap.one_shopping_main_up);
                ascend.setBounds(0, 0, ascend.getMinimumWidth(), ascend.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, ascend, null);
                binding.priceLevelTv.setCompoundDrawablePadding(levelPadding);
                break;
            case 4://倒序
                Drawable descend = getDrawable(R.mipmap.one_shopping_main_down);
                descend.setBounds(0, 0, descend.getMinimumWidth(), descend.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, descend, null);
                binding.priceLevelTv.setCompoundDrawablePadding(levelPadding);
                break;
            default:
                Drawable priceNomal = getDrawable(R.mipmap.one_shopping_main_nocheck);
                priceNomal.setBounds(0, 0, priceNomal.getMinimumWidth(), priceNomal.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, priceNomal, null);
                binding.priceLevelTv.setCompoundDrawablePadding(levelPadding);
                break;
        }
    }

    /**
     * 切换布局模式
     */
    private void changLayoutMode() {
        productAdapter.changeMode(changeMode);
        if (changeMode == 1) { //0:瀑布流 1：单列
            binding.autorefreshLayout.setItemSpacing(1);
            binding.autorefreshLayout.initLayout(productAdapter, null, 1);
        } else {
            binding.autorefreshLayout.setItemSpacing(5);
            binding.autorefreshLayout.initLayout(productAdapter, null, 2);
        }
        binding.autorefreshLayout.scrollToPositionAt(firstVisibleItem);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.screen_tv) {
            binding.drawerLayout.openDrawer(Gravity.RIGHT);
            // Mode 0 unlocks the right drawer so it can also be swiped.
            binding.drawerLayout.setDrawerLockMode(0, Gravity.RIGHT);
        } else if (viewId == R.id.recommend_layout) {//推荐
            typeItemStatus = 0;
            typeItemSelect();
        } else if (viewId == R.id.sale_num_layout) {//销量
            typeItemStatus = 1;
            typeItemSelect();
        } else if (viewId == R.id.price_level_layout) {//价格
            typeItemStatus = 2;
            typeItemSelect();
        } else if (viewId == R.id.change_mode_layout) {
            // 设置切换数据样式
            changeMode = changeMode == 0 ? 1 : 0;
            if (changeMode == 0) {
                binding.changeModeIv.setImageResource(R.mipmap.product_chang_gv_img);
            } else {
                binding.changeModeIv.setImageResource(R.mipmap.product_chang_lv_img);
            }
            changLayoutMode();
        } else if (viewId == R.id.iv_left) {
            finish();
        }
    }

    /**
     * Every call ends with a reload from page 0. Repeated price taps cycle orderType: 0 to 4, 4 to
     * 3, 3 to 4. A recommend tap sets 0 unless the drawer chose a sort other than sales.
     */
    private void typeItemSelect() {
        switch (typeItemStatus) {
            case 0:
                if (firstOrderType == -1 || firstOrderType == 1) {
                    //如果之前没有选择排序 或者 之前选择的是销量 那么orderType变成0
                    orderType = 0;
                    setTypeTitleVisible(binding.saleNumView, binding.priceLevelView, binding.recommendView);
                    setTypeTitleColor(binding.saleNumTv, binding.priceLevelTv, binding.recommendTv);
                } else {
                    orderType = firstOrderType;
                    setTypeTitleVisible(binding.saleNumView, binding.priceLevelView, binding.recommendView);
                    setTypeTitleColor(binding.saleNumTv, binding.priceLevelTv, binding.recommendTv);
                }
                break;
            case 1:
                orderType = 1;
                setTypeTitleVisible(binding.recommendView, binding.priceLevelView, binding.saleNumView);
                setTypeTitleColor(binding.recommendTv, binding.priceLevelTv, binding.saleNumTv);
                break;
            case 2:
                if (orderType == 4 || orderType == 3) { //如果是倒序 变成正序 如果是正序 变成倒序
                    orderType = orderType == 4 ? 3 : 4;
                } else {
                    orderType = 4;
                }
                setTypeTitleVisible(binding.saleNumView, binding.recommendView, binding.priceLevelView);
                setTypeTitleColor(binding.saleNumTv, binding.recommendTv, binding.priceLevelTv);
                break;
        }
        binding.loadView.showLoading();
        pullDown();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer before it can leave the screen.
        if (binding.drawerLayout.isDrawerOpen(binding.screenTypeWindowLayout)) {
            closeDrawerLayout();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setRootView() {
        // binding is created here, and initWidget and the other setup methods depend on it.
        binding = OptimizationActivitySubTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void dispatchNetResponse(String errorCode, int methodType, String errorMsg, Object returnData) {
        // Both loading views are hidden first; only responses with methodType 70405 are handled
        // further.
        super.dispatchNetResponse(errorCode, methodType, errorMsg, returnData);
        binding.loadView.hideAll();
        switch (methodType) {
            case 70405:
                // Ends the load-more spinner whether the call worked or not.
                binding.autorefreshLayout.finishLoading();
                if (returnData != null && returnData instanceof OptProductInTypeDataBean) {
                    binding.loadView.hideAll();
                    setViewData((OptProductInTypeDataBean) returnData);
                } else {
                    // Code "-1" shows a network toast. Failures on page 0 use the full-screen view
                    // and later pages the footer; mPage is unchanged, so the next load-more
                    // retries the same page.
                    if ("-1".equals(errorCode)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        if (mPage == 0) {
                            binding.loadView.showFailure();
                        } else {
                            binding.autorefreshLayout.showLoadFailed();
                        }
                    } else {
                        if (mPage == 0) {
                            // For other codes, a non-empty returnData is shown as the failure
                            // text.
                            if (returnData == null || TextTimeUtils.isEmptyOrNull(returnData.toString())) {
                                binding.loadView.showFailure();
                            } else {
                                binding.loadView.showFailureMsg(returnData.toString());
                            }
                        } else {
                            binding.autorefreshLayout.showLoadFailed();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Refreshes the parent and sub-type caches, rebuilds the title and drawer list if either
     * changed, then appends products. Example: 10 items on page 0 set mPage to 1 and keep
     * load-more on; 7 items show no more data.
     */
    private void setViewData(OptProductInTypeDataBean result) {
        boolean shouldUpdate = false;
        if (result.getPtype() != null && result.getPtype().size() > 0) {
            if (mAppcation.getHomeResult().getOptParTypeArray() != null) {
                // Clearing and refilling keeps the same list object held by the home result.
                mAppcation.getHomeResult().getOptParTypeArray().clear();
                mAppcation.getHomeResult().getOptParTypeArray().addAll(result.getPtype());
                shouldUpdate = true;
            } else {
                List<ProdTypeEntity> parType = new ArrayList<>();
                parType.clear();
                parType.addAll(result.getPtype());
                mAppcation.getHomeResult().setOptParTypeArray(parType);
                shouldUpdate = true;
            }
        }

        if (result.getType() != null && result.getType().size() > 0) {
            SparseArray viewCache = mAppcation.getViewCache();
            ProdTypePartBean tempBean = new ProdTypePartBean();
            tempBean.setSub(result.getType());
            // Stored under pType, so setTitleBarTitle finds the new sub-types in the cache.
            viewCache.put(pType, tempBean);

            setTitleBarTitle();
        } else {
            // When only the parent list arrived, the title still needs rebuilding.
            if (shouldUpdate) {
                setTitleBarTitle();
            }
        }

        if (mPage == 0) {
            prodBeanList.clear();
        }
        List<OptimizationProdListBean> products = result.getProdlist();
        if (products != null && products.size() > 0) {
            prodBeanList.addAll(products);
        } else {
            if (mPage == 0) {
                // An empty first page shows the no-data view; an empty later page only reaches
                // no-more-data below.
                binding.loadView.showNoData();//没有数据显示无数据
            }
        }
        if (products != null && products.size() >= 10) {
            mPage++;
            binding.autorefreshLayout.startLoadMore();
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

}

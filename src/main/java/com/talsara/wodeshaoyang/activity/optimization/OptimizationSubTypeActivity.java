/*
 * Shows one product category as a paged, sortable list, with a right-hand drawer for picking a
 * filter and a sub-category. initWidget reads the parent and sub-category ids from the Intent,
 * builds the drawer, loading view and list, and the drawer setup starts the first request. Each
 * sort tab, drawer confirmation, pull or retry sets sortType and filterType and then reloads
 * through pullDown and loadData. dispatchNetResponse passes results to setViewData, which appends
 * the page and stores the category lists in application-wide caches. setTitleBarTitle and
 * updateTitleBar read those caches back to choose the title and the sub-category choices shown in
 * the drawer.
 */
package com.talsara.wodeshaoyang.activity.optimization;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import app.listener.OnItemClickListener;

import com.talsara.wodeshaoyang.R;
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

import app.binding.OptimizationActivitySubTypeBinding;

import app.optimization.ProductListAdapter;

import app.util.AppHelper;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util.AppToast;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.strings.Messages;

import java.util.ArrayList;
import java.util.List;

public class OptimizationSubTypeActivity extends BaseActivity {
    public OptimizationActivitySubTypeBinding binding;
    // 商品列表adapter
    public ProductListAdapter productAdapter;
    /**
     * Backing list shared with productAdapter; it is cleared only when page 0 arrives and is
     * otherwise appended to, so the adapter always sees every page loaded so far.
     */
    public List<OptimizationProdListBean> productList;
    public int viewType = 0;
    public int scrollState = 0;
    public int lastPosition = -1;
    public int scrollHeight, scrollOffset;
    /**
     * Next page to request; pullDown resets it to 0 and setViewData raises it only after a full
     * page, so a value of 0 in the error paths means the first page failed.
     */
    public int pageIndex; //默认第一页
    public int productTypeId;//产品分类id(父分类id)
    public int productSubTypeId;
    /**
     * Sent with every list request in loadData; set in setTitleBarTitle from whether the cached
     * parent-category list is empty.
     */
    public int typeListFlag; //分类列表标志  0-有数据   1-无数据
    /**
     * Also sent in loadData; setTitleBarTitle sets it to 1 when no cached sub-category list exists
     * for productTypeId.
     */
    public int subTypeListFlag; //子分类列表标志 0-有数据   1-无数据
    public int sortType; //sortType: 0为普通排序 1为销量 2为价格排序
    public int drawablePadding = 0;
    /**
     * Filter code sent to the server: 0 by default, 1 for sales, and 3 or 4 for the two price
     * directions, which typeItemSelect swaps between.
     */
    public int filterType = 0;
    /**
     * Filter type last confirmed in the drawer, or -1 when none; typeItemSelect reuses it when the
     * default tab is chosen again, except when it is 1.
     */
    public int lastFilterType = -1;
    public List filterTypes;
    /**
     * Sub-category choices for the drawer, rebuilt in place by setTitleBarTitle; the same list
     * instance is handed to ScreenFilterPanel.
     */
    public List screenConditions;
    public ScreenFilterPanel filterPopup;
    /**
     * 0 and 1 toggle in onClick; changLayoutMode gives 0 a spacing of 5 and 1 a spacing of 1.
     */
    public int layoutMode;
    public int selectedTextColor;
    public int backgroundColor;

    @Override
    public void setRootView() {
        binding = OptimizationActivitySubTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        // Runs before the colours are read, so the status bar is set up even though initTheme uses
        // backgroundColor later.
        initStatusBar();
        selectedTextColor = SkinTheme.getInstance().getDarkTextColor();
        backgroundColor = SkinTheme.getInstance().getThemeColorValue();
    }

    @Override
    public void initStatusBar() {
        // With a translucent bar, content is laid out under the status bar with dark icons;
        // initTheme then makes the title-bar spacer as tall as the status bar to fill that area.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            isStartBar = true;
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            changStatusIconCollor(true);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Gap between the price label and its arrow icon, converted once from 5dp and reused by
        // setTypeTitleVisible.
        drawablePadding = NavigationBarUtils.dpToPx(mContext, 5.0F);
        Intent intent = getIntent();
        productTypeId = intent.getIntExtra("PRODUCT_TYPE_ID", 0);
        productSubTypeId = intent.getIntExtra("PRODUCT_SUB_TYPE_ID", 0);

        // Must exist before setTitleBarTitle clears it and before initRightDrawer hands it to the
        // filter panel.
        screenConditions = new ArrayList();
        // Order matters: setTitleBarTitle fills screenConditions from the cache before the panel
        // is built, and initRightDrawer already starts the first load through typeItemSelect.
        initTheme();
        setTitleBarTitle();
        initScrollChange();
        initRightDrawer();
        initLoadingView();
        initRecyclerView();

        binding.screenTv.setOnClickListener(this);
        binding.recommendLayout.setOnClickListener(this);
        binding.saleNumLayout.setOnClickListener(this);
        binding.priceLevelLayout.setOnClickListener(this);
        binding.changeModeLayout.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
    }


    private void initRightDrawer() {
        ViewGroup.LayoutParams layoutParams = binding.screenTypeWindowLayout.getLayoutParams();
        // 设置新的宽度
        layoutParams.width = BaseApplication.screenWidth * 3 / 4;
        filterTypes = AppHelper.getSortFilters();
        // filterType still holds its initial 0 here, so this block selects the default tab, which
        // also sends the first request via typeItemSelect.
        if (filterType == 0) {
            sortType = 0;
            typeItemSelect();
            for (int i = 0; i < filterTypes.size(); i++) {
                // Labels the default tab with the name of the filter entry whose type matches the
                // filterType just set, 0 on first entry.
                if (filterType == ((ProductConditionScreenEntity) filterTypes.get(i)).getType()) {
                    binding.recommendTv.setText(((ProductConditionScreenEntity) filterTypes.get(i)).getName());
                    break;
                }
            }
        }
        filterPopup = new ScreenFilterPanel(binding.screenTypeWindowLayout, filterTypes, screenConditions, filterType, productSubTypeId, BaseApplication.screenWidth);
        filterPopup.setCallback(new ScreenFilterPanel.ScreenCallback() {
            @Override
            public void onCancel() {
                closeDrawerLayout();
            }

            @Override
            public void onSure(int clickTypePosition, int clickPosition) {
                closeDrawerLayout();
                // Scroll back to the top before reloading so the new results start at the first
                // item.
                resetScrollStatus();
                if (clickTypePosition != -1) {
                    filterType = ((ProductConditionScreenEntity) filterTypes.get(clickTypePosition)).getType();
                    lastFilterType = filterType;
                }
                productSubTypeId = clickPosition;
                binding.loadView.showLoading();
                // No filter row means the price tab; sortType 2 then toggles filterType between 3
                // and 4, or starts at 4.
                if (clickTypePosition == -1) {
                    sortType = 2;
                    typeItemSelect();
                } else if (filterType == 1) {
                    sortType = 1;
                    typeItemSelect();
                } else {
                    binding.recommendTv.setText(((ProductConditionScreenEntity) filterTypes.get(clickTypePosition)).getName());
                    sortType = 0;
                    typeItemSelect();
                }
                // Title follows the newly chosen sub-category or, for id 0, the parent category.
                updateTitleBar();
            }
        });
        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                switch (newState) {
                    // Each time the drawer settles, the panel receives the sub-category id and
                    // filter type currently in effect.
                    case DrawerLayout.STATE_IDLE:
                        filterPopup.setSelection(productSubTypeId, filterType);
                        break;
                }
            }
        });
    }

    public final void closeDrawerLayout() {
        binding.drawerLayout.closeDrawers();
    }


    private void initLoadingView() {
        binding.loadView.showLoading();
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                // Retry after a failure reloads from the first page.
                pullDown();
            }
        });
    }

    /**
     * 初始化商品列表
     */
    private void initRecyclerView() {
        productList = new ArrayList<>();
        productAdapter = new ProductListAdapter(mContext, viewType, productList);
        layoutMode = 0;
        // Pull from the end triggers onLoadMore, which fetches pageIndex as advanced by the
        // previous successful page.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        productAdapter.changeMode(layoutMode);
        binding.autorefreshLayout.setItemSpacing(5);
        // Starts in layout mode 0 with spacing 5 and 2 as the last argument, the same values
        // changLayoutMode uses for mode 0.
        binding.autorefreshLayout.initLayout(productAdapter, null, 2);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
                // position indexes productList, the same list the adapter displays.
                OptimizationProductDetailsActivity.laucnherGeneral(mContext, productList.get(position).id);
            }
        });
    }

    private void initScrollChange() {
        // Posting to the decor view defers the read until after layout, when barLayout reports its
        // real height instead of 0.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                scrollHeight = binding.barLayout.getHeight();
            }
        });
    }

    private void initTheme() {
        binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        ViewStyles.applyIconBackgrounds(binding.barLayout, binding.topnavLine);
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            ViewGroup.LayoutParams layoutParam = binding.publicTitleBarMlayout.getLayoutParams();
            // Title-bar spacer takes the status bar height only when the bar is translucent;
            // applyHeight below is still called in both cases.
            layoutParam.height = NavigationBarUtils.getStatusBarHeight(mContext);
        }
        ViewStyles.applyIconBackgrounds(binding.publicTitleBarMlayout, null);
        SkinTheme.getInstance().applyHeight(mContext, binding.publicTitleBarMlayout, 0);
        ViewStyles.applyThemeTextColor(binding.tvCenterTitle);
        ViewStyles.applyThemeTextColor(binding.screenTv);

        // Indicator bars under the three sort tabs use the theme colour; setTypeTitleVisible
        // decides which one is shown.
        binding.priceLevelView.setBackgroundColor(backgroundColor);
        binding.saleNumView.setBackgroundColor(backgroundColor);
        binding.recommendView.setBackgroundColor(backgroundColor);
    }

    private void pullDown() {
        // Resets to page 0 so setViewData clears the old rows when the response arrives.
        pageIndex = 0;
        loadData();
    }

    /**
     * 加载数据
     */

    private void loadData() {
        // Last argument is always 0; the response is handled by dispatchNetResponse under request
        // code 70405.
        OptimizationRequestHelper.getGlobalprodlist(this, pageIndex, filterType, productTypeId, productSubTypeId, typeListFlag, subTypeListFlag, 0);
    }

    @Override
    public void dispatchNetResponse(final String errCode, int requestCode, String msg, Object data) {
        super.dispatchNetResponse(errCode, requestCode, msg, data);
        // Hides the loading view for every request code before the list branch picks a new state.
        binding.loadView.hideAll();
        switch (requestCode) {
            case 70405:
                // Always stops the refresh or load-more indicator first, whatever the outcome.
                binding.autorefreshLayout.finishLoading();
                if (data != null && data instanceof OptProductInTypeDataBean) {
                    binding.loadView.hideAll();
                    setViewData((OptProductInTypeDataBean) data);
                } else if ("-1".equals(errCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    if (pageIndex == 0) {
                        binding.loadView.showFailure();
                    } else {
                        binding.autorefreshLayout.showLoadFailed();
                    }
                } else {
                    if (pageIndex == 0) {
                        // Other errors show data's text when it has any, otherwise the generic
                        // failure view.
                        if (data != null && !TextTimeUtils.isEmptyOrNull(data.toString())) {
                            binding.loadView.showFailureMsg(data.toString());
                        } else {
                            binding.loadView.showFailure();
                        }
                    } else {
                        binding.autorefreshLayout.showLoadFailed();
                    }
                }
                break;
        }
    }

    public final void setViewData(OptProductInTypeDataBean result) {
        boolean setParType = false;
        //存储分类信息
        if (result.getPtype() != null && result.getPtype().size() > 0) {
            if (mAppcation.getHomeResult().getOptParTypeArray() != null) {
                mAppcation.getHomeResult().getOptParTypeArray().clear();
                mAppcation.getHomeResult().getOptParTypeArray().addAll(result.getPtype());
            } else {
                List<ProdTypeEntity> productTypeHomeArray = new ArrayList<>();
                productTypeHomeArray.clear();
                productTypeHomeArray.addAll(result.getPtype());
                mAppcation.getHomeResult().setOptParTypeArray(productTypeHomeArray);
            }
            setParType = true;
        }

        //子分类数据存放缓存并更改标题
        if (result.getType() != null && result.getType().size() > 0) {
            SparseArray<ProdTypePartBean> parentClassArray = mAppcation.getViewCache();
            ProdTypePartBean prodTypePartBean = new ProdTypePartBean();
            prodTypePartBean.setSub(result.getType());
            parentClassArray.put(productTypeId, prodTypePartBean);
            setTitleBarTitle();
        } else if (setParType) {
            //如果存放了主分类列表 重新设置下标题
            setTitleBarTitle();
        }
        if (pageIndex == 0) { //加载第一页数据, 先清空原来数据
            productList.clear();
        }
        List<OptimizationProdListBean> tempList = result.getProdlist();
        if (tempList != null && tempList.size() > 0) {
            productList.addAll(tempList);
        } else {
            // Empty result: the no-data view only on the first page; later pages keep the rows
            // already shown.
            if (pageIndex == 0) {
                binding.loadView.showNoData();
            }
        }
        // A page of 10 or more items means more may follow: e.g. 10 rows move pageIndex from 0 to
        // 1, while 7 rows show "no more data" and leave pageIndex unchanged.
        if (tempList != null && tempList.size() >= 10) {
            pageIndex++;
            binding.autorefreshLayout.resetLoadStatus();
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }


    /**
     * 设置标题
     */
    private void setTitleBarTitle() {
        SparseArray<ProdTypePartBean> parentClassArray = mAppcation.getViewCache();
        // Sub-category list previously stored by setViewData for this parent id; null until one
        // has been cached.
        ProdTypePartBean prodTypePartBean = parentClassArray.get(productTypeId);
        if (prodTypePartBean != null) {  //获取二级列表数据
            List<ProdTypeEntity> tSProduTypeList = prodTypePartBean.getSub();
            if (tSProduTypeList != null && tSProduTypeList.size() > 0) {
                for (int i = 0; i < tSProduTypeList.size(); i++) {
                    // Title becomes the entry whose id equals the current sub-category; if none
                    // matches, the title is left as it was.
                    if (productSubTypeId == tSProduTypeList.get(i).getId()) {
                        binding.tvCenterTitle.setText(tSProduTypeList.get(i).getTitle());
                        break;
                    }
                }
                subTypeListFlag = 0;
                screenConditions.clear();
                for (int i = 0; i < tSProduTypeList.size(); i++) {//子分类添加
                    // Entries with id 0 are left out of the drawer choices.
                    if (tSProduTypeList.get(i).getId() != 0) {
                        ProductConditionScreenEntity productConditionCollectionEntity = new ProductConditionScreenEntity();
                        productConditionCollectionEntity.setFullName(tSProduTypeList.get(i).getTitle());
                        productConditionCollectionEntity.setType(tSProduTypeList.get(i).getId());
                        screenConditions.add(productConditionCollectionEntity);
                    }
                }

            } else {
                subTypeListFlag = 1;
            }
        } else {
            subTypeListFlag = 1;
        }

        // Sub-category 0 means the whole parent category, so the title comes from the parent list
        // instead and overrides any match above.
        if (productSubTypeId == 0) {
            //主分类列表数据
            List<ProdTypeEntity> productTypeArray = mAppcation.getHomeResult().getOptParTypeArray();

            if (productTypeArray != null && productTypeArray.size() > 0) {
                for (int i = 0; i < productTypeArray.size(); i++) {
                    if (productTypeId == productTypeArray.get(i).getId()) {
                        binding.tvCenterTitle.setText(productTypeArray.get(i).getTitle());
                        break;
                    }
                }
                typeListFlag = 0;
            } else {
                typeListFlag = 1;
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.screen_tv) {
            // Opens the filter drawer and unlocks it so it can then be closed by swiping as well.
            binding.drawerLayout.openDrawer(5);
            binding.drawerLayout.setDrawerLockMode(0, 5);
        } else if (id == R.id.recommend_layout) {//初始状态-综合
            sortType = 0;
            typeItemSelect();
        } else if (id == R.id.sale_num_layout) {
            sortType = 1;
            typeItemSelect();
        } else if (id == R.id.price_level_layout) {

            sortType = 2;
            typeItemSelect();

        } else if (id == R.id.change_mode_layout) {
            // Toggles between 0 and 1; the icon shows the mode the button now represents.
            layoutMode = layoutMode == 0 ? 1 : 0;
            if (layoutMode == 0) {
                binding.changeModeIv.setImageResource(R.mipmap.product_chang_gv_img);
            } else {
                binding.changeModeIv.setImageResource(R.mipmap.product_chang_lv_img);
            }
            changLayoutMode();
        } else if (id == R.id.iv_left) {
            finish();

        }
    }

    private void typeItemSelect() {
        switch (sortType) {
            case 0://普通排列--综合
                // Returning to the default tab restores the drawer's last filter unless none was
                // chosen or it was the sales filter 1, in which case it falls back to 0.
                if (lastFilterType == -1 || (lastFilterType == 1)) {
                    filterType = 0;//默认0为综合
                } else {
                    filterType = lastFilterType;
                }
                setTypeTitleVisible(binding.saleNumView, binding.priceLevelView, binding.recommendView);
                setTypeTitleColor(binding.saleNumTv, binding.priceLevelTv, binding.recommendTv);
                break;
            case 1://销量
                filterType = 1;
                setTypeTitleVisible(binding.recommendView, binding.priceLevelView, binding.saleNumView);
                setTypeTitleColor(binding.recommendTv, binding.priceLevelTv, binding.saleNumTv);
                break;

            case 2://价格
                // Repeated price taps alternate: first tap 4 with the down arrow, second 3 with
                // the up arrow, third 4 again.
                if (filterType == 4 || filterType == 3) {//升序与降序互换
                    filterType = filterType == 4 ? 3 : 4;
                } else {
                    filterType = 4;//默认为4
                }
                setTypeTitleVisible(binding.saleNumView, binding.recommendView, binding.priceLevelView);
                setTypeTitleColor(binding.saleNumTv, binding.recommendTv, binding.priceLevelTv);
                break;
        }
        binding.loadView.showLoading();
        // Every tab change reloads from page 0.
        pullDown();
    }

    /**
     * The first two labels get the normal text colour and the third, the active tab, the theme
     * colour.
     */
    private void setTypeTitleColor(TextView saleNumTv, TextView recommendTv, TextView priceLevelTv) {
        saleNumTv.setTextColor(selectedTextColor);
        recommendTv.setTextColor(selectedTextColor);
        priceLevelTv.setTextColor(backgroundColor);
    }

    /**
     * Hides the first two indicator bars, shows the third, and sets the price arrow from
     * filterType whichever tab is active.
     */
    private void setTypeTitleVisible(View saleNumView, View recommendView, View priceLevelView) {
        saleNumView.setVisibility(View.GONE);
        recommendView.setVisibility(View.GONE);
        priceLevelView.setVisibility(View.VISIBLE);
        switch (filterType) {
            case 4:
                Drawable topDrawable = getDrawable(R.mipmap.one_shopping_main_down);
                // Bounds must be set by hand because setCompoundDrawables, unlike its
                // WithIntrinsicBounds variant, draws nothing for a drawable with empty bounds.
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, topDrawable, null);
                binding.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
                break;
            case 3:
                Drawable topDrawable2 = getDrawable(R.mipmap.one_shopping_main_up);
                topDrawable2.setBounds(0, 0, topDrawable2.getMinimumWidth(), topDrawable2.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, topDrawable2, null);
                binding.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
                break;
            // Any non-price filter shows the unchecked arrow.
            default:
                Drawable topDrawable3 = getDrawable(R.mipmap.one_shopping_main_nocheck);
                topDrawable3.setBounds(0, 0, topDrawable3.getMinimumWidth(), topDrawable3.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, topDrawable3, null);
                binding.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter drawer and only finishes the activity when it is
        // closed.
        if (binding.drawerLayout.isDrawerOpen(binding.screenTypeWindowLayout)) {
            closeDrawerLayout();
        } else {
            super.onBackPressed();
        }
    }

    private void resetScrollStatus() {
        // Does nothing when scrollState is already 0.
        if (scrollState != 0) {
            binding.autorefreshLayout.scrollToPositionAt(0);
            scrollState = 0;
            scrollOffset = 0;
            lastPosition = -1;
        }
    }

    private void changLayoutMode() {
        productAdapter.changeMode(layoutMode);
        // Mode 1 uses spacing 1 and passes 1 as the last initLayout argument; mode 0 restores
        // spacing 5 and 2.
        if (layoutMode == 1) {
            binding.autorefreshLayout.setItemSpacing(1);
            binding.autorefreshLayout.initLayout(productAdapter, null, 1);
        } else {
            binding.autorefreshLayout.setItemSpacing(5);
            binding.autorefreshLayout.initLayout(productAdapter, null, 2);
        }
        // After rebuilding the layout, scrolls to the position held in scrollState.
        binding.autorefreshLayout.scrollToPositionAt(scrollState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 根据上级列表选择的父类id更新下标题栏
     */
    public final void updateTitleBar() {
        // A non-zero id takes its title from the drawer choices built by setTitleBarTitle; if none
        // matches, the title stays unchanged.
        if (productSubTypeId != 0) {  //点击的级别不为主级分类，直接取二级列表中对应数据
            for (int i = 0; i < screenConditions.size(); i++) {
                if (productSubTypeId == ((ProductConditionScreenEntity) screenConditions.get(i)).getType()) {
                    binding.tvCenterTitle.setText(((ProductConditionScreenEntity) screenConditions.get(i)).getFullName());
                    break;
                }
            }
        } else { //主级分类id
            //主分类列表数据
            List<ProdTypeEntity> productTypeArray = mAppcation.getHomeResult().getOptParTypeArray();

            if (productTypeArray != null && productTypeArray.size() > 0) {
                for (int i = 0; i < productTypeArray.size(); i++) {
                    if (productTypeId == productTypeArray.get(i).getId()) {
                        binding.tvCenterTitle.setText(productTypeArray.get(i).getTitle());
                        break;
                    }
                }
            }
        }
    }

}

/*
 * Shows a paged, sortable list of products for one product type, sub-type and optionally one shop,
 * with sort tabs, a list/grid toggle and a cart badge. Intent extras read in initData set the
 * filters. initWidget builds the views and starts the first request through typeItemSelect, and
 * loadData sends it through PeldaLinHelper.getProdData with the current pageIndex, listType,
 * sortOrder and location. Replies come back through dispatchNetResponse, which hands product pages
 * to setViewData; that method fills productList, advances pageIndex and refreshes the
 * AutoRefreshLayout. Sort taps, pull-to-refresh, the failure view's retry and the sub-type popup
 * all reload from page 0 via pullDown.
 */
package com.talsara.wodeshaoyang.activity.peldalin;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShopListMainBinding;
import callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.ebusiness.ProductListAdapter;
import app.event.ShopCartEvent;
import listener.OnItemClickListener;
import app.popup.SharePopup;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.LocationUtils;
import app.util.SkinTheme;
import util.ToastUtil;
import app.util.ViewStyles;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import popup.ShopTypePopup;

import com.talsara.wodeshaoyang.R;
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
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Implements View.OnClickListener itself, so each header view registered in initWidget is routed
 * through the single onClick switch on view id.
 */
public class PeldaLinCommandProdListActivity extends BaseActivity implements View.OnClickListener {
    public String shopId = null;
    public int themeColor;
    public int textColor;
    /**
     * Zero-based page to request next; pullDown resets it to 0, and setViewData increments it only
     * after a page of at least 10 items.
     */
    public int pageIndex;
    public int typeId;
    public int subTypeId;
    public final int defaultListType = 2;
    /**
     * Sort mode sent with each request: typeItemSelect sets 2 for the recommend tab (or
     * pendingType when it is neither -1 nor 1), 1 for sales and 3 for price; 3 also switches the
     * price arrow icon.
     */
    public int listType = 2;
    /**
     * setTitleBarTitle sets 0 when the stored type entry has sub-types and 1 otherwise; loadData
     * overwrites it with -1 before every request when shopFrom is 1.
     */
    public int subTypeTag;
    /**
     * Only assigned when subTypeId is 0: 0 if the list from mAppcation.p() is non-empty, 1 if it
     * is null or empty; otherwise it keeps its default 0.
     */
    public int subTypeFlag;
    /**
     * Price direction, 0 or 1: flipped on each price tab tap and reset to 0 by the other two tabs;
     * 1 shows the up arrow.
     */
    public int sortOrder = 0;
    /**
     * Only read in typeItemSelect, where -1 and 1 both fall back to list type 2.
     */
    public int pendingType = -1;
    public int sortType;
    public List productList;
    public EbProductInTypeDataBean productTypeData;


    public int shopFrom;
    public int itemSpacing = 0 ; //item 之间间距 px
    public int gridItemSpacing = 0 ; //item 之间间距 px

    public ProductListAdapter listAdapter;

    public int layoutMode; //0 列表 1 网格
    public int adapterType = 0 ;


    public ShopListMainBinding binding;
    public QBadgeView badgeView;

    public int drawablePadding=0;

    public int scrollHeight;


    /**
     * setTitleBarTitle appends one entry per stored sub-type whose id is not 0, holding its title
     * and id.
     */
    public List screenConditions;
    public int scrollPosition = 0;
    public int scrollOffset;
    public int pendingScrollPosition = -1;


    /**
     * Static, written from the isHiddenClassButton extra in initData; initTheme reads it to hide
     * or show screenLayout.
     */
    public  static boolean hideClassButton;

    public final void initScrollChange() {
        // Posted to the decor view so it runs after layout, when the bar's getHeight returns its
        // measured size rather than 0.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                scrollHeight = binding.barLayout.getHeight();//标题栏的高度
            }
        });

        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }


    @Override
    public void initWidget() {
        super.initWidget();
        // Registered here and unregistered in onDestroy so onShopCartEvent receives ShopCartEvent
        // posts, including the one sent after a successful add to cart.
        EventBus.getDefault().register(this);
        drawablePadding = NavigationBarUtils.dpToPx(mContext,5);
        // Must exist before setTitleBarTitle below, which appends sub-type entries to it.
        screenConditions = new ArrayList<>();
        badgeView = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        badgeView.bindTarget(binding.shopCarItem);
        initStatusBar();
        // initTheme reads themeColor, which initData assigns, so this step relies on initData
        // having run already.
        initTheme();
        // With a shop id the title starts as this literal text; setTitleBarTitle may replace it
        // right after if the type or sub-type is found.
        if(!TextTimeUtils.isEmptyOrNull(shopId)){
            binding.tvCenterTitle.setText("全部");
        }
        setTitleBarTitle();
        initScrollChange();
        initLoadingView();
        // The adapter and productList must exist before the first load, because the reply ends in
        // setViewData, which writes to both.
        initRecyclerView();
        // With the default listType of 2 this selects the recommend tab (sortType 0), which styles
        // the tabs, shows loading and reloads from page 0.
        if (listType == 2) {
            sortType = 0;
            typeItemSelect();
        } else {
            binding.loadView.showLoading();
            loadData();
        }

        binding.screenLayout.setOnClickListener(this);
        binding.recommendLayout.setOnClickListener(this);
        binding.saleNumLayout.setOnClickListener(this);
        binding.priceLevelLayout.setOnClickListener(this);
        binding.changeModeIv.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.shopCar.setOnClickListener(this);
        binding.ivRightShare.setOnClickListener(this);
    }



    @Override
    public void setRootView() {
        binding = ShopListMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initStatusBar() {
        // Only for a translucent status bar skin: content is laid out under a transparent status
        // bar, and initTheme then adds a spacer so the header clears it.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            isStartBar = true;
            // 将布局内容向上移动
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            this.getWindow().setStatusBarColor(getResources().getColor(R.color.transparent)); // 设置状态栏颜色
            changStatusIconCollor(true);
        }
    }

    private void initTheme() {
        binding.ivRightShare.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
        binding.ivRightShare.setVisibility(View.GONE);
        binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        // The spacer has the status bar's height and is inserted at index 0 of headLayout, pushing
        // the title bar below the system icons.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            View topStatusBar =new View(PeldaLinCommandProdListActivity.this);
            topStatusBar.setBackground(SkinTheme.getInstance().getTopBarGradientByColorType());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, NavigationBarUtils.getStatusBarHeight(mContext));
            binding.headLayout.addView(topStatusBar,0,params);
        }
        ViewStyles.applyIconBackgrounds(binding.barLayout, binding.topnavLine);
        ViewStyles.applyThemeTextColor(binding.tvCenterTitle);
        if (hideClassButton){
            binding.screenLayout.setVisibility(View.GONE);
        }else {
            binding.screenLayout.setVisibility(View.VISIBLE);
        }
        // All three underline views take the theme color; setTypeTitleVisible decides which one is
        // shown.
        binding.priceLevelView.setBackgroundColor(themeColor);
        binding.saleNumView.setBackgroundColor(themeColor);
        binding.recommendView.setBackgroundColor(themeColor);
    }

    @Override
    public void initData() {
        Logger.logError("=====initData");
        super.initData();
        textColor = SkinTheme.getInstance().getDarkTextColor();
        themeColor = SkinTheme.getInstance().getThemeColorValue();
        itemSpacing = NavigationBarUtils.dpToPx(mContext, 10);
        // Missing int extras default to 0; a sub-type id of 0 makes setTitleBarTitle title the
        // page after the top-level type.
        shopId = getIntent().getStringExtra("PRODUCT_SHOP_ID");
        typeId = getIntent().getIntExtra("PRODUCT_TYPE_ID", 0);
        subTypeId = getIntent().getIntExtra("PRODUCT_SUB_TYPE_ID", 0);
        shopFrom = getIntent().getIntExtra("PRODUCT_SHOP_FROM", 0);
        hideClassButton = getIntent().getBooleanExtra("isHiddenClassButton",false);
    }




    /**
     * Chooses the title and sub-type tags from the ProdTypePartBean stored under typeId in
     * mAppcation.x(), the same SparseArray setViewData writes to. When that entry has sub-types,
     * the one whose id equals subTypeId gives the title and every sub-type with a non-zero id is
     * added to screenConditions. When subTypeId is 0 the matching top-level type's title is used
     * instead, overriding any earlier title. Example: typeId 5 stored with sub-types 0, 12 and 13
     * and subTypeId 12 gives the title of 12, subTypeTag 0 and two screen entries.
     */
    public final void setTitleBarTitle() {
        ProdTypePartBean prodTypePartBean = (ProdTypePartBean) mAppcation.x().get(typeId);
        //判断缓存
        if (prodTypePartBean != null) {
            List<ProdTypeEntity> subTypeEntities = prodTypePartBean.getSub();
            if (subTypeEntities != null && subTypeEntities.size() > 0) {
                for (int i = 0; i < subTypeEntities.size(); i++) {
                    if (subTypeId == subTypeEntities.get(i).getId()) {
                        binding.tvCenterTitle.setText(subTypeEntities.get(i).getTitle());
                        break;
                    }
                }
                subTypeTag = 0;
                for (int i = 0; i < subTypeEntities.size(); i++) {
                    if (subTypeEntities.get(i).getId() != 0) {
                        ProductConditionScreenEntity cse = new ProductConditionScreenEntity();
                        cse.setFullName(subTypeEntities.get(i).getTitle());
                        cse.setType(subTypeEntities.get(i).getId());
                        screenConditions.add(cse);
                    }
                }
            } else {
                subTypeTag = 1;
            }
        } else {
            subTypeTag = 1;
        }
        if (subTypeId == 0) {
            List<ProdTypeEntity> prodTypeEntities = mAppcation.p().getProdTypeEntityList();
            if (prodTypeEntities != null && prodTypeEntities.size() > 0) {
                for (int i = 0; i < prodTypeEntities.size(); i++) {
                    if (typeId == prodTypeEntities.get(i).getId()) {
                        binding.tvCenterTitle.setText(prodTypeEntities.get(i).getTitle());
                        break;
                    }
                }
                subTypeFlag = 0;
            } else {
                subTypeFlag = 1;
            }
        }
    }

    public final void initLoadingView() {
        // A tap on the failure view retries from page 0.
        binding.loadView.setmFarlureClickCallBack(() -> pullDown());

    }

    /**
     * Builds the adapter over productList in list mode, gives it the last known location when
     * there is one, and wires pull-to-refresh to pullDown and load-more to loadData, which
     * requests the current pageIndex.
     */
    public final void initRecyclerView() {
        productList = new ArrayList<>();
        listAdapter = new ProductListAdapter(mContext, adapterType, productList, 0f, 0f, true);
        LocationEntity locationEntity = LocationUtils.getLastLocation();
        if (locationEntity != null) {
            listAdapter.setMyLatitude(locationEntity.getLat());
            listAdapter.setMyLongitude(locationEntity.getLng());
        }
        layoutMode = 0; //默认列表
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        listAdapter.changeMode(layoutMode);
        // List mode only: changLayoutMode removes this header in grid mode and inflates a fresh
        // one, with the same spacing and side padding, when switching back.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_line_view2, null);
        //头部加个
        binding.autorefreshLayout.setHeaderView(headerView);
        binding.autorefreshLayout.setItemSpacing(itemSpacing);
        binding.autorefreshLayout.setPadding(itemSpacing, 0, itemSpacing, 0);
        binding.autorefreshLayout.initLayout(listAdapter, null, 2);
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

        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions at or beyond productList.size() are ignored, so no lookup runs past
                // the end of the list.
                if (position < productList.size()) {
                        PeldaLinProdDetailsActivity.launcher(mContext, ((EbProdListBean) productList.get(position)).id);
                }
            }
        });
        listAdapter.setClickListener(new ProductListAdapter.ProductClickListener() {
            @Override
            public void onclick(EbProdListBean product) {
                // The cart button needs a login; the callback runs with the logged-in user.
                // Products with attr_flag 0 are added to the cart directly behind a progress
                // dialog that dispatchNetResponse cancels; any other attr_flag opens the detail
                // page with the extra true argument instead.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (product.attr_flag == 0) {
                            showProgressDialog();
                            EbussinessHelper.addCart(PeldaLinCommandProdListActivity.this, loginBean.id, product.id, null, 1);
                        } else {
                            PeldaLinProdDetailsActivity.launcher(mContext, product.id, true);
                        }
                    }
                });
            }
        });
    }
    /**
     * Applies the tab chosen by sortType (0 recommend, 1 sales, 2 price), sets listType and
     * sortOrder, styles the tabs and reloads from page 0. Example: from sortOrder 0 a price tap
     * gives listType 3 and sortOrder 1, so the up arrow shows; a second tap flips it to 0 and the
     * down arrow. Recommend and sales reset sortOrder to 0. For sortType 0, pendingType -1 or 1
     * gives listType 2; any other pendingType is used as is.
     */
    public final void typeItemSelect() {
        switch (sortType) {
            case 0:
                listType = pendingType == -1 ||pendingType == 1?2:pendingType;
                setTypeTitleVisible(binding.saleNumView, binding.priceLevelView, binding.recommendView);
                setTypeTitleColor(binding.saleNumTv, binding.priceLevelTv, binding.recommendTv);
                sortOrder = 0;
                break;
            case 1:
                listType = 1;
                setTypeTitleVisible(binding.recommendView, binding.priceLevelView, binding.saleNumView);
                setTypeTitleColor(binding.recommendTv, binding.priceLevelTv, binding.saleNumTv);
                sortOrder = 0;
                break;
            case 2:
                listType = 3;
                // Flipped before setTypeTitleVisible runs, because that method picks the arrow
                // icon from the new value.
                sortOrder = sortOrder == 0 ? 1 : 0;
                setTypeTitleVisible(binding.saleNumView, binding.recommendView, binding.priceLevelView);
                setTypeTitleColor(binding.saleNumTv, binding.recommendTv, binding.priceLevelTv);
                break;
        }
        binding.loadView.showLoading();
        pullDown();
    }

    /**
     * Every full reload starts here: page 0 makes setViewData clear productList before adding the
     * reply.
     */
    public final void pullDown() {
        pageIndex = 0;
        loadData();
    }
    /**
     * The last view is the selected tab and gets themeColor; the other two use the dark text
     * color.
     */
    public final void setTypeTitleColor(TextView view1, TextView view2, TextView view3) {
        view1.setTextColor(textColor);
        view2.setTextColor(textColor);
        view3.setTextColor(themeColor);
    }
    /**
     * Shows only the last view, the selected tab's underline, then picks the price label's icon: a
     * neutral one when listType is not 3, otherwise up for sortOrder 1 and down for 0. Bounds are
     * set by hand because setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing
     * for a drawable without bounds.
     */
    public final void setTypeTitleVisible(View view1, View view2, View view3) {
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.VISIBLE);
        if (listType != 3) {
            Drawable dw = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
            dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
            binding.priceLevelTv.setCompoundDrawables(null, null, dw, null);
            binding.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
        } else {
            if (sortOrder == 1) {
                Drawable dw = mContext.getDrawable(R.mipmap.one_shopping_main_up);
                dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, dw, null);
                binding.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
            } else {
                Drawable dw = mContext.getDrawable(R.mipmap.one_shopping_main_down);
                dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, dw, null);
                binding.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
            }
        }
    }

    /**
     * Sends the product request with the current filters and paging; without a last known
     * location, lat and lng stay 0.0.
     */
    private void loadData() {
        double lat = 0d;
        double lng = 0d;
        LocationEntity locationEntity = LocationUtils.getLastLocation();
        if (locationEntity != null) {
            lat = locationEntity.getLat();
            lng = locationEntity.getLng();
        }
        // For shopFrom 1, subTypeTag is forced to -1 on every request, overriding what
        // setTitleBarTitle chose.
        if(shopFrom == 1){
            subTypeTag=-1;
        }
        PeldaLinHelper.getProdData(this, pageIndex, listType, sortOrder, typeId, subTypeId, lat, lng, subTypeFlag, subTypeTag,  shopId);
    }


    /**
     * Re-applies the layout after layoutMode changes: grid mode (1) drops the header and uses
     * gridItemSpacing with no padding; list mode (0) restores the header, itemSpacing and side
     * padding as in initRecyclerView. Both call initLayout again with the adapter, then scroll
     * back to scrollPosition.
     */
    public final void changLayoutMode() {
        listAdapter.changeMode(layoutMode);
        if (layoutMode == 1) {
            binding.autorefreshLayout.setHeaderView(null);
            binding.autorefreshLayout.setItemSpacing(gridItemSpacing);
            binding.autorefreshLayout.initLayout(listAdapter, null, 1);
            binding.autorefreshLayout.setPadding(0,0,0,0);
        } else {
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_line_view2, null);
            binding.autorefreshLayout.setHeaderView(headerView);
            binding.autorefreshLayout.setItemSpacing(itemSpacing);
            binding.autorefreshLayout.setPadding(itemSpacing, 0, itemSpacing, 0);
            binding.autorefreshLayout.initLayout(listAdapter, null, 2);
        }
        binding.autorefreshLayout.scrollToPositionAt(scrollPosition);
    }





    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart count each time the screen returns to the foreground.
        getShopCarCount();
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Both screen_ly and change_mode_iv toggle layoutMode between 0 and 1 and call
        // changLayoutMode, each updating only its own icon; the three sort tabs set sortType and
        // reload through typeItemSelect.
        if (i != R.id.iv_right_share) {
            if (i == R.id.screen_ly) {
                layoutMode = layoutMode == 0 ? 1 : 0;
                if (layoutMode == 0) {
                    binding.supplyChangeModeIv.setImageResource(R.mipmap.product_chang_gv_img);
                } else {
                    binding.supplyChangeModeIv.setImageResource(R.mipmap.product_chang_lv_img);
                }
                changLayoutMode();
            } else if (i == R.id.recommend_layout) {
                sortType = 0;
                typeItemSelect();
            } else if (i == R.id.sale_num_layout) {
                sortType = 1;
                typeItemSelect();
            } else if (i == R.id.price_level_layout) {
                sortType = 2;
                typeItemSelect();
            } else if (i == R.id.change_mode_iv) {
                layoutMode = layoutMode == 0 ? 1 : 0;
                if (layoutMode == 0) {
                    binding.changeModeIv.setImageResource(R.mipmap.eb_product_chang_gv_img);
                } else {
                    binding.changeModeIv.setImageResource(R.mipmap.eb_product_chang_lv_img);
                }
                changLayoutMode();
            }else if (i == R.id.iv_left) {
                finish();
            }
        } else {
            share(v);
        }
    }



    public final void share(View v) {
        // The popup's menu callback returns false for every item; the shared data comes from
        // getShareObj.
        SharePopup popup = new SharePopup((BaseActivity) mActivity, null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem oItem, int postion) {
                return false;
            }
        }, 0, true);
        popup.showShareLists(getShareObj());
        popup.togglePopup(v);
    }
    /**
     * Returns null until a product page has arrived, since productTypeData is only set in
     * setViewData; an empty or null share_content falls back to the app name.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj;
        if (productTypeData != null) {
            shareObj = new ShareObj();
            String shareContent = productTypeData.getShare_content();
            if (TextTimeUtils.isEmptyOrNull(shareContent)) {
                shareObj.setContent(getResources().getString(R.string.app_name));
            } else {
                shareObj.setContent(shareContent);
            }
            shareObj.setTitle(productTypeData.getShare_title());
            shareObj.setImgUrl(productTypeData.getShare_img());
            shareObj.setShareType(38);
            shareObj.setShareId("");
            shareObj.setShareUrl(productTypeData.getShare_url());
        } else {
            shareObj = null;
        }
        return shareObj;
    }



    /**
     * Routes each network reply by request code. The product-page branch always stops the refresh
     * spinner and hides the loading view first, then passes an EbProductInTypeDataBean to
     * setViewData. Otherwise the failure or no-data view is shown only for page 0, so a failed
     * later page keeps the list already shown. errCode "-1" is shown as a network error, and the
     * other branches handle "500" as success.
     */
    @Override
    public void dispatchNetResponse(String errCode, int requestCode, String msg, Object data) {
        super.dispatchNetResponse(errCode, requestCode, msg, data);
        switch (requestCode) {
            case 1216617:
                binding.autorefreshLayout.finishLoading();
                binding.loadView.hideAll();
                if (data != null && data instanceof EbProductInTypeDataBean) {
                    setViewData((EbProductInTypeDataBean) data);
                } else {
                    if ("-1".equals(errCode)) {
                        ToastUtil.showShort(mActivity, Messages.networkError());
                        if (pageIndex == 0) {
                            // The failure view's retry tap calls pullDown, as set in
                            // initLoadingView.
                            binding.loadView.showFailure();
                        }
                    } else {
                        if (pageIndex == 0) {
                            // A non-empty data object has its toString() text shown as the no-data
                            // message; other errors also mark the load-more footer as failed.
                            if (data == null || TextTimeUtils.isEmptyOrNull(data.toString())) {
                                binding.loadView.showNoData();
                            } else {
                                binding.loadView.showNoDataMsg(data.toString());
                            }
                        }
                        binding.autorefreshLayout.showLoadFailed();
                    }
                }
                break;
            case 1150994:
                cancelProgressDialog();
                if ("500".equals(errCode)) {
                    ToastUtil.showShort(mContext, CartToasts.addCartSuccess());
                    // Posting ShopCartEvent lets onShopCartEvent, and any other subscriber,
                    // refresh the cart count.
                    EventBus.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(errCode)) {
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            case 1151027:
                cancelProgressDialog();
                if (errCode.equals("500")) {
                    if (data != null) {
                        // This branch expects data to be a list of EbPtypeBean.
                        List<EbPtypeBean> ebPTypeBeanList = (List<EbPtypeBean>) data;
                        if (!TextTimeUtils.isEmptyOrNull(shopId)) {
                            // With a shop id, the list is stored in the application's map cache
                            // under that id; typeId is then reset to 0 before the popup opens.
                            BaseApplication.getInstance().getMapCache().put(shopId, ebPTypeBeanList);
                        }
                        typeId = 0;
                        showCustomShopTypeListDialog(ebPTypeBeanList);
                    } else {
                        ToastUtil.showShort(mContext, Messages.noData());
                    }
                } else if (errCode.equals("-1")) {
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            case 1151032:
                if (errCode.equals("500")) {
                    if (data != null) {
                        ShopCarCountBean shopCarCountBean = (ShopCarCountBean) data;
                        // The badge is only updated when errCode is "500" and data is present.
                        badgeView.setBadgeNumber(shopCarCountBean.getCart_num());
                    }
                }
                break;
        }
    }
    /**
     * Applies one page of results. A non-empty type list is wrapped in a new ProdTypePartBean and
     * stored under typeId in mAppcation.x(), only when mAppcation.p() is non-null, and
     * setTitleBarTitle then re-reads it to refresh the title and sub-type tags.
     */
    public final void setViewData(EbProductInTypeDataBean ebProductInTypeDataBean) {
        this.productTypeData = ebProductInTypeDataBean;
        if (ebProductInTypeDataBean.getType() != null && ebProductInTypeDataBean.getType().size() > 0) {
            if (mAppcation.p() != null) {
                SparseArray<ProdTypePartBean> prodTypePartBeans = mAppcation.x();
                ProdTypePartBean prodTypePartBean = new ProdTypePartBean();
                prodTypePartBean.setSub(ebProductInTypeDataBean.getType());
                prodTypePartBeans.put(typeId, prodTypePartBean);
                //重新设置标题栏的标题
                setTitleBarTitle();
            }
        }
        // Page 0 replaces the list; later pages append to it.
        if (pageIndex == 0) {
            productList.clear();
        }
        List<EbProdListBean> productDataBeans = ebProductInTypeDataBean.getProdlist();
        if (productDataBeans != null && productDataBeans.size() > 0) {
            productList.addAll(productDataBeans);
        }else {
            if (pageIndex==0){
                binding.loadView.showNoData();
            }
        }

        // A page of 10 or more items counts as full, so another may follow. Example: 10 items on
        // page 0 moves pageIndex to 1 for the next load-more; 7 items leave pageIndex unchanged
        // and show the no-more-data footer.
        if (productDataBeans != null && productDataBeans.size() >= 10) {
            pageIndex++;
            binding.autorefreshLayout.resetLoadStatus();
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }
    /**
     * Builds one menu item per sub-type from its title and id and opens ShopTypePopup on
     * screenLayout, offset 10dp, passing the current subTypeId. A null or empty list yields a
     * popup with no items. Choosing an item scrolls back to the top, switches subTypeId, sets the
     * title and reloads from page 0 with the current sortType.
     */
    public final void showCustomShopTypeListDialog(List<EbPtypeBean> data) {
        List<OMenuItem> menuItems = new ArrayList<OMenuItem>();
        if (data == null || data.isEmpty()) {
        } else {
            for (int i = 0; i < data.size(); i++) {
                EbPtypeBean productDataBean = data.get(i);
                OMenuItem menuItem = new OMenuItem();
                menuItem.setName(productDataBean.getTitle());
                menuItem.setType(productDataBean.getId());
                menuItems.add(menuItem);
            }
        }
        ShopTypePopup keyboard = new ShopTypePopup(mActivity, menuItems, subTypeId, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem oItem, int postion) {
                resetScrollStatus();
                subTypeId = oItem.getType();
                binding.tvCenterTitle.setText(oItem.getName());
                binding.loadView.showLoading();
                typeItemSelect();
                return true;
            }
        });
        keyboard.setOffsetX(NavigationBarUtils.dpToPx(mContext, 10));
        keyboard.toggle(binding.screenLayout);
    }

    private void getShopCarCount() {
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event) {
        getShopCarCount();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Overwrites the support library's saved-fragments entry with null so the bundle no
            // longer carries that fragment state; any exception is only logged.
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            Logger.logError("FindShopListActivity onSaveInstanceState is error!!!");
        }
    }


    /**
     * Only when scrollPosition is not already 0: jumps to the top and clears the stored scroll
     * values, so a newly chosen sub-type's list starts at the top.
     */
    public final void resetScrollStatus() {
        if (scrollPosition != 0) {
            binding.autorefreshLayout.scrollToPositionAt(0);
            scrollPosition = 0;
            scrollOffset = 0;
            pendingScrollPosition = -1;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in initWidget so the bus stops delivering
        // ShopCartEvent to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows a paged product list for a category, subcategory or shop, with recommended, sales and
 * price sorting, a grid/list toggle, add-to-cart and a cart entry. The launchActivity variants put
 * the type, subtype, shop, source and hide-button values into extras, and initparams reads them
 * back in initData and onNewIntent. initWidget builds the theme, title and recycler, then starts
 * the first load through typeItemSelect or loadData. loadData sends mPage and the current sort
 * through EbussinessHelper; dispatchNetResponse routes each reply by action id, and list replies
 * reach setViewData, which appends rows and advances the page. Cart actions need a LoginActivity
 * login and then a second login stored in mUniLoginBean; mUnitype records which cart action to
 * resume when that login reply arrives.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listener.OnItemClickListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProductInTypeDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.find.ProdTypePartBean;
import com.talsara.wodeshaoyang.data.find.ProductConditionScreenEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.banner.ScreenFilterPanel;

import callback.LoginCallback;

import java.util.ArrayList;
import java.util.List;

import app.util.SkinTheme;
import app.util.AppHelper;
import app.util.ActivityLauncher;
import app.util.LocationUtils;
import app.util.ViewStyles;
import app.util.AppToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import app.strings.CartToasts;
import app.strings.Messages;

import app.util2.NavigationBarUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util2.BadgeFactory;

import app.binding.FindShopListMainBinding;

import app.event.ShopCartEvent;

public class EbussinessShopListActivity extends BaseActivity {
    /**
     * Passed to the adapter constructor only; nothing in this class assigns it after the
     * initializer.
     */
    private int layoutMode = 0;

    /**
     * 变动 模式
     */
    private int changeMode;
    /**
     * View binding inflated in setRootView; every view access in this class goes through it, so it
     * must exist before initWidget runs.
     */
    private FindShopListMainBinding binding;

    private int lastVisibleItemPosition;
    /**
     * Zero-based page sent with each list request. pullDown and onNewIntent reset it to 0, and
     * setViewData increments it only after a full page. Page 0 also decides whether rows are
     * cleared and whether empty or error views show.
     */
    private int mPage;
    /**
     * Created in initRecyclerView and re-attached by changLayoutMode whenever the grid/list mode
     * flips.
     */
    private EbussinessProductListAdapter productAdapter;
    private List<ProductConditionScreenEntity> conditScreenList;
    /**
     * List handed to the adapter when it is built; setViewData clears and appends to it, and item
     * clicks index into it.
     */
    private List<EbProdListBean> prodBeanList;
    private ScreenFilterPanel screenMode;
    /**
     * Subcategory entries that setTitleBarTitle appends (ids other than 0); updateTitleBar matches
     * sType against them to pick the title text.
     */
    private List<ProductConditionScreenEntity> typeScreenList;
    /**
     * Position restored by changLayoutMode after the adapter is re-attached, and reset by
     * resetScrollStatus.
     */
    private int firstVisibleItem = 0;
    private int isPullDown = -1;

    /**
     * Second-level login read from preferences in initWidget and replaced by the login reply in
     * dispatchNetResponse; while it is null, cart actions first request that login.
     */
    private UniLoginInfoBean mUniLoginBean;
    /**
     * Product from the last cart tap, kept so the login reply can add it to the cart once
     * mUniLoginBean arrives.
     */
    private EbProdListBean item1;

    /**
     * Pending cart action resumed by the login reply: 1 adds item1 to the cart, 2 opens the cart
     * page.
     */
    private int mUnitype;

    /**
     * 分类Id
     */
    private int pType;
    /**
     * 子分类Id
     */
    private int sType;
    /**
     * titleBar 的高度
     */
    private int titleBarY;
    /**
     * 是否获取 产品分区信息 0，获取   1，不需要
     */
    private int typeFetch;
    /**
     * 是否获取 产品分区信息 0，需要获取   1，不需要
     */
    private int pTypeFetch;

    /**
     * Extras keys shared by the launchActivity variants and initparams; missing keys fall back to
     * 0, null or false.
     */
    public static final String PRODUCT_TYPE_ID = "PRODUCT_TYPE_ID";
    public static final String PRODUCT_SUB_TYPE_ID = "PRODUCT_SUB_TYPE_ID";
    public static final String PRODUCT_SHOP_ID = "PRODUCT_SHOP_ID";
    /**
     * When this extra is 1, loadData sends typeFetch as -1 instead of the value setTitleBarTitle
     * chose.
     */
    public static final String PRODUCT_SHOP_FROM = "PRODUCT_SHOP_FROM";
    /**
     * Read into the static isHiddenClassButton; initTheme hides the category button when it is
     * true.
     */
    public static final String PRODUCT_IS_HIDDEN_CLASS_BUTTON = "isHiddenClassButton";


    /**
     * 是否隐藏分类按钮
     */
    private static boolean isHiddenClassButton;
    /**
     * 价格排序图标与文字的间距
     */
    private int levelPadding = 0;
    /**
     * 默认是按推荐排序
     */
    private final int DEF_ORDERTYPE = 2;

    /**
     * Sort key sent with each request: 2 for recommended (the default), 1 for sales, 3 for price.
     * Only for 3 does the order direction change the price arrow.
     */
    private int orderType = DEF_ORDERTYPE;

    /**
     * 排序方向
     */
    private int order = 0;
    /**
     * Fallback for the recommended sort in typeItemSelect; the values -1 and 1 both map to
     * DEF_ORDERTYPE, and any other value is used as is.
     */
    private int firstOrderType = -1;
    /**
     * 默认颜色
     */
    int defColor;
    /**
     * 选中颜色
     */
    int selColor;

    /**
     * Badge created in initWidget and bound to the cart count view.
     */
    QBadgeView shopcarNumberBadge;

    /**
     * 网格列表视图间隔距离
     */
    int gvListItemSpace = 0;
    /**
     * 线性列表试图间隔距离
     */
    int lvListItemSpace = 0;

    /**
     * Null or empty means category mode: the category button then opens the category picker
     * instead of the shop's own type page, and the request carries no shop.
     */
    private String shopId = null;

    /**
     * Source value from extras; only the value 1 changes behavior, in loadData.
     */
    private int from;

    /**
     * Rebuilds the recycler for the current changeMode. Mode 1 is the linear list, with no header,
     * lvListItemSpace spacing, no padding and 1 as the last setAdapter argument. Mode 0 is the
     * grid, with a header line, gvListItemSpace used both as spacing and as side padding, and 2 as
     * that argument.
     */
    private void changLayoutMode() {
        productAdapter.changeMode(changeMode);
        if (changeMode == 1) {
            //ListView
            binding.autoRefreshLayout.setHeaderView(null);
            binding.autoRefreshLayout.setItemSpacing(lvListItemSpace);
            binding.autoRefreshLayout.setAdapter(productAdapter, null, 1);
            binding.autoRefreshLayout.setPadding(0, 0, 0, 0);
        } else {
            View header = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_line_view2, null);
            binding.autoRefreshLayout.setHeaderView(header);
            binding.autoRefreshLayout.setItemSpacing(gvListItemSpace);
            binding.autoRefreshLayout.setPadding(gvListItemSpace, 0, gvListItemSpace, 0);
            binding.autoRefreshLayout.setAdapter(productAdapter, null, 2);
        }
        // Re-attaching the adapter resets the scroll position, so the saved position is applied
        // afterwards.
        binding.autoRefreshLayout.scrollToPosition(firstVisibleItem);

    }

    /**
     * Requests the cart count for the second-level user, or with a null id when that login is
     * missing. It runs on every resume and after each ShopCartEvent.
     */
    private void getShopCarCount() {
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        EbussinessHelper.getShopCarCountUni(this, mUniLoginBean != null ? mUniLoginBean.getId() : null);
    }

    private void initLoadingView() {
        // Tapping the failure view retries the list from page 0.
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
    }

    /**
     * Builds the product list in grid mode (changeMode 0) with the same setup as changLayoutMode's
     * grid branch. The adapter starts at 0.0/0.0 coordinates, which are replaced by the last known
     * location when there is one. Pull-to-refresh restarts at page 0, while load-more fetches the
     * current mPage, which setViewData has already advanced.
     */
    private void initRecyclerView() {
        prodBeanList = new ArrayList<>();
        productAdapter = new EbussinessProductListAdapter(mContext, layoutMode, (ArrayList<EbProdListBean>) prodBeanList, 0.0d, 0.0d);
        LocationEntity lastLocation = LocationUtils.getLastLocation();
        if (lastLocation != null) {
            productAdapter.setMyLatitude(lastLocation.getLat());
            productAdapter.setMyLongitude(lastLocation.getLng());
        }
        changeMode = 0;
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        productAdapter.changeMode(changeMode);
        View header = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_line_view2, null);
        binding.autoRefreshLayout.setHeaderView(header);
        binding.autoRefreshLayout.setItemSpacing(gvListItemSpace);
        binding.autoRefreshLayout.setPadding(gvListItemSpace, 0, gvListItemSpace, 0);
        binding.autoRefreshLayout.setAdapter(productAdapter, null, 2);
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
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions at or beyond the data size are ignored, so a click outside the product
                // rows never indexes past the list.
                if (position < prodBeanList.size()) {
                    EBussinessProdDetailsActivity.launcher(mContext, prodBeanList.get(position).id);
                }
            }
        });
        productAdapter.setOnShopCarClickListener(new EbussinessProductListAdapter.OnShopCarClickListener() {
            @Override
            public void onclick(EbProdListBean item) {
                // Stored before login because the login reply reads item1 to finish the add.
                // Products with attr_flag 0 are added directly with quantity 1. Any other product
                // opens its detail page with the extra true flag, since options have to be chosen
                // there.
                item1 = item;
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (item.attr_flag == 0) {
                            mUnitype = 1;
                            if (mUniLoginBean != null) {
                                showProgressDialog();
                                EbussinessHelper.addCartUni(EbussinessShopListActivity.this, mUniLoginBean.getId(), item.id, null, 1);
                            } else {
                                // With no second-level login yet, the login reply (mUnitype 1)
                                // completes the add using item1.
                                UserRemoteRequestHelper.loginUni(EbussinessShopListActivity.this, loginBean.mobile);
                            }

                        } else {
                            EBussinessProdDetailsActivity.launcher(mContext, item.id, true);
                        }
                    }
                });
            }
        });
    }

    private void initScrollChange() {
        // Posting to the decor view defers the read until after layout; reading the height
        // directly in initWidget would give 0.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                titleBarY = binding.barLayout.getHeight();
            }
        });
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
    }

    /**
     * Applies the skin icons and colors. For translucent themes it inserts a status-bar-height
     * view, carrying the top bar gradient, at index 0 of the root, so the bar content sits below
     * the system status bar. The three sort underlines all take the selected color, and
     * setTypeTitleVisible decides which one is shown.
     */
    private void initTheme() {
        binding.leftIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            View statusView = new View(this);
            statusView.setBackground(SkinTheme.getInstance().getTopBarGradientByColorType());
            statusView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    NavigationBarUtils.getStatusBarHeight(mContext)));
            binding.getRoot().addView(statusView, 0);
        }
        ViewStyles.applyIconBackgrounds(binding.barLayout, binding.topnavLine);
        ViewStyles.applyThemeTextColor(binding.titleTv);
        //判断是否隐藏一季分类按钮
        if (isHiddenClassButton) {
            binding.screenTv.setVisibility(View.GONE);
        } else {
            ViewStyles.applyThemeTextColor(binding.screenTv);
        }
        binding.priceLevelView.setBackgroundColor(selColor);
        binding.saleNumView.setBackgroundColor(selColor);
        binding.recommendView.setBackgroundColor(selColor);
    }

    /**
     * Used by both initData and onNewIntent, so a new intent overwrites all five values; an extra
     * it lacks resets the field to 0, null or false.
     */
    private void initparams(Intent intent) {
        shopId = intent.getStringExtra(EbussinessShopListActivity.PRODUCT_SHOP_ID);
        pType = intent.getIntExtra(PRODUCT_TYPE_ID, 0);
        sType = intent.getIntExtra(PRODUCT_SUB_TYPE_ID, 0);
        from = intent.getIntExtra(EbussinessShopListActivity.PRODUCT_SHOP_FROM, 0);
        isHiddenClassButton = intent.getBooleanExtra(PRODUCT_IS_HIDDEN_CLASS_BUTTON, false);
    }

    /**
     * Starts the list as a new task for a category, subcategory and shop. It sets no hide flag, so
     * initparams reads false.
     */
    public static void launchActivity(Context context, int typeID, int subTypeID, String shopId) {
        Logger.logError("=====EbussinessShopListActivity=======1===");
        Bundle extras = new Bundle();
        extras.putInt(PRODUCT_TYPE_ID, typeID);
        extras.putInt(PRODUCT_SUB_TYPE_ID, subTypeID);
        extras.putString(PRODUCT_SHOP_ID, shopId);

        ActivityLauncher.startActivityNewTask(context, EbussinessShopListActivity.class, extras);

    }

    /**
     * Falls back to 0,0 coordinates when no location is known. The request carries the page, the
     * sort and its direction, the two type ids, the fetch flags and the shop id; the reply comes
     * back through dispatchNetResponse.
     */
    private void loadData() {
        LocationEntity location = LocationUtils.getLastLocation();
        double lat = 0;
        double lng = 0;
        if (location != null) {
            lat = location.getLat();
            lng = location.getLng();
        }
        if (from == 1) {
            typeFetch = -1;
        }

        EbussinessHelper.getProdDataUni(this, mPage, orderType, order, pType, sType, lat, lng, pTypeFetch, typeFetch, shopId);
    }

    /**
     * Restarting at page 0 makes setViewData clear the old rows when the reply arrives.
     */
    private void pullDown() {
        mPage = 0;
        loadData();
    }

    /**
     * Does nothing when already at the top; otherwise scrolls to 0 and clears the scroll
     * bookkeeping.
     */
    private void resetScrollStatus() {
        if (firstVisibleItem != 0) {
            binding.autoRefreshLayout.scrollToPosition(0);
            firstVisibleItem = 0;
            lastVisibleItemPosition = 0;
            isPullDown = -1;
        }
    }

    /**
     * 设置titleBar 标题
     */
    private void setTitleBarTitle() {
        // Looks up the app-wide cached subcategories for pType, titles the bar with the entry
        // matching sType, and appends every subcategory with a non-zero id to typeScreenList.
        // typeFetch becomes 0 when cached subcategories exist and 1 otherwise. When sType is 0,
        // the top-level type list supplies the title, and pTypeFetch becomes 0 if that list is
        // non-empty, otherwise 1.
        ProdTypePartBean prodTypePartBean = (ProdTypePartBean) mAppcation.getProdTypeArray().get(pType);
        if (prodTypePartBean != null) {
            List<ProdTypeEntity> subFenleiModels = prodTypePartBean.getSub();
            if (subFenleiModels != null && subFenleiModels.size() > 0) {
                for (int i = 0; i < subFenleiModels.size(); i++) {
                    if (sType == subFenleiModels.get(i).getId()) {
                        binding.titleTv.setText(subFenleiModels.get(i).getTitle());
                        break;
                    }
                }
                typeFetch = 0;
                for (int i = 0; i < subFenleiModels.size(); i++) {
                    if (subFenleiModels.get(i).getId() != 0) {
                        ProductConditionScreenEntity subScreen = new ProductConditionScreenEntity();
                        subScreen.setFullName(subFenleiModels.get(i).getTitle());
                        subScreen.setType(subFenleiModels.get(i).getId() + 0);
                        typeScreenList.add(subScreen);
                    }
                }
            } else {
                typeFetch = 1;
            }
        } else {
            typeFetch = 1;
        }
        if (sType == 0) {
            List<ProdTypeEntity> prodTypeEntityList = mAppcation.getProdTypeData().getProdTypeEntityList();
            if (prodTypeEntityList != null && prodTypeEntityList.size() > 0) {
                for (int i = 0; i < prodTypeEntityList.size(); i++) {
                    if (pType == prodTypeEntityList.get(i).getId()) {
                        binding.titleTv.setText(prodTypeEntityList.get(i).getTitle());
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
     * The third view is the selected sort, so it takes selColor and the other two take defColor.
     */
    private void setTypeTitleColor(TextView temp1, TextView temp2, TextView temp3) {
        temp1.setTextColor(defColor);
        temp2.setTextColor(defColor);
        temp3.setTextColor(selColor);
    }

    /**
     * Shows only the third underline. The price label shows a neutral icon unless the price sort
     * (3) is active, and then an up arrow for order 1 or a down arrow for order 0, with
     * levelPadding between the icon and the text.
     */
    private void setTypeTitleVisible(View temp1, View temp2, View temp3) {
        temp1.setVisibility(View.GONE);
        temp2.setVisibility(View.GONE);
        temp3.setVisibility(View.VISIBLE);
        if (orderType != 3) {
            Drawable drawable = getDrawable(R.mipmap.one_shopping_main_nocheck);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
            binding.priceLevelTv.setCompoundDrawablePadding(levelPadding);
        } else {
            if (order == 1) {
                Drawable drawable = getDrawable(R.mipmap.one_shopping_main_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                binding.priceLevelTv.setCompoundDrawablePadding(levelPadding);
            } else {
                Drawable drawable = getDrawable(R.mipmap.one_shopping_main_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                binding.priceLevelTv.setCompoundDrawablePadding(levelPadding);
            }
        }
    }

    /**
     * When the reply carries subcategories and type data is loaded, they are cached under pType in
     * the app-wide array and the title is rebuilt from them. Page 0 replaces the rows and later
     * pages append to them; an empty first page shows the empty view.
     */
    private void setViewData(EbProductInTypeDataBean data) {

        if (data.getType() != null && data.getType().size() > 0) {
            if (mAppcation.getProdTypeData() != null) {
                SparseArray<ProdTypePartBean> prodTypeSparseArray = mAppcation.getProdTypeArray();
                ProdTypePartBean typePartBean = new ProdTypePartBean();
                typePartBean.setSub(data.getType());
                prodTypeSparseArray.put(pType, typePartBean);
                setTitleBarTitle();
            }
        }
        if (mPage == 0) {
            prodBeanList.clear();
        }
        List<EbProdListBean> tmpList = data.getProdlist();
        if (tmpList != null && tmpList.size() > 0) {
            prodBeanList.addAll(tmpList);
        } else {
            if (mPage == 0) {
                binding.loadView.showEmpty();
            }
        }

        // A page of at least 10 items counts as full. For example, with mPage 0, a reply of 10
        // rows moves mPage to 1 and allows another load-more, while a reply of 7 ends paging and
        // leaves mPage at 0.
        if (tmpList != null && tmpList.size() >= 10) {
            mPage++;
            binding.autoRefreshLayout.loadMoreComplete();
        } else {
            binding.autoRefreshLayout.loadMoreEnd();
        }
        binding.autoRefreshLayout.notifyDataSetChanged();
    }

    /**
     * Applies the sort chosen by typeItemStatus, updates the tab colors and underline, and then
     * reloads from page 0 behind the loading view. The price tab flips order on each tap (0 to 1
     * to 0), and it sets order before calling setTypeTitleVisible so the arrow shows the new
     * direction. The recommended and sales tabs reset order to 0, so the next price tap starts at
     * 1 again.
     */
    private void typeItemSelect() {

        switch (typeItemStatus) {
            case 0://推荐
                // For example, firstOrderType -1 or 1 gives 2, and 3 would give 3.
                orderType = firstOrderType == -1 ? DEF_ORDERTYPE : firstOrderType == 1 ? DEF_ORDERTYPE : firstOrderType;
                setTypeTitleVisible(binding.saleNumView, binding.priceLevelView, binding.recommendView);
                setTypeTitleColor(binding.saleNumTv, binding.priceLevelTv, binding.recommendTv);
                order = 0;
                break;
            case 1://销量
                orderType = 1;
                setTypeTitleVisible(binding.recommendView, binding.priceLevelView, binding.saleNumView);
                setTypeTitleColor(binding.recommendTv, binding.priceLevelTv, binding.saleNumTv);
                order = 0;
                break;
            case 2://价格
                orderType = 3;
                if (order == 0) {
                    order = 1;
                } else {
                    order = 0;
                }
                setTypeTitleVisible(binding.saleNumView, binding.recommendView, binding.priceLevelView);
                setTypeTitleColor(binding.saleNumTv, binding.recommendTv, binding.priceLevelTv);
                break;
        }

        binding.loadView.showLoading();
        pullDown();
    }

    /**
     * 将顶部TitleBar与当前标题类标保持一致
     */
    private void updateTitleBar() {
        // A non-zero sType takes its title from typeScreenList. Otherwise the top-level type whose
        // id equals pType supplies it.
        if (sType != 0) {
            for (int i = 0; i < typeScreenList.size(); i++) {
                if (sType == (typeScreenList.get(i).getType())) {
                    binding.titleTv.setText(typeScreenList.get(i).getFullName());
                    break;
                }
            }
        } else {
            List<ProdTypeEntity> prodTypeEntityList = mAppcation.getProdTypeData().getProdTypeEntityList();
            if (prodTypeEntityList != null && prodTypeEntityList.size() > 0) {
                for (int i = 0; i < prodTypeEntityList.size(); i++) {
                    if (pType == prodTypeEntityList.get(i).getId()) {
                        binding.titleTv.setText(prodTypeEntityList.get(i).getTitle());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Lets the base class see each reply first, then branches on the request's action id. In these
     * branches a result of "500" is the success code and "-1" a network error.
     */
    @Override
    public void dispatchNetResponse(String result, int actionId, String url, Object obj) {

        super.dispatchNetResponse(result, actionId, url, obj);
        switch (actionId) {
            // List reply. The refresh spinner and the load view are dismissed first, whatever the
            // outcome. A data bean goes to setViewData. A "-1" result shows a network toast, plus
            // the net-error view on page 0. Other failures show the reply text, or the empty view
            // when there is none, on page 0, and mark load-more as failed.
            case 71944:
                binding.autoRefreshLayout.refreshComplete();
                binding.loadView.dismiss();
                if (obj != null && obj instanceof EbProductInTypeDataBean) {
                    EbProductInTypeDataBean data = (EbProductInTypeDataBean) obj;
                    setViewData(data);
                } else {
                    if ("-1".equals(result)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        if (mPage == 0) {
                            binding.loadView.showNetError();
                        }
                    } else {
                        if (mPage == 0) {
                            if (obj != null && !TextTimeUtils.isEmptyOrNull(obj.toString())) {
                                binding.loadView.showFailure(obj.toString());
                            } else {
                                binding.loadView.showEmpty();
                            }
                        }
                        binding.autoRefreshLayout.loadMoreFail();
                    }
                }


                break;


            // Second-level login reply. On success it stores the user and resumes the action
            // recorded in mUnitype: adding item1, or opening the cart.
            case 1299:
                cancelProgressDialog();
                if (result.equals("500")) {
                    mUniLoginBean = (UniLoginInfoBean) obj;
                    if (mUnitype == 1) {//加购物车
                        showProgressDialog();
                        EbussinessHelper.addCartUni(this, mUniLoginBean.getId(), item1.id, null, 1);
                    } else if (mUnitype == 2) {//去购物车
                        CartActivity.launcher(mContext, mUniLoginBean.getId());
                    }

                } else {
                    AppToast.showShort(mContext, "\u83b7\u53d6\u4f18\u4f60\u7528\u6237\u4fe1\u606f\u5931\u8d25");
                }
                break;

            // Add-to-cart reply. On success the posted ShopCartEvent reaches onShopCartEvent here,
            // which refreshes the cart count.
            case 1150994:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
                break;

            case 1151032:
                if (result.equals("500")) {
                    if (obj != null) {
                        ShopCarCountBean bean = (ShopCarCountBean) obj;

                    }
                }
                break;
        }

    }

    @Override
    public void initData() {
        Logger.logError("=====initData");
        super.initData();
        defColor = SkinTheme.getInstance().getDarkTextColor();
        selColor = SkinTheme.getInstance().getThemeColorValue();
        gvListItemSpace = NavigationBarUtils.dpToPx(mContext, 10f);
        initparams(getIntent());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initStatusBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            isStartBar = true;
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            changStatusIconCollor(true);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        EventBus.getDefault().register(this);
        levelPadding = NavigationBarUtils.dpToPx(mContext, 5f);
        typeScreenList = new ArrayList<>();
        shopcarNumberBadge = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        shopcarNumberBadge.bindTarget(binding.shopcarNum);
        initStatusBar();
        initTheme();
        setTitleBarTitle();
        initScrollChange();
        initLoadingView();
        initRecyclerView();
        if (orderType == DEF_ORDERTYPE) {
            typeItemStatus = 0;
            typeItemSelect();
        } else {
            binding.loadView.showLoading();
            loadData();
        }
        //购物车的数量
        binding.shopcarNum.setVisibility(View.GONE);
        binding.screenTv.setOnClickListener(this);
        binding.recommendLayout.setOnClickListener(this);
        binding.saleNumLayout.setOnClickListener(this);
        binding.priceLevelLayout.setOnClickListener(this);
        binding.changeModeLayout.setOnClickListener(this);
        binding.leftIcon.setOnClickListener(this);
        binding.shopcarIcon.setOnClickListener(this);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Chosen sort tab, which typeItemSelect reads; it is always set just before each call.
     */
    private int typeItemStatus;//当前标题类型0,正常默认、1，销量、2，价格。

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.screen_tv) {
            // Without a shop the category picker opens with the current type ids; with a shop, the
            // shop's own type page opens.
            if (TextTimeUtils.isEmptyOrNull(shopId)) {
                Logger.logError("===============launcher==c==============");

                EbussinessCommonFragmentActivity.launcher(mContext, 1007, pType, sType);
            } else {
                EbussinessMerchantPtypeActivity.launcher(mContext, shopId);
            }
        } else if (id == R.id.recommend_layout) {
            typeItemStatus = 0;
            typeItemSelect();
        } else if (id == R.id.sale_num_layout) {
            typeItemStatus = 1;
            typeItemSelect();
        } else if (id == R.id.price_level_layout) {
            typeItemStatus = 2;
            typeItemSelect();

        } else if (id != R.id.change_mode_layout) {
            if (id == R.id.iv_left) {
                finish();
            } else if (id == R.id.shopcar) {
                // Recorded before login so that, if the second-level login has to be fetched, its
                // reply opens the cart.
                mUnitype = 2;
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (mUniLoginBean != null) {
                            CartActivity.launcher(mContext, mUniLoginBean.getId());
                        } else {
                            UserRemoteRequestHelper.loginUni(EbussinessShopListActivity.this, loginBean.mobile);
                        }
                    }
                });
            }
        } else {
            // Flips between grid (0) and list (1) and shows the matching icon before the adapter
            // is rebuilt.
            changeMode = changeMode == 0 ? 1 : 0;
            if (changeMode == 0) {
                binding.changeModeIcon.setImageResource(R.mipmap.product_chang_gv_img);
            } else {
                binding.changeModeIcon.setImageResource(R.mipmap.product_chang_lv_img);
            }

            changLayoutMode();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPage = 0;
        initparams(intent);
        setTitleBarTitle();
        if (orderType == DEF_ORDERTYPE) {
            typeItemStatus = 0;
            typeItemSelect();
        } else {
            binding.loadView.showLoading();
            loadData();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // The cart count is refreshed each time the page becomes visible again.
        getShopCarCount();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Overwrites the fragment state that the support FragmentActivity saves under this key
        // after super, so fragments are not restored when the activity is recreated. An exception
        // here is only logged.
        try {
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            Logger.logError("FindShopListActivity onSaveInstanceState is error!!!");
        }
    }

    /**
     * EventBus delivers this on the main thread, because the cart refresh touches the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event) {

        getShopCarCount();

    }

    @Override
    public void setRootView() {
        // Inflates the binding and sets it as the content view; the other methods reach views
        // through it.
        binding = FindShopListMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    /**
     * Hides the category button both through the static field and through the extra. Unlike the
     * other variants, it starts a plain Intent with FLAG_ACTIVITY_CLEAR_TOP instead of the
     * new-task helper, and it passes no shop id.
     */
    public static void launchActivity(Context context, int typeID, int subTypeID) {
        Logger.logError("=====EbussinessShopListActivity=======2===");
        isHiddenClassButton = true;
        final Intent intent = new Intent(context, EbussinessShopListActivity.class);
        Bundle extras = new Bundle();
        extras.putInt(PRODUCT_TYPE_ID, typeID);
        extras.putInt(PRODUCT_SUB_TYPE_ID, subTypeID);
        extras.putBoolean(PRODUCT_IS_HIDDEN_CLASS_BUTTON, true);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Category launch in a new task with a caller-chosen hide flag and no shop.
     */
    public static void launchActivity(Context context, int typeID, int subTypeID, boolean isHiddenClassButton) {
        Logger.logError("=====EbussinessShopListActivity=======3===");
        Bundle extras = new Bundle();
        extras.putInt(PRODUCT_TYPE_ID, typeID);
        extras.putInt(PRODUCT_SUB_TYPE_ID, subTypeID);
        extras.putBoolean(PRODUCT_IS_HIDDEN_CLASS_BUTTON, isHiddenClassButton);
        ActivityLauncher.startActivityNewTask(context, EbussinessShopListActivity.class, extras);
    }

    /**
     * Shop launch in a new task. pType falls back to 0, so setTitleBarTitle looks up type 0.
     */
    public static void launchActivity(Context context, String shopId, int subTypeID) {
        Logger.logError("=====EbussinessShopListActivity=======4===");
        Bundle extras = new Bundle();
        extras.putString(PRODUCT_SHOP_ID, shopId);
        extras.putInt(PRODUCT_SUB_TYPE_ID, subTypeID);
        ActivityLauncher.startActivityNewTask(context, EbussinessShopListActivity.class, extras);
    }

    /**
     * Like the shop launch, but it also passes the source value; a value of 1 makes loadData send
     * typeFetch as -1.
     */
    public static void launchActivity(Context context, String shopId, int subTypeID, int from) {
        Logger.logError("=====EbussinessShopListActivity=======5===");
        Bundle extras = new Bundle();
        extras.putString(PRODUCT_SHOP_ID, shopId);
        extras.putInt(PRODUCT_SUB_TYPE_ID, subTypeID);
        extras.putInt(EbussinessShopListActivity.PRODUCT_SHOP_FROM, from);
        ActivityLauncher.startActivityNewTask(context, EbussinessShopListActivity.class, extras);
    }
}

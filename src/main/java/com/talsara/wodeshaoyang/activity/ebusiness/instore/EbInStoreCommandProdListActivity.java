/*
 * Shows a shop's or category's product list as a grid or a list, with sort tabs for
 * recommendation, sales and price, pull-to-refresh, paged loading, a cart badge and add-to-cart.
 * initData reads the launch extras. initWidget then sets up the theme, title and adapter, and
 * starts the first load through typeItemSelect, pullDown and loadData. Replies from
 * EbussinessHelper arrive in dispatchNetResponse, which switches on the tag; setViewData merges
 * the product page into prodBeanList and advances mPage. The cart count is refreshed on resume and
 * on every ShopCartEvent, including the one this screen posts after adding to cart.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.instore;

import app.ebusiness.ProductListAdapter;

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
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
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

import app.banner.ScreenFilterPanel;

import callback.LoginCallback;
import app.callback.MenuItemCallback;

import java.util.ArrayList;
import java.util.List;

import app.util.SkinTheme;
import app.util.AppHelper;
import app.util.ActivityLauncher;
import app.util.LocationUtils;
import app.util.ViewStyles;
import app.util.AppToast;

import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import app.strings.CartToasts;
import app.strings.Messages;

import app.popup.SharePopup;

import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.binding.ShopListMainBinding;

import popup.ShopTypePopup;

import app.event.ShopCartEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * EbInStoreCommandProdListActivity
 * 店内点单商品列表
 */
public class EbInStoreCommandProdListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys, written by the static launchActivity overloads and read back by initData.
     */
    public static final String PRODUCT_IS_HIDDEN_CLASS_BUTTON = "isHiddenClassButton";

    public static final String PRODUCT_SHOP_ID = "PRODUCT_SHOP_ID";

    public static final String PRODUCT_SUB_TYPE_ID = "PRODUCT_SUB_TYPE_ID";

    public static final String PRODUCT_TYPE_ID = "PRODUCT_TYPE_ID";

    public static final String PRODUCT_SHOP_FROM = "PRODUCT_SHOP_FROM";

    /**
     * 是否隐藏右上角的分类
     */
    private static boolean isHiddenClassButton = false;

    /**
     * View binding created in setRootView; every view access in this class goes through it, so it
     * must exist before initWidget touches any view.
     */
    private ShopListMainBinding binding;

    /**
     * 切换布局，0 gv, 1 lv
     */
    private int changeMode;

    /**
     * Colour of unselected sort tabs, the skin's dark text colour; selColor is the theme colour
     * used for the selected tab text and for the underline views.
     */
    int defColor;

    private List<ProductConditionScreenEntity> conditScreenList;

    /**
     * 从哪里进入的
     */
    private int from;

    private int lastVisibleItemPosition;

    /**
     * Last product page response; getShareObj and showCustomShopType read share fields and
     * categories from it, and both treat null as not loaded yet.
     */
    private EbProductInTypeDataBean mEbProductInTypeDataBean;

    /**
     * Page index sent with the next request: pullDown resets it to 0, and setViewData increments
     * it only after a page of at least 10 items, so load-more asks for the following page.
     */
    private int mPage;

    /**
     * Top-level category id from the launch extra, 0 when absent; it keys the state-cache lookup
     * in setTitleBarTitle and setViewData, and showCustomShopType and the category-list reply
     * reset it to 0.
     */
    private int pType;

    /**
     * Flag sent with every product request; setTitleBarTitle sets it to 0 when the home result
     * lists top categories and 1 when that list is empty, but only while sType is 0, otherwise it
     * keeps its value, initially 0.
     */
    private int pTypeFetch;

    /**
     * 商品列表
     */
    private List<EbProdListBean> prodBeanList;

    private ProductListAdapter productAdapter;

    int selColor;

    /**
     * Subcategory id from the launch extra; a pick in either type popup replaces it and reloads
     * the list.
     */
    private int sType;

    /**
     * 右上角筛选
     */
    private ScreenFilterPanel screenMode;

    /**
     * Badge bound to the cart icon in initWidget and updated from the cart-count reply.
     */
    QBadgeView shopcarNumberBadge;

    /**
     * Height of the title bar, read after the first layout in initScrollChange.
     */
    private int titleBarY;

    /**
     * Flag sent with every product request: 0 when the cached subtype list for pType is non-empty,
     * 1 when the cache entry or its list is missing, and loadData replaces it with -1 whenever
     * from is 1.
     */
    private int typeFetch;

    /**
     * 商品等类型标志：0：推荐，1：销量，2：价格
     */
    private int typeItemStatus;

    /**
     * Subtype entries with a non-zero id, appended each time setTitleBarTitle finds a cached
     * subtype list; initWidget creates it before the first call.
     */
    private List<ProductConditionScreenEntity> typeScreenList;

    /**
     * Mode handed once to the adapter constructor; later switches go through changeMode.
     */
    private int layoutMode = 0;

    /**
     * Position that changLayoutMode scrolls back to after rebuilding; resetScrollStatus moves the
     * list to the top when it is non-zero.
     */
    private int firstVisibleItem = 0;

    private int isPullDown = -1;

    /**
     * 默认的级别的Drawabale的padding值
     */
    private int levelPadding = 0;

    /**
     * Default for orderType; initWidget compares against it to decide whether the first load runs
     * through typeItemSelect.
     */
    private final int DEF_ORDERTYPE = 2;

    /**
     * 排序类型:1.销量 2、推荐 3、价格
     */
    private int orderType = DEF_ORDERTYPE;

    /**
     * 价格排序顺序
     */
    private int order = 0;

    /**
     * Order type reused by the recommend tab; typeItemSelect falls back to 2 when it is -1 or 1.
     */
    private int firstOrderType = -1;

    /**
     * GridView样式列表项之间的间隔
     */
    int gvListItemSpace = 0;

    /**
     * ListView样式列表项之间的间隔
     */
    int lvListItemSpace = 0;

    /**
     * 商家ID
     */
    private String shopId = null;


    /**
     * 切换布局显示
     */
    private void changLayoutMode() {
        // The adapter switches mode before initLayout, so the rebuilt layout binds items in the
        // new mode.
        productAdapter.changeMode(changeMode);
        // List mode (1) drops the header and side padding, uses list spacing and passes 1 to
        // initLayout; grid mode (0) adds a freshly inflated header, gvListItemSpace spacing with
        // matching left and right padding, and passes 2.
        if (changeMode == 1) {
            binding.autorefreshLayout.setHeaderView(null);
            binding.autorefreshLayout.setItemSpacing(lvListItemSpace);
            binding.autorefreshLayout.initLayout(productAdapter, null, 1);
            binding.autorefreshLayout.setPadding(0, 0, 0, 0);
        } else {
            View gvHeadView = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_line_view2, null);
            binding.autorefreshLayout.setHeaderView(gvHeadView);
            binding.autorefreshLayout.setItemSpacing(gvListItemSpace);
            binding.autorefreshLayout.setPadding(gvListItemSpace, 0, gvListItemSpace, 0);
            binding.autorefreshLayout.initLayout(productAdapter, null, 2);
        }

        // Returns to the saved position once the layout is rebuilt.
        binding.autorefreshLayout.scrollToPositionAt(firstVisibleItem);

    }

    /**
     * Returns null until a product page has arrived; otherwise it copies the page's share fields,
     * using the app name when the share content is empty, with share type 38 and an empty share
     * id.
     */
    private ShareObj getShareObj() {
        ShareObj obj = null;
        if (mEbProductInTypeDataBean != null) {
            obj = new ShareObj();
            String content = mEbProductInTypeDataBean.getShare_content();
            obj.setContent(TextTimeUtils.isEmptyOrNull(content) ? getResources().getString(R.string.app_name) : content);
            obj.setTitle(mEbProductInTypeDataBean.getShare_title());
            obj.setImgUrl(mEbProductInTypeDataBean.getShare_img());
            obj.setShareType(38);
            obj.setShareId("");
            obj.setShareUrl(mEbProductInTypeDataBean.getShare_url());

        }
        return obj;

    }

    /**
     * Sends a request only when a user object is stored under "APP_USER_KEY"; without one nothing
     * is sent and the badge keeps its last value. The reply is handled in dispatchNetResponse.
     */
    private void getShopCarCount() {
        LoginBean userBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (userBean == null) {
            return;
        }

        EbussinessHelper.getShopCarCount(this, shopId);
    }

    /**
     * The retry on the failure view restarts loading from page 0 through pullDown.
     */
    private void initLoadingView() {
        // 带重试的加载视图
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
    }

    /**
     * Creates the list and the adapter; the adapter's coordinates start at 0.0 and are replaced by
     * the last known location when there is one.
     */
    private void initRecyclerView() {
        prodBeanList = new ArrayList<>();
        productAdapter = new ProductListAdapter(mContext, layoutMode, (ArrayList<EbProdListBean>) prodBeanList, 0.0, 0.0, true);
        // 设置经纬度，作为当前初始值
        LocationEntity entity = LocationUtils.getLastLocation();
        if (entity != null) {
            productAdapter.setMyLatitude(entity.getLat());
            productAdapter.setMyLongitude(entity.getLng());
        }

        // 0 gridview,1 listview
        changeMode = 0;
        // Both directions are enabled: refresh maps to pullDown (page 0), and load-more maps to
        // loadData with the current mPage.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        productAdapter.changeMode(changeMode);
        View gvHeadView2 = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_line_view2, null);
        binding.autorefreshLayout.setHeaderView(gvHeadView2);
        binding.autorefreshLayout.setItemSpacing(gvListItemSpace);
        binding.autorefreshLayout.setPadding(gvListItemSpace, 0, gvListItemSpace, 0);
        binding.autorefreshLayout.initLayout(productAdapter, null, 2);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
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
                // Positions at or past the list size are ignored, so only product rows open the
                // details page.
                if (position < prodBeanList.size()) {
                    EBussinessProdDetailsActivity.launcher(mContext, prodBeanList.get(position).id);
                }
            }
        });
        //加入购物车点击事件
        productAdapter.setClickListener(new ProductListAdapter.ProductClickListener() {

            @Override
            public void onclick(final EbProdListBean item) {
                // Adding to cart requires login; the callback receives the logged-in user, whose
                // id goes into the cart request.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        EbProdListBean item2 = item;
                        // Adds directly only when attr_flag is 0 and bit 0x40 of buy_type is
                        // clear; for example, buy_type 0x41 has the bit set and opens the details
                        // page instead. A direct add sends quantity 1 with no spec and shows a
                        // progress dialog that the cart reply closes.
                        if (item2.attr_flag == 0 && ((0x40 & item2.buy_type) == 0)) {
                            showProgressDialog();
                            // 规格部分添加为null
                            EbussinessHelper.addCart(EbInStoreCommandProdListActivity.this, bean.id, item.id, null, 1);
                        } else {
                            // 跳转到商品详情
                            EBussinessProdDetailsActivity.launcher(mContext, item2.id, true);
                        }
                    }
                });
            }
        });
    }

    private void initScrollChange() {
        // Posting to the decor view delays the read until the bar has been laid out; reading the
        // height before layout would give 0.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                titleBarY = binding.barLayout.getHeight();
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

    private void initTheme() {
        binding.ivRightShare.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
        binding.ivRightShare.setVisibility(View.GONE);
        binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        // With a translucent status bar, initStatusBar lets the content draw under the bar, so a
        // view of status-bar height filled with the top-bar gradient is inserted at index 0 of the
        // header to fill that strip.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            View view = new View(this);
            view.setBackground(SkinTheme.getInstance().getTopBarGradientByColorType());
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    NavigationBarUtils.getStatusBarHeight(mContext)));
            binding.headLayout.addView(view, 0);
        }
        ViewStyles.applyIconBackgrounds(binding.barLayout, binding.topnavLine);
        ViewStyles.applyThemeTextColor(binding.tvCenterTitle);

        // Hides the category button when the launch extra asks for it.
        if (isHiddenClassButton) {
            binding.screenLayout.setVisibility(View.GONE);
        } else {
            binding.screenLayout.setVisibility(View.VISIBLE);
        }

        // All three underline views share the theme colour; setTypeTitleVisible decides which one
        // is shown.
        binding.priceLevelView.setBackgroundColor(selColor);
        binding.saleNumView.setBackgroundColor(selColor);
        binding.recommendView.setBackgroundColor(selColor);
    }

    /**
     * Carries pType, sType and shopId in a bundle and starts the screen through ActivityLauncher.
     */
    public static void launchActivity(Context mContext, int ptype, int stype, String shopId) {
        Logger.logError("=====EbussinessShopListActivity=======1===");
        Bundle bundle = new Bundle();
        bundle.putInt(PRODUCT_TYPE_ID, ptype);
        bundle.putInt(PRODUCT_SUB_TYPE_ID, stype);
        bundle.putString(PRODUCT_SHOP_ID, shopId);
        ActivityLauncher.startActivityNewTask(mContext, EbInStoreCommandProdListActivity.class, bundle);
    }

    /**
     * Uses the last known location, or 0.0/0.0 when there is none, and sends the current page,
     * sort, category ids, fetch flags and shopId; the reply comes back in dispatchNetResponse.
     */
    private void loadData() {
        double lat = 0.0;
        double lng = 0.0;
        LocationEntity entity = LocationUtils.getLastLocation();
        if (entity != null) {
            lat = entity.getLat();
            lng = entity.getLng();
        }

        if (from == 1) {
            typeFetch = -1;
        }
        EbussinessHelper.getProdData(this, mPage, orderType, order, pType, sType, lat, lng, pTypeFetch, typeFetch, shopId);
    }

    /**
     * Starting again at page 0 makes setViewData clear the list before adding the reply.
     */
    private void pullDown() {
        mPage = 0;
        loadData();
    }

    /**
     * Acts only when the first visible item is not 0; it then scrolls to the top and clears the
     * scroll bookkeeping.
     */
    private void resetScrollStatus() {
        if (firstVisibleItem != 0) {
            binding.autorefreshLayout.scrollToPositionAt(0);
            firstVisibleItem = 0;
            lastVisibleItemPosition = 0;
            isPullDown = -1;
        }
    }

    /**
     * Looks up the cached subtype list for pType, titles the bar with the entry whose id equals
     * sType, then sets typeFetch and fills typeScreenList. When sType is 0, the title is then
     * taken from the home result's top-level category matching pType, which can overwrite the
     * subtype title, and pTypeFetch is set.
     */
    private void setTitleBarTitle() {
        ProdTypePartBean ptypeBean = (ProdTypePartBean) mAppcation.getStateCache().get(pType);
        if (ptypeBean != null) {
            List<ProdTypeEntity> list = ptypeBean.getSub();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (sType == list.get(i).getId()) {
                        binding.tvCenterTitle.setText(list.get(i).getTitle());
                        break;
                    }
                }
                typeFetch = 0;
                for (int i = 0; i < list.size(); i++) {
                    // Entries with id 0 are left out of the screen list.
                    if (list.get(i).getId() != 0) {
                        ProductConditionScreenEntity screenEntity = new ProductConditionScreenEntity();
                        screenEntity.setFullName(list.get(i).getTitle());
                        screenEntity.setType(list.get(i).getId());
                        typeScreenList.add(screenEntity);
                    }
                }
            } else {
                typeFetch = 1;
            }

        } else {
            typeFetch = 1;
        }

        // 判断主分类
        if (sType == 0) {
            List<ProdTypeEntity> ptypeList = mAppcation.getHomeResult().getProdTypeEntityList();
            if (ptypeList != null && ptypeList.size() > 0) {
                for (int i = 0; i < ptypeList.size(); i++) {
                    if (pType == ptypeList.get(i).getId()) {
                        binding.tvCenterTitle.setText(ptypeList.get(i).getTitle());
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
     * The third view gets the selected colour and the other two the default, so callers pass the
     * active tab's text last.
     */
    private void setTypeTitleColor(TextView saleNumTv, TextView recommendTv, TextView priceLevelTv) {
        saleNumTv.setTextColor(defColor);
        recommendTv.setTextColor(defColor);
        priceLevelTv.setTextColor(selColor);
    }

    /**
     * 设置条件选择框的显示和价格排序图标
     */
    private void setTypeTitleVisible(View showView, View hideLeftView, View hideRightView) {
        // Hides the first two underline views and shows the third. The price icon is neutral
        // unless the sort is by price (orderType 3); it then points up for order 1 and down for
        // order 0.
        showView.setVisibility(View.GONE);
        hideLeftView.setVisibility(View.GONE);
        hideRightView.setVisibility(View.VISIBLE);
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
     * 设置页面的数据
     */
    private void setViewData(EbProductInTypeDataBean mEbProductInTypeDataBean) {
        // Stored first, so sharing and the category popup see the newest page even when it holds
        // no products.
        this.mEbProductInTypeDataBean = mEbProductInTypeDataBean;
        // 类型数据
        if (mEbProductInTypeDataBean.getType() != null && mEbProductInTypeDataBean.getType().size() > 0) {
            if (mAppcation.getHomeResult() != null) {
                SparseArray<Object> stateSparse = mAppcation.getStateCache();
                ProdTypePartBean child = new ProdTypePartBean();
                child.setSub(mEbProductInTypeDataBean.getType());
                stateSparse.put(pType, child);
                setTitleBarTitle();
            }
        }

        // 商品数
        if (mPage == 0) {
            // A first-page reply replaces the rows; later pages append to them.
            prodBeanList.clear();
        }
        List<EbProdListBean> list = mEbProductInTypeDataBean.getProdlist();
        if (list != null && list.size() > 0) {
            prodBeanList.addAll(list);
        } else {
            // An empty first page shows the no-data view; an empty later page leaves the existing
            // rows in place.
            if (mPage == 0) {
                binding.loadView.showNoData();
            }
        }


        // A page of 10 or more items means more may follow. For example, 10 items on page 0 move
        // mPage to 1 and re-enable load-more, while 4 items leave mPage unchanged and show the
        // no-more-data footer.
        if (list != null && list.size() >= 10) {
            mPage++;
            binding.autorefreshLayout.resetLoadStatus();
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * The popup's item callback returns false for every item; the share data comes from
     * getShareObj, which is null before the first page arrives.
     */
    private void share(View v) {
        SharePopup sharePopup = new SharePopup((BaseActivity) mActivity, null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        }, 0, true);
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(v);
    }

    /**
     * Uses the loaded page's categories first, resetting pType to 0 when a page exists, then the
     * map cache keyed by shopId. It sends a request only when both are empty; the reply handler
     * then caches the list and opens the dialog.
     */
    private void showCustomShopType() {
        List<EbPtypeBean> list = null;
        if (mEbProductInTypeDataBean != null) {
            pType = 0;
            list = mEbProductInTypeDataBean.getCategories();
        }
        if (list == null || list.isEmpty()) {
            list = (List<EbPtypeBean>) BaseApplication.getInstance().getMapCache().get(shopId);
        }

        if (list == null || list.isEmpty()) {
            showProgressDialog();
            EbussinessHelper.getShopPtypeList(this, shopId);
        } else {
            showCustomShopTypeListDialog(list);
        }
    }

    /**
     * Turns each category into a menu item carrying its title and id, and hands the popup the
     * current sType. A pick resets the scroll, stores the new sType and title, and reloads through
     * typeItemSelect with the current sort tab.
     */
    private void showCustomShopTypeListDialog(List<EbPtypeBean> list) {
        List<OMenuItem> mList = new ArrayList<OMenuItem>();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                EbPtypeBean ptypeBean = list.get(i);
                OMenuItem item = new OMenuItem();
                item.setName(ptypeBean.getTitle());
                item.setType(ptypeBean.getId());
                mList.add(item);
            }
        }

        ShopTypePopup popupMenu = new ShopTypePopup(mActivity, mList, sType, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                resetScrollStatus();
                sType = item.getType();
                binding.tvCenterTitle.setText(item.getName());
                binding.loadView.showLoading();
                typeItemSelect();
                return true;
            }
        });
        // Shifts the popup 10dp horizontally and anchors it to the category button.
        popupMenu.setOffsetX(NavigationBarUtils.dpToPx(mContext, 10.0F));
        popupMenu.toggle(binding.screenLayout);
    }

    /**
     * Does nothing when no subtype entry is cached for pType.
     */
    private void showPlmShopType() {
        ProdTypePartBean ptypeBean = (ProdTypePartBean) mAppcation.getStateCache().get(pType);
        if (ptypeBean != null) {
            showPlmShopTypeListDialog(ptypeBean.getSub());
        }
    }

    /**
     * Same menu and pick handling as showCustomShopTypeListDialog, built from the cached
     * ProdTypeEntity subtypes.
     */
    private void showPlmShopTypeListDialog(List<ProdTypeEntity> list) {
        List<OMenuItem> mList = new ArrayList<OMenuItem>();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                ProdTypeEntity ptypeBean = list.get(i);
                OMenuItem item = new OMenuItem();
                item.setName(ptypeBean.getTitle());
                item.setType(ptypeBean.getId());
                mList.add(item);
            }
        }

        ShopTypePopup popupMenu = new ShopTypePopup(mActivity, mList, sType, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                resetScrollStatus();
                sType = item.getType();
                binding.tvCenterTitle.setText(item.getName());
                binding.loadView.showLoading();
                typeItemSelect();
                return true;
            }
        });
        popupMenu.setOffsetX(NavigationBarUtils.dpToPx(mContext, 10.0F));
        popupMenu.toggle(binding.screenLayout);
    }

    /**
     * Maps typeItemStatus to the request sort, updates the tab visuals and reloads from page 0.
     * Tabs 0 and 1 reset order to 0, and tab 2 flips it on every call. So the first price tap
     * gives 1 (up icon) and the next gives 0 (down icon). A category pick made while on the price
     * tab also flips it, because the popups call this method too.
     */
    private void typeItemSelect() {
        switch (typeItemStatus) {
            case 0:  // 推荐
                // Yields 2 when firstOrderType is -1 or 1; any other value is used as it is.
                orderType = firstOrderType == -1 || firstOrderType == 1 ? 2 : firstOrderType;
                setTypeTitleVisible(binding.saleNumView, binding.priceLevelView, binding.recommendView);
                setTypeTitleColor(binding.saleNumTv, binding.priceLevelTv, binding.recommendTv);
                order = 0;
                break;
            case 1: // 销量
                orderType = 1;
                setTypeTitleVisible(binding.recommendView, binding.priceLevelView, binding.saleNumView);
                setTypeTitleColor(binding.recommendTv, binding.priceLevelTv, binding.saleNumTv);
                order = 0;
                break;
            case 2: // 价格排序
                orderType = 3;
                order = order == 0 ? 1 : 0;

                setTypeTitleVisible(binding.saleNumView, binding.recommendView, binding.priceLevelView);
                setTypeTitleColor(binding.saleNumTv, binding.recommendTv, binding.priceLevelTv);
                break;
        }
        // The loading view covers the list until dispatchNetResponse hides it.
        binding.loadView.showLoading();
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String code, int tag, String msg, Object object) {
        super.dispatchNetResponse(code, tag, msg, object);
        switch (tag) {
            // Product page reply: the refresh indicator and loading view are cleared in every case
            // before the payload is checked.
            case 71944:
                binding.autorefreshLayout.finishLoading();
                binding.loadView.hideAll();

                // 成功
                if (object != null && object instanceof EbProductInTypeDataBean) {
                    // A payload of the page bean type counts as success, whatever the code.
                    EbProductInTypeDataBean bean = (EbProductInTypeDataBean) object;
                    setViewData(bean);
                } else {
                    // 失败
                    if ("-1".equals(code)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        if (mPage == 0) {
                            binding.loadView.showFailure();
                        }
                    } else {
                        // Other failures on the first page show the payload's text when it is
                        // non-empty, otherwise the generic no-data view; the load-more footer
                        // shows failure on any page.
                        if (mPage == 0) {
                            if(object != null && !TextTimeUtils.isEmptyOrNull(object.toString())){
                                binding.loadView.showNoDataMsg(object.toString());
                            }else{
                                binding.loadView.showNoData();
                            }
                        }
                        binding.autorefreshLayout.showLoadFailed();
                    }
                }
                break;
            // Add-to-cart reply: the dialog opened by the item click is closed. Code "500" counts
            // as success and posts a ShopCartEvent, which onShopCartEvent receives to refresh the
            // badge.
            case 1150994:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    //添加到购物车
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            // Category list reply for showCustomShopType: with code "500" and a payload, the list
            // is cached under a non-empty shopId so the next open needs no request, pType is reset
            // to 0 and the dialog opens.
            case 1151027:
                cancelProgressDialog();
                if (code.equals("500")) {
                    if (object != null) {
                        List<EbPtypeBean> typeList = (List<EbPtypeBean>) object;
                        if (!TextTimeUtils.isEmptyOrNull(shopId)) {
                            BaseApplication.getInstance().getMapCache().put(shopId, typeList);
                        }
                        pType = 0;
                        showCustomShopTypeListDialog(typeList);
                    } else {
                        AppToast.showShort(mContext, Messages.noData());
                    }
                } else if (code.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            // Cart count reply: only code "500" with a payload updates the badge; any other reply
            // leaves it as it is.
            case 1151032:
                if (code.equals("500")) {
                    if (object != null) {
                        ShopCarCountBean shopCarCountBean = (ShopCarCountBean) object;
                        shopcarNumberBadge.e(shopCarCountBean.getCart_num());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        Logger.logError("=====initData");
        // Reads colours, spacing and launch extras; pType, sType and from default to 0, and the
        // hide flag defaults to false.
        super.initData();
        defColor = SkinTheme.getInstance().getDarkTextColor();
        selColor = SkinTheme.getInstance().getThemeColorValue();
        // 10dp grid spacing, used both between items and as side padding.
        gvListItemSpace = NavigationBarUtils.dpToPx(mContext, 10.0F);
        shopId = getIntent().getStringExtra(EbInStoreCommandProdListActivity.PRODUCT_SHOP_ID);
        pType = getIntent().getIntExtra(EbInStoreCommandProdListActivity.PRODUCT_TYPE_ID, 0);
        sType = getIntent().getIntExtra(EbInStoreCommandProdListActivity.PRODUCT_SUB_TYPE_ID, 0);
        from = getIntent().getIntExtra(EbInStoreCommandProdListActivity.PRODUCT_SHOP_FROM, 0);
        isHiddenClassButton = getIntent().getBooleanExtra(PRODUCT_IS_HIDDEN_CLASS_BUTTON, false);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initStatusBar() {
        // Translucent skins draw under a transparent status bar with dark icons; initTheme adds
        // the matching spacer view.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            isStartBar = true;
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            changStatusIconCollor(true);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Registered here and unregistered in onDestroy; onShopCartEvent relies on this
        // registration.
        EventBus.getDefault().register(this);

        // levelPadding and typeScreenList must exist before setTitleBarTitle and typeItemSelect
        // below use them.
        levelPadding = NavigationBarUtils.dpToPx(mContext, 5.0F);
        typeScreenList = new ArrayList<>();

        shopcarNumberBadge = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        // 绑定
        shopcarNumberBadge.bindTarget(binding.shopCarItem);

        initStatusBar();
        initTheme();

        // A shop launch starts with the title "全部"; setTitleBarTitle may replace it with a cached
        // category name.
        if (!TextTimeUtils.isEmptyOrNull(shopId)) {
            binding.tvCenterTitle.setText("全部");
        }
        setTitleBarTitle();

        initScrollChange();
        initLoadingView();
        // The adapter and refresh listener must be in place before the first load, since its reply
        // fills prodBeanList and refreshes the layout.
        initRecyclerView();
        // orderType still holds its default here, so the first load selects the recommend tab
        // through typeItemSelect; the else branch would load without touching the tabs.
        if (orderType == DEF_ORDERTYPE) {
            typeItemStatus = 0;
            typeItemSelect();
        } else {
            binding.loadView.showLoading();
            loadData();
        }

        // 设置监听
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Sort tabs set typeItemStatus and reload. Both screen_ly and the
        // change-mode icon flip changeMode between 0 and 1 and rebuild through changLayoutMode;
        // they differ only in which icon view gets updated.
        int id = v.getId();
        if (id == R.id.iv_right_share) {
            share(v);
        } else if (id == R.id.screen_ly) {
            // 切换显示布局
            changeMode = changeMode == 0 ? 1 : 0;
            if (changeMode == 0) {
                binding.supplyChangeModeIv.setImageResource(R.mipmap.product_chang_gv_img);
            } else {
                binding.supplyChangeModeIv.setImageResource(R.mipmap.product_chang_lv_img);
            }
            changLayoutMode();
        } else if (id == R.id.recommend_layout) {
            typeItemStatus = 0;
            typeItemSelect();
        } else if (id == R.id.sale_num_layout) {
            typeItemStatus = 1;
            typeItemSelect();
        } else if (id == R.id.price_level_layout) {
            typeItemStatus = 2;
            typeItemSelect();
        } else if (id == R.id.change_mode_iv) {
            // 切换显示布局
            changeMode = changeMode == 0 ? 1 : 0;
            if (changeMode == 0) {
                binding.changeModeIv.setImageResource(R.mipmap.eb_product_chang_gv_img);
            } else {
                binding.changeModeIv.setImageResource(R.mipmap.eb_product_chang_lv_img);
            }
            changLayoutMode();
        } else if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.shopcar) {
            // The cart opens only after login, with the user id and shopId.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {

                @Override
                public void onLogin(LoginBean bean) {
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
        // Refreshes the badge each time the screen comes back to the front.
        super.onResume();
        getShopCarCount();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null under the support-library fragments key, so no saved fragment state is
        // carried into a recreated activity; a failure is only logged.
        try {
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            Logger.logError("FindShopListActivity onSaveInstanceState is error!!!");
        }
    }

    /**
     * Runs on the main thread for every ShopCartEvent, including the one posted here after a
     * successful add.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event){
        getShopCarCount();
    }

    @Override
    public void setRootView() {
        binding = ShopListMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Sets the static hide flag, then starts the activity directly with FLAG_ACTIVITY_CLEAR_TOP,
     * carrying type ids but no shopId.
     */
    public static void launchActivity(Context cntext, int ptype, int stype) {
        Logger.logError("=====EbussinessShopListActivity=======2===");
        isHiddenClassButton = true;
        Intent intent = new Intent(cntext, EbInStoreCommandProdListActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt(PRODUCT_TYPE_ID, ptype);
        mBundle.putInt(PRODUCT_SUB_TYPE_ID, stype);
        intent.putExtras(mBundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        cntext.startActivity(intent);
    }

    /**
     * Passes the hide flag as an extra, which initData reads.
     */
    public static void launchActivity(Context mContext, int ptype, int stype, boolean isHiddenClassButton) {
        Logger.logError("=====EbussinessShopListActivity=======3===");
        Bundle bundle = new Bundle();
        bundle.putInt(PRODUCT_TYPE_ID, ptype);
        bundle.putInt(PRODUCT_SUB_TYPE_ID, stype);
        bundle.putBoolean(PRODUCT_IS_HIDDEN_CLASS_BUTTON, isHiddenClassButton);
        ActivityLauncher.startActivityNewTask(mContext, EbInStoreCommandProdListActivity.class, bundle);
    }

    /**
     * Shop launch with shopId and subtype only; pType falls back to 0.
     */
    public static void launchActivity(Context context, String shopId, int sType) {
        Logger.logError("=====EbussinessShopListActivity=======4===");
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_SHOP_ID, shopId);
        bundle.putInt(PRODUCT_SUB_TYPE_ID, sType);
        ActivityLauncher.startActivityNewTask(context, EbInStoreCommandProdListActivity.class, bundle);
    }

    /**
     * Also passes from; when from is 1, loadData sends typeFetch -1.
     */
    public static void launchActivity(Context context, String shopId, int sType, int from) {
        Logger.logError("=====EbussinessShopListActivity=======5===");
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_SHOP_ID, shopId);
        bundle.putInt(PRODUCT_SUB_TYPE_ID, sType);
        bundle.putInt(PRODUCT_SHOP_FROM, from);
        ActivityLauncher.startActivityNewTask(context, EbInStoreCommandProdListActivity.class, bundle);
    }
}

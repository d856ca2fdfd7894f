/*
 * Shows a paged, sortable product list for a product type, sub-type or shop, with sort tabs, a
 * category popup, a layout switch, sharing and a cart-count badge. initWidget reads the arguments,
 * builds the adapter and list, and starts the first load, unless the fragment is not yet visible;
 * then setUserVisibleHint starts it, and the dataLoaded flag lets only one of the two do so. Every
 * sort or filter change goes through typeItemSelect, which sets sortMode and sortDirection,
 * restyles the tabs and calls pullDown to reload from page 0, while loadData sends the current
 * state to EbussinessHelper.getProdData. Replies come back through dispatchNetResponse by request
 * code, and handleProductData merges product pages, advancing pageIndex only after a page of 10 or
 * more items. The cart badge is refreshed on resume and on every ShopCartEvent from EventBus,
 * including the one posted here after a successful add to cart.
 */
package app.ebusiness2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShopListBinding2;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.ebusiness.ProductListAdapter;
import app.event.ShopCartEvent;
import app.listener.OnItemClickListener;
import app.popup.SharePopup;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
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

import q.rorbin.badgeview.QBadgeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类商品列表
 */
public class ProductListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read from the "from" argument: 2 hides the top bar and the status-bar filler and waits for
     * visibility before the first load, 1 hides the back icon, and other values change neither.
     */
    private int source;
    /**
     * Key into the application's state cache of sub-type lists; it is reset to 0 whenever shop
     * categories are taken from a product response or from the category reply.
     */
    private int productTypeId;
    /**
     * Current sub-type or shop category id; when it is 0, updateTypeTitle takes the title from the
     * top-level type list instead of the cached sub-types.
     */
    private int subTypeId;
    /**
     * Set only from the PRODUCT_SHOP_ID argument; when non-empty, the filter button shows shop
     * categories rather than cached sub-types, and it is the key of the shop category cache.
     */
    private String shopId;
    /**
     * 分页下标
     */
    private int pageIndex;
    /**
     * Filled in place by handleProductData; item clicks index into it, so positions are checked
     * against its size first.
     */
    List<EbProdListBean> products;
    /**
     * 0 uses the header line view, item spacing, side padding and layout argument 2; 1 drops the
     * header and padding and uses argument 1; the change-mode button flips it.
     */
    private int viewMode;
    private ProductListAdapter productAdapter;
    /**
     * Sort mode 2, used by the default tab and by both first-load checks to decide whether to go
     * through typeItemSelect.
     */
    private final int defaultShowMode = 2;
    /**
     * Sent as the sort field: typeItemSelect sets 1 for the sale-number tab, 3 for the price tab,
     * and defaultShowMode for the default tab.
     */
    private int sortMode = defaultShowMode;//默认是综合
    /**
     * The price tab flips it on each tap, and the other tabs reset it to 0, so the first price tap
     * after another tab gives 1 and a second tap gives 0.
     */
    private int sortDirection = 0;//方向0：降序，1升序
    private int itemKind = 0;// 正常的
    /**
     * Adapter position of the first visible child, updated on every scroll; applyListMode scrolls
     * back to it after rebuilding, and resetScroll acts only when it is non-zero.
     */
    private int scrollPos = 0;
    /**
     * Sent with each request; updateTypeTitle sets it to 0 when the home result has a type list
     * and to 1 otherwise, and only does so when subTypeId is 0.
     */
    private int typeFlag;
    /**
     * Sent with each request; updateTypeTitle sets it to 0 when cached sub-types exist for
     * productTypeId and to 1 otherwise, and loadData forces it to -1 when shopFrom is 1.
     */
    private int subTypeFlag;
    /**
     * From the PRODUCT_SHOP_FROM argument, 0 when absent.
     */
    private int shopFrom;
    /**
     * updateTypeTitle adds one ProductConditionScreenEntity here for each cached sub-type with a
     * non-zero id, each time it runs.
     */
    private List screenConditions;
    /**
     * Pixel gap (5dp) between the price label and its arrow drawable.
     */
    private int compoundPadding = 0;
    /**
     * Tab that typeItemSelect applies: 0 default, 1 sale number, 2 price; onClick sets it before
     * each call, and the first load sets it to 0.
     */
    private int sortKey;//选择
    /**
     * Text color and indicator color of the active tab; normalColor below is the text color of the
     * inactive tabs.
     */
    private int themeColor;
    private int normalColor;
    private int lastPosition = 0;
    private int pendingPos = -1;
    private int headerHeight;
    /**
     * typeItemSelect uses it as the default tab's sort mode unless it is -1 or 1; it stays -1 in
     * this class, so the default tab always sends defaultShowMode.
     */
    private int initialSort = -1;
    /**
     * Item gap and side padding in view mode 0 (10dp, set in initData); gridSpacing is the gap in
     * view mode 1 and stays 0.
     */
    private int itemSpacing = 0;
    private int gridSpacing = 0;
    //分类数据
    private EbProductInTypeDataBean productData;
    /**
     * Last value passed to setUserVisibleHint; initWidget reads it to decide whether the first
     * load can start there.
     */
    private boolean userVisible;
    /**
     * Set just before the first load, whichever of initWidget and setUserVisibleHint reaches it
     * first, so the first load happens only once.
     */
    private boolean dataLoaded;
    private ShopListBinding2 binding;
    /**
     * Created once in initWidget from BadgeFactory and afterwards used only in the cart-count
     * reply branch.
     */
    private QBadgeView badgeView;

    /**
     * Writes from and the type and sub-type ids; PRODUCT_SHOP_ID and PRODUCT_SHOP_FROM are not
     * written, so a fragment built here reads null for shopId and 0 for shopFrom.
     */
    public static ProductListFragment newInstance(int from, int productTypeId, int subTypeId) {

        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putInt("PRODUCT_TYPE_ID", productTypeId);
        args.putInt("PRODUCT_SUB_TYPE_ID", subTypeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; every later method reaches views through this binding, and
        // setUserVisibleHint checks it for null to know whether the views exist yet.
        binding = ShopListBinding2.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {

        super.initData();

        // Dark text for inactive sort tabs and the theme color for the active one, both applied by
        // setTypeTitleColor.
        normalColor = SkinTheme.getInstance().getDarkTextColor();
        themeColor = SkinTheme.getInstance().getThemeColorValue();

        // 10dp in pixels, used as item gap and left/right padding in view mode 0.
        itemSpacing = NavigationBarUtils.dpToPx(mContext, 10.f);
    }

    @Override
    public void initWidget(View root) {

        super.initWidget(root);

        // Lets onShopCartEvent receive cart changes; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        compoundPadding = NavigationBarUtils.dpToPx(mContext, 5);

        // Missing keys fall back to 0 for the ids and flags and to null for shopId.
        if (getArguments() != null) {
            shopId = this.getArguments().getString("PRODUCT_SHOP_ID");
            productTypeId = this.getArguments().getInt("PRODUCT_TYPE_ID", 0);
            subTypeId = this.getArguments().getInt("PRODUCT_SUB_TYPE_ID", 0);

            shopFrom = this.getArguments().getInt("PRODUCT_SHOP_FROM", 0);
            source = this.getArguments().getInt("from", 0);
        }

        // Must exist before updateTypeTitle runs, because that method appends to it.
        screenConditions = new ArrayList<ProductConditionScreenEntity>();

        badgeView = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        badgeView.d(binding.shopcarItem);

        initTheme();

        updateTypeTitle();

        setupScrollListeners();

        initFailureCallback();

        setupAdapter();

        // Source 2 hides the whole top bar; source 1 keeps its space but hides the back icon.
        if (source == 2) {
            binding.barLayout.setVisibility(View.GONE);
        } else if (source == 1) {
            binding.ivLeft.setVisibility(View.INVISIBLE);
        }

        // Starts now unless source is 2 and the fragment is not yet visible, in which case
        // setUserVisibleHint starts it; with sortMode still at defaultShowMode, the load goes
        // through typeItemSelect with sortKey 0 so the default tab is styled and the loading view
        // is shown there.
        if (!dataLoaded && (userVisible || source != 2)) {
            dataLoaded = true;
            if (sortMode == defaultShowMode) {
                sortKey = 0;
                typeItemSelect();
            } else {
                // 请求服务器
                binding.loadView.showLoading();
                loadData();
            }
        }


        // All these clicks land in onClick, which tells them apart by view id.
        binding.screenLy.setOnClickListener(this);
        binding.recommendLayout.setOnClickListener(this);
        binding.saleNumLayout.setOnClickListener(this);
        binding.priceLevelLayout.setOnClickListener(this);
        binding.changeModeIv.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.shopcar.setOnClickListener(this);
        binding.ivRightShare.setOnClickListener(this);
    }

    private void initFailureCallback() {
        // Retry from the failure view reloads from page 0 with the current sort and type.
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
    }

    private void setupAdapter() {
        products = new ArrayList<EbProdListBean>();
        // Created over the fragment's product list; handleProductData fills that list and then
        // notifies the layout.
        productAdapter = new ProductListAdapter(mContext, itemKind, (ArrayList<EbProdListBean>) products, 0, 0);
        // When no location is known, the adapter gets no coordinates from here.
        LocationEntity mEntity = LocationUtils.getLastLocation();
        if (null != productAdapter && mEntity != null) {
            productAdapter.setMyLatitude(mEntity.getLat());
            productAdapter.setMyLongitude(mEntity.getLng());
        }


        // Starts in mode 0, matching the mode-0 branch of applyListMode: header line view, item
        // spacing, side padding and layout argument 2.
        viewMode = 0;
        // Enables both gestures: refresh reloads page 0 and load-more requests the current
        // pageIndex.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);


        productAdapter.changeMode(viewMode);
        View headerZero = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_line_view2, null);
        binding.autorefreshLayout.setHeaderView(headerZero);

        binding.autorefreshLayout.setItemSpacing(itemSpacing);
        binding.autorefreshLayout.setPadding(itemSpacing, 0, itemSpacing, 0);

        binding.autorefreshLayout.initLayout(productAdapter, null, 2);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // pageIndex was already advanced after the last full page, so this asks for the
                // next one; after a short page showNoMoreData is set instead.
                loadData();
            }
        });

        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions at or past the end of the product list are ignored.
                if (position < products.size()) {
                    EBussinessProdDetailsActivity.launcher(mContext, products.get(position).id);
                }
            }
        });

        productAdapter.setClickListener(new ProductListAdapter.ProductClickListener() {
            @Override
            public void onclick(EbProdListBean prod) {
                // Runs only with a logged-in user; products with attr_flag 0 go straight to the
                // cart with quantity 1, the rest open the detail page with the extra true flag.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (prod.attr_flag == 0) {
                            // The dialog is closed in the add-to-cart reply branch, which also
                            // posts ShopCartEvent on success so the badge refreshes.
                            showProgressDialog();
                            //无属性直接加入购物车
                            EbussinessHelper.addCart(ProductListFragment.this, loginBean.id, prod.id, null, 1);
                        } else {
                            //有属性到详情页加入
                            EBussinessProdDetailsActivity.launcher(mContext, prod.id, true);
                        }
                    }
                });
            }
        });
    }

    private void setupScrollListeners() {
        // Read on a later main-thread pass instead of during setup, when the bar would not yet be
        // measured; the null check covers the views being gone by then.
        mActivity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (binding == null || binding.barLayout == null) {
                    return;
                }
                int height = binding.barLayout.getHeight();
                headerHeight = height;
            }
        });

        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The first attached child gives the top position; NO_POSITION is skipped so the
                // last good value is kept.
                View first = recyclerView.getChildAt(0);
                if (first != null) {
                    int pos = recyclerView.getChildAdapterPosition(first);
                    if (pos != RecyclerView.NO_POSITION) {
                        scrollPos = pos;
                    }
                }
            }
        });
    }

    /* *****************************网络请求部分***************************** */

    @Override
    public void dispatchNetResponse(String bCode, int requestCode, String resultMsg, Object object) {

        // Each branch checks bCode as a string: "500" takes the success path, "-1" shows the
        // network-error toast where handled, and other codes show the object's message or a
        // generic failure through showToastOrFallback.
        switch (requestCode) {
            // Cart count: only a "500" reply with a non-null ShopCarCountBean touches the badge;
            // other codes are ignored.
            case 1151032: {
                if (bCode.equals("500")) {
                    if (object != null) {
                        ShopCarCountBean data = (ShopCarCountBean) object;
                        badgeView.e(data.getCart_num());
                    }
                }
            }
            break;
            // Shop categories: cached under shopId so later filter taps can skip the request, then
            // shown in the category popup.
            case 1151027: {
                //获取某个店铺的分类信息
                cancelProgressDialog();
                if (bCode.equals("500")) {
                    if (object != null) {
                        List<EbPtypeBean> categoryBeen = (List<EbPtypeBean>) object;
                        if (!TextTimeUtils.isEmptyOrNull(shopId)) {
                            BaseApplication.getInstance().getMapCache().put(shopId, categoryBeen);
                        }
                        // Reset to 0 before showing shop categories, as loadCategories does; the
                        // popup choice goes to subTypeId.
                        productTypeId = 0;
                        showCategoryPopup(categoryBeen);

                    } else {
                        AppToast.showShort(mContext, Messages.noData());
                    }
                } else if (bCode.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);

                }
            }
            break;
            // Add-to-cart reply; closes the dialog opened by the adapter's add-to-cart click.
            case 1150994: {
                cancelProgressDialog();
                if ("500".equals(bCode)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());

                    // Any registered subscriber, including onShopCartEvent here, refreshes its
                    // cart count.
                    EventBus.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(bCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);

                }
            }
            break;
            // Product page reply.
            case 71944:

                // Refresh and loading indicators are stopped first, for both success and failure.
                binding.autorefreshLayout.finishLoading();
                binding.loadView.hideAll();

                // Anything that is not an EbProductInTypeDataBean counts as failure: "-1" gives a
                // toast plus, on page 0, the failure view; other codes on page 0 show the object's
                // text as the empty message when it has one, and mark load-more as failed on any
                // page.
                if (object == null || !(object instanceof EbProductInTypeDataBean)) {
                    // 没有数据
                    if ("-1".equals(bCode)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        if (pageIndex == 0) {
                            binding.loadView.showFailure();
                        }

                    } else {

                        if (pageIndex == 0) {
                            if (object == null || TextTimeUtils.isEmptyOrNull(object.toString())) {
                                binding.loadView.showNoData();
                            } else {
                                binding.loadView.showNoDataMsg(object.toString());

                            }
                        }
                        binding.autorefreshLayout.showLoadFailed();
                    }
                    // Skipping handleProductData leaves pageIndex unchanged, so retry or load-more
                    // asks for the same page again.
                    return;
                }

                //服务器返回的信息
                handleProductData((EbProductInTypeDataBean) object);

                break;
        }

    }

    /* *****************************数据处理部分***************************** */

    private void handleProductData(EbProductInTypeDataBean productResult) {
        // Kept for loadCategories and getShareObj.
        productData = productResult;
        // 子类型数据优化
        if (productResult.getType() != null && productResult.getType().size() > 0 && mAppcation.getHomeResult() != null) {
            SparseArray cacheArray = mAppcation.getStateCache();
            ProdTypePartBean partBean = new ProdTypePartBean();
            partBean.setSub(productResult.getType());
            cacheArray.put(productTypeId, partBean);
            updateTypeTitle();
        }

        // 重置数据
        if (pageIndex == 0) {
            products.clear();
        }
        List<EbProdListBean> productBeenList = productResult.getProdlist();
        if (productBeenList != null && productBeenList.size() > 0) {
            products.addAll(productBeenList);
        } else {
            // An empty later page keeps the existing list and only the no-more-data state below
            // changes.
            if (pageIndex == 0) {
                binding.loadView.showNoData();
            }
        }

        // 加载完毕，重置数据状态
        if (productBeenList != null && productBeenList.size() >= 10) {
            pageIndex++;
            binding.autorefreshLayout.resetLoadStatus();
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }

        // One notify covers both the replace and the append case.
        binding.autorefreshLayout.notifyAdapterDataChanged();

    }

    private void showShareMenu(View v) {
        // The menu callback returns false for every item.
        SharePopup sharePopup = new SharePopup((BaseActivity) mActivity, null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem itemEntity, int menuTag) {
                return false;
            }
        }, 0, true);
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(v);
    }

    /*******************************类型筛选区*******************************/

    private void loadCategories() {
        // Shop categories come from the latest product response first, then from the application
        // cache under shopId; a server request is made only when both are empty, and its reply is
        // handled in the category branch of dispatchNetResponse.
        List<EbPtypeBean> categoryBeen = null;
        if (productData != null) {
            productTypeId = 0;
            categoryBeen = productData.getCategories();
        }
        if (categoryBeen == null || categoryBeen.isEmpty()) {
            categoryBeen = (List<EbPtypeBean>) BaseApplication.getInstance().getMapCache().get(shopId);
        }

        if (categoryBeen != null && !categoryBeen.isEmpty()) {
            showCategoryPopup(categoryBeen);
        } else {
            showProgressDialog();
            EbussinessHelper.getShopPtypeList(ProductListFragment.this, shopId);
        }
    }

    /**
     * Each category becomes a menu item with its title as name and its id as type, and the popup
     * is given subTypeId as current; choosing one scrolls to the top, stores the id, sets the
     * title and reloads through typeItemSelect with the current sortKey, so with the price tab at
     * direction 1 the reload uses direction 0.
     */
    private void showCategoryPopup(final List<EbPtypeBean> categoryBeen) {
        List<OMenuItem> menuItems = new ArrayList<>();

        if (categoryBeen != null && !categoryBeen.isEmpty()) {
            for (int i = 0; i < categoryBeen.size(); i++) {
                EbPtypeBean typeBean = categoryBeen.get(i);

                OMenuItem menuItem = new OMenuItem();
                menuItem.setName(typeBean.getTitle());
                menuItem.setType(typeBean.getId());
                menuItems.add(menuItem);

            }
        }

        ShopTypePopup typePopup = new ShopTypePopup(mActivity, menuItems, subTypeId, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem o, int position) {
                resetScroll();
                subTypeId = o.getType();
                binding.tvCenterTitle.setText(o.getName());
                binding.loadView.showLoading();
                typeItemSelect();
                return true;
            }
        });
        // Shown 10dp to the side of the filter button, which also closes it when tapped again.
        typePopup.setOffsetX(NavigationBarUtils.dpToPx(mContext, 10));
        typePopup.toggle(binding.screenLy);
    }

    /**
     * Sets the title and subTypeFlag from the cached sub-types of productTypeId, then, only when
     * subTypeId is 0, the title and typeFlag from the home result's type list; the title is left
     * as it was when no id matches.
     */
    private void updateTypeTitle() {

        ProdTypePartBean partBean = (ProdTypePartBean) mAppcation.getStateCache().get(productTypeId);

        if (partBean != null) {
            List<ProdTypeEntity> prodList = partBean.getSub();
            if (prodList != null && prodList.size() > 0) {
                for (int j = 0; j < prodList.size(); j++) {
                    if (subTypeId == prodList.get(j).getId()) {
                        binding.tvCenterTitle.setText(prodList.get(j).getTitle());
                        break;
                    }
                }
                // 0 is only reached when the cached sub-type list is non-empty.
                subTypeFlag = 0;
                for (int k = 0; k < prodList.size(); k++) {
                    // Sub-types with id 0 get no screening entry.
                    if (prodList.get(k).getId() != 0) {
                        ProductConditionScreenEntity productConditionInfo = new ProductConditionScreenEntity();
                        productConditionInfo.setFullName(prodList.get(k).getTitle());
                        productConditionInfo.setType(prodList.get(k).getId());
                        screenConditions.add(productConditionInfo);
                    }
                }
            } else {
                subTypeFlag = 1;
            }
        } else {
            subTypeFlag = 1;
        }

        // 显示默认的分类
        if (subTypeId == 0) {
            List<ProdTypeEntity> typeList = mAppcation.getHomeResult() != null ? mAppcation.getHomeResult().getProdTypeEntityList() : null;
            if (typeList != null && typeList.size() > 0) {
                for (int i = 0; i < typeList.size(); i++) {
                    if (productTypeId == typeList.get(i).getId()) {
                        binding.tvCenterTitle.setText(typeList.get(i).getTitle());
                        break;
                    }
                }
                typeFlag = 0;
            } else {
                typeFlag = 1;
            }
        }
    }

    /**
     * Nothing is shown when no sub-types are cached for productTypeId; handleProductData fills
     * that cache when a response carries sub-types.
     */
    private void showSubTypeMenu() {
        ProdTypePartBean partBean = (ProdTypePartBean) mAppcation.getStateCache().get(productTypeId);
        if (partBean != null) {
            showSubTypePopup(partBean.getSub());
        }
    }

    /**
     * Same popup and selection flow as showCategoryPopup, built from ProdTypeEntity items instead
     * of shop categories.
     */
    private void showSubTypePopup(final List<ProdTypeEntity> subTypes) {
        List<OMenuItem> menuItems = new ArrayList<>();

        if (subTypes != null && !subTypes.isEmpty()) {
            for (int i = 0; i < subTypes.size(); i++) {
                ProdTypeEntity typeBean = subTypes.get(i);

                OMenuItem menuItem = new OMenuItem();
                menuItem.setName(typeBean.getTitle());
                menuItem.setType(typeBean.getId());
                menuItems.add(menuItem);

            }
        }

        ShopTypePopup typePopup = new ShopTypePopup(mActivity, menuItems, subTypeId, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem o, int position) {
                resetScroll();
                subTypeId = o.getType();
                binding.tvCenterTitle.setText(o.getName());
                binding.loadView.showLoading();
                typeItemSelect();
                return true;
            }
        });
        typePopup.setOffsetX(NavigationBarUtils.dpToPx(mContext, 10));
        typePopup.toggle(binding.screenLy);
    }

    /**
     * Returns null until a product reply has arrived; empty share content falls back to the app
     * name string, while title, image and URL are taken as they are.
     */
    private ShareObj getShareObj() {
        if (productData != null) {
            ShareObj shareEntity = new ShareObj();
            String shareContent = productData.getShare_content();
            if (TextTimeUtils.isEmptyOrNull(shareContent)) {
                shareContent = getResources().getString(R.string.app_name);
            }
            shareEntity.setContent(shareContent);
            shareEntity.setTitle(productData.getShare_title());
            shareEntity.setImgUrl(productData.getShare_img());
            shareEntity.setShareType(38);
            shareEntity.setShareId("");
            shareEntity.setShareUrl(productData.getShare_url());
            return shareEntity;
        }
        return null;
    }

    /**
     * 获取购物车购物车数量
     */
    private void getShopCarCount() {
        // No request is made without a stored user, so the badge keeps its last value when logged
        // out.
        LoginBean userInfo = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (userInfo == null) {
            return;
        }

        EbussinessHelper.getShopCarCount(this, shopId);
    }

    /**
     * 初始化主题颜色
     */
    private void initTheme() {
        binding.ivRightShare.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
        binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());

        // 沉浸式状态栏
        if (SkinTheme.getInstance().isTranslucentStatusBar() && source != 2) {
            View statusBarView = new View(mContext);
            statusBarView.setBackground(SkinTheme.getInstance().getTopBarGradientByColorType());
            statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, NavigationBarUtils.getStatusBarHeight(mContext)));
            binding.headLayout.addView(statusBarView, 0);
        }

        ViewStyles.applyIconBackgrounds(binding.barLayout, binding.topnavLine);
        ViewStyles.applyThemeTextColor(binding.tvCenterTitle);

        // All three indicators share the theme color; setTypeTitleVisible decides which one is
        // shown.
        binding.priceLevelView.setBackgroundColor(themeColor);
        binding.saleNumView.setBackgroundColor(themeColor);
        binding.recommendView.setBackgroundColor(themeColor);

    }

    /* *****************************页面操作部分***************************** */

    /**
     * 加载数据
     */
    private void loadData() {
        // 请求服务器
        LocationEntity mEntity = LocationUtils.getLastLocation();
        // Coordinates default to 0, 0 when no location is known.
        double lat = 0, lon = 0;
        if (mEntity != null) {
            lat = mEntity.getLat();
            lon = mEntity.getLng();
        }

        if (shopFrom == 1) {
            subTypeFlag = -1;
        }

        // Sends the whole current state; the reply is handled in dispatchNetResponse and then
        // handleProductData.
        EbussinessHelper.getProdData(ProductListFragment.this, pageIndex, sortMode, sortDirection, productTypeId, subTypeId, 0, lat, lon, typeFlag, subTypeFlag, 0, shopId);

    }

    /**
     * 重新加载
     */
    private void pullDown() {
        // Refresh, retry and every typeItemSelect reload go through here.
        pageIndex = 0;
        loadData();
    }

    /**
     * 设置某类型标题栏颜色
     *
     * @param type1
     * @param type2
     * @param type3
     */
    private void setTypeTitleColor(TextView type1, TextView type2, TextView type3) {
        // The third view is the active tab and gets the theme color.
        type1.setTextColor(normalColor);
        type2.setTextColor(normalColor);
        type3.setTextColor(themeColor);
    }

    /**
     * 设置某类型标题栏底部指示条是否显示
     *
     * @param type1
     * @param type2
     * @param type3
     */
    private void setTypeTitleVisible(View type1, View type2, View type3) {
        // Only the third indicator stays visible; the price arrow is neutral when price is not the
        // sort, up for direction 1 and down for 0, so callers must set sortMode, and for the price
        // tab sortDirection, before calling.
        type1.setVisibility(View.GONE);
        type2.setVisibility(View.GONE);
        type3.setVisibility(View.VISIBLE);
        if (sortMode != 3) {//价格方向
            Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
            // setCompoundDrawables uses the bounds as given, so they are set to the drawable's
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
            binding.priceLevelTv.setCompoundDrawablePadding(compoundPadding);
        } else {
            if (sortDirection == 1) {//向上
                Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                binding.priceLevelTv.setCompoundDrawablePadding(compoundPadding);
            } else {
                Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                binding.priceLevelTv.setCompoundDrawablePadding(compoundPadding);
            }
        }
    }

    private void typeItemSelect() {
        // The loading view and reload below run for every case.
        switch (sortKey) {
            case 0:// 菜单初始化
            {
                // initialSort stays -1 in this class, so this case always sends defaultShowMode.
                int onlySortMode = initialSort;
                if (onlySortMode == -1 || onlySortMode == 1) {
                    onlySortMode = defaultShowMode;
                }
                sortMode = onlySortMode; // 综合
                setTypeTitleVisible(binding.saleNumView, binding.priceLevelView, binding.recommendView);
                setTypeTitleColor(binding.saleNumTv, binding.priceLevelTv, binding.recommendTv);
                sortDirection = 0;
            }
            break;
            case 1:
                sortMode = 1;
                setTypeTitleVisible(binding.recommendView, binding.priceLevelView, binding.saleNumView);
                setTypeTitleColor(binding.recommendTv, binding.priceLevelTv, binding.saleNumTv);
                sortDirection = 0;
                break;
            case 2:
                sortMode = 3;
                /**
                 * direction记录价格排序方式（当且仅当sortMode是价格时有效）
                 * 0：默认降序
                 * 1：升序
                 */
                sortDirection = sortDirection == 0 ? 1 : 0;
                setTypeTitleVisible(binding.saleNumView, binding.recommendView, binding.priceLevelView);
                setTypeTitleColor(binding.saleNumTv, binding.recommendTv, binding.priceLevelTv);
                break;
        }
        // Each tab change, including a repeat tap on the same tab, reloads from page 0.
        binding.loadView.showLoading();
        pullDown();
    }

    // 切换分类时列表回到顶部
    private void resetScroll() {
        // Uses the last position seen by the scroll listener; when it is 0 nothing is scrolled.
        if (scrollPos != 0) {
            binding.autorefreshLayout.scrollToPositionAt(0);
            scrollPos = 0;
            lastPosition = 0;
            pendingPos = -1;
        }
    }

    /**
     * Rebuilds the list layout for the current viewMode, then scrolls back to scrollPos so the
     * same item stays in view after the switch.
     */
    private void applyListMode() {
        productAdapter.changeMode(viewMode);
        if (viewMode == 1) {
            binding.autorefreshLayout.setHeaderView(null);
            binding.autorefreshLayout.setItemSpacing(gridSpacing);
            binding.autorefreshLayout.initLayout(productAdapter, null, 1);
            binding.autorefreshLayout.setPadding(0, 0, 0, 0);
        } else {
            View headerZero = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_line_view2, null);
            binding.autorefreshLayout.setHeaderView(headerZero);
            binding.autorefreshLayout.setItemSpacing(itemSpacing);
            binding.autorefreshLayout.setPadding(itemSpacing, 0, itemSpacing, 0);
            binding.autorefreshLayout.initLayout(productAdapter, null, 2);
        }
        binding.autorefreshLayout.scrollToPositionAt(scrollPos);
    }

    @Override
    public void onClick(View v) {
        // Every listener set in initWidget arrives here and is told apart by view id.
        int viewId = v.getId();
        /*=============================点击事件处理=============================*/
        if (viewId == R.id.iv_right_share) {
            showShareMenu(v);
        } else if (viewId == R.id.screen_ly) {// 筛选
            // With a shopId the filter shows shop categories, fetched if needed; otherwise the
            // cached sub-types of productTypeId.
            if (!TextTimeUtils.isEmptyOrNull(shopId)) {
                loadCategories();
            } else {
                showSubTypeMenu();
            }

        } else if (viewId == R.id.recommend_layout) {// 综合
            sortKey = 0;
            typeItemSelect();
        } else if (viewId == R.id.sale_num_layout) {// 销量
            sortKey = 1;
            typeItemSelect();
        } else if (viewId == R.id.price_level_layout) {// 价格
            sortKey = 2;
            typeItemSelect();
        } else if (viewId == R.id.change_mode_iv) {// 改变view模式
            // 更换模式
            viewMode = (viewMode == 0 ? 1 : 0);
            if (viewMode == 0) {

                binding.changeModeIv.setImageResource(R.mipmap.eb_product_chang_gv_img);
            } else {
                binding.changeModeIv.setImageResource(R.mipmap.eb_product_chang_lv_img);
            }
            applyListMode();
        } else if (viewId == R.id.iv_left) {// 返回上一层
            mActivity.finish();
        } else if (viewId == R.id.shopcar) {// 查看购物车
            // Opening the cart requires login; the callback gets the logged-in user's id.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    CartActivity.launcher(mContext, loginBean.id, null);
                }
            });
        }

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Pairs with the register call in initWidget.
        EventBus.getDefault().unregister(this);
    }

    /** -----------------------onResume------------------------- */
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart badge each time the fragment resumes.
        getShopCarCount();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Any exception while writing the key is logged and swallowed, so saving state does not
        // throw from here.
        try {
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            Logger.logError("FindShopListActivity onSaveInstanceState is error!!!");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event) {
        // Delivered on the main thread, so the request starts from there.
        getShopCarCount();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;

        // Starts the first load when the fragment becomes visible after its views exist; if this
        // runs before initWidget, binding is null and the stored userVisible lets initWidget start
        // the load instead.
        if (!dataLoaded && (userVisible == true) && binding != null && binding.loadView != null) {
            dataLoaded = true;
            // 首次进入才请求数据
            if (sortMode == defaultShowMode) {
                sortKey = 0;
                typeItemSelect();
            } else {
                // 请求服务器
                binding.loadView.showLoading();
                loadData();
            }
        }
    }
}

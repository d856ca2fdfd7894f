/*
 * Shows a points-priced product catalogue as a paged, pull-to-refresh list. The list's scrolling
 * header holds an ad carousel and three sort tabs, and a copy of those tabs is pinned at the top
 * once the header scrolls away. initWidget builds the bars, header and adapter, then requests page
 * 0; loadData sends pageIndex and sortType to FindRequestHelper, and the reply goes through
 * dispatchNetResponse into onProductsLoaded, which fills the shared productList and advances
 * pageIndex. isRequesting and reloadPending keep sort taps in step with the request in flight,
 * while isDataLoaded and isVisibleToUser make the first load run once, from initWidget or from
 * setUserVisibleHint. The accumulated scroll offset decides when the pinned bar and the
 * back-to-top button appear.
 */
package app.ebusiness2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.find.IntegralProductBean;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ProductGridAdapter;
import app.banner.HomeCarousel;
import app.binding.IntegralShoppingMallFragmentBinding;
import app.callback.MenuItemCallback;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class IntegralMallFragment extends BaseFragment {


    public View headView;
    public ProductGridAdapter adapter;
    public List<FindProdListBean> productList;
    public IntegralShoppingMallFragmentBinding binding;
    /**
     * Zero-based page to request next; resetAndLoad sets it to 0 and it rises only after a full
     * page arrives, so loadNextPage asks for the page after the last full one.
     */
    public int pageIndex = 0;
    public HomeCarousel headHolder;
    public List adList;
    public int cartCount = 0;
    /*
     * listMode=0 gridView;listMode=1 listView
     * */
    public int listMode = 0;
    public String shareTitle;
    public String shareText;
    public String shareUrl;
    /**
     * Value sent with each request: 5 for the recommend tab, 1 for sales count, and 3 or 7 for the
     * price tab's two orders. It also picks the price arrow in setTypeTitleVisible and decides in
     * onProductsLoaded whether the ads are refreshed.
     */
    public int sortType = 5;
    /**
     * Tab last tapped (5, 1 or 7); typeItemSelect turns it into sortType, which for the price tab
     * also depends on the previous sortType.
     */
    public int selectedType = 5;
    //head
    public RelativeLayout recommendLayout;
    public View recommendView;
    public TextView recommendText;
    public RelativeLayout saleNumLayout;
    public View saleNumView;
    public TextView saleNumText;
    public RelativeLayout priceLevelLayout;
    public View priceLevelView;
    public TextView priceLevelText;
    public LinearLayout changeModeLayout;
    public ImageView changeModeIcon;
    public int drawablePadding = 0;
    /**
     * Sum of every dy reported by onScrolled since the last resetScroll, in pixels; it is never
     * re-read from the list, so each jump to the top has to go through resetScroll to zero it.
     */
    public int scrollOffset = 0;
    /**
     * Set in initView to 1.5 screen heights, past which the back-to-top button shows; a 1920px
     * screen gives 2880.
     */
    public int scrollThreshold = 0;
    public Handler handler = new Handler();
    /**
     * True from loadData until dispatchNetResponse; while it is true a sort tap only sets
     * reloadPending and does not send a second request.
     */
    public boolean isRequesting;
    /**
     * Set by a sort tap during a request; the next response is then discarded and page 0 is
     * requested with the new sortType. resetAndLoad clears it.
     */
    public boolean reloadPending;
    public boolean isVisibleToUser;
    /**
     * Set when the first load starts, so later visibility changes do not start another initial
     * load.
     */
    public boolean isDataLoaded;
    /**
     * 1=隐藏返回按钮，2=隐藏标题栏，其它=显示返回按钮
     */
    public int fromSource = 0;

    /**
     * The binding kept here is what every later method reads its views from.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = IntegralShoppingMallFragmentBinding.inflate(inflater,
                container, false);
        return binding.getRoot();
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        Logger.logError("=====================IntegralShoppingMallMainFragment=================initWidget===========");
        // Gap between a price title and its arrow icon, used by applyDrawableToTitles.
        drawablePadding = NavigationBarUtils.dpToPx(mContext, 5.0F);
        if (getArguments() != null) {
            fromSource = getArguments().getInt("from", 0);
        }

        initTopBar();
        initBottomBar();
        initView();
        binding.loaddataview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                reloadPage();
            }
        });
        // Marking a request as running first means typeItemSelect below only sets reloadPending
        // and draws the recommend tab; the decision to load is made in the block at the end.
        isRequesting = true;
        selectedType = 5;
        typeItemSelect();
        // Like typeItemSelect, this must follow initView, because initHeadView creates the views
        // it colours.
        initTheme();
        if (!isDataLoaded) {
            // With fromSource 2 the load waits until the fragment is visible, and
            // setUserVisibleHint starts it then; any other source loads at once, visible or not.
            if (isVisibleToUser || fromSource != 2) {
                if (binding != null && binding.autoRefreshLayout != null) {
                    isDataLoaded = true;
                    binding.loaddataview.showLoading();
                    resetAndLoad();
                }
            }
        }
    }

    /**
     * The source goes into the arguments under "from", which initWidget reads with 0 as default.
     */
    public static IntegralMallFragment newInstance(int fromSource) {
        IntegralMallFragment mallFragment = new IntegralMallFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", fromSource);
        mallFragment.setArguments(bundle);
        return mallFragment;
    }

    @Override
    public void reBottomClick() {
        super.reBottomClick();
        // Read before resetScroll, which does not touch this button; only when the button was
        // hidden does the tap also start an auto refresh.
        boolean isBackToTopHidden = getBinding().meanUp.getVisibility() == View.GONE;
        resetScroll();
        if (isBackToTopHidden) {
            // Runs 500 ms after the jump to the top; the null checks guard against the view being
            // gone by then.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getBinding() != null && getBinding().autoRefreshLayout != null) {
                        getBinding().autoRefreshLayout.enableAutoRefresh();
                    }
                }
            }, 500);
        }
    }

    private void resetScroll() {
        // scrollOffset is zeroed with the jump because onScrolled only adds deltas; the pinned
        // sort bar is hidden to match a list at its top.
        binding.autoRefreshLayout.scrollToPositionAt(0);
        scrollOffset = 0;
        getBinding().headBar.headLayout.setVisibility(View.GONE);
    }

    private void initTheme() {
        int color = SkinTheme.getInstance().getThemeColorValue();
        recommendView.setBackgroundColor(color);
        saleNumView.setBackgroundColor(color);
        priceLevelView.setBackgroundColor(color);
    }

    @Override
    public void dispatchNetResponse(String flag, int apiId, String method,
                                    Object result) {
        cancelProgressDialog();
        isRequesting = false;
        // Both loading states are cleared before anything else, so every outcome, a discarded
        // result included, ends the list's loading indicator and the load-state view.
        binding.autoRefreshLayout.finishLoading();
        binding.loaddataview.hideAll();
        // A sort tapped while this request was out: its result is dropped and the new sort loads.
        if (reloadPending) {
            resetAndLoad();
            return;
        }
        // Flag "500" with an IntegralProductBean goes to onProductsLoaded. "500" with any other
        // result, "-1", and any other flag each mark the load failed and show an icon for the
        // current pageIndex; "-1" adds a network-error toast and a failure icon, and other flags a
        // toast built from result.
        if (flag.equals("500")) {
            if (result == null || !(result instanceof IntegralProductBean)) {
                binding.autoRefreshLayout.showLoadFailed();
                binding.loaddataview.showNoDataIcon(pageIndex);
            } else {
                onProductsLoaded((IntegralProductBean) result);
            }
        } else if (flag.equals("-1")) {
            AppToast.showShort(mActivity, Messages.networkError());
            binding.autoRefreshLayout.showLoadFailed();
            binding.loaddataview.showFailureIcon(pageIndex);
        } else {
            AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), result);
            binding.autoRefreshLayout.showLoadFailed();
            binding.loaddataview.showNoDataIcon(pageIndex);
        }
    }

    private void reloadPage() {
        resetAndLoad();
    }

    private void resetAndLoad() {
        // Page 0 makes onProductsLoaded clear the list, replace the share texts and ads, and
        // return to the top.
        pageIndex = 0;
        // Cleared here so the response to this very request is not discarded.
        reloadPending = false;
        loadData();
    }

    private void loadData() {
        isRequesting = true;
        // The reply is handled in dispatchNetResponse, this fragment being passed as the callback.
        FindRequestHelper.getJifenProdList(this, pageIndex, sortType);
    }

    private void loadNextPage() {
        // Asks for the current pageIndex, which onProductsLoaded already advanced after the last
        // full page; nothing is incremented here.
        loadData();
    }

    private void onProductsLoaded(IntegralProductBean bean) {
        if (bean != null) {
            List<FindProdListBean> dataList = bean.getProdlist();
            // On the first page the old products are dropped; the share fields are replaced only
            // by non-empty values, so earlier ones survive a reply that lacks them.
            if (pageIndex == 0) {
                productList.clear();
                if (!TextTimeUtils.isEmptyOrNull(bean.getShareUrl())) {
                    shareUrl = bean.getShareUrl();
                }
                if (!TextTimeUtils.isEmptyOrNull(bean.getShareTxt())) {
                    shareText = bean.getShareTxt();
                }
                if (!TextTimeUtils.isEmptyOrNull(bean.getShareTitle())) {
                    shareTitle = bean.getShareTitle();
                }
                // Ads are reloaded only under the recommend sort (5); sales and price sorts keep
                // the carousel as it was. headHolder receives the same adList instance each time.
                if (sortType == 5) {
                    adList.clear();
                    if (bean.getAd() != null) {
                        adList.addAll(bean.getAd());
                    }
                    headHolder.setAds(adList);
                }
            }
            if (dataList != null && dataList.size() > 0) {
                productList.addAll(dataList);
            }
            // Once the new first page is in the list, the list returns to the top with
            // scrollOffset zeroed.
            if (pageIndex == 0) {
                resetScroll();
            }
            // Ten items count as a full page: a shorter or missing list ends paging, a full one
            // advances it. A 10-item page 0 sets pageIndex to 1; if page 1 then brings 4,
            // no-more-data shows and pageIndex stays 1.
            if (dataList == null || dataList.size() < 10) {
                binding.autoRefreshLayout.showNoMoreData();
            } else {
                pageIndex++;
                binding.autoRefreshLayout.resetLoadStatus();
            }
            // Runs for every non-null bean, even one with no products, so the list redraws after a
            // clear.
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        } else {
            binding.autoRefreshLayout.showLoadFailed();
            binding.loaddataview.showNoDataIcon(pageIndex);
        }
    }

    private void applyListMode() {
        adapter.changeMode(listMode);
        // List mode (1) lays out one column with spacing 1, grid mode (0) two columns with spacing
        // 5. initLayout is re-run with the same adapter to apply the column count, then
        // resetScroll returns to the top with scrollOffset zeroed.
        if (listMode == 1) {
            binding.autoRefreshLayout.setItemSpacing(1);
            binding.autoRefreshLayout.initLayout(adapter, null, 1);
        } else {
            binding.autoRefreshLayout.setItemSpacing(5);
            binding.autoRefreshLayout.initLayout(adapter, null, 2);
        }
        resetScroll();
    }

    /**
     * The same drawable goes on the header's and the pinned bar's price titles, so both bars show
     * the same arrow.
     */
    private void applyDrawableToTitles(Drawable d) {
        priceLevelText.setCompoundDrawables(null, null, d, null);
        priceLevelText.setCompoundDrawablePadding(drawablePadding);
        binding.headBar.headPriceLevelTv.setCompoundDrawables(null, null, d, null);
        binding.headBar.headPriceLevelTv.setCompoundDrawablePadding(drawablePadding);
    }

    private void initView() {
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        productList = new ArrayList<FindProdListBean>();
        LocationEntity locationEntity = LocationUtils.getLastLocation();
        // With no last known location the adapter gets 0 for both coordinates.
        double lng = 0;
        double lat = 0;
        if (locationEntity != null) {
            lng = locationEntity.getLng();
            lat = locationEntity.getLat();
        }
        adapter = new ProductGridAdapter(mContext, listMode,
                productList, lng, lat);
        // Besides the header views, initHeadView creates adList and headHolder, which the refresh
        // listener and onProductsLoaded use.
        initHeadView();
        binding.autoRefreshLayout.setBackgroundColor(getResources().getColor(
                R.color.white));
        // Starts with two columns, matching the initial listMode 0.
        binding.autoRefreshLayout.initLayout(adapter, null, 2);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Carousel auto-scroll stops for a pull-to-refresh; onResume starts it again.
                getHeadAdapter().stopAutoScroll();
                reloadPage();
            }

            @Override
            public void onLoadMore() {
                callLoadMore();
            }
        });
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is added as reported, negative when scrolling back up.
                scrollOffset += dy;
                // With an empty carousel the pinned bar appears once the offset reaches header
                // height minus bar height: a 600px header and a 120px bar show it at 480px.
                // Otherwise it appears after the bar's own height, 120px.
                if (getHeadAdapter().getCount() == 0) {
                    if (getScrollOffset() >= getHeadView().getHeight() - getBinding().headBar.headLayout.getHeight()) {
                        getBinding().headBar.headLayout.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().headBar.headLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (getScrollOffset() >= getBinding().headBar.headLayout.getHeight()) {
                        getBinding().headBar.headLayout.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().headBar.headLayout.setVisibility(View.GONE);
                    }
                }
                // The comparison is strict: on a 1920px screen, an offset of exactly 2880 keeps
                // the button hidden.
                if (getScrollOffset() > getScrollThreshold()) {
                    getBinding().meanUp.setVisibility(View.VISIBLE);
                } else {
                    getBinding().meanUp.setVisibility(View.GONE);
                }
            }
        });
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is taken as an index into productList; views without an Integer tag do
                // nothing.
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int position = (Integer) v.getTag();
                    ProductDetailsActivity.laucnher(getAppContext(),
                            ((FindProdListBean) getProductList().get(position)).id, 1);
                }
            }
        });

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackToTopClick();
            }
        });
    }


    public final void initTopBar() {
        String loyalty = UploadPaths.getPointsName();
        // The title is the points name followed by "商城"; getShareObj uses the same text as its
        // fallback share title.
        String top = loyalty + "商城";
        binding.titleTv.setText(top);
        binding.leftIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHostActivity().finish();
            }
        });
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext,
                binding.rlTitleBar);
        ViewStyles.applyIconBackgrounds(binding.rlTitleBar, binding.rlTitleBarBg);
        ViewStyles.applyIconBackgrounds(binding.publicTitleBarMlayout, binding.rlTitleBarBg);
        ViewStyles.applyThemeTextColor(binding.titleTv);
        // initWidget reads fromSource before it calls initTopBar, so these branches see the value
        // passed to newInstance.
        if (fromSource == 1) {
            binding.leftIv.setVisibility(View.INVISIBLE);
        } else if (fromSource == 2) {
            binding.rlTitleBar.setVisibility(View.GONE);
        } else {
            binding.leftIv.setVisibility(View.VISIBLE);
        }
        binding.rightMoreIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
        binding.rightMoreIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
        // A theme title logo, when present, replaces the text title.
        Drawable logo = SkinTheme.getInstance().getTitleIcon5();
        if (logo != null) {
            binding.titlebarCenterIcon.setVisibility(View.VISIBLE);
            binding.titleTv.setVisibility(View.GONE);
            binding.titlebarCenterIcon.setImageDrawable(logo);
        }
    }

    private void initBottomBar() {
        // The pinned sort bar starts hidden and is then shown or hidden by onScrolled and
        // resetScroll. Its four taps go to this fragment's onClick, the same handler as the header
        // tabs.
        binding.headBar.headLayout.setVisibility(View.GONE);
        binding.headBar.headPriceLevelTv.setText(UploadPaths.getPointsName());
        binding.headBar.headRecommendLayout.setOnClickListener(this);
        binding.headBar.headSaleNumLayout.setOnClickListener(this);
        binding.headBar.headPriceLevelLayout.setOnClickListener(this);
        binding.headBar.headChangeModeLayout.setOnClickListener(this);
    }

    private void showMoreItem(View anchor) {
        // Source 1 shows only a share menu; other sources show a popup with menu items 1002 and
        // 1003 plus the share list. getShareObj returns null when the share url or text is
        // missing.
        if (fromSource == 1) {
            SharePopupMenu menu = new SharePopupMenu((BaseActivity) mActivity, null);
            menu.setShareObj(getShareObj());
            menu.toggle(anchor);
        } else {
            List<OMenuItem> list = new ArrayList<OMenuItem>();
            list.add(MenuItemFactory.createMenuItem(1002));
            OMenuItem add = MenuItemFactory.createMenuItem(1003);
            // The badge number on item 1003 is cartCount.
            add.setMsgNumber(cartCount);
            list.add(add);
            SharePopup menu = new SharePopup((BaseActivity) mActivity,
                    list, new MenuItemCallback() {
                @Override
                public boolean onCallBack(OMenuItem id, final int action) {
                    // Returns false for every item and action.
                    return false;
                }
            });
            menu.showShareLists(getShareObj());
            menu.togglePopup(anchor);
        }
    }

    private void initHeadView() {
        headView = LayoutInflater.from(mContext).inflate(
                R.layout.integral_item_head_layout, null);
        // The header is handed to the list, so it scrolls away with the products; the copy in
        // headBar then shows the sort tabs.
        binding.autoRefreshLayout.setHeaderView(headView);
        recommendLayout = (RelativeLayout) headView
                .findViewById(R.id.head_recommend_layout);
        recommendLayout.setOnClickListener(this);
        recommendView = headView.findViewById(R.id.head_recommend_view);
        recommendText = (TextView) headView.findViewById(R.id.head_recommend_tv);
        saleNumLayout = (RelativeLayout) headView
                .findViewById(R.id.head_sale_num_layout);
        saleNumLayout.setOnClickListener(this);
        saleNumView = headView.findViewById(R.id.head_sale_num_view);
        saleNumText = (TextView) headView.findViewById(R.id.head_sale_num_tv);
        priceLevelLayout = (RelativeLayout) headView
                .findViewById(R.id.head_price_level_layout);
        priceLevelLayout.setOnClickListener(this);
        priceLevelView = headView.findViewById(R.id.head_price_level_view);
        priceLevelText = (TextView) headView.findViewById(R.id.head_price_level_tv);
        priceLevelText.setText(UploadPaths.getPointsName());
        changeModeLayout = (LinearLayout) headView
                .findViewById(R.id.head_change_mode_layout);
        changeModeLayout.setOnClickListener(this);
        changeModeIcon = (ImageView) headView
                .findViewById(R.id.head_change_mode_iv);
        // adList starts empty; onProductsLoaded fills it and passes it to headHolder.
        adList = new ArrayList();
        headHolder = new HomeCarousel(headView);
    }


    public HomeCarousel getHeadAdapter() {
        return headHolder;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each tab sets selectedType and calls typeItemSelect, which also starts the request for
        // the new sort.
        if (id == R.id.head_recommend_layout) {
            selectedType = 5;
            typeItemSelect();
        } else if (id == R.id.head_sale_num_layout) {
            selectedType = 1;
            typeItemSelect();
        } else if (id == R.id.head_price_level_layout) {
            selectedType = 7;
            typeItemSelect();
        } else if (id == R.id.head_change_mode_layout) {
            // Flips between grid (0) and list (1); the icons in both bars are updated before
            // applyListMode rebuilds the layout.
            listMode = listMode == 0 ? 1 : 0;
            if (listMode == 0) {
                changeModeIcon.setImageResource(R.mipmap.product_chang_gv_img);
                binding.headBar.headChangeModeIv.setImageResource(R.mipmap.product_chang_gv_img);
            } else {
                changeModeIcon.setImageResource(R.mipmap.product_chang_lv_img);
                binding.headBar.headChangeModeIv.setImageResource(R.mipmap.product_chang_lv_img);
            }
            applyListMode();
        }
    }

    /**
     * Turns selectedType into sortType, marks the chosen tab in both bars, then loads page 0 now
     * or after the current request. setTypeTitleVisible takes the two views to hide and then the
     * one to show, and setTypeTitleColor the two to darken and then the one to tint, so the last
     * argument is the chosen tab.
     */
    private void typeItemSelect() {
        switch (selectedType) {
            case 1:
                // sortType is set before setTypeTitleVisible because that method picks the price
                // arrow from it.
                sortType = 1;
                setTypeTitleVisible(priceLevelView, recommendView, saleNumView);
                setTypeTitleColor(priceLevelText, recommendText, saleNumText);
                setTypeTitleVisible(getBinding().headBar.headPriceLevelView, getBinding().headBar.headRecommendView, getBinding().headBar.headSaleNumView);
                setTypeTitleColor(getBinding().headBar.headPriceLevelTv, getBinding().headBar.headRecommendTv, getBinding().headBar.headSaleNumTv);
                break;
            case 5:
                sortType = 5;
                setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
                setTypeTitleVisible(getBinding().headBar.headSaleNumView, getBinding().headBar.headPriceLevelView, getBinding().headBar.headRecommendView);
                setTypeTitleColor(saleNumText, priceLevelText, recommendText);
                setTypeTitleColor(getBinding().headBar.headSaleNumTv, getBinding().headBar.headPriceLevelTv, getBinding().headBar.headRecommendTv);
                break;
            // From the starting sortType 5 the first price tap gives 7, the next 3, then 7 again;
            // tapping another tab in between sets sortType to 1 or 5, so the next price tap gives
            // 7 again.
            case 7:
                // switches between ascending (3) and descending (7) order
                sortType = sortType == 3 ? 7 : 3;
                setTypeTitleVisible(recommendView, saleNumView, priceLevelView);
                setTypeTitleColor(getBinding().headBar.headRecommendTv, getBinding().headBar.headSaleNumTv, getBinding().headBar.headPriceLevelTv);
                setTypeTitleColor(recommendText, saleNumText, priceLevelText);
                setTypeTitleVisible(getBinding().headBar.headRecommendView, getBinding().headBar.headSaleNumView, getBinding().headBar.headPriceLevelView);
                break;
            default:
                break;
        }
        // Taps made while a request is in flight change sortType and the indicators at once; the
        // new sort loads when that request returns.
        if (!isRequesting) {
            // The progress dialog shown here is closed by cancelProgressDialog at the start of
            // dispatchNetResponse.
            showProgressDialog();
            resetAndLoad();
        } else {
            reloadPending = true;
        }
    }

    /**
     * Unlike resetScroll, this leaves scrollOffset and the pinned bar to be updated by onScrolled.
     */
    public final void hideBackToTop() {
        binding.autoRefreshLayout.smoothScrollToPositionAt(0);
        binding.meanUp.setVisibility(View.GONE);
    }

    private void onBackToTopClick() {
        hideBackToTop();
    }

    private void callLoadMore() {
        loadNextPage();
    }

    /**
     * The arrow follows sortType, not the chosen tab: up for 3, down for 7, the unchecked icon for
     * any other value. Each case sets the bounds to the icon's minimum size before applying it to
     * the price titles.
     */
    private void setTypeTitleVisible(View tv, View vi, View currentVi) {
        tv.setVisibility(View.GONE);
        vi.setVisibility(View.GONE);
        currentVi.setVisibility(View.VISIBLE);
        Drawable icon = null;
        int iconW;
        int iconH;
        switch (sortType) {
            case 3:
                icon = mContext.getDrawable(R.mipmap.one_shopping_main_up);
                iconW = icon.getMinimumWidth();
                iconH = icon.getMinimumHeight();
                icon.setBounds(0, 0, iconW, iconH);
                applyDrawableToTitles(icon);
                break;
            case 7:
                icon = mContext.getDrawable(R.mipmap.one_shopping_main_down);
                iconW = icon.getMinimumWidth();
                iconH = icon.getMinimumHeight();
                icon.setBounds(0, 0, iconW, iconH);
                applyDrawableToTitles(icon);
                break;
            default:
                icon = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
                iconW = icon.getMinimumWidth();
                iconH = icon.getMinimumHeight();
                icon.setBounds(0, 0, iconW, iconH);
                applyDrawableToTitles(icon);
                break;
        }
    }

    /**
     * The first two titles get the dark text colour and the third the theme colour.
     */
    private void setTypeTitleColor(TextView tv0, TextView tv1, TextView tv2) {
        int tvColor = SkinTheme.getInstance().getDarkTextColor();
        int themeColor = SkinTheme.getInstance().getThemeColorValue();
        tv0.setTextColor(tvColor);
        tv1.setTextColor(tvColor);
        tv2.setTextColor(themeColor);
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Carousel auto-scroll runs only while the fragment is resumed.
        headHolder.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        headHolder.startAutoScroll();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // This can arrive before the view exists; with binding still null nothing loads here, and
        // initWidget starts the load instead because isVisibleToUser was stored above.
        if (!isDataLoaded) {
            if (isVisibleToUser) {
                if (binding != null && binding.loaddataview != null) {
                    isDataLoaded = true;
                    binding.loaddataview.showLoading();
                    resetAndLoad();
                }
            }
        }
    }

    private ShareObj getShareObj() {
        ShareObj share = null;
        // A share object needs both a url and text, otherwise null is returned. A missing title
        // falls back to the points name plus "商城", and that value stays in shareTitle.
        if (!TextTimeUtils.isEmptyOrNull(shareUrl) && !TextTimeUtils.isEmptyOrNull(shareText)) {
            share = new ShareObj();
            if (TextTimeUtils.isEmptyOrNull(shareTitle)) {
                shareTitle = UploadPaths.getPointsName() + "商城";
            }
            share.setTitle(shareTitle);
            share.setContent(shareText);
            share.setShareUrl(shareUrl);
            share.setShareType(17);
        }
        return share;
    }

    private IntegralShoppingMallFragmentBinding getBinding() {
        return binding;
    }

    private Activity getHostActivity() {
        return mActivity;
    }

    private List getProductList() {
        return productList;
    }

    private int getScrollThreshold() {
        return scrollThreshold;
    }

    private View getHeadView() {
        return headView;
    }

    private int getScrollOffset() {
        return scrollOffset;
    }

    private Context getAppContext() {
        return mContext;
    }
}

/*
 * Shows a paged product list with a header carousel, three sort tabs and a grid/list toggle,
 * requesting pages through FindRequestHelper and receiving the results in dispatchNetResponse. The
 * tab bar exists twice: once inside the list header and once as a sticky bar that the scroll
 * listener shows once the header's copy scrolls out of view, so every selection updates both sets
 * of views together. Tab clicks set selectedType, typeItemSelect maps it to sortType and reloads
 * from page 0, and onProductsLoaded appends each page and advances pageIndex only after a full
 * page. A granted location permission feeds the user's coordinates into the adapter.
 */
package com.talsara.wodeshaoyang.activity.find;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.find.IntegralProductBean;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter.ProductListAdapter2;

import app.banner.HomeCarousel;

import app.callback.MenuItemCallback;

import java.util.ArrayList;
import java.util.List;

import app.util.SkinTheme;
import app.util.PermissionUtils;
import app.util.LocationUtils;
import app.util.MenuItemFactory;
import app.util.AppToast;

import app.strings.Messages;

import app.popup.SharePopup;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class NewUserProductActivity extends BaseTitleBarActivity2 {

    /**
     * Zero-based page requested next; reset to 0 on refresh or sort change and incremented only
     * after a page of at least 10 items.
     */
    public int pageIndex = 0;

    public String shareUrl;
    public String shareText;
    public String shareTitle;

    /**
     * Unread message count from onMessageNumberLisener, copied onto the second more-menu entry.
     */
    public int msgNumber = 0;

    /**
     * 0 is the two-column grid setup (spacing 5), 1 the single-column setup (spacing 1); flipped
     * in onClick.
     */
    public int layoutMode = 0;

    /**
     * Sort key sent with each request: 5 for the recommend tab, 1 for the sales tab, 3 or 7 for
     * the price tab; it also picks the price arrow icon.
     */
    public int sortType = 5;

    /**
     * Which tab was tapped (5, 1 or 7); typeItemSelect turns it into sortType, which differs from
     * it only for the price tab.
     */
    public int selectedType = 5;

    /**
     * 5dp converted to pixels, used as the gap beside the price arrow.
     */
    public int drawablePadding = 0;

    /**
     * Running sum of vertical scroll deltas, used as the list's offset from the top; zeroed by
     * scrollToTop.
     */
    public int scrolledDistance = 0;

    public AutoRefreshLayout refreshLayout;

    public ProductListAdapter2 adapter;

    public List adList;

    public List productList;

    /**
     * Tab views inside the list header; the fields without the head prefix use the same ids but
     * are looked up in the activity layout for the sticky bar.
     */
    public RelativeLayout headRecommendLayout;

    public View headRecommendView;

    public TextView headRecommendTv;

    public RelativeLayout headSaleNumLayout;

    public View headSaleNumView;

    public TextView headSaleNumTv;

    public RelativeLayout headPriceLevelLayout;

    public View headPriceLevelView;

    public TextView headPriceLevelTv;

    public LinearLayout headChangeModeLayout;

    public ImageView headChangeModeIv;

    public LinearLayout typeHeadLayout;

    public RelativeLayout recommendLayout;

    public View recommendView;

    public TextView recommendTv;

    public RelativeLayout saleNumLayout;

    public View saleNumView;

    public TextView saleNumTv;

    public RelativeLayout priceLevelLayout;

    public View priceLevelView;

    public TextView priceLevelTv;

    public LinearLayout changeModeLayout;

    public ImageView changeModeIv;

    public HomeCarousel carousel;

    /**
     * While set, typeItemSelect skips its own reload so the initial load is not requested twice.
     * In this class only initWidget sets it and each response clears it, so later tab taps always
     * reload.
     */
    public boolean isRequesting;

    public View headView;

    /**
     * Scroll offset beyond which the back-to-top button shows: 1.5 screen heights, e.g. 2880px on
     * a 1920px-high screen.
     */
    public int backTopThreshold = 0;
    public ImageView backTopIv;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_integral_shoppingmall_main);
        drawablePadding = NavigationBarUtils.dpToPx(mContext, 5.0F);
    }

    private void initTitleBar() {
        setTitle(getString(R.string.new_user_title_bar_label));
        setTitleIcon(SkinTheme.getInstance().getNewmanTitleIcon());
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        // The right title icon opens the more/share popup anchored at the tapped view.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
    }

    /**
     * Binds the sticky tab bar, hidden until the scroll listener shows it. Both bars route clicks
     * to onClick, which tells tabs apart only by id, so the same tab in either bar acts alike.
     */
    public final void initBarViews() {
        typeHeadLayout = (LinearLayout) findViewById(R.id.type_head_layout);
        typeHeadLayout.setVisibility(View.GONE);

        recommendLayout = (RelativeLayout) findViewById(R.id.head_recommend_layout);
        recommendView = findViewById(R.id.head_recommend_view);
        recommendTv = (TextView) findViewById(R.id.head_recommend_tv);

        saleNumLayout = (RelativeLayout) findViewById(R.id.head_sale_num_layout);
        saleNumView = findViewById(R.id.head_sale_num_view);
        saleNumTv = (TextView) findViewById(R.id.head_sale_num_tv);

        priceLevelLayout = (RelativeLayout) findViewById(R.id.head_price_level_layout);
        priceLevelView = findViewById(R.id.head_price_level_view);
        priceLevelTv = (TextView) findViewById(R.id.head_price_level_tv);

        changeModeLayout = (LinearLayout) findViewById(R.id.head_change_mode_layout);
        changeModeIv = (ImageView) findViewById(R.id.head_change_mode_iv);

        recommendLayout.setOnClickListener(this);
        saleNumLayout.setOnClickListener(this);
        priceLevelLayout.setOnClickListener(this);
        changeModeLayout.setOnClickListener(this);
    }

    /**
     * Inflates the list header holding the carousel and the in-list tab bar; refreshLayout must
     * already be assigned, which initView does before calling this.
     */
    private void initHeadView() {
        headView = LayoutInflater.from(mContext)
                .inflate(R.layout.integral_item_head_layout, null);
        refreshLayout.setHeaderView(headView);
        headRecommendLayout = (RelativeLayout) headView.findViewById(R.id.head_recommend_layout);
        headRecommendView = headView.findViewById(R.id.head_recommend_view);
        headRecommendTv = (TextView) headView.findViewById(R.id.head_recommend_tv);
        headSaleNumLayout = (RelativeLayout) headView.findViewById(R.id.head_sale_num_layout);
        headSaleNumView = headView.findViewById(R.id.head_sale_num_view);
        headSaleNumTv = (TextView) headView.findViewById(R.id.head_sale_num_tv);
        headPriceLevelLayout = (RelativeLayout) headView.findViewById(R.id.head_price_level_layout);
        headPriceLevelView = headView.findViewById(R.id.head_price_level_view);
        headPriceLevelTv = (TextView) headView.findViewById(R.id.head_price_level_tv);
        headChangeModeLayout = (LinearLayout) headView.findViewById(R.id.head_change_mode_layout);
        headChangeModeIv = (ImageView) headView.findViewById(R.id.head_change_mode_iv);

        headRecommendLayout.setOnClickListener(this);
        headSaleNumLayout.setOnClickListener(this);
        headPriceLevelLayout.setOnClickListener(this);
        headChangeModeLayout.setOnClickListener(this);
        adList = new ArrayList();
        carousel = new HomeCarousel(headView);
    }

    private void initView() {
        backTopThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        productList = new ArrayList();

        backTopIv = (ImageView) findViewById(R.id.mean_up);

        refreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);
        // Starts with coordinates 0.0, 0.0; the location callback replaces them if permission is
        // granted and a location arrives. productList is filled in place later, each change
        // followed by notifyAdapterDataChanged.
        adapter = new ProductListAdapter2(mContext, layoutMode, productList, 0.0, 0.0);
        initHeadView();
        refreshLayout.setItemSpacing(5);
        refreshLayout.initLayout(adapter, null, 2);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh stops the carousel's auto-scroll and reloads from page 0.
                carousel.stopAutoScroll();
                restartLoading();
            }
        });


        refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum follows the current offset as long
                // as every movement passes through this listener.
                scrolledDistance += dy;
                // With the carousel shown, the sticky bar appears when the header's own tab bar
                // reaches the top: with a 600px header and a 120px bar, at 480px. Without the
                // carousel the threshold is just the bar's height.
                if (carousel.getVisibility() == View.VISIBLE) {
                    if (scrolledDistance >= (headView.getHeight() - typeHeadLayout.getHeight())) {
                        typeHeadLayout.setVisibility(View.VISIBLE);
                    } else {
                        typeHeadLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (scrolledDistance >= typeHeadLayout.getHeight()) {
                        typeHeadLayout.setVisibility(View.VISIBLE);
                    } else {
                        typeHeadLayout.setVisibility(View.GONE);
                    }
                }


                if (scrolledDistance > backTopThreshold) {
                    backTopIv.setVisibility(View.VISIBLE);
                } else {
                    backTopIv.setVisibility(View.GONE);
                }
            }
        });

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read as a position into productList; missing or non-Integer tags are
                // ignored.
                if (v.getTag() != null) {
                    if (v.getTag() instanceof Integer) {
                        int pos = (int) v.getTag();
                        ProductDetailsActivity.laucnher(mContext,
                                ((FindProdListBean) productList.get(pos)).id);
                    }
                }
            }
        });

        backTopIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.smoothScrollToPositionAt(0);
                backTopIv.setVisibility(View.GONE);
            }
        });
        requestLBSPermissCallBack();
    }

    /**
     * Asks for location permission with request code 1; on grant, requests the location and gives
     * its latitude and longitude to the adapter, then redraws the list. Denial and location errors
     * leave the adapter at 0.0, 0.0.
     */
    private void requestLBSPermissCallBack() {
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                    @Override
                    public void Success(TencentLocation tencentLocation) {

                        // The callback can arrive later, so it is skipped unless the list and
                        // adapter exist.
                        if (refreshLayout != null && adapter != null) {
                            adapter.setMyLatitude(tencentLocation.getLatitude());
                            adapter.setMyLongitude(tencentLocation.getLongitude());
                            refreshLayout.notifyAdapterDataChanged();
                        }
                    }

                    @Override
                    public void Error() {

                    }
                });
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Applies the same drawable to the price label in both tab bars; setCompoundDrawables uses the
     * drawable's existing bounds, so callers must set them first, as setTypeTitleVisible does.
     */
    public final void setPriceLevelIcon(Drawable drawable) {
        headPriceLevelTv.setCompoundDrawables(null, null, drawable, null);

        headPriceLevelTv.setCompoundDrawablePadding(drawablePadding);

        priceLevelTv.setCompoundDrawables(null, null, drawable, null);
        priceLevelTv.setCompoundDrawablePadding(drawablePadding);
    }

    /**
     * Requests page pageIndex with the current sortType; the result comes back through
     * dispatchNetResponse.
     */
    private void loadData() {

        FindRequestHelper.getNewProdIndex(this, pageIndex, sortType);
    }

    public final void restartLoading() {
        pageIndex = 0;
        loadData();
    }

    /**
     * Uses pageIndex as left by onProductsLoaded, which already advanced it past the last full
     * page.
     */
    public final void loadNextPage() {
        loadData();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initTitleBar();
        initBarViews();
        initView();
        loading();
        // Set before typeItemSelect so that it only styles the recommend tab and does not start a
        // request; restartLoading below makes the single initial request.
        isRequesting = true;
        selectedType = 5;
        typeItemSelect();
        restartLoading();
    }

    /**
     * The adapter switches its item style and the list is re-initialised with mode 1's settings
     * (spacing 1, value 1) or mode 0's (spacing 5, value 2, as in initView), then jumps to the
     * top.
     */
    private void changLayoutMode() {
        adapter.changeMode(layoutMode);
        if (layoutMode == 1) {
            refreshLayout.setItemSpacing(1);
            refreshLayout.initLayout(adapter, null, 1);
        } else {
            refreshLayout.setItemSpacing(5);
            refreshLayout.initLayout(adapter, null, 2);
        }

        scrollToTop();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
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
            // Flips between 0 and 1; the toggle icons in both bars are updated to match before the
            // layout is rebuilt.
            layoutMode = (layoutMode != 0) ? 0 : 1;
            if (layoutMode == 0) {
                headChangeModeIv.setImageResource(R.mipmap.product_chang_gv_img);
                changeModeIv.setImageResource(R.mipmap.product_chang_gv_img);

            } else {
                headChangeModeIv.setImageResource(R.mipmap.product_chang_lv_img);
                changeModeIv.setImageResource(R.mipmap.product_chang_lv_img);
            }
            changLayoutMode();
        }
    }

    /**
     * Sets sortType before setTypeTitleVisible, which picks the price arrow from it, and
     * highlights the chosen tab in both bars. Then, unless the initial request is still flagged,
     * shows a progress dialog and reloads from page 0.
     */
    private void typeItemSelect() {
        switch (selectedType) {
            case 1:

                sortType = 1;
                // In each pair of calls the third argument is the selected tab; the first two are
                // cleared.
                setTypeTitleVisible(headPriceLevelView, headRecommendView, headSaleNumView);
                setTypeTitleColor(headPriceLevelTv, headRecommendTv, headSaleNumTv);

                setTypeTitleVisible(priceLevelView, recommendView, saleNumView);
                setTypeTitleColor(priceLevelTv, recommendTv, saleNumTv);

                break;
            case 5:

                sortType = 5;

                setTypeTitleVisible(headSaleNumView, headPriceLevelView, headRecommendView);
                setTypeTitleVisible(saleNumView, priceLevelView, recommendView);

                setTypeTitleColor(headSaleNumTv, headPriceLevelTv, headRecommendTv);
                setTypeTitleColor(saleNumTv, priceLevelTv, recommendTv);

                break;

            case 7:

                // repeated clicks on the price tab switch between the up (3) and down (7) order
                sortType = (sortType != 3) ? 3 : 7;

                setTypeTitleVisible(headRecommendView, headSaleNumView, headPriceLevelView);
                setTypeTitleColor(recommendTv, saleNumTv, priceLevelTv);

                setTypeTitleColor(headRecommendTv, headSaleNumTv, headPriceLevelTv);
                setTypeTitleVisible(recommendView, saleNumView, priceLevelView);
                break;
        }

        if (!isRequesting) {
            showProgressDialog();
            restartLoading();
        }
    }

    /**
     * Hides the first two indicator views and shows the third, then resets the price arrow in both
     * bars: up for sortType 3, down for 7, neutral for any other, so leaving the price tab clears
     * the arrow.
     */
    private void setTypeTitleVisible(View view1, View view2, View view3) {
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.VISIBLE);

        int iconRes;
        if (sortType == 3) {
            iconRes = R.mipmap.one_shopping_main_up;
        } else if (sortType == 7) {
            iconRes = R.mipmap.one_shopping_main_down;
        } else {
            iconRes = R.mipmap.one_shopping_main_nocheck;
        }
        Drawable drawable = getDrawable(iconRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        setPriceLevelIcon(drawable);
    }

    /**
     * Third label red, the other two gray.
     */
    private void setTypeTitleColor(TextView view1, TextView view2, TextView view3) {
        int gray = getResources().getColor(R.color.gray_23);
        int red = getResources().getColor(R.color.red_dark);

        view1.setTextColor(gray);
        view2.setTextColor(gray);
        view3.setTextColor(red);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        restartLoading();
    }

    @Override
    public void onMessageNumberLisener(int num) {
        // Kept so showMoreItem can show the count; the right title icon's badge is toggled here as
        // well.
        msgNumber = num;
        if (msgNumber > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    /**
     * Builds a two-entry menu from factory ids 1002 and 1003, the second carrying msgNumber, adds
     * the share data from getShareObj and toggles the popup at the anchor.
     */
    private void showMoreItem(View anchor) {
        List<OMenuItem> list = new ArrayList<>();

        list.add(MenuItemFactory.createMenuItem(1002));

        OMenuItem item = MenuItemFactory.createMenuItem(1003);
        item.setMsgNumber(msgNumber);
        list.add(item);
        SharePopup popup = new SharePopup(this, list, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem obj, int posiotn) {
                return false;
            }
        });
        popup.showShareLists(getShareObj());
        popup.togglePopup(anchor);

    }

    /**
     * Returns null when both shareUrl and shareText are empty; otherwise fills a share object,
     * defaulting an empty title to the page title and storing that default in shareTitle.
     */
    private ShareObj getShareObj() {
        ShareObj share = null;
        if (!(TextTimeUtils.isEmptyOrNull(shareUrl)
                && TextTimeUtils.isEmptyOrNull(shareText))) {
            share = new ShareObj();
            if (TextTimeUtils.isEmptyOrNull(shareTitle)) {
                shareTitle = getResources().getString(
                        R.string.new_user_title_bar_label);
            }
            share.setTitle(shareTitle);
            share.setContent(shareText);
            share.setShareUrl(shareUrl);
            share.setShareType(15);
        }
        return share;
    }

    /**
     * scrolledDistance is only a running sum, so it is zeroed to match the jump, and the sticky
     * bar is hidden because the header's bar is back in view.
     */
    private void scrollToTop() {

        refreshLayout.scrollToPositionAt(0);
        scrolledDistance = 0;
        typeHeadLayout.setVisibility(View.GONE);

    }

    @Override
    public void onDestroy() {
        // Clears the carousel pages before the base teardown.
        carousel.removeAllPages();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        carousel.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        carousel.startAutoScroll();
    }

    /**
     * On page 0 it replaces the list, updates share data and, for the recommend sort only, the
     * carousel ads; then it appends items and decides whether more pages exist. A null bean is
     * treated as a failed load.
     */
    public final void onProductsLoaded(IntegralProductBean data) {
        if (data != null) {
            List<FindProdListBean> list = data.getProdlist();

            if (pageIndex == 0) {
                productList.clear();

                // Empty share values in a response leave the earlier values in place.
                if (!TextTimeUtils.isEmptyOrNull(data.getShareUrl())) {
                    shareUrl = data.getShareUrl();
                }

                if (!TextTimeUtils.isEmptyOrNull(data.getShareTxt())) {
                    shareText = data.getShareTxt();
                }

                if (!TextTimeUtils.isEmptyOrNull(data.getShareTitle())) {
                    shareTitle = data.getShareTitle();
                }

                // Ads are refreshed only under the recommend sort; other sorts keep the carousel
                // as it was.
                if (sortType == 5) {

                    adList.clear();
                    if (data.getAd() != null) {
                        adList.addAll(data.getAd());
                    }

                    carousel.setAds(adList);
                }

            }

            if (list != null && list.size() > 0) {
                productList.addAll(list);
            }

            // Runs after the new items are added so the refreshed first page is shown from its
            // top.
            if (pageIndex == 0) {
                scrollToTop();
            }


            // A page of 10 or more items means more may follow: 10 items move pageIndex from 0 to
            // 1; 7 items mark the end and pageIndex stays.
            if (list != null && list.size() >= 10) {

                pageIndex++;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }

            refreshLayout.notifyAdapterDataChanged();

        } else {
            refreshLayout.showLoadFailed();
            loadFailure(pageIndex);
        }
    }

    /**
     * Every response closes the dialog, clears isRequesting and stops the refresh indicator before
     * branching on the status code.
     */
    @Override
    public void dispatchNetResponse(String statusCode, int reqeustCode,
                                    String msg, Object t) {
        super.dispatchNetResponse(statusCode, reqeustCode, msg, t);
        cancelProgressDialog();
        isRequesting = false;
        refreshLayout.finishLoading();
        // "500" with a product bean goes to onProductsLoaded; "500" with any other payload shows
        // the no-data state for the current page.
        if (statusCode.equals("500")) {
            if (t != null && t instanceof IntegralProductBean) {

                IntegralProductBean data = (IntegralProductBean) t;

                loadSuccess();

                onProductsLoaded(data);

            } else {
                refreshLayout.showNoMoreData();
                loadNoData(pageIndex);
            }

        } else {
            // "-1" shows a network error toast and the failure state for the current page.
            if (statusCode.equals("-1")) {

                AppToast.showShort(mActivity, Messages.networkError());
                refreshLayout.showLoadFailed();

                loadFailure(pageIndex);
            } else {
                // Any other code shows a no-data page on page 0, using the payload's text when
                // there is one; on later pages only the load-more footer fails.
                if (pageIndex == 0) {
                    if (t != null) {
                        loadNoData(t.toString());
                    } else {
                        loadNoData(pageIndex);
                    }
                } else {
                    refreshLayout.showLoadFailed();
                }
            }

        }
    }
}

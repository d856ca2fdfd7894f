/*
 * Shows a group-buying page: an optional ad carousel header above a paged product list, with
 * pull-to-refresh, load-more, a back-to-top button and a share menu in the title bar. initWidget
 * sets up the title bar and then initView, which starts the first load. Each load goes through
 * FindRequestHelper and returns to dispatchNetResponse, which passes a GroupBuyingBean to bindData
 * on success. pageIndex is the shared paging cursor: pullDown and the failure-retry callback reset
 * it to 0, and bindData advances it after a full page. The share fields are taken from page 0 only
 * and read when the menu opens.
 */
package com.talsara.wodeshaoyang.activity.groupbuying;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import listener.OnTypeSelectListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.find.GroupBuyingBean;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.banner.HomeCarousel;
import app.callback.MenuItemCallback;
import app.popup.SharePopup;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import util.MenuItemFactory;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import groupbuy.GroupBuyingAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购
 */
public class GroupBuyingActivity extends BaseTitleBarActivity2 {

    public AutoRefreshLayout refreshLayout;
    public View headerView;
    public HomeCarousel carouselAd;
    /**
     * Carousel ads, replaced only when page 0 is bound.
     */
    public List adList;

    /**
     * Products shown by the adapter, which holds this same list; item clicks index into it by
     * position.
     */
    public List prodList;
    public GroupBuyingAdapter adapter;

    /**
     * Unread count from onMessageNumberLisener, copied onto the second menu item each time the
     * popup is built.
     */
    public int msgNumber = 0;
    public int pageIndex;

    public ImageView backToTop;
    /**
     * Running sum of vertical scroll deltas, used as the distance from the top; zeroed when the
     * back-to-top button is used.
     */
    public int scrollY = 0;
    /**
     * Set in initView to 1.5 screen heights, e.g. a 2000 px screen gives 3000, so the button
     * appears once scrollY passes 3000.
     */
    public int scrollThreshold = 0;


    public String shareText;
    public String shareTitle;
    public String shareUrl;

    private void initHeaderView() {
        // Inflated with a null parent, so no container's layout params are applied to the header.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.public_item_carouse_ad_layout, null);
        refreshLayout.setHeaderView(headerView);
        carouselAd = new HomeCarousel(headerView);
    }

    /**
     * Returns null when shareUrl and shareText are both empty or null. Otherwise it fills a
     * ShareObj with share type 1, falling back to the title-bar string when shareTitle is empty
     * and storing that fallback back into shareTitle.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (!TextTimeUtils.isEmptyOrNull(shareUrl) || !TextTimeUtils.isEmptyOrNull(shareText)) {
            shareObj = new ShareObj();
            if (TextTimeUtils.isEmptyOrNull(shareTitle)) {
                shareTitle = getResources().getString(R.string.groupbuying_title_bar_label);
            }
            shareObj.setTitle(shareTitle);
            shareObj.setContent(shareText);
            shareObj.setShareType(1);
            shareObj.setShareUrl(shareUrl);
        }
        return shareObj;
    }

    private void initTitleBar() {
        setTitleIcon(SkinTheme.getInstance().getGroupTitleIcon());
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());

        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
    }

    private void initView() {
        adList = new ArrayList();
        prodList = new ArrayList();
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);

        backToTop = (ImageView) findViewById(R.id.mean_up);
        refreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);
        initHeaderView();
        adapter = new GroupBuyingAdapter(mContext, prodList);
        refreshLayout.setItemSpacing(1);
        // BOTH enables the pull-down refresh (onRefresh) as well as load-more (onLoadMore).
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setAdapter(adapter);
        adapter.setClickListener(new OnTypeSelectListener() {
            @Override
            public void onSelect(int value) {
                // value is the tapped position in prodList; that item is cast to FindProdListBean
                // to get its id.
                ProductDetailsActivity.laucnher(mContext, ((FindProdListBean) prodList.get(value)).id);
            }
        });
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadProducts();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });
        setMoveToTop();
        loading();
        // First page request; pageIndex is 0 by field default.
        loadProducts();
    }

    private void pullDown() {
        // Resetting to 0 makes bindData replace the ads, share data and products instead of
        // appending to them.
        pageIndex = 0;
        loadProducts();
    }

    private void setMoveToTop() {
        refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so scrollY
                // tracks net downward travel.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    backToTop.setVisibility(View.VISIBLE);
                } else {
                    backToTop.setVisibility(View.GONE);
                }
            }
        });
        backToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.scrollToPositionAt(0);
                // Zeroed to match the jump to position 0, so the threshold test starts again from
                // the top.
                scrollY = 0;
                backToTop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds a two-item menu from factory ids 1002 and 1003, the second carrying the unread count.
     * It then shows the menu with the current share object, which is null when there is nothing to
     * share. The callback returns false for every item.
     */
    private void showMoreItem(View v) {
        List lists = new ArrayList();
        lists.add(MenuItemFactory.createMenuItem(1002));
        OMenuItem item = MenuItemFactory.createMenuItem(1003);
        item.setMsgNumber(msgNumber);
        lists.add(item);

        SharePopup popup = new SharePopup(this, lists, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int popupType) {
                return false;
            }
        });
        popup.showShareLists(getShareObj());
        popup.togglePopup(v);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    public final void loadProducts() {
        FindRequestHelper.getGroupBuyingThread(this, pageIndex);
    }

    /**
     * On page 0 it takes the share fields, replaces the ad list and keeps the header only when
     * there are ads. It then appends the products. A page of 10 or more items counts as full and
     * advances pageIndex; fewer ends paging. For example, 10 items means page 1 is requested next,
     * while 7 items shows no more data.
     */
    public final void bindData(GroupBuyingBean groupBuyingBean) {
        if (pageIndex == 0) {
            shareUrl = groupBuyingBean.getShareUrl();
            shareText = groupBuyingBean.getShareTxt();
            shareTitle = groupBuyingBean.getShareTitle();

            adList.clear();
            prodList.clear();

            if (groupBuyingBean.getAd() != null) {
                adList.addAll(groupBuyingBean.getAd());
            }
            carouselAd.setAds(adList);
            if (!adList.isEmpty()) {
                refreshLayout.setHeaderView(headerView);
            } else {
                refreshLayout.setHeaderView(null);
            }
        }
        List prods = groupBuyingBean.getProdlist();
        // The "no data" state needs an empty product list and a null or empty ad list on the
        // first page.
        if (pageIndex == 0 && prods.size() == 0 && (groupBuyingBean.getAd() == null
                || groupBuyingBean.getAd().size() == 0)) {
            loadNoData();
        } else {
            prodList.addAll(prods);
        }

        if (prods.size() >= 10) {
            pageIndex++;
            refreshLayout.resetLoadStatus();
        } else {
            refreshLayout.showNoMoreData();
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String rspCode, int what, String message, Object returnObj) {
        // Only responses tagged 69634 are handled. The loading indicator is finished before
        // branching, so both pull-down and load-more stop.
        if (what == 69634) {
            refreshLayout.finishLoading();
            // Success requires code "500" and a GroupBuyingBean; a null or different object ends
            // paging and reports failure for the current page.
            if (rspCode.equals("500")) {
                if (returnObj != null && returnObj instanceof GroupBuyingBean) {
                    loadSuccess();
                    GroupBuyingBean groupBuyingBean = (GroupBuyingBean) returnObj;
                    bindData(groupBuyingBean);
                } else {
                    refreshLayout.showNoMoreData();
                    loadFailure(pageIndex);
                }
            } else if (rspCode.equals("-1")) {
                // A network failure shows a toast and a failed footer, then reports failure for
                // the current page.
                AppToast.showShort(mActivity, Messages.networkError());
                refreshLayout.showLoadFailed();
                loadFailure(pageIndex);
            } else {
                // Any other code shows a toast built from message with a default text, and puts
                // the current page into the no-data state.
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                refreshLayout.showLoadFailed();
                loadNoData(pageIndex);
            }

        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        // initView creates carouselAd before it starts the first load, so bindData can use the
        // carousel when the response arrives.
        initView();
    }

    @Override
    public void onMessageNumberLisener(int number) {
        this.msgNumber = number;
        // The badge is shown only for a positive count; zero or negative hides it.
        if (number > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll runs only while the screen is in the foreground: it stops here and restarts
        // in onResume.
        carouselAd.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        carouselAd.startAutoScroll();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.groupbuying_activity_main);

    }
}

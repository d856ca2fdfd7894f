/*
 * Shows a paged, sortable product list below a header that holds an ad carousel and four sort
 * tabs. A second copy of the tab bar is pinned and appears once the header scrolls away. A tab
 * click sets sortMode and resets pageNum, and loadData then asks OptimizationRequestHelper for
 * that page. The reply comes back through dispatchNetResponse under request code 70403, and
 * onDataLoaded appends its items; it replaces the list, the ads and the share text only for page
 * 0. Both tab bars share one click listener, and updateTabState keeps them in step. initWidget
 * must run initHeadView and initListView before resetSortAndLoad, because the load uses the views,
 * lists and carousel they create.
 */
package com.talsara.wodeshaoyang.activity.optimization;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.optimization.SpellGroupAdapter2;
import app.banner.HomeCarousel;
import app.callback.MenuItemCallback;
import app.chat3.ChatManager;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.OptimizationRequestHelper;
import com.talsara.wodeshaoyang.data.optimization.SpellGroupIndexBean;
import com.talsara.wodeshaoyang.data.optimization.SpellGroupIndexListBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import app.binding.SpellgroupIndexBinding;
import app.popup.SharePopup;
import app.strings.Messages;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.AppToast;
import util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.List;

public class SpellGroupIndexActivity extends BaseActivity {
    /**
     * Root binding; binding.mainLayout holds the pinned copy of the tab bar, whose views carry the
     * same ids as the header's tabs.
     */
    public SpellgroupIndexBinding binding;

    /**
     * Header inflated in initHeadView and handed to the refresh layout; the tab fields below
     * belong to this header, not to binding.mainLayout.
     */
    public View headView;
    public RelativeLayout newestTab, recommendTab, fastTab, priceTab;
    public TextView newestText, recommendText, fastText, priceText;
    public ImageView priceArrow;
    public View newestIndex, recommendIndex, fastIndex, priceIndex;
    /**
     * Filled with data.ad only when page 0 arrives, then passed to the carousel.
     */
    public List adList;
    /**
     * The adapter is given this same list object, so rows only update if items are added to it in
     * place; it must not be reassigned after initListView.
     */
    public List prodList;
    public HomeCarousel carousel;
    public SpellGroupAdapter2 adapter;
    /**
     * Set in initData; initHeadView and updateTabState read both colours, so initData must run
     * first.
     */
    public int normalTextColor;
    public int selectedColor;
    /**
     * Running sum of every dy from onScrolled, compared with stickyOffset and backToTopThreshold
     * to decide what the pinned bar and back-to-top button show.
     */
    public int scrollDistance = 0;
    /**
     * Set in initWidget to 1.5 screen heights, e.g. a 1920 px screen gives 2880.
     */
    public int backToTopThreshold = 0;
    /**
     * Next page to request; 0 means the first page, which decides both whether a response replaces
     * the list and how errors are shown.
     */
    public int pageNum = 0;
    /**
     * Scroll distance at which the header's tabs reach the top, i.e. header height minus tab
     * height.
     */
    public int stickyOffset = 0;
    /**
     * Sort sent with each request: 1 newest, 2 recommended, 3 fast, 4 and 5 the two price
     * directions.
     */
    public int sortMode = 1;
    /**
     * Share fields are taken from the page-0 response and read by getShareObj.
     */
    public String shareUrl;
    public String shareTxt;
    public String shareTitle;
    /**
     * Refreshed in onResume and shown on the chat menu item in showMoreItem.
     */
    public int unreadCount = 0;

    /**
     * Posted to the decor view so heights are read after layout; e.g. a 600 px header with a 120
     * px tab gives 480. If the header is not taller than the tab, the previous value stays.
     */
    private void computeStickyOffset() {
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (headView.getHeight() > newestTab.getHeight()) {
                    stickyOffset = headView.getHeight() - newestTab.getHeight();
                }
            }
        });
    }

    private int getUnreadCount() {
        return ChatManager.getInstance().getTotalUnread();
    }

    /**
     * Puts both copies of the price arrow back to the neutral icon; used whenever a non-price sort
     * is chosen.
     */
    private void resetPriceArrow() {
        binding.mainLayout.oneShoppingMainPriceUpdowniv2.setImageResource(R.mipmap.one_shopping_main_nocheck);
        priceArrow.setImageResource(R.mipmap.one_shopping_main_nocheck);
    }

    /**
     * Clears all eight labels and indicators on both bars, then highlights the pair at tabIndex (0
     * newest, 1 recommended, 2 fast, 3 price). Any other index leaves every tab unselected.
     */
    private void updateTabState(int tabIndex) {
        binding.mainLayout.oneShoppingMainNewestTv2.setTextColor(normalTextColor);
        binding.mainLayout.oneShoppingMainFastTv2.setTextColor(normalTextColor);
        binding.mainLayout.oneShoppingMainReconmandTv2.setTextColor(normalTextColor);
        binding.mainLayout.oneShoppingMainPriceTv2.setTextColor(normalTextColor);
        newestText.setTextColor(normalTextColor);
        priceText.setTextColor(normalTextColor);
        recommendText.setTextColor(normalTextColor);
        fastText.setTextColor(normalTextColor);
        binding.mainLayout.oneShoppingMainNewestIndex2.setVisibility(View.INVISIBLE);
        binding.mainLayout.oneShoppingMainFastIndex2.setVisibility(View.INVISIBLE);
        binding.mainLayout.oneShoppingMainReconmandIndex2.setVisibility(View.INVISIBLE);
        binding.mainLayout.oneShoppingMainPriceIndex2.setVisibility(View.INVISIBLE);
        binding.mainLayout.oneShoppingMainNewestIndex2.setBackgroundColor(this.selectedColor);
        binding.mainLayout.oneShoppingMainFastIndex2.setBackgroundColor(this.selectedColor);
        binding.mainLayout.oneShoppingMainReconmandIndex2.setBackgroundColor(this.selectedColor);
        binding.mainLayout.oneShoppingMainPriceIndex2.setBackgroundColor(this.selectedColor);
        newestIndex.setVisibility(View.INVISIBLE);
        fastIndex.setVisibility(View.INVISIBLE);
        recommendIndex.setVisibility(View.INVISIBLE);
        priceIndex.setVisibility(View.INVISIBLE);
        switch (tabIndex) {
            case 0:
                newestText.setTextColor(this.selectedColor);
                newestIndex.setVisibility(View.VISIBLE);
                binding.mainLayout.oneShoppingMainNewestTv2.setTextColor(this.selectedColor);
                binding.mainLayout.oneShoppingMainNewestIndex2.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.mainLayout.oneShoppingMainReconmandTv2.setTextColor(this.selectedColor);
                binding.mainLayout.oneShoppingMainReconmandIndex2.setVisibility(View.VISIBLE);
                recommendText.setTextColor(this.selectedColor);
                recommendIndex.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.mainLayout.oneShoppingMainFastTv2.setTextColor(this.selectedColor);
                binding.mainLayout.oneShoppingMainFastIndex2.setVisibility(View.VISIBLE);
                fastText.setTextColor(this.selectedColor);
                fastIndex.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.mainLayout.oneShoppingMainPriceTv2.setTextColor(this.selectedColor);
                binding.mainLayout.oneShoppingMainPriceIndex2.setVisibility(View.VISIBLE);
                priceText.setTextColor(this.selectedColor);
                priceIndex.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Returns null when both URL and text are empty, so the popup may get no share data. When only
     * the title is missing, it takes a string resource and stores it back in shareTitle.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (!(TextTimeUtils.isEmptyOrNull(shareUrl) && TextTimeUtils.isEmptyOrNull(shareTxt))) {
            shareObj = new ShareObj();
            if (TextTimeUtils.isEmptyOrNull(shareTitle)) {
                shareTitle = getResources().getString(R.string.optimization_main_group_booking_title);
            }
            shareObj.setTitle(shareTitle);
            shareObj.setContent(shareTxt);
            shareObj.setShareType(21);
            shareObj.setShareUrl(shareUrl);
        }
        return shareObj;
    }

    /**
     * Reads selectedColor for the indicators. It creates adList and the carousel here, before any
     * response can reach onDataLoaded.
     */
    private void initHeadView() {
        headView = LayoutInflater.from(mContext).inflate(R.layout.spell_group_item_index_head_view, null);
        newestTab = headView.findViewById(R.id.one_shopping_main_newest_rl_2);
        newestText = headView.findViewById(R.id.one_shopping_main_newest_2);
        newestIndex = headView.findViewById(R.id.one_shopping_main_newest_index_2);
        newestIndex.setBackgroundColor(selectedColor);
        recommendTab = headView.findViewById(R.id.one_shopping_main_reconmand_rl_2);
        recommendText = headView.findViewById(R.id.one_shopping_main_reconmand_2);
        recommendIndex = headView.findViewById(R.id.one_shopping_main_reconmand_index_2);
        recommendIndex.setBackgroundColor(selectedColor);
        fastTab = headView.findViewById(R.id.one_shopping_main_fast_rl_2);
        fastText = headView.findViewById(R.id.one_shopping_main_fast_2);
        fastIndex = headView.findViewById(R.id.one_shopping_main_fast_index_2);
        fastIndex.setBackgroundColor(selectedColor);
        priceTab = headView.findViewById(R.id.one_shopping_main_price_rl_2);
        priceText = headView.findViewById(R.id.one_shopping_main_price_2);
        priceArrow = headView.findViewById(R.id.one_shopping_main_price_updowniv_2);
        priceIndex = headView.findViewById(R.id.one_shopping_main_price_index_2);
        priceIndex.setBackgroundColor(selectedColor);
        newestTab.setOnClickListener(tabClickListener);
        recommendTab.setOnClickListener(tabClickListener);
        fastTab.setOnClickListener(tabClickListener);
        priceTab.setOnClickListener(tabClickListener);
        adList = new ArrayList();
        carousel = new HomeCarousel(headView);
        binding.autoRefreshLayout.setHeaderView(headView);
    }

    /**
     * The pinned bar starts hidden. Its tabs get the same listener as the header's, and since
     * their ids match, one switch in tabClickListener serves both bars.
     */
    private void initListView() {
        binding.mainLayout.rootView1.setVisibility(View.GONE);
        binding.mainLayout.oneShoppingMainNewestRl2.setOnClickListener(tabClickListener);
        binding.mainLayout.oneShoppingMainReconmandRl2.setOnClickListener(tabClickListener);
        binding.mainLayout.oneShoppingMainFastRl2.setOnClickListener(tabClickListener);
        binding.mainLayout.oneShoppingMainPriceRl2.setOnClickListener(tabClickListener);
        binding.autoRefreshLayout.setItemSpacing(1);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        prodList = new ArrayList();
        adapter = new SpellGroupAdapter2(mContext, (ArrayList) prodList);
        binding.autoRefreshLayout.setAdapter(adapter);
        // Load-more requests the pageNum left by the last full page; pull-to-refresh resets it to
        // 0 first.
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
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollDistance += dy;
                // Show the pinned tab bar once the header tabs have scrolled out of view
                if (scrollDistance > stickyOffset) {
                    binding.mainLayout.rootView1.setVisibility(View.VISIBLE);
                } else {
                    binding.mainLayout.rootView1.setVisibility(View.GONE);
                }
                // The back-to-top button only appears after scrolling past backToTopThreshold.
                if (scrollDistance > backToTopThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }
        });
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter tags each row view with its bean, whose id and perId open the
                // details screen.
                SpellGroupIndexListBean bean = (SpellGroupIndexListBean) v.getTag();
                OptimizationProductDetailsActivity.laucnherGroup(mContext, bean.id, bean.perId);
            }
        });
        // First estimate only; onDataLoaded recomputes it after page 0 because new ads may change
        // the header height.
        computeStickyOffset();
    }

    /**
     * Applies the skin theme's colours and icons to both title bars and the back and expand
     * buttons.
     */
    private void initTheme() {
        ViewStyles.applyIconBackgrounds(binding.publicTitleBarMlayout, null);
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.publicTitleBarMlayout, 0);
        ViewStyles.applyIconBackgrounds(binding.topTitlebarLayout, binding.topnavLine);
        binding.tvCenterTitle.setTextColor(SkinTheme.getInstance().getTitleTextColor());
        binding.topTitlebarBack.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.ivExpand.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
    }

    /**
     * Asynchronous; the result arrives later in dispatchNetResponse.
     */
    private void loadData() {
        OptimizationRequestHelper.getSpellGroupIndex(this, pageNum, sortMode);
    }

    /**
     * Used for tab switches and shows a blocking progress dialog; pullDown skips it because the
     * refresh layout shows its own indicator.
     */
    private void loadingData() {
        pageNum = 0;
        showProgressDialog();
        loadData();
    }

    private void pullDown() {
        pageNum = 0;
        loadData();
    }

    /**
     * Builds two menu items from factory codes 1002 and 1003; the second shows the unread count
     * from the last onResume. The callback returns false for every item.
     */
    private void showMoreItem(View anchorView) {
        List menuItemList = new ArrayList();
        menuItemList.add(MenuItemFactory.createMenuItem(1002));
        OMenuItem chatHistoryItem = MenuItemFactory.createMenuItem(1003);
        chatHistoryItem.setMsgNumber(unreadCount);
        menuItemList.add(chatHistoryItem);
        SharePopup popup = new SharePopup(this, menuItemList, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int resId) {
                return false;
            }
        });
        popup.showShareLists(getShareObj());
        popup.togglePopup(anchorView);
    }

    /**
     * Null data is ignored, but the caller has already hidden every loading indicator.
     */
    public final void onDataLoaded(SpellGroupIndexBean data) {
        if (data != null) {
            if (pageNum == 0) {
                prodList.clear();
                adList.clear();
                if (data.ad != null && data.ad.size() > 0) {
                    adList.addAll(data.ad);
                }
                carousel.setAds(adList);
                // The header height may have changed with the new ads, so the pinned-bar trigger
                // point is recalculated.
                computeStickyOffset();
                shareUrl = data.shareUrl;
                shareTxt = data.shareTxt;
                shareTitle = data.shareTitle;
            }
            if (data.prodlist != null && data.prodlist.size() > 0) {
                prodList.addAll(data.prodlist);
            }
            // A page of 10 or more counts as full. E.g. 10 items on page 0 raise pageNum to 1 and
            // allow load-more, while 7 items leave pageNum at 0 and show the no-more footer.
            if (data.prodlist != null && data.prodlist.size() >= 10) {
                pageNum++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
            // Runs for every non-null response, including an empty page that cleared the list on
            // page 0.
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * Returns to the newest sort and shows the full-page loading view instead of a progress
     * dialog; initWidget calls it for the first load.
     */
    public final void resetSortAndLoad() {
        sortMode = 1;
        updateTabState(0);
        resetPriceArrow();
        binding.loadDataView.showLoading();
        pullDown();
    }

    @Override
    public void setRootView() {
        binding = SpellgroupIndexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        normalTextColor = getResources().getColor(R.color.gray_4a);
        selectedColor = SkinTheme.getInstance().getThemeColorValue();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The value is truncated to int, e.g. 1000 * 1.5 gives 1500.
        backToTopThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        initHeadView();
        initTheme();
        initListView();
        // Must follow initHeadView and initListView, since onDataLoaded uses the carousel, adList
        // and prodList they create.
        resetSortAndLoad();
        binding.topTitlebarBack.setOnClickListener(this);
        binding.ivExpand.setOnClickListener(this);
        binding.meanUp.setOnClickListener(this);
    }

    /**
     * Only request code 70403 is handled, and each such reply first stops the footer, the loading
     * view and the dialog. errno "500" passes data to onDataLoaded. "-1" shows a network toast and
     * a full-page error on page 0, or a footer failure later. On page 0 any other errno shows
     * data's text, or a generic error when data is null.
     */
    @Override
    public void dispatchNetResponse(String errno, int requestCode, String errmsg, Object data) {
        super.dispatchNetResponse(errno, requestCode, errmsg, data);
        if (requestCode == 70403) {
            binding.autoRefreshLayout.finishLoading();
            binding.loadDataView.hideLoading();
            cancelProgressDialog();
            if ("500".equals(errno)) {
                onDataLoaded((SpellGroupIndexBean) data);
            } else if ("-1".equals(errno)) {
                if (pageNum == 0) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showLoadError();
                } else {
                    binding.autoRefreshLayout.showLoadFailed();
                }
            } else if (pageNum == 0) {
                if (data != null) {
                    binding.loadDataView.showErrorMessage(data.toString());
                } else {
                    binding.loadDataView.showLoadError();
                }
            } else {
                binding.autoRefreshLayout.showLoadFailed();
            }
        }
    }

    /**
     * For newest, recommended and fast, clicking the tab already selected does not reload but
     * still resets the price arrow. The price tab always reloads.
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.one_shopping_main_newest_rl_2) {
                if (sortMode != 1) {
                    sortMode = 1;
                    updateTabState(0);
                    loadingData();
                }
                resetPriceArrow();
            } else if (id == R.id.one_shopping_main_reconmand_rl_2) {
                if (sortMode != 2) {
                    sortMode = 2;
                    updateTabState(1);
                    loadingData();
                }
                resetPriceArrow();
            } else if (id == R.id.one_shopping_main_fast_rl_2) {
                if (sortMode != 3) {
                    sortMode = 3;
                    updateTabState(2);
                    loadingData();
                }
                resetPriceArrow();
            } else if (id == R.id.one_shopping_main_price_rl_2) {
                // The price tab toggles between sort modes 4 and 5
                if (sortMode == 4) {
                    sortMode = 5;
                } else if (sortMode == 5) {
                    sortMode = 4;
                } else {
                    sortMode = 4;
                }
                loadingData();
                updateTabState(3);
                int arrowResId = sortMode == 4 ? R.mipmap.one_shopping_main_down : R.mipmap.one_shopping_main_up;
                binding.mainLayout.oneShoppingMainPriceUpdowniv2.setImageResource(arrowResId);
                priceArrow.setImageResource(arrowResId);
            }
        }
    };

    /**
     * Handles the activity's own buttons: back closes, expand opens the menu anchored to the title
     * bar, and back-to-top scrolls to the first row.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.top_titlebar_back) {
            finish();
        } else if (id == R.id.iv_expand) {
            showMoreItem(binding.topTitlebarLayout);
        } else if (id == R.id.mean_up) {
            binding.autoRefreshLayout.smoothScrollToPositionAt(0);
            // Hidden at once; later onScrolled calls set it again from the shrinking
            // scrollDistance.
            binding.meanUp.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel's auto-scroll while the screen is paused; onResume restarts it.
        carousel.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        carousel.startAutoScroll();
        // Stored so the menu built in showMoreItem shows the same count as the badge.
        int count = getUnreadCount();
        unreadCount = count;
        if (count > 0) {
            binding.rightMsgNum.setVisibility(View.VISIBLE);
        } else {
            binding.rightMsgNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the carousel's pages when the activity is destroyed.
        carousel.removeAllPages();
    }
}

/*
 * Shows a paged list of takeaway shops for one category, fetched through
 * SecondaryHelper.getOutshopGoods with the current location, sort type and selected filters.
 * Responses come back through dispatchNetResponse, and bindData turns them into adapter rows: ad,
 * in-list filter bar, no-result notice, shop rows de-duplicated by id, and a filler row. The page
 * field is shared state: pull-down, filter changes and the deferred first load reset it to 0, and
 * only a response with at least 10 shops advances it. The first load waits until the fragment is
 * both visible and has its view (userVisible, loadPending, viewCreated). A floating copy of the
 * filter bar, binding.takeaway.rootLayout, is shown or hidden relative to stickyPosition, the row
 * index of the in-list bar.
 */
package app.goods;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.SecondaryHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMainBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySortTempEntity;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.SecondaryTakeawayBinding;
import app.display.TakeAwaySortData;
import app.popup.FilterPopup;
import app.popup.SortPopup;
import app.pelvolor.adapter.ProductAdapter;
import app.util.LocationUtils;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;

import ui.callback.RecordCallback;

/**
 * 外卖列表
 */
public class TakeAwayListFragment extends BaseFragment {

    public SecondaryTakeawayBinding binding;

    public LoginBean user;
    /**
     * Holds TakeAwaySortTempEntity objects; in each request those with source 1 go to the
     * promotion array and all others to the screen array, and the list size is the count badge on
     * the filter tab.
     */
    public List selectedSorts;
    /**
     * Keyed by the shop id as a string; it lets bindData skip shops already listed on an earlier
     * page, and it is cleared whenever page 0 is bound.
     */
    public LinkedHashMap shopMap;
    /**
     * Values 4 and 5 select the sales and dispatching tabs; any other value is shown by its label
     * on the comprehensive tab and sent as is.
     */
    public int sortType;
    /**
     * Only passed into FilterPopup and stored back from its confirm callback.
     */
    public int priceMin;
    public int priceMax;
    public String categoryId;

    /**
     * Last successful response, replaced on each one.
     */
    public TakeAwayMainBean mainBean;
    public boolean autoRefresh = true;
    public boolean loading = false;

    @Override
    public View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = SecondaryTakeawayBinding.inflate(layoutInflater, viewGroup, false);
        AutoRefreshLayout layout = binding.getRoot();
        // Marks the view as existing so setUserVisibleHint may start a pending load; onDestroyView
        // clears it.
        viewCreated = true;
        return layout;
    }

    /**
     * ProductIndexEntity rows, shared by reference with the adapter, so changes only appear after
     * a notify call on the refresh layout.
     */
    public List items;
    public ProductAdapter adapter;

    public int scrollOffset = 0;
    public int scrollThreshold = 0;

    /**
     * Index of the in-list filter bar row, -1 until the first bind; for example, with an ad row
     * first the bar sits at index 1.
     */
    public int stickyPosition = -1;
    /**
     * Set by the tab clicks and cleared by pull-down and load-more; when it is true, a page-0 bind
     * scrolls the list so the filter bar row is at the top.
     */
    public boolean filterChanged;

    @Override
    public void initData() {
        super.initData();
        // Read once; user.id is sent with every request.
        user = BaseApplication.getInstance().getLoginBean();

        selectedSorts = new ArrayList();
        shopMap = new LinkedHashMap();

        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        // Requires arguments set by newInstance; the id is sent with each request.
        categoryId = getArguments().getString("categoryId");

        items = new ArrayList();
    }

    /**
     * Page index sent to the server; 0 means rebuild the list from scratch in bindData.
     */
    public int page;

    @Override
    public void initWidget(View view) {
        super.initWidget(view);

        LocationEntity locationEntity = LocationUtils.getCurrentLocation();

        // The adapter gets the same items list, and location 0/0 is passed when no location is
        // known.
        adapter = new ProductAdapter(mContext, items, BaseApplication.screenWidth,
                getChildFragmentManager(),
                locationEntity == null ? 0 : locationEntity.getLng(),
                locationEntity == null ? 0 : locationEntity.getLat());
        binding.autorefreshLayout.setAdapter(adapter);
        binding.autorefreshLayout.setItemSpacing(0);
        // BOTH enables pull-to-refresh (onRefresh) and load-more at the end (onLoadMore).
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // Clears the flag so this load never triggers the scroll to the filter bar, even
                // when loadOutshopGoods falls back to page 0 on an empty list.
                filterChanged = false;
                loadOutshopGoods();
            }
        });

        adapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expand view's tag carries its shop bean; after the flag flips, a full
                // adapter refresh redraws that shop.
                TakeAwayOutShopBean shopBean = (TakeAwayOutShopBean) v.getTag();
                shopBean.isExpand = !shopBean.isExpand;
                binding.autorefreshLayout.notifyAdapterDataChanged();
            }
        });

        adapter.setFilterListener(new RecordCallback() {
            @Override
            public void onProgress(int tabType, int sortHeight) {
                // Scrolls so the item at index sortHeight is at the top, then reveals the floating
                // bar.
                binding.autorefreshLayout.scrollToPositionWithOffsetAt(sortHeight, 0);
                binding.takeaway.rootLayout.setVisibility(View.VISIBLE);
                // After 100 ms the matching floating tab is clicked so onClick runs as if the user
                // tapped it: 101 opens the filter popup, 5 and 4 pick dispatching and sales, and
                // anything else opens the sort popup.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (101 == tabType) {
                            binding.takeaway.takeawayScreenInfoLayout.performClick();
                        } else if (5 == tabType) {
                            binding.takeaway.takeawayScreenDispatchingTv.performClick();
                        } else if (4 == tabType) {
                            binding.takeaway.takeawayScreenSalesTv.performClick();
                        } else {
                            binding.takeaway.takeawayScreenComprehensiveTv.performClick();
                        }
                    }
                }, 100);

            }

            @Override
            public void onCancel() {
                // Clearing filters from the adapter also resets the badge and reloads page 0.
                selectedSorts.clear();
                updateFilterUi();
                reloadFirstPage();
            }
        });

        bindListeners();

        // The floating bar starts hidden; the scroll and touch listeners decide when it appears.
        binding.takeaway.rootLayout.setVisibility(View.GONE);
        updateFilterUi();

        // Loads now only if already visible; otherwise setUserVisibleHint starts the load later.
        if (getUserVisibleHint() || userVisible) {
            binding.loadDataView.showLoading();
            loadOutshopGoods();
            loadPending = false;
        } else {
            loadPending = true;
        }
        // Retry from the failure view reloads with the current page value.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                loadOutshopGoods();
            }
        });

        // All four floating tabs route to this fragment's onClick.
        binding.takeaway.takeawayScreenComprehensiveTv.setOnClickListener(this);
        binding.takeaway.takeawayScreenDispatchingTv.setOnClickListener(this);
        binding.takeaway.takeawayScreenSalesTv.setOnClickListener(this);
        binding.takeaway.takeawayScreenInfoLayout.setOnClickListener(this);

    }

    /**
     * The progress dialog is dismissed by dispatchNetResponse, which cancels it for every
     * response.
     */
    private void reloadFirstPage() {
        showProgressDialog();
        page = 0;
        loadOutshopGoods();
    }

    private void loadOutshopGoods() {
        // With no rows yet, a load-more or retry fetches the first page instead of a later one.
        if (items == null || items.size() == 0) {
            page = 0;
        }
        LocationEntity locationEntity = LocationUtils.getCurrentLocation();

        // The request always sends 0 here.
        int buybefore = 0;

        JSONArray screenArr = new JSONArray();
        JSONArray promotionArr = new JSONArray();
        // Splits selected filters by source: source 1 goes to the promotion array and everything
        // else to the screen array.
        if (selectedSorts != null && selectedSorts.size() > 0) {
            for (int i = 0; i < selectedSorts.size(); i++) {
                TakeAwaySortTempEntity sortEntity = (TakeAwaySortTempEntity) selectedSorts.get(i);
                if (sortEntity.source == 1) {
                    promotionArr.put(sortEntity.type);
                } else {
                    screenArr.put(sortEntity.type);
                }
            }
        }

        // An empty array is sent as null; other fixed arguments are null, 0 and 0.
        SecondaryHelper.getOutshopGoods(this, user.id, null,
                locationEntity == null ? 0 : locationEntity.getLng(),
                locationEntity == null ? 0 : locationEntity.getLat(),
                buybefore,
                sortType, null, 0, 0,
                page, screenArr.length() == 0 ? null : screenArr,
                promotionArr.length() == 0 ? null : promotionArr, categoryId);
    }

    /**
     * The only shown way to supply the categoryId argument that initData reads.
     */
    public static TakeAwayListFragment newInstance(String categoryId) {
        TakeAwayListFragment listFragment = new TakeAwayListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    /**
     * The arrow points up while SortPopup is open; its dismiss listener sets it back down.
     */
    private void updateSortArrow(boolean isUp) {
        if (isUp) {
            Drawable drawable = mContext.getDrawable(R.mipmap.takeaway_list_special_up);
            // setCompoundDrawables draws nothing unless bounds are set, so they are taken from the
            // drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.takeaway.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = mContext.getDrawable(R.mipmap.takeaway_list_special_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.takeaway.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    private void bindListeners() {

        binding.autorefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            // Finger positions of the current gesture, compared on each move.
            public int downY;
            public int moveY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getY();
                        // Only when the filter bar is the first row (stickyPosition 0): dragging
                        // down hides the floating bar and dragging up shows it.
                        if ((moveY - downY) > 0) {
                            if (stickyPosition == 0) {
                                binding.takeaway.rootLayout.setVisibility(View.GONE);
                            }
                        } else {
                            if (stickyPosition == 0) {
                                binding.takeaway.rootLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
                // Returns false so the list still receives every touch.
                return false;
            }
        });

        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollOffset is the running sum of dy since the last jump to the top or page-0
                // load. The back-to-top button shows past 1.5 screen heights, e.g. 2880 for a 1920
                // screen.
                scrollOffset += dy;
                if (scrollOffset > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                // Each row view's tag holds its adapter position, and a missing tag counts as -1.
                // For example, with stickyPosition 1 a top tag of 0 hides the floating bar, while
                // 1 or more shows it.
                int topPosition = recyclerView.getLayoutManager().getChildAt(0).getTag() == null ? -1 :
                        (Integer) recyclerView.getLayoutManager().getChildAt(0).getTag();
                if (topPosition < stickyPosition) {
                    binding.takeaway.rootLayout.setVisibility(View.GONE);
                } else {
                    binding.takeaway.rootLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumping to the top also zeroes the running offset so the button stays hidden
                // until the threshold is passed again.
                binding.autorefreshLayout.scrollToPositionAt(0);
                scrollOffset = 0;
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Restyles the floating tabs from selectedSorts and sortType, then pushes the same state to
     * the adapter's in-list bar.
     */
    private void updateFilterUi() {
        if (selectedSorts.size() > 0) {
            binding.takeaway.takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.takeaway.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.takeaway.takeawayScreenNumTv.setVisibility(View.VISIBLE);
            binding.takeaway.takeawayScreenNumTv.setText("" + selectedSorts.size());
            binding.takeaway.takeawayScreenInfoFlagIv.setVisibility(View.GONE);
        } else {
            binding.takeaway.takeawayScreenNumTv.setVisibility(View.GONE);
            binding.takeaway.takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.takeaway.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.takeaway.takeawayScreenInfoFlagIv.setVisibility(View.VISIBLE);
        }

        // While sales or dispatching is active, the comprehensive tab shows the default label for
        // 0 in normal style; otherwise it shows the label for sortType in bold.
        if (sortType == 4 || sortType == 5) {
            binding.takeaway.takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.takeaway.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.takeaway.takeawayScreenComprehensiveTv.setText(TakeAwaySortData.getSortLabel(0));
        } else {
            binding.takeaway.takeawayScreenComprehensiveTv.setText(TakeAwaySortData.getSortLabel(sortType));
            binding.takeaway.takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.takeaway.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        if (sortType == 5) {
            binding.takeaway.takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.takeaway.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.takeaway.takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.takeaway.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if (sortType == 4) {
            binding.takeaway.takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.takeaway.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.takeaway.takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.takeaway.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // The adapter's copy of the bar is redrawn through notifyItemChangedAt(stickyPosition),
        // which is -1 before the first bind.
        adapter.setFilterState(selectedSorts.size(), sortType);
        binding.autorefreshLayout.notifyItemChangedAt(stickyPosition);
    }

    /**
     * Appends or rebuilds rows for the current page, then advances page or marks the end, and
     * finally recomputes stickyPosition.
     */
    private void bindData(TakeAwayMainBean mainBean) {
        if (mainBean == null) {
            return;
        }

        // Page 0 replaces everything, including the dedupe map and the scroll offset, and tells
        // the adapter it is on the first page.
        if (page == 0) {
            items.clear();
            shopMap.clear();
            scrollOffset = 0;
            binding.meanUp.setVisibility(View.GONE);
            adapter.setIsPageZero(true);
        } else {
            adapter.setIsPageZero(false);
        }

        // An ad row is added for any page whose response carries ads, not only page 0.
        if (mainBean.getAd() != null && mainBean.getAd().size() > 0) {
            ProductIndexEntity indexEntity = new ProductIndexEntity();
            indexEntity.setIndex_type(ProductModeType.Ad.getCode());
            indexEntity.setDataObject(mainBean.getAd());
            items.add(indexEntity);
        }

        List<TakeAwayOutShopBean> beans = mainBean.getShoplist();

        /** 筛选 */
        if (page == 0) {
            ProductIndexEntity indexEntity = new ProductIndexEntity();
            indexEntity.setIndex_type(ProductModeType.TakeAwayMerchantScreen.getCode());
            items.add(indexEntity);
        }

        boolean hasNoSearch = false;
        // On page 0, buybefore 1 adds a notice row that carries the number of shops returned.
        if (page == 0 && mainBean.getBuybefore() == 1) {
            hasNoSearch = true;
            ProductIndexEntity indexEntity = new ProductIndexEntity();
            indexEntity.setIndex_type(ProductModeType.TakeAwayNoSearchReuslt.getCode());
            indexEntity.setDataObject(beans == null ? 0 : beans.size());
            items.add(indexEntity);
        }

        if (beans != null && beans.size() > 0) {
            for (TakeAwayOutShopBean shopBean : beans) {
                // put returns the earlier bean for a repeated id; the map then holds the new bean,
                // but no second row is added.
                TakeAwayOutShopBean repeatShop = (TakeAwayOutShopBean) shopMap.put(shopBean.id + "", shopBean);
                if (repeatShop == null) {
                    ProductIndexEntity indexEntity = new ProductIndexEntity();
                    indexEntity.setDataObject(shopBean);
                    indexEntity.setIndex_type(ProductModeType.ProductList.getCode());
                    items.add(indexEntity);
                }
            }
        }

        if (page == 0) {
            // A short first page gets a filler row whose height depends on the notice and the shop
            // count. With the notice: under 4 shops gives screenHeight/3, otherwise /6; without
            // it: under 4 gives /6, otherwise /4. For example, 1920 with the notice and 2 shops
            // gives 640.
            if (beans == null || beans.size() < 10) {
                ProductIndexEntity indexEntity = new ProductIndexEntity();
                indexEntity.setIndex_type(ProductModeType.TakeAwayEmpty.getCode());
                indexEntity.setDataObject(hasNoSearch ? (beans == null ? 0 : beans.size()) < 4 ? BaseApplication.screenHeight / 3
                        : BaseApplication.screenHeight / 6 : (beans == null ? 0 : beans.size()) < 4 ? BaseApplication.screenHeight / 6
                        : BaseApplication.screenHeight / 4);
                items.add(indexEntity);
            }

            if (filterChanged) {
                binding.autorefreshLayout.scrollToPositionAt(stickyPosition);
            }
        }

        // 10 shops count as a full page; fewer means the server has no more, so load-more is shut
        // off.
        if (beans != null && beans.size() >= 10) {
            page++;
            binding.autorefreshLayout.resetLoadStatus();
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }
        binding.autorefreshLayout.notifyAdapterDataChanged();

        // Scans for the filter bar row; rows from earlier pages stay in place, so the index found
        // on page 0 holds.
        for (int i = 0; i < items.size(); i++) {
            ProductIndexEntity indexEntity = (ProductIndexEntity) items.get(i);
            if (indexEntity.getIndex_type() == ProductModeType.TakeAwayMerchantScreen.getCode()) {
                stickyPosition = i;
                break;
            }
        }

        if (items.size() == 0) {
            binding.loadDataView.showNoData();
        }
    }

    /**
     * Pull-down reloads page 0 without the scroll-to-filter jump.
     */
    private void pullDown() {
        filterChanged = false;
        page = 0;
        loadOutshopGoods();
    }

    public boolean shareInfoLoaded = false;
    public String shareUrl;
    public String shareContent;
    public String shareTitle;
    public String shareImg;

    /**
     * Returns url, content, title and image in that order; all four are null until the first
     * successful response.
     */
    public String[] getShareInfo() {
        String[] shareConfig = new String[4];
        if (shareInfoLoaded) {
            shareConfig[0] = shareUrl;
            shareConfig[1] = shareContent;
            shareConfig[2] = shareTitle;
            shareConfig[3] = shareImg;
        }
        return shareConfig;
    }

    public boolean viewCreated;

    @Override
    public void onResume() {
        super.onResume();
        // The adapter's timer runs only while the fragment is resumed.
        adapter.startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.stopTimer();
    }

    public boolean userVisible;
    public boolean loadPending;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser && loadPending && viewCreated) {
            loadPending = false;
            page = 0;
            binding.loadDataView.showLoading();
            loadOutshopGoods();
        }

    }

    @Override
    public void dispatchNetResponse(String url, int reqCode, String msg, Object data) {
        cancelProgressDialog();

        switch (reqCode) {
            case 610306: {
                // Ends the refresh or load-more animation before the outcome is known.
                binding.autorefreshLayout.finishLoading();
                if (data != null && data instanceof TakeAwayMainBean) {
                    binding.loadDataView.hideAll();

                    mainBean = (TakeAwayMainBean) data;
                    // Share info is taken only from the first successful response, so later pages
                    // or filters never change it.
                    if (!shareInfoLoaded) {
                        shareTitle = mainBean.getShare_title();
                        shareContent = mainBean.getShare_content();
                        shareUrl = mainBean.getShare_url();
                        shareImg = mainBean.getShare_img();
                        shareInfoLoaded = true;
                    }

                    bindData(mainBean);
                } else {
                    // url "-1" shows the failure view, and any other non-bean result shows the
                    // no-data view; either full-screen view appears only when page is 0.
                    if ("-1".equals(url)) {
                        binding.autorefreshLayout.showLoadFailed();
                        if (page == 0) {
                            binding.loadDataView.showFailure();
                        }
                    } else {
                        binding.autorefreshLayout.showLoadFailed();
                        if (page == 0) {
                            binding.loadDataView.showNoData();
                        }
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.takeaway_screen_comprehensive_tv) {
            // Set before the popup opens; each tab branch below also sets it before reloading.
            filterChanged = true;

            SortPopup sortPopup = new SortPopup(mContext, sortType, new SortPopup.SelectListener() {
                @Override
                public void onSelected(int type) {
                    sortType = type;
                    updateFilterUi();
                    reloadFirstPage();
                }
            }, true);
            sortPopup.showBelow(binding.takeaway.rootLayout);
            sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    updateSortArrow(false);
                }
            });
            updateSortArrow(true);

        } else if (vid == R.id.takeaway_screen_dispatching_tv) {
            filterChanged = true;

            sortType = 5;
            updateFilterUi();
            reloadFirstPage();

        } else if (vid == R.id.takeaway_screen_sales_tv) {
            filterChanged = true;

            sortType = 4;
            updateFilterUi();
            reloadFirstPage();

        } else if (vid == R.id.takeaway_screen_info_layout) {
            filterChanged = true;

            // Receives the current filters and price range; confirm replaces selectedSorts with
            // the popup's list and reloads page 0.
            FilterPopup policyPopup = new FilterPopup(mContext, selectedSorts, priceMin, priceMax, new FilterPopup.ConfirmListener() {
                @Override
                public void onConfirm(List sorts, int startPrice, int endPrice) {
                    selectedSorts = sorts;
                    priceMin = startPrice;
                    priceMax = endPrice;
                    updateFilterUi();
                    reloadFirstPage();
                }
            });
            policyPopup.showBelow(binding.takeaway.rootLayout);

        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so a later visibility change cannot load into a view that no longer
        // exists.
        viewCreated = false;
        super.onDestroyView();
    }
}

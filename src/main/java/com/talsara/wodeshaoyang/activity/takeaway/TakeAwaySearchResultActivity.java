/*
 * Shows takeaway shops matching a search keyword, starting from the result bundle in the launching
 * intent and loading further pages from the network as the user scrolls to the end.
 * searchInfoThread turns the shared state (keyWord, pageIndex, cacheFlag, sortMode, sortTempList
 * and the two filter categories) into one shop-list request. dispatchNetResponse hands a
 * successful reply to handleShopResult, which replaces or extends shopList and advances pageIndex.
 * Every sort or filter change updates that state, calls refreshFilterLabels to restyle the
 * condition bar, and restarts from page 0 through reloadSearch. binding from setRootView and
 * sortTempList from initData must both exist before initWidget runs, since it reads both.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.listener.OnItemClickListener;

import app.binding.TakeawaySearchresultBinding;
import app.display.TakeAwaySortData;
import app.popup.FilterPopup;
import app.popup.SortPopup;
import app.takeaway.adapter.TakeAwayShopListAdapter;
import app.util.ActivityLauncher;
import app.util.DrawableFactory;
import app.util.LocationUtils;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMainBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySortTempEntity;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 外卖 搜索结果
 */
public class TakeAwaySearchResultActivity extends BaseTitleBarActivity2 {


    /**
     * Zero-based page that the next request asks for. It advances only after a full page of 10
     * shops arrives, and every restart sets it back to 0.
     */
    public int pageIndex = 0;
    /**
     * Cache value from the latest reply, sent back with the next page request and zeroed whenever
     * the search restarts.
     */
    public int cacheFlag;
    public int sortMode;                //排序方式
    public int filterCategory;
    public int filterSubCategory;
    public int filterCount;             //已选数量
    public String keyWord;              //关键字

    public TakeawaySearchresultBinding binding;

    public TakeAwayShopListAdapter adapter;
    /**
     * The same list object is handed to the adapter in initWidget. It is cleared and refilled in
     * place rather than replaced.
     */
    public List shopList;
    /**
     * Filter entries returned by FilterPopup; searchInfoThread splits them by source into the
     * request's two selection arrays.
     */
    public List<TakeAwaySortTempEntity> sortTempList;
    /**
     * Header shown above the results when a first-page reply flags it. It is rebuilt on each such
     * reply.
     */
    public View emptyView;


    /**
     * Inflates a fresh header on every call and installs it over any previous one. size is the
     * number of shops already in shopList, and the extra section is shown only when it is above
     * zero. The clear button drops all filter choices but keeps sortMode, then restarts the
     * search.
     */
    private void showEmptyView(int size) {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_search_noresult_layout, null);
        binding.autorefreshLayout.setHeaderView(emptyView);

        TextView clearBtn= emptyView.findViewById(R.id.clear_screen_btn_tv);
        LinearLayout mLinearLayout=emptyView.findViewById(R.id.takeaway_everybody_consumption_layout);

        styleEmptyButton(clearBtn);
        if (size > 0) {
            mLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mLinearLayout.setVisibility(View.GONE);
        }

        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortTempList.clear();
                filterCategory = 0;
                filterSubCategory = 0;
                filterCount = 0;
                refreshFilterLabels();
                reloadSearch();
            }
        });
    }

    /**
     * Restarts paging from the first page with no cache value, so handleShopResult clears shopList
     * when the reply arrives. The progress dialog is dismissed in dispatchNetResponse.
     */
    private void reloadSearch() {
        pageIndex = 0;
        cacheFlag = 0;
        searchInfoThread();
        showProgressDialog();
    }

    /**
     * Gives the clear button a 1 dp outline and text in the theme color, with 30 dp corner radii.
     */
    private void styleEmptyButton(TextView clearBtn) {
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30.0F);
        int primaryColor = SkinTheme.getInstance().getThemeColor();
        int dp1 = NavigationBarUtils.dpToPx(mContext, 1.0F);
        Drawable shape = DrawableFactory.createRoundDrawable(0, dp1, primaryColor,
                0, 0, radius, radius, radius, radius);
        clearBtn.setBackground(shape);
        clearBtn.setTextColor(primaryColor);
    }

    /**
     * 更新箭头图标
     */
    private void updateArrowIcon(boolean isUp) {
        if (isUp) {
            Drawable icon = mContext.getDrawable(R.mipmap.takeaway_list_special_up);
            // setCompoundDrawables uses the drawable's existing bounds, so each icon is first
            // sized to its minimum width and height.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            binding.conditionBinding.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, icon, null);
        } else {
            Drawable icon = mContext.getDrawable(R.mipmap.takeaway_list_special_down);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            binding.conditionBinding.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, icon, null);
        }
    }

    /**
     * 处理搜索结果
     */
    private void handleShopResult(TakeAwayMainBean shopInfo) {
        // pageIndex still holds the page that was requested, so 0 here means a fresh search.
        List<TakeAwayOutShopBean> shopBeans = shopInfo.getShoplist();

        // Stored first so that the next load-more sends back this reply's cache value.
        cacheFlag = shopInfo.getCache();

        // A first-page reply replaces the list; later pages append to it.
        if (pageIndex == 0) {
            shopList.clear();
        }
        if (shopBeans != null && shopBeans.size() > 0) {
            shopList.addAll(shopBeans);
        }

        if (pageIndex == 0) {
            // The header is only touched on the first page. getBuybefore equal to 1 installs it;
            // otherwise any header left from an earlier search is removed.
            if (shopInfo.getBuybefore() == 1) {
                showEmptyView(shopList.size());
            } else if (emptyView != null) {
                binding.autorefreshLayout.setHeaderView(null);
            }
        }

        // Fewer than 10 shops marks the last page. Example: 10 shops on page 0 move pageIndex to
        // 1, so the next load-more asks for page 1; if that returns 4, they are appended and the
        // footer shows no more data.
        if (shopBeans == null || shopBeans.size() < 10) {
            binding.autorefreshLayout.showNoMoreData();
        } else {
            pageIndex++;
            binding.autorefreshLayout.resetLoadStatus();
        }

        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 刷新筛选条件标签
     */
    private void refreshFilterLabels() {

        // The badge adds filter entries to chosen categories. Example: 2 entries in sortTempList,
        // with both a category and a subcategory chosen, give filterCount 2 and a badge of 4.
        if (sortTempList.size() > 0 || filterCount > 0) {
            binding.conditionBinding.takeawayScreenNumTv.setVisibility(View.VISIBLE);
            binding.conditionBinding.takeawayScreenNumTv.setText("" + (sortTempList.size() + filterCount));

            binding.conditionBinding.takeawayScreenInfoTv.setCompoundDrawables(null, null, null, null);
            binding.conditionBinding.takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.conditionBinding.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.conditionBinding.takeawayScreenInfoFlagIv.setVisibility(View.GONE);
        } else {
            binding.conditionBinding.takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.conditionBinding.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.conditionBinding.takeawayScreenNumTv.setVisibility(View.GONE);
            binding.conditionBinding.takeawayScreenInfoFlagIv.setVisibility(View.VISIBLE);
        }

        // Values 4 and 5 are the ones set by the sales and dispatching tabs. For those, the
        // comprehensive tab falls back to the label for 0 in normal style; otherwise it shows the
        // label for sortMode in bold. Either way exactly one of the three tabs is bold.
        if (sortMode == 5 || sortMode == 4) {
            binding.conditionBinding.takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.conditionBinding.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.conditionBinding.takeawayScreenComprehensiveTv.setText(TakeAwaySortData.getSortLabel(0));
        } else {
            binding.conditionBinding.takeawayScreenComprehensiveTv.setText(TakeAwaySortData.getSortLabel(sortMode));
            binding.conditionBinding.takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.conditionBinding.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        if (sortMode == 5) {
            binding.conditionBinding.takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.conditionBinding.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.conditionBinding.takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.conditionBinding.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if (sortMode == 4) {
            binding.conditionBinding.takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.conditionBinding.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.conditionBinding.takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.conditionBinding.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Sends one shop-list request built from the current state. The reply is handled in
     * dispatchNetResponse, and handleShopResult treats it as page pageIndex.
     */
    private void searchInfoThread() {
        LocationEntity locationEntity = LocationUtils.getCurrentLocation();
        // Without a known location both coordinates are sent as 0.0. dib receives the latitude and
        // jing the longitude.
        double dib = 0.0;
        double jing = 0.0;
        if (locationEntity != null) {
            dib = locationEntity.getLat();
            jing = locationEntity.getLng();
        }

        JSONArray jsonArray1 = new JSONArray();
        JSONArray jsonArray2 = new JSONArray();
        if (sortTempList != null && sortTempList.size() > 0) {
            for (int i = 0; i < sortTempList.size(); i++) {
                TakeAwaySortTempEntity entity = sortTempList.get(i);
                // Entries whose source is 1 go to the second array; all others go to the first.
                if (entity.source == 1) {
                    jsonArray2.put(entity.type);
                } else {
                    jsonArray1.put(entity.type);
                }
            }
        }

        // An empty array is sent as null rather than as an empty list.
        JSONArray sel1 = jsonArray1.length() == 0 ? null : jsonArray1;
        JSONArray sel2 = jsonArray2.length() == 0 ? null : jsonArray2;

        // Coordinates are passed as strings, longitude first.
        TakeAwayRequestHelper.setOutShopList(TakeAwaySearchResultActivity.this, String.valueOf(jing), String.valueOf(dib), keyWord, pageIndex, cacheFlag, sortMode,
                sel1, sel2, filterCategory, filterSubCategory);
    }

    /**
     * Retry after a failed load. It restarts from page 0 like reloadSearch but does not show the
     * progress dialog.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        pageIndex = 0;
        cacheFlag = 0;
        searchInfoThread();
    }

    @Override
    public void dispatchNetResponse(String method, int requestType, String error, Object result) {
        super.dispatchNetResponse(method, requestType, error, result);

        switch (requestType) {
            case 5634:
                // The dialog and the loading state are ended for every outcome before the reply is
                // examined, so neither stays up on failure.
                cancelProgressDialog();
                binding.autorefreshLayout.finishLoading();
                // Only a method equal to 500 with a non-null result counts as success; every other
                // combination shows the load-failed footer.
                if (method.equals("500")) {
                    TakeAwayMainBean shopInfo = (TakeAwayMainBean) result;
                    if (shopInfo != null) {
                        handleShopResult(shopInfo);
                    } else {
                        binding.autorefreshLayout.showLoadFailed();
                    }
                } else if (method.equals("-1")) {
                    binding.autorefreshLayout.showLoadFailed();
                } else {
                    binding.autorefreshLayout.showLoadFailed();
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Created here because refreshFilterLabels and searchInfoThread call size on it, and
        // initWidget calls refreshFilterLabels.
        sortTempList = new ArrayList<TakeAwaySortTempEntity>();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        setTitle("搜索结果");
        // 初始化筛选标签
        refreshFilterLabels();

        loading();

        Bundle bundle = getIntent().getExtras();
        // Requires intent extras carrying a TakeAwayMainBean under search_info. Its shops become
        // page 0, and a missing shop list becomes an empty one so the later clear and addAll calls
        // have a list to work on.
        TakeAwayMainBean shopInfo = (TakeAwayMainBean) bundle.getSerializable("search_info");
        shopList = shopInfo.getShoplist();
        if (shopList == null) {
            shopList = new ArrayList();
        }
        cacheFlag = shopInfo.getCache();
        keyWord = bundle.getString("key_word");

        // Same page rule as handleShopResult: 10 or more initial shops mean the next load-more
        // asks for page 1.
        if (shopList.size() < 10) {
            binding.autorefreshLayout.showNoMoreData();
        } else {
            pageIndex++;
            binding.autorefreshLayout.resetLoadStatus();
        }
        LocationEntity locationEntity = LocationUtils.getCurrentLocation();
        // The adapter receives longitude then latitude, each 0.0 when no location is known.
        adapter = new TakeAwayShopListAdapter(mContext, shopList, locationEntity == null ? 0.0 : locationEntity.getLng(),
                locationEntity == null ? 0.0 : locationEntity.getLat());
        // Loading happens only from the end of the list. onRefresh just ends the loading state,
        // while onLoadMore requests page pageIndex with the current sort and filters.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.autorefreshLayout.setItemSpacing(0);
        binding.autorefreshLayout.setAdapter(adapter);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.autorefreshLayout.finishLoading();
            }

            @Override
            public void onLoadMore() {
                searchInfoThread();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes shopList directly, and null entries are skipped.
                TakeAwayOutShopBean item = (TakeAwayOutShopBean) shopList.get(position);
                if (item != null)
                    ActivityLauncher.startTakeAwayShop(mContext, item, item.prod_count, 0);
            }
        });
        //展开/收起
        adapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view's tag is read as the row position. That shop's isExpand flag is
                // toggled and the whole list is redrawn.
                int position = (int) view.getTag();
                ((TakeAwayOutShopBean) shopList.get(position)).isExpand = !((TakeAwayOutShopBean) shopList.get(position)).isExpand;
                binding.autorefreshLayout.notifyAdapterDataChanged();
            }
        });

        loadSuccess();
        binding.conditionBinding.takeawayScreenComprehensiveTv.setOnClickListener(this); // 综合
        binding.conditionBinding.takeawayScreenDispatchingTv.setOnClickListener(this); // 配送
        binding.conditionBinding.takeawayScreenSalesTv.setOnClickListener(this); // 销量
        binding.conditionBinding.takeawayScreenInfoLayout.setOnClickListener(this); // 筛选
    }

    @Override
    public void onClick(View v) {
        // Opening the sort popup turns the arrow up and dismissing it turns the arrow back down.
        // Choosing a sort restarts the search.
        if (v.getId() == R.id.takeaway_screen_comprehensive_tv) {
            SortPopup sortPopup = new SortPopup(mContext, sortMode, new SortPopup.SelectListener() {
                @Override
                public void onSelected(int selectSort) {
                    sortMode = selectSort;
                    refreshFilterLabels();
                    reloadSearch();
                }
            });
            sortPopup.showBelow(binding.conditionBinding.rootLayout);
            sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    updateArrowIcon(false);
                }
            });
            updateArrowIcon(true);
        } else if (v.getId() == R.id.takeaway_screen_dispatching_tv) {
            // The dispatching and sales tabs set sortMode directly, without a popup.
            sortMode = 5;
            refreshFilterLabels();
            reloadSearch();
        } else if (v.getId() == R.id.takeaway_screen_sales_tv) {
            sortMode = 4;
            refreshFilterLabels();
            reloadSearch();
        } else if (v.getId() == R.id.takeaway_screen_info_layout) {
            FilterPopup filterPopup = new FilterPopup(mContext, sortTempList, filterCategory,
                    filterSubCategory, new FilterPopup.ConfirmListener() {
                @Override
                public void onConfirm(List tempList, int category, int subCategory) {
                    sortTempList = tempList;
                    filterCategory = category;
                    filterSubCategory = subCategory;
                    // filterCount counts the non-zero category and subcategory, so it ranges from
                    // 0 to 2. The list scrolls to the top before the reload.
                    filterCount = 0;
                    if (filterCategory != 0) filterCount++;
                    if (filterSubCategory != 0) filterCount++;
                    binding.autorefreshLayout.scrollToPositionAt(0);
                    refreshFilterLabels();
                    reloadSearch();
                }
            });
            filterPopup.showBelow(binding.conditionBinding.rootLayout);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        // Creates binding, which every other method uses, so this must run before initWidget.
        binding = TakeawaySearchresultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }
}

/*
 * Shows the shops found for a search keyword, starting with the first page that the caller passes
 * in the "search_info" extra, so no request is made when the screen opens. Later pages, and every
 * reload after a sort or filter change, go through searchInfoThread, which sends pageIndex, cache,
 * sortType and the selected filters to UniTakeAwayRequestHelper. Responses come back through
 * dispatchNetResponse into processData, which empties shopList on page 0 and appends otherwise.
 * The same shopList is changed in place and never replaced, and the list layout is told to redraw
 * after each change. Any change that resets pageIndex to 0 must also reset cache, which
 * resetAndReload and the retry callback both do.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import adapter.ShopListAdapter2;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import listener.OnItemClickListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayMainBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySortTempEntity;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.display.UniTakeAwaySortData;
import app.popup.SortFilterPopup;
import app.popup.SortPopup;
import app.util.DrawableFactory;
import app.util.IntentNavigator;
import app.util.LocationUtils;
import app.util.SkinTheme;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.binding.TakeawaySearchResultBinding;

/**
 * 外卖搜索结果页。
 * <p>
 * 展示关键词搜索返回的门店列表。
 * 支持分页加载与综合排序/多条件筛选。
 */
public class UniTakeAwaySearchResultActivity extends BaseTitleBarActivity2 implements View.OnClickListener {

    /**
     * Index of the next page to request. It only advances when a page brings back at least 10
     * shops, and it is reset to 0 before any full reload.
     */
    public int pageIndex = 0;
    /**
     * Value taken from each response's getCache() and sent back with the next page request. A
     * reload resets it to 0.
     */
    public int cache;
    /**
     * Current sort code, 0 by default. 4 means sort by sales and 5 by delivery speed; any other
     * value comes from SortPopup and is shown through UniTakeAwaySortData.getUniSortLabel.
     */
    public int sortType;

    /** 筛选条件 */
    public List selectedSorts;

    public ShopListAdapter2 adapter;
    public List shopList;

    public TakeawaySearchResultBinding binding;
    /** 无结果头部视图 */
    public View noResultView;
    /**
     * Search keyword read from the "key_word" extra and sent with every page request.
     */
    public String keyWord;

    @Override
    public void setRootView() {
        binding = TakeawaySearchResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        // updateFilterViews, called from initWidget, calls size() on this list, so the list has to
        // exist before that call.
        selectedSorts = new ArrayList<>();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("搜索结果");

        // 初始化筛选按钮样式
        updateFilterViews();

        loading();

        // Get search results from intent
        UniTakeAwayMainBean searchInfo = (UniTakeAwayMainBean) getIntent().getExtras().getSerializable("search_info");
        // The caller's first page becomes the working list; a null list is replaced by an empty
        // one so that later clear and addAll calls work.
        shopList = searchInfo.getShoplist();
        if (shopList == null) {
            shopList = new ArrayList<>();
        }
        keyWord = getIntent().getExtras().getString("key_word");

        // A full page of 10 or more suggests more data. For example, 10 shops make pageIndex 1, so
        // the next load-more asks for page 1. 7 shops switch the footer to no-more-data.
        if (shopList != null && shopList.size() >= 10) {
            pageIndex++;
            binding.autorefreshLayout.resetLoadStatus();
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }

        LocationEntity locationEntity = LocationUtils.getCurrentLocation();
        // Without a current location, longitude and latitude 0 are handed to the adapter.
        adapter = new ShopListAdapter2(mContext, shopList, locationEntity == null ? 0 : locationEntity.getLng(), locationEntity == null ? 0 : locationEntity.getLat());

        // Loading is only triggered from the end of the list. onRefresh just stops the loading
        // indicator, so the first page is never fetched again by pulling.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.autorefreshLayout.setItemSpacing(0);
        binding.autorefreshLayout.setAdapter(adapter);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                searchInfoThread();
            }

            @Override
            public void onRefresh() {
                binding.autorefreshLayout.finishLoading();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The clicked position indexes shopList directly, and each item is cast to
                // UniTakeAwayOutShopBean.
                UniTakeAwayOutShopBean detail = (UniTakeAwayOutShopBean) shopList.get(pos);
                if (detail != null) {
                    IntentNavigator.openTakeawayShop(mContext, detail, detail.prod_count, 0);
                }
            }
        });
        // 门店展开/收起
        adapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag of the clicked view is read as the list position. The item's isExpand
                // flag is flipped and the whole list is redrawn to show the change.
                int position = (int) view.getTag();
                ((UniTakeAwayOutShopBean) shopList.get(position)).isExpand = !((UniTakeAwayOutShopBean) shopList.get(position)).isExpand;
                binding.autorefreshLayout.notifyAdapterDataChanged();
            }
        });
        loadSuccess();

        // Filter bar click listeners
        binding.screen.takeawayScreenComprehensiveTv.setOnClickListener(this);
        binding.screen.takeawayScreenDispatchingTv.setOnClickListener(this);
        binding.screen.takeawayScreenSalesTv.setOnClickListener(this);
        binding.screen.takeawayScreenInfoLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.takeaway_screen_comprehensive_tv) {
            // 综合排序（回调切换 sortType）
            SortPopup sortPopup = new SortPopup(mContext, sortType, new SortPopup.SelectListener() {
                @Override
                public void onSelected(int sort) {
                    sortType = sort;
                    updateFilterViews();
                    resetAndReload();
                }
            });
            sortPopup.showBelow(binding.screen.getRoot());
            // The arrow points up while the popup is open and goes back down when it closes,
            // however it is closed.
            sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 箭头还原为"下"
                    updateSortArrow(false);
                }
            });
            // 箭头切换为"上"
            updateSortArrow(true);
        } else if (id == R.id.takeaway_screen_dispatching_tv) {
            // 配送速度
            sortType = 5;
            // Restyling before reloading marks the delivery tab as selected right away, while the
            // request is still running.
            updateFilterViews();
            resetAndReload();
        } else if (id == R.id.takeaway_screen_sales_tv) {
            // Sort by sales
            sortType = 4;
            updateFilterViews();
            resetAndReload();
        } else if (id == R.id.takeaway_screen_info_layout) {
            // 筛选
            new SortFilterPopup(mContext, selectedSorts,
                    new SortFilterPopup.OnConfirmListener() {
                        @Override
                        public void onConfirm(List list) {
                            selectedSorts = list;
                            updateFilterViews();
                            resetAndReload();
                        }
                    }).showAt(binding.screen.getRoot());
        }
    }

    /**
     * 加载失败时重试，重新加载搜索结果
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry after a failed load: it starts again from page 0 without showing the progress
        // dialog that resetAndReload shows.
        pageIndex = 0;
        cache = 0;
        searchInfoThread();
    }

    /**
     * With pageIndex at 0, processData clears the current shops before it adds the new result, so
     * old and new pages are not mixed.
     */
    private void resetAndReload() {
        pageIndex = 0;
        cache = 0;
        searchInfoThread();
        showProgressDialog();
    }

    /**
     * 更新筛选区的文字与选中态（筛选数量 / 筛选文字样式 / 配送速度 / 商家销量）
     */
    private void updateFilterViews() {
        // 筛选数量（圆点 badge）
        if (selectedSorts.size() > 0) {
            binding.screen.takeawayScreenNumTv.setVisibility(View.VISIBLE);
            binding.screen.takeawayScreenNumTv.setText("" + selectedSorts.size());
            binding.screen.takeawayScreenInfoTv.setCompoundDrawables(null, null, null, null);
            binding.screen.takeawayScreenInfoTv.setTextColor(mContext.getColor(R.color.base_txt_one_color));
            binding.screen.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.screen.takeawayScreenInfoFlagIv.setVisibility(View.GONE);
        } else {
            binding.screen.takeawayScreenInfoTv.setTextColor(mContext.getColor(R.color.base_txt_three_color));
            binding.screen.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.screen.takeawayScreenNumTv.setVisibility(View.GONE);
            binding.screen.takeawayScreenInfoFlagIv.setVisibility(View.VISIBLE);
        }

        // 综合排序：选中配送速度或商家销量时文字灰色并显示默认文字，否则加粗
        if (sortType == 5 || sortType == 4) {
            binding.screen.takeawayScreenComprehensiveTv.setTextColor(mContext.getColor(R.color.base_txt_three_color));
            binding.screen.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.screen.takeawayScreenComprehensiveTv.setText(UniTakeAwaySortData.getUniSortLabel(0));
        } else {
            binding.screen.takeawayScreenComprehensiveTv.setText(UniTakeAwaySortData.getUniSortLabel(sortType));
            binding.screen.takeawayScreenComprehensiveTv.setTextColor(mContext.getColor(R.color.base_txt_one_color));
            binding.screen.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        // 配送速度
        if (sortType == 5) {
            binding.screen.takeawayScreenDispatchingTv.setTextColor(mContext.getColor(R.color.base_txt_one_color));
            binding.screen.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.screen.takeawayScreenDispatchingTv.setTextColor(mContext.getColor(R.color.base_txt_three_color));
            binding.screen.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // 商家销量
        if (sortType == 4) {
            binding.screen.takeawayScreenSalesTv.setTextColor(mContext.getColor(R.color.base_txt_one_color));
            binding.screen.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.screen.takeawayScreenSalesTv.setTextColor(mContext.getColor(R.color.base_txt_three_color));
            binding.screen.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * 切换综合排序箭头的朝向（true=上，false=下）
     */
    private void updateSortArrow(boolean up) {
        // setCompoundDrawables uses the drawable's existing bounds, so the bounds are set to the
        // drawable's minimum size first or the arrow would not be drawn.
        if (up) {
            Drawable d = mContext.getDrawable(R.mipmap.takeaway_list_special_up);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            binding.screen.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, d, null);
        } else {
            Drawable d = mContext.getDrawable(R.mipmap.takeaway_list_special_down);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            binding.screen.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, d, null);
        }
    }

    /**
     * Builds and sends one page request. Each selected filter with source 1 goes into the
     * promotion array and every other filter goes into the payment array. For example, filters
     * (source 1, type 3) and (source 2, type 7) give promotion [3] and payment [7]. An empty array
     * is sent as null, and a missing location as 0,0 with longitude first.
     */
    private void searchInfoThread() {
        LocationEntity locationEntity = LocationUtils.getCurrentLocation();
        double latitude = 0;
        double longitude = 0;
        if (locationEntity != null) {
            latitude = locationEntity.getLat();
            longitude = locationEntity.getLng();
        }

        JSONArray payTypeArray = new JSONArray();
        JSONArray promotionTypeArray = new JSONArray();

        if (selectedSorts != null && selectedSorts.size() > 0) {
            for (int i = 0; i < selectedSorts.size(); i++) {
                UniTakeAwaySortTempEntity tempEntity = (UniTakeAwaySortTempEntity) selectedSorts.get(i);
                if (tempEntity.source == 1) {
                    promotionTypeArray.put(tempEntity.type);
                } else {
                    payTypeArray.put(tempEntity.type);
                }
            }
        }

        UniTakeAwayRequestHelper.setOutShopList(this,
                String.valueOf(longitude),
                String.valueOf(latitude),
                keyWord,
                pageIndex, cache, sortType,
                payTypeArray.length() == 0 ? null : payTypeArray,
                promotionTypeArray.length() == 0 ? null : promotionTypeArray);
    }

    /**
     * 网络响应分发
     */
    @Override
    public void dispatchNetResponse(String code, int requestCode, String json, Object objBean) {
        // Only request code 5634 is handled here. The progress dialog and the loading indicator
        // are stopped before any branch, so they end on success and failure alike.
        super.dispatchNetResponse(code, requestCode, json, objBean);
        Logger.logError("=========dispatchNetResponse================json=" + json.toString());
        if (requestCode == 5634) {
            cancelProgressDialog();
            binding.autorefreshLayout.finishLoading();
            // Only code "500" with a non-null bean counts as data. Every other code, and a null
            // bean, shows the load-failed state.
            if (code.equals("500")) {
                UniTakeAwayMainBean using = (UniTakeAwayMainBean) objBean;
                if (using != null) {
                    processData(using);
                } else {
                    binding.autorefreshLayout.showLoadFailed();
                }
            } else if (code.equals("-1")) {
                binding.autorefreshLayout.showLoadFailed();
            } else {
                binding.autorefreshLayout.showLoadFailed();
            }
        }
    }

    /**
     * 处理搜索返回的门店数据
     */
    private void processData(UniTakeAwayMainBean mainBean) {
        List<UniTakeAwayOutShopBean> shoplist = mainBean.getShoplist();
        // The cache value is stored before any other step, so the next page request carries the
        // value from this response.
        cache = mainBean.getCache();
        if (pageIndex == 0) {
            shopList.clear();
        }

        if (shoplist != null && shoplist.size() > 0) {
            shopList.addAll(shoplist);
        }

        // The no-result header is only decided on page 0. When getBuybefore() is 1 a new header is
        // added; otherwise an existing header is removed, and noResultView is kept, so later first
        // pages remove it again without harm.
        if (pageIndex == 0) {
            if (mainBean.getBuybefore() == 1) {
                showNoResultHeader(shopList.size());
            } else if (noResultView != null) {
                binding.autorefreshLayout.setHeaderView(null);
            }
        }

        // The page check uses the size of this response, not the total. For example, 10 new shops
        // move pageIndex from 1 to 2, while 4 end the paging.
        if (shoplist != null && shoplist.size() >= 10) {
            pageIndex++;
            binding.autorefreshLayout.resetLoadStatus();
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }

        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 显示无结果头部视图（带品牌色清空筛选按钮）
     */
    private void showNoResultHeader(int count) {
        // A new header view is inflated every time, so its clear button and styling are set up
        // again each time.
        noResultView = LayoutInflater.from(mContext).inflate(R.layout.uni_takeaway_item_search_noresult_layout, null);
        binding.autorefreshLayout.setHeaderView(noResultView);

        TextView clearScreenBtn = noResultView.findViewById(R.id.clear_screen_btn_tv);
        LinearLayout everybodyLayout = noResultView.findViewById(R.id.takeaway_everybody_consumption_layout);

        styleClearButton(clearScreenBtn);

        // The recommendation block is only shown when the list holds shops, that is when the
        // server still returned shops alongside the no-result flag.
        if (count > 0) {
            everybodyLayout.setVisibility(View.VISIBLE);
        } else {
            everybodyLayout.setVisibility(View.GONE);
        }

        clearScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the filters; sortType stays as it is. The tabs are restyled and the
                // list reloads from page 0.
                selectedSorts.clear();
                updateFilterViews();
                resetAndReload();
            }
        });
    }

    /**
     * 样式化清空筛选按钮：品牌色圆角边框
     */
    private void styleClearButton(TextView btn) {
        // Transparent fill with a 1dp border in the theme color and 30dp corners on all four
        // sides.
        int corner = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30);
        int themeColor = SkinTheme.getInstance().getThemeColor();
        int borderWidth = NavigationBarUtils.dpToPx(mContext, 1);

        Drawable drawable = DrawableFactory.createRoundDrawable(
                Color.TRANSPARENT, borderWidth, themeColor,
                0, 0, corner, corner, corner, corner);
        btn.setBackground(drawable);
        btn.setTextColor(themeColor);
    }

    /**
     * Only calls the base class; this screen has nothing of its own to release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

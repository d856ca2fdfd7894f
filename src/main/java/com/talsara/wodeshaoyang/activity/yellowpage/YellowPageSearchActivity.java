/*
 * Searches yellow-page entries by keyword and shows the paged results in an AutoRefreshLayout that
 * loads more when pulled from the end. The search button and a pull refresh both reset page to 0
 * and call search. search reads the typed keyword, falls back to the keyword passed in the intent,
 * and requests that page through YellowPageRequestHelper. Load-more calls loadData, which reuses
 * the stored keyword and the current page. Replies arrive in dispatchNetResponse, which passes
 * lists to setData. setData replaces or appends results by page and advances page only after a
 * full page of 10 or more. The coordinates sent with every request are read once in initData.
 */
package com.talsara.wodeshaoyang.activity.yellowpage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.YellowPageRequestHelper;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.listing.YellowPageAdapter;

import app.dialog.PhoneCallDialog2;
import app.dialog.CallPhoneDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.AppToast;
import app.util.LocationUtils;

import app.strings.SearchToasts;

import app.util2.TextTimeUtils;

import app.binding.YellowpageSearchBinding;

/**
 * @category 黄页搜索
 * Yellow pages search
 */
public class YellowPageSearchActivity extends BaseActivity {
    public YellowpageSearchBinding binding;
    public YellowPageAdapter adapter;
    /**
     * Backs the adapter; cleared when page 0 arrives and appended to for later pages.
     */
    public List results;
    /**
     * Query of the last search; load-more reuses it unchanged, so later pages stay on the same
     * query even if the box text has since changed.
     */
    public String keyword;
    /**
     * Value of the searchkeword extra. It is only shown as the hint, but becomes the query when
     * the box is left empty.
     */
    public String initialKeyword;
    /**
     * Zero-based page to request next; set to 0 before each new search and incremented in setData
     * after each full page.
     */
    public int page = 0;
    public double latitude, longitude;

    @Override
    public void setRootView() {
        binding = YellowpageSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    @Override
    public void initData() {
        super.initData();
        // 初始化状态栏 Initialize the status bar
        initStatusBar();
        // 获取当前位置 Access to the current position
        LocationEntity mLocationEntity = LocationUtils.getLastLocation();
        // 纬度 Latitude
        latitude = mLocationEntity == null ? 0 : mLocationEntity.getLat();
        // 经度 longitude
        longitude = mLocationEntity == null ? 0 : mLocationEntity.getLng();
    }


    @Override
    public void initWidget() {
        initialKeyword = getIntent().getStringExtra("searchkeword");
        initRecycler();
        binding.searchBox.setBackOnClickListener(this);
        binding.searchBox.setSearchOnClickListener(this);
        if (!TextTimeUtils.isEmptyOrNull(initialKeyword)) {
            binding.searchBox.binding.searchEt.setHint(initialKeyword);
        } else {
            binding.searchBox.binding.searchEt.setHint(getResources().getString(R.string.yellow_input_search_keyword));
        }
    }

    private void initRecycler() {
        results = new ArrayList();
        adapter = new YellowPageAdapter(mContext, results);
        adapter.setLocation(longitude, latitude);
        // Focus and the soft keyboard are requested 300 ms after setup through postDelayed on the
        // text field, not immediately.
        binding.searchBox.binding.searchEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.searchBox.binding.searchEt.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.searchBox.binding.searchEt, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 300);
        // Only pull-from-end is enabled here, which drives onLoadMore; onRefresh is still wired to
        // restart at page 0.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.autorefreshLayout.setItemSpacing(1);
        binding.autorefreshLayout.setAdapter(adapter);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                page = 0;
                search();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YellowPageBean540 item = (YellowPageBean540) v.getTag();
                if (TextTimeUtils.isEmptyOrNull(item.getTelephone()) || TextTimeUtils.isEmptyOrNull(item.getTelephone1())) {
                    new PhoneCallDialog2(YellowPageSearchActivity.this, item, 0, 0).show();
                } else {
                    new CallPhoneDialog(YellowPageSearchActivity.this, item, 0, 0).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.return_iv) {
            finish();
        } else if (id == R.id.search_tv) {
            page = 0;
            search();
        }
    }

    @Override
    public void dispatchNetResponse(String tag, int widgetID, String errorMsg, Object data) {
        // Only replies carrying widget id 4354 are handled; any other id is ignored by this
        // override.
        if (widgetID == 4354) {
            // The loading indicator is stopped for every handled reply before the tag is examined.
            binding.autorefreshLayout.finishLoading();
            // A "500" tag with data goes to setData, and with null data ends loading. A "-1" tag
            // shows the error state, and any other tag the empty state; both mark the footer as
            // failed.
            if ("500".equals(tag)) {
                if (data != null) {
                    binding.loadDataView.showContent();
                    List items = (List) data;
                    setData(items);
                } else {
                    stopLoadingEmpty();
                    binding.autorefreshLayout.showNoMoreData();
                }
            } else if ("-1".equals(tag)) {
                loadFailure();
                binding.autorefreshLayout.showLoadFailed();
            } else {
                stopLoadingEmpty();
                binding.autorefreshLayout.showLoadFailed();
            }
        }
    }

    private void stopLoadingEmpty() {
        // Full-screen empty and error states apply only to the first page; a failed later page
        // keeps the results already shown and only updates the footer.
        if (page == 0) {
            binding.loadDataView.showEmptyState();
        }
    }

    private void showResultCount(int count) {
        binding.searchResultNumber.setVisibility(View.VISIBLE);
        binding.searchResultNumber.setText("搜索结果(" + count + ")");
    }

    /**
     * Opens the search screen with an initial keyword. NEW_TASK allows starting from a Context
     * that is not an Activity, and CLEAR_TOP removes activities above an existing instance of this
     * screen in its task.
     */
    public static void launcher(Context context, String keyword){
        Intent intent = new Intent(context, YellowPageSearchActivity.class);
        intent.putExtra("searchkeword", keyword);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Unlike search, this neither re-reads the box nor shows the loading view, and it requests
     * whatever page setData last advanced to.
     */
    private void loadData() {
        YellowPageRequestHelper.searchYellowList(this, keyword, page, latitude, longitude);
    }

    private void loadFailure() {
        if (page == 0) {
            binding.loadDataView.showErrorState();
        }
    }

    /**
     * Page 0 replaces the previous results and sets the count label; any later page appends to
     * them.
     */
    private void setData(List items) {
        if (items != null && items.size() > 0) {
            if (page == 0) {
                results.clear();
            }
            if (items.size() > 0) {
                results.addAll(items);
            } else {
                if (page == 0) {
                    binding.loadDataView.showEmptyMessage(getResources().getString(R.string.yellow_no_search_result));
                }
            }
            // The count shown comes from getScount of the first result, not from the list size: a
            // first page of 10 items whose first entry has scount 37 shows 37, while scount 0
            // shows 0.
            if (page == 0 && results.size() > 0
                    && ((YellowPageBean540) results.get(0)).getScount() > 0) {
                showResultCount(((YellowPageBean540) results.get(0)).getScount());
            } else if (page == 0) {
                showResultCount(0);
            }
            // Ten is treated as a full page. For example, a page-0 reply of 10 items moves page to
            // 1 so the next load-more asks for page 1, while a reply of 7 items ends load-more.
            if (items.size() >= 10) {
                page++;
                binding.autorefreshLayout.resetLoadStatus();
            } else {
                binding.autorefreshLayout.showNoMoreData();
            }
            binding.autorefreshLayout.notifyAdapterDataChanged();
        } else {
            // A null or empty reply on page 0 clears old results and shows the no-result message;
            // on later pages the shown list is kept and only the footer changes.
            if (page == 0) {
                showResultCount(0);
                results.clear();
                binding.autorefreshLayout.notifyAdapterDataChanged();
                binding.loadDataView.showEmptyMessage(getResources().getString(R.string.yellow_no_search_result));
            }
            binding.autorefreshLayout.showNoMoreData();
        }
    }

    // Search
    public final void search() {
        // The keyword is trimmed first. If it is empty the initial keyword is used, and if that is
        // empty too, the spinner stops and a toast asks for input without sending any request.
        keyword = binding.searchBox.binding.searchEt.getText().toString().trim();
        //搜索的关键字不能为空 The keyword for the search cannot be empty
        if (TextTimeUtils.isEmptyOrNull(keyword)) {
            if (TextTimeUtils.isEmptyOrNull(initialKeyword)) {
                binding.autorefreshLayout.finishLoading();
                AppToast.showShort(mActivity, SearchToasts.enterSearchKeyword());
                return;
            } else keyword = initialKeyword;
        }
        // Hides the keyboard and shows the full loading view, then requests the current page,
        // which both callers in this class set to 0 beforehand.
        softHideDimmiss(binding.searchBox.binding.searchEt);
        binding.loadDataView.showLoading();
        YellowPageRequestHelper.searchYellowList(this, keyword, page, latitude, longitude);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden again on destroy so it does not stay open after the screen
        // closes.
        softHideDimmiss(binding.searchBox.binding.searchEt);
    }
}

/*
 * Searches phone-info entries by keyword within a subId and pages the results into an
 * AutoRefreshLayout. performSearch sends the box's keyword, or the one passed by launcher as a
 * fallback, with the page index and last known location through PhoneInfoRequestHelper. Replies
 * arrive in dispatchNetResponse under flag 6146, and setData merges them into the results list the
 * adapter shows. pageIndex is the shared cursor: the search button and pull-to-refresh reset it to
 * 0, a full page of 10 advances it, and load-more requests its current value. The loadDataView
 * states change only for the first page.
 */
package com.talsara.wodeshaoyang.activity.phoneinfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.PhoneInfoRequestHelper;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.YellowpageSearchBinding;

import app.dialog.CallPhoneDialog;
import app.dialog.PhoneCallDialog2;

import app.listing.YellowPageAdapter;

import app.strings.SearchToasts;

import app.util.AppToast;
import app.util.LocationUtils;

import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneInfoSearchActivity extends BaseActivity {

    private double longitude, latitude;
    /**
     * Raw list shared with the adapter; cleared when a new first page arrives and appended to on
     * later pages.
     */
    private List results;
    /**
     * Keyword from the intent; shown as the hint and used when the box is left empty.
     */
    private String lastKeyword;
    /**
     * Keyword of the latest search, which load-more requests reuse.
     */
    private String keyword;
    /**
     * Page to request next; starts at 0 and advances only after a full page.
     */
    private int pageIndex = 0;


    private int subId;
    private YellowpageSearchBinding binding;
    private YellowPageAdapter adapter;


    public static void launcher(Context context, int subId, String keyword) {
        Intent intent = new Intent(context, PhoneInfoSearchActivity.class);
        intent.putExtra("searchkeword", keyword);
        intent.putExtra("subId", subId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        LocationEntity locationEntity = LocationUtils.getLastLocation();
        // Without a last known location both coordinates stay 0 and are sent as such with each
        // search.
        latitude = locationEntity == null ? 0 : locationEntity.getLat();
        longitude = locationEntity == null ? 0 : locationEntity.getLng();

    }

    @Override
    public void dispatchNetResponse(String result, int flag, String msg, Object objs) {
        if (flag == 6146) {
            // Ends the refresh spinner before branching, so it stops whatever the outcome.
            binding.autorefreshLayout.finishRefresh();
            if ("500".equals(result)) {
                // A "500" reply with null objs shows the error view on the first page and ends
                // load-more.
                if (objs != null) {
                    binding.loadDataView.showContent();
                    setData((List) objs);
                } else {
                    finishFirstPageLoad();
                    binding.autorefreshLayout.loadMoreEnd();
                }
            } else if ("-1".equals(result)) {
                // On "-1" the first page shows the failure view and load-more is marked as failed;
                // rows already shown on later pages stay.
                loadFailure();
                binding.autorefreshLayout.loadMoreFailure();
            } else {
                finishFirstPageLoad();
                binding.autorefreshLayout.loadMoreFailure();
            }
        }
    }

    /**
     * Later pages keep their rows, so only a failure on page 0 replaces the list with the error
     * view.
     */
    private void finishFirstPageLoad() {
        if (pageIndex == 0) {
            binding.loadDataView.showError();
        }
    }

    private void loadFailure() {
        if (pageIndex == 0) {
            binding.loadDataView.showFailure();
        }
    }

    private void setData(List list) {
        if (list != null && list.size() > 0) {
            // A first page replaces earlier results, so a new keyword starts from scratch; later
            // pages append.
            if (pageIndex == 0) {
                results.clear();
            }
            if (list.size() > 0) {
                results.addAll(list);
            } else {
                if (pageIndex == 0) {
                    binding.loadDataView.showEmpty(getResources().getString(R.string.yellow_no_search_result));
                }
            }
            // The total count is read from the first row's scount and shown only on page 0; when
            // that value is 0 or less the label shows 0.
            if (pageIndex == 0 && results.size() > 0 && ((YellowPageBean540) results.get(0)).getScount() > 0) {
                showResultCount(((YellowPageBean540) results.get(0)).getScount());
            } else {
                if (pageIndex == 0) {
                    showResultCount(0);
                }
            }
            // a full page of 10 means more results may follow
            if (list.size() >= 10) {
                // A 10-item reply on page 0 moves pageIndex to 1 so the next load-more asks for
                // page 1; a 7-item reply ends load-more and leaves the index unchanged.
                pageIndex++;
                binding.autorefreshLayout.loadMoreSuccess();
            } else {
                binding.autorefreshLayout.loadMoreEnd();
            }
            binding.autorefreshLayout.notifyDataChanged();
        } else {
            // A null or empty reply on the first page clears old results, shows a count of 0 and
            // the empty view; on later pages it only ends load-more.
            if (pageIndex == 0) {
                showResultCount(0);
                results.clear();
                binding.autorefreshLayout.notifyDataChanged();
                binding.loadDataView.showEmpty(getResources().getString(R.string.yellow_no_search_result));
            }
            binding.autorefreshLayout.loadMoreEnd();
        }
    }

    private void loadData() {
        PhoneInfoRequestHelper.searchPhoneInfoList(PhoneInfoSearchActivity.this, subId, keyword, pageIndex, latitude, longitude);
    }


    private void initList() {
        results = new ArrayList();
        adapter = new YellowPageAdapter(mContext, (ArrayList) results, 1);
        adapter.setLocation(longitude, latitude);
        // Posted on the search field with a 300 ms delay rather than run at once; SHOW_IMPLICIT
        // marks the keyboard request as not made directly by the user.
        binding.searchBox.binding.searchEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.searchBox.binding.searchEt.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(binding.searchBox.binding.searchEt, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 300);
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.autorefreshLayout.setItemSpacing(1);
        binding.autorefreshLayout.setAdapter(adapter);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                // Load-more reuses the stored keyword and pageIndex without reading the box, so
                // text typed since the last search has no effect until search or refresh.
                reloadData();
            }

            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 and re-reads the box through performSearch.
                pageIndex = 0;
                refreshSearch();
            }
        });

        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YellowPageBean540 bean = (YellowPageBean540) view.getTag();

                // Same dialog choice as the recent-calls screen, here passing 1 and subId.
                if (TextTimeUtils.isEmptyOrNull(bean.getTelephone()) || TextTimeUtils.isEmptyOrNull(bean.getTelephone1())) {
                    new PhoneCallDialog2(PhoneInfoSearchActivity.this, bean, 1, subId).show();
                } else {
                    new CallPhoneDialog(PhoneInfoSearchActivity.this, bean, 1, subId).show();
                }

            }
        });
    }

    @Override
    public void setRootView() {
        binding = YellowpageSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }


    @Override
    public void initWidget() {
        lastKeyword = getIntent().getStringExtra("searchkeword");
        subId = getIntent().getIntExtra("subId", 0);
        initList();
        // This activity is the listener for both back and search; onClick routes them by view id.
        binding.searchBox.setBackOnClickListener(this);
        binding.searchBox.setSearchOnClickListener(this);
        // The passed keyword is only set as a hint, so the box's text stays empty until the user
        // types and performSearch then falls back to lastKeyword.
        if (!TextTimeUtils.isEmptyOrNull(lastKeyword)) {
            binding.searchBox.binding.searchEt.setHint(lastKeyword);
        } else {
            binding.searchBox.binding.searchEt.setHint(getResources().getString(R.string.yellow_input_search_keyword));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.return_iv) {
            finish();

        } else if (id == R.id.search_tv) {
            // A search from the button always starts at page 0.
            pageIndex = 0;
            performSearch();
        }
    }

    private void refreshSearch() {
        performSearch();
    }

    private void performSearch() {
        keyword = binding.searchBox.binding.searchEt.getText().toString().trim();
        // With the box empty and lastKeyword set, the search uses lastKeyword; with both empty the
        // spinner stops, a toast asks for a keyword and no request is sent.
        if (TextTimeUtils.isEmptyOrNull(keyword)) {
            // fall back to the keyword passed in by the caller
            if (TextTimeUtils.isEmptyOrNull(lastKeyword)) {
                binding.autorefreshLayout.finishRefresh();
                AppToast.showShort(mActivity, SearchToasts.enterSearchKeyword());
                return;
            } else {
                keyword = lastKeyword;
            }
        }
        // Hides the keyboard and shows the loading view before sending, the same request loadData
        // makes.
        softHideDimmiss(binding.searchBox.binding.searchEt);
        binding.loadDataView.showLoading();
        PhoneInfoRequestHelper.searchPhoneInfoList(PhoneInfoSearchActivity.this, subId, keyword, pageIndex, latitude, longitude);
    }

    private void reloadData() {
        loadData();
    }

    private void showResultCount(int scount) {
        binding.searchResultNumber.setVisibility(View.VISIBLE);
        binding.searchResultNumber.setText("搜索结果(" + scount + ")");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        softHideDimmiss(binding.searchBox.binding.searchEt);
    }
}

/*
 * Searches the products of one activity page by keyword and shows them in a list that grows as the
 * user pulls from the end. A search tap resets the page counter and keyword, then searchPostData
 * sends the request; each later load-more reuses that keyword with the current page.
 * dispatchNetResponse stops the loading indicators and passes a successful bean to
 * handleSearchResult. handleSearchResult clears prodList on the first page, appends results and
 * moves pageNo on only when a full page came back. The adapter holds the same prodList, so a
 * notify call is enough for it to redraw.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import app.ebusiness.ActivityProdListAdapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.listener.OnItemClickListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityActProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAllActivitysBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.SpellGroupSearchBinding;
import app.strings.Messages;
import app.strings.SearchToasts;
import app.util.AppHelper;
import app.util.AppToast;

public class EbussinessAllActivitysSearchActivity extends BaseActivity {

    public SpellGroupSearchBinding binding;
    public ActivityProdListAdapter adapter;
    public List<EbActivityActProdListBean> prodList;
    public LoginBean loginBean;
    public String keyword;
    /**
     * Zero-based index of the next page to request. 0 means a fresh search, and it also decides
     * whether an error fills the whole screen or only shows a toast.
     */
    public int pageNo;
    /**
     * Activity page id read from the "pageid" extra and sent with every search request.
     */
    public String pageId;

    /**
     * Clears activities above an existing instance and adds NEW_TASK, which lets a context that is
     * not an Activity start this screen.
     */
    public static void launcher(Context context, String pageId) {
        Intent intent = new Intent(context, EbussinessAllActivitysSearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pageid", pageId);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = SpellGroupSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        loginBean = BaseApplication.getInstance().getLoginBean();
        pageId = getIntent().getStringExtra("pageid");
        prodList = new ArrayList<>();
        // There is nothing to show before the first search, so the loading/empty overlay starts
        // hidden.
        binding.loadDataView.hide();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        initTheme();
        adapter = new ActivityProdListAdapter(mContext, prodList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks up the tapped row in prodList, the same list the adapter displays, and
                // opens that product's details by its id.
                EBussinessProdDetailsActivity.launcher(mContext, prodList.get(position).id);
            }
        });
        binding.searchAutorefreshLayout.setAdapter(adapter);
        // Only pulling from the end does anything. onRefresh is left empty, so a pull from the top
        // sends no request.
        binding.searchAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.searchAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Requests page pageNo with the keyword of the last search; handleSearchResult has
                // already advanced pageNo.
                searchPostData();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void widgetClick(View v) {
        int id = v.getId();
        if (id == R.id.return_iv) {
            finish();
        } else if (id == R.id.search_tv) {
            String input = binding.SearchBoxView.binding.searchEt.getText().toString();
            // Empty input only shows a toast and sends nothing; the last search stays as it was.
            if (TextUtils.isEmpty(input)) {
                AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
            } else {
                // Setting pageNo back to 0 makes handleSearchResult clear the old results, and
                // makes any error show on the full-screen view.
                pageNo = 0;
                keyword = input;
                softHideDimmiss();
                binding.loadDataView.showLoading("\u6b63\u5728\u52aa\u529b\u4e3a\u60a8\u67e5\u627e\u4e2d...");
                searchPostData();
            }
        }
    }

    private void initTheme() {
        binding.SearchBoxView.setSearchOnClickListener(this);
        binding.SearchBoxView.setBackOnClickListener(this);
        binding.SearchBoxView.binding.searchEt.setHint("\u641c\u7d22\u76f8\u5173\u5546\u54c1");
    }

    private void searchPostData() {
        // Sends pageId, the constant 1, pageNo and keyword. dispatchNetResponse picks up replies
        // with request code 1151047.
        EbussinessHelper.getEbussinessAllActivitysInfo(this, pageId, 1, pageNo, keyword);
    }

    @Override
    public void dispatchNetResponse(String status, int requestCode, String ori_json, Object obj) {
        if (requestCode == 1151047) {
            // Both indicators are stopped before any branch, so neither keeps spinning after
            // either a success or a failure.
            binding.searchAutorefreshLayout.finishLoading();
            binding.loadDataView.hide();
            // Status "500" is the success path here and "-1" is a network failure; any other
            // status counts as a server failure.
            if ("500".equals(status)) {
                if (obj != null && obj instanceof EbussinessAllActivitysBean) {
                    handleSearchResult((EbussinessAllActivitysBean) obj);
                } else {
                    // A success without a usable bean matters only on the first page; on later
                    // pages the list keeps what it already has.
                    if (pageNo == 0) {
                        binding.loadDataView.showEmpty();
                    }
                }

            } else if ("-1".equals(status)) {
                AppToast.showShort(mActivity, Messages.networkError());
                if (pageNo == 0) {
                    binding.loadDataView.showNetworkError();
                }
            } else {
                // A first-page failure replaces the screen with an error or empty view. A
                // later-page failure shows a toast and marks the footer as failed, so rows already
                // loaded stay visible.
                if (pageNo == 0) {
                    if (obj != null) {
                        binding.loadDataView.showError(obj.toString());
                    } else {
                        binding.loadDataView.showEmpty();
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), ori_json);
                    binding.searchAutorefreshLayout.showLoadFailed();
                }
            }
        }
    }


    public final void handleSearchResult(EbussinessAllActivitysBean result) {
        if (pageNo == 0) {
            prodList.clear();
        }
        if (result != null) {
            if (result.getProds() != null && result.getProds().size() > 0) {
                prodList.addAll(result.getProds());
            } else {
                if (pageNo == 0 ) {
                    binding.loadDataView.showEmpty();
                }
            }
            // At least 10 items counts as a full page, so another may follow. Example: 10 items on
            // page 0 set pageNo to 1 and re-arm loading; a following reply of 4 items is appended,
            // the footer shows no more data, and pageNo stays at 1.
            if (result.getProds() != null && result.getProds().size() >= 10) {
                pageNo++;
                binding.searchAutorefreshLayout.resetLoadStatus();
            } else {
                binding.searchAutorefreshLayout.showNoMoreData();
            }
        } else {
            if (pageNo == 0) {
                binding.loadDataView.showEmpty();
            }
        }
        // Runs on every path, so a list cleared by an empty first page is also redrawn.
        binding.searchAutorefreshLayout.notifyAdapterDataChanged();
    }
}

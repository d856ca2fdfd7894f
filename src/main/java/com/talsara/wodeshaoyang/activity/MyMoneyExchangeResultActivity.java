/*
 * Shows the user's exchange records page by page in a pull-to-refresh list. Pulling down reloads
 * from page 0, and pulling up requests the current page. Replies arrive in dispatchNetResponse as
 * rpcId 20483. A reply for page 0 replaces the list, and any other reply is appended. A page of 50
 * or more items advances the page counter and turns on pull-up loading.
 */
package com.talsara.wodeshaoyang.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util.AppToast;

import app.strings.Messages;

import app.adapter2.MoneyExchangeAdapter;

import app.binding.MoneyExchangeResultBinding;

/**
 * 兑换记录
 */
public class MyMoneyExchangeResultActivity extends BaseTitleBarActivity2 {

    /**
     * The next page to request. It advances only after a reply of 50 or more items, so after a
     * short page a repeated request asks for the same page again.
     */
    private int page = 0;
    /**
     * Shared with the adapter; changed in place and then followed by notifyDataSetChanged.
     */
    private List records;
    private LoginBean loginUser;

    private MoneyExchangeResultBinding binding;

    private MoneyExchangeAdapter adapter;

    @Override
    public void initWidget() {
        setTitle("兑换记录");

        // With no stored user, loadRecords sends nothing and the list stays empty.
        loginUser = (LoginBean) mUserPreference.n("APP_USER_KEY");

        records = new ArrayList<>();

        adapter = new MoneyExchangeAdapter(this, records);

        binding.resultListView.setAdapter(adapter);

        // Starts with pull-down only; pull-up is enabled once a full page has arrived.
        binding.resultListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        binding.resultListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {

                pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.formatLastRefreshTime(mContext));
                // Resetting to 0 makes the reply replace the list instead of appending to it.
                page = 0;
                loadRecords();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
                loadRecords();
            }
        });

        loadRecords();
    }

    /**
     * load
     */
    private void loadRecords() {
        if (loginUser != null) {
            MineRemoteRequestHelper.exchangeList(this, loginUser.id, page);
        }
    }

    @Override
    public void setRootView() {
        binding = MoneyExchangeResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dispatchNetResponse(String t, int rpcId, String obj, Object responseBean) {
        super.dispatchNetResponse(t, rpcId, obj, responseBean);

        if (rpcId == 20483) {

            // Ends the refresh indicator whatever the status, including failures.
            binding.resultListView.onRefreshComplete();

            if (t.equals("500")) {

                List result = (List) responseBean;
                if (page == 0) {
                    records.clear();
                }

                if (result != null) {
                    records.addAll(result);
                    // For example, 50 items on page 0 set page to 1 and enable both directions,
                    // while 30 items leave page unchanged and allow pull-down only.
                    if (result.size() >= 50) {
                        page++;

                        binding.resultListView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        binding.resultListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }

                adapter.notifyDataSetChanged();
            } else if ("-1".equals(t)) {
                AppToast.showShort(mActivity, Messages.networkError());
            } else {
                AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), responseBean);
            }
        }
    }
}

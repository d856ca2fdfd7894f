/*
 * Lists a product's past terms, with paging by term id; the product id is read from the
 * "KEY_PROID" extra. setupList sends the first request with term id "0". Pull-down clears the list
 * and requests "0" again, and pull-up requests with the last loaded row's term id.
 * dispatchNetResponse appends each page to dataList and refreshes the adapter. Tapping a row opens
 * OneShoppingDetailActivity with the product and term ids.
 */
package com.talsara.wodeshaoyang.activity.oneshopping;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.helper.OneShoppingRequestHelper;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingWinnerRecordeBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.WinnerRecordAdapter2;
import app.binding.ShoppingWinnerRecordBinding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;

/**
 * 获奖记录
 */
public class OneShoppingWinnerRecordActivity extends BaseTitleBarActivity2 {

    public ShoppingWinnerRecordBinding binding;

    public ListView listView;

    /**
     * Shared with the adapter and grown by appending pages; it is cleared only by pull-down.
     */
    public List dataList;

    public WinnerRecordAdapter2 adapter;

    public String proId;

    /**
     * With rows present the list is shown. Otherwise the list is hidden and the empty layout is
     * given error type 3.
     */
    private void updateEmptyView() {
        if (dataList != null && dataList.size() > 0) {
            binding.winnerRecordListView.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
        } else {
            binding.winnerRecordListView.setVisibility(View.GONE);
            binding.emptyLayout.setErrorType(3);
        }
    }

    private void setupList() {
        showProgressDialog();
        // The first page is requested before dataList and the adapter are created a few lines
        // below.
        loadTermList("0");
        listView = binding.winnerRecordListView.getRefreshableView();
        dataList = new ArrayList();
        adapter = new WinnerRecordAdapter2(listView, dataList);
        listView.setAdapter(adapter);
        binding.winnerRecordListView.setMode(PullToRefreshBase.Mode.BOTH);
        binding.winnerRecordListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.formatLastRefreshTime(mContext));
                // The list is cleared before the reload, so the fresh first page replaces the rows
                // instead of being appended.
                dataList.clear();
                adapter.notifyDataSetChanged();
                loadTermList("0");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The last row's term id works as the page cursor; with no rows, the pull is
                // simply ended.
                if (dataList != null && !dataList.isEmpty()) {
                    OneShoppingWinnerRecordeBean bean = (OneShoppingWinnerRecordeBean) dataList.get(dataList.size() - 1);
                    loadTermList(bean.getTerm_id());
                } else {
                    binding.winnerRecordListView.onRefreshComplete();
                }
            }

        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View view, int pos, long id) {
                // pos is offset by one, so the first data row arrives as position 1.
                OneShoppingWinnerRecordeBean bean = (OneShoppingWinnerRecordeBean) dataList.get(pos - 1);
                Intent intent = new Intent(mContext, OneShoppingDetailActivity.class);
                intent.putExtra("id", proId);
                intent.putExtra("term_id", bean.getTerm_id());
                startActivity(intent);
            }
        });
    }

    private void initTitleBar() {
        String title = getResources().getString(R.string.oneshopping_to_announce_txt);
        setTitle(title);
    }

    /**
     * termId "0" asks for the first page; any other value asks for the terms after that row.
     */
    public void loadTermList(String termId) {
        OneShoppingRequestHelper.getOneShoppingTermList(this, proId, termId);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loadTermList("0");
    }

    @Override
    public void dispatchNetResponse(String errorCode, int method, String errorMessage, Object returnObject) {
        // Every reply ends the dialog and the pull before the method code is checked.
        cancelProgressDialog();
        binding.winnerRecordListView.onRefreshComplete();
        switch (method) {
            case 5381:
                // A "500" with rows appends them, and a "500" with an empty page shows the
                // no-more-data toast. "-1" shows the network-error toast. Any other code is passed
                // to showToastOrFallback together with returnObject.
                if ("500".equals(errorCode)) {
                    if (returnObject != null) {
                        List tempList = (List) returnObject;
                        if (tempList.size() > 0) {
                            dataList.addAll(tempList);
                        } else {
                            AppToast.showShort(mContext, Messages.noMoreData());
                        }
                    }
                    adapter.refresh(dataList);
                    updateEmptyView();
                } else if ("-1".equals(errorCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.noMoreData(), returnObject);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // getStringExtra gives null when the extra is absent, and that null is passed on to every
        // term request.
        proId = getIntent().getStringExtra("KEY_PROID");
    }

    @Override
    public void initWidget() {
        initTitleBar();
        setupList();
    }

    @Override
    public void setRootView() {
        binding = ShoppingWinnerRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

}

/*
 * Shows a shop's product categories in a pull-to-refresh list and, when a category is tapped,
 * opens a shop listing filtered to it. The shop id comes from the "shopid" intent extra, which
 * initData and onNewIntent read; initWidget builds the list and sends the first request.
 * EbussinessHelper answers through dispatchNetResponse, which under request id 1151027 passes the
 * result list to displayData or switches the screen to an empty or failed state. Refresh,
 * load-more and the failure-retry callback all repeat the same full request.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import app.ebusiness.PtypeAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.ebusiness.EbPtypeBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.MerchantPtypeBinding;

/**
 * @Description 商家类别标签
 */
public class EbussinessMerchantPtypeActivity extends BaseTitleBarActivity2 {
    private String shopId;
    private MerchantPtypeBinding binding;

    private List<EbPtypeBean> mShareCarvdriverList;
    private PtypeAdapter mPrivotecDriversAdapter;

    @Override
    public void initData() {
        super.initData();
        // initWidget sends its first request with this value, so it must be set before then.
        shopId = getIntent().getStringExtra("shopid");
    }

    @Override
    public void setRootView() {
        binding = MerchantPtypeBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initListView();
        loading();
        getData(shopId);
    }

    private void initTitleBar() {
        setTitle("商品类别");
    }

    /**
     * Puts the shop id under the same "shopid" key that initData and onNewIntent read.
     */
    public static void launcher(Context context, String shopId){
        Intent intent = new Intent(context, EbussinessMerchantPtypeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopid", shopId);
        context.startActivity(intent);
    }

    private void initListView() {
        mShareCarvdriverList = new ArrayList<>();
        mPrivotecDriversAdapter = new PtypeAdapter(this, mShareCarvdriverList);

        binding.autoRefreshLayout.setAdapter(mPrivotecDriversAdapter);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
        binding.autoRefreshLayout.setItemSpacing(0);
        // Load-more does not ask for a next page; it reloads the whole list, and displayData
        // replaces it.
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(shopId);
            }

            @Override
            public void onLoadMore() {
                getData(shopId);
            }
        });

        // A tapped category opens the shop list for the current shop and that category's id.
        mPrivotecDriversAdapter.setListener(new PtypeAdapter.PtypeListener() {
            @Override
            public void callback(EbPtypeBean item) {
                EbussinessShopListActivity.launchActivity(mContext, shopId, item.getId(), 1);
            }
        });
    }

    private void getData(String shopId) {
        EbussinessHelper.getShopPtypeListUni(this, shopId);
    }

    /**
     * Clears the list before filling it, so each response replaces the rows instead of appending
     * to them. With 12 items the load-more state is reset, while with 7 it is marked as having no
     * more data. A null or empty list shows the no-data view.
     */
    private void displayData(List<EbPtypeBean> list) {
        mShareCarvdriverList.clear();
        if(list != null && list.size() > 0) {
            mShareCarvdriverList.addAll(list);
            if(list.size() >= 10) {
                binding.autoRefreshLayout.resetLoadStatus();
            }else {
                binding.autoRefreshLayout.showNoMoreData();
            }
        }else{
            loadNoData();
            binding.autoRefreshLayout.showNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }


    @Override
    public void dispatchNetResponse(String code, int requestid, String msg, Object object) {
        switch (requestid) {
            case 1151027:
                // The loading indicators are stopped before the code is checked, so every outcome
                // ends them.
                binding.autoRefreshLayout.finishLoading();
                loadSuccess();
                // "500" is the only code that reaches displayData; a null payload there counts as
                // no data.
                if(code.equals("500")) {
                    if(object != null){
                        displayData((List<EbPtypeBean>) object);
                    }else {
                        loadNoData();
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                }else if(code.equals("-1")){
                    loadFailure();
                    binding.autoRefreshLayout.showLoadFailed();
                }else{
                    if(object != null) {
                        loadFailure(object.toString());
                    }else {
                        loadFailure();
                    }
                    binding.autoRefreshLayout.showLoadFailed();
                }
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces the shop id and shows the loading state before the list is
        // reloaded.
        if(intent != null){
            shopId = intent.getStringExtra("shopid");
            loading();
            getData(shopId);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        getData(shopId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

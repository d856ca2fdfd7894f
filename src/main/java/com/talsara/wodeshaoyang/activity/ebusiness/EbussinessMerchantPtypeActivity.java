/*
 * Lists the product categories of one shop and opens that shop's product list for a tapped
 * category. The shop id comes in the "shopid" extra; initData reads it, onNewIntent reads it
 * again, and every request passes it to EbussinessHelper.getShopPtypeList. Replies return through
 * dispatchNetResponse with code 1151027, and displayData renders them by replacing the whole list
 * each time.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import app.ebusiness.PtypeAdapter;
import app.binding.MerchantPtypeBinding;

import android.content.Context;
import android.content.Intent;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.ebusiness.EbPtypeBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EbussinessMerchantPtypeActivity extends BaseTitleBarActivity2 {
    public  MerchantPtypeBinding binding;
    public String shopId;
    public List typeList;
    public PtypeAdapter typeAdapter;

    @Override
    public void setRootView() {
        binding = MerchantPtypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public static void launcher(Context from , String shopid){
        Intent mIntent=new Intent(from,EbussinessMerchantPtypeActivity.class);
        // NEW_TASK lets the launch work from a non-activity Context, and CLEAR_TOP clears any
        // activities above an existing instance of this screen.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("shopid",shopid);
        from.startActivity(mIntent);
    }

    @Override
    public void initData(){
        super.initData();
        shopId=getIntent().getStringExtra("shopid");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initListView();
        loading();
        getData(shopId);
    }

    private void initTitleBar(){
        setTitle("商品类别");
    }

    private void initListView(){
        typeList=new ArrayList();
        typeAdapter=new PtypeAdapter(this,typeList);
        binding.autoRefreshLayout.setAdapter(typeAdapter);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
        binding.autoRefreshLayout.setItemSpacing(0);
        // There is no page index: load-more and refresh both send the same request for the whole
        // list, and displayData replaces the list rather than appending to it.
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                getData(shopId);
            }

            @Override
            public void onRefresh() {
                getData(shopId);
            }
        });

        typeAdapter.setListener(new PtypeAdapter.PtypeListener() {
            @Override
            public void callback(EbPtypeBean bean) {
                // A tapped category opens EbussinessShopListActivity for this shop and that
                // category id, with 1 as the last argument.
                EbussinessShopListActivity.launchActivity(mContext,shopId, bean.getId(), 1);
            }
        });
    }

    public final void getData(String shopid){
        EbussinessHelper.getShopPtypeList(this,shopid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Retrying from the failure view repeats the request for the current shop.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        getData(shopId);
    }

    @Override
    public void dispatchNetResponse(String event, int msg, String errorMessage, Object data) {
        // Other codes are ignored, and the base class's dispatchNetResponse is not called.
        if(msg==1151027){
            binding.autoRefreshLayout.finishRefresh();
            loadSuccess();
            // A "500" event with null data shows no-data. "-1" and any other event show failure,
            // with the payload's text when one exists, and mark the footer failed.
            if (event.equals("500")) {
                if( data!=null ){
                    displayData((List)data);
                }
                else {
                    loadNoData();
                    binding.autoRefreshLayout.setNoMoreData();
                }
            }
            else if (event.equals("-1")) {
                loadFailure();
                binding.autoRefreshLayout.setLoadMoreFailed();
            }
            else {
                if( data!=null)
                    loadFailure(data.toString());
                else
                    loadFailure();
                binding.autoRefreshLayout.setLoadMoreFailed();
            }
        }
    }

    private void displayData(List list){
        typeList.clear();
        if(list!=null&&list.size()>0){
            typeList.addAll(list);
            // Ten or more categories keep load-more enabled and fewer mark the end; an empty or
            // null list shows no-data.
            if(list.size()>=10){
                binding.autoRefreshLayout.setLoadMoreAvailable();
            }else{
                binding.autoRefreshLayout.setNoMoreData();
            }
        }
        else{
            loadNoData();
            binding.autoRefreshLayout.setNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // When a new intent reaches this instance, the shop id is replaced and the loading view is
        // shown before the data is fetched again.
        if( intent != null){
            shopId=intent.getStringExtra("shopid");
            loading();
            getData(shopId);
        }
    }
}

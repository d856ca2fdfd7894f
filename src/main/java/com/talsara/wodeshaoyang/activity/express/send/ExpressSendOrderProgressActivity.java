/*
 * Shows the tracking steps of a sent express order, taken from an ExpressSendOrderDetailBean
 * handed over as a serialized intent extra. initData reads that extra and setRootView inflates the
 * binding. initWidget then shows the loading state and builds the list from the bean's express
 * part, switching to the loaded or no-data state. Pull-to-refresh is turned off, and
 * dispatchNetResponse maps results tagged 618512 onto the loading, no-data and failure states.
 */
package com.talsara.wodeshaoyang.activity.express.send;

import android.content.Context;
import android.content.Intent;

import app.binding.OrderStateBinding;
import app.express.OrderProgressAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.express.send.ExpressSendOrderDetailBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderStateBean;

import java.util.ArrayList;
import java.util.List;

public class ExpressSendOrderProgressActivity extends BaseTitleBarActivity2 {

    public List expressList;
    public String orderId;
    public ExpressSendOrderDetailBean orderDetail;
    public OrderProgressAdapter adapter;
    public OrderStateBinding binding;
    /**
     * Entry point that stores the bean under "mDetailBean", the key initData reads back, so the
     * two keys must match.
     */
    public static void openExpressProgress(Context context,
                                           ExpressSendOrderDetailBean orderDetail){
        Intent intent = new Intent(context, ExpressSendOrderProgressActivity.class);
        intent.putExtra("mDetailBean", orderDetail);
        context.startActivity(intent);
    }

    /**
     * Uses binding and orderDetail, so it must run after setRootView and initData have set them.
     */
    private void initRecyclerView(){
        binding.orderStateListview.setMode(PullToRefreshBase.Mode.DISABLED);

        expressList = new ArrayList();

        // This is where the loading state set in initWidget is cleared. Without an
        // express part the screen shows the no-data state.
        if (orderDetail != null && orderDetail.express != null){
            loadSuccess();
            // On the no-data path expressList stays the empty ArrayList, so the adapter is not
            // given null in that case.
            expressList = orderDetail.express.l;
        } else {
            loadNoData();
        }

        adapter = new OrderProgressAdapter(mContext, expressList);
        binding.orderStateListview.setAdapter(adapter);
        binding.orderStateListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshBase refreshView) {

            }

        });

        adapter.setListener(new OrderProgressAdapter.ProgressListener() {
        });
    }
    @Override
    public void dispatchNetResponse(String retCode, int tag, String message, Object bean) {
        super.dispatchNetResponse(retCode, tag, message, bean);
        switch (tag) {
            case 618512:
                // The loaded state is set and the refresh indicator stopped first, so each branch
                // below only has to swap in no-data or failure.
                loadSuccess();
                binding.orderStateListview.onRefreshComplete();
                // A "500" code with a RunErrandsOrderStateBean keeps the loaded state and "500"
                // with any other bean shows no-data. "-1" shows the failure view, and any other
                // code shows no-data with the bean's text when a bean is present.
                if ("500".equals(retCode)) {
                    if (bean != null &&
                            bean instanceof RunErrandsOrderStateBean) {

                    } else {
                        loadNoData();
                    }
                } else if ("-1".equals(retCode)) {
                    loadFailure();
                } else {
                    if (bean != null) {
                        loadNoData(bean.toString());
                    } else {
                        loadNoData();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        orderDetail = (ExpressSendOrderDetailBean)getIntent().getSerializableExtra("mDetailBean");

        // orderId stays null when no user is logged in.
        if (mAppcation.getLoginUser() != null){
            orderId = mAppcation.getLoginUser().id;
        }

    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("查看进度");
        loading();
        initRecyclerView();
    }


    @Override
    public void setRootView() {
        binding = OrderStateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

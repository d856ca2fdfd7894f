/*
 * Shows a paged, pull-to-refresh list of purchase records of list type 2 for the user named by the
 * "userid" argument. inflaterView reads that id and calls initView, which builds the adapter,
 * registers the listeners and asks for page 0. Only replies with netId 5392 are acted on; they
 * pass to handleResult, which clears or extends orders and advances pageNo after a full page.
 * Tapping a row opens the detail screen, and tapping its status view opens DuobaoLookDialog.
 */
package oneshop.records;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingDetailActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.helper.OneShoppingRequestHelper;
import com.talsara.wodeshaoyang.data.oneshopping.OneShopMyAddRecordBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.dialog.DuobaoLookDialog;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.EndedRecordAdapter;

import app.util2.TextTimeUtils;

/**
 * 一元购购买记录（列表类型 2）
 */

public class OneShopBuyListFragment extends BaseBindingFragment {

    /**
     * Set from the inflated view before initView, which needs it for the adapter.
     */
    public Context contextField;

    public AutoRefreshLayout refreshLayout;

    public EndedRecordAdapter adapter;
    /**
     * Raw list behind the adapter, created once and then only cleared or appended to, so reads
     * cast to OneShopMyAddRecordBean.
     */
    public List orders;
    /**
     * Next page to request; 0 means handleResult replaces rows rather than appending.
     */
    public int pageNo = 0;

    public String userId;

    private void initView(View view){
        refreshLayout =  view.findViewById(R.id.record_all_layout);

        orders = new ArrayList<>();
        // The cast holds because orders was just created as an ArrayList.
        adapter = new EndedRecordAdapter(contextField, (ArrayList<OneShopMyAddRecordBean>) orders);
        refreshLayout.setItemSpacing(1);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // Registers on adapter and refreshLayout, so it must run after both exist.
        setListeners();

        refreshLayout.setAdapter(adapter);

        loading();
        pullDown();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater,container, R.layout.oneshop_orderrecord_all);
        contextField = view.getContext();
        // Read before initView, since the first request sends it.
        userId = getArguments().getString("userid");
        initView(view);
        return view;
    }

    @Override
    public void dispatchNetResponse(String code, int netId, String message, Object responseObj) {
        // Runs for every reply, so loading state ends even for netIds this switch ignores.
        refreshLayout.finishLoading();
        loadSuccess();

        switch (netId){
            case 5392:
                // "500" hands the list on. "-1" shows the failure state, and other codes show
                // responseObj's text, if any, as the no-data message.
                if ("500".equals(code)) {
                    handleResult((List) responseObj);
                } else if ("-1".equals(code)) {
                    loadFailure(pageNo);
                    refreshLayout.showLoadFailed();
                } else {
                    if (responseObj != null && !TextTimeUtils.isEmptyOrNull(responseObj.toString())) {
                        loadNodata(responseObj.toString());
                    } else {
                        loadNodata(pageNo);
                    }
                    refreshLayout.showLoadFailed();
                }
                break;

            default:

                break;
        }

    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retries from the first page.
        pullDown();
    }

    /**
     * With pageNo 0 and 12 rows, the old rows are cleared, the 12 rows are added and pageNo
     * becomes 1. A later 3-row page is appended and ends paging with the no-more-data footer.
     */
    private void handleResult(List result) {
        if(pageNo == 0) {
            orders.clear();
        }

        if (result != null) {
            if (result.size() > 0) {
                orders.addAll(result);
            }

            // Only a page of at least ten rows advances pageNo.
            if (result.size() >= 10) {
                pageNo += 1;
                refreshLayout.resetLoadStatus();
            } else {
                if (result.size() == 0) {
                    loadNodata(pageNo);
                }
                refreshLayout.showNoMoreData();
            }
        } else {
            // A null list shows the no-data state and adds nothing.
            loadNodata(pageNo);
            refreshLayout.showNoMoreData();
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    private void setListeners(){

        adapter.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Requires an Integer tag before reading the row position.
                if (v.getTag() == null || !(v.getTag() instanceof Integer)) {return;}

                int position = (int) v.getTag();
                OneShopMyAddRecordBean bean = (OneShopMyAddRecordBean) orders.get(position);
                Intent intent = new Intent(contextField, OneShoppingDetailActivity.class);
                intent.putExtra("id", String.valueOf(bean.prod_id));
                intent.putExtra("term_id", String.valueOf(bean.term_id));
                startActivity(intent);
            }
        });

        adapter.setOnStatusClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(v.getTag() == null) { return;}

                int position = (int) v.getTag();
                // Here the status view opens the dialog for the viewed user instead of adding to a
                // cart.
                OneShopMyAddRecordBean bean = (OneShopMyAddRecordBean) orders.get(position);

                DuobaoLookDialog dialog = new DuobaoLookDialog(contextField, userId, bean.prod_id, bean.term_id);
                dialog.show();
            }
        });

        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }
            @Override
            public void onLoadMore() {
                requestBuyList();
            }
        });
    }

    private void pullDown(){
        // Zeroing first makes the reply replace the old rows.
        pageNo = 0;
        requestBuyList();
    }

    private void requestBuyList(){
        // Requests list type 2 at the current page.
        OneShoppingRequestHelper.getOneShoppingMyBuyList(this, userId, 2, pageNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows a paged, pull-to-refresh list of purchase records of list type 0 for the user whose id
 * arrives in the "userid" argument. inflaterView reads that id and calls initView, which builds
 * the adapter over orders, wires the listeners and asks for the first page through pullDown. Every
 * network reply comes back through dispatchNetResponse. Replies with netId 5392 carry list pages
 * and go to handleResult, which clears or extends orders and advances pageNo. Replies with netId
 * 5383 answer addToCart and either open the cart or show a hint. pullDown resets pageNo,
 * handleResult raises it and requestBuyList sends whatever value it holds, so the three share it.
 */
package oneshop.records;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingDetailActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingShopCartActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.OneShoppingRequestHelper;
import com.talsara.wodeshaoyang.data.oneshopping.OneShopMyAddRecordBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.dialog.DuobaoLookDialog;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.ShopRecordAdapter;
import app.util.AppHelper;
import app.util.AppToast;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.CartToasts;
import app.strings.Messages;

import app.util2.Logger;
import app.util2.TextTimeUtils;

/**
 * 一元购购买记录（列表类型 0）
 */

public class DeliveryWaitFragment extends BaseBindingFragment {

    /**
     * Taken from the inflated view in inflaterView before initView runs; the adapter, intents and
     * dialogs all use it.
     */
    public Context context;
    public AutoRefreshLayout refreshLayout;

    public ShopRecordAdapter adapter;
    /**
     * Rows behind the adapter, created once in initView and afterwards only cleared or appended
     * to, never reassigned; the list is raw, so every read casts to OneShopMyAddRecordBean.
     */
    public List orders;
    /**
     * Index of the next page to request; when it is 0, handleResult drops the old rows before
     * adding new ones.
     */
    public int pageNo = 0;

    /**
     * Id whose records are listed; it is sent with every list request and handed to
     * DuobaoLookDialog.
     */
    public String userId;
    public LoginBean loginUser;

    private void initView(View view){
        refreshLayout =  view.findViewById(R.id.pull_to_view);

        // 获取当前用户信息
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        orders = new ArrayList<>();
        // The cast succeeds because orders was created as an ArrayList on the line above.
        adapter = new ShopRecordAdapter(context, (ArrayList<OneShopMyAddRecordBean>) orders);

        // The add button shows only when the signed-in user is viewing their own records; a null
        // loginUser or a different id hides it.
        if(loginUser != null && loginUser.id.equals(userId)){
            adapter.setShowAddButton(true);
        }else{
            adapter.setShowAddButton(false);
        }

        refreshLayout.setItemSpacing(1);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // setListeners reads adapter and refreshLayout, so it has to run after both are assigned
        // above.
        setListeners();

        refreshLayout.setAdapter(adapter);

        // Puts up the base loading state, which dispatchNetResponse clears with loadSuccess on the
        // first reply.
        loading();
        pullDown();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater,container, R.layout.delivery_fragment_wait);
        context = view.getContext();
        // userId is read before initView because initView compares it and the first request sends
        // it.
        userId = getArguments().getString("userid");
        initView(view);
        return view;
    }

    @Override
    public void dispatchNetResponse(String code, int netId, String message, Object responseObj) {
        super.dispatchNetResponse(code, netId, message, responseObj);

        // Runs for every reply whatever its netId, so the refresh indicator and loading state end
        // even for ids this switch ignores.
        refreshLayout.finishLoading();
        loadSuccess();

        switch (netId){
            case 5392:
                // Only "500" hands the list to handleResult. "-1" shows the failure state for the
                // current page. Any other code shows responseObj's text as the no-data message if
                // it has any, else the page-based message.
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
            case 5383:
                if (code.equals("500")) {
                    // 去购物车
                    try {
                        // The reply's "msg" value is itself JSON text, so it is parsed twice.
                        // Because optInt yields 0 for a missing key, a msg without buy_count acts
                        // like buy_count 0 and stops at the hint. A msg with buy_count 3 goes on
                        // to the cart.
                        JSONObject jsonObject = new JSONObject(message);
                        String json = jsonObject.getString("msg");
                        JSONObject msg = new JSONObject(json);
                        int buy_count = msg.optInt("buy_count");

                        if (buy_count == 0) {
                            AppToast.showShort(mActivity, CartToasts.mostOftenBuyHint());
                            return;
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is treated like a zero count: it is logged, the hint is
                        // shown and nothing is opened.
                        Logger.logError(e.toString());
                        AppToast.showShort(mActivity, CartToasts.mostOftenBuyHint());
                        return;
                    }
                    // 前往购物车
                    Intent intent = new Intent(context, OneShoppingShopCartActivity.class);
                    context.startActivity(intent);
                } else if ("-1".equals(code)) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, getResources().getString(R.string.toast_loaddata_error), message);
                }

                break;

            default:

                break;
        }
    }

    /**
     * Trace with pageNo 0 and 10 rows: orders is cleared, the 10 rows are added, pageNo becomes 1
     * and loading more is re-enabled. A next reply of 4 rows appends them, leaves pageNo at 1 and
     * shows the no-more-data footer.
     */
    public final void handleResult(List result) {
        if(pageNo == 0) {
            orders.clear();
        }

        if (result != null) {
            if (result.size() > 0) {
                orders.addAll(result);
            }

            // Ten or more rows count as a full page, so only then is another page assumed to
            // exist.
            if (result.size() >= 10) {
                pageNo += 1;
                refreshLayout.resetLoadStatus();
            } else {
                // An empty page also shows the no-data state, using the current pageNo.
                if (result.size() == 0) {
                    loadNodata(pageNo);
                }
                refreshLayout.showNoMoreData();
            }
        } else {
            // A null list is handled like an empty one, but nothing is added.
            loadNodata(pageNo);
            refreshLayout.showNoMoreData();
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a failure restarts from the first page rather than the page that failed.
        pullDown();
    }

    public final void setListeners(){
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(){
                pullDown();
            }
            @Override
            public void onLoadMore() {
                // Load-more sends the current pageNo, which handleResult has already advanced
                // after a full page.
                requestBuyList();
            }
        });

        adapter.setOnStatusClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks on views without a position tag are ignored.
                if(v.getTag() == null) { return;}

                int position = (int) v.getTag();

                // Status 0 adds the item to the cart, status 1 opens its detail screen, and any
                // other status does nothing.
                if (((OneShopMyAddRecordBean)orders.get(position)).status == 0) {
                    addToCart(position);
                }else if (((OneShopMyAddRecordBean)orders.get(position)).status == 1) {
                    OneShopMyAddRecordBean bean = (OneShopMyAddRecordBean) orders.get(position);
                    Intent intent = new Intent(context, OneShoppingDetailActivity.class);
                    // Both ids are passed as strings under "id" and "term_id".
                    intent.putExtra("id", String.valueOf(bean.prod_id));
                    intent.putExtra("term_id", String.valueOf(bean.term_id));
                    startActivity(intent);
                }
            }
        });

        adapter.setOnLookClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(v.getTag() == null) { return;}

                int position = (int) v.getTag();
                OneShopMyAddRecordBean bean = (OneShopMyAddRecordBean) orders.get(position);
                // The dialog receives the viewed userId, not the signed-in user's id.
                DuobaoLookDialog dialog = new DuobaoLookDialog(context, userId,bean.prod_id, bean.term_id);
                dialog.show();
            }
        });

        adapter.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the other two listeners, this one also returns when the tag is not an
                // Integer.
                if (v.getTag() == null || !(v.getTag() instanceof Integer)) {return;}

                int position = (int) v.getTag();
                OneShopMyAddRecordBean bean = (OneShopMyAddRecordBean)orders.get(position);
                Intent intent = new Intent(context, OneShoppingDetailActivity.class);
                intent.putExtra("id", String.valueOf(bean.prod_id));
                intent.putExtra("term_id", String.valueOf(bean.term_id));
                startActivity(intent);
            }
        });
    }

    private void pullDown(){
        // Resetting first makes handleResult replace the rows instead of appending to stale ones.
        pageNo = 0;
        requestBuyList();
    }

    public final void addToCart(int position){
        // Without a signed-in user with a non-empty id, no request is sent and nothing is shown.
        if(loginUser != null && !TextUtils.isEmpty(loginUser.id)) {
            OneShopMyAddRecordBean bean = (OneShopMyAddRecordBean) orders.get(position);
            OneShoppingRequestHelper.getOneShopAddCart(this, loginUser.id, String.valueOf(bean.prod_id), bean.term_id, 10);
        }
    }

    public final void requestBuyList(){
        // List type 0 together with the current page index.
        OneShoppingRequestHelper.getOneShoppingMyBuyList(this, userId, 0, pageNo);
    }

}

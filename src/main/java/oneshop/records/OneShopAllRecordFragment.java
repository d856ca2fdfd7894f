/*
 * Lists a user's purchase records of list type 1 in a pull-to-refresh layout, paging through them
 * on pull and load-more. inflaterView takes the "userid" argument and runs initView, which builds
 * the adapter, registers the listeners and requests page 0. dispatchNetResponse routes each reply:
 * netId 5392 replies carry list pages and go to handleResult, and netId 5383 replies answer
 * addToCart and lead to the cart screen or a hint toast. pageNo is the shared cursor: pullDown
 * zeroes it, handleResult advances it after a full page, and requestBuyList sends it.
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

import app.util.AppHelper;
import app.util.AppToast;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.CartToasts;
import app.strings.Messages;

import app.adapter2.OneShopRecordAdapter2;

import app.util2.Logger;
import app.util2.TextTimeUtils;

/**
 * 一元购购买记录（列表类型 1）
 */

public class OneShopAllRecordFragment extends BaseBindingFragment {

    /**
     * Context of the inflated view, set in inflaterView before initView builds the adapter with
     * it.
     */
    public Context contextField;

    public AutoRefreshLayout refreshLayout;

    public OneShopRecordAdapter2 adapter;
    /**
     * Typed list backing the adapter; initView creates it, and after that it is only cleared or
     * extended.
     */
    public List<OneShopMyAddRecordBean> orders;
    /**
     * Page to request next; 0 also tells handleResult to clear existing rows first.
     */
    public int pageNo = 0;

    /**
     * Owner of the listed records, compared with loginUser.id and sent with each list request.
     */
    public String userId;
    public LoginBean loginUser;

    private void initView(View view){
        refreshLayout =  view.findViewById(R.id.record_all_layout);

        // 获取当前用户信息
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        orders = new ArrayList<>();
        // The cast holds because orders is created as an ArrayList just above.
        adapter = new OneShopRecordAdapter2(contextField, (ArrayList<OneShopMyAddRecordBean>) orders);

        // Adding is enabled only for a signed-in viewer whose id matches the listed user's id.
        if(loginUser != null && loginUser.id.equals(userId)){
            adapter.setAddEnabled(true);
        }else{
            adapter.setAddEnabled(false);
        }

        refreshLayout.setItemSpacing(1);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // Must follow the creation of adapter and refreshLayout, since setListeners registers on
        // both.
        setListeners();

        refreshLayout.setAdapter(adapter);

        // Base loading state stays up until dispatchNetResponse calls loadSuccess on a reply.
        loading();
        pullDown();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater,container, R.layout.oneshop_orderrecord_all);
        contextField = view.getContext();
        // Read before initView, which both compares it and sends it in the first request.
        userId = getArguments().getString("userid");
        initView(view);
        return view;
    }

    @Override
    public void dispatchNetResponse(String code, int netId, String message, Object responseObj) {
        super.dispatchNetResponse(code, netId, message, responseObj);

        // Done before the switch, so any reply, handled or not, ends the refresh and loading
        // state.
        refreshLayout.finishLoading();
        loadSuccess();

        switch (netId){
            case 5392:
                // "500" is the only code whose list is used. "-1" shows the failure state, and
                // other codes show responseObj's text, if any, as the no-data message.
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
                        // The outer JSON's "msg" field holds JSON text, parsed a second time. A
                        // missing buy_count reads as 0 through optInt, so it gives the same hint
                        // as an explicit 0.
                        JSONObject jsonObject = new JSONObject(message);
                        String json = jsonObject.getString("msg");
                        JSONObject msg = new JSONObject(json);
                        int buy_count = msg.optInt("buy_count");

                        if (buy_count == 0) {
                            AppToast.showShort(mActivity, CartToasts.mostOftenBuyHint());
                            return;
                        }
                    } catch (JSONException e) {
                        // A parse failure is logged and ends with the same hint, without opening
                        // the cart.
                        Logger.logError(e.toString());
                        AppToast.showShort(mActivity, CartToasts.mostOftenBuyHint());
                        return;
                    }
                    // 前往购物车
                    Intent intent = new Intent(contextField, OneShoppingShopCartActivity.class);
                    contextField.startActivity(intent);
                } else if ("-1".equals(code)) {
                    AppToast.showShort(contextField, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, getResources().getString(R.string.toast_loaddata_error), message);
                }

                break;

            default:

                break;
        }
    }

    /**
     * With pageNo 2 and 10 rows, the rows are appended, pageNo becomes 3 and loading more is
     * re-enabled. With 0 rows, nothing is added, the no-data state shows and the footer reports no
     * more data.
     */
    private void handleResult(List result) {
        if(pageNo == 0) {
            orders.clear();
        }

        if (result != null) {
            if (result.size() > 0) {
                orders.addAll(result);
            }

            // A page of ten or more rows is taken as full, which is the only case that advances
            // pageNo.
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
            // A null list is treated as empty, except that nothing is appended.
            loadNodata(pageNo);
            refreshLayout.showNoMoreData();
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // A retry after a failure starts again at page 0.
        pullDown();
    }

    private void setListeners(){
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }
            @Override
            public void onLoadMore() {
                // Requests the page index left by handleResult, so a full page moves the list
                // forward by one.
                requestBuyList();
            }
        });

        adapter.setLookClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Views without a position tag are ignored.
                if(v.getTag() == null) { return;}

                int position = (int) v.getTag();
                OneShopMyAddRecordBean bean = orders.get(position);
                DuobaoLookDialog dialog = new DuobaoLookDialog(contextField, userId, bean.prod_id, bean.term_id);
                dialog.show();
            }
        });
        adapter.setStatusClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(v.getTag() == null) { return;}
                    int position = (int) v.getTag();

                // Status 0 sends an add-to-cart request, status 1 opens the detail screen, and
                // other values do nothing.
                if (orders.get(position).status == 0) {
                    addToCart(position);
                }else if (orders.get(position).status == 1) {
                    OneShopMyAddRecordBean bean = orders.get(position);
                    Intent intent = new Intent(contextField, OneShoppingDetailActivity.class);
                    intent.putExtra("id", String.valueOf(bean.prod_id));
                    intent.putExtra("term_id", String.valueOf(bean.term_id));
                    startActivity(intent);
                }
            }
        });

        // Besides the null check, this listener requires an Integer tag before reading the
        // position.
        adapter.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getTag() == null || !(v.getTag() instanceof Integer)) {return;}

                int position = (int) v.getTag();
                OneShopMyAddRecordBean bean = orders.get(position);
                Intent intent = new Intent(contextField, OneShoppingDetailActivity.class);
                intent.putExtra("id", String.valueOf(bean.prod_id));
                intent.putExtra("term_id", String.valueOf(bean.term_id));
                startActivity(intent);
            }
        });
    }

    private void pullDown(){
        // Zeroing first makes the reply replace the old rows in handleResult.
        pageNo = 0;
        requestBuyList();
    }

    private void addToCart(int position){
        // The row is looked up before the login check, so the position is read even when no
        // request follows.
        OneShopMyAddRecordBean bean = orders.get(position);
        // A request is sent only for a signed-in user with a non-empty id.
        if(loginUser != null && !TextUtils.isEmpty(loginUser.id)) {
            OneShoppingRequestHelper.getOneShopAddCart(this, loginUser.id, String.valueOf(bean.prod_id), bean.term_id, 10);
        }
    }

    private void requestBuyList(){
        // Requests list type 1 at the current page.
        OneShoppingRequestHelper.getOneShoppingMyBuyList(this, userId, 1, pageNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

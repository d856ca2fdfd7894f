/*
 * Shows the usage records of one coupon as a paged list. launcher passes coupon_id and scope;
 * initData reads them and creates historyItems. initWidget binds the list, sets up refresh and
 * load-more, and calls pullDown. requestHistory sends the current page with the stored user's id.
 * dispatchNetResponse parses the JSON reply into CouponUseHistoryBean items for setData, which
 * adds them to historyItems, the list the adapter shows.
 */
package com.talsara.wodeshaoyang.activity.coupon;

import android.content.Context;
import android.content.Intent;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponUseHistoryBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.JsonUtils;
import coupon.ui.CouponHistoryAdapter;

public class CouponUseHistoryListActivity extends BaseTitleBarActivity2 {
    public AutoRefreshLayout listView;
    public int pageIndex;
    public CouponHistoryAdapter historyAdapter;
    /**
     * historyList holds the last parsed page; historyItems is the full list that the adapter
     * shows.
     */
    public List historyList, historyItems;
    /**
     * Both are 0 when their extras are missing. They are sent unchanged with every request.
     */
    public int couponId, scope;
    public LoginBean loginUser;

    /**
     * A retry tap does nothing on this screen.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String Code, int TaskId, String result, Object obj) {
        super.dispatchNetResponse(Code, TaskId, result, obj);
        cancelProgressDialog();
        listView.finishLoading();
        loadSuccess();
        switch (TaskId) {
            case 4162:
                // 获取优惠劵使用列表
                if ("500".equals(Code)) {
                    // On code "500", the message part of the reply text is parsed into beans, with
                    // "" given as the fallback.
                    historyList = JsonUtils.fromJsonArray(
                            AppHelper.getJsonMessageOr(mContext, "", result), CouponUseHistoryBean.class);
                    setData(historyList);
                } else if ("-1".equals(Code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(pageIndex);
                    listView.showLoadFailed();
                } else {
                    // 没有数据
                    if (pageIndex == 0) {
                        if (obj != null) {
                            loadNoData(obj.toString(), null, null, R.mipmap.loadnodata_coupon_icon);
                        } else {
                            loadNoData("暂无使用记录", null, null, R.mipmap.loadnodata_coupon_icon);
                        }
                    } else {
                        listView.showLoadFailed();
                    }
                }
                break;
            default:
                break;
        }
    }

    public final void requestHistory() {
        // The user is read again on every request, and its id is used directly.
        loginUser = (LoginBean) mUserPreference
                .getObject("APP_USER_KEY");
        CouponRequestHelper.getCouponUseHistoryList(CouponUseHistoryListActivity.this, pageIndex, loginUser.id,
                couponId, scope);
    }

    @Override
    public void initData() {
        super.initData();
        couponId = getIntent().getIntExtra("coupon_id", 0);
        scope = getIntent().getIntExtra("scope", 0);
        // Must exist before initView builds the adapter from it.
        historyItems = new ArrayList();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        listView = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);
        initView();
        setTitle("使用记录");
        pullDown();
    }

    private void initView() {
        listView.setItemSpacing(1);
        listView.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        historyAdapter = new CouponHistoryAdapter(historyItems);
        listView.setAdapter(historyAdapter);
        listView.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                requestHistory();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });
    }

    private void pullDown() {
        pageIndex = 0;
        requestHistory();
    }

    /**
     * Page 0 replaces the list contents. Any non-empty page moves pageIndex forward: 3 items take
     * it from 0 to 1, and the next load-more asks for page 1. An empty or null page marks that
     * there is no more data.
     */
    private void setData(List data) {
        if (pageIndex == 0)
            historyItems.clear();
        if (data != null && data.size() > 0) {
            historyItems.addAll(data);
        } else if (pageIndex == 0) {
            loadNoData("暂无使用记录", null, null, R.mipmap.loadnodata_coupon_icon);
        }
        if ((data != null) && (data.size() > 0)) {
            ++pageIndex;
            listView.resetLoadStatus();
        } else {
            listView.showNoMoreData();
        }
        listView.notifyAdapterDataChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void setRootView() {
        setContentView(R.layout.coupon_activity_use_history);
    }

    public static void launcher(Context context, int couponId, int scope) {
        Intent intent = new Intent();
        intent.setClass(context, CouponUseHistoryListActivity.class);
        intent.putExtra("coupon_id", couponId);
        intent.putExtra("scope", scope);

        // NEW_TASK lets the screen start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}

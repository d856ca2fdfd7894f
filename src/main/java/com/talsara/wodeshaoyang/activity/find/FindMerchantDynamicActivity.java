/*
 * Shows a shop's news items in a refreshable list and pages through them. pullDown restarts at
 * page 0, and requestDynamics asks for the page that pageIndex names. dispatchNetResponse handles
 * each answer: it replaces the list on page 0, appends on later pages, and moves pageIndex on only
 * when a full page came back. A tap opens the tapped item in the web view screen.
 */
package com.talsara.wodeshaoyang.activity.find;

import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.find.FindShopNewsDynamicBean;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ShopNewsAdapter;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;

/**
 * 商家动态: the news items one shop posted, opened with the shop id under "merchant_id". Pages of
 * ten are loaded (request 4147); a tap opens the item's page.
 */
public class FindMerchantDynamicActivity extends BaseTitleBarActivity2 {

    private AutoRefreshLayout refreshLayout;
    private ShopNewsAdapter adapter;
    /**
     * Given to the adapter at creation and changed only in place with clear and addAll, never
     * replaced.
     */
    private final List dynamicList = new ArrayList();
    private String merchantId;
    /**
     * The page to ask for next; 0 means the next answer replaces the list.
     */
    private int pageIndex = 0;

    @Override
    public void setRootView() {
        refreshLayout = new AutoRefreshLayout(this);
        setContentView(refreshLayout);
    }

    @Override
    public void initData() {
        super.initData();
        merchantId = getIntent().getStringExtra("merchant_id");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("商家动态");
        adapter = new ShopNewsAdapter(mContext, dynamicList, BaseApplication.screenWidth);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setItemSpacing(1);
        refreshLayout.setAdapter(adapter);
        // Pull to refresh restarts from page 0, while load more asks for pageIndex, which the last
        // full page has already moved on.
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                requestDynamics();
            }
        });
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the item's position in dynamicList; a view without an Integer tag is
                // ignored.
                if (v.getTag() instanceof Integer) {
                    FindShopNewsDynamicBean item = (FindShopNewsDynamicBean) dynamicList.get((Integer) v.getTag());
                    Bundle bundle = new Bundle();
                    bundle.putString("uri_key", item.getUrl());
                    bundle.putString("name", "商家详情");
                    bundle.putString("shareurl", item.getShareUrl());
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                }
            }
        });
        loading();
        pullDown();
    }

    private void pullDown() {
        pageIndex = 0;
        requestDynamics();
    }

    private void requestDynamics() {
        // The answer comes back in dispatchNetResponse with tag 4147.
        FindRequestHelper.getShopNewsDynamicList(this, merchantId, pageIndex, null);
    }

    /**
     * A retry from the full-screen failure view reloads from the first page.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String info, int reponseTag, String json, Object object) {
        super.dispatchNetResponse(info, reponseTag, json, object);
        if (reponseTag != 4147) {
            return;
        }
        refreshLayout.finishLoading();
        if ("500".equals(info) && object instanceof List) {
            loadSuccess();
            List list = (List) object;
            if (pageIndex == 0) {
                dynamicList.clear();
            }
            dynamicList.addAll(list);
            if (dynamicList.isEmpty()) {
                loadNoData("商家暂无发布动态信息~");
            }
            // Example: a first page of 10 items sets pageIndex to 1 for the next load more, while
            // a later page of 4 shows no more data and leaves pageIndex as it is.
            if (list.size() >= 10) {
                pageIndex++;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
            refreshLayout.notifyAdapterDataChanged();
        } else if ("-1".equals(info)) {
            AppToast.showShort(mActivity, Messages.networkError());
            if (pageIndex == 0) {
                loadFailure();
            } else {
                refreshLayout.showLoadFailed();
            }
        } else if (pageIndex == 0) {
            loadNoData(object != null ? object.toString() : "商家暂无发布动态信息~");
        } else {
            refreshLayout.showLoadFailed();
        }
    }
}

/*
 * Shows a paged list of comments for one product detail id. The launcher passes the id and a
 * source type; initData reads them, and initWidget wires pull-to-refresh and load-more to getData.
 * getData chooses a helper by source type and requests page pageIndex. Replies for either task id
 * go through setData, which clears the list on page 0, appends the rest, and advances the page
 * only after a full page.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.binding.ProductCommentInfoBinding;
import app.ebusiness.ProductCommentAdapter2;
import app.strings.Messages;
import app.util.AppToast;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdCommentBean;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EBussinessProdCommentInfoActivity extends BaseTitleBarActivity2 {
    public ProductCommentInfoBinding binding;
    public String detailId;
    /**
     * Zero-based page counter. It is reset to 0 on refresh and advanced only in setData.
     */
    public int pageIndex;
    public ProductCommentAdapter2 commentAdapter;
    /**
     * The adapter holds this same list, so setData changes it in place and then asks the layout to
     * redraw.
     */
    public ArrayList comments;
    public int sourceType;

    public static void laucnher(Context context, String detailId) {
        laucnher(context, detailId, 0);
    }

    public static void laucnher(Context context, String detailId, int sourceType) {
        Intent intent = new Intent(context, EBussinessProdCommentInfoActivity.class);
        // NEW_TASK allows starting from a non-Activity context, and CLEAR_TOP reuses an existing
        // instance by clearing the screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", detailId);
        // Read back as sourceType in initData. 0 uses EbussinessHelper, and any other value uses
        // PeldaLinHelper.
        bundle.putInt("type", sourceType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = ProductCommentInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Without extras, detailId stays null and sourceType stays 0.
        if (bundle != null) {
            detailId = bundle.getString("detailId");
            sourceType = bundle.getInt("type");
        }
        comments = new ArrayList();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("更多评论");
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        commentAdapter = new ProductCommentAdapter2(mContext, comments);
        binding.autoRefreshLayout.setAdapter(commentAdapter);
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        loading();
        pageIndex = 0;
        getData();

    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Full-screen failure is shown only for page 0, so a retry always asks for the first page
        // again.
        loading();
        getData();
    }

    public void getData() {
        if (sourceType == 0) {
            EbussinessHelper.getProCommentList(this, detailId, pageIndex);
        } else {
            PeldaLinHelper.getProCommentList(this, detailId, pageIndex);
        }
    }

    @Override
    public void dispatchNetResponse(String CallState, int NetTaskID, String message, Object obj) {
        super.dispatchNetResponse(CallState, NetTaskID, message, obj);
        // The refresh indicator and loading view are cleared on every reply, before the reply is
        // checked. The failure branches then set their own state.
        binding.autoRefreshLayout.finishRefresh();
        loadSuccess();
        switch (NetTaskID) {
            // comment list requests of both sources
            case 71939:
            case 1216626:
                if ("500".equals(CallState)) {
                    if (obj != null && obj instanceof EbProdCommentBean) {
                        setData(((EbProdCommentBean) obj).list);
                    } else {
                        // A missing or wrong-typed body shows the empty view on page 0 and marks
                        // the end on any page.
                        if (pageIndex == 0) {
                            loadNoData();
                        }
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(CallState)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    // A network error on page 0 replaces the screen with a failure view. On later
                    // pages only the footer shows the failure.
                    if (pageIndex == 0) {
                        loadFailure(Messages.loadDataFailed());
                    }
                    binding.autoRefreshLayout.showLoadFailed();
                } else {
                    if (pageIndex == 0) {
                        if (obj != null) {
                            loadFailure(obj.toString());
                        } else {
                            loadFailure(Messages.loadDataFailed());
                        }
                    } else {
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                }
                break;
        }
    }

    /**
     * For example, a first page of 10 is appended, pageIndex becomes 1 and load-more is enabled. A
     * next page of 4 is appended and marks the end, and pageIndex stays 1.
     */
    private void setData(List lists) {
        if (pageIndex == 0) {
            comments.clear();
        }
        if (lists != null) {
            if (lists.size() > 0) {
                comments.addAll(lists);
            } else {
                // An empty later page keeps the rows already shown. Only an empty first page shows
                // the no-data view.
                if (pageIndex == 0) {
                    loadNoData();
                }
            }
            // The threshold 10 is treated as a full page. When the last page has exactly 10 rows,
            // one more request is made, and its empty reply marks the end.
            if (lists.size() >= 10) {
                pageIndex += 1;
                binding.autoRefreshLayout.enableLoadMore();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
        } else {
            if (pageIndex == 0) {
                loadNoData();
            }
        }
        binding.autoRefreshLayout.notifyDataChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

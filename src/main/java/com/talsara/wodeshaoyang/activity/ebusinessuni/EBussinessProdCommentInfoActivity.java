/*
 * Lists the comments for one product with pull-to-refresh and load-more, one page at a time,
 * tracked by mPage. initData reads the product id from the "detailId" extra and creates mData, the
 * list the adapter wraps; initWidget wires the refresh layout and requests page 0. Responses with
 * id 71939 go through dispatchNetResponse to setData. setData replaces the list on page 0 and
 * appends on later pages, advancing mPage only when a full page arrives.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdCommentBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.AppToast;

import app.strings.Messages;

import app.binding.ProductCommentInfoBinding;

/**
 * 通用商品详情商品评论更多
 */

public class EBussinessProdCommentInfoActivity extends BaseTitleBarActivity2 {
    private String prodId;
    private EBussinessProductCommentInfoAdapter mCommentInfoAdapter;
    private int mPage;
    private ArrayList<EbProdDetailsCommentEntity> mData;
    private ProductCommentInfoBinding binding;

    /**
     * flag is the product id, stored under "detailId" for initData; NEW_TASK lets a non-Activity
     * context launch the screen.
     */
    public static void laucnher(Context context, String flag) {
        Intent intent = new Intent(context, EBussinessProdCommentInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", flag);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras prodId stays null, and that null is sent with every request.
            prodId = bundle.getString("detailId");
        }
        // Created once and only mutated afterwards, because the adapter keeps this same list
        // instance.
        mData = new ArrayList<>();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // A retry requests the current mPage, not page 0.
        loading();
        getData();
    }

    @Override
    public void initWidget() {
        super.initWidget();

       setTitle("更多评论");
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mCommentInfoAdapter = new EBussinessProductCommentInfoAdapter(mContext, mData);
        binding.autoRefreshLayout.setAdapter(mCommentInfoAdapter);
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 0 makes setData clear the list before adding the fresh rows.
                mPage = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Requests mPage as setData last advanced it.
                getData();
            }
        });
        loading();
        mPage = 0;
        getData();
    }

    public void getData() {
        EbussinessHelper.getProCommentListUni(this, prodId,mPage);
    }

    @Override
    public void dispatchNetResponse(String UniqueMark, int netId, String errMsg, Object o) {
        super.dispatchNetResponse(UniqueMark, netId, errMsg, o);
        // Loading indicators stop for every response, before the netId check.
        binding.autoRefreshLayout.finishLoading();
        loadSuccess();
        if (netId == 71939) {
            if ("500".equals(UniqueMark)) {
                // A success without an EbProdCommentBean counts as no data: the empty state shows
                // only on page 0, and load-more is turned off.
                if (o != null &&o instanceof EbProdCommentBean) {
                    setData(((EbProdCommentBean) o).list);
                } else {
                    if (mPage == 0) {
                        loadNoData();
                    }
                    binding.autoRefreshLayout.showNoMoreData();
                }
            } else if ("-1".equals(UniqueMark)) {
                AppToast.showShort(mActivity, Messages.networkError());
                if (mPage == 0) {
                    loadFailure(Messages.loadDataFailed());
                }
                binding.autoRefreshLayout.showLoadFailed();
            } else {
                // For other marks, page 0 uses the payload's text as the failure message when
                // there is one; later pages only mark load-more as failed.
                if (mPage == 0) {
                    if (o != null) {
                        loadFailure(o.toString());
                    } else {
                        loadFailure(Messages.loadDataFailed());
                    }
                } else {
                    binding.autoRefreshLayout.showLoadFailed();
                }
            }
        }
    }

    private void setData(List<EbProdDetailsCommentEntity> list) {
        if (mPage == 0) {
            mData.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                mData.addAll(list);
            } else {
                if (mPage == 0) {
                    loadNoData();
                }
            }
            // A page of 10 or more moves mPage forward and keeps load-more on, and anything
            // shorter ends paging: 10 rows on page 0 set mPage to 1, while 7 rows show
            // no-more-data.
            if(list.size() >= 10) {
                mPage++;
                binding.autoRefreshLayout.startLoadMore();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
        } else {
            if (mPage == 0) {
                loadNoData();
            }
        }
        // Runs on every path, including a page-0 clear that added no rows.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = ProductCommentInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}

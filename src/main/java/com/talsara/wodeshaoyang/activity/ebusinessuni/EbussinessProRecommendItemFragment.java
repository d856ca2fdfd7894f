/*
 * Shows pages of recommended picture-and-text items for the typeId given in the arguments, in an
 * AutoRefreshLayout list with pull-to-refresh and load-more. pullDown resets mPage to 0, and
 * getDataThread asks EbussinessHelper for that page with this fragment as the callback target.
 * dispatchNetResponse passes list replies to setData, which replaces or appends items and moves
 * mPage forward. Loading waits while the fragment is not visible and is then started once by
 * setUserVisibleHint. Tapping an item opens a detail activity with that item's id.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import app.ebusiness.ProRecommendAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.ebusiness.EbProRecommendListBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import util.ToastUtil;

import app.strings.Messages;

public class EbussinessProRecommendItemFragment extends BaseBindingFragment {
    /**
     * Argument key for the recommendation type read in onAttach.
     */
    public static final String REC_TYPE = "rec_type";

    private ProRecommendAdapter mRecommendListAdapter;
    private List<EbProRecommendListBean> mRecommendListBeans;
    private int typeId;
    /**
     * Index of the next page to request; 0 means the list is reloaded from the start.
     */
    private int mPage;
    private AutoRefreshLayout mAutoRefreshLayout;

    /**
     * True when the view was built while not visible, so the first load waits for
     * setUserVisibleHint; it is cleared once that load starts, so the deferred load happens only
     * once.
     */
    private boolean isLoadData;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = setContentView(inflater, container, R.layout.csl_mine_coupon_listview);
        initView(mView);
        return mView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before the view is created, so typeId is set before initView may send the
        // first request; without arguments it stays 0.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            typeId = mBundle.getInt(REC_TYPE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    private void initView(View mView) {
        mAutoRefreshLayout = mView.findViewById(R.id.autorefresh_layout);

        mRecommendListBeans = new ArrayList<>();
        mRecommendListAdapter = new ProRecommendAdapter(mContext, mRecommendListBeans);

        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.setAdapter(mRecommendListAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                getDataThread();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });

        // The adapter tags each clicked view with its position, and the id at that position is
        // passed to the detail activity in the ebusiness package.
        mRecommendListAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && tag instanceof Integer) {
                    int position = (Integer) tag;
                    String tId = mRecommendListBeans.get(position).id;
                    com.talsara.wodeshaoyang.activity.ebusiness.EbussinessProRecommendDetailActivity.launcher(mContext, tId);
                }
            }
        });

        // If already visible, the first page loads now; otherwise setUserVisibleHint does it
        // later.
        if (getUserVisibleHint()) {
            loading();
            pullDown();
            isLoadData = false;
        } else {
            isLoadData = true;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        pullDown();
    }

    private void pullDown() {
        mPage = 0;
        getDataThread();
    }

    /**
     * Requests page mPage; load-more uses the current value, which setData advanced after a full
     * page.
     */
    private void getDataThread() {
        EbussinessHelper.getImageTextListUni(this, typeId, mPage);
    }

    /**
     * Handles replies tagged 71940. Method "500" with a List goes to setData, while "500" without
     * one shows the empty view on the first page and ends load-more. "-1" shows a network-error
     * toast and marks the load failed. Any other method shows the empty view with the response
     * text on the first page, or a failed footer on later pages.
     */
    @Override
    public void dispatchNetResponse(String method, int stringId, String errorMsg, Object response) {
        super.dispatchNetResponse(method, stringId, errorMsg, response);
        cancelProgressDialog();
        mAutoRefreshLayout.finishLoading();
        loadSuccess();
        if (stringId == 71940) {
            if ("500".equals(method)) {
                if (response != null && response instanceof List) {
                    List<EbProRecommendListBean> list = (List<EbProRecommendListBean>) response;
                    setData(list);
                } else {
                    if (mPage == 0) {
                        loadNodata();
                    }
                    mAutoRefreshLayout.showNoMoreData();
                }
            } else if ("-1".equals(method)) {
                ToastUtil.showShort(mActivity, Messages.networkError());
                loadFailure(mPage);
                mAutoRefreshLayout.showLoadFailed();
            } else {
                if (mPage == 0) {
                    if (response != null) {
                        loadNodata(response.toString());
                    } else {
                        loadNodata();
                    }
                } else {
                    mAutoRefreshLayout.showLoadFailed();
                }
            }
        }
    }


    /**
     * Page 0 replaces the list and later pages append. A reply of 10 or more items counts as a
     * full page, so mPage advances and load-more is re-enabled: 10 items on page 0 make the next
     * request page 1, while 4 items end paging. An empty or null first page shows the empty view.
     */
    private void setData(List<EbProRecommendListBean> response) {
        if (mPage == 0) {
            mRecommendListBeans.clear();
        }

        if (response != null) {
            if (response.size() > 0) {
                mRecommendListBeans.addAll(response);
            } else if (mPage == 0) {
                loadNodata();
            }

            if (response.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.resetLoadStatus();
            } else {
                mAutoRefreshLayout.showNoMoreData();
            }
        } else {
            if (mPage == 0) {
                loadNodata();
            }
        }

        mAutoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * If this is called before the view exists, isLoadData is still false, so the load is left to
     * initView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isLoadData) {
            isLoadData = false;
            loading();
            pullDown();
        }
    }
}

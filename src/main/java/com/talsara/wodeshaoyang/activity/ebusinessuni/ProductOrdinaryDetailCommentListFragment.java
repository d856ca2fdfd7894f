/*
 * Shows one tab of a product's comments as a paged list in an AutoRefreshLayout. If the caller
 * passed comments they are shown at once; otherwise page mPage of the given score type is
 * requested through FindRequestHelper. Pull-to-refresh resets mPage to 0, and load-more requests
 * the current mPage. Each reply tagged 4391 either adds a page, marks the list as finished, or
 * shows a failure, and mPage advances only after a page of at least 10.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.find.ProdCommentNewListBean;
import com.talsara.wodeshaoyang.data.find.ProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter.CommentAdapter;
import app.binding.CommentListBinding;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductOrdinaryDetailCommentListFragment
        extends
            BaseBindingFragment {

    private CommentListBinding binding;
    private String prodId;
    private int mScoreType;
    /**
     * Next page to request. It starts at 0 and goes back to 0 on refresh.
     */
    private int mPage;
    /**
     * The adapter's backing list: page 0 replaces its contents, and later pages append to it.
     */
    private List<ProdDetailsCommentEntity> mProdCommentList;
    private CommentAdapter mProdCommentListAdapter;
    private Handler mhandler = new Handler();

    /**
     * Comments passed in by the parent; when null or empty, the fragment loads page 0 itself.
     */
    private List<ProdDetailsCommentEntity> mCommentList;

    public static ProductOrdinaryDetailCommentListFragment newInstance(String prodId, int scoreType, ArrayList<ProdDetailsCommentEntity> commentList) {
        ProductOrdinaryDetailCommentListFragment fragment = new ProductOrdinaryDetailCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("prodid", prodId);
        bundle.putInt("scoretype", scoreType);
        bundle.putParcelableArrayList("commentlist", commentList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater in, ViewGroup container, Bundle savedInstanceState) {
        binding = CommentListBinding.inflate(in, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        prodId = getArguments().getString("prodid");
        mScoreType = getArguments().getInt("scoretype");
        mCommentList = getArguments().getParcelableArrayList("commentlist");
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        initListView();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void initListView() {
        binding.pullToCommentView.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            @Override
            public void onRefresh() {
                mPage = 0;
                getCommentListData(prodId, mPage, mScoreType);
            }

            @Override
            public void onLoadMore() {
                getCommentListData(prodId, mPage, mScoreType);
            }
        });
        mProdCommentList = new ArrayList<ProdDetailsCommentEntity>();
        // The last argument is a quarter, in pixels, of the screen width left after 60 dp. On a
        // 1080 px screen where 60 dp is 180 px, that is (1080 - 180) / 4 = 225.
        mProdCommentListAdapter = new CommentAdapter(mContext, mProdCommentList, ((BaseApplication.screenWidth) - NavigationBarUtils.dpToPx(mContext, 60.0F)) / 4);
        binding.pullToCommentView.setAdapter(mProdCommentListAdapter);
        // comments handed over by the parent are shown directly, otherwise the first page is requested
        if (mCommentList != null && !mCommentList.isEmpty()) {
            displayCommentListData(mCommentList);
        } else {
            loading();
            getCommentListData(prodId, mPage, mScoreType);
        }
    }

    @Override
    public void dispatchNetResponse(String errorcode, int flag, String jsondata, Object result) {
        // The loading indicators and footer state are reset for every reply before the flag is
        // checked.
        binding.pullToCommentView.finishLoading();
        loadSuccess();
        binding.pullToCommentView.resetLoadStatus();
        switch (flag) {
            case 4391 :
                if ("500".equals(errorcode)) {
                    ProdCommentNewListBean newListBean = (ProdCommentNewListBean) result;
                    if (newListBean != null && newListBean.getCommentList() != null && !newListBean.getCommentList().isEmpty()) {
                        displayCommentListData(newListBean.getCommentList());
                    } else {
                        // An empty reply means no data on the first page but only "no more" on
                        // later pages, so items already loaded stay visible.
                        if (mPage == 0) {
                            loadNodata();
                        } else {
                            binding.pullToCommentView.showNoMoreData();
                        }
                    }
                } else {
                    // Errors follow the same split: page 0 shows the full failure view, later
                    // pages only a failed footer.
                    if (mPage == 0) {
                        if (result != null) {
                            loadFailure(result.toString());
                        } else {
                            loadFailure();
                        }
                    } else {
                        binding.pullToCommentView.showLoadFailed();
                    }
                }
                break;
            default :
                break;
        }
    }

    private void displayCommentListData(List<ProdDetailsCommentEntity> commentList) {
        // Clearing only on page 0 makes a refresh replace the list; the parent's list also counts
        // as page 0.
        if (mPage == 0) {
            mProdCommentList.clear();
        }
        if (commentList != null) {
            // a page with fewer than 10 entries is the last one
            if (commentList.size() < 10) {
                binding.pullToCommentView.showNoMoreData();
            } else {
                // Example: a first page of 10 sets mPage to 1, so the next load-more asks for page
                // 1. A page of 4 then ends the list, and mPage stays at 1.
                mPage++;
            }
            mProdCommentList.addAll(commentList);
        }
        binding.pullToCommentView.notifyAdapterDataChanged();
    }

    private void getCommentListData(String prodId, int page, int scoreType) {
        FindRequestHelper.getProdCommentNewsList(this, prodId, page, scoreType);
    }
}

/*
 * Shows one tab of a product's comments, filtered by a score type, as a paged list with
 * pull-to-refresh and load-more. newInstance puts the product id, score type and an optional
 * first-page list into the arguments. initData reads them back, and initWidget builds the adapter,
 * then either shows that list or requests page 0. Every reply passes through dispatchNetResponse
 * into displayCommentListData. They share pageIndex, which refresh sets back to 0 and which goes
 * up only after a full page arrives.
 */
package app.product.detail;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.find.ProdCommentNewListBean;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter.CommentAdapter;
import app.binding.CommentListBinding;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可下拉刷新的评论列表fragment类
 */
public class CommentListFragment extends BaseBindingFragment {

    //评论的类型值-all good bad pic
    public int                  scoreType;

    //下拉刷新分页的判断标志
    public int                  pageIndex;

    //从新建fragement传递过来的listbean
    public List commentList;
    public Handler              handler = new Handler();

    public List                    items;
    public CommentAdapter          adapter;
    public String                  prodId;
    public CommentListBinding binding;
    private void initListView() {
        binding.pullToCommentView.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            @Override
            public void onRefresh() {
                // Going back to page 0 makes displayCommentListData clear the old rows before
                // adding the reply. It also makes an empty reply show the empty-state view rather
                // than the "no more" footer.
                pageIndex = 0;
                getCommentListData(prodId, pageIndex, scoreType);
            }

            @Override
            public void onLoadMore() {
                // Load-more reuses the current pageIndex, because displayCommentListData already
                // moved it forward after the last full page.
                getCommentListData(prodId, pageIndex, scoreType);
            }
        });

        items = new ArrayList();
        // The adapter gets a width of one quarter of the screen width minus 60dp. For example, if
        // 60dp comes to 180px on a 1080px-wide screen, the width is (1080 - 180) / 4 = 225px.
        adapter = new CommentAdapter(mContext, items, (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 60.0F)) / 4);

        binding.pullToCommentView.setAdapter(adapter);

        // A first page passed in by the parent is shown without a network call; tabs created with
        // a null list fetch page 0 themselves.
        if (commentList != null && !commentList.isEmpty()) {
            displayCommentListData(commentList);
        } else {
            this.loading();
            getCommentListData(prodId, pageIndex, scoreType);
        }
    }

    public static CommentListFragment newInstance(String id, int type, ArrayList commentList) {
        CommentListFragment contentFragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("prodid", id);
        bundle.putInt("scoretype", type);
        bundle.putParcelableArrayList("commentlist", commentList);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String method, int requestCode, String errorNo, Object responseObj) {
        // The refresh view is reset before branching, so the spinner stops on success and failure
        // alike.
        binding.pullToCommentView.finishLoading();
        this.loadSuccess();
        binding.pullToCommentView.resetLoadStatus();
        // Replies with any other request code are ignored.
        if (requestCode == 4391) {
            if ("500".equals(method)) {
                ProdCommentNewListBean comment = (ProdCommentNewListBean) responseObj;
                if (comment != null && comment.getCommentList() != null && !comment.getCommentList().isEmpty()) {
                    displayCommentListData(comment.getCommentList());
                } else {
                    // An empty first page replaces the list with the no-data view; an empty later
                    // page only marks the footer.
                    if (pageIndex == 0) {
                        this.loadNodata();
                    } else {
                        binding.pullToCommentView.showNoMoreData();
                    }
                }
            } else {
                // A failed first page shows the failure view, with the reply object's text when
                // there is one; a failed later page only marks the footer.
                if (pageIndex == 0) {
                    if (responseObj != null) {
                        this.loadFailure(responseObj.toString());
                    } else {
                        this.loadFailure();
                    }
                } else {
                    binding.pullToCommentView.showLoadFailed();
                }
            }
        }
    }

    /**
     * Ten rows count as a full page. For example, 10 rows on page 0 move pageIndex to 1, while 7
     * rows keep it and show "no more". The preloaded list also enters here with pageIndex 0, so it
     * replaces the rows.
     */
    public final void displayCommentListData(List list) {
        if (pageIndex == 0) {
            items.clear();
        }
        if (list != null) {
            if (list.size() < 10) {
                binding.pullToCommentView.showNoMoreData();
            } else {
                pageIndex++;
            }
            items.addAll(list);
        }
        binding.pullToCommentView.notifyAdapterDataChanged();
    }

    public final void getCommentListData(final String prodId, final int pageIndex, final int daping) {
        // The daping argument is sent as the score filter.
        FindRequestHelper.getProdCommentNewsList(this, prodId, pageIndex, daping);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CommentListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        prodId = getArguments().getString("prodid");
        scoreType = getArguments().getInt("scoretype");
        // This is null for tabs created without a preloaded list.
        commentList = getArguments().getParcelableArrayList("commentlist");
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        // initListView relies on prodId, scoreType and commentList that initData has already read.
        initListView();
    }

}

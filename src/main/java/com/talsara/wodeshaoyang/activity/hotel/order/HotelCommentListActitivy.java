/*
 * Shows a paged, pull-to-refresh list of reviews for one shop. requestComments asks for the
 * current page, dispatchNetResponse routes the reply tagged 626707 into setData, and setData
 * merges it into comments, which the adapter reads directly. Pull-to-refresh resets page to 0 so
 * that the reply replaces the list, while load-more keeps page so that the reply is appended.
 * initData must create both lists before initWidget builds the adapter and sends the first
 * request.
 */
package com.talsara.wodeshaoyang.activity.hotel.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.gohome.CommentEntity;
import com.talsara.wodeshaoyang.data.helper.HotelRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter3.CommentAdapter;
import app.binding.HotelCommentListBinding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;

public class HotelCommentListActitivy extends BaseActivity {

    public HotelCommentListBinding mBinding;


    public LoginBean loginBean;
    public int shopId;
    public CommentAdapter adapter;

    /**
     * Next page to request. It starts at 0 and advances by one only after a non-empty reply.
     */
    public int page;
    public int filterType = 0;

    public List<CommentEntity> comments;
    /**
     * Ids of the entries already in comments, used to skip repeats from later pages.
     */
    public List<Integer> commentIds;

    private void initTitleBar(){
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            mBinding.baseTitlebarLayout.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            mBinding.baseTitlebarLayout.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            mBinding.baseTitlebarLayout.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            mBinding.baseTitlebarLayout.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        mBinding.baseTitlebarLayout.centerText.setText("更多评论");
        mBinding.baseTitlebarLayout.leftIcon.setVisibility(View.VISIBLE);

        mBinding.baseTitlebarLayout.leftIcon.setImageResource(R.mipmap.ebussiness_top_back);

        mBinding.baseTitlebarLayout.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * The shop id travels as the "shopid" extra, which initData reads with a default of 0.
     */
    public static void launcher(Context mContext, int shopId) {
        Intent intent = new Intent(mContext, HotelCommentListActitivy.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopid", shopId);
        mContext.startActivity(intent);
    }



    private void setData(List<CommentEntity> data) {

        // Page 0 means a fresh load, so the old entries are cleared in place. The adapter holds
        // this same list object, so the list must not be replaced.
        if (page == 0) {
            comments.clear();
            commentIds.clear();
        }
        if (data != null && data.size() > 0) {

            for (CommentEntity entity : data) {
                // Ids are parsed as ints, so a non-numeric id throws NumberFormatException.
                if (!commentIds.contains(Integer.parseInt(entity.getId()))) {
                    commentIds.add(Integer.parseInt(entity.getId()));
                    comments.add(entity);
                }
            }
        } else if (page == 0) {
            mBinding.loadDataView.showEmpty();
        }


        // For example, if page 0 returns 10 items, page becomes 1 and loading is re-enabled. A
        // later empty reply leaves page at 1 and shows the no-more-data state.
        if (data != null && data.size() > 0) {
            page++;
            mBinding.autorefreshLayout.resetLoadStatus();
        } else {
            mBinding.autorefreshLayout.showNoMoreData();
        }
        mBinding.autorefreshLayout.notifyAdapterDataChanged();
    }


    // 刷新数据
    public static void reloadComments(HotelCommentListActitivy activity) {
        activity.requestComments();
    }

    public final void requestComments() {
        showProgressDialog();
        // Sends an empty user id when nobody is logged in; the current page is the last argument.
        HotelRequestHelper.getHotelCommentList(this, loginBean == null ? "" : loginBean.id, 1, 0, shopId, filterType, 0, page);
    }

    public static int updatePage(HotelCommentListActitivy activity, int i) {
        activity.page = i;
        return i;
    }

    // 初始化RecyclerView
    public final void initRecyclerView() {


        mBinding.autorefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0.0F));
        mBinding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        adapter = new CommentAdapter(comments);
        mBinding.autorefreshLayout.setAdapter(adapter);

        mBinding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Page is reset before the request so that setData treats the reply as a fresh
                // first page.
                updatePage(HotelCommentListActitivy.this, 0);
                reloadComments(HotelCommentListActitivy.this);
            }

            @Override
            public void onLoadMore() {
                reloadComments(HotelCommentListActitivy.this);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String status, int requestCode, String error, final Object data) {
        // Both loading indicators stop for every status before branching, so a failed reply does
        // not leave them running.
        if (requestCode == 626707) {
            cancelProgressDialog();
            mBinding.loadDataView.hideLoading();
            mBinding.autorefreshLayout.finishLoading();
            // "500" is treated as success and data is cast to a CommentEntity list; "-1" is
            // reported as a network error.
            if ("500".equals(status)) {
                setData((List<CommentEntity>) data);
            } else if ("-1".equals(status)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), error);
            }
        }
    }


    @Override
    public void initData() {


        loginBean = BaseApplication.getInstance().getLoginBean();


        shopId = getIntent().getIntExtra("shopid", 0);

        // These lists must exist before initRecyclerView hands comments to the adapter.
        comments = new ArrayList<>();
        commentIds = new ArrayList<>();

    }

    @Override
    public void initWidget() {

        initStatusBar();

        initTitleBar();
        initRecyclerView();
        requestComments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void setRootView() {
        mBinding = HotelCommentListBinding.inflate(getLayoutInflater());

        setContentView(mBinding.getRoot());
    }
}

/*
 * Lists the logged-in user's collected forum posts in a paged, pull-to-refresh list, and lets a
 * long press remove a post from the collection. initView wires the adapter and listeners and
 * starts the first load. Both pullDown and load-more go through requestCollectionList with the
 * shared page counter. Replies come back through dispatchNetResponse, keyed by request id: 1793
 * replies feed setData, which grows items and advances page, and 1794 replies drop the deleted
 * row. items is the same list the adapter shows, so each change is followed by
 * notifyAdapterDataChanged.
 */
package com.talsara.wodeshaoyang.activity;

import listener.DeleteCallback;
import listener.OnAvatarClickListener;
import listener.OnItemClickListener2;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.MyForumBinding;
import app.callback.VoidCallback;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import forum.adapter.ForumPostAdapter2;

import java.util.ArrayList;
import java.util.List;

public class MyForumActivity extends BaseTitleBarActivity2 {

    private ForumPostAdapter2 adapter;
    /**
     * The list handed to the adapter in initView; rows are cast to ForumBBsListBean wherever they
     * are read.
     */
    private List items;
    private LoginBean user;
    private MyForumBinding binding;
    /**
     * Zero-based page index sent with each list request; pullDown resets it, and setData advances
     * it only after a full page.
     */
    private int page = 0;

    /**
     * Id of the post whose removal was last confirmed, kept as a string so the delete reply can
     * find its row by comparing string forms.
     */
    private String deletePostId;

    @Override
    public void setRootView() {
        binding = MyForumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_my_forum_collect));
        // May be null; requestCollectionList sends no request in that case.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        items = new ArrayList();
        adapter = new ForumPostAdapter2(this, items, (BaseApplication.ScreenWidth) / 3);
        adapter.setShowFromSource(true);
        adapter.setHideAdmin(true);
        adapter.setLongClickEnabled(true);

        int space = NavigationBarUtils.dpToPx(mContext, 8.0F);
        binding.refreshLayout.setItemSpacing(space);
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setAdapter(adapter);
        // BOTH enables pull-to-refresh and load-more. Refresh restarts at page 0, while load-more
        // reuses the current page, which setData has already moved forward.
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                requestCollectionList();
            }
        });

        // The request reads items at idx, and the 1794 success branch removes the row with that
        // post id.
        adapter.setLongClickListener(new DeleteCallback() {
            @Override
            public void onDelete(final int idx) {
                // Show confirmation dialog when long click triggers
                DialogHelper.Dialogs.confirmDeleteCollect(mContext, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog(Messages.deletingProgress());
                        // The id is read when the dialog is confirmed, not when the long press
                        // happens, and is stored in the field so the reply handler can match it.
                        deletePostId = ((ForumBBsListBean) items.get(idx)).id + "";
                        ForumRequestHelper.deteteMyColForum(MyForumActivity.this, deletePostId, user.id, 5);
                    }
                });
            }
        });

        adapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {

                // position indexes items directly, so it must match the adapter's row order.
                ForumBBsListBean bb=((ForumBBsListBean) items.get(position));

                ActivityLauncher.openForumDetail(mContext,bb.id+"",bb.type_id);

            }
        });
        adapter.setUserClickListener(new OnAvatarClickListener() {
            @Override
            public void onAvatarClick(int position) {
                ForumMyHomePageActivity.launchActivity(mContext, ((ForumBBsListBean) items.get(position)).userid);
            }
        });
        // pullDown resets page, so the first reply clears items and then refills it.
        loading();
        pullDown();

    }

    private void pullDown() {
        // init
        page = 0;
        requestCollectionList();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String url, int requestId, String code, Object o) {
        super.dispatchNetResponse(url, requestId, code, o);
        // These steps run for every reply, whatever its request id or result, so the progress
        // dialog and refresh spinner are closed in each case.
        cancelProgressDialog();
        binding.refreshLayout.finishLoading();
        loadSuccess();
        switch (requestId) {
            case 1793:
                // Handle paging list data
                if ("500".equals(url)) {
                    if (o != null && o instanceof List) {
                        List d = (List) o;
                        setData(d);
                    }  else {
                        loadNoData(page);
                        binding.refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(url)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(page);
                    binding.refreshLayout.showLoadFailed();
                } else {
                    // Only a failed first page goes to loadNoData, passing the payload text as the
                    // message when there is any. A failed later page just shows the load-failed
                    // footer and keeps the rows already listed.
                    if (page == 0) {
                        if (o == null || TextTimeUtils.isEmptyOrNull(o.toString())) {
                            loadNoData();
                        } else {
                            loadNoData(o.toString());
                        }
                    } else {
                        binding.refreshLayout.showLoadFailed();
                    }
                }
                break;

            case 1794:
                // Handle delete result
                if ("500".equals(url)) {

                    // Matching by id rather than by the long-pressed index still finds the right
                    // row if items was reloaded while the request was pending. If no row matches,
                    // nothing is removed.
                    for (int i = 0; i < items.size(); i++) {
                        if ((((ForumBBsListBean) items.get(i)).id + "").equals(deletePostId)) {
                            items.remove(i);
                            break;
                        }
                    }
                    binding.refreshLayout.notifyAdapterDataChanged();
                    AppToast.showShort(mContext, Messages.deleteSucceeded());

                } else if ("-1".equals(url)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), o);
                }
                break;
        }

    }

    /**
     * On page 0 the old rows are cleared first, so a refresh replaces the list. Example: a first
     * reply of 10 rows fills items and moves page to 1; a second reply of 4 rows is appended,
     * leaves page at 1 and shows no more data.
     */
    private void setData(List d) {
        if (page == 0) {
            items.clear();
        }
        if (d != null) {
            if (d.size() > 0) {
                items.addAll(d);
            } else {
                // An empty later page passes the current page to loadNoData while the earlier rows
                // stay in items.
                loadNoData(page);
            }

            // If the returned data doesn't reach the rows per page, it means there is no more data
            if (d.size() >= 10) {
                page++;
                binding.refreshLayout.resetLoadStatus();
            } else {
                binding.refreshLayout.showNoMoreData();
            }
        } else {
            loadNoData(page);
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * No request goes out without a logged-in user; loadSuccess is called instead, ending the
     * loading state begun in initView.
     */
    private void requestCollectionList() {
        if (user != null)
            ForumRequestHelper.myCollectionForumList(MyForumActivity.this, user.id, page, 5);
        else
            loadSuccess();
    }
}

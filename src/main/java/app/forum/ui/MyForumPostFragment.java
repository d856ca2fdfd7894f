/*
 * Lists the logged-in user's own forum posts in a paged, pull-to-refresh list. Tapping opens a
 * post or its author's home page, and a long-press deletes a post after a confirmation dialog.
 * Loading is lazy: requestPosts runs once, either from initView when the page is already visible
 * or from setUserVisibleHint when it becomes visible after the view exists. hasStarted and
 * viewCreated guard both of these paths. Replies come back through dispatchNetResponse, where the
 * list task feeds setData and the delete task removes the post saved in selectedItem.
 */
package app.forum.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import forum.adapter.ForumPostAdapter3;

import app.callback.VoidCallback;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.DialogHelper;
import util.ToastUtil;
import app.strings.Messages;
import app.util2.NavigationBarUtils;

import listener.DeleteCallback;
import listener.OnAvatarClickListener;
import listener.OnItemClickListener2;

import java.util.ArrayList;
import java.util.List;

public class MyForumPostFragment extends BaseBindingFragment {
    public List dataList;
    public LoginBean user3;
    public ForumPostAdapter3 adapter3;
    public AutoRefreshLayout refreshLayout;
    public int page2 = 0;
    /**
     * Post captured when a delete is confirmed. The delete reply removes this object from
     * dataList.
     */
    private Object selectedItem;
    public Context context2;
    /**
     * Set by requestPosts so that later visibility changes do not repeat the first load.
     */
    public boolean hasStarted;
    /**
     * Set only after initView returns, so setUserVisibleHint cannot request before refreshLayout
     * and the adapter exist.
     */
    public boolean viewCreated;


    private void initView(View rootView) {
        user3 = (LoginBean) mUserPreference.get("APP_USER_KEY");
        refreshLayout = rootView.findViewById(R.id.my_forum_autolayout);
        dataList = new ArrayList<>();
        hasStarted = false;
        // The adapter gets a third of the screen width, for example 360 on a 1080-pixel-wide
        // screen.
        int width = BaseApplication.screenWidth / 3;
        adapter3 = new ForumPostAdapter3(context2, dataList, width);
        adapter3.setHideAdminPanel(true);
        adapter3.setShowTypeName(true);
        int itemSpace = NavigationBarUtils.dpToPx(context2, 8);
        refreshLayout.setItemSpacing(itemSpace);

        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setAdapter(adapter3);
        adapter3.setAdminListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                ActivityLauncher.openForumDetail(context2, "" + ((ForumBBsListBean) dataList.get(position)).id, ((ForumBBsListBean) dataList.get(position)).type_id
                );
            }
        });

        adapter3.setClickListener(new OnAvatarClickListener() {

            @Override
            public void onAvatarClick(int position) {
                ForumMyHomePageActivity.launchActivity(context2, ((ForumBBsListBean) dataList.get(position)).userid);


            }
        });


        adapter3.setLongClickListener(new DeleteCallback() {
            @Override
            public void onDelete(final int position) {
                // The row object is taken at long-press time, before the dialog opens, so the
                // delete targets that post even if positions change while the dialog is showing.
                final Object post = dataList.get(position);
                DialogHelper.Dialogs.confirmDeleteForumPost(context2, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog(getString(R.string.progress_public_delete));
                        selectedItem = post;
                        // The request uses the post captured at the long-press. The empty
                        // string turns the id into a String.
                        ForumRequestHelper.deleteMyForum(MyForumPostFragment.this, user3.id, "" + ((ForumBBsListBean) post).id, 1);
                    }
                });
            }
        });
// 刷新
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadBbsList();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });

        // Covers a fragment that was already visible before its view existed. setUserVisibleHint
        // skips the request in that case because viewCreated is still false.
        if (!hasStarted && getUserVisibleHint()) {
            requestPosts();
        }
    }

    // 刷新
    private void pullDown() {
        page2 = 0;
        loadBbsList();
    }

    private void loadBbsList() {
        // Without a user no request is sent, so the spinner and the loading state are closed here
        // instead.
        if (user3 != null)
            ForumRequestHelper.bbsforumlist(this, page2, user3.id, 1, null);
        else {
            refreshLayout.finishLoading();
            loadSuccess();
        }

    }

    /**
     * Page 0 replaces the list and later pages append. Ten or more rows advance page2 and keep
     * load-more on. For example, 10 rows on page 0 set page2 to 1, and 4 rows on page 1 are
     * appended and show no more data. An empty page calls loadNodata with the current page.
     */
    private void setData(List data) {
        if (page2 == 0)
            dataList.clear();
        if (data != null) {
            if (data.size() > 0)
                dataList.addAll(data);
            else
                loadNodata(page2);
            if (data.size() >= 10) {
                page2 += 1;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
        } else {
            loadNodata(page2);
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * The given Bundle becomes the fragment's arguments unchanged.
     */
    public static MyForumPostFragment newInstance(Bundle type) {
        MyForumPostFragment fragment = new MyForumPostFragment();
        fragment.setArguments(type);
        return fragment;
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry reloads from page 0, not from the page that failed.
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String result, int taskId, String msg, Object data) {
        super.dispatchNetResponse(result, taskId, msg, data);
        // The dialog, the spinner and the loading state are closed for every task before the
        // switch.
        cancelProgressDialog();
        refreshLayout.finishLoading();
        loadSuccess();
        switch (taskId) {
            case 16386:
                if ("500".equals(result)) {
                    if (data != null && data instanceof List) {
                        setData((List) data);
                    } else
                    {
                        loadNodata(page2);
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(result)) {
                    ToastUtil.showShort(context2, Messages.networkError());
                    loadFailure(page2);
                    refreshLayout.showLoadFailed();
                } else {
                    // On the first page, a failure shows the server's data as text when present.
                    // On later pages it only marks load-more as failed and keeps the rows already
                    // shown.
                    if (page2 == 0)
                    {
                        if (data != null)
                            loadNodata(data.toString());
                        else
                            loadNodata(page2);
                    } else
                        refreshLayout.showLoadFailed();
                }
                break;
            case 16391:
                if ("500".equals(result)) {
                    // List.remove(Object) drops the first element equal to the saved post, so no
                    // position is needed.
                    dataList.remove(selectedItem);
                    refreshLayout.notifyAdapterDataChanged();
                    ToastUtil.showShort(context2, Messages.deleteSucceeded());
                } else if ("-1".equals(result)) {
                    ToastUtil.showShort(context2, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.deleteFailed(), msg);
                }
                break;

        }

    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = setContentView(inflater, container, R.layout.forum_fragment_my_send_post);
        context2 = rootView.getContext();
        initView(rootView);
        viewCreated = true;
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three conditions must hold: visible, not yet loaded, and views already built by
        // inflaterView.
        if (isVisibleToUser && !hasStarted && viewCreated) {
            requestPosts();
        }
    }

    public final void requestPosts() {
        // Setting hasStarted first keeps the two lazy-load paths from both starting a first load.
        // pullDown then requests from page 0.
        hasStarted = true;
        loading();
        pullDown();
    }
}

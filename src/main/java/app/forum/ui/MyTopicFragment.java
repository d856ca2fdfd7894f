/*
 * Shows the logged-in user's own forum topics in a paged pull-to-refresh list. The stored user is
 * read when the view is inflated, and initWidget builds the adapter over the shared topics list
 * and wires pull-down (which restarts at page 0) and load-more (which keeps the current page). The
 * first request is sent once, guarded by firstLoad: from initWidget if the fragment is already
 * visible, otherwise from setUserVisibleHint when it becomes visible. Replies for request code
 * 16678 reach dispatchNetResponse, which hands list payloads to setData; setData replaces or
 * appends rows and moves to the next page only after a full page of 10.
 */
package app.forum.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumTopicDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopicBaseBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import forum.adapter.ForumTopicAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.AppToast;
import app.strings.Messages;

public class MyTopicFragment extends BaseBindingFragment {

    public AutoRefreshLayout refreshLayout;
    public ForumTopicAdapter adapter;
    /**
     * Backing list given to the adapter in initWidget; setData changes it in place, so the adapter
     * sees new rows after notifyAdapterDataChanged.
     */
    public List topics;

    /**
     * Zero-based page index sent with each request; reset to 0 for refresh, retry and first load,
     * and raised only after a full page arrives.
     */
    public int page;

    /**
     * Lets only one of initWidget and setUserVisibleHint send the initial request.
     */
    public boolean firstLoad;
    public LoginBean user;

    /**
     * With no stored user, no request is made: the loading state is closed and the empty view is
     * shown instead.
     */
    private void requestTopicList() {
        if (user != null) {
            ForumRequestHelper.getTopicMyTalkList(this, user.id, page);

        } else {
            loadSuccess();
            refreshLayout.finishLoading();
            loadNodata();
        }
    }

    /**
     * On page 0 the list is cleared first, so a refresh replaces rows rather than appending.
     * Example: page 0 returns 10 items, so the list holds 10, page becomes 1 and load-more is
     * re-armed; page 1 then returns 4 items, so the list grows to 14, page stays 1 and
     * no-more-data is shown.
     */
    private void setData(List data) {

        if (page == 0) {
            topics.clear();
        }

        if (data != null && data.size() > 0) {
            topics.addAll(data);
        }

        if (data != null && data.size() >= 10) {
            page++;
            refreshLayout.resetLoadStatus();
        } else {
            refreshLayout.showNoMoreData();
        }

        // page advances only on a full page, so an empty first response still leaves page at 0
        // here and shows the empty view.
        if (page == 0 && topics.size() == 0) {
            loadNodata();
        }

        refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the failure view restarts from the first page.
        loading();
        page = 0;
        requestTopicList();
    }


    @Override
    public void dispatchNetResponse(String msg, int requestCode, String responseString,
                                    Object e) {
        // The loading indicators are closed before the request code is checked, so they stop for
        // every reply.
        loadSuccess();
        refreshLayout.finishLoading();
        refreshLayout.resetLoadStatus();

        if (requestCode == 16678) {
            // A "500" reply with a List payload is merged by setData; any other payload is treated
            // as no data for the current page.
            if (msg.equals("500")) {
                if (e != null && e instanceof List) {
                    setData((List) e);
                } else {
                    loadNodata(page);
                    refreshLayout.showNoMoreData();
                }
            } else {
                if (msg.equals("-1")) {
                    // A "-1" reply shows a network-error toast and the failure state for the
                    // current page.
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(page);
                    refreshLayout.showLoadFailed();
                } else {
                    refreshLayout.showNoMoreData();

                    // For other replies, the payload's text, when present, becomes the no-data
                    // message.
                    if (e != null) {
                        loadNodata(e.toString());
                    } else {
                        loadNodata();
                    }
                }
            }
        }
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = setContentView(inflater, container, R.layout.forum_activity_my_topic_layout);
        setContentView(inflater, container, view);
        refreshLayout = (AutoRefreshLayout) view.findViewById(R.id.my_topic_autolayout);
        firstLoad = true;
        // The user is read here, before initWidget can call requestTopicList; a null result means
        // that no request is sent.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        return view;

    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);

        topics = new ArrayList();
        adapter = new ForumTopicAdapter(mContext, topics);

        adapter.setTopicClickListener(new ForumTopicAdapter.OnTopicClickListener() {
            @Override
            public void onTopicClick(ForumTopicBaseBean forumTopicBean) {
                ForumTopicDetailsActivity.launcher(mContext,
                        String.valueOf(forumTopicBean.id), forumTopicBean.title);
            }
        });

        // BOTH enables pull-down refresh and load-more, which map to onRefresh and onLoadMore
        // below.
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setItemSpacing(1);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                page = 0;
                requestTopicList();
            }

            @Override
            public void onLoadMore() {
                requestTopicList();
            }
        });
        // Covers the case where the fragment is already visible when its widgets are built;
        // otherwise setUserVisibleHint starts the first load later.
        if (firstLoad && getUserVisibleHint()) {
            firstLoad = false;
            loading();
            page = 0;
            requestTopicList();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Only the first visible transition loads; later visibility changes keep the current
            // list.
            if (firstLoad) {
                firstLoad = false;
                loading();
                // The initial load always starts from the first page.
                page = 0;
                requestTopicList();
            }
        }
    }
}

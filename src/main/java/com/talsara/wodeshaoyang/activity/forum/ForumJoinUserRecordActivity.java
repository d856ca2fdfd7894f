/*
 * Lists the people signed up to one activity, page by page, with pull-to-refresh and load-more,
 * and lets the viewer open a user's home page or call their phone. initData takes the activity id
 * from the intent, initWidget builds the list, and every page request passes activityId and page
 * to the helper. Replies come back through dispatchNetResponse, which updates userList, the
 * adapter's shared backing list, and the footer state. Taps on item views come back through
 * widgetClick, because the activity is the adapter's click listener.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.forum.ForumJoinUserListBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import forum.adapter.JoinUserAdapter2;
import app.binding.ActivityForumJoinUserRecordBinding;
import app.callback.VoidCallback;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.strings.Messages;
import app.util2.NavigationBarUtils;

/**
 * 活动报名列表
 */
public class ForumJoinUserRecordActivity extends BaseTitleBarActivity2 {

    public String activityId;

    /**
     * Next zero-based page to request. It is set to 0 on refresh and advanced only after a page of
     * 30 or more users.
     */
    public int page = 0;
    public ActivityForumJoinUserRecordBinding binding;
    public List userList;
    public JoinUserAdapter2 adapter;

    /**
     * Chooses between showing the list and the empty view, but only while page is still 0. A full
     * first page advances page before this runs, so the check acts only when the first reply held
     * fewer than 30 users.
     */
    public final void showContentOrEmpty() {
        if (page == 0) {
            if (userList != null && userList.size() > 0) {
                binding.autoRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                loadNoData();
            }
        }
    }


    private void initList() {
        loading();
        requestUserList();
        userList = new ArrayList();
        adapter = new JoinUserAdapter2(userList);

        // Item spacing of 1 dp, converted to pixels for the current screen.
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 1.0F));
        binding.autoRefreshLayout.setAdapter(adapter);
        adapter.setItemClickListener(this);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page makes the next reply replace userList instead of appending to it.
                page = 0;
                requestUserList();
            }

            @Override
            public void onLoadMore() {
                requestUserList();
            }
        });
    }

    private void initTitleBar() {
        this.setTitle("报名列表");
    }

    public static void launcher(Context mContext, String id) {
        Intent in = new Intent(mContext, ForumJoinUserRecordActivity.class);
        in.putExtra("KEY_ID", id);
        mContext.startActivity(in);
    }

    public final void requestUserList() {
        ForumRequestHelper.bbsJoinUserList(this, activityId, page);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        requestUserList();
    }

    @Override
    public void dispatchNetResponse(String method, int what, String response, Object _data) {
        cancelProgressDialog();
        loadSuccess();
        // Stops any refresh or load-more spinner, whatever the outcome.
        binding.autoRefreshLayout.finishLoading();
        switch (what) {
            case 16661:
                if ("500".equals(method)) {
                    // Page 0 means a fresh load, so old rows are discarded before the new ones are
                    // added.
                    if (page == 0) {
                        userList.clear();
                    }
                    if (_data != null) {
                        List<ForumJoinUserListBean> res = (List<ForumJoinUserListBean>) _data;
                        // Example: 30 users at page 0 moves page to 1 and keeps load-more enabled,
                        // while 18 users leaves page at 0 and shows the no-more-data footer.
                        if (res.size() >= 30) {
                            page++;
                            binding.autoRefreshLayout.resetLoadStatus();
                        } else {
                            binding.autoRefreshLayout.showNoMoreData();
                        }
                        userList.addAll(res);
                    } else {
                        loadNoData(page);
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                    showContentOrEmpty();
                } else if ("-1".equals(method)) {
                    loadFailure(page);
                    binding.autoRefreshLayout.showLoadFailed();
                } else {
                    // Only a failed first page replaces the screen with the error text parsed from
                    // the response; a failed later page just marks the footer as failed.
                    if (page == 0) {
                        loadFailure(AppHelper.parseJsonMessage(mContext, Messages.loadDataFailed(), response));
                    }
                    binding.autoRefreshLayout.showLoadFailed();
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        activityId = getIntent().getStringExtra("KEY_ID");
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = ActivityForumJoinUserRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // The header image carries its user under the selected_view tag key, while the call
            // button uses its default tag.
            case R.id.forum_joinuser_recorde_item_headimage:
                ForumJoinUserListBean fuser = (ForumJoinUserListBean) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, fuser.getUserid());
                break;
            case R.id.forum_joinuser_recorde_item_call:
                ForumJoinUserListBean tag = (ForumJoinUserListBean) v.getTag();
                DialogHelper.Dialogs.showCallPhoneDialog(mContext, tag.getMobile(),
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                // The phone permission is requested only after the user confirms
                                // in the call dialog.
                                requestPhonePerssion(tag.getMobile());
                            }
                        });
                break;

        }
    }
}

/*
 * Shows a paged list of users for the signed-in account and lets each one be removed from it
 * through the unblock request. initWidget reads the stored user, wires the adapter and listeners,
 * and starts the first load. loadPage sends a paged request, and its reply comes back through
 * dispatchNetResponse, which either feeds setData or, for the unblock reply, drops the row at
 * clickedPosition. fansList is shared by the adapter and by every handler, so each change to it is
 * followed by notifyAdapterDataChanged. An EventBus subscription is registered in initWidget and
 * removed in onDestroy, and it keeps the list in step with follow changes made elsewhere.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import forum.adapter.RecentFansAdapter;
import app.binding.FansTouristBinding;
import app.event.RecentFanFlag;
import app.util.AppHelper;
import app.util.AppToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.strings.Messages;
import app.strings.ToastMessages;

public class ForumBlackListActivity extends BaseTitleBarActivity2 {
    /**
     * Zero-based page to request next; pullDown resets it to 0, and setData advances it only after
     * a page of 30 or more items.
     */
    public int pageIndex;

    public FansTouristBinding binding;

    public RecentFansAdapter adapter;
    /**
     * Backing list shared with the adapter; it holds ForumRecentFansBean items and is cleared only
     * when page 0 arrives.
     */
    public List fansList = new ArrayList<>();
    /**
     * Index of the row whose action was tapped, kept so the unblock reply under code 16688 knows
     * which row to remove.
     */
    public int clickedPosition;
    public LoginBean user;


    /**
     * Returns false and opens LoginActivity when no user was stored, so loadPage sends no request
     * without an account id.
     */
    private boolean checkLogin() {
        if (this.user == null) {
            this.startActivity(new Intent(mContext, LoginActivity.class));
            return false;
        }
        return true;
    }

    private void pullDown() {
        pageIndex = 0;
        loadPage();
    }

    /**
     * Merges one page into fansList: page 0 replaces the list and later pages append. A reply of
     * 30 or more items means more may follow. For example, 30 items at page 2 makes the next
     * request page 3, while 12 items shows the no-more-data footer.
     */
    private void setData(List list) {
        if (pageIndex == 0) {
            fansList.clear();
        }
        if (list != null && list.size() > 0) {
            fansList.addAll(list);
        }
        if (list != null && list.size() >= 30) {
            pageIndex += 1;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        // Only an empty first page switches to the empty-data view.
        if (pageIndex == 0 && fansList.size() == 0) {
            loadNoData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String method, int what, String response, Object _data) {
        loadSuccess();
        switch (what) {
            case 16705:
                cancelProgressDialog();
                binding.autoRefreshLayout.finishLoading();
                if (method.equals("500")) {
                    // A success reply without a list body is shown as empty data for the current
                    // page.
                    if (_data != null && _data instanceof List) {
                        this.setData((List) _data);
                    } else {
                        loadNoData(pageIndex);
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                } else if (method.equals("-1")) {
                    loadFailure(pageIndex);
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.autoRefreshLayout.showLoadFailed();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), response);
                    loadNoData(pageIndex);
                    binding.autoRefreshLayout.showNoMoreData();
                }
                break;
            case 16688:
                cancelProgressDialog();
                if ("500".equals(method)) {
                    AppToast.showShort(mActivity, ToastMessages.unblockSucceeded());
                    // Removes the row by the saved position; the list is not reloaded after
                    // unblocking.
                    fansList.remove(clickedPosition);
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                } else if (method.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), response);
                }
                break;
        }
    }

    public void loadPage() {
        if (this.checkLogin())
            ForumRequestHelper.getRecentFansData(this, user.id, 5, pageIndex);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        this.setTitle("黑名单");
        EventBus.getDefault().register(ForumBlackListActivity.this);

        // Read before any request, because loadPage and the action listener both use user.id.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        adapter = new RecentFansAdapter(mContext, fansList);

        binding.autoRefreshLayout.setItemSpacing(1);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadPage();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ForumMyHomePageActivity.launchActivity(mContext, "" + ((ForumRecentFansBean) fansList.get(position)).id);
            }
        });
        adapter.setActionListener(new RecentFansAdapter.OnFanActionListener() {
            @Override
            public void onAction(View view, int position) {
                showProgressDialog();
                clickedPosition = position;
                // The tapped position is saved before the request so that the asynchronous reply
                // can remove that row.
                ForumRequestHelper.userFobid(ForumBlackListActivity.this, user.id, ((ForumRecentFansBean) fansList.get(position)).id, 0);
            }
        });
        // Starts the first page load, then shows the loading view until dispatchNetResponse calls
        // loadSuccess.
        pullDown();
        loading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(RecentFanFlag flag) {
        if (!flag.followed) {
            for (int i = 0; i < fansList.size(); i++) {
                ForumRecentFansBean b = (ForumRecentFansBean) fansList.get(i);
                if (b.id.equals(flag.fan.id)) {
                    fansList.remove(i);
                    break;
                }
            }
        } else {
            pullDown();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in initWidget so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setRootView() {
        binding = FansTouristBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }
}

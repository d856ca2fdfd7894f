/*
 * Shows a paged list of second-hand listings for the signed-in user or for another user given in
 * the intent, and lets the owner delete or promote entries. initWidget decides userId and isSelf,
 * builds the list, and loads the first page through pullDown, which resets pageIndex before
 * loadUsedList sends the request. Replies come back through dispatchNetResponse by tag: 589825
 * carries a page of items and 589829 the delete result. An EventBus subscription, registered in
 * initWidget and unregistered in onDestroy, marks a listed item as promoted when a
 * BatteryPublishRecord names its id.
 */
package com.talsara.wodeshaoyang.activity;

import android.app.Dialog;

import app.listener.OnItemClickListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity;
import com.talsara.wodeshaoyang.data.helper.UsedRequestHelper;
import com.talsara.wodeshaoyang.data.used.UsedListItemBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.list.adapter.UsedListAdapter;

import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;

import app.callback.VoidCallback;

import app.event.BatteryPublishRecord;

import app.strings.Messages;

import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyUsedActivity extends BaseTitleBarActivity2 {

    public LoginBean loginUser;
    public int whereCome = 0;//0为我的，1为他的
    public String userId;
    public AutoRefreshLayout refreshLayout;
    /**
     * Next page to request. 0 means the first page, whose reply clears dataList, and it only
     * advances when a reply brings 10 or more items.
     */
    public int pageIndex = 0;
    /**
     * Raw list of UsedListItemBean shared with the adapter; it is changed in place and then
     * notifyAdapterDataChanged redraws it.
     */
    public List dataList;
    public UsedListAdapter adapter;
    public int selectedPosition;
    // Id of the item whose delete was last confirmed; the delete reply removes the row with it.
    public String deleteId;
    /**
     * Last dialog shown, dismissed from its own callback.
     */
    public Dialog dialog;
    public String title;
    /**
     * False only when the list belongs to another user; passed to the adapter to control promotion
     * display.
     */
    public boolean isSelf;

    @Override
    public void initData() {
        dataList = new ArrayList();
    }

    @Override
    public void initWidget() {
        // "where_come" 1 means another user's list, whose id comes from "use_id".
        whereCome = getIntent().getIntExtra("where_come", 0);
        loginUser = mAppcation.getLoginBean();
        title = "我的二手";
        isSelf = true;
        if (whereCome == 1) {
            userId = getIntent().getStringExtra("use_id");
            // Opening your own id through the other-user path still counts as your own list.
            if (loginUser != null && String.valueOf(loginUser.id).equals(userId)) {
                title = "我的二手";
            } else {
                isSelf = false;
                title = "他的二手";
            }
        } else {
            // When nobody is signed in, userId stays null and the list request is sent with it.
            if (mAppcation.getLoginBean() != null) {
                userId = mAppcation.getLoginBean().id;
            }
        }
        initTitleBar();
        initRefreshList();
        loading();
        pullDown();
        // Registered after the list exists, because events update dataList and the adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_my_house_activity);
    }

    private void initTitleBar() {
        setTitle(title);
    }

    private void initRefreshList() {
        refreshLayout = (AutoRefreshLayout) this.findViewById(R.id.autorefresh_layout);
        refreshLayout.setItemSpacing(1);
        adapter = new UsedListAdapter(mContext, dataList);
        adapter.setShowPromotion(isSelf);
        refreshLayout.setAdapter(adapter);
        // Load-more requests pageIndex as the last reply left it; refresh goes back to page 0.
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadUsedList();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });
        adapter.setEditListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedPosition = position;
                UsedListItemBean used = (UsedListItemBean) dataList.get(selectedPosition);
                // Entries with bstatus 1 or 2 can't be deleted. Others ask for confirmation, store
                // their id in deleteId and then send the delete request.
                if (used.getBstatus() == 1 || used.getBstatus() == 2) {
                    //不允许删除
                    dialog = DialogHelper.Dialogs.showCannotDeletePromoted(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    DialogHelper.Dialogs.confirmDelete(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            showProgressDialog(getString(R.string.progress_public_delete));
                            deleteId = used.getId();
                            UsedRequestHelper.UsedDelete(MyUsedActivity.this, loginUser.id, deleteId);
                        }
                    });
                }

            }
        });
        adapter.setExtensionListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                UsedListItemBean used = (UsedListItemBean) dataList.get(position);
                // bstatus 1 or 2 means promotion is already submitted, and status 2 means it
                // failed review. Only the remaining entries open the promotion payment dialog.
                if (used.getBstatus() == 1 || used.getBstatus() == 2) {
                    //这条信息已经提交了推广
                    dialog = DialogHelper.Dialogs.showMessage(mContext,"这条信息已经提交了推广!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            dialog.dismiss();
                        }
                    });
                } else if (used.getStatus() == 2) {
                    //这条信息未通过审核不能进行推广
                    dialog = DialogHelper.Dialogs.showMessage(mContext,"信息未通过审核,不能推广", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    DialogHelper.Dialogs.showAdPayDialog(mActivity,null, used.getId(),10);
                }
            }
        });
    }

    private void pullDown() {
        // The page-0 reply clears the old rows before adding new ones.
        pageIndex = 0;
        loadUsedList();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the failure view reloads the first page.
        pullDown();
    }

    public final void loadUsedList() {
        // Only the user id and page are sent; the other filters are null.
        UsedRequestHelper.getUsedList(this, userId, pageIndex,null,
                null, null, null, null, null);
    }

    @Override
    public void dispatchNetResponse(String info, int responseTag, String req,
                                    Object object) {
        // The progress dialog and the loading indicator stop for every reply tag.
        cancelProgressDialog();
        refreshLayout.finishLoading();
        switch (responseTag) {
            // Example: page 0 returns 10 items, so the list is cleared and filled and pageIndex
            // becomes 1. The next reply returns 4 items, which are appended, pageIndex stays 1,
            // and no more data is shown.
            case 589825://我的二手
                loadSuccess();
                if ("500".equals(info)) {
                    // A success that carries no list is treated as an empty page.
                    if (object == null || !(object instanceof List)) {
                        loadNoData(pageIndex);
                        refreshLayout.showNoMoreData();
                    } else {
                        List results = (List) object;
                        if (pageIndex == 0) {
                            dataList.clear();
                        }
                        if (results.size() >= 10) {
                            pageIndex++;
                            refreshLayout.resetLoadStatus();
                        } else {
                            refreshLayout.showNoMoreData();
                        }
                        if (results.size() > 0) {
                            dataList.addAll(results);
                        }
                        if (results.isEmpty()) {
                            loadNoData(pageIndex);
                        }
                        refreshLayout.notifyAdapterDataChanged();
                    }
                }else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    loadFailure(pageIndex);
                    refreshLayout.showLoadFailed();
                } else {
                    AppHelper.showToastOrFallback(MyUsedActivity.this, Messages.loadDataFailed(), object);
                    loadNoData(pageIndex);
                    refreshLayout.showLoadFailed();
                }
                break;
            case 589829:
                if ("500".equals(info)) {
                    // Removes the row whose id matches the confirmed delete, if still listed.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (((UsedListItemBean) dataList.get(i)).getId().equals(deleteId)) {
                            dataList.remove(i);
                            break;
                        }
                    }
                    refreshLayout.notifyAdapterDataChanged();
                    AppToast.showShort(mContext, Messages.deleteSucceeded());
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(MyUsedActivity.this, Messages.operationFailed(), object);
                }
            default:
                break;
        }
        // The base class also handles every reply after this switch.
        super.dispatchNetResponse(info, responseTag, req, object);
    }

    /**
     * Runs on the main thread. Each row whose id matches the event's pid, ignoring case, gets
     * bstatus 1, so its delete and promote buttons then show the "already promoted" messages. An
     * empty or null pid changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderTypeEvent(BatteryPublishRecord event) {

        if (event == null) {
            return;
        }
        BatteryPublishEntity entity = event.entity;
        if (entity != null) {
            if (dataList.size() > 0) {
                for (int index = 0; index < dataList.size(); index++) {
                    if (!TextTimeUtils.isEmptyOrNull(entity.getPid()) && ((UsedListItemBean) dataList.get(index)).getId().equalsIgnoreCase(entity.getPid())) {
                        ((UsedListItemBean) dataList.get(index)).setBstatus(1);
                        refreshLayout.notifyAdapterDataChanged();
                    }
                }
            }
        }

    }
}

/*
 * Shows a paged list of rental house posts for one user, either the logged-in user or a user id
 * passed in the intent. On one's own list, a row can be deleted or sent to promotion. initWidget
 * decides userId, title and isOwnList, builds the list, starts the first load and registers with
 * EventBus. Loads and deletes go out through HouseRequestHelper and come back to
 * dispatchNetResponse by request id, which updates items and page. A BatteryPublishRecord event
 * sets the matching row's bstatus to 1, which changes what the edit and extension buttons do
 * afterwards.
 */
package com.talsara.wodeshaoyang.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.app.Dialog;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity;
import com.talsara.wodeshaoyang.data.helper.HouseRequestHelper;
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.callback.VoidCallback;
import app.event.BatteryPublishRecord;
import app.list.adapter.MyHouseAdapter;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util2.TextTimeUtils;

import app.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;


public class MyHouseActivity extends BaseTitleBarActivity2 {

    private AutoRefreshLayout refreshLayout;
    private MyHouseAdapter adapter;
    /**
     * Shared by the adapter and every handler; created in initData.
     */
    private List items;
    private int page = 0;
    private String userId; // default current user
    private String title;  // default "My Rental"
    private LoginBean user; // logged-in user, may be null
    private int source = 0; // source of entry, from the "where_come" extra
    /**
     * Set by the edit listener to the tapped row, which is then read from items at that index.
     */
    private int selectedPosition;
    // Id of the house whose delete was last confirmed; the delete reply removes the row with it.
    private String deleteId;
    /**
     * Holds the last message dialog so that its own callback can dismiss it; each new dialog
     * replaces the reference.
     */
    private Dialog dialog;
    private boolean isOwnList; // true if it is current user's own rental

    private void initList() {
        refreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);
        int space = 1;
        refreshLayout.setItemSpacing(space);
        adapter = new MyHouseAdapter(mContext, items, 2);

        // isOwnList must already be set by initWidget, since it is read only here when the adapter
        // is built.
        adapter.setShowBottomLayout(isOwnList); // show bottom if own list
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                requestHouseList();
            }
        });

        adapter.setEditListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int idx) {
                MyHouseActivity.this.selectedPosition = idx;
                HouseListItemBean bean = (HouseListItemBean) items.get(selectedPosition);
                // Rows with bstatus 1 or 2 cannot be deleted and get the showCannotDeletePromoted
                // dialog; any other value asks for confirmation first.
                if (bean.getBstatus() != 1 && bean.getBstatus() != 2) {
                    DialogHelper.Dialogs.confirmDelete(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            showProgressDialog(getString(R.string.progress_public_delete));
                                // The id is stored before the request so the delete reply can find
                                // the row even if positions change in the meantime.
                                deleteId = bean.getId();
                                HouseRequestHelper.houseDelete(MyHouseActivity.this, user.id, deleteId, 1);
                        }
                    });
                } else {
                    dialog = DialogHelper.Dialogs.showCannotDeletePromoted(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });

        adapter.setExtensionListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int idx) {
                HouseListItemBean bean = (HouseListItemBean) items.get(idx);

                // There are three outcomes. bstatus 1 or 2 gives one message, status 2 gives
                // another, and only the remaining rows open the ad pay dialog for the row id.
                if (bean.getBstatus() != 1 && bean.getBstatus() != 2) {
                    if (bean.getStatus() == 2) {
                        dialog = DialogHelper.Dialogs.showMessage(mContext, "信息未通过审核,不能推广", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        DialogHelper.Dialogs.showAdPayDialog(mActivity,null, bean.getId(),5);
                    }
                } else {
                    dialog = DialogHelper.Dialogs.showMessage(mContext, "这条信息已经提交了推广!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            dialog.dismiss();
                        }
                    });
                }

            }
        });

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_my_house_activity);
    }

    private void initTitleBar() {
        setTitle(title);
    }

    private void pullDown() {
        // Restarting at page 0 makes the next list reply clear items before adding.
        page = 0;
        requestHouseList();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    private void requestHouseList() {
        // userId comes from initWidget and stays null when source is not 1 and nobody is logged
        // in. The trailing nulls leave the other list parameters unset.
        HouseRequestHelper.getHouseList(MyHouseActivity.this,
                userId,
                page,
                null, null, null, null, null, null, null);
    }

    /**
     * Runs on the main thread, so it can touch items and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderTypeEvent(BatteryPublishRecord msg) {
        if (msg == null) return;
        BatteryPublishEntity houseEntity = msg.entity;

        if (houseEntity == null || items.size() <= 0) return;

        // There is no break, so every row whose id equals the pid, ignoring case, is set to
        // bstatus 1. The edit and extension listeners then send that row to their bstatus 1 or 2
        // branch. An empty pid changes nothing.
        for (int i = 0; i < items.size(); i++) {

            if (!TextTimeUtils.isEmptyOrNull(houseEntity.getPid())) {
                if (((HouseListItemBean) items.get(i)).getId().equalsIgnoreCase(houseEntity.getPid())) {
                    ((HouseListItemBean) items.get(i)).setBstatus(1);
                    refreshLayout.notifyAdapterDataChanged();
                }
            }
        }
    }

    @Override
    public void dispatchNetResponse(String url, int requestId, String code, Object o) {
        // Done for every reply before the switch; super is called only after this method's own
        // handling.
        cancelProgressDialog();
        refreshLayout.finishLoading();
        switch (requestId) {
            case 524289:
                // loadSuccess runs first, and the branches below may then call loadNoData or
                // loadFailure.
                loadSuccess();
                if ("500".equals(url)) {

                    if (o != null && o instanceof List) {
                        List d = (List) o;

                        // Example: a first reply with 10 rows clears items, adds them and moves
                        // page to 1. A later reply with 3 rows is appended, page stays 1, and the
                        // footer shows no more data.
                        if (page == 0)
                            items.clear();

                        if (d.size() >= 10) {
                            page++;
                            refreshLayout.resetLoadStatus();
                        } else {
                            refreshLayout.showNoMoreData();
                        }
                        if (d.size() > 0) {
                            items.addAll(d);
                        }

                        refreshLayout.notifyAdapterDataChanged();

                        // Checked after the adapter is notified; on page 0 an empty reply has
                        // already cleared the old rows.
                        if (d.isEmpty()) {
                            loadNoData(page);
                        }
                    } else {
                        // A non-list success payload is handled like an empty page and also marks
                        // loading as failed.
                        loadNoData(page);
                        refreshLayout.showLoadFailed();
                    }

                } else if ("-1".equals(url)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(page);
                    refreshLayout.showLoadFailed();
                } else {
                    AppHelper.showToastOrFallback(this, Messages.loadDataFailed(), o);
                    loadNoData(page);
                    refreshLayout.showLoadFailed();
                }
                break;

            case 524293:

                // After deleting, refresh list
                if ("500".equals(url)) {
                    // Removes the row whose id matches the confirmed delete, if still listed.
                    for (int i = 0; i < items.size(); i++) {
                        // If deleteId no longer matches any row, the list is left as is, but the
                        // success toast still appears.
                        if (((HouseListItemBean) items.get(i)).getId().equals(deleteId)) {
                            items.remove(i);
                            break;
                        }
                    }
                    refreshLayout.notifyAdapterDataChanged();
                    AppToast.showShort(mContext, Messages.deleteSucceeded());
                } else if ("-1".equals(url)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), o);
                }
                break;
        }

        super.dispatchNetResponse(url, requestId, code, o);
    }

    @Override
    public void initData() {
        // Creating the list here lets initList hand this same instance to the adapter.
        items = new ArrayList();
    }

    @Override
    public void initWidget() {

        // A where_come of 1 takes the user id from the "use_id" extra; any other value lists the
        // logged-in user's own posts.
        source = getIntent().getIntExtra("where_come", 0);
        title ="我的租房";
        user = mAppcation.getLoginBean();
        isOwnList = true; // default own list

        if (source == 1) {
            userId = getIntent().getStringExtra("use_id");
            // if not the current user, consider it someone else's listing
            if (user != null && String.valueOf(user.id).equals(userId)) {
                title = "我的租房";
            } else {
                title = "他的租房";
                isOwnList = false;
            }
        } else {
            if (user != null) userId = user.id;
        }

        initTitleBar();
        initList();
        loading();
        pullDown();
        // Registered after the first request is sent; onDestroy unregisters it, so the event
        // handler stops with the screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}

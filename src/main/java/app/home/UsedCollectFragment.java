/*
 * Lists the signed-in user's collected UsedListItemBean entries in a paged, pull-to-refresh list
 * and lets each be un-collected. initView wires the adapter and listeners and loads only if the
 * fragment is already visible; otherwise setUserVisibleHint starts the first load once the view
 * exists. pullDown and loadCollectList request a page with collect type 7. dispatchNetResponse
 * routes the list reply to setData and the delete reply to the removal of selectedUsed. Edit mode
 * from the shared EditModeManager toggles the adapter's delete buttons.
 */
package app.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MineCollectActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.used.UsedListItemBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter2.UsedListAdapter2;
import app.callback.VoidCallback;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.editmode.EditModeCallback;
import app.editmode.EditModeManager;

import java.util.ArrayList;
import java.util.List;

public class UsedCollectFragment extends BaseBindingFragment implements EditModeCallback {
    public EditModeManager eventHub;
    /**
     * Collect category sent with both the list and the delete requests.
     */
    public int type = 7;
    public UsedListItemBean selectedUsed;
    public int selectedIndex = -1;
    public UsedListAdapter2 adapter;
    public List items;//数据集合

    public AutoRefreshLayout refreshLayout;//刷新组件
    public Dialog dialog;
    /**
     * Next page to request. 0 replaces items on reply, and setData raises it only after a page of
     * at least 10 rows.
     */
    public int page = 0;
    public LoginBean user;
    public boolean userVisible, viewReady, dataLoaded;


    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }


    public UsedCollectFragment() {
        eventHub = EditModeManager.getInstance();
    }

    // 视图创建完成,初始化视图控件
    private void initView(View mView) {
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        items = new ArrayList();
        eventHub.addCallback(this);

        refreshLayout = mView.findViewById(R.id.autorefresh_layout);
        refreshLayout.setItemSpacing(1);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        adapter = new UsedListAdapter2(mContext, items);
        refreshLayout.setAdapter(adapter);

        // Casts the host activity to read the current edit mode, since onEditModeChanged reaches
        // the adapter only after it exists.
        if (((MineCollectActivity) getActivity()).isEditMode()) {
            adapter.setShowDelete(true);
        } else adapter.setShowDelete(false);

        adapter.setItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The row tag is the bean itself, and a tap opens the un-collect confirmation. The
                // bean is stored in selectedUsed only once the user confirms.
                final UsedListItemBean used = (UsedListItemBean) v.getTag();
                if (used != null) {
                    dialog = DialogHelper.Dialogs.confirmDeleteCollect(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            selectedUsed = used;
                            deleteCollect("" + used.getId());
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadCollectList();
            }
        });
        dataLoaded = false;
        viewReady = true;
        // Starts loading now only if already visible; otherwise setUserVisibleHint does it once
        // viewReady is true.
        if (getUserVisibleHint() || userVisible) startLoad();
    }


    // 下拉刷新
    private void pullDown() {
        page = 0;
        loadCollectList();
    }

    // 获取收藏出闲列表
    private void loadCollectList() {
        // Stops when no user is stored; checkLogin has then opened the login screen.
        if (!checkLogin()) return;
        MineRemoteRequestHelper.getCollectList(this, type, page, user.id, UsedListItemBean.class);
    }

    // 删除收藏的出闲信息
    private void deleteCollect(String id) {
        if (!checkLogin()) return;
        MineRemoteRequestHelper.deteteCollectData(this, type, id, user.id);
    }

    /***
     * 检查登录状态,没有登录直接跳转至登录页面,已登录返回true
     */
    private boolean checkLogin() {
        // Re-reads the stored user each time so user.id reflects a login made after the view was
        // built.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (user == null) {
            Intent login = new Intent(mContext, LoginActivity.class);
            startActivity(login);
            return false;
        }
        return true;
    }



    // 分发网络请求接口,调用此方法处理服务器返回结果
    @Override
    public void dispatchNetResponse(String message, int requestCode, String result, Object data) {
        cancelProgressDialog();

        // Every reply first clears the progress dialog, stops the refresh spinner and leaves the
        // loading state.
        refreshLayout.finishLoading();
        loadSuccess();
        switch (requestCode) {
            case 1793:
                if ("500".equals(message)) {// 数据加载成功
                    // A success whose data is not a List is treated as no data for the current
                    // page.
                    if (data != null && data instanceof List) {
                        setData((List) data);
                    } else {
                        loadNodata(page);
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(message)) {// 网络异常
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(page);
                    refreshLayout.showLoadFailed();
                } else {// 数据加载失败
                    loadNodata(page);
                    refreshLayout.showLoadFailed();
                }
                break;
            case 1794:
                if (message.equals("500")) {// 删除收藏成功
                    if (selectedIndex > -1) {
                        items.remove(selectedIndex);
                        selectedIndex = -1;
                    }
                    if (selectedUsed != null) {
                        // Removal goes by the bean stored when the delete was confirmed.
                        items.remove(selectedUsed);
                        selectedUsed = null;
                    }
                    // The list is refreshed once after the removal, and an empty list then
                    // switches to the no-data view.
                    refreshLayout.notifyAdapterDataChanged();
                    if (items.size() <= 0) {
                        loadNodata();
                    }
                    AppToast.showShort(mActivity, Messages.cancelCollectSuccess());
                } else if ("-1".equals(message)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), result);
                }
                break;
        }
    }

    /**
     * Page 0 replaces items and later pages append. Only a page of at least 10 rows advances page
     * and re-enables load-more: page 0 with 10 rows leaves page at 1, and then page 1 with 4 rows
     * gives 14 items, keeps page at 1 and shows no more data. An empty page 0 also shows the
     * no-data view.
     */
    private void setData(List data) {
        dataLoaded = true;
        if (page == 0) {
            items.clear();
        }
        if (data != null) {
            if (data.size() > 0) {
                items.addAll(data);
            } else if (page == 0) {//没有数据
                loadNodata();
                refreshLayout.showNoMoreData();
            }
            if (data.size() >= 10) {
                page++;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
        } else {
            loadNodata(page);
            refreshLayout.showNoMoreData();
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void onEditModeChanged(boolean editMode) {
        if (adapter != null) {
            adapter.setShowDelete(editMode);
            refreshLayout.notifyAdapterDataChanged();
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = setContentView(inflater, container, R.layout.csl_mine_collect_list);
        initView(mView);
        return mView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Loads on becoming visible once the view is built and no list has arrived yet.
        if (isVisibleToUser && viewReady) {
            if (!dataLoaded) {
                startLoad();
            }
        }
    }

    private void startLoad() {
        loading();
        pullDown();
    }
}

/*
 * Shows the signed-in user's saved collection as a paged, pull-to-refresh list and lets the user
 * remove one entry at a time after confirming. The first load starts from initView or
 * setUserVisibleHint, whichever finds both the view created and the fragment visible. pullDown
 * resets page to 0 and requestCollectList sends a request for the current page. Responses arrive
 * in dispatchNetResponse: module 1793 carries list pages into setData and module 1794 carries the
 * result of a delete. Delete-button visibility follows the host activity's edit mode when the view
 * is built and EditModeManager callbacks after that.
 */
package app.collect;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.MineCollectActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.information.CarSpecificListBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.callback.VoidCallback;
import app.list.adapter.InfoCollectAdapter;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util2.TextTimeUtils;

import app.editmode.EditModeCallback;
import app.editmode.EditModeManager;

import java.util.ArrayList;
import java.util.List;

public class CollectListFragment extends BaseBindingFragment implements EditModeCallback {

    private InfoCollectAdapter adapter;
    private LoginBean loginUser;
    /**
     * Zero-based page sent with the next list request. pullDown resets it to 0 and setData
     * advances it only after a full page.
     */
    private int page;
    /**
     * Row whose delete request is in flight. The delete response removes it and then clears it.
     */
    private CarSpecificListBean selectedItem;
    private AutoRefreshLayout refreshLayout;
    private Dialog dialog;
    private EditModeManager selectionManager = EditModeManager.getInstance();
    /**
     * visibleHint, viewCreated and dataLoaded together decide when the first load runs, because
     * either the visibility hint or view creation may come first.
     */
    private boolean visibleHint;
    private boolean viewCreated;
    private List items;
    private boolean dataLoaded;

    private void initView(View view) {
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Registers for edit-mode changes so onEditModeChanged can toggle the delete buttons
        // later.
        selectionManager.addCallback(this);
        items = new ArrayList();
        refreshLayout = (AutoRefreshLayout) view.findViewById(R.id.autorefresh_layout);
        adapter = new InfoCollectAdapter(mContext, items, 5, true);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // Load-more requests the stored page, which setData has already moved past the
                // last full page.
                requestCollectList();
            }
        });

        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row view carries its bean as the tag. A null tag means no dialog is shown.
                final CarSpecificListBean item = (CarSpecificListBean)v.getTag();
                if(item!=null){
                    dialog = DialogHelper.Dialogs.confirmDeleteCollect(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            // selectedItem is set only on confirm, so the delete response
                            // removes this row and not one tapped later.
                            selectedItem = item;
                            deleteCollectData(item.id);
                        }
                    });

                }
            }
        });
        // The cast means this fragment must be hosted by MineCollectActivity, or it throws here.
        if (((MineCollectActivity)getActivity()).isEditMode()) {
            adapter.setShowDelete(true);
        } else {
            adapter.setShowDelete(false);
        }

        viewCreated = true;
        dataLoaded = false;
        // Loads now if the fragment is already visible. Otherwise setUserVisibleHint starts the
        // load once it becomes visible.
        if ((this.getUserVisibleHint() || visibleHint) && !dataLoaded) {
            startLoad();
        }
    }

    private void pullDown() {
        this.page = 0;
        requestCollectList();
    }

    private void setData(List list) {
        dataLoaded = true;
        // Page 0 replaces the list and later pages append to it.
        if (this.page == 0) {
            items.clear();
        }
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
        // A page of 10 or more items counts as full, so more may exist. For example, 10 items on
        // page 0 move page to 1 and re-enable load-more, while 7 items show the no-more-data
        // footer and leave page as it is.
        if (list != null && list.size() >= 10) {
            page++;
            refreshLayout.resetLoadStatus();
        } else {
            refreshLayout.showNoMoreData();
        }

        refreshLayout.notifyAdapterDataChanged();

        // Shows the empty view whenever the list ends up with no rows, even after a later page.
        if(items.size()==0){
            loadNodata();
        }
    }

    public static CollectListFragment newInstance() {
        CollectListFragment frag = new CollectListFragment();
        return frag;
    }

    private void startLoad() {
        loading();
        pullDown();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        startLoad();
    }

    @Override
    public void dispatchNetResponse(String url, int module, String message, Object result) {
        cancelProgressDialog();
        refreshLayout.finishLoading();
        loadSuccess();
        // url carries a status string here: "500" is handled as success and "-1" as a network
        // failure.
        if (module == 1793) {
            if ("500".equals(url)) {
                // A non-list result on success counts as empty. The first page shows the empty
                // view and later pages stop paging.
                if (result != null && result instanceof List) {
                    setData((List) result);
                } else {
                    if (page == 0) {
                        loadNodata();
                    } else {
                        refreshLayout.showNoMoreData();
                    }
                }
            } else if ("-1".equals(url)) {
                AppToast.showShort(mActivity, Messages.networkError());
                loadFailure(this.page);
                refreshLayout.showLoadFailed();
            } else {
                if (page == 0) {
                    loadNodata();
                } else {
                    refreshLayout.showLoadFailed();
                }
            }
        } else if (module == 1794) {
            // Removes the confirmed row locally instead of reloading, then shows the empty view if
            // that was the last row.
            if (url.equals("500")) {
                if (selectedItem != null) {
                    items.remove(selectedItem);
                    selectedItem = null;
                }
                refreshLayout.notifyAdapterDataChanged();
                if(items.size()<=0){
                    loadNodata();
                }
                AppToast.showShort(mActivity, Messages.cancelCollectSuccess());
            } else if ("-1".equals(url)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
            }
        }
    }

    @Override
    public void onEditModeChanged(boolean editMode) {
        if (this.adapter != null) {
            this.adapter.setShowDelete(editMode);
            refreshLayout.notifyAdapterDataChanged();
        }
    }


    private void deleteCollectData(String id) {
        // Falls back to user id "0" when no user is stored or its id is blank. requestCollectList
        // uses the same rule.
        MineRemoteRequestHelper.deteteCollectData(
                this,
                13,
                id,
                loginUser != null && !TextTimeUtils.isBlankString(loginUser.id) ? loginUser.id : "0"
        );
    }


    private void requestCollectList() {
        final String userid = loginUser != null && !TextTimeUtils.isBlankString(loginUser.id) ? loginUser.id : "0";
        MineRemoteRequestHelper.getCollectList(this, 11, this.page, userid, CarSpecificListBean.class);
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = setContentView(inflater, container, R.layout.csl_mine_collect_list);
        initView(view);
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleHint = isVisibleToUser;
        // Only becoming visible can trigger a load, and only while the view exists and no data has
        // arrived yet.
        if (isVisibleToUser) {
            if (viewCreated && !dataLoaded) {
                startLoad();
            }
        }
    }
}

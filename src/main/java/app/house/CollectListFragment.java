/*
 * Shows a paged list of the stored user's saved listings for one house type and lets the user
 * remove entries from it. newInstance puts the type in the arguments, and inflaterView builds the
 * view through initView. initView maps that type to a list request code and a delete request code,
 * and it starts loading once the fragment is both initialized and visible. Both requests go
 * through MineRemoteRequestHelper with this fragment as the target, and dispatchNetResponse routes
 * each reply by its token. The delete buttons follow the shared EditModeManager, which calls
 * onEditModeChanged.
 */
package app.house;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callback.VoidCallback;
import app.editmode.EditModeCallback;
import app.editmode.EditModeManager;
import app.list.adapter.InfoCollectAdapter;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.MineCollectActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectListFragment extends BaseBindingFragment implements EditModeCallback {
    public AutoRefreshLayout refreshLayout;

    /**
     * This is the backing list shared with collectAdapter. setData and the delete reply change it
     * in place and then notify the layout, so it must not be replaced after initView.
     */
    public List items;
    public int houseType;

    /**
     * Holds the next page to request, starting at 0. pullDown resets it, and setData advances it
     * only after a full page arrives.
     */
    public int pageNo;
    public InfoCollectAdapter collectAdapter;
    public LoginBean loginUser;
    /**
     * Set only when the user confirms a delete, and used by the delete reply to know which row to
     * remove.
     */
    public HouseListItemBean selectedHouse;
    public Dialog confirmDialog;
    public int collectType;
    public int deleteType;

    /**
     * visibleHint holds the last value passed to setUserVisibleHint, and initialized is set at the
     * end of initView. dataLoaded turns true only in setData. Together they hold the first load
     * until the view exists and the page is shown, and they let a failed load retry the next time
     * the page is shown.
     */
    public boolean visibleHint, initialized, dataLoaded;

    public EditModeManager editModeManager = EditModeManager.getInstance();

    private void initView(View view) {
        houseType = getArguments().getInt("house_type");
        // 按房源类型决定收藏列表和取消收藏的请求类型
        switch (houseType) {
            // Type 2 uses the same code for listing and deleting. Any type not listed here leaves
            // both codes at 0.
            case 2:
                collectType = 6;
                deleteType = 6;
                break;
            case 3:
                collectType = 9;
                deleteType = 11;
                break;
            case 6:
                collectType = 10;
                deleteType = 12;
                break;
            case 8:
                collectType = 12;
                deleteType = 14;
                break;
            case 9:
                collectType = 13;
                deleteType = 15;
                break;
        }
        // The user is read only here. Without a user or with a blank id, requests send "0" as the
        // user id.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Registering makes the shared manager call onEditModeChanged on this fragment when edit
        // mode flips.
        editModeManager.register(this);

        items = new ArrayList();
        refreshLayout = (AutoRefreshLayout) view.findViewById(R.id.autorefresh_layout);
        // The adapter is handed items itself, so later edits to items show after the layout is
        // notified.
        collectAdapter = new InfoCollectAdapter(mContext, items, houseType);
        refreshLayout.setAdapter(collectAdapter);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                requestCollectList();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });

        collectAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row carries its listing in the view tag. A click on a view without a tag
                // does nothing.
                final HouseListItemBean house = (HouseListItemBean) v.getTag();
                if (house != null) {
                    confirmDialog = DialogHelper.Dialogs.confirmDeleteCollect(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            // The house is recorded only on confirmation, so a cancelled dialog
                            // leaves selectedHouse as it was.
                            selectedHouse = house;
                            // Parsing and then concatenating drops leading zeros, so "007" becomes
                            // "7". It throws NumberFormatException for an id that is not an int.
                            String spwId = "" + Integer.parseInt(house.getId());
                            deleteCollect(spwId);
                        }
                    });
                }
            }
        });

        // The initial delete-button state comes from the host, which must be a MineCollectActivity
        // or this cast fails.
        if (((MineCollectActivity) getActivity()).isEditMode()) {
            collectAdapter.setShowDelete(true);
        } else {
            collectAdapter.setShowDelete(false);
        }

        dataLoaded = false;
        initialized = true;

        // This check catches a page that was shown before the view was built, because
        // setUserVisibleHint skips loading until initialized is true.
        if (getUserVisibleHint() || visibleHint) {
            if (!dataLoaded) {
                startLoad();
            }
        }
    }

    private void pullDown() {
        pageNo = 0;
        requestCollectList();
    }

    private void setData(List list) {
        dataLoaded = true;
        // On page 0 the old rows are dropped first, so a pull-down refresh replaces them instead
        // of appending.
        if (pageNo == 0) {
            items.clear();
        }

        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
        // A page of 10 or more rows counts as full. For example, 10 rows on page 0 move pageNo to
        // 1 for the next load-more, while 4 rows mark the end.
        if (list != null && list.size() >= 10) {
            pageNo++;
            refreshLayout.resetLoadStatus();
        } else {
            refreshLayout.showNoMoreData();
        }
        refreshLayout.notifyAdapterDataChanged();

        if (items.size() == 0) {
            loadNodata();
        }
    }

    private void deleteCollect(String houseId) {
        // Falls back to "0" when no user is stored or the stored id is blank.
        String userId = "0";
        if (loginUser != null && !TextTimeUtils.isBlankString(loginUser.id)) {
            userId = loginUser.id;
        }

        MineRemoteRequestHelper.deteteCollectData(this, deleteType, houseId, userId);
    }

    private void requestCollectList() {
        String userId = "0";
        if (loginUser != null && !TextTimeUtils.isBlankString(loginUser.id)) {
            userId = loginUser.id;
        }
        MineRemoteRequestHelper.getCollectList(this, collectType, pageNo, userId, HouseListItemBean.class);
    }

    public static CollectListFragment newInstance(int type) {
        CollectListFragment fragment = new CollectListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("house_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void startLoad() {
        // Shows the base loading state, then always requests from page 0.
        super.loading();
        pullDown();
    }


    @Override
    public void LoadingFarlureClickCallBack() {
        startLoad();
    }

    @Override
    public void dispatchNetResponse(String statusCode, int tokan, String message, Object t) {
        // These three calls run for every token, before the switch.
        cancelProgressDialog();
        refreshLayout.finishLoading();
        loadSuccess();

        switch (tokan) {
            // 收藏列表
            case 1793:
                // Only status "500" reaches setData. A reply without a list shows the empty state
                // on page 0 and otherwise just ends paging.
                if ("500".equals(statusCode)) {
                    if (t != null && t instanceof List) {
                        setData((List) t);
                    } else {
                        if (pageNo == 0) {
                            loadNodata();
                        } else {
                            refreshLayout.showNoMoreData();
                        }
                    }
                } else if ("-1".equals(statusCode)) {
                    // A status of "-1" shows a network-error toast and reports the failed page to
                    // the base class.
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(pageNo);
                    refreshLayout.showLoadFailed();
                } else {
                    if (pageNo == 0) {
                        loadNodata();
                    } else {
                        refreshLayout.showLoadFailed();
                    }
                }
                break;
            // 取消收藏
            case 1794:
                if (statusCode.equals("500")) {
                    if (selectedHouse != null) {
                        // Removes the row whose delete was confirmed last and then clears it, so
                        // a repeated success removes nothing more.
                        items.remove(selectedHouse);
                        selectedHouse = null;
                    }
                    refreshLayout.notifyAdapterDataChanged();
                    if (items.size() <= 0) {
                        loadNodata();
                    }
                    AppToast.showShort(mActivity, Messages.cancelCollectSuccess());
                } else if ("-1".equals(statusCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    // Any other status shows the server message through AppHelper, with a generic
                    // failure text.
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                }
                break;
        }
    }

    @Override
    public void onEditModeChanged(boolean flag) {
        // Edit mode can change before initView has run. The null check skips that case, and
        // initView later reads the mode from the activity.
        if (collectAdapter != null) {
            collectAdapter.setShowDelete(flag);
            refreshLayout.notifyAdapterDataChanged();
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = setContentView(inflater, container, R.layout.csl_mine_collect_list);
        initView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored so that initView can start the load if the page was shown before the view
        // existed.
        visibleHint = isVisibleToUser;
        // Loads only after initView has finished, and only until a page of data has been applied.
        if (isVisibleToUser && initialized) {
            if (!dataLoaded) {
                startLoad();
            }
        }
    }
}

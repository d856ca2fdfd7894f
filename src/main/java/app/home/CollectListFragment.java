/*
 * Shows the user's favourited products across all shops as a paged pull-to-refresh list where each
 * item can be deleted. Setup runs inside inflaterView through initView, which finds the refresh
 * layout, builds the adapter and starts the first load if the fragment is already visible.
 * Otherwise setUserVisibleHint starts it later; both paths test dataLoaded, which only setData
 * sets. Replies come back to dispatchNetResponse: the list reply feeds setData, which pages with
 * pageIndex, and the delete reply removes selectedProd.
 */
package app.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.MineCollectActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessMainActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ShopProductListAdapter;
import app.callback.VoidCallback;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.editmode.EditModeCallback;
import app.editmode.EditModeManager;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.LocationUtils;

public class CollectListFragment extends BaseBindingFragment implements EditModeCallback {

    /**
     * Passed to the adapter at construction and changed in place by setData and the delete reply.
     */
    private List products;
    private ShopProductListAdapter adapter;
    private Dialog progressDialog;
    private EditModeManager presenter;
    private boolean initialized;
    /**
     * Sent as the page size with every list request.
     */
    private int pageSize = 20;
    /**
     * Set only by setData, so failed or non-list replies leave it false and a later visible moment
     * reloads.
     */
    private boolean dataLoaded;
    private int selectedPosition = -1;
    /**
     * Product whose delete was confirmed; removed from products and reset to null when the delete
     * reply succeeds.
     */
    private FindProdListBean selectedProd;
    /**
     * Zero-based page for the next request; reset by pullDown and advanced by setData after a full
     * page.
     */
    private int pageIndex = 0;
    private AutoRefreshLayout refreshLayout;
    /**
     * Last visibility hint received, checked by initView along with getUserVisibleHint.
     */
    private boolean userVisible;
    private LoginBean loginUser;

    public CollectListFragment() {
        presenter = EditModeManager.getInstance();
    }

    @Override
    public View inflaterView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container, R.layout.csl_mine_collect_list);
        // All fields are set up here during inflation, so they are ready before the view is
        // returned.
        initView(view);
        return view;
    }

    private void initView(View view) {
        // May be null; requests then send user id "0".
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        products = new ArrayList();
        presenter.addCallback(this);
        // The layout must contain autorefresh_layout as an AutoRefreshLayout, or this cast throws.
        refreshLayout = (AutoRefreshLayout) view.findViewById(R.id.autorefresh_layout);
        LocationEntity location = LocationUtils.getLastLocation();
        // Without a last known location the adapter gets coordinates 0, 0.
        adapter = new ShopProductListAdapter(mContext, products, location == null ? 0 : location.getLng(), location == null ? 0 : location.getLat());
        refreshLayout.setItemSpacing(1);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-down restarts from page 0, while load-more below reuses the already
                // advanced pageIndex.
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadCollectList();
            }
        });
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only Integer tags are item positions; the delete button's tag holds the product.
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    FindProdListBean prod = (FindProdListBean) products.get(position);
                    // Only products of type 0 open a details screen; a tap on any other type does
                    // nothing.
                    if (prod.prodtype == 0) {
                        PeldaLinProdDetailsActivity.launcher(mContext, prod.id);
                    }
                }
            }
        });
        adapter.setDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除收藏
                final FindProdListBean prod = (FindProdListBean) v.getTag();
                if (prod != null) {
                    // selectedProd is set only on confirmation, so a cancelled dialog changes
                    // nothing.
                    progressDialog = DialogHelper.Dialogs.confirmDeleteCollect(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            selectedProd = prod;
                            // Round-tripping through parseInt sends "007" as "7"; a non-numeric id
                            // throws NumberFormatException before any request.
                            deleteCollect("" + Integer.parseInt(prod.id));
                        }
                    });
                }
            }
        });
        // The host must be MineCollectActivity; its edit mode is read once here and later changes
        // come through onEditModeChanged.
        if (((MineCollectActivity) getActivity()).isEditMode()) {
            adapter.setEditMode(true);
        } else {
            adapter.setEditMode(false);
        }
        dataLoaded = false;
        // Set before the visibility test so that a later setUserVisibleHint(true) can also trigger
        // the load.
        initialized = true;
        if (getUserVisibleHint() || userVisible) {
            if (!dataLoaded) {
                startLoading();
            }
        }
    }

    private void deleteCollect(String id) {
        String userid = "0";
        if (loginUser != null && !TextTimeUtils.isBlankString(loginUser.id)) {
            userid = loginUser.id;
        }
        // The outcome is handled in the delete branch of dispatchNetResponse.
        MineRemoteRequestHelper.deteteCollectData(this, pageSize, id, userid);
    }

    private void startLoading() {
        // Shows the full-page loading state, then requests page 0.
        loading();
        pullDown();
    }

    private void pullDown() {
        pageIndex = 0;
        loadCollectList();
    }

    private void loadCollectList() {
        String userid = "0";
        if (loginUser != null && !TextTimeUtils.isBlankString(loginUser.id)) {
            userid = loginUser.id;
        }
        // No shop filter is sent, unlike a shop-scoped list request.
        MineRemoteRequestHelper.getCollectList(this, pageSize, pageIndex, userid, FindProdListBean.class);
    }

    /**
     * Example: page 0 returns 20 items, so products is replaced, pageIndex becomes 1 and load-more
     * stays on; page 1 returns 4, which are appended while pageIndex stays 1 and no-more-data is
     * shown.
     */
    private void setData(List data) {
        dataLoaded = true;
        if (pageIndex == 0) {
            products.clear();
        }
        if (data != null) {
            if (data.size() > 0) {
                products.addAll(data);
            }
            else if (pageIndex == 0) {
                showEmptyView();
            }
            // Any page of 10 or more items counts as full.
            if (data.size() >= 10) {
                pageIndex++;
                refreshLayout.resetLoadStatus();
            }
            else {
                refreshLayout.showNoMoreData();
            }
        }
        else if (pageIndex == 0) {
            showEmptyView();
        }
        else {
            refreshLayout.showNoMoreData();
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    private void showEmptyView() {
        // The button always opens EBussinessMainActivity and finishes the host activity.
        loadNodata("暂无数据", "随便逛逛");
        getloadDataView().setmNoDataClickCallBack(new LoadDataView.NoDataClickListener() {
            @Override
            public void onclick() {
                EBussinessMainActivity.launcher(mContext);
                mActivity.finish();
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the failure view reloads from page 0.
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String result, int code, String msg, Object obj) {
        // Every reply first dismisses the dialog, stops the refresh animation and calls
        // loadSuccess; the branches below then set the final state.
        cancelProgressDialog();
        refreshLayout.finishLoading();
        loadSuccess();
        switch (code) {
            case 1793://加载列表
                Logger.logError("===============================APP_COLLECT_LIST=======================");
                // "500" replies are applied; a non-List payload is treated as an empty page.
                if ("500".equals(result)) {
                    if (obj != null && obj instanceof List) {
                        setData((List) obj);
                    }
                    else {
                        if (pageIndex == 0) {
                            showEmptyView();
                        }
                        else {
                            refreshLayout.showNoMoreData();
                        }
                    }
                }
                else if ("-1".equals(result)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    // Network error: a toast, then loadFailure with the current page and a failed
                    // load-more footer.
                    loadFailure(pageIndex);
                    refreshLayout.showLoadFailed();
                }
                else {
                    // Other results show the empty view on page 0 and a load-failed footer
                    // afterwards.
                    if (pageIndex == 0) {
                        showEmptyView();
                    }
                    else {
                        refreshLayout.showLoadFailed();
                    }
                }
                break;
            // Delete reply: on "500" the confirmed product is removed by equality, and the empty
            // view appears once the list is empty.
            case 1794:
                //取消收藏商品
                if (result.equals("500")) {
                    if (selectedPosition > -1) {
                        products.remove(selectedPosition);
                        selectedPosition = -1;
                    }
                    if (selectedProd != null) {
                        products.remove(selectedProd);
                        selectedProd = null;
                    }
                    refreshLayout.notifyAdapterDataChanged();
                    if (products.size() <= 0) {
                        showEmptyView();
                    }
                    AppToast.showShort(mActivity, Messages.cancelCollectSuccess());
                }
                else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                }
                else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
        }
    }

    @Override
    public void onEditModeChanged(boolean editMode) {
        if (adapter != null) {
            // Ignored until initView has built the adapter.
            adapter.setEditMode(editMode);
            refreshLayout.notifyAdapterDataChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // A hint that arrives before initView only records userVisible; initView then acts on it.
        if (isVisibleToUser && initialized) {
            if (!dataLoaded) {
                startLoading();
            }
        }
    }
}

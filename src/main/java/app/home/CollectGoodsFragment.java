/*
 * Shows the user's favourited products, optionally limited to one shop, as a paged pull-to-refresh
 * list where each item can be deleted. Loading is lazy: initWidget marks the fragment initialized,
 * and either it or setUserVisibleHint starts the first request once the fragment is both built and
 * visible. Both checks also test dataLoaded, which only setData sets, so a visible fragment
 * requests again until a list reply has been applied. Requests go out through
 * MineRemoteRequestHelper with this fragment as receiver, and dispatchNetResponse routes replies
 * by code: the list reply feeds setData, which pages with pageIndex, and the delete reply removes
 * selectedProd.
 */
package app.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.activity.MineCollectActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessMainActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationProductDetailsActivity;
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
import app.binding.MineCollectListBinding;
import app.editmode.EditModeCallback;
import app.editmode.EditModeManager;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.LocationUtils;

public class CollectGoodsFragment extends BaseBindingFragment implements EditModeCallback {

    private MineCollectListBinding binding;
    /**
     * Passed to the adapter at construction; setData and the delete reply change it in place and
     * then call notifyAdapterDataChanged.
     */
    private List products;
    private ShopProductListAdapter adapter;
    private Dialog progressDialog;
    private EditModeManager presenter;
    private boolean initialized;
    private int pageSize = 1;
    /**
     * Stays false after failed or non-list replies, so the next moment the fragment is visible and
     * initialized triggers a new load.
     */
    private boolean dataLoaded;
    private int selectedPosition = -1;
    /**
     * The product whose delete the user confirmed; the delete reply removes it from products on
     * success and resets it to null.
     */
    private FindProdListBean selectedProd;
    /**
     * Zero-based page sent with each list request; pullDown resets it to 0 and setData advances it
     * only after a full page.
     */
    private int pageIndex = 0;
    /**
     * Last value given to setUserVisibleHint, checked by initWidget along with getUserVisibleHint.
     */
    private boolean userVisible;
    private LoginBean loginUser;
    private String shopId;

    public CollectGoodsFragment() {
        // Only fetches the shared manager; this fragment registers itself as a callback later, in
        // initWidget.
        presenter = EditModeManager.getInstance();
    }

    /**
     * The shop id goes into the arguments bundle, so the framework keeps it when it re-creates the
     * fragment, and initData reads it back.
     */
    public static CollectGoodsFragment newInstance(String shopId) {
        CollectGoodsFragment fra = new CollectGoodsFragment();
        Bundle b = new Bundle();
        b.putString("shopId", shopId);
        fra.setArguments(b);
        return fra;
    }

    @Override
    public void initData() {
        super.initData();
        // Precondition: the fragment must be built through newInstance, because getArguments() is
        // null otherwise.
        shopId = getArguments().getString("shopId");
        Logger.logDebug("CollectGoodsFragment initDate");
    }

    @Override
    public void initWidget(View view) {
        // May be null when nobody is logged in; the request methods then send user id "0".
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        products = new ArrayList();
        presenter.addCallback(this);
        LocationEntity location = LocationUtils.getLastLocation();
        // Without a last known location the adapter gets longitude and latitude 0.
        adapter = new ShopProductListAdapter(mContext, products, location == null ? 0 : location.getLng(), location == null ? 0 : location.getLat());
        binding.rootView.setItemSpacing(1);
        binding.rootView.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.rootView.setAdapter(adapter);
        binding.rootView.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // A pull-down refresh always starts again from page 0.
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // Load-more requests the current pageIndex, which setData has already moved past
                // the last full page.
                loadCollectList();
            }
        });
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item tag must be an Integer position into products; the delete button's tag
                // holds the product itself instead.
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    FindProdListBean prod = (FindProdListBean) products.get(position);
                    // Type 0 opens the plain product details; any other type opens the
                    // optimization details, in group form with tid as a string when tid is
                    // positive.
                    if (prod.prodtype == 0) {
                        ProductDetailsActivity.laucnher(mContext, prod.id);
                    } else {
                        if (prod.tid > 0) {
                            OptimizationProductDetailsActivity.laucnherGroup(mContext, prod.id, "" + prod.tid);
                        } else {
                            OptimizationProductDetailsActivity.laucnher(mContext, prod.id);
                        }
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
                    // selectedProd is set only once the user confirms, so cancelling leaves the
                    // list untouched.
                    progressDialog = DialogHelper.Dialogs.confirmDeleteCollect(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            selectedProd = prod;
                            // Parsing and re-concatenating normalizes the id, for example "007" is
                            // sent as "7"; a non-numeric id throws NumberFormatException and no
                            // request is sent.
                            deleteCollect("" + Integer.parseInt(prod.id));
                        }
                    });
                }
            }
        });
        // The host must be MineCollectActivity, or this cast throws ClassCastException; the
        // current edit mode is copied once here and later changes arrive via onEditModeChanged.
        if (((MineCollectActivity) getActivity()).isEditMode()) {
            adapter.setEditMode(true);
        } else {
            adapter.setEditMode(false);
        }
        dataLoaded = false;
        // initialized is set before the visibility check so that a setUserVisibleHint(true)
        // arriving after this point can also start the load.
        initialized = true;
        if (getUserVisibleHint() || userVisible) {
            if (!dataLoaded) {
                startLoading();
            }
        }
    }

    @Override
    public View inflaterView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initWidget and every response handler use binding.rootView, so the binding must be
        // assigned here first.
        binding = MineCollectListBinding.inflate(inflater, null, false);
        View view = setContentView(inflater, container, binding.getRoot());
        return view;
    }

    private void startLoading() {
        // Shows the full-page loading state, then fetches page 0.
        loading();
        pullDown();
        Logger.logDebug("CollectGoodsFragment initLoading");
    }

    private void pullDown() {
        pageIndex = 0;
        loadCollectList();
    }

    private void loadCollectList() {
        String userid = "0";
        // A missing login or a blank id falls back to user id "0".
        if (loginUser != null && !TextTimeUtils.isBlankString(loginUser.id)) {
            userid = loginUser.id;
        }
        // The reply arrives in dispatchNetResponse under the list code.
        MineRemoteRequestHelper.getCollectList(this, pageSize, pageIndex, userid, shopId, FindProdListBean.class);
    }

    /**
     * Example: page 0 returns 10 items, so products is cleared, they are added, pageIndex becomes
     * 1 and load-more is re-enabled; page 1 then returns 4, so they are appended, pageIndex stays
     * 1 and the footer shows no more data.
     */
    private void setData(List data) {
        dataLoaded = true;
        if (pageIndex == 0) {
            // Clearing only on page 0 lets a refresh replace the list while load-more appends to
            // it.
            products.clear();
        }
        if (data != null) {
            if (data.size() > 0) {
                products.addAll(data);
            } else if (pageIndex == 0) {
                showEmptyView();
            }
            // A page of 10 or more items counts as full and allows another load-more.
            if (data.size() >= 10) {
                pageIndex++;
                binding.rootView.resetLoadStatus();
            } else {
                binding.rootView.showNoMoreData();
            }
        } else if (pageIndex == 0) {
            showEmptyView();
        } else {
            binding.rootView.showNoMoreData();
        }
        binding.rootView.notifyAdapterDataChanged();
    }

    private void deleteCollect(String id) {
        String userid = "0";
        if (loginUser != null && !TextTimeUtils.isBlankString(loginUser.id)) {
            userid = loginUser.id;
        }
        // The result is handled in the delete branch of dispatchNetResponse.
        MineRemoteRequestHelper.deteteCollectData(this, pageSize, id, userid);
    }

    private void showEmptyView() {
        // With a shop id only the message is shown; without one there is also a button that opens
        // EBussinessMainActivity and finishes the host activity.
        if (!TextTimeUtils.isBlankString(shopId)) {
            loadNodata("暂无收藏的商品", null);
        } else {
            loadNodata("暂无收藏的商品", "随便逛逛");
            getloadDataView().setmNoDataClickCallBack(new LoadDataView.NoDataClickListener() {
                @Override
                public void onclick() {
                    EBussinessMainActivity.launcher(mContext);
                    mActivity.finish();
                }
            });
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the failure view restarts at page 0.
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String result, int code, String msg, Object obj) {
        // Every reply, success or not, first dismisses the dialog, ends the refresh or load-more
        // animation and calls loadSuccess; the branches below then set the final state.
        cancelProgressDialog();
        binding.rootView.finishLoading();
        loadSuccess();
        switch (code) {
            case 1793:    //加载所有
                Logger.logError("===============================APP_COLLECT_LIST=======================");
                // "500" is the result that gets applied; a payload that is not a List is treated
                // as an empty page.
                if ("500".equals(result)) {
                    if (obj != null && obj instanceof List) {
                        setData((List) obj);
                    } else {
                        if (pageIndex == 0) {
                            showEmptyView();
                        } else {
                            binding.rootView.showNoMoreData();
                        }
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    // The network-error result passes the current page to loadFailure and marks
                    // load-more as failed.
                    loadFailure(pageIndex);
                    binding.rootView.showLoadFailed();
                } else {
                    // Any other result shows the empty view on the first page and a load-failed
                    // footer on later pages.
                    if (pageIndex == 0) {
                        showEmptyView();
                    } else {
                        binding.rootView.showLoadFailed();
                    }
                }
                break;
            // Delete reply: on "500" the confirmed product is removed by equality, and the empty
            // view appears if nothing is left.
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
                    binding.rootView.notifyAdapterDataChanged();
                    if (products.size() <= 0) {
                        showEmptyView();
                    }
                    AppToast.showShort(mActivity, Messages.cancelCollectSuccess());
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
        }
    }

    @Override
    public void onEditModeChanged(boolean editMode) {
        if (adapter != null) {
            // Ignored until initWidget has built the adapter.
            adapter.setEditMode(editMode);
            binding.rootView.notifyAdapterDataChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // A visibility hint can arrive before the view exists; the initialized guard leaves that
        // case to initWidget, which reads userVisible.
        if (isVisibleToUser && initialized) {
            if (!dataLoaded) {
                startLoading();
            }

        }
    }
}

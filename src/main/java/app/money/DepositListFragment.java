/*
 * Shows the signed-in user's deposits as a list that loads more rows when pulled from the end. A
 * load starts once the view is set up and the fragment is visible, through loadDeposits. The reply
 * arrives in dispatchNetResponse, which parses it and passes it to displayData, or else shows an
 * empty or failure state. displayData appends rows and lowers the two cursors minId and minId1 to
 * the smallest ids seen, and the next load sends them back; both at zero marks the first page.
 * Scroll deltas are summed so a listener can learn when the list returns to its top.
 */
package app.money;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.money.UserDepositsBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;


import app.util.AppToast;
import app.util.JsonUtils;

import app.strings.Messages;

import app.util2.TextTimeUtils;

import app.binding.InvestMoneyTabBinding;

import app.wallet.list.DepositListAdapter;

public class DepositListFragment extends BaseFragment {

    /**
     * Set once a load has been started for the current view, so that later visibility changes do
     * not start another.
     */
    public boolean loaded;
    /**
     * Set only after setupList has run, so setUserVisibleHint never touches the binding or the
     * list before they are wired.
     */
    public boolean viewCreated;

    // Smallest ids received so far, sent back as paging cursors; both 0 means first page.
    public int minId = 0;
    public int minId1 = 0;
    /**
     * Sent with each request; displayData separately treats a reply of fewer than 10 rows as the
     * last page.
     */
    public int pageSize = 10;

    /**
     * Backs the adapter built in setupList; displayData clears or appends to it and then notifies
     * the refresh layout.
     */
    public List depositList = new ArrayList();
    public DepositListAdapter adapter;
    public LoginBean user;
    /**
     * Running sum of vertical scroll deltas since setup; 0 means the list is back at its starting
     * offset.
     */
    public int totalDy;

    public InvestMoneyTabBinding binding;
    public Context context;

    public static DepositListFragment newInstance() {
        return new DepositListFragment();
    }

    public interface DepositScrollTopListener {
        void onTopReached();
    }

    /**
     * May be null; it is checked before every call.
     */
    public DepositScrollTopListener listener;

    public void setListener(DepositScrollTopListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the user from preferences on every call; with no stored user, nothing is requested and
     * no loading view is shown. The reply comes back later through dispatchNetResponse.
     */
    public final void loadDeposits() {
        LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (user == null) {
            return;
        }
        binding.loadView.showLoading();
        MineRemoteRequestHelper.getUserDeposits(this, user.id, minId, minId1, pageSize);
    }

    /**
     * Builds the adapter, wires the click, paging and scroll listeners, resets paging and scroll
     * state, and starts the first load if the fragment is already visible.
     */
    public final void setupList() {
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.refreshLayout.setBackgroundColor(Color.WHITE);

        adapter = new DepositListAdapter(context, depositList);
        binding.refreshLayout.setAdapter(adapter);

        adapter.setCommodityClickListener(new DepositListAdapter.OnCommodityClickListener() {
            @Override
            public void onCommodityClick(int position, UserDepositsBean commodity,View clickedView) {
                clickedView.getId();
            }
        });

        adapter.setPositionClickListener(new DepositListAdapter.OnPositionClickListener() {
            @Override
            public void onPositionClick(int id) {
                // The bounds check ignores positions outside the current list, and an entry with
                // an empty or null ono is not copied.
                if (id >= 0 && id < depositList.size()) {
                    if (TextTimeUtils.isEmptyOrNull(((UserDepositsBean) depositList.get(id)).getOno())) return;
                    mAppcation.copyText(((UserDepositsBean) depositList.get(id)).getOno());
                }
            }
        });

        // Paging starts disabled; displayData turns it back on through resetLoadStatus once a full
        // page arrives.
        binding.refreshLayout.showNoMoreData();

        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Reuses the current cursors, so the next page continues below the smallest ids
                // already shown.
                loadDeposits();
            }
        });

        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: scrolling down 40 and then up 40 gives totalDy 40 and then 0 with dy
                // -40, which fires onTopReached. The dy check stops zero-delta callbacks from
                // firing it while already at the top.
                totalDy+=dy;
                if (totalDy == 0 && dy!=0) {
                    if (listener != null) {
                        listener.onTopReached();
                    }
                }
            }
        });

        // Resetting both cursors to 0 makes the next reply count as a first page, so displayData
        // replaces the list instead of appending to it.
        loaded = false;
        minId = 0;
        minId1 = 0;
        totalDy = 0;
        // If not yet visible, setUserVisibleHint starts the load later.
        if (getUserVisibleHint()) {
            loaded = true;
            binding.loadViewScroll.setVisibility(View.VISIBLE);
            loadDeposits();
        }

        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadDeposits();
            }
        });
    }

    @Override
    public void dispatchNetResponse(String code, int requestCode, String response, Object requestParams) {
        // Only replies tagged 4887 are handled. The loading overlays are hidden first, so each
        // branch below only has to show the state that applies.
        if(requestCode == 4887){
            binding.loadViewScroll.setVisibility(View.GONE);
            binding.loadView.hideAll();
            // With code "500" and a JSON body containing msg, the msg value is read as an array of
            // deposits; any other body is handled as a failed load.
            if("500".equals(code)){
                if(!TextTimeUtils.isEmptyOrNull(response) && response.contains("msg") && JsonUtils.isJson(response)){
                    List list = JsonUtils.fromJsonArray(JsonUtils.toJson3(JsonUtils.parseObject(response).get("msg")), UserDepositsBean.class);
                    displayData(list);
                }else{
                    binding.refreshLayout.showLoadFailed();
                    if(requestParams != null){
                        // The message from requestParams replaces the list only on the first page;
                        // a failure on a later page keeps the rows and only marks the footer.
                        if(minId == 0 && minId1 == 0) {
                            binding.loadViewScroll.setVisibility(View.VISIBLE);
                            binding.loadView.showNoDataMsg(requestParams.toString());
                        }
                    }else{
                        binding.loadViewScroll.setVisibility(View.VISIBLE);
                        binding.loadView.showNoData();
                    }
                }
            }else if (code.equals("-1")) {
                // Code "-1" shows a network-error toast and the failure view, whose retry click
                // calls loadDeposits.
                AppToast.showShort(context, Messages.networkError());
                binding.refreshLayout.showLoadFailed();
                binding.loadViewScroll.setVisibility(View.VISIBLE);
                binding.loadView.showFailure();
            } else {
                binding.refreshLayout.showLoadFailed();
                if(requestParams != null){
                    if(minId == 0 && minId1 == 0) {
                        binding.loadViewScroll.setVisibility(View.VISIBLE);
                        binding.loadView.showNoDataMsg(requestParams.toString());
                    }
                }else{
                    binding.loadViewScroll.setVisibility(View.VISIBLE);
                    binding.loadView.showNoData();
                }
            }
        }
    }

    /**
     * A null list leaves the rows, cursors and footer unchanged.
     */
    private void displayData(List list) {
        if (list == null) {
            return;
        }

        // The first page replaces the rows; later pages append to them.
        if ((minId == 0 && minId1 == 0)) {
            depositList.clear();
            binding.refreshLayout.notifyAdapterDataChanged();
        }

        if (!list.isEmpty()) {
            for (int index = 0; index < list.size(); index++) {
                UserDepositsBean bean = (UserDepositsBean) list.get(index);
                // Only positive ids lower a cursor. Example: with minId 0 and ids 15, 12, 20,
                // minId becomes 15, then 12, and stays 12, so the next request sends 12.
                if(bean.getId() > 0){
                    if(minId == 0 || minId > bean.getId()){
                        minId = bean.getId();
                    }
                }
                if(bean.getId1() > 0){
                    if(minId1 == 0 || minId1 > bean.getId1()){
                        minId1 = bean.getId1();
                    }
                }
            }
            depositList.addAll(list);
            // A short page ends paging, while a full page of 10 re-enables load-more.
            if (list.size() < 10) {
                binding.refreshLayout.showNoMoreData();
            } else {
                binding.refreshLayout.resetLoadStatus();
            }
        } else {
            // An empty first page shows the empty-state view; an empty later page only ends
            // paging.
            if (minId == 0 && minId1 == 0) {
                binding.loadViewScroll.setVisibility(View.VISIBLE);
                binding.loadView.showNoData();
            }
            binding.refreshLayout.showNoMoreData();
        }

        binding.refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup ViewGroup, Bundle bundle) {
        binding = InvestMoneyTabBinding.inflate(inflater, ViewGroup, false);
        View view = binding.getRoot();
        context = view.getContext();
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Cached here, although loadDeposits reads the user from preferences again itself.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        setupList();
        viewCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change; loaded limits this to one automatic load per view
        // setup, and viewCreated defers it until setupList has run.
        if (isVisibleToUser && !loaded && viewCreated) {
            loaded = true;
            binding.loadViewScroll.setVisibility(View.VISIBLE);
            loadDeposits();
        }
    }
}

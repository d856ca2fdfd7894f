/*
 * Shows the signed-in user's records as a list that pages by a page index and loads more rows when
 * pulled from the end. loadRecords sends the current page once the view is set up and visible, or
 * on load-more or retry. dispatchNetResponse parses the reply into displayData or shows an empty
 * or failure state. displayData replaces the rows on page 0, appends otherwise, and advances page
 * only after a full page. Scroll deltas are summed so a listener can learn when the list returns
 * to its top.
 */
package app.money;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.money.UserRecordBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;


import app.util.AppToast;
import app.util.JsonUtils;

import app.strings.Messages;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.share.ShareTraceBean;

import app.binding.InvestMoneyTabBinding;

import app.wallet.list.DepositListAdapter;
import app.wallet.list.RecordListAdapter;

public class RecordListFragment extends BaseFragment {

    /**
     * Set once a load has been started for the current view, so that later visibility changes do
     * not start another.
     */
    public boolean loaded;
    public boolean viewCreated;

    /**
     * Zero-based page index sent with each request; 0 also marks the first page for clearing and
     * the empty states.
     */
    public int page = 0;
    public int pageSize = 10;

    /**
     * Backs the adapter built in setupList; displayData clears or appends to it and then notifies
     * the refresh layout.
     */
    public List recordList = new ArrayList();
    public RecordListAdapter adapter;
    /**
     * Running sum of vertical scroll deltas since setup; 0 means the list is back at its starting
     * offset.
     */
    public int totalDy;

    public InvestMoneyTabBinding binding;
    public Context context;

    public static RecordListFragment newInstance() {
        return new RecordListFragment();
    }

    public interface RecordScrollTopListener {
        void onTopReached();
    }

    public RecordScrollTopListener listener;

    public void setListener(RecordScrollTopListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the user from preferences on every call and does nothing without one; the reply
     * arrives in dispatchNetResponse.
     */
    public final void loadRecords() {
        LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (user == null) {
            return;
        }
        binding.loadView.showLoading();
        MineRemoteRequestHelper.getUserRecord(this, user.id, page, pageSize);
    }

    /**
     * Wires the adapter and listeners, resets page and scroll state, and loads at once only if the
     * fragment is already visible.
     */
    private void setupList() {
        ShareTraceBean ref = BaseApplication.globalState;
        NavigationBarUtils.dpToPx(context, 30.0F);
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.refreshLayout.setBackgroundColor(Color.WHITE);

        adapter = new RecordListAdapter(context, recordList);
        binding.refreshLayout.setAdapter(adapter);

        adapter.setRecordClickListener(new RecordListAdapter.OnRecordClickListener() {
            @Override
            public void onRecordClick(int position, UserRecordBean commodity,View clickedView) {
                clickedView.getId();
            }
        });

        adapter.setPositionClickListener(new DepositListAdapter.OnPositionClickListener() {
            @Override
            public void onPositionClick(int id) {
                // The bounds check ignores positions outside the list, and an entry with an empty
                // or null ono is not copied.
                if (id >= 0 && id < recordList.size()) {
                    if (TextTimeUtils.isEmptyOrNull(((UserRecordBean) recordList.get(id)).getOno())) return;
                    mAppcation.copyText(((UserRecordBean) recordList.get(id)).getOno());
                }
            }
        });

        // Paging starts disabled until displayData receives a full page.
        binding.refreshLayout.showNoMoreData();

        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Requests the current page, which displayData has already advanced past the last
                // full page.
                loadRecords();
            }
        });

        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: scrolling down 25 and then up 25 returns totalDy to 0 with dy -25,
                // which fires onTopReached. The dy check stops zero-delta callbacks from firing
                // it.
                totalDy+=dy;
                if (totalDy == 0 && dy!=0) {
                    if (listener != null) {
                        listener.onTopReached();
                    }
                }
            }
        });

        // Page 0 makes the next reply replace the list instead of appending to it.
        loaded = false;
        page = 0;
        totalDy = 0;
        if (getUserVisibleHint()) {
            loaded = true;
            binding.loadViewScroll.setVisibility(View.VISIBLE);
            loadRecords();
        }

        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadRecords();
            }
        });
    }

    @Override
    public void dispatchNetResponse(String code, int requestCode, String response, Object requestParams) {
        // Only replies tagged 4888 are handled; the overlays are hidden first, so each branch
        // shows only its own state.
        if(requestCode == 4888) {
            binding.loadViewScroll.setVisibility(View.GONE);
            binding.loadView.hideAll();
            // With code "500" and a JSON body containing msg, the msg value is read as an array of
            // records; any other body is handled as a failure.
            if ("500".equals(code)) {
                if(!TextTimeUtils.isEmptyOrNull(response) && response.contains("msg") && JsonUtils.isJson(response)){
                    List list = JsonUtils.fromJsonArray(JsonUtils.toJson3(JsonUtils.parseObject(response).get("msg")), UserRecordBean.class);
                    displayData(list);
                }else{
                    binding.refreshLayout.showLoadFailed();
                    if(requestParams != null){
                        // The message from requestParams replaces the list only on the first page;
                        // later pages keep their rows.
                        if(page == 0){
                            binding.loadViewScroll.setVisibility(View.VISIBLE);
                            binding.loadView.showNoDataMsg(requestParams.toString());
                        }
                    }else{
                        binding.loadViewScroll.setVisibility(View.VISIBLE);
                        // The current page is passed to the empty view along with the request for
                        // an icon.
                        binding.loadView.showNoDataIcon(page);
                    }
                }
            }else if (code.equals("-1")) {
                // Code "-1" shows a network-error toast and the failure view, whose retry click
                // calls loadRecords with the same page.
                AppToast.showShort(context, Messages.networkError());
                binding.refreshLayout.showLoadFailed();
                binding.loadViewScroll.setVisibility(View.VISIBLE);
                binding.loadView.showFailureIcon(page);
            } else {
                binding.refreshLayout.showLoadFailed();
                if(requestParams != null){
                    if(page == 0) {
                        binding.loadViewScroll.setVisibility(View.VISIBLE);
                        binding.loadView.showNoDataMsg(requestParams.toString());
                    }
                }else{
                    binding.loadViewScroll.setVisibility(View.VISIBLE);
                    binding.loadView.showNoDataIcon(page);
                }
            }
        }
    }

    /**
     * A null list leaves the rows, page and footer unchanged.
     */
    private void displayData(List list) {
        if (list == null) {
            return;
        }

        if (page == 0) {
            recordList.clear();
            binding.refreshLayout.notifyAdapterDataChanged();
        }

        if (!list.isEmpty()) {
            recordList.addAll(list);
            // Example: page 0 returns 10 rows, so page becomes 1 and the next load asks for page
            // 1; if that returns 4 rows, page stays 1 and paging ends.
            if (list.size() < 10) {
                binding.refreshLayout.showNoMoreData();
            } else {
                page++;
                binding.refreshLayout.resetLoadStatus();
            }
        } else {
            // An empty first page shows the empty-state view; an empty later page only ends
            // paging.
            if (page == 0) {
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
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // setupList must run before viewCreated is set, since setUserVisibleHint touches the
        // binding only when viewCreated is true.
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
        // setup.
        if (isVisibleToUser && !loaded && viewCreated) {
            loaded = true;
            binding.loadViewScroll.setVisibility(View.VISIBLE);
            loadRecords();
        }
    }

}

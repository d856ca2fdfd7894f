/*
 * Shows a paged list of the logged-in user's bills, either the incoming or the outgoing kind
 * depending on the flag given to newInstance. initData reads that flag and the user and creates
 * the item list. initWidget hands that list to the adapter and fires the first request.
 * dispatchNetResponse passes each reply to setData. pageIndex is the shared paging cursor: refresh
 * and retry reset it to 0 so the next page replaces the list, and load-more reuses it after
 * setData has moved it past a full page.
 */
package app.battery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.BatteryRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.battery.BatteryHistoryBillAdapter;
import app.binding.BatteryHistoryBillBinding2;
import app.util.AppToast;
import app.strings.Messages;

/**
 * 收支账单
 */
public class IncomeBillFragment extends BaseFragment {

    /**
     * Argument key written by newInstance and read back in initData, so the fragment must be
     * created through newInstance for getArguments to be present.
     */
    public static String KEY_INCOME = "income";

    private boolean income;
    private View view;

    LoginBean user;
    private BatteryHistoryBillBinding2 binding;
    private List items;
    private BatteryHistoryBillAdapter adapter;
    /**
     * Next page to ask for; it only moves forward when a reply holds at least 10 rows.
     */
    private int pageIndex;

    private void requestHistory() {
        // The flag goes out as a type code, true as 1 and false as 2; initWidget passes the same
        // mapping to the adapter.
        int type = income ? 1: 2;
        BatteryRequestHelper.getHistoryBill(this, user.id, type, pageIndex);
    }

    public static IncomeBillFragment newInstance(boolean income) {
        IncomeBillFragment fragment = new IncomeBillFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_INCOME, income);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BatteryHistoryBillBinding2.inflate(inflater, container, false);
        view = binding.getRoot();
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        income = (getArguments().getBoolean(KEY_INCOME));
        user = BaseApplication.getInstance().getLoginBean();
        items = new ArrayList();
        pageIndex = 0;
        // Retrying from the failure view restarts at page 0, so the reply clears whatever items
        // still hold.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                pageIndex = 0;
                binding.loadDataView.showLoading();
                requestHistory();
            }
        });
    }

    /**
     * Page 0 replaces items and later pages append. A page of 10 or more rows advances pageIndex
     * and re-enables load-more: 10 rows at page 0 gives pageIndex 1, while 7 rows leaves it
     * unchanged and marks the end of data. An empty or null first page shows the no-data view.
     */
    private void setData(List data) {
        if (pageIndex == 0) {
            items.clear();
        }
        if (data != null) {
            if (data.size() > 0) {
                items.addAll(data);
            } else {
                if (pageIndex == 0) {
                    binding.loadDataView.showNoData();
                }
            }
            if (data.size() >= 10) {
                pageIndex++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
        } else {
            if (pageIndex == 0) {
                binding.loadDataView.showNoData();
            }
        }
        // The list handed to the adapter was changed in place above, including the clear on page
        // 0, so the view is told to redraw.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String netTaskUUID, int action, String response, Object data) {
        // Replies with any other action code are ignored.
        if (action == 598019) {
            binding.loadDataView.hideAll();
            binding.autoRefreshLayout.finishLoading();
            // Only this branch reads data; a payload that is not a List shows no-data on the first
            // page or stops load-more on later pages.
            if ("500".equals(netTaskUUID)) {
                if (data != null && data instanceof List) {
                    setData((List) data);
                } else {
                    if (pageIndex == 0) {
                        binding.loadDataView.showNoData();
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                }
            } else if ("-1".equals(netTaskUUID)) {
                // The failure view with its retry tap appears only when nothing has been loaded
                // yet; otherwise the toast alone reports the error.
                AppToast.showShort(mContext, Messages.networkError());
                if (pageIndex == 0) {
                    binding.loadDataView.showFailure();
                }
            }else {
                // On the first page the payload text is shown as the error message; on later pages
                // the loaded rows stay and only loading ends.
                if (pageIndex == 0) {
                    if (data != null) {
                        binding.loadDataView.showFailureMsg(data.toString());
                    } else {
                        binding.loadDataView.showNoData();
                    }
                }
            }
        }
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                requestHistory();
            }

            @Override
            public void onRefresh() {
                pageIndex = 0;
                requestHistory();
            }
        });
        binding.autoRefreshLayout.setItemSpacing(1);
        // items is created in initData, so initData has to run before this call.
        adapter = new BatteryHistoryBillAdapter(mContext,items, income == true ? 1 : 2);
        binding.autoRefreshLayout.setAdapter(adapter);

        binding.loadDataView.showLoading();
        requestHistory();
    }
}

/*
 * Shows a paged list of tasks the logged-in user has joined, filtered by the int type passed to
 * newInstance and sent unchanged with every request. initData reads the type and the user, creates
 * the item list and wires the retry tap. initWidget gives the list to JoinTaskListAdapter and
 * starts the first request. Replies arrive in dispatchNetResponse and are merged by setData.
 * pageIndex is the paging cursor shared by all of these methods.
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

import app.battery.JoinTaskListAdapter;
import app.binding.BatteryHistoryBillBinding2;
import app.strings.Messages;
import app.util.AppToast;
import app.util2.NavigationBarUtils;

/**
 * 我接单的项目
 */

public class JoinedTaskFragment extends BaseFragment {

    /**
     * Argument key set in newInstance; initData reads it without a null check on getArguments, so
     * the fragment must be created through newInstance.
     */
    public static String KEY_TYPE = "type";
    private View view;

    LoginBean user;
    private int type;
    private BatteryHistoryBillBinding2 binding;
    private List items;
    private JoinTaskListAdapter adapter;
    /**
     * Next page to request; 0 means the next reply replaces the list instead of appending to it.
     */
    private int pageIndex;

    private void requestJoinedTasks() {
        BatteryRequestHelper.getMyJoinTask(this, user.id, type, pageIndex);
    }

    public static JoinedTaskFragment newInstance(int type) {
        JoinedTaskFragment fragment = new JoinedTaskFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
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
        type = (getArguments().getInt(KEY_TYPE));
        user = BaseApplication.getInstance().getLoginBean();
        items = new ArrayList();
        pageIndex = 0;
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                // Resetting to page 0 before the request makes setData clear the old rows when the
                // reply arrives.
                pageIndex = 0;
                binding.loadDataView.showLoading();
                requestJoinedTasks();
            }
        });
    }

    /**
     * A reply of at least 10 rows advances pageIndex and re-enables load-more, so 10 rows at page
     * 2 makes the next load-more ask for page 3. Fewer rows, such as 4, keep pageIndex and show
     * the no-more-data footer. An empty or null first page shows the no-data view.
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
        // items is the list passed to the adapter in initWidget, so the view is redrawn after the
        // clear or append above.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String netTaskUUID, int action, String response, Object data) {
        // Replies carrying any other action code are ignored.
        if (action == 598020) {
            binding.loadDataView.hideAll();
            binding.autoRefreshLayout.finishLoading();
            if ("500".equals(netTaskUUID)) {
                // A payload that is not a List shows no-data only on the first page; on later
                // pages load-more is left enabled.
                if (data != null && data instanceof List) {
                    setData((List) data);
                } else {
                    if (pageIndex == 0) {
                        binding.loadDataView.showNoData();
                    }
                }
            } else if ("-1".equals(netTaskUUID)) {
                AppToast.showShort(mContext, Messages.networkError());
                // The toast always appears, but the retry view replaces the list only when no page
                // has loaded yet.
                if (pageIndex == 0) {
                    binding.loadDataView.showFailure();
                }
            }else {
                // On later pages an error only ends loading and leaves the loaded rows visible.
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
        // The 10 dp spacing is converted to pixels for the current screen density before being
        // applied.
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 10.0F));
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                requestJoinedTasks();
            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 0, while load-more above asks for whatever
                // page setData last left in pageIndex.
                pageIndex = 0;
                requestJoinedTasks();
            }
        });
        adapter = new JoinTaskListAdapter(mContext,items);
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.loadDataView.showLoading();
        requestJoinedTasks();
    }
}

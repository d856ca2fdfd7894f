/*
 * Lists the tasks the logged-in user has published, filtered by the int type given to newInstance,
 * with the same page-by-page loading as the other task lists. initData reads the type and the user
 * and creates the shared item list. initWidget builds MyReleaseTaskAdapter on that list, attaches
 * the click handlers and starts the first request. dispatchNetResponse passes each reply to
 * setData, which fills the list and moves pageIndex. Tapping a row's image opens TaskDetailDialog,
 * which shows the task's counters or its status text. Tapping the row itself opens
 * BatteryTaskDetailsActivity for that task.
 */
package app.battery.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.battery.BatteryTaskDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.MyTaskListBean;
import com.talsara.wodeshaoyang.data.helper.BatteryRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.battery.MyReleaseTaskAdapter;
import app.binding.BatteryHistoryBillBinding2;
import app.strings.Messages;
import app.util.AppToast;
import app.util.MoneyUtil;
import app.util2.NavigationBarUtils;

/**
 * 任务中心 我发布的任务
 */
public class MyTaskFragment extends BaseFragment {

    /**
     * Argument key written by newInstance; initData reads it from getArguments, so this factory is
     * the expected way to create the fragment.
     */
    public static String KEY_TYPE = "type";
    private View view;
    LoginBean user;

    private int type;
    private BatteryHistoryBillBinding2 binding;
    private List items;
    private MyReleaseTaskAdapter adapter;
    /**
     * Paging cursor shared by the request, the reply handler and the refresh listeners; 0 means
     * the next reply replaces the list.
     */
    private int pageIndex;

    private void requestMyTasks() {
        BatteryRequestHelper.getMyTask(this, user.id, type, pageIndex);
    }

    public static MyTaskFragment newInstance(int type) {
        MyTaskFragment fragment = new MyTaskFragment();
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
                // Retrying restarts at page 0 so stale rows are dropped when the reply arrives.
                pageIndex = 0;
                binding.loadDataView.showLoading();
                requestMyTasks();
            }
        });
    }

    /**
     * Page 0 clears items first and later pages append. A reply of 10 or more rows moves pageIndex
     * forward and re-enables load-more: 12 rows at page 0 set pageIndex to 1. A shorter reply,
     * such as 3 rows, keeps pageIndex and shows the end-of-data footer. An empty or null first
     * page shows the no-data view.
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
        // The adapter was built on this same items list, so it is notified after every clear or
        // append.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String netTaskUUID, int action, String response, Object data) {
        // Only replies with this action code are handled; all others fall through untouched.
        if (action == 598023) {
            binding.loadDataView.hideAll();
            binding.autoRefreshLayout.finishLoading();
            if ("500".equals(netTaskUUID)) {
                // The instanceof check lets a null or non-list payload fall to the no-data view on
                // page 0, while later pages keep their rows.
                if (data != null && data instanceof List) {
                    setData((List) data);
                } else {
                    if (pageIndex == 0) {
                        binding.loadDataView.showNoData();
                    }
                }
            } else if ("-1".equals(netTaskUUID)) {
                // The failure view with its retry tap is used only when nothing is on screen yet.
                AppToast.showShort(mContext, Messages.networkError());
                if (pageIndex == 0) {
                    binding.loadDataView.showFailure();
                }
            }else {
                // On the first page the payload text becomes the error message, or no-data is
                // shown when there is no payload.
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
                requestMyTasks();
            }

            @Override
            public void onRefresh() {
                pageIndex = 0;
                requestMyTasks();
            }
        });
        // One dp of spacing is converted to pixels before being applied.
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 1.0F));
        adapter = new MyReleaseTaskAdapter(mContext,items);
        binding.autoRefreshLayout.setAdapter(adapter);

        // Must run after the adapter is created above, because it registers listeners on the
        // adapter.
        bindItemActions();
        binding.loadDataView.showLoading();
        requestMyTasks();
    }

    /**
     * Both listeners expect the clicked view's tag to hold the row position as an Integer and
     * ignore clicks without one. That position indexes items, whose entries are cast to
     * MyTaskListBean, so the tag has to match the current list.
     */
    public final void bindItemActions() {
        //弹出任务详情对话框
        adapter.setImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int pos = (int) v.getTag();
                    MyTaskListBean item = (MyTaskListBean) items.get(pos);
                    new TaskDetailDialog(mContext, item).show();
                }
            }
        });

        //条目
        adapter.setRootClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int pos = (int) v.getTag();
                    MyTaskListBean item = (MyTaskListBean) items.get(pos);
                    // Opens the details screen with the task's URL, the task itself and the mode
                    // value 2.
                    BatteryTaskDetailsActivity.launchWithMyTask(mContext, item.getUrl(), item, 2);
                }
            }
        });
    }

    /**
     * Full-screen dialog for one task. It shows the browse, transaction and money counters, or the
     * info read count, or a status message, depending on the task's status and type.
     */
    public class TaskDetailDialog extends Dialog implements View.OnClickListener {

        private LinearLayout dialogLayout;
        private TextView refuseText;//信息显示区
        private LinearLayout infoLayout;
        private TextView infoBrowseCountText;//信息区的浏览量
        private TextView browseCountText;//浏览量
        private TextView transactionCountText;//成交量
        private TextView moneyCountText;//总金额

        private TextView browseLabel;
        private TextView transactionLabel;
        private TextView moneyLabel;

        private MyTaskListBean task;
        /**
         * Kept so onCreate can measure the screen width.
         */
        private Context context;
        private TextView submitButton;

        public TaskDetailDialog(Context context, MyTaskListBean task) {
            super(context, R.style.red_dialog);
            this.context = context;
            this.task = task;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_task_details_layout);
            Window window = getWindow();
            // Clearing the decor padding and using MATCH_PARENT makes the window fill the screen,
            // so the inner layout's own width decides how wide the card looks.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);
            refuseText = (TextView) findViewById(R.id.refuse_tv);
            infoLayout = (LinearLayout) findViewById(R.id.info_ll);
            infoBrowseCountText = (TextView) findViewById(R.id.info_browse_num_tv);

            browseLabel = (TextView) findViewById(R.id.browse_tv);
            browseCountText = (TextView) findViewById(R.id.browse_num_tv);
            transactionLabel = (TextView) findViewById(R.id.transaction_tv);
            transactionCountText = (TextView) findViewById(R.id.transaction_num_tv);
            moneyLabel = (TextView) findViewById(R.id.money_tv);
            moneyCountText = (TextView) findViewById(R.id.money_num_tv);
            submitButton = (TextView) findViewById(R.id.submit);
            submitButton.setOnClickListener(this);

            int nScreenWidth = NavigationBarUtils.getScreenWidth(context);
            // The card is 6/7 of the screen width with integer division; on a 1080 px screen that
            // is 6480 / 7 = 925 px.
            int width = nScreenWidth * 6 / 7;
            ViewGroup.LayoutParams layoutParams = dialogLayout.getLayoutParams();
            layoutParams.width = width;
            // Runs only after every view above is looked up, since it changes their visibility and
            // text.
            updateStatusView();
        }

        /**
         * Statuses 1, 4 and 5 show data: type 1 shows all three counters, and any other type shows
         * only the info layout with the read count. Statuses 0, 2 and 3 hide the counters and show
         * a message. Status 0 gets the fixed under-review text and the others get the task remark.
         * Any other status matches no case, so the views keep their layout defaults.
         */
        public void updateStatusView() {
            switch (task.getStatus()) {
                case 1 :
                case 4:
                case 5:
                    if (task.getType() == 1) {
                        refuseText.setVisibility(View.GONE);
                        infoLayout.setVisibility(View.GONE);
                        browseLabel.setVisibility(View.VISIBLE);
                        browseCountText.setVisibility(View.VISIBLE);
                        transactionLabel.setVisibility(View.VISIBLE);
                        transactionCountText.setVisibility(View.VISIBLE);
                        moneyLabel.setVisibility(View.VISIBLE);
                        moneyCountText.setVisibility(View.VISIBLE);
                        browseCountText.setText(task.getReadcount());
                        transactionCountText.setText(task.getActual_num());
                        moneyCountText.setText(MoneyUtil.formatTwoDecimals(task.getOrder_money()));
                    } else {
                        refuseText.setVisibility(View.GONE);
                        infoLayout.setVisibility(View.VISIBLE);
                        browseLabel.setVisibility(View.GONE);
                        browseCountText.setVisibility(View.GONE);
                        transactionLabel.setVisibility(View.GONE);
                        transactionCountText.setVisibility(View.GONE);
                        moneyLabel.setVisibility(View.GONE);
                        moneyCountText.setVisibility(View.GONE);
                        infoBrowseCountText.setText(task.getReadcount());
                    }
                    break;
                case 0:
                case 2:
                case 3:
                    refuseText.setVisibility(View.VISIBLE);
                    infoLayout.setVisibility(View.GONE);
                    browseLabel.setVisibility(View.GONE);
                    browseCountText.setVisibility(View.GONE);
                    transactionLabel.setVisibility(View.GONE);
                    transactionCountText.setVisibility(View.GONE);
                    moneyLabel.setVisibility(View.GONE);
                    moneyCountText.setVisibility(View.GONE);
                    if (task.getStatus() == 0) {
                        refuseText.setText("当前任务进行审核中");
                    } else {
                        refuseText.setText(task.getRemark());
                    }
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // The submit button only closes the dialog; other views are not registered with this
            // listener.
            if (v.getId() == R.id.submit) {
                dismiss();
            }

        }
    }
}

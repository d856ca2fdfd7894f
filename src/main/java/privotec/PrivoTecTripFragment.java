/*
 * Lists the user's published trips page by page and runs per-trip actions on them. newInstance
 * stores the user id in the arguments; initWidget reads it back, builds the list in setupList and
 * requests page 0. dispatchNetResponse fills the shared trips list for request 70916 and applies a
 * finished trip action for request 70915. Each action handler records operationType and
 * operationPosition before calling requestConfig, and the response reads both back, changes that
 * trip and posts it on EventBus. onRefreshEvent applies posted trip beans to matching rows, and
 * OrderTypeEvent marks a trip's bstatus when a publish record names it.
 */
package privotec;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.privotec.PrivoTecTripDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity;
import com.talsara.wodeshaoyang.data.helper.PrivotecRequestHelper;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecTripListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.PrivotecMyPublishTripBinding;
import app.callback.VoidCallback;
import app.dialog.AlertDialogUtil;
import app.dialog.PublishTripDialog;
import app.event.BatteryPublishRecord;
import app.list.adapter.PrivoTecTripAdapter;
import app.listener.OnItemClickListener;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivoTecTripFragment extends BaseBindingFragment {

    public PrivotecMyPublishTripBinding binding;
    public PrivoTecTripAdapter adapter;

    /**
     * Backing list passed to the adapter; handlers index it by adapter position.
     */
    public List trips;
    /**
     * Next page to request. It returns to 0 on pull-down and grows only after a page of at least
     * 10 trips.
     */
    public int pageIndex = 0;

    /**
     * Keeps the last message dialog so that its own callback can dismiss it.
     */
    public Dialog dialog;

    public Handler handler = new Handler();
    /**
     * Which action is awaiting a 70915 response. 1 stamps the refresh time, 2 moves the start time
     * a day on, 3 sets tripStatu to 2, and 4 removes the trip.
     */
    public int operationType;
    /**
     * Index into trips saved when the action starts. The response reads the same index, so trips
     * must not change order between request and response.
     */
    public int operationPosition;
    public String userId;

    /**
     * Net vertical scroll since the list was last reset to the top; it grows on downward moves and
     * shrinks on upward ones.
     */
    public int scrolledOffset;
    public int scrollThreshold;

    /**
     * Builds the fragment with the user id stored under "userid", which initWidget reads back
     * through getArguments().
     */
    public static PrivoTecTripFragment newInstance(String uid) {
        PrivoTecTripFragment tripFragment = new PrivoTecTripFragment();
        Bundle args = new Bundle();
        args.putString("userid", uid);
        tripFragment.setArguments(args);
        return tripFragment;
    }

    private void setupList() {
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // A value of 0 dp converts to 0 px, so the rows sit with no gap between them.
        int spacing = NavigationBarUtils.dpToPx(mContext, 0f);
        binding.refreshLayout.setItemSpacing(spacing);
        trips = new ArrayList<>();
        adapter = new PrivoTecTripAdapter(mContext, trips);
        binding.refreshLayout.setAdapter(adapter);
        adapter.setMainClickListener(new PrivoTecTripAdapter.OnTripMainClickListener() {
            @Override
            public void onItemClick2(int a) {
                PrivoTecTripDetailActivity.launchTripDetailFrom(mContext, (PrivoTecTripListBean) trips.get(a), 1);
            }
        });
        adapter.setDeleteClickListener(new PrivoTecTripAdapter.OnTripDeleteClickListener() {
            @Override
            public void onItemClick3(final int i) {
                // A trip with bstatus 1 or 2 only gets a prompt. Any other trip asks for
                // confirmation, and only on "是" does it record operation 4 and send the request.
                if (((PrivoTecTripListBean) (trips.get(i))).getBstatus() == 1 || ((PrivoTecTripListBean) (trips.get(i))).getBstatus() == 2) {
                    dialog = DialogHelper.Dialogs.showCannotDeletePromoted(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            dialog.dismiss();
                        }
                    });
                } else {

                    // The dialog is four fifths of the screen width; for example, a 1080 px screen
                    // gives 864 px.
                    AlertDialogUtil.showSimpleMessageDialog(mContext, BaseApplication.screenWidth * 4 / 5, true, true, "温馨提示", "是否删除该行程", "是", "否", -1, -1, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            operationType = 4;
                            operationPosition = i;
                            showProgressDialog();
                            requestConfig(userId, ((PrivoTecTripListBean) (trips.get(i))).getId(),4);
                        }
                    }, null);

                }
            }
        });
        adapter.setRefreshClickListener(new PrivoTecTripAdapter.OnTripRefreshClickListener() {
            @Override
            public void onItemClick4(final int a) {

                // The operation is recorded before the request so that dispatchNetResponse knows
                // what to apply to which row.
                operationType = 1;
                operationPosition = a;
                showProgressDialog();
                requestConfig(userId, ((PrivoTecTripListBean) (trips.get(a))).getId(),1);
            }
        });
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                PrivoTecTripListBean bean = (PrivoTecTripListBean) trips.get(i);
                // Trips with bstatus 1 or 2, or with tripStatu 2 or 4, get a message. Only the
                // remaining trips open the pay dialog for their id.
                if (((PrivoTecTripListBean) (trips.get(i))).getBstatus() == 1 || ((PrivoTecTripListBean) (trips.get(i))).getBstatus() == 2) {
                    dialog = DialogHelper.Dialogs.showMessage(mContext, "这条信息已经提交了推广!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    if(((PrivoTecTripListBean) (trips.get(i))).getTripStatu() == 2){
                        dialog = DialogHelper.Dialogs.showMessage(mContext, "您已经拼车成功,不能推广了!", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                dialog.dismiss();
                            }
                        });
                    }else if(((PrivoTecTripListBean) (trips.get(i))).getTripStatu() == 4){
                        dialog = DialogHelper.Dialogs.showMessage(mContext, "信息已被屏蔽,不能推广!", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                dialog.dismiss();
                            }
                        });
                    }else{

                        DialogHelper.Dialogs.showAdPayDialog(mActivity, null, bean.getId(), 4);
                    }

                }

            }
        });

        adapter.setSetClickListener(new PrivoTecTripAdapter.OnTripSetClickListener() {
            @Override
            public void onItemClick6(final int a) {
                // Operation 3 runs only after the user confirms, because the dialog text says it
                // cannot be undone.
                AlertDialogUtil.showSimpleMessageDialog(mContext, BaseApplication.screenWidth * 4 / 5, true, true, "温馨提示", "已经找到拼车小伙伴了吗，点击确认后不可取消，确认拼车成功吗？", "确认", "取消", -1, -1, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        operationType = 3;
                        operationPosition = a;
                        showProgressDialog();
                        requestConfig(userId, ((PrivoTecTripListBean) (trips.get(a))).getId(),3);
                    }
                }, null);
            }
        });

        adapter.setRefreshStartTimeClickListener(new PrivoTecTripAdapter.OnTripRefreshStartTimeClickListener() {
            @Override
            public void onItemClick5(final int a) {

                operationType = 2;
                operationPosition = a;
                showProgressDialog();
                requestConfig(userId, ((PrivoTecTripListBean) (trips.get(a))).getId(),2);
            }
        });
        // 设置上拉加载和下拉刷新
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 累加下滑的距离
                scrolledOffset += dy;
                // 是否超过一定的阈值
                if (scrolledOffset > scrollThreshold) {
                    binding.privotecMainTop.setVisibility(View.VISIBLE);
                } else {
                    binding.privotecMainTop.setVisibility(View.GONE);
                }
            }
        });

    }

    private void pullDown() {
        pageIndex = 0;
        requestTrips(userId, pageIndex);
    }

    /**
     * No increment happens here. dispatchNetResponse has already moved pageIndex on after the last
     * full page.
     */
    private void loadNextPage() {

        requestTrips(userId, pageIndex);
    }

    private void requestTrips(String uid, int page) {
        PrivotecRequestHelper.getPrivoTecMyTrip(this, uid, page, 1);
    }

    private void requestConfig(String uid, String tid,int type) {
        PrivotecRequestHelper.privotecTripcfg(this, uid, tid,type);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retries whatever page pageIndex currently points at.
        loadNextPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderTypeEvent(BatteryPublishRecord event) {
        if (event == null) return;
        BatteryPublishEntity order = event.entity;
        if (order != null && trips.size() > 0) {
            for (int i = 0; i < trips.size(); i++) {
                // The loop does not stop at a match, so every trip whose id equals the pid,
                // ignoring case, gets bstatus 1, with an adapter refresh for each match.
                if (!TextTimeUtils.isEmptyOrNull(order.getPid())) {
                    if (((PrivoTecTripListBean) trips.get(i)).getId().equalsIgnoreCase(order.getPid())) {
                        ((PrivoTecTripListBean) trips.get(i)).setBstatus(1);
                        binding.refreshLayout.notifyAdapterDataChanged();
                    }
                }
            }
        }
    }

    @Override
    public void dispatchNetResponse(final String state_code, int request, String message, final Object object) {
        // Each response first hides the progress dialog and leaves the loading state, before the
        // request code is checked.
        cancelProgressDialog();
        loadSuccess();
        switch (request) {
            case 70916:
                // Stopping the spinner and resetting the footer first lets each branch below set
                // the final footer state.
                binding.refreshLayout.finishLoading();
                binding.refreshLayout.resetLoadStatus();
                if ("500".equals(state_code)) {
                    if (object != null) {
                        final List list = (List) object;
                        if (!list.isEmpty()) {
                            if (pageIndex == 0) {
                                trips.clear();
                            }
                            // Example: 10 trips on page 0 move pageIndex to 1 and keep paging on;
                            // 6 trips show the no-more-data footer.
                            if (list.size() >= 10) {
                                //可以加载更多
                                pageIndex++;
                            } else {
                                //没有更多了
                                binding.refreshLayout.showNoMoreData();
                            }
                            // Rows are appended after the optional page 0 clear, so a refresh
                            // replaces the list and later pages extend it.
                            trips.addAll(list);
                            binding.refreshLayout.notifyAdapterDataChanged();
                        } else {
                            // An empty page 0 shows the empty state with a "发布行程" action. An empty
                            // later page just ends the paging.
                            if (pageIndex == 0) {
                                loadNodata("还没有发布行程", "发布行程");
                            } else {
                                binding.refreshLayout.showNoMoreData();
                            }
                        }
                    } else {
                        if (pageIndex == 0) {
                            loadNodata("还没有发布行程", "发布行程");
                        } else {
                            binding.refreshLayout.showLoadFailed();
                        }
                    }
                } else if ("-1".equals(state_code)) {
                    if (pageIndex == 0) {
                        loadFailure();
                    } else {
                        binding.refreshLayout.showLoadFailed();
                    }
                } else {
                    // On the first page, any other code shows the payload's text when there is
                    // one.
                    if (pageIndex == 0) {
                        if (object != null)
                            loadNodata(object.toString());
                        else
                            loadNodata("还没有发布行程", "发布行程");
                    } else {
                        binding.refreshLayout.showLoadFailed();
                    }
                }
                break;
            case 70915:
                if (state_code.equals("500")) {
                    //刷新、刷新出发时间、设置拼车成功或者删除
                    PrivoTecTripListBean bean = (PrivoTecTripListBean) trips.get(operationPosition);
                    if (operationType == 1) {
                        AppToast.showShort(mActivity, "刷新成功");
                        bean.setRefreshTime(DateUtils.currentDateTime());
                        bean.setRefreshstatu(1);
                        // This fragment is subscribed too, so onRefreshEvent also receives the
                        // same bean and matches it by id.
                        EventBus.getDefault().post(bean);
                        binding.refreshLayout.notifyAdapterDataChanged();
                    } else if (operationType == 2) {
                        AppToast.showShort(mActivity, "刷新成功");
                        // The new start time is derived from the trip's current start time,
                        // shifted to the next day.
                        bean.setStartTime(DateUtils.nextDayDateTime(((PrivoTecTripListBean) (trips.get(operationPosition))).getStartTime()));
                        bean.setRefreshstatu(2);
                        EventBus.getDefault().post(bean);
                        binding.refreshLayout.notifyAdapterDataChanged();
                    } else if (operationType == 3) {
                        AppToast.showShort(mActivity, "拼成成功");
                        bean.setTripStatu(2);
                        bean.setRefreshstatu(3);
                        EventBus.getDefault().post(bean);
                        binding.refreshLayout.notifyAdapterDataChanged();
                    } else if (operationType == 4) {
                        AppToast.showShort(mActivity, "删除成功");
                        // tripStatu 3 is set before posting so that subscribers treat the bean as
                        // a deletion. In this fragment it has already left trips at this point.
                        bean.setTripStatu(3);
                        trips.remove(operationPosition);
                        // Removing the last trip shows the empty state and stops further paging.
                        if (trips.isEmpty()) {
                            loadNodata("还没有发布行程", "发布行程");
                            binding.refreshLayout.showNoMoreData();
                        }
                        bean.setRefreshstatu(4);
                        EventBus.getDefault().post(bean);
                        binding.refreshLayout.notifyAdapterDataChanged();
                    }
                } else if (state_code.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, "操作失败", object);
                }

                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PrivotecMyPublishTripBinding.inflate(inflater, container, false);
        AutoRefreshLayout rootView = binding.getRoot();
        // Registration here is paired with unregister in onDestroyView, so it happens once per
        // view.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // Threshold is one and a half screen heights of scrolling.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        // Requires the arguments set by newInstance; without them getArguments() is null.
        userId = getArguments().getString("userid");
        setupList();
        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {
            @Override
            public void onclick() {
                new PublishTripDialog(mContext).show();
            }
        });
        loading();
        // pageIndex is still 0 on first creation, so this loads the first page.
        requestTrips(userId, pageIndex);
        binding.privotecMainTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumping to the top also resets the accumulated offset, so the scroll test starts
                // over from zero.
                binding.refreshLayout.scrollToPositionAt(0);
                scrolledOffset = 0;
                binding.privotecMainTop.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any queued work on handler before the view goes away.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(PrivoTecTripListBean event) {
        if (event == null) return;
        // The loop breaks right after each remove so the for-each iterator is not advanced over a
        // changed list.
        for (PrivoTecTripListBean bean : (List<PrivoTecTripListBean>) trips) {
            if (bean.getId().equals(event.getId())) {
                // tripStatu 3 is checked before refreshstatu, so a deleted trip is removed
                // whatever its refreshstatu says.
                if (event.getTripStatu() == 3) {
                    //删除
                    trips.remove(bean);
                    break;
                } else if (event.getRefreshstatu() == 1) {
                    bean.setRefreshTime(event.getRefreshTime());
                } else if (event.getRefreshstatu() == 2) {
                    bean.setStartTime(event.getStartTime());
                } else if (event.getRefreshstatu() == 3) {
                    bean.setTripStatu(event.getTripStatu());
                } else if (event.getRefreshstatu() == 4) {
                    trips.remove(bean);
                    break;

                }else if (event.getRefreshstatu() == 5) {
                    bean.setAddtripflag(event.getAddtripflag());
                }
            }
        }
        binding.refreshLayout.notifyAdapterDataChanged();
        // The empty state appears only while still on the first page, so an emptied list in later
        // paging is left as is.
        if (trips.isEmpty() && pageIndex == 0) {
            loadNodata("还没有发布行程", "发布行程");
        }
    }
}

/*
 * Shows the signed-in user's own published carpool trips as a paged, pull-to-refresh list and runs
 * per-row actions against the server. requestTrips and requestTripConfig send requests through
 * PrivotecRequestHelper, and dispatchNetResponse handles the replies by tag: 70916 fills the list
 * and 70915 applies the result of a row action. After a successful action the changed trip bean is
 * posted on EventBus, and onRefreshEvent in this same fragment also receives it and updates the
 * matching row. The fragment registers with EventBus when its view is inflated and unregisters in
 * onDestroyView.
 */
package app.info.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.PrivotecMyPublishTripBinding;
import app.callback.VoidCallback;
import app.dialog.AlertDialogUtil;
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

public class MyPrivoTecTripFragment extends BaseBindingFragment {

    private PrivotecMyPublishTripBinding binding;
    private PrivoTecTripAdapter adapter;
    /**
     * Raw list of PrivoTecTripListBean rows shown by the adapter; every click handler casts
     * entries back to that type.
     */
    private List trips;
    /**
     * Next page index to request. It is reset to 0 by pullDown and only advances when a full page
     * of 10 or more rows arrives.
     */
    private int page = 0;
    private Dialog dialog;
    private String userId;
    private int opType;
    /**
     * opType and opTrip record the last row action sent. The 70915 response applies to whichever
     * trip and operation were stored last, so only one pending action is tracked at a time.
     */
    private PrivoTecTripListBean opTrip;
    /**
     * Running sum of vertical scroll deltas in pixels, compared against scrollThreshold to toggle
     * the back-to-top button.
     */
    private int scrollY;
    private int scrollThreshold;

    private Handler handler=new Handler();




    /**
     * The user id is stored under "userid", which initWidget reads back before the first request.
     */
    public static MyPrivoTecTripFragment newInstance(String userId) {
        MyPrivoTecTripFragment fragment = new MyPrivoTecTripFragment();
        Bundle args = new Bundle();
        args.putString("userid", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wires the adapter to the shared trips list and attaches every row-action, paging and scroll
     * listener. initWidget must call this before the first request, because dispatchNetResponse
     * writes into trips and the refresh layout.
     */
    private void setupList() {

        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0.0F));

        trips = new ArrayList();
        BaseApplication.getInstance().getLoginBean();
        adapter = new PrivoTecTripAdapter(mContext, trips);
        binding.refreshLayout.setAdapter(adapter);

        // Opens the detail screen for the tapped trip, passing 1 as the launch source.
        adapter.setMainClickListener(new PrivoTecTripAdapter.OnTripMainClickListener() {
            @Override
            public void onItemClick2(int position) {
                PrivoTecTripDetailActivity.launchTripDetailFrom(mContext, (PrivoTecTripListBean) trips.get(position), 1);
            }
        });


        // Delete action. Confirming sets opType to 4 before sending, so the 70915 reply is handled
        // as a deletion.
        adapter.setDeleteClickListener(new PrivoTecTripAdapter.OnTripDeleteClickListener() {
            @Override
            public void onItemClick3(final int position) {
                // A bstatus of 1 or 2 means the trip is under promotion (OrderTypeEvent sets 1
                // after a promotion purchase), and such trips cannot be deleted.
                if (((PrivoTecTripListBean) trips.get(position)).getBstatus() == 1 || ((PrivoTecTripListBean) trips.get(position)).getBstatus() == 2) {
                    dialog = DialogHelper.Dialogs.showCannotDeletePromoted(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            dialog.dismiss();
                        }
                    });


                } else {
                    final PrivoTecTripListBean trip = (PrivoTecTripListBean) trips.get(position);
                    //删除提示
                    AlertDialogUtil.showSimpleMessageDialog(mContext, BaseApplication.screenWidth * 4 / 5, true, true, "温馨提示", "是否删除该行程", "是", "否", -1, -1, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            opType=4;
                            showProgressDialog();
                            requestTripConfig(userId, trip, 4);

                        }
                    }, null);



                }

            }
        });
        // Refresh action (opType 1). On success the reply handler stamps the current time as the
        // refresh time.
        adapter.setRefreshClickListener(new PrivoTecTripAdapter.OnTripRefreshClickListener() {
            @Override
            public void onItemClick4(int position) {
                opType=1;
                showProgressDialog();
                requestTripConfig(userId, (PrivoTecTripListBean) trips.get(position), 1);
            }
        });
        // Promote action. It is refused when the trip is already promoted (bstatus 1 or 2),
        // already matched (tripStatu 2) or blocked (tripStatu 4); otherwise the ad payment dialog
        // opens for this trip id.
        adapter.setItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                final PrivoTecTripListBean privoTecTripListBean = (PrivoTecTripListBean) trips.get(position);
                if (((PrivoTecTripListBean) trips.get(position)).getBstatus() == 1 || ((PrivoTecTripListBean) trips.get(position)).getBstatus() == 2) {
                    dialog = DialogHelper.Dialogs.showMessage(mContext, "这条信息已经提交了推广!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    if (((PrivoTecTripListBean) trips.get(position)).getTripStatu() == 2) {
                        dialog = DialogHelper.Dialogs.showMessage(mContext, "您已经拼车成功,不能推广了!", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                dialog.dismiss();
                            }
                        });

                    } else if (((PrivoTecTripListBean) trips.get(position)).getTripStatu() == 4) {
                        dialog = DialogHelper.Dialogs.showMessage(mContext, "信息已被屏蔽,不能推广!", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                dialog.dismiss();
                            }
                        });

                    } else {
                        DialogHelper.Dialogs.showAdPayDialog(mActivity, null, privoTecTripListBean.getId(), 4);
                    }
                }
            }
        });
        // Mark-matched action (opType 3). The confirmation text warns that this cannot be undone,
        // and success sets tripStatu to 2.
        adapter.setSetClickListener(new PrivoTecTripAdapter.OnTripSetClickListener() {
            @Override
            public void onItemClick6(final int position) {
                final PrivoTecTripListBean trip = (PrivoTecTripListBean) trips.get(position);

                AlertDialogUtil.showSimpleMessageDialog(mContext, BaseApplication.screenWidth * 4 / 5, true, true, "温馨提示", "已经找到拼车小伙伴了吗，点击确认后不可取消，确认拼车成功吗？", "确认", "取消", -1, -1, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        opType=3;
                        showProgressDialog();
                        requestTripConfig(userId, trip, 3);


                    }
                }, null);



            }
        });
        // Move-start-time action (opType 2). On success the start time is moved to the next day by
        // DateUtils.nextDayDateTime.
        adapter.setRefreshStartTimeClickListener(new PrivoTecTripAdapter.OnTripRefreshStartTimeClickListener() {
            @Override
            public void onItemClick5(int position) {
                opType=2;
                showProgressDialog();
                requestTripConfig(userId, (PrivoTecTripListBean) trips.get(position), 2);
            }
        });
        // Load-more requests the current page index, and pull-to-refresh restarts from page 0.
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With a screen height of 1920 px the threshold is 2880, so the button appears
                // once the list has scrolled more than 2880 px down in total. Scrolling back up
                // subtracts the negative dy values.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    binding.privotecMainTop.setVisibility(View.VISIBLE);
                } else {
                    binding.privotecMainTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    /**
     * Also used as the retry path. Because page only advances after a successful full page, a
     * retry asks for the same page that failed.
     */
    private void loadNextPage() {
        requestTrips(userId, page);
    }

    /**
     * opTrip is overwritten on every call, so only the most recent action's trip is updated when a
     * 70915 reply arrives.
     */
    private void requestTripConfig(String userId, PrivoTecTripListBean trip, int type) {
        opTrip = trip;
        PrivotecRequestHelper.privotecTripcfg(this,userId, trip.getId(), type);
    }

    private void pullDown() {
        page = 0;
        requestTrips(userId, 0);
    }

    /**
     * The page argument is forwarded as given, while dispatchNetResponse checks the field page, so
     * callers pass the field's current value.
     */
    public final void requestTrips(String userId, int page) {
        PrivotecRequestHelper.getPrivoTecMyTrip(this,userId, page,1);
    }


    /**
     * Retry from the full-screen failure view; at page 0 it reloads the first page.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loadNextPage();
    }

    /**
     * Fired after a promotion record is published. Every row whose id matches the record's pid
     * (ignoring case) is marked as promoted (bstatus 1), which locks its delete and promote
     * actions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderTypeEvent(BatteryPublishRecord event) {
        if (event == null)
            return;
        final BatteryPublishEntity pi = event.entity;
        if(pi!=null && trips.size() >0){
            for(int i=0;i<trips.size();i++){
                if(!TextTimeUtils.isEmptyOrNull(pi.getPid()) && ((PrivoTecTripListBean)trips.get(i)).getId()
                        .equalsIgnoreCase(pi.getPid()) ){
                    ((PrivoTecTripListBean)trips.get(i)).setBstatus(1);
                    binding.refreshLayout.notifyAdapterDataChanged();
                }
            }
        }
    }

    /**
     * Every reply first dismisses the progress dialog and clears the loading state, whatever its
     * tag or status. "500" is treated as success and "-1" as a network error.
     */
    @Override
    public void dispatchNetResponse(String statuCode, int requestTag, String statuInfo, Object responseObjct) {
        cancelProgressDialog();
        loadSuccess();
        switch (requestTag) {
            case 70915: {
                if (statuCode.equals("500")) {
                    PrivoTecTripListBean bean = opTrip;
                    // Each branch mutates the shared bean in place, sets refreshstatu to the
                    // action code and posts the bean. onRefreshEvent then copies the changed field
                    // into the matching row.
                    if (opType == 1) {
                        AppToast.showShort(mActivity, "刷新成功");
                        bean.setRefreshTime(DateUtils.currentDateTime());
                        bean.setRefreshstatu(1);
                        EventBus.getDefault().post(bean);
                        binding.refreshLayout.notifyAdapterDataChanged();
                    } else if (opType == 2) {
                        AppToast.showShort(mActivity, "刷新成功");
                        bean.setStartTime(DateUtils.nextDayDateTime(bean.getStartTime()));
                        bean.setRefreshstatu(2);
                        EventBus.getDefault().post(bean);
                        binding.refreshLayout.notifyAdapterDataChanged();
                    } else if (opType == 3) {
                        AppToast.showShort(mActivity, "拼成成功");
                        bean.setTripStatu(2);
                        bean.setRefreshstatu(3);
                        EventBus.getDefault().post(bean);
                        binding.refreshLayout.notifyAdapterDataChanged();
                    } else if (opType == 4) {
                        AppToast.showShort(mActivity, "删除成功");
                        bean.setTripStatu(3);
                        // The bean is removed here before posting, so the loop in onRefreshEvent
                        // no longer finds it in this list.
                        trips.remove(bean);
                        // Deleting the last row switches to the empty view and stops further
                        // load-more attempts.
                        if(trips.isEmpty()){
                            loadNodata();
                            binding.refreshLayout.showNoMoreData();
                        }

                        bean.setRefreshstatu(4);
                        EventBus.getDefault().post(bean);
                        binding.refreshLayout.notifyAdapterDataChanged();
                    }
                } else if (statuCode.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, "操作失败", responseObjct);
                }
                break;
            }
            case 70916: {

                // Both paging indicators are reset before the reply is examined, so a failed or
                // empty page still ends the spinner.
                binding.refreshLayout.finishLoading();
                binding.refreshLayout.resetLoadStatus();

                if ("500".equals(statuCode)) {
                    if (responseObjct != null) {
                        List<PrivoTecTripListBean> newTrips = (List) responseObjct;
                        if (newTrips.isEmpty()) {
                            // An empty first page clears any old rows and shows the empty view. An
                            // empty later page only marks the end of the data.
                            if (page == 0) {
                                trips.clear();
                                binding.refreshLayout.notifyAdapterDataChanged();
                                loadNodata();
                            } else
                                binding.refreshLayout.showNoMoreData();
                        } else {
                            if (page == 0)
                                trips.clear();
                            // Worked example: a first page of 10 rows moves page to 1 so the next
                            // load-more asks for page 1. A page of 4 leaves page as it is and
                            // shows no-more-data.
                            if (newTrips.size() >= 10)
                                page++;
                            else
                                binding.refreshLayout.showNoMoreData();
                            trips.addAll(newTrips);
                            binding.refreshLayout.notifyAdapterDataChanged();
                        }
                    } else {
                        // A success status with no list counts as empty on the first page and as a
                        // failed load on later pages.
                        if (page == 0)
                            loadNodata();
                        else binding.refreshLayout.showLoadFailed();
                    }
                } else if ("-1".equals(statuCode)) {
                    // A network error on the first page replaces the list with the full-screen
                    // failure view, which retries through LoadingFarlureClickCallBack. On later
                    // pages it shows the inline load-failed footer.
                    if (page == 0) {
                        loadFailure();
                    } else binding.refreshLayout.showLoadFailed();
                } else {
                    // Other status codes on the first page show the empty view, using the response
                    // text as the message when there is one.
                    if (page == 0)
                        if (responseObjct != null) loadNodata(responseObjct.toString());
                        else loadNodata();
                    else binding.refreshLayout.showLoadFailed();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflaterView, ViewGroup parent, Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroyView, so events are only
        // delivered while the view exists.
        binding = PrivotecMyPublishTripBinding.inflate(inflaterView, parent, false);
        AutoRefreshLayout rootView = binding.getRoot();
        //注册事件
        EventBus.getDefault().register(this);


        return rootView;
    }


    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        // The back-to-top button shows after scrolling one and a half screen heights, e.g. 1280 px
        // × 1.5 = 1920 px.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        userId = getArguments().getString("userid");
        setupList();
        // The full-screen loading state shown here is cleared by loadSuccess when the first reply
        // arrives.
        loading();
        requestTrips(userId, page);
       // Jumping back to the top also zeroes scrollY, since the scroll listener only accumulates
       // deltas and would otherwise keep the button visible.
       binding.privotecMainTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.refreshLayout.scrollToPositionAt(0);
                scrollY = 0;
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
        // Clears any pending messages or callbacks on the fragment's handler before the view goes
        // away.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Receives trip beans posted by this fragment and by other screens. refreshstatu selects which
     * field to copy: 1 refresh time, 2 start time, 3 trip status, 4 removal, 5 add-trip flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(PrivoTecTripListBean bean) {
        if (bean == null)
            return;
        // Rows are matched by exact id, and only the first match is acted on before a removal
        // breaks out of the loop.
        for (PrivoTecTripListBean item : (List<PrivoTecTripListBean>) trips) {
            if (!item.getId().equals(bean.getId())) {
                continue;
            } else {
                // A tripStatu of 3 marks a deleted trip and is checked before refreshstatu, so the
                // row is removed whatever refreshstatu says.
                if (bean.getTripStatu() == 3) {
                    // The loop breaks straight after each removal because the for-each iterator
                    // must not continue over a list changed during iteration.
                    trips.remove(item);
                    break;
                }
                if (bean.getRefreshstatu() == 1) {
                    item.setRefreshTime(bean.getRefreshTime());
                } else if (bean.getRefreshstatu() == 2) {

                    item.setStartTime(bean.getStartTime());
                } else if (bean.getRefreshstatu() == 3) {
                    item.setTripStatu(bean.getTripStatu());
                }  else if (bean.getRefreshstatu() == 4) {
                    trips.remove(item);
                    break;
                }else if (bean.getRefreshstatu() == 5) {
                    item.setAddtripflag(bean.getAddtripflag());
                }
            }
        }
        // Redraws even when nothing matched. If the list is now empty while on the first page, it
        // switches to the empty view.
        binding.refreshLayout.notifyAdapterDataChanged();
        if(trips.isEmpty() && page == 0){
            loadNodata();
        }

    }
}

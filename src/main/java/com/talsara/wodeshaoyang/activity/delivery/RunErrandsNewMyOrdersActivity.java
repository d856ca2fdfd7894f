/*
 * Shows a user's errand orders as a paged, pull-to-refresh list, with a per-user order list stored
 * in preferences placed ahead of the first page of server results. initWidget requests the first
 * page, and dispatchNetResponse receives every network reply by request code and updates orderList
 * in place. Because the adapter holds that same list, each change is followed by a notify call on
 * refreshLayout. Row button taps are dispatched by their visible text, and clickedPosition is
 * recorded so later replies know which row to change. EventBus events, received between
 * setRootView and onDestroy, update rows matched by order id.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.map.RunErrandsRideRouteActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.DeliveryHelper;
import com.talsara.wodeshaoyang.data.helper.OrderRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsAddOrderBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderListBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeOrderStatusBean;
import com.talsara.wodeshaoyang.enums.RunnerOrderStatusType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import adapter2.RunErrandsOrderAdapter;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.binding.RunerrandsNewReleaseOrderBinding;
import app.event.BatteryPublishRecord;
import app.event.TypeWrapper;
import app.strings.Messages;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util.AppHelper;
import util.AppInfo;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util.UploadPaths;
import app.util.UrlBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RunErrandsNewMyOrdersActivity extends BaseTitleBarActivity2 {

    /**
     * Read from the "userid" intent extra in initData and passed unchanged to every list, cancel,
     * status and delete request.
     */
    public String userId;

    /**
     * Created in initRecyclerView over orderList, so it renders whatever that list holds when
     * refreshLayout is notified.
     */
    public RunErrandsOrderAdapter adapter;

    /**
     * Holds RunErrandsOrderListBean items and is assigned only in initRecyclerView, so it must be
     * changed in place; replacing it would detach it from the adapter.
     */
    public List orderList;

    /**
     * 当前点击的详情
     */
    public int clickedPosition;

    /**
     * Page number sent with each list request. Refresh sets it to 0, and displayData raises it
     * only after a full page. A value of 0 also selects the branches that clear and reseed the
     * list.
     */
    public int pageIndex = 0;

    /**
     * Running sum of vertical scroll deltas, compared with scrollThreshold to show or hide the
     * back-to-top button.
     */
    public int scrollY = 0;

    /**
     * 显示向上按钮Y的临界
     */
    public int scrollThreshold = 0;


    /**
     * ========== View ==========
     */
    public RunerrandsNewReleaseOrderBinding binding;
    /**
     * Taken from BaseApplication in initData. Its id forms the "RUN_VIP_STAG_LIST_" preference
     * key, and the login callback in setupTitleBar replaces it.
     */
    public LoginBean user;

    /**
     * Retries the same page that failed, because pageIndex has not changed since the failed
     * request.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        requestOrderList(userId, pageIndex);
    }

    /**
     * Routes each reply by requestCode. For each code, commandId "500" is the branch that reads
     * the result, "-1" shows a network-error toast, and other values show a failure.
     */
    @Override
    public void dispatchNetResponse(String commandId, int requestCode, String errorMessage, Object response) {
        super.dispatchNetResponse(commandId, requestCode, errorMessage, response);
        switch (requestCode) {
            case 71430:
                // Loading indicators are stopped and reset before the outcome is checked, so each
                // reply to the list request ends the spinner, whatever its result.
                binding.refreshLayout.finishLoading();
                loadSuccess();
                binding.refreshLayout.resetLoadStatus();
                if ("500".equals(commandId)) {
                    // A missing or non-List reply counts as empty. On the first page the list is
                    // rebuilt from stored orders only, or the no-data view shows. On any page
                    // no-more-data is flagged, and the return skips displayData.
                    if (response == null || !(response instanceof List)) {
                        if (pageIndex == 0) {
                            orderList.clear();
                            List list = (List) mPlateformPreference.getObject("RUN_VIP_STAG_LIST_" + user.id);
                            if (list != null && list.size() > 0) {
                                orderList.addAll(list);
                                binding.refreshLayout.notifyAdapterDataChanged();
                            } else {
                                loadNoData(pageIndex);
                            }
                        }
                        binding.refreshLayout.showNoMoreData();
                        return;
                    }
                    List data = (List) response;
                    displayData(data);
                } else if ("-1".equals(commandId)) {
                    // Stored orders are used only when nothing is shown yet. For example, a failed
                    // load-more with rows already present goes to the else branch and shows a
                    // toast and the footer failure instead of appending the stored list again.
                    List list = (List) mPlateformPreference.getObject("RUN_VIP_STAG_LIST_" + user.id);
                    if (list != null && list.size() > 0 && orderList.isEmpty()) {
                        orderList.addAll(list);
                        binding.refreshLayout.notifyAdapterDataChanged();
                    } else {
                        AppToast.showShort(mActivity, Messages.networkError());
                        if (pageIndex == 0) {
                            loadFailure();
                        } else {
                            binding.refreshLayout.showLoadFailed();
                        }
                    }
                } else {
                    // On the first page the full failure view shows the response text when there
                    // is one. Later pages only mark the footer as failed, so rows already shown
                    // stay.
                    if (pageIndex == 0) {
                        if (response != null) {
                            loadFailure(response.toString());
                        } else {
                            loadFailure(pageIndex);
                        }
                    } else {
                        binding.refreshLayout.showLoadFailed();
                    }
                }
                break;
            case 4611:
                cancelProgressDialog();
                if ("500".equals(commandId)) {
                    TakeOrderStatusBean statusBean = (TakeOrderStatusBean) response;
                    if (statusBean != null) {
                        // Builds the success message from reward fields and adds each part only
                        // when its field is set. For example, coupon_count 2 with a non-empty
                        // coupon_money and the other rewards at 0 gives only the coupon line and a
                        // newline.
                        StringBuilder builder = new StringBuilder();
                        if (statusBean.coupon_count != 0 && !TextUtils.isEmpty(statusBean.coupon_money)) {
                            builder.append("已赠送您");
                            builder.append(NumberFormats.formatDisplayPrice(statusBean.coupon_money));
                            builder.append(AppInfo.getCurrencyUnit());
                            builder.append("优惠劵");
                            builder.append(statusBean.coupon_count);
                            builder.append("张!");
                            builder.append("\n");
                        }
                        if (statusBean.add_jifen > 0) {
                            builder.append("增加");
                            builder.append(statusBean.add_jifen);
                            builder.append(UploadPaths.getPointsName());
                            builder.append("\n");
                        }
                        if (statusBean.add_empiric > 0) {
                            builder.append("增加");
                            builder.append(statusBean.add_empiric);
                            builder.append("经验");
                        }
                        if (statusBean.add_money > 0) {
                            builder.append("首单奖励");
                            builder.append(statusBean.add_money);
                            builder.append(UploadPaths.getMoneyName());
                        }
                        ((RunErrandsOrderListBean) orderList.get(clickedPosition)).setOrderStatus(6);
                        binding.refreshLayout.notifyItemRangeChangedAt(clickedPosition, 1);
                        // The callback is empty, so closing the dialog has no further effect.
                        DialogHelper.Dialogs.showSuccessMessage(mContext, builder.toString(), new VoidCallback() {
                            @Override
                            public void onCallBack() {
                            }
                        });
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMessage);
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMessage);
                }
                break;
            case 4613:
                cancelProgressDialog();
                if ("500".equals(commandId)) {
                    try {
                        // The result arrives in errorMessage as JSON whose "msg" field is itself a
                        // JSON string. Its order_desc is shown as a toast. Any parse failure is
                        // logged, and the row stays unchanged.
                        JSONObject jsonObject1 = new JSONObject(errorMessage);
                        String msg = jsonObject1.getString("msg");
                        JSONObject jsonObject = new JSONObject(msg);
                        String order_desc = jsonObject.getString("order_desc");
                        jsonObject.getInt("order_status");
                        AppToast.showShort(this, order_desc);
                        // The row becomes Canceled when its status is 1 or its type is 3, and
                        // Refund otherwise. For example, status 2 with type 1 gives Refund.
                        if (((RunErrandsOrderListBean) orderList.get(clickedPosition)).getOrderStatus() != 1 && ((RunErrandsOrderListBean) orderList.get(clickedPosition)).getOrderType() != 3) {
                            ((RunErrandsOrderListBean) orderList.get(clickedPosition)).setOrderStatus(RunnerOrderStatusType.Refund.getPosition());
                        } else {
                            ((RunErrandsOrderListBean) orderList.get(clickedPosition)).setOrderStatus(RunnerOrderStatusType.Canceled.getPosition());
                        }
                        binding.refreshLayout.notifyItemRangeChangedAt(clickedPosition, 1);
                    } catch (Exception e) {
                        Logger.logError(e.toString());
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMessage);
                }
                break;
            case 71431:
                cancelProgressDialog();
                if ("500".equals(commandId)) {
                    // Removes the tapped row. If that leaves the list empty, the no-data view
                    // replaces the list instead of a notify.
                    orderList.remove(clickedPosition);
                    if (orderList.isEmpty()) {
                        loadNoData();
                    } else {
                        binding.refreshLayout.notifyAdapterDataChanged();
                    }
                } else if ("-1".equals(commandId)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMessage);
                }
                break;
        }
    }

    /**
     * Merges one page of results. On the first page the list is cleared and stored orders go
     * before the server rows. A page of 10 advances pageIndex, and fewer than 10 ends paging. For
     * example, 10 rows on page 0 set pageIndex to 1; 4 rows on page 1 are appended, no-more-data
     * shows, and pageIndex stays at 1.
     */
    public final void displayData(List data) {
        // An empty first page still shows stored orders if any exist. An empty later page only
        // flags no-more-data.
        if (data == null || data.isEmpty()) {
            if (pageIndex == 0) {
                orderList.clear();
                List list = (List) mPlateformPreference.getObject("RUN_VIP_STAG_LIST_" + user.id);
                if (list != null && list.size() > 0) {
                    orderList.addAll(list);
                    binding.refreshLayout.notifyAdapterDataChanged();
                } else {
                    loadNoData();
                }
            } else {
                binding.refreshLayout.showNoMoreData();
            }
        } else {
            if (pageIndex == 0) {
                orderList.clear();
                List list = (List) mPlateformPreference.getObject("RUN_VIP_STAG_LIST_" + user.id);
                if (list != null && list.size() > 0) {
                    orderList.addAll(list);
                }
            }
            orderList.addAll(data);
            if (data.size() < 10) {
                binding.refreshLayout.showNoMoreData();
            } else {
                pageIndex++;
            }
            binding.refreshLayout.notifyAdapterDataChanged();
        }
    }


    /**
     * 点击事件
     */
    public RunErrandsOrderAdapter.OnItemClickListener itemClickListener = new RunErrandsOrderAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View view) {
            // Records the position first so reply handlers can find the row. A tap on the row body
            // opens details: type 100 opens the stored-order screen with the whole bean, and other
            // types open by id with the status as a string.
            clickedPosition = position;
            RunErrandsOrderListBean order = adapter.getOrder(position);
            int id = view.getId();
            if (id == R.id.root_layout) {
                if (order.getOrderType() == 100) {
                    RunErrandsStagOrderDetailsActivity.launcher(mContext, userId, order);
                } else {
                    RunErrandsNewOrderDetailsActivity.launchWithStatus(mContext, userId, order.getOrderId(), order.getOrderStatus() + "");
                }

            } else if (id == R.id.button_tv1 || id == R.id.button_tv2) {
                // Both buttons share this handler, and the action is chosen by comparing the shown
                // text with string resources. Text that matches none of them does nothing.
                String text = ((TextView) view).getText().toString();
                if (getString(R.string.runerrands_cancel_order_label).equals(text)) {
                    //取消订单
                    showCancelDialog(order);
                } else if (getString(R.string.runerrands_order_go_pay).equals(text)) {
                    //跳转到支付页面
                    openPayPage(order);
                } else if (getString(R.string.runerrands_order_pay_spread).equals(text) || getString(R.string.runerrands_order_spread).equals(text)) {
                    // Both spread labels open the same screen with mode 2. The tip branch below
                    // uses mode 1 and also passes the order type.
                    RunErrandsPayAgioActivity.launch(mContext, order.getOrderId(), 2, order.getOrderName());
                } else if (getString(R.string.runerrands_order_add_tip).equals(text)) {
                    RunErrandsPayAgioActivity.launchWithOrderType(mContext, order.getOrderId(), 1, order.getOrderName(), order.getOrderType());
                } else if (getString(R.string.runerrands_order_check_schedule).equals(text)) {
                    //查看进度
                    RunErrandsRideRouteActivity.laucnher(mContext, order.getOrderId());
                } else if (getString(R.string.runerrands_order_confirm_receipt).equals(text)) {
                    //确认收货
                    showConfirmReceiptDialog(order);
                } else if (getString(R.string.runerrands_order_del).equals(text)) {
                    //删除订单
                    showDeleteDialog(order);
                } else if (getString(R.string.runerrands_order_single_again).equals(text)) {
                    // Reorder opens the map screen seeded with this order's id.
                    RunErrandsMainMapActivity.launcher(mContext, order.getOrderId());
                } else if (getString(R.string.runerrands_order_evaluate).equals(text)) {
                    RunErrandsNewOrderDetailsActivity.launcher(mContext, userId, order.getOrderId());
                }
            }
        }
    };

    /**
     * 取消订单确认框
     *
     * @param order
     */
    public final void showCancelDialog(RunErrandsOrderListBean order) {
        // Both branches send the same cancel request; only the dialog texts depend on whether the
        // status is 1. The action sits in the first callback slot here, while confirm receipt puts
        // it in the second, so the slot decides which button acts.
        if (order.getOrderStatus() == 1) {
            DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                            getString(R.string.runerrands_dialog_order_cancel_content),
                            getString(R.string.runerrands_dialog_ok_btn),
                            getString(R.string.runerrands_dialog_no_cancel_btn),
                            new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    requestCancelOrder(order.getOrderId());
                                }
                            },
                            null)
                    .show();
        } else {
            DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                            getString(R.string.runerrands_dialog_order_waiting_content),
                            getString(R.string.runerrands_dialog_no_waiting_btn),
                            getString(R.string.runerrands_dialog_waiting_btn),
                            new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    requestCancelOrder(order.getOrderId());
                                }
                            },
                            null)
                    .show();
        }
    }

    /**
     * 取消订单
     *
     * @param id
     */
    public final void requestCancelOrder(String id) {
        // The progress dialog is closed by cancelProgressDialog in the matching reply handler. The
        // last argument is passed to cancelOrder as 2.
        showProgressDialog("订单取消中...");
        OrderRequestHelper.cancelOrder(this, userId, id, 2);
    }

    /**
     * 确认收货
     *
     * @param order
     */
    public final void showConfirmReceiptDialog(RunErrandsOrderListBean order) {
        // The action is placed in the second callback slot, next to the ok label given as the
        // second button text.
        DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                        getString(R.string.runerrands_dialog_order_finish_content),
                        getString(R.string.runerrands_dialog_errorly_btn),
                        getString(R.string.runerrands_dialog_ok_btn),
                        null,
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                showProgressDialog("确认收货中...");
                                // Status 6 is sent here. The reply handler that marks the row
                                // locally uses the same value.
                                DeliveryHelper.updateRunnerOrderStatus(RunErrandsNewMyOrdersActivity.this, userId, order.getOrderId(), 6);
                            }
                        })
                .show();
    }

    public final void showDeleteDialog(RunErrandsOrderListBean order) {
        // Orders from source 4 or 5 with torderStatus 1 cannot be deleted and only get a notice.
        // Event 4121 in onRunOrderStateEvent is what sets torderStatus to 1.
        if ((order.getOrderFrom() == 4 || order.getOrderFrom() == 5) && order.getTorderStatus() == 1) {
            DialogHelper.Dialogs.showKnownMessage(mContext, getString(R.string.runerrands_ele_appeal)).show();
        } else {
            // Status 100 orders exist only in the stored preference list, so deletion edits that
            // list locally and makes no request.
            if (order.getOrderStatus() == 100) {
                DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                        getString(R.string.runerrands_dialog_order_del_content),
                        getString(R.string.runerrands_dialog_ok_btn),
                        getString(R.string.runerrands_dialog_errorly_btn), new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                // Removes the matching id from the stored list and writes the list
                                // back under the same key. It then posts TypeWrapper(1) so other
                                // subscribers can react to the change.
                                List list = (List) mPlateformPreference.getObject("RUN_VIP_STAG_LIST_" + user.id);
                                for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                                    RunErrandsOrderListBean orderListBean = (RunErrandsOrderListBean) iter.next();
                                    if (orderListBean.getOrderId().equals(order.getOrderId())) {
                                        iter.remove();
                                        mPlateformPreference.remove("RUN_VIP_STAG_LIST_" + user.id);
                                        mPlateformPreference.putObject(list, "RUN_VIP_STAG_LIST_" + user.id);
                                        EventBus.getDefault().post(new TypeWrapper(1));
                                    }
                                }
                                // Then removes every visible row with that id and refreshes the
                                // adapter, because stored orders were merged into orderList by
                                // displayData.
                                for (Iterator it = orderList.iterator(); it.hasNext(); ) {
                                    RunErrandsOrderListBean orderListBean1 = (RunErrandsOrderListBean) it.next();
                                    if (orderListBean1.getOrderId().equals(order.getOrderId())) {
                                        it.remove();
                                        binding.refreshLayout.notifyAdapterDataChanged();
                                        AppToast.showShort(mContext, "暂存订单删除成功");
                                    }
                                }
                            }
                        }, null).show();
            } else {
                DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                        getString(R.string.runerrands_dialog_order_del_content),
                        getString(R.string.runerrands_dialog_ok_btn),
                        getString(R.string.runerrands_dialog_errorly_btn), new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                // Server deletion. The row is removed only when the reply arrives,
                                // using clickedPosition.
                                showProgressDialog("订单删除中...");
                                RunErrandsHelper.getRunnerOrderDelete(RunErrandsNewMyOrdersActivity.this,
                                        userId, order.getOrderId());
                            }
                        }, null).show();
            }
        }
    }

    /**
     * 请求订单列表
     *
     * @param userId
     * @param startId
     */
    public final void requestOrderList(String userId, int startId) {
        // startId is the page index, passed through as is; the reply comes back through
        // dispatchNetResponse.
        RunErrandsHelper.getRunnerOrderList(this, userId, startId);
    }


    @Override
    public void initData() {
        super.initData();
        // The back-to-top threshold is 1.5 screen heights. For example, a 1920 px screen gives
        // 2880, with any fraction truncated by the cast.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        userId = getIntent().getStringExtra("userid");
        user = BaseApplication.getInstance().getLoginBean();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setupTitleBar();
        initRecyclerView();
        // The loading view shows first, and then page 0 is requested; dispatchNetResponse replaces
        // the loading view with content or failure.
        loading();
        requestOrderList(userId, pageIndex);

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuUp();
            }
        });
    }

    /**
     * 置顶
     */
    public void menuUp() {
        // scrollY is reset because the list is back at the top; otherwise the next small scroll
        // would compare an old sum with the threshold.
        binding.refreshLayout.scrollToPositionAt(0);
        scrollY = 0;

        binding.meanUp.setVisibility(View.GONE);
    }

    public final void initRecyclerView() {
        // The list must exist before the adapter is built, because the adapter is given this
        // instance.
        orderList = new ArrayList();
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        adapter = new RunErrandsOrderAdapter(this, orderList);
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setItemSpacing(AppHelper.dpToPx(mContext, 10.0F));
        adapter.setItemClickListener(itemClickListener);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes displayData clear the list and reseed it. Load-more reuses
                // the pageIndex that displayData already advanced.
                pageIndex = 0;
                requestOrderList(userId, pageIndex);
            }

            @Override
            public void onLoadMore() {
                requestOrderList(userId, pageIndex);
            }
        });
        //计时结束后将订单标记为已取消
        adapter.setFinishListener(new RunErrandsOrderAdapter.OnFinishListener() {
            @Override
            public void onFinishBack(int position) {
                ((RunErrandsOrderListBean) orderList.get(position)).setOrderStatus(RunnerOrderStatusType.Canceled.getPosition());
                binding.refreshLayout.notifyItemRangeChangedAt(position, 1);

            }
        });

        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Deltas are summed because the listener reports only per-event dy, not an
                // absolute offset.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

    }

    private void setupTitleBar() {
        setTitle(getString(R.string.runerrands_release_order_title));
        if (user != null) {
            // Only users with runvip 1 get the settlement button. Tapping it goes through login
            // first, stores the returned user, and opens the web page, using "0" as the id when no
            // user came back.
            if (user.runvip == 1) {
                setRightTxt(getString(R.string.runerrands_myorderslist_btnname_settlementstatistics));
                setmOnRightClickListener(new TitleRightClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean user) {
                                RunErrandsNewMyOrdersActivity.this.user = user;
                                Intent intent = new Intent();
                                intent.setClass(RunErrandsNewMyOrdersActivity.this, WebViewActivity.class);
                                intent.putExtra("uri_key", UrlBuilder.runVipUrl(ServerIds.appIdA, user == null ? "0" : user.id));
                                intent.putExtra("name", getString(R.string.runerrands_myorderslist_btnname_settlementstatistics));
                                intent.putExtra("shareflag", false);
                                startActivity(intent);
                            }
                        });

                    }
                });
            }
        }
    }

    @Override
    public void setRootView() {
        // Registration here is paired with unregister in onDestroy; the activity receives order
        // events only between the two.
        binding = RunerrandsNewReleaseOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    @Override
    public void widgetClick(View view) {
        super.widgetClick(view);
    }

    /**
     * Opens the list for a user id, which initData reads back from the same "userid" extra.
     */
    public static void launcher(Context context, String userId) {
        Intent intent = new Intent(context, RunErrandsNewMyOrdersActivity.class);
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String userId, int flag) {
        Intent intent = new Intent(context, RunErrandsNewMyOrdersActivity.class);
        // Flag 1 sets NEW_TASK and any other value sets CLEAR_TOP. NEW_TASK is then added in both
        // cases, so the result is NEW_TASK alone or CLEAR_TOP plus NEW_TASK.
        if (flag == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's countdown timers so their finish callbacks do not run after the
        // screen is gone.
        adapter.cancelAllTimers();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRunOrderStateEvent(BatteryPublishRecord event) {
        // Finds the first row whose id equals event.text and changes it according to event.id.
        // Unknown ids leave the row as it is, and a null event is ignored.
        if (event == null) {
            return;
        }
        for (int i = 0; i < orderList.size(); i++) {
            RunErrandsOrderListBean orderListBean = (RunErrandsOrderListBean) orderList.get(i);
            if (orderListBean.getOrderId().equals(event.text)) {
                switch (event.id) {
                    case 4112:
                        orderListBean.setOrderStatus(RunnerOrderStatusType.Canceled.getPosition());
                        binding.refreshLayout.notifyItemRangeChangedAt(i, 1);
                        break;
                    case 4113:
                        orderListBean.setOrderStatus(RunnerOrderStatusType.ToBeSend.getPosition());
                        binding.refreshLayout.notifyItemRangeChangedAt(i, 1);
                        break;
                    case 4115:
                        orderListBean.setIsCmt(1);
                        binding.refreshLayout.notifyItemRangeChangedAt(i, 1);
                        break;
                    case 4114:
                        orderListBean.setOrderStatus(RunnerOrderStatusType.Finish.getPosition());
                        binding.refreshLayout.notifyItemRangeChangedAt(i, 1);
                        break;
                    case 4118:
                        // The row is removed inside the loop, and the break that follows stops the
                        // scan at that index. An empty list switches to the no-data view.
                        orderList.remove(i);
                        if (orderList.isEmpty()) {
                            loadNoData();
                        } else {
                            binding.refreshLayout.notifyItemRemovedAt(i);
                        }
                        break;
                    case 4119:
                        orderListBean.setOrderStatus(RunnerOrderStatusType.Refund.getPosition());
                        binding.refreshLayout.notifyItemRangeChangedAt(i, 1);
                        break;
                    case 4117:
                        orderListBean.setOrderStatus(RunnerOrderStatusType.ToBeSend.getPosition());
                        binding.refreshLayout.notifyItemRangeChangedAt(i, 1);
                        break;
                    case 4121:
                        orderListBean.setTorderStatus(1);
                        binding.refreshLayout.notifyItemRangeChangedAt(i, 1);
                        break;
                    default:
                        break;
                }
                break;
            }
        }
    }


    public final void openPayPage(RunErrandsOrderListBean order) {
        // Copies the fields the pay screen needs into a RunErrandsAddOrderBean. The actual fee
        // comes from getOrderMoeny, and the get time is read directly from a field.
        RunErrandsAddOrderBean orderBean = new RunErrandsAddOrderBean();
        orderBean.setOrderId(order.getOrderId());
        orderBean.setOrderNo(order.getOrderNo());
        orderBean.setAddTime(order.getAddTime());
        orderBean.setFaddress(order.getFaddress());
        orderBean.setFcontact(order.getFcontact());
        orderBean.setFmobile(order.getFmobile());
        orderBean.setTaddress(order.getTaddress());
        orderBean.setTcontact(order.getTcontact());
        orderBean.setTmobile(order.getTmobile());
        orderBean.setOrderType(order.getOrderType());
        orderBean.setCountdown(order.getCountdown());
        orderBean.setGetTime(order.getTime);
        orderBean.setActualFee(order.getOrderMoeny());
        RunErrandsNewPayActivity.launch(mContext, orderBean);
    }

}

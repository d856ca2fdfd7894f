/*
 * Shows a paged list of one user's orders of several kinds and sends each row's buttons to flows
 * for cancel, delete, confirm receipt, buy again, continue paying, address change, delay and group
 * share. setRootView inflates the binding and registers with EventBus and two local broadcast
 * receivers; init then reads the intent extras, wires the adapter listeners and starts the first
 * load. Each load first gets loginInfo through UniLoginHelper, then asks OrderRequestHelper for
 * page pageIndex. Every server reply returns through dispatchNetResponse, keyed by net code, which
 * edits orderList and tells the refresh layout to redraw. The row being acted on is held in
 * clickedPosition or selectedIndex from the click until the reply, and EventBus events and
 * broadcasts from other screens patch or remove rows in place.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni.order;

import adapter.OrderListAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import listener.OnItemClickListener;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.common.UniPosterImageShareActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsMainMapActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsNewOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsNewPayActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsOrderStateActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsPayAgioActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessContinuePayOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessPaySucceedActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessSubmitOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCancelOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessEvaluateOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.SpellGroupSucceedActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.express.ExpressOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressOrderStateActivity;
import com.talsara.wodeshaoyang.activity.express.send.ExpressSendOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.dorletia.DorleTiaOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniAddAddressActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeawayNewMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.ebusiness.EbAgainBuyBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbAgainBuyProdEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbGroupDetails;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListChildBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.ebusiness.EbPayParameterBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbTheGoodsBean;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.ExpressHelper;
import com.talsara.wodeshaoyang.data.helper.OrderRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.home.UniAppSchoolEntity;
import com.talsara.wodeshaoyang.data.order.OrderAgainBuyEntity;
import com.talsara.wodeshaoyang.data.order.OrderAllListBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsAddOrderBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniAddressScBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeOrderStatusBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.enums.ProductOrderStatus;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.OrderListBinding2;
import app.callback.MenuItemCallback;
import app.callback.UniLoginInfoCallback;
import app.callback.VoidCallback;
import app.dialog.PaymentDialog;
import app.event.BatteryPublishRecord;
import app.event.IdTitle;
import app.event.OrderPriceEvent;
import app.navigation.UniLoginHelper;
import app.popup.OrderTypePopupWindow;
import app.popup.SharePopup;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.IntentNavigator;
import app.util.NumberFormats;
import app.util.OrderStatusHelper;
import app.util.TakeAwayUtils;

import constants.ActionConstants;

import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UniAllOrderListActivity extends BaseTitleBarActivity2 {

    /**
     * Taken from orderTypeNames by getTitleName; the word 订单 is stripped from it before it becomes
     * the page title.
     */
    public String title;
    /**
     * Loaded from R.array.order_type_name_array and indexed by orderCode - 1, so the array order
     * must follow the status codes.
     */
    public String[] orderTypeNames;
    /**
     * Read from the "code" extra and defaults to the ProductOrderStatus.ToBePay position. It is
     * sent with every list request and compared in alipaySucced and removeCancelId to decide
     * whether a row leaves this list.
     */
    public int orderCode;                                  //订单类型
    /**
     * Passed unchanged as the list-mode argument of both list requests; no code in this class
     * reassigns it.
     */
    public String listMode = "out";                        //订单入口
    /**
     * Read from the "from" extra. 0 loads by mobile through getAllOrdersMethodUni1 and turns on
     * the adapter's university label; any other value loads through getAllOrdersMethodUni2 by user
     * id and app id.
     */
    public int fromSource;                     //入口来源

    /**
     * Reloaded from preferences under "APP_USER_KEY" in initLoadingData; while it is null,
     * getAllOrderListThread shows a load failure and sends no request.
     */
    public LoginBean loginBean;
    /**
     * Zero-based page for the next list request. pullDown and initLoadingData reset it to 0, and
     * setData moves it forward only after a full page arrives.
     */
    public int pageIndex;
    public OrderListAdapter adapter;
    /**
     * The same list object is handed to the adapter in init, so every add or remove here must be
     * followed by a notify call on binding.refreshLayout or the view goes stale.
     */
    public List orderList;
    /**
     * Set in the login callbacks and read by most request helpers for the user id; it stays null
     * until one of those callbacks has run.
     */
    public UniLoginInfoBean loginInfo;
    /**
     * Row index saved at click time and read by the reply branches that remove or update one row;
     * the confirm-receipt branches treat -1 as no pending row and reset it to -1 once done.
     */
    public int clickedPosition;
    public OrderListBinding2 binding;
    public String userId;
    public String orderType = "";
    /**
     * scrollDistance adds up the vertical scroll deltas; once it passes scrollThreshold, which
     * init sets to 1.5 screen heights, the back-to-top button shows.
     */
    public int scrollDistance = 0;
    public int scrollThreshold = 0;

    /**
     * Created and registered in setRootView for the pay-success action and unregistered in
     * onDestroy.
     */
    public PaySucceedReceiver paySucceedReceiver;

    public OrderTypePopupWindow presenter;

    public boolean typeFlag;

    /**
     * Row index from the e-business operation buttons. The reply branches check that it is above
     * -1 before they touch orderList, and most of them reset it to -1 afterwards.
     */
    public int selectedIndex = -1;                     //列表点击事件

    /**
     * getSubmitPayOrderStatus returns at once while this is null.
     */
    public EbPayParameterBean payParams;
    /**
     * payChannel, paymentType and payingOrderId are set from the payment dialog's onPayment
     * callback; PaySucceedReceiver compares payingOrderId with ActionConstants.payOrderId.
     */
    public int payChannel;
    public String paymentType;
    public String payingOrderId = "";

    /**
     * Built in contiuePay for type 4 orders and handed to EBussinessPaySucceedActivity when the
     * pay-status reply succeeds.
     */
    public EbOrderPayBean payBean;
    /**
     * Order waiting on the cancel-count reply; that branch cancels this order once the user
     * confirms.
     */
    public OrderAllListBean selectedOrder;
    public SharePopup shareMenu;                        //分享拼团菜单

    /**
     * These three are stored by contiuePay only on its type 4 path.
     */
    public String contiuePayOrderId;                   //继续支付订单
    public int contiuePayOrderSource;
    public String contiuePayShopName;

    /**
     * Inflates the binding before calling init, because init puts the adapter and listeners on
     * binding.refreshLayout. The EventBus registration and both local receivers registered here
     * are released in onDestroy, so each one must stay paired with its unregister.
     */
    @Override
    public void setRootView() {
        binding = OrderListBinding2.inflate(getLayoutInflater());
        View rootView = binding.getRootView();
        setContentView(rootView);
        EventBus.getDefault().register(this);
        // Upload progress broadcasts; uploadReceiver reacts only to finished order uploads.
        IntentFilter intentFilter = new IntentFilter("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, intentFilter);
        IntentFilter payFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        paySucceedReceiver = new PaySucceedReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(paySucceedReceiver, payFilter);
        init();
    }

    /**
     * Gets loginInfo again through UniLoginHelper and, once the callback fires, stores the row
     * index in clickedPosition. With no loginBean nothing happens.
     */
    private void confirmOrder(final OrderAllListBean order, final int position) {
        if (loginBean != null) {
            UniLoginHelper.login(mContext, loginBean.mobile, new UniLoginInfoCallback() {
                @Override
                public void onLoginInfoLoaded(UniLoginInfoBean bean) {
                    loginInfo = bean;
                    clickedPosition = position;
                }
            });
        }
    }

    /**
     * Picks the confirmation dialog by order type before cancelling. Type 3 with buyType 1 cancels
     * on confirm; other type 3 orders first ask ExpressHelper for the monthly cancel count, and
     * that reply shows a second dialog. Type 5 cancels on confirm. For all other types,
     * orderStatus 1 uses the ok/no-cancel labels and any other status uses the waiting labels.
     */
    private void cancelOrder(final OrderAllListBean order) {
        if(order.ordertype == 3){
            DialogHelper.Dialogs.showRunErrandsDialog(mContext, getString(R.string.runerrands_dialog_order_cancel_content),
                    getString(R.string.runerrands_dialog_ok_btn),
                    getString(R.string.runerrands_dialog_no_cancel_btn), new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            if (order.buyType == 1) {
                                cancelOrderThread(order);
                            } else {
                                showProgressDialog();
                                // Stored so the cancel-count reply branch knows which order to
                                // cancel after its own dialog.
                                selectedOrder = order;
                                ExpressHelper.getExpressCancelNum(UniAllOrderListActivity.this, loginInfo.getId());
                            }

                        }
                    }, null).show();
        }else if(order.ordertype == 5){
            DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                    getString(R.string.runerrands_dialog_order_cancel_content),
                    getString(R.string.runerrands_dialog_ok_btn),
                    getString(R.string.runerrands_dialog_no_cancel_btn), new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            cancelOrderThread(order);
                        }
                    }, null).show();
        }else{
            if (order.orderStatus != 1) {
                DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                        getString(R.string.runerrands_dialog_order_cancel_content),
                        getString(R.string.runerrands_dialog_no_waiting_btn),
                        getString(R.string.runerrands_dialog_waiting_btn), new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                cancelOrderThread(order);
                            }
                        }, null).show();
            } else {
                DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                        getString(R.string.runerrands_dialog_order_cancel_content),
                        getString(R.string.runerrands_dialog_ok_btn),
                        getString(R.string.runerrands_dialog_no_cancel_btn), new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                cancelOrderThread(order);
                            }
                        }, null).show();
            }
        }

    }

    /**
     * Orders with orderfrom 4 and torderStatus 1 can't be deleted here, so a notice is shown
     * instead. Otherwise a confirm dialog sends the delete through RunErrandsHelper with the
     * progress dialog showing.
     */
    private void delOrder(final OrderAllListBean order) {
        if (order.orderfrom == 4 && order.torderStatus == 1) {
            DialogHelper.Dialogs.showKnownMessage(mContext, getString(R.string.runerrands_ele_appeal)).show();
        } else {
            DialogHelper.Dialogs.showRunErrandsDialog(mContext, getString(R.string.runerrands_dialog_order_del_content),
                    getString(R.string.runerrands_dialog_ok_btn),
                    getString(R.string.runerrands_dialog_errorly_btn), new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            showProgressDialog("订单删除中...");
                            RunErrandsHelper.getRunnerOrderDelete(UniAllOrderListActivity.this, loginInfo.getId(), order.orderid);
                        }
                    }, null).show();
        }

    }

    /**
     * Same guard as delOrder, but the order is read from orderList at position. Type 5 orders are
     * deleted through ExpressHelper and all others through OrderRequestHelper.delOrderUni.
     */
    private void delOrders(final int position) {
        final OrderAllListBean a = (OrderAllListBean) orderList.get(position);
        if (a.orderfrom == 4 && a.torderStatus == 1) {
            DialogHelper.Dialogs.showKnownMessage(mContext, getString(R.string.runerrands_ele_appeal)).show();
        } else {
            // delOrderUni takes an array of ids; here it holds only this order's id.
            final String[] b = {a.orderid};
            DialogHelper.Dialogs.showRunErrandsDialog(mContext, getString(R.string.runerrands_dialog_order_del_content),
                    getString(R.string.runerrands_dialog_ok_btn),
                    getString(R.string.runerrands_dialog_errorly_btn), new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            showProgressDialog("订单删除中...");
                            if (a.ordertype == 5) {
                                ExpressHelper.sendExpressOrderDelete(UniAllOrderListActivity.this, loginInfo.getId(), a.orderid);
                            } else {
                                OrderRequestHelper.delOrderUni(UniAllOrderListActivity.this, loginInfo.getId(), b);
                            }
                        }
                    }, null).show();
        }

    }

    /**
     * Shows the progress dialog and sends the cancel request that fits the order type. Only
     * ordertype 4 gets mapStatus from OrderStatusHelper.mapOrderStatus; every other type keeps -1,
     * which matches none of the statuses checked below.
     */
    private void cancelOrderThread(OrderAllListBean order) {
        showProgressDialog("订单取消中...");
        int code_type = order.ordertype;
        int mapStatus = -1;
        if(code_type == 4){
            mapStatus = OrderStatusHelper.mapOrderStatus(code_type);
        }

        // For these mapped statuses the method returns without sending a request.
        if (mapStatus == 3 || mapStatus == 4 || mapStatus == 5 || mapStatus ==6 || mapStatus ==8 || mapStatus ==9 || mapStatus ==10 || mapStatus ==11 || mapStatus ==12) {
            return;
        }

        // Type 5 cancels through ExpressHelper; every other type goes through cancelOrderUni,
        // which is also given the type.
        if(order.ordertype == 5){
            ExpressHelper.expressSendCancelOrder(this, loginInfo.getId(), order.orderid);
        }else {
            OrderRequestHelper.cancelOrderUni(this, loginInfo.getId(), order.orderid, order.ordertype);
        }
    }

    /**
     * Every network reply reaches this method after the base class has seen it. netCode tells the
     * request apart. result "500" is handled as success, "-1" as a network error, and anything
     * else as a failure whose text comes from rawData or formatData. Branches that change one row
     * rely on clickedPosition, selectedIndex or selectedOrder having been set before the request
     * was sent.
     */
    @Override
    public void dispatchNetResponse(final String result, int netCode, final String rawData, Object formatData) {
        super.dispatchNetResponse(result, netCode, rawData, formatData);
        switch (netCode) {
            // List-page reply: a List in formatData is merged by setData. On page 0 a failure
            // replaces the whole screen; on later pages only the load-more footer shows the state.
            case 4897:
                loadSuccess();
                binding.refreshLayout.finishLoading();
                if (result.equals("500")) {
                    if (formatData != null && formatData instanceof List) {
                        setData((List) formatData);
                    } else {
                        // A success without a list means page 0 is empty or paging has reached the
                        // end.
                        if (pageIndex == 0) {
                            orderNodata(Messages.noOrderData());
                        } else {
                            binding.refreshLayout.showNoMoreData();
                        }
                    }
                } else if (result.equals("-1")) {

                    if (pageIndex == 0) {
                        loadFailure(Messages.networkError());
                    } else {
                        binding.refreshLayout.showLoadFailed();
                    }

                } else {
                    if (pageIndex == 0) {
                        // A String formatData is taken as the server's message and shown as the
                        // failure text.
                        if (formatData != null && formatData instanceof String) {
                            loadFailure(formatData.toString());
                        } else {
                            loadFailure();
                        }

                    } else {
                        binding.refreshLayout.showLoadFailed();
                    }

                }
                break;

            // Both codes share this branch. On success the row at clickedPosition is removed and
            // the views after it are rebound.
            case 4610:
            case 618534:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    orderList.remove(clickedPosition);
                    if (clickedPosition >= 0) {
                        binding.refreshLayout.notifyItemRemovedAt(clickedPosition);
                        // Example: with 5 rows and clickedPosition 2, 4 rows remain, so positions
                        // 2 and 3 (count 4 - 2 = 2) are rebound. If clickedPosition was 4, the
                        // size now equals the position and the whole adapter is refreshed.
                        if (clickedPosition != orderList.size()) {
                            //remove 之后会影响后面position，所以需要刷新后续item
                            binding.refreshLayout.notifyItemRangeChangedAt(clickedPosition, orderList.size() - clickedPosition);
                        } else {
                            binding.refreshLayout.notifyAdapterDataChanged();
                        }
                    }

                    // When the last row is gone, the screen shows loading and fetches page 0 again
                    // instead of the empty view.
                    if (orderList.isEmpty()) {
                        loading();
                        pullDown();
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mActivity, Messages.requestFailed(), rawData);
                }

                break;
            // Cancel-count reply: the msg field holds a JSON string with cnum and unum. If unum is
            // at least cnum, a notice says no cancels are left this month. Otherwise the dialog
            // shows cnum - unum (e.g. cnum 3 and unum 1 show 2), and confirming cancels
            // selectedOrder.
            case 618502: {
                cancelProgressDialog();
                if ("500".equals(result)) {
                    try {
                        // msg is itself JSON text, so it is parsed a second time.
                        String msg = new JSONObject(rawData).getString("msg");
                        JSONObject jsonObject = new JSONObject(msg);
                        int cnum = jsonObject.optInt("cnum");
                        int unum = jsonObject.optInt("unum");
                        if (unum >= cnum) {
                            dialog.DialogHelper.showNonCancelableDialog(mContext, "提示", "好的", "您本月剩余可取消订单次数为0，本月不可再取消订单，如有疑问，请联系客服人员！", new VoidCallback() {
                                @Override
                                public void onCallBack() {

                                }
                            });
                        } else {
                            DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                                    getString(R.string.runerrands_dialog_express_order_cancel_content, "" + (cnum - unum)),
                                    "残忍取消", getString(R.string.runerrands_dialog_no_cancel_btn),
                                    new VoidCallback() {
                                        @Override
                                        public void onCallBack() {
                                            cancelOrderThread(selectedOrder);
                                        }
                                    }, null).show();
                        }
                    } catch (JSONException e) {
                        // Malformed msg text ends in a network-error toast, and no dialog is
                        // shown.
                        e.printStackTrace();
                        AppToast.showShort(mActivity, Messages.networkError());
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mActivity, Messages.requestFailed(), rawData);
                }


                break;
            }

            // Confirm-receipt replies: the success dialog text is built from the status bean. Only
            // when that dialog is dismissed is the pending row removed and clickedPosition reset,
            // and an emptied list then shows the no-data view.
            case 4611:
            case 618500: {
                cancelProgressDialog();
                if (result.equals("500")) {
                    UniTakeOrderStatusBean statusBean = (UniTakeOrderStatusBean) formatData;
                    DialogHelper.Dialogs.showSignSuccess(mContext, PaymentMessages.confirmReceiptMessage(statusBean)
                            , new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    // Removal is skipped when no row is pending.
                                    if (clickedPosition != -1) {
                                        orderList.remove(clickedPosition);
                                        binding.refreshLayout.notifyAdapterDataChanged();
                                        clickedPosition = -1;
                                        if (orderList.size() == 0) {
                                            orderNodata(Messages.noOrderData());
                                        }
                                    }
                                }
                            });
                } else {
                    // On failure the pending index is cleared and the list is left as it was.
                    TakeAwayUtils.showMessage(this, Messages.requestFailed(), formatData);
                    clickedPosition = -1;
                }
                break;
            }

            // Same handling as the 4611/618500 branch, with an added log line.
            case 618531: {
                Log.i("dispatchNetResponse", "dispatchNetResponse: 寄快递确认收货");
                cancelProgressDialog();
                if (result.equals("500")) {
                    UniTakeOrderStatusBean statusBean = (UniTakeOrderStatusBean) formatData;
                    DialogHelper.Dialogs.showSignSuccess(mContext, PaymentMessages.confirmReceiptMessage(statusBean)
                            , new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    if (clickedPosition != -1) {
                                        orderList.remove(clickedPosition);
                                        binding.refreshLayout.notifyAdapterDataChanged();
                                        clickedPosition = -1;
                                        if (orderList.size() == 0) {
                                            orderNodata(Messages.noOrderData());
                                        }
                                    }
                                }
                            });
                } else {
                    TakeAwayUtils.showMessage(this, Messages.requestFailed(), formatData);
                    clickedPosition = -1;
                }
                break;
            }

            // Cancel reply whose msg JSON carries order_desc, which is shown as a toast before the
            // row at clickedPosition is removed. Missing keys make getString throw, and the catch
            // then leaves the list unchanged.
            case 4613: {
                cancelProgressDialog();
                if ("500".equals(result)) {

                    try {
                        String msg = new JSONObject(rawData).getString("msg");
                        JSONObject msgObj = new JSONObject(msg);
                        String order_desc = msgObj.getString("order_desc");
                        msgObj.getInt("order_status");
                        AppToast.showShort(this, order_desc);
                        orderList.remove(clickedPosition);
                        if (orderList.isEmpty()) {
                            orderNodata(Messages.noOrderData());
                        }
                        binding.refreshLayout.notifyAdapterDataChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    TakeAwayUtils.showJsonMessage(mActivity, Messages.requestFailed(), rawData);
                }
                break;
            }

            // Cancel reply read with opt calls, so a missing key gives empty text or 0. A
            // non-empty order_desc is shown as the toast; otherwise order_status 7 shows the
            // cancel-pending text and any other status shows the success text. The row at
            // clickedPosition is then removed.
            case 618533:
                //快递代寄订单取消
                Log.i("dispatchNetResponse", "dispatchNetResponse: 代寄快递订单取消");
                cancelProgressDialog();
                if ("500".equals(result)) {

                    try {
                        JSONObject outJson = new JSONObject(rawData);
                        String msg = outJson.optString("msg");
                        JSONObject msgObj = new JSONObject(msg);
                        String order_desc = msgObj.optString("order_desc");
                        int order_status = msgObj.optInt("order_status");
                        if (!TextTimeUtils.isEmptyOrNull(order_desc)) {
                            AppToast.showShort(this, order_desc);
                        } else {
                            if (order_status == 7) {
                                AppToast.showShort(this, "申请取消中");
                            } else {
                                AppToast.showShort(this, "取消成功");
                            }
                        }
                        orderList.remove(clickedPosition);
                        if (orderList.isEmpty()) {
                            orderNodata(Messages.noOrderData());
                        }
                        binding.refreshLayout.notifyAdapterDataChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    TakeAwayUtils.showJsonMessage(mActivity, Messages.requestFailed(), rawData);
                }
                break;

            // Delete reply: on success the row at clickedPosition is removed. An emptied list
            // switches to the no-data view; otherwise the adapter is refreshed.
            case 71431:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    orderList.remove(clickedPosition);
                    if (orderList.isEmpty()) {
                        orderNodata(Messages.noOrderData());
                    } else {
                        binding.refreshLayout.notifyAdapterDataChanged();
                    }

                } else if ("-1".equals(result)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mActivity, Messages.requestFailed(), rawData);
                }
                break;

            // Buy-again reply: the EbAgainBuyBean becomes a new submit order only while an
            // operation row is selected, and a success resets selectedIndex.
            case 1151029:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    EbAgainBuyBean againBuyBean = (EbAgainBuyBean) formatData;
                    if (selectedIndex > -1) {
                        toSubmitOrderActivity(againBuyBean);
                    }
                    selectedIndex = -1;
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mContext, Messages.ebRequestFailed(), rawData);
                }
                break;
            // On success the selected row is kept and its orderStatus is set to 8 in place.
            case 1151017:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    if (selectedIndex > -1) {
                        ((OrderAllListBean) orderList.get(selectedIndex)).orderStatus = 8;
                        binding.refreshLayout.notifyAdapterDataChanged();
                    }
                    selectedIndex = -1;
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mContext, Messages.requestFailed(), rawData);
                }
                break;

            // On success the whole list reloads from page 0 at the top instead of removing one
            // row.
            case 1151033:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    if (selectedIndex > -1) {
                        AppToast.showShort(mContext, "删除订单成功!");
                        loading();
                        binding.refreshLayout.scrollToPositionAt(0);
                        pullDown();
                    }
                    selectedIndex = -1;
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mContext, Messages.requestFailed(), rawData);
                }
                break;
            // On success the selected row's orderStatus becomes 6 and the adapter redraws.
            case 1151028:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    EbTheGoodsBean goodsBean = (EbTheGoodsBean) formatData;
                    if (selectedIndex > -1) {
                        ((OrderAllListBean) orderList.get(selectedIndex)).orderStatus = 6;
                        binding.refreshLayout.notifyAdapterDataChanged();
                    }
                    selectedIndex = -1;
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mContext, Messages.ebRequestFailed(), rawData);
                }
                break;

            // Continue-pay reply: contiuePayOrder rebuilds the returned order for the continue-pay
            // screen.
            case 1151030:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    EbAgainBuyBean againBuyBean = (EbAgainBuyBean) formatData;
                    if (selectedIndex > -1) {
                        contiuePayOrder(againBuyBean);
                    }
                    selectedIndex = -1;
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mContext, Messages.ebRequestFailed(), rawData);
                }
                break;

            // Address reply: each field is copied into a UniAddressScBean, with defaultFlag
            // becoming isDefault. The edit screen then opens for result with request code 1115 and
            // the selected row's order id. This branch leaves selectedIndex as it is.
            case 1151025:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    UniTakeAwayAddressBean addressBean = (UniTakeAwayAddressBean) formatData;
                    if (addressBean != null && selectedIndex > -1) {
                        UniAddressScBean bean = new UniAddressScBean();
                        bean.dormName = addressBean.dormName;
                        bean.floorName = addressBean.floorName;
                        bean.schoolName = addressBean.schoolName;
                        bean.address = addressBean.address;
                        bean.address_id = addressBean.address_id;
                        bean.floorId = addressBean.floorId;
                        bean.dormId = addressBean.dormId;
                        bean.atype = addressBean.atype;
                        bean.contact = addressBean.contact;
                        bean.userid = addressBean.userid;
                        bean.mobile = addressBean.mobile;
                        bean.isDefault = addressBean.defaultFlag;
                        bean.atypeName = addressBean.atypeName;
                        UniAddAddressActivity.startEditForResultWithOrder(this, bean, 1115, ((OrderAllListBean) orderList.get(selectedIndex)).orderid);
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mContext, Messages.requestFailed(), rawData);
                }
                break;

            // On success the selected row's ebDelayedDay is set to 3, the length named in
            // doDelayOrder's prompt.
            case 1151027:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    if (selectedIndex > -1) {
                        ((OrderAllListBean) orderList.get(selectedIndex)).ebDelayedDay = 3;
                        binding.refreshLayout.notifyAdapterDataChanged();
                        AppToast.showShort(mContext, "延迟收货成功!");
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mContext, Messages.requestFailed(), rawData);
                }
                break;

            // Pay-status reply: on success the pay-succeeded screen gets payBean and, when
            // present, the parsed EbOrderStatus, and this screen then finishes. Both failure
            // branches show the same non-cancelable notice.
            case 1151090:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    AppToast.showShort(mContext, "支付成功!");
                    EbOrderStatus orderStatus = null;
                    if (formatData != null && formatData instanceof EbOrderStatus) {
                        orderStatus = (EbOrderStatus) formatData;
                    }
                    EBussinessPaySucceedActivity.launchSuccedActivity(mContext, payBean, orderStatus, null);
                    finish();
                } else if ("-1".equals(result)) {
                    dialog.DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {

                            jumpOrderPage();
                        }
                    });
                } else {
                    dialog.DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                }

                break;


            // Group-member reply: only an EbGroupDetails payload opens the share menu.
            case 1151031:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    if (formatData != null && formatData instanceof EbGroupDetails) {

                        share((EbGroupDetails) formatData);
                    }

                } else if ("-1".equals(result)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mActivity, Messages.ebRequestFailed(), rawData);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Queries TaskInfoDB for upload tasks of type ORDER that are still in progress for the user
     * and shows the upload view while any remain. A null or empty user id leaves the view as it
     * is.
     */
    private void initUploadTaskView(String userId) {
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            List<TaskInfoEntity> tasks = TaskInfoDB.getInstance(mContext).queryUpLoadingTaskWithTaskByType(userId, TaskType.ORDER.getCode());
            if (tasks != null && !tasks.isEmpty()) {
                showUploadView(true);
            } else {
                showUploadView(false);
            }
        }
    }

    /**
     * Acts only on upload broadcasts that report status 2 for an ORDER or TAKEAWAY_ORDER task: the
     * matching order is marked as commented and the upload view is checked again. Broadcasts with
     * other statuses or types change nothing.
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(intent.getAction())) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (item.getStatus() == 2 &&
                        (item.getType() == TaskType.ORDER.getCode() || TaskType.TAKEAWAY_ORDER.getCode() == item.getType())) {
                    if (item.getStatus() == 2) {
                        discussSuccedChangeState(item);
                    }

                    initUploadTaskView(item.getUserId());
                }
            }
        }
    };


    /**
     * Checks pending uploads again each time the screen comes back, using the user stored under
     * "APP_USER_KEY" rather than the loginBean field.
     */
    @Override
    public void onResume() {
        super.onResume();

        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean != null) {
            initUploadTaskView(loginBean.id);
        }
    }

    /**
     * Only IdTitle events with id 1011 reload page 0; all other ids and null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(IdTitle idTitle) {
        if (idTitle == null) {
            return;
        }
        if (idTitle.id == 1011) {
            pullDown();
        }
    }

    /**
     * Finds the row whose orderid equals the event's order id and replaces its actualFee; the loop
     * stops at the first match, and an event with an empty id changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPriceUpdateEvent(OrderPriceEvent record) {
        if (record == null) {
            return;
        }
        for (int i = 0; i < orderList.size(); i++) {
            if(TextTimeUtils.isEmptyOrNull(record.getOrderId())){
                continue;
            }
            if (record.getOrderId().equals(((OrderAllListBean) orderList.get(i)).orderid)) {
                ((OrderAllListBean) orderList.get(i)).actualFee = record.getActualFee();
                binding.refreshLayout.notifyAdapterDataChanged();
                break;
            }

        }
    }

    /**
     * 事件监听
     *
     * @param record BatteryPublishRecord
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDiscussEvent(BatteryPublishRecord record) {
        // The event is matched to a row by record.text as order id, and ids that match no row are
        // dropped. Type 2 rows pass the event to onRunOrderStateEvent. For other types, id 4112 or
        // 4114 removes the row, 4113 goes to alipaySucced, and any other id marks a comment
        // through refreshOrder.
        if (record == null) {
            return;
        }

        OrderAllListBean bean = null;
        for (int i = 0; i < orderList.size(); i++) {
            if (((OrderAllListBean) orderList.get(i)).orderid.equals(record.text)) {
                bean = (OrderAllListBean) orderList.get(i);
                break;
            }

        }

        if (bean == null) {
            return;
        }

        if (bean.ordertype == 2) {
            onRunOrderStateEvent(record);
        } else {
            if (record.id == 4112) {
                removeCancelId(bean);
            } else if (record.id == 4113) {
                alipaySucced(bean);
            }else if(record.id == 4114) {
                removeCancelId(bean);
            }else {
                refreshOrder(record.text);
            }
        }
    }

    /**
     * When orderCode is the Cancel position the row stays; on any other list it is removed, and an
     * emptied list shows the no-data view.
     */
    private void removeCancelId(OrderAllListBean bean) {
        if (orderCode == ProductOrderStatus.Cancel.getPosition()) {

        } else {
            orderList.remove(bean);
            if (orderList.isEmpty()) {
                orderNodata(Messages.noOrderData());
            }
            binding.refreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * The uploaded bean's bbsforumid is the id passed on to refreshOrder.
     */
    private void discussSuccedChangeState(UploadItem item) {
        if (item != null) {
            refreshOrder(item.getBean().bbsforumid);
        }
    }

    /**
     * Marks the order that owns id as commented. Types 3 and 0 match id against each goods line's
     * lid. With more than one line, the order counts as commented only when a line matched and no
     * line still has cmt 0: lines with cmt 1, 1, 0 whose third lid matches become 1, 1, 1 and
     * isCmt is set. Other types match id against orderid. The adapter is refreshed once at the
     * end.
     */
    private void refreshOrder(String id) {
        for (OrderAllListBean order : (List<OrderAllListBean>) orderList) {
            boolean update = false;
            if (order.ordertype == 3 || order.ordertype == 0) {
                if (order.goods != null && order.goods.size() > 1) {
                    boolean matched = false;
                    for (OrderAgainBuyEntity product : order.goods) {
                        if (product.lid.equals(id)) {
                            product.cmt = 1;
                            matched = true;
                        }
                    }
                    boolean isComplete = matched;
                    for (OrderAgainBuyEntity product : order.goods) {
                        if (product.cmt == 0) {
                            isComplete = false;
                            break;
                        }
                    }
                    if (isComplete) {
                        order.isCmt = 1;
                        update = true;
                    }
                } else {
                    // Single-line orders set isCmt on a match without setting update, so the outer
                    // loop goes on to later orders.
                    if (order.goods != null && !order.goods.isEmpty()) {
                        boolean isCmt = false;
                        for (OrderAgainBuyEntity product : order.goods) {
                            if (product.lid.equals(id)) {
                                isCmt = true;
                                break;
                            }

                        }
                        if (isCmt) {
                            order.isCmt = 1;
                        }

                    }

                }
            } else {
                if (order.orderid.equals(id)) {
                    order.isCmt = 1;
                    update = true;
                }
            }

            // The loop stops after the first order changed through the multi-line path or the
            // orderid path.
            if (update) {
                break;
            }
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Applies a state event to the row whose orderid equals record.text and returns after that
     * first match. 4129 takes record.amount off actualFee, 4116 and 4117 add it to totalFee, 4115
     * marks the row as commented, 4113 goes to alipaySucced, and 4112, 4114, 4118 and 4119 remove
     * the row. Changes that keep the row refresh only that position.
     */
    public void onRunOrderStateEvent(BatteryPublishRecord record) {
        for (int i = 0; i < orderList.size(); i++) {
            OrderAllListBean order = (OrderAllListBean) orderList.get(i);
            if (order.orderid.equals(record.text)) {
                switch (record.id) {
                    case 4129:
                        //减掉加价金额
                        order.actualFee = NumberFormats.subtract3(order.actualFee, record.amount);
                        binding.refreshLayout.notifyItemRangeChangedAt(i, 1);
                        break;
                    case 4112:
                    case 4114:
                    case 4118:
                    case 4119:
                        // The row is removed by object and the whole adapter is refreshed, because
                        // every later position shifts.
                        orderList.remove(order);
                        if (orderList.isEmpty()) {
                            orderNodata(Messages.noOrderData());
                        }
                        binding.refreshLayout.notifyAdapterDataChanged();
                        break;
                    case 4113:
                        alipaySucced(order);
                        break;
                    case 4115:
                        order.isCmt = 1;
                        binding.refreshLayout.notifyItemRangeChangedAt(i, 1);
                        break;
                    case 4116:
                    case 4117:
                        order.totalFee = NumberFormats.add2(order.totalFee, record.amount);
                        binding.refreshLayout.notifyItemRangeChangedAt(i, 1);
                        break;
                    default:
                        break;
                }

                return;
            }
        }
    }

    /**
     * Builds a share popup for a group order. Picking the item of type 1029 copies the group
     * product into an EbProDetailBean with buyType 4, opens the poster share screen and hides the
     * popup. Every item returns false from the callback.
     */
    private void share(EbGroupDetails details) {
        shareMenu = new SharePopup(this, null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int code) {
                if (item.getType() == 1029) {

                    EbProDetailBean bean = new EbProDetailBean();
                    bean.buyType = 4;
                    List<String> picList = new ArrayList<>();
                    picList.add(details.prod.picture);
                    bean.picList = picList;
                    bean.name = details.prod.name;
                    // The price string is stored in aminprice and parsed into price in one step; a
                    // price that isn't numeric throws NumberFormatException.
                    bean.price = Double.parseDouble(bean.aminprice = details.prod.price);
                    bean.oldPrice = details.prod.oldPrice;
                    bean.shareGroupUrl = details.shareUrl;
                    bean.shareUrl = details.shareUrl;
                    bean.shareImg = details.prod.picture;
                    Logger.logError("==============onCallBack===============bean.shareImg=" + bean.shareImg);
                    UniPosterImageShareActivity.startProductShare(mContext, bean);
                    shareMenu.hidePopup();
                }
                return false;
            }
        }, 2, false, false);

        // The popup gets its content from getShareObj and is anchored to the title bar.
        shareMenu.showShareLists(getShareObj(details));
        shareMenu.togglePopup(getTitleBarView());
    }

    /**
     * Copies the share title, description, image and link into a ShareObj with share type 1111;
     * null details give null.
     */
    private ShareObj getShareObj(EbGroupDetails broadsheetDetails) {
        ShareObj shareObj = null;
        if (broadsheetDetails != null) {
            shareObj = new ShareObj();
            String imgUrl = broadsheetDetails.shareImg;
            String title = broadsheetDetails.shareTitle;
            String d = broadsheetDetails.shareDesc;
            shareObj.setTitle(title);
            shareObj.setContent(d);
            shareObj.setImgUrl(imgUrl);
            shareObj.setShareType(1111);
            shareObj.setShareUrl(broadsheetDetails.shareUrl);
        }
        return shareObj;
    }




    /**
     * Every list load starts by getting loginInfo from the stored mobile, saving it under
     * "APP_UNI_USER_KEY" and then requesting page pageIndex. fromSource picks between the two
     * request forms. Without a loginBean the failure view is shown and nothing is requested.
     */
    private void getAllOrderListThread() {
        if (loginBean != null) {
            UniLoginHelper.login(mContext, loginBean.mobile, new UniLoginInfoCallback() {
                @Override
                public void onLoginInfoLoaded(UniLoginInfoBean loginInfo) {

                    UniAllOrderListActivity.this.loginInfo = loginInfo;
                    mUserPreference.putObject(UniAllOrderListActivity.this.loginInfo, "APP_UNI_USER_KEY");
                    if (fromSource == 0) {
                        OrderRequestHelper.getAllOrdersMethodUni1(UniAllOrderListActivity.this, loginBean.mobile, listMode, orderCode, pageIndex);
                    } else {
                        OrderRequestHelper.getAllOrdersMethodUni2(UniAllOrderListActivity.this, "", listMode, orderCode, UniAllOrderListActivity.this.loginInfo.getId(), BaseApplication.getInstance().getUniAppId(), pageIndex);
                    }

                }
            });
        } else {
            loadFailure();
        }

    }

    /**
     * Empty state with a browse button; tapping it runs the no-data callback set in init, which
     * goes back to MainActivity.
     */
    private void orderNodata(String msg) {
        loadNoData(msg, Messages.noOrderDataHint(), "随便逛逛", R.mipmap.loadnodata_order_icon);
    }

    /**
     * First load or retry: shows loading, resets to page 0 and reads the stored user again before
     * requesting.
     */
    private void initLoadingData() {
        loading();
        pageIndex = 0;
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        getAllOrderListThread();
    }

    /**
     * Opens the detail screen that fits the row's ordertype. Type 1 first stores the order's appid
     * in the application and in the platform preferences under "UNI_APPID_KEY". Types 2, 3 and 5
     * pass loginInfo's id. Other types check ladBuy 1 first, then freeBuy 1 (mode 3), and
     * otherwise use mode 0.
     */
    private void jumpOrderType(int position) {

        OrderAllListBean order = (OrderAllListBean) orderList.get(position);
        switch (order.ordertype) {
            case 1:
                //外卖订单
                BaseApplication.getInstance().setUniAppId(order.appid);
                mPlateformPreference.putString("UNI_APPID_KEY",order.appid);
                UniTakeAwayOrderDetailsActivity.launcher(mContext, order.orderid, order.userid);
                break;
            case 2:
                RunErrandsNewOrderDetailsActivity.launcher(mContext, loginInfo.getId(), order.orderid);
                break;
            case 5:
                //代寄快递
                ExpressSendOrderDetailsActivity.launcher(mContext, loginInfo.getId(), order.orderid);
                break;
            case 3:
                //快递订单详情页
                ExpressOrderDetailsActivity.launcher(mContext, loginInfo.getId(), order.orderid);

                break;
            default:
                if (order.ladBuy == 1) {
                    DorleTiaOrderDetailsActivity.launcher(mContext, order.orderid, false);
                } else if (order.freeBuy == 1) {
                    UniOrderListDetailsActivity.launcher(mContext, order.orderid, loginInfo.getId(), 3);
                } else {
                    UniOrderListDetailsActivity.launcher(mContext, order.orderid, loginInfo.getId(), 0);
                }

                break;
        }
    }

    /**
     * Routes a tap on a row's operation view. The second button of a type 1 row opens its details,
     * and the delete view deletes a row of any type. Types 2, 3 and 5 go to runErrandsClick. The
     * rest act on orderStatus: 1 opens details, 5 confirms, 6 buys again, and other statuses do
     * nothing.
     */
    private void operationType(int position, View view) {
        OrderAllListBean orderList = (OrderAllListBean) this.orderList.get(position);
        if (orderList.ordertype == 1 && view.getId() == R.id.order_list_btn_2_tv) {
            jumpOrderType(position);
        } else if (view.getId() == R.id.del_status_tv) {
            // Saved before the delete request so its reply branch knows which row to remove.
            clickedPosition = position;
            delOrders(position);
        } else if (orderList.ordertype == 2 || orderList.ordertype == 3 || orderList.ordertype == 5) {
            runErrandsClick(position, view);
        } else {
            if (orderList.orderStatus == 1) {
                jumpOrderType(position);
            } else if (orderList.orderStatus == 5) {
                confirmOrder(orderList, position);
            } else if (orderList.orderStatus == 6) {
                againBuy(orderList);
            }
        }
    }

    /**
     * Buy-again flow by order type. Type 1 goes through IntentNavigator.openAgainBuy, type 2
     * returns to the errands map with clear-top, and types 0 and 3 choose between the cart and a
     * product page by how many lines are re-bought. Any other type does nothing.
     */
    private void againBuy(OrderAllListBean bean) {
        List<OrderAgainBuyEntity> list = new ArrayList<>();
        switch (bean.ordertype) {
            case 0:
                for (OrderAgainBuyEntity productEntity : bean.goods) {
                    // Only lines with give == 0 are re-bought. More than one such line goes to the
                    // cart. One such line opens that line; otherwise the first line of the full goods
                    // list is opened.
                    if (productEntity.give == 0) {
                        list.add(productEntity);
                    }

                }

                if (list.size() > 1) {
                    //to购物车
                    CartActivity.laucherAgainBuyIt(mContext, loginInfo.getId(), bean.shopId, list);
                } else {
                    ProductDetailsActivity.laucnher(mContext, (list.isEmpty() ? bean.goods : list).get(0).id, bean.panicBuy, null);
                }


                break;

            case 1:
                //外卖
                IntentNavigator.openAgainBuy(mContext, bean);
                break;
            case 2:
                //跑腿首页
                IntentNavigator.startActivityClearTop(mContext, RunErrandsMainMapActivity.class);
                break;
            // Type 3 copies every goods line. More than one line opens the cart; otherwise pinBuy
            // 1 opens the group page for the first line's pid, and that line's typeid picks the
            // general page (0) or the timed page (anything else).
            case 3:
                if (bean.goods != null && !bean.goods.isEmpty()) {
                    list.addAll(bean.goods);
                }
                if (list.size() > 1) {
                    //to购物车
                    CartActivity.laucherAgainBuyIt(mContext, loginInfo.getId(), bean.shopId, list);
                } else if (bean.pinBuy == 1) {
                    //拼团详情
                    OptimizationProductDetailsActivity.laucnherGroup(mContext, bean.goods.get(0).pid, null);
                } else {
                    if (bean.goods.get(0).typeid == 0) {
                        //普通
                        OptimizationProductDetailsActivity.laucnherGeneral(mContext, bean.goods.get(0).pid);
                    } else {
                        //定时
                        OptimizationProductDetailsActivity.laucnherTime(mContext, bean.goods.get(0).pid, null);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Handles the two buttons on rows of type 2, 3 and 5 by comparing the button text with string
     * resources, so the labels the adapter sets must match those strings exactly. clickedPosition
     * is set first for the reply branches. Pay and add-tip both open RunErrandsPayAgioActivity,
     * with modes 2 and 1, and only for type 2. Progress and evaluate pick the errands or express
     * screen by type. Text that matches no label sends a type 2 order to toRunErrandsPay.
     */
    private void runErrandsClick(final int position, View v) {
        final OrderAllListBean orderList = (OrderAllListBean) this.orderList.get(position);
        clickedPosition = position;
        int viewId = v.getId();
        if (viewId == R.id.order_list_btn_1_tv || viewId == R.id.order_list_btn_2_tv) {
            String btnTitle = ((TextView) v).getText().toString();
            if (getString(R.string.runerrands_cancel_order_label).equals(btnTitle)) {
                //取消订单
                cancelOrder(orderList);
            } else if (getString(R.string.runerrands_order_go_pay).equals(btnTitle)) {
                //去支付
                if (orderList.ordertype == 2) {
                    RunErrandsPayAgioActivity.launch(mContext, orderList.orderid, 2, orderList.orderName);
                }
            } else if (getString(R.string.runerrands_order_pay_spread).equals(btnTitle)) {
                //不处理
            } else if (getString(R.string.runerrands_order_add_tip).equals(btnTitle)) {
                //加小费
                if (orderList.ordertype == 2) {
                    RunErrandsPayAgioActivity.launch(mContext, orderList.orderid, 1, orderList.orderName);
                }
            } else if (getString(R.string.runerrands_order_check_schedule).equals(btnTitle)) {
                //查看进度
                if (orderList.ordertype == 2) {
                    RunErrandsOrderStateActivity.launcher(mContext, orderList.orderid);
                } else {
                    ExpressOrderStateActivity.launcher(mContext, orderList.orderid);
                }
            } else if (getString(R.string.runerrands_order_confirm_receipt).equals(btnTitle)) {
                //确认收货
                confirmOrder(orderList, position);
            } else if (getString(R.string.runerrands_order_del).equals(btnTitle)) {
                //删除订单
                delOrder(orderList);
            } else if (getString(R.string.runerrands_order_single_again).equals(btnTitle)) {
                //再次下单
                if (orderList.ordertype == 2) {
                    RunErrandsMainMapActivity.launcher(mContext, orderList.orderid);
                }

            } else if (getString(R.string.runerrands_order_evaluate).equals(btnTitle)) {
                //评价
                if (orderList.ordertype == 2) {
                    RunErrandsNewOrderDetailsActivity.launcher(mContext, loginInfo.getId(), orderList.orderid);
                } else {
                    ExpressOrderDetailsActivity.launcher(mContext, loginInfo.getId(), orderList.orderid);
                }

            } else {
                if (orderList.ordertype == 2) {
                    toRunErrandsPay(orderList);
                } else {
                    onOtherOrderAction(orderList);
                }
            }
        }
    }

    /**
     * Copies the row's order number, time, addresses, contacts, countdown and fee into a
     * RunErrandsAddOrderBean and opens RunErrandsNewPayActivity with it.
     */
    public final void toRunErrandsPay(OrderAllListBean order) {
        RunErrandsAddOrderBean addOrderBean = new RunErrandsAddOrderBean();
        addOrderBean.setOrderId(order.orderid);
        addOrderBean.setOrderNo(order.orderNo);
        addOrderBean.setAddTime(order.addTime);
        addOrderBean.setFaddress(order.faddress);
        addOrderBean.setFcontact(order.fcontact);
        addOrderBean.setFmobile(order.fmobile);
        addOrderBean.setTaddress(order.taddress);
        addOrderBean.setTcontact(order.tcontact);
        addOrderBean.setTmobile(order.tmobile);
        // The bean's order type comes from runOrderType, not from ordertype.
        addOrderBean.setOrderType(order.runOrderType);
        addOrderBean.setCountdown(order.countdown);
        addOrderBean.setGetTime(order.getTime);

        addOrderBean.setActualFee(order.actualFee);
        RunErrandsNewPayActivity.launch(mContext, addOrderBean);
    }

    private void onOtherOrderAction(OrderAllListBean orderBean) {

    }

    /**
     * Used by pull-to-refresh and the reload paths; setData clears the list when page 0 arrives.
     */
    private void pullDown() {
        pageIndex = 0;
        getAllOrderListThread();
    }

    /**
     * A retry from the failure view repeats the full first load, including reading the stored user
     * again.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        initLoadingData();
    }

    /**
     * Merges one page into orderList. Page 0 clears the list and scrolls to the top first. Each
     * order's cm_goods children get the order id and ebOrderSource copied into them. A page of 10
     * or more rows moves pageIndex on and reopens load-more (10 rows on page 0 make the next
     * request page 1); fewer rows, such as 7, show the no-more footer.
     */
    private void setData(List newDatas) {
        if (pageIndex == 0) {
            orderList.clear();
            binding.refreshLayout.scrollToPositionAt(0);
        }
        if (newDatas != null) {
            if (newDatas.size() > 0) {

                for (OrderAllListBean order : (List<OrderAllListBean>) newDatas) {
                    List<EbOrderListChildBean> cm_goods = order.cm_goods;
                    if (cm_goods == null || cm_goods.isEmpty()) {
                        continue;
                    }
                    for (EbOrderListChildBean childBean : cm_goods) {
                        childBean.setOrderId(order.orderid);
                        childBean.setOrderSource(order.ebOrderSource);
                    }
                }


                orderList.addAll(newDatas);
            } else {
                // An empty page reports failure for the current page through
                // loadFailure(pageIndex).
                loadFailure(pageIndex);
            }

            // 10 rows is the size counted as a full page.
            if (newDatas.size() >= 10) {
                pageIndex++;
                //有更多
                binding.refreshLayout.resetLoadStatus();
            } else {
                //没有更多了
                binding.refreshLayout.showNoMoreData();
            }
        } else {
            loadFailure(pageIndex);
            binding.refreshLayout.showLoadFailed();
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Reads the intent extras, sets the title, builds the adapter on orderList and wires every row
     * listener. orderList must exist before the adapter is built, because the adapter is given
     * that same list. The first load starts here only when the "type" extra is empty.
     */
    private void init() {
        userId = BaseApplication.getInstance().getLoginUser().id;
        int screenHeight = NavigationBarUtils.getScreenHeight(mContext);
        // Example: a 1920-pixel screen gives a threshold of 2880 pixels of scrolling before the
        // top button shows.
        scrollThreshold = (int) (screenHeight * 1.5);
        orderType = getIntent().getStringExtra("type");
        typeFlag = getIntent().getBooleanExtra("type_flag", false);
        orderTypeNames = getResources().getStringArray(R.array.order_type_name_array);
        // getTitleName reads orderCode right below, so the extra must be a 1-based index into
        // orderTypeNames.
        orderCode = getIntent().getIntExtra("code", ProductOrderStatus.ToBePay.getPosition());
        fromSource = getIntent().getIntExtra("from", 0);

        title = getTitleName();
        setTitle(title.replace("订单", ""));
        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {
            @Override
            public void onclick() {
                // The empty-state button returns to MainActivity with clear-top and new-task flags
                // and go_home set to 1010.
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("go_home", 1010);
                mContext.startActivity(intent);
            }
        });
        orderList = new ArrayList();

        adapter = new OrderListAdapter(mContext, orderList,fromSource);
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setItemSpacing(0);
        // Refresh starts again at page 0; load-more requests the current pageIndex, which setData
        // has already moved on.
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getAllOrderListThread();
            }
        });

        if(fromSource == 0){
            adapter.setShowUniversity(true);
        }
        // A tap on the university label switches to the order's school: the appid is stored in the
        // application and in the platform preferences, and the school name is set, before the
        // takeaway home opens.
        adapter.setItemActionListener(new OrderListAdapter.ItemActionListener() {
            @Override
            public void onItemAction(OrderAllListBean order,int position) {

                BaseApplication.getInstance().setUniAppId(order.appid);
                mPlateformPreference.putString("UNI_APPID_KEY",order.appid);
                UniAppSchoolEntity schoolEntity = new UniAppSchoolEntity();
                schoolEntity.setSchoolName(order.university);
                BaseApplication.getInstance().setUniSchool(schoolEntity);

                UniTakeawayNewMainActivity.launcher(mContext);

            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                jumpOrderType(position);
            }
        });
        // Operation views carry their row position as an Integer tag; views without one are
        // ignored.
        adapter.setOnOperationListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    operationType(position, v);
                }
            }
        });

        // E-business buttons are told apart by their trimmed label compared with string resources.
        // selectedIndex is set from the tag before any request, and the reply branches in
        // dispatchNetResponse read it.
        adapter.setOperationListener(new OrderListAdapter.OperationClickListener() {

            @Override
            public void onOperationClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer && v instanceof TextView) {
                    String operationLabel = ((TextView) v).getText().toString().trim();
                    selectedIndex = (Integer) v.getTag();
                    OrderAllListBean orderList = (OrderAllListBean) UniAllOrderListActivity.this.orderList.get(selectedIndex);
                    if (mContext.getString(R.string.eb_order_confirm_receipt).equals(operationLabel)) {
                        doTheGoods(orderList.orderid, orderList.ebOrderSource);
                    } else if (mContext.getString(R.string.eb_order_buy_again).equals(operationLabel)) {
                        // freeBuy 1 orders buy again from the first cm_goods item's goods id; an
                        // empty id or "0" shows a not-supported toast instead.
                        if (orderList.freeBuy == 1) {
                            if (TextTimeUtils.isEmptyOrNull(orderList.cm_goods.get(0).getGoodsId()) || orderList.cm_goods.get(0).getGoodsId().equals("0")) {
                                AppToast.showShort(mContext, "当前商品不支持再次购买");
                            } else {
                                ProductDetailsActivity.laucnher(mContext, orderList.cm_goods.get(0).getGoodsId(), 1);
                            }

                        } else {
                            ebagainBuy(orderList.orderid, orderList.ebOrderSource, orderList.ordertype, orderList.shopId);
                        }

                    } else if (mContext.getString(R.string.eb_order_evaluation).equals(operationLabel)) {
                        //评论
                        if (orderList.freeBuy == 1) {
                            UniOrderListDetailsActivity.launcher(mContext, orderList.orderid, loginInfo.getId(), 0);
                        } else {
                            // Type 4 rows open no evaluate screen from this button.
                            if (orderList.ordertype != 4) {
                                EbussinessEvaluateOrderActivity.launcher(mContext, orderList.orderid);
                            }

                        }

                    } else if (mContext.getString(R.string.eb_order_continue_to_pay).equals(operationLabel)) {
                        // freeBuy 1 orders continue paying on the detail screen with the
                        // application's uni user id rather than loginInfo's.
                        if (orderList.freeBuy == 1) {
                            UniOrderListDetailsActivity.launcher(mContext, orderList.orderid, BaseApplication.getInstance().getUniUserId(), 0);

                        } else {
                            contiuePay(orderList.orderid, orderList.ebOrderSource, orderList.ordertype, orderList.actualFee, orderList.shopName);
                        }

                    } else if (mContext.getString(R.string.eb_order_cancel_order).equals(operationLabel)) {
                        doCancelOrder(orderList.orderid, orderList.ebbuyType, orderList.orderStatus, orderList.ordertype);
                    } else if (mContext.getString(R.string.eb_order_delayed_receipt).equals(operationLabel)) {
                        doDelayOrder(orderList.orderid);
                    } else if (mContext.getString(R.string.eb_order_change_address).equals(operationLabel)) {
                        getAddressInfo(orderList.orderid);
                    } else if (mContext.getString(R.string.runerrands_order_del).equals(operationLabel)) {
                        ebdelOrders(orderList.orderid, orderList.ebOrderSource, orderList.ordertype);
                    } else if (mContext.getString(R.string.eb_order_invite_participants).equals(operationLabel)) {
                        inviteParticipants(orderList.notesId, orderList.orderid);
                    } else if (mContext.getString(R.string.eb_order_view_members).equals(operationLabel)) {

                        EbOrderStatus status = new EbOrderStatus();
                        status.setOrderId(orderList.orderid);
                        status.setOrderSource(orderList.ebOrderSource);
                        SpellGroupSucceedActivity.launchActivity(mContext, status, orderList.notesId, false);
                    } else if (mContext.getString(R.string.eb_order_pay_balance).equals(operationLabel)) {
                        // 支付尾款
                        EbussinessOrderDetailsActivity.launchActivity(mContext, orderList.orderid, orderList.ebOrderSource);

                    }

                }
            }
        });

        // When a row's countdown ends, the adapter reports its index. The row is removed only if
        // the index is still in range, an emptied list shows the no-data view, and the redraw is
        // skipped when the binding is gone.
        adapter.setFinishListener(new OrderListAdapter.TimerFinishListener() {
            @Override
            public void onFinishBack(int item) {

                if (item < orderList.size()) {
                    orderList.remove(item);

                }
                if (orderList.isEmpty()) {
                    orderNodata(Messages.noOrderData());
                }

                if (binding != null && binding.refreshLayout != null) {
                    binding.refreshLayout.notifyAdapterDataChanged();
                }
            }
        });
        // When a "type" extra is set, the first load is not started here.
        if (TextTimeUtils.isEmptyOrNull(orderType)) {
            initLoadingData();
        }

        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum drops back below the threshold and
                // the button hides again.
                scrollDistance += dy;
                if (scrollDistance > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }
        });
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuUp();
            }
        });
    }

    /**
     * orderCode is 1-based: code 1 reads index 0. A code of 0 or one past the array length throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getTitleName() {
        return orderTypeNames[orderCode - 1];
    }

    /**
     * Jumping to the top also resets scrollDistance to 0 so the button logic starts over.
     */
    public void menuUp() {
        binding.refreshLayout.scrollToPositionAt(0);
        scrollDistance = 0;
        binding.meanUp.setVisibility(View.GONE);
    }

    /**
     * Stops the adapter's timers and undoes each registration made in setRootView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.cancelAllTimers();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(paySucceedReceiver);
        presenter = null;
    }

    /**
     * Starts the list for one status code; with no "from" extra, fromSource is 0.
     */
    public static void lanuchActivity(Context context, int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        IntentNavigator.startActivityWithExtras(context, UniAllOrderListActivity.class, bundle);
    }

    /**
     * Like lanuchActivity but also passes "from", which picks the list request and whether the
     * university label shows.
     */
    public static void launchWithFrom(Context context, int ordercode, int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", ordercode);
        bundle.putInt("from", from);
        Intent intent = new Intent(context, UniAllOrderListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * orderStatus 1 cancels in place after a confirm dialog, but type 4 rows send no request from
     * that dialog. Other statuses open EbussinessCancelOrderActivity, passing ordertype for type 4
     * and ebbuyType otherwise.
     */
    private void doCancelOrder(String orderid, int ebbuyType, int orderStatus, int ordertype) {
        if (orderStatus == 1) {
            DialogHelper.Dialogs.showConfirmText(mContext, "是否确认取消订单?", new VoidCallback() {
                @Override
                public void onCallBack() {
                    if (ordertype != 4) {
                        showProgressDialog();
                        EbussinessHelper.cancelOrder(UniAllOrderListActivity.this, UniAllOrderListActivity.this.loginInfo.getId(), orderid, ebbuyType);
                    }

                }
            });
        } else {
            if (ordertype == 4) {
                EbussinessCancelOrderActivity.launchActivity(mContext, orderid, ordertype, 0);
            } else {
                EbussinessCancelOrderActivity.launchActivity(mContext, orderid, ebbuyType, 0);
            }

        }
    }

    /**
     * 删除订单
     */
    private void ebdelOrders(String orderid, int ebOrderSource, int ordertype) {
        // After confirming, a delete is sent only for types other than 4.
        DialogHelper.Dialogs.showConfirmText(mContext, getString(R.string.runerrands_dialog_order_del_content), new VoidCallback() {
            @Override
            public void onCallBack() {
                if (ordertype != 4) {
                    showProgressDialog();
                    EbussinessHelper.delOrder(UniAllOrderListActivity.this, UniAllOrderListActivity.this.loginInfo.getId(), orderid, ebOrderSource);
                }

            }
        });
    }

    /**
     * After confirming, the order's address is fetched; the reply branch that reads the address
     * opens the edit screen for the selected row.
     */
    private void getAddressInfo(String orderId) {
        DialogHelper.Dialogs.showConfirmText(mContext, "是否确认修改地址?", new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                EbussinessHelper.getAddressSingle(UniAllOrderListActivity.this, UniAllOrderListActivity.this.loginInfo.getId(), orderId);
            }
        });
    }

    /**
     * Requests the group members; the reply branch passes an EbGroupDetails payload to share.
     */
    private void inviteParticipants(String notesId, String orderId) {
        showProgressDialog();
        EbussinessHelper.getGroupMember(this, notesId, orderId, loginInfo.getId(), 0);
    }

    /**
     * The prompt warns that the delay can be used once and adds 3 days; the request is sent only
     * after confirming.
     */
    private void doDelayOrder(String orderId) {
        DialogHelper.Dialogs.showConfirmText(mContext, "延迟收货只能延长一次，每次延长3天!", new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                EbussinessHelper.delayOrder(UniAllOrderListActivity.this, UniAllOrderListActivity.this.loginInfo.getId(), orderId);
            }
        });
    }

    /**
     * Confirm receipt for e-business rows, sent after the dialog with this row's order source.
     */
    private void doTheGoods(String orderid, int ebOrderSource) {
        DialogHelper.Dialogs.showConfirmText(mContext, "是否确认收货", new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                EbussinessHelper.ebTheGoods(UniAllOrderListActivity.this, orderid, UniAllOrderListActivity.this.loginInfo.getId(), ebOrderSource);
            }
        });
    }

    /**
     * Turns a buy-again reply into a one-shop submit order: address, shipping fee and group type
     * at the top, one EbSubmitOrderBean for the shop, and one commodity for each returned goods
     * line. Shipping is marked as not free and the bean is flagged as buy-again.
     */
    private void toSubmitOrderActivity(EbAgainBuyBean againBuyBean) {
        List<EbAgainBuyProdEntity> againBuys = againBuyBean.getGoods();
        EbSubmitOrderMainBean submitOrderBean = new EbSubmitOrderMainBean();
        //收货地址
        submitOrderBean.setAddress(againBuyBean.getAddress());
        submitOrderBean.setSelfAddress(againBuyBean.getSelfAddress());
        submitOrderBean.setCountShippingFee("" + againBuyBean.getShippingFee());
        submitOrderBean.setShippingFree(false);
        submitOrderBean.setGroupType(againBuyBean.getGroupType());
        List<EbSubmitOrderBean> list = new ArrayList<>();

        // The top-level fields are already set, but returning here drops them, so no screen opens
        // for a reply with no goods.
        if (againBuys == null || againBuys.size() == 0) {
            return;
        }

        EbSubmitOrderBean submitOrderEntity = new EbSubmitOrderBean();
        submitOrderEntity.setOrderType(againBuyBean.getOrderType());
        submitOrderEntity.setInvoice(againBuyBean.getInvoice());

        List<EbSubmitCommodityEntity> commodityEntities = new ArrayList<>();
        if (againBuys.size() > 0) {
            for (int i = 0; i < againBuys.size(); i++) {
                EbSubmitCommodityEntity submitCommodityEntity = new EbSubmitCommodityEntity();
                //商家信息
                submitCommodityEntity.setBusinessName(againBuyBean.getShopname());
                submitCommodityEntity.setIsClose(againBuyBean.getIsclose());
                submitCommodityEntity.setBusinessId(againBuyBean.getShopid());
                submitCommodityEntity.setBusinessImg(againBuyBean.getShopimg());
                submitCommodityEntity.setCommodityId("" + againBuys.get(i).getGoodsId());
                submitCommodityEntity.setCommodityName(againBuys.get(i).getGoodsName());
                submitCommodityEntity.setCommodityImg(againBuys.get(i).getPicture());
                submitCommodityEntity.setCommodityType(againBuys.get(i).getGoodsType());
                submitCommodityEntity.setBuyType(againBuys.get(i).getBuyType());
                submitCommodityEntity.setBuyNum(againBuys.get(i).getGoodsNumber());
                submitCommodityEntity.setAttr(againBuys.get(i).getGoodsAttr());
                submitCommodityEntity.setOnhand(againBuys.get(i).getOnhand());
                // Bit 0x8 of a line's buyType decides whether ba, bo, lo, la and bn are copied as
                // strings: buyType 9 (binary 1001) has the bit and 5 (binary 0101) does not.
                if ((againBuys.get(i).getBuyType() & 0x8) == 0x8) {
                    submitCommodityEntity.setBa("" + againBuys.get(i).getBa());
                    submitCommodityEntity.setBo("" + againBuys.get(i).getBo());
                    submitCommodityEntity.setLo("" + againBuys.get(i).getLo());
                    submitCommodityEntity.setLa("" + againBuys.get(i).getLa());
                    submitCommodityEntity.setBn("" + againBuys.get(i).getBuyNum());
                }
                submitCommodityEntity.setMarketId(againBuys.get(i).getMarketId());
                submitCommodityEntity.setProType(againBuys.get(i).getProType());
                submitCommodityEntity.setProBuytype(againBuys.get(i).getProBuytype());
                // A limit of 0 or less sets no activity count.
                if (againBuys.get(i).getLimitNum() >= 1) {
                    submitCommodityEntity.setActivityNum("" + againBuys.get(i).getLimitNum());

                }
                submitCommodityEntity.setValidDate(againBuys.get(i).getConsumeEnd());

                submitCommodityEntity.setGroupType(againBuyBean.getGroupType());
                // Group type 5 prices the line at its deposit and keeps the ladder price; every
                // other type uses the goods price.
                if (againBuyBean.getGroupType() == 5) {
                    submitCommodityEntity.setLadderPrice(againBuys.get(i).getLadderPrice());
                    submitCommodityEntity.setPrice(againBuys.get(i).getDepositPrice());
                } else {
                    submitCommodityEntity.setPrice(againBuys.get(i).getGoodsPrice());
                }
                submitCommodityEntity.setOrderLineId(againBuys.get(i).getLineId());
                // Set on each pass of the loop, so the last line's etime is the value that
                // remains.
                submitOrderEntity.setServiceTimeStamp("" + againBuys.get(i).getEtime());
                commodityEntities.add(submitCommodityEntity);
            }
        }

        submitOrderEntity.setCommodity(commodityEntities);
        list.add(submitOrderEntity);
        submitOrderBean.setOrderList(list);
        submitOrderBean.setAgainBuy(true);
        EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, submitOrderBean);

    }

    /**
     * Rebuilds an unpaid order from the server reply for the continue-pay screen. Unlike
     * toSubmitOrderActivity, it keeps the order id and source, note id, coupon, invoice title,
     * remark and expected time, marks shipping as free, and gives every commodity the same
     * EbShippingBean. An empty goods list opens nothing.
     */
    private void contiuePayOrder(EbAgainBuyBean againBuyBean) {
        List<EbAgainBuyProdEntity> againBuys = againBuyBean.getGoods();
        EbSubmitOrderMainBean submitOrderBean = new EbSubmitOrderMainBean();
        submitOrderBean.setNoteId(againBuyBean.getNotes_id());
        submitOrderBean.setCoupon_money(againBuyBean.getCoupon_money());
        submitOrderBean.setCoupon_label(againBuyBean.getCoupon_label());
        submitOrderBean.setAddress(againBuyBean.getAddress());
        submitOrderBean.setSelfAddress(againBuyBean.getSelfAddress());
        submitOrderBean.setCountShippingFee("" + againBuyBean.getShippingFee());
        submitOrderBean.setShippingFree(true);
        submitOrderBean.setGroupType(againBuyBean.getGroupType());
        List<EbSubmitOrderBean> list = new ArrayList<>();

        if (againBuys == null || againBuys.size() == 0) {
            return;
        }

        EbSubmitOrderBean submitOrderEntity = new EbSubmitOrderBean();
        EbShippingBean shippingBean = new EbShippingBean();
        // The first line's etime, shipping way and local flag stand for the whole order.
        shippingBean.shippingTime = againBuys.get(0).getEtime();
        shippingBean.shippingWay = againBuys.get(0).getShippingWay();
        shippingBean.isLocal = againBuys.get(0).getShippingLocal();
        submitOrderEntity.setShippingBean(shippingBean);
        submitOrderEntity.setOrderType(againBuyBean.getOrderType());
        submitOrderEntity.setOrderId(againBuyBean.getOrderId());
        submitOrderEntity.setOrderSource(againBuyBean.getOrderSource());
        submitOrderEntity.setInvoice(againBuyBean.getInvoice());


        if (!TextTimeUtils.isEmptyOrNull(againBuyBean.getInvoiceTitle())) {
            // invoiceTitle is split on "/": "Name/123" gives title Name and number 123, and text
            // with no slash sets only the title.
            String[] invoiceMsgs = againBuyBean.getInvoiceTitle().split("/");
            submitOrderEntity.setInvoiceTitle(invoiceMsgs[0]);
            if (invoiceMsgs.length == 2) {
                submitOrderEntity.setInvoiceNo(invoiceMsgs[1]);
            }
        }

        if (TextTimeUtils.isEmptyOrNull(againBuyBean.getExpectDate()) && TextTimeUtils.isEmptyOrNull(againBuyBean.getExpectTime())) {
            //无限时
            submitOrderEntity.setUnlimitedTime(true);
        } else {
            if (!TextTimeUtils.isEmptyOrNull(againBuyBean.getExpectDate())) {
                // expectDate is in seconds and is multiplied by 1000 into the milliseconds that
                // formatDate takes; text that isn't numeric throws NumberFormatException.
                submitOrderEntity.setExpectDate(DateUtils2.formatDate(Long.valueOf(againBuyBean.getExpectDate()) * 1000L));
            }

            // Set even when only the date was given, so it can be empty.
            submitOrderEntity.setExpectTime(againBuyBean.getExpectTime());
        }
        submitOrderEntity.setRemark(againBuyBean.getMarks());

        List<EbSubmitCommodityEntity> commodityEntities = new ArrayList<>();
        if (againBuys.size() > 0) {
            for (int i = 0; i < againBuys.size(); i++) {
                EbSubmitCommodityEntity submitCommodityEntity = new EbSubmitCommodityEntity();
                //商家信息
                submitCommodityEntity.setBusinessName(againBuyBean.getShopname());
                submitCommodityEntity.setIsClose(againBuyBean.getIsclose());
                ArrayList<EbShippingBean> shippingLists = new ArrayList<>();
                shippingLists.add(shippingBean);
                submitCommodityEntity.setShippingList(shippingLists);
                submitCommodityEntity.setShippingSel(shippingBean);
                submitCommodityEntity.setBusinessId(againBuyBean.getShopid());
                submitCommodityEntity.setBusinessImg(againBuyBean.getShopimg());
                submitCommodityEntity.setCommodityId("" + againBuys.get(i).getGoodsId());
                submitCommodityEntity.setCommodityName(againBuys.get(i).getGoodsName());
                submitCommodityEntity.setCommodityImg(againBuys.get(i).getPicture());
                submitCommodityEntity.setCommodityType(againBuys.get(i).getGoodsType());
                submitCommodityEntity.setBuyType(againBuys.get(i).getBuyType());
                submitCommodityEntity.setBuyNum(againBuys.get(i).getGoodsNumber());
                submitCommodityEntity.setAttr(againBuys.get(i).getGoodsAttr());
                submitCommodityEntity.setOnhand(againBuys.get(i).getOnhand());
                submitCommodityEntity.setProBuytype(againBuys.get(i).getProBuytype());
                if (againBuys.get(i).getLimitNum() >= 1) {
                    submitCommodityEntity.setActivityNum("" + againBuys.get(i).getLimitNum());
                }
                submitCommodityEntity.setValidDate(againBuys.get(i).getConsumeEnd());
                submitCommodityEntity.setGroupType(againBuyBean.getGroupType());
                if (againBuyBean.getGroupType() == 5) {
                    submitCommodityEntity.setLadderPrice(againBuys.get(i).getLadderPrice());
                    submitCommodityEntity.setPrice(againBuys.get(i).getDepositPrice());
                } else {
                    submitCommodityEntity.setPrice(againBuys.get(i).getGoodsPrice());
                }
                submitCommodityEntity.setOrderLineId(againBuys.get(i).getLineId());
                submitOrderEntity.setServiceTimeStamp("" + againBuys.get(i).getEtime());
                commodityEntities.add(submitCommodityEntity);
            }
        }

        submitOrderEntity.setCommodity(commodityEntities);
        list.add(submitOrderEntity);
        submitOrderBean.setOrderList(list);
        // The paying money is the selected row's redmoney plus its balance, added through
        // NumberFormats.add2; with no row selected it is left unset.
        if (selectedIndex > -1) {
            submitOrderBean.setPayingMoney(NumberFormats.add2(((OrderAllListBean) orderList.get(selectedIndex)).redmoney, ((OrderAllListBean) orderList.get(selectedIndex)).balance));
        }

        EBussinessContinuePayOrderActivity.launchEbContinuePayActivity(mContext, submitOrderBean);

    }

    /**
     * 再次下单
     */
    public final void ebagainBuy(String orderid, int ebOrderSource, int ebbuyType, String shopId) {
        // When the third argument is 4 no request is sent, so no reply follows.
        if (ebbuyType != 4) {
            showProgressDialog();
            EbussinessHelper.getAgainBuyOrder(this, UniAllOrderListActivity.this.loginInfo.getId(), orderid, ebOrderSource);
        }

    }

    /**
     * 继续支付订单
     */
    public final void contiuePay(String orderId, int ebOrderSource, int ebbuyType, double coast, String shopName) {
        // For type 4 a pay bean holding this one order, with pay flag 1, is built locally and the
        // payment dialog opens. Other types fetch the order from the server, and the continue-pay
        // reply branch goes on in contiuePayOrder.
        showProgressDialog();
        if (ebbuyType == 4) {
            contiuePayOrderId = orderId;
            contiuePayOrderSource = ebOrderSource;
            contiuePayShopName = shopName;
            payBean = new EbOrderPayBean();
            payBean.setActualFee(coast);
            List<EbOrderStatus> orderStatuses = new ArrayList<>();
            EbOrderStatus eborderStatus = new EbOrderStatus();
            eborderStatus.setOrderId(orderId);
            eborderStatus.setOrderSource(ebOrderSource);
            eborderStatus.setFee(coast);
            orderStatuses.add(eborderStatus);
            payBean.setOrder(orderStatuses);
            payBean.setPayFlag(1);
            payBean.setOrderType(ebbuyType);
            singleProSubmitOrder(payBean);
        } else {
            EbussinessHelper.getContinuePayOrder(this, UniAllOrderListActivity.this.loginInfo.getId(), orderId, ebOrderSource);
        }

    }

    /**
     * Opens PaymentDialog for the bean unless no payment method is configured, in which case a
     * toast asks the user to contact support. Choosing a method records the paying order id, type
     * and channel and then calls onPay; closing the dialog shows a cancelled notice.
     */
    private void singleProSubmitOrder(EbOrderPayBean payBean) {
        if (payBean == null) {
            return;
        }
        if (BaseApplication.getInstance().getPayConfig().getmPaymentList() == null || BaseApplication.getInstance().getPayConfig().getmPaymentList().size() == 0) {
            AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
            return;
        }

        PaymentDialog orderDialog = new PaymentDialog(mContext, payBean, 0, null, new PaymentDialog.PaymentListener() {
            @Override
            public void onClose() {
                dialog.DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();

                    }
                });
            }

            @Override
            public void onPayment(String type, int payType, List paybeans) {
                if (payBean.getOrder() != null) {
                    // The first order's id is what PaySucceedReceiver compares with
                    // ActionConstants.payOrderId.
                    payingOrderId = payBean.getOrder().get(0).getOrderId();
                } else {
                    payingOrderId = "eb100101010";
                }


                paymentType = type;
                payChannel = payType;
                UniAllOrderListActivity.this.onPay(payBean, type, payChannel);
            }
        });
        orderDialog.show();
    }

    private void onPay(EbOrderPayBean bean, String type, int pt) {

        // For WEIXIN_TYPE, paying stops before the progress dialog when IWXAPI reports that the
        // app is not installed.
        if (PayWayType.WEIXIN_TYPE.getKey().equals(type)) {
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
            if (!msgApi.isWXAppInstalled()) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                jumpOrderPage();
                return;
            }
        }

        showProgressDialog("正在为您提交订单支付数据...");
        JSONArray couponsArray = new JSONArray();
        List<EbOrderStatus> couponList = bean.getOrder();
        if (couponList != null && couponList.size() > 0) {
            for (int i = 0; i < couponList.size(); i++) {
                JSONObject object = new JSONObject();
                try {
                    object.put("order_id", couponList.get(i).getOrderId());
                    object.put("order_source", couponList.get(i).getOrderSource());
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }

                couponsArray.put(object);
            }
        }

    }

    private void jumpOrderPage() {

    }

    /**
     * Codes 201 and 202 from the pay broadcast show a failure notice and a cancelled notice; any
     * other code only closes the progress dialog.
     */
    private void weixinPayToOrder(int code) {
        cancelProgressDialog();
        if (code == 201) {
            dialog.DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                @Override
                public void onCallBack() {
                    jumpOrderPage();

                }
            });
        } else if (code == 202) {
            dialog.DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                @Override
                public void onCallBack() {
                    jumpOrderPage();

                }
            });
        }
    }

    /**
     * A paid order leaves the list only while the list shows the to-be-paid status; on other lists
     * it stays.
     */
    private void alipaySucced(OrderAllListBean order) {
        if (orderCode != ProductOrderStatus.ToBePay.getPosition()) {
            return;
        }
        orderList.remove(order);
        if (orderList.isEmpty()) {
            orderNodata(Messages.noOrderData());
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 获取支付结果
     */
    private void getSubmitPayOrderStatus() {
        // Asks for the in-store pay status of payParams' order with the userId read in init,
        // showing the progress dialog while it runs.
        if (payParams == null) {
            return;
        }
        showProgressDialog();
        EbussinessHelper.getInstoreOrderStatusUni(this, userId, payParams.orderId, payParams.payType, payParams.mergeFlag,null, 1);
    }

    /**
     * Routes the "code" extra of pay broadcasts: 201 and 202 go to weixinPayToOrder, 200 to a
     * pay-status query, and other codes are ignored.
     */
    public class PaySucceedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // When ActionConstants.payOrderId is set, broadcasts for any order other than
            // payingOrderId are ignored. An empty ORDER_ID lets every broadcast through. A missing
            // "code" extra defaults to -1 and is ignored.
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payOrderId)) {
                if (!ActionConstants.payOrderId.equals(payingOrderId)) {
                    return;
                }
            }

            int code = intent.getIntExtra("code", -1);
            switch (code) {
                case 201:
                    // 微信支付
                    weixinPayToOrder(201);
                    break;
                case 202:
                    // 微信支付
                    weixinPayToOrder(202);
                    break;
                case 200:
                    getSubmitPayOrderStatus();
                    break;
                default:
                    break;
            }

        }
    }

}

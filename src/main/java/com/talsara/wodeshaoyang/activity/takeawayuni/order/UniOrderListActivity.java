/*
 * Shows a paged, pull-to-refresh list of the user's orders for one status tab and runs the per-row
 * actions (pay, cancel, delete, confirm receipt, buy again, change address, share a group buy) by
 * sending requests through helper classes. Those requests answer through dispatchNetResponse,
 * which switches on the numeric method code and edits orderList, the same list instance the
 * adapter renders. Two row cursors carry context into those callbacks: selectedPos for the
 * text-labelled buttons and operatePosition for the view-id buttons. EventBus events, local
 * broadcasts for image uploads and payment results, and adapter countdown timers also edit the
 * list; setRootView registers the event and broadcast listeners and onDestroy releases them
 * together with the timers.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni.order;

import adapter.OrderListAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.OrderListBinding2;

import app.callback.MenuItemCallback;
import app.callback.UniLoginInfoCallback;
import app.callback.VoidCallback;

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

import constants.ActionConstants;

import app.dialog.PaymentDialog;

import app.event.BatteryPublishRecord;
import app.event.IdTitle;
import app.event.OrderPriceEvent;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;

import app.navigation.UniLoginHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.popup.OrderTypePopupWindow;
import app.popup.SharePopup;

import app.strings.Messages;
import app.strings.PaymentMessages;

import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.util.AppToast;
import util.DialogHelper;
import app.util.IntentNavigator;
import app.util.NumberFormats;
import app.util.OrderStatusHelper;
import app.util.TakeAwayUtils;

public class UniOrderListActivity extends BaseTitleBarActivity2 {
    /**
     * Tab titles from R.array.order_type_name_array; getTitleName indexes it with orderCode - 1.
     */
    private String[] orderTypeNames;
    /**
     * Status tab shown. It is read from the "code" extra, defaults to ProductOrderStatus.ToBePay's
     * position, and is sent with every list request. removeCancelId and alipaySucced compare it
     * with enum positions to decide whether a row leaves this tab.
     */
    private int orderCode;
    /**
     * Raw list of OrderAllListBean rows. The adapter holds this same instance, so every add or
     * remove here must be followed by a notify call on refreshLayout for the screen to match.
     */
    private List orderList;
    /**
     * Row index used by the view-id buttons (delete, run-errand and express actions). As an int
     * field it starts at 0, not -1; the handlers for codes 4611, 618500 and 618531 treat -1 as
     * "nothing pending" and reset it to -1 after use.
     */
    int operatePosition;
    private String titleName;
    private String userId;
    /**
     * Passed unchanged as the flag argument of every getAllOrdersMethodUni call.
     */
    private String outFlag = "out";
    /**
     * When the "type" extra is empty or missing, init starts the first load itself; otherwise init
     * does not load.
     */
    private String typeKey = "";
    private boolean typeFlag;
    /**
     * Zero-based page index of the next list request. Page 0 is a fresh first page, which setData
     * treats as replace-and-scroll-to-top, and the index advances only after a full page of 10
     * rows.
     */
    private int pageNum;

    private OrderListBinding2 binding;
    private OrderListAdapter orderAdapter;//订单列表
    /**
     * Running sum of the RecyclerView's vertical dy, used to toggle the back-to-top button; menuUp
     * resets it to 0 after its jump.
     */
    private int scrollY = 0; //页面滚动距离
    /**
     * Set in init to 1.5 screen heights; for example, a 1920 px screen gives 2880 px.
     */
    private int scrollThreshold = 0;// 回到顶部的显示阈值
    private OrderTypePopupWindow pageState;
    private SharePopup shareMenu;//分享统一入口
    /**
     * Express order held between the cancel-count request sent from cancelOrder and the 618502
     * response, whose confirm dialog passes it to cancelOrderThread.
     */
    private OrderAllListBean cancelOrderBean;
    /**
     * Row index set by the text-labelled buttons before an e-business request; the success
     * handlers read the row at this index and most of them reset it to -1.
     */
    private int selectedPos = -1;//选择的item
    private int payOrderSource;//订单来源
    private String payOrderId;   //待支付的订单号
    private String payShopName;   //商家的名字
    private LoginBean loginBean;
    /**
     * Assigned in getAllOrderListThread's login callback. The action methods read
     * loginInfo.getId(), so they rely on a list load having reached that callback first.
     */
    UniLoginInfoBean loginInfo;

    /**
     * getSubmitPayOrderStatus returns without sending a request while this is null.
     */
    private EbPayParameterBean payParam;
    /**
     * Built by contiuePay for ordertype 4 and handed to the pay-success screen when the 1151090
     * response succeeds.
     */
    private EbOrderPayBean orderPayBean;//支付信息
    private String payChannel;//支付渠道
    private int payMode;//支付方式
    /**
     * Order id of the payment started on this screen. PaySucceedReceiver compares it against
     * ActionConstants.payOrderId.
     */
    private String pendingOrderId="";

    // 图片上传任务完成后刷新评价状态
    private final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(intent.getAction())) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Only finished uploads (status 2) of ORDER or TAKEAWAY_ORDER tasks change the
                // list. The uploading indicator is then recomputed for the user id carried by the
                // upload item.
                if (uploadItem.getStatus() == 2 && (uploadItem.getType() == TaskType.ORDER.getCode()
                        || TaskType.TAKEAWAY_ORDER.getCode() == uploadItem.getType())) {
                    if (uploadItem.getStatus() == 2) {
                        discussSuccedChangeState(uploadItem);
                    }
                    initUploadTaskView(uploadItem.getUserId());
                }
            }
        }
    };

    /**
     * Starts this screen for a status tab code and a type key. A flag of 1 sets
     * FLAG_ACTIVITY_NEW_TASK and any other value sets FLAG_ACTIVITY_CLEAR_TOP; NEW_TASK is then
     * added in both cases, so a flag other than 1 yields CLEAR_TOP plus NEW_TASK.
     */
    public static void lanuchActivity(Context context, int code, String type, int flag) {
        Intent intent = new Intent(context, UniOrderListActivity.class);
        if (flag == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("code", code);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        // Layout, EventBus subscription and both LocalBroadcastManager receivers are set up before
        // init runs. onDestroy undoes each registration; registering with EventBus a second time
        // without that unregister makes EventBus throw.
        binding = OrderListBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        EventBus.getDefault().register(this);
        IntentFilter filter2 = new IntentFilter("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, filter2);
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        // The pay receiver is created here rather than at its field declaration, and onDestroy
        // unregisters this same instance.
        payResultReceiver = new PaySucceedReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, filter);
        init();
    }

    private void init() {
        // userId comes from the application's login bean and is sent only when polling
        // submitted-order status; list and action requests use loginInfo.getId() instead.
        userId = BaseApplication.getInstance().getLoginBean().id;
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        typeKey = getIntent().getStringExtra("type");
        typeFlag = getIntent().getBooleanExtra("type_flag", false);
        orderTypeNames = getResources().getStringArray(R.array.order_type_name_array);
        // The default tab is ToBePay's position. The title is the tab name with the word for
        // "order" removed. getTitleName needs orderCode between 1 and the array length, or the
        // index falls out of range.
        orderCode = getIntent().getIntExtra("code", ProductOrderStatus.ToBePay.getPosition());
        titleName = getTitleName();
        setTitle(titleName.replace("订单", ""));
        // The empty-state button opens MainActivity with CLEAR_TOP and a go_home extra of 1010.
        setOnLoadNodataClickCallBack(new LoadDataView.OnEmptyClickListener() {
            @Override
            public void onclick() {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("go_home", 1010);
                mContext.startActivity(intent);
            }
        });
        orderList = new ArrayList();
        // The adapter receives this list instance itself, so later edits to orderList appear after
        // a notify call without handing the adapter a new list.
        orderAdapter = new OrderListAdapter(mContext, (ArrayList) orderList);
        binding.refreshLayout.setAdapter(orderAdapter);
        binding.refreshLayout.setItemSpacing(0);
        // Pull-down resets to page 0 through pullDown. Load-more requests pageNum as the last
        // setData left it, and setData advanced it only after a full page.
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getAllOrderListThread();
            }
        });
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                jumpOrderType(position);
            }
        });

        // View-id buttons carry their row index as an Integer tag; views with a missing or
        // non-Integer tag are ignored. These clicks go through operationType, which works with
        // operatePosition.
        orderAdapter.setOnOperationListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null || !(v.getTag() instanceof Integer))
                    return;
                int position = ((Integer) v.getTag()).intValue();
                operationType(position, v);
            }
        });

        // Second operation path, for text buttons. The trimmed label text is compared with string
        // resources to pick the action, so a label that matches none of these resources does
        // nothing. selectedPos is stored first because the response handlers in
        // dispatchNetResponse read that row.
        orderAdapter.setOperationListener(new OrderListAdapter.OperationClickListener() {
            @Override
            public void onOperationClick(View v) {
                if (v.getTag() == null || !(v.getTag() instanceof Integer))
                    return;
                if (!(v instanceof TextView))
                    return;
                String strVal = ((TextView) v).getText().toString().trim();
                selectedPos = (Integer) v.getTag();
                OrderAllListBean orderAllListBean = (OrderAllListBean) orderList.get(selectedPos);
                if (mContext.getString(R.string.eb_order_confirm_receipt).equals(strVal)) {// 确认收货
                    doTheGoods(orderAllListBean.orderid, orderAllListBean.ebOrderSource);
                } else if (mContext.getString(R.string.eb_order_buy_again).equals(strVal)) {// 再次购买
                    // freeBuy rows reopen the detail page of the first cm_goods item when its
                    // goods id is neither empty nor "0"; otherwise a toast is shown. This branch
                    // reads cm_goods.get(0), so cm_goods needs at least one element.
                    if (orderAllListBean.freeBuy == 1) {
                        if (!TextTimeUtils.isEmptyOrNull(orderAllListBean.cm_goods.get(0).getGoodsId()) && !orderAllListBean.cm_goods.get(0).getGoodsId().equals("0")) {
                            ProductDetailsActivity.laucnher(mContext, orderAllListBean.cm_goods.get(0).getGoodsId(), 1);
                        } else {
                            AppToast.showShort(mContext, "当前商品不支持再次购买");
                        }
                    } else {
                        ebagainBuy(orderAllListBean.orderid, orderAllListBean.ebOrderSource, orderAllListBean.ordertype, orderAllListBean.shopId);
                    }

                } else if (mContext.getString(R.string.eb_order_evaluation).equals(strVal)) {//评价
                    // freeBuy rows are evaluated from the detail screen. Other rows open the
                    // evaluation screen unless ordertype is 4, and for ordertype 4 the click does
                    // nothing.
                    if (orderAllListBean.freeBuy == 1) {
                        UniOrderListDetailsActivity.launcher(mContext, orderAllListBean.orderid, loginInfo.getId(), 0);
                    } else {
                        if (orderAllListBean.ordertype != 4) {
                            EbussinessEvaluateOrderActivity.launcher(mContext, orderAllListBean.orderid);
                        }
                    }

                } else if (mContext.getString(R.string.eb_order_continue_to_pay).equals(strVal)) {//继续支付
                    // freeBuy rows continue payment from the detail screen, using the
                    // application's login user id rather than loginInfo.
                    if (orderAllListBean.freeBuy == 1) {
                        UniOrderListDetailsActivity.launcher(mContext, orderAllListBean.orderid, BaseApplication.getInstance().getLoginUserId(), 0);
                    } else {
                        contiuePay(orderAllListBean.orderid, orderAllListBean.ebOrderSource,orderAllListBean.ordertype,orderAllListBean.actualFee,orderAllListBean.shopName);
                    }
                } else if (mContext.getString(R.string.eb_order_cancel_order).equals(strVal)) {//取消订单
                    // Passes the row's ordertype as doCancelOrder's last argument, which that
                    // method names orderSource.
                    doCancelOrder(orderAllListBean.orderid, orderAllListBean.ebbuyType, orderAllListBean.orderStatus, orderAllListBean.ordertype);
                } else if (mContext.getString(R.string.eb_order_delayed_receipt).equals(strVal)) {//延迟收货
                    doDelayOrder(orderAllListBean.orderid);
                } else if (mContext.getString(R.string.eb_order_change_address).equals(strVal)) {//修改地址
                    getAddressInfo(orderAllListBean.orderid);
                } else if (mContext.getString(R.string.runerrands_order_del).equals(strVal)) {// 删除订单
                    ebdelOrders(orderAllListBean.orderid, orderAllListBean.ebOrderSource,orderAllListBean.ordertype);
                } else if (mContext.getString(R.string.eb_order_invite_participants).equals(strVal)) {//邀请小伙伴
                    inviteParticipants(orderAllListBean.notesId, orderAllListBean.orderid);
                } else if (mContext.getString(R.string.eb_order_view_members).equals(strVal)) {//查看拼团成员
                    // The group-members page receives an EbOrderStatus that carries only the order
                    // id and source, plus the note id.
                    EbOrderStatus orderStatus = new EbOrderStatus();
                    orderStatus.setOrderId(orderAllListBean.orderid);
                    orderStatus.setOrderSource(orderAllListBean.ebOrderSource);
                    SpellGroupSucceedActivity.launchActivity(mContext, orderStatus, orderAllListBean.notesId, false);
                } else if (mContext.getString(R.string.eb_order_pay_balance).equals(strVal)) {//支付余款
                    EbussinessOrderDetailsActivity.launchActivity(mContext, orderAllListBean.orderid, orderAllListBean.ebOrderSource);
                }

            }
        });
        // When a row's countdown finishes, the row is dropped. The size check skips positions that
        // are already gone, and a list left empty switches to the no-orders view.
        orderAdapter.setFinishListener(new OrderListAdapter.TimerFinishListener() {
            @Override
            public void onFinishBack(int position) {
                if (position < orderList.size()) {
                    orderList.remove(position);
                }
                if (orderList.isEmpty()) {
                    orderNodata(Messages.noOrders());
                }
                if (binding != null && binding.refreshLayout != null) {
                    binding.refreshLayout.notifyAdapterDataChanged();
                }
            }
        });


        if (TextTimeUtils.isEmptyOrNull(typeKey)) {
            initLoadingData();
        }

        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // recyclerView 本身 scroll 滑动监听
                scrollY += dy;
                // The button shows once the summed offset passes scrollThreshold; for example, on
                // a 1920 px screen it appears after more than 2880 px of downward scrolling.
                if (scrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // recyclerView 状态监听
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
     * Shows the loading view, restarts at page 0 and reads the stored LoginBean;
     * getAllOrderListThread goes straight to loadFailure when that bean is null. This method is
     * also the retry action of the failure view.
     */
    private void initLoadingData() {
        loading();
        pageNum = 0;
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        getAllOrderListThread();
    }

    /**
     * Maps the 1-based tab code to the 0-based names array; code 1 gives orderTypeNames[0].
     */
    private String getTitleName() {
        int position = orderCode - 1;
        return orderTypeNames[position];
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        initLoadingData();
    }

    /**
     * 返回顶部
     */
    public void menuUp() {
        binding.refreshLayout.scrollToPositionAt(0);
        scrollY = 0;
        binding.meanUp.setVisibility(View.GONE);
    }

    /**
     * 收到取消事件时刷新列表
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(IdTitle data) {
        // Only IdTitle events with id 1011 reload the list from page 0; any other id is ignored.
        if (data == null)
            return;
        int code = data.id;
        if (code == 1011) {
            pullDown();
        }
    }

    /**
     * Empty-state view with the no-orders text and tip; its button runs the callback set in init.
     */
    private void orderNodata(String message) {
        loadNoData(message, Messages.noOrdersTip(), "随便逛逛", R.mipmap.loadnodata_order_icon);
    }

    /**
     * Completion point for requests sent with this activity as the callback target. Method holds
     * the request code, and url carries the status: "500" is success, "-1" is a network failure,
     * and any other value is a server-side error. The list code also drives the load-more footer.
     * The action codes dismiss the progress dialog opened by the method that sent the request,
     * then edit orderList at selectedPos or operatePosition.
     */
    @Override
    public void dispatchNetResponse(String url, int Method, String json, Object object) {
        super.dispatchNetResponse(url, Method, json, object);
        switch (Method) {
            case 4873: {//订单列表
                loadSuccess();
                binding.refreshLayout.finishLoading();
                // A success that carries a List goes to setData. A success without one means no
                // rows: the empty view on the first page, or the no-more footer on later pages.
                if (url.equals("500")) {//获取成功
                    if (object != null && object instanceof List) {
                        setData((List) object);
                    } else {
                        if (pageNum == 0) {
                            orderNodata(Messages.noOrders());
                        } else {
                            binding.refreshLayout.showNoMoreData();
                        }

                    }

                } else if (url.equals("-1")) {//获取失败
                    // Failures on page 0 replace the whole screen with the failure view, whose
                    // retry calls initLoadingData. On later pages only the footer shows the
                    // failure, so rows already loaded stay visible.
                    if (pageNum == 0) {
                        loadFailure(Messages.networkError());
                    } else {
                        binding.refreshLayout.showLoadFailed();
                    }

                } else {
                    if (pageNum == 0) {
                        // A String object is treated as the server's message for the failure view.
                        if (object != null && object instanceof String) {
                            loadFailure(object.toString());
                        } else {
                            loadFailure();
                        }

                    } else {
                        binding.refreshLayout.showLoadFailed();
                    }

                }
                break;
            }
            case 4611:
            case 618500: {
                cancelProgressDialog();
                // On success the reward dialog appears, and the row at operatePosition is removed
                // only when the user dismisses it, so the list changes after the dialog closes.
                if (url.equals("500")) {
                    UniTakeOrderStatusBean takeOrderStatusBean = (UniTakeOrderStatusBean) object;
                    DialogHelper.Dialogs.showSignSuccess(mContext, PaymentMessages.uniTakeOrderRewardText(takeOrderStatusBean), new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            // The -1 check stops a removal when no row is pending, and the
                            // position is cleared right after use.
                            if (operatePosition != -1) {
                                orderList.remove(operatePosition);
                                binding.refreshLayout.notifyAdapterDataChanged();
                                operatePosition = -1;
                                if (orderList.size() == 0) {
                                    orderNodata(Messages.noOrders());
                                }
                            }
                        }
                    });
                } else {
                    TakeAwayUtils.showMessage(this, Messages.operationFailed(), object);
                    operatePosition = -1;
                }
                break;
            }
            // Same flow as the preceding case, for the express-send confirm-receipt response.
            case 618531:{
                Log.i("dispatchNetResponse", "dispatchNetResponse: 寄快递确认收货");
                cancelProgressDialog();
                if (url.equals("500")) {
                    UniTakeOrderStatusBean takeOrderStatusBean = (UniTakeOrderStatusBean) object;
                    DialogHelper.Dialogs.showSignSuccess(mContext, PaymentMessages.uniTakeOrderRewardText(takeOrderStatusBean), new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            if (operatePosition != -1) {
                                orderList.remove(operatePosition);
                                binding.refreshLayout.notifyAdapterDataChanged();
                                operatePosition = -1;
                                if (orderList.size() == 0) {
                                    orderNodata(Messages.noOrders());
                                }
                            }
                        }
                    });
                } else {
                    TakeAwayUtils.showMessage(this, Messages.operationFailed(), object);
                    operatePosition = -1;
                }
                break;
            }
            case 4613: {
                cancelProgressDialog();
                // msg is itself a JSON string and is parsed a second time for order_desc and
                // order_status. getString and getInt throw when a key is missing; the catch then
                // leaves the row in place and shows no toast. remove receives an int here, so it
                // removes by index.
                if ("500".equals(url)) {
                    try {
                        String msg = new JSONObject(json).getString("msg");
                        JSONObject jsonObject = new JSONObject(msg);
                        String orderDesc = jsonObject.getString("order_desc");
                        jsonObject.getInt("order_status");
                        AppToast.showShort(this, orderDesc);
                        orderList.remove(operatePosition);
                        if (orderList.isEmpty()) {
                            orderNodata(Messages.noOrders());
                        }
                        binding.refreshLayout.notifyAdapterDataChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    TakeAwayUtils.showJsonMessage(mActivity, Messages.operationFailed(), json);
                }
                break;
            }
            case 71431: {
                cancelProgressDialog();
                // When the removal empties the list, only the empty view is shown; otherwise the
                // adapter is notified.
                if ("500".equals(url)) {
                    orderList.remove(operatePosition);
                    if (orderList.isEmpty()) {
                        orderNodata(Messages.noOrders());
                    } else {
                        binding.refreshLayout.notifyAdapterDataChanged();
                    }
                } else if ("-1".equals(url)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mActivity, Messages.operationFailed(), json);
                }
                break;
            }
            case 618533:{//寄快递取消订单
                Log.i("dispatchNetResponse", "dispatchNetResponse: 代寄快递订单取消");
                cancelProgressDialog();
                if ("500".equals(url)) {
                    try {
                        // Unlike case 4613, optString and optInt are used, so missing keys yield
                        // an empty description and status 0. With no description, status 7 shows
                        // the cancellation-requested text and any other status shows the cancelled
                        // text.
                        String msg = new JSONObject(json).optString("msg");
                        JSONObject jsonObject = new JSONObject(msg);
                        String orderDesc = jsonObject.optString("order_desc");
                        int orderStatus = jsonObject.optInt("order_status");
                        if (!TextTimeUtils.isEmptyOrNull(orderDesc)) {
                            AppToast.showShort(this, orderDesc);
                        } else {
                            if (orderStatus == 7) {
                                AppToast.showShort(this, "申请取消中");
                            } else {
                                AppToast.showShort(this, "取消成功");
                            }

                        }

                        orderList.remove(operatePosition);
                        if (orderList.isEmpty()) {
                            orderNodata(Messages.noOrders());
                        }
                        binding.refreshLayout.notifyAdapterDataChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    TakeAwayUtils.showJsonMessage(mActivity, Messages.operationFailed(), json);
                }
                break;
            }
            case 618502: {
                cancelProgressDialog();
                if ("500".equals(url)) {
                    try {
                        String msg = new JSONObject(json).getString("msg");
                        JSONObject jsonObject = new JSONObject(msg);
                        // cnum and unum come from the nested msg JSON, and the remaining
                        // cancellations are cnum - unum. For example, cnum 3 and unum 1 open a
                        // confirm dialog stating 2 remaining, whose confirm button cancels
                        // cancelOrderBean; cnum 3 and unum 3 show a notice with no cancel path.
                        // Missing keys default to 0, and 0 >= 0 shows the notice.
                        int cnum = jsonObject.optInt("cnum");
                        int unum = jsonObject.optInt("unum");
                        if (unum >= cnum) {
                            dialog.DialogHelper.showNonCancelableDialog(mContext, "提示", "好的", "您本月剩余可取消订单次数为0，本月不可再取消订单，如有疑问，请联系客服人员！", new VoidCallback() {
                                @Override
                                public void onCallBack() {

                                }
                            });
                        } else {
                            DialogHelper.Dialogs.showRunErrandsDialog(mContext, getString(R.string.runerrands_dialog_express_order_cancel_content, +(cnum - unum) + ""), "残忍取消", getString(R.string.runerrands_dialog_no_cancel_btn), new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    cancelOrderThread(cancelOrderBean);
                                }
                            }, null).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppToast.showShort(mActivity, Messages.networkError());
                    }
                } else if ("-1".equals(url)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mActivity, Messages.operationFailed(), json);
                }
                break;
            }

            case 4610://删除订单
            case 618534: {
                cancelProgressDialog();
                if ("500".equals(url)) {
                    // Removes by index, then notifies the exact range so later rows rebind with
                    // their new position tags. For example, with 5 rows and operatePosition 2, 4
                    // rows remain and rows 2 to 3 are refreshed. Removing index 4 leaves size 4,
                    // equal to the position, so the whole adapter is refreshed instead. A list
                    // left empty reloads from page 0 rather than showing the empty view directly.
                    orderList.remove(operatePosition);
                    if (operatePosition >= 0) {
                        binding.refreshLayout.notifyItemRemovedAt(operatePosition);
                        if (operatePosition != orderList.size()) {//如果删除的位置不是最后一条，需要刷新position后面的 item
                            binding.refreshLayout.notifyItemRangeChangedAt(operatePosition, orderList.size() - operatePosition);
                        } else {
                            binding.refreshLayout.notifyAdapterDataChanged();
                        }
                    }
                    if (orderList.isEmpty()) {//数据为空，需要刷新界面
                        loading();
                        pullDown();
                    }
                } else if ("-1".equals(url)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mActivity, Messages.operationFailed(), json);
                }
                break;
            }

            case 1151028: {// 确认收货
                cancelProgressDialog();
                if ("500".equals(url)) {
                    EbTheGoodsBean theGoodsBean = (EbTheGoodsBean) object;
                    // On success the selected row's orderStatus becomes 6 in place, without a
                    // reload, and selectedPos is cleared.
                    if (selectedPos > -1) {
                        ((OrderAllListBean) orderList.get(selectedPos)).orderStatus = 6;
                        binding.refreshLayout.notifyAdapterDataChanged();
                    }
                    selectedPos = -1;
                } else if ("-1".equals(url)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mContext, Messages.loadDataFailed(), json);

                }
                break;
            }
            case 1151017: {
                cancelProgressDialog();
                // Marks the selected row's orderStatus as 8 in place, then clears selectedPos.
                if ("500".equals(url)) {
                    if (selectedPos > -1) {
                        ((OrderAllListBean) orderList.get(selectedPos)).orderStatus = 8;
                        binding.refreshLayout.notifyAdapterDataChanged();
                    }

                    selectedPos = -1;
                } else if ("-1".equals(url)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mContext, Messages.operationFailed(), json);
                }
                break;
            }
            case 1151030: {// 继续支付
                cancelProgressDialog();
                if ("500".equals(url)) {
                    EbAgainBuyBean ebAgainBuyBean = (EbAgainBuyBean) object;
                    // contiuePayOrder runs before selectedPos is reset to -1, so its payingMoney
                    // lookup still sees the selected row.
                    if (selectedPos > -1) {
                        contiuePayOrder(ebAgainBuyBean);
                    }
                    selectedPos = -1;
                } else if ("-1".equals(url)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mContext, Messages.loadDataFailed(), json);
                }
                break;
            }

            case 1151029: {// 再次购买
                cancelProgressDialog();
                if ("500".equals(url)) {
                    EbAgainBuyBean ebAgainBuyBean = (EbAgainBuyBean) object;
                    // Builds the resubmission payload from the returned EbAgainBuyBean and opens
                    // the submit-order screen.
                    if (selectedPos > -1) {
                        toSubmitOrderActivity(ebAgainBuyBean);
                    }
                    selectedPos = -1;
                } else if ("-1".equals(url)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mContext, Messages.loadDataFailed(), json);

                }
                break;
            }

            case 1151027: {// 延迟收货
                cancelProgressDialog();
                if ("500".equals(url)) {
                    // ebDelayedDay is set to 3 in place, the extension length stated in
                    // doDelayOrder's confirm text.
                    if (selectedPos > -1) {
                        ((OrderAllListBean) orderList.get(selectedPos)).ebDelayedDay = 3;
                        binding.refreshLayout.notifyAdapterDataChanged();
                        AppToast.showShort(mContext, "延迟收货成功!");
                    }

                } else if ("-1".equals(url)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mContext, Messages.operationFailed(), json);

                }
                break;
            }
            case 1151025: {//修改地址
                cancelProgressDialog();
                if ("500".equals(url)) {
                    UniTakeAwayAddressBean cityBean = (UniTakeAwayAddressBean) object;
                    // The returned address is copied field by field into a UniAddressScBean, with
                    // defaultFlag becoming isDefault. The edit screen then opens for a result with
                    // request code 1115 and the selected row's order id.
                    if (cityBean != null && selectedPos > -1) {
                        UniAddressScBean uniAddressScBean = new UniAddressScBean();
                        uniAddressScBean.dormName = cityBean.dormName;
                        uniAddressScBean.floorName = cityBean.floorName;
                        uniAddressScBean.schoolName = cityBean.schoolName;
                        uniAddressScBean.address = cityBean.address;
                        uniAddressScBean.address_id = cityBean.address_id;
                        uniAddressScBean.floorId = cityBean.floorId;
                        uniAddressScBean.dormId = cityBean.dormId;
                        uniAddressScBean.atype = cityBean.atype;
                        uniAddressScBean.contact = cityBean.contact;
                        uniAddressScBean.userid = cityBean.userid;
                        uniAddressScBean.mobile = cityBean.mobile;
                        uniAddressScBean.isDefault = cityBean.defaultFlag;
                        uniAddressScBean.atypeName = cityBean.atypeName;
                        UniAddAddressActivity.startEditForResultWithOrder(UniOrderListActivity.this, uniAddressScBean, 1115, ((OrderAllListBean) orderList.get(selectedPos)).orderid);
                    }

                } else if ("-1".equals(url)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mContext, Messages.operationFailed(), json);

                }
                break;
            }
            case 1151033:{//删除订单
                cancelProgressDialog();
                if ("500".equals(url)) {
                    // Unlike case 4610, this success reloads the whole list from page 0 and
                    // scrolls to the top instead of removing one row.
                    if (selectedPos > -1) {
                        AppToast.showShort(mContext, "删除订单成功!");
                        loading();
                        binding.refreshLayout.scrollToPositionAt(0);
                        pullDown();
                    }
                    selectedPos = -1;
                } else if ("-1".equals(url)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mContext, Messages.operationFailed(), json);

                }
                break;
            }

            case 1151031:{// 分享
                cancelProgressDialog();
                if ("500".equals(url)) {
                    // The share popup opens only when the object really is an EbGroupDetails.
                    if (object != null && object instanceof EbGroupDetails) {
                        EbGroupDetails group = (EbGroupDetails) object;
                        share(group);
                    }

                } else if ("-1".equals(url)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mActivity, Messages.loadDataFailed(), json);
                }
                break;
            }
            case 1151090:{//支付完成
                cancelProgressDialog();
                if ("500".equals(url)) {//成功
                    AppToast.showShort(mContext, "支付成功!");
                    EbOrderStatus orderStatus = null;
                    // The pay-success screen receives orderPayBean and the returned EbOrderStatus
                    // when there is one (otherwise null), and this screen then finishes. Both
                    // failure branches show the same non-cancelable dialog.
                    if (object != null && object instanceof EbOrderStatus) {
                        orderStatus = (EbOrderStatus) object;
                    }
                    EBussinessPaySucceedActivity.launchSuccedActivity(mContext, orderPayBean, orderStatus, null);
                    finish();

                } else if ("-1".equals(url)) {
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
            }
            default:
                break;
        }
    }

    private void jumpOrderPage() {
    }

    /**
     * Called for pay-result code 200. It asks the server whether the submitted order exists, using
     * payParam's order id, pay type and merge flag, and it sends userId rather than loginInfo's
     * id.
     */
    private void getSubmitPayOrderStatus() {// 查询订单生成状态
        if (payParam == null) {
            return;
        }
        showProgressDialog();
        EbussinessHelper.getInstoreOrderStatusUni(UniOrderListActivity.this, userId, payParam.orderId, payParam.payType, payParam.mergeFlag, null, 1);
    }

    private void delOrders(int position) {//删除订单
        // Delete for the del_status_tv button. Rows with orderfrom 4 and torderStatus 1 get an
        // informational dialog and no request. Otherwise, after confirmation, ordertype 5 goes to
        // the express-send delete and every other type goes to delOrderUni with a one-element id
        // array.
        OrderAllListBean allOrderBean = (OrderAllListBean) orderList.get(position);
        if (allOrderBean.orderfrom == 4 && allOrderBean.torderStatus == 1) {//饿了么订单
            DialogHelper.Dialogs.showKnownMessage(mContext, getString(R.string.runerrands_ele_appeal)).show();
        } else {
            final String[] orders = new String[]{allOrderBean.orderid};
            DialogHelper.Dialogs.showRunErrandsDialog(mContext, getString(R.string.runerrands_dialog_order_del_content), getString(R.string.runerrands_dialog_ok_btn), getString(R.string.runerrands_dialog_errorly_btn), new VoidCallback() {
                @Override
                public void onCallBack() {
                    showProgressDialog("订单删除中...");
                    if (allOrderBean.ordertype == 5) {
                        ExpressHelper.sendExpressOrderDelete(UniOrderListActivity.this, loginInfo.getId(), allOrderBean.orderid);
                    } else {
                        OrderRequestHelper.delOrderUni(UniOrderListActivity.this, loginInfo.getId(), orders);
                    }
                }
            }, null).show();
        }
    }

    private PaySucceedReceiver payResultReceiver;
    /**
     * Handles the local pay-result broadcast. When ActionConstants.payOrderId is set and differs
     * from pendingOrderId, the broadcast concerns a different order and is ignored; an empty
     * payOrderId lets every broadcast through. The "code" extra picks the outcome: 200 polls the
     * order status, 201 and 202 show the failed and cancelled dialogs, and any other value is
     * ignored.
     */
    public class PaySucceedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
           if(!TextTimeUtils.isEmptyOrNull(ActionConstants.payOrderId)&&!ActionConstants.payOrderId.equals(pendingOrderId)){
               return;
           }

            int type = intent.getIntExtra("code", -1);
            switch (type) {
                case 200:
                    getSubmitPayOrderStatus();
                    break;
                case 201:
                    weixinPayToOrder(201);
                    break;
                case 202:
                    weixinPayToOrder(202);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Delete for run-errand and express rows coming from runErrandsClick. It uses the same guard
     * as delOrders but sends the runner delete request for every type.
     */
    private void delOrder(OrderAllListBean allOrderBean) {//删除订单
        if (allOrderBean.orderfrom == 4 && allOrderBean.torderStatus == 1) {//饿了么订单
            DialogHelper.Dialogs.showKnownMessage(mContext, getString(R.string.runerrands_ele_appeal)).show();
        } else {
            DialogHelper.Dialogs.showRunErrandsDialog(mContext, getString(R.string.runerrands_dialog_order_del_content), getString(R.string.runerrands_dialog_ok_btn), getString(R.string.runerrands_dialog_errorly_btn), new VoidCallback() {
                @Override
                public void onCallBack() {
                    showProgressDialog("订单删除中...");
                    RunErrandsHelper.getRunnerOrderDelete(UniOrderListActivity.this, loginInfo.getId(), allOrderBean.orderid);
                }
            }, null).show();
        }

    }

    /**
     * 下拉刷新订单列表
     */
    private void pullDown() {
        // Resetting pageNum first makes setData clear the list and scroll to the top when the
        // response arrives.
        pageNum = 0;
        getAllOrderListThread();
    }

    /**
     * 按订单类型跳转订单详情
     *
     * @param position
     */
    private void jumpOrderType(int position) {
        OrderAllListBean orderBean = (OrderAllListBean) orderList.get(position);
        // ordertype picks the detail screen: 1, 2, 3 and 5 each have their own. Every other value
        // falls to default, where ladBuy 1 takes precedence over freeBuy, and freeBuy rows pass
        // mode 3 instead of 0.
        switch (orderBean.ordertype) {
            case 1://外卖商品订单
                UniTakeAwayOrderDetailsActivity.launcher(mContext, orderBean.orderid, loginInfo.getId());
                break;
            case 2://跑腿
                RunErrandsNewOrderDetailsActivity.launcher(mContext, loginInfo.getId(), orderBean.orderid);
                break;
            case 3://快递
                ExpressOrderDetailsActivity.launcher(mContext, loginInfo.getId(), orderBean.orderid);
                break;
            case 5://寄快递
                ExpressSendOrderDetailsActivity.launcher(mContext, loginInfo.getId(), orderBean.orderid);
                break;
            default:
                if (orderBean.ladBuy == 1) {
                    DorleTiaOrderDetailsActivity.launcher(mContext, orderBean.orderid, false);
                } else {
                    if (orderBean.freeBuy == 1) {
                        UniOrderListDetailsActivity.launcher(mContext, orderBean.orderid, loginInfo.getId(), 3);
                    } else UniOrderListDetailsActivity.launcher(mContext, orderBean.orderid, loginInfo.getId(), 0);
                }
                break;

        }
    }

    /**
     * 点击操作
     *
     * @param position
     */
    private void operationType(int position, View v) {
        // The order of checks matters. For takeaway rows (ordertype 1), btn_2 opens the details
        // before anything else. Next, del_status_tv deletes the row for any type. Then types 2, 3
        // and 5 go to runErrandsClick, and the rest act on orderStatus. For example, an ordertype
        // 0 row with orderStatus 5 confirms receipt, while orderStatus 2 does nothing.
        OrderAllListBean orderBean = (OrderAllListBean) orderList.get(position);
        if (orderBean.ordertype == 1) {//外卖
            if (v.getId() == R.id.order_list_btn_2_tv) {
                jumpOrderType(position);
                return;
            }
        }
        if (v.getId() == R.id.del_status_tv) {//删除订单
            // Stored before delOrders; the delete-success handlers in dispatchNetResponse remove
            // the row at operatePosition.
            operatePosition = position;
            delOrders(position);
            return;
        }
        switch (orderBean.ordertype) {
            case 2:
            case 3:
            case 5:
                runErrandsClick(position, v);
                break;
            default:

                switch (orderBean.orderStatus) {
                    case 1:
                        jumpOrderType(position);
                        break;
                    case 5:
                        confirmOrder(orderBean, position);
                        break;
                    case 6:
                        againBuy(orderBean);
                        break;
                }

                break;
        }
    }

    private void handleOtherOrderAction(OrderAllListBean orderBean) {
    }

    /**
     * 跑腿，快递点击事件
     *
     * @param position
     */
    private void runErrandsClick(int position, View v) {
        final OrderAllListBean orderBean = (OrderAllListBean) orderList.get(position);
        // operatePosition is set on every click, even clicks that do nothing, so a later response
        // uses the last clicked row. Only btn_1 and btn_2 are handled, and their label text
        // chooses the action; a label that matches none of them goes to toRunErrandsPay for
        // run-errand rows.
        operatePosition = position;
        if (v.getId() == R.id.order_list_btn_1_tv || v.getId() == R.id.order_list_btn_2_tv) {
            String btnString = ((TextView) v).getText().toString();
            if (getString(R.string.runerrands_cancel_order_label).equals(btnString)) {
                cancelOrder(orderBean);
            } else if (getString(R.string.runerrands_order_go_pay).equals(btnString)) {//去支付
                if (orderBean.ordertype == 2) {//跑腿
                    RunErrandsPayAgioActivity.launch(mContext, orderBean.orderid, 2, orderBean.orderName);
                }
            } else if (getString(R.string.runerrands_order_pay_spread).equals(btnString)) {
                // 此按钮不做处理
            } else if (getString(R.string.runerrands_order_add_tip).equals(btnString)) {//增加小费
                if (orderBean.ordertype == 2) {//跑腿
                    RunErrandsPayAgioActivity.launch(mContext, orderBean.orderid, 1, orderBean.orderName);
                }
            } else if (getString(R.string.runerrands_order_check_schedule).equals(btnString)) {//查看进度
                if (orderBean.ordertype == 2) {//跑腿
                    RunErrandsOrderStateActivity.launcher(mContext, orderBean.orderid);
                } else {//快递
                    ExpressOrderStateActivity.launcher(mContext, orderBean.orderid);
                }
            } else if (getString(R.string.runerrands_order_confirm_receipt).equals(btnString)) {//确认收货
                confirmOrder(orderBean, position);
            } else if (getString(R.string.runerrands_order_del).equals(btnString)) {//订单删除
                delOrder(orderBean);
            } else if (getString(R.string.runerrands_order_single_again).equals(btnString)) {//再来单
                // "Order again" from the run-errand button passes the old order id to the map
                // screen, unlike againBuy's type-2 path, which opens the map screen with CLEAR_TOP
                // and no order id.
                if (orderBean.ordertype == 2) {//跑腿
                    RunErrandsMainMapActivity.launcher(mContext, orderBean.orderid);
                }
            } else if (getString(R.string.runerrands_order_evaluate).equals(btnString)) {//评价
                if (orderBean.ordertype == 2) {//跑腿
                    RunErrandsNewOrderDetailsActivity.launcher(mContext, loginInfo.getId(), orderBean.orderid);
                } else {//快递
                    ExpressOrderDetailsActivity.launcher(mContext, loginInfo.getId(), orderBean.orderid);
                }
            } else {
                if (orderBean.ordertype == 2) {//跑腿
                    toRunErrandsPay(orderBean);
                } else {
                    handleOtherOrderAction(orderBean);
                }
            }
        }

    }

    /**
     * 取消订单
     *
     * @param order
     */
    private void cancelOrder(final OrderAllListBean order) {
        // Express rows with buyType 1 cancel right after confirmation. Other express rows first
        // fetch the cancel count and keep the row in cancelOrderBean for the 618502 response.
        // Express-send rows cancel after confirmation. Other rows differ only in the dialog
        // buttons: orderStatus 1 uses ok/no-cancel, any other status uses the waiting labels, and
        // both confirm into cancelOrderThread.
        if (order.ordertype == 3) {//快递
            DialogHelper.Dialogs.showRunErrandsDialog(mContext, getString(R.string.runerrands_dialog_order_cancel_content), getString(R.string.runerrands_dialog_ok_btn), getString(R.string.runerrands_dialog_no_cancel_btn), new VoidCallback() {
                @Override
                public void onCallBack() {
                    if (order.buyType == 1) {
                        cancelOrderThread(order);
                    } else {
                        showProgressDialog();
                        cancelOrderBean = order;
                        ExpressHelper.getExpressCancelNum(UniOrderListActivity.this, loginInfo.getId());
                    }

                }
            }, null).show();
        } else if (order.ordertype == 5) {
            DialogHelper.Dialogs.showRunErrandsDialog(mContext, getString(R.string.runerrands_dialog_order_cancel_content), getString(R.string.runerrands_dialog_ok_btn), getString(R.string.runerrands_dialog_no_cancel_btn), new VoidCallback() {
                @Override
                public void onCallBack() {
                    cancelOrderThread(order);
                }
            }, null).show();
        } else {
            if (order.orderStatus == 1) {
                DialogHelper.Dialogs.showRunErrandsDialog(mContext, getString(R.string.runerrands_dialog_order_cancel_content), getString(R.string.runerrands_dialog_ok_btn), getString(R.string.runerrands_dialog_no_cancel_btn), new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        cancelOrderThread(order);
                    }
                }, null).show();
            } else {
                DialogHelper.Dialogs.showRunErrandsDialog(mContext, getString(R.string.runerrands_dialog_order_cancel_content), getString(R.string.runerrands_dialog_no_waiting_btn), getString(R.string.runerrands_dialog_waiting_btn), new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        cancelOrderThread(order);
                    }
                }, null).show();
            }
        }

    }

    private void cancelOrderThread(OrderAllListBean bean) {
        showProgressDialog("订单取消中...");
        // orderStatus stays -1 unless ordertype is 4, in which case it comes from
        // OrderStatusHelper.mapOrderStatus(ordertype). -1 passes the check below, so for every
        // type other than 4 a cancel request is sent: ordertype 5 uses the express-send cancel and
        // the rest use cancelOrderUni.
        int orderStatus = -1;
        if (bean.ordertype == 4) {
            orderStatus = OrderStatusHelper.mapOrderStatus(bean.ordertype);
        }
        // 这些状态下不发起取消请求
        if (orderStatus != 3 && orderStatus != 4 && orderStatus != 5 && orderStatus != 6
                && orderStatus != 8 && orderStatus != 9 && orderStatus != 10 && orderStatus != 11
                && orderStatus != 12) {
            if (bean.ordertype == 5) {
                ExpressHelper.expressSendCancelOrder(UniOrderListActivity.this, loginInfo.getId(), bean.orderid);

            } else {
                OrderRequestHelper.cancelOrderUni(UniOrderListActivity.this, loginInfo.getId(), bean.orderid, bean.ordertype);
            }

        }
    }

    /**
     * 获取所有订单信息
     */
    private void getAllOrderListThread() {
        // Every page load first logs in through UniLoginHelper with the stored mobile number.
        // Inside that callback loginInfo is refreshed, saved under APP_UNI_USER_KEY, and the page
        // is requested with orderCode and pageNum. With no stored LoginBean the failure view is
        // shown and nothing is requested.
        if (loginBean != null) {
            UniLoginHelper.login(mContext, loginBean.mobile, new UniLoginInfoCallback() {
                @Override
                public void onLoginInfoLoaded(UniLoginInfoBean loginInfoBean) {
                    loginInfo = loginInfoBean;
                    mUserPreference.putObject(loginInfo, "APP_UNI_USER_KEY");
                    OrderRequestHelper.getAllOrdersMethodUni(UniOrderListActivity.this, loginInfo.getId(), outFlag, orderCode, pageNum);
                }
            });
        } else {
            loadFailure();
        }


    }

    /**
     * 确认收货
     *
     * @param orderBean
     * @param pos
     */
    private void confirmOrder(OrderAllListBean orderBean, final int pos) {
        // Confirm receipt also logs in first, and the position and row are handed to the callback
        // object. With no stored LoginBean the click does nothing.
        if (loginBean != null) {
            UniLoginHelper.login(mContext, loginBean.mobile, new UniOrderListActivity$LoginCallback(this, pos, orderBean));
        }

    }

    /**
     * 继续支付
     *
     * @param orderId
     * @param ebOrderSource
     */
    private void contiuePay(final String orderId, int ebOrderSource, int ordertype, double actualFee,String shopName) {
        // For ordertype 4 the payment bean is built here from the row: one EbOrderStatus with id,
        // source and actual fee, plus payFlag 1. The payment dialog then opens directly. Other
        // types request the pending order from the server, handled by the continue-pay case in
        // dispatchNetResponse. payOrderId, payOrderSource and payShopName record the order being
        // paid.
        showProgressDialog();
        if(ordertype==4){
            payOrderId = orderId;
            payOrderSource=ebOrderSource;
            payShopName=shopName;
            orderPayBean=new EbOrderPayBean();
            orderPayBean.setActualFee(actualFee);
            List<EbOrderStatus> ebOrderStatusList=new ArrayList<>();
            EbOrderStatus ebOrderStatus=new EbOrderStatus();
            ebOrderStatus.setOrderId(orderId);
            ebOrderStatus.setOrderSource(ebOrderSource);
            ebOrderStatus.setFee(actualFee);
            ebOrderStatusList.add(ebOrderStatus);
            orderPayBean.setOrder(ebOrderStatusList);
            orderPayBean.setPayFlag(1);
            orderPayBean.setOrderType(ordertype);
            singleProSubmitOrder(orderPayBean);
        }else {
            EbussinessHelper.getContinuePayOrder(UniOrderListActivity.this, loginInfo.getId(), orderId, ebOrderSource);
        }
    }

    /**
     * 再次购买
     */
    private void ebagainBuy(String orderId, int ebOrderSource, int ordertype, String shopId) {
        // For ordertype 4 no request is sent.
        if (ordertype != 4) {
            showProgressDialog();
            EbussinessHelper.getAgainBuyOrder(UniOrderListActivity.this, loginInfo.getId(), orderId, ebOrderSource);
        }
    }

    /**
     * 邀请小伙伴
     *
     * @param noteid
     * @param orderId
     */
    private void inviteParticipants(String noteid, String orderId) {
        showProgressDialog();
        EbussinessHelper.getGroupMember(UniOrderListActivity.this, noteid, orderId, loginInfo.getId(), 0);
    }

    /**
     * 确认收货
     *
     * @param orderId
     */
    private void doTheGoods(final String orderId, final int ebOrderSource) {
        // The request is sent only after the user confirms. The confirm-receipt case then sets the
        // row at selectedPos to status 6, which the text-button listener pointed at this row
        // beforehand.
        DialogHelper.Dialogs.showConfirmText(mContext, "是否确认收货", new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                EbussinessHelper.ebTheGoods(UniOrderListActivity.this, orderId, loginInfo.getId(), ebOrderSource);
            }
        });

    }

    /**
     * 取消订单
     *
     * @param orderId
     * @param ebbuyType
     * @param orderSource
     */
    private void doCancelOrder(final String orderId, final int ebbuyType, int orderStatus, final int orderSource) {
        // Rows with orderStatus 1 cancel in place after confirmation, except when orderSource is
        // 4. Other statuses open EbussinessCancelOrderActivity, passing orderSource when it is 4
        // and ebbuyType otherwise.
        if (orderStatus == 1) {
            DialogHelper.Dialogs.showConfirmText(mContext, "是否确认取消订单?", new VoidCallback() {
                @Override
                public void onCallBack() {
                    if (orderSource != 4) {
                        showProgressDialog();
                        EbussinessHelper.cancelOrder(UniOrderListActivity.this, loginInfo.getId(), orderId, ebbuyType);
                    }
                }
            });
        } else {
            if (orderSource == 4) {
                EbussinessCancelOrderActivity.launchActivity(mContext, orderId, orderSource, 0);
            } else {
                EbussinessCancelOrderActivity.launchActivity(mContext, orderId, ebbuyType, 0);
            }

        }


    }

    private void getAddressInfo(final String orderId) {
        // After confirmation, fetches the order's current address; the change-address case then
        // opens the editor with request code 1115.
        DialogHelper.Dialogs.showConfirmText(mContext, "是否确认修改地址?", new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                EbussinessHelper.getAddressSingle(UniOrderListActivity.this, loginInfo.getId(), orderId);
            }
        });
    }

    /**
     * 删除订单
     *
     * @param orderId
     */
    private void ebdelOrders(final String orderId, int ebbuyType, final int ordertype) {
        DialogHelper.Dialogs.showConfirmText(mContext, getString(R.string.runerrands_dialog_order_del_content), new VoidCallback() {
            @Override
            public void onCallBack() {
                // For ordertype 4 no delete request is sent.
                if (ordertype != 4) {
                    showProgressDialog();
                    EbussinessHelper.delOrder(UniOrderListActivity.this, loginInfo.getId(), orderId, ebbuyType);
                }
            }
        });
    }

    /**
     * 延迟收货
     *
     * @param orderId
     */
    private void doDelayOrder(final String orderId) {
        // The request is sent once the user accepts the one-time three-day extension notice.
        DialogHelper.Dialogs.showConfirmText(mContext, "延迟收货只能延长一次，每次延长3天!", new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                EbussinessHelper.delayOrder(UniOrderListActivity.this, loginInfo.getId(), orderId);
            }
        });
    }

    /**
     * 再来单
     *
     * @param orderBean
     */
    private void againBuy(OrderAllListBean orderBean) {
        List<OrderAgainBuyEntity> mList = new ArrayList<>();

        // Picks the re-buy target from the row's goods according to ordertype; types outside 0 to
        // 3 do nothing.
        switch (orderBean.ordertype) {//订单类型
            case 0:
                for (OrderAgainBuyEntity entity : orderBean.goods) {
                    // Items with give other than 0 are left out of mList.
                    if (entity.give == 0) {
                        mList.add(entity);
                    }
                }
                // Two or more items go to the cart. One paid item opens that item; otherwise the
                // first entry of the full goods list opens, which requires goods to be non-empty.
                if (mList.size() > 1) {
                    CartActivity.laucherAgainBuyIt(mContext, loginInfo.getId(), orderBean.shopId, mList);
                } else {
                    ProductDetailsActivity.laucnher(mContext, (mList.isEmpty() ? orderBean.goods : mList).get(0).id, orderBean.panicBuy, null);
                }
                break;
            case 1:
                IntentNavigator.openAgainBuy(mContext, orderBean);
                break;
            case 2:
                // The run-errand re-buy reopens the map screen with CLEAR_TOP and no reference to
                // the old order.
                IntentNavigator.startActivityClearTop(mContext, RunErrandsMainMapActivity.class);
                break;
            case 3:
                // Type 3 takes every item. The single-item and empty cases read goods.get(0), so
                // goods must be non-empty there. pinBuy 1 opens the group page; otherwise typeid 0
                // opens the general page and any other typeid uses laucnherTime.
                if (orderBean.goods != null && !orderBean.goods.isEmpty()) {
                    mList.addAll(orderBean.goods);
                }
                if (mList.size() > 1) {
                    CartActivity.laucherAgainBuyIt(mContext, loginInfo.getId(), orderBean.shopId, mList);
                } else {
                    if (orderBean.pinBuy == 1) {
                        OptimizationProductDetailsActivity.laucnherGroup(mContext, orderBean.goods.get(0).pid, null);
                    } else {
                        if (orderBean.goods.get(0).typeid == 0) {
                            OptimizationProductDetailsActivity.laucnherGeneral(mContext, orderBean.goods.get(0).pid);
                        } else {
                            OptimizationProductDetailsActivity.laucnherTime(mContext, orderBean.goods.get(0).pid, null);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 跑腿去支付
     *
     * @param orderBean
     */
    private void toRunErrandsPay(OrderAllListBean orderBean) {
        // Copies the row's run-errand fields into a RunErrandsAddOrderBean, mapping runOrderType
        // to orderType, and opens the run-errand payment screen.
        RunErrandsAddOrderBean addOrderBean = new RunErrandsAddOrderBean();
        addOrderBean.setOrderId(orderBean.orderid);
        addOrderBean.setOrderNo(orderBean.orderNo);
        addOrderBean.setAddTime(orderBean.addTime);
        addOrderBean.setFaddress(orderBean.faddress);
        addOrderBean.setFcontact(orderBean.fcontact);
        addOrderBean.setFmobile(orderBean.fmobile);
        addOrderBean.setTaddress(orderBean.taddress);
        addOrderBean.setTcontact(orderBean.tcontact);
        addOrderBean.setTmobile(orderBean.tmobile);
        addOrderBean.setOrderType(orderBean.runOrderType);
        addOrderBean.setCountdown(orderBean.countdown);
        addOrderBean.setGetTime(orderBean.getTime);
        addOrderBean.setActualFee(orderBean.actualFee);
        RunErrandsNewPayActivity.launch(mContext, addOrderBean);
    }

    /**
     * 去提交订单
     *
     * @param ebAgainBuyBean
     */
    private void toSubmitOrderActivity(EbAgainBuyBean ebAgainBuyBean) {
        // Converts the server's again-buy bean into a one-shop EbSubmitOrderMainBean: one
        // EbSubmitOrderBean holding one EbSubmitCommodityEntity per returned item, flagged
        // againBuy. A null or empty goods list returns without opening anything.
        List<EbAgainBuyProdEntity> mList = ebAgainBuyBean.getGoods();
        List<EbSubmitOrderBean> listSubmitOrder;
        EbSubmitOrderBean mSubmitOrderBean;
        EbSubmitOrderMainBean mainBean = new EbSubmitOrderMainBean();
        mainBean.setAddress(ebAgainBuyBean.getAddress());
        mainBean.setSelfAddress(ebAgainBuyBean.getSelfAddress());
        mainBean.setCountShippingFee(ebAgainBuyBean.getShippingFee() + "");
        mainBean.setShippingFree(false);
        mainBean.setGroupType(ebAgainBuyBean.getGroupType());
        listSubmitOrder = new ArrayList<>();
        if (mList == null || mList.size() == 0) {
            return;
        }
        mSubmitOrderBean = new EbSubmitOrderBean();
        mSubmitOrderBean.setOrderType(ebAgainBuyBean.getOrderType());
        mSubmitOrderBean.setInvoice(ebAgainBuyBean.getInvoice());
        List<EbSubmitCommodityEntity> mCommodityList = new ArrayList<>();
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                EbSubmitCommodityEntity entity = new EbSubmitCommodityEntity();
                entity.setBusinessName(ebAgainBuyBean.getShopname());
                entity.setIsClose(ebAgainBuyBean.getIsclose());
                entity.setBusinessId(ebAgainBuyBean.getShopid());
                entity.setBusinessImg(ebAgainBuyBean.getShopimg());
                entity.setCommodityId(mList.get(i).getGoodsId() + "");
                entity.setCommodityName(mList.get(i).getGoodsName());
                entity.setCommodityImg(mList.get(i).getPicture());
                entity.setCommodityType(mList.get(i).getGoodsType());
                entity.setBuyType(mList.get(i).getBuyType());
                entity.setBuyNum(mList.get(i).getGoodsNumber());
                entity.setAttr(mList.get(i).getGoodsAttr());
                entity.setOnhand(mList.get(i).getOnhand());
                // Bit 8 of buyType marks items that carry ba, bo, lo, la and bn values. For
                // example, buyType 9 (8 + 1) copies them and buyType 4 does not.
                if ((mList.get(i).getBuyType() & 8) == 8) {
                    entity.setBa(String.valueOf(mList.get(i).getBa()));
                    entity.setBo(String.valueOf(mList.get(i).getBo()));
                    entity.setLo(String.valueOf(mList.get(i).getLo()));
                    entity.setLa(String.valueOf(mList.get(i).getLa()));
                    entity.setBn(String.valueOf(mList.get(i).getBuyNum()));
                }
                entity.setMarketId(mList.get(i).getMarketId());
                entity.setProType(mList.get(i).getProType());
                entity.setProBuytype(mList.get(i).getProBuytype());
                // activityNum is set only for a limit of 1 or more, so a limit of 0 leaves it
                // unset.
                if (mList.get(i).getLimitNum() >= 1) {
                    entity.setActivityNum(mList.get(i).getLimitNum() + "");
                }
                entity.setValidDate(mList.get(i).getConsumeEnd());
                entity.setGroupType(ebAgainBuyBean.getGroupType());
                // groupType 5 prices the item at its deposit and keeps the ladder price; any other
                // group type uses the plain goods price.
                if (ebAgainBuyBean.getGroupType() == 5) {
                    entity.setLadderPrice(mList.get(i).getLadderPrice());
                    entity.setPrice(mList.get(i).getDepositPrice());
                } else {
                    entity.setPrice(mList.get(i).getGoodsPrice());
                }
                entity.setOrderLineId(mList.get(i).getLineId());
                // Overwritten on each pass, so the order's service timestamp ends up as the last
                // item's etime.
                mSubmitOrderBean.setServiceTimeStamp(mList.get(i).getEtime() + "");
                mCommodityList.add(entity);
            }
        }
        mSubmitOrderBean.setCommodity(mCommodityList);
        listSubmitOrder.add(mSubmitOrderBean);
        mainBean.setOrderList(listSubmitOrder);
        mainBean.setAgainBuy(true);
        EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, mainBean);
    }

    /**
     * 继续支付
     *
     * @param ebAgainBuyBean
     */
    private void contiuePayOrder(EbAgainBuyBean ebAgainBuyBean) {
        // Same conversion as toSubmitOrderActivity, but for resuming a payment. It also carries
        // the coupon, note id, order id and source, remark, invoice and expected time, sets
        // shippingFree to true, and attaches to every commodity one shipping choice taken from the
        // first item.
        List<EbAgainBuyProdEntity> mList = ebAgainBuyBean.getGoods();
        List<EbSubmitOrderBean> listSubmitOrder;
        EbSubmitOrderBean mSubmitOrderBean;
        EbSubmitOrderMainBean mainBean = new EbSubmitOrderMainBean();
        mainBean.setNoteId(ebAgainBuyBean.getNotes_id());
        mainBean.setCoupon_money(ebAgainBuyBean.getCoupon_money());
        mainBean.setCoupon_label(ebAgainBuyBean.getCoupon_label());
        mainBean.setAddress(ebAgainBuyBean.getAddress());
        mainBean.setSelfAddress(ebAgainBuyBean.getSelfAddress());
        mainBean.setCountShippingFee(ebAgainBuyBean.getShippingFee() + "");
        mainBean.setShippingFree(true);
        mainBean.setGroupType(ebAgainBuyBean.getGroupType());
        listSubmitOrder = new ArrayList<>();
        if (mList == null || mList.size() == 0) {
            return;
        }
        mSubmitOrderBean = new EbSubmitOrderBean();
        EbShippingBean shippingBean = new EbShippingBean();
        shippingBean.shippingTime = mList.get(0).getEtime();
        shippingBean.shippingWay = mList.get(0).getShippingWay();
        shippingBean.isLocal = mList.get(0).getShippingLocal();
        mSubmitOrderBean.setShippingBean(shippingBean);
        mSubmitOrderBean.setOrderType(ebAgainBuyBean.getOrderType());
        mSubmitOrderBean.setOrderId(ebAgainBuyBean.getOrderId());
        mSubmitOrderBean.setOrderSource(ebAgainBuyBean.getOrderSource());
        mSubmitOrderBean.setInvoice(ebAgainBuyBean.getInvoice());
        if (!TextTimeUtils.isEmptyOrNull(ebAgainBuyBean.getInvoiceTitle())) {
            // The invoice title has the form "title/number". For example, "ABC/123" sets title ABC
            // and number 123; a value without a slash sets only the title; three or more parts
            // keep only the first part as the title.
            String[] taxnum = ebAgainBuyBean.getInvoiceTitle().split("/");
            mSubmitOrderBean.setInvoiceTitle(taxnum[0]);
            if (taxnum.length == 2) {
                mSubmitOrderBean.setInvoiceNo(taxnum[1]);
            }
        }
        // No expected date and no expected time means unlimited time. expectDate is in seconds and
        // is multiplied by 1000 before formatting; a non-numeric value makes Long.valueOf throw
        // NumberFormatException.
        if (TextTimeUtils.isEmptyOrNull(ebAgainBuyBean.getExpectDate()) && TextTimeUtils.isEmptyOrNull(ebAgainBuyBean.getExpectTime())) {
            mSubmitOrderBean.setUnlimitedTime(true);
        } else {
            if (!TextTimeUtils.isEmptyOrNull(ebAgainBuyBean.getExpectDate())) {
                String expectDate = DateUtils2.formatDate(Long.valueOf(ebAgainBuyBean.getExpectDate()) * 1000L);
                mSubmitOrderBean.setExpectDate(expectDate);
            }
            mSubmitOrderBean.setExpectTime(ebAgainBuyBean.getExpectTime());
        }
        mSubmitOrderBean.setRemark(ebAgainBuyBean.getMarks());
        List<EbSubmitCommodityEntity> mCommodityList = new ArrayList<>();
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                EbSubmitCommodityEntity entity = new EbSubmitCommodityEntity();
                entity.setBusinessName(ebAgainBuyBean.getShopname());
                entity.setIsClose(ebAgainBuyBean.getIsclose());
                ArrayList<EbShippingBean> mShippingBeanList = new ArrayList<>();
                mShippingBeanList.add(shippingBean);
                entity.setShippingList(mShippingBeanList);
                entity.setShippingSel(shippingBean);
                entity.setBusinessId(ebAgainBuyBean.getShopid());
                entity.setBusinessImg(ebAgainBuyBean.getShopimg());
                entity.setCommodityId(mList.get(i).getGoodsId() + "");
                entity.setCommodityName(mList.get(i).getGoodsName());
                entity.setCommodityImg(mList.get(i).getPicture());
                entity.setCommodityType(mList.get(i).getGoodsType());
                entity.setBuyType(mList.get(i).getBuyType());
                entity.setBuyNum(mList.get(i).getGoodsNumber());
                entity.setAttr(mList.get(i).getGoodsAttr());
                entity.setOnhand(mList.get(i).getOnhand());
                entity.setProBuytype(mList.get(i).getProBuytype());
                if (mList.get(i).getLimitNum() >= 1) {
                    entity.setActivityNum(mList.get(i).getLimitNum() + "");
                }
                entity.setValidDate(mList.get(i).getConsumeEnd());
                entity.setGroupType(ebAgainBuyBean.getGroupType());
                if (ebAgainBuyBean.getGroupType() == 5) {
                    entity.setLadderPrice(mList.get(i).getLadderPrice());
                    entity.setPrice(mList.get(i).getDepositPrice());
                } else {
                    entity.setPrice(mList.get(i).getGoodsPrice());
                }
                entity.setOrderLineId(mList.get(i).getLineId());
                mSubmitOrderBean.setServiceTimeStamp(mList.get(i).getEtime() + "");
                mCommodityList.add(entity);
            }
        }
        mSubmitOrderBean.setCommodity(mCommodityList);
        listSubmitOrder.add(mSubmitOrderBean);
        mainBean.setOrderList(listSubmitOrder);
        if (selectedPos > -1) {
            // payingMoney is the selected row's redmoney plus its balance, added with
            // NumberFormats.add2.
            mainBean.setPayingMoney(NumberFormats.add2(((OrderAllListBean) orderList.get(selectedPos)).redmoney, ((OrderAllListBean) orderList.get(selectedPos)).balance));
        }
        EBussinessContinuePayOrderActivity.launchEbContinuePayActivity(mContext, mainBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDiscussEvent(BatteryPublishRecord data) {
        // Finds the first row whose orderid equals data.text; events for orders not in the loaded
        // list are ignored. Run-errand rows (ordertype 2) go to onRunOrderStateEvent. For other
        // rows, 4112 and 4114 call removeCancelId, 4113 calls alipaySucced, and any other id marks
        // evaluation through refreshOrder.
        if (data == null) {
            return;
        }
        OrderAllListBean orderAllListBean=null;
        for(int i=0;i<orderList.size();i++){
            if(((OrderAllListBean) orderList.get(i)).orderid.equals(data.text)){
                orderAllListBean= (OrderAllListBean) orderList.get(i);
                break;
            }
        }
        if(orderAllListBean==null){
            return;
        }
        if(orderAllListBean.ordertype==2){
            onRunOrderStateEvent(data);
        }else {
            switch (data.id) {
                case 4112:
                    removeCancelId(orderAllListBean);
                    break;
                case 4113:
                    alipaySucced(orderAllListBean);
                    break;
                case 4114:
                    removeCancelId(orderAllListBean);
                    break;
                default://更新界面显示
                    refreshOrder(data.text);
                    break;
            }
        }

    }
    private void removeCancelId(OrderAllListBean orderAllListBean) {
        // Leaves the row in place on the Cancel tab; on any other tab it removes the row by object
        // rather than by index.
        if (orderCode == ProductOrderStatus.Cancel.getPosition()) {
            return;
        }
        orderList.remove(orderAllListBean);
        if (orderList.isEmpty()) {
            orderNodata(Messages.noOrders());
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    private void alipaySucced(OrderAllListBean orderAllListBean) {
        // Only the ToBePay tab drops the row; other tabs keep it.
        if (orderCode != ProductOrderStatus.ToBePay.getPosition()) {
            return;
        }
        orderList.remove(orderAllListBean);
        if (orderList.isEmpty()) {
            orderNodata(Messages.noOrders());
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    private void discussSuccedChangeState(UploadItem uploadItem) {
        if (uploadItem != null) {
            // Upload items carry the id to match in bean.bbsforumid.
            refreshOrder(uploadItem.getBean().bbsforumid);
        }
    }

    /**
     * 评价完成后更新订单的评价状态
     *
     * @param id
     */
    private void refreshOrder(String id) {
        // The id is matched differently by ordertype. Types other than 0 and 3 match orderid, set
        // isCmt and stop. Types 0 and 3 match goods line ids. With at most one item, a match sets
        // isCmt and the scan continues either way. With several items, each match sets that item's
        // cmt, and isCmt is set, ending the scan, only when no item is still at cmt 0. For
        // example, three items with two already rated and the third matching give isCmt 1.
        outer:
        for (Object object : orderList) {
            OrderAllListBean orderAllListBean = (OrderAllListBean) object;
            if (orderAllListBean.ordertype != 0 && orderAllListBean.ordertype != 3) {
                if (!orderAllListBean.orderid.equals(id)) {
                    continue;
                }
                orderAllListBean.isCmt = 1;
            } else {
                if (orderAllListBean.goods == null || orderAllListBean.goods.size() <= 1) {
                    if (orderAllListBean.goods != null && !orderAllListBean.goods.isEmpty()) {
                        for (OrderAgainBuyEntity entity : orderAllListBean.goods) {
                            if (entity.lid.equals(id)) {
                                orderAllListBean.isCmt = 1;
                                break;
                            }
                        }
                    }
                    continue;
                }
                boolean matched = false;
                for (OrderAgainBuyEntity entity : orderAllListBean.goods) {
                    if (entity.lid.equals(id)) {
                        entity.cmt = 1;
                        matched = true;
                    }
                }
                if (!matched) {
                    continue;
                }
                // 还有未评价的商品时不标记整单
                for (OrderAgainBuyEntity entity : orderAllListBean.goods) {
                    if (entity.cmt == 0) {
                        continue outer;
                    }
                }
                orderAllListBean.isCmt = 1;
            }
            break;
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPriceUpdateEvent(OrderPriceEvent data) {
        // Updates actualFee on the first row whose orderid equals the event's non-empty order id,
        // then refreshes the adapter; with no match nothing changes.
        if (data == null)
            return;
        for(int i=0;i<orderList.size();i++){
            if(!TextTimeUtils.isEmptyOrNull(data.getOrderId())&&data.getOrderId().equals(((OrderAllListBean) orderList.get(i)).orderid)){
                ((OrderAllListBean) orderList.get(i)).actualFee=data.getActualFee();
                binding.refreshLayout.notifyAdapterDataChanged();
                break;
            }
        }
    }

    public void onRunOrderStateEvent(BatteryPublishRecord data) {
        // Applies a run-errand state event to the row whose orderid equals data.text. 4112, 4114,
        // 4118 and 4119 drop the row, and 4113 defers to alipaySucced. 4116 and 4117 add
        // data.amount to totalFee, 4129 subtracts it from actualFee, and 4115 marks the row
        // evaluated; only these four rebind the single row. For example, totalFee 20 with amount 5
        // under 4116 becomes 25. Unlisted ids change nothing.
        boolean refresh = true;
        for (int i = 0; i < orderList.size(); i++) {
            OrderAllListBean orderAllListBean = (OrderAllListBean) orderList.get(i);
            if (orderAllListBean.orderid.equals(data.text)) {
                switch (data.id) {
                    case 4112:
                    case 4114:
                    case 4118:
                    case 4119:
                        orderList.remove(orderAllListBean);
                        if (orderList.isEmpty()) {
                            orderNodata(Messages.noOrders());
                        }
                        binding.refreshLayout.notifyAdapterDataChanged();
                        refresh = false;
                        break;
                    case 4113:
                        alipaySucced(orderAllListBean);
                        refresh = false;
                        break;
                    case 4116:
                        orderAllListBean.totalFee = NumberFormats.add2(orderAllListBean.totalFee, data.amount);
                        break;
                    case 4117:
                        orderAllListBean.totalFee = NumberFormats.add2(orderAllListBean.totalFee, data.amount);
                        break;
                    case 4129:
                        orderAllListBean.actualFee = NumberFormats.subtract3(orderAllListBean.actualFee, data.amount);
                        break;
                    case 4115:
                        orderAllListBean.isCmt = 1;
                        break;
                    default:
                        refresh = false;
                        break;
                }

                if (refresh) {
                    binding.refreshLayout.notifyItemRangeChangedAt(i, 1);
                }
                break;
            }
        }

    }

    /**
     * 数据处理
     *
     * @param data
     */
    private void setData(List data) {
        // Page 0 clears the list and scrolls to the top before appending; later pages only append.
        // The cm_goods children of each row get the row's order id and source before they are
        // added. A page of 10 or more rows advances pageNum and re-enables load-more; fewer rows,
        // for example 7, mark the end. An empty page still reaches loadFailure(pageNum).
        if (pageNum == 0) {//首页刷新数据
            orderList.clear();
            binding.refreshLayout.scrollToPositionAt(0);
        }
        if (data != null) {
            if (data.size() > 0) {
                for (Object object : data) {
                    OrderAllListBean allOrderBean = (OrderAllListBean) object;
                    if (allOrderBean.cm_goods != null && !allOrderBean.cm_goods.isEmpty()) {
                        for (EbOrderListChildBean entity : allOrderBean.cm_goods) {
                            entity.setOrderId(allOrderBean.orderid);
                            entity.setOrderSource(allOrderBean.ebOrderSource);
                        }
                    }
                }
                orderList.addAll(data);
            } else {
                loadFailure(pageNum);
            }
            if (data.size() >= 10) {//满一页，可继续加载下一页
                pageNum++;
                binding.refreshLayout.resetLoadStatus();
            } else {
                binding.refreshLayout.showNoMoreData();
            }
        } else {
            loadFailure(pageNum);
            binding.refreshLayout.showLoadFailed();
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 支付结果处理
     *
     * @param flag
     */
    private void weixinPayToOrder(int flag) {
        // Closes the progress dialog, then shows a non-cancelable dialog for 201 (failed) or 202
        // (cancelled); any other flag only closes the progress dialog.
        cancelProgressDialog();
        switch (flag) {
            case 201:
                dialog.DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
                break;
            case 202:
                dialog.DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
                break;
        }
    }

    /**
     * 分享拼团信息
     *
     * @param group
     */
    private void share(EbGroupDetails group) {
        // Only a menu item of type 1029 is handled here. A product bean is filled from the group
        // (buyType 4, a one-picture list, and the share URL as both share links), and the poster
        // share screen opens. Double.parseDouble throws on a non-numeric group.prod.price. The
        // callback returns false for every item.
        shareMenu = new SharePopup(this, null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int type) {
                if (item.getType() == 1029) {
                    EbProDetailBean ebProDetailBean = new EbProDetailBean();
                    ebProDetailBean.buyType = 4;
                    List<String> picList = new ArrayList<>();
                    picList.add(group.prod.picture);
                    ebProDetailBean.picList = picList;
                    ebProDetailBean.name = group.prod.name;
                    ebProDetailBean.aminprice = group.prod.price;
                    ebProDetailBean.price = Double.parseDouble(group.prod.price);
                    ebProDetailBean.oldPrice = group.prod.oldPrice;
                    ebProDetailBean.shareUrl = group.shareUrl;
                    ebProDetailBean.shareGroupUrl = group.shareUrl;
                    ebProDetailBean.shareImg = group.prod.picture;
                    Logger.logError("==============onCallBack===============bean.shareImg=" + ebProDetailBean.shareImg);
                    UniPosterImageShareActivity.startProductShare(mContext, ebProDetailBean);
                    shareMenu.hidePopup();
                }
                return false;
            }
        }, 2, false, false);
        shareMenu.showShareLists(getShareObj(group));
        shareMenu.togglePopup(getTitleBarView());
    }

    /**
     * 组装分享数据
     *
     * @param group
     * @return
     */
    private ShareObj getShareObj(EbGroupDetails group) {
        // Returns null when group is null. Otherwise the title, description, image and URL come
        // from the group's share fields, with share type 1111.
        ShareObj shareObj = null;
        if (group != null) {
            shareObj = new ShareObj();
            String titleImg = group.shareImg;
            shareObj.setTitle(group.shareTitle);
            shareObj.setContent(group.shareDesc);
            shareObj.setImgUrl(titleImg);
            shareObj.setShareType(1111);
            shareObj.setShareUrl(group.shareUrl);
        }
        return shareObj;
    }

    @Override
    public void onDestroy() {
        // Stops the adapter's countdown timers so they do not fire after the screen is gone, then
        // undoes every registration made in setRootView.
        super.onDestroy();
        orderAdapter.cancelAllTimers();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
        pageState = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rechecks pending image uploads for the stored user.
        LoginBean userBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (userBean != null) {
            initUploadTaskView(userBean.id);
        }
    }

    /**
     * Shows the uploading indicator while TaskInfoDB lists any uploading task of type ORDER for
     * the user; an empty user id leaves the indicator unchanged.
     */
    private void initUploadTaskView(String userId) {
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            List<TaskInfoEntity> mList = TaskInfoDB.getInstance(mContext).queryUpLoadingTaskWithTaskByType(userId, TaskType.ORDER.getCode());
            if (mList == null || mList.isEmpty()) {
                showUploadView(false);
            } else {
                showUploadView(true);
            }
        }

    }


    /**
     * Needs at least one payment method from the home result; otherwise a toast appears and no
     * dialog opens. Choosing a method records pendingOrderId before onPay, so the pay-result
     * broadcast that follows passes PaySucceedReceiver's id check. Closing the dialog shows the
     * cancelled notice.
     */
    private void singleProSubmitOrder(final EbOrderPayBean orderBean) {
        if (orderBean == null) return;
        List list = BaseApplication.getInstance().getHomeResult().getmPaymentList();
        if (list == null || list.size() == 0) {
            AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
            return;
        }
        PaymentDialog paymentDialog = new PaymentDialog(mContext, orderBean, 0, null, new PaymentDialog.PaymentListener() {
            @Override
            public void onPayment(String payType, int payMode, List mList) {
                if(orderBean.getOrder()!=null){
                    pendingOrderId=orderBean.getOrder().get(0).getOrderId();
                }else {
                    pendingOrderId="eb100101010";
                }
                payChannel = payType;
                UniOrderListActivity.this.payMode = payMode;
                onPay(orderBean, payChannel, UniOrderListActivity.this.payMode);
            }

            @Override
            public void onClose() {
                dialog.DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
            }
        });
        paymentDialog.show();

    }

    private void onPay(EbOrderPayBean orderBean, String payChannel, int payMode) {
        // For the WeChat channel the WeChat app must be installed. If it is not, a toast is shown
        // and the method returns before the progress dialog appears.
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payChannel)) {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, null);
            if (!wxApi.isWXAppInstalled()) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                jumpOrderPage();
                return;
            }

        }
        showProgressDialog("正在为您提交订单支付数据...");
        JSONArray jsonArray = new JSONArray();
        List<EbOrderStatus> mList = orderBean.getOrder();
        // Each order in the bean becomes an object with order_id and order_source in the
        // JSONArray; a put that throws JSONException is logged and the object is still appended.
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                JSONObject jb = new JSONObject();
                try {
                    jb.put("order_id", mList.get(i).getOrderId());
                    jb.put("order_source", mList.get(i).getOrderSource());
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                jsonArray.put(jb);
            }
        }
    }
}

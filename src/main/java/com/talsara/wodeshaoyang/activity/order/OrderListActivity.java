/*
 * Shows a paged list of the user's orders, filtered by a status code from the launching intent and
 * by an optional order type picked from a popup on the title, and sends each row's buttons to the
 * matching confirm, cancel, delete, pay, rebuy, share or detail screen or request. Requests go out
 * through helper classes, and their answers come back through dispatchNetResponse or
 * dispatchNetResponseWithReqParam, keyed by a numeric response code. Those answers carry no row,
 * so the row being acted on is stored first in pendingPosition or selectedIndex and read back when
 * the answer arrives. EventBus events and a local upload broadcast also remove or update rows of
 * the shared orders list; both are registered in setRootView and released in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.OnItemClickListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.common.PosterImageShareActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsMainMapActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsNewOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsNewPayActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsPayAgioActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessChangeAddressActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessContinuePayOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessSubmitOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCancelOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessEvaluateOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.SpellGroupSucceedActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressPayActivity;
import com.talsara.wodeshaoyang.activity.express.SpeedExpressOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.express.SpeedExpressPayActivity;
import com.talsara.wodeshaoyang.activity.express.send.ExpressSendOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.dorletia.DorleTiaOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.map.RunErrandsRideRouteActivity;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayOrderDetailsActivity;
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
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbTheGoodsBean;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderBean;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderEntity;
import com.talsara.wodeshaoyang.data.express.ExpressShopBean;
import com.talsara.wodeshaoyang.data.express.ExpressSiteBean;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.ExpressHelper;
import com.talsara.wodeshaoyang.data.helper.OrderRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.order.OrderAgainBuyEntity;
import com.talsara.wodeshaoyang.data.order.OrderAllListBean;
import com.talsara.wodeshaoyang.data.order.OrderTypeNameEntity;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsAddOrderBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeOrderStatusBean;
import com.talsara.wodeshaoyang.enums.ProductOrderStatus;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.OrderListBinding2;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import dialog.DialogHelper;
import app.dialog3.CancelReasonDialog;
import app.event.BatteryPublishRecord;
import app.event.IdTitle;
import app.event.OrderPriceEvent;
import app.order.list.OrderListAdapter;
import app.popup.OrderTypePopupWindow;
import app.popup.SharePopup;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.NumberFormats;
import util.PhoneUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loading, no-data and failure screens, the progress dialog, mContext, mUserPreference and the
 * network dispatch methods overridden here all come from BaseTitleBarActivity2, because this class
 * does not declare them.
 */
public class OrderListActivity extends BaseTitleBarActivity2 {
    public OrderListBinding2 binding;
    public LoginBean loginUser;
    /**
     * Zero-based page number sent with every list request. A fresh load or a pull-down sets it to
     * 0, and setData adds one only when a page comes back with 10 or more rows.
     */
    public int pageIndex;
    /**
     * The same list instance is handed to orderAdapter, and every handler adds to or removes from
     * it in place. Replacing it would leave the adapter showing a stale list.
     */
    public List<OrderAllListBean> orders;
    /**
     * Status filter read from the "code" extra, with ToBePay's position as the default. It also
     * picks the title through getTitleName (index statusCode - 1). removeCancelId and alipaySucced
     * check it to decide whether a changed order still belongs in this list.
     */
    public int statusCode;
    public OrderTypePopupWindow orderTypePopup;
    /**
     * Type filter sent with each list request. It stays empty until an item is picked in
     * orderTypePopup.
     */
    public String orderType = "";
    /**
     * Value of the "type" extra. It goes to orderTypePopup.selectOrderType, and when it is
     * non-empty init does not start the first load itself.
     */
    public String typeParam = "";
    public OrderListAdapter orderAdapter;
    /**
     * Running total of vertical scroll deltas. Once it exceeds scrollThreshold (1.5 screen
     * heights) the back-to-top button meanUp is shown.
     */
    public int scrollDistance = 0;
    public int scrollThreshold = 0;
    /**
     * Row index for actions started from the operation-text listener or requestSpeedCompensate.
     * Their answers in dispatchNetResponse read it to update or look up the row, and -1 means no
     * row is selected.
     */
    public int selectedIndex = -1;
    /**
     * Read from the "type_flag" extra. When true, the title arrow and the popup click are never
     * set up, and a popup choice no longer adds the type name to the title.
     */
    public boolean typeFlag;
    /**
     * Titles indexed by statusCode - 1 in getTitleName.
     */
    public String[] orderTypeNames;
    public SharePopup sharePopup;

    /**
     * Icon placed on the title text, tinted with the skin's title colour, and set up only when the
     * type popup can be opened.
     */
    public Drawable titleDrawable;

    /**
     * Row index stored before an action whose success removes that row. The answer handlers remove
     * orders at this index, and the confirm-receipt handlers set it back to -1 after use so a
     * second callback cannot remove another row.
     */
    public int pendingPosition;

    /**
     * Holds the order while its cancel-count answer is pending, so the confirm dialog shown from
     * that answer knows which order to cancel.
     */
    public OrderAllListBean pendingCancelOrder;
    /**
     * Reason dialog for cancelling an ordertype 7 order that is not in status 1. It is kept in
     * this field so the 618551 success handler can close it.
     */
    public CancelReasonDialog cancelDialog;
    /**
     * Full title from getTitleName. "订单" is stripped each time it is shown, so a popup choice can
     * rebuild the title from the same base text.
     */
    public String titleText;

    /**
     * Inflates the layout, then registers this screen for EventBus events and for the upload
     * broadcast before init runs. Each registration has a matching release in onDestroy.
     */
    @Override
    public void setRootView() {
        binding = OrderListBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        EventBus.getDefault().register(this);

        // 注册上传图片成功广播
        IntentFilter filter = new IntentFilter("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        // LocalBroadcastManager delivers only broadcasts sent inside this app process.
        // uploadReceiver filters again on the same action string.
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, filter);

        // init reads intent extras and wires the listeners. It must run after the binding exists,
        // because it uses binding.refreshLayout and binding.meanUp.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Threshold for the back-to-top button. On a screen 2000 px tall it is (int)(2000 * 1.5) =
        // 3000, so the button appears after scrolling down more than 3000 px.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);

        typeParam = getIntent().getStringExtra("type");
        typeFlag = getIntent().getBooleanExtra("type_flag", false);

        orderTypeNames = getResources().getStringArray(R.array.order_type_name_array);

        // statusCode later indexes orderTypeNames at statusCode - 1, so any "code" extra must lie
        // between 1 and the array length.
        statusCode = getIntent().getIntExtra("code", ProductOrderStatus.ToBePay.getPosition());
        // The title arrow is set up under the same condition that guards the centre click below,
        // so the arrow appears only where tapping the title opens the type popup.
        if (!typeFlag && !UploadPaths.isAppOutdated()) {
            titleDrawable = ContextCompat.getDrawable(mContext, R.mipmap.order_list_title_wihte_img);
            // A Drawable draws only inside its bounds, so the bounds are set to the intrinsic size
            // before the icon is handed to the title.
            titleDrawable.setBounds(0, 0, titleDrawable.getIntrinsicWidth(), titleDrawable.getIntrinsicHeight());

            titleDrawable.setTint(SkinTheme.getInstance().getTitleTextColor());
            setTitleTxtDrawable(titleDrawable);
        }

        // The base title keeps "订单" in titleText and drops it on screen. The popup listener
        // rebuilds the displayed title from this same value.
        titleText = getTitleName();
        setTitle(titleText.replace("订单", ""));
        // The button on the empty-list screen returns to MainActivity with CLEAR_TOP and NEW_TASK
        // and a "go_home" extra of 1010.
        setOnLoadNodataClickCallBack(() -> {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("go_home", 1010);
            mContext.startActivity(intent);
        });

        // On a pick, the popup is closed and orderType is taken from the chosen
        // OrderTypeNameEntity. The name is added to the title in parentheses unless the type is
        // empty or typeFlag is set, and the list is then reloaded from page 0 through
        // initLoadingData.
        orderTypePopup = new OrderTypePopupWindow(mContext, new OrderTypePopupWindow.OnOrderTypeItemListener() {
            @Override
            public void onOrderTypeItemListener(int position) {
                orderTypePopup.dismiss();

                // The item list holds untyped objects, so each entry is cast to
                // OrderTypeNameEntity to read its type and name.
                orderType = ((OrderTypeNameEntity) orderTypePopup.getItemList().get(position)).type;
                if (!TextTimeUtils.isEmptyOrNull(orderType) && !typeFlag) {
                    setTitle(titleText.replace("订单", "") + "("
                            + ((OrderTypeNameEntity) orderTypePopup.getItemList().get(position)).name + ")");
                } else {
                    setTitle(titleText.replace("订单", ""));
                }
                initLoadingData();
            }
        });

        // Marks the entry that matches typeParam in the popup. With a non-empty typeParam, init
        // starts no load of its own (see the check further down).
        orderTypePopup.selectOrderType(typeParam);

        // The popup opens from the centre of the title only when the arrow was drawn, anchored
        // under the title bar's line view.
        if (!typeFlag && !UploadPaths.isAppOutdated()) {
            setmOnCenterClickListener(new TitleCenterClickListener() {
                @Override
                public void onClick(View view) {
                    orderTypePopup.showAt(getTitleBarLineView());
                }
            });
        }

        // The adapter is created with the orders list itself, so later changes to orders show up
        // once the adapter is notified.
        orders = new ArrayList<>();
        orderAdapter = new OrderListAdapter(mContext, orders);
        binding.refreshLayout.setAdapter(orderAdapter);
        binding.refreshLayout.setItemSpacing(0);

        // Pull-down restarts from page 0. Load-more requests the current pageIndex, which setData
        // has already moved to the next page.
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

        // Tapping a row body opens the detail screen that matches its ordertype (see
        // jumpOrderType).
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                jumpOrderType(position);
            }
        });

        // Operation buttons carry their row index as an Integer tag. Any view without one is
        // ignored, so it cannot reach operationType with a bad index.
        orderAdapter.setOnOperationListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() == null || !(view.getTag() instanceof Integer)) {
                    return;
                }
                int position = (Integer) view.getTag();
                operationType(position, view);
            }
        });

        // --- 补偿申请按钮 Click Listen ---
        orderAdapter.setCompensateListener(new OrderListAdapter.OnCompensateClickListener() {
            @Override
            public void onCompensateClick(final  OrderAllListBean bean, final int position) {
                // The message shows the late minutes and the expected payout from the row's
                // compensate data. Confirming calls requestSpeedCompensate, which stores the row
                // index so the answer can mark that row; cancelling does nothing.
                String msg = "订单超时" + bean.compensate.late_min + "分钟，预计可赔付" + bean.compensate.request_fee
                        + "元，赔付已实付赔付为准。";
                app.util.DialogHelper.Dialogs.showPaymentDialog(mContext,
                        msg,
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                requestSpeedCompensate(bean, position);
                            }
                        },
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {

                            }
                        }).show();
            }
        });

        // The trimmed button label, compared with string resources, decides the action, so
        // renaming a label resource changes which branch runs. The row index from the tag goes
        // into selectedIndex for the answer handlers.
        orderAdapter.setOperationClickListener(new OrderListAdapter.OnOperationClickListener() {
            @Override
            public void onOperationClick(View view) {
                if (view.getTag() == null || !(view.getTag() instanceof Integer) || !(view instanceof TextView)) {
                    return;
                }

                String operation = ((TextView) view).getText().toString().trim();
                selectedIndex = (Integer) view.getTag();
                final OrderAllListBean order = orders.get(selectedIndex);
                if (mContext.getString(R.string.eb_order_confirm_receipt).equals(operation)) { // 确认收货
                    doTheGoods(order.orderid, order.ebOrderSource);
                } else if (mContext.getString(R.string.eb_order_buy_again).equals(operation)) { // 再次购买
                    // freeBuy orders reopen the first cm_goods product, so cm_goods must have at
                    // least one entry. A goods id that is empty or "0" only gets a toast.
                    if (order.freeBuy == 1) {
                        if (!TextTimeUtils.isEmptyOrNull(order.cm_goods.get(0).getGoodsId()) && !order.cm_goods.get(0).getGoodsId().equals("0")) {
                            ProductDetailsActivity.laucnher(mContext, order.cm_goods.get(0).getGoodsId(), 1);
                        } else {
                            AppToast.showShort(mContext, "当前商品不支持再次购买");
                        }
                    } else {
                        // ordertype 8 branches on ebbuyType bits, and 0x10 is tested first. For
                        // example, ebbuyType 0x50 has both 0x10 and 0x40 set, so it opens the
                        // goodsId product and not the shop; with 0x40 alone the shop opens; with
                        // neither, the first cm_goods product opens.
                        if (order.ordertype == 8) {//再次购买
                            if ((order.ebbuyType & 0x10) == 0x10) {
                                PeldaLinProdDetailsActivity.launcher(mContext, order.goodsId);
                            } else if ((order.ebbuyType & 0x40) == 0x40) {
                                //店铺
                                PeldaLinShopDetailActivity.launchActivity(mContext, order.shopId, 1);
                            } else {
                                //商品
                                PeldaLinProdDetailsActivity.launcher(mContext, order.cm_goods.get(0).getGoodsId());
                            }
                        } else {
                            // Other orders fetch rebuy data from the server. When that answer
                            // succeeds, dispatchNetResponse passes it to toSubmitOrderActivity,
                            // and only while selectedIndex is still set.
                            requestAgainBuyOrder(order.orderid, order.ebOrderSource);
                        }
                    }
                } else if (mContext.getString(R.string.dd_order_reserve_again).equals(operation)) {//再次预定
                    // Booking again opens the shop page of the order's shop.
                    PeldaLinShopDetailActivity.launchActivity(mContext, order.shopId, 1);
                } else if (mContext.getString(R.string.eb_order_evaluation).equals(operation)) { // 评价
                    // freeBuy orders go to the detail screen in mode 0. Others open the evaluation
                    // screen with ebbuyType, and the last argument is 1 for ordertype 8 and 0
                    // otherwise.
                    if (order.freeBuy == 1) {
                        OrderListDetailsActivity.launcher(mContext, order.orderid, loginUser.id, 0);
                    } else {
                        if (order.ordertype == 8) {
                            EbussinessEvaluateOrderActivity.launchWithType(mContext, order.orderid, order.ebbuyType, 1);
                        } else {
                            EbussinessEvaluateOrderActivity.launchWithType(mContext, order.orderid, order.ebbuyType, 0);
                        }
                    }
                } else if (mContext.getString(R.string.eb_order_continue_to_pay).equals(operation)) { // 继续支付
                    // freeBuy orders continue in the detail screen and ordertype 8 in its own
                    // detail screen. All others first fetch the order data with contiuePay and
                    // then build the checkout page from the answer.
                    if (order.freeBuy == 1) {
                        OrderListDetailsActivity.launcher(mContext, order.orderid, BaseApplication.getInstance().getLoginUserId(), 0);
                    } else {
                        if (order.ordertype == 8) {
                            PeldaLinOrderDetailsActivity.launchActivity(mContext, order.orderid, order.ebOrderSource, 1);
                        } else {
                            contiuePay(order.orderid, order.ebOrderSource);
                        }
                    }
                } else if (mContext.getString(R.string.eb_order_cancel_order).equals(operation)) { // 取消订单
                    // The local orderType actually holds the row's orderStatus. For ordertype 8
                    // with bit 0x40000 set, a status other than 1 and a zero totalFee passes
                    // status 1 to doCancelOrder so the order is cancelled in place. Example:
                    // status 2 with totalFee 0 leads to doCancelOrder(..., 1, 8), then the confirm
                    // dialog, then PeldaLinHelper.cancelOrder. A non-zero fee opens the detail
                    // screen instead.
                    int orderType = order.orderStatus;
                    final int mOrderType = order.ordertype;
                    if (mOrderType == 8 &&
                            (order.ebbuyType & 0x40000) == 0x40000) {
                        if (orderType != 1) {
                            if (order.totalFee == 0) {
                                doCancelOrder(order.orderid, order.ebbuyType, 1, mOrderType);

                            } else {
                                PeldaLinOrderDetailsActivity.launchActivity(mContext, order.orderid, order.ebOrderSource, 1);
                            }
                        } else {
                            doCancelOrder(order.orderid, order.ebbuyType, orderType, mOrderType);
                        }
                    } else {
                        doCancelOrder(order.orderid, order.ebbuyType, orderType, mOrderType);
                    }
                } else if (mContext.getString(R.string.takeaway_order_title_cancel_revoke).equals(operation)) { // 撤回（拼团申请退款撤回）
                    pendingPosition = selectedIndex; // the revoke answer removes this row
                    showRevokeDialog(order.orderid, order.ordertype);
                } else if (mContext.getString(R.string.eb_order_delayed_receipt).equals(operation)) { // 延迟收货
                    // Asks first (see doDelayOrder). On success the answer handler sets
                    // ebDelayedDay on the selectedIndex row.
                    doDelayOrder(order.orderid);
                } else if (mContext.getString(R.string.eb_order_change_address).equals(operation)) { // 修改地址
                    // Asks first, then loads the current address. The answer handler opens the
                    // change-address screen with the selectedIndex row's order id.
                    getAddressInfo(order.orderid);
                } else if (mContext.getString(R.string.runerrands_order_del).equals(operation)) { // 删除订单
                    // On success this delete does not remove the row locally; the answer handler
                    // scrolls to the top and reloads page 0.
                    ebdelOrders(order.orderid, order.ebOrderSource, order.ordertype);
                } else if (mContext.getString(R.string.eb_order_invite_participants).equals(operation)) {
                    // Without cached groupDetails the group data is fetched first, and the handler
                    // that receives it caches the data on the row and shares it. With cached data
                    // the share popup opens at once.
                    if (order.groupDetails == null) {
                        inviteParticipants(order.notesId, order.orderid);
                    } else {
                        share(order.groupDetails);
                    }
                } else if (mContext.getString(R.string.eb_order_view_members).equals(operation)) {
                    // The members screen gets an EbOrderStatus built only from the order id and
                    // source, along with the row's notesId.
                    EbOrderStatus ebOrderStatus = new EbOrderStatus();
                    ebOrderStatus.setOrderId(order.orderid);
                    ebOrderStatus.setOrderSource(order.ebOrderSource);
                    SpellGroupSucceedActivity.launchActivity(mContext, ebOrderStatus, order.notesId, false);
                } else if (mContext.getString(R.string.eb_order_pay_balance).equals(operation)) {//查看详情
                    // The pay-balance label opens the e-business detail screen.
                    EbussinessOrderDetailsActivity.launchActivity(mContext, order.orderid, order.ebOrderSource);
                }
            }
        });

        // The adapter asks for a row to be dropped. Positions past the end are ignored, and an
        // emptied list switches to the no-data screen.
        orderAdapter.setFinishListener(new OrderListAdapter.OnFinishListener() {
            @Override
            public void onFinishBack(int position) {
                if (position < orders.size()) {
                    orders.remove(position);
                }
                if (orders.isEmpty()) {
                    orderNodata(Messages.noOrders());
                }
                if (binding != null && binding.refreshLayout != null) {
                    binding.refreshLayout.notifyAdapterDataChanged();
                }
            }
        });

        // Only an entry without a "type" extra loads here. With one, the first load is left out of
        // init.
        if (TextTimeUtils.isEmptyOrNull(typeParam)) {     //首次进入view - 进行数据加载
            initLoadingData();
        }

        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the total falls back under the threshold
                // and the button hides again.
                scrollDistance += dy;
                if (scrollDistance > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        // The back-to-top button jumps to the first row and resets the scroll total (see menuUp).
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuUp();
            }
        });
    }

    /**
     * 数据加载初始化加载数据
     */
    private void initLoadingData() {
        // Shows the full loading screen, restarts at page 0 and reads the logged-in user again
        // from preferences, so each fresh load uses the current user. If none is stored,
        // getAllOrderListThread shows a failure instead of sending a request.
        loading();
        pageIndex = 0;
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        getAllOrderListThread();
    }

    /**
     * 下拉刷新
     */
    private void pullDown() {
        // Unlike initLoadingData, this neither shows the loading screen nor reloads the user, so
        // it depends on loginUser already being set.
        pageIndex = 0;
        getAllOrderListThread();
    }

    /**
     * Handles answers whose row can only be found through the request parameters in objReq. The
     * superclass handling runs first.
     */
    @Override
    public void dispatchNetResponseWithReqParam(String response, int responseCode,
                                                String errorMess, Object data, Object objReq) {
        super.dispatchNetResponseWithReqParam(response, responseCode, errorMess, data, objReq);
        switch (responseCode) {
            // The request's "notes_id" parameter identifies the row whose groupDetails gets the
            // image. With no matching row or no cached details, the method returns after closing
            // the progress dialog and shows no poster.
            case 1216656: {
                cancelProgressDialog();
                HashMap<String, Object> params = (HashMap<String, Object>) objReq;
                String notesId = (String) params.get("notes_id");

                EbGroupDetails groupDetails = null;

                for (int i = 0; i < orders.size(); i++) {
                    if (orders.get(i).notesId.equals(notesId)) {
                        groupDetails = orders.get(i).groupDetails;
                        break;
                    }
                }

                if (groupDetails == null) {
                    return;
                }

                // On "500", data is a JSON string. A non-empty "img" is stored in wxCodeImg, and
                // share then skips the request on its next use because it only asks when wxCodeImg
                // is null.
                if ("500".equals(response) && data != null) {
                    String jsonRes = (String) data;
                    try {
                        JSONObject json = new JSONObject(jsonRes);
                        String img = json.optString("img");

                        if (!TextUtils.isEmpty(img)) {
                            groupDetails.wxCodeImg = img;
                        }
                    } catch (JSONException e) {
                        // 解析失败时仍按无小程序码生成海报
                    }
                }

                // The poster is built whether or not an image was found or the JSON could be
                // parsed.
                showGroupPoster(groupDetails);
                return;
            }
            // The group details are cached on the row whose orderid and notesId both match the
            // request's "orderid" and "noteid", so the next invite shares without another request.
            case 1151031: {
                cancelProgressDialog();
                if ("500".equals(response)) {
                    if (data != null && (data instanceof EbGroupDetails)) {
                        EbGroupDetails groupDetails = (EbGroupDetails) data;
                        HashMap<String, String> param = (HashMap<String, String>) objReq;
                        String orderId = param.get("orderid");
                        String noteId = param.get("noteid");

                        for (int i = 0; i < orders.size(); i++) {
                            if (orders.get(i).orderid.equals(orderId) && orders.get(i).notesId.equals(noteId)) {
                                orders.get(i).groupDetails = groupDetails;
                                break;
                            }
                        }
                        // Sharing happens even when no row matches, using the details from the
                        // answer.
                        share(groupDetails);
                    }
                } else if ("-1".equals(response)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), errorMess);
                }
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * Each case reads response as a status: "500" is success, "-1" is a network failure shown as a
     * toast, and anything else is a server error message shown through showJsonMessageToast.
     * Handlers that change a row rely on pendingPosition or selectedIndex having been set before
     * the request went out.
     */
    @Override
    public void dispatchNetResponse(String response, int responseCode, String errorMess, Object data) {
        super.dispatchNetResponse(response, responseCode, errorMess, data);
        switch (responseCode) {
            // 删除订单
            case 4610:
                // On success the row at pendingPosition is removed and the view is told which rows
                // moved. With 5 rows and index 2 removed, notifyItemRemovedAt(2) is followed by a
                // range change of (2, 2) for the two rows that shifted up. When the last row
                // (index 4) is removed, pendingPosition equals the new size 4, so a full refresh
                // is used.
                cancelProgressDialog();
                if ("500".equals(response)) {
                    orders.remove(pendingPosition);
                    if (pendingPosition >= 0) {
                        binding.refreshLayout.notifyItemRemovedAt(pendingPosition);
                        if (pendingPosition != orders.size()) {
                            binding.refreshLayout.notifyItemRangeChangedAt(pendingPosition, orders.size() - pendingPosition);
                        } else {
                            binding.refreshLayout.notifyAdapterDataChanged();
                        }
                    }
                    // An emptied list is reloaded from page 0 behind the loading screen instead of
                    // showing no-data at once.
                    if (orders.isEmpty()) {
                        loading();
                        pullDown();
                    }
                } else if ("-1".equals(response)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMess);
                }
                break;
            // 确认收货
            case 4611:
            // The row is removed only when the user closes the success dialog. pendingPosition is
            // then set to -1 so a repeated callback cannot remove another row. On failure the
            // server text in data, or the fallback message, is shown and the pending row is
            // cleared.
            case 618500: {
                cancelProgressDialog();
                if (response.equals("500")) {
                    final TakeOrderStatusBean entity = (TakeOrderStatusBean) data;
                    app.util.DialogHelper.Dialogs.showSignSuccess(mContext, PaymentMessages.takeOrderRewardText(entity), new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            if (pendingPosition != -1) {
                                orders.remove(pendingPosition);
                                binding.refreshLayout.notifyAdapterDataChanged();
                                pendingPosition = -1;

                                if (orders.size() == 0) {
                                    orderNodata(Messages.noOrders());
                                }
                            }
                        }
                    });
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), data);// 显示递快服务器返回的信息
                    pendingPosition = -1;
                }
                break;
            }
            // errorMess is a JSON object whose "msg" field is itself a JSON string, so it is
            // parsed twice; for example {"msg":"{\"order_desc\":\"x\"}"} yields order_desc "x".
            // Any parse error only prints a stack trace, and the row stays.
            case 4613: {
                cancelProgressDialog();
                if ("500".equals(response)) {
                    try {
                        JSONObject original = new JSONObject(errorMess);
                        String jsonRes = original.optString("msg");
                        JSONObject json = new JSONObject(jsonRes);
                        String orderDesc = json.optString("order_desc");
                        json.optInt("order_status");
                        AppToast.showShort(this, orderDesc);
                        orders.remove(pendingPosition);
                        if (orders.isEmpty()) {
                            orderNodata(Messages.noOrders());
                        }
                        binding.refreshLayout.notifyAdapterDataChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMess);
                }
                break;
            }
            // 撤回申请，取消订单
            case 4615:
                // Revoke succeeded. pendingPosition was set by the operation listeners just before
                // showRevokeDialog, so that row is removed.
                cancelProgressDialog();
                if ("500".equals(response)) {

                    AppToast.showShort(this, "撤回取消申请成功");

                    orders.remove(pendingPosition);
                    if (orders.isEmpty()) {
                        orderNodata(Messages.noOrders());
                    }
                    binding.refreshLayout.notifyAdapterDataChanged();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMess);
                }
                break;
            // 获取订单列表
            case 4873:
                // The loading screen and the list's loading state are closed first, whatever the
                // outcome, so no spinner is left running.
                loadSuccess();
                binding.refreshLayout.finishLoading();

                // A non-list success body means no rows. Page 0 shows the no-data screen, and
                // later pages show the no-more-data footer.
                if (response.equals("500")) {
                    if (data != null && data instanceof List) {
                        setData((List) data);
                    } else {
                        if (pageIndex == 0) {
                            orderNodata(Messages.noOrders());
                        } else {
                            binding.refreshLayout.showNoMoreData();
                        }
                    }
                } else if (response.equals("-1")) {
                    // Failures on page 0 replace the list with a failure screen whose retry calls
                    // LoadingFarlureClickCallBack. Failures on later pages only show a footer, so
                    // rows already loaded stay visible.
                    if (pageIndex == 0) {
                        loadFailure(Messages.networkError());
                    } else {
                        binding.refreshLayout.showLoadFailed();
                    }
                } else {
                    if (pageIndex == 0) {
                        if (data != null && data instanceof String) {
                            loadFailure(data.toString());
                        } else {
                            loadFailure();
                        }
                    } else {
                        binding.refreshLayout.showLoadFailed();
                    }
                }
                break;
            case 71431:
            case 71448:
            case 618516:
            case 618534:
                // Four response codes share this handler: on success the row at pendingPosition is
                // removed, and an emptied list switches to the no-data screen instead of
                // refreshing.
                cancelProgressDialog();

                if ("500".equals(response)) {
                    orders.remove(pendingPosition);
                    if (orders.isEmpty()) {
                        orderNodata(Messages.noOrders());
                    } else {
                        binding.refreshLayout.notifyAdapterDataChanged();
                    }
                } else if ("-1".equals(response)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMess);
                }
                break;
            case 618502: {
                cancelProgressDialog();
                if ("500".equals(response)) {
                    try {
                        JSONObject original = new JSONObject(errorMess);
                        String jsonRes = original.optString("msg");
                        JSONObject json = new JSONObject(jsonRes);
                        // Parses the two counts out of the nested "msg" JSON. When unum has
                        // reached cnum, a dialog that cannot be dismissed says no cancellations
                        // are left this month, and the break leaves the whole switch.
                        final int cnum = json.optInt("cnum");
                        int unum = json.optInt("unum");
                        if (unum >= cnum) {
                            DialogHelper.showNonCancelableDialog(mContext, "提示", "好的", "您本月剩余可取消订单次数为0，本月不可再取消订单，如有疑问，请联系客服人员！", new VoidCallback() {
                                @Override
                                public void onCallBack() {

                                }
                            });
                            break;
                        }
                        // The remaining count cnum - unum is put into the confirm text; with cnum
                        // 3 and unum 1 it reads 2. Confirming cancels the order stored in
                        // pendingCancelOrder.
                        String content = getString(R.string.runerrands_dialog_express_order_cancel_content, (cnum - unum) + "");
                        app.util.DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                                content,
                                "残忍取消",
                                getString(R.string.runerrands_dialog_no_cancel_btn),
                                new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        cancelOrderThread(pendingCancelOrder);
                                    }
                                },
                                null).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that cannot be parsed is reported as a network error, and no
                        // cancel dialog appears.
                        AppToast.showShort(mActivity, Messages.networkError());
                    }
                } else if ("-1".equals(response)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMess);
                }
                break;
            }
            // A non-empty order_desc from the nested "msg" JSON is shown as it is. Otherwise
            // order_status decides the toast: with an empty desc and status 7 it reads "申请取消中",
            // any other status gives "取消成功". The row is removed in both cases.
            case 618515: {
                cancelProgressDialog();
                if ("500".equals(response)) {
                    try {
                        JSONObject original = new JSONObject(errorMess);
                        String jsonRes = original.optString("msg");
                        JSONObject json = new JSONObject(jsonRes);
                        String orderDesc = json.optString("order_desc");
                        int orderStatus = json.optInt("order_status");
                        if (!TextTimeUtils.isEmptyOrNull(orderDesc)) {
                            AppToast.showShort(this, orderDesc);
                        } else {
                            if (orderStatus == 7) {
                                AppToast.showShort(this, "申请取消中");
                            } else {
                                AppToast.showShort(this, "取消成功");
                            }
                        }
                        orders.remove(pendingPosition);
                        if (orders.isEmpty()) {
                            orderNodata(Messages.noOrders());
                        }
                        binding.refreshLayout.notifyAdapterDataChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMess);
                }
                break;
            }
            // Same flow as the other confirm-receipt answers: the row is removed only when the
            // success dialog's callback runs, and pendingPosition is cleared both there and on
            // failure.
            case 618531: {
                Log.i("dispatchNetResponse", "dispatchNetResponse: 寄快递确认收货");
                cancelProgressDialog();
                if (response.equals("500")) {
                    final TakeOrderStatusBean entity = (TakeOrderStatusBean) data;
                    app.util.DialogHelper.Dialogs.showSignSuccess(mContext, PaymentMessages.takeOrderRewardText(entity), new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            if (pendingPosition != -1) {
                                orders.remove(pendingPosition);
                                binding.refreshLayout.notifyAdapterDataChanged();
                                pendingPosition = -1;

                                if (orders.size() == 0) {
                                    orderNodata(Messages.noOrders());
                                }
                            }
                        }
                    });
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), data);// 显示递快服务器返回的信息
                    pendingPosition = -1;
                }
                break;
            }
            // Same handling as 618515: the nested JSON decides the toast, then the row at
            // pendingPosition is removed.
            case 618533: {
                Log.i("dispatchNetResponse", "dispatchNetResponse: 代寄快递订单取消");
                cancelProgressDialog();
                if ("500".equals(response)) {
                    try {
                        JSONObject original = new JSONObject(errorMess);
                        String jsonRes = original.optString("msg");
                        JSONObject json = new JSONObject(jsonRes);
                        String orderDesc = json.optString("order_desc");
                        int orderStatus = json.optInt("order_status");
                        if (!TextTimeUtils.isEmptyOrNull(orderDesc)) {
                            AppToast.showShort(this, orderDesc);
                        } else {
                            if (orderStatus == 7) {
                                AppToast.showShort(this, "申请取消中");
                            } else {
                                AppToast.showShort(this, "取消成功");
                            }
                        }
                        orders.remove(pendingPosition);
                        if (orders.isEmpty()) {
                            orderNodata(Messages.noOrders());
                        }
                        binding.refreshLayout.notifyAdapterDataChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMess);
                }
                break;
            }
            case 618551: {
                cancelProgressDialog();
                if ("500".equals(response)) {
                    // The reason dialog stays open while the cancel request runs, so it is closed
                    // here on success and the reference dropped.
                    if (cancelDialog != null && cancelDialog.isVisible()) {
                        cancelDialog.dismiss();
                        cancelDialog = null;
                    }
                    try {
                        JSONObject original = new JSONObject(errorMess);
                        String jsonRes = original.optString("msg");
                        JSONObject json = new JSONObject(jsonRes);
                        String orderDesc = json.optString("order_desc");
                        int orderStatus = json.optInt("order_status");
                        if (!TextTimeUtils.isEmptyOrNull(orderDesc)) {
                            AppToast.showShort(this, orderDesc);
                        } else {
                            if (orderStatus == 7) {
                                AppToast.showShort(this, "申请取消中");
                            } else {
                                AppToast.showShort(this, "取消成功");
                            }
                        }
                        orders.remove(pendingPosition);
                        if (orders.isEmpty()) {
                            orderNodata(Messages.noOrders());
                        }
                        binding.refreshLayout.notifyAdapterDataChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMess);
                }
                break;
            }
            // 申请赔付
            case 618552:
                // Marks the selected row's compensation status as 1 and redraws only that row.
                // selectedIndex was set in requestSpeedCompensate, and it is cleared only on
                // success.
                cancelProgressDialog();
                if ("500".equals(response)) {
                    AppToast.showShort(this, "申请成功，请等待平台审核");
                    if (selectedIndex >= 0) {
                        orders.get(selectedIndex).compensate.status = 1;
                        binding.refreshLayout.notifyItemChangedAt(selectedIndex);
                    }
                    selectedIndex = -1;
                } else if ("-1".equals(response)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), errorMess);
                }
                break;
            // Shows a plain success dialog and removes the row in its callback, following the same
            // pendingPosition pattern as the other receipt answers.
            case 618561: {
                cancelProgressDialog();
                if (response.equals("500")) {
                    app.util.DialogHelper.Dialogs.showSignSuccess(mContext, "签收成功", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            if (pendingPosition != -1) {
                                orders.remove(pendingPosition);
                                binding.refreshLayout.notifyAdapterDataChanged();
                                pendingPosition = -1;

                                if (orders.size() == 0) {
                                    orderNodata(Messages.noOrders());
                                }
                            }
                        }
                    });
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), data);// 显示递快服务器返回的信息
                    pendingPosition = -1;
                }
                break;
            }

            // 申请取消
            case 1151017:
            // On success the selected row stays in the list with orderStatus set to 8 and is
            // redrawn.
            case 1216642:
                cancelProgressDialog();
                if ("500".equals(response)) {
                    if (selectedIndex > -1) {
                        orders.get(selectedIndex).orderStatus = 8;
                        binding.refreshLayout.notifyAdapterDataChanged();
                    }
                    selectedIndex = -1;
                } else if ("-1".equals(response)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), errorMess);
                }
                break;

            // The address bean and the selected row's order id open the change-address screen for
            // a result with request code 1111. Nothing opens when data is null or no row is
            // selected.
            case 1151025: {
                cancelProgressDialog();

                if ("500".equals(response)) {
                    TakeAwayAddressBean bean = (TakeAwayAddressBean) data;
                    if (bean != null && selectedIndex > -1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("eb_change", bean);
                        bundle.putString("change_id", orders.get(selectedIndex).orderid);
                        ActivityLauncher.startActivityForResultWithBundle(OrderListActivity.this,
                                EBussinessChangeAddressActivity.class, bundle, 1111);
                    }

                } else if ("-1".equals(response)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), errorMess);
                }
                break;
            }
            // 延迟收货
            case 1151027: {
                // The success sets the selected row's ebDelayedDay to 3, the same three days the
                // confirm dialog announces, without reloading. selectedIndex is not cleared here.
                cancelProgressDialog();
                if ("500".equals(response)) {
                    if (selectedIndex > -1) {
                        orders.get(selectedIndex).ebDelayedDay = 3;
                        binding.refreshLayout.notifyAdapterDataChanged();
                        AppToast.showShort(mContext, "延迟收货成功!");
                    }
                } else if ("-1".equals(response)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), errorMess);
                }
                break;
            }
            // 确认收货
            case 1151028:
                // On success the row stays in the list and is redrawn locally with orderStatus 6.
                cancelProgressDialog();
                if ("500".equals(response)) {
                    EbTheGoodsBean mEbTheGoodsBean = (EbTheGoodsBean) data;
                    if (selectedIndex > -1) {
                        orders.get(selectedIndex).orderStatus = 6;
                        binding.refreshLayout.notifyAdapterDataChanged();
                    }
                    selectedIndex = -1;
                } else if ("-1".equals(response)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), errorMess);
                }
                break;
            // 再次购买
            case 1151029:
                // The rebuy data goes to the submit screen only while a row is still selected.
                cancelProgressDialog();
                if ("500".equals(response)) {
                    EbAgainBuyBean mEbAgainBuyBean = (EbAgainBuyBean) data;
                    if (selectedIndex > -1) {
                        toSubmitOrderActivity(mEbAgainBuyBean);
                    }
                    selectedIndex = -1;
                } else if ("-1".equals(response)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), errorMess);
                }
                break;
            // 继续支付
            case 1151030:
                // contiuePayOrder reads orders.get(selectedIndex) to fill in the paying money, so
                // it must run before selectedIndex is set back to -1 on the line after it.
                cancelProgressDialog();
                if ("500".equals(response)) {
                    EbAgainBuyBean mEbAgainBuyBean = (EbAgainBuyBean) data;
                    if (selectedIndex > -1) {
                        contiuePayOrder(mEbAgainBuyBean);
                    }
                    selectedIndex = -1;
                } else if ("-1".equals(response)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), errorMess);
                }
                break;
            // 删除订单
            case 1151033:
            case 1216643:
                // A successful delete does not remove the row in place; a toast is shown, the list
                // scrolls to the top and page 0 is loaded again.
                cancelProgressDialog();
                if ("500".equals(response)) {
                    if (selectedIndex > -1) {

                        AppToast.showShort(mContext, "删除订单成功!");

                        loading();
                        binding.refreshLayout.scrollToPositionAt(0);
                        pullDown();
                    }
                    selectedIndex = -1;
                } else if ("-1".equals(response)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), errorMess);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更新订单评价状态
     *
     * @param orderId
     */
    public final void refreshOrder(String orderId) {
        // Marks evaluated orders. For ordertype 0 or 3 with more than one goods line, the line
        // whose lid matches gets cmt 1, and isCmt is set only when no line has cmt 0; otherwise
        // the labeled continue moves on to the next order. Example: three lines, two already at 1,
        // and the third matching gives all non-zero, so isCmt becomes 1 and the scan stops.
        orderLoop:
        for (OrderAllListBean orderBean : orders) {
            if (orderBean.ordertype == 0 || orderBean.ordertype == 3) {
                List<OrderAgainBuyEntity> orderList = orderBean.goods;
                if (orderList != null && orderList.size() > 1) {
                    for (OrderAgainBuyEntity entity : orderBean.goods) {
                        if (entity.lid.equals(orderId)) {
                            entity.cmt = 1;
                        }
                    }
                    for (OrderAgainBuyEntity entity : orderBean.goods) {
                        if (entity.cmt == 0) {
                            continue orderLoop;
                        }
                    }
                    orderBean.isCmt = 1;
                    break;
                } else {
                    // A single-line order is marked when that line's lid matches. This break
                    // leaves only the inner loop, so the scan goes on with the next order.
                    if (orderBean.goods != null && !orderBean.goods.isEmpty()) {
                        for (OrderAgainBuyEntity agitem : orderBean.goods) {
                            if (agitem.lid.equals(orderId)) {
                                orderBean.isCmt = 1;
                                break;
                            }
                        }
                    }
                }
            } else {
                // Other order types match on the order id itself and stop at the first match.
                if (orderBean.orderid.equals(orderId)) {
                    orderBean.isCmt = 1;
                    break;
                }
            }
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 继续支付
     *
     * @param orderId
     */
    private void contiuePay(String orderId, int orderSource) {
        // Needs loginUser to be set. The answer is later turned into the checkout page by
        // contiuePayOrder.
        showProgressDialog();
        EbussinessHelper.getContinuePayOrder(this, loginUser.id, orderId, orderSource);
    }

    /**
     * 再次购买
     *
     * @param orderId
     */
    public final void requestAgainBuyOrder(String orderId, int orderSource) {
        // Needs loginUser to be set. On success the answer is turned into a new submission by
        // toSubmitOrderActivity.
        showProgressDialog();
        EbussinessHelper.getAgainBuyOrder(this, loginUser.id, orderId, orderSource);
    }

    /**
     * The request is sent only after the user confirms. The row was already stored in
     * selectedIndex by the operation listener, so the answer can mark it.
     */
    private void doTheGoods(final String orderId, final int orderSource) {
        app.util.DialogHelper.Dialogs.showConfirmText(mContext, "是否确认收货", new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                EbussinessHelper.ebTheGoods(OrderListActivity.this, orderId, loginUser.id, orderSource);
            }
        });
    }

    /**
     * 修改收货地址
     *
     * @param orderId
     */
    private void getAddressInfo(final String orderId) {
        // Asks before loading the single address, since the answer moves straight to the
        // change-address screen.
        app.util.DialogHelper.Dialogs.showConfirmText(mContext, "是否确认修改地址?", new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                EbussinessHelper.getAddressSingle(OrderListActivity.this, loginUser.id, orderId);
            }
        });
    }

    /**
     * 删除订单
     *
     * @param orderId
     */
    public final void ebdelOrders(final String orderId, final int ebOrderSource, final int orderType) {
        // After confirmation, ordertype 8 orders are deleted through PeldaLinHelper and all others
        // through EbussinessHelper; both send the order source.
        app.util.DialogHelper.Dialogs.showConfirmText(mContext, getString(R.string.runerrands_dialog_order_del_content), new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                if (orderType == 8) {
                    //删除到店订单
                    PeldaLinHelper.delPeldaLinOrder(OrderListActivity.this, loginUser.id, orderId, ebOrderSource);
                } else {
                    EbussinessHelper.delOrder(OrderListActivity.this, loginUser.id, orderId, ebOrderSource);
                }
            }
        });
    }

    /**
     * 监听订单状态变更事件
     *
     * @param orderStatus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDiscussEvent(BatteryPublishRecord orderStatus) {
        // Finds the first row whose orderid equals the event text; events for orders not in this
        // list are ignored.
        if (orderStatus == null) {
            return;
        }
        OrderAllListBean mOrderStatus = null;
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).orderid.equals(orderStatus.text)) {
                mOrderStatus = orders.get(i);
                break;
            }
        }
        if (mOrderStatus == null) {
            return;
        }
        // ordertype 2 and 4 orders go to onRunOrderStateEvent, which reacts to its own set of
        // event ids.
        switch (mOrderStatus.ordertype) {
            case 2:
            case 4:
                onRunOrderStateEvent(orderStatus);
                break;
            default:
                // For the other types: 4112 and 4114 remove the row only outside the cancelled
                // list, 4131 removes it always, 4113 removes it only from the to-pay list, and any
                // other id is treated as an evaluation update for the event's id.
                if (orderStatus.id == 4112) {
                    removeCancelId(mOrderStatus);
                } else if (orderStatus.id == 4131) {
                    removeOrderFromList(mOrderStatus);
                } else if (orderStatus.id == 4113) {
                    alipaySucced(mOrderStatus);
                } else if (orderStatus.id == 4114) {
                    removeCancelId(mOrderStatus);
                } else {
                    refreshOrder(orderStatus.text);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPriceUpdateEvent(OrderPriceEvent event) {
        // Updates actualFee on the first row whose orderid matches a non-empty event order id,
        // then redraws the list.
        if (event == null) {
            return;
        }
        for (int i = 0; i < orders.size(); i++) {
            if (!TextTimeUtils.isEmptyOrNull(event.getOrderId()) &&
                    event.getOrderId().equals(orders.get(i).orderid)) {
                orders.get(i).actualFee = event.getActualFee();
                binding.refreshLayout.notifyAdapterDataChanged();
                break;
            }
        }
    }

    /**
     * 订单取消后从列表移除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(IdTitle event) {
        // Only ordertype 0 and 8 rows are matched. The first matching key ends the search even
        // when the event id is not one that removes the row.
        if (event == null) {
            return;
        }
        for (int i = 0; i < orders.size(); i++) {
            OrderAllListBean order = orders.get(i);
            if (order.ordertype == 0 || order.ordertype == 8) {
                // 到店订单的事件id带有"_8"后缀
                String key = order.orderid + (order.ordertype == 8 ? "_8" : "");
                // Example: order "A1" of ordertype 8 matches an event title of "A1_8", and
                // ordertype 0 matches "A1" as it is.
                if (key.equals(event.title)) {
                    int code = event.id;
                    // Only event ids 1010, 1011 and 1012 remove the row; it is removed by index
                    // and only that item is notified.
                    if (code == 1010 || code == 1011 || code == 1012) {
                        orders.remove(i);
                        binding.refreshLayout.notifyItemRemovedAt(i);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pending-upload indicator is checked again each time the screen returns, for the user
        // currently stored in preferences.
        LoginBean bean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (bean != null) {
            initUploadTaskView(bean.id);
        }
    }

    /**
     * 状态修改
     */
    public void onRunOrderStateEvent(BatteryPublishRecord orderEventType) {
        // Handles the first row whose orderid matches the event text. The break after the switch
        // ends the loop, so removing that row from orders cannot shift the index the loop would
        // use next.
        OrderAllListBean mOrderStatus = null;
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).orderid.equals(orderEventType.text)) {
                mOrderStatus = orders.get(i);
                // Ids 4112, 4114, 4118 and 4119 remove the row. 4113 removes it only in the to-pay
                // list (see alipaySucced). 4115 marks it evaluated, and 4116 and 4117 add the
                // event amount to totalFee; these three redraw only that row.
                switch (orderEventType.id) {
                    case 4112: {
                        orders.remove(mOrderStatus);
                        if (orders.isEmpty()) {
                            orderNodata(Messages.noOrders());
                        }
                        binding.refreshLayout.notifyAdapterDataChanged();
                        break;
                    }
                    case 4113:
                        //支付成功，移除订单
                        alipaySucced(mOrderStatus);
                        break;
                    case 4114: {
                        orders.remove(mOrderStatus);
                        if (orders.isEmpty()) {
                            orderNodata(Messages.noOrders());
                        }
                        binding.refreshLayout.notifyAdapterDataChanged();
                        break;
                    }
                    case 4115: {
                        mOrderStatus.isCmt = 1;
                        binding.refreshLayout.notifyItemRangeChangedAt(i, 1);
                        break;
                    }
                    // NumberFormats.add2 adds the amount to the current totalFee; this handler and
                    // 4117 perform the same update.
                    case 4116: {
                        mOrderStatus.totalFee = NumberFormats.add2(mOrderStatus.totalFee,
                                orderEventType.amount);
                        binding.refreshLayout.notifyItemRangeChangedAt(i, 1);
                        break;
                    }
                    case 4117: {
                        mOrderStatus.totalFee = NumberFormats.add2(mOrderStatus.totalFee,
                                orderEventType.amount);
                        binding.refreshLayout.notifyItemRangeChangedAt(i, 1);
                        break;
                    }
                    case 4118: {
                        orders.remove(mOrderStatus);
                        if (orders.isEmpty()) {
                            orderNodata(Messages.noOrders());
                        }
                        binding.refreshLayout.notifyAdapterDataChanged();
                        break;
                    }
                    case 4119: {
                        orders.remove(mOrderStatus);
                        if (orders.isEmpty()) {
                            orderNodata(Messages.noOrders());
                        }
                        binding.refreshLayout.notifyAdapterDataChanged();
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
        }
    }

    // 取消订单
    public final void doCancelOrder(final String orderId, final int buyType, final int orderStatus, final int orderType) {
        // Status 1 orders are cancelled in place after a confirm dialog, through PeldaLinHelper
        // for ordertype 8 or EbussinessHelper otherwise. Any other status opens the cancel screen,
        // with the last argument 1 for ordertype 8 and 0 otherwise.
        if (orderStatus == 1) {
            app.util.DialogHelper.Dialogs.showConfirmText(mContext, "是否确认取消订单?", new VoidCallback() {
                @Override
                public void onCallBack() {
                    showProgressDialog();
                    if (orderType == 8) {
                        //取消到店订单
                        PeldaLinHelper.cancelOrder(OrderListActivity.this, loginUser.id, orderId, buyType, null);
                    } else {
                        EbussinessHelper.cancelOrder(OrderListActivity.this, loginUser.id, orderId, buyType);
                    }
                }
            });
        } else {
            EbussinessCancelOrderActivity.launchActivity(mContext, orderId, buyType,
                    orderType == 8 ? 1 : 0);
        }
    }

    /**
     * 状态修改
     *
     * @param bean
     */
    public final void removeOrderFromList(OrderAllListBean bean) {
        {
            // Removes the order whatever the list's status filter, then switches to no-data if
            // nothing is left.
            orders.remove(bean);
            if (orders.isEmpty()) {
                orderNodata(Messages.noOrders());
            }
            binding.refreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * 状态修改 取消状态修改
     *
     * @param bean
     */
    public final void removeCancelId(OrderAllListBean bean) {
        // A cancelled order still belongs in the cancelled-status list, so it is removed only from
        // lists with other filters.
        if (statusCode != ProductOrderStatus.Cancel.getPosition()) {
            orders.remove(bean);
            if (orders.isEmpty()) {
                orderNodata(Messages.noOrders());
            }
            binding.refreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * 支付完成后状态修改
     *
     * @param bean
     */
    public final void alipaySucced(OrderAllListBean bean) {
        // A paid order leaves only the to-pay list; in any other status list it stays.
        if (statusCode != ProductOrderStatus.ToBePay.getPosition()) {
            return;
        }
        orders.remove(bean);
        if (orders.isEmpty()) {
            orderNodata(Messages.noOrders());
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 评价上传成功后刷新订单
     *
     * @param item
     */
    private void discussSuccedChangeState(UploadItem item) {
        // The upload item's bbsforumid is passed as the id that refreshOrder looks for.
        if (item != null) {
            refreshOrder(item.getBean().bbsforumid);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Adapter timers are cancelled and both registrations from setRootView are undone, so no
        // event or broadcast arrives after the screen is gone.
        orderAdapter.cancelAllTimers();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);
        orderTypePopup = null;
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry from the failure screen restarts at page 0 with the loading screen.
        initLoadingData();
    }

    /**
     * 加载完成展示UI
     *
     * @param scuuessData
     */
    private void setData(List scuuessData) {
        // Page 0 replaces the list and scrolls to the top; later pages are appended.
        if (pageIndex == 0) {
            orders.clear();
            binding.refreshLayout.scrollToPositionAt(0);
        }

        if (scuuessData != null) {
            final int size = scuuessData.size();
            if (size > 0) {

                // 这里添加数据
                for (Iterator iterator = scuuessData.iterator(); iterator.hasNext(); ) {
                    // Each cm_goods child gets its parent's order id and order source. Orders with
                    // no children are still added by addAll below; the continue only skips this
                    // tagging.
                    OrderAllListBean bean = (OrderAllListBean) iterator.next();

                    List<EbOrderListChildBean> paramList = bean.cm_goods;
                    if (paramList == null || paramList.isEmpty()) {
                        continue;
                    }

                    for (EbOrderListChildBean child : paramList) {
                        child.setOrderId(bean.orderid);
                        child.setOrderSource(bean.ebOrderSource);
                    }

                }

                orders.addAll(scuuessData);
            } else {
                // An empty page goes to loadFailure with the current page.
                loadFailure(pageIndex);
            }

            // Pages hold 10 rows. If page 0 returns 10, pageIndex becomes 1 and the next load-more
            // asks for page 1. If that returns 4, the no-more-data footer shows and pageIndex
            // stays 1.
            if (size >= 10) {
                pageIndex += 1;
                binding.refreshLayout.resetLoadStatus();
            } else {
                binding.refreshLayout.showNoMoreData();
            }
        } else {
            // A null list counts as a failure for the current page and shows the failure footer.
            loadFailure(pageIndex);
            binding.refreshLayout.showLoadFailed();
        }

        // One full refresh covers the clear, the append and the footer change.
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 获取订单
     */
    public final void getAllOrderListThread() {
        // Sends the user id, type filter, status filter and page. Without a user no request goes
        // out and the failure screen is shown at once.
        if (loginUser != null) {
            OrderRequestHelper.getAllOrdersMethod(this, loginUser.id,
                    orderType, statusCode, pageIndex);
        } else {
            loadFailure();
        }
    }

    /**
     * 设置订单列表Title
     */
    public final String getTitleName() {
        // statusCode 1 maps to index 0. A code of 0 or above the array length would index outside
        // orderTypeNames.
        int nameNumeber = statusCode - 1;
        return orderTypeNames[nameNumeber];
    }

    /**
     * 操作订单状态
     *
     * @param position
     * @param view
     */
    public final void operationType(int position, View view) {
        // The order of the checks matters. For ordertype 1, button 2 opens details and button 1 in
        // status 7 offers the revoke. The delete view works for every type. Only after those do
        // the remaining types branch.
        OrderAllListBean order = orders.get(position);
        if (order.ordertype == 1 && view.getId() == R.id.order_list_btn_2_tv) {
            jumpOrderType(position);
        } else if (order.ordertype == 1 && view.getId() == R.id.order_list_btn_1_tv && order.orderStatus == 7) {
            pendingPosition = position; // the revoke answer removes this row
            showRevokeDialog(order.orderid, order.ordertype);
        } else if (view.getId() == R.id.del_status_tv) {
            pendingPosition = position;
            delOrders(position);
        } else {
            // Run-errand and express types (2, 4, 5, 7) decide by button text in runErrandsClick.
            // All other types decide by status: 1 opens details, 5 confirms receipt, 6 buys again,
            // and any other status does nothing.
            switch (order.ordertype) {
                case 4:
                case 5:
                case 2:
                case 7:
                    runErrandsClick(position, view);
                    break;
                default:
                    switch (order.orderStatus) {
                        case 1:
                            jumpOrderType(position);
                            break;
                        case 5:
                            confirmOrder(order, position);
                            break;
                        case 6:
                            //再次购买
                            againBuy(order);
                            break;
                        case 7:
                        default:
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * 删除订单
     *
     * @param position
     */
    public final void delOrders(final int position) {
        // pendingPosition was set by the caller, so the delete answer knows which row to remove.
        // An order with orderfrom 4 and torderStatus 1 only gets the appeal notice and is not
        // deleted.
        final OrderAllListBean order = orders.get(position);
        if (order.orderfrom == 4 && order.torderStatus == 1) {
            app.util.DialogHelper.Dialogs.showKnownMessage(mContext, getString(R.string.runerrands_ele_appeal)).show();

            return;
        }
        app.util.DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                getString(R.string.runerrands_dialog_order_del_content),
                getString(R.string.runerrands_dialog_ok_btn),
                getString(R.string.runerrands_dialog_errorly_btn),
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        // ordertype 4, 5 and 7 use their own delete requests. All others go
                        // through OrderRequestHelper.delOrder as a one-element id array.
                        showProgressDialog("订单删除中...");
                        switch (order.ordertype) {
                            case 4:
                                ExpressHelper.expressOrderDelete(OrderListActivity.this, loginUser.id, order.orderid);
                                break;
                            case 5:
                                ExpressHelper.sendExpressOrderDelete(OrderListActivity.this, loginUser.id, order.orderid);
                                break;
                            case 7:
                                RunErrandsHelper.getSpeedExpressOrderDelete(OrderListActivity.this, loginUser.id, order.orderid);
                                break;
                            default:
                                String[] orderIds = {order.orderid};
                                OrderRequestHelper.delOrder(OrderListActivity.this, loginUser.id, orderIds);
                                break;
                        }
                    }
                },
                null)
                .show();
    }

    /**
     * 再次购买
     *
     * @param orderAllListBean
     */
    public final void againBuy(OrderAllListBean orderAllListBean) {
        // ordertype 0 keeps only lines with give 0. If more than one is kept they go to the cart;
        // otherwise product details open for goods.get(0), the first entry in the full goods list.
        List<OrderAgainBuyEntity> list = new ArrayList<>();
        switch (orderAllListBean.ordertype) {
            case 0:
                for (OrderAgainBuyEntity orderEntity : orderAllListBean.goods) {
                    if (orderEntity.give == 0) {
                        list.add(orderEntity);
                    }
                }
                if (list.size() > 1) {
                    CartActivity.laucherAgainBuyIt(mContext, loginUser.id, orderAllListBean.shopId, list);
                } else {

                    ProductDetailsActivity.laucnher(mContext, orderAllListBean.goods.get(0).id
                            , orderAllListBean.panicBuy, null);
                }
                break;
            case 1:
                ActivityLauncher.buyOrderAgain(mContext, orderAllListBean);
                break;
            case 2:
                ActivityLauncher.startActivityClearTop(mContext, RunErrandsMainMapActivity.class);
                break;
            // ordertype 3 takes every line. Several go to the cart; a single line opens the group
            // page when pinBuy is 1, the general page when its typeid is 0, and the timed page
            // otherwise.
            case 3:
                if (orderAllListBean.goods != null && !orderAllListBean.goods.isEmpty()) {
                    list.addAll(orderAllListBean.goods);
                }
                if (list.size() > 1) {
                    CartActivity.laucherAgainBuyIt(mContext, loginUser.id, orderAllListBean.shopId, list);
                } else {
                    if (orderAllListBean.pinBuy == 1) {
                        OptimizationProductDetailsActivity.laucnherGroup(mContext, orderAllListBean.goods.get(0).pid, null);
                    } else if (orderAllListBean.goods.get(0).typeid == 0) {
                        OptimizationProductDetailsActivity.laucnherGeneral(mContext, orderAllListBean.goods.get(0).pid);
                    } else {
                        OptimizationProductDetailsActivity.laucnherTime(mContext, orderAllListBean.goods.get(0).pid, null);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 操作跑腿订单状态
     *
     * @param position
     * @param view
     */
    public final void runErrandsClick(int position, View view) {
        // pendingPosition is set before any branch, so every answer started from here removes the
        // right row.
        final OrderAllListBean order = orders.get(position);
        pendingPosition = position;
        int viewId = view.getId();
        // Only the two list buttons act, and their label text decides the action. Text that
        // matches no label falls through to paying: a run-errand payment for ordertype 2, an
        // express payment otherwise.
        if (viewId == R.id.order_list_btn_1_tv || viewId == R.id.order_list_btn_2_tv) {
            String buttonText = ((TextView) view).getText().toString();
            if (getString(R.string.runerrands_cancel_order_label).equals(buttonText)) {
                /* 取消订单  */
                cancelOrder(order);
            } else if (getString(R.string.takeaway_order_title_cancel_revoke).equals(buttonText)) {
                showRevokeDialog(order.orderid, order.ordertype);
            } else if (getString(R.string.runerrands_order_go_pay).equals(buttonText)) {
                /*  去支付        */
                RunErrandsPayAgioActivity.launch(mContext, order.orderid,
                        2, order.orderName);

            } else if (getString(R.string.runerrands_order_pay_spread).equals(buttonText)) {
                /*  支付发起人    */

            } else if (getString(R.string.runerrands_order_add_tip).equals(buttonText)) {
                /*  加小费       */
                RunErrandsPayAgioActivity.launchWithOrderType(mContext, order.orderid,
                        1, order.orderName, order.ordertype);
            } else if (getString(R.string.runerrands_order_check_schedule).equals(buttonText)) {
                /*  查看进度                */
                switch (order.ordertype) {
                    case 4:
                        // Progress for ordertype 4 and 5 opens their express detail screens; every
                        // other type opens the ride route screen.
                        ExpressOrderDetailsActivity.launcher(mContext, loginUser.id, order.orderid);
                        break;
                    case 5:
                        ExpressSendOrderDetailsActivity.launcher(mContext, loginUser.id, order.orderid);
                        break;
                    default:
                        RunErrandsRideRouteActivity.laucnher(mContext, order.orderid);
                        break;
                }

            } else if (getString(R.string.runerrands_order_confirm_receipt).equals(buttonText)) {
                /*  确认收货              */
                confirmOrder(order, position);
            } else if (getString(R.string.runerrands_order_del).equals(buttonText)) {
                /*  删除            */
                delOrder(order);

            } else if (getString(R.string.runerrands_order_single_again).equals(buttonText)) {
                /*  再来一单              */
                RunErrandsMainMapActivity.launcher(mContext, order.orderid);
            } else if (getString(R.string.runerrands_order_evaluate).equals(buttonText)) {
                // The evaluate label opens the run-errand detail screen, where the order is
                // evaluated.
                RunErrandsNewOrderDetailsActivity.launcher(mContext, loginUser.id, order.orderid);
            } else if (order.ordertype == 2) {
                /*  支付        */
                startRunErrandsPay(order);
            } else {
                /*  快递支付        */
                startExpressPay(order);
            }
        }
    }

    /**
     * 确认收货
     *
     * @param order
     * @param position
     */
    public final void confirmOrder(final OrderAllListBean order, final int position) {
        // Does nothing without a logged-in user. pendingPosition is stored only once the user
        // confirms, just before the request.
        if (loginUser == null) {
            return;
        }

        app.util.DialogHelper.Dialogs.confirmOrderReceive(mContext, new VoidCallback() {

            @Override
            public void onCallBack() {
                pendingPosition = position;
                showProgressDialog();
                // Each type has its own receipt request. ordertype 4 and 5 send fixed status
                // values, 7 ends the speed order, and the rest send status 6 with the order's
                // group-buy flags.
                switch (order.ordertype) {
                    case 4:
                        ExpressHelper.updateRunnerOrderStatus(OrderListActivity.this, loginUser.id, order.orderid, 9, 0);
                        break;
                    case 5:
                        ExpressHelper.updateExpressSendOrderStatus(OrderListActivity.this, loginUser.id, order.orderid, 6);
                        break;
                    case 7:
                        ExpressHelper.speedOrderEnd(OrderListActivity.this, loginUser.id, order.orderid);
                        break;
                    default:
                        OrderRequestHelper.confirmOrder(OrderListActivity.this,
                                order.orderid, loginUser.id, 6, null, null,
                                order.ordertype, order.pinBuy, order.ladBuy, order.freeBuy);
                        break;
                }
            }
        });
    }

    /**
     * 删除订单
     *
     * @param mOrder
     */
    public final void delOrder(final OrderAllListBean mOrder) {

        // Same appeal guard as delOrders. After confirmation, ordertype 7 uses the speed-express
        // delete and everything else the runner delete.
        if (mOrder.orderfrom == 4 && mOrder.torderStatus == 1) {
            app.util.DialogHelper.Dialogs.showKnownMessage(mContext, getString(R.string.runerrands_ele_appeal)).show();
            return;
        }

        app.util.DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                getString(R.string.runerrands_dialog_order_del_content),
                getString(R.string.runerrands_dialog_ok_btn),
                getString(R.string.runerrands_dialog_errorly_btn),
                new VoidCallback() {
                    @Override
                    public void onCallBack() {

                        showProgressDialog("订单删除中...");

                        if (mOrder.ordertype == 7) {
                            RunErrandsHelper.getSpeedExpressOrderDelete(OrderListActivity.this, loginUser.id, mOrder.orderid);
                        } else {
                            RunErrandsHelper.getRunnerOrderDelete(OrderListActivity.this, loginUser.id, mOrder.orderid);
                        }

                    }
                },
                null).show();
    }

    /**
     * 取消订单
     *
     * @param mOrder
     */
    public final void cancelOrder(final OrderAllListBean mOrder) {

        // For ordertype 4, buyType 1 cancels straight after the confirm. Otherwise the order is
        // stored in pendingCancelOrder and the monthly cancel count is fetched, and a second
        // dialog from that answer shows how many cancels are left.
        if (mOrder.ordertype == 4) {
            app.util.DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                    getString(R.string.runerrands_dialog_order_cancel_content),
                    getString(R.string.runerrands_dialog_ok_btn),
                    getString(R.string.runerrands_dialog_no_cancel_btn),
                    new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            if (mOrder.buyType == 1) {
                                cancelOrderThread(mOrder);
                            } else {
                                showProgressDialog();
                                pendingCancelOrder = mOrder;
                                ExpressHelper.getExpressCancelNum(OrderListActivity.this, loginUser.id);
                            }
                        }
                    },
                    null).show();

        } else if (mOrder.ordertype == 7) {
            // A status 1 speed order cancels after a plain confirm. Any other status needs a
            // reason picked in cancelDialog.
            if (mOrder.orderStatus == 1) {
                app.util.DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                        getString(R.string.runerrands_dialog_order_cancel_content),
                        getString(R.string.runerrands_dialog_ok_btn),
                        getString(R.string.runerrands_dialog_no_cancel_btn),
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                cancelOrderThread(mOrder);
                            }
                        },
                        null).show();
            } else {
                cancelDialog = new CancelReasonDialog();
                cancelDialog.setListener(new CancelReasonDialog.ReasonListener() {
                    @Override
                    public void onReasonSelected(int index, String reason) {
                        // Index 0 in the reason list only closes the dialog. Any other choice
                        // sends the reason text, and the dialog stays open until the success
                        // answer closes it.
                        if (index == 0) {
                            cancelDialog.dismiss();
                            cancelDialog = null;
                        } else {
                            showProgressDialog("订单取消中...");
                            ExpressHelper.speedCancelOrder(OrderListActivity.this, loginUser.id, mOrder.orderid, reason);
                        }
                    }
                });
                cancelDialog.show(getSupportFragmentManager(), "cancelDialog");
            }

        } else if (mOrder.ordertype == 5) {
            app.util.DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                    getString(R.string.runerrands_dialog_order_cancel_content),
                    getString(R.string.runerrands_dialog_ok_btn),
                    getString(R.string.runerrands_dialog_no_cancel_btn),
                    new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            cancelOrderThread(mOrder);
                        }
                    },
                    null).show();
        } else {
            // Other types ask with the ok / don't-cancel buttons in status 1, and with the
            // no-waiting / waiting labels in any other status; confirming cancels in both cases.
            if (mOrder.orderStatus == 1) {
                app.util.DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                        getString(R.string.runerrands_dialog_order_cancel_content),
                        getString(R.string.runerrands_dialog_ok_btn),
                        getString(R.string.runerrands_dialog_no_cancel_btn),
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                cancelOrderThread(mOrder);
                            }
                        },
                        null).show();
            } else {
                app.util.DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                        getString(R.string.runerrands_dialog_order_cancel_content),
                        getString(R.string.runerrands_dialog_no_waiting_btn),
                        getString(R.string.runerrands_dialog_waiting_btn),
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                cancelOrderThread(mOrder);
                            }
                        },
                        null).show();
            }

        }
    }

    public final void cancelOrderThread(OrderAllListBean mOrder) {
        // Routes by ordertype to the matching cancel request. ordertype 7 is sent here with an
        // empty reason.
        showProgressDialog("订单取消中...");
        if (mOrder.ordertype == 4) {
            ExpressHelper.cancelOrder(this, loginUser.id, mOrder.orderid);
        } else if (mOrder.ordertype == 5) {
            ExpressHelper.expressSendCancelOrder(this, loginUser.id, mOrder.orderid);
        } else if (mOrder.ordertype == 7) {
            ExpressHelper.speedCancelOrder(this, loginUser.id, mOrder.orderid, "");
        } else {
            OrderRequestHelper.cancelOrder(this, loginUser.id, mOrder.orderid, mOrder.ordertype);
        }
    }

    /**
     * 支付跑腿订单
     *
     * @param order
     */
    public final void startRunErrandsPay(OrderAllListBean order) {

        // Copies the row's order, address and fee fields into the bean the pay screen expects.
        RunErrandsAddOrderBean errandsAddOrderBean = new RunErrandsAddOrderBean();

        errandsAddOrderBean.setOrderId(order.orderid);
        errandsAddOrderBean.setOrderNo(order.orderNo);
        errandsAddOrderBean.setAddTime(order.addTime);
        errandsAddOrderBean.setFaddress(order.faddress);
        errandsAddOrderBean.setFcontact(order.fcontact);
        errandsAddOrderBean.setFmobile(order.fmobile);
        errandsAddOrderBean.setTaddress(order.taddress);
        errandsAddOrderBean.setTcontact(order.tcontact);
        errandsAddOrderBean.setTmobile(order.tmobile);
        errandsAddOrderBean.setOrderType(order.runOrderType);
        errandsAddOrderBean.setCountdown(order.countdown);
        errandsAddOrderBean.setGetTime(order.getTime);
        errandsAddOrderBean.setActualFee(order.actualFee);
        // runOrderType 4 also passes a delivery address built from the row's recipient address,
        // phone and contact.
        if (order.runOrderType == 4) {
            TakeAwayAddressBean addressBean = new TakeAwayAddressBean();
            addressBean.address = order.taddress;
            addressBean.mobile = order.tmobile;
            addressBean.contact = order.tcontact;

            RunErrandsNewPayActivity.launchWithAddress(mContext, errandsAddOrderBean, addressBean);
        } else {
            RunErrandsNewPayActivity.launch(mContext, errandsAddOrderBean);
        }

    }

    /**
     * 支付快递订单
     *
     * @param order
     */
    public final void startExpressPay(OrderAllListBean order) {

        // Builds a one-item express order from the row so the pay screen can be reused.
        ExpressAddOrderBean bean = new ExpressAddOrderBean();
        bean.orderId = order.orderid;
        bean.orderNo = order.orderNo;
        bean.mergeFlag = 0;
        bean.downtime = order.downtime;
        bean.fee = order.totalFee;
        bean.order_fee = order.totalFee;
        // parseDateTime returns milliseconds and downtime is compared in seconds, so the result is
        // divided by 1000. For example, downtime 1000 and getTime 1300 give -300, which is clamped
        // to 0.
        bean.getTime = DateUtils2.parseDateTime(order.getTime) / 1000L;
        bean.countdown = order.downtime - bean.getTime;
        if (bean.countdown <= 0) {
            bean.countdown = 0;
        }

        ArrayList<ExpressAddOrderEntity> entityList = new ArrayList<>();

        ExpressAddOrderEntity entity = new ExpressAddOrderEntity();

        ExpressSiteBean.ExpressSiteItem siteItem = new ExpressSiteBean.ExpressSiteItem();
        // The row's shop name is the only data available for the site and the shop, so it fills
        // both.
        siteItem.sname = order.shopName;

        ExpressShopBean shopBean = new ExpressShopBean();
        shopBean.setTitle(order.shopName);

        entity.setSelectExpressShopBean(shopBean);

        entity.setExpressPoint(siteItem);
        entityList.add(entity);

        TakeAwayAddressBean addressBean = new TakeAwayAddressBean();
        addressBean.address = order.taddress;
        addressBean.mobile = order.tmobile;
        addressBean.contact = order.tcontact;

        // ordertype 5 passes the sender's address, name and phone with no entity list. ordertype 7
        // opens the speed-express pay screen, and every other type opens the express pay screen.
        if (order.ordertype == 5) {//代寄快递
            String address = order.faddress;
            String name = order.fcontact;
            String phone = order.fmobile;
            ExpressPayActivity.launchExpressSend(mContext, bean, null, addressBean, 0, true,
                    address, name, phone);
        } else if (order.ordertype == 7) {//速递
            SpeedExpressPayActivity.launch(mContext, bean, entityList, addressBean);
        } else {
            ExpressPayActivity.launch(mContext, bean, entityList, addressBean);
        }
    }

    /**
     * 订单分类转跳
     *
     * @param position
     */
    public final void jumpOrderType(int position) {
        // Chooses the detail screen by ordertype. For ordertype 3 the mode is 1 without pinPeriod
        // and 2 with it.
        final OrderAllListBean order = orders.get(position);
        switch (order.ordertype) {
            case 1: //外卖转跳详情页
                TakeAwayOrderDetailsActivity.launcher(mContext, order.orderid, loginUser.id);
                break;
            case 2:
                RunErrandsNewOrderDetailsActivity.launcher(mContext, loginUser.id, order.orderid);
                break;
            case 3:
                if (TextTimeUtils.isEmptyOrNull(order.pinPeriod)) {
                    OrderListDetailsActivity.launcher(mContext, order.orderid, loginUser.id, 1);
                } else {
                    OrderListDetailsActivity.launcher(mContext, order.orderid, loginUser.id, 2);
                }
                break;
            case 4:
                ExpressOrderDetailsActivity.launcher(mContext, loginUser.id, order.orderid);
                break;
            case 5:
                ExpressSendOrderDetailsActivity.launcher(mContext, loginUser.id, order.orderid);
                break;
            case 7:
                SpeedExpressOrderDetailsActivity.launcher(mContext, loginUser.id, order.orderid);
                break;
            case 8:
                PeldaLinOrderDetailsActivity.launchActivity(mContext, order.orderid, 0);
                break;
            default:
                // Remaining types: ladBuy 1 opens its own detail screen, freeBuy 1 uses mode 3,
                // and everything else mode 0.
                if (order.ladBuy == 1) {//阶梯团跳转到阶梯团订单详情
                    DorleTiaOrderDetailsActivity.launcher(mContext, order.orderid, false);
                } else {
                    if (order.freeBuy == 1) {
                        OrderListDetailsActivity.launcher(mContext, order.orderid, loginUser.id, 3);
                    } else {
                        OrderListDetailsActivity.launcher(mContext, order.orderid, loginUser.id, 0);//其他订单转跳详情页
                    }
                }
                break;
        }
    }

    /**
     * Empty-list screen with the order icon; its button goes to MainActivity (see the callback in
     * init).
     */
    public final void orderNodata(String text) {
        loadNoData(text, Messages.viewWishlistHint(), "随便逛逛", R.mipmap.loadnodata_order_icon);
    }

    /**
     * Passes only the status code. The type filter stays empty, so init loads at once.
     */
    public static void lanuchActivity(Context mContext, int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", pos);
        ActivityLauncher.startActivityWithBundle(mContext, OrderListActivity.class, bundle);
    }

    public static void lanuchActivity(Context mContext, int pos, String type, int flag) {
        Intent intent = new Intent(mContext, OrderListActivity.class);
        // setFlags replaces any earlier flags and the next line adds NEW_TASK in every case. So
        // flag 1 gives NEW_TASK alone and any other value gives CLEAR_TOP | NEW_TASK, which lets a
        // context that is not an Activity start this screen.
        if (flag == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("code", pos);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    /**
     * 返回顶部
     */
    public void menuUp() {
        binding.refreshLayout.scrollToPositionAt(0);
        // Resetting the total means the button appears again only after the user scrolls another
        // 1.5 screens.
        scrollDistance = 0;
        binding.meanUp.setVisibility(View.GONE);
    }

    /**
     * Turns a rebuy answer into a single store order, with one commodity per returned line. The
     * shipping fee is charged and the order is marked as a repeat purchase.
     */
    private void toSubmitOrderActivity(EbAgainBuyBean mAgainBuy) {
        List<EbAgainBuyProdEntity> goods = mAgainBuy.getGoods();
        if (goods == null || goods.size() == 0) {
            return;
        }
        EbSubmitOrderMainBean mSubmit = new EbSubmitOrderMainBean();

        mSubmit.setAddress(mAgainBuy.getAddress());
        mSubmit.setSelfAddress(mAgainBuy.getSelfAddress());//自提地址
        mSubmit.setCountShippingFee("" + mAgainBuy.getShippingFee());
        mSubmit.setShippingFree(false);
        mSubmit.setGroupType(mAgainBuy.getGroupType());

        List<EbSubmitOrderBean> orderList = new ArrayList<>();

        EbSubmitOrderBean ordersubmitBean = new EbSubmitOrderBean();
        ordersubmitBean.setOrderType(mAgainBuy.getOrderType());

        ordersubmitBean.setInvoice(mAgainBuy.getInvoice());

        List<EbSubmitCommodityEntity> commodityList = new ArrayList<>();

        if (goods.size() > 0) {
            for (EbAgainBuyProdEntity entity : goods) {
                EbSubmitCommodityEntity mSubmitCommodity = new EbSubmitCommodityEntity();
                mSubmitCommodity.setBusinessName(mAgainBuy.getShopname());
                mSubmitCommodity.setIsClose(mAgainBuy.getIsclose());
                mSubmitCommodity.setBusinessId(mAgainBuy.getShopid());
                mSubmitCommodity.setBusinessImg(mAgainBuy.getShopimg());
                mSubmitCommodity.setCommodityId("" + entity.getGoodsId());
                mSubmitCommodity.setCommodityName(entity.getGoodsName());
                mSubmitCommodity.setCommodityImg(entity.getPicture());
                mSubmitCommodity.setCommodityType(entity.getGoodsType());
                mSubmitCommodity.setBuyType(entity.getBuyType());
                mSubmitCommodity.setBuyNum(entity.getGoodsNumber());
                mSubmitCommodity.setAttr(entity.getGoodsAttr());
                mSubmitCommodity.setOnhand(entity.getOnhand());
                // The buyType bits decide which extra fields are copied. For buyType 136 (128 + 8)
                // both blocks run: the ba/bo/lo/la/bn fields, then the deposit price, with
                // realOnhand taking onhand and onhand replaced by ao.
                if ((entity.getBuyType() & 8) == 8 || (entity.getBuyType() & 128) == 128) {
                    mSubmitCommodity.setBa("" + entity.getBa());
                    mSubmitCommodity.setBo("" + entity.getBo());
                    mSubmitCommodity.setLo("" + entity.getLo());
                    mSubmitCommodity.setLa("" + entity.getLa());
                    mSubmitCommodity.setBn("" + entity.getBuyNum());
                }
                if ((entity.getBuyType() & 128) == 128) {
                    mSubmitCommodity.setDp((int) entity.getDepositPrice());
                    mSubmitCommodity.setRealOnhand(entity.getOnhand());
                    mSubmitCommodity.setOnhand(entity.getAo());
                }
                mSubmitCommodity.setRealPrice(entity.getReal_price());

                mSubmitCommodity.setMarketId(entity.getMarketId());
                mSubmitCommodity.setProType(entity.getProType());
                mSubmitCommodity.setProBuytype(entity.getProBuytype());
                if (entity.getLimitNum() >= 1) {
                    mSubmitCommodity.setActivityNum("" + entity.getLimitNum());
                }
                mSubmitCommodity.setValidDate(entity.getConsumeEnd());
                mSubmitCommodity.setGroupType(mAgainBuy.getGroupType());
                // groupType 5 uses the deposit price as the price and keeps the ladder price;
                // other group types use the plain goods price.
                if (mAgainBuy.getGroupType() == 5) {
                    mSubmitCommodity.setLadderPrice(entity.getLadderPrice());
                    mSubmitCommodity.setPrice(entity.getDepositPrice());
                } else {
                    mSubmitCommodity.setPrice(entity.getGoodsPrice());
                }
                mSubmitCommodity.setOrderLineId(entity.getLineId());
                // The timestamp is overwritten for every line, so the last line's etime is the one
                // kept.
                ordersubmitBean.setServiceTimeStamp("" + entity.getEtime());
                commodityList.add(mSubmitCommodity);
            }
        } else {
            return;
        }
        ordersubmitBean.setCommodity(commodityList);
        orderList.add(ordersubmitBean);
        mSubmit.setOrderList(orderList);
        mSubmit.setAgainBuy(true);
        EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, mSubmit);
    }

    /**
     * 继续支付转跳结算页面
     *
     * @param mGroupDetails
     */
    private void contiuePayOrder(EbAgainBuyBean mGroupDetails) {
        // Rebuilds the unpaid order for the checkout screen, keeping its order id, source, coupon,
        // new-customer discount and note id. Shipping is marked free.
        List<EbAgainBuyProdEntity> goods = mGroupDetails.getGoods();

        EbSubmitOrderMainBean mSubmit = new EbSubmitOrderMainBean();
        mSubmit.setNoteId(mGroupDetails.getNotes_id());
        mSubmit.setCoupon_money(mGroupDetails.getCoupon_money()); // 优惠券金额
        mSubmit.setCoupon_label(mGroupDetails.getCoupon_label());// 优惠卷标签
        mSubmit.setFirst_buy(mGroupDetails.getFirst_buy());//新客立减
        mSubmit.setAddress(mGroupDetails.getAddress());
        mSubmit.setSelfAddress(mGroupDetails.getSelfAddress());//自提地址
        mSubmit.setCountShippingFee("" + mGroupDetails.getShippingFee());
        mSubmit.setShippingFree(true);
        mSubmit.setGroupType(mGroupDetails.getGroupType());
        List<EbSubmitOrderBean> orderList = new ArrayList<>();

        // Without goods nothing opens, even though the header bean is already partly filled.
        if (goods == null || goods.size() == 0) {
            return;
        }

        EbSubmitOrderBean ordersubmitBean = new EbSubmitOrderBean();

        // Shipping time, way and local flag come from the first line. The same bean is shared by
        // every commodity as its only option and its selection.
        EbShippingBean ebShippingBean = new EbShippingBean();
        ebShippingBean.shippingTime = goods.get(0).getEtime();
        ebShippingBean.shippingWay = goods.get(0).getShippingWay();
        ebShippingBean.isLocal = goods.get(0).getShippingLocal();
        ordersubmitBean.setShippingBean(ebShippingBean);
        ordersubmitBean.setOrderType(mGroupDetails.getOrderType());
        ordersubmitBean.setOrderId(mGroupDetails.getOrderId());
        ordersubmitBean.setOrderSource(mGroupDetails.getOrderSource());
        ordersubmitBean.setInvoice(mGroupDetails.getInvoice());
        // The invoice title is split at "/". "Name/123" gives title Name and number 123; text
        // without a slash sets only the title.
        if (!TextTimeUtils.isEmptyOrNull(mGroupDetails.getInvoiceTitle())) {
            String[] invoiceinfo = mGroupDetails.getInvoiceTitle().split("/");
            ordersubmitBean.setInvoiceTitle(invoiceinfo[0]);
            if (invoiceinfo.length == 2) {
                ordersubmitBean.setInvoiceNo(invoiceinfo[1]);
            }

        }

        // If either expect field is set, the date, given in seconds, is turned into milliseconds
        // and formatted (60 becomes 60000 ms), and the time is copied. Only when both are empty is
        // the order marked as having no time limit.
        if (!(TextTimeUtils.isEmptyOrNull(mGroupDetails.getExpectDate())
                && TextTimeUtils.isEmptyOrNull(mGroupDetails.getExpectTime()))) {
            if (!TextTimeUtils.isEmptyOrNull(mGroupDetails.getExpectDate())) {
                ordersubmitBean.setExpectDate(DateUtils2.formatDate(Long.valueOf(mGroupDetails.getExpectDate()) * 1000L));
            }
            ordersubmitBean.setExpectTime(mGroupDetails.getExpectTime());

        } else {
            ordersubmitBean.setUnlimitedTime(true);
        }
        ordersubmitBean.setRemark(mGroupDetails.getMarks());

        List<EbSubmitCommodityEntity> commodityList = new ArrayList<>();
        if (goods.size() > 0) {
            for (EbAgainBuyProdEntity entity : goods) {
                EbSubmitCommodityEntity mSubmitCommodity = new EbSubmitCommodityEntity();
                mSubmitCommodity.setBusinessName(mGroupDetails.getShopname());
                mSubmitCommodity.setIsClose(mGroupDetails.getIsclose());
                ArrayList<EbShippingBean> normalSelfLifteList = new ArrayList<>();
                normalSelfLifteList.add(ebShippingBean);

                mSubmitCommodity.setShippingList(normalSelfLifteList);
                mSubmitCommodity.setShippingSel(ebShippingBean);
                mSubmitCommodity.setBusinessId(mGroupDetails.getShopid());
                mSubmitCommodity.setBusinessImg(mGroupDetails.getShopimg());
                mSubmitCommodity.setCommodityId("" + entity.getGoodsId());
                mSubmitCommodity.setCommodityName(entity.getGoodsName());
                mSubmitCommodity.setCommodityImg(entity.getPicture());
                mSubmitCommodity.setCommodityType(entity.getGoodsType());
                mSubmitCommodity.setBuyType(entity.getBuyType());
                mSubmitCommodity.setBuyNum(entity.getGoodsNumber());
                mSubmitCommodity.setAttr(entity.getGoodsAttr());
                mSubmitCommodity.setOnhand(entity.getOnhand());
                mSubmitCommodity.setProBuytype(entity.getProBuytype());
                if (entity.getLimitNum() >= 1) {
                    mSubmitCommodity.setActivityNum("" + entity.getLimitNum());
                }
                mSubmitCommodity.setValidDate(entity.getConsumeEnd());
                mSubmitCommodity.setGroupType(mGroupDetails.getGroupType());
                if (mGroupDetails.getGroupType() == 5) {
                    mSubmitCommodity.setLadderPrice(entity.getLadderPrice());
                    mSubmitCommodity.setPrice(entity.getDepositPrice());
                } else {
                    mSubmitCommodity.setPrice(entity.getGoodsPrice());
                }
                mSubmitCommodity.setOrderLineId(entity.getLineId());
                ordersubmitBean.setServiceTimeStamp("" + entity.getEtime());
                commodityList.add(mSubmitCommodity);
            }
        } else {
            return;
        }
        ordersubmitBean.setCommodity(commodityList);
        orderList.add(ordersubmitBean);
        mSubmit.setOrderList(orderList);
        // Paying money is the selected row's redmoney plus balance, added with add2. The answer
        // handler calls this method only when selectedIndex > -1.
        if (selectedIndex > -1) {
            mSubmit.setPayingMoney(NumberFormats.add2(orders.get(selectedIndex).redmoney,
                    orders.get(selectedIndex).balance));
        }
        EBussinessContinuePayOrderActivity.launchEbContinuePayActivity(mContext, mSubmit);

    }

    /**
     * Fetches group members for the order. The answer caches them on the row and opens the share
     * popup.
     */
    public final void inviteParticipants(String notesId, String orderId) {
        showProgressDialog();
        EbussinessHelper.getGroupMember(this, notesId, orderId, loginUser.id, 0);
    }

    private void share(EbGroupDetails spellGroups) {
        sharePopup = new SharePopup(this, null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                // For item type 1029, when an app id is configured and no wxCodeImg is cached, the
                // image is requested and the popup hidden; returning true marks the tap as handled
                // here. Otherwise the poster is built from what is already cached.
                if (item.getType() == 1029) {//小程序码
                    if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())
                            && spellGroups.wxCodeImg == null) {
                        showProgressDialog();
                        EbussinessHelper.getProWxcode(OrderListActivity.this, spellGroups.prod.id, spellGroups.noteid);
                        sharePopup.hidePopup();
                        return true;
                    } else {
                        showGroupPoster(spellGroups);
                        sharePopup.hidePopup();
                    }
                }
                return false;
            }
        },
                2, false, false);
        // The share object is built from the group details and the popup opens under the title
        // bar.
        sharePopup.showShareLists(getShareObj(spellGroups));
        sharePopup.togglePopup(getTitleBarView());
    }

    private ShareObj getShareObj(EbGroupDetails groupDetails) {
        // Returns null when there are no group details.
        ShareObj share = null;
        if (groupDetails != null) {
            share = new ShareObj();
            String shareImg = groupDetails.shareImg;
            share.setTitle(groupDetails.shareTitle);
            share.setContent(groupDetails.shareDesc);
            share.setImgUrl(shareImg);
            share.setShareType(1111);
            share.setShareUrl(groupDetails.shareUrl);

            // With an app id configured, the share also gets the user name, a product path made of
            // prod id, did and noteid, and a compressed screenshot of the whole screen if the
            // capture succeeds.
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                share.setWxUserName(UploadPaths.getWxAppId());
                share.setWxPath(UrlBuilder.prodDetailPath(ServerIds.appIdA,
                        groupDetails.prod.id, groupDetails.did, groupDetails.noteid));

                Bitmap bitmap = BitmapUtils.captureView(binding.getRootView(), true);
                if (bitmap != null) {
                    share.setImageData(BitmapUtils.compressBitmap(bitmap,
                            NavigationBarUtils.dpToPx(mContext, 5.0F)));
                }
            }
        }
        return share;
    }

    /**
     * 生成分享海报
     *
     * @param mSpellGroupDetails
     */
    public final void showGroupPoster(EbGroupDetails mSpellGroupDetails) {
        // Turns the group details into a product bean with buyType 4 so the shared poster screen
        // can draw it.
        EbProDetailBean mEbProDetailBean = new EbProDetailBean();
        mEbProDetailBean.buyType = 4;

        List<String> picList = new ArrayList<>();
        picList.add(mSpellGroupDetails.prod.picture);
        mEbProDetailBean.picList = picList;

        EbGroupDetails.GroupProd prod = mSpellGroupDetails.prod;
        mEbProDetailBean.name = prod.name;

        String price = mEbProDetailBean.aminprice = prod.price;
        mEbProDetailBean.oldPrice = prod.oldPrice;
        mEbProDetailBean.shareUrl = mEbProDetailBean.shareGroupUrl = mSpellGroupDetails.shareUrl;
        // prod.price must be numeric text such as "19.90", because Double.parseDouble throws
        // NumberFormatException on anything else.
        mEbProDetailBean.price = Double.parseDouble(price);
        mEbProDetailBean.shareImg = mSpellGroupDetails.prod.picture;

        mEbProDetailBean.wxCodeImg = mSpellGroupDetails.wxCodeImg;

        Logger.logError("================TopNavMenuWindow==================bean.shareImg=" + mEbProDetailBean.shareImg);

        // wxCodeImg may still be null here, in which case the poster is built without it.
        PosterImageShareActivity.startProduct(mContext, mEbProDetailBean);
    }

    /**
     * 申请赔付
     *
     * @param bean
     * @param position
     */
    public final void requestSpeedCompensate(OrderAllListBean bean, int position) {

        // A null row is ignored. The position is stored before the request so the success handler
        // can mark that row's compensation.
        if (bean == null) {
            return;
        }

        selectedIndex = position;
        ExpressHelper.speedCompensate(this,
                BaseApplication.getInstance().getLoginUserId(), bean.orderid);
    }

    /**
     * 撤回取消按钮撤回申请
     *
     * @param id
     */
    public final void showRevokeDialog(final String id, final int ordertype) {
        // The dialog is four fifths of the screen width, 864 px on a 1080 px screen. Callers set
        // pendingPosition first, so the success answer removes the right row.
        DialogHelper.showMessageDialog(mContext,
                BaseApplication.screenWidth * 4 / 5,
                true, true, "温馨提示",
                "撤回申请后，订单将恢复到正常状态，平台将继续为您服务(每个订单仅可撤回1次)。",
                "确定撤回", "不撤回", -1, -1, 3,
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog("订单取消申请撤回中...");

                        OrderRequestHelper.cancelRevokeOrder(OrderListActivity.this, loginUser.id, id, ordertype);
                    }
                },
                null);
    }

    /**
     * 延迟收货
     */
    private void doDelayOrder(final String orderId) {
        // The request goes out only after the user accepts the notice of a single three-day
        // extension.
        app.util.DialogHelper.Dialogs.showConfirmText(mContext,
                "延迟收货只能延长一次，每次延长3天!",
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog();
                        EbussinessHelper.delayOrder(OrderListActivity.this, loginUser.id, orderId);
                    }
                });
    }

    /**
     * 根据上传成功状态 显示提示窗口
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        // Reacts only to finished uploads (status 2) of order or takeaway-order tasks. It marks
        // the matching order evaluated, then checks again whether the user still has uploads
        // pending.
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(intent.getAction())) {
                // The extra is read as an UploadItem. Its status and type decide whether anything
                // happens.
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (uploadItem.getStatus() == 2
                        &&
                        (uploadItem.getType() == TaskType.ORDER.getCode()
                                || TaskType.TAKEAWAY_ORDER.getCode() == uploadItem.getType())) {

                    if (uploadItem.getStatus() == 2) {
                        OrderListActivity.this.discussSuccedChangeState(uploadItem);
                    }
                    initUploadTaskView(uploadItem.getUserId());
                }
            }

        }
    };

    /**
     * 获取旗下未完成任务
     *
     * @param userId 用户id
     */
    private void initUploadTaskView(String userId) {
        // An empty user id is ignored. Only ORDER-type tasks still uploading are counted, and the
        // upload view shows when there is at least one.
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            List<TaskInfoEntity> upLoadingTasks = TaskInfoDB.getInstance(mContext)
                    .queryUpLoadingTaskWithTaskByType(userId, TaskType.ORDER.getCode());
            if (upLoadingTasks != null && !upLoadingTasks.isEmpty()) {
                showUploadView(true);
            } else {
                showUploadView(false);
            }
        }
    }
}

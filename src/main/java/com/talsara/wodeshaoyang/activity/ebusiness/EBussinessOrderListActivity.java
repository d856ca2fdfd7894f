/*
 * Shows the signed-in user's e-commerce orders as a paged list, filtered by an order type picked
 * from a title-bar popup and by a status tab picked in a grid. A status change or pull-to-refresh
 * resets to page 0 and requests again, and each list response either replaces or extends the
 * shared order list. Action buttons on a row record that row's position in selectedPosition, show
 * a progress dialog or confirmation, and fire a helper request; dispatchNetResponse then matches
 * the request code and patches that row or opens another screen. Registration with EventBus in
 * setRootView must be paired with the unregister in onDestroy, and orders cancelled on other
 * screens arrive through onCancelEvent.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import app.ebusiness.EbOrderListAdapter;
import app.ebusiness.OrderStatusTabAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.common.PosterImageShareActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.order.OrderListDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbAgainBuyBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbAgainBuyProdEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbGroupDetails;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbTheGoodsBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessOrderStatusEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.OrderRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.binding.OrderListBinding;
import dialog.AlertDialogUtil;
import app.event.IdTitle;
import app.popup.SharePopup;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util.OrderStatusHelper;
import app.util.SkinTheme;
import util.ToastUtil;

import popup.OrderTypePopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表
 *
 */
public class EBussinessOrderListActivity extends BaseActivity {
    /**
     * View binding inflated in setRootView, so every method that touches views must run after it.
     */
    private OrderListBinding binding;

    /**
     * Opens the list with no order-type filter (0) and no shop ID; type becomes the "code" extra
     * that picks the starting status tab.
     */
    public static void launcher(Context context, int type){
        launcher(context, type, 0);
    }

    public static void launcher(Context context, int type, int orderType){
        launchWithParams(context, type, orderType, null);
    }

    /**
     * Every launcher overload ends here, and initWidget reads back the same three extra keys, so
     * renaming one key means changing both places. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
     * context start the screen, and CLEAR_TOP brings back an existing instance instead of stacking
     * a second list.
     */
    public static void launchWithParams(Context context, int type, int orderType, String shopId){
        Intent orderIntent = new Intent(context, EBussinessOrderListActivity.class);
        orderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        orderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        orderIntent.putExtra("code", type);
        orderIntent.putExtra("orderType", orderType);
        orderIntent.putExtra("shopId", shopId);
        context.startActivity(orderIntent);
    }

    /**
     * Zero-based page number sent with the next list request; pullDown sets it to 0 and the list
     * response increments it only when a full page came back.
     */
    private int pageIndex;
    private LoginBean user;
    /**
     * Status value sent to the server as the list filter, taken from the type of the selected
     * status tab, or from the launch extra before any tab is clicked.
     */
    private int code;
    /**
     * Raw list handed to EbOrderListAdapter as the same instance, so rows are changed here in
     * place and then announced with notifyAdapterDataChanged rather than passed to the adapter
     * again.
     */
    private List orderList;
    private EbOrderListAdapter orderListAdapter;
    private OrderStatusTabAdapter statusAdapter;
    private SharePopup shareDialog;
    private Drawable titleDrawable;

    @Override
    public void setRootView() {
        // Registering with EventBus here makes onCancelEvent receive IdTitle events until
        // onDestroy unregisters; without the unregister the bus would keep this destroyed
        // activity.
        binding = OrderListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        initStatusBar();
    }

    /**
     * statusIndex is the tab shown as selected in the status grid. selectedPosition is the list
     * row whose action is in flight, -1 when none, and the response handlers read it to know which
     * row to update.
     */
    private int statusIndex = 0, selectedPosition = -1 ;
    private OrderTypePopup orderTypeWindow;
    private int orderType;
    private String shopId;

    @Override
    public void initWidget() {
        super.initWidget();
        initView();
        // The extras are read after initView but before the tab search and before initStatusGv,
        // because both the search and the grid adapter depend on code and orderType.
        Intent i = getIntent();
        code = i.getIntExtra("code",0);
        orderType = getIntent().getIntExtra("orderType",0);
        shopId = getIntent().getStringExtra("shopId");
        // Tapping the failure view retries from the first page.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                pullDown();
            }
        });

        // Finds the tab whose type equals the launch code, so launching with a status opens with
        // that tab highlighted; if no tab matches, statusIndex stays 0 but code keeps the launch
        // value for the first request.
        for (int index =0; index < OrderStatusHelper.getOrderTabs(orderType).size(); index++){
            //获取对应的statusIndex
            if (((EbussinessOrderStatusEntity) OrderStatusHelper.getOrderTabs(orderType).get(index)).getType() == code){
                statusIndex = index;
                break;
            }
        }

        user = BaseApplication.getInstance().getLoginBean();

        initStatusGv();
        initList();

        // Choosing an order type swaps the tab set, resets to the first tab, takes code from that
        // tab's type, scrolls to the top and reloads from page 0. orderType 8 hides the status
        // grid entirely.
        orderTypeWindow = new OrderTypePopup(mContext, new OrderTypePopup.OnOrderTypeListener() {
            @Override
            public void onOrderTypeItemListener(int i) {
                binding.titleBar.baseTitlebarCenterTxt.setText(orderTypeWindow.getOrderTypes().get(i).name);
                orderType = orderTypeWindow.getOrderTypes().get(i).intType;
                statusIndex = 0;
                statusAdapter.setItems(OrderStatusHelper.getOrderTabs(orderType));
                statusAdapter.setSelected(0);
                orderTypeWindow.dismiss();
                if (orderType == 8){
                    binding.otherGridView.setVisibility(View.GONE);
                } else {
                    binding.otherGridView.setVisibility(View.VISIBLE);
                }
                code = ((EbussinessOrderStatusEntity) statusAdapter.getItems().get(statusIndex)).getType();
                binding.listLayout.scrollToPositionAt(0);
                binding.loadDataView.showLoading();
                pullDown();
            }
        });
        // Selecting the type before reading getSelectedName makes the title match the order type
        // from the launch extras.
        orderTypeWindow.selectType(orderType);

        binding.titleBar.baseTitlebarCenterTxt.setText(orderTypeWindow.getSelectedName());

        // First load: the loading view is shown and page 0 is requested with the filters set
        // above.
        binding.loadDataView.showLoading();
        pullDown();
    }

    private void initView() {
        binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        // Sizes the status-bar spacer to the real status-bar height so the title bar sits below
        // it.
        binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
        titleDrawable = mContext.getDrawable(R.mipmap.order_list_title_wihte_img);
        // Scales the title's drop-down icon to 85% of its intrinsic size, truncated to int; a
        // 40x20 image is drawn at 34x17.
        titleDrawable.setBounds(0, 0, (int) (titleDrawable.getIntrinsicWidth() * 0.85), (int) (titleDrawable.getIntrinsicHeight() * 0.85));
        // Both icons and the title text take the skin's title colour, so they stay readable on any
        // theme.
        titleDrawable.setTint(SkinTheme.getInstance().getTitleTextColor());
        Drawable backDrawable = SkinTheme.getInstance().getBackDrawable();
        backDrawable.setTint(SkinTheme.getInstance().getTitleTextColor());
        binding.titleBar.baseTitlebarLeftIcon.setImageDrawable(backDrawable);
        binding.titleBar.baseTitlebarCenterTxt.setTextColor(SkinTheme.getInstance().getTitleTextColor());
        binding.titleBar.baseTitlebarCenterTxt.setCompoundDrawablePadding(NavigationBarUtils.dip2px(mContext, 5.0F));
        // Places the scaled icon at the right of the title; setCompoundDrawables needs the bounds
        // set above, which is why setBounds runs first.
        binding.titleBar.baseTitlebarCenterTxt.setCompoundDrawables(null, null, titleDrawable, null);
        binding.titleBar.baseTitlebarCenterTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderTypeWindow is created later in initWidget; this listener only reads it when
                // the title is tapped, after initWidget has finished.
                orderTypeWindow.showWithAnimation(binding.titleBar.publicTitleBarLayout);
            }
        });
        binding.titleBar.baseTitlebarLeftMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initList() {
        orderList = new ArrayList();
        orderListAdapter = new EbOrderListAdapter(mContext, (List<EbOrderListBean>)orderList);
        binding.listLayout.setAdapter(orderListAdapter);
        // Load-more requests the page held in pageIndex; refresh restarts from page 0.
        binding.listLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                loadingData();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });
        // One listener serves every action button on every row: the view's tag holds the row
        // position and its visible text decides the action. Button labels must therefore match
        // these string resources exactly after trimming, and a button without an Integer tag, or
        // one that is not a TextView, does nothing.
        orderListAdapter.setListener(new EbOrderListAdapter.OperationClickListener() {
            @Override
            public void onOperationClick(View view) {
                if (view.getTag() != null && view.getTag() instanceof Integer){
                    if (view instanceof TextView){
                        String orderStatusTxt = ((TextView)view).getText().toString().trim();
                        // Saved before any dialog or request so the matching response handler can
                        // find the same row later.
                        selectedPosition = (int)view.getTag();
                        EbOrderListBean orderListBean = (EbOrderListBean)orderList.get(selectedPosition);
                        if (mContext.getString(R.string.eb_order_confirm_receipt).equals(orderStatusTxt)){//确认收货
                            doTheGoods(orderListBean.getOrderId(), orderListBean.getOrderSource());
                        }else if (mContext.getString(R.string.eb_order_buy_again).equals(orderStatusTxt)){//在来一单
                            // For rows with freeBuy 1, "buy again" opens the detail page of the
                            // first good instead of requesting a re-order, so such rows need at
                            // least one good.
                            if (orderListBean.getFreeBuy() == 1) {
                                ProductDetailsActivity.laucnher(mContext, orderListBean.getGoods().get(0).getGoodsId(), 1);
                            } else {
                                againBuy(orderListBean.getOrderId(), orderListBean.getOrderSource());
                            }
                        }else if (mContext.getString(R.string.eb_order_evaluation).equals(orderStatusTxt)){//评价
                            if (orderListBean.getFreeBuy() == 1) {
                                OrderListDetailsActivity.launcher(mContext, orderListBean.getOrderId(), user.id, 0);

                            } else {
                                EbussinessEvaluateOrderActivity.launcher(mContext, orderListBean.getOrderId());
                            }
                        }else if (mContext.getString(R.string.eb_order_continue_to_pay).equals(orderStatusTxt)){//继续支付
                            if (orderListBean.getFreeBuy() == 1) {
                                OrderListDetailsActivity.launcher(mContext, orderListBean.getOrderId(), BaseApplication.getInstance().getLoginUserId(),0);

                            } else {
                                contiuePay(orderListBean.getOrderId(), orderListBean.getOrderSource());
                            }
                        }else if (mContext.getString(R.string.eb_order_cancel_order).equals(orderStatusTxt)) {   //取消订单
                            // Passes the row's current status so doCancelOrder can choose between
                            // a direct cancel and the cancel screen.
                            doCancelOrder(orderListBean.getOrderId(), orderListBean.getOrderType(), orderListBean.getOrderStatus());
                        }else if (mContext.getString(R.string.takeaway_order_title_cancel_revoke).equals(orderStatusTxt)) {  //撤回申请
                            showRevokeDialog(orderListBean.getOrderId());
                        }  else if (mContext.getString(R.string.eb_order_delayed_receipt).equals(orderStatusTxt)){//延迟收货
                            doDelayOrder(orderListBean.getOrderId());
                        }  else if (mContext.getString(R.string.eb_order_change_address).equals(orderStatusTxt)){//修改地址
                            getAddressInfo(orderListBean.getOrderId());
                        } else if (mContext.getString(R.string.runerrands_order_del).equals(orderStatusTxt)) {//删除订单
                            delOrders(orderListBean.getOrderId(), orderListBean.getOrderSource());
                        } else if (mContext.getString(R.string.eb_order_invite_participants).equals(orderStatusTxt)) {
                            inviteParticipants(orderListBean);
                        }else if (mContext.getString(R.string.eb_order_view_members).equals(orderStatusTxt)) {
                            EbOrderStatus entity = new EbOrderStatus();
                            entity.setOrderId(orderListBean.getOrderId());
                            entity.setOrderSource(orderListBean.getOrderSource());
                            SpellGroupSucceedActivity.launchActivity(mContext, entity, orderListBean.getNotesId(), false);
                        } else if (mContext.getString(R.string.eb_order_pay_balance).equals(orderStatusTxt)) {
                            EbussinessOrderDetailsActivity.launchActivity(mContext, orderListBean.getOrderId(), orderListBean.getOrderSource());
                        }
                    }
                }
            }
        });

    }

    /**
     * The progress dialog stays up until the 1151030 case in dispatchNetResponse cancels it and
     * builds the payment screen from the reply.
     */
    private void contiuePay(String order_id,int order_source){
        showProgressDialog();
        EbussinessHelper.getContinuePayOrder(this,user.id, order_id, order_source);
    }

    /**
     * Re-order request; its reply is handled by the 1151029 case, which turns it into a new
     * submit-order screen.
     */
    private void againBuy(String order_id, int order_source){
        showProgressDialog();
        EbussinessHelper.getAgainBuyOrder(this,user.id,order_id, order_source);
    }

    /**
     * Fetches group details for the row's group; the 1151031 case opens the share popup with them.
     */
    private void inviteParticipants(EbOrderListBean orderListBean) {
        showProgressDialog();
        EbussinessHelper.getGroupMember(this, orderListBean.getNotesId(), orderListBean.getOrderId(), user.id, 0);
    }

     //撤回申请
    private void showRevokeDialog(String order_id) {
        // Confirmation dialog 4/5 of the screen width wide, so 864 px on a 1080 px screen. Only
        // confirming sends the revoke request, whose reply arrives as request code 4615.
        AlertDialogUtil.showMessageDialog(mContext, BaseApplication.screenWidth * 4 / 5,
                true, true, "温馨提示", "撤回申请后，订单将恢复到正常状态，平台将继续为您服务(每个订单仅可撤回1次)。", "确定撤回", "不撤回",
                -1, -1, 3, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog("订单取消申请撤回中...");
                        OrderRequestHelper.cancelRevokeOrder(EBussinessOrderListActivity.this, user.id, order_id, 0);
                    }
                },null);
    }


    /**
     * Deletion runs only after confirmation; the 1151033 case reloads the list from page 0 instead
     * of removing the row locally.
     */
    private void delOrders(final String order_id, final int order_source){
        DialogHelper.Dialogs.showConfirmText(mContext, getString(R.string.runerrands_dialog_order_del_content), new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                EbussinessHelper.delOrder(EBussinessOrderListActivity.this, user.id, order_id, order_source);
            }
        });
    }

    //延迟收货
    private void doDelayOrder(final String order_id){
        // On success the 1151027 case sets the row's delayed days to 3.
        DialogHelper.Dialogs.showConfirmText(mContext, "延迟收货只能延长一次，每次延长3天!",
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog();
                        EbussinessHelper.delayOrder(EBussinessOrderListActivity.this,user.id,order_id);
                    }
                });
    }

    //获取更改地址信息
    private void getAddressInfo(final String order_id){
        // After confirmation the order's current address is fetched, and the 1151025 case opens
        // the change-address screen with it.
        DialogHelper.Dialogs.showConfirmText(mContext, "是否确认修改地址?", new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                EbussinessHelper.getAddressSingle(EBussinessOrderListActivity.this,user.id,order_id);
            }
        });
    }

    /**
     * Orders with status 1 are cancelled here after a confirmation dialog; any other status opens
     * the separate cancel screen, passing the order type through.
     */
    private void doCancelOrder(final String order_id, final int order_type, final int orderStatus) {
        if (orderStatus == 1){
            DialogHelper.Dialogs.showConfirmText(mContext, "是否确认取消订单?", new VoidCallback() {
                @Override
                public void onCallBack() {
                    showProgressDialog();
                    EbussinessHelper.cancelOrder(EBussinessOrderListActivity.this, user.id, order_id, order_type);
                }
            });
        }else {
            EbussinessCancelOrderActivity.launchActivity(mContext, order_id, order_type, 0);
        }


    }

    //确认收货
    private void doTheGoods(final String orderId, final int orderSource) {
        // On success the 1151028 case sets the row's status to 6.
        DialogHelper.Dialogs.showConfirmText(mContext, "是否确认收货", new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                EbussinessHelper.ebTheGoods(EBussinessOrderListActivity.this, orderId, user.id, orderSource);
            }
        });
    }

    /**
     * Resetting pageIndex first makes the list response clear the existing rows, so a refresh
     * never appends to stale data.
     */
    private void pullDown() {
        pageIndex = 0;
        loadingData();
    }

    private void initStatusGv() {
        // The adapter is built with the current orderType and statusIndex, so initWidget must set
        // both before calling this.
        statusAdapter = new OrderStatusTabAdapter(mContext,OrderStatusHelper.getOrderTabs(orderType),statusIndex);
        binding.otherGridView.setAdapter(statusAdapter);

        binding.otherGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    statusIndex = position;
                    statusAdapter.setSelected(statusIndex);
                    code = ((EbussinessOrderStatusEntity) statusAdapter.getItems().get(statusIndex)).getType();
                    binding.loadDataView.showLoading();
                    binding.listLayout.scrollToPositionAt(0);
                    pullDown();
                }
            });
        }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 is the request code used to open the change-address screen; with RESULT_OK the row
        // still held in selectedPosition is marked with isupAddress 1.
        if (requestCode == 1111){
            if (selectedPosition > -1){
                if (resultCode == Activity.RESULT_OK) {
                    ((EbOrderListBean)orderList.get(selectedPosition)).setIsupAddress(1);
                    binding.listLayout.notifyAdapterDataChanged();
                }
            }
        }
    }


    //加载数据
    private void loadingData() {
        // Every list request carries the current filters (shop, order type, status code) and page,
        // so all four must be updated before pullDown or load-more.
        EbussinessHelper.getEcommerceOrderList(this, user.id, shopId, orderType, code, pageIndex);
    }

    @Override
    public void dispatchNetResponse(String responseCode, int requestCode, String msg, Object obj) {
        // Replies from every request started above come here, told apart by requestCode; in each
        // case "500" is the branch that applies the result and "-1" the branch that reports a
        // network error.
        super.dispatchNetResponse(responseCode, requestCode, msg, obj);
        switch (requestCode) {
            case 1151010://订单列表
                // Stops the refresh or load-more spinner whatever the outcome.
                binding.listLayout.finishLoading();
                if ("500".equals(responseCode)) {
                    binding.loadDataView.hideAll();
                    List<EbOrderListBean> hotList = (List)obj;
                    // Page 0 replaces the list; later pages append to it.
                    if (pageIndex == 0) {
                        orderList.clear();
                    }
                    if (hotList != null && hotList.size() > 0) {
                        orderList.addAll(hotList);
                    } else {
                        // An empty first page shows the no-data view; an empty later page keeps
                        // the rows already shown.
                        if (pageIndex == 0) {//如果没有数据,则显示无数据
                            binding.loadDataView.showNoData();
                        }
                    }
                    // A page of at least 10 rows is taken to mean more may follow: with 10 rows,
                    // pageIndex goes from 0 to 1 and load-more stays enabled; with 7 rows,
                    // no-more-data is shown and pageIndex is left as it was.
                    if (hotList != null && hotList.size() >= 10) {
                        pageIndex++;
                        binding.listLayout.resetLoadStatus();
                    } else {
                        binding.listLayout.showNoMoreData();
                    }
                    Logger.logError("=========================EB_ECOMMERCEORDER_LIST_TYPE=======================");
                    binding.listLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(responseCode)) {//网络异常
                    // Failures on later pages show nothing in the load view, so rows already on
                    // screen stay visible.
                    if (pageIndex == 0) {
                        binding.loadDataView.showFailureMsg(Messages.networkError());
                    }
                } else {
                    if (pageIndex == 0) {
                        binding.loadDataView.showFailureMsg(AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), msg));
                    }
                }
                break;
            case 1151033://删除订单
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    // After a successful delete the list is reloaded from the top instead of being
                    // edited locally, and selectedPosition is cleared whether or not a row was
                    // selected.
                    if (selectedPosition > -1) {
                        ToastUtil.showShort(mContext, "删除订单成功!");
                        binding.loadDataView.showLoading();
                        binding.listLayout.scrollToPositionAt(0);
                        pullDown();
                    }
                    selectedPosition = -1;
                } else if ("-1".equals(responseCode)) {//网络异常
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), msg);
                }
                break;
            case 1151027://延长确认收货
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    if (selectedPosition > -1) {
                        ((EbOrderListBean)orderList.get(selectedPosition)).setDelayedDay(3);
                        binding.listLayout.notifyAdapterDataChanged();
                        ToastUtil.showShort(mContext, "延迟收货成功!");
                    }
                } else if ("-1".equals(responseCode)) {//网络异常
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), msg);
                }
                break;
            case 1151025://获取地址
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    TakeAwayAddressBean addressBean = (TakeAwayAddressBean)obj;
                    // The order ID comes from the selected row, and selectedPosition is kept so
                    // onActivityResult can mark the same row when the address screen returns.
                    if (addressBean != null && selectedPosition > -1){
                        Bundle data = new Bundle();
                        data.putSerializable("eb_change", addressBean);
                        data.putString("change_id", ((EbOrderListBean)orderList.get(selectedPosition)).getOrderId());
                        ActivityLauncher.startActivityForResultWithBundle(EBussinessOrderListActivity.this, EBussinessChangeAddressActivity.class, data, 1111);
                    }
                } else if ("-1".equals(responseCode)) {//网络异常
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), msg);
                }
                break;

            case 1151017://取消订单
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    // A successful cancel sets the row's status to 8 locally, without reloading.
                    if (selectedPosition > -1) {
                        ((EbOrderListBean)orderList.get(selectedPosition)).setOrderStatus(8);
                        binding.listLayout.notifyAdapterDataChanged();
                    }
                    selectedPosition = -1;
                } else if ("-1".equals(responseCode)) {//网络异常
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), msg);
                }
                break;

            case 4615://订单取消申请撤回
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    // msg is parsed as JSON whose "msg" field is itself a JSON string holding
                    // order_status; that value becomes the row's new status. If either parse
                    // throws, the toast and the row update are both skipped and only the stack
                    // trace is printed.
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        String responseNote = jsonObject.optString("msg");
                        JSONObject jsonObject1 = new JSONObject(responseNote);
                        int status = jsonObject1.optInt("order_status");
                        ToastUtil.showShort(EBussinessOrderListActivity.this, "撤回取消申请成功");
                        if (selectedPosition > -1) {
                            ((EbOrderListBean)orderList.get(selectedPosition)).setOrderStatus(status);
                            binding.listLayout.notifyAdapterDataChanged();
                        }
                        selectedPosition = -1;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("-1".equals(responseCode)) {//网络异常
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), msg);
                }
                break;
            case 1151028://确认收货
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    // ebTheGoodsBean is read but not used; only the row's status changes, to 6.
                    EbTheGoodsBean ebTheGoodsBean = (EbTheGoodsBean) obj;
                    if (selectedPosition > -1) {
                        ((EbOrderListBean)orderList.get(selectedPosition)).setOrderStatus(6);
                        binding.listLayout.notifyAdapterDataChanged();
                    }
                    selectedPosition = -1;
                } else if ("-1".equals(responseCode)) {//网络异常
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), msg);
                }
                break;
            case 1151029://再来一单
                Logger.logError("====================================再来一单=====================");
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    EbAgainBuyBean bean = (EbAgainBuyBean) obj;
                    // The reply is turned into a submit-order screen only while a row is selected;
                    // selectedPosition is then cleared either way.
                    if (selectedPosition > -1) {
                        toSubmitOrderActivity(bean);
                    }
                    selectedPosition = -1;
                } else if ("-1".equals(responseCode)) {//网络异常
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), msg);
                }
                break;
            case 1151030://继续支付
                Logger.logError("继续支付========================EBussinessOrderListActivity============");
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    EbAgainBuyBean bean = (EbAgainBuyBean) obj;
                    // contiuePayOrder reads selectedPosition for the amount already paid, so it
                    // must run before the reset on the next line.
                    if (selectedPosition > -1) {
                        contiuePayOrder(bean);
                    }
                    selectedPosition = -1;
                } else if ("-1".equals(responseCode)) {//网络异常
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), msg);
                }
                break;
            case 1151031://邀请参团
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    // The share popup opens only when the reply object really is an
                    // EbGroupDetails.
                    if (obj != null && obj instanceof EbGroupDetails) {
                        share((EbGroupDetails) obj);
                    }
                } else if ("-1".equals(responseCode)) {//网络异常
                    ToastUtil.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;
            default:
                break;
        }
    }

    private void share(final EbGroupDetails data) {
        // Menu items of type 1029 make a poster instead of a normal share: the group product is
        // copied into an EbProDetailBean with buyType 4 and handed to the poster screen. Returning
        // false leaves any other item to the popup itself.
        shareDialog = new SharePopup(this, null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem data2, int position) {
                if (data2.getType() == 1029) {
                    EbProDetailBean detailBean = new EbProDetailBean();
                    detailBean.buyType = 4;
                    List<String> picList = new ArrayList<String>();
                    picList.add(data.prod.picture);
                    detailBean.picList = picList;
                    detailBean.name = data.prod.name;
                    detailBean.aminprice = data.prod.price;
                    // aminprice must hold a numeric string, because Double.parseDouble throws
                    // NumberFormatException on anything else.
                    detailBean.price = Double.parseDouble(detailBean.aminprice);
                    detailBean.oldPrice = data.prod.oldPrice;
                    detailBean.shareGroupUrl = data.shareUrl;
                    detailBean.shareUrl = data.shareUrl;
                    detailBean.shareImg = data.prod.picture;

                    Logger.logError("==============onCallBack===============bean.shareImg=" + detailBean.shareImg);

                    PosterImageShareActivity.startProduct(mContext, detailBean);
                    shareDialog.hidePopup();
                }
                return false;
            }
        }, 2, false, false);
        // Shares the list built by getShareObj and anchors the popup to the title bar.
        shareDialog.showShareLists(getShareObj(data));
        shareDialog.togglePopup(binding.titleBar.publicTitleBarLayout);
    }

    /**
     * Maps the group's share title, description, image and URL onto a ShareObj with share type
     * 1111; a null group gives a null ShareObj.
     */
    private ShareObj getShareObj(EbGroupDetails data) {
        ShareObj shareObj = null;
        if (data != null) {
            shareObj = new ShareObj();
            String shareImg = data.shareImg;
            shareObj.setTitle(data.shareTitle);
            shareObj.setContent(data.shareDesc);
            shareObj.setImgUrl(shareImg);
            shareObj.setShareType(1111);
            shareObj.setShareUrl(data.shareUrl);
        }
        return shareObj;
    }

    /**
     * Rebuilds the pending order from the continue-pay reply as one EbSubmitOrderBean inside an
     * EbSubmitOrderMainBean, then opens the continue-pay screen with it. Shipping is marked free
     * here, unlike the buy-again path. With no goods the method returns before launching anything.
     */
    private void contiuePayOrder(EbAgainBuyBean data) {
        List<EbAgainBuyProdEntity> goods = data.getGoods();
        EbSubmitOrderMainBean mainBean = new EbSubmitOrderMainBean();
        List<EbSubmitOrderBean> tmpOrderList;
        mainBean.setNoteId(data.getNotes_id());
        mainBean.setCoupon_money(data.getCoupon_money());
        mainBean.setCoupon_label(data.getCoupon_label());
        mainBean.setFirst_buy(data.getFirst_buy());
        mainBean.setAddress(data.getAddress());
        mainBean.setSelfAddress(data.getSelfAddress());
        mainBean.setCountShippingFee("" + data.getShippingFee());
        mainBean.setShippingFree(true);
        mainBean.setGroupType(data.getGroupType());
        tmpOrderList = new ArrayList<EbSubmitOrderBean>();
        if (goods == null || goods.size() == 0) {
            return;
        }

        EbSubmitOrderBean orderBean = new EbSubmitOrderBean();
        // Shipping time, way and locality are all taken from the first good, and this one bean is
        // shared by every commodity below.
        EbShippingBean shippingBean = new EbShippingBean();
        shippingBean.shippingTime = goods.get(0).getEtime();
        shippingBean.shippingWay = goods.get(0).getShippingWay();
        shippingBean.isLocal = goods.get(0).getShippingLocal();
        orderBean.setShippingBean(shippingBean);
        orderBean.setOrderType(data.getOrderType());
        orderBean.setOrderId(data.getOrderId());
        orderBean.setOrderSource(data.getOrderSource());
        orderBean.setInvoice(data.getInvoice());
        if (!TextTimeUtils.isEmptyOrNull(data.getInvoiceTitle())) {
            // An invoice title of the form "name/number" is split at the slash: "Acme/123" gives
            // title "Acme" and number "123". Without a slash only the title is set, and with more
            // than one slash only the first part is kept.
            String titleArray[] = data.getInvoiceTitle().split("/");
            orderBean.setInvoiceTitle(titleArray[0]);
            if (titleArray.length == 2) {
                orderBean.setInvoiceNo(titleArray[1]);
            }
        }
        // With neither expected date nor time the order is marked unlimited-time. The expected
        // date arrives in seconds and is multiplied by 1000 for DateUtils2, so 1700000000 becomes
        // 1700000000000 ms.
        if (TextTimeUtils.isEmptyOrNull(data.getExpectDate()) && TextTimeUtils.isEmptyOrNull(data.getExpectTime())) {
            orderBean.setUnlimitedTime(true);
        } else {
            if (!TextTimeUtils.isEmptyOrNull(data.getExpectDate())) {
                orderBean.setExpectDate(DateUtils2.formatDate(Long.valueOf(data.getExpectDate()) * 1000L));
            }
            orderBean.setExpectTime(data.getExpectTime());
        }
        orderBean.setRemark(data.getMarks());
        List<EbSubmitCommodityEntity> commodity = new ArrayList<EbSubmitCommodityEntity>();
        if (goods.size() > 0) {
            for (EbAgainBuyProdEntity bean : goods) {
                EbSubmitCommodityEntity item = new EbSubmitCommodityEntity();
                item.setBusinessName(data.getShopname());
                item.setIsClose(data.getIsclose());
                ArrayList<EbShippingBean> shippingList;
                shippingList = new ArrayList<EbShippingBean>();
                shippingList.add(shippingBean);
                item.setShippingList(shippingList);
                item.setShippingSel(shippingBean);
                item.setBusinessId(data.getShopid());
                item.setBusinessImg(data.getShopimg());
                item.setCommodityId("" + bean.getGoodsId());
                item.setCommodityName(bean.getGoodsName());
                item.setCommodityImg(bean.getPicture());
                item.setCommodityType(bean.getGoodsType());
                item.setBuyType(bean.getBuyType());
                item.setBuyNum(bean.getGoodsNumber());
                item.setAttr(bean.getGoodsAttr());
                item.setOnhand(bean.getOnhand());
                item.setProBuytype(bean.getProBuytype());
                if (bean.getLimitNum() >= 1) {
                    item.setActivityNum("" + bean.getLimitNum());
                }
                item.setValidDate(bean.getConsumeEnd());
                item.setGroupType(data.getGroupType());
                // Group type 5 orders carry a ladder price and are priced at the deposit; all
                // others use the goods price.
                if (data.getGroupType() == 5) {
                    item.setLadderPrice(bean.getLadderPrice());
                    item.setPrice(bean.getDepositPrice());
                } else {
                    item.setPrice(bean.getGoodsPrice());
                }
                item.setOrderLineId(bean.getLineId());
                // Overwritten for each good, so the order keeps the etime of the last good.
                orderBean.setServiceTimeStamp("" + bean.getEtime());
                commodity.add(item);
            }
        }

        orderBean.setCommodity(commodity);
        tmpOrderList.add(orderBean);
        mainBean.setOrderList(tmpOrderList);
        // The amount already paid is redmoney plus balance of the selected row, added with
        // NumberFormats.add2; without a selected row it is not set.
        if (selectedPosition > -1) {
            mainBean.setPayingMoney(NumberFormats.add2(((EbOrderListBean)orderList.get(selectedPosition)).getRedmoney(),
                    ((EbOrderListBean)orderList.get(selectedPosition)).getBlance()));
        }
        EBussinessContinuePayOrderActivity.launchEbContinuePayActivity(mContext, mainBean);
    }

    /**
     * 再来一单，跳转提交订单页
     *
     * @param data 再来一单返回的订单数据
     */
    private void toSubmitOrderActivity(EbAgainBuyBean data) {
        List<EbAgainBuyProdEntity> goods = data.getGoods();
        EbSubmitOrderMainBean mainBean = new EbSubmitOrderMainBean();
        List<EbSubmitOrderBean> tmpOrderList;

        mainBean.setAddress(data.getAddress());
        mainBean.setSelfAddress(data.getSelfAddress());
        mainBean.setCountShippingFee("" + data.getShippingFee());
        mainBean.setShippingFree(false);
        mainBean.setGroupType(data.getGroupType());
        tmpOrderList = new ArrayList<EbSubmitOrderBean>();
        if (goods == null || goods.size() == 0) {
            return;
        }
        EbSubmitOrderBean orderBean = new EbSubmitOrderBean();
        orderBean.setOrderType(data.getOrderType());
        orderBean.setInvoice(data.getInvoice());
        List<EbSubmitCommodityEntity> commodity = new ArrayList<EbSubmitCommodityEntity>();
        if (goods.size() > 0) {
            for (EbAgainBuyProdEntity bean : goods) {
                EbSubmitCommodityEntity item = new EbSubmitCommodityEntity();
                item.setBusinessName(data.getShopname());
                item.setIsClose(data.getIsclose());
                item.setBusinessId(data.getShopid());
                item.setBusinessImg(data.getShopimg());
                item.setCommodityId("" + bean.getGoodsId());
                item.setCommodityName(bean.getGoodsName());
                item.setCommodityImg(bean.getPicture());
                item.setCommodityType(bean.getGoodsType());
                item.setBuyType(bean.getBuyType());
                item.setBuyNum(bean.getGoodsNumber());
                item.setAttr(bean.getGoodsAttr());
                item.setOnhand(bean.getOnhand());
                // Location fields are copied when the buy type has bit 8 or bit 0x80 set; a buy
                // type of 136 (0x88) has both bits.
                if ((bean.getBuyType() & 8) == 8
                        || (bean.getBuyType() & 0x80) == 128) {
                    item.setBa(String.valueOf(bean.getBa()));
                    item.setBo(String.valueOf(bean.getBo()));
                    item.setLo(String.valueOf(bean.getLo()));
                    item.setLa(String.valueOf(bean.getLa()));
                    item.setBn(String.valueOf(bean.getBuyNum()));
                }
                // With bit 0x80 the deposit is cast to int, so 12.9 becomes 12; the real stock is
                // kept in realOnhand and onhand is replaced by ao.
                if ((bean.getBuyType() & 0x80) == 128) {
                    item.setDp((int) bean.getDepositPrice());
                    item.setRealOnhand(bean.getOnhand());
                    item.setOnhand(bean.getAo());
                }
                item.setRealPrice(bean.getReal_price());
                item.setMarketId(bean.getMarketId());
                item.setProType(bean.getProType());
                item.setProBuytype(bean.getProBuytype());
                if (bean.getLimitNum() >= 1) {
                    item.setActivityNum("" + bean.getLimitNum());
                }
                item.setValidDate(bean.getConsumeEnd());
                item.setGroupType(data.getGroupType());
                if (data.getGroupType() == 5) {
                    item.setLadderPrice(bean.getLadderPrice());
                    item.setPrice(bean.getDepositPrice());
                } else {
                    item.setPrice(bean.getGoodsPrice());
                }
                item.setOrderLineId(bean.getLineId());
                orderBean.setServiceTimeStamp("" + bean.getEtime());
                commodity.add(item);
            }
        }
        orderBean.setCommodity(commodity);
        tmpOrderList.add(orderBean);
        mainBean.setOrderList(tmpOrderList);
        // Flags the main bean as a repeat order before the submit screen opens.
        mainBean.setAgainBuy(true);
        EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, mainBean);
    }

    /**
     * Runs on the main thread, so the list can be changed and redrawn directly. The event's title
     * is compared with each order ID, and its id picks the new status: 1010 sets 8, 1011 sets 7,
     * 1012 sets 6, and any other id changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(IdTitle event) {
        if (event == null) {
            return;
        }

        for (int i = 0; i < orderList.size(); i++) {
            if (((EbOrderListBean)orderList.get(i)).getOrderId().equals(event.title)) {
                if (event.id == 1010) {
                    ((EbOrderListBean)orderList.get(i)).setOrderStatus(8);
                    binding.listLayout.notifyAdapterDataChanged();
                } else if (event.id == 1011) {
                    ((EbOrderListBean)orderList.get(i)).setOrderStatus(7);
                    binding.listLayout.notifyAdapterDataChanged();
                }  else if (event.id == 1012) {
                    ((EbOrderListBean)orderList.get(i)).setOrderStatus(6);
                    binding.listLayout.notifyAdapterDataChanged();
                }
                // Stops at the first order with that ID, matched or not on the id.
                break;

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs the register in setRootView so the bus stops delivering to this activity.
        EventBus.getDefault().unregister(this);
    }
}

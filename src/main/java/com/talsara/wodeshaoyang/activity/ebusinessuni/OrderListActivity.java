/*
 * Shows the signed-in user's orders as a paged, pull-to-refresh list and lets the user act on each
 * row: cancel, delete, confirm receipt, pay, buy again, evaluate, change the address or share a
 * group. The list is filtered by a status code from the launching intent and by an optional order
 * type picked in a title popup. Most actions first confirm in a dialog, then store the row index
 * in mPosition or mOperationPosition and send a helper request with this activity as the receiver.
 * Replies come back through dispatchNetResponse, keyed by request id, which edits or removes the
 * stored row in mOrderAllList and refreshes the adapter. EventBus events and local broadcasts for
 * upload results and WeChat payment results change rows from outside; setRootView registers them
 * and onDestroy unregisters them.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import listener.OnItemClickListener;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.common.PosterImageShareActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsMainMapActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsNewOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsNewPayActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsOrderStateActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsPayAgioActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressOrderStateActivity;
import com.talsara.wodeshaoyang.activity.express.send.ExpressSendOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.dorletia.DorleTiaOrderDetailsActivity;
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
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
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
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.enums.ProductOrderStatus;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.OrderListBinding2;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.dialog.PaymentDialog;
import app.dialog.AlertDialogUtil;
import app.popup.OrderTypePopupWindow;
import app.popup.SharePopup;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.AppHelper;
import app.util.ActivityLauncher;
import app.util.AppToast;
import helper.DialogHelper;
import app.util.NumberFormats;
import app.util.OrderStatusHelper;
import app.util.SkinTheme;
import app.event.BatteryPublishRecord;
import app.event.IdTitle;
import app.event.OrderPriceEvent;
import app.event.TakeAwayAddressSelection;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import alipay.AlipayHelper;
import alipay.PayOrder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wxpay.WeixinPayer;
import payment.ActionConstants;

/**
 * Loading, empty and failure views, the progress dialog, title-bar helpers, mContext, mActivity
 * and mUserPreference are used here unqualified and come from the BaseTitleBarActivity2 chain.
 */
public class OrderListActivity extends BaseTitleBarActivity2 {

  private OrderListBinding2 binding;

  /**
   * Both login beans are re-read from preferences in initLoadingData. A null mLoginBean makes the
   * list load fail, and the id of mUniLoginBean goes into nearly every request, so actions taken
   * before the first load have no user id to send.
   */
  private UniLoginInfoBean mUniLoginBean;
  private LoginBean mLoginBean;
  private String mUserid;
  /**
   * Zero-based page index for the order list request. pullDown and initLoadingData reset it to 0,
   * and setData moves it forward only after a page with at least 10 rows.
   */
  private int mPage;

  /**
   * 订单类型筛选
   */
  private String orderType = "";
  /**
   * 进入时指定的订单类型
   */
  private String pushComeType = "";
  /**
   * Intent extra keys read in init. COME_TYPE preselects the type filter, COME_TYPE_FLAG locks the
   * list to that type, and COME_CODE carries the status code that also picks the title.
   */
  public static final String COME_TYPE = "type";
  public static final String COME_TYPE_FLAG ="type_flag";
  public static final String COME_CODE = "code";

  /**
   * The adapter is built over mOrderAllList itself, so every add, remove or field change on that
   * list must be followed by a refresh call on binding.refreshLayout before it shows.
   */
  private OrderListAdapter mOrderListAdapter;
  private List<OrderAllListBean> mOrderAllList;

  private Drawable mDrawableRight;
  private OrderTypePopupWindow mOrderTypeWindow;

  /**
   * Titles indexed by orderStatus minus one, read in getTitleName.
   */
  private String[] orderTypeNameArray;
  /**
   * Status code sent with every list request. alipaySucced and removeCancelId also compare it with
   * ProductOrderStatus positions to decide whether a row still belongs in this list.
   */
  private int orderStatus;
  private String titleName;

  private EbOrderPayBean mPayBean;

  /**
   * scrollHeight adds up the vertical scroll deltas since the last reset, and mMaxHeight is the
   * threshold past which the back-to-top button appears.
   */
  private int scrollHeight = 0;
  private int mMaxHeight = 0;

  /**
   * Index of the row whose labelled action button was tapped, or -1 for none. Several replies
   * check it is above -1 before touching the row and then set it back to -1.
   */
  private int mOperationPosition = -1;
  /**
   * 是否只显示当前列表
   */
  private boolean showOnlyCurTypeFlag;

  /**
   * Order id of the payment in progress. WXPaySuccedReceiver compares it with
   * ActionConstants.commodityId so that a broadcast for another payment is ignored.
   */
  private String wxCommodityId = "";

  private SharePopup mWindow;

  /**
   * EventBus and both local receivers are registered before init runs, so events raised during the
   * first load already reach this activity; onDestroy undoes all three registrations.
   */
  @Override
  public void setRootView() {
    binding = OrderListBinding2.inflate(getLayoutInflater());
    setContentView(binding.getRootView());
    EventBus.getDefault().register(this);
    // Receives the upload task broadcasts handled by msgReceiver.
    IntentFilter filter = new IntentFilter("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
    LocalBroadcastManager.getInstance(this).registerReceiver(msgReceiver, filter);

    // Receives the payment result broadcasts handled by WXPaySuccedReceiver.
    IntentFilter filter1 = new IntentFilter("csl.find.shop.pay.succed.broadcast");
    wxPaySuccedReceiver = new WXPaySuccedReceiver();
    LocalBroadcastManager.getInstance(this).registerReceiver(wxPaySuccedReceiver, filter1);

    init();
  }

  /**
   * Reads the intent extras, sets up the title, the type popup, the list callbacks and the
   * back-to-top button, then starts the first load when no type was passed in.
   */
  private void init() {
    mUserid = BaseApplication.getInstance().getLoginBean().id;
    mUserid = BaseApplication.getInstance().getUniLoginInfo().getId();
    // Back-to-top threshold of one and a half screen heights; for a 2000 px screen it is 3000 px
    // of accumulated scroll.
    mMaxHeight = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
    pushComeType = getIntent().getStringExtra(COME_TYPE);
    showOnlyCurTypeFlag = getIntent().getBooleanExtra(COME_TYPE_FLAG, false);

    orderTypeNameArray = getResources().getStringArray(R.array.order_type_name_array);
    // With no status extra the list opens on the to-be-paid status.
    orderStatus = getIntent().getIntExtra(COME_CODE, ProductOrderStatus.ToBePay.getPosition());
    mDrawableRight = getDrawable(R.mipmap.order_list_title_wihte_img);
    // A drawable needs bounds before it is placed beside title text; here they are its natural
    // size, and the tint matches the skin's title colour.
    mDrawableRight.setBounds(0, 0, mDrawableRight.getIntrinsicWidth(),
        mDrawableRight.getIntrinsicHeight());
    mDrawableRight.setTint(SkinTheme.getInstance().getTitleTextColor());
    // The arrow hints that the title opens the type filter, so it is left out when the list is
    // locked to one type.
    if (!showOnlyCurTypeFlag) {
      setTitleTxtDrawable(mDrawableRight);
    }

    // Every occurrence of "订单" is removed for display; a title name such as "X订单" shows as "X".
    titleName = getTitleName();
    setTitle(titleName.replace("订单", ""));

    // The empty-state button opens MainActivity with CLEAR_TOP, so activities above an existing
    // MainActivity are closed, and passes go_home as 1010.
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

    // Picking a type stores it in orderType, adds the type name in brackets to the title unless
    // the type is empty or the list is locked, and reloads from page 0.
    mOrderTypeWindow = new OrderTypePopupWindow(mContext, new OrderTypePopupWindow.OnOrderTypeItemListener() {
      @Override
      public void onOrderTypeItemListener(int position) {
        mOrderTypeWindow.dismiss();
        orderType = ((OrderTypeNameEntity) mOrderTypeWindow.getItemList().get(position)).type;
        if (!TextTimeUtils.isEmptyOrNull(orderType) && !showOnlyCurTypeFlag) {
          setTitle(titleName.replace("订单", "")
              + "("
              + ((OrderTypeNameEntity) mOrderTypeWindow.getItemList().get(position)).name
              + ")");
        } else {
          setTitle(titleName.replace("订单", ""));
        }
        initLoadingData();
      }
    });
    // 设置选中类型
    mOrderTypeWindow.selectOrderType(pushComeType);

    // The title tap opens the type popup under the title bar line, and does nothing when the list
    // is locked to one type.
    setmOnCenterClickListener(new TitleCenterClickListener() {
      @Override
      public void onClick(View v) {
        if (!showOnlyCurTypeFlag) {
          mOrderTypeWindow.showAt(getTitleBarLineView());
        }
      }
    });

    mOrderAllList = new ArrayList<>();
    mOrderListAdapter = new OrderListAdapter(mContext, mOrderAllList);
    binding.refreshLayout.setAdapter(mOrderListAdapter);
    binding.refreshLayout.setItemSpacing(0);
    // Pull-to-refresh restarts at page 0. Load-more requests the current mPage, which setData has
    // already advanced after a full page.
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

    mOrderListAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        jumpOrderType(position);
      }
    });

    // The row's view tag holds its list position. operationType then chooses the action from the
    // view id and the order state.
    mOrderListAdapter.setOnOperationListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (v.getTag() != null && v.getTag() instanceof Integer) {
          int position = (int) v.getTag();
          operationType(position, v);
        }
      }
    });

    // This listener picks the action by comparing the button's trimmed text with string resources,
    // so changing a label resource changes which branch runs. The position is kept in
    // mOperationPosition so that the reply handler can update the same row.
    mOrderListAdapter.setOperationListener(new OrderListAdapter.OperationInterface() {
      @Override
      public void onOperationClick(View view) {
        if (view.getTag() != null && view.getTag() instanceof Integer && view instanceof TextView) {

          String labelName = ((TextView) view).getText().toString().trim();

          mOperationPosition = (int) view.getTag();
          OrderAllListBean mOrderBean = mOrderAllList.get(mOperationPosition);
          if (mContext.getString(R.string.eb_order_confirm_receipt).equals(labelName)) {//确认收货
            doTheGoods(mOrderBean.orderid, mOrderBean.ebOrderSource);
          } else if (mContext.getString(R.string.eb_order_buy_again).equals(labelName)) {//再次购买
            // For free-buy orders, buy again opens the details of the first cm_goods entry instead
            // of asking the server to rebuild the order.
            if (mOrderBean.freeBuy == 1) {
              ProductDetailsActivity.laucnher(mContext, mOrderBean.cm_goods.get(0).getGoodsId(), 1);
            } else {
              ebagainBuy(mOrderBean.orderid, mOrderBean.ebOrderSource, mOrderBean.ordertype, mOrderBean.shopId);
            }
          } else if (mContext.getString(R.string.eb_order_evaluation).equals(labelName)) {//评价
            // Free-buy orders open order details instead of the evaluation screen.
            if (mOrderBean.freeBuy == 1) {
              OrderListDetailsActivity.launcher(mContext, mOrderBean.orderid, mUniLoginBean.getId(), 0);
              return;
            }
            // Order type 4 uses the evaluation launcher with the extra true argument.
            if (mOrderBean.ordertype == 4) {
              EbussinessEvaluateOrderActivity.launcher(mContext, mOrderBean.orderid, true);
            } else {
              EbussinessEvaluateOrderActivity.launcher(mContext, mOrderBean.orderid);
            }
          } else if (mContext.getString(R.string.eb_order_continue_to_pay).equals(labelName)) {//继续支付
            // Free-buy orders continue payment from their details screen, using the application's
            // login user id.
            if (mOrderBean.freeBuy == 1) {
              OrderListDetailsActivity.launcher(mContext, mOrderBean.orderid, BaseApplication.getInstance().getLoginUserId(), 0);
              return;
            }
            contiuePay(mOrderBean.orderid, mOrderBean.ebOrderSource, mOrderBean.ordertype, mOrderBean.actualFee, mOrderBean.shopName);
          } else if (mContext.getString(R.string.eb_order_cancel_order).equals(labelName)) {//取消订单
            doCancelOrder(mOrderBean.orderid, mOrderBean.ebbuyType, mOrderBean.orderStatus, mOrderBean.ordertype);
          } else if (mContext.getString(R.string.eb_order_delayed_receipt).equals(labelName)) {//延迟收货
            doDelayOrder(mOrderBean.orderid);//是否延迟收货
          } else if (mContext.getString(R.string.eb_order_change_address)
              .equals(labelName)) {//修改地址
            // mChangeOrderId is kept because the chosen address arrives later through
            // onEbAddressEvent, after this callback has returned.
            mChangeOrderId = mOrderBean.orderid;
            getAddressInfo(mOrderBean.orderid);
          } else if (mContext.getString(R.string.runerrands_order_del).equals(labelName)) {//删除订单
            ebdelOrders(mOrderBean.orderid, mOrderBean.ebOrderSource, mOrderBean.ordertype);
          } else if (mContext.getString(R.string.eb_order_invite_participants)
              .equals(labelName)) {//邀请参团
            inviteParticipants(mOrderBean.notesId, mOrderBean.orderid);
          } else if (mContext.getString(R.string.eb_order_view_members)
              .equals(labelName)) {//查看成员
            EbOrderStatus obj = new EbOrderStatus();
            obj.setOrderId(mOrderBean.orderid);
            obj.setOrderSource(mOrderBean.ebOrderSource);
            SpellGroupSucceedActivity.launchActivity(mContext, obj, mOrderBean.notesId, false);
          } else if (mContext.getString(R.string.eb_order_pay_balance)
              .equals(labelName)) { //付尾款
            EbussinessOrderDetailsActivity.launchActivity(mContext, mOrderBean.orderid, mOrderBean.ebOrderSource);
          }
        }
      }
    });

    // The adapter reports a finished row by position; it is removed only while the position is
    // still inside the list, and an empty list switches to the no-orders view.
    mOrderListAdapter.setFinishClick(new OrderListAdapter.FinishClick() {
      @Override
      public void onFinishBack(int position) {
        if (position < mOrderAllList.size()) {
          mOrderAllList.remove(position);
        }
        if (mOrderAllList.isEmpty()) {
          orderNodata(Messages.noOrders());
        }
        if (binding != null && binding.refreshLayout != null) {
          binding.refreshLayout.notifyAdapterDataChanged();
        }
      }
    });

    // When a type was passed in, init does not load here.
    if (TextTimeUtils.isEmptyOrNull(pushComeType)) {
      initLoadingData();
    }

    binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy is signed, so scrolling back up lowers the total. The button shows while the total
        // exceeds mMaxHeight, for example 3100 against 3000.
        scrollHeight = scrollHeight + dy;
        if (scrollHeight > mMaxHeight) {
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
   * Marks an evaluation as done. For types 0 and 3, orderId is matched against goods line ids;
   * other types match the order id itself.
   */
  private void refreshOrder(String orderId) {
    boolean isAllEvaluation;
    for (OrderAllListBean orderBean : mOrderAllList) {
      if (orderBean.ordertype == 0 || orderBean.ordertype == 3) {
        // With several goods lines the matching line gets cmt = 1, and the order's isCmt is set
        // only once no line is left at 0. For lines A and B with cmt 0 and 1, an id of A sets A to
        // 1, all lines are then 1, isCmt becomes 1 and the scan stops.
        if (orderBean.goods != null && orderBean.goods.size() > 1) {
          for (OrderAgainBuyEntity entity : orderBean.goods) {
            if (entity.lid.equals(orderId)) {
              entity.cmt = 1;
            }
          }
          isAllEvaluation = true;
          for (OrderAgainBuyEntity entity : orderBean.goods) {
            if (entity.cmt == 0) {
              isAllEvaluation = false;
            }
          }

          // While some lines are still unevaluated the outer loop goes on to the next order.
          if (isAllEvaluation) {
            orderBean.isCmt = 1;
            break;
          }
        } else if (orderBean.goods != null && !orderBean.goods.isEmpty()) {
          for (OrderAgainBuyEntity orderAgainBuyEntity : orderBean.goods) {
            if (orderAgainBuyEntity.lid.equals(orderId)) {
              orderBean.isCmt = 1;
              break;
            }
          }
        }
      } else if (orderBean.orderid.equals(orderId)) {
        orderBean.isCmt = 1;
        break;
      }
    }

    binding.refreshLayout.notifyAdapterDataChanged();
  }

  /**
   * Order id whose address change is in progress, consumed by onEbAddressEvent.
   */
  private String mChangeOrderId;

  /**
   * 再来一单
   */
  private void againBuy(OrderAllListBean mOrderBean) {
    // For type 0, lines with give other than 0 are left out. More than one remaining line opens
    // the cart; otherwise the remaining line, or the first goods entry if none remains, opens
    // product details.
    List<OrderAgainBuyEntity> orderList = new ArrayList<>();
    switch (mOrderBean.ordertype) {
      case 0:
        for (int i = 0; i < mOrderBean.goods.size(); i++) {
          if (mOrderBean.goods.get(i).give == 0) {
            orderList.add(mOrderBean.goods.get(i));
          }
        }
        if (orderList.size() > 1) {//购物车再来一单
          CartActivity.laucherAgainBuyIt(mContext, mUniLoginBean.getId(), mOrderBean.shopId, orderList);
          return;
        }
        ProductDetailsActivity.laucnher(mContext, (orderList.isEmpty() ? mOrderBean.goods.get(0) : orderList.get(0)).id, mOrderBean.panicBuy, null);
        break;
      case 1://外卖
        ActivityLauncher.buyOrderAgain(mContext, mOrderBean);
        break;
      case 2://跑腿
        ActivityLauncher.startActivityClearTop(mContext, RunErrandsMainMapActivity.class);
        break;
      // Type 3 copies every goods line. More than one line opens the cart; otherwise the first
      // line opens group, general or timed product details according to pinBuy and typeid.
      case 3:
        if (mOrderBean.goods != null && !mOrderBean.goods.isEmpty()) {
          orderList.addAll(mOrderBean.goods);
        }
        if (orderList.size() > 1) {//购物车再来一单
          CartActivity.laucherAgainBuyIt(mContext, mUniLoginBean.getId(), mOrderBean.shopId, orderList);
          return;
        }
        if (mOrderBean.pinBuy == 1) {
          OptimizationProductDetailsActivity.laucnherGroup(mContext, mOrderBean.goods.get(0).pid, null);
          return;
        }

        if (mOrderBean.goods.get(0).typeid == 0) {
          OptimizationProductDetailsActivity.laucnherGeneral(mContext, mOrderBean.goods.get(0).pid);
        } else {
          OptimizationProductDetailsActivity.laucnherTime(mContext, mOrderBean.goods.get(0).pid, null);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Order of checks matters: the second button on a takeaway row opens details, then the delete
   * button is handled for every type before types 2, 3 and 5 go to runErrandsClick. Only the
   * remaining rows are routed by orderStatus 1, 5 or 6.
   */
  private void operationType(int position, View v) {

    final OrderAllListBean orderBean = mOrderAllList.get(position);
    if (orderBean.ordertype == 1) {
      if (v.getId() == R.id.order_list_btn_2_tv) {
        jumpOrderType(position);
        return;
      }
    }

    if (v.getId() == R.id.del_status_tv) {//删除
      // mPosition is set before the dialog so that the delete reply removes this row.
      mPosition = position;
      delOrders(position);
      return;
    }

    if (orderBean.ordertype == 2 || orderBean.ordertype == 3 || orderBean.ordertype == 5) {
      runErrandsClick(position, v);
      return;
    }

    if (orderBean.orderStatus == 1) {
      jumpOrderType(position);
    } else if (orderBean.orderStatus == 5) {//确认收货
      confirmOrder(orderBean, position);
    } else if (orderBean.orderStatus == 6) {//再次购买
      againBuy(orderBean);
    }

  }

  /**
   * 邀请参团
   */
  private void inviteParticipants(String notesId, String orderId) {
    // The progress dialog stays up until dispatchNetResponse handles the reply.
    showProgressDialog();
    EbussinessHelper.getGroupMemberUni(this, notesId, orderId, mUniLoginBean.getId(), 0);
  }

  /**
   * Index of the row targeted by run-errand and express actions and by deletes. Reply handlers
   * remove the row at this index, and some set it back to -1 afterwards.
   */
  private int mPosition;

  /**
   * Handles only the two row buttons and picks the action from the button text. Pay, add-tip and
   * reorder act only on type 2 rows, while schedule and evaluate choose the run-errand or express
   * screen by type.
   */
  private void runErrandsClick(int position, View view) {

    final OrderAllListBean bean = mOrderAllList.get(position);
    this.mPosition = position;
    if (view.getId() == R.id.order_list_btn_1_tv || view.getId() == R.id.order_list_btn_2_tv) {
      String label = ((TextView) view).getText().toString();
      if (getString(R.string.runerrands_cancel_order_label).equals(label)) {//取消订单
        cancelOrder(bean);
      } else if (getString(R.string.runerrands_order_go_pay).equals(label)) {//去支付
        if (bean.ordertype == 2) {
          RunErrandsPayAgioActivity.launch(mContext, bean.orderid, 2, bean.orderName);
        }
      } else if (getString(R.string.runerrands_order_pay_spread).equals(label)) {//代付
      } else if (getString(R.string.runerrands_order_add_tip).equals(label)) {//加小费
        if (bean.ordertype == 2) {
          RunErrandsPayAgioActivity.launch(mContext, bean.orderid, 1, bean.orderName);
        }
      } else if (getString(R.string.runerrands_order_check_schedule).equals(label)) {//查看进度
        if (bean.ordertype == 2) {
          RunErrandsOrderStateActivity.launcher(mContext, bean.orderid);
        } else {
          ExpressOrderStateActivity.launcher(mContext, bean.orderid);
        }
      } else if (getString(R.string.runerrands_order_confirm_receipt).equals(label)) {//确认收货
        confirmOrder(bean, position);
      } else if (getString(R.string.runerrands_order_del).equals(label)) {//删除
        delOrder(bean);
      } else if (getString(R.string.runerrands_order_single_again).equals(
          label)) {//再来一单
        if (bean.ordertype == 2) {
          RunErrandsMainMapActivity.launcher(mContext, bean.orderid);
        }
      } else if (getString(R.string.runerrands_order_evaluate)
          .equals(label)) {//评价
        if (bean.ordertype == 2) {
          RunErrandsNewOrderDetailsActivity.launcher(mContext, mUniLoginBean.getId(),
              bean.orderid);
        } else {
          ExpressOrderDetailsActivity.launcher(mContext, mUniLoginBean.getId(), bean.orderid);
        }
      } else {
        // Any other label on a type 2 row opens the run-errand payment screen.
        if (bean.ordertype == 2) {
          toRunErrandsPay(bean);
        }
      }
    }
  }

  /**
   * 确认收货
   */
  private void confirmOrder(OrderAllListBean mOrderBean, int position) {
    if (mLoginBean == null || mUniLoginBean == null) {
      return;
    }
    DialogHelper.Dialogs.confirmOrderReceive(mContext,
        new VoidCallback() {
          @Override
          public void onCallBack() {
            // The index is stored only after confirmation, so a dismissed dialog leaves mPosition
            // as it was.
            mPosition = position;
            showProgressDialog();
            if (mOrderBean.ordertype == 3) {//快件接口
              ExpressHelper.updateRunnerOrderStatusUni(OrderListActivity.this,
                  mUniLoginBean.getId(), mOrderBean.orderid, 6, 0);
            } else {
              OrderRequestHelper.confirmOrderUni(OrderListActivity.this, mOrderBean.orderid,
                  mUniLoginBean.getId(), 6, null,
                  null, mOrderBean.ordertype, mOrderBean.pinBuy, mOrderBean.ladBuy, mOrderBean.freeBuy);
            }
          }
        });
  }

  /**
   * Three confirm dialogs. Type 3 orders whose buyType is not 1 first ask the server how many
   * cancellations remain, keeping the row in mCancelBean until the reply comes back.
   */
  private void cancelOrder(OrderAllListBean bean) {
    if (bean.ordertype == 3) {//用户取消快件接口
      DialogHelper.Dialogs.showRunErrandsDialog(mContext,
          getString(R.string.runerrands_dialog_order_cancel_content),
          getString(R.string.runerrands_dialog_ok_btn),
          getString(R.string.runerrands_dialog_no_cancel_btn),
          new VoidCallback() {
            @Override
            public void onCallBack() {
              if (bean.buyType == 1) {
                cancelOrderThread(bean);
              } else {
                showProgressDialog();
                mCancelBean = bean;
                ExpressHelper.getExpressCancelNumUni(OrderListActivity.this,
                    mUniLoginBean.getId());
              }
            }
          }, null).show();
    } else if (bean.ordertype == 5) {//寄快件
      DialogHelper.Dialogs.showRunErrandsDialog(mContext,
          getString(R.string.runerrands_dialog_order_cancel_content),
          getString(R.string.runerrands_dialog_ok_btn),
          getString(R.string.runerrands_dialog_no_cancel_btn),
          new VoidCallback() {
            @Override
            public void onCallBack() {
              cancelOrderThread(bean);
            }
          }, null).show();
    } else {
      // Rows not in status 1 get the same question with the wait and do-not-wait button labels.
      if (bean.orderStatus == 1) {
        DialogHelper.Dialogs.showRunErrandsDialog(mContext,
            getString(R.string.runerrands_dialog_order_cancel_content),
            getString(R.string.runerrands_dialog_ok_btn),
            getString(R.string.runerrands_dialog_no_cancel_btn),
            new VoidCallback() {
              @Override
              public void onCallBack() {
                cancelOrderThread(bean);
              }
            }, null).show();
      } else {
        DialogHelper.Dialogs.showRunErrandsDialog(mContext,
            getString(R.string.runerrands_dialog_order_cancel_content),
            getString(R.string.runerrands_dialog_no_waiting_btn),
            getString(R.string.runerrands_dialog_waiting_btn), new VoidCallback() {
              @Override
              public void onCallBack() {
                cancelOrderThread(bean);
              }
            }, null).show();
      }
    }
  }

  /**
   * Row held across the cancel-count request and cancelled from the reply's dialog.
   */
  private OrderAllListBean mCancelBean;

  /**
   * OrderStatusHelper maps the order type to a status code; for codes 3, 4, 5, 6, 8, 9, 10, 11 and
   * 12 no cancel request is sent. Type 5 uses the express-send endpoint and the rest use
   * OrderRequestHelper.
   */
  private void cancelOrderThread(OrderAllListBean mOrderBean) {
    showProgressDialog("订单取消中...");
    final int status = OrderStatusHelper.mapOrderStatus(mOrderBean.ordertype);
    if (status == 3 || status == 4 || status == 5 || status == 6 || status == 8 || status == 9
        || status == 10 || status == 11 || status == 12) {
      return;
    }
    if (mOrderBean.ordertype == 5) {
      ExpressHelper.expressSendCancelOrderUni(OrderListActivity.this,
          mUniLoginBean.getId(), mOrderBean.orderid);
    } else {
      OrderRequestHelper.cancelOrderUni(OrderListActivity.this, mUniLoginBean.getId(),
          mOrderBean.orderid, mOrderBean.ordertype);
    }
  }

  /**
   * 删除跑腿的订单
   */
  private void delOrder(OrderAllListBean bean) {

    // A row with orderfrom 4 and torderStatus 1 only shows a notice and is not deleted.
    if (bean.orderfrom == 4 && bean.torderStatus == 1) {//商家申诉中
      DialogHelper.Dialogs.showKnownMessage(mContext,
          getString(R.string.runerrands_ele_appeal)).show();
    } else {
      DialogHelper.Dialogs.showRunErrandsDialog(mContext,
          getString(R.string.runerrands_dialog_order_del_content),
          getString(R.string.runerrands_dialog_ok_btn),
          getString(R.string.runerrands_dialog_errorly_btn), new VoidCallback() {
            @Override
            public void onCallBack() {
              showProgressDialog("订单删除中...");
              RunErrandsHelper.getRunnerOrderDeleteUni(OrderListActivity.this,
                  mUniLoginBean.getId(), bean.orderid);
            }
          }, null).show();
    }

  }

  /**
   * 删除订单
   */
  private void delOrders(int position) {
    final OrderAllListBean bean = mOrderAllList.get(position);
    if (bean.orderfrom == 4 && bean.torderStatus == 1) {//商家申诉中
      DialogHelper.Dialogs.showKnownMessage(mContext,
          getString(R.string.runerrands_ele_appeal)).show();
    } else {
      final String[] orderIds = {bean.orderid};
      DialogHelper.Dialogs.showRunErrandsDialog(mContext,
          getString(R.string.runerrands_dialog_order_del_content),
          getString(R.string.runerrands_dialog_ok_btn),
          getString(R.string.runerrands_dialog_errorly_btn), new VoidCallback() {
            @Override
            public void onCallBack() {
              showProgressDialog("订单删除中...");
              if (bean.ordertype == 5) {//寄快件
                ExpressHelper.sendExpressOrderDeleteUni(OrderListActivity.this,
                    mUniLoginBean.getId(), bean.orderid);
              } else {
                OrderRequestHelper.delOrderUni(OrderListActivity.this, mUniLoginBean.getId(),
                    orderIds);
              }
            }
          }, null).show();
    }
  }

  /**
   * Payment state set by contiuePay for type 4 orders and by the payment dialog. jumpOrderPage
   * reads mOrderId and mOrderSource, and toWxPay reads mShopName.
   */
  private String mPayWay;
  private int mPaymentType;
  private String mShopName;
  private String mOrderId;
  private int mOrderSource;


  /**
   * Type 4 builds a one-order pay bean locally from the row's fee and opens the payment dialog.
   * Other types ask the server for the order, and dispatchNetResponse passes the EbAgainBuyBean
   * reply under id 1151030 to contiuePayOrder.
   */
  private void contiuePay(String orderId, int ebOrderSource, int ordertype, double fee, String shopName) {
    showProgressDialog();
    if (ordertype == 4) {
      mOrderId = orderId;
      mOrderSource = ebOrderSource;
      mShopName = shopName;
      mPayBean = new EbOrderPayBean();
      mPayBean.setActualFee(fee);

      List<EbOrderStatus> mOrders = new ArrayList<>();
      EbOrderStatus mOder = new EbOrderStatus();
      mOder.setOrderId(orderId);
      mOder.setOrderSource(ebOrderSource);
      mOder.setFee(fee);
      mOrders.add(mOder);
      mPayBean.setOrder(mOrders);
      mPayBean.setPayFlag(1);
      mPayBean.setOrderType(ordertype);

      singleProSubmitOrder(mPayBean);
    } else {
      EbussinessHelper.getContinuePayOrderUni(this, mUniLoginBean.getId(), orderId,
          ebOrderSource);
    }
  }

  /**
   * 继续支付，组装订单数据
   */
  private void contiuePayOrder(EbAgainBuyBean mData) {
    List<EbAgainBuyProdEntity> prodList = mData.getGoods();
    EbSubmitOrderMainBean mOrderMain = new EbSubmitOrderMainBean();

    mOrderMain.setNoteId(mData.getNotes_id());
    mOrderMain.setCoupon_money(mData.getCoupon_money());
    mOrderMain.setCoupon_label(mData.getCoupon_label());
    mOrderMain.setAddress(mData.getAddress());
    mOrderMain.setSelfAddress(mData.getSelfAddress());
    mOrderMain.setCountShippingFee(mData.getShippingFee() + "");
    mOrderMain.setShippingFree(true);
    mOrderMain.setGroupType(mData.getGroupType());
    List<EbSubmitOrderBean> mOrderList = new ArrayList<>();

    if (prodList == null || prodList.size() == 0) {
      return;
    }
    //具体的商家
    EbSubmitOrderBean ebSubmitOrderBean = new EbSubmitOrderBean();
    EbShippingBean shippingBean = new EbShippingBean();
    shippingBean.shippingTime = prodList.get(0).getEtime();
    shippingBean.shippingWay = prodList.get(0).getShippingWay();
    shippingBean.isLocal = prodList.get(0).getShippingLocal();
    ebSubmitOrderBean.setShippingBean(shippingBean);
    ebSubmitOrderBean.setOrderType(mData.getOrderType());
    ebSubmitOrderBean.setOrderId(mData.getOrderId());
    ebSubmitOrderBean.setOrderSource(mData.getOrderSource());
    ebSubmitOrderBean.setInvoice(mData.getInvoice());
    // 发票抬头格式：抬头/税号
    if (!TextTimeUtils.isEmptyOrNull(mData.getInvoiceTitle())) {
      // The invoice title is split on "/": "ABC/123" gives title ABC and number 123, "ABC" gives
      // only the title, and three or more parts set only the first as title.
      String[] invoiceParts = mData.getInvoiceTitle().split("/");
      ebSubmitOrderBean.setInvoiceTitle(invoiceParts[0]);
      if (invoiceParts.length == 2) {
        ebSubmitOrderBean.setInvoiceNo(invoiceParts[1]);
      }
    }
    // With both expected date and time empty the order is marked unlimited. Otherwise the date,
    // given in seconds, is scaled to milliseconds before formatting, so 60 becomes 60000.
    if (TextTimeUtils.isEmptyOrNull(mData.getExpectDate())
        && TextTimeUtils.isEmptyOrNull(mData.getExpectTime())) {
      ebSubmitOrderBean.setUnlimitedTime(true);
    } else {
      if (!TextTimeUtils.isEmptyOrNull(mData.getExpectDate())) {
        ebSubmitOrderBean.setExpectDate(
            DateUtils2.formatDate(Long.valueOf(mData.getExpectDate()) * 1000L));
      }
      ebSubmitOrderBean.setExpectTime(mData.getExpectTime());
    }
    ebSubmitOrderBean.setRemark(mData.getMarks());

    List<EbSubmitCommodityEntity> mCommList = new ArrayList<>();
    if (prodList.size() > 0) {
      //具体的商品
      for (int i = 0; i < prodList.size(); i++) {
        EbSubmitCommodityEntity commodityEntity = new EbSubmitCommodityEntity();
        commodityEntity.setBusinessName(mData.getShopname());
        commodityEntity.setIsClose(mData.getIsclose());
        ArrayList<EbShippingBean> shippingList = new ArrayList<>();
        shippingList.add(shippingBean);
        commodityEntity.setShippingList(shippingList);
        commodityEntity.setShippingSel(shippingBean);
        commodityEntity.setBusinessId(mData.getShopid());
        commodityEntity.setBusinessImg(mData.getShopimg());
        commodityEntity.setCommodityId(prodList.get(i).getGoodsId() + "");
        commodityEntity.setCommodityName(prodList.get(i).getGoodsName());
        commodityEntity.setCommodityImg(prodList.get(i).getPicture());
        commodityEntity.setCommodityType(prodList.get(i).getGoodsType());
        commodityEntity.setBuyType(prodList.get(i).getBuyType());
        commodityEntity.setBuyNum(prodList.get(i).getGoodsNumber());
        commodityEntity.setAttr(prodList.get(i).getGoodsAttr());
        commodityEntity.setOnhand(prodList.get(i).getOnhand());
        commodityEntity.setProBuytype(prodList.get(i).getProBuytype());
        if (prodList.get(i).getLimitNum() >= 1) {
          commodityEntity.setActivityNum(prodList.get(i).getLimitNum() + "");
        }
        commodityEntity.setValidDate(prodList.get(i).getConsumeEnd());
        commodityEntity.setGroupType(mData.getGroupType());

        // Group type 5 carries a ladder price and charges the deposit price now; other types use
        // the plain goods price.
        if (mData.getGroupType() == 5) {
          commodityEntity.setLadderPrice(prodList.get(i).getLadderPrice());
          commodityEntity.setPrice(prodList.get(i).getDepositPrice());
        } else {
          commodityEntity.setPrice(prodList.get(i).getGoodsPrice());
        }

        commodityEntity.setOrderLineId(prodList.get(i).getLineId());

        // Overwritten on each pass, so the last product's etime is the one kept.
        ebSubmitOrderBean.setServiceTimeStamp(prodList.get(i).getEtime() + "");
        mCommList.add(commodityEntity);
      }
    }

    ebSubmitOrderBean.setCommodity(mCommList);
    mOrderList.add(ebSubmitOrderBean);
    mOrderMain.setOrderList(mOrderList);
    // Paying money is the tapped row's redmoney plus balance, added through NumberFormats.add2.
    if (mOperationPosition > -1) {
      mOrderMain.setPayingMoney(NumberFormats.add2(mOrderAllList.get(mOperationPosition).redmoney,
          mOrderAllList.get(mOperationPosition).balance));
    }

    EBussinessContinuePayOrderActivity.launchEbContinuePayActivity(mContext, mOrderMain);
  }

  /**
   * 再次购买
   */
  private void ebagainBuy(String orderId, int ebOrderSource, int ordertype, String shopId) {
    if (ordertype == 4) {
      return;
    }
    showProgressDialog();
    EbussinessHelper.getAgainBuyOrderUni(this, mUniLoginBean.getId(), orderId, ebOrderSource);
  }

  /**
   * 删除订单
   */
  private void ebdelOrders(String orderId, int ebOrderSource, int ordertype) {
    DialogHelper.Dialogs.showConfirmText(mContext, getString(R.string.runerrands_dialog_order_del_content),
        new VoidCallback() {
          @Override
          public void onCallBack() {
            if (ordertype == 4) {
              return;
            }
            showProgressDialog();
            EbussinessHelper.delOrderUni(OrderListActivity.this, mUniLoginBean.getId(), orderId,
                ebOrderSource);
          }
        });
  }

  /**
   * 延迟收货
   */
  private void doDelayOrder(String orderId) {
    DialogHelper.Dialogs.showConfirmText(mContext, "延迟收货只能延长一次，每次延长3天!", new VoidCallback() {
      @Override
      public void onCallBack() {
        showProgressDialog();
        EbussinessHelper.delayOrderUni(OrderListActivity.this, mUniLoginBean.getId(), orderId);
      }
    });
  }

  /**
   * 确认收货
   */
  private void doTheGoods(String orderId, int orderSource) {
    DialogHelper.Dialogs.showConfirmText(mContext, "是否确认收货", new VoidCallback() {
      @Override
      public void onCallBack() {
        showProgressDialog();
        EbussinessHelper.ebTheGoodsUni(OrderListActivity.this, orderId, mUniLoginBean.getId(),
            orderSource);
      }
    });

  }

  /**
   * 取消订单
   */
  private void doCancelOrder(String orderId, int ebBuyType, int orderStatus, int ordertype) {
    if (orderStatus == 1) {
      DialogHelper.Dialogs.showConfirmText(mContext, "是否确认取消订单?", new VoidCallback() {
        @Override
        public void onCallBack() {
          if (ordertype == 4) {
            return;
          }
          showProgressDialog();
          EbussinessHelper.cancelOrderUni(OrderListActivity.this, mUniLoginBean.getId(),
              orderId, ebBuyType);
        }
      });
    } else {
      if (ordertype == 4) {
        EbussinessCancelOrderActivity.launchActivity(mContext, orderId, ordertype);
      } else {
        EbussinessCancelOrderActivity.launchActivity(mContext, orderId, ebBuyType);
      }
    }
  }

  /**
   * 修改地址，先获取订单地址信息
   */
  private void getAddressInfo(String orderId) {
    DialogHelper.Dialogs.showConfirmText(mContext, "是否确认修改地址?", new VoidCallback() {
      @Override
      public void onCallBack() {
        showProgressDialog();
        EbussinessHelper.getAddressSingleUni(OrderListActivity.this, mUniLoginBean.getId(),
            orderId);
      }
    });

  }

  /**
   * Called after a WeChat result of 200 and after an Alipay success; here it only shows the
   * progress dialog.
   */
  private void getSubmitPayOrderStatus() {
    showProgressDialog();
  }

  private EbPayParameterBean payParameterBean;


  @Override
  public void LoadingFarlureClickCallBack() {
    initLoadingData();
  }

  /**
   * 初始化界面数据
   */
  private void initLoadingData() {
    loading();
    mPage = 0;
    mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
    getAllOrderListThread();
  }

  /**
   * 根据订单状态获取订单列表
   */
  private void getAllOrderListThread() {
    if (mLoginBean == null) {
      loadFailure();
      return;
    }
    if (mUniLoginBean != null) {
      OrderRequestHelper.getAllOrdersMethodUni(OrderListActivity.this,
          mUniLoginBean.getId(), orderType, orderStatus, mPage);
    }
  }

  /**
   * 跳转订单详情
   */
  private void jumpOrderType(int position) {
    final OrderAllListBean bean = mOrderAllList.get(position);
    switch (bean.ordertype) {
      case 1://外卖
        TakeAwayOrderDetailsActivity.launcher(mContext, bean.orderid, mUniLoginBean.getId());
        break;
      case 2://跑腿
        RunErrandsNewOrderDetailsActivity.launcher(mContext, mUniLoginBean.getId(), bean.orderid);
        break;
      case 3://快件
        ExpressOrderDetailsActivity.launcher(mContext, mUniLoginBean.getId(), bean.orderid);
        break;
      case 5://寄快件
        ExpressSendOrderDetailsActivity.launcher(mContext, mUniLoginBean.getId(), bean.orderid);
        break;
      default:
        if (bean.ladBuy == 1) {//阶梯团
          DorleTiaOrderDetailsActivity.launcher(mContext, bean.orderid, false);
        } else if (bean.freeBuy == 1) {
          OrderListDetailsActivity.launcher(mContext, bean.orderid, mUniLoginBean.getId(), 3);
        } else {
          OrderListDetailsActivity.launcher(mContext, bean.orderid, mUniLoginBean.getId(), 0);
        }
        break;
    }
  }

  /**
   * 显示无订单页面
   */
  private void orderNodata(String hint) {
    loadNoData(hint, Messages.viewWishlistHint(), "随便逛逛", R.mipmap.loadnodata_order_icon);
  }

  /**
   * Only the page is reset; the old rows stay until setData clears them on the page-0 reply.
   */
  private void pullDown() {
    mPage = 0;
    getAllOrderListThread();
  }

  /**
   * Every reply passes through the base class first. In all cases result "500" means success and
   * "-1" a network failure, while anything else shows the server message or a fallback text.
   */
  @Override
  public void dispatchNetResponse(final String result, int requestId, String msg, Object data) {
    super.dispatchNetResponse(result, requestId, msg, data);
    switch (requestId) {
      case 618502:// 快件可取消次数
        cancelProgressDialog();
        // msg is JSON whose "msg" field holds another JSON string with cnum, the allowed count,
        // and unum, the count used. With cnum 3 and unum 1 the dialog offers 2 remaining; unum at
        // or above cnum shows a blocking notice and cancels nothing.
        if ("500".equals(result)) {
          try {
            JSONObject json = new JSONObject(msg);
            String data_msg = json.getString("msg");
            JSONObject object = new JSONObject(data_msg);
            int cnum = object.optInt("cnum");
            int unum = object.optInt("unum");
            if (unum >= cnum) {
              AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "好的",
                  "您本月剩余可取消订单次数为0，本月不可再取消订单，如有疑问，请联系客服人员！",
                  new VoidCallback() {
                    @Override
                    public void onCallBack() {
                    }
                  });
              return;
            }
            DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                getString(R.string.runerrands_dialog_express_order_cancel_content,
                    (cnum - unum) + ""),
                "残忍取消",
                getString(R.string.runerrands_dialog_no_cancel_btn),
                new VoidCallback() {
                  @Override
                  public void onCallBack() {
                    cancelOrderThread(mCancelBean);
                  }
                }, null).show();
          } catch (JSONException e) {
            e.printStackTrace();
            AppToast.showShort(mActivity, Messages.networkError());
          }
        } else if ("-1".equals(result)) {
          AppToast.showShort(mActivity, Messages.networkError());
        } else {
          AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
        }
        break;
      case 4611:
      case 618500:
        // On success the row at mPosition is removed only after the user closes the reward dialog,
        // and mPosition is then reset so a second reply cannot remove another row. Failure resets
        // it at once.
        cancelProgressDialog();
        if (result.equals("500")) {
          final TakeOrderStatusBean statusBean = (TakeOrderStatusBean) data;
          DialogHelper.Dialogs.showSignSuccess(mContext, PaymentMessages.takeOrderRewardText(statusBean),
              new VoidCallback() {
                @Override
                public void onCallBack() {
                  if (mPosition != -1) {
                    mOrderAllList.remove(mPosition);
                    binding.refreshLayout.notifyAdapterDataChanged();
                    mPosition = -1;
                    if (mOrderAllList.size() == 0) {
                      orderNodata(Messages.noOrders());
                    }
                  }
                }
              });
        } else {
          AppHelper.showToastOrFallback(this, Messages.operationFailed(), data);
          mPosition = -1;
        }
        break;
      case 4613:
        cancelProgressDialog();
        if ("500".equals(result)) {
          // getInt on order_status throws when the field is missing or not a number, which skips
          // the toast and keeps the row.
          try {
            JSONObject json = new JSONObject(msg);
            String data_msg = json.getString("msg");
            JSONObject object = new JSONObject(data_msg);
            String order_desc = object.getString("order_desc");
            object.getInt("order_status");
            AppToast.showShort(this, order_desc);
            mOrderAllList.remove(mPosition);
            if (mOrderAllList.isEmpty()) {
              orderNodata(Messages.noOrders());
            }
            binding.refreshLayout.notifyAdapterDataChanged();
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
        }
        break;
      case 4615:
        cancelProgressDialog();
        if ("500".equals(result)) {
          // Success removes the row at mPosition and shows the empty view when no rows are left.
          AppToast.showShort(this, "撤回取消申请成功");
          mOrderAllList.remove(mPosition);
          if (mOrderAllList.isEmpty()) {
            orderNodata(Messages.noOrders());
          }
          binding.refreshLayout.notifyAdapterDataChanged();
        } else {
          AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
        }
        break;
      case 618533://代寄快递订单取消
        Log.i("dispatchNetResponse", "dispatchNetResponse: 代寄快递订单取消");
        cancelProgressDialog();
        // Uses opt readers, so missing fields fall back to empty or 0. The toast prefers
        // order_desc, then the pending text for order_status 7, then the plain success text.
        if ("500".equals(result)) {
          try {
            JSONObject json = new JSONObject(msg);
            String data_msg = json.optString("msg");
            JSONObject object = new JSONObject(data_msg);
            String order_desc = object.optString("order_desc");
            int order_status = object.optInt("order_status");
            if (!TextTimeUtils.isEmptyOrNull(order_desc)) {
              AppToast.showShort(this, order_desc);
            } else if (order_status == 7) {
              AppToast.showShort(this, "申请取消中");
            } else {
              AppToast.showShort(this, "取消成功");
            }
            mOrderAllList.remove(mPosition);
            if (mOrderAllList.isEmpty()) {
              orderNodata(Messages.noOrders());
            }
            binding.refreshLayout.notifyAdapterDataChanged();
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
        }
        break;
      case 618531:
        Log.i("dispatchNetResponse", "dispatchNetResponse: 寄快递确认收货");
        cancelProgressDialog();
        // Same removal-after-dialog flow as the 4611 case.
        if (result.equals("500")) {
          final TakeOrderStatusBean statusBean1 = (TakeOrderStatusBean) data;
          DialogHelper.Dialogs.showSignSuccess(mContext, PaymentMessages.takeOrderRewardText(statusBean1),
              new VoidCallback() {
                @Override
                public void onCallBack() {
                  if (mPosition != -1) {
                    mOrderAllList.remove(mPosition);
                    binding.refreshLayout.notifyAdapterDataChanged();
                    mPosition = -1;
                    if (mOrderAllList.size() == 0) {
                      orderNodata(Messages.noOrders());
                    }
                  }
                }
              });
        } else {
          AppHelper.showToastOrFallback(this, Messages.operationFailed(), data);
          mPosition = -1;
        }
        break;
      case 1151029:
        cancelProgressDialog();
        if ("500".equals(result)) {
          final EbAgainBuyBean againBuyBean = (EbAgainBuyBean) data;
          // The reply is used only while a tapped row is recorded, and the record is cleared
          // either way.
          if (mOperationPosition > -1) {
            toSubmitOrderActivity(againBuyBean);
          }
          mOperationPosition = -1;
        } else if ("-1".equals(result)) {
          AppToast.showShort(mContext, Messages.networkError());
        } else {
          AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), msg);
        }
        break;

      case 1151030:
        cancelProgressDialog();
        if ("500".equals(result)) {
          final EbAgainBuyBean againBuyBean = (EbAgainBuyBean) data;
          if (mOperationPosition > -1) {
            contiuePayOrder(againBuyBean);
          }
          mOperationPosition = -1;
        } else if ("-1".equals(result)) {
          AppToast.showShort(mContext, Messages.networkError());
        } else {
          AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), msg);
        }
        break;
      case 1151028: // 确认收货
        cancelProgressDialog();
        if ("500".equals(result)) {
          final EbTheGoodsBean goodsBean = (EbTheGoodsBean) data;
          if (mOperationPosition > -1) {
            // Status 6 and, below, status 8 are written into the row locally instead of reloading
            // the list.
            mOrderAllList.get(mOperationPosition).orderStatus = 6;
            binding.refreshLayout.notifyAdapterDataChanged();
          }
          mOperationPosition = -1;
        } else if ("-1".equals(result)) {
          AppToast.showShort(mContext, Messages.networkError());
        } else {
          AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), msg);
        }
        break;
      case 1151017:
        cancelProgressDialog();
        if ("500".equals(result)) {
          if (mOperationPosition > -1) {
            mOrderAllList.get(mOperationPosition).orderStatus = 8;
            binding.refreshLayout.notifyAdapterDataChanged();
          }
          mOperationPosition = -1;
        } else if ("-1".equals(result)) {
          AppToast.showShort(mContext, Messages.networkError());
        } else {
          AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), msg);
        }
        break;
      case 4610:
      case 618534:
        cancelProgressDialog();
        if ("500".equals(result)) {
          // Removes the row and notifies the removal plus the shift of the rows after it. With 5
          // rows and index 2, size becomes 4 and rows 2 to 3 are refreshed; removing index 4
          // leaves size equal to the index, so the whole adapter is refreshed.
          mOrderAllList.remove(mPosition);
          if (mPosition >= 0) {
            binding.refreshLayout.notifyItemRemovedAt(mPosition);
            if (mPosition != mOrderAllList.size()) {
              binding.refreshLayout.notifyItemRangeChangedAt(mPosition,
                  mOrderAllList.size() - mPosition);
            } else {
              binding.refreshLayout.notifyAdapterDataChanged();
            }
          }
          // An emptied list is reloaded from page 0 instead of showing the empty view.
          if (mOrderAllList.isEmpty()) {
            loading();
            pullDown();
          }
        } else if ("-1".equals(result)) {
          AppToast.showShort(mActivity, Messages.networkError());
        } else {
          AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
        }
        break;
      case 71431:
        cancelProgressDialog();
        if ("500".equals(result)) {
          mOrderAllList.remove(mPosition);
          if (mOrderAllList.isEmpty()) {
            orderNodata(Messages.noOrders());
          } else {
            binding.refreshLayout.notifyAdapterDataChanged();
          }
        } else if ("-1".equals(result)) {
          AppToast.showShort(mActivity, Messages.networkError());
        } else {
          AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
        }
        break;
      case 4873:// 订单列表
        // The loading view and the load-more spinner are closed before the result is checked. On
        // page 0, failures and empty replies replace the whole view; on later pages only the
        // footer changes.
        loadSuccess();
        binding.refreshLayout.finishLoading();
        if (result.equals("500")) {
          if (data != null && data instanceof List) {
            setData((List<OrderAllListBean>) data);
          } else {
            if (mPage == 0) {
              orderNodata(Messages.noOrders());
            } else {
              binding.refreshLayout.showNoMoreData();
            }
          }
        } else if (result.equals("-1")) {
          if (mPage == 0) {
            loadFailure(Messages.networkError());
          } else {
            binding.refreshLayout.showLoadFailed();
          }
        } else {
          if (mPage == 0) {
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
      case 5697:// 修改地址
        cancelProgressDialog();
        if (result.equals("500")) {
          AppToast.showShort(mContext, "修改成功");
          // Writes into the row at mOperationPosition without checking it is above -1.
          mOrderAllList.get(mOperationPosition).isupAddress = 1;
          binding.refreshLayout.notifyAdapterDataChanged();
        } else {
          AppHelper.showToastOrFallback(this, Messages.operationFailed(), data);
        }
        break;
      case 1151025:// 获取订单地址
        cancelProgressDialog();
        if ("500".equals(result)) {
          TakeAwayAddressBean mBean = (TakeAwayAddressBean) data;
          // The address list opens with CLEAR_TOP only when a reply body exists and a row is
          // recorded.
          if (mBean != null) {
            if (mOperationPosition > -1) {
              ActivityLauncher.startActivityClearTop(mContext, EBussinessAddressListActivity.class);
            }
          }

        } else if ("-1".equals(result)) {
          AppToast.showShort(mContext, Messages.networkError());
        } else {
          AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), msg);
        }
        break;
      case 1151027:// 延迟收货
        cancelProgressDialog();
        if ("500".equals(result)) {
          if (mOperationPosition > -1) {
            mOrderAllList.get(mOperationPosition).ebDelayedDay = 3;
            binding.refreshLayout.notifyAdapterDataChanged();
            AppToast.showShort(mContext, "延迟收货成功!");
          }
        } else if ("-1".equals(result)) {
          AppToast.showShort(mContext, Messages.networkError());
        } else {
          AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), msg);
        }
        break;
      case 1151031:// 订单分享
        cancelProgressDialog();
        if ("500".equals(result)) {
          if (data != null && data instanceof EbGroupDetails) {
            EbGroupDetails eGoupDetails = (EbGroupDetails) data;
            share(eGoupDetails);
          }
        } else if ("-1".equals(result)) {
          AppToast.showShort(mActivity, Messages.networkError());
        } else {
          AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
        }
        break;
      case 1151033:// 删除订单
        cancelProgressDialog();
        if ("500".equals(result)) {
          // Success scrolls to the top and reloads from page 0 instead of removing the row
          // locally.
          if (mOperationPosition > -1) {
            AppToast.showShort(mContext, "删除订单成功!");
            loading();
            binding.refreshLayout.scrollToPositionAt(0);
            pullDown();
          }
          mOperationPosition = -1;
        } else if ("-1".equals(result)) {
          AppToast.showShort(mContext, Messages.networkError());
        } else {
          AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), msg);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Opens the share popup under the title bar. The menu entry of type 1029 builds a poster bean
   * from the group's product and opens the poster screen; the callback returns false for every
   * entry.
   */
  private void share(EbGroupDetails mDetails) {

    mWindow = new SharePopup(this, null,
        new MenuItemCallback() {
          @Override
          public boolean onCallBack(OMenuItem menuItem, int position) {
            if (menuItem.getType() == 1029) {
              EbProDetailBean shareBean = new EbProDetailBean();
              shareBean.buyType = 4;
              List<String> mImgs = new ArrayList<>();
              mImgs.add(mDetails.prod.picture);
              shareBean.picList = mImgs;
              shareBean.name = mDetails.prod.name;
              // prod.price is stored as aminprice and also parsed with Double.parseDouble, which
              // throws if it is not numeric.
              shareBean.price = Double.parseDouble(shareBean.aminprice = mDetails.prod.price);
              shareBean.oldPrice = mDetails.prod.oldPrice;
              shareBean.shareUrl = shareBean.shareGroupUrl = mDetails.shareUrl;
              shareBean.shareImg = mDetails.prod.picture;

              Logger.logError("==============onCallBack===============bean.shareImg=" + shareBean.shareImg);
              PosterImageShareActivity.startProduct(mContext, shareBean);
              mWindow.hidePopup();
            }
            return false;
          }
        }, 2, false, false);

    mWindow.showShareLists(getShareObj(mDetails));
    mWindow.togglePopup(getTitleBarView());
  }

  /**
   * Returns null for null details; otherwise copies title, description, image and link, with share
   * type 1111.
   */
  private ShareObj getShareObj(EbGroupDetails mDetails) {
    ShareObj obj = null;
    if (mDetails != null) {
      obj = new ShareObj();
      String mImg = mDetails.shareImg;
      obj.setTitle(mDetails.shareTitle);
      obj.setContent(mDetails.shareDesc);
      obj.setImgUrl(mImg);
      obj.setShareType(1111);
      obj.setShareUrl(mDetails.shareUrl);
    }
    return obj;
  }

  /**
   * Builds the again-buy submit model: one shop entry with one commodity per product, not free of
   * shipping and flagged as again-buy. An empty product list launches nothing.
   */
  private void toSubmitOrderActivity(EbAgainBuyBean mData) {
    List<EbAgainBuyProdEntity> prodList = mData.getGoods();
    EbSubmitOrderMainBean mOrderMain = new EbSubmitOrderMainBean();

    mOrderMain.setAddress(mData.getAddress());
    mOrderMain.setSelfAddress(mData.getSelfAddress());
    mOrderMain.setCountShippingFee(mData.getShippingFee() + "");
    mOrderMain.setShippingFree(false);
    mOrderMain.setGroupType(mData.getGroupType());
    List<EbSubmitOrderBean> mOrderList = new ArrayList<>();

    if (prodList == null || prodList.size() == 0) {
      return;
    }
    //具体的商家
    EbSubmitOrderBean ebSubmitOrderBean = new EbSubmitOrderBean();
    ebSubmitOrderBean.setOrderType(mData.getOrderType());
    ebSubmitOrderBean.setInvoice(mData.getInvoice());

    List<EbSubmitCommodityEntity> mCommList = new ArrayList<>();
    if (prodList.size() > 0) {
      //具体的商品
      for (int i = 0; i < prodList.size(); i++) {
        EbSubmitCommodityEntity commodityEntity = new EbSubmitCommodityEntity();
        commodityEntity.setBusinessName(mData.getShopname());
        commodityEntity.setIsClose(mData.getIsclose());
        commodityEntity.setBusinessId(mData.getShopid());
        commodityEntity.setBusinessImg(mData.getShopimg());
        commodityEntity.setCommodityId(prodList.get(i).getGoodsId() + "");
        commodityEntity.setCommodityName(prodList.get(i).getGoodsName());
        commodityEntity.setCommodityImg(prodList.get(i).getPicture());
        commodityEntity.setCommodityType(prodList.get(i).getGoodsType());
        commodityEntity.setBuyType(prodList.get(i).getBuyType());
        commodityEntity.setBuyNum(prodList.get(i).getGoodsNumber());
        commodityEntity.setAttr(prodList.get(i).getGoodsAttr());
        commodityEntity.setOnhand(prodList.get(i).getOnhand());
        // Bit 8 of buyType decides whether five extra values are copied; buyType 12 gives 12 & 8 =
        // 8 and copies them, 4 gives 0 and does not.
        if ((prodList.get(i).getBuyType() & 8) == 8) {
          commodityEntity.setBa(String.valueOf(prodList.get(i).getBa()));
          commodityEntity.setBo(String.valueOf(prodList.get(i).getBo()));
          commodityEntity.setLo(String.valueOf(prodList.get(i).getLo()));
          commodityEntity.setLa(String.valueOf(prodList.get(i).getLa()));
          commodityEntity.setBn(String.valueOf(prodList.get(i).getBuyNum()));
        }
        commodityEntity.setMarketId(prodList.get(i).getMarketId());
        commodityEntity.setProType(prodList.get(i).getProType());
        commodityEntity.setProBuytype(prodList.get(i).getProBuytype());
        if (prodList.get(i).getLimitNum() >= 1) {
          commodityEntity.setActivityNum(prodList.get(i).getLimitNum() + "");
        }
        commodityEntity.setValidDate(prodList.get(i).getConsumeEnd());
        commodityEntity.setGroupType(mData.getGroupType());

        if (mData.getGroupType() == 5) {
          commodityEntity.setLadderPrice(prodList.get(i).getLadderPrice());
          commodityEntity.setPrice(prodList.get(i).getDepositPrice());
        } else {
          commodityEntity.setPrice(prodList.get(i).getGoodsPrice());
        }

        commodityEntity.setOrderLineId(prodList.get(i).getLineId());

        ebSubmitOrderBean.setServiceTimeStamp(prodList.get(i).getEtime() + "");
        mCommList.add(commodityEntity);
      }
    }

    ebSubmitOrderBean.setCommodity(mCommList);
    mOrderList.add(ebSubmitOrderBean);

    mOrderMain.setOrderList(mOrderList);
    mOrderMain.setAgainBuy(true);

    EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, mOrderMain);
  }

  /**
   * Stops with a toast when the home data lists no payment methods. Closing the dialog shows a
   * cancelled notice and then jumpOrderPage; picking a method records it and calls onPay.
   */
  private void singleProSubmitOrder(EbOrderPayBean bean) {
    if (bean == null) {
      return;
    }

    if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null ||
        BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0) {
      AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
      return;
    }

    PaymentDialog dialog = new PaymentDialog(mContext, bean, 0, null,
        new PaymentDialog.PaymentListener() {
          @Override
          public void onClose() {
            AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定",
                "您取消了支付!", new VoidCallback() {
                  @Override
                  public void onCallBack() {
                    jumpOrderPage();
                  }
                });
          }

          @Override
          public void onPayment(String payWay, int paymentType, List integral) {
            // Records the first order id for matching the WeChat result broadcast, or a fixed id
            // string when the bean has no order list.
            if (bean.getOrder() != null) {
              wxCommodityId = bean.getOrder().get(0).getOrderId();
            } else {
              wxCommodityId = "eb100101010";
            }

            mPayWay = payWay;
            mPaymentType = paymentType;
            onPay(bean, payWay, mPaymentType);
          }
        });
    dialog.show();
  }

  /**
   * Choosing WeChat without the app installed gives a toast and leaves through jumpOrderPage.
   * Otherwise it builds one order_id and order_source object per order; two orders give a
   * two-element array.
   */
  private void onPay(EbOrderPayBean bean, String payWay, int paymentType) {

    if (PayWayType.WEIXIN_TYPE.getKey()
        .equals(payWay) && !WXAPIFactory.createWXAPI(mContext,
        null).isWXAppInstalled()) {
      AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
      jumpOrderPage();
      return;
    }

    showProgressDialog("正在为您提交订单支付数据...");
    JSONArray json_params = new JSONArray();
    List<EbOrderStatus> orderList = bean.getOrder();
    if (orderList != null && orderList.size() > 0) {
      for (int i = 0; i < orderList.size(); i++) {
        JSONObject para = new JSONObject();
        try {
          para.put("order_id", orderList.get(i).getOrderId());
          para.put("order_source", orderList.get(i).getOrderSource());
        } catch (JSONException e) {
          Logger.logError(e.toString());
        }
        json_params.put(para);
      }
    }
  }

  /**
   * 支付宝支付
   */
  private void toAliPay(EbPayParameterBean bean) {
    PayOrder payOrder = new PayOrder();
    payOrder.setPayUrl(bean.aliPlayInfo);
    payOrder.setPayType(bean.getAl_type());
    new AlipayHelper(this).pay2(payOrder, new AlipayHelper.PayCallback() {
      @Override
      public void onPayFailre(int code) {
        String hint = code == 6001 ? getResources().getString(R.string.alipay_cancel_pay)
            : "支付失败";
        AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", hint,
            new VoidCallback() {
              @Override
              public void onCallBack() {
                jumpOrderPage();
              }
            });
      }

      @Override
      public void onPaySuccess(PayOrder result) {
        getSubmitPayOrderStatus();
      }

      @Override
      public void onPayWaitResult() {
        AppToast.showShort(mContext, PaymentMessages.payWaitResultText());
      }
    });
  }

  /**
   * 跑腿订单去支付
   */
  private void toRunErrandsPay(OrderAllListBean bean) {
    RunErrandsAddOrderBean addOrderBean = new RunErrandsAddOrderBean();
    addOrderBean.setOrderId(bean.orderid);
    addOrderBean.setOrderNo(bean.orderNo);
    addOrderBean.setAddTime(bean.addTime);
    addOrderBean.setFaddress(bean.faddress);
    addOrderBean.setFcontact(bean.fcontact);
    addOrderBean.setFmobile(bean.fmobile);
    addOrderBean.setTaddress(bean.taddress);
    addOrderBean.setTcontact(bean.tcontact);
    addOrderBean.setTmobile(bean.tmobile);
    addOrderBean.setOrderType(bean.runOrderType);
    addOrderBean.setCountdown(bean.countdown);
    addOrderBean.setGetTime(bean.getTime);
    addOrderBean.setActualFee(bean.actualFee);
    RunErrandsNewPayActivity.launch(mContext, addOrderBean);
  }

  /**
   * 微信支付
   */
  private void toWxPay(EbPayParameterBean bean) {
    AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();
    weixin.setAppid(bean.wx_appid);
    weixin.setApikey(bean.wx_apikey);
    weixin.setNoncestr(bean.wx_noncestr);
    weixin.setPartnerid(bean.wx_partnerid);
    weixin.setPrepayid(bean.wx_prepayid);
    weixin.setSign(bean.wx_sign);
    weixin.setTimestamp(bean.wx_timestamp);
    String shopName = mShopName;
    weixin.setWxAppage(bean.wxAppage);
    weixin.setWxApplets(bean.wxApplets);
    new WeixinPayer(mContext, shopName, wxCommodityId, weixin);
  }

  /**
   * 跳转订单页面
   */
  private void jumpOrderPage() {
    EbussinessOrderDetailsActivity.launchActivity(mContext, mOrderId, mOrderSource, null, 1,
        true);
    finish();
  }

  /**
   * Codes 201 and 202 show a failure or cancel notice that leads to jumpOrderPage; any other code
   * only closes the progress dialog.
   */
  private void weixinPayToOrder(int type) {
    cancelProgressDialog();
    switch (type) {
      case 201://微信支付失败
        AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定",
            "支付失败!", new VoidCallback() {
              @Override
              public void onCallBack() {
                jumpOrderPage();
              }
            });
        break;
      case 202://用户取消支付
        AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定",
            "您取消了支付!", new VoidCallback() {
              @Override
              public void onCallBack() {
                jumpOrderPage();
              }
            });
        break;
    }
  }

  /**
   * Page 0 clears the list and scrolls to the top. Each cm_goods child gets its parent's order id
   * and source, and a page of 10 or more rows moves to the next page. With 10 rows mPage goes from
   * 0 to 1 and load-more stays on; with 7 the footer shows no more data.
   */
  private void setData(List<OrderAllListBean> mListBean) {
    if (mPage == 0) {
      mOrderAllList.clear();
      binding.refreshLayout.scrollToPositionAt(0);
    }
    if (mListBean != null) {
      if (mListBean.size() > 0) {
        for (OrderAllListBean item : mListBean) {
          if (item.cm_goods != null) {
            for (EbOrderListChildBean resultBean : item.cm_goods) {
              resultBean.setOrderId(item.orderid);
              resultBean.setOrderSource(item.ebOrderSource);
            }
          }
        }
        mOrderAllList.addAll(mListBean);
      } else {
        loadFailure(mPage);
      }
      if (mListBean.size() >= 10) {
        mPage++;
        binding.refreshLayout.startLoadMore();
      } else {
        binding.refreshLayout.showNoMoreData();
      }
    } else {
      loadFailure(mPage);
      binding.refreshLayout.showLoadFailed();
    }

    binding.refreshLayout.notifyAdapterDataChanged();
  }

  /**
   * orderStatus must be between 1 and the array length: status 1 reads index 0, and 0 or a larger
   * value throws ArrayIndexOutOfBoundsException.
   */
  private String getTitleName() {
    int titleIndex = orderStatus - 1;
    return orderTypeNameArray[titleIndex];
  }

  /**
   * Launches with a status only, so no type is preselected and init loads at once.
   */
  public static void lanuchActivity(Context context, int orderstatue) {
    Bundle bundle = new Bundle();
    bundle.putInt(COME_CODE, orderstatue);
    ActivityLauncher.startActivityWithBundle(context, OrderListActivity.class, bundle);
  }

  /**
   * flag 1 sets NEW_TASK alone; any other flag sets CLEAR_TOP, and NEW_TASK is then added in both
   * cases.
   */
  public static void lanuchActivity(Context context, int orderstatue, String type, int flag) {
    Intent intent = new Intent(context, OrderListActivity.class);
    if (flag == 1) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else {
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra(COME_CODE, orderstatue);
    intent.putExtra(COME_TYPE, type);
    context.startActivity(intent);
  }

  public static void lanuchActivity(Context context, int orderstatue, String type,
                                    boolean showOnlyCurType, int flag) {
    Intent intent = new Intent(context, OrderListActivity.class);
    if (flag == 1) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else {
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra(COME_CODE, orderstatue);
    intent.putExtra(COME_TYPE, type);
    intent.putExtra(COME_TYPE_FLAG,showOnlyCurType);
    context.startActivity(intent);
  }

  /**
   * Resets the scroll total along with the position, so the button stays hidden until the user
   * again scrolls past mMaxHeight.
   */
  public void menuUp() {
    binding.refreshLayout.scrollToPositionAt(0);
    scrollHeight = 0;
    binding.meanUp.setVisibility(View.GONE);
  }

  /**
   * For a finished upload of an order or takeaway-order task, marks the order evaluated using the
   * bean's bbsforumid and then refreshes the upload indicator for the task's user.
   */
  private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(intent.getAction())) {
        UploadItem uploadItem = (UploadItem) intent.getSerializableExtra(
            "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
        if (uploadItem.getStatus() == 2) {
          if (uploadItem.getType() == TaskType.ORDER.getCode()
              || TaskType.TAKEAWAY_ORDER.getCode() == uploadItem.getType()) {
            if (uploadItem.getStatus() == 2) {
              discussSuccedChangeState(uploadItem);
            }

            initUploadTaskView(uploadItem.getUserId());
          }
        }
      }
    }
  };

  private void discussSuccedChangeState(UploadItem uploadItem) {
    if (uploadItem != null) {
      refreshOrder(uploadItem.getBean().bbsforumid);
    }
  }

  /**
   * An empty user id leaves the indicator as it is. Otherwise the indicator shows while the
   * database holds at least one uploading task of the ORDER type for that user.
   */
  private void initUploadTaskView(String userId) {
    if (!TextTimeUtils.isEmptyOrNull(userId)) {
      List<TaskInfoEntity> list = TaskInfoDB.getInstance(mContext)
          .queryUpLoadingTaskWithTaskByType(userId, TaskType.ORDER.getCode());
      if (list != null && !list.isEmpty()) {
        showUploadView(true);
      } else {
        showUploadView(false);
      }
    }
  }

  /**
   * Reads the preferences directly instead of the fields, so the indicator is refreshed on return
   * even before the first list load.
   */
  @Override
  public void onResume() {
    super.onResume();
    LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    UniLoginInfoBean uniLoginInfoBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
    if (loginBean != null && uniLoginInfoBean != null) {
      initUploadTaskView(uniLoginInfoBean.getId());
    }
  }

  /**
   * Stops the adapter's timers and undoes each registration made in setRootView.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    mOrderListAdapter.cancelAllTimers();
    EventBus.getDefault().unregister(this);
    LocalBroadcastManager.getInstance(this).unregisterReceiver(msgReceiver);
    LocalBroadcastManager.getInstance(this).unregisterReceiver(wxPaySuccedReceiver);
    mOrderTypeWindow = null;
  }

  /**
   * Only index 1118465 is handled. It sends the chosen address for mChangeOrderId, joining address
   * and detailaddr into one string.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEbAddressEvent(TakeAwayAddressSelection obj) {
    if (obj == null) {
      return;
    }

    if (obj.index == 1118465) {
      TakeAwayAddressBean bean = obj.address;
      EbussinessHelper.ecommerceorderaddress_channelUni(this, mUniLoginBean.getId(),
          mChangeOrderId, bean.contact, bean.mobile, bean.schoolName, bean.dormName,
          bean.floorName, bean.address + bean.detailaddr, bean.latitude, bean.longitude);
    }
  }

  /**
   * Event id 1011 reloads the list from page 0.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCancelEvent(IdTitle event) {
    if (event == null) {
      return;
    }
    if (event.id == 1011) {
      pullDown();
    }
  }


  /**
   * Finds the first row whose order id equals event.text and ignores the event when none matches.
   * Type 2 rows go to onRunOrderStateEvent; others are removed for ids 4112 and 4114, handled as
   * paid for 4113, or marked evaluated for any other id.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOrderDiscussEvent(BatteryPublishRecord event) {
    if (event == null) {
      return;
    }

    OrderAllListBean orderBean = null;
    for (int i = 0; i < mOrderAllList.size(); i++) {
      if (mOrderAllList.get(i).orderid.equals(event.text)) {
        orderBean = mOrderAllList.get(i);
        break;
      }
    }
    if (orderBean == null) {
      return;
    }
    if (orderBean.ordertype == 2) {
      onRunOrderStateEvent(event);
    } else {
      if (event.id == 4112) {
        removeCancelId(orderBean);
      } else if (event.id == 4113) {
        alipaySucced(orderBean);
      } else if (event.id == 4114) {
        removeCancelId(orderBean);
      } else {
        refreshOrder(event.text);
      }
    }
  }

  /**
   * Removes the row only when this list shows the to-be-paid status.
   */
  private void alipaySucced(OrderAllListBean mBean) {
    if (orderStatus != ProductOrderStatus.ToBePay.getPosition()) {
      return;
    }

    mOrderAllList.remove(mBean);
    if (mOrderAllList.isEmpty()) {
      orderNodata(Messages.noOrders());
    }
    binding.refreshLayout.notifyAdapterDataChanged();
  }

  /**
   * Leaves the row in place when this list shows the cancelled status; otherwise removes it.
   */
  private void removeCancelId(final OrderAllListBean orderId) {
    if (orderStatus == ProductOrderStatus.Cancel.getPosition()) {
      return;
    }
    mOrderAllList.remove(orderId);
    if (mOrderAllList.isEmpty()) {
      orderNodata(Messages.noOrders());
    }
    binding.refreshLayout.notifyAdapterDataChanged();
  }

  /**
   * Updates actualFee on the first row with the event's order id; an empty order id changes
   * nothing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOrderPriceUpdateEvent(OrderPriceEvent event) {
    if (event == null) {
      return;
    }

    for (int i = 0; i < mOrderAllList.size(); i++) {
      if (!TextTimeUtils.isEmptyOrNull(event.getOrderId())) {
        if (event.getOrderId().equals(mOrderAllList.get(i).orderid)) {
          mOrderAllList.get(i).actualFee = event.getActualFee();
          binding.refreshLayout.notifyAdapterDataChanged();
          break;
        }
      }
    }
  }

  /**
   * Acts on the first row whose id matches and stops there, even for an id it does not handle.
   * 4129 subtracts the amount from actualFee, so 20 minus 5 gives 15, while 4116 and 4117 add it
   * to totalFee and 4115 marks the row evaluated. 4112, 4114, 4118 and 4119 remove the row, and
   * 4113 goes through alipaySucced.
   */
  public void onRunOrderStateEvent(BatteryPublishRecord event) {
    for (int i = 0; i < mOrderAllList.size(); i++) {
      final OrderAllListBean bean = mOrderAllList.get(i);
      if (!bean.orderid.equals(event.text)) {
        continue;
      }
      if (event.id == 4129) {
        bean.actualFee = NumberFormats.subtract3(bean.actualFee, event.amount);
        binding.refreshLayout.notifyItemRangeChangedAt(i, 1);
      } else if (event.id == 4112) {
        mOrderAllList.remove(bean);
        if (mOrderAllList.isEmpty()) {
          orderNodata(Messages.noOrders());
        }
        binding.refreshLayout.notifyAdapterDataChanged();
      } else if (event.id == 4113) {
        alipaySucced(bean);
      } else if (event.id == 4114) {
        mOrderAllList.remove(bean);
        if (mOrderAllList.isEmpty()) {
          orderNodata(Messages.noOrders());
        }
        binding.refreshLayout.notifyAdapterDataChanged();
      } else if (event.id == 4115) {//设置评论
        bean.isCmt = 1;
        binding.refreshLayout.notifyItemRangeChangedAt(i, 1);
      } else if (event.id == 4116) {
        bean.totalFee = NumberFormats.add2(bean.totalFee, event.amount);
        binding.refreshLayout.notifyItemRangeChangedAt(i, 1);
      } else if (event.id == 4117) {
        bean.totalFee = NumberFormats.add2(bean.totalFee, event.amount);
        binding.refreshLayout.notifyItemRangeChangedAt(i, 1);
      } else if (event.id == 4118) {
        mOrderAllList.remove(bean);
        if (mOrderAllList.isEmpty()) {
          orderNodata(Messages.noOrders());
        }
        binding.refreshLayout.notifyAdapterDataChanged();
      } else if (event.id == 4119) {
        mOrderAllList.remove(bean);
        if (mOrderAllList.isEmpty()) {
          orderNodata(Messages.noOrders());
        }
        binding.refreshLayout.notifyAdapterDataChanged();
      }
      break;
    }
  }

  private WXPaySuccedReceiver wxPaySuccedReceiver;

  /**
   * 微信支付结果通知
   */
  public class WXPaySuccedReceiver extends BroadcastReceiver {
    private WXPaySuccedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      if (!TextTimeUtils.isEmptyOrNull(ActionConstants.commodityId)
          && !ActionConstants.commodityId.equals(wxCommodityId)) {
        return;
      }
      int code = intent.getIntExtra("code", -1);
      switch (code) {
        // 200 means success and moves on to the status check; 201 and 202 show the failure or
        // cancel notice.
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
}

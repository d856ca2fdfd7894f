/*
 * Shows one shop order's details inside a fragment and drives its payment, cancellation and
 * receipt steps. The order comes either as a serialized bean in the arguments or is fetched by
 * user and order id. `displayData` then draws the product, status, logistics, bottom bar, pickup
 * and sender sections from `mOrderBean`. Alipay, WeChat (whose result comes back by local
 * broadcast) and the status upgrade requests answered in `updateHandler` drive payment. Other
 * requests (detail fetch, cancel, pay-way reset, points-goods receipt) are answered by task id in
 * `dispatchNetResponse`. Most of these callbacks end in `updateOrderStatus`, which either
 * refetches the detail after a payment or redraws with the new status. Registrations made in
 * `inflaterView` and `initWidget` are undone in `onDestroy`.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.CancelEntity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.OrderBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbTheGoodsBean;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.OrderRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderPayResetBean;
import com.talsara.wodeshaoyang.data.stripe.StripePayParam;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayTypeFlagEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeOrderStatusBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.enums.ProductOrderStatusType;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.dialog.DialogHelper;
import app.dialog.PayWayDialog2;

import app.adapter2.OrderGoodsAdapter;
import app.takeaway.adapter.TypeFlagAdapter;
import app.event.BatteryEvent;
import app.event.BatteryPublishRecord;
import app.event.IdTitle;
import app.callback.VoidCallback;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.chat3.ChatManager;
import app.util.AppHelper;
import app.util.CountDownTimer2;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.PriceFormatter;
import app.util.TitleBarFactory;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.NumberFormats;
import app.util.ViewStyles;
import app.util.AppToast;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.binding.OrderPublishDetailsBinding;
import alipay.AlipayHelper;
import alipay.PayOrder;
import titlebar.TitleBar2;
import constants.ActionConstants;
import wxpay.WeixinPayer;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class OrderListDetailsNormFragment extends BaseFragment {

	/**
	 * Key for the order status that `back()` puts in the activity result, so the caller can update
	 * its list.
	 */
	public static final String DATA_ORDERSTATUS = "orderstatus";

	/**
	 * Key for the order id that `back()` puts in the activity result next to the status.
	 */
	public static final String DATA_ORDERID = "orderid";

	private OrderPublishDetailsBinding binding;

	public static final int REQUESTCODE_STRIPE_PAY = 1001;

	/**
	 * Request code for `CancelOrderResultActivity`. An `RESULT_OK` result carrying this order's id
	 * moves the order to Applying.
	 */
	public static final int REQUESTCODE_CANCELORDER = 1002;

	private BatteryGoodsEntity battery;

	/**
	 * The order on screen. `updateOrder` replaces it when a fresh detail arrives, and it is
	 * changed in place for status, pay way and per-line comment flags.
	 */
	private OrderBean mOrderBean;

	private LoginBean mLoginBean;
	
	/**
	 * Supplies the user id sent with the cancel, pay-way reset, upgrade and receipt requests.
	 */
	private UniLoginInfoBean mUniLoginBean;
	
	private OrderGoodsAdapter mOrderAdapter;

	private LocalBroadcastManager localBroadcastManager;

	private WXPaySuccedReceiver wxPaySuccedReceiver;
	
	/**
	 * Countdown for an unpaid order. It is cancelled before a new one replaces it and again in
	 * `onDestroy`.
	 */
	private CountDownTimer2 time;
	
	/**
	 * Set once the payment window is over, at render time or when the timer finishes. It is never
	 * set back to false, and `displayBottomInfo` uses it to keep the buy bar hidden.
	 */
	private boolean isCountTimeEnd = false;

	/**
	 * Order id from the id-based constructor. It is used for fetching when no bean was passed.
	 */
	private String porderId;

	private String puserId;

	private TitleBar2 titleBar;

	/**
	 * Token passed to `ugradeOrders`; a non-empty value selects the token endpoint. Alipay success
	 * and WeChat code 200 both set it to null before calling `payHandlerStatus`.
	 */
	private String mStripeToken;

	/**
	 * Pay way chosen in the dialog. It is held until the reset request succeeds, then copied into
	 * `mOrderBean.pay_way`.
	 */
	private String tempPayway;
	
	/**
	 * Status sent with the last upgrade request. `updateHandler` uses it to tell a receipt
	 * confirmation (6) from a payment (2).
	 */
	private int tempOrderStatus;

	/**
	 * Makes `WXPaySuccedReceiver` act on only the first broadcast after `toWxPay`, which resets it
	 * to false.
	 */
	private boolean iscallback;
	
	private boolean isAutoPay;

	/**
	 * Set to 1 right after a payment. While it is 1, `updateOrderStatus` refetches instead of
	 * redrawing for ToBeSend. It is also sent with the detail request, and the 4614 reply resets
	 * it to 0 after showing coupons.
	 */
	private int payflag;

	/**
	 * True while a request is outstanding. `onOrderDiscussEvent` skips its refetch while it is
	 * set.
	 */
	private boolean isloading;
	
	/**
	 * Builds the fragment without a bean. `initWidget` then draws a simple title bar and fetches
	 * the detail with these ids.
	 */
	public static OrderListDetailsNormFragment newInstance(String orderId, String userId) {
		OrderListDetailsNormFragment fragment = new OrderListDetailsNormFragment();
		Bundle bundle = new Bundle();
		bundle.putString("userid", userId);
		bundle.putString("orderid", orderId);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * With a null bean the bundle stays empty. `initWidget` then takes the id path with null ids,
	 * and autopay reads as false.
	 */
	public static OrderListDetailsNormFragment newInstance(OrderBean bean, boolean autoPay) {
		OrderListDetailsNormFragment fragment = new OrderListDetailsNormFragment();
		Bundle bundle = new Bundle();
		if (null != bean) {
			bundle.putSerializable("order_bean", bean);
			bundle.putBoolean("autopay", autoPay);
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Receives the reply to every upgrade request sent by `ugradeOrders`; `msg.obj` must be a
	 * `NetStatus`. Only response tag 4133 is handled, and every message clears the dialog and
	 * `isloading` first.
	 */
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			cancelProgressDialog();
			isloading = false;
			NetStatus netStatus = (NetStatus) msg.obj;
			int tag = netStatus.reponseTag;
			if (tag == 4133) {
				// Receipt confirmation branch. On "500" the `msg` field is parsed as a
				// `TakeOrderStatusBean` for the reward dialog. After that dialog closes, record
				// 4114 is posted and the order moves to Finish.
				if (tempOrderStatus == 6) {
					if ("500".equals(netStatus.info)) {
						try {
							JSONObject json = new JSONObject(netStatus.json);
							String msg_ = json.getString("msg");
							TakeOrderStatusBean orderBean = (TakeOrderStatusBean) JsonUtils.fromJson2(msg_, TakeOrderStatusBean.class);
							DialogUtils.Dialogs.showSignSuccess(mContext, PaymentMessages.buildRewardText(orderBean), new VoidCallback() {
								@Override
								public void onCallBack() {
									EventBus.getDefault().post(new BatteryPublishRecord(4114, mOrderBean.orderid));
									updateOrderStatus(ProductOrderStatusType.Finish.getPosition());
								}
							});
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						AppHelper.showJsonError(mContext, Messages.getConfirmFailedText(), netStatus.json);
					}
				} else {
					// Payment branch. On "500", record 4113 is posted, plus a battery event for
					// battery orders. Closing the dialog sets `payflag` to 1, so
					// `updateOrderStatus(ToBeSend)` refetches the order instead of redrawing the
					// old bean.
					if ("500".equals(netStatus.info)) {
						EventBus.getDefault().post(new BatteryPublishRecord(4113, mOrderBean.orderid));
						if (mOrderBean.battery != null) {
							EventBus.getDefault().post(new BatteryEvent(1));
						}
						DialogHelper.showTipDialog(mContext,"提示","确定","订单支付成功!",new VoidCallback() {
							@Override
							public void onCallBack() {
								payflag = 1;
								updateOrderStatus(ProductOrderStatusType.ToBeSend.getPosition());
							}
						});
					} else {
						// `optString` yields an empty string when `msg` is absent. The retry runs
						// `payHandlerStatus` again with the same stored token.
						try {
							JSONObject json = new JSONObject(netStatus.json);
							String msg_ = json.optString("msg");
							DialogUtils.Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
								@Override
								public void onCallBack() {
									payHandlerStatus();
								}
							}, msg_);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	};

	/**
	 * Pays automatically only when opened with autopay and the order is still ToBePay.
	 */
	private void autoToPay(OrderBean orderBean) {
		if (null != orderBean && isAutoPay) {
			if (orderBean.order_status == ProductOrderStatusType.ToBePay.getPosition()) {
				toPay();
			}
		}
	}

	/**
	 * Handles the local pay-result broadcast. Code 200 confirms the payment on the server, and 201
	 * and 202 show failure or cancel dialogs. Any other code still sets `iscallback` and does
	 * nothing more.
	 */
	public class WXPaySuccedReceiver extends BroadcastReceiver {

		private WXPaySuccedReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// An empty `ActionConstants.orderId` accepts any broadcast. A non-empty one must equal
			// this order's id, so a payment for another order is ignored.
			if (!TextTimeUtils.isEmpty(ActionConstants.orderId)) {
				if (!ActionConstants.orderId.equals(mOrderBean.orderid)) {
					return;
				}
			}

			if (iscallback) {
				return;
			}
			iscallback = true;
			int code = intent.getIntExtra("code", -1);
			switch (code) {
			case 200:
				mStripeToken = null;
				payHandlerStatus();
				break;
			case 201:
			case 202:
				weixinPayToOrder(code);
				break;
			}
		}
	}

	/**
	 * Shows a failed-payment tip for 201 and a user-cancelled tip for 202. No request is sent, so
	 * the order stays ToBePay.
	 */
	private void weixinPayToOrder(int code) {
		cancelProgressDialog();
		switch (code) {
		case 201:
			DialogHelper.showTipDialog(mContext,"提示","确定","支付失败!",null);
			break;
		case 202:
			DialogHelper.showTipDialog(mContext,"提示","确定","您取消了支付!",null);
			break;
		}
	}
	
	/**
	 * Re-reads both login beans from preferences, then asks the server to move the order to status
	 * 2 using the current `mStripeToken`. The reply arrives in `updateHandler`. A stored uni login
	 * bean is required.
	 */
	private void payHandlerStatus() {
		showProgressDialog(Messages.getPayingText());
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
		tempOrderStatus = 2;
		ugradeOrders(mOrderBean.orderid, mUniLoginBean.getId(),tempOrderStatus, mStripeToken);
	}

	@Override
	public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registering with EventBus here lets `onOrderDiscussEvent` receive events; `onDestroy`
		// unregisters.
		binding = OrderPublishDetailsBinding.inflate(inflater, null, false);
		View view = binding.getRoot();
		EventBus.getDefault().register(this);
		return view;
	}

	@Override
	public void initData() {
		super.initData();
		mOrderBean = (OrderBean) getArguments().getSerializable("order_bean");
		mLoginBean = mAppcation.getLoginBean();
		mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
		porderId = getArguments().getString("orderid");
		puserId = getArguments().getString("userid");
		isAutoPay = getArguments().getBoolean("autopay", false);
	}

	@Override
	public void initWidget(View view) {
		// Vertical padding of 10dp for the bottom button, converted to pixels.
		int padding = NavigationBarUtils.dpToPx(mContext, 10);
		ViewStyles.applyBackgroundWithPadding(binding.submitTv, 0, padding , 0, padding);
		initSwipeRefreshLayout();
		initProductInfoView();
		// Registers the receivers before any payment can start, so `onDestroy` can always
		// unregister them.
		registerBroadReceiver();
		if (null != mOrderBean) {
			// Fills a missing `user_id` from the uni login, so refreshes and discuss refetches
			// always send one.
			if (TextTimeUtils.isEmpty(mOrderBean.user_id)) {
				mOrderBean.user_id = mUniLoginBean.getId();
			}
			if (null != mOrderBean.battery) {
				battery = mOrderBean.battery;
			}
			//如果是待发货，则应该跳到这个界面，并且从支付界面跳过来可以自动支付一次
			if (null != mOrderBean && mOrderBean.order_status == ProductOrderStatusType.ToBeSend.getPosition() && isAutoPay) {
				payflag = 1;//代表自动支付了一次
				// The display is deferred on this path. The title bar and content are drawn only
				// when the fetched detail arrives in task 4614, which also consumes `payflag` to
				// show coupons.
				showProgressDialog();
				if (null != mOrderBean.battery) {
					EventBus.getDefault().post(new BatteryEvent(1));
				}
				getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
			} else {
				// Draws straight from the passed bean, then tries autopay if the order still
				// awaits payment.
				initTitleBar(mOrderBean.order_status);
				displayData(mOrderBean);
				autoToPay(mOrderBean);
			}
		} else {
			// -1 matches no status, so a simple title bar is used until the fetched detail redraws
			// it.
			initTitleBar(-1);
			showProgressDialog();
			getOrderDetail(puserId, porderId);
		}

		// The one bottom button either pays or confirms receipt; `toPay` chooses by status.
		binding.submitTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toPay();
			}
		});

		binding.tvOrderQr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toOrderQRCode();
			}
		});

		binding.llLogisticsInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toLogisticsInfo();
			}
		});

		binding.orderDetailsChangePaywayLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onChangePayway();
			}
		});
		
		binding.takeawayOrderSenderChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chatToCustomerService();
			}
		});
		
		binding.takeawayOrderSenderCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callToMerchant();
			}
		});
	}
	
	/**
	 * The phone comes from the order's sender. It is handed to `requestPhonePerssion` only after
	 * the user confirms the dialog, and nothing happens when the phone is empty.
	 */
	public void callToMerchant() {
		if (null != mOrderBean) {
			if (!TextUtils.isEmpty(mOrderBean.sender.getPhone())) {
				DialogUtils.Dialogs.showCallPhoneDialog(mContext, mOrderBean.sender.getPhone(), new VoidCallback() {
					@Override
					public void onCallBack() {
						requestPhonePerssion(mOrderBean.sender.getPhone());
					}
				});
			}
		}
	}

	/**
	 * Needs a sender with a chat user name. The chat manager is initialised before the
	 * conversation is opened.
	 */
	public void chatToCustomerService() {
		if (null != mOrderBean.sender && !TextTimeUtils.isEmpty(mOrderBean.sender.getHxuname())) {
			ChatManager.getInstance().init(mContext);
			ChatManager.getInstance().openChat(mOrderBean.sender.getHxuname(),false);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUESTCODE_STRIPE_PAY) {
			
		} else if (requestCode == REQUESTCODE_CANCELORDER) {
			if (resultCode == Activity.RESULT_OK) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					String orderId = bundle.getString("orderid");
					if (mOrderBean.orderid.equals(orderId)) {
						EventBus.getDefault().post(new BatteryPublishRecord(4112, mOrderBean.orderid));
						updateOrderStatus(ProductOrderStatusType.Applying.getPosition());
					}
				}
			}
		}
	}

	/**
	 * Routes back presses through `back()`, so the caller still receives the current status.
	 */
	public void onBackPressed() {
		back();
	}

	/**
	 * Pull-down refetch uses the bean's ids when a bean exists, otherwise the argument ids. The
	 * 4614 reply ends the refresh animation.
	 */
	private void initSwipeRefreshLayout() {
		binding.orderRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		binding.orderRefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				if (null != mOrderBean) {
					getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
				} else {
					getOrderDetail(puserId, porderId);
				}
			}
		});
	}

	/**
	 * `position` indexes `mOrderBean.sub`, the list the adapter was built from. Points goods
	 * (`buy_type` 1) open the product page with the extra argument 1.
	 */
	private void initProductInfoView() {
		binding.shop.lvBuyGood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				OrderBean.Sub bean = mOrderBean.sub.get(position);
				if (mOrderBean.buy_type == 1) {//积分商品
					ProductDetailsActivity.laucnher(mContext, String.valueOf(bean.goods_id), 1);
				} else {
					ProductDetailsActivity.laucnher(mContext, String.valueOf(bean.goods_id));
				}
			}
		});
	}

	/**
	 * 配送时间，配送费，购买数量，金额
	 * 
	 * @param orderBean
	 */
	private void displayOrderProductInfo(OrderBean orderBean) {
		// A null bean leaves every view as it was.
		if (null == orderBean) {
			return;
		}
		binding.shop.tvStoreName.setText(orderBean.shop_name);
		
		String orderString;
		String actualString;
		if (orderBean.buy_type == 1) {//积分兑换
			orderString = orderBean.jfcount + UploadPaths.getPointsName();
			actualString = orderBean.jfcount + UploadPaths.getPointsName();
		} else {
			orderString = PriceFormatter.getSymbol() + orderBean.total_fee;
			actualString = PriceFormatter.getSymbol() + orderBean.actual_fee;
		}

		// Counts entries in `sub`, not quantities. For 3 entries the text is "共3件 " followed by
		// the coloured total.
		if (null != orderBean.sub) {
			String subCount = "共" + orderBean.sub.size() + "件 ";
			CharSequence msgText = AppHelper.buildColoredText(subCount,orderString,getResources().getColor(R.color.red_fe));
			binding.shop.tvCountMoney.setText(Html.fromHtml(msgText.toString()));
		}

		// 提货方式，1:自己提货，0:平台配送
		if (orderBean.shipping_way == 1) {
			binding.shop.tvFreightMoney.setVisibility(View.GONE);
		} else {
			binding.shop.tvFreightMoney.setVisibility(View.VISIBLE);
			// Shows the free-shipping text only when the fee is non-empty and parses to zero, as
			// "0.00" does. Otherwise the fee is shown in points or currency according to
			// `buy_type`.
			if (!TextTimeUtils.isEmpty(orderBean.shipping_fee) && Double.valueOf(orderBean.shipping_fee) == 0) {
				binding.shop.tvFreightMoney.setText("免运费");
			} else {
				if (orderBean.buy_type == 1) {
					CharSequence msgText = AppHelper.buildColoredText("运费 ",orderBean.shipping_fee + UploadPaths.getPointsName(),getResources().getColor(R.color.red_fe));
					binding.shop.tvFreightMoney.setText(Html.fromHtml(msgText.toString()));
				} else {
					CharSequence msgText = AppHelper.buildColoredText("运费 ",PriceFormatter.getSymbol() + orderBean.shipping_fee,getResources().getColor(R.color.red_fe));
					binding.shop.tvFreightMoney.setText(Html.fromHtml(msgText.toString()));
				}
			}
		}

		CharSequence msgText = AppHelper.buildColoredText("实付款 ",actualString,getResources().getColor(R.color.red_fe));
		binding.shop.tvActualMoney.setText(Html.fromHtml(msgText.toString()));

		binding.tvConsigneeName.setText("收货人: " + orderBean.consignee);
		binding.tvPhone.setText("电  话: " + orderBean.mobile);
		// An empty address hides the line; otherwise surrounding spaces are trimmed.
		if (!TextTimeUtils.isEmpty(orderBean.address)) {
			binding.tvAddress.setText("地  址: " + orderBean.address.trim());
		} else {
			binding.tvAddress.setVisibility(View.GONE);
		}
		
		//到店时间
		if (orderBean.shipping_way == 1) {
			if (!TextTimeUtils.isEmpty(orderBean.planned_date) && !TextTimeUtils.isEmpty(orderBean.planned_time)) {
				binding.tvEnterTime.setVisibility(View.VISIBLE);
				binding.tvEnterTime.setText("到店时间: " + orderBean.planned_date + " " +orderBean.planned_time);
			} else {
				binding.tvEnterTime.setVisibility(View.GONE);
			}
		}
		//拼团，有效时间
		if (orderBean.group_buy == 1) {
			if (!TextTimeUtils.isEmpty(orderBean.planned_date) && !TextTimeUtils.isEmpty(orderBean.planned_time)) {
				binding.tvEnterTime.setVisibility(View.VISIBLE);
				binding.tvEnterTime.setText("有效时间: " + orderBean.planned_date + " " +orderBean.planned_time);
			} else {
				binding.tvEnterTime.setVisibility(View.GONE);
			}
		}
		
		// 如果没有完成时间，这不显示完成时间
		if (!orderBean.pay_way.equals(PayWayType.CASH_TYPE.getKey())) {
			if (!TextTimeUtils.isEmpty(orderBean.finishTime)) {
				binding.completeOrderTimeTv.setVisibility(View.VISIBLE);
				binding.completeOrderTimeTv.setText("完成时间: " + orderBean.finishTime);
			} else {
				binding.completeOrderTimeTv.setVisibility(View.GONE);
			}
		} else {
			binding.completeOrderTimeTv.setVisibility(View.GONE);
		}
		
		if (!TextTimeUtils.isEmpty(orderBean.add_time)) {
			binding.addOrderTimeTv.setVisibility(View.VISIBLE);
			binding.addOrderTimeTv.setText("下单时间: " + orderBean.add_time);
		} else {
			binding.addOrderTimeTv.setVisibility(View.GONE);
		}

		// Builds the discount tags. A full reduction is added only when both `deduct_cost` and
		// `deduct_money` are non-zero, with type left at its default. Balance is added as type 3,
		// and a coupon as type 2 when `coupon_id` is non-empty and not "0".
		List<TakeAwayTypeFlagEntity> mentities = new ArrayList<>();
		
		if (!(orderBean.deduct_cost == 0 || orderBean.deduct_money == 0)) {
			TakeAwayTypeFlagEntity cheap = new TakeAwayTypeFlagEntity();
			cheap.enoughMoney = orderBean.deduct_cost+"";
			cheap.subtractMoney = orderBean.deduct_money+"";
			mentities.add(cheap);
		}
		
		if (orderBean.balance != 0) {
			TakeAwayTypeFlagEntity balance = new TakeAwayTypeFlagEntity();
			balance.type = 3;
			balance.subtractMoney = orderBean.balance + "";
			mentities.add(balance);
		}
		
		if (!TextUtils.isEmpty(orderBean.coupon_id) && !orderBean.coupon_id.equals("0")) {
			TakeAwayTypeFlagEntity coupon = new TakeAwayTypeFlagEntity();
			coupon.type = 2;
			if (!TextUtils.isEmpty(orderBean.coupon_type)) {
				// `coupon_type` must be a numeric string when it is present.
				coupon.couponType = Integer.valueOf(orderBean.coupon_type);
			}
			coupon.subtractMoney = orderBean.coupon_fee;
			mentities.add(coupon);
		}
		
		int orderStatus = orderBean.order_status;
		// Statuses 1, 2, 3, 5 and 6 with points earned and no return rule show only the points
		// text.
		if ((orderStatus == 1 || orderStatus == 2 || orderStatus == 3 || orderStatus == 5 || orderStatus == 6)
				&& (orderBean.return_cost == 0 || orderBean.return_money == 0) && orderBean.addJifen > 0) {
			binding.tvReachMoney.setText(Messages.formatJifenReward(orderBean.addJifen));
			binding.tvReachMoney.setVisibility(View.VISIBLE);
		} else {
			// This branch runs only when a return rule exists or no points are shown. So the
			// points line, when appended, always follows return text and the leading newline
			// separates them. Empty text hides the view.
			StringBuilder builder = new StringBuilder();
			if (!(orderBean.return_cost == 0 || orderBean.return_money == 0)) {
				// With `return_cost` 100, `return_money` 10 and `return_money_max` 50, the three
				// formatted amounts appear in order, each followed by the currency unit.
				builder.append("满").append(NumberFormats.format(orderBean.return_cost+""));
				builder.append("返").append(NumberFormats.format(orderBean.return_money+""));
				builder.append(PriceFormatter.getUnit());
				builder.append("优惠券,最高返").append(NumberFormats.format(orderBean.return_money_max+""));
				builder.append(PriceFormatter.getUnit());
				builder.append(",下次购买即可使用!");
				binding.tvReachMoney.setVisibility(View.VISIBLE);
			}
			if ((orderStatus == 1 || orderStatus == 2 || orderStatus == 3 || orderStatus == 5 || orderStatus == 6)
					&& orderBean.addJifen > 0) {
				builder.append("\n").append(Messages.formatJifenReward(orderBean.addJifen));
			}
			if (TextTimeUtils.isEmpty(builder.toString())) {
				binding.tvReachMoney.setVisibility(View.GONE);
			} else {
				binding.tvReachMoney.setText(builder.toString());
			}
		}

		// Tags are rebuilt from scratch on every display, so stale tags never remain.
		TypeFlagAdapter adapter = new TypeFlagAdapter(mContext, mentities);
		binding.shop.lvFlagInfo.setAdapter(adapter);
		
		// The change-pay-way label is shown first, then hidden and disabled for pay-way code 4, a
		// zero actual fee, or cash and points ways. Other ways keep the layout enabled.
		binding.changePayWayTv.setVisibility(View.VISIBLE);
		if (orderBean.pay_way.equals(PayWayType.fromCode(4).getKey())) {
			binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(orderBean.pay_way));
			orderDetailsChangeEnabled();
		} else {
			// `actual_fee` must parse as a number.
			if (Double.valueOf(orderBean.actual_fee) == 0) {
				binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(orderBean.pay_way));
				orderDetailsChangeEnabled();
			} else {
				binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(orderBean.pay_way));
				hideChangePayWay(orderBean.pay_way);
			}
		}
		
		binding.tvOrderNumber.setText("订单编号: " + orderBean.order_no);
		
		// Splits the invoice title on "#". Two parts ("type#title") show the title; three parts
		// ("type#title#number") also show the tax number. Any other count hides both lines, and
		// part 0 is never shown.
		if (!TextTimeUtils.isEmpty(orderBean.invoice_title)) {
			String[] orderInvoices = orderBean.invoice_title.split("#");
			//分割抬头选项数组
			if (null != orderInvoices) {
				if (orderInvoices.length == 2) {
					binding.tvInvoiceTitle.setText("发票抬头: " + orderInvoices[1]);
					binding.tvInvoiceTitle.setVisibility(View.VISIBLE);
					binding.tvInvoiceNumTitle.setVisibility(View.GONE);
				} else if (orderInvoices.length == 3) {
					binding.tvInvoiceTitle.setText("发票抬头: " + orderInvoices[1]);
					binding.tvInvoiceNumTitle.setText(getResources().getString(R.string.takeaway_duty_paragraph_num) + orderInvoices[2]);
					binding.tvInvoiceTitle.setVisibility(View.VISIBLE);
					binding.tvInvoiceNumTitle.setVisibility(View.VISIBLE);
				} else {
					binding.tvInvoiceTitle.setVisibility(View.GONE);
					binding.tvInvoiceNumTitle.setVisibility(View.GONE);
				}
			} else {
				binding.tvInvoiceTitle.setVisibility(View.GONE);
				binding.tvInvoiceNumTitle.setVisibility(View.GONE);
			}
		} else {
			binding.tvInvoiceTitle.setVisibility(View.GONE);
			binding.tvInvoiceNumTitle.setVisibility(View.GONE);
		}

		binding.tvMessage.setText("留  言: " + orderBean.remarks);
		
		// A new adapter is built on each display. Comment updates change `sub` in place and
		// refresh this adapter.
		mOrderAdapter = new OrderGoodsAdapter(orderBean);
		binding.shop.lvBuyGood.setAdapter(mOrderAdapter);
	}

	/**
	 * Returns the title of the payment entry whose name equals `payway`, or a single space when
	 * none matches. Points orders always show the points name followed by the pay label.
	 */
	private String getPayWayName(String payway) {
		String payName = " ";
		if (mOrderBean.buy_type != 1) {
			List<AppPaymentEntity> paymentList = mAppcation.getHomeResult().getmPaymentList();
			for (int i = 0; i < paymentList.size(); i++) {
				if (paymentList.get(i).name.equals(payway)) {
					payName = paymentList.get(i).title;
					break;
				}
			}
		} else {
			payName = UploadPaths.getPointsName() + "支付";
		}
		return payName;
	}

	/**
	 * Enables changing the pay way, except for cash and points orders, which are disabled again.
	 */
	private void hideChangePayWay(String payway) {
		binding.orderDetailsChangePaywayLayout.setEnabled(true);
		if (payway.equals(PayWayType.CASH_TYPE.getKey()) || payway.equals(PayWayType.JIFEN_TYPE.getKey())) {
			orderDetailsChangeEnabled();
		}
	}

	/**
	 * 隐藏并禁用更改支付方式
	 */
	private void orderDetailsChangeEnabled() {
		binding.changePayWayTv.setVisibility(View.GONE);
		binding.orderDetailsChangePaywayLayout.setEnabled(false);
	}

	/**
	 * 显示订单物流
	 */
	private void displayLogisticsInfo(String expressCompany, String expressNo) {
		// Logistics show only with an express number. `displaySenderInfo`, which runs later, hides
		// them again when a sender exists.
		if (!TextTimeUtils.isEmpty(expressNo)) {
			binding.llLogisticsInfo.setVisibility(View.VISIBLE);
			binding.tvLogisticsName.setText("物流名称: " + expressCompany);
			binding.tvLogisticsNumber.setText(Html.fromHtml(AppHelper.buildColoredText("物流编号: ", expressNo, getResources().getColor(R.color.red_e9))));
		} else {
			binding.llLogisticsInfo.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示订单状态数据
	 * 
	 * @param status
	 */
	private void displayOrderStateInfo(int status) {
		// ToBePay shows the countdown. Every other status shows the hint panel.
		if (status == ProductOrderStatusType.ToBePay.getPosition()) {
			setWaitPayInfo();
		} else {
			setPaySuccedInfo(status);
		}
	}

	/**
	 * Ensures the local points deduction below happens at most once per fragment, even though
	 * redraws call this method repeatedly.
	 */
	private boolean pointsDeducted;

	/**
	 * 显示支付成功后订单状态
	 */
	private void setPaySuccedInfo(int status) {
		//积分支付时手动扣减本地积分
		if (isAutoPay && PayWayType.JIFEN_TYPE.getKey().equals(mOrderBean.pay_way) && !pointsDeducted) {
			// With a score of "120" and `jfcount` "30", 90 is stored; with `jfcount` "150` the
			// result is clamped to 0. The bean is saved under `APP_USER_KEY`, the key
			// `payHandlerStatus` reads back.
			pointsDeducted = true;
			int jifen = Integer.parseInt(mAppcation.getLoginBean().score) - Integer.parseInt(mOrderBean.jfcount);
			if (jifen < 0) {
				jifen = 0;
			}
			mAppcation.getLoginBean().score = jifen + "";
			mUserPreference.saveObject(mAppcation.getLoginBean(), "APP_USER_KEY");
		}
		
			// The countdown and overdue views are hidden here because only `setWaitPayInfo` uses
			// them.
			binding.tvOvertime.setVisibility(View.GONE);
			binding.time.rlCountDown.setVisibility(View.GONE);
			binding.hint.itemRootview.setVisibility(View.VISIBLE);

			// Delivery orders (`shipping_way` 0) wait for shipping. Other shipping ways show the
			// QR button and any verify code for pickup in store.
			if (status == ProductOrderStatusType.ToBeSend.getPosition() || status == ProductOrderStatusType.Cash.getPosition()) {
				if (mOrderBean.shipping_way == 0) {
					binding.hint.tvMessageTitle.setText("等待商家发货中...");
					binding.hint.ivMessageFlag.setImageResource(R.mipmap.order_wait_send_img);
				} else {
					binding.hint.tvMessageTitle.setText("您的订单已生效,请生成二维码让商家扫一扫");
					binding.hint.ivMessageFlag.setImageResource(R.mipmap.order_wait_send_img);
					if (!TextUtils.isEmpty(mOrderBean.verify_code)) {
						binding.tvVerifyCode.setVisibility(View.VISIBLE);
						binding.tvVerifyCode.setText(Html.fromHtml(AppHelper.buildColoredText("验证码: ", mOrderBean.verify_code, getResources().getColor(R.color.red_df))));
					}
					binding.tvOrderQr.setVisibility(View.VISIBLE);
				}
				// The status image is 100dp tall and right-aligned with a 20dp margin. The Cancel
				// and Applying branches below omit the margin.
				LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100));
				layoutParams.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				binding.hint.ivMessageFlag.setLayoutParams(layoutParams);
				orderDetailsChangeEnabled();
			} else if (status == ProductOrderStatusType.Sended.getPosition()) {
				binding.hint.tvMessageTitle.setText("商家已发货,等待收货!");
				binding.hint.ivMessageFlag.setImageResource(R.mipmap.order_wait_receiving_img);
				LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100));
				layoutParams.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				binding.hint.ivMessageFlag.setLayoutParams(layoutParams);
				orderDetailsChangeEnabled();
			} else if (status == ProductOrderStatusType.Finish.getPosition()) {
				binding.hint.tvMessageTitle.setText("交易成功!");
				binding.hint.ivMessageFlag.setImageResource(R.mipmap.order_buy_succed_img);
				LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100));
				layoutParams.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				binding.hint.ivMessageFlag.setLayoutParams(layoutParams);
				orderDetailsChangeEnabled();
			} else if (status == ProductOrderStatusType.Cancel.getPosition()) {
				LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100));
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				binding.hint.ivMessageFlag.setLayoutParams(layoutParams);
				binding.hint.tvMessageTitle.setText("取消订单已完成");
				binding.hint.ivMessageFlag.setImageResource(R.mipmap.order_buy_refund_img);
				orderDetailsChangeEnabled();
			} else if (status == ProductOrderStatusType.Applying.getPosition()) {
				LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100));
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				binding.hint.ivMessageFlag.setLayoutParams(layoutParams);
				binding.hint.tvMessageTitle.setText("取消订单申请中");
				binding.hint.ivMessageFlag.setImageResource(R.mipmap.order_buy_refund_img);
				orderDetailsChangeEnabled();
			}
	}

	/**
	 * 显示未支付的订单状态
	 */
	private void setWaitPayInfo() {
		// Remaining time is derived from `getTime`, which the 4614 reply stamps with the fetch
		// moment, and the server's countdown. A result of "false" means the window has passed and
		// hides the buy bar.
		binding.time.rlCountDown.setVisibility(View.VISIBLE);
		binding.hint.itemRootview.setVisibility(View.GONE);

		String datatime = mOrderBean.getTime;
		
		String countdown = DateUtils.remainingSeconds(datatime,mOrderBean.countdown);
		
		if (countdown.equals("false")) {// 超过了可支付时间
			isCountTimeEnd = true;
			binding.bottomBuyLayout.setVisibility(View.GONE);
			binding.tvOvertime.setVisibility(View.VISIBLE);
			binding.time.rlCountDown.setVisibility(View.GONE);
		} else {
			binding.time.rlCountDown.setVisibility(View.VISIBLE);
			binding.tvOvertime.setVisibility(View.GONE);
			binding.bottomBuyLayout.setVisibility(View.VISIBLE);
			binding.time.tvCountDownTime.setTag(countdown);
			// Cancels the old timer before replacing it, so only one timer updates the view.
			if (null != time) {
				time.cancel();
			}
			time = new CountDownTimer2(Long.parseLong(countdown), 10, countdown, 2);
			time.start();
			time.setTimeView(binding.time.tvCountDownTime);
			// On finish, redraws the three status-dependent sections. With `isCountTimeEnd` now
			// true, `displayBottomInfo` hides the buy bar.
			time.setFinishListener(new CountDownTimer2.OnFinishListener() {
				@Override
				public void onFinish(String time) {
					isCountTimeEnd = true;
					displayOrderStateInfo(mOrderBean.order_status);
					displayBottomInfo(mOrderBean.order_status, isCountTimeEnd);
					displayToStore(mOrderBean.shipping_way, mOrderBean.verify_code, mOrderBean.order_status);
				}
			});
		}
	}

	/**
	 * 根据订单状态设置标题栏：待付款可取消订单，待发货、到店和已发货可申请取消
	 */
	private void initTitleBar(final int orderStatus) {
		// Rebuilt on each status change. ToBePay cancels directly through `cancelOrderUni`,
		// answered in task 4613. ToBeSend, Cash and Sended open `CancelOrderResultActivity` for a
		// result. Other statuses get a bar without a right action.
		if (orderStatus == ProductOrderStatusType.ToBePay.getPosition()) {
			titleBar = TitleBarFactory.createWithAction(getActivity());
			titleBar.setRightHidden(false);
			titleBar.setOnRightClickListener(new TitleBar2.ItemClickListener() {
				@Override
				public void onClick(View v, Object... args) {
					// The dialog is 4/5 of the screen width, for example 864px on a 1080px screen.
					DialogHelper.showConfirmDialog(mContext, BaseApplication.screenWidth * 4 / 5, true, true, "提示", "您是否取消该订单!", "确定", "取消", -1, -1, new VoidCallback() {
						@Override
						public void onCallBack() {
							// The button stays disabled until the 4613 reply enables it again,
							// which blocks a second cancel request.
							titleBar.setRightEnabled(false);
							showProgressDialog("正在取消订单...");
							isloading = true;
							OrderRequestHelper.cancelOrderUni(OrderListDetailsNormFragment.this, mUniLoginBean.getId(), mOrderBean.orderid,
									0);
						}
					}, null);
				}
			});
		} else if (orderStatus == ProductOrderStatusType.ToBeSend.getPosition() || orderStatus == ProductOrderStatusType.Cash.getPosition() || orderStatus == ProductOrderStatusType.Sended.getPosition()) {
			titleBar = TitleBarFactory.createWithAction(getActivity());
			titleBar.setRightHidden(false);
			titleBar.setOnRightClickListener(new TitleBar2.ItemClickListener() {
				@Override
				public void onClick(View v, Object... args) {
					// `typeId` is 0 for any bean refreshed through task 4614.
					CancelEntity cancelEntity = new CancelEntity();
					cancelEntity.setOrderId(mOrderBean.orderid);
					cancelEntity.setUserId(mUniLoginBean.getId());
					cancelEntity.setCancelType(mOrderBean.buy_type);
					cancelEntity.setTypeId(mOrderBean.typeId);
					CancelOrderResultActivity.launchActivityForResult(OrderListDetailsNormFragment.this, cancelEntity, REQUESTCODE_CANCELORDER);
				}
			});
		} else {
			titleBar = TitleBarFactory.createSimple(getActivity());
			titleBar.setRightHidden(true);
		}
		titleBar.setOnBackClickListener(new TitleBar2.CloseListener() {
			@Override
			public void onClick(View v, Object... mParent) {
				back();
			}
		});
	}

	/**
	 * 设置订单底部开关
	 * 
	 * @param status
	 */
	private void displayBottomInfo(int status, boolean isCountTimeEnd) {
		// Hides the bar first, then shows it only for ToBePay while time remains, or for Sended
		// with the confirm-receipt text.
		binding.bottomBuyLayout.setVisibility(View.GONE);
		if (status == ProductOrderStatusType.ToBePay.getPosition()) {
			if (!isCountTimeEnd) {
				binding.bottomBuyLayout.setVisibility(View.VISIBLE);
			}
		} else if (status == ProductOrderStatusType.Sended.getPosition()) {
			binding.submitTv.setText(mContext.getResources().getString(R.string.order_confirm_receipt));
			binding.bottomBuyLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns `RESULT_OK` with the status and id only when a bean exists. The activity is finished
	 * either way.
	 */
	private void back() {
		if (null != mOrderBean) {
			Bundle bundle = new Bundle();
			bundle.putInt(DATA_ORDERSTATUS, mOrderBean.order_status);
			bundle.putString(DATA_ORDERID, mOrderBean.orderid);
			Intent result = new Intent();
			result.putExtras(bundle);
			getActivity().setResult(Activity.RESULT_OK, result);
		}
		getActivity().finish();
	}

	/**
	 * 订单二维码界面
	 */
	public void toOrderQRCode() {
		// The QR screen receives only the order id.
		Bundle bundle = new Bundle();
		bundle.putString("order_id", mOrderBean.orderid);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(getActivity(), OrderQRCodeActivity.class);
		getActivity().startActivity(intent);
	}

	private void toStripePay() {
		List<AppPaymentEntity> paymentList = mAppcation.getHomeResult().getmPaymentList();
		for (AppPaymentEntity paymentEntity : paymentList) {
			if (PayWayType.STRIPE_TYPE.getKey().equals(paymentEntity.name)) {
				StripePayParam stripeParam = new StripePayParam();
				stripeParam.setAppKey(paymentEntity.config.publishable_key);
				stripeParam.setMonkey(mOrderBean.actual_fee);
			}
		}
	}

	/**
	 * Sended orders confirm receipt. Other statuses dispatch by `pay_way` to Alipay, WeChat or
	 * Stripe, and any other pay way does nothing.
	 */
	public void toPay() {
		if (null == mOrderBean) {
			return;
		}
		if (mOrderBean.order_status == ProductOrderStatusType.Sended.getPosition()) {
			confirmOrder();
		} else {
			if (PayWayType.ALIPAY_TYPE.getKey().equals(mOrderBean.pay_way)) {
				toAliPay();
			} else if (PayWayType.WEIXIN_TYPE.getKey().equals(mOrderBean.pay_way)) {
				toWxPay();
			} else if (PayWayType.STRIPE_TYPE.getKey().equals(mOrderBean.pay_way)) {
				toStripePay();
			} 
		}
	}

	private void confirmOrder() {
		// Requires `mLoginBean` as well as the order, although only the uni login id is sent.
		if (null == mLoginBean || null == mOrderBean) {
			return;
		}
		
		DialogUtils.Dialogs.confirmOrderReceive(mContext, new VoidCallback() {
			@Override
			public void onCallBack() {
				showProgressDialog();
				// Points orders use `ebTheGoodsUni`, answered in task 1151028. Others request an
				// upgrade to status 6, answered in `updateHandler`, which reads `tempOrderStatus`
				// to pick the receipt branch.
				tempOrderStatus = 6;
				if (mOrderBean.buy_type == 1) {//积分兑换的
					EbussinessHelper.ebTheGoodsUni(OrderListDetailsNormFragment.this, mOrderBean.orderid, mUniLoginBean.getId(),mOrderBean.order_source);
				} else {
					ugradeOrders(mOrderBean.orderid, mUniLoginBean.getId(),tempOrderStatus, null);
				}
			}
		});
	}

	/**
	 * Choosing the current pay way sends nothing. Otherwise a reset request goes out, answered in
	 * task 4145.
	 */
	public void onChangePayway() {
		if (null == mOrderBean) {
			return;
		}
		PayWayDialog2 mPayWayDialogFlagship = new PayWayDialog2(mContext, mOrderBean.pay_way);
		mPayWayDialogFlagship.show();
		mPayWayDialogFlagship.setListener(new PayWayDialog2.PayWayListener() {
			@Override
			public void onPayWayListener(PayWayEntity payWayEntity) {
				if (!mOrderBean.pay_way.equals(payWayEntity.payType)) {
					tempPayway = payWayEntity.payType;
					showProgressDialog(PaymentMessages.getPayWayChangingText());
					isloading = true;
					OrderRequestHelper.orderPayResetUni(OrderListDetailsNormFragment.this, mUniLoginBean.getId(), mOrderBean.orderid,
							tempPayway);
				}
			}
		});
	}

	/**
	 * 更新订单状态，有token时走带token的接口
	 * 
	 * @param orderId
	 * @param userId
	 * @param status
	 *            订单状态
	 * @param token
	 */
	private void ugradeOrders(final String orderId, String userId, int status, String token) {
		isloading = true;
		if (!TextTimeUtils.isEmpty(token)) {
			FindRequestHelper.upgradeOrdersbbgUni(mActivity, orderId, userId, status, token, updateHandler);
		} else {
			if (null != mOrderBean.battery && status == 2) {
				FindRequestHelper.upgradeOrdersUni(mActivity, orderId, userId, status, mOrderBean.battery.getAtype(),
						mOrderBean.battery.getAid(), updateHandler);
			} else {
				FindRequestHelper.upgradeOrdersUni(mActivity, orderId, userId, status, updateHandler);
			}
		}
	}

	@Override
	public void dispatchNetResponse(String info, int taskID, String json, Object obj) {
		cancelProgressDialog();
		switch (taskID) {
		case 4145:
			cancelProgressDialog();
			if ("500".equals(info)) {
				if (null != obj && obj instanceof OrderPayResetBean) {
					OrderPayResetBean entity = (OrderPayResetBean) obj;
					// On success, copies the new payment parameters into the bean so the next
					// `toPay` uses the new way.
					changePaywaySetPayParameter(entity);
				} else {
					AppToast.show(mContext, PaymentMessages.getPayWayChangeFailedText());
				}
			} else {
				AppHelper.showToastOrFallback(mContext, PaymentMessages.getPayWayChangeFailedText(), obj);
			}
			break;
		case 4614:
			binding.orderRefreshLayout.onRefreshComplete();
			if ("500".equals(info)) {
				OrderBean orderBean = (OrderBean) obj;
				// Stamps the fetch time so `setWaitPayInfo` measures the server countdown from
				// this moment.
				orderBean.getTime = DateUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss");
				// Coupons are shown only on the first fetch after a payment. Resetting `payflag`
				// here stops `updateOrderStatus` from refetching again.
				if (payflag == 1) {
					payflag = 0;
					//显示优惠券
					if (null != orderBean.coupons && !orderBean.coupons.isEmpty()) {
						mUserPreference.saveObject(orderBean.coupons, "APP_COUPON_MESSAGE_KEY");
						try {
							// The current activity must be a `BaseActivity`. Any exception is
							// swallowed, so the order still redraws.
							BaseActivity activity = (BaseActivity) ActivityStack.getInstance().currentActivity();
							activity.showCouponMessageWindow();
						} catch (Exception e) {//没有成功显示，可能会抛异常
						}
					}
				}
				// Cleared before storing; the title bar passes it as the cancel type id.
				orderBean.typeId = 0;
				updateOrder(orderBean);
			} else if ("-1".equals(info)) {
				AppToast.show(mContext, Messages.getNetworkErrorText());
			} else {
				// On other failures the buy bar is hidden so the stale order cannot be paid.
				binding.bottomBuyLayout.setVisibility(View.GONE);
				AppHelper.showToastOrFallback(mActivity, Messages.getRequestFailedText(), obj);
			}
			break;
		case 4613:
			titleBar.setRightEnabled(true);
			try {
				// On success the `msg` field is itself a JSON string holding `order_desc`. Any
				// parse failure shows the generic cancel-failed toast.
				JSONObject obj_JSONObject = new JSONObject(json);
				String info_Str = obj_JSONObject.getString("msg");
				if ("500".equals(info)) {
					JSONObject json_encrypt_JSONObject = new JSONObject(info_Str);
					String orderDesc = json_encrypt_JSONObject.getString("order_desc");
					AppToast.show(mContext, orderDesc);
					updateOrderStatus(ProductOrderStatusType.Cancel.getPosition());
					EventBus.getDefault().post(new BatteryPublishRecord(4112, mOrderBean.orderid));

				} else {
					AppToast.show(mContext, info_Str);
				}
			} catch (Exception e) {
				AppToast.show(mContext, Messages.getCancelFailedText());
			}
			break;
			//确认收货
		case 1151028:
			// Maps the points receipt result into a `TakeOrderStatusBean` so the same reward text
			// builder as `updateHandler` is used. Points and experience are truncated to int by
			// the casts.
			cancelProgressDialog();
			if ("500".equals(info)) {
				EbTheGoodsBean	mEbTheGoodsBean = (EbTheGoodsBean) obj;
				TakeOrderStatusBean mTakeOrderStatusBean = new TakeOrderStatusBean();
				mTakeOrderStatusBean.coupon_count = mEbTheGoodsBean.couponCount;
				mTakeOrderStatusBean.coupon_money = mEbTheGoodsBean.couponMoney+"";
				mTakeOrderStatusBean.add_jifen = (int) mEbTheGoodsBean.addJifen;
				mTakeOrderStatusBean.add_empiric = (int) mEbTheGoodsBean.addEmpiric;
				mTakeOrderStatusBean.add_money =  mEbTheGoodsBean.addMoney;
				DialogUtils.Dialogs.showSignSuccess(mContext, PaymentMessages.buildRewardText(mTakeOrderStatusBean), new VoidCallback() {
					@Override
					public void onCallBack() {
						// Unlike the cash receipt path, this path posts `IdTitle` 1012 instead of
						// record 4114.
						EventBus.getDefault().post(new IdTitle(1012, mOrderBean.orderid));
						updateOrderStatus(ProductOrderStatusType.Finish.getPosition());
					}
				});
			} else if ("-1".equals(info)) {
				AppToast.show(mContext, Messages.getNetworkErrorText());
			} else {
				AppHelper.showJsonError(mContext, Messages.getRequestFailedText(), json);
			}
			break;
		default:
			break;
		}
		isloading = false;
	}
	/**
	 * Copies every Alipay and WeChat field from the reset reply and commits `tempPayway`. Only the
	 * pay-way label is redrawn.
	 */
	private void changePaywaySetPayParameter(OrderPayResetBean entity) {
		mOrderBean.pay_way = tempPayway;
		mOrderBean.order_url = entity.getOrderUrl();
		mOrderBean.al_account = entity.getAlAccount();
		mOrderBean.al_partner_id = entity.getAlPartnerId();
		mOrderBean.al_public_key = entity.getAlPublicKey();
		mOrderBean.al_private_key = entity.getAlPrivateKey();
		mOrderBean.orderInfo = entity.getAlOrderinfo();
		mOrderBean.wx_prepayid = entity.getWxPrepayid();
		mOrderBean.wx_timestamp = entity.getWxTimesTamp();
		mOrderBean.wx_noncestr = entity.getWxNonceStr();
		mOrderBean.wx_appid = entity.getWxAppId();
		mOrderBean.wx_partnerid = entity.getWxPartnerId();
		mOrderBean.wx_apikey = entity.getWxApiKey();
		mOrderBean.wx_sign = entity.getWxSign();
		mOrderBean.wxAppage = entity.wxAppage;
		mOrderBean.wxApplets = entity.wxApplets;
		mOrderBean.setAl_type(entity.getAl_type());
		binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(mOrderBean.pay_way));
	}

	/**
	 * A null bean is ignored, and the old order stays on screen.
	 */
	private void updateOrder(OrderBean orderBean) {
		if (null != orderBean) {
			mOrderBean = orderBean;
			updateOrderStatus(mOrderBean.order_status);
		}
	}

	/**
	 * ToBeSend while `payflag` is 1 triggers a refetch, so the paid order is shown as the server
	 * now has it. Any other case sets the status in place and rebuilds the title bar and every
	 * section.
	 */
	private void updateOrderStatus(final int status) {
		if (status == ProductOrderStatusType.ToBeSend.getPosition() && payflag == 1) {
			showProgressDialog();
			if (null != mOrderBean) {
				getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
			} else {
				getOrderDetail(puserId, porderId);
			}
		} else {
			mOrderBean.order_status = status;
			initTitleBar(status);
			displayData(mOrderBean);
		}
	}

	/**
	 * Registers the pay-result receiver and the upload-task receiver. `onDestroy` unregisters
	 * both, so this must run before destruction.
	 */
	private void registerBroadReceiver() {
		IntentFilter wxPayIntentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
		IntentFilter msgIntentFilter = new IntentFilter("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
		localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
		wxPaySuccedReceiver = new WXPaySuccedReceiver();
		localBroadcastManager.registerReceiver(wxPaySuccedReceiver, wxPayIntentFilter);
		localBroadcastManager.registerReceiver(msgReceiver, msgIntentFilter);
	}

	private void toWxPay() {
		// Fills the WeChat request entirely from the bean's wx fields, which a pay-way reset may
		// have replaced.
		AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();
		weixin.setAppid(mOrderBean.wx_appid);
		weixin.setApikey(mOrderBean.wx_apikey);
		weixin.setNoncestr(mOrderBean.wx_noncestr);
		weixin.setPartnerid(mOrderBean.wx_partnerid);
		weixin.setPrepayid(mOrderBean.wx_prepayid);
		weixin.setSign(mOrderBean.wx_sign);
		weixin.setTimestamp(mOrderBean.wx_timestamp);
		weixin.setWxAppage(mOrderBean.wxAppage);
		weixin.setWxApplets(mOrderBean.wxApplets);
		new WeixinPayer(mContext,mOrderBean.shop_name,mOrderBean.orderid,weixin);
		// Reset after `WeixinPayer` is built, so the next pay broadcast that `WXPaySuccedReceiver`
		// gets is processed.
		iscallback = false;
	}

	private void toAliPay() {
		// Fills the Alipay order from the bean's al fields, with the order id as remark and
		// `actual_fee` as the total.
		PayOrder payOrder = new PayOrder();
		payOrder.setSeller(mOrderBean.al_account);
		payOrder.setPrivateKey(mOrderBean.al_private_key);
		payOrder.setPayTime(mOrderBean.add_time);
		payOrder.setRemark(mOrderBean.orderid);
		payOrder.setOrderNo(mOrderBean.order_no);
		payOrder.setPartner(mOrderBean.al_partner_id);
		payOrder.setNotifyUrl(mOrderBean.order_url);
		payOrder.setTotalFee(mOrderBean.actual_fee);
		payOrder.setToken(mOrderBean.al_public_key);
		payOrder.setBody(mOrderBean.order_name);
		payOrder.setSubject(mOrderBean.order_name);
		payOrder.setPayUrl(mOrderBean.orderInfo);
		payOrder.setPayType(mOrderBean.getAl_type());
		AlipayHelper alipayHelper = new AlipayHelper(getActivity());
		alipayHelper.pay2(payOrder, new AlipayHelper.PayCallback() {
			@Override
			public void onPaySuccess(PayOrder payOrder) {
				mStripeToken = null;
				payHandlerStatus();
			}

			@Override
			public void onPayWaitResult() {
				AppToast.show(mContext, PaymentMessages.getPayWaitingText());
			}

			@Override
			public void onPayFailre(int errorCode) {
				String tips = "支付失败";
				// Error 6001 uses the cancel text resource. Every other code uses the generic
				// failure text.
				if (errorCode == 6001) {
					tips = getResources().getString(R.string.alipay_cancel_pay);
				}
				DialogHelper.showTipDialog(mContext, "提示", "确定", tips, null);
			}
		});
	}

	/**
	 * 获得订单详情
	 * 
	 * @param userid
	 * @param orderid
	 */
	private void getOrderDetail(String userid, String orderid) {
		isloading = true;
		OrderRequestHelper.getOrderDetailUni(this, userid, orderid, 1, payflag);
	}

	/**
	 * 显示订单的详情数据
	 * 
	 * @param orderBean
	 */
	private void displayData(OrderBean orderBean) {
		displayOrderProductInfo(orderBean);
		displayOrderStateInfo(orderBean.order_status);
		displayLogisticsInfo(orderBean.express_company, orderBean.express_no);
		displayBottomInfo(orderBean.order_status, isCountTimeEnd);
		displayToStore(orderBean.shipping_way, orderBean.verify_code, orderBean.order_status);
		displaySenderInfo();
	}

	/**
	 * 显示配送人信息
	 */
	private void displaySenderInfo() {
		// A sender with a non-empty id replaces the logistics block with the sender's name and
		// phone.
		if (null != mOrderBean && null != mOrderBean.sender && !TextTimeUtils.isEmpty(mOrderBean.sender.getId())) {
			binding.takeawayOrderSenderMain.setVisibility(View.VISIBLE);
			binding.takeawayOrderSenderNickname.setText(mOrderBean.sender.getNickName());
			binding.takeawayOrderSenderPhone.setText(mOrderBean.sender.getPhone());
			binding.llLogisticsInfo.setVisibility(View.GONE);
		} else {
			binding.takeawayOrderSenderMain.setVisibility(View.GONE);
		}
	}

	/**
	 * 到店自取时显示验证码和二维码按钮
	 */
	private void displayToStore(int shippingWay, String verifyCode, int orderStatus) {
		binding.tvOrderQr.setVisibility(View.GONE);
		binding.tvVerifyCode.setVisibility(View.GONE);
		if (((orderStatus == ProductOrderStatusType.ToBeSend.getPosition() || orderStatus == ProductOrderStatusType.Cash.getPosition()) && shippingWay > 0)) {
			if (!TextUtils.isEmpty(verifyCode)) {
				binding.tvVerifyCode.setVisibility(View.VISIBLE);
				binding.tvVerifyCode.setText(Html.fromHtml(AppHelper.buildColoredText("验证码: ", verifyCode, getResources().getColor(R.color.red_df))));
			}
			binding.tvOrderQr.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * An upload of status 2 with the order task type marks the matching goods line as commented.
	 */
	private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
				UploadItem task = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
				if (task.getStatus() == 2 && task.getType() == TaskType.ORDER.getCode()) {
					if (task.getStatus() == 2) {
						discussSuccedChangeState(task);
					}
				}
			}
		}
	};

	/**
	 * Every line whose `lineid` equals the upload's `bbsforumid` gets `is_cmt` set to 1, then the
	 * list refreshes.
	 */
	private void discussSuccedChangeState(UploadItem bean) {
		if (null != bean) {
			if (null != mOrderBean) {
				List<OrderBean.Sub> subList = mOrderBean.sub;
				if (null != subList) {
					for (int i = 0; i < subList.size(); i++) {
						OrderBean.Sub orderSub = subList.get(i);
						if (orderSub.lineid.equals(bean.getBean().bbsforumid)) {
							orderSub.is_cmt = 1;
						}
					}
					mOrderAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Opens the express tracking page for the order's express type and number, with sharing off.
	 */
	public void toLogisticsInfo() {
		Bundle bundle = new Bundle();
		bundle.putString("uri_key", UrlBuilder.expressUrl(
				String.valueOf(mOrderBean.express_type), String.valueOf(mOrderBean.express_no)));
		bundle.putString("name", getString(R.string.title_webview_order_logistics));
		bundle.putBoolean("shareflag", false);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(getActivity(), WebViewActivity.class);
		getActivity().startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != time) {
			time.cancel();
		}
		updateHandler.removeCallbacksAndMessages(null);
		localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
		localBroadcastManager.unregisterReceiver(msgReceiver);
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOrderDiscussEvent(BatteryPublishRecord event) {
		if (null != event) {
			if (event.id == 4120 && null != mOrderBean && !isloading) {
				if (mOrderBean.orderid.equals(String.valueOf(event.text))) {// 当前品论的订单
					showProgressDialog();
					if (TextTimeUtils.isEmpty(mOrderBean.user_id)) {
						if (null != mUniLoginBean) {
							mOrderBean.user_id = mUniLoginBean.getId(); 
						}
					}
					getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
				}
			} else if (event.id == 4115) {
				if (null != mOrderBean) {
					List<OrderBean.Sub> subList = mOrderBean.sub;
					if (null != subList) {
						for (int i = 0; i < subList.size(); i++) {
							OrderBean.Sub orderSub = subList.get(i);
							if (orderSub.lineid.equals(event.text)) {
								orderSub.is_cmt = 1;
							}
						}
						mOrderAdapter.notifyDataSetChanged();
					}
				}
				if (null == mOrderBean || null == mOrderBean.sub) {
					return;
				}
				List<OrderBean.Sub> subList = mOrderBean.sub;
				// The scan stops as soon as any line still has `is_cmt` 0. The screen closes only
				// when no uncommented line comes first and the event's line is found. For example,
				// with two lines both now commented the activity finishes; if one is still 0 it
				// stays open.
				boolean discussFlag = false;
				for (int i = 0; i < subList.size(); i++) {
					OrderBean.Sub orderSub = subList.get(i);
					if (orderSub.is_cmt == 0) {
						discussFlag = false;
						break;
					}
					if (orderSub.lineid.equals(event.text)) {
						discussFlag = true;
					}
				}
				if (discussFlag) {
					getActivity().finish();
				}
			}
		}
	}
}

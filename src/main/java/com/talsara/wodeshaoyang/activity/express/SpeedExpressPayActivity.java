/*
 * Shows a pending express order for payment, lets the user deduct account balance, and completes
 * payment through Alipay or WeChat. initData reads the order, selected orders and address from the
 * Intent, requests the balance (the 71442 response), and binds BalancePaymentView, whose callback
 * updates the deduction and the remaining-amount label. The pay button submits the order through
 * ExpressHelper.paySpeedOrder; the 618548 response either finishes at once or starts an external
 * payment. Alipay callbacks and a local broadcast report the outcome; success is confirmed with
 * the server in responseHandler before the success screen opens. A countdown disables payment when
 * it reaches zero.
 */
package com.talsara.wodeshaoyang.activity.express;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.order.OrderListActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayPaySuccessActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PayStatus;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderBean;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderEntity;
import com.talsara.wodeshaoyang.data.express.ExpressOrderPayBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.helper.ExpressHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBalance;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.enums.ProductOrderStatus;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.BalancePaymentView;

import alipay.AlipayHelper;
import alipay.PayOrder;

import app.takeaway.adapter.PayWayAdapter;
import app.binding.ExpressPayBinding;
import app.callback.VoidCallback;
import app.constants.ActionConstants;
import app.dialog.DialogHelper;
import app.event.ShopCartEvent;
import app.event.StatusEvent;
import app.strings.ErrorMessages;
import app.strings.Messages;
import app.util.AddressFormatter;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.CountdownTimer;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ViewStyles;
import app.util2.TextTimeUtils;
import app.wxpay.WeixinPayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeedExpressPayActivity extends BaseTitleBarActivity2 {
	/**
	 * Intent extra keys read in initData. launch sets only the order, list and address keys, and
	 * launchFromType adds the from-type key; keys that are absent read as false, 0 or null.
	 */
	public static final String EXTRA_EXPRESS_ORDER = "entity";
	public static final String EXTRA_SELECTED_ORDERS = "arrayList";
	public static final String EXTRA_ADDRESS = "Address";
	public static final String EXTRA_EXPRESS_SEND = "isExpressSend";
	public static final String EXTRA_FROM_TYPE = "fromtype";
	public static final String EXTRA_JI_ADDRESS = "jiAddress";
	public static final String EXTRA_JI_CONTACT = "jiContact";
	public static final String EXTRA_JI_PHONE = "jiPhone";

	/**
	 * Total deduction chosen in BalancePaymentView, the sum of its four amounts. It is compared
	 * with getOrderFee() to decide whether an external pay way is still needed.
	 */
	private double balanceUsed = 0.00D;
	private String currencySymbol;
	/** 余额 */
	private double balanceAmount = 0.00D;
	/**
	 * Amounts from the latest balance callback; applyBalanceDeduction moves balanceAmount and
	 * redMoney into the order totals of balance.
	 */
	private double orderBalance = 0.00D;
	private double orderRedMoney = 0.00D;
	private double redMoney = 0.00D;
	/**
	 * List from the balance callback, passed unchanged to paySpeedOrder.
	 */
	private List balanceList = new ArrayList();
	/**
	 * Bit mask taken from the callback's mOtherCount; payExpressOrder decodes bits 1, 2, 4 and 8
	 * into the four flags sent to the server.
	 */
	private int payMethodFlags;
	/**
	 * Lets PayResultReceiver handle one result per WeChat attempt; payByWeixin clears it and the
	 * receiver sets it.
	 */
	private boolean payHandled;
	/**
	 * Kept so the retry dialog in responseHandler can repeat the status check with the same
	 * values.
	 */
	private String payTradeNo;
	private String payOrderNo;
	private boolean isExpressSend;
	/**
	 * Set when any bit of payMethodFlags is set at pay time, and never cleared here; after a
	 * failed or cancelled payment it sends the user to the order page.
	 */
	private boolean needsRedirect = false;
	private ExpressPayBinding binding;
	private PayResultReceiver payResultReceiver;
	// 订单金额
	private double orderFee;
	/**
	 * Amount already applied to the order: order_balance plus order_redmoney, plus any deduction
	 * that applyBalanceDeduction records.
	 */
	private double paidAmount;
	private PayWayAdapter payWayAdapter;
	private LoginBean loginUser;
	private int fromType;
	private ArrayList selectedOrders;
	private TakeAwayAddressBean address;
	private String jiAddress;
	private String jiContact;
	private String jiPhone;
	private RunErrandsBalance balance;
	private ArrayList paymentEntities;
	private ArrayList payWays;
	/**
	 * Filled by isBalanceEnabled from the home result and passed to the balance view.
	 */
	private int otherCount;
	private ExpressAddOrderBean order;
	private ExpressOrderPayBean payOrder;
	private CountdownTimer countDownTimer;
	private LocalBroadcastManager localBroadcastManager;

	/**
	 * Without a from-type extra, fromType stays 0, so the timeout dialog opens the pick-and-send
	 * screen.
	 */
	public static void launch(Context context, ExpressAddOrderBean entity, ArrayList<ExpressAddOrderEntity> selectedList, TakeAwayAddressBean address) {
		Intent intent = new Intent(context, SpeedExpressPayActivity.class);
		intent.putExtra(EXTRA_EXPRESS_ORDER, entity);
		intent.putExtra(EXTRA_SELECTED_ORDERS, selectedList);
		intent.putExtra(EXTRA_ADDRESS, address);
		context.startActivity(intent);
	}


	/**
	 * A fromtype above 0 makes the timeout dialog return to MainActivity.
	 */
	public static void launchFromType(Context context, ExpressAddOrderBean entity, ArrayList<ExpressAddOrderEntity> selectedList, TakeAwayAddressBean address, int fromtype) {
		Intent intent = new Intent(context, SpeedExpressPayActivity.class);
		intent.putExtra(EXTRA_EXPRESS_ORDER, entity);
		intent.putExtra(EXTRA_SELECTED_ORDERS, selectedList);
		intent.putExtra(EXTRA_ADDRESS, address);
		intent.putExtra(EXTRA_FROM_TYPE, fromtype);
		context.startActivity(intent);
	}

	/**
	 * Listens for the local payment-result broadcast handled by PayResultReceiver; onDestroy
	 * unregisters it.
	 */
	private void registerBroadReceiver() {
		IntentFilter intentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		payResultReceiver = new SpeedExpressPayActivity.PayResultReceiver();
		localBroadcastManager.registerReceiver(payResultReceiver, intentFilter);
	}

	@Override
	public void setRootView() {
		binding = ExpressPayBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}


	/**
	 * Reads every extra before bindOrderInfo uses them. The balance callback and loadPayWays set
	 * up payMethodFlags, balanceUsed and payWayAdapter, which payExpressOrder needs.
	 */
	@Override
	public void initData() {
		super.initData();
		currencySymbol = PriceFormatter.getCurrencySymbol();
		loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		order = (ExpressAddOrderBean) getIntent().getSerializableExtra(EXTRA_EXPRESS_ORDER);
		fromType = getIntent().getIntExtra(EXTRA_FROM_TYPE, 0);
		selectedOrders = (ArrayList<ExpressAddOrderEntity>) getIntent().getSerializableExtra(EXTRA_SELECTED_ORDERS);
		address = (TakeAwayAddressBean) getIntent().getSerializableExtra(EXTRA_ADDRESS);
		isExpressSend = getIntent().getBooleanExtra(EXTRA_EXPRESS_SEND, false);
		jiAddress = getIntent().getStringExtra(EXTRA_JI_ADDRESS);
		jiContact = getIntent().getStringExtra(EXTRA_JI_CONTACT);
		jiPhone = getIntent().getStringExtra(EXTRA_JI_PHONE);
		// The balance request needs loginUser.id, so with no stored user no balance is loaded.
		if (loginUser != null) {
			requestPayOrder();
		}
		//绑定地址信息
		bindOrderInfo();
		//注册广播
		registerBroadReceiver();
		binding.balancePaymentView.setBalanceCall(new BalancePaymentView.BalanceCallback() {
			@Override
			public void onBalanceChanged(double balance, double orderBalance, double orderRedMoney, double redMoney, int mOtherCount, List mOrderList) {
				// The view reports the chosen method bit mask through mOtherCount.
				payMethodFlags = mOtherCount;
				// For example, balance 5, redMoney 2 and zero order amounts give balanceUsed 7.
				balanceUsed = NumberFormats.addFour(balance, redMoney, orderBalance, orderRedMoney);
				balanceAmount = balance;
				SpeedExpressPayActivity.this.orderBalance = orderBalance;
				SpeedExpressPayActivity.this.orderRedMoney = orderRedMoney;
				SpeedExpressPayActivity.this.redMoney = redMoney;
				balanceList = mOrderList;
				refreshPayAmount();
			}
		});
		loadPayWays();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		ViewStyles.applyTransparentBackground(binding.surePayRl);
		setTitle(getString(R.string.runerrands_pay_title));
		setmOnLeftClickListener(new BaseTitleBarActivity2.TitleLeftClickListener() {
			@Override
			public void onClick() {
				// The express-send path posts a ShopCartEvent before closing; both paths finish.
				if (isExpressSend) {
					EventBus.getDefault().post(new ShopCartEvent());
					finish();
				} else {
					finish();
				}
			}
		});
		binding.surePayRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				payExpressOrder();
			}
		});
	}

	/**
	 * Routes server responses by tag; a result code of "500" counts as success and "-1" as a
	 * network error.
	 */
	@Override
	public void dispatchNetResponse(String resultCode, int reponseTag, String msg, Object obj) {
		super.dispatchNetResponse(resultCode, reponseTag, msg, obj);
		switch (reponseTag) {
			case 618499:
				cancelProgressDialog();
				break;
			case 618530:
				cancelProgressDialog();
				break;
			// Response to paySpeedOrder; a pay bean leads to submitPay, which finishes or starts
			// the chosen payment.
			case 618548:
				cancelProgressDialog();
				if (resultCode.equals("500")) {
					if (obj != null && obj instanceof ExpressOrderPayBean) {
						payOrder = (ExpressOrderPayBean) obj;
						submitPay();
					} else {
						AppToast.showShort(this, Messages.feedbackSubmitFailed());
					}
				} else {
					if ("-1".equals(resultCode)) {
						AppToast.showShort(mActivity, Messages.networkError());
					} else {
						AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
					}
				}
				break;
			// Response to requestPayOrder; a RunErrandsBalance fills the balance view.
			case 71442:
				loadSuccess();
				if (resultCode.equals("500")) {
					if (obj != null && obj instanceof RunErrandsBalance) {
						balance = (RunErrandsBalance) obj;
						showBalanceView(balance);
						// Shows the fee minus what is already paid; fee 20 with order_balance 5
						// and order_redmoney 3 shows 12.
						binding.orderPriceTv.setText(currencySymbol + (NumberFormats.subtract3(order.order_fee, (NumberFormats.add2(balance.order_balance, balance.order_redmoney)))));
					} else {
						loadNoData();
					}
				} else {
					if ("-1".equals(resultCode)) {
						loadNoData();
						AppToast.showShort(mActivity, Messages.networkError());
					} else {
						loadFailure();
						AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Retry after a failed load repeats the balance request.
	 */
	@Override
	public void LoadingFarlureClickCallBack() {
		requestPayOrder();
	}

	/**
	 * Does nothing when order is null, so no countdown starts. The pickup path lists the shops of
	 * the selected orders; the express-send path shows the ji contact extras. Both fill the
	 * recipient from address.
	 */
	private void bindOrderInfo() {
		if (null != order) {
			startCountDown(order);
			binding.orderPriceTv.setText(currencySymbol + order.order_fee);
			binding.orderNoTv.setText(getString(R.string.runerrands_order_no, order.orderNo));
			orderFee = order.order_fee;
			if (!isExpressSend) {
				// The HashSet drops repeated shop titles, so titles A, B, A show as two names, in
				// the set's iteration order.
				HashSet<String> set = new HashSet<>();
				for (int i = 0; i < selectedOrders.size(); i++) {
					ExpressAddOrderEntity addOrderEntity = (ExpressAddOrderEntity) selectedOrders.get(i);
					set.add(addOrderEntity.getSelectExpressShopBean().getTitle());
				}
				int position = 0;
				StringBuilder sb = new StringBuilder();
				for (String expressShop : set) {
					sb.append(expressShop.trim());
					// A position counter is used because a set has no index; the separator goes
					// after every name but the last.
					if (position != set.size() - 1) {
						sb.append("、");
					}
					position++;
				}
				binding.getAddressTv.setText(sb.toString());
			} else {
				binding.getAddressTv.setText(jiAddress);
				binding.getNameTv.setText(jiContact);
				binding.getPhoneTv.setText(jiPhone);
				if (isExpressSend) {
					binding.getImg.setImageResource(R.mipmap.ji_address);
					binding.sendImg.setImageResource(R.mipmap.runerrands_order_so_new);
				} else {
					binding.getImg.setImageResource(R.mipmap.express_order_start);
					binding.sendImg.setImageResource(R.mipmap.runerrands_order_end);
				}
			}
			binding.sendPhoneTv.setText(address.mobile);
			binding.sendNameTv.setText(address.contact);
			binding.sendAddressTv.setText(AddressFormatter.formatFullTakeAway(address));
		}
	}

	/**
	 * Remaining amount owed; every comparison with balanceUsed goes through it.
	 */
	private double getOrderFee() {
		return orderFee;
	}

	/**
	 * Requests the balance details answered under tag 71442. Merged orders (mergeFlag 1) send the
	 * order id with a leading "-"; the last argument is 5 for express send and 7 otherwise.
	 */
	private void requestPayOrder() {
		loading();
		if (order.mergeFlag == 1) {
			if (isExpressSend) {
				RunErrandsHelper.getOrderPayAlone(this, loginUser.id, "-" + order.orderId, 5);
			} else {
				RunErrandsHelper.getOrderPayAlone(this, loginUser.id, "-" + order.orderId, 7);
			}
		} else {
			if (isExpressSend) {
				RunErrandsHelper.getOrderPayAlone(this, loginUser.id, order.orderId, 5);
			} else {
				RunErrandsHelper.getOrderPayAlone(this, loginUser.id, order.orderId, 7);
			}
		}
	}

	/**
	 * Derives paidAmount and the remaining orderFee from the server amounts, then binds the
	 * balance view. For example, fee 20 with 5 and 3 already applied leaves orderFee 12.
	 */
	private void showBalanceView(RunErrandsBalance balance) {
		paidAmount = NumberFormats.add2(balance.order_balance, balance.order_redmoney);
		orderFee = NumberFormats.subtract3(order.order_fee, paidAmount);
		// orderNum is 1 for express send, otherwise the number of selected orders.
		if (isExpressSend) {
			balance.orderNum = 1;
		} else {
			balance.orderNum = selectedOrders.size();
		}

		// Per-order fees from order.orderList; the list stays empty when orderList is null or
		// empty.
		List balanceArray = new ArrayList();
		if (null != order) {
			if (null != order.orderList && !order.orderList.isEmpty()) {
				for (int i = 0; i < order.orderList.size(); i++) {
					balanceArray.add(order.orderList.get(i).fee);
				}
			}
		}
		// The view is hidden when balance payment is off, and also when it is on but some amount
		// is already applied to the order.
		if (isBalanceEnabled(mAppcation.getHomeResult())) {
			if (balance.order_balance > 0.00d || balance.order_redmoney > 0.00d) {
				binding.balancePaymentView.setVisibility(View.GONE);
				binding.balancePaymentView.hideAll();
			}
		} else {
			binding.balancePaymentView.setVisibility(View.GONE);
			binding.balancePaymentView.hideAll();
		}
		// Bound even when hidden; the view's starting deduction is then read back into
		// balanceUsed.
		binding.balancePaymentView.bindWithList(balance, getOrderFee() + "", balanceArray, otherCount, getSupportFragmentManager());
		balanceUsed = binding.balancePaymentView.getBalance();
		refreshPayAmount();
	}

	/**
	 * Builds the pay way list from the home result, keeping only alipay, weixin and stripe entries
	 * with their icons; other names are dropped. The adapter starts with index 0 selected.
	 */
	private void loadPayWays() {
		binding.payWayList.setVisibility(View.VISIBLE);
		HomeResultBean homeResultbean = mAppcation.getHomeResult();
		paymentEntities = new ArrayList();
		payWays = new ArrayList();
		paymentEntities.addAll(homeResultbean.getmPaymentList());
		for (int i = 0; i < paymentEntities.size(); i++) {
			PayWayEntity entity = new PayWayEntity();
			AppPaymentEntity paymentEntity = (AppPaymentEntity) paymentEntities.get(i);
			entity.payType = paymentEntity.name;
			entity.payName = paymentEntity.title;
			if (entity.payType.equals("alipay")) {
				entity.url = R.mipmap.cs_ai_pay;
				payWays.add(entity);
			} else if (paymentEntity.name.equals("weixin")) {
				entity.url = R.mipmap.cs_wx_pay;
				payWays.add(entity);
			} else if (paymentEntity.name.equals("stripe")) {
				entity.url = R.mipmap.cs_stripe_pay;
				payWays.add(entity);
			}
		}
		payWayAdapter = new PayWayAdapter(this, payWays, 0);
		binding.payWayList.setAdapter(payWayAdapter);
		binding.payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// When the deduction covers the remaining fee, a tap clears the selection instead
				// of selecting.
				if (balanceUsed >= getOrderFee()) {
					payWayAdapter.setSelectedIndex(-1);
				} else {
					payWayAdapter.setSelectedIndex(position);
				}
			}
		});
	}

	/**
	 * Also stores other_cnt into otherCount as a side effect; returns true only when the about
	 * data exists and balance_flag is 1.
	 */
	private boolean isBalanceEnabled(HomeResultBean homeResultbean) {
		if (null != homeResultbean && null != homeResultbean.getAbout()) {
			otherCount = homeResultbean.getAbout().getOther_cnt();
		}
		return null != homeResultbean && null != homeResultbean.getAbout() && homeResultbean.getAbout().balance_flag == 1;
	}

	/**
	 * Computes the amount still due after the deduction, floored at 0, sets the button label, and
	 * resets the pay way selection.
	 */
	private void refreshPayAmount() {
		// orderFee 12 with balanceUsed 5 gives 7; balanceUsed 15 gives 0.
		double payStr = (balanceUsed >= getOrderFee()) ? 0.00D : NumberFormats.subtract3(getOrderFee(), balanceUsed);
		// The paid note is shown only when something is already applied and is not hidden again
		// here.
		if (paidAmount > 0.00D) {
			binding.paidTv.setVisibility(View.VISIBLE);
			binding.paidTv.setText("(" + "已支付" + currencySymbol + NumberFormats.formatDisplayPrice(paidAmount + "") + ")");
		}

		// After an earlier payment the label reads continue-pay with the amount due, or confirm
		// when nothing remains.
		if (paidAmount > 0.00D) {
			if (payStr <= 0.00D) {
				binding.surePayTv.setText("确认支付 ");
			} else {
				binding.surePayTv.setText("继续支付 " + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(payStr + "")));
			}
		} else {
			if (payStr == 0.00D) {
				binding.surePayTv.setText("确认支付 ");
			} else {
				binding.surePayTv.setText("确认支付 " + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(payStr + "")));
			}
		}
		resetPayWaySelection();
	}

	/**
	 * Runs the payment countdown and, when all four digits reach 0, posts StatusEvent 4112 for the
	 * order, disables and greys the pay button, and shows the timeout dialog.
	 */
	private void startCountDown(final ExpressAddOrderBean order) {
		String remainingMills = DateUtils.remainingMillis(order.getTime, order.countdown);
		// The string "false" means no remaining time could be computed, so the timer falls back to
		// 15 * 60 * 1000 = 900000 ms.
		if (remainingMills.equals("false")) {
			countDownTimer = new CountdownTimer(15 * 60 * 1000, 10);
			countDownTimer.start();
			countDownTimer.setListener(new CountdownTimer.TickListener() {
				@Override
				public void onCountdown(int hour1, int hour2, int mint1, int mint2) {
					binding.timeSec1Tv.setText(hour1 + "");
					binding.timeSec2Tv.setText(hour2 + "");
					binding.timeMin1Tv.setText(mint1 + "");
					binding.timeMin2Tv.setText(mint2 + "");
					if (hour1 == 0 && hour2 == 0 && mint1 == 0 && mint2 == 0) {
						StatusEvent event = new StatusEvent(4112, order.orderId);
						EventBus.getDefault().post(event);
						countDownTimer.cancel();
						binding.surePayRl.setEnabled(false);
						binding.surePayRl.setBackgroundColor(getResources().getColor(R.color.gray_8e));
						DialogUtils.Dialogs.showPayTimeoutDialog(mContext, new VoidCallback() {
							@Override
							public void onCallBack() {
								// fromType above 0 clears back to MainActivity in a new task;
								// otherwise the pick-and-send screen opens with "1". The page
								// closes either way.
								if (fromType > 0) {
									Intent intent = new Intent(mContext, MainActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									mContext.startActivity(intent);
								} else {
									SpeedExpressPickAndSendActivity.launcher(mContext,"1");
								}
								finish();
							}
						});
					}
				}
			});
		} else {
			// Otherwise the string is parsed as the remaining milliseconds.
			countDownTimer = new CountdownTimer(Long.parseLong(remainingMills), 10);
			countDownTimer.start();
			countDownTimer.setListener(new CountdownTimer.TickListener() {
				@Override
				public void onCountdown(int hour1, int hour2, int mint1, int mint2) {
					binding.timeSec1Tv.setText(hour1 + "");
					binding.timeSec2Tv.setText(hour2 + "");
					binding.timeMin1Tv.setText(mint1 + "");
					binding.timeMin2Tv.setText(mint2 + "");
					if (hour1 == 0 && hour2 == 0 && mint1 == 0 && mint2 == 0) {
						StatusEvent event = new StatusEvent(4112, order.orderId);
						EventBus.getDefault().post(event);
						countDownTimer.cancel();
						binding.surePayRl.setEnabled(false);
						binding.surePayRl.setBackgroundColor(getResources().getColor(R.color.gray_8e));
						DialogUtils.Dialogs.showPayTimeoutDialog(mContext, new VoidCallback() {
							@Override
							public void onCallBack() {
								if (fromType > 0) {
									Intent intent = new Intent(mContext, MainActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									mContext.startActivity(intent);
								} else {
									ExpressPickAndSendActivity.launcher(mContext,"1");
								}
								finish();
							}
						});
					}
				}
			});
		}
	}

	/**
	 * Decodes payMethodFlags into the flags sent with the order and the selected pay way; the
	 * reply arrives in dispatchNetResponse under 618548.
	 */
	public void payExpressOrder() {
		int alipayStatus = 0;
		int walletFlags = 0;
		int bankStatus = 0;
		int creditStatus = 0;
		int payStatus = payMethodFlags;
		if ((payStatus & 1) == 1) {
			walletFlags = 1;
			needsRedirect = true;
		}
		if ((payStatus & 2) == 2) {
			alipayStatus = 1;
			needsRedirect = true;
		}
		// Bit 4 clears the wallet flag, and bit 8 clears the bank flag, so later bits win: flags 5
		// (1 + 4) give walletFlags 0 and bankStatus 1.
		if ((payStatus & 4) == 4) {
			walletFlags = 0;
			bankStatus = 1;
			needsRedirect = true;
		}
		if ((payStatus & 8) == 8) {
			bankStatus = 0;
			creditStatus = 1;
			needsRedirect = true;
		}
		// Falls back to "alipay" when no pay way is selected, as when the balance covers the fee.
		String paymentType = payWayAdapter.getSelectedPayWay() != null ? payWayAdapter.getSelectedPayWay().payType : "alipay";
		showProgressDialog();
		ExpressHelper.paySpeedOrder(this, loginUser.id,order.orderId, paymentType, walletFlags, bankStatus, creditStatus, alipayStatus, order.mergeFlag, balanceList);
	}

	/**
	 * Finishes as a balance payment when the server reports zero to pay or order status 2, 3 or 5;
	 * otherwise starts the selected external payment.
	 */
	private void submitPay() {
		if (payOrder.getOrderMoney() == 0.00D || payOrder.getOrderStatus() == 2 || payOrder.getOrderStatus() == 3 || payOrder.getOrderStatus() == 5) {
			finishPaySuccess("balance");
			return;
		}
		String type = payWayAdapter.getSelectedPayWay().payType;
		payWithType(payOrder, type);
	}

	/**
	 * Cancels the countdown so it cannot show the timeout dialog, posts StatusEvent 4113 with the
	 * order and payment type, opens the success screen and closes this one.
	 */
	private void finishPaySuccess(String paymentType) {
		if (null != countDownTimer) {
			countDownTimer.cancel();
		}
		StatusEvent event = new StatusEvent(4113, order.orderId, paymentType);
		EventBus.getDefault().post(event);
		TakeAwayPaySuccessActivity.launchSpeedExpress(mContext, order.orderId, TakeAwayPaySuccessActivity.maxImageCount, order.mergeFlag, isExpressSend,1);
		this.finish();
	}

	/**
	 * Alipay and WeChat keys each start their own payment flow.
	 */
	public void payWithType(ExpressOrderPayBean payOrder, String payWith) {
		if (PayWayType.ALIPAY_TYPE.getKey().equals(payWith)) {
			payByAlipay(payOrder);
		} else if (PayWayType.WEIXIN_TYPE.getKey().equals(payWith)) {
			payByWeixin(payOrder);
		} else {
			PayWayType.STRIPE_TYPE.getKey().equals(payWith);
		}
	}

	/**
	 * Asks the server for the order's payment state; the reply is handled in responseHandler under
	 * 618550.
	 */
	private void updateOrderStatus(String orderId, String tradeNo) {
		showProgressDialog(Messages.paymentConfirming());
		sendOrderStatus(orderId, loginUser.id, 2, tradeNo);
	}

	/**
	 * The express-send path sends the status code; the pickup path sends mergeFlag instead.
	 */
	private void sendOrderStatus(String userOrderId, String id, int statu, String tradeNo) {
		if (isExpressSend) {
			ExpressHelper.sendExpressOrderstatus(mActivity, userOrderId, id, statu, responseHandler);
		} else {
			ExpressHelper.updateSpeedExpressOrderStatus(mActivity, userOrderId, id, order.mergeFlag,responseHandler);
		}
	}

	/**
	 * Receives NetStatus replies in msg.obj for the order status check.
	 */
	private Handler responseHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			NetStatus status = (NetStatus) msg.obj;
			switch (status.reponseTag) {
				case 618550:
					cancelProgressDialog();
					String json = "";
					// On "500" the "msg" field is parsed as PayStatus; order_status 1 finishes
					// with the selected pay way type, anything else shows a check-failed text.
					if ("500".equals(status.info)) {
						try {
							JSONObject jsonObject = new JSONObject(status.json);
							json = jsonObject.getString("msg");
							PayStatus payStatus = (PayStatus) JsonUtils.fromJson2(json, PayStatus.class);
							if (payStatus.order_status == 1) {
								finishPaySuccess(payWayAdapter.getSelectedPayWay().payType);
								return;
							}
							json = "支付检测失败";
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						// On other codes the server's "msg" text is shown; if parsing fails the
						// text stays empty.
						try {
							JSONObject j = new JSONObject(status.json);
							json = j.getString("msg");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// The first action repeats the check with the saved order and trade numbers;
					// the second reloads the balance.
					DialogUtils.Dialogs.showRetryDialog(mContext, new VoidCallback() {
						@Override
						public void onCallBack() {
							updateOrderStatus(payOrderNo, payTradeNo);
						}
					}, new VoidCallback() {
						@Override
						public void onCallBack() {
							requestPayOrder();
						}
					}, json);
					break;
				case 618500:
					cancelProgressDialog();
					break;
				case 618531:
					cancelProgressDialog();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Builds the Alipay order from the server's pay bean; the remark carries the order id so the
	 * success callback can return it.
	 */
	private void payByAlipay(ExpressOrderPayBean orderPay) {
		PayOrder pay = new PayOrder();
		pay.setRemark(order.orderId);
		pay.setOrderNo(order.orderNo);
		pay.setTotalFee(orderPay.getOrderMoney() + "");
		pay.setBody("代取快递费用");
		pay.setSubject("代取快递费用");
		pay.setPayUrl(orderPay.getAl_orderinfo());
		pay.setPayType(orderPay.getAl_type());

		AlipayHelper alipayHelper = new AlipayHelper(this);
		alipayHelper.pay2(pay, new AlipayHelper.PayCallback() {
			@Override
			public void onPaySuccess(PayOrder result) {

				// Success is confirmed with the server before the success screen, with no trade
				// number.
				payTradeNo = null;
				payOrderNo = result.getRemark();
				updateOrderStatus(payOrderNo, payTradeNo);

			}

			@Override
			public void onPayWaitResult() {
				AppToast.showShort(mContext, ErrorMessages.payPendingMessage());
			}

			@Override
			public void onPayFailre(int code) {
				// After a failed payment the chosen deduction is recorded as already applied to
				// the order before the message shows.
				applyBalanceDeduction();
				String message;
				// Code 6001 shows the cancel text; any other code shows a generic failure.
				if (code == 6001) {
					message = getResources().getString(R.string.alipay_cancel_pay);
				} else {
					message = "支付失败";
				}
				DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", message, new VoidCallback() {
					@Override
					public void onCallBack() {
						if (needsRedirect) {
							openOrderPage();
						}
					}
				});
			}
		});

	}

	/**
	 * Runs only when balanceUsed is above 0: moves the deduction into paidAmount, lowers orderFee,
	 * and shifts balanceAmount and redMoney from the account into the order totals. For example,
	 * orderFee 20 and balanceUsed 8 (5 balance, 3 red money) give paidAmount 8 and orderFee 12. It
	 * always refreshes the pay amount.
	 */
	private void applyBalanceDeduction() {
		if (balanceUsed > 0) {
			paidAmount = NumberFormats.add2(balanceUsed, paidAmount);
			orderFee = NumberFormats.subtract3(orderFee, balanceUsed);
			balanceUsed = 0.00D;
			// 抵扣账户
			balance.balance = NumberFormats.subtract3(balance.balance, balanceAmount);
			balance.redmoney = NumberFormats.subtract3(balance.redmoney, redMoney);
			balance.order_balance = NumberFormats.add2(balance.order_balance, balanceAmount);
			balance.order_redmoney = NumberFormats.add2(balance.order_redmoney, redMoney);
			// Rebinds the view with the new remaining fee so it offers no second deduction of the
			// same amounts.
			binding.balancePaymentView.bind(balance, orderFee + "", otherCount, getSupportFragmentManager());
		}
		refreshPayAmount();
	}

	/**
	 * No pay way is selected while the deduction covers the fee; otherwise index 0 is restored
	 * only if nothing is selected, keeping the user's choice.
	 */
	private void resetPayWaySelection() {
		if (balanceUsed >= getOrderFee()) {
			payWayAdapter.setSelectedIndex(-1);
		} else {
			if (payWayAdapter.getSelectedIndex() == -1) {
				payWayAdapter.setSelectedIndex(0);
			}
		}
	}

	/**
	 * Non-merged orders open their details page; merged orders open the to-be-paid order list. The
	 * page then closes.
	 */
	private void openOrderPage() {
		if (order.mergeFlag == 0) {
			SpeedExpressOrderDetailsActivity.launcher(mContext, loginUser.id, order.orderId);
		} else {
			OrderListActivity.lanuchActivity(mContext, ProductOrderStatus.ToBePay.getPosition(), "speed", 1);
		}
		finish();
	}

	/**
	 * Copies the WeChat parameters from the server's pay bean and creates a WeixinPayer for the
	 * order; outcomes are handled in PayResultReceiver.
	 */
	private void payByWeixin(ExpressOrderPayBean orderPay) {
		AddOrderEntity entity = new AddOrderEntity();
		AddOrderEntity.Weixin weixin = entity.new Weixin();
		weixin.setAppid(orderPay.getWx_appid());
		weixin.setApikey(orderPay.getWx_apikey());
		weixin.setNoncestr(orderPay.getWx_noncestr());
		weixin.setPartnerid(orderPay.getWx_partnerid());
		weixin.setPrepayid(orderPay.getWx_prepayid());
		weixin.setSign(orderPay.getWx_sign());
		weixin.setTimestamp(orderPay.getWx_timestamp());
		// Cleared so PayResultReceiver handles the next result.
		payHandled = false;
		weixin.setWxAppage(orderPay.wxAppage);
		weixin.setWxApplets(orderPay.wxApplets);
		new WeixinPayer(mContext, "代取快递费用", order.orderId, weixin);
	}

	/**
	 * Shared handling of WeChat failure (201) and cancel (202): closes the progress dialog,
	 * records the deduction, and shows a message; only the cancel dialog leads to the order page.
	 */
	private void weixinPayToOrder(int tag) {
		cancelProgressDialog();
		applyBalanceDeduction();
		switch (tag) {
			case 201:
				DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", null);
				break;
			case 202:
				DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
					@Override
					public void onCallBack() {
						if (needsRedirect) {
							openOrderPage();
						}
					}
				});
				break;
		}
	}

	/**
	 * Handles the payment-result broadcast for this order.
	 */
	private class PayResultReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Acts when no pay order id is stored or the stored id matches this order.
			if ((TextTimeUtils.isEmptyOrNull(ActionConstants.payOrderId)) || ActionConstants.payOrderId.equals(order.orderId)) {
				if (payHandled) {
					return;
				}
				payHandled = true;
				// A missing code reads as -1, which matches no case but still sets payHandled.
				int payResultCode = intent.getIntExtra("code", -1);
				switch (payResultCode) {
					// Code 200 confirms the payment with the server using this order's id.
					case 200:
						payTradeNo = null;
						payOrderNo = order.orderId;
						updateOrderStatus(order.orderId, payTradeNo);
						break;
					// Codes 201 and 202 reload the balance, then record the deduction and show the
					// message.
					case 201:
						requestPayOrder();
						weixinPayToOrder(201);
						break;
					case 202:
						requestPayOrder();
						weixinPayToOrder(202);
						break;
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Cancels the countdown so no tick touches the closed page, and unregisters the receiver
	 * registered in initData.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != countDownTimer) {
			countDownTimer.cancel();
		}
		localBroadcastManager.unregisterReceiver(payResultReceiver);
	}


}

/*
 * Lets the user pay for an errand order, either by adding a tip when type is 1 or by paying the
 * errand fee. On start it builds the pay-way list from the app's home result, requests the price
 * estimate, and registers a local broadcast receiver. When the estimate arrives through
 * dispatchNetResponse with status 71440, it shows the balance component and then either the tip
 * grid or the weight and price view. Balance callbacks, tip choices and typed amounts update
 * balanceUsed and tipAmount, and these decide whether a pay-way row stays selected. Confirming
 * submits the order, then hands the returned Alipay or WeChat data to the payment SDK. The flow
 * ends in openOrderDetails, reached through an SDK callback, the broadcast receiver, the handler
 * or a server response.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.forum.ForumRewardMoneyEntity;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.DeliveryHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.home.AppWeiXinEntity;
import com.talsara.wodeshaoyang.data.home.OtherAddOrderBean;
import com.talsara.wodeshaoyang.data.home.RechargePayBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBalance;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsMakeMoneyBean;
import com.talsara.wodeshaoyang.enums.PayWayType;

import org.greenrobot.eventbus.EventBus;

import app.binding.RunErrandsPayAgioBinding;
import app.callback.VoidCallback;
import dialog.DialogHelper;
import app.dialog4.AmountInputDialog;
import app.event.BatteryPublishRecord;
import app.strings.ErrorMessages;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import util.DialogUtils;
import app.util.ErrandTextUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ViewStyles;
import app.util2.TextTimeUtils;

import adapter2.PayWayAdapter;
import adapter2.RewardMoneyAdapter;

import alipay.AlipayHelper;
import alipay.PayOrder;

import wxpay.WeixinPayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑腿 支付优惠
 * 
 */
public class RunErrandsPayAgioActivity extends BaseTitleBarActivity2 {

	/**
	 * Inflated in setRootView, and every view access below goes through it, so it is null until
	 * setRootView has run.
	 */
	public RunErrandsPayAgioBinding binding;
	/** 订单id */
	public String orderId;
	/** 类型 如果是1则为加小费，否则为跑腿费用 */
	public int type;
	/** 登录用户 */
	public LoginBean user;
	/** 当前订单价格计算 */
	public RunErrandsMakeMoneyBean makeMoneyBean;

	/** 选择支付列表 */
	public PayWayAdapter payWayAdapter;

	/**
	 * Copy of the home result's payment entries; only the entries named alipay, weixin or stripe
	 * become rows in payWayList, so indexes in the two lists can differ.
	 */
	public List<AppPaymentEntity> paymentList;
	// 支付列表数据
	public List<PayWayEntity> payWayList;
	// 红包余额
	public double redMoney = 0;
	// 余额可抵扣的总金额
	public double balanceUsed = 0;
	/**
	 * This and otherBalance hold the portions reported by the balance component's callback, which
	 * also sums them into balanceUsed.
	 */
	public double cityBalance = 0;
	public double otherBalance = 0;
	// 余额支付方式标记位
	public int balanceMode;

	// 重新下单时使用的金额和流水号
	public double payAmount;
	/**
	 * Passed on by sendPendingDeposit to sendDepositOrder, which chooses a request overload
	 * depending on whether it is empty; it is cleared when a 200 result broadcast arrives.
	 */
	public String depositNo;
	// 订单名称
	public String orderName;

	// 小费选项列表
	public List<ForumRewardMoneyEntity> tipList;
	/**
	 * Created only when the estimate returns a non-empty tip list, which is why the input dialog
	 * checks it for null.
	 */
	public RewardMoneyAdapter tipAdapter;
	// 选中的小费金额
	public double tipAmount;
	// 单位符号
	public String currency;

	/**
	 * Kept from the 4869 response so searchDepositOrder can later query by its order_id; while it
	 * is null that query is skipped.
	 */
	public RechargePayBean rechargeBean;
	/** true表示充值已处理 */
	public boolean mIsNotifiChargeHandled;

	// 小费输入弹框
	public AmountInputDialog inputDialog;
	/**
	 * Read from the intent with a default of 0, which matches no branch in initWidget, so the
	 * category set by type is kept.
	 */
	public int orderType;
	/**
	 * Filled by checkBalanceEnabled from the about section's other_cnt and passed to the balance
	 * component when it is bound.
	 */
	public int otherCount;
	// 余额组件选中的列表
	public List selectedCoupons = new ArrayList<>();
	/**
	 * Extra balance reported by the balance component; it is one of the four amounts summed into
	 * balanceUsed.
	 */
	public double balanceExtra = 0;
	/**
	 * Registered in initWidget and unregistered in onDestroy through broadcastManager.
	 */
	public PayResultReceiver receiver;
	public LocalBroadcastManager broadcastManager;
	/**
	 * Holds the most recent OtherAddOrderBean from a 4885 response.
	 */
	public OtherAddOrderBean order;
	// 下单分类，由 type 和 orderType 决定
	public int orderCategory;

	/** 加小费 */
	public static final int RUNERRANDS_ADD_TIP = 1;

	/**
	 * @param context 上下文
	 * @param orderId 订单ID
	 * @param type 类型，RUNERRANDS_ADD_TIP 为加小费
	 * @param orderName 订单名称
	 */
	public static void launch(Context context, String orderId, int type, String orderName) {
		// No orderType extra is added, so initData reads 0 and orderCategory depends only on type.
		Intent intent = new Intent(context, RunErrandsPayAgioActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("type", type);
		intent.putExtra("orderName", orderName);
		context.startActivity(intent);
	}

	@Override
	public void setRootView() {
		binding = RunErrandsPayAgioBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

	}

	/**
	 * 跑腿 支付优惠初始化
	 * 
	 * @param context 上下文
	 * @param id 订单ID
	 * @param type 类型，RUNERRANDS_ADD_TIP 为加小费
	 * @param orderName 订单名称
	 * @param orderType 订单类型
	 */
	public static void launchWithOrderType(Context context, String id, int type, String orderName, int orderType) {
		// The extra orderType overrides the category chosen from type: 1 or 3 gives 6, 2 gives 1,
		// and 4 gives 7.
		Intent intent = new Intent(context, RunErrandsPayAgioActivity.class);
		intent.putExtra("orderId", id);
		intent.putExtra("type", type);
		intent.putExtra("orderName", orderName);
		intent.putExtra("orderType", orderType);
		context.startActivity(intent);
	}

	@Override
	public void initData() {
		super.initData();
		currency = PriceFormatter.getCurrencySymbol();
		// Later requests read user.id from this object.
		user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		orderId = getIntent().getStringExtra("orderId");
		// A missing extra defaults to 1, which equals RUNERRANDS_ADD_TIP, so the screen then opens
		// in tip mode.
		type = getIntent().getIntExtra("type", 1);
		orderName = getIntent().getStringExtra("orderName");
		orderType = getIntent().getIntExtra("orderType", 0);
		Log.i("initData", "initData: " + orderType);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		ViewStyles.applyTransparentBackground(binding.surePayText);

		// In tip mode orderCategory keeps its default of 0 unless orderType changes it; the fee
		// flow sets 4 first.
		if (type == RUNERRANDS_ADD_TIP) {
			setTitle("加小费");
		} else {
			orderCategory = 4;
			setTitle(getString(R.string.runerrands_pay_title));
		}

		// This block runs after the type check, so it wins: for example, type 0 with orderType 2
		// sets 4 and then ends with 1.
		if (orderType == 1 || orderType == 3) {
			orderCategory = 6;
		} else if (orderType == 2) {
			orderCategory = 1;
		} else if (orderType == 4) {
			orderCategory = 7;
		}


		// Runs whenever the user changes the balance choice. state is stored as the bit mask later
		// read by requestOtherAddOrder. For example, red money 0, extra 0, city 5 and other 3 give
		// balanceUsed 8; with a payable amount of 8, updatePayWayEnabled then clears the pay-way
		// selection.
		binding.balancePaymentView.setBalanceCall(
				(rMoney, cMoney, otherMoney, extraBalance, state, coupons) -> {
					balanceMode = state;
					balanceUsed = NumberFormats.addFour(rMoney, extraBalance, cMoney, otherMoney);
					redMoney = rMoney;
					cityBalance = cMoney;
					otherBalance = otherMoney;
					balanceExtra = extraBalance;
					selectedCoupons = coupons;
					updatePayWayEnabled();
				});
		// The adapter must exist before the estimate response arrives, because that path calls
		// updatePayWayEnabled, which selects rows on payWayAdapter.
		initPayWays();
		requestMakeMoney();
		// Keeps the balance view hidden until the estimate arrives; showPayViewWithBalance then
		// shows it only when balance_flag is 1.
		hideBalanceIfUnavailable();
		registerBroadReceiver();

		//输入金额
		binding.otherMoneyText.setOnClickListener(v -> showTipInputDialog());
		//确定支付
		binding.surePayText.setOnClickListener(v -> onConfirmPay());
	}

	// 利用订单估价功能获取参数
	public final void requestMakeMoney() {
		// Shows the loading state; the failure page's retry callback calls this method again.
		loading();
		// The estimate comes back in dispatchNetResponse under status 71440.
		RunErrandsHelper.getRunnerOrderMakeMoney(this, user.id, orderId, type);
	}

	private void initPayWays() {
		binding.payWayList.setVisibility(View.VISIBLE);
		HomeResultBean bean = mAppcation.getHomeResult();
		paymentList = new ArrayList<>();
		payWayList = new ArrayList<PayWayEntity>();
		paymentList.addAll(bean.getmPaymentList());
		for (int i = 0; i < paymentList.size(); i++) {
			PayWayEntity entity = new PayWayEntity();
			String _payName = paymentList.get(i).name;
			entity.payType = paymentList.get(i).name;
			entity.payName = paymentList.get(i).title;
			// Each row keeps the server name as payType, the title as its label, and an icon
			// picked by name; any other names are dropped.
			if (_payName.equals("alipay")) {
				entity.url = R.mipmap.cs_ai_pay;
				payWayList.add(entity);
			} else if (paymentList.get(i).name.equals("weixin")) {
				entity.url = R.mipmap.cs_wx_pay;
				payWayList.add(entity);
			} else if (paymentList.get(i).name.equals("stripe")) {
				entity.url = R.mipmap.cs_stripe_pay;
				payWayList.add(entity);
			}
		}

		payWayAdapter = new PayWayAdapter(this, payWayList, 0);// 可选支付列表适配器
		binding.payWayList.setAdapter(payWayAdapter);
		binding.payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// When the balance already covers the payable amount, a tap clears the selection
				// instead of selecting the row, so no external pay way can be chosen in that case.
				if (balanceUsed >= getPayableAmount()) {
					payWayAdapter.setSelectedIndex(-1);
				} else {
					payWayAdapter.setSelectedIndex(position);
				}
			}
		});
	}

	/**
	 * 是否需要显示余额支付方式
	 */
	private boolean checkBalanceEnabled(HomeResultBean bean) {
		// Besides answering the question, this stores otherCount, so it must run before
		// updateBalanceView binds the component; showPayViewWithBalance keeps that order.
		if (bean != null && bean.getAbout() != null) {
			otherCount = bean.getAbout().getOther_cnt();
		}
		if (bean != null && bean.getAbout() != null && bean.getAbout().balance_flag == 1) {
			return true;
		}
		return false;

	}

	/**
	 * 注册广播接收者
	 */
	private void registerBroadReceiver() {
		// The same action string is checked again in PayResultReceiver.onReceive.
		IntentFilter mFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
		broadcastManager = LocalBroadcastManager.getInstance(this);
		receiver = new PayResultReceiver();
		broadcastManager.registerReceiver(receiver, mFilter);
	}

	/**
	 * Handles payment results sent as a local broadcast. mIsNotifiChargeHandled lets only the
	 * first broadcast after each WeixinPayer start through; it is set back to false only right
	 * after a WeixinPayer is created.
	 */
	public class PayResultReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("csl.find.shop.pay.succed.broadcast")) {
				if (mIsNotifiChargeHandled) return;
				mIsNotifiChargeHandled = true;
				// A missing code reads as -1 and falls to default, yet the handled flag stays set,
				// so later broadcasts are ignored until the next WeixinPayer start.
				int code = intent.getIntExtra("code", -1);
				switch (code) {
					case 200:// 支付成功，更新订单状态
						// On success the deposit serial number is cleared, and the order status
						// update finishes through the handler, which opens the order details.
						depositNo = null;
						updateRunnerOrderStatus(orderId, user.id, 2, "");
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerBroadReceiver in initWidget.
		broadcastManager.unregisterReceiver(receiver);
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		// Retry from the failure page repeats the estimate request.
		requestMakeMoney();
	}

	/**
	 * 确认支付：加小费或支付跑腿费用
	 */
	public void onConfirmPay() {
		// Payment needs either a selected pay-way row or a positive balance mask. When the balance
		// covers everything the adapter index is -1, so balanceMode greater than 0 is what lets
		// the request through.
		if ((payWayAdapter == null || payWayAdapter.getSelectedPayWay() == null) && balanceMode <= 0) {
			AppToast.showShort(this, Messages.choosePayWayText());
			return;
		}
		requestOtherAddOrder(balanceMode);
	}

	/**
	 * 手动输入小费弹窗
	 */
	public void showTipInputDialog() {
		// Dismisses any earlier dialog so only one input dialog is shown at a time.
		if (inputDialog != null) {
			inputDialog.dismiss();
			inputDialog = null;
		}
		inputDialog = new AmountInputDialog(mContext, new AmountInputDialog.AmountConfirmListener() {
			@Override
			public void onAmountConfirmed(String amount) {
				tipAmount = Double.valueOf(amount);
				updatePayWayEnabled();
				// Keeps the tip grid's highlight in step with the typed amount.
				if (tipAdapter != null) {
					tipAdapter.selectByValue(tipAmount);
				}
			}
		});
		inputDialog.show();
	}

	/**
	 * 确认支付时提交订单；位 4 优先于位 1，位 8 优先于位 4
	 */
	public final void requestOtherAddOrder(int balanceMode) {
		// The amount sent is the tip in tip mode, or the estimate's run balance otherwise.
		double money = type == RUNERRANDS_ADD_TIP ? tipAmount : makeMoneyBean.getRunBalance();

		// Bit 1 sets balance_flag, bit 4 sets coupon_flag and clears balance_flag, and bit 8 sets
		// discount_flag and clears only coupon_flag. For example, 5 gives 0/1/0, 13 gives 0/0/1,
		// and 9 gives 1/0/1, because bit 8 does not clear the balance flag.
		int balance_flag = ((balanceMode & 1) == 1) ? 1 : 0;
		int coupon_flag;
		if ((balanceMode & 4) == 4) {
			coupon_flag = 1;
			balance_flag = 0;
		} else {
			coupon_flag = 0;
		}
		int discount_flag;
		if ((balanceMode & 8) == 8) {
			discount_flag = 1;
			coupon_flag = 0;
		} else {
			discount_flag = 0;
		}

		// With no row selected the pay type is sent as an empty string, which is the balance-only
		// case.
		PayWayEntity selectedPay = payWayAdapter.getSelectedPayWay();
		MineRemoteRequestHelper.getOtherAddOrder1(this, user.id, orderCategory, "" + money, orderId,
				selectedPay == null ? "" : selectedPay.payType, balance_flag, coupon_flag, discount_flag, selectedCoupons);

	}

	// 充值支付
	public void dispatchRechargePay(RechargePayBean bean) {
		// Reached from a successful 4869 response. Alipay and WeChat start an SDK recharge, while
		// stripe goes straight to the add-pay request.
		PayWayEntity pay = payWayAdapter.getSelectedPayWay();
		if (PayWayType.ALIPAY_TYPE.getKey().equals(pay.payType)) {
			startAlipayRecharge(bean);
		} else if (PayWayType.WEIXIN_TYPE.getKey().equals(pay.payType)) {
			startWeixinRecharge(bean);
		} else if (PayWayType.STRIPE_TYPE.getKey().equals(pay.payType)) {
			requestAddPay();
		}

	}

	// 微信支付接口
	private void startWeixinRecharge(RechargePayBean bean) {
		// Copies the server's WeChat fields into an inner Weixin instance of a new AddOrderEntity,
		// which WeixinPayer then consumes.
		AppWeiXinEntity weixin = bean.weixin;
		AddOrderEntity entity = new AddOrderEntity();
		AddOrderEntity.Weixin weixinPay = entity.new Weixin();

		weixinPay.setApikey(weixin.apikey);
		weixinPay.setAppid(weixin.appid);
		weixinPay.setNoncestr(weixin.noncestr);
		weixinPay.setPartnerid(weixin.partnerid);
		weixinPay.setPrepayid(weixin.prepayid);
		weixinPay.setSign(weixin.sign);
		weixinPay.setTimestamp(weixin.timestamp);
		weixinPay.setWpackage(weixin.wpackage);
		weixinPay.setWxAppage(weixin.wxAppage);
		weixinPay.setWxApplets(weixin.wxApplets);
		new WeixinPayer(mContext, "充值", "" + bean.order_id, weixinPay);
		// Re-arms PayResultReceiver so the next result broadcast is handled.
		mIsNotifiChargeHandled = false;
	}

	/**
	 * Closes the progress dialog first; codes other than 201 and 202 show no message.
	 */
	private void weixinPayToOrder(int code) {
		cancelProgressDialog();
		if (code == 201) {
			DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", null);
		} else if (code == 202) {
			DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", null);
		}
	}

	// 支付宝支付接口
	private void startAlipayRecharge(RechargePayBean rechargeBean) {
		// Builds the Alipay order from the recharge response, including the signed order string in
		// orderInfo.
		PayOrder order = new PayOrder();
		order.setSeller(rechargeBean.al_account);
		order.setPrivateKey(rechargeBean.al_private_key);// 私钥
		order.setPayTime("" + rechargeBean.order_id);// 支付的商户订单
		order.setOrderNo(rechargeBean.order_no);
		order.setPartner(rechargeBean.al_partner_id);// 合作者Id
		order.setNotifyUrl(rechargeBean.order_url);// 支付通知地址
		order.setTotalFee(rechargeBean.order_fee);
		order.setToken(rechargeBean.al_public_key);
		order.setBody("跑腿费用");
		order.setSubject("跑腿费用");
		order.setPayUrl(rechargeBean.orderInfo);
		order.setPayType(rechargeBean.getAl_type());

		AlipayHelper helper = new AlipayHelper(this);
		helper.pay2(order, new AlipayHelper.PayCallback() {
			@Override
			public void onPaySuccess(PayOrder order) {
				// For pay type 1 the deposit is checked with the server (answered under 4870)
				// before add-pay; any other type calls add-pay directly.
				if (order.getPayType() == 1) {
					searchDepositOrder();
				} else {
					requestAddPay();
				}
			}

			@Override
			public void onPayWaitResult() {
				AppToast.showShort(RunErrandsPayAgioActivity.this, ErrorMessages.payWaitingText());
			}

			@Override
			public void onPayFailre(int code) {
				String errorMsg;
				// 6001 为用户取消支付
				if (code == 6001) {
					errorMsg = getResources().getString(R.string.alipay_cancel_pay);
				} else {
					errorMsg = "支付失败";
				}
				DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", errorMsg, null);
			}
		});

	}

	/**
	 * 支付宝支付小费订单，使用接口返回的支付信息
	 */
	private void startAlipayOrderPay(OtherAddOrderBean addOrderResult) {
		// Only these fields are set; the rest of the payment data travels in the server-built
		// al_orderinfo string.
		PayOrder order = new PayOrder();
		order.setPayTime("" + addOrderResult.orderid);// 支付的商户订单
		order.setSubject("小费费用");
		order.setPayUrl(addOrderResult.al_orderinfo);
		order.setPayType(addOrderResult.getAl_type());

		AlipayHelper helper = new AlipayHelper(this);
		helper.pay2(order, new AlipayHelper.PayCallback() {
			@Override
			public void onPaySuccess(PayOrder order) {
				// Success sets the order status to 2, and the handler then opens the order
				// details.
				updateRunnerOrderStatus(orderId, user.id, 2, "");
			}

			@Override
			public void onPayWaitResult() {
				AppToast.showShort(RunErrandsPayAgioActivity.this, ErrorMessages.payWaitingText());
			}

			@Override
			public void onPayFailre(int code) {
				String errorMsg;
				// 6001 为用户取消支付
				if (code == 6001) {
					errorMsg = getResources().getString(R.string.alipay_cancel_pay);
				} else {
					errorMsg = "支付失败";
				}
				DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", errorMsg, null);
			}
		});

	}

	private void updateRunnerOrderStatus(String orderId, String uid, int status, String tag) {
		// The handler is passed in, so this result arrives in handleMessage rather than in
		// dispatchNetResponse.
		DeliveryHelper.updateRunnerOrderStatus(mActivity, orderId, uid, status, tag, handler);
	}

	// 小费订单支付
	public void dispatchOrderPay(OtherAddOrderBean addOrderResult) {
		// Only the alipay and weixin keys start a payment from this branch.
		PayWayEntity pay = payWayAdapter.getSelectedPayWay();
		if (PayWayType.ALIPAY_TYPE.getKey().equals(pay.payType)) {
			startAlipayOrderPay(addOrderResult);
		} else if (PayWayType.WEIXIN_TYPE.getKey().equals(pay.payType)) {
			startWeixinOrderPay(addOrderResult);
		}
	}

	// 微信支付接口
	private void startWeixinOrderPay(OtherAddOrderBean addOrderResult) {
		AddOrderEntity entity = new AddOrderEntity();

		AddOrderEntity.Weixin weixinPay = entity.new Weixin();

		weixinPay.setApikey(addOrderResult.wx_apikey);
		weixinPay.setAppid(addOrderResult.wx_appid);
		weixinPay.setNoncestr(addOrderResult.wx_noncestr);
		weixinPay.setPartnerid(addOrderResult.wx_partnerid);
		weixinPay.setPrepayid(addOrderResult.wx_prepayid);
		weixinPay.setSign(addOrderResult.wx_sign);
		weixinPay.setTimestamp(addOrderResult.wx_timestamp);
		weixinPay.setWpackage(addOrderResult.wx_package);
		weixinPay.setWxAppage(addOrderResult.wxAppage);
		weixinPay.setWxApplets(addOrderResult.wxApplets);
		new WeixinPayer(mContext, "小费费用", "" + addOrderResult.orderid, weixinPay);
		// 重置支付结果广播的处理标记
		mIsNotifiChargeHandled = false;
	}

	/**
	 * Routes network results by StatusCode. Tag "500" is treated as success, "-1" shows a generic
	 * request-failure toast, and other tags show the server message.
	 */
	@Override
	public void dispatchNetResponse(String tag, int StatusCode, String msg, Object object) {
		switch (StatusCode) {
			// On success the object is a RechargePayBean. For tags other than 500, -1 and 504, a
			// retry dialog resends the deposit through sendPendingDeposit using payAmount and
			// depositNo.
			case 4869:
				cancelProgressDialog();
				if (tag.equals("500")) {
					rechargeBean = (RechargePayBean) object;
					if (rechargeBean != null) {
						dispatchRechargePay(rechargeBean);
					}
				} else if ("-1".equals(tag)) {
					AppToast.showShort(mActivity, Messages.requestFailedText());
				} else if ("504".equals(tag)) {
					AppToast.showShort(mActivity, object.toString());
				} else {
					String errorMsg = object.toString();
					DialogUtils.Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
						@Override
						public void onCallBack() {
							sendPendingDeposit(payWayAdapter.getSelectedPayWay().payType, payAmount);
						}
					}, errorMsg);
				}
				break;
			// When order_status is 2 the add-pay request follows; otherwise the retry dialog
			// repeats the deposit query.
			case 4870:
				cancelProgressDialog();
				if ("500".equals(tag)) {
					ForumUpdateorderEntity updateorderEntity = (ForumUpdateorderEntity) object;
					if (updateorderEntity != null && updateorderEntity.getOrder_status() == 2) {
						requestAddPay();
					} else {
						DialogUtils.Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
							@Override
							public void onCallBack() {
								searchDepositOrder();
							}
						}, "支付失败!");
					}
				} else if ("-1".equals(tag)) {
					AppToast.showShort(mContext, Messages.requestFailedText());
				} else {
					AppHelper.showJsonMessageToast(mActivity, Messages.failedTitle(), msg);
				}
				break;
			// Holds the OtherAddOrderBean; an order_pay of "0" skips the SDK step entirely.
			case 4885:
				cancelProgressDialog();
				if (tag.equals("500")) {
					order = (OtherAddOrderBean) object;
					if (order != null) {
						if (order.order_pay.equals("0")) {
							openOrderDetails(); // 无需再支付，打开订单详情
						} else {
							dispatchOrderPay(order);
						}
					} else {
						AppToast.showShort(mActivity, "提交失敗");
					}
				} else if ("-1".equals(tag)) {
					AppToast.showShort(mActivity, Messages.requestFailedText());
				} else {
					AppHelper.showJsonMessageToast(mActivity, Messages.failedTitle(), msg);
				}

				break;
			// loadSuccess runs before any branch. Tag -1 shows the no-data state, and other
			// failures show the failure page, whose retry calls requestMakeMoney.
			case 71440:
				loadSuccess();
				if (tag.equals("500")) {
					if (object != null && object instanceof RunErrandsMakeMoneyBean) {
						makeMoneyBean = (RunErrandsMakeMoneyBean) object;
						showPayViewWithBalance();
					} else {
						AppToast.showShort(this, Messages.dataErrorText());
					}
				} else if ("-1".equals(tag)) {
					loadNoData();
					AppToast.showShort(mActivity, Messages.requestFailedText());
				} else {
					loadFailure(object != null ? object.toString() : null);
					AppHelper.showJsonMessageToast(mActivity, Messages.failedTitle(), msg);
				}
				break;
			// Success here ends the flow with a toast, an event and the details screen.
			case 71441:
				cancelProgressDialog();
				if (tag.equals("500")) {
					openOrderDetails();
				} else if ("-1".equals(tag)) {
					AppToast.showShort(mActivity, Messages.requestFailedText());
				} else {
					AppHelper.showJsonMessageToast(mActivity, Messages.payFailedTitle(), msg);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * An empty or null serial number uses the overload without it; otherwise the existing serial
	 * is resent with the pay code and amount.
	 */
	public final void sendDepositOrder(String paymentCode, double money, String depositNo) {
		showProgressDialog();
		if (TextTimeUtils.isEmptyOrNull(depositNo)) {
			MineRemoteRequestHelper.sendDepositorderThread(this, user.id, paymentCode, "" + money);
		} else {
			MineRemoteRequestHelper.sendDepositorderThread(this, user.id, depositNo, paymentCode, "" + money);
		}

	}

	private void requestAddPay() {
		showProgressDialog("正在处理，请稍等...");
		// Recomputes the amount the same way requestOtherAddOrder does, from tipAmount or the
		// estimate's run balance.
		double payAmount =
				type == RUNERRANDS_ADD_TIP ? tipAmount : makeMoneyBean.getRunBalance();// 计算应该要支付的金额
		RunErrandsHelper.getRunnerOrderAddPay(this, user.id, orderId, type, "" + payAmount);
	}

	private void searchDepositOrder() {
		// Without a rechargeBean from an earlier 4869 success, nothing is sent and no progress
		// dialog appears.
		if (user != null && rechargeBean != null) {
			showProgressDialog(Messages.processingText());
			CouponRequestHelper.searchDepositorder(this, user.id, "" + rechargeBean.order_id, 0);
		}
	}

	public final void sendPendingDeposit(String payType, double money) {
		sendDepositOrder(payType, money, depositNo);
	}

	/**
	 * Only reponseTag 4133 is handled: the progress dialog is closed, and only info "500" leaves
	 * the screen; any other info keeps the user here.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			NetStatus data = (NetStatus) msg.obj;
			if (data.reponseTag == 4133) {
				cancelProgressDialog();
				if ("500".equals(data.info)) {
					openOrderDetails();
				}
			}
		}
	};

	/**
	 * 支付成功：发送事件并打开订单详情
	 */
	private void openOrderDetails() {
		// Posts 4116 with the tip amount in tip mode or 4117 with the run balance otherwise, then
		// finishes so Back does not return to this payment screen.
		AppToast.showShort(this, ErrorMessages.paySuccessText());
		if (type == RUNERRANDS_ADD_TIP) {
			EventBus.getDefault().post(new BatteryPublishRecord(4116, tipAmount, orderId));
		} else {
			EventBus.getDefault().post(
					new BatteryPublishRecord(4117, makeMoneyBean.getRunBalance(), orderId));
		}
		RunErrandsNewOrderDetailsActivity.launcher(mContext, user.id, orderId);
		finish();
	}

	/**
	 * 应付金额；加小费时同时刷新确认支付按钮的文字
	 */
	private double getPayableAmount() {
		// In tip mode this also rewrites the confirm button text, so every updatePayWayEnabled
		// call refreshes the label; a tip of 5 shows the currency symbol followed by 5 formatted
		// by formatDisplayPrice.
		double amount;
		if (type == RUNERRANDS_ADD_TIP) {
			amount = tipAmount;
			binding.surePayText.setText("确认支付 " + currency + NumberFormats.formatDisplayPrice("" + amount));
		} else {
			amount = makeMoneyBean.getRunBalance();
		}
		return amount;
	}

	/**
	 * 余额足以抵扣时取消支付方式的选择
	 */
	private void updatePayWayEnabled() {
		// Before the estimate arrives nothing changes, so a typed tip does not alter the selection
		// at that point.
		if (makeMoneyBean == null)
			return;

		double payable = getPayableAmount();
		// 已完成余额抵扣
		if (balanceUsed >= payable) {
			// Index -1 leaves no row selected, so onConfirmPay then depends on balanceMode.
			payWayAdapter.setSelectedIndex(-1);
		} else {
			// Otherwise the first row is selected, which replaces any row the user picked earlier.
			payWayAdapter.setSelectedIndex(0);
		}
	}

	private void refreshPayViews() {
		// Runs before the tip or weight view, so in tip mode the amount bound here is the
		// tipAmount held before showTipView applies the first tip option.
		updateBalanceView();
		if (type == RUNERRANDS_ADD_TIP) {
			showTipView();
		} else {
			showRunnerBalanceView();
		}
	}

	public final void updateBalanceView() {
		// Copies the four balance figures from the estimate into the model the balance component
		// binds to.
		RunErrandsBalance orderBalance = new RunErrandsBalance();
		orderBalance.redmoney = makeMoneyBean.getRedmoney();
		orderBalance.balance = makeMoneyBean.getBalance();
		orderBalance.cityBalance = makeMoneyBean.getCityBalance();
		orderBalance.otherBalance = makeMoneyBean.getOtherBalance();
		orderBalance.redDisable = true;//红包在跑腿不能用
		binding.balancePaymentView.bind(orderBalance, "" + getPayableAmount(), otherCount, getSupportFragmentManager());
		// Seeds balanceUsed from the component's current balance before any callback has fired.
		balanceUsed = binding.balancePaymentView.getBalance();
	}

	/**
	 * 根据是否开放余额支付显示余额视图，再刷新支付视图
	 */
	public final void showPayViewWithBalance() {
		// Also refreshes otherCount as a side effect before refreshPayViews binds it.
		if (checkBalanceEnabled(mAppcation.getHomeResult())) {
			binding.balancePaymentView.setVisibility(View.VISIBLE);
		} else {
			binding.balancePaymentView.setVisibility(View.GONE);
		}
		refreshPayViews();
	}

	public final void showTipView(){
		//显示小费
		tipList = new ArrayList<>();
		if (null != makeMoneyBean.getTipmoney() && !makeMoneyBean.getTipmoney().isEmpty()) {
			// The first option becomes the default tip, and it must be set before buildTipList so
			// that option is marked checked.
			tipAmount = makeMoneyBean.getTipmoney().get(0);
			buildTipList();
			updatePayWayEnabled();

			tipAdapter = new RewardMoneyAdapter(binding.tipGridView, tipList);
			binding.tipGridView.setAdapter(tipAdapter);

			tipAdapter.setClickListener(new RewardMoneyAdapter.CheckBoxClickListener() {

				@Override
				public void onItemClick(View view) {
					ForumRewardMoneyEntity moneyEntity = (ForumRewardMoneyEntity) view.getTag();
					// The amount is parsed back from the formatted display string, not from the
					// entity's numeric value.
					tipAmount = Double.valueOf(moneyEntity.getShowValue());
					updatePayWayEnabled();
				}
			});
		}
		// The tip layout is shown even with no options, leaving manual input as the only way to
		// set a tip.
		binding.weightLayout.setVisibility(View.GONE);
		binding.tipLayout.setVisibility(View.VISIBLE);
		binding.tipDescribeText.setText("最高200" + PriceFormatter.getCurrencyUnit());
	}

	public final void showRunnerBalanceView(){
		//显示重量价格
		binding.weightLayout.setVisibility(View.VISIBLE);
		binding.tipLayout.setVisibility(View.GONE);
		binding.goodsNameText.setText(orderName);

		// In fee mode the payable amount is the run balance, so a covering balance clears the
		// pay-way row here.
		updatePayWayEnabled();

		binding.beforeWeightText.setText(ErrandTextUtils.formatWeight(makeMoneyBean.getOriginalWeight()));// 重量
		binding.nowWeightText.setText(ErrandTextUtils.formatWeight(makeMoneyBean.getWeight()));// 重量
		// 显示应付总金额
		binding.payAgioText.setText(currency + makeMoneyBean.getRunBalance());
		binding.surePayText.setText("确认支付 " + currency + makeMoneyBean.getRunBalance());
	}

	/**
	 * 初始隐藏余额支付视图
	 */
	private void hideBalanceIfUnavailable() {
		//无论是否显示,都将初始化状态为不可见
		binding.balancePaymentView.setVisibility(View.GONE);
		// Calling checkBalanceEnabled here also stores otherCount from the home result.
		if (!checkBalanceEnabled(mAppcation.getHomeResult())) {
			binding.balancePaymentView.setVisibility(View.GONE);
		}
	}

	public final void buildTipList() {
		// Appends to tipList, so the caller must create it first. Options are marked by
		// Double.equals against tipAmount; for example, tips 2.0 and 5.0 with tipAmount 2.0 check
		// only the first.
		List<Double> tips = makeMoneyBean.getTipmoney();
		for (int i = 0; i < tips.size(); i++) {
			ForumRewardMoneyEntity entity = new ForumRewardMoneyEntity();
			entity.setShowValue(NumberFormats.formatDisplayPrice("" + tips.get(i)));
			entity.setValue(tips.get(i));
			if (tips.get(i).equals(tipAmount))
				entity.setIscheck(true);// 与当前小费金额一致的选项为选中
			else
				entity.setIscheck(false);
			tipList.add(entity);
		}
	}
}

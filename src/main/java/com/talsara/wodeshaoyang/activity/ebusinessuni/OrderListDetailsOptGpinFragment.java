/*
 * Shows one order's details for a group purchase, and lets the user pay it with Alipay or WeChat,
 * cancel it, switch its pay way, confirm receipt or evaluate it. initData reads the arguments and
 * initWidget uses them with the binding made in inflaterView. initWidget either renders a passed
 * OrderBean or fetches the order by id, and dispatchNetResponse turns replies into updateOrder,
 * updateOrderStatus and then displayData. A successful payment runs payHandlerStatus, then
 * ugradeOrders, then updateHandler; with payflag set to 1, updateOrderStatus refetches instead of
 * redrawing, and the detail reply clears the flag. mOrderBean, payflag, tempOrderStatus, isloading
 * and iscallback are shared by these paths and must be set in that order.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.OrderBean;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.OptimizationRequestHelper;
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

import app.takeaway.adapter.TypeFlagAdapter;
import alipay.AlipayHelper;
import alipay.PayOrder;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.CountDownTimer2;
import app.util.DialogHelper.Dialogs;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.TitleBarFactory;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.binding.OrderPublishDetailsBinding2;
import dialog.DialogHelper;
import app.dialog.PayWayDialog2;
import app.event.BatteryPublishRecord;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.strings.PaymentMessages;
import titlebar.TitleBar2;
import weixin.WeixinPayer;
import constants.ActionConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderListDetailsOptGpinFragment extends BaseFragment {
	
	public static final int REQUESTCODE_STRIPE_PAY = 1001;
	/**
	 * Request code matched in onActivityResult; a RESULT_OK reply whose "orderid" equals the shown
	 * order moves it to the Applying state and posts event 4112.
	 */
	public static final int REQUESTCODE_CANCELORDER = 1002;
	/**订单id**/
	public static final String DATA_ORDERID = "orderid";
	/**订单的状态*/
	public static final String DATA_ORDERSTATUS = "orderstatus";
	
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * Created in inflaterView; every display and click method writes through it, so none of them
	 * may run before inflation.
	 */
	private OrderPublishDetailsBinding2 binding;

	/**
	 * Set before detail, cancel and pay-way requests and cleared at the end of
	 * dispatchNetResponse; onOrderDiscussEvent skips its refetch while it is true, so two detail
	 * loads do not overlap.
	 */
	private boolean isloading;
	/**
	 * The order on screen, taken from the "order_bean" argument or replaced by a detail reply in
	 * updateOrder; payment, cancel and redraw handlers read it directly and expect it to be set.
	 */
	private OrderBean mOrderBean;
	/**
	 * Only tested for null before confirming receipt and before refilling user_id in
	 * onOrderDiscussEvent; every request itself sends mUniLoginBean's id.
	 */
	private LoginBean mLoginBean;

	//联合登录的实体
	private UniLoginInfoBean mUniLoginBean;

	/**
	 * Argument ids used to fetch the order whenever mOrderBean is still null, both on first load
	 * and on pull-to-refresh.
	 */
	private String porderId = null;
	private String puserId = null;
	/**
	 * Handed to ugradeOrders, where a non-empty value selects the token-carrying request; both
	 * payment success paths set it to null first, so they use the plain request.
	 */
	private String mStripeToken;
	/**
	 * Rebuilt by initTitleBar on every status redraw; the cancel reply in dispatchNetResponse
	 * re-enables its right button.
	 */
	private TitleBar2 titleBar;
	/**
	 * Countdown for unpaid orders; setWaitPayInfo cancels any earlier instance before creating a
	 * new one, and onDestroy cancels the last one.
	 */
	private CountDownTimer2 time;
	/**是否倒计时结束**/
	private boolean isCountTimeEnd = false;
	/**是否通过app自动支付**/
	private boolean isAutoPay;
	/**临时订单状态代号**/
	private int tempOrderStatus;
	/**更改支付方式标示**/
	private String tempPayway;
	/**更新订单状态标示**/
	private int payflag;
	/**
	 * Lets WXPaySuccedReceiver act on only the first result broadcast after a WeChat payment
	 * starts; toWxPay sets it back to false.
	 */
	private boolean iscallback;
	private WXPaySuccedReceiver wxPaySuccedReceiver;
	/**
	 * Both receivers are registered on this manager in registerBroadReceiver and removed from it
	 * in onDestroy.
	 */
	private LocalBroadcastManager localBroadcastManager;
	/**更新订单状态**/
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Status-update replies arrive with a NetStatus in msg.obj; only tag 4133 is handled,
			// and the branch is chosen by tempOrderStatus, which the sender set before the request
			// went out.
			cancelProgressDialog();
			NetStatus netStatus = (NetStatus) msg.obj;
			switch (netStatus.reponseTag) {
			case 4133://更新订单状态
				// tempOrderStatus 6 is set only by confirmOrder, so this branch handles receipt
				// confirmation; payHandlerStatus sets 2, which falls into the else branch.
				if (tempOrderStatus == 6) {//确认完成
					if ("500".equals(netStatus.info)) {
                        try {
                            // The "msg" field holds a nested JSON string, which is parsed a second
                            // time into TakeOrderStatusBean to build the success dialog text.
                            JSONObject object = new JSONObject(netStatus.json);
                            String msg2 = object.getString("msg");
                            TakeOrderStatusBean statusBean = (TakeOrderStatusBean) JsonUtils.fromJson2(msg2, TakeOrderStatusBean.class);
							Dialogs.showSignSuccess(mContext, PaymentMessages.getStatusMessage(statusBean), new VoidCallback() {
								@Override
								public void onCallBack() {
									// Runs after the dialog is closed: posts event 4114 for other
									// screens, then redraws locally as Finish; payflag is not 1
									// here, so updateOrderStatus redraws instead of refetching.
									EventBus.getDefault().post(new BatteryPublishRecord(4114, mOrderBean.orderid));
									updateOrderStatus(ProductOrderStatusType.Finish.getPosition());
								}
							});
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
						AppHelper.showJsonError(mContext, Messages.getConfirmFailed(), netStatus.json);
					}
				} else {
					if ("500".equals(netStatus.info)) {
						// Event 4113 is posted at once, but payflag becomes 1 only when the dialog
						// is dismissed, so updateOrderStatus(ToBeSend) refetches the order rather
						// than redrawing the stale bean.
						EventBus.getDefault().post(new BatteryPublishRecord(4113, mOrderBean.orderid));
						DialogHelper.showMessage(mContext, "提示", "确定", "订单支付成功!", new VoidCallback() {
							@Override
							public void onCallBack() {
								payflag = 1;
								updateOrderStatus(ProductOrderStatusType.ToBeSend.getPosition());
							}
						});
					} else {
						// Stays empty if the body is not JSON; the retry dialog reruns
						// payHandlerStatus, which repeats the status update with whatever
						// mStripeToken currently holds.
						String stringMessage = "";
                        try {
							JSONObject object = new JSONObject(netStatus.json);
							stringMessage = object.optString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
						Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
							@Override
							public void onCallBack() {
								payHandlerStatus();
							}
						}, stringMessage);
                    }
				}
				break;
			}
		}
	};

	/**
	 * Starts payment at once only when the fragment was opened with autopay true and the order is
	 * still ToBePay; initWidget calls it right after the first render.
	 */
	private void autoToPay(OrderBean mOrderBean) {
		if (mOrderBean != null && isAutoPay) {
			if (mOrderBean.order_status == ProductOrderStatusType.ToBePay.getPosition()) {
				toPay();
			}
		}
	}

	/**
	 * Hands the current status and id back to the host activity so the caller can update its list;
	 * without an order the activity finishes with no result set.
	 */
	private void back() {
		if (mOrderBean != null) {
			Bundle bundle = new Bundle();
			bundle.putInt(DATA_ORDERSTATUS, mOrderBean.order_status);
			bundle.putString(DATA_ORDERID, mOrderBean.orderid);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			getActivity().setResult(Activity.RESULT_OK, intent);
		}

		getActivity().finish();
	}

	/**
	 * Applies a pay-way reset reply: copies every credential toAliPay and toWxPay read into
	 * mOrderBean and sets pay_way from tempPayway, which onChangePayway stored before the request.
	 * Only the pay-way label is refreshed, not the rest of the view.
	 */
	private void changePaywaySetPayParameter(OrderPayResetBean orderPayResetBean) {
		mOrderBean.pay_way = tempPayway;
		mOrderBean.order_url = orderPayResetBean.getOrderUrl();
		mOrderBean.al_account = orderPayResetBean.getAlAccount();
		mOrderBean.al_partner_id = orderPayResetBean.getAlPartnerId();
		mOrderBean.al_public_key = orderPayResetBean.getAlPublicKey();
		mOrderBean.al_private_key = orderPayResetBean.getAlPrivateKey();
		mOrderBean.orderInfo = orderPayResetBean.getAlOrderinfo();
		mOrderBean.wx_prepayid = orderPayResetBean.getWxPrepayid();
		mOrderBean.wx_timestamp = orderPayResetBean.getWxTimesTamp();
		mOrderBean.wx_noncestr = orderPayResetBean.getWxNonceStr();
		mOrderBean.wx_appid = orderPayResetBean.getWxAppId();
		mOrderBean.wx_partnerid = orderPayResetBean.getWxPartnerId();
		mOrderBean.wx_apikey = orderPayResetBean.getWxApiKey();
		mOrderBean.wx_sign = orderPayResetBean.getWxSign();
		mOrderBean.wxAppage = orderPayResetBean.wxAppage;
		mOrderBean.wxApplets = orderPayResetBean.wxApplets;
		mOrderBean.setAl_type(orderPayResetBean.getAl_type());
		binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(mOrderBean.pay_way));
	}

	/**
	 * Needs both login beans and the order. Once the user confirms in the dialog, it sends status
	 * 6 through ugradeOrders, and updateHandler's tempOrderStatus == 6 branch handles the reply.
	 */
	private void confirmOrder() {
		if ((mLoginBean == null) || (mOrderBean == null)) {
			return;
		}
		if (mUniLoginBean == null) {
			return;
		}
		Dialogs.confirmOrderReceive(mContext, new VoidCallback() {
			@Override
			public void onCallBack() {
				showProgressDialog();
				tempOrderStatus = 6;
				ugradeOrders(mOrderBean.orderid, mUniLoginBean.getId(), tempOrderStatus, null);
			}
		});
	}
	
	/**
	 * Hides the evaluate entry once an order-type upload finishes, so it is not offered again on
	 * this screen.
	 */
	private void discussSuccedChangeState(UploadItem uploadImg) {
		binding.shop.discussImage.setVisibility(View.GONE);
	}
	
	/**
	 * The bar starts hidden. ToBePay shows it only while the countdown has not ended; Sended shows
	 * it with the confirm-receipt label. The same button calls toPay, which branches on status to
	 * pay or to confirm.
	 */
	private void displayBottomInfo(int orderStatus, boolean isCountTimeEnd) {
		binding.bottomBuyLayout.setVisibility(View.GONE);
		if (orderStatus == ProductOrderStatusType.ToBePay.getPosition()) {//待付款
			if (!isCountTimeEnd) {
				binding.bottomBuyLayout.setVisibility(View.VISIBLE);
			}
		} else if (orderStatus == ProductOrderStatusType.Sended.getPosition()) {//已发货
			binding.submitTv.setText(mContext.getResources().getString(R.string.order_confirm_receipt));
			binding.bottomBuyLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Redraws every section from one OrderBean. displayOrderStateInfo runs before
	 * displayBottomInfo because it may set isCountTimeEnd, which displayBottomInfo reads.
	 * displayToStore runs last and resets the verify code and store panel that setPaySuccedInfo
	 * may have shown, so its own rules decide their final state.
	 */
	private void displayData(OrderBean orderBean) {
		displayOrderProductInfo(orderBean);
		displayOrderStateInfo(orderBean.order_status);
		displayLogisticsInfo(orderBean.express_company, orderBean.express_no);//物流信息
		displaySenderInfo();
		displayBottomInfo(orderBean.order_status, isCountTimeEnd);
		displayToStore(orderBean.shipping_way, orderBean.verify_code, orderBean.order_status);
	}
	
	/**
	 * The store panel shows only for ToBeSend or Cash with shippingWay above 0. For example,
	 * shippingWay 1, status ToBeSend and an empty verifyCode shows the panel without the code
	 * line.
	 */
	private void displayToStore(int shippingWay, String verifyCode, int orderStatus) {
		binding.orderBottomMain.setVisibility(View.GONE);
		binding.tvVerifyCode.setVisibility(View.GONE);
		if (orderStatus == ProductOrderStatusType.ToBeSend.getPosition()
				|| orderStatus == ProductOrderStatusType.Cash.getPosition()) {
			if (shippingWay > 0) {
				if (!TextUtils.isEmpty(verifyCode)) {
					binding.tvVerifyCode.setVisibility(View.VISIBLE);
					binding.tvVerifyCode.setText(Html.fromHtml(AppHelper.buildColoredText("验证码: ", verifyCode, getResources().getColor(R.color.red_df))));
				}
				binding.orderBottomMain.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**订单物流信息*/
	private void displayLogisticsInfo(String expressCompany, String expressNo) {
		// An empty or null express number hides the section; displaySenderInfo runs after this and
		// hides it again whenever a sender exists.
		if (!TextTimeUtils.isEmptyOrNull(expressNo)) {
			binding.llLogisticsInfo.setVisibility(View.VISIBLE);
			binding.tvLogisticsName.setText("物流名称: " + expressCompany);
			binding.tvLogisticsNumber.setText(Html.fromHtml(AppHelper.buildColoredText("物流编号: ", expressNo, getResources().getColor(R.color.red_e9))));
		} else {
			binding.llLogisticsInfo.setVisibility(View.GONE);
		}
	}
	
	/**显示订单产品信息，包含订单相关信息*/
	private void displayOrderProductInfo(OrderBean mOrderBean) {
		if (mOrderBean == null) {
			return;
		}

		binding.shop.storeNameText.setText(getString(R.string.optimization_main_title));
		String goods_price = null;
		String actual_fee = null;
		// With buy_type 1 both amounts are jfcount followed by the points name; otherwise they are
		// the currency symbol plus total_fee and actual_fee, e.g. the symbol followed by "12.50".
		if (mOrderBean.buy_type == 1) {
			goods_price = mOrderBean.jfcount + UploadPaths.getPointsName();
			actual_fee = mOrderBean.jfcount + UploadPaths.getPointsName();
		} else {
			goods_price = PriceFormatter.getSymbol() + mOrderBean.total_fee;
			actual_fee = PriceFormatter.getSymbol() + mOrderBean.actual_fee;
		}

		binding.shop.freightMoneyText.setText("免运费");
		/**实付款**/
		binding.shop.actualMoneyText.setText(Html.fromHtml(AppHelper.buildColoredText("实付款 ", actual_fee, getResources().getColor(R.color.red_fe))));
		/**收货人**/
		binding.tvConsigneeName.setText("收货人: " + mOrderBean.consignee);
		/**收货电话号码**/
		binding.tvPhone.setText("电  话: " + mOrderBean.mobile);
		/**收货详细地址**/
		if (!TextTimeUtils.isEmptyOrNull(mOrderBean.address)) {
			binding.tvAddress.setText("地  址: " + mOrderBean.address.trim());
		} else {
			binding.tvAddress.setVisibility(View.GONE);
		}
		
		// Both blocks write the same view; group_buy is checked second, so an order with
		// shipping_way 1 and group_buy 1 ends up with the validity label rather than the arrival
		// label.
		if (mOrderBean.shipping_way == 1) {
			if (!TextTimeUtils.isEmptyOrNull(mOrderBean.planned_date) && !TextTimeUtils.isEmptyOrNull(mOrderBean.planned_time)) {
				binding.tvEnterTime.setVisibility(View.VISIBLE);
				binding.tvEnterTime.setText("到店时间: " + mOrderBean.planned_date + " " + mOrderBean.planned_time);
			} else {
				binding.tvEnterTime.setVisibility(View.GONE);
			}
		}

		if (mOrderBean.group_buy == 1) {
			if (!TextTimeUtils.isEmptyOrNull(mOrderBean.planned_date) && !TextTimeUtils.isEmptyOrNull(mOrderBean.planned_time)) {
				binding.tvEnterTime.setVisibility(View.VISIBLE);
				binding.tvEnterTime.setText("有效时间: " + mOrderBean.planned_date + " " + mOrderBean.planned_time);
			} else {
				binding.tvEnterTime.setVisibility(View.GONE);
			}
		}
		
		/** 完成时间 **/
		if (mOrderBean.pay_way.equals(PayWayType.CASH_TYPE.getKey()) || TextTimeUtils.isEmptyOrNull(mOrderBean.finishTime)) {
			// Cash orders never show a finish time. pay_way is expected to be non-null here, since
			// equals is called on it.
			binding.completeOrderTimeTv.setVisibility(View.GONE);
		} else {
			binding.completeOrderTimeTv.setVisibility(View.VISIBLE);
			binding.completeOrderTimeTv.setText("完成时间: " + mOrderBean.finishTime);
		}
		/** 下单时间 **/
		if (TextTimeUtils.isEmptyOrNull(mOrderBean.add_time)) {
			binding.addOrderTimeTv.setVisibility(View.GONE);
		} else {
			binding.addOrderTimeTv.setVisibility(View.VISIBLE);
			binding.addOrderTimeTv.setText("下单时间: " + mOrderBean.add_time);
		}
		/**优惠减钱**/
		List<TakeAwayTypeFlagEntity> typeFlagEntities = new ArrayList<>();
		// Each discount adds one flag: deduct_cost and deduct_money only when both are non-zero,
		// balance as type 3, and a coupon id other than empty or "0" as type 2. The list reaches
		// TypeFlagAdapter in this order.
		if (mOrderBean.deduct_cost != 0f && mOrderBean.deduct_money != 0f) {
			TakeAwayTypeFlagEntity typeFlagEntity = new TakeAwayTypeFlagEntity();
			typeFlagEntity.enoughMoney = ""+mOrderBean.deduct_cost;
			typeFlagEntity.subtractMoney = ""+mOrderBean.deduct_money;
			typeFlagEntities.add(typeFlagEntity);
		}
		if (mOrderBean.balance != 0f) {
			TakeAwayTypeFlagEntity typeFlagEntity = new TakeAwayTypeFlagEntity();
			typeFlagEntity.type = 3;
			typeFlagEntity.subtractMoney = ""+mOrderBean.balance;
			typeFlagEntities.add(typeFlagEntity);
		}
		if (!TextUtils.isEmpty(mOrderBean.coupon_id) && !mOrderBean.coupon_id.equals("0")) {
			TakeAwayTypeFlagEntity typeFlagEntity = new TakeAwayTypeFlagEntity();
			typeFlagEntity.type = 2;
			if (!TextUtils.isEmpty(mOrderBean.coupon_type)) {
				// coupon_type must be numeric text, or Integer.valueOf throws
				// NumberFormatException.
				typeFlagEntity.couponType = Integer.valueOf(mOrderBean.coupon_type);
			}
			typeFlagEntity.subtractMoney = mOrderBean.coupon_fee;
			typeFlagEntities.add(typeFlagEntity);
		}
		
		/**优惠下单返钱*/
		if ((mOrderBean.order_status == 1
				|| mOrderBean.order_status == 2
				|| mOrderBean.order_status == 3
				|| mOrderBean.order_status == 5
				|| mOrderBean.order_status == 6)
				&& (mOrderBean.return_cost == 0f || mOrderBean.return_money == 0f)
				&& mOrderBean.addJifen > 0) {
			// This branch runs for statuses 1, 2, 3, 5 or 6 when points were earned and at least
			// one return value is zero, and shows only the points line. Otherwise the return text
			// is built when both return values are non-zero, and the points line is appended after
			// a newline. For example, status 6 with return_cost 100, return_money 10 and addJifen
			// 5 takes the else branch and shows both lines.
			binding.tvReachMoney.setText(Messages.getPointsReward(mOrderBean.addJifen));
			binding.tvReachMoney.setVisibility(View.VISIBLE);
		} else {
			StringBuilder stringBuilder = new StringBuilder();
			if (mOrderBean.return_cost != 0f && mOrderBean.return_money != 0f) {
				stringBuilder.append("满").append(NumberFormats.format(""+mOrderBean.return_cost));
				stringBuilder.append("返").append(NumberFormats.format(""+mOrderBean.return_money)).append(PriceFormatter.getUnit()).append("优惠券,最高返")
						.append(NumberFormats.format(""+mOrderBean.return_money_max)).append(PriceFormatter.getUnit()).append(",下次购买即可使用!");
				binding.tvReachMoney.setVisibility(View.VISIBLE);
			}
			if ((mOrderBean.order_status == 1
					|| mOrderBean.order_status == 2
					|| mOrderBean.order_status == 3
					|| mOrderBean.order_status == 5
					|| mOrderBean.order_status == 6)
					&& mOrderBean.addJifen > 0) {
				stringBuilder.append("\n");
				stringBuilder.append(Messages.getPointsReward(mOrderBean.addJifen));
			}
			// Empty text hides the line; any non-empty text here includes the return text, and
			// that branch already made the line visible.
			if (TextTimeUtils.isEmptyOrNull(stringBuilder.toString())) {
				binding.tvReachMoney.setVisibility(View.GONE);
			} else {
				binding.tvReachMoney.setText(stringBuilder.toString());
			}
		}

		TypeFlagAdapter typeFlagAdapter = new TypeFlagAdapter(mContext,typeFlagEntities);
		binding.shop.flagInfoList.setAdapter(typeFlagAdapter);

		// Shown by default and then possibly locked by orderDetailsChangeEnabled or
		// hideChangePayWay below, so each redraw recomputes it from the current pay_way.
		binding.changePayWayTv.setVisibility(View.VISIBLE);
		/**付款方式**/
		if (mOrderBean.pay_way.equals(PayWayType.fromCode(4).getKey())) {
			// Pay-way code 4 and a zero actual_fee both lock the change option. In the zero case
			// the label says balance payment whatever pay_way holds, and every other order goes
			// through hideChangePayWay.
			binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(mOrderBean.pay_way));
			orderDetailsChangeEnabled();
		} else {
			// actual_fee must parse as a number; "0" or "0.00" gives 0 and selects the balance
			// label.
			if (Double.valueOf(mOrderBean.actual_fee) == 0f) {
				binding.orderDetailsPayWayTv.setText("付款方式: 余额支付");
				orderDetailsChangeEnabled();
			} else {
				binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(mOrderBean.pay_way));
				hideChangePayWay(mOrderBean.pay_way);
			}
		}

		/** 订单编号 **/
		binding.tvOrderNumber.setText("订单编号: " + mOrderBean.order_no);
		/**发票**/
		if (!TextTimeUtils.isEmptyOrNull(mOrderBean.invoice_title)) {
			// invoice_title is split on '#'. Two parts show part 1 as the title, three parts also
			// show part 2 as the tax number, and any other count hides both; "a#b#c" shows b and
			// c.
			String[] invoiceTitles = mOrderBean.invoice_title.split("#");
			if (invoiceTitles != null) {
				if (invoiceTitles.length == 2) {
					binding.tvInvoiceTitle.setText("发票抬头: " + invoiceTitles[1]);
					binding.tvInvoiceTitle.setVisibility(View.VISIBLE);
					binding.tvInvoiceNumTitle.setVisibility(View.GONE);
				} else if (invoiceTitles.length == 3) {
					binding.tvInvoiceTitle.setText("发票抬头: " + invoiceTitles[1]);
					binding.tvInvoiceNumTitle.setText(getResources().getString(R.string.takeaway_duty_paragraph_num) + invoiceTitles[2]);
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
		/**留言**/
		binding.tvMessage.setText("留  言: " + mOrderBean.remarks);

		binding.shop.countMoneyText.setText(Html.fromHtml(AppHelper.buildColoredText("共" + mOrderBean.goods_count + "件 ", goods_price, getResources().getColor(R.color.red_fe))));

		/** 加载订单售卖产品缩略图 **/
		mImageLoader.loadImage(binding.shop.shopHeadImage, mOrderBean.goods_pic);

		/** 设置订单售卖产品数量 **/
		binding.shop.buyNumberText.setText("x" + mOrderBean.goods_count);
		/** 设置订单售卖产品名称 **/
		binding.shop.shopTitleText.setText(mOrderBean.goods_name);
		/** 设置订单售卖产品价格 **/
		binding.shop.priceText.setText(PriceFormatter.format(mOrderBean.goods_price));

		// This method only ever makes the entry visible; discussSuccedChangeState and event 4115
		// in onOrderDiscussEvent are what hide it.
		if (mOrderBean.is_cmt == 0 && mOrderBean.order_status == 6) {/**未评论**/
			binding.shop.discussImage.setVisibility(View.VISIBLE);
		}

		binding.shop.discussImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds a single order item from the order's flat goods fields and passes it with
				// the order to EvaluateOrderActivity.
				OrderBean.Sub orderSub = new OrderBean().new Sub();
				orderSub.goods_price = mOrderBean.goods_price;
				orderSub.goods_number = mOrderBean.goods_count;
				orderSub.goods_name = mOrderBean.goods_name;
				orderSub.picture1 = mOrderBean.goods_pic;
				orderSub.lineid = mOrderBean.lineid;

				EvaluateOrderActivity.launchActivity(mContext, mOrderBean, orderSub);

			}
		});

	}

	/**
	 * 显示订单状态相关信息
	 */
	private void displayOrderStateInfo(int order_status) {
		// ToBePay shows the countdown view; every other status shows the status hint through
		// setPaySuccedInfo.
		if (order_status == ProductOrderStatusType.ToBePay.getPosition()) {//待付款
			setWaitPayInfo();
		} else {//非待付款
			setPaySuccedInfo(order_status);
		}
	}
	
	/**订单接单者信息（配送者信息）**/
	private void displaySenderInfo() {
		// A missing sender or an empty sender id hides the sender block; a present sender also
		// hides the logistics block.
		if (mOrderBean == null || mOrderBean.sender == null || TextTimeUtils.isEmptyOrNull(mOrderBean.sender.getId())) {
			binding.takeawayOrderSenderMain.setVisibility(View.GONE);
			return;
		}
		binding.takeawayOrderSenderMain.setVisibility(View.VISIBLE);
		binding.takeawayOrderSenderNickname.setText(mOrderBean.sender.getNickName());
		binding.takeawayOrderSenderPhone.setText(mOrderBean.sender.getPhone());
		binding.llLogisticsInfo.setVisibility(View.GONE);
	}

	private void getOrderDetail(final String userid,
			final String orderid){
		// Marks a request in flight and sends the current payflag with it; the detail branch of
		// dispatchNetResponse clears isloading and, after a payment, payflag.
		isloading = true;
		OptimizationRequestHelper.getGpinOrderDetailUni(this, userid, orderid, payflag);
	}
	
	/**获取支付方式名字*/
	private String getPayWayName(String payType) {
		// For non-points orders it looks up the configured payment list by name and returns that
		// entry's title, and an unknown type returns a single space so the label still reads
		// "付款方式: ". Orders with buy_type 1 get the points name plus "支付".
		if (mOrderBean.buy_type != 1) {
			List<AppPaymentEntity> list = mAppcation.getAppConfig().getmPaymentList();
			for (int i=0;i<list.size();i++) {
				if (list.get(i).name.equals(payType)) {
					return list.get(i).title;
				}
			}
		} else {
			return UploadPaths.getPointsName() + "支付";
		}
		return " ";
	}
	
	private void hideChangePayWay(String payWay) {
		// Re-enables the change row on each call and then locks it again for cash or points
		// orders, so a refetch that shows another pay way undoes an earlier lock.
		binding.orderDetailsChangePaywayLayout.setEnabled(true);
		if (payWay.equals(PayWayType.CASH_TYPE.getKey())
				|| payWay.equals(PayWayType.JIFEN_TYPE.getKey())) {
			orderDetailsChangeEnabled();
		}
	}

	
	private void initProductInfoView() {		
		// Opens the product page from the order's publish id and period id; mOrderBean must be
		// loaded before the tap.
		binding.shop.productList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OptimizationProductDetailsActivity.laucnherGroup(mContext, mOrderBean.goods_publishid,mOrderBean.goods_periodid);
			}
		});
	}

	private void initSwipeRefreshLayout(){
		// Pull from the top only. Without a loaded order the argument ids are reused; a loaded
		// order missing user_id first takes mUniLoginBean's id.
		binding.orderRefreshlayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		binding.orderRefreshlayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				if (mOrderBean != null) {
					if (TextTimeUtils.isEmptyOrNull(mOrderBean.user_id)) {
						mOrderBean.user_id = mUniLoginBean.getId();
					}
					getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
				} else {
					getOrderDetail(puserId, porderId);
				}
			}
		});
	}


	/**
	 *  初始化标题
	 * @param orderStatus
     */
	private void initTitleBar(final int orderStatus) {
		// ToBePay orders, and group orders with pin_status 1, status not 8 and
		// DateUtils.remainingUntil(pin_end) not returning "false", get a cancel button. After
		// confirmation it disables itself and sends cancelOrderUni; every other case gets a plain
		// bar. The 4613 branch of dispatchNetResponse re-enables the button.
		if (orderStatus == ProductOrderStatusType.ToBePay.getPosition()) {//待支付
			titleBar = TitleBarFactory.createWithCancel(getActivity());
			titleBar.setRightHidden(false);
			titleBar.setOnRightClickListener(new TitleBar2.ItemClickListener() {
				@Override
				public void onClick(View items, Object... objects) {
					DialogHelper.showConfirm(mContext, BaseApplication.screenWidth * 4 / 5,
							true, true, "提示", "您是否取消该订单!", "确定", "取消", -1, -1, new VoidCallback() {
								@Override
								public void onCallBack() {
									titleBar.setRightEnabled(false);
									showProgressDialog("正在取消订单...");
									isloading = true;
									OrderRequestHelper.cancelOrderUni(OrderListDetailsOptGpinFragment.this, mUniLoginBean.getId(), mOrderBean.orderid ,0);
								}
							}, null);
				}
			});
		} else {
			// With mOrderBean null this always gives the plain bar; initWidget calls it with -1 in
			// that case, and the bar is rebuilt when the detail arrives through updateOrderStatus.
			if (mOrderBean == null || orderStatus == 8
					|| mOrderBean.pin_status != 1
					|| "false".equals(DateUtils.remainingUntil(mOrderBean.pin_end))) {
				titleBar = TitleBarFactory.createDefault(getActivity());
				titleBar.setRightHidden(true);
			} else { //拼团中
				titleBar = TitleBarFactory.createWithCancel(getActivity());
				titleBar.setRightHidden(false);
				titleBar.setOnRightClickListener(new TitleBar2.ItemClickListener() {
					@Override
					public void onClick(View items, Object... objects) {
						DialogHelper.showConfirm(mContext, BaseApplication.screenWidth * 4 / 5,
								true, true, "提示", "您是否取消该订单!", "确定", "取消", -1, -1, new VoidCallback() {
									@Override
									public void onCallBack() {
										titleBar.setRightEnabled(false);
										showProgressDialog("正在取消订单...");
										isloading = true;
										OrderRequestHelper.cancelOrderUni(OrderListDetailsOptGpinFragment.this, mUniLoginBean.getId(), mOrderBean.orderid ,0);
									}
								}, null);
					}
				});
			}
		}
		// Both bar layouts share this back handler, which goes through back() so the caller still
		// receives the order result.
		titleBar.setOnBackClickListener(new TitleBar2.CloseListener() {
			@Override
			public void onClick(View closes, Object... objects) {
				back();
			}
		});
	}

	/**
	 * Entry point by id: no "order_bean" and no "autopay" are stored, so initWidget fetches the
	 * order and auto payment stays off.
	 */
	public static OrderListDetailsOptGpinFragment newInstance(String orderId, String userId) {
		final OrderListDetailsOptGpinFragment f = new OrderListDetailsOptGpinFragment();
		Bundle bundle = new Bundle();
		bundle.putString("userid", userId);
		bundle.putString("orderid", orderId);
		f.setArguments(bundle);
		return f;
	}

	/**
	 * Locks the pay-way change: hides the change hint and disables the row, which stays disabled
	 * until hideChangePayWay enables it again.
	 */
	private void orderDetailsChangeEnabled() {
		binding.changePayWayTv.setVisibility(View.GONE);
		binding.orderDetailsChangePaywayLayout.setEnabled(false);
	}
	
	/**
	 * Shared success step after Alipay, WeChat or a retry: reloads both login beans from
	 * mUserPreference before reading mUniLoginBean's id, then sends status 2. The reply lands in
	 * updateHandler's non-6 branch.
	 */
	private void payHandlerStatus() {
		showProgressDialog(Messages.getUpdatingOrder());
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
		tempOrderStatus = 2;//更新订单状态
		ugradeOrders(mOrderBean.orderid, mUniLoginBean.getId(),	tempOrderStatus, mStripeToken);
	}

	/**
	 * Both receivers go through LocalBroadcastManager, so only broadcasts sent in-process through
	 * it arrive; onDestroy unregisters these same instances.
	 */
	private void registerBroadReceiver() {
		/**定义接收微信支付成功广播**/
		IntentFilter filter1 = new IntentFilter("csl.find.shop.pay.succed.broadcast");
		IntentFilter uploadImgFilter = new IntentFilter("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
		localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
		wxPaySuccedReceiver = new WXPaySuccedReceiver();
		localBroadcastManager.registerReceiver(wxPaySuccedReceiver, filter1);
		localBroadcastManager.registerReceiver(msgReceiver, uploadImgFilter);
	}

	/**
	 * Makes the local points deduction happen once per fragment, even though setPaySuccedInfo runs
	 * again on every redraw.
	 */
	private boolean pointsDeducted;

	/**显示支付成功信息*/
	private void setPaySuccedInfo(int orderStatus) {
		// Only for auto-paid points orders: subtracts jfcount from the stored score, clamps the
		// result at 0 and saves the login bean. For example, score "120" and jfcount "50" give
		// "70", and score "30" with jfcount "50" gives "0"; both values must be integer text.
		if (isAutoPay && PayWayType.JIFEN_TYPE.getKey().equals(mOrderBean.pay_way) && !pointsDeducted) {//积分支付
			pointsDeducted = true;
			int score = Integer.parseInt(mAppcation.getLoginBean().score) - Integer.parseInt(mOrderBean.jfcount);
			if (score < 0) {
				score = 0;
			}
			mAppcation.getLoginBean().score = score + "";
			mUserPreference.saveObject(mAppcation.getLoginBean(), "APP_USER_KEY");
		}
		binding.tvOvertime.setVisibility(View.GONE);//不显示倒计时
		binding.time.rlCountDown.setVisibility(View.GONE);
		binding.hint.rootCopy.setVisibility(View.VISIBLE);
		if (orderStatus == ProductOrderStatusType.ToBeSend.getPosition() || orderStatus == ProductOrderStatusType.Cash.getPosition()) {//待发货、货到付款
			// shipping_way 0 takes its title from pin_status 1, 2 or 3, and any other value leaves
			// the previous title. Any other shipping_way shows the store message, verify code and
			// panel, which displayToStore later recomputes.
			if (mOrderBean.shipping_way == 0) {
				if (mOrderBean.pin_status == 1) {
					binding.hint.messageTitleTv.setText("拼团中");
				} else if (mOrderBean.pin_status == 2) {
					binding.hint.messageTitleTv.setText("已成团,待发货");
				} else if (mOrderBean.pin_status == 3) {
					binding.hint.messageTitleTv.setText("未成团");
				}

				binding.hint.messageFlagIv.setImageResource(R.mipmap.order_wait_send_img);
			} else {
				binding.hint.messageTitleTv.setText("您的订单已生效,请生成二维码让商家扫一扫");
				binding.hint.messageFlagIv.setImageResource(R.mipmap.order_wait_send_img);
				if (!TextUtils.isEmpty(mOrderBean.verify_code)) {
					binding.tvVerifyCode.setVisibility(View.VISIBLE);
					binding.tvVerifyCode.setText(Html.fromHtml(AppHelper.buildColoredText("验证码: ", mOrderBean.verify_code, getResources().getColor(R.color.red_df))));
				}
				binding.orderBottomMain.setVisibility(View.VISIBLE);
			}
			// The flag image is pinned right, 100dp high with a 20dp right margin; the cancel and
			// applying branches below leave the margin out.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100));
			layoutParams.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			binding.hint.messageFlagIv.setLayoutParams(layoutParams);
			// Once paid or beyond, the pay way can no longer be changed.
			orderDetailsChangeEnabled();
		} else if (orderStatus == ProductOrderStatusType.Sended.getPosition()) {// 已发货
			binding.hint.messageTitleTv.setText("商家已发货,等待收货!");
			binding.hint.messageFlagIv.setImageResource(R.mipmap.order_wait_receiving_img);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100));
			layoutParams.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			binding.hint.messageFlagIv.setLayoutParams(layoutParams);
			orderDetailsChangeEnabled();
		} else if (orderStatus == ProductOrderStatusType.Finish.getPosition()) {// 完成
			binding.hint.messageTitleTv.setText("交易成功!");
			binding.hint.messageFlagIv.setImageResource(R.mipmap.order_buy_succed_img);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100));
			layoutParams.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			binding.hint.messageFlagIv.setLayoutParams(layoutParams);
			orderDetailsChangeEnabled();
		} else if (orderStatus == ProductOrderStatusType.Cancel.getPosition()) {// 取消
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100));
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			binding.hint.messageFlagIv.setLayoutParams(layoutParams);
			binding.hint.messageTitleTv.setText("取消订单已完成");
			binding.hint.messageFlagIv.setImageResource(R.mipmap.order_buy_refund_img);
			orderDetailsChangeEnabled();
		} else if (orderStatus == ProductOrderStatusType.Applying.getPosition()) {// 取消申请中
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100));
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			binding.hint.messageFlagIv.setLayoutParams(layoutParams);
			binding.hint.messageTitleTv.setText("取消订单申请中");
			binding.hint.messageFlagIv.setImageResource(R.mipmap.order_buy_refund_img);
			orderDetailsChangeEnabled();
		}

	}

	/**
	 * DateUtils.remainingWithGrace returns either "false" or a numeric string. "false" marks the
	 * countdown ended, hides the pay bar and shows the overtime text; a number seeds a new
	 * countdown.
	 */
	private void setWaitPayInfo() {
		binding.time.rlCountDown.setVisibility(View.VISIBLE);
		binding.hint.rootCopy.setVisibility(View.GONE);
		String time = DateUtils.remainingWithGrace(mOrderBean.add_time);
		if (time.equals("false")) {
			isCountTimeEnd = true;
			binding.bottomBuyLayout.setVisibility(View.GONE);
			binding.tvOvertime.setVisibility(View.VISIBLE);
			binding.time.rlCountDown.setVisibility(View.GONE);
		} else {
			binding.time.rlCountDown.setVisibility(View.VISIBLE);
			binding.tvOvertime.setVisibility(View.GONE);
			binding.bottomBuyLayout.setVisibility(View.VISIBLE);
			binding.time.tvCountDownTime.setTag(time);
			// Cancels any earlier timer first so a redraw does not leave two timers writing to the
			// same view.
			if(this.time != null){
				this.time.cancel();
			}
			this.time = new CountDownTimer2(Long.parseLong(time),10l,time, 2);
			this.time.start();
			this.time.setTimeView(binding.time.tvCountDownTime);
			// When the countdown ends the state, bottom bar and store panel are redrawn with
			// isCountTimeEnd true; displayBottomInfo runs after displayOrderStateInfo, so the flag
			// hides the pay bar even if setWaitPayInfo showed it.
			this.time.setFinishListener(new CountDownTimer2.OnFinishListener() {
				@Override
				public void onFinish(String data) {
					isCountTimeEnd = true;
					displayOrderStateInfo(mOrderBean.order_status);
					displayBottomInfo(mOrderBean.order_status, isCountTimeEnd);
					displayToStore(mOrderBean.shipping_way, mOrderBean.verify_code, mOrderBean.order_status);
				}
			});
		}
	}
	
	/**
	 * Fills PayOrder from the Alipay fields on mOrderBean, which changePaywaySetPayParameter
	 * replaces after a pay-way switch. Success continues through payHandlerStatus with no token;
	 * error 6001 shows the cancel text from resources, and any other code a generic failure.
	 */
	private void toAliPay() {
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
		AlipayHelper helper = new AlipayHelper(getActivity());
		helper.pay2(payOrder, new AlipayHelper.PayCallback() {
			@Override
			public void onPayWaitResult() {
				AppToast.show(mContext, PaymentMessages.getPayPending());
			}

			@Override
			public void onPayFailre(int error) {
				String errorMsg = "支付失败";
				if (error == 6001) {
					errorMsg = getResources().getString(R.string.alipay_cancel_pay);
				}
				DialogHelper.showMessage(mContext, "提示", "确定", errorMsg, null);
			}

			@Override
			public void onPaySuccess(PayOrder payOrder) {
				mStripeToken = null;
				payHandlerStatus();
			}
		});
	}

	/**
	 * Looks up the Stripe entry in the app's payment config and builds a StripePayParam from its
	 * publishable key and the order's actual_fee.
	 */
	private void toStripePay() {

		List<AppPaymentEntity> list = mAppcation.getAppConfig().getmPaymentList();
		for (AppPaymentEntity entity: list) {
			if (PayWayType.STRIPE_TYPE.getKey().equals(entity.name)) {
				StripePayParam param = new StripePayParam();
				param.setAppKey(entity.config.publishable_key);
				param.setMonkey(mOrderBean.actual_fee);
			}
		}

	}

	/**微信支付*/
	private void toWxPay() {
		// Copies the WeChat prepay fields into an AddOrderEntity.Weixin and constructs WeixinPayer
		// with the shop name and order id; resetting iscallback lets WXPaySuccedReceiver act on
		// the next result.
		AddOrderEntity addOrderEntity = new AddOrderEntity();
		AddOrderEntity.Weixin weixin = addOrderEntity.new Weixin();
		weixin.setAppid(mOrderBean.wx_appid);
		weixin.setApikey(mOrderBean.wx_apikey);
		weixin.setNoncestr(mOrderBean.wx_noncestr);
		weixin.setPartnerid(mOrderBean.wx_partnerid);
		weixin.setPrepayid(mOrderBean.wx_prepayid);
		weixin.setSign(mOrderBean.wx_sign);
		weixin.setTimestamp(mOrderBean.wx_timestamp);
		weixin.setWxAppage(mOrderBean.wxAppage);
		weixin.setWxApplets(mOrderBean.wxApplets);
		new WeixinPayer(mContext, mOrderBean.shop_name,mOrderBean.orderid, weixin);
		iscallback = false;
	}
	
	/**
	 * A non-empty token selects the bbg request, which also sends the token; otherwise the plain
	 * request is used. Both are given mActivity and updateHandler rather than the fragment.
	 */
	private void ugradeOrders(String orderId, String userId, int updateID, String token) {
		if (!TextTimeUtils.isEmptyOrNull(token)) {
			OptimizationRequestHelper.upgradeGpinOrdersbbgUni(mActivity, orderId, userId, updateID, token, updateHandler);
		} else {
			OptimizationRequestHelper.upgradeGpinOrdersUni(mActivity, orderId, userId, updateID, updateHandler);
		}
	}

	/**
	 * Replaces the shown order with a fresh reply and redraws through updateOrderStatus; a null
	 * reply is ignored.
	 */
	private void updateOrder(OrderBean orderBean) {
		if (orderBean != null) {
			mOrderBean = orderBean;
			updateOrderStatus(orderBean.order_status);
		}
	}
	
	/**更新订单状态*/
	private void updateOrderStatus(int orderStatus) {
		// After a confirmed payment (payflag 1), ToBeSend triggers a refetch instead of a redraw.
		// The detail branch of dispatchNetResponse then clears payflag, so the following
		// updateOrderStatus takes the redraw path and the loop ends after one refetch.
		if (orderStatus == ProductOrderStatusType.ToBeSend.getPosition() && payflag == 1) {//支付完成后重新请求订单信息
			showProgressDialog();
			if (mOrderBean != null) {
				if (TextTimeUtils.isEmptyOrNull(mOrderBean.user_id)) {
					mOrderBean.user_id = mUniLoginBean.getId();
				}
				getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
			} else {
				getOrderDetail(puserId, porderId);
			}
		} else {
			// Writes the new status into the bean and rebuilds the title bar and every section;
			// mOrderBean must already be set.
			mOrderBean.order_status = orderStatus;
			initTitleBar(orderStatus);
			displayData(mOrderBean);
		}
	}

	/**
	 * Code 201 shows a failure message and 202 a cancel message; any other code only closes the
	 * progress dialog.
	 */
	private void weixinPayToOrder(int code) {
		cancelProgressDialog();
		//微信
		if (code == 201) {
			DialogHelper.showMessage(mContext, "提示", "确定", "支付失败!", null);
		} else if (code == 202) {//取消支付
			DialogHelper.showMessage(mContext, "提示", "确定", "您取消了支付!", null);
		}
	}

	/**
	 * Only the cancel-order request code is handled, and only for a RESULT_OK reply about the
	 * order on screen.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUESTCODE_CANCELORDER) {//取消订单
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

	/**拨打电话*/
	public void callToMerchant() {
		// Asks for confirmation, then requests phone permission with the sender's number.
		if (mOrderBean != null && !TextUtils.isEmpty(mOrderBean.sender.getPhone())) {
			Dialogs.showCallPhoneDialog(mContext, mOrderBean.sender.getPhone(), new VoidCallback() {
				@Override
				public void onCallBack() {
					requestPhonePerssion(mOrderBean.sender.getPhone());
				}
			});
		}
	}
	
	/**跳转客服聊天*/
	public void chatToCustomerService() {
		// Needs a sender with a non-empty hxuname; initializes ChatManager before starting the
		// chat.
		if (mOrderBean.sender != null && !TextTimeUtils.isEmptyOrNull(mOrderBean.sender.getHxuname())) {
			ChatManager.getInstance().init(mContext);
			ChatManager.getInstance().startChat(mOrderBean.sender.getHxuname(), false);
		}
	}

	/**
	 * Branches on the response tag: 70416 carries an OrderBean for the detail, 4613 the cancel
	 * result, and 4145 an OrderPayResetBean. isloading is cleared after every tag, unknown ones
	 * included.
	 */
	@Override
	public void dispatchNetResponse(String info, int responseTag, String json, Object data) {
		cancelProgressDialog();
		switch (responseTag) {
		case 70416:
			binding.orderRefreshlayout.onRefreshComplete();
			if ("500".equals(info)) {
				OrderBean orderBean = (OrderBean) data;
				// Coupons are checked only on the refetch that follows a payment. They are saved,
				// and the top activity, cast to BaseActivity, shows the coupon window; any
				// exception from the cast or call is swallowed.
				if (payflag == 1) {
					payflag = 0;
					List<CouponPackageBean> couponList = orderBean.coupons;
					if (couponList != null && !couponList.isEmpty()) {
						mUserPreference.saveObject(orderBean.coupons, "APP_COUPON_MESSAGE_KEY");
						try {
							((BaseActivity) ActivityStack.getInstance().getTopActivity()).showCouponMessageWindow();
						} catch (Exception e) {

						}
					}
				}
				orderBean.typeId = 2;
				updateOrder(orderBean);
			} else if ("-1".equals(info)) {
				AppToast.show(mContext, Messages.getNetError());
			} else {
				// A failed load hides the pay bar so no payment starts from incomplete data.
				binding.bottomBuyLayout.setVisibility(View.GONE);
				AppHelper.showToastOrFallback(mActivity, Messages.getLoadFailed(), data);
			}
			break;
		case 4613://取消订单
			// The cancel button is re-enabled whatever the outcome. On success the nested "msg"
			// JSON supplies order_desc for the toast, the view is redrawn as Cancel and event 4112
			// is posted; any parse failure shows the generic cancel-failed toast.
			titleBar.setRightEnabled(true);
			try {
				JSONObject jsonObject = new JSONObject(json);
				String errorMessage = jsonObject.getString("msg");
				if ("500".equals(info)) {

					JSONObject object = new JSONObject(errorMessage);
					String desc = object.getString("order_desc");
					AppToast.show(mContext, desc);
					updateOrderStatus(ProductOrderStatusType.Cancel.getPosition());
					EventBus.getDefault().post(new BatteryPublishRecord(4112, mOrderBean.orderid));
				} else {
					AppToast.show(mContext, errorMessage);
				}
			} catch (Exception e) {
				AppToast.show(mContext, Messages.getCancelFailed());
			}
			break;
		case 4145:
			cancelProgressDialog();
			if ("500".equals(info)) {
				// A reply that is not an OrderPayResetBean counts as a failure, so mOrderBean
				// keeps its old pay way and credentials.
				if (data != null && (data instanceof OrderPayResetBean)) {
					changePaywaySetPayParameter((OrderPayResetBean)data);
				} else {
					AppToast.show(mContext, PaymentMessages.getPayResetFailed());
				}
			} else {
				AppHelper.showToastOrFallback(mContext, PaymentMessages.getPayResetFailed(), data);
			}
			break;
		default:
			break;
		}
		isloading = false;
	}

	@Override
	public View inflaterView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		// Registers with EventBus here and unregisters in onDestroy, so onOrderDiscussEvent
		// receives events from inflation until destruction.
		binding = OrderPublishDetailsBinding2.inflate(inflater, null, false);
		EventBus.getDefault().register(this);
		return binding.getRoot();
	}

	@Override
	public void initData() {
		super.initData();
		// "order_bean" and "autopay" come from the bean-based newInstance, "orderid" and "userid"
		// from the id-based one; whichever factory was not used leaves its keys null or false.
		mOrderBean = (OrderBean) getArguments().getSerializable("order_bean");
		mLoginBean = mAppcation.getLoginBean();
		mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
		porderId = getArguments().getString("orderid");
		puserId = getArguments().getString("userid");
		isAutoPay = getArguments().getBoolean("autopay", false);
	}

	@Override
	public void initWidget(View parentView) {
		int dp_10 = NavigationBarUtils.dpToPx(mContext, 10);
		// Adds 10dp top and bottom padding to the bottom button.
		ViewStyles.applyBackgroundWithPadding(binding.submitTv, 0, dp_10, 0, dp_10);
		
		initSwipeRefreshLayout();
		initProductInfoView();
		registerBroadReceiver();
		// A missing user_id is filled from mUniLoginBean. An auto-paid order already in ToBeSend
		// goes through the same refetch as a confirmed payment, with payflag 1; any other order
		// renders from the bean and may start payment. Without a bean the plain title is shown and
		// the order is fetched by the argument ids.
		if (mOrderBean != null) {
			if (TextTimeUtils.isEmptyOrNull(mOrderBean.user_id)) {
				mOrderBean.user_id = mUniLoginBean.getId();//联合登录时的uniId
			}
			if (mOrderBean != null && mOrderBean.order_status == ProductOrderStatusType.ToBeSend.getPosition() && isAutoPay) {
				payflag = 1;
				showProgressDialog();
				getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
			} else {
				initTitleBar(mOrderBean.order_status);
				displayData(mOrderBean);
				autoToPay(mOrderBean);
			}
		} else {
			initTitleBar(-1);
			showProgressDialog();
			getOrderDetail(puserId, porderId);
		}
		binding.takeawayOrderSenderChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {//客服对话
				chatToCustomerService();
			}
		});
		binding.takeawayOrderSenderCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {//拨打电话
				callToMerchant();
			}
		});
		binding.submitTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The one button either pays or confirms receipt, depending on the status toPay
				// reads.
				toPay();
			}
		});
		/**物流信息*/
		binding.llLogisticsInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toLogisticsInfo();
			}
		});
		/**更改支付方式*/
		binding.orderDetailsChangePaywayLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				onChangePayway();
			}
		});
	}
	
	/**
	 * Same result-setting path as the title bar's back button.
	 */
	public void onBackPressed() {
		back();
	}
	
	/**
	 * Choosing the current pay way does nothing. A new way is held in tempPayway until the 4145
	 * reply applies it, so a failed reset leaves mOrderBean unchanged.
	 */
	public void onChangePayway() {
		if (mOrderBean == null) {
			return;
		}
		final PayWayDialog2 payWayDialog = new PayWayDialog2(mContext, mOrderBean.pay_way);
		payWayDialog.show();
		payWayDialog.setListener(new PayWayDialog2.PayWayListener() {
			@Override
			public void onPayWayListener(PayWayEntity entity) {
				if (!mOrderBean.pay_way.equals(entity.payType)) {
					tempPayway = entity.payType;
					showProgressDialog(PaymentMessages.getChangingPayWay());
					isloading = true;
					OrderRequestHelper.orderPayResetUni(OrderListDetailsOptGpinFragment.this,mUniLoginBean.getId(), mOrderBean.orderid,tempPayway);
				}
				
			}
		});
		
	}
	
	
	/**
	 * Reacts only to upload-task broadcasts whose item has status 2 and the ORDER type, hiding the
	 * evaluate entry.
	 */
	private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
				UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
				if (uploadItem.getStatus() == 2
						&& uploadItem.getType() == TaskType.ORDER.getCode() && uploadItem.getStatus() == 2) {
					discussSuccedChangeState(uploadItem);
				}
			}
		}
	};
	
	
	@Override
	public void onDestroy() {
		// Stops the timer, drops pending updateHandler messages so a late status reply does not
		// reach the destroyed view, and releases both receivers and the EventBus registration.
		super.onDestroy();
		if(time != null){
			time.cancel();
		}
		updateHandler.removeCallbacksAndMessages(null);
		localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
		localBroadcastManager.unregisterReceiver(msgReceiver);
		EventBus.getDefault().unregister(this);
	}
	
	/**内部接收微信支付成功后监听  Broadcast*/
	public class WXPaySuccedReceiver extends BroadcastReceiver {

		private WXPaySuccedReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// A result for another order, where ActionConstants.orderId is non-empty and
			// different, is ignored, while an empty orderId is accepted. After that, iscallback
			// lets only the first result through until toWxPay resets it.
			if(!TextTimeUtils.isEmptyOrNull(ActionConstants.orderId) && !ActionConstants.orderId.equals(mOrderBean.orderid)){
				return;
			}
			if(iscallback){
				return;
			}
			iscallback = true;
			int code = intent.getIntExtra("code", -1);
			switch (code) {
			// Code 200 clears the token and runs the shared status update; 201 and 202 show their
			// messages.
			case 200://支付成功
				mStripeToken = null;
				payHandlerStatus();
				break;
			case 201:
				weixinPayToOrder(201);//失败
				break;
			case 202:
				weixinPayToOrder(202);//取消支付
				break;
			default:
				break;
			}
		}

	}

	/**评论完成后，信息更新**/
	@Subscribe(threadMode = ThreadMode.MAIN )
	public void onOrderDiscussEvent(BatteryPublishRecord batteryPublishRecord) {
		// Event 4120 for this order refetches it unless a load is in flight. Any 4120 that finds a
		// loaded order and no load in flight returns before the 4115 check, and event 4115 hides
		// the evaluate entry.
		if (batteryPublishRecord != null && batteryPublishRecord.id == 4120) {
			if (mOrderBean != null && !isloading) {
				if (mOrderBean.orderid.equals(String.valueOf(batteryPublishRecord.text))) {
					showProgressDialog();
					if (TextTimeUtils.isEmptyOrNull(mOrderBean.user_id) && mLoginBean != null) {
						mOrderBean.user_id = mUniLoginBean.getId();
					}
					getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
				}
				return;
			}
		}

		if (batteryPublishRecord != null && batteryPublishRecord.id == 4115) {
			binding.shop.discussImage.setVisibility(View.GONE);

		}

	}

	/** 物流信息 */
	public void toLogisticsInfo(){
		// Opens WebViewActivity on the express URL built from express_type and express_no, with
		// the logistics title and sharing turned off.
		Bundle bundle=new Bundle();
		bundle.putString("uri_key",
				UrlBuilder.expressUrl(mOrderBean.express_type + "", mOrderBean.express_no + ""));
		bundle.putString("name", getString(R.string.title_webview_order_logistics));
		bundle.putBoolean("shareflag", false);
		Intent intent=new Intent();
		intent.putExtras(bundle);
		intent.setClass(getActivity(), WebViewActivity.class);
		getActivity().startActivity(intent);
	}
	
	/** 订单支付 */
	public void toPay() {
		// Sended orders confirm receipt; otherwise the pay_way key chooses Alipay, WeChat or
		// Stripe, and any other pay way does nothing.
		if (mOrderBean == null) {
			return;
		}
		if (mOrderBean.order_status == ProductOrderStatusType.Sended.getPosition()) {//已发货
			/** 确认 **/
			confirmOrder();
		} else if (PayWayType.ALIPAY_TYPE.getKey().equals(mOrderBean.pay_way)) {// 支付宝支付
			toAliPay();
		} else if (PayWayType.WEIXIN_TYPE.getKey().equals(mOrderBean.pay_way)) {// 微信支付
			toWxPay();
		} else if (PayWayType.STRIPE_TYPE.getKey().equals(mOrderBean.pay_way)) {// STRIPE支付
			toStripePay();
		}
	}


	/**
	 * "autopay" is stored only together with a bean; a null bean gives empty arguments, so
	 * initWidget fetches with null ids.
	 */
	public static OrderListDetailsOptGpinFragment newInstance(OrderBean orderBean , boolean autoPay){
		final OrderListDetailsOptGpinFragment f = new OrderListDetailsOptGpinFragment();
		Bundle bundle = new Bundle();
		if (orderBean != null) {
			bundle.putSerializable("order_bean", orderBean);
			bundle.putBoolean("autopay", autoPay);
		}
		f.setArguments(bundle);
		return f;
	}

}

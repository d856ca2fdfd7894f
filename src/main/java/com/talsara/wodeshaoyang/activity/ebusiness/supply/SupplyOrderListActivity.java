/*
 * Shows a paged, status-filtered list of supply orders for one shop, and lets the user cancel an
 * order or pay for it from a list row. initWidget reads the launch extras, picks the starting
 * status tab, builds the tab grid and the list, then requests page 0. Results arrive in
 * dispatchNetResponse, which fills mOrderList (the same list the adapter shows) and moves mPage
 * forward. A "go pay" tap opens OrderPayDialog, submits the chosen pay way, and hands the returned
 * parameters to Alipay or WeChat. WeChat results come back through a local broadcast, and an
 * EventBus IdTitle with id 1011 reloads the list.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import app.ebusiness.OrderStatusTabAdapter;
import app.ebusiness.SupplyOrderListAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.common.PosterImageShareActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessContinuePayOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessSubmitOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCancelOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessSupplyOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.SupplyCancelOrderActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbAgainBuyBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbAgainBuyProdEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbGroupDetails;
import com.talsara.wodeshaoyang.data.ebusiness.EbPayParameterBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessOrderStatusEntity;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import alipay.AlipayHelper;
import alipay.PayOrder;

import app.callback.MenuItemCallback;
import app.callback.VoidCallback;

import app.binding.SupplyOrderListBinding;

import app.dialog.AlertDialogUtil;
import app.dialog.OrderPayDialog;

import app.event.IdTitle;

import app.map.MessageUtils;

import app.popup.SharePopup;

import app.strings.Messages;
import app.strings.PaymentMessages;

import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.util.AppHelper;
import app.util.AppToast;
import util.DialogHelper;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.OrderStatusHelper;
import app.util.SkinTheme;

import java.util.ArrayList;
import java.util.List;

import constants.ActionConstants;
import wxpay.WeixinPayer;
import popup.OrderTypePopup;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SupplyOrderListActivity extends BaseTitleBarActivity2
{

	/**
	 * Intent extra key for the int read into orderStatus; only the launcher(Context, int, int)
	 * overload writes it.
	 */
	public static final String COME_CODE = "code";
	/**
	 * Intent extra key for the int read into orderType; the two-argument launcher always passes 0
	 * here.
	 */
	public static final String ORDER_TYPE = "orderType";

	private LoginBean mLoginBean;

	//适配器
	private SupplyOrderListAdapter orderListAdapter;
	/**
	 * Adapter for the status tab grid; the type of its selected item becomes the supplyOrderStatus
	 * filter sent with each list request.
	 */
	private OrderStatusTabAdapter statusAdapter;

	//数据
	private List<SupplyOrderListBean> mOrderList;

	/**
	 * Index of the highlighted status tab. initWidget sets it from the launch extra, and tab
	 * clicks update it; it stays 0 when no tab type matches.
	 */
	private int statusSelPosition = 0; //选中位置
	private int orderStatus;

	private int orderType = 1;
	private String shopId;
	/**
	 * Only advances after a full page of 10 or more rows, so onLoadMore asks again for the same
	 * page when the last response was short.
	 */
	private int mPage;  //当前的页码数，从0算起
	private SupplyOrderListBinding binding;
	/**
	 * Row index taken from the clicked view's tag; it indexes mOrderList. It stays -1 until an
	 * operation button is tapped.
	 */
	private int mOperationPosition = -1;
	/**
	 * String form of the selected tab's type, sent as the status filter. It is built with "" + int
	 * so it can be compared against "" + entity.getType().
	 */
	private String supplyOrderStatus = "0";

	/**
	 * mPaymentType, mOtherIds and mPayWay are all set together in OrderPayDialog.onPayment.
	 * mPayWay later picks Alipay or WeChat when the pay parameters return.
	 */
	private int mPaymentType;
	private List<Integer> mOtherIds;
	private String mPayWay;

	private Drawable mDrawableRight;

	/**
	 * Registered in initWidget and unregistered in onDestroy, so it only receives broadcasts while
	 * this activity exists.
	 */
	private WXPaySuccedReceiver wxPaySuccedReceiver;
	private LocalBroadcastManager localBroadcastManager;
	private String currentShopName;

	/**
	 * Order id returned with the pay parameters; both the Alipay success path and the WeChat
	 * success path pass it to the order-status query.
	 */
	private String supplyOrderId;
	private EbPayParameterBean payParameterBean;

	/**
	 * Id of the row whose "go pay" was tapped; every payment failure, cancel or completion opens
	 * the details page for this order.
	 */
	private String jumpOrderId;
	private SharePopup mWindow;

	/**
	 * Set to the paying order's id in onPayment. The WeChat receiver ignores broadcasts whose
	 * ActionConstants.payOrderId is non-empty and differs from it. The default "" means no payment
	 * has started yet.
	 */
	private String wxCommodityId = "";

	ImageView centerIconIv;
	TextView rightTxtTv;
	TextView leftTxtTv;
	Button rightMsgBtn;
	View rightMainView;
	ImageView rightIconIv;
	private OrderTypePopup typeWindow;

	@Override
	public void setRootView()
	{
		// The binding must exist before initWidget runs, because every later view access goes
		// through it.
		binding = SupplyOrderListBinding.inflate(this.getLayoutInflater());
		setContentView(binding.getRoot());
		// Pairs with the unregister call in onDestroy; onCancelEvent only receives IdTitle posts
		// while this registration is active.
		EventBus.getDefault().register(this);
	}

	private void initView()
	{
		binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
		// Sizes the spacer view to the status-bar height so the custom title bar starts below the
		// status bar.
		binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);

		mDrawableRight = this.getDrawable(R.mipmap.order_list_title_wihte_img);
		// Scales the arrow icon to 85% of its intrinsic size; for example, a 40x20 px icon gets
		// bounds of 34x17. Explicit bounds are required because setCompoundDrawables, unlike the
		// WithIntrinsicBounds variant, draws a drawable using its own bounds.
		mDrawableRight.setBounds(0, 0, (int) (mDrawableRight.getIntrinsicWidth() * 0.85), (int) (mDrawableRight.getIntrinsicHeight() * 0.85));
		mDrawableRight.setTint(SkinTheme.getInstance().getThemeColor());

		// The left icon and the title text share the theme color, so the title bar follows the
		// current skin.
		Drawable mDrawableLeft = SkinTheme.getInstance().getThemeIcon1();
		mDrawableLeft.setTint(SkinTheme.getInstance().getThemeColor());
		binding.titleBar.baseTitlebarLeftIcon.setImageDrawable(mDrawableLeft);
		binding.titleBar.baseTitlebarCenterTxt.setTextColor(SkinTheme.getInstance().getThemeColor());
		binding.titleBar.baseTitlebarCenterTxt.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5.0F));
		binding.titleBar.baseTitlebarCenterTxt.setCompoundDrawables(null, null, mDrawableRight, null);
		binding.titleBar.baseTitlebarCenterTxt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Tapping the title text opens the order-type popup, anchored to the title bar
				// layout.
				typeWindow.showWithAnimation(binding.titleBar.publicTitleBarLayout);
			}
		});
		binding.titleBar.baseTitlebarLeftMain.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	@Override
	public void initWidget()
	{
		super.initWidget();
		setTitle("");
		// Registered first so that localBroadcastManager is always set by the time onDestroy
		// unregisters.
		registerBroadReceiver();
		// For the two-argument launchers, which never put a "shopId" extra, shopId below is null
		// and that null goes into every request.
		orderStatus = getIntent().getIntExtra(COME_CODE, 0);
		orderType = getIntent().getIntExtra(ORDER_TYPE, 0);
		shopId = getIntent().getStringExtra("shopId");
		// A missing extra defaults to 0 and becomes the filter "0".
		supplyOrderStatus = "" + getIntent().getIntExtra("orderStatus", 0);
		// The retry button on the failure view reloads from page 0.
		binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener()
		{
			@Override
			public void onclick()
			{
				pullDown();
			}
		});
		// Finds the first tab whose type string matches the requested status. With tab types 0,1,2
		// and supplyOrderStatus "2", statusSelPosition becomes 2; with no match it stays 0.
		for (int i = 0; i < OrderStatusHelper.getDeliveryTabs().size(); i++)
		{
			EbussinessOrderStatusEntity entity = (EbussinessOrderStatusEntity) OrderStatusHelper.getDeliveryTabs().get(i);
			if (supplyOrderStatus.equals("" + entity.getType()))
			{
				statusSelPosition = i;
				break;
			}
		}

		// Must run before getSupplyOrderList below, because the request reads mLoginBean.id.
		mLoginBean = BaseApplication.getInstance().getLoginBean();
		// Order matters: the tab grid needs statusSelPosition from the loop above, and initList
		// must create mOrderList before any response can fill it.
		initStatusGv();
		initList();
		getSupplyOrderList();

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Stops the receiver from calling into this activity after it is destroyed.
		localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
		EventBus.getDefault().unregister(this);
	}

	private void registerBroadReceiver()
	{
		// A LocalBroadcastManager only delivers broadcasts sent inside this app's process through
		// the same manager.
		IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
		localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
		wxPaySuccedReceiver = new WXPaySuccedReceiver();
		localBroadcastManager.registerReceiver(wxPaySuccedReceiver, filter);
	}

	/**
	 * Maps the "code" extra of a WeChat pay-result broadcast to the success, failure and cancel
	 * handling.
	 */
	public class WXPaySuccedReceiver extends BroadcastReceiver
	{
		private WXPaySuccedReceiver()
		{
		}

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// When a pay order id is set globally and it differs from the order this screen
			// started paying for, the broadcast belongs to another payment and is dropped. An
			// empty or null global id lets the broadcast through.
			if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payOrderId))
			{
				if (!ActionConstants.payOrderId.equals(wxCommodityId))
				{
					return;
				}
			}
			// A missing "code" extra reads as -1, which matches no case, so nothing happens.
			switch (intent.getIntExtra("code", -1))
			{
				case 200:  //成功
					showProgressDialog();
					// Success does not update the list directly; it asks the server for the order
					// status, the same as the Alipay success path.
					EbussinessHelper.getSupplyOrderStatus(SupplyOrderListActivity.this, shopId, BaseApplication.getInstance().getLoginBean().id, supplyOrderId);
					break;
				case 201:  //失败
					weixinPayToOrder(201);
					break;
				case 202: //取消
					weixinPayToOrder(202);
					break;
			}
		}
	}

	/**
	 * Closes any progress dialog, then shows a dialog that cannot be dismissed, so the only way
	 * out is its button, which opens the order details page.
	 */
	private void weixinPayToOrder(int weixinPayOrderType)
	{
		cancelProgressDialog();
		switch (weixinPayOrderType)
		{
			case 201:  //失败
				AlertDialogUtil.showNonCancelableDialog(mContext, "", "", "", new VoidCallback()
				{
					@Override
					public void onCallBack()
					{
						jumpSupplyOrderPage();
					}
				});
				break;
			case 202: //取消
				AlertDialogUtil.showNonCancelableDialog(mContext, "", "", "您取消了支付!", new VoidCallback()
				{
					@Override
					public void onCallBack()
					{
						jumpSupplyOrderPage();
					}
				});

				break;
		}
	}

	//初始化listView
	private void initList()
	{
		// Created as an ArrayList so that the cast on the next line holds. The adapter keeps this
		// same instance, so clear/addAll in dispatchNetResponse change what it shows once
		// notifyDataSetChanged runs.
		mOrderList = new ArrayList<>();
		orderListAdapter = new SupplyOrderListAdapter(mContext, (ArrayList<SupplyOrderListBean>) mOrderList, shopId);
		binding.listAutoLayout.setAdapter(orderListAdapter);
		// Load-more requests the current mPage; refresh resets to page 0 first.
		binding.listAutoLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen()
		{
			@Override
			public void onLoadMore()
			{
				getSupplyOrderList();
			}

			@Override
			public void onRefresh()
			{
				pullDown();
			}
		});

		orderListAdapter.setOperationListener(new SupplyOrderListAdapter.OnOperationClickListener()
		{
			@Override
			public void onOperationClick(View view)
			{
				// Operation buttons carry their row index as an Integer tag and are told apart by
				// their visible text; any other view is ignored.
				if (view.getTag() == null || !(view.getTag() instanceof Integer) || !(view instanceof TextView))
					return;
				String txt = ((TextView) view).getText().toString().trim();
				mOperationPosition = (Integer) view.getTag();
				SupplyOrderListBean bean = mOrderList.get(mOperationPosition);
				if (mContext.getString(R.string.eb_order_confirm_receipt).equals(txt))
				{
				} else if (mContext.getString(R.string.eb_order_buy_again).equals(txt))
				{
				} else if (mContext.getString(R.string.eb_order_evaluation).equals(txt))
				{
				} else if (mContext.getString(R.string.eb_order_continue_to_pay).equals(txt))
				{
				} else if (mContext.getString(R.string.eb_order_cancel_order).equals(txt))
				{
					Log.i("onOperationClick", "onOperationClick: 取消订单");
					// Cancel opens the supply cancel screen; the list reloads only if an IdTitle
					// with id 1011 is posted back.
					SupplyCancelOrderActivity.launch(mContext, bean.getId(), bean.getShopid());
				} else if (mContext.getString(R.string.mall_go_pay).equals(txt))
				{
					Log.i("onOperationClick", "onOperationClick: ");
					SupplyOrderPayBean supplyOrderPayBean = new SupplyOrderPayBean();
					// Remembered so that later payment outcomes can open this order's details
					// page.
					jumpOrderId = bean.getId();
					supplyOrderPayBean.setOrder_status("1");
					supplyOrderPayBean.setOrderid(bean.getId());
					supplyOrderPayBean.setOrderno(bean.getOrderno());
					supplyOrderPayBean.setPay_method("1");
					// The fee is the display-formatted actual fee parsed back to a double;
					// Double.parseDouble throws NumberFormatException if that string is not
					// numeric.
					supplyOrderPayBean.setFee(Double.parseDouble(NumberFormats.formatDisplayPrice(bean.getActual_fee())));
					supplySubmitOrder(supplyOrderPayBean);
				} else if (mContext.getString(R.string.eb_order_delayed_receipt).equals(txt))
				{
				} else if (mContext.getString(R.string.eb_order_change_address).equals(txt))
				{
				} else if (mContext.getString(R.string.runerrands_order_del).equals(txt))
				{
				} else if (mContext.getString(R.string.eb_order_invite_participants).equals(txt))
				{
					inviteParticipants(bean);
				} else if (mContext.getString(R.string.eb_order_view_members).equals(txt))
				{
				} else if (mContext.getString(R.string.eb_order_pay_balance).equals(txt))
				{
				}
			}
		});
	}

	private void inviteParticipants(SupplyOrderListBean bean)
	{
	}

	//初始化tab
	private void initStatusGv()
	{
		// The adapter is built with the initial selection, and setSelected is called again at the
		// end of this method to apply it.
		statusAdapter = new OrderStatusTabAdapter(mContext, OrderStatusHelper.getDeliveryTabs(), statusSelPosition);
		binding.otherGridView.setAdapter(statusAdapter);
		binding.otherGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
			{
				statusSelPosition = i;
				statusAdapter.setSelected(statusSelPosition);
				// Reads the type from the adapter's own item list, at the new selection, to get
				// the status filter for the reload.
				supplyOrderStatus = "" + ((EbussinessOrderStatusEntity) statusAdapter.getItems().get(statusSelPosition)).getType();
				binding.loadDataView.showLoading();
				// Scrolls to the top before the reload, so the user does not stay partway down a
				// list that is about to be replaced from page 0.
				binding.listAutoLayout.scrollToPosition(0);
				pullDown();
			}
		});
		statusAdapter.setSelected(statusSelPosition);
	}

	//拉取最新订单
	private void pullDown()
	{
		// Resetting to 0 makes the response handler clear mOrderList before adding the new rows.
		mPage = 0;
		getSupplyOrderList();
	}

	private void getSupplyOrderList()
	{
		// The page number is sent as is; dispatchNetResponse advances it only after a full page
		// comes back.
		EbussinessHelper.getSupplyOrderList(this, mLoginBean.id, shopId, supplyOrderStatus, mPage);
	}

	//再次购买
	private void againBuy(String id, int isclose)
	{
		showProgressDialog();
		EbussinessHelper.getAgainBuyOrder(SupplyOrderListActivity.this, mLoginBean.id, id, isclose);
	}

	//继续支付
	private void contiuePay(String id, int isclose)
	{
		showProgressDialog();
		EbussinessHelper.getContinuePayOrder(SupplyOrderListActivity.this, mLoginBean.id, id, isclose);
	}

	//跳转继续支付页
	private void contiuePayOrder(EbAgainBuyBean result)
	{
		// Turns an order fetched again from the server into the single-shop structure the
		// continue-pay screen expects, keeping its order id, source, invoice, coupon, note id and
		// expected time.
		List<EbAgainBuyProdEntity> goods = result.getGoods();

		EbSubmitOrderMainBean submitOrderMain = new EbSubmitOrderMainBean();
		submitOrderMain.setNoteId(result.getNotes_id());
		submitOrderMain.setCoupon_money(result.getCoupon_money());
		submitOrderMain.setCoupon_label(result.getCoupon_label());
		submitOrderMain.setAddress(result.getAddress());
		submitOrderMain.setSelfAddress(result.getSelfAddress());
		// The shipping fee is stored as a string, and shipping-free is forced to true for a
		// continue-pay order.
		submitOrderMain.setCountShippingFee(result.getShippingFee() + "");
		submitOrderMain.setShippingFree(true);
		submitOrderMain.setGroupType(result.getGroupType());
		List<EbSubmitOrderBean> submitOrderList = new ArrayList<>();
		// With no goods, nothing is launched and the partly built submitOrderMain is dropped.
		if (goods == null || goods.size() == 0)
			return;
		EbSubmitOrderBean submitOrderBean = new EbSubmitOrderBean();
		EbShippingBean shipping = new EbShippingBean();
		// One shipping bean is built from the first goods item only, and every commodity entity
		// below shares it.
		shipping.shippingTime = goods.get(0).getEtime();
		shipping.shippingWay = goods.get(0).getShippingWay();
		shipping.isLocal = goods.get(0).getShippingLocal();
		submitOrderBean.setShippingBean(shipping);
		submitOrderBean.setOrderType(result.getOrderType());
		submitOrderBean.setOrderId(result.getOrderId());
		submitOrderBean.setOrderSource(result.getOrderSource());
		submitOrderBean.setInvoice(result.getInvoice());
		if (!TextTimeUtils.isEmptyOrNull(result.getInvoiceTitle()))
		{
			// "Title/No" is split on "/": "ABC/123" sets title ABC and number 123; "ABC" sets only
			// the title; "A/B/C" has three parts, so only title A is set.
			String[] split = result.getInvoiceTitle().split("/");
			submitOrderBean.setInvoiceTitle(split[0]);
			if (split.length == 2)
			{
				submitOrderBean.setInvoiceNo(split[1]);
			}
		}

		// When both the expected date and time are empty, the order is marked as having no time
		// limit; otherwise whichever fields are present are copied.
		if (TextTimeUtils.isEmptyOrNull(result.getExpectDate()) && TextTimeUtils.isEmptyOrNull(result.getExpectTime()))
		{
			submitOrderBean.setUnlimitedTime(true);
		} else
		{
			if (!TextTimeUtils.isEmptyOrNull(result.getExpectDate()))
			{
				// The expected date arrives as seconds and is multiplied by 1000 for milliseconds;
				// "60" becomes 60000. A non-numeric string makes Long.valueOf throw.
				submitOrderBean.setExpectDate(DateUtils2.formatDate(Long.valueOf(result.getExpectDate()) * 1000L));
			}
			submitOrderBean.setExpectTime(result.getExpectTime());
		}
		submitOrderBean.setRemark(result.getMarks());

		List<EbSubmitCommodityEntity> commodityList = new ArrayList<>();
		if (goods.size() > 0)
		{
			for (int j = 0; j < goods.size(); j++)
			{
				EbSubmitCommodityEntity entity = new EbSubmitCommodityEntity();
				entity.setBusinessName(result.getShopname());
				entity.setIsClose(result.getIsclose());
				ArrayList<EbShippingBean> shippingList = new ArrayList<>();
				shippingList.add(shipping);
				entity.setShippingList(shippingList);
				entity.setShippingSel(shipping);
				entity.setBusinessId(result.getShopid());
				entity.setBusinessImg(result.getShopimg());
				entity.setCommodityId(goods.get(j).getGoodsId() + "");
				entity.setCommodityName(goods.get(j).getGoodsName());
				entity.setCommodityImg(goods.get(j).getPicture());
				entity.setCommodityType(goods.get(j).getGoodsType());
				entity.setBuyType(goods.get(j).getBuyType());
				entity.setBuyNum(goods.get(j).getGoodsNumber());
				entity.setAttr(goods.get(j).getGoodsAttr());
				entity.setOnhand(goods.get(j).getOnhand());
				entity.setProBuytype(goods.get(j).getProBuytype());
				if (goods.get(j).getLimitNum() >= 1)
				{
					entity.setActivityNum(goods.get(j).getLimitNum() + "");
				}

				entity.setValidDate(goods.get(j).getConsumeEnd());
				entity.setGroupType(result.getGroupType());
				// Group type 5 uses the ladder price and charges the deposit price; every other
				// group type uses the plain goods price.
				if (result.getGroupType() == 5)
				{
					entity.setLadderPrice(goods.get(j).getLadderPrice());
					entity.setPrice(goods.get(j).getDepositPrice());
				} else
				{
					entity.setPrice(goods.get(j).getGoodsPrice());
				}
				entity.setOrderLineId(goods.get(j).getLineId());
				// This is overwritten on each pass, so the order's service timestamp ends up as
				// the last goods item's etime.
				submitOrderBean.setServiceTimeStamp(goods.get(j).getEtime() + "");
				commodityList.add(entity);
			}
		}
		submitOrderBean.setCommodity(commodityList);
		submitOrderList.add(submitOrderBean);
		submitOrderMain.setOrderList(submitOrderList);
		EBussinessContinuePayOrderActivity.launchEbContinuePayActivity(mContext, submitOrderMain);
	}

	//再次购买跳转确认订单
	private void toSubmitOrderActivity(EbAgainBuyBean result)
	{
		// Builds a fresh order for re-buying. Unlike continue-pay, it carries no order id, invoice
		// title or expected time, sets shipping-free to false, and flags the order as a repeat
		// purchase.
		List<EbAgainBuyProdEntity> goods = result.getGoods();

		EbSubmitOrderMainBean submitOrderMain = new EbSubmitOrderMainBean();
		submitOrderMain.setAddress(result.getAddress());
		submitOrderMain.setSelfAddress(result.getSelfAddress());
		submitOrderMain.setCountShippingFee(result.getShippingFee() + "");
		submitOrderMain.setShippingFree(false);
		submitOrderMain.setGroupType(result.getGroupType());
		List<EbSubmitOrderBean> submitOrderList = new ArrayList<>();
		if (goods == null || goods.size() == 0)
			return;
		EbSubmitOrderBean submitOrderBean = new EbSubmitOrderBean();
		submitOrderBean.setOrderType(result.getOrderType());
		submitOrderBean.setInvoice(result.getInvoice());

		List<EbSubmitCommodityEntity> commodityList = new ArrayList<>();
		if (goods.size() > 0)
		{
			for (int j = 0; j < goods.size(); j++)
			{
				EbSubmitCommodityEntity entity = new EbSubmitCommodityEntity();
				entity.setBusinessName(result.getShopname());
				entity.setIsClose(result.getIsclose());
				entity.setBusinessId(result.getShopid());
				entity.setBusinessImg(result.getShopimg());
				entity.setCommodityId(goods.get(j).getGoodsId() + "");
				entity.setCommodityName(goods.get(j).getGoodsName());
				entity.setCommodityImg(goods.get(j).getPicture());
				entity.setCommodityType(goods.get(j).getGoodsType());
				entity.setBuyType(goods.get(j).getBuyType());
				entity.setBuyNum(goods.get(j).getGoodsNumber());
				entity.setAttr(goods.get(j).getGoodsAttr());
				entity.setOnhand(goods.get(j).getOnhand());
				// Bit test on buyType: 12 (8|4) has bit 8 set, so the five extra fields are copied
				// as strings; 4 does not, so they are left unset.
				if ((goods.get(j).getBuyType() & 8) == 8)
				{
					entity.setBa(String.valueOf(goods.get(j).getBa()));
					entity.setBo(String.valueOf(goods.get(j).getBo()));
					entity.setLo(String.valueOf(goods.get(j).getLo()));
					entity.setLa(String.valueOf(goods.get(j).getLa()));
					entity.setBn(String.valueOf(goods.get(j).getBuyNum()));
				}
				entity.setMarketId(goods.get(j).getMarketId());
				entity.setProType(goods.get(j).getProType());
				entity.setProBuytype(goods.get(j).getProBuytype());
				if (goods.get(j).getLimitNum() >= 1)
				{
					entity.setActivityNum(goods.get(j).getLimitNum() + "");
				}

				entity.setValidDate(goods.get(j).getConsumeEnd());
				entity.setGroupType(result.getGroupType());
				if (result.getGroupType() == 5)
				{
					entity.setLadderPrice(goods.get(j).getLadderPrice());
					entity.setPrice(goods.get(j).getDepositPrice());
				} else
				{
					entity.setPrice(goods.get(j).getGoodsPrice());
				}
				entity.setOrderLineId(goods.get(j).getLineId());
				submitOrderBean.setServiceTimeStamp(goods.get(j).getEtime() + "");
				commodityList.add(entity);
			}
		}
		submitOrderBean.setCommodity(commodityList);
		submitOrderList.add(submitOrderBean);
		submitOrderMain.setOrderList(submitOrderList);
		submitOrderMain.setAgainBuy(true);
		EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, submitOrderMain);

	}

	//删除订单
	private void delOrders(final String numOrders, final int isClose)
	{
		// Each order action asks for confirmation first; the progress dialog and the request start
		// only when the user confirms.
		DialogHelper.Dialogs.showConfirmText(mContext, getString(R.string.runerrands_dialog_order_del_content), new VoidCallback()
		{
			@Override
			public void onCallBack()
			{
				showProgressDialog();
				EbussinessHelper.delOrder(SupplyOrderListActivity.this, mLoginBean.id, numOrders, isClose);
			}
		});
	}

	//延迟收货
	private void doDelayOrder(final String numOrders)
	{
		DialogHelper.Dialogs.showConfirmText(mContext, "延迟收货只能延长一次，每次延长3天!", new VoidCallback()
		{
			@Override
			public void onCallBack()
			{
				showProgressDialog();
				EbussinessHelper.delayOrder(SupplyOrderListActivity.this, mLoginBean.id, numOrders);
			}
		});
	}

	private void getAddressInfo(final String orderId)
	{
		DialogHelper.Dialogs.showConfirmText(mContext, "是否确认修改地址?", new VoidCallback()
		{
			@Override
			public void onCallBack()
			{
				showProgressDialog();
				EbussinessHelper.getAddressSingle(SupplyOrderListActivity.this, mLoginBean.id, orderId);
			}
		});
	}

	//取消订单
	private void doCancelOrder(final String orderId, final int isClose, int hadPayFor)
	{
		// Only hadPayFor == 1 cancels directly after a confirm dialog; every other value opens the
		// cancel screen instead, with 0 as its last argument.
		if (hadPayFor == 1)
		{
			DialogHelper.Dialogs.showConfirmText(mContext, "是否确认取消订单?", new VoidCallback()
			{
				@Override
				public void onCallBack()
				{
					showProgressDialog();
					EbussinessHelper.cancelOrder(SupplyOrderListActivity.this, mLoginBean.id, orderId, isClose);
				}
			});
		} else
		{
			EbussinessCancelOrderActivity.launchActivity(mContext, orderId, isClose, 0);
		}
	}

	//确认收货
	private void doTheGoods(final String numOrders, final int isClose)
	{
		DialogHelper.Dialogs.showConfirmText(mContext, "是否确认收货", new VoidCallback()
		{
			@Override
			public void onCallBack()
			{
				showProgressDialog();
				EbussinessHelper.ebTheGoods(SupplyOrderListActivity.this, numOrders, mLoginBean.id, isClose);
			}
		});
	}

	/**
	 * Returns null when the details are null, so callers get no share content rather than an empty
	 * one.
	 */
	private ShareObj getShareObj(EbGroupDetails mDetails)
	{
		ShareObj share = null;
		if (mDetails != null)
		{
			share = new ShareObj();
			String img = mDetails.shareImg;
			share.setTitle(mDetails.shareTitle);
			share.setContent(mDetails.shareDesc);
			share.setImgUrl(img);
			share.setShareType(1111);
			share.setShareUrl(mDetails.shareUrl);
		}
		return share;
	}

	private void share(final EbGroupDetails mDetails)
	{
		// Builds a share popup with a callback that only reacts to menu type 1029. That type
		// builds a product bean and opens the poster-image share screen. The callback always
		// returns false.
		mWindow = new SharePopup(this, null, new MenuItemCallback()
		{
			@Override
			public boolean onCallBack(OMenuItem menu, int position)
			{
				if (menu.getType() == 1029)
				{
					EbProDetailBean bean = new EbProDetailBean();
					bean.buyType = 4;
					List<String> picList = new ArrayList<>();
					picList.add(mDetails.prod.picture);
					bean.picList = picList;
					bean.name = mDetails.prod.name;
					bean.aminprice = mDetails.prod.price;
					// Double.parseDouble throws if the product price string is not numeric, so the
					// poster screen would not open.
					bean.price = Double.parseDouble(bean.aminprice);
					bean.oldPrice = mDetails.prod.oldPrice;
					bean.shareGroupUrl = mDetails.shareUrl;
					bean.shareUrl = mDetails.shareUrl;
					bean.shareImg = mDetails.prod.picture;
					Logger.logError("==============onCallBack===============bean.shareImg=" + bean.shareImg);
					PosterImageShareActivity.startProduct(mContext, bean);
					mWindow.hidePopup();
				}
				return false;
			}
		}, 2, false, false);
		mWindow.showShareLists(getShareObj(mDetails));
		mWindow.togglePopup(binding.titleBar.publicTitleBarLayout);
	}

	/**
	 * Delivered on the main thread, so pullDown can touch views; only id 1011 triggers a reload
	 * from page 0, and null or any other id is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCancelEvent(IdTitle idTitle)
	{
		if (idTitle == null)
		{
			return;
		}
		if (idTitle.id == 1011)
		{
			pullDown();
		}
	}


	@Override
	public void dispatchNetResponse(String resultCode, int requestID, String result, Object responseObj)
	{
		// The base class handles the response first; each case below then updates this screen
		// according to the request id.
		super.dispatchNetResponse(resultCode, requestID, result, responseObj);
		switch (requestID)
		{
			//请求列表
			case 1151064:
				// Stops the refresh indicator before looking at the result, so it stops on
				// success, failure and network error alike.
				binding.listAutoLayout.refreshComplete();
				if ("500".equals(resultCode))
				{
					binding.loadDataView.showSuccess();
					String json = AppHelper.getJsonMessageOr(mContext, "", result);
					List<SupplyOrderListBean> orderList = JsonUtils.fromJsonArray(json, SupplyOrderListBean.class);
					// Page 0 replaces the list, and later pages append to it.
					if (mPage == 0)
					{
						mOrderList.clear();
					}
					if (orderList != null && orderList.size() > 0)
					{
						mOrderList.addAll(orderList);
					} else
					{
						// The empty view appears only when the first page is empty; an empty later
						// page just leaves the loaded rows in place.
						if (mPage == 0)
						{
							binding.loadDataView.showEmpty();
						}
					}
					// 10 is the page size threshold: 10 rows on page 0 moves mPage to 1 and
					// enables load-more; 7 rows shows no-more and keeps mPage.
					if (orderList != null && orderList.size() >= 10)
					{
						mPage++;
						binding.listAutoLayout.showLoadMore();
					} else
					{
						binding.listAutoLayout.showNoMore();
					}
					Logger.logError("=========================EB_ECOMMERCEORDER_LIST_TYPE=======================");
					binding.listAutoLayout.notifyDataSetChanged();
				} else if ("-1".equals(resultCode))
				{
					// Failures on later pages leave the existing rows visible and show no failure
					// view.
					if (mPage == 0)
					{
						binding.loadDataView.showFailure(Messages.networkError());
					}
				} else
				{
					if (mPage == 0)
					{
						binding.loadDataView.showFailure(AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), result));
					}
				}
				break;
			// Only errors are reported here: a toast for a network error, or the server message
			// otherwise.
			case 1151017:
				cancelProgressDialog();
				if ("-1".equals(resultCode))
				{
					AppToast.showShort(mContext, Messages.networkError());
				} else if (!"500".equals(resultCode))
				{
					AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), result);
				}
				break;
			case 1151062:
				cancelProgressDialog();
				if ("500".equals(resultCode))
				{
					// The pay parameters arrive already parsed in responseObj; a null object stops
					// here without any message.
					payParameterBean = (EbPayParameterBean) responseObj;
					if (payParameterBean == null)
					{
						return;
					}
					supplyOrderId = payParameterBean.orderId;
					// A returned order id of "0" closes this screen instead of starting a payment.
					if ("0".equals(supplyOrderId))
					{
						finish();
						return;
					}
					// mPayWay was stored in onPayment; a pay way that matches neither type starts
					// nothing.
					if (PayWayType.ALIPAY_TYPE.getKey().equals(mPayWay))
					{
						toAliPay(payParameterBean);
					} else if (PayWayType.WEIXIN_TYPE.getKey().equals(mPayWay))
					{
						toWxPay(payParameterBean);
					}

				} else if ("-1".equals(resultCode))
				{
					AppToast.showShort(mContext, Messages.networkError());
				} else
				{
					AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), result);
				}
				break;
			case 1151063:
				cancelProgressDialog();
				// On a "500" result code, this opens the details page of the order being paid. The
				// activity finishes whatever the result code, so the list screen is always left.
				loadSuccess();
				if ("500".equals(resultCode))
				{
					AppToast.showShort(mContext, "");
					jumpSupplyOrderPage();
				}
				finish();
				break;
			default:
				break;
			case 1151029:
				Logger.logError("");
				break;
		}
	}

	private void onSupplyPay(SupplyOrderPayBean supplyOrderPayBean, String payWay)
	{
		// WeChat needs its app installed; without it the user goes straight to the order details
		// page, and no pay request is sent.
		if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay))
		{
			if (!WXAPIFactory.createWXAPI(mContext, null).isWXAppInstalled())
			{
				AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
				jumpSupplyOrderPage();
				return;
			}
		}
		String loadMessage = "正在为您提交订单支付数据...";
		showProgressDialog(loadMessage);
		// The pay request goes out with the shop, the user, the order id and the chosen pay way;
		// its response is handled in the branch that reads EbPayParameterBean.
		EbussinessHelper.submitSupplyOrderPay(this, shopId, BaseApplication.getInstance().getLoginBean().id, supplyOrderPayBean.getOrderid(), payWay, "1");
	}

	private void supplySubmitOrder(final SupplyOrderPayBean supplyOrderPayBean)
	{
		if (supplyOrderPayBean == null)
			return;

		// Without any configured payment method, the pay dialog is never shown and the user is
		// told to contact customer service.
		if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null || BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0)
		{
			AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
			return;
		}
		OrderPayDialog orderPayDialog = new OrderPayDialog(mContext, supplyOrderPayBean, 0, new OrderPayDialog.PayListener()
		{
			// Closing the pay dialog is treated as a cancelled payment, and the user ends on the
			// order details page.
			@Override
			public void onClose()
			{
				AlertDialogUtil.showNonCancelableDialog(mContext, "", "", "您取消了支付!", new VoidCallback()
				{
					@Override
					public void onCallBack()
					{
						jumpSupplyOrderPage();

					}
				});
			}

			@Override
			public void onPayment(String selectedPayWay, int payType, List otherIds)
			{
				if (supplyOrderPayBean != null)
				{
					// Records which order is being paid, so the WeChat receiver can drop results
					// meant for another order.
					wxCommodityId = supplyOrderPayBean.getOrderid();
				} else
				{
					wxCommodityId = "";
				}
				mPayWay = selectedPayWay;
				mPaymentType = payType;
				mOtherIds = otherIds;
				SupplyOrderListActivity.this.onSupplyPay(supplyOrderPayBean, selectedPayWay);
			}
		});
		orderPayDialog.show();
	}

	private void jumpSupplyOrderPage()
	{
		// Uses jumpOrderId, which is set when "go pay" is tapped, not supplyOrderId from the pay
		// parameters.
		EbussinessSupplyOrderDetailsActivity.launch(mContext, shopId, jumpOrderId);
	}

	public static void launcher(Context packageContext, int code, int orderType)
	{
		Intent intent = new Intent(packageContext, SupplyOrderListActivity.class);
		// CLEAR_TOP drops any activities above an existing instance in the task. NEW_TASK lets a
		// non-activity Context start this screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(COME_CODE, code);
		intent.putExtra(ORDER_TYPE, orderType);
		packageContext.startActivity(intent);
	}

	/**
	 * This is the only overload that passes shopId and the status used to pick the starting tab.
	 */
	public static void launcher(Context packageContext, int orderStatus, String shopId)
	{
		Intent intent = new Intent(packageContext, SupplyOrderListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("orderStatus", orderStatus);
		intent.putExtra("shopId", shopId);
		packageContext.startActivity(intent);
	}

	/**
	 * Delegates with orderType 0.
	 */
	public static void launcher(Context packageContext, int orderStatus)
	{
		launcher(packageContext, orderStatus, 0);
	}

	private void toWxPay(EbPayParameterBean payParameterBean)
	{
		// Weixin is an inner class, so an AddOrderEntity instance is created just to build it.
		AddOrderEntity.Weixin mWeiXin = new AddOrderEntity().new Weixin();
		mWeiXin.setAppid(payParameterBean.wx_appid);
		mWeiXin.setApikey(payParameterBean.wx_apikey);
		mWeiXin.setNoncestr(payParameterBean.wx_noncestr);
		mWeiXin.setPartnerid(payParameterBean.wx_partnerid);
		mWeiXin.setPrepayid(payParameterBean.wx_prepayid);
		mWeiXin.setSign(payParameterBean.wx_sign);
		mWeiXin.setTimestamp(payParameterBean.wx_timestamp);
		String shopNameSubmitOrder = currentShopName;
		mWeiXin.setWxAppage(payParameterBean.wxAppage);
		mWeiXin.setWxApplets(payParameterBean.wxApplets);
		// WeixinPayer gets the same wxCommodityId the broadcast receiver compares against.
		new WeixinPayer(mContext, shopNameSubmitOrder, wxCommodityId, mWeiXin);
	}

	private void toAliPay(EbPayParameterBean payParameterBean)
	{
		PayOrder po = new PayOrder();
		po.setPayUrl(payParameterBean.aliPlayInfo);
		po.setPayType(payParameterBean.getAl_type());
		AlipayHelper alipayHelper = new AlipayHelper(SupplyOrderListActivity.this);
		// Each Alipay outcome is handled in a callback: a pending result only shows a toast,
		// success queries the order status, and failure shows a dialog that leads to the order
		// details page.
		alipayHelper.pay2(po, new AlipayHelper.PayCallback()
		{

			@Override
			public void onPayWaitResult()
			{
				AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
			}

			@Override
			public void onPaySuccess(PayOrder order)
			{
				showProgressDialog();
				EbussinessHelper.getSupplyOrderStatus(SupplyOrderListActivity.this, shopId, BaseApplication.getInstance().getLoginBean().id, supplyOrderId);
			}

			@Override
			public void onPayFailre(int code)
			{
				// For code 6001 the message comes from the alipay_cancel_pay string and is also
				// shown as a toast. Any other code leaves the dialog message empty.
				String message = "";
				if (code == 6001)
				{
					message = getResources().getString(R.string.alipay_cancel_pay);
					MessageUtils.showToastText(mContext, message);
				}
				AlertDialogUtil.showNonCancelableDialog(mContext, "", "", message, new VoidCallback()
				{
					@Override
					public void onCallBack()
					{
						jumpSupplyOrderPage();
					}
				});
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Adds nothing to the base handling; results from screens started here are not read on
		// this screen.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void LoadingFarlureClickCallBack()
	{

	}

}

/*
 * Confirms an order before payment and then drives the payment. It reads the order from the
 * launching intent and shows an address or pick-up header, the item list through
 * SubmitOrderAdapter2, and a footer with totals. Each time a quantity, address or delivery mode
 * changes, it asks the server again for shipping options and fees, then submits the order and pays
 * through WeChat or Alipay. The orderBeans list is shared with the adapter, and the static
 * CheckoutCache holds the delivery, shipping and coupon choices. Server replies arrive in
 * dispatchNetResponse, keyed by flag. EventBus and the local pay receiver are registered during
 * setup and removed in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.peldalin;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import app.binding.SubmitOrderBinding;
import app.checkout.CheckoutCache;
import app.dialog.DateSelectDialog2;
import app.dialog.DeliveryTimeDialog;
import app.dialog.DialogHelper;
import app.dialog.EbStaffEditDialog;
import app.dialog.PaymentDialog;
import app.dialog.ShippingDialog;
import app.ebusiness.SubmitOrderAdapter2;
import app.event.BatteryEvent;
import app.event.PagedItems;
import app.event.ShopCartEvent;
import app.event.TakeAwayAddressSelection;
import app.event.UserSummary;
import app.span.TagSpan;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.callback.VoidCallback;
import app.map.MessageUtils;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import alipay.AlipayHelper;
import alipay.PayOrder;
import popup.CouponDescriptionPopup;
import popup.CouponPopup;
import wxpay.WeixinPayer;
import constants.ActionConstants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessAddAddressActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessAddressListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbStaffListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.SpellGroupSucceedActivity;
import com.talsara.wodeshaoyang.activity.order.OrderListActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayInvoiceMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbAddressShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbDeliveryTypeCacheBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.ebusiness.EbPayParameterBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdShippingListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingCacheBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShopDeliveryBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbStaffBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.popwindow.ebussiness.EBussinessDistributionModeWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static app.util2.TextTimeUtils.isEmptyOrNull;

/**
 * 功能描述: 到店确认订单
 */
public class PeldaLinSubmitOrderActivity extends BaseTitleBarActivity2
{

	/**
	 * Holds the same orderBeans list instance as this activity, so changes made to orderBeans show
	 * after notifyDataSetChanged.
	 */
	public SubmitOrderAdapter2         adapter;
	/**
	 * Registered in registerBroadReceiver and unregistered in onDestroy; it turns WeChat pay
	 * broadcasts into a status query or a dialog.
	 */
	public ShopPayReceiver             shopPayReceiver;
	public LocalBroadcastManager                      localBroadcastManager;
	/**
	 * The item whose quantity is being changed. onBuyNumberEvent sets it, getProArray sends its
	 * previewed quantity, and setShippingData commits the new count once the server has answered.
	 */
	public EbSubmitCommodityEntity     currentCommodity;
	/**
	 * Set from the pay-parameter response; getSubmitPayOrderStatus reads its orderId, payType and
	 * mergeFlag, so it must be set before a status query.
	 */
	public EbPayParameterBean          payParameter;
	/**
	 * Set by the adapter's content click and cleared in setShippingData.
	 */
	public boolean                     numberChanged;
	/**
	 * When true, the next setData rebuilds the delivery-type, shipping and product-shipping
	 * caches; address changes set it again.
	 */
	public boolean                     needRefreshAddress      = true;
	/**
	 * Becomes false when there is more than one order or the first order has two or more
	 * commodities; setShippingData then picks the fastest option per order instead of the first.
	 */
	public boolean                     singleCommodity         = true;
	public LinearLayout                deliveryAddressLayout;
	public LinearLayout                addAddressLayout;
	public TextView                    consigneeNameTv;
	public TextView                    addressPhoneTv;
	public TextView                    labelTv;
	public TextView                    addressDesTv;
	public LinearLayout                selfPickUpLayout;
	public LinearLayout                verticalLayout;
	/**
	 * Id of the first created order, set when the user picks a payment way; ShopPayReceiver
	 * compares it with ActionConstants.payOrderId.
	 */
	public String                      orderId                 = "";
	/**
	 * Key of the payment way chosen in PaymentDialog; after pay parameters arrive it selects the
	 * Alipay or WeChat path.
	 */
	public String                      payWay;
	public String                      userId;

	public TextView   selfPickUpAddressTv;//自提地址详情
	public TextView   selfPickUpTimeTv;//自提时间
	public TextView   selfPickUpPhoneTv;//自提电话
	public TextView   selfPickUpConsigneeTv;//自提收货人
	public TextView   selfPickUpConsigneePhoneTv;//自提收货人电话
	public TextView   selfPickUpSelectAddressTv;//自提选择自提地址
	public TextView   verticalConsigneeTv;//线下商品收货人
	public TextView   verticalMobileTv;//线下商品收货人电话
	public TextView   freightTitleTv;           //运费标题
	public TextView   intoalNumTv;              //商品数量
	public TextView   intoalPriceTv;            //订单总和;
	public TextView   freightPriceTv;           //订单运费;
	public TextView   couponPriceTv;            //优惠总和;
	public EbOrderPayBean                    orderPayBean;
	/**
	 * -1 means the order did not come from the cart and submit takes the single-product path;
	 * otherwise it is the first commodity's cart id parsed as an int.
	 */
	public int                               shopCartId              = -1;
	/**
	 * 1 means an increase is pending, 2 a decrease, -1 nothing; getProArray previews it and
	 * setShippingData applies it.
	 */
	public int                               numberOperation         = -1;
	/**
	 * Shipping fee string from the server; empty or null is treated as 0 in the totals.
	 */
	public String                            shippingFee;
	public String                            shopId;
	/**
	 * Fallback shipping bean for an order when setShippingData finds no shipping option for any of
	 * its commodities.
	 */
	public EbShippingBean                    defaultShipping         = null;
	public EbAddressShippingBean             addressShipping;
	/**
	 * Assigned in getIntentData from the number of orders and the first order's tab number.
	 */
	public TopAddressShowType                topAddressShowType      = TopAddressShowType.TYPE_ALL;//选择地址显示的类型
	/**
	 * Starts at 1 and is set to 0 by getProArray once any item carries a nonzero numeric market
	 * id; it is sent with every shipping request and never set back to 1.
	 */
	public int                               marketFlag              = 1;
	public TakeAwayAddressBean               address;
	public List<EbSubmitOrderBean>           orderBeans              = new ArrayList<>();
	public List<EbOrderStatus>               orderStatusList         = new ArrayList<>();
	public String                            noteId;
	/**
	 * Express id of the chosen delivery, sent with the order; showAddress uses it to keep the same
	 * option selected across reloads.
	 */
	public String                            expressId;
	/**
	 * Pick-up point id; an empty value means delivery. In the cart path a non-empty value also
	 * blanks the address id.
	 */
	public String                            selfId;
	/**
	 * Use date for dated items; prefilled from the first commodity and replaced by the date
	 * dialog.
	 */
	public String                            buyDate;
	/**
	 * Position of the chosen pick-up point, reused by showAddress so a reload keeps the same
	 * point.
	 */
	public int                               pickUpIndex;            //自提点选择的位置
	/**
	 * Payment option bitmask from PaymentDialog, turned into separate flags in submitPayOrder.
	 */
	public int                               payFlags;
	public EbSubmitOrderMainBean             orderMain;
	public SubmitOrderBinding                binding;
	/**
	 * Raw list from PaymentDialog, passed unchanged to the pay submission.
	 */
	public List                 staffList;
	/**
	 * Set together with isSpecialMode when the first commodity's type is nonzero; special items
	 * show the logged-in user instead of an address.
	 */
	public boolean                           isSpecialType;
	/**
	 * Set when bit 4 of the first commodity's type is on; together with orderMain's idcard_flag
	 * equal to 1 it requires staff selection and a date.
	 */
	public boolean                           idCardRequired;
	public boolean                           isSpecialMode;
	/**
	 * Set when bit 8, 16 or 32 of the first commodity's type is on; submit then sends buyDate
	 * instead of the expected date or time.
	 */
	public boolean                           useBuyDate;            //是否有使用日期的模块展示
	/**
	 * True during the full-screen first load of shipping. It suppresses the progress dialog and
	 * the fee-change toast, and makes errors show a full-page failure instead of a toast.
	 */
	public boolean                           loadingShipping;
	/**
	 * Staff shown in the list: at most the first three from the server, with checked staff missing
	 * from those prepended.
	 */
	public List<EbStaffBean>                 staffBeans;
	/**
	 * Scratch list for checked staff not found in staffBeans, rebuilt on each merge.
	 */
	public List<EbStaffBean>                 tempStaffs;
	/**
	 * Becomes true after the first staff response, so setData asks for the staff list only once.
	 */
	public boolean                           staffLoaded;
	/**
	 * Number of people the order needs: the sum over all commodities of buyNum times
	 * taoPiaoMaxIdCards, or buyNum when that is 0 or less. Example: 2 tickets allowing 3 cards
	 * each need 6.
	 */
	public int                               staffCount;
	/**
	 * Staff the user has ticked; submit rebuilds it from the check flags in staffBeans before
	 * validating against staffCount.
	 */
	public List<EbStaffBean>                 checkedStaffs;
	/**
	 * Index into orderBeans of the order whose invoice is being edited; onActivityResult writes
	 * the result there.
	 */
	public int                               selectedIndex           = -1;
	/**
	 * Last full staff list from the server; it keeps its old value if a response is not a List.
	 */
	public List<EbStaffBean>                 staffResponses;

	/**
	 * Address header modes; only getIntentData assigns them.
	 */
	public enum TopAddressShowType
	{
		TYPE_ALL,           //到店+配送
		TYPE_DELIVERY,      //配送
		TYPE_PICK_UP        //自提
    }

	@Override
	public void setRootView()
	{
		// The binding has to exist before setContentView, and every view lookup after this goes
		// through it.
		binding = SubmitOrderBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// Registered here and unregistered in onDestroy; it delivers quantity, address and staff
		// events to the @Subscribe methods.
		EventBus.getDefault().register(this);
	}

	private void initTheme()
	{
		// Colors the submit button with the current skin's primary color.
		int colorId = SkinTheme.getInstance().getPrimaryColor();
		binding.submitOrderTv.setBackgroundColor(colorId);
	}

	@Override
	public void LoadingFarlureClickCallBack()
	{
		// Retry from the failure view repeats the first shipping load with the full-screen loader.
		initLoading();
	}

	@Override
	public void initData()
	{
		// Created here so the staff handlers and syncStaffSelection never find these lists null.
		staffBeans = new ArrayList<>();
		tempStaffs = new ArrayList<>();
		checkedStaffs = new ArrayList<>();
	}

	/**
	 * 获取上一个页面的数据
	 */

	private void getIntentData()
	{
		// The key "order_data" must match the one written by launchEbSubmitOrderActivity.
		orderMain = ( EbSubmitOrderMainBean ) getIntent().getSerializableExtra("order_data");
		// The address passed in is kept except for a buy-again order; a null address makes the
		// shipping request go out without an address id.
		if( orderMain != null && orderMain.getAddress() != null && !orderMain.isAgainBuy() )
			address = orderMain.getAddress();
		else address = null;

		userId = BaseApplication.getInstance().getLoginBean().id;
		if( orderMain != null && orderMain.getOrderList() != null && orderMain.getOrderList().size() > 0 )
		{
			orderBeans.addAll(orderMain.getOrderList());
			if( orderBeans != null )
			{
				// With exactly one order the tab number picks the header mode; with several orders
				// the header is forced to delivery.
				if( orderBeans.size() == 1 )
				{
					switch( orderBeans.get(0).getTabNum() )
					{
					case 0:
					case 1:
						topAddressShowType = TopAddressShowType.TYPE_ALL;
						break;
					case 2:
						topAddressShowType = TopAddressShowType.TYPE_ALL;
						break;
					}
					// The first commodity of a single order seeds buyDate so the date row starts
					// filled.
					if( !isEmptyOrNull(orderBeans.get(0).getCommodity().get(0).getBuyDate()) )
					{
						buyDate = orderBeans.get(0).getCommodity().get(0).getBuyDate();
					}
				}
				else if( orderBeans.size() > 1 )
				{
					topAddressShowType = TopAddressShowType.TYPE_DELIVERY;
				}
			}
			// Example: one order with two commodities leaves this true here, and the check on the
			// commodity count below then sets it false.
			if( orderMain.getOrderList().size() > 1 ) singleCommodity = false;
			List<EbSubmitCommodityEntity> commodities = orderBeans.get(0).getCommodity();
			if( commodities != null && commodities.size() > 0 )
			{
				EbSubmitCommodityEntity entity = commodities.get(0);
				if( commodities.size() >= 2 && singleCommodity ) singleCommodity = false;
				noteId = entity.getNoteId();
				// Only the first commodity's type is read. Example: type 12 (8 + 4) marks the
				// order special, requires staff ids and enables the date.
				int type = entity.getCommodityType();
				if( type != 0 )
				{
					isSpecialType = true;
					isSpecialMode = true;
				}
				if( (type & 4) == 4 ) idCardRequired = true;//添加工作人员
				if( (type & 8) == 8 || (type & 16) == 16 || (type & 32) == 32 )
				{
					//日期选择
					useBuyDate = true;
				}
			}
		}
	}

	@Override
	public void initWidget()
	{
		super.initWidget();
		setTitle("确认订单");
		// Static checkout caches from an earlier checkout are wiped before anything reads them.
		CheckoutCache.clearCaches();
		initTheme();
		registerBroadReceiver();
		// Must run before the calls below, because getShopCartId, addFooterView, initAdapter and
		// showShippingFee read orderBeans, orderMain and noteId.
		getIntentData();
		getShopCartId();
		addHeadAddress();
		addFooterView();
		initAdapter();
		// Either totals the free-shipping fee at once or starts the first server request.
		showShippingFee();
		binding.submitOrderTv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				submit();
			}
		});
	}

	/**
	 * 添加头部地址信息布局
	 */

	public final void addHeadAddress()
	{
		// Binds the header's three address modes: delivery address, add-address prompt and pick-up
		// point; the show methods switch between them by visibility.
		View header = binding.address.getRoot();
		deliveryAddressLayout = header.findViewById(R.id.ll_delivery_address);
		addAddressLayout = header.findViewById(R.id.ll_add_address);
		consigneeNameTv = header.findViewById(R.id.consignee_name_tv);
		labelTv = header.findViewById(R.id.label_tv);
		addressPhoneTv = header.findViewById(R.id.address_phone_tv);
		addressDesTv = header.findViewById(R.id.address_des_tv);
		//自提地址
		selfPickUpTimeTv = header.findViewById(R.id.tv_self_pick_up_time);
		selfPickUpPhoneTv = header.findViewById(R.id.tv_self_pick_up_phone);
		selfPickUpConsigneeTv = header.findViewById(R.id.tv_self_pick_up_consignee);
		selfPickUpConsigneePhoneTv = header.findViewById(R.id.tv_self_pick_up_consignee_phone);
		selfPickUpAddressTv = header.findViewById(R.id.tv_self_pick_up_address);
		selfPickUpLayout = header.findViewById(R.id.ll_self_pick_up);
		selfPickUpSelectAddressTv = header.findViewById(R.id.tv_self_pick_up_select_address);
		//线下商品地址
		verticalLayout = header.findViewById(R.id.ll_vitical);
		verticalConsigneeTv = header.findViewById(R.id.tv_vitical_consignee);
		verticalMobileTv = header.findViewById(R.id.tv_vitical_mobile);

		// Both the add-address prompt and the filled address open the address list; its choice
		// comes back through onEbAddressEvent.
		addAddressLayout.setOnClickListener(new AddressClickListener());
		deliveryAddressLayout.setOnClickListener(new AddressClickListener());
		selfPickUpSelectAddressTv.setOnClickListener(new PickUpClickListener());
	}

	/**
	 * 设置底部布局
	 */

	public final void addFooterView()
	{
		// The footer holds count, goods total, shipping fee and coupon total;
		// calculationCountMoney keeps them current.
		View footer = binding.footer.getRoot();
		freightTitleTv = footer.findViewById(R.id.freight_title_tv);
		intoalNumTv = footer.findViewById(R.id.intoal_num_tv);
		intoalPriceTv = footer.findViewById(R.id.intoal_price_tv);
		freightPriceTv = footer.findViewById(R.id.freight_price_tv);
		TextView discountTitleTv = footer.findViewById(R.id.discount_title_tv);
		TextView discountPriceTv = footer.findViewById(R.id.discount_price_tv);
		couponPriceTv = footer.findViewById(R.id.coupon_price_tv);
		// The discount row is hidden in every case on this screen.
		discountPriceTv.setVisibility(GONE);
		discountTitleTv.setVisibility(GONE);
		couponPriceTv.setText(PriceFormatter.currencySymbol() + "0");
		// Group type 3 without a note id and not bought again shows the free-charge label; group
		// type 5 shows the deposit label instead.
		if( orderMain != null && orderMain.getGroupType() == 3 && isEmptyOrNull(noteId) && !orderMain.isAgainBuy() )
		{
			//免费拼团
			binding.freeChargeTv.setVisibility(VISIBLE);
		}
		else if( orderMain != null && orderMain.getGroupType() == 5 )
		{
			//定金预售
			binding.depositTv.setVisibility(VISIBLE);
		}
		// The fee title opens the fee breakdown; it and the fee are hidden here from the start.
		freightTitleTv.setOnClickListener(new CouponClickListener());
		freightTitleTv.setVisibility(GONE);
		freightPriceTv.setVisibility(GONE);
	}

	/**
	 * 商品适配器
	 */

	public final void initAdapter()
	{

		// The adapter gets the shared orderBeans list and wires every row action back into this
		// activity.
		adapter = new SubmitOrderAdapter2(mContext, orderBeans, 1);
		LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
		linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
		binding.orderInfoLv.setLayoutManager(linearLayout);
		binding.orderInfoLv.setAdapter(adapter);
		// Coupon choices live in CheckoutCache, so closing the coupon popup redraws the rows and
		// recalculates the totals.
		adapter.setCouponDescriptionListener(new SubmitOrderAdapter2.CouponDescriptionListener()
		{
			@Override
			public void onShowCouponDescription()
			{
				new CouponDescriptionPopup(mActivity).show(binding.orderInfoLv);
			}

			@Override
			public void popWindow(String shopId)
			{
				CouponPopup shopPop = new CouponPopup(mActivity, shopId);
				shopPop.setOnDismissListener(new PopupWindow.OnDismissListener()
				{
					@Override
					public void onDismiss()
					{
						adapter.notifyDataSetChanged();
						calculationCountMoney();
					}
				});
				shopPop.show(binding.orderInfoLv);
			}
		});
		adapter.setDeliveryModeListener(new SubmitOrderAdapter2.DeliveryModeListener()
		{
			@Override
			public void selectDeliveryMode(String shopId, int position, int shopIndex)
			{
				// The mode change must not resend a pending quantity change.
				numberOperation = -1;
				// Does nothing until a shipping response has filled the shop-delivery and
				// product-shipping caches.
				if( CheckoutCache.shopDeliveryList == null || CheckoutCache.shopDeliveryList.size() <= 0
				        || CheckoutCache.prodShippingList.size() <= 0 )
					return;
				popWindowToSelectDelivery(CheckoutCache.shopDeliveryList.get(position), position);
			}
		});
		adapter.setSendTimeClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The plain tag on the send-time view holds the order index.
				int index = ( int ) view.getTag();
				EbSubmitOrderBean orderBean = orderBeans.get(index);
				new DeliveryTimeDialog(mContext, orderBean, new DeliveryTimeDialog.OnDeliveryTimeListener()
				        {
					        @Override
					        public void onDeliveryTimeListener(EbSubmitOrderBean bean)
					        {
						        adapter.notifyDataSetChanged();
					        }
				        }

				).show();
			}
		});
		adapter.setContentClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The adapter stores a UserSummary under the view's id; it takes the same path as
				// a quantity event from EventBus.
				if( view.getTag(view.getId()) instanceof UserSummary )
				{
					UserSummary eventWeb = ( UserSummary ) view.getTag(view.getId());
					numberChanged = true;
					onBuyNumberEvent(eventWeb);
				}
			}
		});

		adapter.setItemClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The plain tag is the commodity index for the dialog and the id-keyed tag is the
				// order index.
				int index = ( int ) view.getTag();
				int logoIndex = ( int ) view.getTag(view.getId());
				EbSubmitOrderBean bean = orderBeans.get(logoIndex);
				ShippingDialog dialog = new ShippingDialog(mContext, bean, index,
				        new ShippingDialog.DeliveryListener()
				        {
					        @Override
					        public void onDelivery(EbSubmitOrderBean orderBean)
					        {
						        adapter.notifyDataSetChanged();
						        showProgressDialog();
						        // After a shipping choice, fees are reloaded without any quantity
						        // change.
						        numberOperation = -1;
						        addAndSubNum();
					        }
				        }

				);
				dialog.show();
			}
		});
		adapter.setInvoiceClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				//选择发票
				selectedIndex = ( int ) view.getTag();
				boolean isTitleEmpty = isEmptyOrNull(orderBeans.get(selectedIndex).getInvoiceTitle());
				TakeAwayInvoiceMainActivity.launchForResult(PeldaLinSubmitOrderActivity.this, isTitleEmpty);
			}
		});
		adapter.setButtonClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				//添加人员
				new EbStaffEditDialog(mContext, new EbStaffEditDialog.SaveCallback()
				{
					@Override
					public void onSaved()
					{
						// The new staff member shows only after the list is fetched again;
						// requestStaffList sends nothing unless staff ids are required.
						requestStaffList();
					}
				}).show();
			}
		});
		adapter.setBuyDateListener(new SubmitOrderAdapter2.BuyDateListener()
		{
			@Override
			public void onBuyDateChanged(String date)
			{
				//选择日期
				new DateSelectDialog2(mContext, buyDate, new DateSelectDialog2.OnDateSelectedListener()
				        {
					        @Override
					        public void onDateSelected(String date)
					        {
						        // A cancelled or empty choice keeps the previous date.
						        if( !isEmptyOrNull(date) )
						        {
							        buyDate = date;
							        adapter.setBuyDate(buyDate);
							        adapter.notifyDataSetChanged();
						        }
					        }
				        }
				).show();
			}
		});
		adapter.setFooterClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Recomputed here because quantities may have changed since the last count; the
				// staff list screen gets the current selection and the limit.
				staffCount = 0;
				for( EbSubmitOrderBean orderBean : orderBeans )
				{
					for( EbSubmitCommodityEntity commodityEntity : orderBean.getCommodity() )
					{
						if( commodityEntity.getTaoPiaoMaxIdCards() > 0 )
						{
							staffCount += commodityEntity.getBuyNum() * commodityEntity.getTaoPiaoMaxIdCards();
						}
						else
						{
							staffCount += commodityEntity.getBuyNum();
						}
					}
				}
				EbStaffListActivity.launcher(mContext, checkedStaffs, staffCount);
			}
		});
		adapter.setStaffChangeListener(new SubmitOrderAdapter2.StaffChangeListener()
		{
			@Override
			public void onStaffChanged(EbStaffBean staff, int position)
			{
				//编辑人员
				new EbStaffEditDialog(mContext, staff, new EbStaffEditDialog.SaveCallback()
				{
					@Override
					public void onSaved()
					{
						requestStaffList();
					}
				}).show();
			}
		});
		adapter.setStaffSelectListener(new SubmitOrderAdapter2.StaffSelectListener()
		{
			@Override
			public void onStaffSelected(EbStaffBean staff, int position)
			{
				// Ticking is refused once staffCount people are already ticked, while unticking is
				// always allowed. Example: with staffCount 2 and two ticked, a third tap does
				// nothing.
				int selected = 0;
				if( !staffBeans.get(position).isCheck() )
				{
					for( EbStaffBean temp : staffBeans )
					{
						if( temp.isCheck() )
						{
							selected++;
						}
					}
					if( selected >= staffCount )
					{
						return;
					}
				}

				staffBeans.get(position).setCheck(!staffBeans.get(position).isCheck());

				if( checkedStaffs == null )
				{
					checkedStaffs = new ArrayList<>();
				}
				// checkedStaffs is rebuilt from the flags, so its order follows staffBeans, not
				// the order of taps.
				checkedStaffs.clear();
				for( EbStaffBean staffBean : staffBeans )
				{
					if( staffBean.isCheck() )
					{
						checkedStaffs.add(staffBean);
					}
				}
				adapter.setStaffList(staffBeans);
				adapter.notifyDataSetChanged();
			}
		});

	}

	/**
	 * @param pickUpBean 显示自提地址
	 */
	public final void showPickUpAddress(EbShippingBean.PickUpBean pickUpBean)
	{
		// A non-empty selfId makes submit treat the order as pick-up.
		selfId = pickUpBean.getId();
		addAddressLayout.setVisibility(GONE);
		deliveryAddressLayout.setVisibility(GONE);
		verticalLayout.setVisibility(GONE);
		selfPickUpLayout.setVisibility(VISIBLE);
		selfPickUpAddressTv.setText(pickUpBean.getAddress());
		selfPickUpTimeTv.setText(pickUpBean.getBussinesstime());
		selfPickUpPhoneTv.setText(pickUpBean.getMobile());
		// The logged-in user is shown as the consignee for pick-up and for offline items.
		LoginBean bean = BaseApplication.getInstance().getLoginBean();
		if( bean != null )
		{
			selfPickUpConsigneeTv.setText(bean.nickname);
			selfPickUpConsigneePhoneTv.setText(bean.mobile);
			verticalConsigneeTv.setText(bean.nickname);
			verticalMobileTv.setText(bean.mobile);
		}
	}

	/**
	 * @param takeAddressBean 显示配送地址
	 */
	private void showDeliveryAddress(TakeAwayAddressBean takeAddressBean)
	{
		// With no address the add-address prompt replaces every other header.
		if( takeAddressBean == null )
		{
			addAddressLayout.setVisibility(View.VISIBLE);
			selfPickUpLayout.setVisibility(GONE);
			verticalLayout.setVisibility(GONE);
			deliveryAddressLayout.setVisibility(GONE);
		}
		else
		{
			// Clearing selfId switches submit back to delivery.
			selfId = "";
			addAddressLayout.setVisibility(GONE);
			selfPickUpLayout.setVisibility(GONE);
			verticalLayout.setVisibility(GONE);
			deliveryAddressLayout.setVisibility(VISIBLE);
			StringBuilder contact = new StringBuilder("收货人:" + takeAddressBean.contact);
			consigneeNameTv.setText(contact);
			String defaultText = "";
			if( takeAddressBean.defaultFlag == 1 )
			{
				defaultText = " 默认   ";
			}
			// The label text is " 默认   ". Both spans stop two characters before its end, so the
			// tag background covers the first four characters and leaves the last two spaces as
			// plain padding.
			SpannableString ss = new SpannableString(defaultText);
			if( !TextUtils.isEmpty(defaultText) )
			{
				labelTv.setVisibility(VISIBLE);
				int size = 2;
				ss.setSpan(new AbsoluteSizeSpan(12, true), 0, ss.length() - size, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(new TagSpan(mContext.getResources().getColor(R.color.red_fe), Color.WHITE), 0, ss.length() - size, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				labelTv.setText(ss);
			}
			else
			{
				labelTv.setVisibility(GONE);
			}
			if( !isEmptyOrNull(takeAddressBean.mobile) )
			{
				addressPhoneTv.setText(takeAddressBean.mobile);
			}
			// Province, city, district, address and detail are joined with spaces, and empty parts
			// are skipped.
			StringBuilder builder = new StringBuilder();
			if( !isEmptyOrNull(takeAddressBean.province) )
			{
				builder.append(takeAddressBean.province);
				builder.append(" ");
			}
			if( !isEmptyOrNull(takeAddressBean.city) )
			{
				builder.append(takeAddressBean.city);
				builder.append(" ");
			}
			if( !isEmptyOrNull(takeAddressBean.district) )
			{
				builder.append(takeAddressBean.district);
				builder.append(" ");
			}
			if( !isEmptyOrNull(takeAddressBean.address) )
			{
				builder.append(takeAddressBean.address);
				builder.append(" ");
			}
			if( !isEmptyOrNull(takeAddressBean.detailaddr) )
			{
				builder.append(takeAddressBean.detailaddr);
			}
			addressDesTv.setText(builder.toString());
		}
	}

	/**
	 * 显示其他地址(线下商品（充值))
	 */

	public final void showOtherAddress()
	{
		// Special items show only the logged-in user's name and phone, with no address.
		addAddressLayout.setVisibility(GONE);
		deliveryAddressLayout.setVisibility(GONE);
		selfPickUpLayout.setVisibility(GONE);
		verticalLayout.setVisibility(VISIBLE);
		//虚拟商品
		LoginBean bean = BaseApplication.getInstance().getLoginBean();
		if( bean != null )
		{
			verticalConsigneeTv.setText(bean.nickname);
			verticalMobileTv.setText(bean.mobile);
		}
	}

	public final void getShopCartId()
	{
		// The first commodity's cart id decides between cart and single-product submission; an
		// empty id leaves the value at -1.
		if( orderBeans != null && orderBeans.size() > 0 )
		{
			List<EbSubmitCommodityEntity> commodities = orderBeans.get(0).getCommodity();
			if( commodities != null && commodities.size() > 0 )
			{
				String cartId = commodities.get(0).getCartId();
				if( !isEmptyOrNull(cartId) ) shopCartId = Integer.valueOf(cartId);
			}
			else
			{
				shopCartId = -1;
			}
		}

	}

	/**
	 * 注册微信支付结果回调
	 */

	private void registerBroadReceiver()
	{
		// Local broadcast action that ShopPayReceiver listens on for WeChat pay results.
		IntentFilter intentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
		localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
		shopPayReceiver = new ShopPayReceiver();
		localBroadcastManager.registerReceiver(shopPayReceiver, intentFilter);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBuyNumberEvent(UserSummary eventWeb)
	{
		// Also called directly by the adapter's content click, so the guards cover both callers.
		if( eventWeb == null ) return;
		if( orderBeans == null ) return;
		if( isEmptyOrNull(eventWeb.getName()) ) return;
		//增加或减少购买数量
		if( eventWeb.getAge() == 1118209 || eventWeb.getAge() == 1118210 )
		{
			int bn;
			int bo;
			int la;
			int ba;
			int lo;
			for( int i = 0; i < orderBeans.size(); i++ )
			{
				List<EbSubmitCommodityEntity> commodities = orderBeans.get(i).getCommodity();
				if( commodities != null && commodities.size() > 0 )
				{
					for( int j = 0; j < commodities.size(); j++ )
					{
						//商品id相同，且没有规格或规格id相同
						if( commodities.get(j).getCommodityId().equals(eventWeb.getName())
						        && ( isEmptyOrNull(eventWeb.getAvatar())
						             || !isEmptyOrNull(eventWeb.getAvatar()) && commodities.get(j).getAttr() != null
						                && eventWeb.getAvatar().equals(commodities.get(j).getAttr().getId()) ) )
						{
							currentCommodity = commodities.get(j);
							// The stored buyNum is not changed here. getProArray sends the
							// adjusted count, and setShippingData applies it after the server
							// replies.
							int onhand = currentCommodity.getOnhand();//实际库存
							int buyNum = currentCommodity.getBuyNum();

							if( eventWeb.getAge() == 1118209 )
							{
								numberOperation = 1;

								// An empty activity number gives a limit of 0.
								int confineNumber = 0;
								if( !isEmptyOrNull(currentCommodity.getActivityNum()) )
								{
									confineNumber = Integer.valueOf(currentCommodity.getActivityNum());
								}
								int currentBuyNum;

								// Items with buyType bit 8 are checked with five extra limits,
								// each parsed as an int and 0 when empty; the others go through
								// the plain clamp.
								if( ( currentCommodity.getBuyType() & 8 ) == 8 )
								{
									bn = TextTimeUtils.isEmptyOrNull(currentCommodity.getBn())
										 ? 0
										 : Integer.valueOf(currentCommodity.getBn());
									la = TextTimeUtils.isEmptyOrNull(currentCommodity.getLa())
										 ? 0
										 : Integer.valueOf(currentCommodity.getLa());
									ba = TextTimeUtils.isEmptyOrNull(currentCommodity.getBa())
										 ? 0
										 : Integer.valueOf(currentCommodity.getBa());
									lo = TextTimeUtils.isEmptyOrNull(currentCommodity.getLo())
										 ? 0
										 : Integer.valueOf(currentCommodity.getLo());
									bo = TextTimeUtils.isEmptyOrNull(currentCommodity.getBo())
										 ? 0
										 : Integer.valueOf(currentCommodity.getBo());

									currentBuyNum = ForumUtils.validatePurchaseQuantityFull(mContext,
									                                                        buyNum + 1,
									                                                        onhand,
									                                                        confineNumber,
									                                                        bn,
									                                                        la,
									                                                        ba,
									                                                        lo,
									                                                        bo);
								}
								else
								{
									currentBuyNum = ForumUtils.clampQuantityTo200(mContext, buyNum + 1, onhand, confineNumber);
								}
								// The request goes out only when the validator returns exactly the
								// requested count, so a capped increase sends nothing.
								if( currentBuyNum == ( buyNum + 1 ) )
								{
									buyNum = buyNum + 1;
									addAndSubNum();
								}
								break;
							}
							else if( eventWeb.getAge() == 1118210 )
							{
								numberOperation = 2;
								// A decrease at 1 sends nothing, so the count never goes below 1.
								if( buyNum > 1 )
								{
									addAndSubNum();
								}
								break;
							}
							else
							{
								numberOperation = -1;
								break;
							}
						}
					}
				}
			}
		}
	}


	/**
	 * @param orderBean 选择配送方式事件
	 */
	public final void popWindowToSelectDelivery(EbShopDeliveryBean orderBean, int shopIndex)
	{
		// shopIndex selects both the cached delivery-type state and, for pick-up, the express id
		// lookup.
		if( orderBean == null ) return;
		shopId = orderBean.getShopId();
		EbDeliveryTypeCacheBean cacheBean = CheckoutCache.getDeliveryTypeCache(shopIndex);

		EBussinessDistributionModeWindow window = new EBussinessDistributionModeWindow(mActivity,
		        CheckoutCache.filterShopDelivery(orderBean, shopId),
																					   cacheBean);
		// Anchored to the pick-up selector view.
		window.showAtView(selfPickUpSelectAddressTv);
		window.setListener(new EBussinessDistributionModeWindow.DistributionListener()
		{
			@Override
			public void onReturnDistributionInfo(EbShippingBean bean, EbDeliveryTypeCacheBean cacheBean)
			{
				// Choosing delivery clears selfId, stores the shop's express id in the shipping
				// cache, and reloads fees with the full-screen loader.
				Logger.logError("===============选择配送返回=================bean=" + bean.toString() + " cacheBean = " + cacheBean.toString());
				expressId = bean.expressId;
				selfId = "";
				Logger.logError("===============选择配送返回===========mExpressId = " + expressId + " mSelfid = " + selfId + " bean.getShippingTime() = " + bean.getShippingTime());
				//选择配送
				CheckoutCache.updateShippingCache(bean.getShopId(), bean.getExpressId(), "");
				CheckoutCache.updateDeliveryTypeCache(cacheBean);
				CheckoutCache.printDeliveryTypeCache();
				loading();
				addAndSubNum();
			}

			@Override
			public void onReturnPickUpInfo(EbShippingBean.PickUpBean bean, EbDeliveryTypeCacheBean cacheBean)
			{
				Logger.logError("===============选择自提返回=================bean=" + bean.toString() + " cacheBean = " + cacheBean.toString());
				// Pick-up still needs an express id, which is looked up from the orders and the
				// product-shipping cache for this shop.
				expressId = CheckoutCache.findPickUpExpressId(orderBeans, CheckoutCache.prodShippingList, shopIndex);
				selfId = bean.getId();
				// Saved so showAddress keeps showing the same pick-up point after the reload.
				pickUpIndex = cacheBean.getSelectPositionForPickUp();
				Logger.logError("===============选择自提返回===========" + " shopIndex = " + shopIndex + " mExpressId = " + expressId + " mSelfid = " + selfId);
				CheckoutCache.updateShippingCache(bean.getShopId(), expressId, selfId);
				CheckoutCache.updateDeliveryTypeCache(cacheBean);
				loading();
				addAndSubNum();
			}
		});
	}

	/**
	 * Builds one JSON object per commodity across all orders: i is the commodity id, c the cart id
	 * (or 0 plus spec id a outside the cart), n the quantity, u marks the item being changed, g a
	 * group code from buyType, and m a market id. Returns null only when orderBeans is null.
	 */
	public final JSONArray getProArray()
	{

		if( orderBeans == null ) return null;
		JSONArray pros = new JSONArray();
		for( int i = 0; i < orderBeans.size(); i++ )
		{
			List<EbSubmitCommodityEntity> commodities = orderBeans.get(i).getCommodity();
			for( int j = 0; j < commodities.size(); j++ )
			{
				JSONObject object = new JSONObject();
				EbSubmitCommodityEntity commodityEntity = commodities.get(j);
				try
				{
					object.put("i", commodityEntity.getCommodityId());
					if( shopCartId > -1 )
					{
						object.put("c", commodityEntity.getCartId());
					}
					else
					{
						object.put("c", 0);
						if( commodityEntity.getAttr() != null )
						{
							object.put("a", commodityEntity.getAttr().getId());
						}
					}

					//正在增减数量的商品使用调整后的数量
					if( numberOperation != -1 && currentCommodity != null && currentCommodity.getCommodityId().equals(commodityEntity.getCommodityId()) )
					{
						if( ( currentCommodity.getAttr() == null && commodityEntity.getAttr() == null )
						        || ( isEmptyOrNull(currentCommodity.getAttr().getId()) && isEmptyOrNull(commodityEntity.getAttr().getId()) )
						        || ( !isEmptyOrNull(currentCommodity.getAttr().getId()) && !isEmptyOrNull(commodityEntity.getAttr().getId())
						             && commodityEntity.getAttr().getId().equals(currentCommodity.getAttr().getId()) ) )
						{
							int buyNum = commodityEntity.getBuyNum();
							if( numberOperation == 1 )
							{
								buyNum++;
							}
							else if( numberOperation == 2 )
							{
								buyNum--;
								if( buyNum < 1 ) buyNum = 1;
							}
							object.put("n", buyNum);
						}
						else
						{
							object.put("n", commodityEntity.getBuyNum());
						}
					}
					else
					{
						object.put("n", commodityEntity.getBuyNum());
					}
					if( numberOperation != -1 && currentCommodity != null && currentCommodity.getCommodityId().equals(commodityEntity.getCommodityId()) )
					{
						if( currentCommodity.getAttr() == null && commodityEntity.getAttr() == null )
						{
							object.put("u", 1);
						}
						else if( !isEmptyOrNull(currentCommodity.getAttr().getId()) && !isEmptyOrNull(commodityEntity.getAttr().getId())
								 && commodityEntity.getAttr().getId().equals(currentCommodity.getAttr().getId()) )
						{
							object.put("u", 1);
						}
						else if( isEmptyOrNull(currentCommodity.getAttr().getId()) && isEmptyOrNull(commodityEntity.getAttr().getId()) )
						{
							object.put("u", 1);
						}
						else
						{
							object.put("u", 0);
						}
					}
					else
					{
						object.put("u", 0);
					}
					// Bits are tested in the order 4, 2, 8, 0x80, so the first match wins.
					// Example: buyType 12 (4 + 8) gives g = 1, not 3.
					if( ( commodityEntity.getBuyType() & 4 ) == 4 )
					{
						object.put("g", 1);
					}
					else if( ( commodityEntity.getBuyType() & 2 ) == 2 )
					{
						object.put("g", 2);
					}
					else if( ( commodityEntity.getBuyType() & 8 ) == 8 )
					{
						object.put("g", 3);
					}
					else if( ( commodityEntity.getBuyType() & 0x80 ) == 0x80 )
					{
						object.put("g", 6);
					}
					else
					{
						object.put("g", 0);
					}

					// Ungrouped items send market id 0. For the others, a nonzero numeric market
					// id also clears marketFlag for this and later requests.
					if( ( int ) object.get("g") == 0 )
					{
						object.put("m", 0);
					}
					else
					{
						String id = commodityEntity.getMarketId();
						object.put("m", id);
						if( !isEmptyOrNull(id) && isNumeric(id) && Double.parseDouble(id) != 0 )
						{
							marketFlag = 0;
						}
					}
					pros.put(object);
				}
				catch( Exception e )
				{
					// An item that throws while being built is skipped, and the array is still
					// returned with the other items.
					e.printStackTrace();
				}
			}
		}
		return pros;
	}

	public final boolean isNumeric(String str)
	{
		// Only plain digits pass; "12a" and "1.5" give false, and an empty string gives true
		// because the loop never runs. Callers check for empty first.
		int i = str.length();
		while( --i >= 0 )
		{
			if( !Character.isDigit(str.charAt(i)) ) return false;
		}
		return true;
	}

	@Override
	public void dispatchNetResponse(String responseCode, int flag, String responseMsg, Object responseObj)
	{
		// The base class handles the response first; each branch below matches a request flag sent
		// by this activity.
		super.dispatchNetResponse(responseCode, flag, responseMsg, responseObj);
		switch( flag )
		{
		// Shipping-and-fee response. Every exit closes the progress dialog and the loader first.
		case 1216632:
			Logger.logError("======1============获取店铺配送方式========responsecode=" + responseCode);
			cancelProgressDialog();
			loadSuccess();
			// Response code "500" is the branch that reads responseObj as an EbAddressShippingBean
			// and applies it through setData.
			if( "500".equals(responseCode) )
			{
				loadSuccess();
				addressShipping = ( EbAddressShippingBean ) responseObj;
				setData(addressShipping);
			}
			else if( "-1".equals(responseCode) )
			{
				// Drops any pending quantity change and shows the banner for a missing delivery
				// address.
				numberOperation = -1;
				binding.llNoSettingDeliveryAddress.setVisibility(VISIBLE);
			}
			else if( "502".equals(responseCode) )
			{
				// For special items the address error is ignored and the offline header is shown;
				// otherwise the error view offers a return to the address list.
				if( isSpecialType || isSpecialMode )
				{
					showOtherAddress();
				}
				else
				{
					numberOperation = -1;
					if( responseObj != null )
					{
						loadNoData(responseObj.toString(), null, "重新选择地址", R.mipmap.eb_order_detail_err);
					}
					else
					{
						loadNoData("重新选择地址", null, "重新选择地址", R.mipmap.eb_order_detail_err);
					}
					setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener()
					{
						@Override
						public void onclick()
						{
							ActivityLauncher.startActivityClearTop(mContext, EBussinessAddressListActivity.class);
						}
					});
				}
			}
			else if( "505".equals(responseCode) )
			{
				// Here the add-address screen also opens at once with submit_address set; its
				// result is handled in onActivityResult under resultCode 1110.
				if( isSpecialType || isSpecialMode )
				{
					showOtherAddress();
				}
				else
				{
					numberOperation = -1;
					if( responseObj != null )
					{
						loadNoData(responseObj.toString(), null, "重新选择地址", R.mipmap.eb_order_detail_err);
					}
					else
					{
						loadNoData("重新选择地址", null, "重新选择地址", R.mipmap.eb_order_detail_err);
					}
					setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener()
					{
						@Override
						public void onclick()
						{
							Bundle bundle = new Bundle();
							bundle.putBoolean("submit_address", true);
							ActivityLauncher.startActivityForResultWithBundle(PeldaLinSubmitOrderActivity.this, EBussinessAddAddressActivity.class, bundle, 1110);
						}
					});
					Bundle bundle = new Bundle();
					bundle.putBoolean("submit_address", true);
					ActivityLauncher.startActivityForResultWithBundle(this, EBussinessAddAddressActivity.class, bundle, 1110);
				}
			}
			else
			{
				binding.llNoSettingDeliveryAddress.setVisibility(VISIBLE);
				numberOperation = -1;
				// The first load shows a full-page failure, while later reloads only toast.
				if( loadingShipping )
				{
					if( responseObj != null )
					{
						loadFailure(responseObj.toString());
					}
					else
					{
						loadFailure();
					}
				}
				else
				{
					AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), responseMsg);
				}
			}
			break;
		// Order creation response.
		case 1216631:
			cancelProgressDialog();
			loadSuccess();
			if( "500".equals(responseCode) )
			{
				orderPayBean = ( EbOrderPayBean ) responseObj;
				// A cart order also posts ShopCartEvent so other subscribers can refresh the cart.
				if( shopCartId > -1 )
				{
					EventBus.getDefault().post(new ShopCartEvent());
				}
				singleProSubmitOrder(orderPayBean);
			}
			else if( "-1".equals(responseCode) )
			{
				AppToast.showShort(mContext, Messages.networkError());
			}
			else
			{
				AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), responseMsg);
			}
			break;
		// Pay-parameter response; payWay, chosen in PaymentDialog, picks the payment SDK.
		case 1216633:
			cancelProgressDialog();
			loadSuccess();
			if( "500".equals(responseCode) )
			{
				payParameter = ( EbPayParameterBean ) responseObj;
				if( payParameter == null ) return;
				if( "0".equals(payParameter.orderId) )
				{
					//当前为0元下单
					if( !isEmptyOrNull(noteId) )
					{
						// When a note id is present, the first order status takes the new id and
						// source before the group success screen opens.
						orderStatusList.get(0).setOrderId(payParameter.orderIdNew);
						orderStatusList.get(0).setOrderSource(payParameter.orderSource);
						SpellGroupSucceedActivity.launchActivity(mContext,
						                                         orderStatusList.get(0),
						                                         noteId,
						                                         true);
					}
					else
					{
						PeldaLinPaySucceedActivity.launchSuccedActivity(mContext, orderPayBean, orderStatusList.get(0));
					}
					finish();
					return;
				}
				if( PayWayType.ALIPAY_TYPE.getKey().equals(payWay) )
				{
					toAliPay(payParameter);
				}
				else if( PayWayType.WEIXIN_TYPE.getKey().equals(payWay) )
				{
					toWxPay(payParameter);
				}
			}
			else if( "-1".equals(responseCode) )
			{
				AppToast.showShort(mContext, Messages.networkError());
			}
			else
			{
				AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), responseMsg);
			}
			break;
		// Payment status response, requested by getSubmitPayOrderStatus.
		case 1216640:
			cancelProgressDialog();
			loadSuccess();
			if( "500".equals(responseCode) )
			{
				AppToast.showShort(mContext, "支付成功!");
				// Battery orders also post a BatteryEvent.
				if( orderMain.getIsBattery() != null )
				{
					EventBus.getDefault().post(new BatteryEvent(1));
				}
				EbOrderStatus tempStatus = null;
				if( responseObj != null && responseObj instanceof EbOrderStatus )
				{
					tempStatus = ( EbOrderStatus ) responseObj;
				}
				if( !isEmptyOrNull(noteId) )
				{
					SpellGroupSucceedActivity.launchActivity(mContext,
					                                         tempStatus,
					                                         noteId,
					                                         orderMain.getIsBattery(),
					                                         true);
				}
				else
				{
					PeldaLinPaySucceedActivity.launchSuccedActivity(mContext, orderPayBean, tempStatus);
				}

				finish();
			}
			else if( "-1".equals(responseCode) )
			{
				// Both failure codes show a dialog that cannot be cancelled and then open the
				// order page.
				DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback()
				{
					@Override
					public void onCallBack()
					{
						jumpOrderPage();
					}
				});
			}
			else
			{
				DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback()
				{
					@Override
					public void onCallBack()
					{
						jumpOrderPage();
					}
				});
			}
			break;
		// Staff list response.
		case 1151080:
			if( "500".equals(responseCode) )
			{
				if( responseObj != null && responseObj instanceof List )
				{
					staffResponses = ( List<EbStaffBean> ) responseObj;
				}
				staffBeans.clear();
				if( staffResponses != null && staffResponses.size() > 0 )
				{
					// At most the first three server entries are shown, and syncStaffSelection
					// then prepends checked staff that are not among them.
					if( staffResponses.size() > 3 )
					{
						for( int i = 0; i < 3; i++ )
						{
							staffBeans.add(staffResponses.get(i));
						}
					}
					else
					{
						for( int i = 0; i < staffResponses.size(); i++ )
						{
							staffBeans.add(staffResponses.get(i));
						}
					}
				}

				//检测选择的人员列表。
				syncStaffSelection();

				// Staff rows are shown only when the order requires id cards and the first
				// commodity's type needs them.
				if( orderMain.getIdcard_flag() == 1 && idCardRequired )
				{
					adapter.setShowExtras(true);
				}
				else
				{
					adapter.setShowExtras(false);
				}
				adapter.setStaffList(staffBeans);
				adapter.notifyDataSetChanged();
				staffLoaded = true;
			}
			else if( "-1".equals(responseCode) )
			{
				AppToast.showShort(mContext, Messages.networkError());
			}
			else
			{
				AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), responseMsg);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 计算商品金额,显示商品数量
	 */

	public final void calculationCountMoney()
	{
		// Counts all units and sums the goods total across every order, then adds shipping and
		// subtracts the coupons.
		if( orderBeans == null ) return;
		int count = 0;
		double money = 0;
		double tempMoney = 0;
		for( int i = 0; i < orderBeans.size(); i++ )
		{
			List<EbSubmitCommodityEntity> commodities = orderBeans.get(i).getCommodity();
			for( int j = 0; j < commodities.size(); j++ )
			{
				EbSubmitCommodityEntity commodityEntity = commodities.get(j);
				count += commodityEntity.getBuyNum();
				//计算免费商品金额
				if( orderMain.getGroupType() == 3 && isEmptyOrNull(noteId) )
				{
					int buyNum = commodityEntity.getBuyNum() - 1;
					if( orderMain.isAgainBuy() ) buyNum = commodityEntity.getBuyNum();
					tempMoney = NumberFormats.multiply5(buyNum, commodityEntity.getPrice());
				}
				//计算定金预售商品金额
				else if( orderMain.getGroupType() == 5 )
				{
					// For a deposit presale the money total is set to the unit price, not price
					// times count, and it replaces what earlier items added.
					money = commodityEntity.getPrice();
					tempMoney = 0;
				}
				//普通商品
				else
				{
					tempMoney = NumberFormats.multiply5(commodityEntity.getBuyNum(), commodityEntity.getPrice());
				}
				money = NumberFormats.add2(money, tempMoney);
			}
		}
		intoalNumTv.setText("共计" + count + "件商品");
		String priceStr = PriceFormatter.currencySymbol() + NumberFormats.formatPrice(money + "");
		intoalPriceTv.setText(priceStr);

		//累加运费
		double countPrice = 0.0d;
		// A deposit presale leaves shipping out of the payable total.
		if( orderMain != null && orderMain.getGroupType() == 5 )
		{
			countPrice = money;
		}
		else
		{
			countPrice = NumberFormats.add2(money, Double.parseDouble(isEmptyOrNull(shippingFee)
													? "0"
													: shippingFee));
		}

		//添加运费标识
		freightPriceTv.setText(PriceFormatter.currencySymbol() + NumberFormats.formatPrice(shippingFee + ""));
		// The fee-title icon is shown only for a fee above 0.
		if( !isEmptyOrNull(shippingFee) )
		{
			if( Double.parseDouble(shippingFee) <= 0.0 )
			{
				freightTitleTv.setCompoundDrawables(null, null, null, null);
			}
			else
			{
				Drawable drawable = mContext.getDrawable(R.mipmap.icon_coupon_description);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				freightTitleTv.setCompoundDrawables(null, null, drawable, null);//参数1,2,3,4,分别是左,上,右,下
			}
		}
		else
		{
			freightTitleTv.setCompoundDrawables(null, null, null, null);
		}

		// Example: goods 20 plus fee 5 minus coupons 3 shows 22 as the total.
		double selectedCouponMoney = CheckoutCache.totalSelectedCouponMoney();//所有店铺的优惠券总额
		if( selectedCouponMoney == 0 )
		{
			binding.totalPriceTv.setText(PriceFormatter.currencySymbol() + NumberFormats.formatPrice(countPrice + ""));
			couponPriceTv.setText("-" + PriceFormatter.currencySymbol() + "0");
		}
		else
		{
			binding.totalPriceTv.setText(PriceFormatter.currencySymbol()
												 + NumberFormats.formatPrice(NumberFormats.subtract3(countPrice, selectedCouponMoney) + ""));
			couponPriceTv.setText("-" + PriceFormatter.currencySymbol() + NumberFormats.formatPrice(selectedCouponMoney + ""));
		}
	}

	/**
	 * 更新配送方式
	 */
	public final void showShippingFee()
	{
		// With free shipping the stored fee is shown at once and nothing is requested; otherwise
		// the full-screen load asks the server.
		if( orderMain.isShippingFree() )
		{
			loadingShipping = false;
			shippingFee = orderMain.getCountShippingFee();
			calculationCountMoney();
		}
		else
		{
			initLoading();
		}
		// Starts staffCount from the initial quantities, using the same formula as the other
		// places that count staff.
		staffCount = 0;
		if( idCardRequired )
		{
			for( EbSubmitOrderBean orderBean : orderBeans )
			{
				for( EbSubmitCommodityEntity commodityEntity : orderBean.getCommodity() )
				{
					if( commodityEntity.getTaoPiaoMaxIdCards() > 0 )
					{
						staffCount += commodityEntity.getBuyNum() * commodityEntity.getTaoPiaoMaxIdCards();
					}
					else
					{
						staffCount += commodityEntity.getBuyNum();
					}
				}
			}
		}
	}


	public final void initLoading()
	{
		// Must be set before addAndSubNum, so no progress dialog stacks on the loader and errors
		// reach the full-page failure path.
		loadingShipping = true;
		loading();
		addAndSubNum();
	}

	/**
	 * 获取配送方式和订单运费
	 */

	public final void addAndSubNum()
	{
		// One request serves the first load and every change of quantity, address and delivery
		// mode. Only later reloads show the progress dialog.
		if( !loadingShipping ) showProgressDialog();
		int addressId = 0;
		int areaId = 0;
		int cityId = 0;
		int districtId = 0;
		String longitude = "0";
		String latitude = "0";
		if( address != null )
		{
			addressId = address.address_id;
			// A saved address sends only its id; an unsaved one (id 0 or less) sends region ids
			// and coordinates instead.
			if( addressId <= 0 )
			{
				areaId = address.provinceId;
				cityId = address.cityId;
				districtId = address.districtId;
				longitude = address.longitude;
				latitude = address.latitude;
			}
		}
		JSONArray proArray = getProArray();
		if( isSpecialType || isSpecialMode )
		{
			//判断是否是特殊商品
			PeldaLinHelper.getPeldaLinShopSend(this, userId, shopCartId > -1 ? 1 : 2, proArray,
											 addressId, areaId, cityId, districtId, longitude, latitude, 0, marketFlag, 1,
											 CheckoutCache.buildShippingJson(), 1);
		}
		else
		{
			PeldaLinHelper.getPeldaLinShopSend(this, userId, shopCartId > -1 ? 1 : 2, proArray,
											 addressId, areaId, cityId, districtId, longitude, latitude,
											 address != null ? 0 : 1, marketFlag, 1,
											 CheckoutCache.buildShippingJson(), 1);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode 273 carries the invoice from TakeAwayInvoiceMainActivity; a null invoice
		// clears the title and number of the order at selectedIndex.
		if( resultCode == 273 )
		{
			TakeAwayInvoiceBean takeAwayInvoiceBean = data.getParcelableExtra("INVOICE_NAME");
			if( takeAwayInvoiceBean != null )
			{
				orderBeans.get(selectedIndex).setInvoiceTitle(takeAwayInvoiceBean.title);
				orderBeans.get(selectedIndex).setInvoiceNo(takeAwayInvoiceBean.tno);
			}
			else
			{
				orderBeans.get(selectedIndex).setInvoiceTitle("");
				orderBeans.get(selectedIndex).setInvoiceNo("");
			}
			adapter.notifyDataSetChanged();
		}
		else if( resultCode == 1110 )
		{
			//添加地址或者编辑成功时返回结果并刷新
			TakeAwayAddressBean newAddress = ( TakeAwayAddressBean ) data.getExtras().getSerializable("entity");
			boolean isSubmit = data.getExtras().getBoolean("submit_address");
			if( newAddress != null && isSubmit )
			{
				address = newAddress;
				showDeliveryAddress(newAddress);
				needRefreshAddress = true;
				addAndSubNum();
			}
		}
	}

	/**
	 * @param responseObj 进行展示
	 */
	public final void setData(EbAddressShippingBean responseObj)
	{
		// The steps run in order: fee list and coupons, then fees and quantities, then the cache
		// rebuild when an address or first load flagged it, then the header and each order's
		// shipping. showAddress needs the expressId set in the rebuild, and updateAdapter reads
		// the cache filled there.
		if( responseObj == null ) return;
		CheckoutCache.extraList = CheckoutCache.buildShippingFeeList(orderBeans, responseObj.shippingFeeList);
		CheckoutCache.fillCouponSelectedList(responseObj.coupon); //服务器返回的最合适的券加到已经筛选的券里面
		CheckoutCache.fillCouponPopList(responseObj); //服务器返回券添加到弹窗列表里面
		setShippingData(responseObj);
		if( needRefreshAddress )
		{
			needRefreshAddress = false;
			//创建配送方式缓存
			CheckoutCache.buildDeliveryTypeCache(orderBeans, responseObj.shippingList);
			//创建选择的配送信息
			CheckoutCache.fillShippingCache(responseObj);
			//选择expressId
			expressId = CheckoutCache.getSingleExpressId(responseObj);
			//打印数据
			CheckoutCache.printShippingCache();
			//检查商品配送
			CheckoutCache.fillProdShippingList(orderBeans, responseObj);
			CheckoutCache.updateShopDeliveryList(orderBeans);
		}
		//根据商品配送方式显示地址
		showAddress(responseObj);
		//根据配送方式来切换商品显示的配送方式
		updateAdapter(responseObj);

		// The first successful shipping response also fetches the staff list, once.
		if( !staffLoaded ) requestStaffList();
	}

	private void requestStaffList()
	{
		// Staff are needed only when the commodity type requires id cards and the order's
		// idcard_flag is 1.
		if( idCardRequired && orderMain.getIdcard_flag() == 1 )
		{
			EbussinessHelper.getStaffList(PeldaLinSubmitOrderActivity.this, userId, 0);
		}
	}

	/**
	 * @param responseObj 运费显示 显示隐藏 运费金额变化显示 订单金额计算
	 */
	public final void setShippingData(EbAddressShippingBean responseObj)
	{
		if( responseObj == null ) return;
		// After the first load, a fee change caused by the user triggers a notice; the comparison
		// is null-safe.
		if( !TextUtils.equals(responseObj.shippingFee, shippingFee) && !loadingShipping
		        && !isSpecialType && !isSpecialMode )
		{
			MessageUtils.showToastText(mContext, "由于购买数量、收货地址、配送方式发生变更，您的配送费也发生了变化。");
		}
		loadingShipping = false;
		// This is the only place that ends the first-load state, so errors after it toast instead
		// of failing the page.
		numberChanged = false;
		//开始刷新商品配送方式和配送费
		HashMap<String, List<EbShippingBean>> data = new HashMap<>();
		List<EbProdShippingListBean> shippingList = responseObj.shippingList;
		if( shippingList != null && !shippingList.isEmpty() )
		{
			for( int x = 0; x < shippingList.size(); x++ )
			{
				EbProdShippingListBean bean = shippingList.get(x);
				data.put(bean.shopId, bean.shipping);
			}
			//更新商品配送方式
			for( int m = 0; m < orderMain.getOrderList().size(); m++ )
			{
				EbSubmitOrderBean tempOrder = orderMain.getOrderList().get(m);
				tempOrder.setShippingBean(null);
				EbShippingBean sendBeanTemp = null;
				for( int i = 0; i < orderMain.getOrderList().get(m).getCommodity().size(); i++ )
				{
					EbSubmitCommodityEntity commodity = orderMain.getOrderList().get(m).getCommodity().get(i);
					commodity.setShippingList(null);
					commodity.setShippingSel(null);
					List<EbShippingBean> shippings = data.get(commodity.getCommodityId());
					if( shippings == null ) continue;
					// A closed option marks the order closed, which makes submit refuse it.
					if( shippings.get(0).isClose == 1 )
					{
						tempOrder.setIsClose(1);
						tempOrder.setShippingBean(shippings.get(0));
						commodity.setShippingSel(shippings.get(0));
					}
					else if( singleCommodity )
					{
						commodity.setShippingList(shippings);//商品配送方式
						tempOrder.setShippingBean(shippings.get(0));//确定配送方式
						commodity.setShippingSel(shippings.get(0));//选择的配送方式
					}
					else
					{
						commodity.setShippingSel(shippings.get(0));//选择的配送方式
						commodity.setShippingList(shippings);//商品配送方式
						if( sendBeanTemp == null )
						{
							sendBeanTemp = shippings.get(0);
						}
						else
						{
							// For several commodities the order takes the first option with the
							// smallest shippingTime. Example: commodities offering 30 and 20 give
							// the order the option with 20.
							if( sendBeanTemp.shippingTime > shippings.get(0).shippingTime )
							{
								sendBeanTemp = shippings.get(0);
							}
						}
					}
				}
				if( sendBeanTemp != null )
				{
					tempOrder.setShippingBean(sendBeanTemp);//选择的配送方式
				}
				else
				{
					tempOrder.setShippingBean(defaultShipping);
				}
			}
		}
		shippingFee = responseObj.shippingFee;//更新运费
		orderMain.setCountShippingFee(shippingFee);
		//更新购买数量
		if( currentCommodity != null )
		{
			// This is where the pending quantity change is committed, after the server has priced
			// it; decreases stop at 1.
			if( numberOperation == 1 )
			{
				currentCommodity.setBuyNum(currentCommodity.getBuyNum() + 1);
			}
			else if( numberOperation == 2 )
			{
				int tempNum = currentCommodity.getBuyNum() - 1;
				if( tempNum < 1 ) tempNum = 1;
				currentCommodity.setBuyNum(tempNum);
			}
			// Items with type bit 0x20 also copy the new count into the last ticket package of the
			// first order.
			if( ( currentCommodity.getCommodityType() & 0x20 ) == 0x20
			        && orderBeans.get(0).getTpPackage() != null && orderBeans.get(0).getTpPackage().size() > 0 )
			{
				orderBeans.get(0).getTpPackage().get(orderBeans.get(0).getTpPackage().size() - 1).setTaoPiaoNumber(currentCommodity.getBuyNum());
			}

			staffCount = 0;//更新工作人员数量
			if( idCardRequired )
			{
				for( EbSubmitOrderBean orderBean : orderBeans )
				{
					for( EbSubmitCommodityEntity commodityEntity : orderBean.getCommodity() )
					{
						if( commodityEntity.getTaoPiaoMaxIdCards() > 0 )
						{
							staffCount += commodityEntity.getBuyNum() * commodityEntity.getTaoPiaoMaxIdCards();
						}
						else
						{
							staffCount += commodityEntity.getBuyNum();
						}
					}
				}
			}

			if( numberOperation != -1 )
			{
				// Posts the new count with the cart id under code 1118211 so other subscribers can
				// sync.
				EventBus.getDefault().post(new UserSummary(1118211,
				                             currentCommodity.getCartId(),
				                             currentCommodity.getBuyNum()));
				adapter.notifyDataSetChanged();
			}
		}
		calculationCountMoney();
		adapter.notifyDataSetChanged();
	}


	/**
	 * @param result 根据服务器返回计算运费来显示地址
	 */
	public final void showAddress(EbAddressShippingBean result)
	{
		// An address returned by the server replaces the current one.
		if( result == null ) return;
		if( result.addressdata != null ) address = result.addressdata;
		// With one shop, the option matching expressId is chosen, or the first one when none
		// matches; with several shops the header follows whether special items are present.
		if( result.shippingList != null && result.shippingList.size() == 1 )
		{
			if( result.shippingList.get(0) == null ) return;
			shopId = result.shippingList.get(0).shopId;
			List<EbShippingBean> shippingBeans = result.shippingList.get(0).shipping;
			if( shippingBeans == null ) return;

			EbShippingBean entity = null;
			for( EbShippingBean temp : shippingBeans )
			{
				//业务id相同，直接选择当前配送方式
				if( !isEmptyOrNull(expressId) && expressId.equals(temp.expressId) )
				{
					entity = temp;
					break;
				}
			}
			if( entity == null )
			{
				entity = shippingBeans.get(0);//默认选择第一个运费信息
			}
			if( entity == null ) return;
			if( !isEmptyOrNull(entity.expressId) )
			{
				expressId = entity.expressId;
			}
			if( isSpecialType || isSpecialMode )
			{
				//特殊商品配送地址
				showOtherAddress();
			}
			else if( entity.shippingWay == 13 )
			{
				//判断为自提
				List<EbShippingBean.PickUpBean> pickUpBeans = entity.pickUp;
				if( pickUpBeans == null || pickUpBeans.size() <= 0 ) return;
				int position = 0;
				// A saved pick-up index is used only when it is above 0 and within range;
				// otherwise the first point is shown.
				if( pickUpIndex > 0 && pickUpBeans.size() > pickUpIndex )
				{
					//使用同一商家选择结果
					position = pickUpIndex;
				}
				EbShippingBean.PickUpBean pickUpBean = pickUpBeans.get(position);
				if( pickUpBean == null ) return;
				showPickUpAddress(pickUpBean);
			}
			else
			{
				//配送方式，判断为线下商品的地址
				if( CheckoutCache.hasSpecialCommodity(orderBeans) )
				{
					showOtherAddress();
				}
				else
				{
					showDeliveryAddress(address);
				}
			}
		}
		else
		{
			if( CheckoutCache.hasSpecialCommodity(orderBeans) )
			{
				showOtherAddress();
			}
			else
			{
				showDeliveryAddress(address);
			}
		}
	}

	/**
	 * @param responseObj 切换配送事件
	 */
	public final void updateAdapter(EbAddressShippingBean responseObj)
	{
		// Sets each order's shipping way from the cached express id for its shop, or from the
		// shop's first option when there is no cache.
		if( responseObj == null || responseObj.shippingList == null || orderBeans == null ) return;
		List<EbSubmitOrderBean> list = new ArrayList<>();
		for( EbSubmitOrderBean bean : orderBeans )
		{
			String id = bean.getCommodity().get(0).getBusinessId();
			// Orders whose first commodity has no business id are not copied to the new list, so
			// they leave orderBeans.
			if( isEmptyOrNull(id) ) continue;
			//满足当前商家
			CheckoutCache.printShippingCache();
			for( EbProdShippingListBean temp : responseObj.shippingList )
			{
				//对应当前商家
				if( !id.equals(temp.shopId) ) continue;
				List<EbShippingCacheBean> cacheBeans = CheckoutCache.shippingCacheList;
				if( cacheBeans == null )
				{
					bean.setShippingWay(temp.shipping.get(0).getShippingWay());
					bean.setShippingBean(temp.shipping.get(0));
					break;
				}
				for( EbShippingCacheBean cacheBean : cacheBeans )
				{
					if( cacheBean == null || !id.equals(cacheBean.getShopId()) ) continue;
					String currentExpressId = cacheBean.getExpressId();
					if( isEmptyOrNull(currentExpressId) ) continue;
					//找到当前缓存的expressId;
					for( EbShippingBean shippingBean : temp.shipping )
					{
						if( shippingBean == null || !currentExpressId.equals(shippingBean.expressId) ) continue;
						bean.setShippingWay(shippingBean.getShippingWay());
						bean.setShippingBean(shippingBean);
						break;
					}
				}
			}

			list.add(bean);
		}
		// Cleared and refilled in place, so the adapter keeps the same list instance; the copy
		// must be taken first because clearing would empty it.
		orderBeans.clear();
		orderBeans.addAll(list);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 提交订单
	 */
	private void submit()
	{
		// Only the first order's closed state is checked.
		if( orderBeans == null || orderBeans.size() <= 0 ) return;
		if( orderBeans.get(0).getIsClose() == 1 )
		{
			AppToast.showShort(mContext, "店铺暂停营业，无法为您发货!");
			return;
		}
		String addressId;
		String contact;
		String mobile;
		String provinceId;
		String cityId;
		String districtId;
		String detailAddress;
		String latitude;
		String longitude;
		// Without an address every address field is sent as an empty string.
		if( address != null )
		{
			addressId = "" + address.address_id;
			contact = address.contact;
			mobile = address.mobile;
			provinceId = "" + address.provinceId;
			cityId = "" + address.cityId;
			districtId = "" + address.districtId;
			detailAddress = "" + address.address;
			latitude = "" + address.latitude;
			longitude = "" + address.longitude;
		}
		else
		{
			addressId = "";
			contact = "";
			mobile = "";
			provinceId = "";
			cityId = "";
			districtId = "";
			detailAddress = "";
			latitude = "";
			longitude = "";
		}
		//线下商品使用登录用户作为联系人
		if( CheckoutCache.hasSpecialCommodity(orderBeans) )
		{
			LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
			if( loginBean != null )
			{
				contact = loginBean.nickname;
				mobile = loginBean.mobile;
			}
			else
			{
				contact = "";
				mobile = "";
			}
		}
		showProgressDialog("正在为您提交订单中...");
		// A shopCartId of -1 means a single-product order, built from the first order and its
		// first commodity.
		if( shopCartId == -1 )
		{
			EbSubmitOrderBean bean = orderBeans.get(0);
			EbSubmitCommodityEntity firstCommodity = bean.getCommodity().get(0);
			// The order's market id wins over the commodity's.
			String marketId = !isEmptyOrNull(bean.getMarketId()) ? bean.getMarketId() : firstCommodity.getMarketId();
			Logger.logError("==================单个商品下单======================marketId=" + marketId + " bean.getMarketId=" + bean.getMarketId());
			String commodityId = firstCommodity.getCommodityId();
			String attrId = firstCommodity.getAttr() != null ? firstCommodity.getAttr().getId() : "";
			String buyNum = "" + firstCommodity.getBuyNum();
			String buyType = "" + firstCommodity.getBuyType();
			String commodityNoteId = firstCommodity.getNoteId();
			String groupType = "" + firstCommodity.getGroupType();
			//发票格式为 抬头/税号
			String invoice;
			// The invoice is sent as "title/number", or just the title when there is no number.
			if( !isEmptyOrNull(bean.getInvoiceTitle()) )
			{
				invoice = "" + bean.getInvoiceTitle();
				if( !isEmptyOrNull(bean.getInvoiceNo()) )
				{
					invoice = invoice + "/" + bean.getInvoiceNo();
				}
			}
			else
			{
				invoice = "";
			}
			if( CheckoutCache.hasSpecialCommodity(orderBeans) )
			{
				addressId = "";
			}
			// A buy-again order sends every commodity as a product array, with spec "0" when there
			// is none, under mode "2".
			if( orderMain.isAgainBuy() )
			{
				Logger.logError("==================再次购买=======================");
				try
				{
					JSONArray products = new JSONArray();
					for( int i = 0; i < orderBeans.size(); i++ )
					{
						for( EbSubmitCommodityEntity entity : orderBeans.get(i).getCommodity() )
						{
							JSONObject object = new JSONObject();
							object.put("i", entity.getCommodityId());
							object.put("a", entity.getAttr() != null && !isEmptyOrNull(entity.getAttr().getId())
							                ? entity.getAttr().getId()
							                : "0");
							object.put("n", entity.getBuyNum());
							object.put("m", entity.getMarketId());
							products.put(object);
						}
					}
					// checkedStaffs is rebuilt from the check flags so the count matches what is
					// ticked on screen.
					if( checkedStaffs != null )
					{
						checkedStaffs.clear();
					}
					else
					{
						checkedStaffs = new ArrayList<>();
					}
					for( EbStaffBean staffBean : staffBeans )
					{
						if( staffBean.isCheck() )
						{
							checkedStaffs.add(staffBean);
						}
					}
					JSONArray staffArray = new JSONArray();
					if( idCardRequired && orderMain.getIdcard_flag() == 1 )
					{
						// Fewer ticked staff than staffCount stops the submit with a prompt naming
						// the number needed.
						if( checkedStaffs == null || checkedStaffs.size() <= 0 || checkedStaffs.size() < staffCount )
						{
							cancelProgressDialog();
							AppToast.showShort(mContext, "请选择" + staffCount + "个人员");
							return;
						}
						for( EbStaffBean staffBean : checkedStaffs )
						{
							JSONObject object = new JSONObject();
							try
							{
								object.put("id", staffBean.getCard_no());
								object.put("name", staffBean.getReal_name());
								object.put("phone", staffBean.getMobile());
								staffArray.put(object);
							}
							catch( JSONException e )
							{
								throw new RuntimeException(e);
							}
						}
					}
					String date;
					// Id-card orders require a date; otherwise buyDate is sent when the date
					// module is used, and the expected time otherwise.
					if( idCardRequired && orderMain.getIdcard_flag() == 1 )
					{
						if( isEmptyOrNull(buyDate) )
						{
							cancelProgressDialog();
							AppToast.showShort(mContext, "请选择游玩日期");
							return;
						}
						date = buyDate;
					}
					else
					{
						date = useBuyDate ? buyDate : bean.getExpectTime();
					}
					PeldaLinHelper.submitSingleAddOrder(this, userId, shopId, "2", "" + bean.getOrderType(), invoice, date,
					                                   bean.getExpectTime(), bean.getRemark(), contact, mobile, expressId, selfId,
					                                   products, addressId, provinceId, cityId, districtId, detailAddress, latitude,
					                                   longitude, buyNum, buyType, marketId, groupType,
					                                   CheckoutCache.getCouponId(shopId), CheckoutCache.getCouponScope(shopId),
					                                   staffArray);
				}
				catch( Exception e )
				{
					e.printStackTrace();
				}
			}
			else
			{
				// A first purchase sends one commodity's fields directly under mode "1" and falls
				// back to the expected date rather than the time.
				Logger.logError("==================首次购买=======================mExpressId = " + expressId + " mSelfid=" + selfId);
				if( checkedStaffs != null )
				{
					checkedStaffs.clear();
				}
				else
				{
					checkedStaffs = new ArrayList<>();
				}
				for( EbStaffBean staffBean : staffBeans )
				{
					if( staffBean.isCheck() )
					{
						checkedStaffs.add(staffBean);
					}
				}
				JSONArray staffArray = new JSONArray();
				if( idCardRequired && orderMain.getIdcard_flag() == 1 )
				{
					if( checkedStaffs == null || checkedStaffs.size() <= 0 || checkedStaffs.size() < staffCount )
					{
						cancelProgressDialog();
						AppToast.showShort(mContext, "请选择" + staffCount + "个人员");
						return;
					}
					for( EbStaffBean staffBean : checkedStaffs )
					{
						JSONObject object = new JSONObject();
						try
						{
							object.put("id", staffBean.getCard_no());
							object.put("name", staffBean.getReal_name());
							object.put("phone", staffBean.getMobile());
							staffArray.put(object);
						}
						catch( JSONException e )
						{
							throw new RuntimeException(e);
						}
					}
				}
				String date;
				if( idCardRequired && orderMain.getIdcard_flag() == 1 )
				{
					if( isEmptyOrNull(buyDate) )
					{
						cancelProgressDialog();
						AppToast.showShort(mContext, "请选择游玩日期");
						return;
					}
					date = buyDate;
				}
				else
				{
					date = useBuyDate ? buyDate : bean.getExpectDate();
				}
				PeldaLinHelper.submitSingleAddOrder(this, userId, shopId, "1", commodityId, attrId, buyNum, buyType,
				                                   commodityNoteId, marketId, groupType, invoice, date, bean.getExpectTime(),
				                                   bean.getRemark(), addressId, contact, mobile, expressId, selfId,
				                                   CheckoutCache.getCouponId(shopId), CheckoutCache.getCouponScope(shopId),
				                                   staffArray);
			}
		}
		else
		{
			// A cart order sends one JSON object per order and matching cached shop entry, keyed
			// sid, ed, seid, cid, iv, pd, pt, mk, plus the coupon id and scope for that shop.
			Logger.logError("==================购物车下单=======================");
			JSONArray shops = new JSONArray();
			try
			{
				for( int i = 0; i < orderBeans.size(); i++ )
				{
					EbSubmitOrderBean bean = orderBeans.get(i);
					EbSubmitCommodityEntity entity = bean.getCommodity().get(0);
					if( entity == null ) continue;
					for( EbShippingCacheBean cacheBean : CheckoutCache.shippingCacheList )
					{
						if( !entity.getBusinessId().equals(cacheBean.getShopId()) ) continue;
						EbSubmitCommodityEntity firstCommodity = bean.getCommodity().get(0);
						JSONObject object = new JSONObject();
						object.put("sid", !isEmptyOrNull(firstCommodity.getBusinessId()) ? firstCommodity.getBusinessId() : "");
						object.put("ed", !isEmptyOrNull(cacheBean.getExpressId()) ? cacheBean.getExpressId() : "");
						object.put("seid", !isEmptyOrNull(cacheBean.getSelfId()) ? cacheBean.getSelfId() : "");
						List<EbSubmitCommodityEntity> commodities = bean.getCommodity();
						JSONArray cartIds = new JSONArray();
						if( commodities != null && commodities.size() > 0 )
						{
							for( EbSubmitCommodityEntity commodity : commodities )
							{
								cartIds.put(commodity.getCartId());
							}
						}
						object.put("cid", cartIds);
						String invoice;
						if( !isEmptyOrNull(bean.getInvoiceTitle()) )
						{
							invoice = "" + bean.getInvoiceTitle();
							if( !isEmptyOrNull(bean.getInvoiceNo()) )
							{
								invoice = invoice + "/" + bean.getInvoiceNo();
							}
						}
						else
						{
							invoice = "";
						}
						if( isEmptyOrNull(invoice) ) invoice = "";
						object.put("iv", invoice);
						object.put("pd", !isEmptyOrNull(bean.getExpectDate()) ? bean.getExpectDate() : "");
						object.put("pt", !isEmptyOrNull(bean.getExpectTime()) ? bean.getExpectTime() : "");
						object.put("mk", !isEmptyOrNull(bean.getRemark()) ? bean.getRemark() : "");
						object.put("coupon_id", CheckoutCache.getCouponId(firstCommodity.getBusinessId()));
						object.put("coupon_scope", CheckoutCache.getCouponScope(firstCommodity.getBusinessId()));
						shops.put(object);
					}
				}
			}
			catch( JSONException e )
			{
				Logger.logError(e.toString());
			}
			catch( Exception e )
			{
				Logger.logError("多商品下单解析错误!");
			}
			// Special items and pick-up orders send no address id.
			String cartAddressId = CheckoutCache.hasSpecialCommodity(orderBeans) || !isEmptyOrNull(selfId) ? "" : addressId;
			PeldaLinHelper.submitAddOrder(this, userId, shops, cartAddressId, contact, mobile);
		}
	}

	/**
	 * 处理下单结果
	 */

	public final void singleProSubmitOrder(EbOrderPayBean responseObj)
	{
		if( responseObj == null ) return;
		// The note id is replaced by the server's value, which later decides the group-buy
		// screens.
		noteId = responseObj.getNoteId();
		orderStatusList.clear();
		orderStatusList.addAll(responseObj.getOrder());

		// A pay flag of 0 needs no payment: note orders open the order details and the others go
		// to the order page.
		if( responseObj.getPayFlag() == 0 )
		{
			if( orderMain.getIsBattery() != null )
			{
				EventBus.getDefault().post(new BatteryEvent(1));
			}
			if( !isEmptyOrNull(noteId) )
			{
				EbussinessOrderDetailsActivity.launchActivity(mContext,
				                                              orderStatusList.get(0).getOrderId(),
				                                              orderStatusList.get(0).getOrderSource(),
				                                              orderMain.getIsBattery());
				finish();
			}
			else
			{
				jumpOrderPage();
			}
		}
		else
		{
			// Payment needs at least one payment method from the home data; otherwise the user is
			// told to ask for one to be enabled.
			if( null == BaseApplication.getInstance().getHomeResult().getmPaymentList() || 0 == BaseApplication.getInstance().getHomeResult().getmPaymentList().size() )
			{
				AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
				return;
			}
			PaymentDialog dialog = new PaymentDialog(mContext, responseObj, 0, null, new PaymentDialog.PaymentListener()
			{
				@Override
				public void onClose()
				{
					// Closing the payment dialog still leaves the order created, so the user is
					// sent to the order page.
					DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback()
					{
						@Override
						public void onCallBack()
						{
							jumpOrderPage();
						}
					});
				}

				@Override
				public void onPayment(String payWay,
				                      int payFlags,
				                      List staffList)
				{
					if( responseObj.getOrder() != null )
					{
						// The first order's id is what ShopPayReceiver compares with.
						orderId = responseObj.getOrder().get(0).getOrderId();
					}
					else
					{
						orderId = "eb100101010";//自定义，防止出错
					}

					// Stored on the activity because the pay-parameter response, handled later,
					// needs payWay.
					PeldaLinSubmitOrderActivity.this.payWay = payWay;
					PeldaLinSubmitOrderActivity.this.payFlags = payFlags;
					PeldaLinSubmitOrderActivity.this.staffList = staffList;
					submitPayOrder(responseObj, payWay);
				}
			});
			dialog.show();
		}
	}

	private void jumpOrderPage()
	{
		if( orderStatusList.size() > 1 )
		{
			ActivityLauncher.startActivityClearTop(mContext, OrderListActivity.class);
		}
		else
		{
			PeldaLinOrderDetailsActivity.launchActivity(mContext,
			                                           orderStatusList.get(0).getOrderId(),
			                                           orderStatusList.get(0).getOrderSource(),
			                                           orderMain.getIsBattery(),
			                                           1);
		}
		finish();
	}

	/**
	 * @param orderBean 商品提交
	 */
	private void submitPayOrder(EbOrderPayBean orderBean, String payWay)
	{
		// Without WeChat installed the user is sent to the order page instead of paying.
		if( PayWayType.WEIXIN_TYPE.getKey().equals(payWay) )
		{
			if( !WXAPIFactory.createWXAPI(mContext, null).isWXAppInstalled() )
			{
				AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
				jumpOrderPage();
				return;
			}
		}
		showProgressDialog("正在为您提交订单支付数据...");
		// Every created order is sent as an {order_id, order_source} pair.
		JSONArray orderIds = new JSONArray();
		List<EbOrderStatus> list = orderBean.getOrder();
		if( list != null && list.size() > 0 )
		{
			for( int i = 0; i < list.size(); i++ )
			{
				JSONObject object = new JSONObject();
				try
				{
					object.put("order_id", list.get(i).getOrderId());
					object.put("order_source", list.get(i).getOrderSource());
				}
				catch( JSONException e )
				{
					Logger.logError(e.toString());
				}
				orderIds.put(object);
			}
		}

		int changeFlags = 0;
		int saveFlags = 0;
		int insideFlags = 0;
		int invoiceFlags = 0;

		// Later bits override earlier ones. Example: payFlags 13 (1+4+8) gives change 0, save 0,
		// inside 1; payFlags 5 gives change 0, save 1.
		if( ( payFlags & 1 ) == 1 )
		{
			changeFlags = 1;
		}
		if( ( payFlags & 4 ) == 4 )
		{
			saveFlags = 1;
			changeFlags = 0;
		}
		if( ( payFlags & 8 ) == 8 )
		{
			insideFlags = 1;
			saveFlags = 0;
		}
		if( ( payFlags & 2 ) == 2 )
		{
			invoiceFlags = 1;
		}
		PeldaLinHelper.submitPeldaLinOrderPay(this, orderIds, orderBean.getOrderType(),
											payWay, userId,
											changeFlags, saveFlags, insideFlags,
											invoiceFlags, staffList);
	}

	/**
	 * @param payParameter 商品支付的结果(微信)
	 */
	private void toWxPay(EbPayParameterBean payParameter)
	{
		// Copies the WeChat parameters; the result comes back through the local broadcast to
		// ShopPayReceiver.
		AddOrderEntity orderEntity = new AddOrderEntity();
		AddOrderEntity.Weixin weixin = orderEntity.new Weixin();
		weixin.setAppid(payParameter.wx_appid);
		weixin.setApikey(payParameter.wx_apikey);
		weixin.setNoncestr(payParameter.wx_noncestr);
		weixin.setPartnerid(payParameter.wx_partnerid);
		weixin.setPrepayid(payParameter.wx_prepayid);
		weixin.setSign(payParameter.wx_sign);
		weixin.setTimestamp(payParameter.wx_timestamp);
		if( orderBeans.size() == 0 ) return;
		// The payer is labelled with the first commodity's business name.
		String businessName = orderBeans.get(0).getCommodity().get(0).getBusinessName();
		weixin.setWxAppage(payParameter.wxAppage);
		weixin.setWxApplets(payParameter.wxApplets);
		new WeixinPayer(mContext, businessName, orderId, weixin);
	}

	/**
	 * @param payParameter 商品支付结果(支付宝)
	 */

	private void toAliPay(EbPayParameterBean payParameter)
	{
		// Alipay reports back through the callback: success queries the server status, and failure
		// ends on the order page.
		PayOrder payOrder = new PayOrder();
		payOrder.setPayUrl(payParameter.aliPlayInfo);
		payOrder.setPayType(payParameter.getAl_type());
		AlipayHelper helper = new AlipayHelper(PeldaLinSubmitOrderActivity.this);
		helper.pay2(payOrder, new AlipayHelper.PayCallback()
		{
			@Override
			public void onPaySuccess(PayOrder payOrder)
			{
				getSubmitPayOrderStatus();
			}

			@Override
			public void onPayFailre(int errorCode)
			{
				String hint;
				// 6001 selects the cancel-payment string resource; any other code shows a generic
				// failure.
				if( errorCode == 6001 )
				{
					hint = getResources().getString(R.string.alipay_cancel_pay);
				}
				else
				{
					hint = "支付失败";
				}
				DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", hint, new VoidCallback()
				{
					@Override
					public void onCallBack()
					{
						jumpOrderPage();
					}
				});
			}

			@Override
			public void onPayWaitResult()
			{
				// A pending result only shows a toast and leaves the screen as it is.
				AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
			}
		});
	}

	/**
	 * @param flag 微信支付结果
	 */
	private void weixinPayToOrder(int flag)
	{
		// Only 201 and 202 open a dialog; any other code just closes the progress dialog.
		cancelProgressDialog();
		switch( flag )
		{
		case 201:
			DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback()
			{
				@Override
				public void onCallBack()
				{
					jumpOrderPage();
				}
			});
			break;
		case 202:
			DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback()
			{
				@Override
				public void onCallBack()
				{
					jumpOrderPage();
				}
			});
			break;
		}
	}

	/**
	 * 获取支付结果
	 */
	private void getSubmitPayOrderStatus()
	{
		showProgressDialog();
		// Battery orders also send their own id and type; otherwise null and 1 are sent.
		String orderId = null;
		int orderSource = 1;
		if( orderMain != null && orderMain.getIsBattery() != null )
		{
			orderId = orderMain.getIsBattery().getAid();
			orderSource = orderMain.getIsBattery().getAtype();
		}
		PeldaLinHelper.getPayOrderStatus(this, userId, payParameter.orderId,
										payParameter.payType, payParameter.mergeFlag,
										orderId, orderSource);
	}

	public final class CouponClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// Shows the shipping-fee breakdown built in setData.
			DialogHelper.showShippingFeeDialog(mContext, CheckoutCache.extraList);
		}
	}

	public final class PickUpClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// Opens the delivery selector for the first shop once the product-shipping cache has
			// data.
			if( CheckoutCache.prodShippingList != null
					&& CheckoutCache.prodShippingList.size() > 0 && CheckoutCache.prodShippingList.get(0) != null )
			{
				List<EbShippingBean> shipping = CheckoutCache.prodShippingList.get(0).shipping;
				if( shipping != null ) shipping.size();
				popWindowToSelectDelivery(CheckoutCache.shopDeliveryList.get(0), 0);
			}
		}
	}

	public final class AddressClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// Special items cannot change the address.
			if( !isSpecialMode )
				ActivityLauncher.startActivityClearTop(mContext, EBussinessAddressListActivity.class);
		}
	}

	/**
	 * @param event 地址选择结果
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEbAddressEvent(TakeAwayAddressSelection event)
	{
		if( event == null ) return;
		// 1118465 selects a new address, 1118466 updates it only if it is the current one, and
		// 1118467 clears it when one is set.
		if( event.index == 1118465 )
		{
			address = event.address;
			showDeliveryAddress(address);
		}
		else if( event.index == 1118466 && address != null )
		{
			if( address.address_id == event.address.address_id )
			{
				address = event.address;
				showDeliveryAddress(address);
			}
		}
		else if( event.index == 1118467 && address != null )
		{
			address = null;
			deliveryAddressLayout.setVisibility(GONE);
			addAddressLayout.setVisibility(VISIBLE);
			consigneeNameTv.setText("");
			labelTv.setVisibility(GONE);
			addressPhoneTv.setText("");
			addressDesTv.setText("");
		}
		// Every event, even one that changed nothing, flags a cache rebuild, drops any pending
		// quantity change, empties the shipping cache and reloads fees.
		needRefreshAddress = true;
		numberOperation = -1;
		CheckoutCache.shippingCacheList.clear();
		addAndSubNum();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onStaffEvent(PagedItems eventWeb)
	{
		if( eventWeb == null ) return;
		// Event id 1 removes from checkedStaffs the staff whose id equals pageNum, then reloads
		// the list.
		if( eventWeb.getId() == 1 )
		{
			if( eventWeb.getPageNum() > 0 && checkedStaffs != null && checkedStaffs.size() > 0 )
			{
				//移除列表
				Iterator<EbStaffBean> iterator = checkedStaffs.iterator();
				while( iterator.hasNext() )
				{
					EbStaffBean i = iterator.next();
					if( eventWeb.getPageNum() == i.getId() )
						iterator.remove();
				}
			}
			requestStaffList();
		}
		else if( eventWeb.getId() == 2 )
		{
			// Event id 2 replaces the selection with the staff list screen's result and merges it
			// into the displayed list the same way syncStaffSelection does.
			this.checkedStaffs = eventWeb.getItems();
			for( EbStaffBean staffBean : staffBeans )
			{
				staffBean.setCheck(false);
			}
			//匹配集合中是否存在当前id
			if( staffBeans.size() > 0 )
			{
				for( EbStaffBean first : checkedStaffs )
				{
					for( EbStaffBean second : staffBeans )
					{
						if( first.getId() == second.getId() )
						{
							second.setCheck(first.isCheck());
						}
					}
				}

				tempStaffs.clear();

				for( EbStaffBean first : checkedStaffs )
				{
					boolean has = false;
					for( EbStaffBean second : staffBeans )
					{
						if( first.getId() == second.getId() )
						{
							has = true;
						}
					}
					if( !has )
					{
						tempStaffs.add(first);
					}
				}
				if( tempStaffs.size() > 0 )
				{
					for( int i = tempStaffs.size() - 1; i >= 0; i-- )
					{
						staffBeans.add(0, tempStaffs.get(i));
					}
				}
			}
			else
			{
				// When nothing is displayed yet, the returned staff are shown as they are.
				staffBeans.addAll(checkedStaffs);
			}

			adapter.setStaffList(staffBeans);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 检测选择的人员列表
	 */

	public final void syncStaffSelection()
	{
		// Copies each checked staff's flag onto the matching displayed entry, then prepends
		// checked staff that are missing, in their order. Example: displayed [A,B,C] and checked
		// [B,D,E] give [D,E,A,B,C] with B's flag taken from the checked B.
		if( checkedStaffs != null && checkedStaffs.size() > 0 )
		{
			for( EbStaffBean staffBean : staffBeans )
			{
				staffBean.setCheck(false);
			}
			//匹配集合中是否存在当前id

			for( EbStaffBean first : checkedStaffs )
			{
				for( EbStaffBean second : staffBeans )
				{
					if( first.getId() == second.getId() )
					{
						second.setCheck(first.isCheck());
					}
				}
			}

			tempStaffs.clear();

			for( EbStaffBean first : checkedStaffs )
			{
				boolean has = false;
				for( EbStaffBean second : staffBeans )
				{
					if( first.getId() == second.getId() )
					{
						has = true;
					}
				}
				if( !has )
				{
					tempStaffs.add(first);
				}
			}
			if( tempStaffs.size() > 0 )
			{
				for( int i = tempStaffs.size() - 1; i >= 0; i-- )
				{
					staffBeans.add(0, tempStaffs.get(i));
				}
			}
		}
	}

	public class ShopPayReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Broadcasts are ignored when the global pay order id is set and differs from this
			// activity's order id.
			if( !isEmptyOrNull(ActionConstants.payOrderId) && !ActionConstants.payOrderId.equals(PeldaLinSubmitOrderActivity.this.orderId) )
				return;
			// 200 queries the payment status and 201 or 202 show the failure or cancel dialog; a
			// missing code gives -1 and does nothing.
			int payResultFgal = intent.getIntExtra("code", -1);
			switch( payResultFgal )
			{
			case 200:
				getSubmitPayOrderStatus();
				break;
			case 201:
				weixinPayToOrder(201);
				break;
			case 202:
				weixinPayToOrder(202);
				break;
			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Undoes the registrations made in registerBroadReceiver and setRootView.
		localBroadcastManager.unregisterReceiver(shopPayReceiver);
		EventBus.getDefault().unregister(this);
	}

	/**
	 * @param context 跳转设置该Activity
	 */
	public static void launchEbSubmitOrderActivity(Context context, EbSubmitOrderMainBean orderMain)
	{
		// Puts the order under "order_data", the key getIntentData reads.
		Logger.logError("===============launchDaoDianOrderActivity============EbSubmitOrderMainBean=" + orderMain.toString());
		Bundle bundle = new Bundle();
		bundle.putSerializable("order_data", orderMain);
		ActivityLauncher.startActivityWithBundle(context,
		                                         PeldaLinSubmitOrderActivity.class, bundle);
	}
}

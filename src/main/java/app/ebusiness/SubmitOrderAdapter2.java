/*
 * Binds each submit-order row of a RecyclerView. Each row shows its coupon state, delivery method
 * and time, estimated arrival, invoice, remarks, buy date, staff and a nested commodity list.
 * onBindViewHolder attaches click wrappers that hold the row's bean, then calls bindItem, which
 * runs bindCoupon first and builds new child adapters on every bind. Most clicks are filtered here
 * and passed on to listener fields set through setters, so a listener left null makes that click
 * do nothing. Rows share adapter-wide state (buyDate, staffList, display flags, context) plus the
 * static CheckoutCache and the activity's static couponLabel.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessContinuePayOrderActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbStaffBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponSelectedBean;

import java.util.List;

import app.binding.EbusinessSubmitOrderItemBinding;
import app.checkout.CheckoutCache;
import app.checkout.CouponHelper;
import app.checkout.OrderSubmitHelper;
import app.dialog.DialogHelper;
import app.display.OrderTextFormatter;
import app.util.NumberFormats;
import app.util2.DimensionUtil;
import app.util2.LogUtil;
import app.util2.StringUtil;

public class SubmitOrderAdapter2 extends RecyclerView.Adapter {
	/**
	 * Raw list whose elements are cast to EbSubmitOrderBean on bind and in the remark watcher;
	 * null is allowed and counts as zero rows.
	 */
	public List items;
	/**
	 * Replaced by the parent's context in onCreateViewHolder; bindItem and the click handlers use
	 * it for drawables, colors, dialogs and layout managers.
	 */
	public Context context;
	/**
	 * Passed to every CommodityAdapter; a value of 1 also switches rows whose first commodity has
	 * bit 0x20 set to show the tp package list instead.
	 */
	public int displayMode;
	public View.OnClickListener sendTimeClickListener;
	public DeliveryModeListener deliveryModeListener;
	public View.OnClickListener invoiceClickListener;

	public View.OnClickListener itemClickListener;
	public View.OnClickListener contentClickListener;
	public CouponDescriptionListener couponDescriptionListener;

	/**
	 * Adapter-wide date shown in every row's date field and handed to buyDateListener when
	 * clicked; bindItem can overwrite it from a row's single commodity.
	 */
	public String buyDate;
	/**
	 * Either this flag or hideEstimate hides the estimated-arrival line.
	 */
	public boolean hideSpecial;
	public boolean hideEstimate;
	/**
	 * Controls visibility of the staff info block and its divider in every row.
	 */
	public boolean showExtras;
	public View.OnClickListener footerClickListener;
	public BuyDateListener buyDateListener;
	public StaffSelectListener staffSelectListener;
	public View.OnClickListener buttonClickListener;
	/**
	 * One staff list shared by all rows; each bind wraps it in a new StaffAdapter.
	 */
	public List staffList;
	public StaffChangeListener staffChangeListener;
	public void setInvoiceClickListener(View.OnClickListener invoiceClickListener) {
		this.invoiceClickListener = invoiceClickListener;
	}

	public void setDeliveryModeListener(DeliveryModeListener deliveryModeListener) {
		this.deliveryModeListener = deliveryModeListener;
	}

	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}

	public void setHideSpecial(boolean hideSpecial) {
		this.hideSpecial = hideSpecial;
	}

	public void setShowExtras(boolean showExtras) {
		this.showExtras = showExtras;
	}

	public void setFooterClickListener(View.OnClickListener footerClickListener) {
		this.footerClickListener = footerClickListener;
	}
	public void setCouponDescriptionListener(CouponDescriptionListener couponDescriptionListener) {
		this.couponDescriptionListener = couponDescriptionListener;
	}
	/**
	 * displayMode is taken as given; only 1 has a meaning inside this class.
	 */
	public SubmitOrderAdapter2(Context context, List items, int displayMode) {
		this.context = context;
		this.items = items;
		this.displayMode = displayMode;
	}

	/**
	 * Leaves displayMode at 0, so the tp package branch in bindItem never applies to adapters
	 * built this way.
	 */
	public SubmitOrderAdapter2(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Overwrites the constructor's context, so later binds use the RecyclerView's context.
		this.context = parent.getContext();
		EbusinessSubmitOrderItemBinding itemBinding = EbusinessSubmitOrderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		SubmitOrderViewHolder viewHolder = new SubmitOrderViewHolder(itemBinding);
		// The watcher is attached once per holder rather than per bind, so it must look up its
		// current row through the EditText's tag on each change.
		viewHolder.binding.etRemarks.addTextChangedListener(new RemarkTextWatcher(viewHolder));
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		SubmitOrderViewHolder holder1 = (SubmitOrderViewHolder) holder;
		EbSubmitOrderBean mBean = (EbSubmitOrderBean) items.get(position);

		// New listeners are made on each bind so that they hold this row's bean, not the bean of
		// whatever row last used the recycled holder.
		holder1.binding.rlSendTime.setOnClickListener(new OnSendTimeClickListenerImpl(mBean));
		holder1.binding.invoiceInformationLayout.setOnClickListener(new OnInvoiceClickListenerImpl(mBean));

		bindItem(holder1, mBean, position);
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows instead of throwing; bindItem also relies on this count to
		// decide between the summary text and the shipping name.
		if (items == null) return 0;
		return items.size();
	}

	//备注输入
	public class RemarkTextWatcher implements TextWatcher {
		public SubmitOrderViewHolder holder;

		public RemarkTextWatcher(SubmitOrderViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// The tag is the adapter position written in bindItem; bindItem sets it before it
			// calls setText, so the change that setText fires writes into the new row's bean and
			// not the previous one.
			int position = (int) holder.binding.etRemarks.getTag();
			EbSubmitOrderBean order = (EbSubmitOrderBean) items.get(position);
			// The stored remark is trimmed, but the typeface check below uses the untrimmed text.
			order.setRemark(editable.toString().trim());

			// Bold while the field holds text and normal when empty, so the hint shows in the
			// regular style.
			if (StringUtil.isEmptyOrNull(editable.toString())) {
				holder.binding.etRemarks.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			} else {
				holder.binding.etRemarks.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			}

		}
	}

	/**
	 * Holds the generated binding so that bind code reaches every row view through it.
	 */
	public class SubmitOrderViewHolder extends RecyclerView.ViewHolder {
		public EbusinessSubmitOrderItemBinding binding;

		public SubmitOrderViewHolder(EbusinessSubmitOrderItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	/**
	 * Gatekeeper for the send-time row: it blocks the click in three cases before passing the
	 * view, which carries the row position as its tag, on to sendTimeClickListener.
	 */
	public final class OnSendTimeClickListenerImpl implements View.OnClickListener {
		public EbSubmitOrderBean mBean;

		public OnSendTimeClickListenerImpl(EbSubmitOrderBean mBean) {
			this.mBean = mBean;
		}

		@Override
		public void onClick(View v) {
			if (null == mBean) return;
			// Orders with source 1 cannot change their time; bindItem disables the remark field
			// for the same value.
			if (mBean.getOrderSource() == 1) {
				return;
			}
			// Shop type 4 with a cutting time shows fixed pickup rules in bindItem, so the time
			// cannot be picked here.
			if (mBean.getShopType() == 4 && !StringUtil.isEmptyOrNull(mBean.getCutting_time())) {
				return;
			}


			LogUtil.logError("=============OnSendTimeClickListenerImpl=============1=========");
			LogUtil.logError("=============OnSendTimeClickListenerImpl=============3========" + "mBean=" + mBean.toString());
			// A delivery type whose name matches the platform express label gets an explanation
			// dialog in place of the picker; bindItem leaves the time text empty for this same
			// case.
			if (null != mBean && null != mBean.getShippingBean() && "平台极速达".equals(CheckoutCache.getDeliveryTypeName(mBean.getShippingBean().shippingWay))) {
				LogUtil.logError("=============OnSendTimeClickListenerImpl===========4===========");
				DialogHelper.showNonCancelableDialog(context, "", "我知道了", "平台极速配送，不支持自定义配送时间。", null);
				return;
			}
			LogUtil.logError("=============OnSendTimeClickListenerImpl==============5========");
			if (sendTimeClickListener != null) {
				LogUtil.logError("=============OnSendTimeClickListenerImpl============6==========");
				sendTimeClickListener.onClick(v);
			}
		}
	}

	/**
	 * Forwards invoice-row clicks only when the bean's invoice value is not 0; bindItem shows the
	 * arrow only for the value 1.
	 */
	public final class OnInvoiceClickListenerImpl implements View.OnClickListener {

		public OnInvoiceClickListenerImpl(EbSubmitOrderBean mBean) {
			this.mBean = mBean;
		}

		public EbSubmitOrderBean mBean;

		@Override
		public void onClick(View v) {
			if (null == mBean) return;
			if (mBean.getInvoice() == 0) {
				return;
			}

			if (invoiceClickListener != null) {
				invoiceClickListener.onClick(v);
			}
		}

	}

	/**
	 * Carries the business id of the row's first commodity so the host can open that shop's coupon
	 * popup.
	 */
	public final class CouponPopupClickListener implements View.OnClickListener {

		public String businessId;

		public CouponPopupClickListener(String businessId) {
			this.businessId = businessId;
		}

		@Override
		public void onClick(View v) {
			if (couponDescriptionListener != null) {
				couponDescriptionListener.popWindow(businessId);
			}
		}
	}

	/**
	 * 跳转到优惠说明
	 */
	public final class CouponDescriptionClickListener implements View.OnClickListener {
		public CouponDescriptionClickListener() {
		}

		@Override
		public void onClick(View v) {
			LogUtil.logError("==================OnCouponDescriptionClickListenerImpl==============1===");
			if (couponDescriptionListener != null) {
				LogUtil.logError("==================OnCouponDescriptionClickListenerImpl===========2======");
				couponDescriptionListener.onShowCouponDescription();
			}
		}
	}

	/**
	 * Holds the values captured at bind time. shippingWay comes from bean.getShippingWay(), while
	 * the label on the same view prefers the shipping bean's value when that bean exists.
	 */
	public final class DeliveryModeClickListener implements View.OnClickListener {

		public String businessId;

		public int position;

		public int shippingWay;

		public DeliveryModeClickListener(String businessId, int position, int shippingWay) {
			this.businessId = businessId;
			this.position = position;
			this.shippingWay = shippingWay;
		}


		@Override
		public void onClick(View v) {
			if (deliveryModeListener != null) {
				LogUtil.logError("=============点击选择配送方式按钮================" + "position=" + position + " shippingWay =" + shippingWay);
				deliveryModeListener.selectDeliveryMode(businessId, position, shippingWay);
			}
		}

	}

	/**
	 * Wraps the commodity adapter's add-click. The view it gets must carry an int tag and an int
	 * tag keyed by its own id, because both are cast before forwarding.
	 */
	public final class OnItemClickListenerImpl implements View.OnClickListener {

		public OnItemClickListenerImpl() {
		}


		@Override
		public void onClick(View v) {
			int position = (int) v.getTag();
			int tag = (int) v.getTag(v.getId());
			if (itemClickListener != null) {
				itemClickListener.onClick(v);
			}
		}
	}

	public void setItemClickListener(View.OnClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setSendTimeClickListener(View.OnClickListener sendTimeClickListener) {
		this.sendTimeClickListener = sendTimeClickListener;
	}

	public void setButtonClickListener(View.OnClickListener listener) {
		this.buttonClickListener = listener;
	}

	public void setContentClickListener(View.OnClickListener contentClickListener) {
		this.contentClickListener = contentClickListener;
	}

	/**
	 * Expects a non-empty commodity list: several steps read element 0 with no guard. Visibility,
	 * text and listeners are set again on every bind because holders are recycled.
	 */
	public final void bindItem(SubmitOrderViewHolder holder, EbSubmitOrderBean bean, int position) {
		if (bean == null) return;

		// Coupon views are filled first and do not depend on anything bindItem sets later.
		bindCoupon(holder, bean);

		// Prefers the shipping bean's way and falls back to the order's own shippingWay when that
		// bean is null.
		holder.binding.tvDeliveryMethod.setText(OrderSubmitHelper.getDeliveryTypeName(bean.getShippingBean() != null ? bean.getShippingBean().getShippingWay() : bean.getShippingWay()));

		// The same position is stored on four views; the send-time forwarder, the invoice
		// forwarder and the remark watcher read it back.
		holder.binding.rlSendTime.setTag(position);
		holder.binding.deliveryMethodLayout.setTag(position);
		holder.binding.etRemarks.setTag(position);
		holder.binding.invoiceInformationLayout.setTag(position);

		// Reset to visible first, because a recycled holder may have been hidden for an order of
		// type 8 or a non-zero commodity type.
		holder.binding.rlSendTime.setVisibility(View.VISIBLE);
		holder.binding.sendTimeLine.setVisibility(View.VISIBLE);
		if (bean.getOrderType() == 8) {
			holder.binding.rlSendTime.setVisibility(View.GONE);
			holder.binding.sendTimeLine.setVisibility(View.GONE);
		}


		// Clears the help icon, the listener and clickability left by a previous bind before this
		// row decides whether it needs them.
		holder.binding.tvSendTimeName.setCompoundDrawables(null, null, null, null);
		holder.binding.tvSendTimeName.setOnClickListener(null);
		holder.binding.tvSendTimeName.setClickable(false);
		// Shipping way 13 relabels the row as a pickup time; when the shop is type 4 with a
		// cutting time, the label also gets a help icon that opens a pickup notice dialog.
		if (bean.getShippingBean() != null && bean.getShippingBean().shippingWay == 13) {
			holder.binding.tvSendTimeName.setText("自提时间");

			if (bean.getShopType() == 4 && !StringUtil.isEmptyOrNull(bean.getCutting_time())) {//需显示问号说明
				Drawable drawable = context.getDrawable(R.mipmap.icon_coupon_description);
				int wi = drawable.getMinimumWidth();
				int he = drawable.getMinimumHeight();
				// Compound drawables need explicit bounds; this uses the icon's minimum size.
				drawable.setBounds(0, 0, wi, he);
				holder.binding.tvSendTimeName.setCompoundDrawables(null, null, drawable, null);
				holder.binding.tvSendTimeName.setCompoundDrawablePadding(DimensionUtil.dpToPx(context, 7.5f));
				holder.binding.tvSendTimeName.setOnClickListener((view) -> {
					DialogHelper.showNonCancelableDialog(context, "温馨提示", "我知道了", "请在商品到达自提点后及时提货。由于生鲜商品存在易变质的特性，" +
							"且自提点的存储空间较为有限，若商品超过 3 天未提货，我们将可能对其进行报废处置，还请您理解与支持。", null);
				});
			}

		} else {
			holder.binding.tvSendTimeName.setText("配送时间");
		}


		// A first commodity with any non-zero type hides the send-time row again, overriding the
		// reset above.
		if (bean.getCommodity() != null && bean.getCommodity().size() > 0 && bean.getCommodity().get(0).getCommodityType() != 0) {
			holder.binding.rlSendTime.setVisibility(View.GONE);
			holder.binding.sendTimeLine.setVisibility(View.GONE);
		}


		// The estimate is shown only for non-pickup shipping with a positive number of hours.
		if (bean.getShippingBean() != null && bean.getShippingBean().shippingWay != 13 && bean.getShippingBean().shippingTime > 0) {
			if (hideEstimate || hideSpecial) {
				holder.binding.expectServiceTime.setVisibility(View.GONE);
			} else {
				holder.binding.expectServiceTime.setVisibility(View.VISIBLE);
			}
			// Up to 24 hours is shown in hours; above that, hours/24 is rounded up, e.g. 30 gives
			// ceil(1.25) = 2.0, passed to the display formatter as the string "2.0" before the day
			// suffix.
			if (bean.getShippingBean().shippingTime <= 24)
				holder.binding.expectServiceTime.setText("预计送达时间: " + bean.getShippingBean().shippingTime + "小时内");
			else
				holder.binding.expectServiceTime.setText("预计送达时间: " + NumberFormats.formatDisplayPrice((Math.ceil(bean.getShippingBean().shippingTime / 24f)) + "") + "天内");

		} else {
			holder.binding.expectServiceTime.setVisibility(View.GONE);
		}
		if (showExtras) {
			holder.binding.staffInfoLl.setVisibility(View.VISIBLE);
			holder.binding.lineView.setVisibility(View.VISIBLE);
		} else {
			holder.binding.staffInfoLl.setVisibility(View.GONE);
			holder.binding.lineView.setVisibility(View.GONE);
		}
		LogUtil.logError("===========~~~~~~~~================1============" + OrderTextFormatter.formatExpectTime(bean));
		if (bean.getShippingBean() != null) {
			// For shop type 4 with a cutting time, the time text states the same-day and next-day
			// pickup rules around that cutoff instead of a picked time.
			if (bean.getShopType() == 4 && !StringUtil.isEmptyOrNull(bean.getCutting_time())) {

				String str = "下单";
				if (bean.getCommodity() != null && bean.getCommodity().size() > 0) {
					for (EbSubmitCommodityEntity entity : bean.getCommodity()) {
						// Any commodity with buy-type bit 4 set switches the wording from ordering
						// to group completion, e.g. buyType 5 gives 5 & 4 = 4.
						if ((entity.getBuyType() & 4) == 4) {
							str = "成团";
							break;
						}
					}
				}

				EbSubmitOrderBean finalBean = bean;
				holder.binding.sendTimeTv.setText("" + bean.getCutting_time() + "前" + str + "最快当日提货，\n" + finalBean.getCutting_time() + "后" + str + "次日提货");
				holder.binding.sendTimeTv.setCompoundDrawables(null, null, null, null);
			} else {
				String type = CheckoutCache.getDeliveryTypeName(bean.getShippingBean().shippingWay);
				// The platform express type leaves the time text empty, to match the dialog that
				// the send-time click shows.
				if (type.equals("平台极速达")) {
					//不支持时间选择
					holder.binding.sendTimeTv.setText("");
				} else {
					holder.binding.sendTimeTv.setText(OrderTextFormatter.formatExpectTime(bean));
				}
			}
		} else {
			holder.binding.sendTimeTv.setText(OrderTextFormatter.formatExpectTime(bean));
		}
		// Only the value 1 shows the title and arrow; every other value shows the no-invoice text.
		if (bean.getInvoice() == 1) {
			holder.binding.ebussinessIvArrowRight.setVisibility(View.VISIBLE);
			holder.binding.invoiceInformationTv.setText(bean.getInvoiceTitle());
		} else {
			holder.binding.ebussinessIvArrowRight.setVisibility(View.GONE);
			holder.binding.invoiceInformationTv.setText("暂不提供发票 ");
		}
		// Setting text fires RemarkTextWatcher, which writes the trimmed text back into this bean
		// through the position tag set above.
		holder.binding.etRemarks.setText(bean.getRemark());
		if (bean.getOrderSource() == 1) {
			holder.binding.etRemarks.setEnabled(false);
		} else {
			holder.binding.etRemarks.setEnabled(true);
		}
		// The color is reset before the branch because the closed-shop case turns it red and
		// holders are reused.
		holder.binding.distributionModeTv.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));
		if(bean.getIsClose()==1){
			holder.binding.distributionModeTv.setText("店铺暂停营业，订单可能不会及时发货哦！");
			holder.binding.distributionModeTv.setTextColor(context.getResources().getColor(R.color.red));
		}else {
			// An existing order id shows the shipping name when a shipping bean exists. A new
			// order shows the summary text when it has several commodities or the list has several
			// rows, and shows the shipping name only in the single-row, single-commodity case.
			if (!StringUtil.isEmptyOrNull(bean.getOrderId())) {
				if (bean.getShippingBean() != null) {
					EbShippingBean shippingBean = bean.getShippingBean();
					holder.binding.distributionModeTv.setText(OrderTextFormatter.getDeliveryWayName(shippingBean.shippingWay, shippingBean.isLocal));
				} else {
					holder.binding.distributionModeTv.setText("查看");
				}
			} else {
				if (bean.getCommodity() != null && bean.getCommodity().size() > 1) {
					holder.binding.distributionModeTv.setText("查看");
				} else if (getItemCount() > 1) {
					holder.binding.distributionModeTv.setText("查看");
				} else {
					if (bean.getShippingBean() != null) {
						holder.binding.distributionModeTv.setText(OrderTextFormatter.getDeliveryWayName(bean.getShippingBean().shippingWay, bean.getShippingBean().isLocal));
					} else {
						holder.binding.distributionModeTv.setText("查看");
					}

				}
			}
		}

		List<EbSubmitCommodityEntity> data = bean.getCommodity();
		// Bit 0x20 in the first commodity's type, e.g. 33 & 0x20 = 32, switches to the tp package
		// list, but only in display mode 1.
		if ((bean.getCommodity().get(0).getCommodityType() & 0x20) == 32 && displayMode == 1) {
			data = bean.getTpPackage();
		}
		// A new layout manager and CommodityAdapter are built on every bind; the adapter gets the
		// row position and forwards add and content clicks to this adapter's listeners.
		LinearLayoutManager manager = new LinearLayoutManager(context);
		manager.setOrientation(RecyclerView.VERTICAL);
		holder.binding.orderItemLv.setLayoutManager(manager);
		CommodityAdapter subAdapter = new CommodityAdapter(context, data, displayMode);
		subAdapter.setSelectedPosition(position);
		subAdapter.setAddListener(new OnItemClickListenerImpl());
		subAdapter.setSubListener(new ContentClickListener());
		holder.binding.orderItemLv.setAdapter(subAdapter);
		holder.binding.tvDeliveryMethod.setOnClickListener(new DeliveryModeClickListener(bean.getCommodity().get(0).getBusinessId(), position, bean.getShippingWay()));

		//设置playDate
		boolean dateSelectable = true;
		holder.binding.ebRight1.setVisibility(View.VISIBLE);
		// A single commodity with its own buy date overwrites the adapter-wide buyDate, which
		// later rows and the date listener then read. It also locks the date by hiding the arrow
		// and clearing the click listener.
		if (bean.getCommodity().size() == 1 && !StringUtil.isEmptyOrNull(bean.getCommodity().get(0).getBuyDate())) {
			buyDate = bean.getCommodity().get(0).getBuyDate();
			holder.binding.ebRight1.setVisibility(View.INVISIBLE);
			dateSelectable = false;
		}

		// Shows the placeholder until buyDate, adapter-wide or taken from the single commodity
		// just above, is non-empty.
		if (StringUtil.isEmptyOrNull(buyDate)) {
			holder.binding.playDateTv.setText("请选择");
		} else {
			holder.binding.playDateTv.setText(buyDate);
		}

		//设置服务员显示
		List list = staffList;
		// Every row shows the same shared staff list. Item clicks go to staffChangeListener and
		// action clicks go to staffSelectListener, each with the staff entry and its position in
		// the list.
		if (list != null && list.size() > 0) {
			holder.binding.staffRv.setVisibility(View.VISIBLE);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
			linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
			holder.binding.staffRv.setLayoutManager(linearLayoutManager);
			StaffAdapter adapter = new StaffAdapter(staffList);
			holder.binding.staffRv.setAdapter(adapter);

			adapter.setItemClickListener(new StaffAdapter.StaffItemClickListener() {
				@Override
				public void onItemClick(EbStaffBean staff, int position) {
					if (staffChangeListener != null) {
						staffChangeListener.onStaffChanged(staff, position);
					}
				}
			});

			adapter.setActionListener(new StaffAdapter.StaffActionListener() {
				@Override
				public void onAction(EbStaffBean staff, int position) {
					if (staffSelectListener != null) {
						staffSelectListener.onStaffSelected(staff, position);
					}
				}
			});
		} else {
			holder.binding.staffRv.setVisibility(View.GONE);
		}
		// The listener reads buyDate when clicked, not at bind time, so it reports whatever value
		// the field holds by then.
		if (dateSelectable) {
			holder.binding.selectDateRl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (buyDateListener != null) {
						buyDateListener.onBuyDateChanged(buyDate);
					}
				}
			});
		} else {
			// The date is locked for single commodities that carry their own date, and the
			// listener is cleared because a recycled holder may still hold one.
			holder.binding.selectDateRl.setOnClickListener(null);
		}
		// Both staff buttons are rebound on every bind and simply forward the view to the host's
		// listeners.
		holder.binding.selectStaffRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (footerClickListener != null) footerClickListener.onClick(view);
			}
		});
		holder.binding.addStaffLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (buttonClickListener != null) buttonClickListener.onClick(view);
			}
		});
	}

	public void setStaffSelectListener(StaffSelectListener listener) {
		this.staffSelectListener = listener;
	}

	public void setBuyDateListener(BuyDateListener listener) {
		this.buyDateListener = listener;
	}

	/**
	 * Picks one of four coupon states from the cached selection for the first commodity's
	 * business: not yet checked (null), a chosen coupon, coupons available but none chosen, or
	 * none available.
	 */
	public final void bindCoupon(SubmitOrderViewHolder holder, EbSubmitOrderBean bean) {

		EbCouponSelectedBean couponSelectedBean = CheckoutCache.getCouponSelected(bean.getCommodity().get(0).getBusinessId());
		if (couponSelectedBean == null) {//未检查过优惠券
			// When the cache has no entry, it falls back to the static label on the continue-pay
			// activity; a null label means no coupon is available.
			EbCouponLabelBean couponLabel = EBussinessContinuePayOrderActivity.couponLabel;
			if (couponLabel != null) {
				String f = "" + couponLabel.getF();
				String f1 = CouponHelper.trimDecimal(f);

				String m = "" + couponLabel.getM();
				String m1 = CouponHelper.trimDecimal(m);

				String d = "" + couponLabel.getD();
				String d1 = CouponHelper.trimDecimal(d);

				holder.binding.tvCouponLable.setVisibility(View.VISIBLE);
				holder.binding.tvCoupon.setText("切换其他");

				// The default branch handles any type other than 1 to 3 and hides the label. Type
				// 1 is cash, type 2 is amount off above a threshold (e.g. f1 "100", m1 "10" reads
				// 满100减10), and type 3 is a discount with a threshold only when f1 parses above
				// zero.
				switch (couponLabel.getT()) {
					default:
						holder.binding.tvCouponLable.setVisibility(View.GONE);
						holder.binding.tvCoupon.setText("无可用");
						break;
					case 1:
						holder.binding.tvCouponLable.setText(m1 + "元 现金券");
						break;
					case 2:
						holder.binding.tvCouponLable.setText("满" + f1 + "减" + m1);
						break;
					case 3:
						// f1 must be numeric here, because parseDouble throws on any other
						// non-empty text.
						if (!StringUtil.isEmptyOrNull(f1) && Double.parseDouble(f1) > 0) {
							holder.binding.tvCouponLable.setText("满" + f1 + "打" + d1 + "折");
						} else {
							holder.binding.tvCouponLable.setText(d1 + "折");
						}
						break;
				}
			} else {
				holder.binding.tvCouponLable.setVisibility(View.GONE);
				holder.binding.tvCoupon.setText("无可用");
			}
		} else if (couponSelectedBean.getBean() != null) {//选中了优惠券

			// A chosen coupon is formatted with the same type rules as the fallback label, but
			// from the coupon bean's string fields.
			EbCouponBean couponBean = couponSelectedBean.getBean();

			String f = couponBean.getFullmoney();
			String f1 = CouponHelper.trimDecimal(f);

			String m = couponBean.getMoney();
			String m1 = CouponHelper.trimDecimal(m);

			String d = couponBean.getDiscount();
			String d1 = CouponHelper.trimDecimal(d);


			holder.binding.tvCouponLable.setVisibility(View.VISIBLE);
			holder.binding.tvCoupon.setText("切换其他");

			switch (couponBean.getType()) {
				default:
					holder.binding.tvCouponLable.setVisibility(View.GONE);
					holder.binding.tvCoupon.setText("无可用");
					break;
				case 1:
					holder.binding.tvCouponLable.setText(m1 + "元 现金券");
					break;
				case 2:
					holder.binding.tvCouponLable.setText("满" + f1 + "减" + m1);
					break;
				case 3:
					if (!StringUtil.isEmptyOrNull(f1) && Double.parseDouble(f1) > 0) {
						holder.binding.tvCouponLable.setText("满" + f1 + "打" + d1 + "折");
					} else {
						holder.binding.tvCouponLable.setText(d1 + "折");
					}
					break;
			}
		} else if (couponSelectedBean.getNumCoupons() > 0) { //未选中
			holder.binding.tvCouponLable.setVisibility(View.GONE);
			holder.binding.tvCoupon.setText("有" + couponSelectedBean.getNumCoupons() + "张可用");
		} else if (couponSelectedBean.getNumCoupons() <= 0) {
			holder.binding.tvCouponLable.setVisibility(View.GONE);
			holder.binding.tvCoupon.setText("无可用");
		}
		// Both coupon listeners are set in every coupon state, so clicks still reach the host when
		// no coupon is available.
		holder.binding.tvCouponDescription.setOnClickListener(new CouponDescriptionClickListener());

		holder.binding.tvCoupon.setOnClickListener(new CouponPopupClickListener(bean.getCommodity().get(0).getBusinessId()));
	}

	public void setStaffList(List list) {
		this.staffList = list;
	}

	public void setStaffChangeListener(StaffChangeListener listener) {
		this.staffChangeListener = listener;
	}

	/**
	 * Forwards the commodity adapter's content clicks, unchanged, to the host's
	 * contentClickListener.
	 */
	public final class ContentClickListener implements View.OnClickListener {

		public ContentClickListener() {
		}

		@Override
		public void onClick(View v) {
			if (contentClickListener != null) {
				contentClickListener.onClick(v);
			}
		}
	}

	/**
	 * popWindow gets the first commodity's business id from the coupon text click;
	 * onShowCouponDescription comes from the description link.
	 */
	public interface CouponDescriptionListener {
		void popWindow(String businessId);

		void onShowCouponDescription();
	}

	/**
	 * Gets the business id, the row position and the order-level shipping way captured at bind
	 * time.
	 */
	public interface DeliveryModeListener {
		void selectDeliveryMode(String businessId, int position, int shippingWay);
	}

	/**
	 * Gets the adapter-wide buyDate as it stands at click time, which may be null or empty.
	 */
	public interface BuyDateListener {
		void onBuyDateChanged(String buyDate);
	}

	/**
	 * Called from a staff row's action control with the entry and its position in the shared list.
	 */
	public interface StaffSelectListener {
		void onStaffSelected(EbStaffBean staff, int position);
	}

	/**
	 * Called from a staff item click with the entry and its position in the shared list.
	 */
	public interface StaffChangeListener {
		void onStaffChanged(EbStaffBean bean, int position);
	}

	/**
	 * Takes effect on the next bind; this setter does not request a refresh.
	 */
	public void setHideEstimate(boolean hideEstimate) {
		this.hideEstimate = hideEstimate;
	}
}

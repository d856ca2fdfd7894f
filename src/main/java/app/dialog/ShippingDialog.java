/*
 * Bottom sheet that lists the shipping options of one commodity in an order and applies the chosen
 * one. The adapter pre-selects the row that matches the commodity's current selection, and taps
 * move selectedIndex and redraw the checkmarks. Confirm writes the choice back to the commodity.
 * It then sets the order's shipping to the selection with the smallest shippingTime across all
 * commodities and passes the order to the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;

import app.binding.EbussinessDialogDeliveryMethodBinding;

import app.display.OrderTextFormatter;

import java.util.Collection;
import java.util.List;

public class ShippingDialog extends Dialog {

	/**
	 * -1 means no row is chosen yet; the adapter fills it in the first time it draws the row that
	 * matches the current selection.
	 */
	public int selectedIndex = -1;
	public EbussinessDialogDeliveryMethodBinding binding;
	public ShippingAdapter adapter;
	public Context context;
	public List<EbShippingBean> shippings;
	public DeliveryListener listener;
	public EbSubmitOrderBean order;
	public int commodityIndex;
	public ShippingDialog(Context context, EbSubmitOrderBean order, int commodityIndex, DeliveryListener listener) {
		super(context, R.style.red_dialog);
		this.context = context;
		this.order = order;
		this.commodityIndex = commodityIndex;
		this.listener = listener;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = EbussinessDialogDeliveryMethodBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(attributes);
		window.setGravity(Gravity.BOTTOM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		window.setWindowAnimations(R.style.DialogAnimation);
		// Touches outside the sheet do not close it.
		setCanceledOnTouchOutside(false);
		// The options are read from the commodity at commodityIndex; both this line and the
		// adapter assume that index is valid.
		shippings = order.getCommodity().get(commodityIndex).getShipping();
		adapter = new ShippingAdapter(binding.paywayLv, shippings);
		binding.paywayLv.setAdapter(adapter);
		binding.paywayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the index changes here; notifyDataSetChanged redraws every row so the
				// checkmark moves.
				selectedIndex = position;
				adapter.notifyDataSetChanged();
			}
		});
		binding.btnTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every commodity must already have a shipping selection, since the loop below
				// reads shippingTime from each one.
				if (listener != null && shippings.size() > 0 && selectedIndex >= 0) {
					EbShippingBean bean = shippings.get(selectedIndex);
					order.getCommodity().get(commodityIndex).setShippingSel(bean);
					// Starting from commodity 0 and replacing only on a strictly smaller time
					// keeps the earliest commodity when times tie.
					EbShippingBean temp = order.getCommodity().get(0).getShippingSel();
					// the order takes the selection with the smallest shippingTime
					for (int i = 0; i < order.getCommodity().size(); i++) {
						if (temp.shippingTime > order.getCommodity().get(i).getShippingSel().shippingTime) {
							temp = order.getCommodity().get(i).getShippingSel();
						}
					}
					order.setShippingBean(temp);
					if (temp.shippingWay == 3) {// shipping way 3 clears the expected delivery time
						order.setExpectDate("");
						order.setExpectTime("");
						order.setTimeSlot("");
						order.setUnlimitedTime(false);
					}
					listener.onDelivery(order);

				}
				// The sheet closes on confirm even when no listener is set, the list is empty or no
				// row is selected, and the order is left unchanged in those cases.
				dismiss();
			}
		});
	}

	public interface DeliveryListener {
		void onDelivery(EbSubmitOrderBean order);
	}


	/**
	 * An inner class, so it can read and set the dialog's selectedIndex while it binds rows.
	 */
	public class ShippingAdapter extends BaseListAdapter {

		public ShippingAdapter(AbsListView mAbsListView, Collection mData) {

			super(mAbsListView, mData, R.layout.item_takeaway_pay_type);
		}

		@Override
		public void convert(CommonViewHolder holder, Object item, boolean isScrolling) {
			bindShippingItem(holder, (EbShippingBean) item, isScrolling);
		}

		public void bindShippingItem(CommonViewHolder holder, EbShippingBean item, boolean isScrolling) {
			TextView items= (TextView) holder.findView(R.id.tv_takeaway_payname);
			ImageView payCheck = (ImageView)holder.findView(R.id.cb_pay);
			View paydivder = holder.findView(R.id.view_line);
			paydivder.setVisibility(View.GONE);
			String itemName = OrderTextFormatter.getDeliveryWayName(item.shippingWay,item.isLocal);
			items.setText(itemName);
			// Auto-selection happens only while nothing is chosen, so later redraws never override
			// a user tap; mPosition is the row being bound.
			if(selectedIndex == -1 && order.getCommodity().get(commodityIndex).getShippingSel().shippingWay == item.shippingWay) {
				selectedIndex = mPosition;
			}
			// Only the row at selectedIndex shows the checked image; every other row shows the
			// normal one.
			if(selectedIndex != mPosition) {
				payCheck.setImageResource(R.mipmap.cs_checkbox_normal);
			} else {
				payCheck.setImageResource(R.mipmap.cs_checkbox_checked);
			}
		}

	}
}

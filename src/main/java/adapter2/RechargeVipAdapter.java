/*
 * Lists recharge options in a ListView. Each row shows the recharge amount and, when the gift is
 * above zero, a gift line built from the gift and the gift-plus-recharge total. One selected row
 * index is kept, starting at -1 for none. Tapping a row stores its position, rebinds the whole
 * list so only that row gets the highlighted style, then notifies the optional listener.
 * Unselected rows are given one rounded white drawable that is built once in the constructor.
 */
package adapter2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.runerrands.RechargeVipList;

import java.util.List;

import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ViewHolderUtils;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

public class RechargeVipAdapter extends BaseAdapter {
	private List items;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * -1 means no row is selected; a click sets it, and nothing in this class clears it again.
	 */
	private int selectedPosition = -1;
	private int whiteColor;

	private int cornerRadius;
	private int strokeWidth;
	private GradientDrawable backgroundDrawable;

	/**
	 * 构造器
	 */
	public RechargeVipAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		whiteColor = this.context.getResources().getColor(R.color.white);

		// A corner radius of 4 dp and a stroke of 0.5 dp, converted to pixels through the
		// application instance.
		cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4.0f);
		strokeWidth = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), .5f);

		// 初始化背景 drawable
		backgroundDrawable = DrawableFactory.createRoundDrawable(
				whiteColor,
				strokeWidth,
				whiteColor,
				0, 0,
				cornerRadius,
				cornerRadius,
				cornerRadius,
				cornerRadius);
	}

	/**
	 * 点击监听器
	 */
	public interface OnRechargeClickListener {
		void onRechargeClick(int position);
	}

	/**
	 * 监听器 listener
	 */
	private OnRechargeClickListener listener;


	/**
	 * 设置点击监听器
	 */
	public void setListener(OnRechargeClickListener listener) {
		this.listener = listener;
	}


	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}


	@Override
	public Object getItem(int position) {
		return items.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = inflater.inflate(R.layout.my_money_recharge_item, parent, false);
		}

		TextView rechargeTv = (TextView) ViewHolderUtils.findCachedView(v, R.id.recharge_tv);
		TextView giftsTv = (TextView) ViewHolderUtils.findCachedView(v, R.id.gifts_tv);
		RelativeLayout rootRl = (RelativeLayout) ViewHolderUtils.findCachedView(v, R.id.root_rl);


		// Each item is expected to be a RechargeVipList; the raw list is cast per row.
		final RechargeVipList rechargeVipList = (RechargeVipList) items.get(position);

		// gifts and recharge are numeric strings, and a value that does not parse makes getView
		// throw NumberFormatException. A gift of 0 or less hides the gift line. With gifts "10"
		// and recharge "100", the line shows 10 and the total 110 from add2.
		if (Double.parseDouble(rechargeVipList.gifts) <= 0) {
			giftsTv.setVisibility(View.GONE);
		} else {
			giftsTv.setVisibility(View.VISIBLE);
			giftsTv.setText(context.getString(R.string.my_money_recharge_give_recmoney_hint
					, PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(rechargeVipList.gifts))
					, PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(NumberFormats.add2(Double.parseDouble(rechargeVipList.gifts), Double.parseDouble(rechargeVipList.recharge)) + ""))));
		}

		rechargeTv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
		giftsTv.setTextColor(context.getResources().getColor(R.color.holo_red_light));
		rootRl.setBackgroundDrawable(backgroundDrawable);

		rechargeTv.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(rechargeVipList.recharge)));

		// A new listener is created on each bind and captures this row's final position, so a
		// recycled view reports the position it now shows.
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedPosition = position;
				// Rebinding every row is what removes the highlight from the previously selected
				// row.
				notifyDataSetChanged();
				if (listener != null) {
					listener.onRechargeClick(position);
				}
			}
		});

		// Both branches set text colors and the background, because a recycled row may still carry
		// the other style.
		if ((selectedPosition != -1 && selectedPosition == position)) {
			rechargeTv.setTextColor(context.getResources().getColor(R.color.white));
			giftsTv.setTextColor(context.getResources().getColor(R.color.white));
			// 应用圆角背景
			ViewStyles.applyRoundedBackground(rootRl);
		} else {
			rechargeTv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
			giftsTv.setTextColor(context.getResources().getColor(R.color.holo_red_light));
			rootRl.setBackgroundDrawable(backgroundDrawable);
		}
		return v;
	}

}

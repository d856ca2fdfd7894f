/*
 * Renders fee rules for errand areas, one RunTagsBean per row, in one of two layouts that type
 * chooses for the whole adapter. Type 2 shows only the area name and its vf price with a currency
 * symbol. Any other type shows the area, the vs base value, the vf base price and, when vpf is
 * present, two distance-surcharge lines. Money values pass through
 * NumberFormats.formatDisplayPrice, either plain or prefixed with PriceFormatter's currency
 * symbol. Some label text changes when AppConfig.buildCode is 769.
 */
package adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsSendBean;

import java.util.List;

import app.config.AppConfig;
import app.util.ErrandTextUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ViewHolderUtils;

public class RunErrandsCostAdapter extends BaseAdapter {
	private final Context context;
	private final List items;
	private final LayoutInflater inflater;
	private final int type;
	public RunErrandsCostAdapter(Context context,int type, List items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.type = type;
		this.context = context;
	}

	/**
	 * The double is turned into its String.valueOf form before formatting, so 5.0 is passed in as
	 * "5.0".
	 */
	public String formatMoney(double value) {
		return NumberFormats.formatDisplayPrice(String.valueOf(value));
	}

	/**
	 * Same as formatMoney but with the currency symbol in front.
	 */
	public String formatPriceWithSymbol(double value) {
		return PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(String.valueOf(value));
	}


	@Override
	public int getCount() {
		if (items != null) {
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null for every position; getView reads rows straight from items.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	
	@Override
	public int getItemViewType(int position) {
		// A single view type is enough because type is final, so every recycled row of one adapter
		// comes from the same layout.
		return super.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RunErrandsSendBean.RunTagsBean poi = (RunErrandsSendBean.RunTagsBean) items.get(position);

		View v;
		// type 2 selects the compact area-and-price layout; every other value selects the detailed
		// distance layout.
		if (type == 2) {
			// 创建视图
			
			if (convertView == null) {
				v = inflater.inflate(R.layout.runerrands_area_cost_item, parent,
						false);
				
			}else {
				v = convertView;
			}


			TextView area_tv = (TextView) ViewHolderUtils.findCachedView(v, R.id.area_tv);
			TextView price_tv = (TextView) ViewHolderUtils.findCachedView(v, R.id.price_tv);
			area_tv.setText(poi.name);
			//价格，格式化多位小数
			price_tv.setText(formatPriceWithSymbol(poi.vf));
		}else{
			// 创建视图
			
			if (convertView == null) {
				v = inflater.inflate(R.layout.runerrands_area_distance_cost_item, parent,
						false);
				
			}else {
				v = convertView;
			}

			TextView areaTv = (TextView) ViewHolderUtils.findCachedView(v, R.id.area_tv);
			TextView ruleBaseFreeStr = (TextView) ViewHolderUtils.findCachedView(v, R.id.rule_base_free_str);
			TextView ruleBaseFreeTv = (TextView) ViewHolderUtils.findCachedView(v, R.id.rule_base_free_tv);
			TextView distanceAddFreeTv = (TextView) ViewHolderUtils.findCachedView(v, R.id.distance_add_free);
			TextView ruleDistance1Str = (TextView) ViewHolderUtils.findCachedView(v, R.id.rule_distance1_str);
			TextView ruleDistance1Tv = (TextView) ViewHolderUtils.findCachedView(v, R.id.rule_distance1_tv);
			RelativeLayout ruleDistance1Rl = (RelativeLayout) ViewHolderUtils.findCachedView(v, R.id.rule_distance1_rl);
			TextView ruleDistance2Str = (TextView) ViewHolderUtils.findCachedView(v, R.id.rule_distance2_str);
			TextView ruleDistance2Tv = (TextView) ViewHolderUtils.findCachedView(v, R.id.rule_distance2_tv);
			RelativeLayout ruleDistance2Rl = (RelativeLayout) ViewHolderUtils.findCachedView(v, R.id.rule_distance2_rl);
			LinearLayout ruleDistanceLl = (LinearLayout) ViewHolderUtils.findCachedView(v, R.id.rule_distance_ll);

			areaTv.setText(poi.name);


			// Build 769 uses its own string resource for the base-fee line; other builds share
			// runerrands_base_free_vip_detail.
			if (AppConfig.buildCode == 769) {
				ruleBaseFreeStr.setText(context.getString(R.string.runerrands_base_free_vip_detail_769
						, formatMoney(poi.vs)));
			} else {
				ruleBaseFreeStr.setText(context.getString(R.string.runerrands_base_free_vip_detail
						, formatMoney(poi.vs)));
			}
			//价格，格式化多位小数
			ruleBaseFreeTv.setText(formatPriceWithSymbol(poi.vf));

			// vpf holds the distance surcharges; when it is null the whole surcharge block is
			// hidden. Visibility is set in both branches because a recycled row may have shown the
			// block before.
			RunErrandsSendBean.ExceedsendBean exceedsend = poi.vpf;

			if (exceedsend != null) {
				ruleDistanceLl.setVisibility(View.VISIBLE);
				if (AppConfig.buildCode == 769) {
					// For build 769 the two distance labels are built from inline text instead of
					// string resources.
					ruleDistance1Str.setText("超过基础服务距离" + formatMoney(exceedsend.extraDistance1) + "公里以内");
					ruleDistance2Str.setText("超过基础服务距离" + formatMoney(exceedsend.extraDistance2) + "公里以上");
				} else {
					ruleDistance1Str.setText(context.getString(R.string.runerrands_distance_addition_1,
							formatMoney(exceedsend.extraDistance1)));
					ruleDistance2Str.setText(context.getString(R.string.runerrands_distance_addition_2,
							formatMoney(exceedsend.extraDistance2)));
				}

				// Each surcharge line shows its vip per fee through
				// ErrandTextUtils.buildFeeSpannable, using the same template for both lines.
				ruleDistance1Tv.setText(ErrandTextUtils.buildFeeSpannable(context,
						R.string.runerrands_distance_addition_free,
						exceedsend.vipperfee1));

				ruleDistance2Tv.setText(ErrandTextUtils.buildFeeSpannable(context,
						R.string.runerrands_distance_addition_free,
						exceedsend.vipperfee2));
			} else {
				ruleDistanceLl.setVisibility(View.GONE);
			}

		}

		return v;
	}

	

	
}

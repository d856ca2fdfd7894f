/*
 * Binds takeaway shop products (TakeawayShopProdBean) into small cards. Each card shows a
 * shortened name, a struck-through price line and a main price line whose content depends on
 * comparing getMoreFlag with the TakeawayProductType sort orders. context is captured from the
 * parent when the first row is inflated and is later used to build the price span. Cards are
 * reused through a ProductGridViewHolder kept as the view tag.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;

import java.util.List;

import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;

/**
 * 外卖商品列表适配器
 */
public class ProductGridAdapter2 extends BaseAdapter {
	
	public Context context;
	public List items;

	public ProductGridAdapter2(List items) {
		this.items = items;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductGridViewHolder holder = null;
		if (convertView == null) {
			holder = new ProductGridViewHolder();
			context = parent.getContext();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_card_poster_list, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_prod_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			holder.originalPriceView = (TextView) convertView.findViewById(R.id.tv_sc_price);
			convertView.setTag(holder);
		} else {
			holder = (ProductGridViewHolder) convertView.getTag();
		}
		String prodcutName;
		// Names longer than six characters are cut to their first five characters plus "...". For
		// example, an eight-character name becomes five characters and the ellipsis, while a
		// six-character name is kept whole.
		if (((TakeawayShopProdBean) items.get(position)).getN().length() > 6)
			prodcutName = ((TakeawayShopProdBean) items.get(position)).getN().substring(0, 5) + "...";
		else
			prodcutName = ((TakeawayShopProdBean) items.get(position)).getN();
		holder.nameView.setText(prodcutName);
		// The main price defaults to the formatted getSc() value; only the General branch below
		// replaces it with the formatted getC() value.
		String originalPrice = NumberFormats.formatDisplayPrice(String.valueOf(((TakeawayShopProdBean) items.get(position)).getSc()));
		holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		holder.originalPriceView.getPaint().setAntiAlias(true);
		// Visibility is reset to VISIBLE on every bind because the General branch hides this view,
		// and a reused card would otherwise stay hidden.
		holder.originalPriceView.setVisibility(View.VISIBLE);
		holder.originalPriceView.setText(PriceFormatter.getPricePrefix() + NumberFormats.formatDisplayPrice(String.valueOf(((TakeawayShopProdBean) items.get(position)).getC())));
		String productPrice = originalPrice;
		if (((TakeawayShopProdBean) items.get(position)).getMoreFlag() == TakeawayProductType.Discount.getSortOrder()) { // 折扣价
			holder.priceView.setText(NumberFormats.formatDisplayPrice(String.valueOf(((TakeawayShopProdBean) items.get(position)).getC())));
		} else if (((TakeawayShopProdBean) items.get(position)).getMoreFlag() == TakeawayProductType.MoreBuy.getSortOrder()) { // 多件购
			holder.priceView.setText(NumberFormats.formatDisplayPrice(String.valueOf(((TakeawayShopProdBean) items.get(position)).getC())));
			holder.priceView.setVisibility(View.VISIBLE);
			holder.priceView.setText(((TakeawayShopProdBean) items.get(position)).getMoreCount() + "份起购");
		} else if (((TakeawayShopProdBean) items.get(position)).getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()) { // vip价
			holder.priceView.setText(NumberFormats.formatDisplayPrice(String.valueOf(((TakeawayShopProdBean) items.get(position)).getC())));
		} else if (((TakeawayShopProdBean) items.get(position)).getMoreFlag() == TakeawayProductType.General.getSortOrder()) { // 正常情况（原价开卖）普通商品
			holder.originalPriceView.setVisibility(View.GONE);
			productPrice = NumberFormats.formatDisplayPrice(String.valueOf(((TakeawayShopProdBean) items.get(position)).getC()));
		}
		// This replaces any text set in the branches above, so the main line ends as the prefixed
		// span of productPrice. The 9 and 10 are passed unchanged to SpanFormatter.prefixedSpan.
		holder.priceView.setText(SpanFormatter.prefixedSpan(context, productPrice, 9, 10));
		// For MoreBuy the minimum-count text is appended after the span. For example, a count of 2
		// shows the price followed by " 2份起购".
		if (((TakeawayShopProdBean) items.get(position)).getMoreFlag() == TakeawayProductType.MoreBuy.getSortOrder()) { // 多件购
			holder.priceView.append(" " + ((TakeawayShopProdBean) items.get(position)).getMoreCount() + "份起购");
		}
		return convertView;
	}
	
	public class ProductGridViewHolder {
		// 商品名称
		public TextView nameView;
		// 价格
		public TextView priceView;
		// 原价
		public TextView originalPriceView;
	}
}

/*
 * Renders GoodActEntity search results in one row layout, showing the title, image and price. Each
 * row click puts the bound item on the clicked view as its tag, then passes the view to an
 * optional external listener. setTipType switches every row between showing the rob icon and
 * showing the original-price text. The value is read at bind time, so rows already on screen
 * change only when they are rebound.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.GoodActEntity;

import java.util.List;

public class SearchGoodsAdapter extends RecyclerView.Adapter {
	private final Context context;
	private final List goods;
	private View.OnClickListener onItemClickListener;
	private int tipType;
	
	public SearchGoodsAdapter(Context context, List goods) {
		this.context = context;
		this.goods = goods;
	}

	public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public int getItemViewType(int position) {
		// Each position reports its own view type, so RecyclerView only reuses a holder for the
		// same position. onCreateViewHolder ignores the type and always inflates the same layout.
		return position;
	}

	@Override
	public int getItemCount() {
		return goods == null ? 0 : goods.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.uni_takeaway_item_search2, parent, false);
		return new SearchGoodsViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int viewType = getItemViewType(position);
		final GoodActEntity item = (GoodActEntity)goods.get(position);

		SearchGoodsViewHolder viewHolder = (SearchGoodsViewHolder)holder;
		// A new listener is created on every bind and captures the final item. The tag therefore
		// always matches the row's current data, and listeners can read v.getTag() as a
		// GoodActEntity. Clicks are dropped while no listener is set.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setTag(item);
				if (onItemClickListener != null)
					onItemClickListener.onClick(v);
			}

		});
		
		int red = context.getResources().getColor(R.color.transparent_half_black);
		int w = NavigationBarUtils.dpToPx(context, 7f);
		int big_w = NavigationBarUtils.dpToPx(context, 4f);

		// The tip icon and tip text are hidden on every bind, and nothing in this adapter shows
		// them again.
		viewHolder.getTipIcon().setVisibility(View.GONE);
		viewHolder.getTipText().setVisibility(View.GONE);
		
		// 折扣价格
		String disPrice = NumberFormats.formatDisplayPrice(String.valueOf(item.getDiscount_price()));
		
		viewHolder.getTitleText().setText(item.getTitle());
		ImageLoader.getInstance().loadImageAdaptive(viewHolder.getImageView(), item.getPicture());
		
		// The empty check runs before equals, so a null more_flag takes the else branch instead of
		// throwing. A flag of "1" shows discount_price; any other value shows price.
		if (!TextTimeUtils.isEmptyOrNull(item.getMore_flag()) && item.getMore_flag().equals("1")) {
			viewHolder.getPriceText().setText(SpanFormatter.prefixedSpan(context, NumberFormats.formatDisplayPrice(item.getDiscount_price()+""), 16, 16));
		} else {
			viewHolder.getPriceText().setText(SpanFormatter.prefixedSpan(context, NumberFormats.formatDisplayPrice(item.getPrice()), 16, 16));

		} 
		
		// Any positive tipType shows the rob icon and hides the original price. Zero, the default,
		// or a negative value does the reverse.
		if (tipType > 0) {
			viewHolder.getRobIcon().setVisibility(View.VISIBLE);
			viewHolder.getOriginalPriceText().setVisibility(View.GONE);
		} else {
			viewHolder.getRobIcon().setVisibility(View.GONE);
			viewHolder.getOriginalPriceText().setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * Looks up each child view once per inflated row, so binding needs no repeated findViewById
	 * calls.
	 */
	public class SearchGoodsViewHolder extends RecyclerView.ViewHolder {
		private final TextView titleText;
		private final ImageView imageView;
		private final ImageView tipIcon;
		private final TextView tipText;
		private final TextView priceText;
		private final TextView originalPriceText;
		private final ImageView robIcon;
		
		public SearchGoodsViewHolder(View itemView) {
			super(itemView);
			titleText = itemView.findViewById(R.id.search_prod_tv);
			imageView = itemView.findViewById(R.id.prod_img_iv);
			tipIcon = itemView.findViewById(R.id.prod_tip_iv);
			tipText = itemView.findViewById(R.id.prod_tip_tv);
			priceText = itemView.findViewById(R.id.prod_price_tv);
			originalPriceText = itemView.findViewById(R.id.prod_original_price_tv);
			robIcon = itemView.findViewById(R.id.iv_rob);
		}

		public ImageView getTipIcon() {
			return tipIcon;
		}

		public TextView getTipText() {
			return tipText;
		}

		public TextView getTitleText() {
			return titleText;
		}

		public ImageView getImageView() {
			return imageView;
		}

		public TextView getPriceText() {
			return priceText;
		}

		public ImageView getRobIcon() {
			return robIcon;
		}

		public TextView getOriginalPriceText() {
			return originalPriceText;
		}

	}

	public void setTipType(int type) {
		tipType = type;
	}
}

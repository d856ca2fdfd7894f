/*
 * Binds a list of EbProdListBean products into RecyclerView cards, picking a grid or list holder
 * from the mode shared by the whole adapter. Each bind fills the image, title, sales count and
 * price. It also shows a purchase button chosen by buy_type and rebuilds a row of tag chips in a
 * FlowLayout. Two click paths leave the adapter. A tap on a card sends the row position stored as
 * the item view's tag to the OnItemClickListener. A tap on the cart icon sends the product stored
 * as that icon's tag to the OnProductClickListener. Both listeners are optional and are checked
 * for null at click time.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.view.FlowLayout;

import java.util.List;

import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.image2.ImageLoader;
import listener.OnItemClickListener;
import app.util2.NavigationBarUtils;

/**
 * Adapter for product cards in two layouts: grid when mode equals MODE_GV and list for any other
 * value. getItemViewType returns the current mode, so holders built for one layout are not rebound
 * under the other.
 */
public class ProductListAdapter5 extends RecyclerView.Adapter implements View.OnClickListener {

	/**
	 * Grid mode value. It also serves as the view type, so any other mode value inflates the list
	 * layout.
	 */
	public static final int MODE_GV = 0;
	/**
	 * Raw list whose elements are cast to EbProdListBean on bind, so any other element type fails
	 * with ClassCastException. A null list counts as empty.
	 */
	public List items;
	public OnItemClickListener itemClickListener;
	public OnProductClickListener productClickListener;
	/**
	 * Read at bind, view-type and create time. The same value applies to every position.
	 */
	public int mode;
	/**
	 * Shared instance taken in the constructor and used for product pictures in both layouts.
	 */
	public ImageLoader imageLoader = null;
	public Context context;

	public ProductListAdapter5(Context context, int mode, List models) {
		this.context = context;
		this.mode = mode;
		this.items = models;
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * 切换显示模式
	 *
	 * @param mode
	 */
	public void changeMode(int mode) {
		// Only stores the mode. The view type follows the mode, so holders built for the other
		// layout are replaced rather than rebound.
		this.mode = mode;
	}

	@Override
	public int getItemViewType(int position) {
		return mode;
	}

	
	public void setProductClickListener(OnProductClickListener productClickListener) {
		this.productClickListener = productClickListener;
	}
	
	@Override
	public int getItemCount() {
		// A null list yields zero, so RecyclerView never asks to bind from it.
		return items == null ? 0 : items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		EbProdListBean product = (EbProdListBean) items.get(position);
		// Stores the bind-time position, which the holders' onClick reads back as an Integer. A
		// row that moves without being rebound reports its old index.
		holder.itemView.setTag(position);
		if (mode == MODE_GV) {
			setGvModeData(holder, product);
		} else {
			setLvModeData(holder, product);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the cart icon is routed here. Its tag is the product set during bind.
		if (v.getId() == R.id.shopcar){
			EbProdListBean product = (EbProdListBean)v.getTag();
			if (productClickListener != null){
				productClickListener.onclick(product);
			}
		}
	}

	// 设置平铺模式的数据
	private void setGvModeData(RecyclerView.ViewHolder holder, EbProdListBean product) {
		GridViewHolder gvHolder = (GridViewHolder) holder;
		imageLoader.loadImageAdaptive(gvHolder.icon, product.picture);
		gvHolder.titleView.setText(product.name);
		
		BaseApplication.getInstance().getHomeResult();
		gvHolder.saleNumView.setText(String.format(context.getResources().getString(R.string.public_buy_num), product.sale_count+""));
		gvHolder.couponPriceView.setText(SpanFormatter.priceSpan(context, product.price));
		
		// buy_type 0 shows only the cart icon, and 1, 2, 3, 5 and 6 show the labelled button
		// instead. Any other value, such as 4, hides both.
		if (product.buy_type == 0)  {
			gvHolder.cartButton.setVisibility(View.VISIBLE);
			gvHolder.ptButton.setVisibility(View.GONE);
		} else {
			gvHolder.cartButton.setVisibility(View.GONE);
			gvHolder.ptButton.setVisibility(View.VISIBLE);
			if (product.buy_type == 1)  {
				gvHolder.ptButton.setText(R.string.eb_activity_pt_label);
			} else if (product.buy_type == 2)  {
				gvHolder.ptButton.setText(R.string.eb_activity_ms_label);
			} else if (product.buy_type == 3)  {
				gvHolder.ptButton.setText(R.string.eb_activity_tg_label);
			} else if (product.buy_type == 5)  {
				gvHolder.ptButton.setText(R.string.eb_activity_tgq_label);
			} else if (product.buy_type == 6)  {
				gvHolder.ptButton.setText(R.string.eb_activity_first_label);
			} else {
				gvHolder.ptButton.setVisibility(View.GONE);
			}
		}
		// The tag is set on every bind, so a recycled icon reports the product now shown rather
		// than the one it was first bound to.
		gvHolder.cartButton.setTag(product);
		gvHolder.cartButton.setOnClickListener(this);
		if (product.ptag != null) {
			// Recycled holders still hold the previous product's chips, so they are cleared before
			// new ones are added.
			gvHolder.flagLayout.removeAllViews();
			gvHolder.flagLayout.setVisibility(View.VISIBLE);
			for (int index = 0; index < product.ptag.size(); index++) {
				TextView view = new TextView(context);
				// Chip height is taken from the flag layout, which each holder constructor sets to
				// 15dp.
				ViewGroup.MarginLayoutParams flp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						gvHolder.flagLayout.getLayoutParams().height);
				// Spacing goes only between chips. With three tags, the first two get a 2dp right
				// margin and the last gets none.
				if (index != product.ptag.size() - 1) {
					flp.rightMargin = NavigationBarUtils.dpToPx(context, 2.0F);
				}
				view.setText(product.ptag.get(index));
				view.setGravity(Gravity.CENTER);
				view.setBackgroundResource(R.drawable.shop_send_flag_shape);
				view.setMaxLines(1);
				((GradientDrawable) view.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
				view.setTextColor(context.getResources().getColor(android.R.color.white));
				view.setTextColor(Color.parseColor("#FF5660"));
				view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
				view.setLayoutParams(flp);
				gvHolder.flagLayout.addView(view);
			}
		} else {
			// INVISIBLE keeps the row's space, and chips from an earlier bind stay attached, only
			// hidden. An empty, non-null list shows the layout with no chips.
			gvHolder.flagLayout.setVisibility(View.INVISIBLE);
		}
	}

	// 设置列表模式的数据
	private void setLvModeData(RecyclerView.ViewHolder holder, EbProdListBean product) {
		ListViewHolder lvHolder = (ListViewHolder) holder;
		imageLoader.loadImageAdaptive(lvHolder.icon, product.picture);
		lvHolder.titleView.setText(product.name);
		lvHolder.shopNameView.setText(product.shopname);
		
		lvHolder.buyNumView.setText(String.format(context.getResources().getString(R.string.public_buy_num), product.sale_count+""));
		lvHolder.couponPriceView.setText(SpanFormatter.priceSpan(context, product.price));
		
		// Same buy_type mapping as the grid layout, applied to the list holder's views.
		if (product.buy_type == 0)  {
			lvHolder.cartButton.setVisibility(View.VISIBLE);
			lvHolder.ptButton.setVisibility(View.GONE);
		} else {
			lvHolder.cartButton.setVisibility(View.GONE);
			lvHolder.ptButton.setVisibility(View.VISIBLE);
			if (product.buy_type == 1)  {
				lvHolder.ptButton.setText(R.string.eb_activity_pt_label);
			} else if (product.buy_type == 2)  {
				lvHolder.ptButton.setText(R.string.eb_activity_ms_label);
			} else if (product.buy_type == 3)  {
				lvHolder.ptButton.setText(R.string.eb_activity_tg_label);
			} else if (product.buy_type == 5)  {
				lvHolder.ptButton.setText(R.string.eb_activity_tgq_label);
			} else if (product.buy_type == 6)  {
				lvHolder.ptButton.setText(R.string.eb_activity_first_label);
			} else {
				lvHolder.ptButton.setVisibility(View.GONE);
			}
		}
		
		lvHolder.cartButton.setTag(product);
		lvHolder.cartButton.setOnClickListener(this);
		// Chip building matches the grid path: the layout is cleared, each chip is as high as the
		// layout, and a 2dp gap goes between chips.
		if (product.ptag != null) {
			lvHolder.flagLayout.removeAllViews();
			lvHolder.flagLayout.setVisibility(View.VISIBLE);
			for (int index = 0; index < product.ptag.size(); index++) {
				TextView view = new TextView(context);
				ViewGroup.MarginLayoutParams flp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						lvHolder.flagLayout.getLayoutParams().height);
				if (index != product.ptag.size() - 1) {
					flp.rightMargin = NavigationBarUtils.dpToPx(context, 2.0F);
				}
				view.setText(product.ptag.get(index));
				view.setGravity(Gravity.CENTER);
				view.setBackgroundResource(R.drawable.shop_send_flag_shape);
				view.setMaxLines(1);
				((GradientDrawable) view.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
				view.setTextColor(context.getResources().getColor(android.R.color.white));
				view.setTextColor(Color.parseColor("#FF5660"));
				view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
				view.setLayoutParams(flp);
				lvHolder.flagLayout.addView(view);
			}
		} else {
			lvHolder.flagLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The layout follows the view type, which is the mode at the time the type was asked for.
		if (viewType == MODE_GV) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebussiness_productlist_gv_item, parent, false);
			return new GridViewHolder(v);
		}
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebussiness_productlist_lv_item, parent, false);
		return new ListViewHolder(v);
	}

	/**
	 * Receives the product whose cart icon was tapped, called from the adapter's onClick.
	 */
	public interface OnProductClickListener{
		/** 加入购物车*/
		public void onclick(EbProdListBean product);
	}
	
	/**
	 * 平铺显示的viewholder
	 *
	 */
	public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public ImageView icon;
		public TextView titleView;
		public TextView couponPriceView;
		public TextView saleNumView;
		public FlowLayout flagLayout;
		public ImageView cartButton;
		public TextView ptButton;
		
		public GridViewHolder(View itemView) {
			super(itemView);
			icon = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
			titleView = (TextView) itemView.findViewById(R.id.shop_title_tv);
			couponPriceView = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
			saleNumView = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
		    flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
		    // Fixed 15dp height, which setGvModeData reads back as the height of each chip.
		    flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(ProductListAdapter5.this), 15.0F);
		    cartButton = (ImageView) itemView.findViewById(R.id.shopcar);
			ptButton = (TextView) itemView.findViewById(R.id.pt_btn_tv);
			ViewStyles.applyRoundedBackground(ptButton);
			// The whole card is clickable, and its position comes from the tag set in
			// onBindViewHolder.
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// The listener is read through the adapter at click time, so one set after binding
			// still receives clicks.
			if (getItemClickListener(ProductListAdapter5.this) != null) {
				getItemClickListener(ProductListAdapter5.this).onItemClick((Integer) v.getTag());
			}
		}

	}

	/**
	 * 列表形式显示的viewholder
	 *
	 */
	public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public ImageView icon;
		public TextView titleView;
		public TextView couponPriceView;
		public TextView buyNumView;
		public TextView shopNameView;
		public ImageView cartButton;
		public TextView distanceView;
		public FlowLayout flagLayout;
		public TextView ptButton;

		public ListViewHolder(View itemView) {
			super(itemView);
			icon = (ImageView) itemView.findViewById(R.id.product_lv_icon_img);
			titleView = (TextView) itemView.findViewById(R.id.shop_title_tv);
			shopNameView = (TextView) itemView.findViewById(R.id.shop_name_tv);
			couponPriceView = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
			buyNumView = (TextView) itemView.findViewById(R.id.buy_num_tv);
			distanceView = (TextView) itemView.findViewById(R.id.distance_tv);
		    flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
		    // Same 15dp height as in the grid holder, reused by setLvModeData for chip height.
		    flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(ProductListAdapter5.this), 15.0F);
		    cartButton = (ImageView) itemView.findViewById(R.id.shopcar);
			ptButton = (TextView) itemView.findViewById(R.id.pt_btn_tv);
			ViewStyles.applyRoundedBackground(ptButton);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (getItemClickListener(ProductListAdapter5.this) != null) {
				getItemClickListener(ProductListAdapter5.this).onItemClick((Integer) v.getTag());
			}
		}
	}

	/**
	 * 设置条目点击事件监听器
	 *
	 * @param itemClickListener
	 */
	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Static accessors let the inner holders reach adapter state.
	 */
	public static OnItemClickListener getItemClickListener(ProductListAdapter5 adapter) {
		return adapter.itemClickListener;
	}

	public static Context getContext(ProductListAdapter5 adapter) {
		return adapter.context;
	}
}

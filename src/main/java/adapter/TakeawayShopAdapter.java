/*
 * Binds a list of takeaway products into fixed-size shop cards in a RecyclerView and chooses which
 * price, cart and spec controls each card shows. onCreateViewHolder inflates a card, and
 * ShopViewHolder.initViews looks up its views, sizes them from the constructor's width and height
 * and styles the buttons. onBindViewHolder casts the item at a position and passes it to bindData.
 * Every clickable view in a card gets an ItemClickListener that forwards the view, the product,
 * the shared item list and the position to the listener given to setOnItemClickListener.
 * setOutShop supplies the shop whose closed state hides each card's operation area.
 */
package adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;

import java.util.List;

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.TakeawayTimeUtils;
import app.util2.NavigationBarUtils;

public class TakeawayShopAdapter extends RecyclerView.Adapter {

	/**
	 * Raw list whose elements are cast to UniTakeawayShopProdBean in getItem, so an element of
	 * another type throws ClassCastException when its card is bound.
	 */
	public List items;

	public ShopMenuAdapter.ItemClickListener listener;

	/**
	 * While this is null, the closed-shop check in bindData is skipped and the operation area
	 * stays visible.
	 */
	public UniTakeAwayOutShopBean outShop;

	public Context context;

	public ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Assigned straight to layout params in initViews, so these are pixel sizes.
	 */
	public int itemHeight;
	public int itemWidth;

	public LayoutInflater inflater;

	public TakeawayShopAdapter(Context c, List list, int itemWidth, int itemHeight) {
		items = list;
		context = c;
		inflater = LayoutInflater.from(c);
		this.itemHeight = itemHeight;
		this.itemWidth = itemWidth;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so no card is bound.
		if (items != null)
			return items.size();
		return 0;
	}

	public final UniTakeawayShopProdBean getItem(int position) {
		return (UniTakeawayShopProdBean) items.get(position);
	}

	public List getItemList() {
		return items;
	}

	public void setOnItemClickListener(ShopMenuAdapter.ItemClickListener listener) {
		this.listener = listener;
	}

	public void setOutShop(UniTakeAwayOutShopBean outShop) {
		this.outShop = outShop;
	}

	/**
	 * Captures the product and position at bind time; bindData makes a fresh one on every bind, so
	 * a recycled card reports its latest item. A click does nothing while no outer listener is
	 * set.
	 */
	public class ItemClickListener implements View.OnClickListener {
		public UniTakeawayShopProdBean item;
		public int position;

		public ItemClickListener(UniTakeawayShopProdBean item, int position) {
			this.item = item;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (listener != null)
				listener.onItemClick(v, item, items, position);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ShopViewHolder.bind((ShopViewHolder) holder, getItem(position), position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with no parent, so the root's layout_ attributes are not resolved against a
		// parent; card sizing is set in initViews instead.
		View view = inflater.inflate(R.layout.uni_shopad_showcase_item_shop, null);
		return new ShopViewHolder(view);
	}

	public class ShopViewHolder extends RecyclerView.ViewHolder {
		public View operateView, mainView;
		public TextView shopNameText, priceText, costPriceText, salesCountText, attrText, floridianText, addMoreText, buyNumberText;
		public ImageView shopImage,addImage;

		public View shopCartLayout, addIcon, reduceIcon;

		public EditText countEdit;

		public View reduceLayout;

		public LinearLayout addLayout;

		public ShopViewHolder(View itemView) {
			super(itemView);
			initViews(itemView);
		}

		public static void bind(ShopViewHolder holder, UniTakeawayShopProdBean item, int position) {
			holder.bindData(item, position);
		}

		private void initViews(View view) {
			operateView = view.findViewById(R.id.takeaway_operate_view);
			mainView = view.findViewById(R.id.supermarket_item_shop_main);
			shopImage = (ImageView) view.findViewById(R.id.market_shop_iv);
			priceText = (TextView) view.findViewById(R.id.price_tv);
			salesCountText = (TextView) view.findViewById(R.id.sales_count_tv);
			shopNameText = (TextView) view.findViewById(R.id.market_shop_name_tv);
			attrText = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_attr);
			floridianText = (TextView) view.findViewById(R.id.takeaway_floridian_tv);
			costPriceText = (TextView) view.findViewById(R.id.cost_price_tv);
			addMoreText = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_add_more_layout);

			addImage = view.findViewById(R.id.takeaway_shopmenu_listcontent_add_iv);

			addIcon = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon);
			reduceIcon = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_reduceicon);

			reduceLayout = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_reduce_layout);
			shopCartLayout = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_ly);
			countEdit = (EditText) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_count);
			buyNumberText = (TextView) itemView.findViewById(R.id.tv_buy_number);

			// The card and the image share itemWidth so the image fills the card's width; only the
			// image gets itemHeight.
			mainView.getLayoutParams().width = itemWidth;
			shopImage.getLayoutParams().width = itemWidth;
			shopImage.getLayoutParams().height = itemHeight;

			int backgroundColor = (context.getResources().getColor(R.color.transparent));
			int strokeColor = (context.getResources().getColor(R.color.gray_c4));
			// A 0.5dp outline converted to pixels for the reduce button's stroke.
			int strokeSize = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f);

			// The reduce button is an outlined oval with a transparent fill and a gray edge.
			reduceLayout.setBackgroundDrawable(DrawableFactory.createOvalDrawable(backgroundColor, strokeSize, strokeColor, 0, 0));

			addLayout = (LinearLayout) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_add_layout);

			int themeColor = SkinTheme.getInstance().getPrimaryColor();
			attrText.setTextColor(context.getResources().getColor(android.R.color.white));
			float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 12);

			// Filled and stroked with the skin's primary color, with 12dp corners on all four
			// sides; the attribute label and the add button each get their own drawable instance.
			GradientDrawable drawable =
					DrawableFactory.createRoundDrawable(themeColor, 1, themeColor, 0, 0, radius, radius, radius, radius);
			attrText.setBackgroundDrawable(drawable);

			GradientDrawable drawable2 =
					DrawableFactory.createRoundDrawable(themeColor, 1, themeColor, 0, 0, radius, radius, radius, radius);
			addLayout.setBackgroundDrawable(drawable2);
		}

		public final void bindData(UniTakeawayShopProdBean data, int position) {

			priceText.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(data.getC())));
			// Reset to VISIBLE first because holders are reused; a closed shop then sets
			// INVISIBLE, which keeps the area's space in the layout.
			operateView.setVisibility(View.VISIBLE);
			if (outShop != null) {
				boolean shopIsClosed = TakeawayTimeUtils.isShopClosedNow(outShop);
				if (shopIsClosed) {
					operateView.setVisibility(View.INVISIBLE);
				}
			}
			// Any kind other than General shows the special price getSc as the main price and the
			// normal price getC struck through beneath it; HalfPrice then overrides this to show
			// getC as the main price with no struck price.
			if (data.getMoreFlag() != UniTakeawayProductType.General.getKind()) {

				String priceString = NumberFormats.formatDisplayPrice(String.valueOf(data.getSc()));
				CharSequence span = SpanFormatter.prefixedSpan(context, priceString, 10, 15);

				priceText.setText(span);

				String costPrice = PriceFormatter.formatCostPrice(NumberFormats.formatDisplayPrice(String.valueOf(data.getC())));

				// 专享价的划掉
				costPriceText.setText(costPrice);
				// setFlags replaces all paint flags with strike-through alone, so anti-aliasing
				// has to be turned back on afterwards. The flag stays on the reused paint, but the
				// General and HalfPrice paths clear this text.
				costPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				// 抗锯齿
				costPriceText.getPaint().setAntiAlias(true);

				// The sales count is hidden on every path.
				salesCountText.setVisibility(View.GONE);
				if (data.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) {
					costPriceText.setText("");
					priceString = NumberFormats.formatDisplayPrice(String.valueOf(data.getC()));
					span = SpanFormatter.prefixedSpan(context, priceString, 10, 15);
					priceText.setText(span);
				}
			} else {
				costPriceText.setText("");
				String priceString = NumberFormats.formatDisplayPrice(String.valueOf(data.getC()));
				CharSequence span = SpanFormatter.prefixedSpan(context, priceString, 10, 15);
				priceText.setText(span);
				salesCountText.setText("");
				salesCountText.setVisibility(View.GONE);
			}

			// 设置购物车图标和属性标签在一个视图的显示
			attrText.setVisibility(View.GONE);
			// Attribute label, cart controls and buy badge start hidden on each bind, and the
			// branches below show only what applies.
			shopCartLayout.setVisibility(View.GONE);

			buyNumberText.setVisibility(View.GONE);

			// When getO() is 0, only floridianText is shown; the cart layout stays hidden from the
			// reset above, and the reduce and count views are hidden as well.
			if (data.getO() == 0) {
				floridianText.setVisibility(View.VISIBLE);
				attrText.setVisibility(View.GONE);
				reduceIcon.setVisibility(View.GONE);
				countEdit.setVisibility(View.GONE);
			} else {
				floridianText.setVisibility(View.GONE);
				// A nonzero getF() uses the attribute button with a cart-count badge; zero uses
				// the inline add, reduce and count controls.
				if (data.getF() != 0) {
					attrText.setVisibility(View.VISIBLE);
					if (data.getShopcartCount() > 0) {

							buyNumberText.setVisibility(View.VISIBLE);
							buyNumberText.setText(String.valueOf(data.getShopcartCount()));

					} else {
						buyNumberText.setVisibility(View.GONE);

					}
					// With more than one spec the label includes the count; for example, a count
					// of 3 is formatted into the many-specifications string.
					if (data.getMoreCount() > 1) {

							attrText.setText(context.getString(R.string.takeaway_shop_add_many_specifications,
									data.getMoreCount()));

					} else {
						attrText.setText(context.getString(R.string.takeaway_shop_add_specifications));
					}
				} else {
					shopCartLayout.setVisibility(View.VISIBLE);
					// With items already in the cart, the add image, reduce icon and count field
					// all show; a cart count of 2 puts "2" in the field.
					if (data.getShopcartCount() > 0) {

							addImage.setVisibility(View.VISIBLE);

						addMoreText.setText("");

						reduceIcon.setVisibility(View.VISIBLE);
						countEdit.setVisibility(View.VISIBLE);
						countEdit.setText(String.valueOf(data.getShopcartCount()));
					} else {
						reduceIcon.setVisibility(View.GONE);
						countEdit.setVisibility(View.GONE);

							// With an empty cart and several specs, the add image gives way to
							// text made of "+" plus the formatted spec count; otherwise the plain
							// add image shows.
							if (data.getMoreCount() > 1) {

								addImage.setVisibility(View.GONE);
								addMoreText.setText("+" + context.getString(R.string.takeaway_shop_add_many_specifications,
										data.getMoreCount()));
							} else {
								addMoreText.setText("");
								addImage.setVisibility(View.VISIBLE);
							}

					}
				}
			}

			shopNameText.setText(data.getN());
			// The placeholder is set before the load so a reused card does not keep the previous
			// product's picture while the new one loads.
			shopImage.setImageResource(R.mipmap.cs_pub_default_pic);

			// The image address is getP() with the ".middle.jpg" suffix appended.
			imageLoader.loadImageAdaptive(shopImage, data.getP() + ".middle.jpg");

			// Each clickable view carries the product under R.id.selected_view, and all four get
			// listeners with the same data, so the outer listener tells them apart by the view
			// passed to it.
			mainView.setTag(R.id.selected_view, data);
			mainView.setOnClickListener(new ItemClickListener(data, position));

			addIcon.setTag(R.id.selected_view, data);
			addIcon.setOnClickListener(new ItemClickListener(data, position));

			attrText.setTag(R.id.selected_view, data);
			attrText.setOnClickListener(new ItemClickListener(data, position));

			reduceIcon.setTag(R.id.selected_view, data);
			reduceIcon.setOnClickListener(new ItemClickListener(data, position));
		}
	}

}

/*
 * Feeds a RecyclerView coupon center list in which each item is a ProductIndexEntity whose mode
 * type code chooses both the view holder and how that holder is bound. onCreateViewHolder and
 * onBindViewHolder both map the code through CouponCenterType.ofCode. Section headers, platform
 * packages, shop packages and single coupons therefore each get their own holder class. Holders
 * fill their views from the entity's data object and size the amount text by its length through
 * applyTextSize. Clicks go to listeners that the host installs with the three setters; the receive
 * and card listeners are read at click time, so they may be set before or after binding.
 */
package coupon.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.coupon.PlatformPackagesBean;
import com.talsara.wodeshaoyang.data.coupon.ShopPackagesBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.enums.CouponCenterType;

import java.util.List;

import app.image2.ImageLoader;
import app.util.AppInfo;
import app.util.MoneyUtil;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class CouponCenterAdapter extends RecyclerView.Adapter {
	/**
	 * Entries are cast to ProductIndexEntity when typed and bound; a null list counts as empty.
	 */
	private List items;
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * Resolved once from resources: redColor paints amounts, and grayColor marks receive buttons
	 * in status 1.
	 */
	private int redColor;
	private int grayColor;
	/**
	 * Side length in pixels, applied to both width and height of every card image.
	 */
	private final int imageSize;
	/**
	 * Stored listeners are read when a click happens; a null receive or card listener makes that
	 * click do nothing.
	 */
	private View.OnClickListener packageAreaListener;
	private View.OnClickListener couponZoneListener;
	private View.OnClickListener businessPackageListener;
	private View.OnClickListener packageReceiveListener;
	private View.OnClickListener businessReceiveListener;
	private View.OnClickListener couponReceiveListener;
	private View.OnClickListener businessItemListener;
	/**
	 * Each field holds the most recently bound holder of its kind, and every bind overwrites it.
	 */
	private HeaderHolder headerHolder;
	private PackageAreaHolder packageAreaHolder;
	private CouponZoneHolder couponZoneHolder;
	private BusinessPackageHolder businessPackageHolder;
	/**
	 * Font sizes for amount text, chosen by applyTextSize from the length of the text.
	 */
	private int bigTextSize;
	private int midTextSize;
	private int smallTextSize;
	private int tinyTextSize;

	public CouponCenterAdapter(Context context, List items) {
		this.imageLoader = ImageLoader.getInstance();
		this.context = context;
		this.items = items;
		this.redColor = context.getResources().getColor(R.color.red_dark);
		this.grayColor = context.getResources().getColor(R.color.gray_8d);
		// A quarter of the screen width minus 15dp; for example, a 1080px screen at density 3
		// gives 270 - 45 = 225px.
		this.imageSize = (int) ((float) NavigationBarUtils.getScreenWidth(context) * 0.25) - NavigationBarUtils.dpToPx(context, 15.0F);

		// Each size is converted from dp to px and back, then passed to setTextSize, which reads a
		// bare number as scaled pixels.
		this.bigTextSize = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 30.0F));
		this.midTextSize = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 26.0F));
		this.smallTextSize = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 20.0F));
		this.tinyTextSize = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 13.0F));
	}

	@Override
	public int getItemCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The item's mode type code doubles as the RecyclerView view type, so it has to match a
		// CouponCenterType code.
		return ((ProductIndexEntity) items.get(position)).getModeType();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ProductIndexEntity item = (ProductIndexEntity) this.items.get(position);
		// Ad items need no binding; their only setup, the banner height, happens when the holder
		// is created.
		switch (CouponCenterType.ofCode(getItemViewType(position))) {
			case Ad:
				break;
			case PackageAreaHeader:
			case CouponZoneHeader:
			case BusinessPackageHeader:
				// The three header kinds share HeaderHolder, which picks its title and listener
				// from the item's own mode type.
				this.headerHolder = (HeaderHolder) holder;
				this.headerHolder.bind(item);
				break;
			case PackageArea:
				this.packageAreaHolder = (PackageAreaHolder) holder;
				this.packageAreaHolder.bind(item);
				break;
			case BusinessPackage:
				this.businessPackageHolder = (BusinessPackageHolder) holder;
				this.businessPackageHolder.bind(item);
				break;
			case CouponZone:
				this.couponZoneHolder = (CouponZoneHolder) holder;
				this.couponZoneHolder.bind(item);
				break;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Uses the same code-to-holder mapping as onBindViewHolder, so the casts made there match
		// the holder created here.
		switch (CouponCenterType.ofCode(viewType)) {
			case Ad:
				return new AdBannerHolder(LayoutInflater.from(context).inflate(R.layout.coupons_center_head_layout, parent, false));
			case PackageAreaHeader:
			case CouponZoneHeader:
			case BusinessPackageHeader:
				return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.coupons_center_item_head_layout, parent, false));
			case PackageArea:
				return new PackageAreaHolder(LayoutInflater.from(context).inflate(R.layout.coupons_center_item_layout, parent, false));
			case BusinessPackage:
				// Shop packages and single coupons share one swipe-capable layout with swiping
				// turned off, so it shows as a plain card.
				SwipeMenuLayout view = (SwipeMenuLayout) LayoutInflater.from(context).inflate(R.layout.csl_mine_couponlist_item_pack, parent, false);
				view.setSwipeEnable(false);
				return new BusinessPackageHolder(view);
			case CouponZone:
				SwipeMenuLayout v = (SwipeMenuLayout) LayoutInflater.from(context).inflate(R.layout.csl_mine_couponlist_item_pack, parent, false);
				v.setSwipeEnable(false);
				return new CouponZoneHolder(v);
		}
		return null;
	}

	// Shrinks the amount's font as the text gets longer
	private void applyTextSize(String text, TextView tv) {
		// Empty or null text leaves the current size in place, which on a recycled row is whatever
		// the last bind set.
		if (TextTimeUtils.isEmptyOrNull(text)) {
			return;
		}
		// Length bands: up to 3 chars is big, 4 is mid, 5–6 is small and anything longer is tiny;
		// for example "50" is big, "9.90" mid, "199.00" small and "1999.00" tiny.
		if (text.length() <= 3) {
			tv.setTextSize(bigTextSize);
		} else if (text.length() > 3 && text.length() <= 4) {
			tv.setTextSize(midTextSize);
		} else if (text.length() > 4 && text.length() <= 6) {
			tv.setTextSize(smallTextSize);
		} else {
			tv.setTextSize(tinyTextSize);
		}

	}

	/**
	 * Links the "more" views of the three section headers; the argument order differs from the
	 * field order, with business package second.
	 */
	public void setHeaderListeners(View.OnClickListener packageAreaListener, View.OnClickListener businessPackageListener, View.OnClickListener couponZoneListener) {
		this.packageAreaListener = packageAreaListener;
		this.couponZoneListener = couponZoneListener;
		this.businessPackageListener = businessPackageListener;
	}

	/**
	 * Receive-button listeners for platform packages, shop packages and single coupons, in that
	 * order.
	 */
	public void setReceiveListeners(View.OnClickListener packageReceiveListener, View.OnClickListener businessReceiveListener, View.OnClickListener couponReceiveListener) {
		this.packageReceiveListener = packageReceiveListener;
		this.businessReceiveListener = businessReceiveListener;
		this.couponReceiveListener = couponReceiveListener;
	}

	/**
	 * Called for taps on the whole shop package card, not on its receive button.
	 */
	public void setBusinessItemListener(View.OnClickListener listener) {
		this.businessItemListener = listener;
	}

	public class AdBannerHolder extends RecyclerView.ViewHolder {
		public AdBannerHolder(View itemView) {
			super(itemView);
			// The banner keeps a 1079:302 width-to-height ratio using integer division; a 1080px
			// wide screen gives 1080 * 302 / 1079 = 302px.
			itemView.findViewById(R.id.head_iv).getLayoutParams().height = BaseApplication.screenWidth * 302 / 1079;
		}
	}

	public class HeaderHolder extends RecyclerView.ViewHolder {
		private TextView titleView;
		private TextView moreView;

		public HeaderHolder(View itemView) {
			super(itemView);
			this.titleView = itemView.findViewById(R.id.title_tv);
			this.moreView = itemView.findViewById(R.id.more_tv);
		}

		/**
		 * A header whose listener is null at bind time gets no new click handler on its "more"
		 * view; other mode types leave the title unchanged.
		 */
		public void bind(ProductIndexEntity bean) {
			switch (CouponCenterType.ofCode(bean.getModeType())) {
				case PackageAreaHeader:
					this.titleView.setText(context.getString(R.string.package_area_title));
					if (packageAreaListener != null) {
						// The wrapper reads the adapter field when clicked, so a later
						// setHeaderListeners call changes the target without rebinding.
						this.moreView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								packageAreaListener.onClick(v);
							}
						});
					}
					break;
				case BusinessPackageHeader:
					this.titleView.setText(context.getString(R.string.business_package_title));
					if (businessPackageListener != null) {
						this.moreView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								businessPackageListener.onClick(v);
							}
						});
					}
					break;
				case CouponZoneHeader:
					this.titleView.setText(context.getString(R.string.coupon_zone));
					if (couponZoneListener != null) {
						this.moreView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								couponZoneListener.onClick(v);
							}
						});
					}
					break;
			}
		}
	}

	public class PackageAreaHolder extends RecyclerView.ViewHolder {
		private TextView receiveView;
		private TextView endTimeView;
		private TextView nameView;
		private TextView descView;
		private LinearLayout parentLayout;
		private ImageView imageView;

		public PackageAreaHolder(View itemView) {
			super(itemView);
			this.descView = itemView.findViewById(R.id.coupon_desc);
			this.endTimeView = itemView.findViewById(R.id.coupon_endtime);
			this.nameView = itemView.findViewById(R.id.coupon_name);
			this.receiveView = itemView.findViewById(R.id.receive_tv);
			this.parentLayout = itemView.findViewById(R.id.parent_layout);
			this.imageView = itemView.findViewById(R.id.coupon_iv);
			// Registered once per holder; it reads packageReceiveListener at click time and
			// ignores the click while that field is null.
			this.receiveView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (packageReceiveListener != null) {
						packageReceiveListener.onClick(v);
					}
				}
			});
		}


		public void bind(ProductIndexEntity source) {
			// The image is squared before the data check, so even an item without a
			// PlatformPackagesBean keeps the standard image size.
			imageView.getLayoutParams().height = imageSize;
			imageView.getLayoutParams().width = imageSize;
			// Any other data object stops binding here, leaving the row's previously bound texts
			// in place.
			if (source.getDataObject() == null || !(source.getDataObject() instanceof PlatformPackagesBean)) {
				return;
			}
			PlatformPackagesBean bean = (PlatformPackagesBean) source.getDataObject();
			// The bean sits on the receive button's tag, so the listener, which gets only the
			// clicked view, can reach it through getTag.
			this.receiveView.setTag(bean);
			this.nameView.setText(bean.getCouponName());
			imageLoader.loadImageAdaptive(imageView, bean.getImage());
			this.descView.setText(bean.getDescription());

			// Builds the validity range with hyphens turned into dots and the literal separator
			// before the end time. With only an end time, the text starts with the separator; with
			// neither time, it is empty.
			StringBuilder builder = new StringBuilder();
			if (!TextTimeUtils.isEmptyOrNull(bean.getFromTime())) {
				builder.append(bean.getFromTime().replace("-", "."));
			}

			if (!TextTimeUtils.isEmptyOrNull(bean.getToTime())) {
				builder.append("至");
				builder.append(bean.getToTime().replace("-", "."));
			}
			this.endTimeView.setText(builder.toString());
			// Status 0 gets the red style and status 1 the gray style; both label the button by
			// type, 3 as receive and 4 as buy, and any other status or type leaves the button as
			// it was last bound.
			switch (bean.getStatus()) {
				case 0: {
					this.receiveView.setTextColor(context.getResources().getColor(R.color.red));
					this.receiveView.setBackground(context.getResources().getDrawable(R.drawable.couponlist_red_shape));
					if (bean.getType() == 3) {
						this.receiveView.setText(context.getString(R.string.coupon_immediately_receive));
					} else if (bean.getType() == 4) {
						this.receiveView.setText(context.getString(R.string.coupon_immediately_buy));
					}
					break;
				}
				case 1: {
					this.receiveView.setTextColor(grayColor);
					this.receiveView.setBackground(context.getResources().getDrawable(R.drawable.couponlist_gray_shape));
					if (bean.getType() == 3) {
						this.receiveView.setText(context.getString(R.string.coupon_immediately_receive));
					} else if (bean.getType() == 4) {
						this.receiveView.setText(context.getString(R.string.coupon_immediately_buy));
					}
					break;
				}
			}
		}
	}

	public class CouponZoneHolder extends RecyclerView.ViewHolder {
		private TextView receiveView;
		private TextView endTimeView;
		private TextView nameView;
		private TextView descView;
		private TextView currencyView;
		private TextView discountFlagView;
		private LinearLayout parentLayout;
		private ImageView imageView;
		private TextView moneyView;
		private TextView numView;
		private TextView exclusiveView;

		public CouponZoneHolder(View itemView) {
			super(itemView);
			this.moneyView = itemView.findViewById(R.id.coupon_money);
			this.descView = itemView.findViewById(R.id.coupon_desc);
			this.endTimeView = itemView.findViewById(R.id.coupon_endtime);
			this.nameView = itemView.findViewById(R.id.coupon_name);
			this.discountFlagView = itemView.findViewById(R.id.coupon_dicount_flag);
			this.currencyView = itemView.findViewById(R.id.coupon_currency);
			this.exclusiveView = itemView.findViewById(R.id.exclusive_tv);
			this.receiveView = itemView.findViewById(R.id.receive_tv);
			this.numView = itemView.findViewById(R.id.coupon_num);
			this.parentLayout = itemView.findViewById(R.id.parent_layout);
			this.imageView = itemView.findViewById(R.id.coupon_iv);
			this.receiveView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (couponReceiveListener != null) {
						couponReceiveListener.onClick(v);
					}
				}
			});

		}


		public void bind(ProductIndexEntity source) {
			// Both markers are hidden first because holders are recycled; only the branch below
			// that matches the coupon type shows one again.
			discountFlagView.setVisibility(View.GONE);
			currencyView.setVisibility(View.GONE);
			currencyView.setText(AppInfo.getCurrencySymbol());

			imageView.getLayoutParams().height = imageSize;
			imageView.getLayoutParams().width = imageSize;
			// Same order as the other holders: sizing happens first, then any data object that is
			// not a CouponBean ends binding.
			if (source.getDataObject() == null || !(source.getDataObject() instanceof CouponBean)) {
				return;
			}
			CouponBean bean = (CouponBean) source.getDataObject();
			this.receiveView.setTag(bean);
			this.parentLayout.setTag(bean);
			this.nameView.setText(bean.getCoupon_name());
			// Coupon types 4 and 5 show a first-order notice plus the exclusive badge instead of a
			// date range.
			if (bean.getCtype() == 4) {
				this.endTimeView.setText(context.getString(R.string.coupon_first_order_available));
				this.exclusiveView.setVisibility(View.VISIBLE);
			} else if (bean.getCtype() == 5) {
				this.exclusiveView.setVisibility(View.VISIBLE);
				this.endTimeView.setText(context.getString(R.string.coupon_first_order_available));
			} else {
				this.exclusiveView.setVisibility(View.GONE);
				StringBuilder builder = new StringBuilder();
				if (!TextTimeUtils.isEmptyOrNull(bean.getFrom_time())) {
					builder.append(bean.getFrom_time().replace("-", "."));
				}

				if (!TextTimeUtils.isEmptyOrNull(bean.getTo_time())) {
					builder.append("至");
					builder.append(bean.getTo_time().replace("-", "."));
				}
				this.endTimeView.setText(builder.toString());
			}
			// The count appears only when markid is positive and there is more than one coupon; a
			// num of 1 or 0 hides it.
			if (bean.getMarkid() > 0 && bean.getNum() > 1) {
				this.numView.setVisibility(View.VISIBLE);
				numView.setText(context.getString(R.string.coupon_count_look, bean.getNum() + ""));
			} else {
				this.numView.setVisibility(View.GONE);
			}
			// Type 1 shows a discount figure with the discount flag, and any other type shows a
			// formatted price with the currency symbol; in both cases the font size follows the
			// shown text's length.
			if (bean.getType() == 1) {
				this.moneyView.setText(String.valueOf(bean.getDiscount()));
				applyTextSize(bean.getDiscount() + "", moneyView);
				this.discountFlagView.setVisibility(View.VISIBLE);
			} else {
				String price = MoneyUtil.formatDisplayPrice(bean.getMoney());
				this.moneyView.setText(price);
				this.currencyView.setVisibility(View.VISIBLE);
				applyTextSize(price, moneyView);
			}

			this.descView.setText(bean.getDescription());
			this.moneyView.setTextColor(redColor);
			// Status 0 gives the red receive button and status 1 the gray received one; other
			// values keep the previous style.
			switch (bean.getStatus()) {
				case 0: {
					this.receiveView.setTextColor(context.getResources().getColor(R.color.red));
					this.receiveView.setBackground(context.getResources().getDrawable(R.drawable.couponlist_red_shape));
					this.receiveView.setText(context.getString(R.string.coupon_immediately_receive));
					break;
				}
				case 1: {
					this.receiveView.setTextColor(grayColor);
					this.receiveView.setBackground(context.getResources().getDrawable(R.drawable.couponlist_gray_shape));
					this.receiveView.setText(context.getString(R.string.coupon_immediately_received));
					break;
				}
			}
		}
	}

	public class BusinessPackageHolder extends RecyclerView.ViewHolder {
		private TextView receiveView;
		private TextView endTimeView;
		private TextView nameView;
		private TextView descView;
		private TextView currencyView;
		private TextView discountFlagView;
		private LinearLayout parentLayout;
		private ImageView imageView;
		private TextView moneyView;
		private TextView numView;
		private TextView exclusiveView;

		public BusinessPackageHolder(View itemView) {
			super(itemView);
			this.moneyView = itemView.findViewById(R.id.coupon_money);
			this.descView = itemView.findViewById(R.id.coupon_desc);
			this.endTimeView = itemView.findViewById(R.id.coupon_endtime);
			this.nameView = itemView.findViewById(R.id.coupon_name);
			this.discountFlagView = itemView.findViewById(R.id.coupon_dicount_flag);
			this.currencyView = itemView.findViewById(R.id.coupon_currency);
			this.exclusiveView = itemView.findViewById(R.id.exclusive_tv);
			this.receiveView = itemView.findViewById(R.id.receive_tv);
			this.numView = itemView.findViewById(R.id.coupon_num);
			this.parentLayout = itemView.findViewById(R.id.parent_layout);
			this.imageView = itemView.findViewById(R.id.coupon_iv);
			this.receiveView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (businessReceiveListener != null) {
						businessReceiveListener.onClick(v);
					}
				}
			});

			// Taps on the card body go to businessItemListener, and the bean on parentLayout's tag
			// identifies the package.
			this.parentLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (businessItemListener != null) {
						businessItemListener.onClick(v);
					}
				}
			});
		}


		public void bind(ProductIndexEntity source) {
			discountFlagView.setVisibility(View.GONE);
			currencyView.setVisibility(View.GONE);
			currencyView.setText(AppInfo.getCurrencySymbol());
			imageView.getLayoutParams().height = imageSize;
			imageView.getLayoutParams().width = imageSize;
			if (source.getDataObject() == null || !(source.getDataObject() instanceof ShopPackagesBean)) {
				return;
			}
			ShopPackagesBean bean = (ShopPackagesBean) source.getDataObject();

			this.receiveView.setTag(bean);
			this.parentLayout.setTag(bean);
			this.nameView.setText(bean.getCouponName());
			// Shop packages never show the exclusive badge.
			this.exclusiveView.setVisibility(View.GONE);
			StringBuilder builder = new StringBuilder();
			if (!TextTimeUtils.isEmptyOrNull(bean.getFromTime())) {
				builder.append(bean.getFromTime().replace("-", "."));
			}

			if (!TextTimeUtils.isEmptyOrNull(bean.getToTime())) {
				builder.append("至");
				builder.append(bean.getToTime().replace("-", "."));
			}
			this.endTimeView.setText(builder.toString());
			// Unlike single coupons, there is no markid check here; any count above 1 shows the
			// count text.
			if (bean.getNum() > 1) {
				this.numView.setVisibility(View.VISIBLE);
				numView.setText(context.getString(R.string.coupon_count_look, bean.getNum() + ""));
			} else {
				this.numView.setVisibility(View.GONE);
			}
			// Always shown as a currency amount: the discount flag stays hidden and the currency
			// symbol is shown.
			String price = MoneyUtil.formatDisplayPrice(bean.getMoney());
			this.moneyView.setText(price);
			this.currencyView.setVisibility(View.VISIBLE);
			applyTextSize(price, moneyView);


			this.descView.setText(bean.getDescription());
			this.moneyView.setTextColor(redColor);
			switch (bean.getStatus()) {
				case 0: {
					this.receiveView.setTextColor(context.getResources().getColor(R.color.red));
					this.receiveView.setBackground(context.getResources().getDrawable(R.drawable.couponlist_red_shape));
					this.receiveView.setText(context.getString(R.string.coupon_immediately_receive));
					break;
				}
				case 1: {
					this.receiveView.setTextColor(grayColor);
					this.receiveView.setBackground(context.getResources().getDrawable(R.drawable.couponlist_gray_shape));
					this.receiveView.setText(context.getString(R.string.coupon_immediately_received));
					break;
				}
			}
		}
	}
}

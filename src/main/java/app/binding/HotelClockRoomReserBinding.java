/*
 * Holds typed references to the views of the hotel_clock_room_reser_layout resource, so callers
 * can reach them without repeated id lookups. inflate builds the view tree from that layout,
 * optionally adds it to a parent, and passes it to bind. bind finds each required child by id,
 * builds the instance through the constructor, and throws if any id is absent. Every reference is
 * final and assigned once, so a binding reflects exactly the tree it was built from and is not
 * refreshed if views are later added or replaced.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.MyNestViewPager;

/**
 * Has no setters or mutable state: the only content is the set of view references fixed when the
 * constructor runs, all non-null once bind returns.
 */
public final class HotelClockRoomReserBinding {
	@NonNull
	public final LinearLayout actLl;
	@NonNull
	public final TextView baseInfoTitleTv;
	@NonNull
	public final TextView baseInfoValueTv;
	@NonNull
	public final TextView canRulerTv;
	@NonNull
	public final ImageView cartIv;
	@NonNull
	public final TextView dayNumTv;
	/**
	 * Declared as plain View, so any view class in the layout satisfies this id; a caller needing
	 * a more specific type must cast it.
	 */
	@NonNull
	public final View detailTitlebar;
	@NonNull
	public final TextView endDateTv;
	@NonNull
	public final RelativeLayout facilityRl;
	@NonNull
	public final RecyclerView facilityRv;
	@NonNull
	public final View hotelActDivider;
	@NonNull
	public final ImageView hotelHuiIv;
	@NonNull
	public final RelativeLayout hotelHuiRl;
	@NonNull
	public final TextView hotelHuiTv;
	@NonNull
	public final TextView hotelHuiTv1;
	@NonNull
	public final TextView hotelHuiTv2;
	@NonNull
	public final ImageView hotelQuanIv;
	@NonNull
	public final RelativeLayout hotelQuanRl;
	@NonNull
	public final TextView hotelQuanTv;
	@NonNull
	public final TextView hotelQuanTv1;
	@NonNull
	public final TextView hourNumTv;
	@NonNull
	public final TextView houseingPeriodTv;
	@NonNull
	public final RelativeLayout houseingPeroidRl;
	@NonNull
	public final TextView invoiceTv;
	@NonNull
	public final ImageView ivLeft;
	@NonNull
	public final ImageView ivRight;
	@NonNull
	public final FlowLayout labelFl;
	@NonNull
	public final FlowLayout labelFl1;
	@NonNull
	public final ImageView meanUp;
	@NonNull
	public final EditText mobileEt;
	@NonNull
	public final EditText nameEt;
	@NonNull
	public final TextView nameTv;
	@NonNull
	public final RelativeLayout normalRl;
	@NonNull
	public final TextView packupTv;
	/**
	 * Bound to R.id.pageindicator, which is all lowercase, so searching the layout for
	 * page_indicator will not find the matching view.
	 */
	@NonNull
	public final TextView pageIndicator;
	@NonNull
	public final LinearLayout priceLl;
	@NonNull
	public final TextView priceTv;
	@NonNull
	public final RelativeLayout productDetailImagesRl;
	/**
	 * Custom view type: bind only succeeds if the layout declares MyNestViewPager, or a subclass
	 * of it, under this id.
	 */
	@NonNull
	public final MyNestViewPager productDetailImagesVp;
	@NonNull
	public final TextView productDetailImgtxtBtn;
	@NonNull
	public final PullToRefreshScrollView productDetailMainScrollview;
	@NonNull
	public final LinearLayout productDetailsBottomLayout;
	@NonNull
	public final TextView promptTv;
	@NonNull
	public final TextView reserTv;
	@NonNull
	public final ImageView roomNumIv;
	@NonNull
	public final RelativeLayout roomNumRl;
	@NonNull
	public final TextView roomNumTv;
	/**
	 * The binding sets no adapter or layout manager on this list or on facilityRv; whoever uses
	 * them must attach those before items can appear.
	 */
	@NonNull
	public final RecyclerView roomTypeRv;
	@NonNull
	public final LinearLayout selectDateLl;
	@NonNull
	public final TextView startDateTv;
	@NonNull
	public final ImageView tipIv;
	/**
	 * Like detailTitlebar and hotelActDivider, typed as plain View, so the lookup accepts whatever
	 * view class the layout uses here.
	 */
	@NonNull
	public final View titleBarBg;
	@NonNull
	public final TextView titleNameTv;
	/**
	 * Its id is camelCase R.id.videoContainer, unlike the snake_case ids behind the other fields.
	 */
	@NonNull
	public final FrameLayout videoContainer;
	/**
	 * The view bind received, cast to LinearLayout rather than looked up by id, so it is the one
	 * field that can never trigger the missing-id error.
	 */
	@NonNull
	public final LinearLayout root;

	/**
	 * Stores each argument as given and performs no lookup or null check of its own; in this file
	 * bind is the caller, passing root first and then the children in field order.
	 */
	public HotelClockRoomReserBinding(@NonNull LinearLayout root, @NonNull LinearLayout actLl, @NonNull TextView baseInfoTitleTv, @NonNull TextView baseInfoValueTv, @NonNull TextView canRulerTv, @NonNull ImageView cartIv, @NonNull TextView dayNumTv, @NonNull View detailTitlebar, @NonNull TextView endDateTv, @NonNull RelativeLayout facilityRl, @NonNull RecyclerView facilityRv, @NonNull View hotelActDivider, @NonNull ImageView hotelHuiIv, @NonNull RelativeLayout hotelHuiRl, @NonNull TextView hotelHuiTv, @NonNull TextView hotelHuiTv1, @NonNull TextView hotelHuiTv2, @NonNull ImageView hotelQuanIv, @NonNull RelativeLayout hotelQuanRl, @NonNull TextView hotelQuanTv, @NonNull TextView hotelQuanTv1, @NonNull TextView hourNumTv, @NonNull TextView houseingPeriodTv, @NonNull RelativeLayout houseingPeroidRl, @NonNull TextView invoiceTv, @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull FlowLayout labelFl, @NonNull FlowLayout labelFl1, @NonNull ImageView meanUp, @NonNull EditText mobileEt, @NonNull EditText nameEt, @NonNull TextView nameTv, @NonNull RelativeLayout normalRl, @NonNull TextView packupTv, @NonNull TextView pageIndicator, @NonNull LinearLayout priceLl, @NonNull TextView priceTv, @NonNull RelativeLayout productDetailImagesRl, @NonNull MyNestViewPager productDetailImagesVp, @NonNull TextView productDetailImgtxtBtn, @NonNull PullToRefreshScrollView productDetailMainScrollview, @NonNull LinearLayout productDetailsBottomLayout, @NonNull TextView promptTv, @NonNull TextView reserTv, @NonNull ImageView roomNumIv, @NonNull RelativeLayout roomNumRl, @NonNull TextView roomNumTv, @NonNull RecyclerView roomTypeRv, @NonNull LinearLayout selectDateLl, @NonNull TextView startDateTv, @NonNull ImageView tipIv, @NonNull View titleBarBg, @NonNull TextView titleNameTv, @NonNull FrameLayout videoContainer) {
		this.root = root;
		this.actLl = actLl;
		this.baseInfoTitleTv = baseInfoTitleTv;
		this.baseInfoValueTv = baseInfoValueTv;
		this.canRulerTv = canRulerTv;
		this.cartIv = cartIv;
		this.dayNumTv = dayNumTv;
		this.detailTitlebar = detailTitlebar;
		this.endDateTv = endDateTv;
		this.facilityRl = facilityRl;
		this.facilityRv = facilityRv;
		this.hotelActDivider = hotelActDivider;
		this.hotelHuiIv = hotelHuiIv;
		this.hotelHuiRl = hotelHuiRl;
		this.hotelHuiTv = hotelHuiTv;
		this.hotelHuiTv1 = hotelHuiTv1;
		this.hotelHuiTv2 = hotelHuiTv2;
		this.hotelQuanIv = hotelQuanIv;
		this.hotelQuanRl = hotelQuanRl;
		this.hotelQuanTv = hotelQuanTv;
		this.hotelQuanTv1 = hotelQuanTv1;
		this.hourNumTv = hourNumTv;
		this.houseingPeriodTv = houseingPeriodTv;
		this.houseingPeroidRl = houseingPeroidRl;
		this.invoiceTv = invoiceTv;
		this.ivLeft = ivLeft;
		this.ivRight = ivRight;
		this.labelFl = labelFl;
		this.labelFl1 = labelFl1;
		this.meanUp = meanUp;
		this.mobileEt = mobileEt;
		this.nameEt = nameEt;
		this.nameTv = nameTv;
		this.normalRl = normalRl;
		this.packupTv = packupTv;
		this.pageIndicator = pageIndicator;
		this.priceLl = priceLl;
		this.priceTv = priceTv;
		this.productDetailImagesRl = productDetailImagesRl;
		this.productDetailImagesVp = productDetailImagesVp;
		this.productDetailImgtxtBtn = productDetailImgtxtBtn;
		this.productDetailMainScrollview = productDetailMainScrollview;
		this.productDetailsBottomLayout = productDetailsBottomLayout;
		this.promptTv = promptTv;
		this.reserTv = reserTv;
		this.roomNumIv = roomNumIv;
		this.roomNumRl = roomNumRl;
		this.roomNumTv = roomNumTv;
		this.roomTypeRv = roomTypeRv;
		this.selectDateLl = selectDateLl;
		this.startDateTv = startDateTv;
		this.tipIv = tipIv;
		this.titleBarBg = titleBarBg;
		this.titleNameTv = titleNameTv;
		this.videoContainer = videoContainer;
	}

	/**
	 * Returns the same LinearLayout on every call; for a binding made by inflate this is the
	 * freshly inflated layout root, already attached to parent when attachToParent was true.
	 */
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}


	/**
	 * Builds a new view tree on each call, so two calls yield two independent bindings over
	 * separate sets of views.
	 */
	@NonNull
	public static HotelClockRoomReserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false here so that LayoutInflater returns the layout's own root
		// rather than parent, which bind then searches and casts; parent is still passed so the
		// root gets layout params generated from it.
		View root = inflater.inflate(R.layout.hotel_clock_room_reser_layout, parent, false);
		// Attaching by hand after inflating keeps the value handed to bind the same whether or not
		// the view is attached.
		if (attachToParent) {
			parent.addView(root);
		}
		// Any exception from bind, such as the missing-id error, reaches the caller after the view
		// may already have been added to parent.
		return bind(root);
	}

	/**
	 * Works on any already-built tree, not only one from inflate; rootView must be a LinearLayout
	 * or the final cast throws ClassCastException.
	 */
	@NonNull
	public static HotelClockRoomReserBinding bind(@NonNull View rootView) {
		// Declared outside the labeled block so its value survives a break and still names the
		// view that was not found.
		int id;
		// Labeled block used as a single failure exit: each null check breaks to the error code
		// after the block, while full success returns from inside and never reaches it.
		missingId: {
			// Each step sets id before its lookup, and that order is what lets the error message
			// name the failing view. Lookups run in field order and stop at the first miss, so if
			// both tip_iv and title_name_tv were absent only tip_iv would be reported.
			id = R.id.act_ll;
			// findChildViewById searches beneath rootView and returns null when nothing matches;
			// its generic result is cast to the declared type, so a view of a different class
			// under this id fails with ClassCastException instead of the missing-id error.
			LinearLayout actLl = ViewBindings.findChildViewById(rootView, id);
			if (actLl == null) {
				break missingId;
			}

			id = R.id.base_info_title_tv;
			TextView baseInfoTitleTv = ViewBindings.findChildViewById(rootView, id);
			if (baseInfoTitleTv == null) {
				break missingId;
			}

			id = R.id.base_info_value_tv;
			TextView baseInfoValueTv = ViewBindings.findChildViewById(rootView, id);
			if (baseInfoValueTv == null) {
				break missingId;
			}

			id = R.id.can_ruler_tv;
			TextView canRulerTv = ViewBindings.findChildViewById(rootView, id);
			if (canRulerTv == null) {
				break missingId;
			}

			id = R.id.cart_iv;
			ImageView cartIv = ViewBindings.findChildViewById(rootView, id);
			if (cartIv == null) {
				break missingId;
			}

			id = R.id.day_num_tv;
			TextView dayNumTv = ViewBindings.findChildViewById(rootView, id);
			if (dayNumTv == null) {
				break missingId;
			}

			id = R.id.detail_titlebar;
			View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
			if (detailTitlebar == null) {
				break missingId;
			}

			id = R.id.end_date_tv;
			TextView endDateTv = ViewBindings.findChildViewById(rootView, id);
			if (endDateTv == null) {
				break missingId;
			}

			id = R.id.facility_rl;
			RelativeLayout facilityRl = ViewBindings.findChildViewById(rootView, id);
			if (facilityRl == null) {
				break missingId;
			}

			id = R.id.facility_rv;
			RecyclerView facilityRv = ViewBindings.findChildViewById(rootView, id);
			if (facilityRv == null) {
				break missingId;
			}

			id = R.id.hotel_act_divider;
			View hotelActDivider = ViewBindings.findChildViewById(rootView, id);
			if (hotelActDivider == null) {
				break missingId;
			}

			id = R.id.hotel_hui_iv;
			ImageView hotelHuiIv = ViewBindings.findChildViewById(rootView, id);
			if (hotelHuiIv == null) {
				break missingId;
			}

			id = R.id.hotel_hui_rl;
			RelativeLayout hotelHuiRl = ViewBindings.findChildViewById(rootView, id);
			if (hotelHuiRl == null) {
				break missingId;
			}

			id = R.id.hotel_hui_tv;
			TextView hotelHuiTv = ViewBindings.findChildViewById(rootView, id);
			if (hotelHuiTv == null) {
				break missingId;
			}

			id = R.id.hotel_hui_tv1;
			TextView hotelHuiTv1 = ViewBindings.findChildViewById(rootView, id);
			if (hotelHuiTv1 == null) {
				break missingId;
			}

			id = R.id.hotel_hui_tv2;
			TextView hotelHuiTv2 = ViewBindings.findChildViewById(rootView, id);
			if (hotelHuiTv2 == null) {
				break missingId;
			}

			id = R.id.hotel_quan_iv;
			ImageView hotelQuanIv = ViewBindings.findChildViewById(rootView, id);
			if (hotelQuanIv == null) {
				break missingId;
			}

			id = R.id.hotel_quan_rl;
			RelativeLayout hotelQuanRl = ViewBindings.findChildViewById(rootView, id);
			if (hotelQuanRl == null) {
				break missingId;
			}

			id = R.id.hotel_quan_tv;
			TextView hotelQuanTv = ViewBindings.findChildViewById(rootView, id);
			if (hotelQuanTv == null) {
				break missingId;
			}

			id = R.id.hotel_quan_tv1;
			TextView hotelQuanTv1 = ViewBindings.findChildViewById(rootView, id);
			if (hotelQuanTv1 == null) {
				break missingId;
			}

			id = R.id.hour_num_tv;
			TextView hourNumTv = ViewBindings.findChildViewById(rootView, id);
			if (hourNumTv == null) {
				break missingId;
			}

			id = R.id.houseing_period_tv;
			TextView houseingPeriodTv = ViewBindings.findChildViewById(rootView, id);
			if (houseingPeriodTv == null) {
				break missingId;
			}

			// The id spelling houseing_peroid_rl differs from houseing_period_tv just above; each
			// must match the layout exactly, so renaming either field or id means changing the
			// layout resource as well.
			id = R.id.houseing_peroid_rl;
			RelativeLayout houseingPeroidRl = ViewBindings.findChildViewById(rootView, id);
			if (houseingPeroidRl == null) {
				break missingId;
			}

			id = R.id.invoice_tv;
			TextView invoiceTv = ViewBindings.findChildViewById(rootView, id);
			if (invoiceTv == null) {
				break missingId;
			}

			id = R.id.iv_left;
			ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
			if (ivLeft == null) {
				break missingId;
			}

			id = R.id.iv_right;
			ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
			if (ivRight == null) {
				break missingId;
			}

			id = R.id.label_fl;
			FlowLayout labelFl = ViewBindings.findChildViewById(rootView, id);
			if (labelFl == null) {
				break missingId;
			}

			id = R.id.label_fl1;
			FlowLayout labelFl1 = ViewBindings.findChildViewById(rootView, id);
			if (labelFl1 == null) {
				break missingId;
			}

			id = R.id.mean_up;
			ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
			if (meanUp == null) {
				break missingId;
			}

			id = R.id.mobile_et;
			EditText mobileEt = ViewBindings.findChildViewById(rootView, id);
			if (mobileEt == null) {
				break missingId;
			}

			id = R.id.name_et;
			EditText nameEt = ViewBindings.findChildViewById(rootView, id);
			if (nameEt == null) {
				break missingId;
			}

			id = R.id.name_tv;
			TextView nameTv = ViewBindings.findChildViewById(rootView, id);
			if (nameTv == null) {
				break missingId;
			}

			id = R.id.normal_rl;
			RelativeLayout normalRl = ViewBindings.findChildViewById(rootView, id);
			if (normalRl == null) {
				break missingId;
			}

			id = R.id.packup_tv;
			TextView packupTv = ViewBindings.findChildViewById(rootView, id);
			if (packupTv == null) {
				break missingId;
			}

			id = R.id.pageindicator;
			TextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
			if (pageIndicator == null) {
				break missingId;
			}

			id = R.id.price_ll;
			LinearLayout priceLl = ViewBindings.findChildViewById(rootView, id);
			if (priceLl == null) {
				break missingId;
			}

			id = R.id.price_tv;
			TextView priceTv = ViewBindings.findChildViewById(rootView, id);
			if (priceTv == null) {
				break missingId;
			}

			id = R.id.product_detail_images_rl;
			RelativeLayout productDetailImagesRl = ViewBindings.findChildViewById(rootView, id);
			if (productDetailImagesRl == null) {
				break missingId;
			}

			// The same rule applies to the other custom types, FlowLayout and
			// PullToRefreshScrollView: the class declared in the layout must be assignable to the
			// local's type.
			id = R.id.product_detail_images_vp;
			MyNestViewPager productDetailImagesVp = ViewBindings.findChildViewById(rootView, id);
			if (productDetailImagesVp == null) {
				break missingId;
			}

			id = R.id.product_detail_imgtxt_btn;
			TextView productDetailImgtxtBtn = ViewBindings.findChildViewById(rootView, id);
			if (productDetailImgtxtBtn == null) {
				break missingId;
			}

			id = R.id.product_detail_main_scrollview;
			PullToRefreshScrollView productDetailMainScrollview = ViewBindings.findChildViewById(rootView, id);
			if (productDetailMainScrollview == null) {
				break missingId;
			}

			id = R.id.product_details_bottom_layout;
			LinearLayout productDetailsBottomLayout = ViewBindings.findChildViewById(rootView, id);
			if (productDetailsBottomLayout == null) {
				break missingId;
			}

			id = R.id.prompt_tv;
			TextView promptTv = ViewBindings.findChildViewById(rootView, id);
			if (promptTv == null) {
				break missingId;
			}

			id = R.id.reser_tv;
			TextView reserTv = ViewBindings.findChildViewById(rootView, id);
			if (reserTv == null) {
				break missingId;
			}

			id = R.id.room_num_iv;
			ImageView roomNumIv = ViewBindings.findChildViewById(rootView, id);
			if (roomNumIv == null) {
				break missingId;
			}

			id = R.id.room_num_rl;
			RelativeLayout roomNumRl = ViewBindings.findChildViewById(rootView, id);
			if (roomNumRl == null) {
				break missingId;
			}

			id = R.id.room_num_tv;
			TextView roomNumTv = ViewBindings.findChildViewById(rootView, id);
			if (roomNumTv == null) {
				break missingId;
			}

			id = R.id.room_type_rv;
			RecyclerView roomTypeRv = ViewBindings.findChildViewById(rootView, id);
			if (roomTypeRv == null) {
				break missingId;
			}

			id = R.id.select_date_ll;
			LinearLayout selectDateLl = ViewBindings.findChildViewById(rootView, id);
			if (selectDateLl == null) {
				break missingId;
			}

			id = R.id.start_date_tv;
			TextView startDateTv = ViewBindings.findChildViewById(rootView, id);
			if (startDateTv == null) {
				break missingId;
			}

			id = R.id.tip_iv;
			ImageView tipIv = ViewBindings.findChildViewById(rootView, id);
			if (tipIv == null) {
				break missingId;
			}

			id = R.id.title_bar_bg;
			View titleBarBg = ViewBindings.findChildViewById(rootView, id);
			if (titleBarBg == null) {
				break missingId;
			}

			id = R.id.title_name_tv;
			TextView titleNameTv = ViewBindings.findChildViewById(rootView, id);
			if (titleNameTv == null) {
				break missingId;
			}

			// Last of the required lookups; adding a field means adding a matching step inside
			// this block before the return, or the new view is never checked.
			id = R.id.videoContainer;
			FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
			if (videoContainer == null) {
				break missingId;
			}

			// Reached only when every lookup succeeded. Arguments must follow the constructor's
			// parameter order exactly, since many share a type such as TextView and a swap would
			// still compile while binding the wrong view to a field.
			return new HotelClockRoomReserBinding((LinearLayout) rootView, actLl, baseInfoTitleTv,
					baseInfoValueTv, canRulerTv, cartIv, dayNumTv, detailTitlebar, endDateTv,
					facilityRl, facilityRv, hotelActDivider, hotelHuiIv, hotelHuiRl, hotelHuiTv,
					hotelHuiTv1, hotelHuiTv2, hotelQuanIv, hotelQuanRl, hotelQuanTv, hotelQuanTv1,
					hourNumTv, houseingPeriodTv, houseingPeroidRl, invoiceTv, ivLeft, ivRight,
					labelFl, labelFl1, meanUp, mobileEt, nameEt, nameTv, normalRl, packupTv,
					pageIndicator, priceLl, priceTv, productDetailImagesRl, productDetailImagesVp,
					productDetailImgtxtBtn, productDetailMainScrollview, productDetailsBottomLayout,
					promptTv, reserTv, roomNumIv, roomNumRl, roomNumTv, roomTypeRv, selectDateLl,
					startDateTv, tipIv, titleBarBg, titleNameTv, videoContainer);
		}
		// Only reached through a break, so id holds the id that failed. getResourceName returns
		// the package:type/entry form, so a missing tip_iv gives a message ending in id/tip_iv.
		String missingId = rootView.getResources().getResourceName(id);
		// Throwing here rather than returning null keeps bind's @NonNull contract: a caller gets
		// either a complete binding or an exception, never a partly filled one.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

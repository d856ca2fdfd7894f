/*
 * Gives typed, non-null access to the views of the dialog_bottom_direct_con_reser_layout layout.
 * inflate creates the view tree and hands it to bind. bind resolves each required child by id in a
 * fixed sequence and passes all of them to the constructor, which only stores them in public final
 * fields. Callers work through the fields of the returned object, and nothing in the class
 * reassigns them after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

public final class DialogBottomDirectConReserBinding {
	/**
	 * Top of the inflated tree, returned by getRoot; bind fills it by casting the view it was
	 * given, so a layout whose root is not a RelativeLayout fails in bind with ClassCastException.
	 */
	@NonNull
	public final RelativeLayout rootView;

	@NonNull
	public final RelativeLayout addPicRl;

	@NonNull
	public final RelativeLayout addressRl;

	@NonNull
	public final TextView addressTv;

	@NonNull
	public final TextView ageTv;

	@NonNull
	public final LinearLayout amountLl;

	@NonNull
	public final TextView areaTv;

	/**
	 * cartNumber, cartNumberAdd and cartNumberSub are three independent views, and nothing in this
	 * class links the add and subtract images to the count.
	 */
	@NonNull
	public final TextView cartNumber;

	@NonNull
	public final ImageView cartNumberAdd;

	@NonNull
	public final ImageView cartNumberSub;

	@NonNull
	public final ImageView closeIv;

	@NonNull
	public final LinearLayout contentLl;

	@NonNull
	public final ImageView couponArrowRight;

	@NonNull
	public final TextView couponMoneyTv;

	@NonNull
	public final CardView cvProd;

	@NonNull
	public final ImageView delIv;

	/**
	 * Refers to the same object as rootView: bind casts the root view for this field instead of
	 * searching for it, because the lookup helper searches only below the root.
	 */
	@NonNull
	public final RelativeLayout dialogTakeawayGoodsRoot;

	@NonNull
	public final TextView employTv;

	@NonNull
	public final RelativeLayout emptyAddressRl;

	/**
	 * Typed as plain View, so any view class under empty_view is accepted without a cast failure.
	 */
	@NonNull
	public final View emptyView;

	@NonNull
	public final EditText etRemark;

	@NonNull
	public final RelativeLayout extendPicRl;

	/**
	 * extendRiv and logoRiv use the app's RoundedImageView class, so the layout must declare that
	 * class or a subclass for the assignment in bind to succeed.
	 */
	@NonNull
	public final RoundedImageView extendRiv;

	@NonNull
	public final LinearLayout guigeLl;

	@NonNull
	public final ImageView locationIv;

	@NonNull
	public final RoundedImageView logoRiv;

	@NonNull
	public final TextView nameTv;

	@NonNull
	public final TextView payTv;

	@NonNull
	public final LinearLayout priceInfoLl;

	@NonNull
	public final TextView priceTv;

	@NonNull
	public final ImageView productImg;

	@NonNull
	public final TextView projectNameTv;

	/**
	 * None of the three RecyclerViews is configured here; a RecyclerView shows no items until it
	 * has a layout manager and an adapter.
	 */
	@NonNull
	public final RecyclerView recyclerviewGoodsType;

	@NonNull
	public final RecyclerView recyclerviewGuige;

	@NonNull
	public final RecyclerView recyclerviewTime;

	@NonNull
	public final RelativeLayout selectCouponRl;

	@NonNull
	public final TextView sexTv;

	@NonNull
	public final TextView telTv;

	@NonNull
	public final TextView unitTv;

	@NonNull
	public final TextView usernameTv;

	@NonNull
	public final TextView vipInfoTv;

	/**
	 * Takes 41 views in field order and assigns them without checks. bind calls it in the same
	 * order, but many parameters share a type, such as the TextViews, so swapping two arguments
	 * still compiles and wires the wrong view to a field.
	 */
	public DialogBottomDirectConReserBinding(@NonNull RelativeLayout rootView,
			@NonNull RelativeLayout addPicRl, @NonNull RelativeLayout addressRl,
			@NonNull TextView addressTv, @NonNull TextView ageTv, @NonNull LinearLayout amountLl,
			@NonNull TextView areaTv, @NonNull TextView cartNumber,
			@NonNull ImageView cartNumberAdd, @NonNull ImageView cartNumberSub,
			@NonNull ImageView closeIv, @NonNull LinearLayout contentLl,
			@NonNull ImageView couponArrowRight, @NonNull TextView couponMoneyTv,
			@NonNull CardView cvProd, @NonNull ImageView delIv,
			@NonNull RelativeLayout dialogTakeawayGoodsRoot, @NonNull TextView employTv,
			@NonNull RelativeLayout emptyAddressRl, @NonNull View emptyView,
			@NonNull EditText etRemark, @NonNull RelativeLayout extendPicRl,
			@NonNull RoundedImageView extendRiv, @NonNull LinearLayout guigeLl,
			@NonNull ImageView locationIv, @NonNull RoundedImageView logoRiv,
			@NonNull TextView nameTv, @NonNull TextView payTv, @NonNull LinearLayout priceInfoLl,
			@NonNull TextView priceTv, @NonNull ImageView productImg,
			@NonNull TextView projectNameTv, @NonNull RecyclerView recyclerviewGoodsType,
			@NonNull RecyclerView recyclerviewGuige, @NonNull RecyclerView recyclerviewTime,
			@NonNull RelativeLayout selectCouponRl, @NonNull TextView sexTv,
			@NonNull TextView telTv, @NonNull TextView unitTv, @NonNull TextView usernameTv,
			@NonNull TextView vipInfoTv) {
		this.rootView = rootView;
		this.addPicRl = addPicRl;
		this.addressRl = addressRl;
		this.addressTv = addressTv;
		this.ageTv = ageTv;
		this.amountLl = amountLl;
		this.areaTv = areaTv;
		this.cartNumber = cartNumber;
		this.cartNumberAdd = cartNumberAdd;
		this.cartNumberSub = cartNumberSub;
		this.closeIv = closeIv;
		this.contentLl = contentLl;
		this.couponArrowRight = couponArrowRight;
		this.couponMoneyTv = couponMoneyTv;
		this.cvProd = cvProd;
		this.delIv = delIv;
		this.dialogTakeawayGoodsRoot = dialogTakeawayGoodsRoot;
		this.employTv = employTv;
		this.emptyAddressRl = emptyAddressRl;
		this.emptyView = emptyView;
		this.etRemark = etRemark;
		this.extendPicRl = extendPicRl;
		this.extendRiv = extendRiv;
		this.guigeLl = guigeLl;
		this.locationIv = locationIv;
		this.logoRiv = logoRiv;
		this.nameTv = nameTv;
		this.payTv = payTv;
		this.priceInfoLl = priceInfoLl;
		this.priceTv = priceTv;
		this.productImg = productImg;
		this.projectNameTv = projectNameTv;
		this.recyclerviewGoodsType = recyclerviewGoodsType;
		this.recyclerviewGuige = recyclerviewGuige;
		this.recyclerviewTime = recyclerviewTime;
		this.selectCouponRl = selectCouponRl;
		this.sexTv = sexTv;
		this.telTv = telTv;
		this.unitTv = unitTv;
		this.usernameTv = usernameTv;
		this.vipInfoTv = vipInfoTv;
	}

	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DialogBottomDirectConReserBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogBottomDirectConReserBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false so the inflater uses parent only to build layout params, and
		// attaching happens in the next step; attachToParent true with a null parent throws
		// NullPointerException at addView.
		View root = inflater.inflate(R.layout.dialog_bottom_direct_con_reser_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// Every path through inflate ends in bind, so a layout that lacks any required id fails
		// here rather than later.
		return bind(root);
	}

	@NonNull
	public static DialogBottomDirectConReserBinding bind(@NonNull View rootView) {
		// Looks up each required child in order; the first missing id is reported.
		int id;
		// Each break leaves the labeled block and falls through to the error code after it;
		// reaching the return means all 39 lookups found a view. id always holds the last id
		// tried, which is the one that failed.
		missingId: {
			id = R.id.add_pic_rl;
			// findChildViewById is generic, so the declared local type acts as the cast; a view of
			// another class under this id throws ClassCastException here instead of yielding null.
			RelativeLayout addPicRl = ViewBindings.findChildViewById(rootView, id);
			if (addPicRl == null) {
				break missingId;
			}

			id = R.id.address_rl;
			RelativeLayout addressRl = ViewBindings.findChildViewById(rootView, id);
			if (addressRl == null) {
				break missingId;
			}

			id = R.id.address_tv;
			TextView addressTv = ViewBindings.findChildViewById(rootView, id);
			if (addressTv == null) {
				break missingId;
			}

			id = R.id.age_tv;
			TextView ageTv = ViewBindings.findChildViewById(rootView, id);
			if (ageTv == null) {
				break missingId;
			}

			id = R.id.amount_ll;
			LinearLayout amountLl = ViewBindings.findChildViewById(rootView, id);
			if (amountLl == null) {
				break missingId;
			}

			id = R.id.area_tv;
			TextView areaTv = ViewBindings.findChildViewById(rootView, id);
			if (areaTv == null) {
				break missingId;
			}

			id = R.id.cart_number;
			TextView cartNumber = ViewBindings.findChildViewById(rootView, id);
			if (cartNumber == null) {
				break missingId;
			}

			id = R.id.cart_number_add;
			ImageView cartNumberAdd = ViewBindings.findChildViewById(rootView, id);
			if (cartNumberAdd == null) {
				break missingId;
			}

			id = R.id.cart_number_sub;
			ImageView cartNumberSub = ViewBindings.findChildViewById(rootView, id);
			if (cartNumberSub == null) {
				break missingId;
			}

			id = R.id.close_iv;
			ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
			if (closeIv == null) {
				break missingId;
			}

			id = R.id.content_ll;
			LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
			if (contentLl == null) {
				break missingId;
			}

			id = R.id.coupon_arrow_right;
			ImageView couponArrowRight = ViewBindings.findChildViewById(rootView, id);
			if (couponArrowRight == null) {
				break missingId;
			}

			id = R.id.coupon_money_tv;
			TextView couponMoneyTv = ViewBindings.findChildViewById(rootView, id);
			if (couponMoneyTv == null) {
				break missingId;
			}

			id = R.id.cv_prod;
			CardView cvProd = ViewBindings.findChildViewById(rootView, id);
			if (cvProd == null) {
				break missingId;
			}

			id = R.id.del_iv;
			ImageView delIv = ViewBindings.findChildViewById(rootView, id);
			if (delIv == null) {
				break missingId;
			}

			// No lookup is made for the root, because this field is the root itself. The cast runs
			// only after the first fifteen lookups succeed, so a missing id among those is
			// reported before a wrong root type would be.
			RelativeLayout dialogTakeawayGoodsRoot = (RelativeLayout) rootView;

			id = R.id.employ_tv;
			TextView employTv = ViewBindings.findChildViewById(rootView, id);
			if (employTv == null) {
				break missingId;
			}

			id = R.id.empty_address_rl;
			RelativeLayout emptyAddressRl = ViewBindings.findChildViewById(rootView, id);
			if (emptyAddressRl == null) {
				break missingId;
			}

			id = R.id.empty_view;
			View emptyView = ViewBindings.findChildViewById(rootView, id);
			if (emptyView == null) {
				break missingId;
			}

			id = R.id.et_remark;
			EditText etRemark = ViewBindings.findChildViewById(rootView, id);
			if (etRemark == null) {
				break missingId;
			}

			id = R.id.extend_pic_rl;
			RelativeLayout extendPicRl = ViewBindings.findChildViewById(rootView, id);
			if (extendPicRl == null) {
				break missingId;
			}

			id = R.id.extend_riv;
			RoundedImageView extendRiv = ViewBindings.findChildViewById(rootView, id);
			if (extendRiv == null) {
				break missingId;
			}

			id = R.id.guige_ll;
			LinearLayout guigeLl = ViewBindings.findChildViewById(rootView, id);
			if (guigeLl == null) {
				break missingId;
			}

			id = R.id.location_iv;
			ImageView locationIv = ViewBindings.findChildViewById(rootView, id);
			if (locationIv == null) {
				break missingId;
			}

			id = R.id.logo_riv;
			RoundedImageView logoRiv = ViewBindings.findChildViewById(rootView, id);
			if (logoRiv == null) {
				break missingId;
			}

			id = R.id.name_tv;
			TextView nameTv = ViewBindings.findChildViewById(rootView, id);
			if (nameTv == null) {
				break missingId;
			}

			id = R.id.pay_tv;
			TextView payTv = ViewBindings.findChildViewById(rootView, id);
			if (payTv == null) {
				break missingId;
			}

			id = R.id.price_info_ll;
			LinearLayout priceInfoLl = ViewBindings.findChildViewById(rootView, id);
			if (priceInfoLl == null) {
				break missingId;
			}

			id = R.id.price_tv;
			TextView priceTv = ViewBindings.findChildViewById(rootView, id);
			if (priceTv == null) {
				break missingId;
			}

			id = R.id.product_img;
			ImageView productImg = ViewBindings.findChildViewById(rootView, id);
			if (productImg == null) {
				break missingId;
			}

			id = R.id.project_name_tv;
			TextView projectNameTv = ViewBindings.findChildViewById(rootView, id);
			if (projectNameTv == null) {
				break missingId;
			}

			id = R.id.recyclerview_goods_type;
			RecyclerView recyclerviewGoodsType = ViewBindings.findChildViewById(rootView, id);
			if (recyclerviewGoodsType == null) {
				break missingId;
			}

			id = R.id.recyclerview_guige;
			RecyclerView recyclerviewGuige = ViewBindings.findChildViewById(rootView, id);
			if (recyclerviewGuige == null) {
				break missingId;
			}

			id = R.id.recyclerview_time;
			RecyclerView recyclerviewTime = ViewBindings.findChildViewById(rootView, id);
			if (recyclerviewTime == null) {
				break missingId;
			}

			id = R.id.select_coupon_rl;
			RelativeLayout selectCouponRl = ViewBindings.findChildViewById(rootView, id);
			if (selectCouponRl == null) {
				break missingId;
			}

			id = R.id.sex_tv;
			TextView sexTv = ViewBindings.findChildViewById(rootView, id);
			if (sexTv == null) {
				break missingId;
			}

			id = R.id.tel_tv;
			TextView telTv = ViewBindings.findChildViewById(rootView, id);
			if (telTv == null) {
				break missingId;
			}

			id = R.id.unit_tv;
			TextView unitTv = ViewBindings.findChildViewById(rootView, id);
			if (unitTv == null) {
				break missingId;
			}

			id = R.id.username_tv;
			TextView usernameTv = ViewBindings.findChildViewById(rootView, id);
			if (usernameTv == null) {
				break missingId;
			}

			id = R.id.vip_info_tv;
			TextView vipInfoTv = ViewBindings.findChildViewById(rootView, id);
			if (vipInfoTv == null) {
				break missingId;
			}

			// The root reaches the constructor twice, once directly and once through
			// dialogTakeawayGoodsRoot, so both fields point to one view.
			return new DialogBottomDirectConReserBinding((RelativeLayout) rootView, addPicRl,
					addressRl, addressTv, ageTv, amountLl, areaTv, cartNumber, cartNumberAdd,
					cartNumberSub, closeIv, contentLl, couponArrowRight, couponMoneyTv, cvProd,
					delIv, dialogTakeawayGoodsRoot, employTv, emptyAddressRl, emptyView, etRemark,
					extendPicRl, extendRiv, guigeLl, locationIv, logoRiv, nameTv, payTv,
					priceInfoLl, priceTv, productImg, projectNameTv, recyclerviewGoodsType,
					recyclerviewGuige, recyclerviewTime, selectCouponRl, sexTv, telTv, unitTv,
					usernameTv, vipInfoTv);
		}
		// getResourceName turns the numeric id into its package:type/name form for the message,
		// and it throws Resources.NotFoundException for an id these resources do not know.
		String missingId = rootView.getResources().getResourceName(id);
		// A layout that lacks a required child therefore gives a NullPointerException; for
		// example, a layout without vip_info_tv yields a message ending in id/vip_info_tv.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

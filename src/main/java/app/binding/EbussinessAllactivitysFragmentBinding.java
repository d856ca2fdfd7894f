/*
 * Binds the ebussiness_allactivitys_fragment layout, whose LinearLayout root holds children of app
 * bar, tab, page indicator, refresh, scroll, loading and title bar types. inflate builds the tree
 * and passes it to bind. bind resolves each of the 17 required children in a fixed order, and the
 * constructor stores them with the root in public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.BalanceScrollView;

public final class EbussinessAllactivitysFragmentBinding {
	/**
	 * Root of the inflated tree; bind casts the view it receives to LinearLayout, so a different
	 * root class fails with ClassCastException once all lookups succeed.
	 */
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final AppBarLayout ebAllactivitysAppbar;

	/**
	 * Custom view types such as CarouselPageIndicatorView, AutoRefreshLayout, BalanceScrollView
	 * and LoadDataView must match the classes the layout declares, or the typed lookup in bind
	 * throws ClassCastException.
	 */
	@NonNull
	public final CarouselPageIndicatorView ebussinessAllactivitysBalanceIndicatorLayout;

	@NonNull
	public final AutoRefreshLayout ebussinessAllactivitysList;

	@NonNull
	public final BalanceScrollView ebussinessAllactivitysPics;

	@NonNull
	public final TabLayout ebussinessAllactivitysTab;

	/**
	 * iv_center is bound as a TextView, unlike the ImageView fields ivLeft, ivRight and
	 * ivRightMore, so code using it must treat it as text.
	 */
	@NonNull
	public final TextView ivCenter;

	@NonNull
	public final ImageView ivLeft;

	@NonNull
	public final ImageView ivRight;

	@NonNull
	public final ImageView ivRightMore;

	@NonNull
	public final RelativeLayout publicTitleBarLayout;

	@NonNull
	public final RelativeLayout rlLeft;

	@NonNull
	public final RelativeLayout rlRight;

	@NonNull
	public final RelativeLayout searchLay;

	/**
	 * titleBgView and topnavLine are plain View, so any view class under those ids is accepted.
	 */
	@NonNull
	public final View titleBgView;

	@NonNull
	public final View topnavLine;

	/**
	 * Two separate LoadDataView instances are bound, one under the content id and one under the
	 * main id, and bind requires both.
	 */
	@NonNull
	public final LoadDataView vebussinessAllactivitysLoadnodataContent;

	@NonNull
	public final LoadDataView vebussinessAllactivitysLoadnodataMain;

	/**
	 * Stores all 18 views as given, with no checks. bind passes them in this parameter order, and
	 * because several share a type, swapping two arguments would still compile but bind the wrong
	 * view.
	 */
	public EbussinessAllactivitysFragmentBinding(@NonNull LinearLayout rootView,
			@NonNull AppBarLayout ebAllactivitysAppbar,
			@NonNull CarouselPageIndicatorView ebussinessAllactivitysBalanceIndicatorLayout,
			@NonNull AutoRefreshLayout ebussinessAllactivitysList,
			@NonNull BalanceScrollView ebussinessAllactivitysPics,
			@NonNull TabLayout ebussinessAllactivitysTab, @NonNull TextView ivCenter,
			@NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull ImageView ivRightMore,
			@NonNull RelativeLayout publicTitleBarLayout, @NonNull RelativeLayout rlLeft,
			@NonNull RelativeLayout rlRight, @NonNull RelativeLayout searchLay,
			@NonNull View titleBgView, @NonNull View topnavLine,
			@NonNull LoadDataView vebussinessAllactivitysLoadnodataContent,
			@NonNull LoadDataView vebussinessAllactivitysLoadnodataMain) {
		this.rootView = rootView;
		this.ebAllactivitysAppbar = ebAllactivitysAppbar;
		this.ebussinessAllactivitysBalanceIndicatorLayout = ebussinessAllactivitysBalanceIndicatorLayout;
		this.ebussinessAllactivitysList = ebussinessAllactivitysList;
		this.ebussinessAllactivitysPics = ebussinessAllactivitysPics;
		this.ebussinessAllactivitysTab = ebussinessAllactivitysTab;
		this.ivCenter = ivCenter;
		this.ivLeft = ivLeft;
		this.ivRight = ivRight;
		this.ivRightMore = ivRightMore;
		this.publicTitleBarLayout = publicTitleBarLayout;
		this.rlLeft = rlLeft;
		this.rlRight = rlRight;
		this.searchLay = searchLay;
		this.titleBgView = titleBgView;
		this.topnavLine = topnavLine;
		this.vebussinessAllactivitysLoadnodataContent = vebussinessAllactivitysLoadnodataContent;
		this.vebussinessAllactivitysLoadnodataMain = vebussinessAllactivitysLoadnodataMain;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static EbussinessAllactivitysFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot false lets parent supply layout params only, and the explicit addView below
		// attaches; attachToParent true with a null parent throws NullPointerException there.
		View root = inflater.inflate(R.layout.ebussiness_allactivitys_fragment, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static EbussinessAllactivitysFragmentBinding bind(@NonNull View rootView) {
		// Looks up each required child in order; the first missing id is reported.
		int id;
		// Each failed lookup breaks out of this block with id still set to the id just tried, so
		// the first missing id is the one that reaches the message below.
		missingId: {
			id = R.id.eb_allactivitys_appbar;
			AppBarLayout ebAllactivitysAppbar = ViewBindings.findChildViewById(rootView, id);
			if (ebAllactivitysAppbar == null) {
				break missingId;
			}

			id = R.id.ebussiness_allactivitys_balance_indicator_layout;
			// The generic lookup's result is cast to the declared type at assignment, so a view of
			// another class under this id throws instead of yielding null.
			CarouselPageIndicatorView ebussinessAllactivitysBalanceIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
			if (ebussinessAllactivitysBalanceIndicatorLayout == null) {
				break missingId;
			}

			id = R.id.ebussiness_allactivitys_list;
			AutoRefreshLayout ebussinessAllactivitysList = ViewBindings.findChildViewById(rootView, id);
			if (ebussinessAllactivitysList == null) {
				break missingId;
			}

			id = R.id.ebussiness_allactivitys_pics;
			BalanceScrollView ebussinessAllactivitysPics = ViewBindings.findChildViewById(rootView, id);
			if (ebussinessAllactivitysPics == null) {
				break missingId;
			}

			id = R.id.ebussiness_allactivitys_tab;
			TabLayout ebussinessAllactivitysTab = ViewBindings.findChildViewById(rootView, id);
			if (ebussinessAllactivitysTab == null) {
				break missingId;
			}

			id = R.id.iv_center;
			TextView ivCenter = ViewBindings.findChildViewById(rootView, id);
			if (ivCenter == null) {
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

			id = R.id.iv_right_more;
			ImageView ivRightMore = ViewBindings.findChildViewById(rootView, id);
			if (ivRightMore == null) {
				break missingId;
			}

			id = R.id.public_title_bar_layout;
			RelativeLayout publicTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
			if (publicTitleBarLayout == null) {
				break missingId;
			}

			id = R.id.rl_left;
			RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
			if (rlLeft == null) {
				break missingId;
			}

			id = R.id.rl_right;
			RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
			if (rlRight == null) {
				break missingId;
			}

			id = R.id.search_lay;
			RelativeLayout searchLay = ViewBindings.findChildViewById(rootView, id);
			if (searchLay == null) {
				break missingId;
			}

			id = R.id.title_bg_view;
			View titleBgView = ViewBindings.findChildViewById(rootView, id);
			if (titleBgView == null) {
				break missingId;
			}

			id = R.id.topnav_line;
			View topnavLine = ViewBindings.findChildViewById(rootView, id);
			if (topnavLine == null) {
				break missingId;
			}

			id = R.id.vebussiness_allactivitys_loadnodata_content;
			LoadDataView vebussinessAllactivitysLoadnodataContent = ViewBindings.findChildViewById(rootView, id);
			if (vebussinessAllactivitysLoadnodataContent == null) {
				break missingId;
			}

			id = R.id.vebussiness_allactivitys_loadnodata_main;
			LoadDataView vebussinessAllactivitysLoadnodataMain = ViewBindings.findChildViewById(rootView, id);
			if (vebussinessAllactivitysLoadnodataMain == null) {
				break missingId;
			}

			// Reached only when all 17 lookups found a view; the root cast here is the last check
			// bind makes.
			return new EbussinessAllactivitysFragmentBinding((LinearLayout) rootView,
					ebAllactivitysAppbar, ebussinessAllactivitysBalanceIndicatorLayout,
					ebussinessAllactivitysList, ebussinessAllactivitysPics, ebussinessAllactivitysTab,
					ivCenter, ivLeft, ivRight, ivRightMore, publicTitleBarLayout, rlLeft, rlRight,
					searchLay, titleBgView, topnavLine, vebussinessAllactivitysLoadnodataContent,
					vebussinessAllactivitysLoadnodataMain);
		}
		// Converts the numeric id to its package:type/name form; for example, it ends in
		// id/topnav_line when that child is absent.
		String missingId = rootView.getResources().getResourceName(id);
		// Callers see a NullPointerException with this message rather than an object with a null
		// field.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

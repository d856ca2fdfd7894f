/*
 * Gives typed, non-null access to the twenty-six named child views of the hotel list layout, plus
 * its LinearLayout root. The two inflate overloads inflate the layout resource, optionally add it
 * to a parent, and pass the root to bind; bind can also be called directly on an already-inflated
 * tree. bind looks up each ID in a fixed order, casts the result to the declared type and stops at
 * the first absent view. Only when every lookup succeeds are the views handed to the constructor,
 * which just stores them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class HotelListBinding {
  /**
   * bind casts the incoming root to LinearLayout. A layout whose root is another type fails with
   * ClassCastException, not with the missing-view exception.
   */
  public final LinearLayout rootView;

  public final RelativeLayout areaLayout;

  public final TextView areaTv;

  /**
   * This is the app's own container type. bind casts to it directly, so the layout must declare
   * this class, or a subclass of it, at autorefresh_layout.
   */
  public final AutoRefreshLayout autoRefreshLayout;

  public final LinearLayout contionLayout;

  public final TextView endDateTv;

  public final RelativeLayout filterLayout;

  public final TextView filterTv;

  public final ImageView ivLeft;

  /**
   * Held only as View, because bind stores whatever sits at iv_left_logo_v without a cast. Any
   * view type satisfies it.
   */
  public final View ivLeftLogo;

  public final ImageView ivRight;

  public final ImageView ivRightMore;

  /**
   * This is another custom view type, and bind casts to it directly at loadDataView.
   */
  public final LoadDataView loadDataView;

  public final RelativeLayout priceLayout;

  public final TextView priceTv;

  public final RelativeLayout titleBarLayout;

  public final RelativeLayout rlLeft;

  public final RelativeLayout rlRight;

  public final ImageView searchCityClear;

  public final RelativeLayout searchLayout;

  public final LinearLayout selectDateLayout;

  public final Button shortMsgBtn;

  public final RelativeLayout smartSortLayout;

  public final TextView smartSortTv;

  public final TextView startDateTv;

  /**
   * Like ivLeftLogo, this is stored uncast, so any view type at title_bg_view is accepted.
   */
  public final View titleBgView;

  public final TextView tradeTv;

  /**
   * Parameter order must match the argument list in bind. Neighbours such as rlLeft and rlRight,
   * or smartSortTv and startDateTv, share a type, so swapping them would compile but wire the
   * wrong view.
   */
  public HotelListBinding(LinearLayout rootView, RelativeLayout areaLayout,
      TextView areaTv, AutoRefreshLayout autoRefreshLayout,
      LinearLayout contionLayout, TextView endDateTv,
      RelativeLayout filterLayout, TextView filterTv, ImageView ivLeft,
      View ivLeftLogo, ImageView ivRight, ImageView ivRightMore,
      LoadDataView loadDataView, RelativeLayout priceLayout,
      TextView priceTv, RelativeLayout titleBarLayout,
      RelativeLayout rlLeft, RelativeLayout rlRight,
      ImageView searchCityClear, RelativeLayout searchLayout,
      LinearLayout selectDateLayout, Button shortMsgBtn,
      RelativeLayout smartSortLayout, TextView smartSortTv,
      TextView startDateTv, View titleBgView, TextView tradeTv) {
    this.rootView = rootView;
    this.areaLayout = areaLayout;
    this.areaTv = areaTv;
    this.autoRefreshLayout = autoRefreshLayout;
    this.contionLayout = contionLayout;
    this.endDateTv = endDateTv;
    this.filterLayout = filterLayout;
    this.filterTv = filterTv;
    this.ivLeft = ivLeft;
    this.ivLeftLogo = ivLeftLogo;
    this.ivRight = ivRight;
    this.ivRightMore = ivRightMore;
    this.loadDataView = loadDataView;
    this.priceLayout = priceLayout;
    this.priceTv = priceTv;
    this.titleBarLayout = titleBarLayout;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.searchCityClear = searchCityClear;
    this.searchLayout = searchLayout;
    this.selectDateLayout = selectDateLayout;
    this.shortMsgBtn = shortMsgBtn;
    this.smartSortLayout = smartSortLayout;
    this.smartSortTv = smartSortTv;
    this.startDateTv = startDateTv;
    this.titleBgView = titleBgView;
    this.tradeTv = tradeTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static HotelListBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  public static HotelListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, then adds the root manually.
    // This keeps root as the layout's top view so bind can cast it. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_hotel_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HotelListBinding bind(View rootView) {
    // Each lookup records its ID first, so the first missing view is named in the exception below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name, not in layout order. If both price_tv and
      // trade_tv are missing, the exception names price_tv, because it is checked first.
      id = R.id.area_rl;
      // Each cast checks the class of the view found. A view present under the ID but of another
      // type throws ClassCastException instead of reaching the break.
      RelativeLayout areaLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (areaLayout == null) {
        break missingId;
      }

      id = R.id.area_tv;
      TextView areaTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.contion_ll;
      LinearLayout contionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contionLayout == null) {
        break missingId;
      }

      id = R.id.end_date_tv;
      TextView endDateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.filter_rl;
      RelativeLayout filterLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filter_tv;
      TextView filterTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterTv == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_left_logo_v;
      // No cast here, which matches the plain View field.
      View ivLeftLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftLogo == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right_more;
      ImageView ivRightMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightMore == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      // The ID name here is camel-case, unlike its neighbours. It still fits the alphabetical
      // order, falling after iv_right_more and before price_rl.
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.price_rl;
      RelativeLayout priceLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout titleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.search_city_et_clear;
      ImageView searchCityClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchCityClear == null) {
        break missingId;
      }

      id = R.id.search_lay;
      RelativeLayout searchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.select_date_ll;
      LinearLayout selectDateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectDateLayout == null) {
        break missingId;
      }

      id = R.id.short_msg_num;
      Button shortMsgBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (shortMsgBtn == null) {
        break missingId;
      }

      id = R.id.smart_sort_rl;
      RelativeLayout smartSortLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartSortLayout == null) {
        break missingId;
      }

      id = R.id.smart_sort_tv;
      TextView smartSortTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (smartSortTv == null) {
        break missingId;
      }

      id = R.id.start_date_tv;
      TextView startDateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startDateTv == null) {
        break missingId;
      }

      id = R.id.title_bg_view;
      // Stored without a cast, like iv_left_logo_v.
      View titleBgView = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView == null) {
        break missingId;
      }

      id = R.id.trade_tv;
      TextView tradeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tradeTv == null) {
        break missingId;
      }

      // This line is reached only when all twenty-six lookups succeeded, so every argument is
      // non-null. The root cast is the last check that can fail.
      return new HotelListBinding((LinearLayout) rootView, areaLayout, areaTv, autoRefreshLayout,
          contionLayout, endDateTv, filterLayout, filterTv, ivLeft, ivLeftLogo, ivRight, ivRightMore,
          loadDataView, priceLayout, priceTv, titleBarLayout, rlLeft, rlRight, searchCityClear,
          searchLayout, selectDateLayout, shortMsgBtn, smartSortLayout, smartSortTv, startDateTv,
          titleBgView, tradeTv);
    }
    // id still holds the ID whose lookup returned null. Each assignment comes before its lookup,
    // and the break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the run_errands_help layout's root, the views under it and two included sections to final
 * fields. inflate builds the tree and hands the root to bind, which looks up each view by id in a
 * fixed order. For each included section, bind finds the section's root and wraps it in that
 * section's own binding class, so callers reach those children through DateInfoBinding and
 * AddressModeBinding. The first absent id stops the lookups and is reported by resource name in a
 * NullPointerException. Otherwise the root is cast to RelativeLayout and the holder is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class RunErrandsHelpBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final CheckBox checkIv;

  @NonNull
  public final LinearLayout checkIvLy;

  @NonNull
  public final TextView checkTv;

  @NonNull
  public final TextView closeHintTv;

  @NonNull
  public final TextView expensesTv;

  @NonNull
  public final PullToRefreshScrollView expressSendMainScrollview;

  @NonNull
  public final LinearLayout firstOrderLl;

  @NonNull
  public final TextView firstOrderPriceTv;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final TextView placeOrderTv;

  @NonNull
  public final TextView privaTv;

  /**
   * Holds a binding over an included section rather than the raw view. The section's root is the
   * view with id run_errands_help_info_layout.
   */
  @NonNull
  public final DateInfoBinding runErrandsHelpInfo;

  /**
   * Binding over the included section whose root has id run_errands_help_main_head.
   */
  @NonNull
  public final AddressModeBinding runErrandsHelpMainHead;

  @NonNull
  public final TextView serveInfoTv;

  @NonNull
  public final TextView servePrivacyTv;

  @NonNull
  public final TextView totalPriceTv;

  /**
   * Takes the two sections as bindings that are already built, so it does no lookups itself. bind
   * supplies every argument in this order, and many share the TextView type, so swapping two
   * compiles but binds the wrong views.
   */
  public RunErrandsHelpBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLl,
      @NonNull CheckBox checkIv, @NonNull LinearLayout checkIvLy, @NonNull TextView checkTv,
      @NonNull TextView closeHintTv, @NonNull TextView expensesTv,
      @NonNull PullToRefreshScrollView expressSendMainScrollview,
      @NonNull LinearLayout firstOrderLl, @NonNull TextView firstOrderPriceTv,
      @NonNull LoadDataView loadDataView, @NonNull TextView placeOrderTv,
      @NonNull TextView privaTv, @NonNull DateInfoBinding runErrandsHelpInfo,
      @NonNull AddressModeBinding runErrandsHelpMainHead, @NonNull TextView serveInfoTv,
      @NonNull TextView servePrivacyTv, @NonNull TextView totalPriceTv) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.checkIv = checkIv;
    this.checkIvLy = checkIvLy;
    this.checkTv = checkTv;
    this.closeHintTv = closeHintTv;
    this.expensesTv = expensesTv;
    this.expressSendMainScrollview = expressSendMainScrollview;
    this.firstOrderLl = firstOrderLl;
    this.firstOrderPriceTv = firstOrderPriceTv;
    this.loadDataView = loadDataView;
    this.placeOrderTv = placeOrderTv;
    this.privaTv = privaTv;
    this.runErrandsHelpInfo = runErrandsHelpInfo;
    this.runErrandsHelpMainHead = runErrandsHelpMainHead;
    this.serveInfoTv = serveInfoTv;
    this.servePrivacyTv = servePrivacyTv;
    this.totalPriceTv = totalPriceTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunErrandsHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the layout's root is returned rather than parent, and
    // bind needs that root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.run_errands_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunErrandsHelpBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error path below, with id still holding that
    // lookup's id.
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.check_iv;
      // findChildViewById is generic, so this assignment casts the result. A view of another class
      // under this id throws ClassCastException here instead of yielding null.
      CheckBox checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.check_iv_ly;
      LinearLayout checkIvLy = ViewBindings.findChildViewById(rootView, id);
      if (checkIvLy == null) {
        break missingId;
      }

      id = R.id.check_tv;
      TextView checkTv = ViewBindings.findChildViewById(rootView, id);
      if (checkTv == null) {
        break missingId;
      }

      id = R.id.close_hint_tv;
      TextView closeHintTv = ViewBindings.findChildViewById(rootView, id);
      if (closeHintTv == null) {
        break missingId;
      }

      id = R.id.expenses_tv;
      TextView expensesTv = ViewBindings.findChildViewById(rootView, id);
      if (expensesTv == null) {
        break missingId;
      }

      id = R.id.express_send_main_scrollview;
      PullToRefreshScrollView expressSendMainScrollview = ViewBindings.findChildViewById(rootView, id);
      if (expressSendMainScrollview == null) {
        break missingId;
      }

      id = R.id.first_order_ll;
      LinearLayout firstOrderLl = ViewBindings.findChildViewById(rootView, id);
      if (firstOrderLl == null) {
        break missingId;
      }

      id = R.id.first_order_price_tv;
      TextView firstOrderPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (firstOrderPriceTv == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.place_order_tv;
      TextView placeOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderTv == null) {
        break missingId;
      }

      // The field is named privaTv, but the lookup uses the id priva; lookups go only by id.
      id = R.id.priva;
      TextView privaTv = ViewBindings.findChildViewById(rootView, id);
      if (privaTv == null) {
        break missingId;
      }

      id = R.id.run_errands_help_info_layout;
      // Only the section's root is looked up here. It is typed as View because DateInfoBinding,
      // not this class, reads its children.
      View runErrandsHelpInfo = ViewBindings.findChildViewById(rootView, id);
      if (runErrandsHelpInfo == null) {
        break missingId;
      }
      // Built only after the null check, so DateInfoBinding.bind never receives null. Any
      // exception it throws leaves this method uncaught.
      DateInfoBinding binding_runErrandsHelpInfo = DateInfoBinding.bind(runErrandsHelpInfo);

      id = R.id.run_errands_help_main_head;
      View runErrandsHelpMainHead = ViewBindings.findChildViewById(rootView, id);
      if (runErrandsHelpMainHead == null) {
        break missingId;
      }
      // Same pattern as the info section: the head's root is found first, then wrapped in its own
      // binding.
      AddressModeBinding binding_runErrandsHelpMainHead = AddressModeBinding.bind(runErrandsHelpMainHead);

      id = R.id.serve_info_tv;
      TextView serveInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (serveInfoTv == null) {
        break missingId;
      }

      id = R.id.serve_privacy_tv;
      TextView servePrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (servePrivacyTv == null) {
        break missingId;
      }

      id = R.id.total_price_tv;
      TextView totalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups and both nested binds succeed. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new RunErrandsHelpBinding((RelativeLayout) rootView, bottomLl, checkIv, checkIvLy,
          checkTv, closeHintTv, expensesTv, expressSendMainScrollview, firstOrderLl,
          firstOrderPriceTv, loadDataView, placeOrderTv, privaTv, binding_runErrandsHelpInfo,
          binding_runErrandsHelpMainHead, serveInfoTv, servePrivacyTv, totalPriceTv);
    }
    // id holds the lookup that failed. For example, a missing total_price_tv is reported only
    // after the sixteen earlier lookups and both nested binds have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

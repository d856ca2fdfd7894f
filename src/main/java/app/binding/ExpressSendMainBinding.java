/*
 * Holds typed references to the views of the express_activity_send_main layout, each checked to
 * exist before the object is built. inflate creates the layout and hands its root to bind. bind
 * looks up every required child by id, wraps four of them in their own binding classes, and passes
 * the results to the constructor; a caller that already has the view tree can call bind directly.
 * All fields are final and set once by the constructor, so one instance describes one inflated
 * tree. A missing child makes bind throw rather than return a partly filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class ExpressSendMainBinding {
  /**
   * The view handed to bind, cast to RelativeLayout there, so bind must be given this layout's
   * root or another RelativeLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout baseTitlebar;

  /**
   * Not a view but the binding that BaseTitlebarBinding.bind built from the child with id
   * base_titlebar_layout; that child's own views are reached through it.
   */
  @NonNull
  public final BaseTitlebarBinding baseTitlebarLayout;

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

  /**
   * Built by AddressEditBinding.bind from the child with id head; info and list below follow the
   * same pattern, each with a different binding class.
   */
  @NonNull
  public final AddressEditBinding head;

  @NonNull
  public final SpecialInfoBinding info;

  @NonNull
  public final DialogTypeBinding list;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final TextView placeOrderTv;

  /**
   * Bound from the view whose id is priva, so the field name and the id differ; look for priva in
   * the layout.
   */
  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView serveInfoTv;

  @NonNull
  public final TextView servePrivacyTv;

  @NonNull
  public final TextView totalPriceTv;

  @NonNull
  public final TextView tvPayTips;

  /**
   * Stores each argument unchanged and checks nothing, so the non-null promise of the fields rests
   * on bind; code calling this constructor directly must keep that promise itself.
   */
  public ExpressSendMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout baseTitlebar, @NonNull BaseTitlebarBinding baseTitlebarLayout,
      @NonNull LinearLayout bottomLl, @NonNull CheckBox checkIv, @NonNull LinearLayout checkIvLy,
      @NonNull TextView checkTv, @NonNull TextView closeHintTv, @NonNull TextView expensesTv,
      @NonNull PullToRefreshScrollView expressSendMainScrollview,
      @NonNull LinearLayout firstOrderLl, @NonNull TextView firstOrderPriceTv,
      @NonNull AddressEditBinding head, @NonNull SpecialInfoBinding info,
      @NonNull DialogTypeBinding list, @NonNull LoadDataView loadDataView,
      @NonNull TextView placeOrderTv, @NonNull TextView privacyTv, @NonNull TextView serveInfoTv,
      @NonNull TextView servePrivacyTv, @NonNull TextView totalPriceTv, @NonNull TextView tvPayTips) {
    this.rootView = rootView;
    this.baseTitlebar = baseTitlebar;
    this.baseTitlebarLayout = baseTitlebarLayout;
    this.bottomLl = bottomLl;
    this.checkIv = checkIv;
    this.checkIvLy = checkIvLy;
    this.checkTv = checkTv;
    this.closeHintTv = closeHintTv;
    this.expensesTv = expensesTv;
    this.expressSendMainScrollview = expressSendMainScrollview;
    this.firstOrderLl = firstOrderLl;
    this.firstOrderPriceTv = firstOrderPriceTv;
    this.head = head;
    this.info = info;
    this.list = list;
    this.loadDataView = loadDataView;
    this.placeOrderTv = placeOrderTv;
    this.privacyTv = privacyTv;
    this.serveInfoTv = serveInfoTv;
    this.servePrivacyTv = servePrivacyTv;
    this.totalPriceTv = totalPriceTv;
    this.tvPayTips = tvPayTips;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is told not to attach so that it returns the layout's own root rather than
   * parent, which is what bind needs; parent is still passed so the root gets layout parameters
   * suited to it. When attachToParent is true the root is added by addView afterwards, so parent
   * must then be non-null.
   */
  @NonNull
  public static ExpressSendMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.express_activity_send_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressSendMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.base_titlebar;
      FrameLayout baseTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebar == null) {
        break missingId;
      }

      id = R.id.base_titlebar_layout;
      View baseTitlebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the later lookups; if a
      // later id is missing, it is discarded along with everything else found so far.
      BaseTitlebarBinding baseTitlebarBinding = BaseTitlebarBinding.bind(baseTitlebarLayout);

      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.check_iv;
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

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      AddressEditBinding addressEditBinding = AddressEditBinding.bind(head);

      id = R.id.info;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      SpecialInfoBinding specialInfoBinding = SpecialInfoBinding.bind(info);

      id = R.id.list;
      View list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      DialogTypeBinding dialogTypeBinding = DialogTypeBinding.bind(list);

      id = R.id.load_data_view;
      // findChildViewById returns whatever type the variable asks for, so a view of another class
      // under load_data_view would fail here with ClassCastException, not with the missing-view
      // error.
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.place_order_tv;
      TextView placeOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderTv == null) {
        break missingId;
      }

      id = R.id.priva;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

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

      id = R.id.tv_pay_tips;
      TextView tvPayTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTips == null) {
        break missingId;
      }

      // The objects kept for base_titlebar_layout, head, info and list are the nested bindings,
      // not the raw views found for those ids.
      return new ExpressSendMainBinding((RelativeLayout) rootView, baseTitlebar, baseTitlebarBinding,
          bottomLl, checkIv, checkIvLy, checkTv, closeHintTv, expensesTv, expressSendMainScrollview,
          firstOrderLl, firstOrderPriceTv, addressEditBinding, specialInfoBinding, dialogTypeBinding,
          loadDataView, placeOrderTv, privacyTv, serveInfoTv, servePrivacyTv, totalPriceTv,
          tvPayTips);
    }
    // id still holds the value set just before the failed check. Lookups run in alphabetical order
    // of id name, so if both check_tv and bottom_ll are absent, the loop stops at bottom_ll and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the optimization_activity_main layout, whose root is a LinearLayout, to final
 * typed fields. Both inflate methods create the tree without letting the inflater attach it, add
 * it to a parent when asked, and then call bind. bind finds 14 views by ID in a fixed order and
 * casts each one to its declared class. It creates the object only when every lookup succeeded;
 * the first null stops binding with an exception that names that ID.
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
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/** View binding for res/layout/optimization_activity_main.xml. */
public final class OptimizationMainBinding {
  /**
   * Root of the layout. bind fills it by casting the given view to LinearLayout, so this binding
   * cannot wrap a tree whose root is of another type.
   */
  public final LinearLayout root;

  public final AutoRefreshLayout autoRefreshLayout;

  public final ImageView buyCartIv;

  public final TextView cartNumberTv;

  public final ImageView leftIv;

  public final LoadDataView loadDataView;

  public final ImageView meanUp;

  public final LinearLayout titleBarContainer;

  public final ImageView rightMoreIv;

  /**
   * Declared as a Button, so the view at right_msg_num must be a Button or a subclass of it, or
   * bind fails with a ClassCastException.
   */
  public final Button rightMsgNum;

  public final RelativeLayout rightLayout;

  public final RelativeLayout titleBarLayout;

  /**
   * Plain View. bind does no cast for rl_title_bar_bg and only checks that it exists.
   */
  public final View titleBarBg;

  public final RelativeLayout buyCartLayout;

  public final TextView titleTv;

  /**
   * Assigns the fields without validation. The views are known to be non-null only when the object
   * comes from bind.
   */
  public OptimizationMainBinding(LinearLayout root,
      AutoRefreshLayout autoRefreshLayout, ImageView buyCartIv,
      TextView cartNumberTv, ImageView leftIv, LoadDataView loadDataView,
      ImageView meanUp, LinearLayout titleBarContainer,
      ImageView rightMoreIv, Button rightMsgNum,
      RelativeLayout rightLayout, RelativeLayout titleBarLayout,
      View titleBarBg, RelativeLayout buyCartLayout, TextView titleTv) {
    this.root = root;
    this.autoRefreshLayout = autoRefreshLayout;
    this.buyCartIv = buyCartIv;
    this.cartNumberTv = cartNumberTv;
    this.leftIv = leftIv;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.titleBarContainer = titleBarContainer;
    this.rightMoreIv = rightMoreIv;
    this.rightMsgNum = rightMsgNum;
    this.rightLayout = rightLayout;
    this.titleBarLayout = titleBarLayout;
    this.titleBarBg = titleBarBg;
    this.buyCartLayout = buyCartLayout;
    this.titleTv = titleTv;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater cannot build LayoutParams for the root. The layout_ attributes on
   * the root element are therefore dropped, and the view is returned unattached.
   */
  public static OptimizationMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OptimizationMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind must cast to
    // LinearLayout. With true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.optimization_activity_main, parent, false);
    // The view is added before bind runs, so if a view is missing, the exception leaves the new
    // tree already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OptimizationMainBinding bind(View rootView) {
    // Looks up each required view in order; breaks out on the first one that is missing.
    int id;
    // Each lookup that returns null breaks out of this block before the constructor is reached.
    // For example, if mean_up is absent, the five views before it have been found, id holds
    // R.id.mean_up, and the message names it.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.buy_cart_iv;
      ImageView buyCartIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buyCartIv == null) {
        break missingId;
      }

      id = R.id.cart_number_tv;
      TextView cartNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartNumberTv == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      // Here public_title_bar_mlayout is cast to LinearLayout, unlike the plain View used in the
      // episode binding, so this layout must use a LinearLayout at that ID.
      id = R.id.public_title_bar_mlayout;
      LinearLayout titleBarContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBarContainer == null) {
        break missingId;
      }

      id = R.id.right_more_iv;
      ImageView rightMoreIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightMoreIv == null) {
        break missingId;
      }

      id = R.id.right_msg_num;
      Button rightMsgNum = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rightMsgNum == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rightLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout titleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.rl_title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.rlayout_buy_cart;
      RelativeLayout buyCartLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buyCartLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only after all 14 child lookups. A root that is not a LinearLayout
      // therefore causes a ClassCastException only when every child was found.
      return new OptimizationMainBinding((LinearLayout) rootView, autoRefreshLayout, buyCartIv,
          cartNumberTv, leftIv, loadDataView, meanUp, titleBarContainer, rightMoreIv, rightMsgNum,
          rightLayout, titleBarLayout, titleBarBg, buyCartLayout, titleTv);
    }
    // getResourceName gives the package:id/entry form of the last ID tried, which is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the takeaway_activity_intype_list_main1 tree to its LinearLayout root and ten fields, one
 * of which is a nested TakeawayScreenBinding2 for the included condition layout. The
 * three-argument inflate creates the tree and forwards its root to bind. bind checks each id in
 * order, builds the included binding when it reaches that step, and throws with the name of the
 * first id that is not found.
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

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class IntypeListMainBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  @NonNull
  public final RelativeLayout barLayout;

  /**
   * condition holds the nested binding object rather than the included View.
   */
  @NonNull
  public final TakeawayScreenBinding2 condition;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LoadDataView loadView;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final TextView screenTv;

  /**
   * topnavLine is kept as a plain View because only its presence is checked, with no cast to a
   * widget type.
   */
  @NonNull
  public final View topnavLine;

  @NonNull
  public final TextView tvCenterTitle;

  public IntypeListMainBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull RelativeLayout barLayout,
      @NonNull TakeawayScreenBinding2 condition, @NonNull LinearLayout headLayout,
      @NonNull ImageView ivLeft, @NonNull LoadDataView loadView, @NonNull ImageView meanUp,
      @NonNull TextView screenTv, @NonNull View topnavLine, @NonNull TextView tvCenterTitle) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.barLayout = barLayout;
    this.condition = condition;
    this.headLayout = headLayout;
    this.ivLeft = ivLeft;
    this.loadView = loadView;
    this.meanUp = meanUp;
    this.screenTv = screenTv;
    this.topnavLine = topnavLine;
    this.tvCenterTitle = tvCenterTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntypeListMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only lends layout parameters. addView follows when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.takeaway_activity_intype_list_main1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntypeListMainBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.bar_layout;
      RelativeLayout barLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.condition;
      // The include is fetched as an untyped View, so no cast can fail here; a missing include
      // breaks with id set to R.id.condition.
      View condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }
      // Only the include root is checked here; its own children are left to TakeawayScreenBinding2.bind.
      TakeawayScreenBinding2 conditionBinding = TakeawayScreenBinding2.bind(condition);

      // Lookups after the include run only if TakeawayScreenBinding2.bind returned normally, so an
      // error inside the include hides whether the later views exist.
      id = R.id.head_layout;
      LinearLayout headLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadDataView loadView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.screen_tv;
      TextView screenTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (screenTv == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      // The argument order matches the field order, with conditionBinding in the slot for the
      // include.
      return new IntypeListMainBinding((LinearLayout) rootView, autoRefreshLayout, barLayout,
          conditionBinding, headLayout, ivLeft, loadView, meanUp, screenTv, topnavLine,
          tvCenterTitle);
    }
    // For example, if screen_tv is absent, id was last set to R.id.screen_tv and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

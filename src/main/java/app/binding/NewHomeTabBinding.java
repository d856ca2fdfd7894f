/*
 * Holds typed references into a layout with a RelativeLayout root. The root contains a refresh
 * container, image and text views, a RelativeLayout, a LinearLayout, a plain View and two included
 * sections. bind looks up nine children in a fixed order and turns the two included sections into
 * nested bindings through DistanceViewBinding.bind and TakeawayScreenBinding2.bind. It then passes
 * everything, with the root, to the constructor; inflate creates the tree and always ends in bind.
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
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class NewHomeTabBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View homeBgHeadBar;

  @NonNull
  public final LinearLayout homeItemPlistConditionsLy1;

  /**
   * Holds a nested binding, not a view; it is the result of binding the included section found
   * under instore_condition.
   */
  @NonNull
  public final DistanceViewBinding instoreCondition;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView meanUp;

  /**
   * Also a nested binding, built from the view found under the takeaway id.
   */
  @NonNull
  public final TakeawayScreenBinding2 takeaway;

  @NonNull
  public final TextView titleTitlebarTv;

  @NonNull
  public final RelativeLayout topicDetailTitlebar;

  public NewHomeTabBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull View homeBgHeadBar,
      @NonNull LinearLayout homeItemPlistConditionsLy1,
      @NonNull DistanceViewBinding instoreCondition, @NonNull ImageView ivLeft,
      @NonNull ImageView meanUp, @NonNull TakeawayScreenBinding2 takeaway,
      @NonNull TextView titleTitlebarTv, @NonNull RelativeLayout topicDetailTitlebar) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.homeBgHeadBar = homeBgHeadBar;
    this.homeItemPlistConditionsLy1 = homeItemPlistConditionsLy1;
    this.instoreCondition = instoreCondition;
    this.ivLeft = ivLeft;
    this.meanUp = meanUp;
    this.takeaway = takeaway;
    this.titleTitlebarTv = titleTitlebarTv;
    this.topicDetailTitlebar = topicDetailTitlebar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the parent only supplies layout parameters. A true
   * attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static NewHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.csl_activity_tab_newhome1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up nine ids in the order written and stops at the first miss. The two nested binds run
   * between these lookups, so a failure inside an included section is thrown by that section's
   * bind before later ids such as iv_left are checked.
   */
  @NonNull
  public static NewHomeTabBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.home_bg_head_bar;
      View homeBgHeadBar = ViewBindings.findChildViewById(rootView, id);
      if (homeBgHeadBar == null) {
        break missingId;
      }

      id = R.id.home_item_plist_conditions_ly1;
      LinearLayout homeItemPlistConditionsLy1 = ViewBindings.findChildViewById(rootView, id);
      if (homeItemPlistConditionsLy1 == null) {
        break missingId;
      }

      id = R.id.instore_condition;
      View instoreCondition = ViewBindings.findChildViewById(rootView, id);
      if (instoreCondition == null) {
        break missingId;
      }
      // Anything DistanceViewBinding.bind throws leaves this method directly and skips the
      // missing-view error below.
      DistanceViewBinding binding_instoreCondition = DistanceViewBinding.bind(instoreCondition);

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.takeaway;
      View takeaway = ViewBindings.findChildViewById(rootView, id);
      if (takeaway == null) {
        break missingId;
      }
      // The same applies to TakeawayScreenBinding2.bind. It runs only after instore_condition,
      // iv_left and mean_up have all been found.
      TakeawayScreenBinding2 binding_takeaway = TakeawayScreenBinding2.bind(takeaway);

      id = R.id.title_titlebar_tv;
      TextView titleTitlebarTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTitlebarTv == null) {
        break missingId;
      }

      id = R.id.topic_detail_titlebar;
      RelativeLayout topicDetailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailTitlebar == null) {
        break missingId;
      }

      // The root is cast after every lookup, so a root that is not a RelativeLayout throws
      // ClassCastException only when all the views exist.
      return new NewHomeTabBinding((RelativeLayout) rootView, autorefreshLayout, homeBgHeadBar,
          homeItemPlistConditionsLy1, binding_instoreCondition, ivLeft, meanUp, binding_takeaway,
          titleTitlebarTv, topicDetailTitlebar);
    }
    // Reports the id that was being looked up when the block was left, as its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

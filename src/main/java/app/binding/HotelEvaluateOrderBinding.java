/*
 * Gives typed access to the views of the hotel evaluation screen: a title bar, order summary
 * texts, two GradeStartLayout rating rows, a comment EditText with a counter, an IGridView, a
 * check box and a bottom bar. The one-argument inflate delegates with no parent, and the
 * three-argument form inflates detached, optionally attaches, and calls bind. bind resolves
 * seventeen children in a fixed order, starting with a nested title bar binding, and fails on the
 * first one it cannot find. The constructor only stores the references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.GradeStartLayout;
import com.talsara.wodeshaoyang.view.IGridView;

public final class HotelEvaluateOrderBinding {
  /**
   * Top view of the inflated layout, cast to LinearLayout in bind; getRoot hands back this same
   * object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding created from the included title bar view, so its children are reached through
   * this object.
   */
  @NonNull
  public final BaseTitlebarBinding titlebar;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout bottomParentRl;

  @NonNull
  public final CheckBox checkIv;

  @NonNull
  public final LinearLayout checkIvLy;

  @NonNull
  public final TextView commQualityTv;

  @NonNull
  public final EditText evaluateEdittext;

  /**
   * Held as IGridView, so bind's cast needs a view of that class or a subclass under
   * evaluate_imags_grid.
   */
  @NonNull
  public final IGridView evaluateImagsGrid;

  @NonNull
  public final TextView numberCountTv;

  @NonNull
  public final LinearLayout orderInfoLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView postCommentTv;

  @NonNull
  public final TextView priceCountTv;

  /**
   * Both rating rows share the GradeStartLayout type, so only their ids tell them apart:
   * quality_start_layout feeds this field and serve_start_layout the next one.
   */
  @NonNull
  public final GradeStartLayout qualityStartLayout;

  @NonNull
  public final GradeStartLayout serveStartLayout;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView tradeNameTv;

  public HotelEvaluateOrderBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitlebarBinding titlebar, @NonNull LinearLayout bottomLayout,
      @NonNull RelativeLayout bottomParentRl, @NonNull CheckBox checkIv,
      @NonNull LinearLayout checkIvLy, @NonNull TextView commQualityTv,
      @NonNull EditText evaluateEdittext, @NonNull IGridView evaluateImagsGrid,
      @NonNull TextView numberCountTv, @NonNull LinearLayout orderInfoLayout,
      @NonNull RelativeLayout parentLayout, @NonNull TextView postCommentTv,
      @NonNull TextView priceCountTv, @NonNull GradeStartLayout qualityStartLayout,
      @NonNull GradeStartLayout serveStartLayout, @NonNull TextView stateTv,
      @NonNull TextView tradeNameTv) {
    this.rootView = rootView;
    this.titlebar = titlebar;
    this.bottomLayout = bottomLayout;
    this.bottomParentRl = bottomParentRl;
    this.checkIv = checkIv;
    this.checkIvLy = checkIvLy;
    this.commQualityTv = commQualityTv;
    this.evaluateEdittext = evaluateEdittext;
    this.evaluateImagsGrid = evaluateImagsGrid;
    this.numberCountTv = numberCountTv;
    this.orderInfoLayout = orderInfoLayout;
    this.parentLayout = parentLayout;
    this.postCommentTv = postCommentTv;
    this.priceCountTv = priceCountTv;
    this.qualityStartLayout = qualityStartLayout;
    this.serveStartLayout = serveStartLayout;
    this.stateTv = stateTv;
    this.tradeNameTv = tradeNameTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelEvaluateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's own layout_ attributes have no parent to build params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelEvaluateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; with a parent it still
    // picks up that parent's layout params.
    View root = inflater.inflate(R.layout.hotel_evaluate_order, parent, false);
    // A true flag with a null parent would throw on addView, so callers that attach must also pass
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelEvaluateOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The title bar is located as a plain View and only then wrapped by
      // BaseTitlebarBinding.bind.
      id = R.id.base_titlebar_layout;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      BaseTitlebarBinding binding_titlebar = BaseTitlebarBinding.bind(titlebar);

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_parent_rl;
      RelativeLayout bottomParentRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomParentRl == null) {
        break missingId;
      }

      id = R.id.check_iv;
      CheckBox checkIv = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.check_iv_ly;
      LinearLayout checkIvLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkIvLy == null) {
        break missingId;
      }

      id = R.id.comm_quality_tv;
      TextView commQualityTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commQualityTv == null) {
        break missingId;
      }

      id = R.id.evaluate_edittext;
      // Each cast like this one expects the declared type; a different widget under the same id
      // throws ClassCastException, not the missing-view error.
      EditText evaluateEdittext = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (evaluateEdittext == null) {
        break missingId;
      }

      id = R.id.evaluate_imags_grid;
      IGridView evaluateImagsGrid = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (evaluateImagsGrid == null) {
        break missingId;
      }

      id = R.id.number_count_tv;
      TextView numberCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberCountTv == null) {
        break missingId;
      }

      id = R.id.order_info_layout;
      LinearLayout orderInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLayout == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      RelativeLayout parentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.post_comment_tv;
      TextView postCommentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postCommentTv == null) {
        break missingId;
      }

      id = R.id.price_count_tv;
      TextView priceCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceCountTv == null) {
        break missingId;
      }

      id = R.id.quality_start_layout;
      GradeStartLayout qualityStartLayout = (GradeStartLayout) ViewBindings.findChildViewById(rootView, id);
      if (qualityStartLayout == null) {
        break missingId;
      }

      id = R.id.serve_start_layout;
      GradeStartLayout serveStartLayout = (GradeStartLayout) ViewBindings.findChildViewById(rootView, id);
      if (serveStartLayout == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.trade_name_tv;
      TextView tradeNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tradeNameTv == null) {
        break missingId;
      }

      // The root cast comes last, after every lookup has returned a view.
      return new HotelEvaluateOrderBinding((LinearLayout) rootView, binding_titlebar, bottomLayout,
          bottomParentRl, checkIv, checkIvLy, commQualityTv, evaluateEdittext, evaluateImagsGrid,
          numberCountTv, orderInfoLayout, parentLayout, postCommentTv, priceCountTv,
          qualityStartLayout, serveStartLayout, stateTv, tradeNameTv);
    }
    // id names the step that failed; for example, if post_comment_tv is absent, the twelve lookups
    // before it succeeded and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

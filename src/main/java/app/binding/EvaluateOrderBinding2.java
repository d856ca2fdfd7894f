/*
 * Binds the views of csl_evaluate_order_main into one object whose final fields expose text views,
 * an edit box, an image grid, four GradeStartLayout rows and a nested CommentHeadBinding for an
 * included item. inflate builds the layout and passes the root to bind. bind looks up each
 * required id in a fixed order, stops at the first absent one and throws with its resource name.
 * bind stores the root twice, as rootView and as contentRoot, so in a binding it builds both
 * fields refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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


/**
 * csl_evaluate_order_main.xml
 */
public final class EvaluateOrderBinding2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout bottomParentLayout;

  @NonNull
  public final TextView commQualityText;

  @NonNull
  public final GradeStartLayout costStartLayout;

  /**
   * Binding for the included item, built from the view found under csl_user_order_list_child_item
   * rather than the raw view.
   */
  @NonNull
  public final CommentHeadBinding orderItem;

  @NonNull
  public final EditText evaluateEditText;

  @NonNull
  public final IGridView evaluateImagesGrid;

  @NonNull
  public final GradeStartLayout logisticsStartLayout;

  @NonNull
  public final TextView numberCountText;

  @NonNull
  public final LinearLayout orderInfoLayout;

  /**
   * When built by bind this is the same RelativeLayout as rootView; it is the root cast, not a
   * child looked up by id.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final TextView postCommentText;

  @NonNull
  public final TextView priceCountText;

  @NonNull
  public final GradeStartLayout qualityStartLayout;

  @NonNull
  public final GradeStartLayout serveStartLayout;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView tradeNameText;

  /**
   * Stores the given views without checks; several parameters share a type, five TextViews and
   * four GradeStartLayouts, so swapped arguments would still compile.
   */
  public EvaluateOrderBinding2(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout bottomParentLayout,
      @NonNull TextView commQualityText, @NonNull GradeStartLayout costStartLayout,
      @NonNull CommentHeadBinding orderItem, @NonNull EditText evaluateEditText,
      @NonNull IGridView evaluateImagesGrid, @NonNull GradeStartLayout logisticsStartLayout,
      @NonNull TextView numberCountText, @NonNull LinearLayout orderInfoLayout,
      @NonNull RelativeLayout contentRoot, @NonNull TextView postCommentText,
      @NonNull TextView priceCountText, @NonNull GradeStartLayout qualityStartLayout,
      @NonNull GradeStartLayout serveStartLayout, @NonNull TextView stateText,
      @NonNull TextView tradeNameText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomParentLayout = bottomParentLayout;
    this.commQualityText = commQualityText;
    this.costStartLayout = costStartLayout;
    this.orderItem = orderItem;
    this.evaluateEditText = evaluateEditText;
    this.evaluateImagesGrid = evaluateImagesGrid;
    this.logisticsStartLayout = logisticsStartLayout;
    this.numberCountText = numberCountText;
    this.orderInfoLayout = orderInfoLayout;
    this.contentRoot = contentRoot;
    this.postCommentText = postCommentText;
    this.priceCountText = priceCountText;
    this.qualityStartLayout = qualityStartLayout;
    this.serveStartLayout = serveStartLayout;
    this.stateText = stateText;
    this.tradeNameText = tradeNameText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateOrderBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateOrderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attachToRoot false lets parent supply the root's layout
    // params while still returning the inflated root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.csl_evaluate_order_main, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateOrderBinding2 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was
    // absent.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the exception names the first:
      // with bottom_layout present and bottom_parent_rl absent, the message ends in
      // bottom_parent_rl.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_parent_rl;
      RelativeLayout bottomParentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomParentLayout == null) {
        break missingId;
      }

      id = R.id.comm_quality_tv;
      TextView commQualityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commQualityText == null) {
        break missingId;
      }

      id = R.id.cost_start_layout;
      GradeStartLayout costStartLayout = (GradeStartLayout) ViewBindings.findChildViewById(rootView, id);
      if (costStartLayout == null) {
        break missingId;
      }

      id = R.id.csl_user_order_list_child_item;
      View orderItem = ViewBindings.findChildViewById(rootView, id);
      if (orderItem == null) {
        break missingId;
      }
      // The included view is bound before the remaining lookups, so any exception from
      // CommentHeadBinding.bind surfaces ahead of a missing later id.
      CommentHeadBinding binding_orderItem = CommentHeadBinding.bind(orderItem);

      id = R.id.evaluate_edittext;
      EditText evaluateEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (evaluateEditText == null) {
        break missingId;
      }

      id = R.id.evaluate_imags_grid;
      IGridView evaluateImagesGrid = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (evaluateImagesGrid == null) {
        break missingId;
      }

      id = R.id.logistics_start_layout;
      GradeStartLayout logisticsStartLayout = (GradeStartLayout) ViewBindings.findChildViewById(rootView, id);
      if (logisticsStartLayout == null) {
        break missingId;
      }

      id = R.id.number_count_tv;
      TextView numberCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberCountText == null) {
        break missingId;
      }

      id = R.id.order_info_layout;
      LinearLayout orderInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLayout == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up; a root that is not a RelativeLayout throws
      // ClassCastException here, not the missing-view error.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.post_comment_ib;
      TextView postCommentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postCommentText == null) {
        break missingId;
      }

      id = R.id.price_count_tv;
      TextView priceCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceCountText == null) {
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
      TextView stateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.trade_name_tv;
      TextView tradeNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tradeNameText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; contentRoot fills both the first slot and the
      // twelfth.
      return new EvaluateOrderBinding2(contentRoot, bottomLayout, bottomParentLayout,
          commQualityText, costStartLayout, binding_orderItem, evaluateEditText,
          evaluateImagesGrid, logisticsStartLayout, numberCountText, orderInfoLayout,
          contentRoot, postCommentText, priceCountText, qualityStartLayout,
          serveStartLayout, stateText, tradeNameText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the gohome_evaluate_order layout so callers avoid repeated
 * lookups. A caller either inflates the layout through one of the inflate overloads or hands an
 * already-inflated view to bind. Both routes end in bind, which looks up every required child by
 * ID, wraps the included title bar in a BaseTitlebarBinding and passes them all to the
 * constructor. The resulting object holds only final references into that one view tree and does
 * no work after construction.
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

/**
 * viewbinding for R.layout.gohome_evaluate_order
 */
public final class EvaluateOrderBinding {
  /**
   * Top-level view of the layout. bind casts the view it receives to LinearLayout before storing
   * it here, so getRoot returns the same object that was bound.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Unlike the other fields, this is a nested binding rather than a View. The included title bar
   * view is found by ID and then passed through BaseTitlebarBinding.bind.
   */
  @NonNull
  public final BaseTitlebarBinding baseTitlebar;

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
  public final EditText evaluateEditText;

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

  @NonNull
  public final GradeStartLayout qualityStartLayout;

  @NonNull
  public final GradeStartLayout serveStartLayout;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView tradeNameTv;

  /**
   * Stores each reference as given, without checks; the NonNull annotations are hints for tooling
   * only. Direct callers must therefore supply non-null views from one tree themselves, whereas
   * bind ensures that none is null.
   */
  public EvaluateOrderBinding(@NonNull LinearLayout root,
      @NonNull BaseTitlebarBinding baseTitlebar, @NonNull LinearLayout bottomLayout,
      @NonNull RelativeLayout bottomParentRl, @NonNull CheckBox checkIv,
      @NonNull LinearLayout checkIvLy, @NonNull TextView commQualityTv,
      @NonNull EditText evaluateEditText, @NonNull IGridView evaluateImagsGrid,
      @NonNull TextView numberCountTv, @NonNull LinearLayout orderInfoLayout,
      @NonNull RelativeLayout parentLayout, @NonNull TextView postCommentTv,
      @NonNull TextView priceCountTv, @NonNull GradeStartLayout qualityStartLayout,
      @NonNull GradeStartLayout serveStartLayout, @NonNull TextView stateTv,
      @NonNull TextView tradeNameTv) {
    this.root = root;
    this.baseTitlebar = baseTitlebar;
    this.bottomLayout = bottomLayout;
    this.bottomParentRl = bottomParentRl;
    this.checkIv = checkIv;
    this.checkIvLy = checkIvLy;
    this.commQualityTv = commQualityTv;
    this.evaluateEditText = evaluateEditText;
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
    return root;
  }

  /**
   * Shortcut for the three-argument form with no parent and attachToParent false. The returned
   * root is detached and is inflated without a parent to build its layout params from.
   */
  @NonNull
  public static EvaluateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false and adds the view by hand when asked. With true,
    // inflate would return the parent rather than the layout root, and bind would then search the
    // wrong view. The parent still lets the inflater create layout params. If attachToParent is
    // true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.gohome_evaluate_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateOrderBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Every step assigns it before searching, so after a
    // break the code below can name exactly the view that was absent.
    int id;
    // A break leaves this block at the first missing view and skips the constructor. Lookups run
    // in the fixed order below, so if bottom_layout and check_iv are both missing, only
    // bottom_layout is reported.
    missingId: {
      id = R.id.base_titlebar_layout;
      View baseTitlebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLayout == null) {
        break missingId;
      }
      BaseTitlebarBinding binding_baseTitlebarLayout = BaseTitlebarBinding.bind(baseTitlebarLayout);

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_parent_rl;
      RelativeLayout bottomParentRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomParentRl == null) {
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

      id = R.id.comm_quality_tv;
      TextView commQualityTv = ViewBindings.findChildViewById(rootView, id);
      if (commQualityTv == null) {
        break missingId;
      }

      id = R.id.evaluate_edittext;
      EditText evaluateEditText = ViewBindings.findChildViewById(rootView, id);
      if (evaluateEditText == null) {
        break missingId;
      }

      id = R.id.evaluate_imags_grid;
      IGridView evaluateImagsGrid = ViewBindings.findChildViewById(rootView, id);
      if (evaluateImagsGrid == null) {
        break missingId;
      }

      id = R.id.number_count_tv;
      TextView numberCountTv = ViewBindings.findChildViewById(rootView, id);
      if (numberCountTv == null) {
        break missingId;
      }

      id = R.id.order_info_layout;
      LinearLayout orderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLayout == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.post_comment_tv;
      TextView postCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (postCommentTv == null) {
        break missingId;
      }

      id = R.id.price_count_tv;
      TextView priceCountTv = ViewBindings.findChildViewById(rootView, id);
      if (priceCountTv == null) {
        break missingId;
      }

      id = R.id.quality_start_layout;
      GradeStartLayout qualityStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualityStartLayout == null) {
        break missingId;
      }

      id = R.id.serve_start_layout;
      GradeStartLayout serveStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (serveStartLayout == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.trade_name_tv;
      TextView tradeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tradeNameTv == null) {
        break missingId;
      }

      // The cast assumes that the layout's top element is a LinearLayout. Any other root type
      // fails here with a ClassCastException rather than the missing-view error.
      return new EvaluateOrderBinding((LinearLayout) rootView, binding_baseTitlebarLayout,
          bottomLayout, bottomParentRl, checkIv, checkIvLy, commQualityTv, evaluateEditText,
          evaluateImagsGrid, numberCountTv, orderInfoLayout, parentLayout, postCommentTv,
          priceCountTv, qualityStartLayout, serveStartLayout, stateTv, tradeNameTv);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the exception message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

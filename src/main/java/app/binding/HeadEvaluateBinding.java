/*
 * Binds an already inflated header view; the class offers only bind, so callers must obtain the
 * view themselves. bind looks up nine children by id under the given root in a fixed order and
 * throws NullPointerException naming the first one absent. The same root is stored twice, as root
 * and as container, so when built through bind both fields refer to one LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

/** View binding for the evaluate, in-store and meal header views. */
public final class HeadEvaluateBinding {

  /** The root view of the layout. */
  public final LinearLayout root;

  /** head_evaluate_tv R.id view. */
  public final TextView headEvaluateTv;

  /** head_evaluate_view R.id view. */
  public final View headEvaluateView;

  /** instore_head_tv R.id view. */
  public final TextView instoreHeadTv;

  /** instore_head_view R.id view. */
  public final View instoreHeadView;

  /** The root view again. */
  public final LinearLayout container;

  /** ll_head_command R.id view. */
  public final LinearLayout headCommandLl;

  /** ll_head_evaluate R.id view. */
  public final LinearLayout headEvaluateLl;

  /** ll_head_instore R.id view. */
  public final LinearLayout headInstoreLl;

  /** meal_head_tv R.id view. */
  public final TextView mealHeadTv;

  /** meal_head_view R.id view. */
  public final View mealHeadView;

  /**
   * Takes root and container as separate parameters although bind passes the same view for both; a
   * direct caller could pass different views, and the two fields would then differ.
   */
  public HeadEvaluateBinding(
      final LinearLayout root,
      final TextView headEvaluateTv,
      final View headEvaluateView,
      final TextView instoreHeadTv,
      final View instoreHeadView,
      final LinearLayout container,
      final LinearLayout headCommandLl,
      final LinearLayout headEvaluateLl,
      final LinearLayout headInstoreLl,
      final TextView mealHeadTv,
      final View mealHeadView) {
    this.root = root;
    this.headEvaluateTv = headEvaluateTv;
    this.headEvaluateView = headEvaluateView;
    this.instoreHeadTv = instoreHeadTv;
    this.instoreHeadView = instoreHeadView;
    this.container = container;
    this.headCommandLl = headCommandLl;
    this.headEvaluateLl = headEvaluateLl;
    this.headInstoreLl = headInstoreLl;
    this.mealHeadTv = mealHeadTv;
    this.mealHeadView = mealHeadView;
  }

  /** Bind an existing view to a new HeadEvaluateBinding. */
  public static HeadEvaluateBinding bind(final View root) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup so that after a break it names the missing view;
    // references found earlier in the block are dropped.
    missingId: {
      id = R.id.head_evaluate_tv;
      final TextView headEvaluateTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (headEvaluateTv == null) {
        break missingId;
      }

      id = R.id.head_evaluate_view;
      // Kept as a plain View with no cast, so any view type under head_evaluate_view is accepted;
      // instore_head_view and meal_head_view are handled the same way.
      final View headEvaluateView = ViewBindings.findChildViewById(root, id);
      if (headEvaluateView == null) {
        break missingId;
      }

      id = R.id.instore_head_tv;
      final TextView instoreHeadTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (instoreHeadTv == null) {
        break missingId;
      }

      id = R.id.instore_head_view;
      final View instoreHeadView = ViewBindings.findChildViewById(root, id);
      if (instoreHeadView == null) {
        break missingId;
      }

      // This cast runs between the fourth and fifth lookups, so a root that is not a LinearLayout
      // throws ClassCastException here, even when a later id is missing and would otherwise have
      // produced the NullPointerException.
      final LinearLayout container = (LinearLayout) root;

      id = R.id.ll_head_command;
      final LinearLayout headCommandLl = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (headCommandLl == null) {
        break missingId;
      }

      id = R.id.ll_head_evaluate;
      final LinearLayout headEvaluateLl = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (headEvaluateLl == null) {
        break missingId;
      }

      id = R.id.ll_head_instore;
      final LinearLayout headInstoreLl = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (headInstoreLl == null) {
        break missingId;
      }

      id = R.id.meal_head_tv;
      final TextView mealHeadTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (mealHeadTv == null) {
        break missingId;
      }

      id = R.id.meal_head_view;
      final View mealHeadView = ViewBindings.findChildViewById(root, id);
      if (mealHeadView == null) {
        break missingId;
      }

      // container fills both the first and the sixth argument, which is why root and container end
      // up as the same object.
      return new HeadEvaluateBinding(container, headEvaluateTv, headEvaluateView,
          instoreHeadTv, instoreHeadView, container, headCommandLl, headEvaluateLl, headInstoreLl,
          mealHeadTv, mealHeadView);
    }
    // Names the missing view by resource name; for example, a missing meal_head_view, the last
    // check, is only reported after the first eight lookups and the cast have all succeeded.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

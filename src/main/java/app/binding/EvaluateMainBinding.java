/*
 * Binds the evaluation screen layout: a RelativeLayout root holding three TakeAwayScoreView
 * ratings, a RecyclerView of items, a bottom LinearLayout and a submit Button. Callers get an
 * instance from inflate or bind, then read the public final fields instead of calling
 * findViewById. bind resolves every required view in a fixed order and either returns a fully
 * populated binding or throws, so a caller never receives a partially bound instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.TakeAwayScoreView;


public final class EvaluateMainBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TakeAwayScoreView deliveryScoreView;

  @NonNull
  public final LinearLayout evaluateBottomLayout;

  @NonNull
  public final RecyclerView evaluateItemRv;

  @NonNull
  public final TakeAwayScoreView expressScoreView;

  @NonNull
  public final TakeAwayScoreView serviceScoreView;

  @NonNull
  public final Button submitTv;

  public EvaluateMainBinding(@NonNull RelativeLayout root,
      @NonNull TakeAwayScoreView deliveryScoreView, @NonNull LinearLayout evaluateBottomLayout,
      @NonNull RecyclerView evaluateItemRv, @NonNull TakeAwayScoreView expressScoreView,
      @NonNull TakeAwayScoreView serviceScoreView, @NonNull Button submitTv) {
    this.root = root;
    this.deliveryScoreView = deliveryScoreView;
    this.evaluateBottomLayout = evaluateBottomLayout;
    this.evaluateItemRv = evaluateItemRv;
    this.expressScoreView = expressScoreView;
    this.serviceScoreView = serviceScoreView;
    this.submitTv = submitTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for a standalone root, such as an activity content view: no parent is used and
   * nothing is attached.
   */
  @NonNull
  public static EvaluateMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned View is the layout root rather than the parent;
    // attaching happens below only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ebussiness_activity_evaluate_main_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this labeled block leaves id naming
    // the first missing view; for example, if evaluate_item_rv is absent, the delivery and bottom
    // lookups succeed and the exception names evaluate_item_rv.
    missingId: {
      id = R.id.delivery_score_view;
      TakeAwayScoreView deliveryScoreView = (TakeAwayScoreView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryScoreView == null) {
        break missingId;
      }

      id = R.id.evaluate_bottom_layout;
      LinearLayout evaluateBottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (evaluateBottomLayout == null) {
        break missingId;
      }

      id = R.id.evaluate_item_rv;
      RecyclerView evaluateItemRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (evaluateItemRv == null) {
        break missingId;
      }

      id = R.id.express_score_view;
      TakeAwayScoreView expressScoreView = (TakeAwayScoreView) ViewBindings.findChildViewById(rootView, id);
      if (expressScoreView == null) {
        break missingId;
      }

      id = R.id.service_score_view;
      TakeAwayScoreView serviceScoreView = (TakeAwayScoreView) ViewBindings.findChildViewById(rootView, id);
      if (serviceScoreView == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      Button submitTv = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      // The cast to RelativeLayout requires the layout's top element to be that type; any other
      // root throws ClassCastException here.
      return new EvaluateMainBinding((RelativeLayout) rootView, deliveryScoreView,
          evaluateBottomLayout, evaluateItemRv, expressScoreView, serviceScoreView, submitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

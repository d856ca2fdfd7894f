package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for use with the {@code R.layout.forum_publish_costset} layout file.
 *
 * @see #inflate
 * @see #bind
 */
public final class CostSetBinding {
  /**
   * The root view of this binding.
   */
  public final RelativeLayout rootView;

  public final IListView costList;

  /**
   * The root layout again, held as its own view reference.
   */
  public final RelativeLayout costSetLayout;

  public final TextView tvHint;

  /**
   * When built by bind, rootView and costSetLayout are the same object.
   */
  public CostSetBinding(RelativeLayout rootView, IListView costList,
      RelativeLayout costSetLayout, TextView tvHint) {
    this.rootView = rootView;
    this.costList = costList;
    this.costSetLayout = costSetLayout;
    this.tvHint = tvHint;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource without attaching it.
   */
  public static CostSetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is set and {@code parent} is {@code null}.
   */
  public static CostSetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // False even when attaching, so the inflater returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.forum_publish_costset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link CostSetBinding}.
   *
   * @param rootView the {@code View} to bind.
   * @return a new instance of {@link CostSetBinding} for the given {@code View}.
   * @throws NullPointerException if a required child view is missing.
   */
  public static CostSetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cost_list;
      IListView costList = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (costList == null) {
        break missingId;
      }

      // This is the root itself, not a lookup, so it cannot be missing and needs no check. A
      // non-RelativeLayout root throws ClassCastException here, before tv_hint is checked.
      RelativeLayout costSetLayout = (RelativeLayout) rootView;

      id = R.id.tv_hint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new CostSetBinding(costSetLayout, costList, costSetLayout, tvHint);
    }
    // Only a break reaches this, and id then names the failed view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

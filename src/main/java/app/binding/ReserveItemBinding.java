/*
 * Binds the peldalin_reserve_item layout, whose root is a RelativeLayout, to final fields for the
 * root and text_tv. Only the three-argument inflate is offered: it inflates without attaching,
 * adds the root to parent when asked, then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Binding for peldalin_reserve_item, which has a single required TextView.
 */
public final class ReserveItemBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textTv;

  public ReserveItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView textTv) {
    this.rootView = rootView;
    this.textTv = textTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.peldalin_reserve_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserveItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_tv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; a missing text_tv is
      // instead reported by name below.
      return new ReserveItemBinding((RelativeLayout) rootView, textTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the peldalin_lbs_item layout: a RelativeLayout root with two text views, chosenText and
 * nameText. inflate builds the tree and adds it to the parent only when asked. bind looks up
 * chosen_tv and then name_tv, throwing a NullPointerException that names whichever is missing
 * first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * View binding for R.layout.peldalin_lbs_item
 */
public final class PeldalinLbsItemBinding {
  public final RelativeLayout rootView;

  public final TextView chosenText;

  public final TextView nameText;

  public PeldalinLbsItemBinding(RelativeLayout rootView, TextView chosenText,
      TextView nameText) {
    this.rootView = rootView;
    this.chosenText = chosenText;
    this.nameText = nameText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PeldalinLbsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so a non-null parent supplies layout
    // parameters while adding the view stays optional.
    View root = inflater.inflate(R.layout.peldalin_lbs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PeldalinLbsItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chosen_tv;
      TextView chosenText = ViewBindings.findChildViewById(rootView, id);
      if (chosenText == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; the cast here requires the root to be a
      // RelativeLayout.
      return new PeldalinLbsItemBinding((RelativeLayout) rootView, chosenText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the item_sub_sevice_type layout to typed view references. inflate builds the view tree and
 * passes it to bind. bind looks up four child views by id, fails fast by naming the first id it
 * cannot find, and otherwise wraps the root and children in a holder whose final fields callers
 * read directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ItemSubServiceTypeBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView unitTv;

  /**
   * Does no lookup or checking of its own. bind is the path in this file that fills it from one
   * inflated tree.
   */
  public ItemSubServiceTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLl, @NonNull TextView nameTv, @NonNull TextView priceTv,
      @NonNull TextView unitTv) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.nameTv = nameTv;
    this.priceTv = priceTv;
    this.unitTv = unitTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a given parent supply layout params without adding the
    // view, and makes inflate return the layout's own root. The explicit addView below does the
    // attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sub_sevice_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubServiceTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error lines with id still holding the
    // id just tried. For example, if price_tv is absent, id is R.id.price_tv and the message names
    // it.
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RelativeLayout; otherwise it throws
      // ClassCastException, not the missing-view error.
      return new ItemSubServiceTypeBinding((RelativeLayout) rootView, contentLl, nameTv, priceTv,
          unitTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

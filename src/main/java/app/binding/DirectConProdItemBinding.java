/*
 * Wraps the views of the item_direct_con_prod_layout layout in one object so callers reach each
 * child through a typed final field instead of looking it up again. inflate builds the view tree
 * and hands its root to bind, which finds ten required children by id and either passes them all
 * to the constructor or throws at the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class DirectConProdItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView reserTv;

  @NonNull
  public final ImageView typeIv;

  @NonNull
  public final TextView unitTv;

  /**
   * Stores the views as given and checks nothing; only bind confirms that each one was found under
   * the root.
   */
  public DirectConProdItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLl,
      @NonNull LinearLayout contentLl, @NonNull TextView desTv, @NonNull ImageView imgIv,
      @NonNull TextView nameTv, @NonNull TextView priceTv, @NonNull TextView remarkTv,
      @NonNull TextView reserTv, @NonNull ImageView typeIv, @NonNull TextView unitTv) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.contentLl = contentLl;
    this.desTv = desTv;
    this.imgIv = imgIv;
    this.nameTv = nameTv;
    this.priceTv = priceTv;
    this.remarkTv = remarkTv;
    this.reserTv = reserTv;
    this.typeIv = typeIv;
    this.unitTv = unitTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectConProdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for that parent without attaching it;
    // attaching happens below, and attachToParent true with a null parent makes parent.addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.item_direct_con_prod_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectConProdItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // The children are checked in a fixed order and id always holds the one just tried. The
    // message therefore names the first gap in that order: with des_tv and price_tv both absent,
    // it names des_tv, third in the list, not price_tv, sixth.
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.des_tv;
      TextView desTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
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

      id = R.id.remark_tv;
      TextView remarkTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.reser_tv;
      TextView reserTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reserTv == null) {
        break missingId;
      }

      id = R.id.type_iv;
      ImageView typeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      // A top view that is not a LinearLayout throws ClassCastException here. Each earlier cast
      // does the same for a child of another type, and neither case reaches the missing-view
      // message.
      return new DirectConProdItemBinding((LinearLayout) rootView, bottomLl, contentLl, desTv,
          imgIv, nameTv, priceTv, remarkTv, reserTv, typeIv, unitTv);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

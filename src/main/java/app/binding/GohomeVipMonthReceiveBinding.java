/*
 * Holds typed references to a layout whose root LinearLayout also serves as the container field,
 * plus four children: three TextViews and a RecyclerView. inflate builds the tree from
 * R.layout.gohome_vip_item_month_receive and hands it to bind, which resolves the children in a
 * fixed order and either builds the holder or throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class GohomeVipMonthReceiveBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView; bind takes it from the root itself rather than looking it up by
   * id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final RecyclerView monthReceiveRv;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView typeTv;

  public GohomeVipMonthReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView descTv,
      @NonNull RecyclerView monthReceiveRv, @NonNull TextView moreTv, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.container = container;
    this.descTv = descTv;
    this.monthReceiveRv = monthReceiveRv;
    this.moreTv = moreTv;
    this.typeTv = typeTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GohomeVipMonthReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, and the view is attached below only when asked;
    // attachToParent true with a null parent fails on the addView call.
    View root = inflater.inflate(R.layout.gohome_vip_item_month_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GohomeVipMonthReceiveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Cast runs before any child lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before missing ids are checked.
      LinearLayout container = (LinearLayout) rootView;

      // id is updated before each search so the error path names the child that was not found.
      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.month_receive_rv;
      RecyclerView monthReceiveRv = ViewBindings.findChildViewById(rootView, id);
      if (monthReceiveRv == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in container.
      return new GohomeVipMonthReceiveBinding((LinearLayout) rootView, container, descTv,
          monthReceiveRv, moreTv, typeTv);
    }
    // For example, a missing more_tv leaves id at R.id.more_tv, and the message ends in its full
    // <package>:id/more_tv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

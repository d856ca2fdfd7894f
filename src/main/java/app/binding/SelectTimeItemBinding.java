/*
 * Binds the item_select_time_home1 layout: its LinearLayout root, exposed both as rootView and as
 * container, and the time TextView found below it. inflate always goes through bind, which throws
 * when time_tv is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class SelectTimeItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView timeTv;

  public SelectTimeItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.container = container;
    this.timeTv = timeTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the item root itself. attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_select_time_home1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTimeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as container, so no lookup or null check is needed. A root of
      // another type fails here with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.time_tv;
      TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new SelectTimeItemBinding((LinearLayout) rootView, container, timeTv);
    }
    // id still holds R.id.time_tv here, so the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

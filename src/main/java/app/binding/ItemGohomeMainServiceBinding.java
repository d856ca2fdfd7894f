/*
 * Binds item_gohome_main_service_layout. inflate loads it detached, optionally adds it to the
 * parent, and passes it to bind. bind finds the more_ll, name_tv and recyclerview_command children
 * under a LinearLayout root before building the binding. A missing child ends with a
 * NullPointerException naming its id.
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

public final class ItemGohomeMainServiceBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout moreLl;

  @NonNull
  public final TextView nameTv;

  /**
   * Typed as androidx RecyclerView, so the view under recyclerview_command must be of that class
   * or bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerviewCommand;

  public ItemGohomeMainServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout moreLl, @NonNull TextView nameTv,
      @NonNull RecyclerView recyclerviewCommand) {
    this.rootView = rootView;
    this.moreLl = moreLl;
    this.nameTv = nameTv;
    this.recyclerviewCommand = recyclerviewCommand;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGohomeMainServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the root as the return value. attachToParent true then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_gohome_main_service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGohomeMainServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.more_ll;
      LinearLayout moreLl = ViewBindings.findChildViewById(rootView, id);
      if (moreLl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.recyclerview_command;
      RecyclerView recyclerviewCommand = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewCommand == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ItemGohomeMainServiceBinding((LinearLayout) rootView, moreLl, nameTv,
          recyclerviewCommand);
    }
    // id still holds whichever lookup failed, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

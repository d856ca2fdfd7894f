/*
 * Keeps direct references to the three child views of the item_address_poi_list_layout row, so
 * callers avoid repeated lookups. inflate builds the view tree and hands its root to bind. bind
 * finds each child by id, casts the root to RelativeLayout and returns a binding whose fields
 * never change afterwards. If a child is missing, bind throws a NullPointerException naming that
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class AddressPoiItemBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView chosenIv;

  @NonNull
  public final TextView nameTv;

  public AddressPoiItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView addressTv,
      @NonNull ImageView chosenIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.chosenIv = chosenIv;
    this.nameTv = nameTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressPoiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's layout params apply to the root
    // without adding it. The root is added only on the next line, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_address_poi_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressPoiItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Each id is stored before its lookup, so when a lookup fails, id still holds that child's id.
    // If both chosen_iv and name_tv are absent, chosen_iv is checked first and is the one
    // reported.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.chosen_iv;
      ImageView chosenIv = ViewBindings.findChildViewById(rootView, id);
      if (chosenIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type throws
      // ClassCastException here rather than the missing-view NullPointerException.
      return new AddressPoiItemBinding((RelativeLayout) rootView, addressTv, chosenIv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

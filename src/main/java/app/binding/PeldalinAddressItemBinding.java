/*
 * Inflates peldalin_address_item and holds its RelativeLayout root and three text views in public
 * final fields. inflate hands the new root to bind, which looks up com_tv, home_tv and name_tv in
 * that order and throws a NullPointerException naming the first absent one.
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
 * Holds the three text views of peldalin_address_item. There is no single-argument inflate, so
 * every caller states a parent and whether to attach.
 */
public final class PeldalinAddressItemBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView comTv;

  @NonNull
  public final TextView homeTv;

  @NonNull
  public final TextView nameTv;

  public PeldalinAddressItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView comTv,
      @NonNull TextView homeTv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.comTv = comTv;
    this.homeTv = homeTv;
    this.nameTv = nameTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeldalinAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the addView below does, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.peldalin_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeldalinAddressItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the break path knows which id was missing.
    int id;
    missingId: {
      id = R.id.com_tv;
      TextView comTv = ViewBindings.findChildViewById(rootView, id);
      if (comTv == null) {
        break missingId;
      }

      id = R.id.home_tv;
      TextView homeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a RelativeLayout still
      // throws ClassCastException on this cast.
      return new PeldalinAddressItemBinding((RelativeLayout) rootView, comTv, homeTv, nameTv);
    }
    // getResourceName gives the full package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_ant_selarea_layout view tree: a RelativeLayout root, three WheelViews and three
 * TextViews found by ID. The inflate overloads create the tree and pass it to bind. bind resolves
 * the six IDs in order and builds the binding only when all are present. The root is referenced
 * twice, as rootView and as selareaPrivice.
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
import com.talsara.wodeshaoyang.view.wheelview.widget.WheelView;

public final class SelareaDialogBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView selareaCancel;

  @NonNull
  public final WheelView selareaCity;

  @NonNull
  public final WheelView selareaDistrict;

  @NonNull
  public final TextView selareaFinish;

  /**
   * Refers to the root layout itself, not to the view with ID selarea_privice. That ID fills
   * selareaProvice.
   */
  @NonNull
  public final RelativeLayout selareaPrivice;

  @NonNull
  public final WheelView selareaProvice;

  @NonNull
  public final TextView selareaTitle;

  public SelareaDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView selareaCancel,
      @NonNull WheelView selareaCity, @NonNull WheelView selareaDistrict,
      @NonNull TextView selareaFinish, @NonNull RelativeLayout selareaPrivice,
      @NonNull WheelView selareaProvice, @NonNull TextView selareaTitle) {
    this.rootView = rootView;
    this.selareaCancel = selareaCancel;
    this.selareaCity = selareaCity;
    this.selareaDistrict = selareaDistrict;
    this.selareaFinish = selareaFinish;
    this.selareaPrivice = selareaPrivice;
    this.selareaProvice = selareaProvice;
    this.selareaTitle = selareaTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelareaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelareaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root that bind needs, while parent still supplies
    // layout parameters. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ant_selarea_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelareaDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here to the shared exception, with id still holding the ID that
    // failed.
    missingId: {
      id = R.id.selarea_cancel;
      TextView selareaCancel = ViewBindings.findChildViewById(rootView, id);
      if (selareaCancel == null) {
        break missingId;
      }

      id = R.id.selarea_city;
      WheelView selareaCity = ViewBindings.findChildViewById(rootView, id);
      if (selareaCity == null) {
        break missingId;
      }

      id = R.id.selarea_district;
      WheelView selareaDistrict = ViewBindings.findChildViewById(rootView, id);
      if (selareaDistrict == null) {
        break missingId;
      }

      id = R.id.selarea_finish;
      TextView selareaFinish = ViewBindings.findChildViewById(rootView, id);
      if (selareaFinish == null) {
        break missingId;
      }

      // Taken from the root by a cast, not a lookup, so it cannot trigger the missing-ID exit. A
      // root that is not a RelativeLayout throws ClassCastException here, after four lookups have
      // already passed.
      RelativeLayout selareaPrivice = (RelativeLayout) rootView;

      id = R.id.selarea_privice;
      WheelView selareaProvice = ViewBindings.findChildViewById(rootView, id);
      if (selareaProvice == null) {
        break missingId;
      }

      id = R.id.selarea_title;
      TextView selareaTitle = ViewBindings.findChildViewById(rootView, id);
      if (selareaTitle == null) {
        break missingId;
      }

      // rootView gets the same cast root as selareaPrivice, so both fields point to one object.
      return new SelareaDialogBinding((RelativeLayout) rootView, selareaCancel, selareaCity,
          selareaDistrict, selareaFinish, selareaPrivice, selareaProvice, selareaTitle);
    }
    // For example, if selarea_city is missing, id still equals R.id.selarea_city and the message
    // names that ID, whether or not later IDs exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

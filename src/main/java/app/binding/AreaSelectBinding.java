/*
 * Wraps the views of an area-picker layout: a title, cancel and finish texts, and three WheelView
 * columns for province, city and district. inflate builds the view tree and hands its root to
 * bind. bind looks up each required child by resource id and throws a NullPointerException naming
 * the first one absent. The layout root doubles as containerLayout, so rootView and
 * containerLayout always point at the same RelativeLayout.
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


public final class AreaSelectBinding {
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

  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * Resolved in bind from id selarea_privice, so search for that id, not the field name, when
   * editing the layout.
   */
  @NonNull
  public final WheelView selareaProvince;

  @NonNull
  public final TextView selareaTitle;

  public AreaSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView selareaCancel,
      @NonNull WheelView selareaCity, @NonNull WheelView selareaDistrict,
      @NonNull TextView selareaFinish, @NonNull RelativeLayout containerLayout,
      @NonNull WheelView selareaProvince, @NonNull TextView selareaTitle) {
    this.rootView = rootView;
    this.selareaCancel = selareaCancel;
    this.selareaCity = selareaCity;
    this.selareaDistrict = selareaDistrict;
    this.selareaFinish = selareaFinish;
    this.containerLayout = containerLayout;
    this.selareaProvince = selareaProvince;
    this.selareaTitle = selareaTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater derive layout params from
    // parent yet return the new root itself; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_ypay_area_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaSelectBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and reports its resource name.
    int id;
    // After a break, id still holds the id just tried, so the message names the first missing view
    // in the order listed.
    missingId: {
      id = R.id.selarea_cancel;
      TextView selareaCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selareaCancel == null) {
        break missingId;
      }

      id = R.id.selarea_city;
      WheelView selareaCity = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (selareaCity == null) {
        break missingId;
      }

      id = R.id.selarea_district;
      WheelView selareaDistrict = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (selareaDistrict == null) {
        break missingId;
      }

      id = R.id.selarea_finish;
      TextView selareaFinish = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selareaFinish == null) {
        break missingId;
      }

      // Cast instead of looked up because findChildViewById searches only below rootView; a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.selarea_privice;
      WheelView selareaProvince = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (selareaProvince == null) {
        break missingId;
      }

      id = R.id.selarea_title;
      TextView selareaTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selareaTitle == null) {
        break missingId;
      }

      return new AreaSelectBinding(containerLayout, selareaCancel, selareaCity,
          selareaDistrict, selareaFinish, containerLayout, selareaProvince, selareaTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

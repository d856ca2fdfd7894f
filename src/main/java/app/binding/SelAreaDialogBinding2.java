/*
 * Binds the dialog_selarea_layout layout, rooted in a RelativeLayout, to three WheelView fields
 * and three TextView fields. inflate builds the tree and calls bind, which resolves the six
 * required children in order and passes them to the constructor. The root is stored twice, as
 * rootView and as content.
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

public final class SelAreaDialogBinding2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Must be a WheelView from the imported widget package; a different class at selarea_city makes
   * the lookup's assignment throw ClassCastException.
   */
  @NonNull
  public final WheelView city;

  @NonNull
  public final WheelView district;

  @NonNull
  public final TextView finish;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final WheelView province;

  @NonNull
  public final TextView title;

  public SelAreaDialogBinding2(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull WheelView city, @NonNull WheelView district, @NonNull TextView finish,
      @NonNull RelativeLayout content, @NonNull WheelView province, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.city = city;
    this.district = district;
    this.finish = finish;
    this.content = content;
    this.province = province;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelAreaDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelAreaDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_selarea_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelAreaDialogBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.selarea_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.selarea_city;
      WheelView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.selarea_district;
      WheelView district = ViewBindings.findChildViewById(rootView, id);
      if (district == null) {
        break missingId;
      }

      id = R.id.selarea_finish;
      TextView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      // This cast runs after the first four lookups, so a wrong root type surfaces as
      // ClassCastException only when cancel, city, district and finish all exist.
      RelativeLayout content = (RelativeLayout) rootView;

      // The id is spelled selarea_privice; a layout that declares any other spelling gets this id
      // reported as missing.
      id = R.id.selarea_privice;
      WheelView province = ViewBindings.findChildViewById(rootView, id);
      if (province == null) {
        break missingId;
      }

      id = R.id.selarea_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // content fills both rootView and content, so the two fields always point at the same
      // RelativeLayout.
      return new SelAreaDialogBinding2(content, cancel, city, district, finish, content, province,
          title);
    }
    // Reached only through a break; for example, a layout that lacks selarea_title but has the
    // rest yields a message ending in id/selarea_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

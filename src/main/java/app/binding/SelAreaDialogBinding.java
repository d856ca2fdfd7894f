package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.wheelview.widget.WheelView;
import androidx.viewbinding.ViewBindings;

/** View binding for the dialog_run_seltime_layout layout. */
public final class SelAreaDialogBinding {

  /** The root view of the layout. */
  public final RelativeLayout root;

  /** selarea_cancel R.id view. */
  public final TextView cancelTv;

  /** selarea_city R.id view. */
  public final WheelView cityWheel;

  /** selarea_district R.id view. */
  public final WheelView districtWheel;

  /** selarea_finish R.id view. */
  public final TextView finishTv;

  /** The root view again. */
  public final RelativeLayout container;

  /** selarea_privice R.id view. */
  public final WheelView provinceWheel;

  /** selarea_title R.id view. */
  public final TextView titleTv;

  /**
   * Stores the views as given, with no checks. bind() passes the same object for root and
   * container.
   */
  public SelAreaDialogBinding(
      final RelativeLayout root,
      final TextView cancelTv,
      final WheelView cityWheel,
      final WheelView districtWheel,
      final TextView finishTv,
      final RelativeLayout container,
      final WheelView provinceWheel,
      final TextView titleTv) {
    this.root = root;
    this.cancelTv = cancelTv;
    this.cityWheel = cityWheel;
    this.districtWheel = districtWheel;
    this.finishTv = finishTv;
    this.container = container;
    this.provinceWheel = provinceWheel;
    this.titleTv = titleTv;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  /** Inflates the layout without a parent and binds it. */
  public static SelAreaDialogBinding inflate(final LayoutInflater inflater) {
    // A null parent works here only because attachToParent is false, so the addView branch is
    // skipped.
    return inflate(inflater, null, false);
  }

  /** Inflates the layout and binds it, adding it to the parent when attachToParent is set. */
  public static SelAreaDialogBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing false makes this return the layout's own root rather than parent. parent, when
    // given, still supplies the layout parameters.
    final View root =
        inflater.inflate(R.layout.dialog_run_seltime_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind an existing view to a new SelAreaDialogBinding. */
  public static SelAreaDialogBinding bind(final View root) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id keeps the last id tried, so a break reports the first view that came back null, in the
    // order checked below.
    missingId: {
      id = R.id.selarea_cancel;
      final TextView cancelTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.selarea_city;
      final WheelView cityWheel = (WheelView) ViewBindings.findChildViewById(root, id);
      if (cityWheel == null) {
        break missingId;
      }

      id = R.id.selarea_district;
      final WheelView districtWheel = (WheelView) ViewBindings.findChildViewById(root, id);
      if (districtWheel == null) {
        break missingId;
      }

      id = R.id.selarea_finish;
      final TextView finishTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (finishTv == null) {
        break missingId;
      }

      // There is no lookup here: container is the root itself, so this step cannot break out. A
      // root that is not a RelativeLayout throws a ClassCastException here, before the remaining
      // ids are checked.
      final RelativeLayout container = (RelativeLayout) root;

      id = R.id.selarea_privice;
      final WheelView provinceWheel = (WheelView) ViewBindings.findChildViewById(root, id);
      if (provinceWheel == null) {
        break missingId;
      }

      id = R.id.selarea_title;
      final TextView titleTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleTv == null) {
        break missingId;
      }

      return new SelAreaDialogBinding((RelativeLayout) root, cancelTv, cityWheel, districtWheel,
          finishTv, container, provinceWheel, titleTv);
    }
    // This is reached only through a break, so id is always set.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the csl_datetime_setting layout, finding one text view and five WheelView pickers by id
 * under a LinearLayout root and keeping them in final fields. inflate builds the tree and hands it
 * to bind. bind returns a binding only when all six views exist, and otherwise throws a
 * NullPointerException naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.wheelview.widget.WheelView;

public final class DateTimeSettingBinding {
  public final LinearLayout rootView;

  public final TextView birthdayTv;

  /**
   * Field names differ from their ids: dayWheel comes from wheelview_day, and the hour, min, month
   * and year wheels follow the same pattern.
   */
  public final WheelView dayWheel;

  public final WheelView hourWheel;

  public final WheelView minWheel;

  public final WheelView monthWheel;

  public final WheelView yearWheel;

  public DateTimeSettingBinding(LinearLayout rootView, TextView birthdayTv,
      WheelView dayWheel, WheelView hourWheel, WheelView minWheel,
      WheelView monthWheel, WheelView yearWheel) {
    this.rootView = rootView;
    this.birthdayTv = birthdayTv;
    this.dayWheel = dayWheel;
    this.hourWheel = hourWheel;
    this.minWheel = minWheel;
    this.monthWheel = monthWheel;
    this.yearWheel = yearWheel;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DateTimeSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DateTimeSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so bind always receives the inflated root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.csl_datetime_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DateTimeSettingBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run birthday_tv first, then the day, hour, min, month and year wheels. For example,
    // if the day wheel is present and the hour wheel is absent, id is R.id.wheelview_hour when the
    // exception is thrown.
    missingId: {
      id = R.id.birthday_tv;
      TextView birthdayTv = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTv == null) {
        break missingId;
      }

      id = R.id.wheelview_day;
      WheelView dayWheel = ViewBindings.findChildViewById(rootView, id);
      if (dayWheel == null) {
        break missingId;
      }

      id = R.id.wheelview_hour;
      WheelView hourWheel = ViewBindings.findChildViewById(rootView, id);
      if (hourWheel == null) {
        break missingId;
      }

      id = R.id.wheelview_min;
      WheelView minWheel = ViewBindings.findChildViewById(rootView, id);
      if (minWheel == null) {
        break missingId;
      }

      id = R.id.wheelview_month;
      WheelView monthWheel = ViewBindings.findChildViewById(rootView, id);
      if (monthWheel == null) {
        break missingId;
      }

      id = R.id.wheelview_year;
      WheelView yearWheel = ViewBindings.findChildViewById(rootView, id);
      if (yearWheel == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout.
      return new DateTimeSettingBinding((LinearLayout) rootView, birthdayTv, dayWheel, hourWheel,
          minWheel, monthWheel, yearWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

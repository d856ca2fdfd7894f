/*
 * Holds typed references to the views of a date picker dialog. inflate builds the
 * dialog_date_picker layout and hands its root to bind. bind looks up the picker and the cancel,
 * finish and title text views by id, and throws at the first one that is absent. selareaLayout is
 * not looked up: it is the root itself cast to RelativeLayout, so it and rootView refer to the
 * same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class DialogDatePickerBinding {
  /**
   * getRoot returns this view. bind casts the incoming view to RelativeLayout, so a root of any
   * other type throws ClassCastException, but only after the earlier child lookups have succeeded.
   */
  public final RelativeLayout rootView;

  public final DatePicker datePicker;

  public final TextView selareaCancel;

  public final TextView selareaFinish;

  public final RelativeLayout selareaLayout;

  public final TextView selareaTitle;

  public DialogDatePickerBinding(RelativeLayout rootView, DatePicker datePicker,
      TextView selareaCancel, TextView selareaFinish, RelativeLayout selareaLayout,
      TextView selareaTitle) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.selareaCancel = selareaCancel;
    this.selareaFinish = selareaFinish;
    this.selareaLayout = selareaLayout;
    this.selareaTitle = selareaTitle;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogDatePickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDatePickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets the inflater take layout params from parent without attaching the view.
    // Attaching happens on the next line, and with attachToParent true a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDatePickerBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.date_picker;
      DatePicker datePicker = (DatePicker) ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.selarea_cancel;
      TextView selareaCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selareaCancel == null) {
        break missingId;
      }

      id = R.id.selarea_finish;
      TextView selareaFinish = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selareaFinish == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so nothing can fail to be found here. It is the
      // same object as rootView.
      RelativeLayout selareaLayout = (RelativeLayout) rootView;

      id = R.id.selarea_title;
      TextView selareaTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selareaTitle == null) {
        break missingId;
      }

      return new DialogDatePickerBinding((RelativeLayout) rootView, datePicker, selareaCancel,
          selareaFinish, selareaLayout, selareaTitle);
    }
    // Reached only through a break, with id still holding the last id tried. The message therefore
    // names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

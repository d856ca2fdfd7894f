/*
 * Wraps the activity_pay_set_layout view tree, a RelativeLayout root with five required children,
 * in typed final fields. inflate builds the tree and passes it to bind, which finds each child,
 * throws NullPointerException naming the first absent id, and only then calls the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * View binding for the activity_pay_set_layout layout.
 */
public final class PaySetBinding {
  /**
   * Root of the layout; bind casts the passed view to RelativeLayout only after all five children
   * are found.
   */
  public final RelativeLayout rootView;
  public final TextView noPassSetting;
  public final RelativeLayout noPassSettingLayout;
  public final TextView noSetting;
  public final TextView passSetting;
  public final TextView tipsTv;

  public PaySetBinding(
      RelativeLayout rootView,
      TextView noPassSetting,
      RelativeLayout noPassSettingLayout,
      TextView noSetting,
      TextView passSetting,
      TextView tipsTv) {
    this.rootView = rootView;
    this.noPassSetting = noPassSetting;
    this.noPassSettingLayout = noPassSettingLayout;
    this.noSetting = noSetting;
    this.passSetting = passSetting;
    this.tipsTv = tipsTv;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PaySetBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's own params are dropped and the caller attaches
    // the result itself.
    return inflate(inflater, null, false);
  }

  public static PaySetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_set_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaySetBinding bind(View view) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.no_pass_setting;
      // The five lookups run in id order from no_pass_setting to tips_tv; if both no_setting and
      // tips_tv were absent, only no_setting would be reported.
      TextView noPassSetting = (TextView) ViewBindings.findChildViewById(view, id);
      if (noPassSetting == null) {
        break missingId;
      }
      id = R.id.no_pass_setting_layout;
      RelativeLayout noPassSettingLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
      if (noPassSettingLayout == null) {
        break missingId;
      }
      id = R.id.no_setting;
      TextView noSetting = (TextView) ViewBindings.findChildViewById(view, id);
      if (noSetting == null) {
        break missingId;
      }
      id = R.id.pass_setting;
      TextView passSetting = (TextView) ViewBindings.findChildViewById(view, id);
      if (passSetting == null) {
        break missingId;
      }
      id = R.id.tips_tv;
      TextView tipsTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (tipsTv == null) {
        break missingId;
      }

      return new PaySetBinding((RelativeLayout) view, noPassSetting, noPassSettingLayout, noSetting,
          passSetting, tipsTv);
    }
    // Converts the failed int id into its full resource name for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of activity_directional_push_layout in one object: the ScrollView root, a
 * SwitchView and a TextView. The inflate overloads inflate that layout and hand the root to bind.
 * bind looks up each child by id and either returns the binding or throws naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;


/**
 * activity_directional_push_layout.xml
 */
public final class DirectionalPushBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final SwitchView pushSwitch;

  @NonNull
  public final TextView tipText;

  public DirectionalPushBinding(@NonNull ScrollView rootView, @NonNull SwitchView pushSwitch,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.pushSwitch = pushSwitch;
    this.tipText = tipText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectionalPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectionalPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the root's layout params while
    // still returning the inflated root, which is what bind needs; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_directional_push_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectionalPushBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.directional_push;
      SwitchView pushSwitch = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      // A miss jumps past the block with id still holding this lookup's id, so the exception below
      // reports that view.
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.message_setting_tip;
      TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new DirectionalPushBinding((ScrollView) rootView, pushSwitch, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

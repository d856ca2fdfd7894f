/*
 * Binds forum_activity_message_setting_layout, a ScrollView whose descendants include four
 * SwitchView toggles, two text views and two LinearLayouts. The one-argument inflate builds the
 * screen without a parent. The three-argument form may place it under one. Both end in bind, which
 * resolves all eight ids before any field is set, so a returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;

public final class MessageSettingBinding {
  /**
   * The root is a ScrollView, so getRoot returns ScrollView and callers need no cast to use
   * scrolling methods.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final SwitchView citylifeTogle;

  @NonNull
  public final SwitchView interactionTogle;

  @NonNull
  public final SwitchView recruitTogle;

  @NonNull
  public final TextView tip;

  @NonNull
  public final LinearLayout totalTogle;

  @NonNull
  public final TextView totalTogleStatus;

  @NonNull
  public final LinearLayout totalTogleStatusMain;

  @NonNull
  public final SwitchView weatherTogle;

  public MessageSettingBinding(@NonNull ScrollView rootView, @NonNull SwitchView citylifeTogle,
      @NonNull SwitchView interactionTogle, @NonNull SwitchView recruitTogle,
      @NonNull TextView tip, @NonNull LinearLayout totalTogle, @NonNull TextView totalTogleStatus,
      @NonNull LinearLayout totalTogleStatusMain, @NonNull SwitchView weatherTogle) {
    this.rootView = rootView;
    this.citylifeTogle = citylifeTogle;
    this.interactionTogle = interactionTogle;
    this.recruitTogle = recruitTogle;
    this.tip = tip;
    this.totalTogle = totalTogle;
    this.totalTogleStatus = totalTogleStatus;
    this.totalTogleStatusMain = totalTogleStatusMain;
    this.weatherTogle = weatherTogle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams are generated for the ScrollView root.
    // Whatever later holds the view must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_activity_message_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSettingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // The resource ids carry a message_setting_ prefix that the field names drop. Binding
      // depends only on the ids, so renaming a field is harmless, but renaming an id in the layout
      // makes this lookup fail.
      id = R.id.message_setting_citylife_togle;
      SwitchView citylifeTogle = ViewBindings.findChildViewById(rootView, id);
      if (citylifeTogle == null) {
        break missingId;
      }

      id = R.id.message_setting_interaction_togle;
      SwitchView interactionTogle = ViewBindings.findChildViewById(rootView, id);
      if (interactionTogle == null) {
        break missingId;
      }

      id = R.id.message_setting_recruit_togle;
      SwitchView recruitTogle = ViewBindings.findChildViewById(rootView, id);
      if (recruitTogle == null) {
        break missingId;
      }

      id = R.id.message_setting_tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // totalTogle and totalTogleStatusMain are both LinearLayout but are searched separately.
      // Each must exist under its own id.
      id = R.id.message_setting_total_togle;
      LinearLayout totalTogle = ViewBindings.findChildViewById(rootView, id);
      if (totalTogle == null) {
        break missingId;
      }

      id = R.id.message_setting_total_togle_status;
      TextView totalTogleStatus = ViewBindings.findChildViewById(rootView, id);
      if (totalTogleStatus == null) {
        break missingId;
      }

      id = R.id.message_setting_total_togle_status_main;
      LinearLayout totalTogleStatusMain = ViewBindings.findChildViewById(rootView, id);
      if (totalTogleStatusMain == null) {
        break missingId;
      }

      id = R.id.message_setting_weather_togle;
      SwitchView weatherTogle = ViewBindings.findChildViewById(rootView, id);
      if (weatherTogle == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all eight lookups. A wrong root type is
      // therefore detected only when every child was found.
      return new MessageSettingBinding((ScrollView) rootView, citylifeTogle, interactionTogle,
          recruitTogle, tip, totalTogle, totalTogleStatus, totalTogleStatusMain, weatherTogle);
    }
    // Reached only via a break, with id holding the last value assigned. For example, a missing
    // tip view leaves R.id.message_setting_tip in id, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
